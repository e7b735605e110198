/*
 * On each scroll it refreshes the adapter's item count, last visible position and footer holder,
 * then requests another page when the end is near and no load is running.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.support.v7.widget.RecyclerView;

class SearchHistoryScrollListener extends RecyclerView.OnScrollListener {
    final SearchResultAdapter adapter;

    SearchHistoryScrollListener(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        adapter.itemCount = adapter.layoutManager.getItemCount();
        adapter.lastVisiblePosition = adapter.layoutManager.findLastVisibleItemPosition();
        RecyclerView.ViewHolder footer = recyclerView.findViewHolderForLayoutPosition(adapter.lastVisiblePosition);
        // The footer is cleared first so it stays set only while the footer row is the last
        // visible one.
        adapter.footerHolder = null;
        if (footer instanceof SearchFooterViewHolder) {
            adapter.footerHolder = (SearchFooterViewHolder) footer;
        }
        if (!adapter.loadingMore) {
            // This fires when the last visible position is within loadThreshold of the item count,
            // e.g. 30 items with position 25 visible and loadThreshold 5.
            if (adapter.itemCount <= adapter.lastVisiblePosition + adapter.loadThreshold) {
                // Set before the reload so later scroll events do not send a second request; it
                // stays set if no itemClickListener exists.
                adapter.loadingMore = true;
                if (adapter.itemClickListener != null) {
                    adapter.showLoadingFooter();
                    adapter.itemClickListener.reload();
                }
            }
        }
    }
}
