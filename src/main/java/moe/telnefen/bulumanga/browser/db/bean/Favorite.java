/*
 * Favorite record kept through FavoriteDao, identified in the table by a generated id but unique
 * by mangaId. It holds the manga's display fields and a newChapterCount, and date is stored as
 * epoch milliseconds.
 */
package moe.telnefen.bulumanga.browser.db.bean;

import java.util.Date;

/**
 * Entity mapped to table "FAVORITE", one row per manga.
 */
public class Favorite {

    /**
     * Null until inserted; FavoriteDao writes the generated id back after the insert.
     */
    private Long id;
    /**
     * This is a unique column: a second favorite with the same mangaId cannot be inserted beside
     * the first.
     */
    private int mangaId;
    /**
     * A plain int, so it is 0 rather than null for a new object and always has a value to store in
     * its NOT NULL column.
     */
    private int newChapterCount;
    private String name;
    private String cover;
    private String author;
    private String latestChapter;
    private Date date;

    public Favorite() {
    }

    /**
     * Parameter order follows the column order 0 to 7 that FavoriteDao reads.
     */
    public Favorite(Long id, int mangaId, int newChapterCount, String name, String cover, String author,
                    String latestChapter, Date date) {
        this.id = id;
        this.mangaId = mangaId;
        this.newChapterCount = newChapterCount;
        this.name = name;
        this.cover = cover;
        this.author = author;
        this.latestChapter = latestChapter;
        this.date = date;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMangaId() {
        return mangaId;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public int getNewChapterCount() {
        return newChapterCount;
    }

    public void setNewChapterCount(int newChapterCount) {
        this.newChapterCount = newChapterCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getLatestChapter() {
        return latestChapter;
    }

    public void setLatestChapter(String latestChapter) {
        this.latestChapter = latestChapter;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
