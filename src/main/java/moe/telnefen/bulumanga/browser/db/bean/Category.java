/*
 * Read-only genre record from the category list, holding a title, the list path and an image link,
 * with getters only.
 */
package moe.telnefen.bulumanga.browser.db.bean;

/**
 * A genre of the category list; href is the list path FetchMangaListActivity pages through.
 */
public class Category {

    private String title;
    private String href;
    private String imageLink;

    public String getTitle() {
        return title;
    }

    public String getHref() {
        return href;
    }

    public String getImageLink() {
        return imageLink;
    }
}
