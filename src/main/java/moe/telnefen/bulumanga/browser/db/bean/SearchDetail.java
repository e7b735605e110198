/*
 * Read-only holder for one search or ranking hit; nothing in this class sets its fields, and its
 * id is a long while Manga uses an int.
 */
package moe.telnefen.bulumanga.browser.db.bean;

/**
 * One manga of a search or ranking answer; id is the manga id.
 */
public class SearchDetail {

    private long id;
    private String name;
    private String author;
    private String latestChapter;
    private String coverPictureLink;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getLatestChapter() {
        return latestChapter;
    }

    public String getCoverPictureLink() {
        return coverPictureLink;
    }
}
