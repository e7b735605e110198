/*
 * Holds one search result row's cover, name, author and update-time views; the whole row container
 * sends clicks to the adapter, which reads the result index that bindResultItem stored in the
 * container's tag.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import moe.telnefen.bulumanga.browser.R;

class SearchResultHolder extends RecyclerView.ViewHolder {
    final SearchResultAdapter2 adapter;
    RelativeLayout resultItem;
    ImageView cover;
    TextView name;
    TextView author;
    TextView updateTime;

    public SearchResultHolder(SearchResultAdapter2 adapter, View view) {
        super(view);
        this.adapter = adapter;
        resultItem = (RelativeLayout) view.findViewById(R.id.rl_search_result_item);
        cover = (ImageView) view.findViewById(R.id.iv_search_result_cover);
        name = (TextView) view.findViewById(R.id.tv_search_result_name);
        author = (TextView) view.findViewById(R.id.tv_search_result_author);
        updateTime = (TextView) view.findViewById(R.id.tv_search_result_update_time);
        // The container's id rl_search_result_item is the case onClick matches to report a result
        // click.
        resultItem.setOnClickListener(adapter);
    }
}
