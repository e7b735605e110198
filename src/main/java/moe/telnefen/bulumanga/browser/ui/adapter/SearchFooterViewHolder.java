/*
 * Wraps the search list's footer row and keeps references to its loading, message and link views
 * so the adapter can rewrite them after a page load. The retry and check-network texts both send
 * their clicks to the adapter, whose onClick passes them on to its ChapterListener.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import moe.telnefen.bulumanga.browser.R;

/**
 * Footer row for SearchResultAdapter. setLoadMoreState and showLoadingFooter change the text and
 * visibility of its spinner, message, retry and check-network views.
 */
class SearchFooterViewHolder extends RecyclerView.ViewHolder {
    final SearchResultAdapter adapter;
    public RelativeLayout loadingContainer;
    public ProgressBar progressBar;
    public TextView messageText;
    public TextView retryText;
    public TextView orText;
    public TextView checkNetworkText;
    /**
     * SearchResultAdapter hides this container each time the footer is bound.
     */
    public LinearLayout footerContainer;

    public SearchFooterViewHolder(SearchResultAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        loadingContainer = (RelativeLayout) itemView.findViewById(R.id.rl_search_loading_more);
        progressBar = (ProgressBar) itemView.findViewById(R.id.pb_search_result_loading);
        messageText = (TextView) itemView.findViewById(R.id.tv_search_list_footer_1);
        retryText = (TextView) itemView.findViewById(R.id.tv_search_list_footer_2);
        orText = (TextView) itemView.findViewById(R.id.tv_search_list_footer_3);
        checkNetworkText = (TextView) itemView.findViewById(R.id.tv_search_list_footer_4);
        footerContainer = (LinearLayout) itemView.findViewById(R.id.ll_search_result_footer_id);
        // SearchResultAdapter.onClick tells these two apart by view id.
        retryText.setOnClickListener(adapter);
        checkNetworkText.setOnClickListener(adapter);
    }
}
