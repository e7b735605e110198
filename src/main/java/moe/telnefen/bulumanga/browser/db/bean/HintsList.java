/*
 * Wraps the suggestions of one hint answer in its public arr list.
 */
package moe.telnefen.bulumanga.browser.db.bean;

import java.util.List;

/**
 * The answer of the hint request.
 */
public class HintsList {

    public List<Hint> arr;
}
