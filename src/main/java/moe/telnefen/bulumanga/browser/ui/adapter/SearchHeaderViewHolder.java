/*
 * Wraps the search list's header, which holds an English and a non-English variant;
 * SearchResultAdapter shows one of them based on its language. The body text and the
 * search-in-English button are looked up inside the non-English variant, and the button's clicks
 * go to the adapter's onClick.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import moe.telnefen.bulumanga.browser.R;

class SearchHeaderViewHolder extends RecyclerView.ViewHolder {
    final SearchResultAdapter adapter;
    TextView bodyText;
    LinearLayout englishHeader;
    LinearLayout idHeader;
    LinearLayout searchInEnglishButton;

    public SearchHeaderViewHolder(SearchResultAdapter adapter, View headerView) {
        super(headerView);
        this.adapter = adapter;
        englishHeader = (LinearLayout) headerView.findViewById(R.id.ll_search_recommend_result_header_en);
        idHeader = (LinearLayout) headerView.findViewById(R.id.ll_search_recommend_result_header_id);
        searchInEnglishButton = (LinearLayout) idHeader.findViewById(R.id.ll_recommend_btn_search_in_english);
        bodyText = (TextView) idHeader.findViewById(R.id.tv_recommend_body_text_id);
        searchInEnglishButton.setOnClickListener(adapter);
    }
}
