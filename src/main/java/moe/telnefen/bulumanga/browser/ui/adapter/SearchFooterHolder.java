/*
 * Holds the views of the search list's footer row, which SearchResultAdapter2 switches between a
 * loading spinner, a retry or check-network prompt, and an id section with recommendation text.
 * The retry text, the check-network text and the search-in-English container all report clicks to
 * the adapter's onClick, which tells them apart by view id.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import moe.telnefen.bulumanga.browser.R;

class SearchFooterHolder extends RecyclerView.ViewHolder {
    final SearchResultAdapter2 adapter;
    public RelativeLayout loadingContainer;
    public LinearLayout searchInEnglishContainer;
    public TextView messageText;

    public TextView checkNetworkText;
    public ProgressBar progressBar;
    public LinearLayout idFooterContainer;
    public TextView retryText;
    public LinearLayout footerContainer;
    public LinearLayout youMayLikeContainer;
    public TextView recommendText;
    public TextView orText;


    public SearchFooterHolder(SearchResultAdapter2 adapter, View view) {
        super(view);
        this.adapter = adapter;
        loadingContainer = (RelativeLayout) view.findViewById(R.id.rl_search_loading_more);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_search_result_loading);
        messageText = (TextView) view.findViewById(R.id.tv_search_list_footer_1);
        retryText = (TextView) view.findViewById(R.id.tv_search_list_footer_2);
        orText = (TextView) view.findViewById(R.id.tv_search_list_footer_3);
        checkNetworkText = (TextView) view.findViewById(R.id.tv_search_list_footer_4);
        idFooterContainer = (LinearLayout) view.findViewById(R.id.ll_search_result_footer_id);
        footerContainer = (LinearLayout) view.findViewById(R.id.ll_search_result_footer_normal);
        searchInEnglishContainer = (LinearLayout) view.findViewById(R.id.ll_recommend_btn_search_in_english);
        // youMayLikeContainer and recommendText are set only by the adapter's onBindViewHolder,
        // when no more results remain.
        youMayLikeContainer = (LinearLayout) view.findViewById(R.id.ll_you_may_like);
        recommendText = (TextView) view.findViewById(R.id.tv_recommend_body_text_id);
        // Registering the adapter here gives every created footer these click routes; the adapter
        // forwards these three ids to its ChapterListener's onTextClick.
        retryText.setOnClickListener(adapter);
        checkNetworkText.setOnClickListener(adapter);
        searchInEnglishContainer.setOnClickListener(adapter);
    }
}
