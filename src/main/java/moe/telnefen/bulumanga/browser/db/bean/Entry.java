/*
 * Read-only row of the home feed: a layout type, a title, a link with its RefType and the items
 * shown in it, reachable only through getters.
 */
package moe.telnefen.bulumanga.browser.db.bean;

import java.util.List;

/**
 * One row of the home feed. type picks the row's layout: 10 banner, 0 section links, 1 title row,
 * 2 and 3 grids.
 */
public class Entry {

    private int type;
    private String title;
    private String href;
    private RefType refType;
    private List<EntryItem> items;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getHref() {
        return href;
    }

    public RefType getRefType() {
        return refType;
    }

    public List<EntryItem> getItems() {
        return items;
    }
}
