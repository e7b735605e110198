/*
 * Read-only holder for one page of search or ranking results. Its getters expose the match total,
 * the search id and the listed details, and nothing in the class sets them.
 */
package moe.telnefen.bulumanga.browser.db.bean;

import java.util.List;

/**
 * One page of a search or ranking answer; total counts all matches and sid names the search.
 */
public class SearchResult {

    private int total;
    private String sid;
    private List<SearchDetail> result;

    public int getTotal() {
        return total;
    }

    public String getSid() {
        return sid;
    }

    public List<SearchDetail> getResult() {
        return result;
    }
}
