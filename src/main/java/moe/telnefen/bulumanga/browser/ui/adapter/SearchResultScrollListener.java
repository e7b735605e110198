/*
 * Watches scrolling of the search results list and keeps the adapter's count, last visible
 * position and footer holder current. When the last visible row comes within loadThreshold rows of
 * the end and no load is pending, it marks loading, shows the footer spinner and asks the listener
 * for more.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.support.v7.widget.RecyclerView;

class SearchResultScrollListener extends RecyclerView.OnScrollListener {
    final SearchResultAdapter2 adapter;

    SearchResultScrollListener(SearchResultAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        adapter.itemCount = adapter.layoutManager.getItemCount();
        adapter.lastVisiblePosition = adapter.layoutManager.findLastVisibleItemPosition();
        RecyclerView.ViewHolder footer = recyclerView.findViewHolderForLayoutPosition(adapter.lastVisiblePosition);
        adapter.footerHolder = null;
        if (footer instanceof SearchFooterHolder) {
            adapter.footerHolder = (SearchFooterHolder) footer;
        }
        if (!adapter.loadingMore) {
            // With 22 items, last visible position 17 and loadThreshold 5, the check 22 <= 22
            // holds and a request is sent.
            if (adapter.itemCount <= adapter.lastVisiblePosition + adapter.loadThreshold) {
                // This is set before the reload so further scrolls don't repeat the request.
                // setLoadMoreState clears it.
                adapter.loadingMore = true;
                if (adapter.listener != null) {
                    adapter.showLoadingFooter();
                    adapter.listener.reload();
                }
            }
        }
    }
}
