/*
 * Read-only holder of one page of mangas and the whole list's total; nothing in this class sets
 * them.
 */
package moe.telnefen.bulumanga.browser.db.bean;

import java.util.List;

/**
 * One page of a manga list; total counts the whole list.
 */
public class MangaListResult {

    private int total;
    private List<Manga> mangas;

    public int getTotal() {
        return total;
    }

    public List<Manga> getMangas() {
        return mangas;
    }
}
