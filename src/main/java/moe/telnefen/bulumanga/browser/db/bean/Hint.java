/*
 * Read-only holder for one suggestion's name; nothing in this class sets it.
 */
package moe.telnefen.bulumanga.browser.db.bean;

/**
 * A search suggestion.
 */
public class Hint {

    private String name;

    public String getName() {
        return name;
    }
}
