/*
 * Download record for a single chapter, stored through DownloadDao. mangaId and chapterId are
 * plain ints and always present, while every progress field is a nullable wrapper. A row can
 * therefore exist before its totals or timings are known, and each read of those fields has to
 * allow for null.
 */
package moe.telnefen.bulumanga.browser.db.bean;

import java.util.Date;

/**
 * Entity mapped to table "DOWNLOAD": one downloaded chapter of a manga.
 */
public class Download {

    /**
     * Null until the first insert, after which DownloadDao writes the generated row id back here.
     */
    private Long id;
    private String mangaName;
    /**
     * Kept in the table as epoch milliseconds taken from Date.getTime.
     */
    private Date startDate;
    /**
     * Unboxing any of these Integer fields while null throws NullPointerException, so compare with
     * null first.
     */
    private Integer totalPage;
    private Integer downloadedPage;
    private Integer totalSize;
    private Integer downloadedSize;
    private Long totalTime;
    private String source;
    private Integer status;
    /**
     * Together with chapterId this is unique across the table: only one row may exist per manga
     * and chapter pair.
     */
    private int mangaId;
    private int chapterId;

    public Download() {
    }

    /**
     * The argument order matches the column order 0 to 11 that DownloadDao reads, which the
     * cursor-based readEntity relies on.
     */
    public Download(Long id, String mangaName, Date startDate, Integer totalPage, Integer downloadedPage,
                    Integer totalSize, Integer downloadedSize, Long totalTime, String source, Integer status,
                    int mangaId, int chapterId) {
        this.id = id;
        this.mangaName = mangaName;
        this.startDate = startDate;
        this.totalPage = totalPage;
        this.downloadedPage = downloadedPage;
        this.totalSize = totalSize;
        this.downloadedSize = downloadedSize;
        this.totalTime = totalTime;
        this.source = source;
        this.status = status;
        this.mangaId = mangaId;
        this.chapterId = chapterId;
    }

    public Long getId() {
        return id;
    }

    /**
     * setId(null) before an insert lets the database assign a fresh id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getMangaName() {
        return mangaName;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public Integer getDownloadedPage() {
        return downloadedPage;
    }

    public void setDownloadedPage(Integer downloadedPage) {
        this.downloadedPage = downloadedPage;
    }

    public Integer getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(Integer totalSize) {
        this.totalSize = totalSize;
    }

    public Integer getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(Integer downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public Long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Long totalTime) {
        this.totalTime = totalTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public int getMangaId() {
        return mangaId;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }
}
