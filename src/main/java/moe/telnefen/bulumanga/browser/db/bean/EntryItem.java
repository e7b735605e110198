/*
 * Read-only home feed item with a title, image link, link target and RefType; lastestChapter is an
 * Integer, so it can be null and must be checked before unboxing.
 */
package moe.telnefen.bulumanga.browser.db.bean;

/**
 * One item of a home feed entry.
 */
public class EntryItem {

    private String title;
    private String imgLink;
    private String href;
    private RefType refType;
    private Integer lastestChapter;

    public String getTitle() {
        return title;
    }

    public String getImgLink() {
        return imgLink;
    }

    public String getHref() {
        return href;
    }

    public RefType getRefType() {
        return refType;
    }

    public Integer getLastestChapter() {
        return lastestChapter;
    }
}
