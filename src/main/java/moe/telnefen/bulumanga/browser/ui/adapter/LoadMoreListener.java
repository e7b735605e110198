/*
 * Callback that LoadMoreScrollListener invokes when scrolling nears the list's end.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

public interface LoadMoreListener {
    void onLoadMore();
}
