/*
 * Plain entity for one past search, copied to and from the SEARCH_HISTORY table by
 * SearchHistoryDao, whose column indexes follow the constructor's argument order.
 */
package moe.telnefen.bulumanga.browser.db.bean;

import java.util.Date;

/**
 * Entity mapped to table "SEARCH_HISTORY", one row per search text.
 */
public class SearchHistory {

    private Long id;
    /**
     * Unique in the table, so inserting the same text twice fails unless the existing row is
     * updated instead.
     */
    private String searchText;
    private Date date;

    public SearchHistory() {
    }

    public SearchHistory(Long id, String searchText, Date date) {
        this.id = id;
        this.searchText = searchText;
        this.date = date;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
