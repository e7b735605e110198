/*
 * Watches the manga list's scrolling and asks for the next page when the last visible row nears
 * the end. It stores the layout manager's item count and last visible position in the adapter's
 * fields. After triggering it sets the adapter's loading flag, so further scroll events start no
 * second load until setLoading clears it.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final MangaListAdapter adapter;
    final LinearLayoutManager layoutManager;

    LoadMoreScrollListener(MangaListAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        adapter.itemCount = layoutManager.getItemCount();
        adapter.lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

        if (!adapter.loading && adapter.itemCount <= (adapter.lastVisiblePosition + adapter.loadMoreThreshold)) {
            if (adapter.listener != null) {
                adapter.listener.onLoadMore();
            }

            // The flag is set even when no listener is registered.
            adapter.loading = true;
        }
    }
}
