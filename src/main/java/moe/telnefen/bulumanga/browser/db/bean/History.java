/*
 * Plain entity for one reading-progress row: the manga, its source, the chapter reached and a
 * date. HistoryDao copies it to and from the HISTORY table, so the constructor's argument order
 * matches the DAO's column indexes 0 to 4.
 */
package moe.telnefen.bulumanga.browser.db.bean;

import java.util.Date;

/**
 * Entity mapped to table "HISTORY": where the reading of a manga stopped, one row per manga.
 */
public class History {

    /**
     * Null until the DAO's insert writes back the row id the database assigned.
     */
    private Long id;
    /**
     * The table keeps this column unique, so a second row for the same manga fails on plain
     * insertion.
     */
    private int mangaId;
    private String source;
    private int currentChapter;
    private Date date;

    public History() {
    }

    public History(Long id, int mangaId, String source, int currentChapter, Date date) {
        this.id = id;
        this.mangaId = mangaId;
        this.source = source;
        this.currentChapter = currentChapter;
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * The chapter id the reading stopped at.
     */
    public int getCurrentChapter() {
        return currentChapter;
    }

    public void setCurrentChapter(int currentChapter) {
        this.currentChapter = currentChapter;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
