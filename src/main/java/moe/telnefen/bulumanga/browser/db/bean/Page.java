/*
 * Describes one page image of a chapter and records how its latest load went; code and loadingTime
 * are the only fields that can change. equals and hashCode use only the manga id, chapter id and
 * link, so a Page stays the same key in a HashSet or HashMap while its load results change.
 */
package moe.telnefen.bulumanga.browser.db.bean;

/**
 * A chapter page image. code and loadingTime record how the last load went: the HTTP status, or
 * -2 for an incomplete local copy, and the milliseconds until the answer arrived. Pages are equal
 * when manga, chapter and link are.
 */
public class Page {

    private int mangaId;
    private int chapterId;
    private String link;
    private int size;
    private int code;
    private int loadingTime;

    public int getMangaId() {
        return mangaId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getLink() {
        return link;
    }

    /**
     * Size of the page file in bytes.
     */
    public int getSize() {
        return size;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(int loadingTime) {
        this.loadingTime = loadingTime;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Page)) {
            return false;
        }
        Page page = (Page) o;
        // Two null links count as equal here.
        return mangaId == page.mangaId && chapterId == page.chapterId
                && (link == null ? page.link == null : link.equals(page.link));
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, using the usual multiplier of 31,
        // so equal pages always get equal hashes.
        int result = mangaId;
        result = 31 * result + chapterId;
        result = 31 * result + (link == null ? 0 : link.hashCode());
        return result;
    }
}
