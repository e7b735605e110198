/*
 * Read-only holder for one source entry of a manga, exposing only its source string.
 */
package moe.telnefen.bulumanga.browser.db.bean;

/**
 * One of a manga's sources, an element of the detail's "sources" array.
 */
public class Source {

    private String source;

    public String getSource() {
        return source;
    }
}
