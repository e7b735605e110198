/*
 * Backs a ListView of past search texts with the convertView and tag holder pattern: a new row
 * inflates its layout and stores a SearchHistoryHolder in its tag, and a recycled row reuses that
 * holder. Each bind attaches a fresh SearchHistoryDeleteListener for that position, and setHistory
 * swaps the list and redraws.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import moe.telnefen.bulumanga.browser.R;
import moe.telnefen.bulumanga.browser.db.bean.SearchHistory;

public class SearchHistoryAdapter extends BaseAdapter {
    Context context;
    /**
     * The empty list is replaced by the constructor argument, so getCount and getView read
     * whatever list was passed in.
     */
    List<SearchHistory> searchHistory = new ArrayList<>();

    public SearchHistoryAdapter(Context context, List<SearchHistory> history) {
        this.searchHistory = history;
        this.context = context;
    }

    public void setHistory(List<SearchHistory> history) {
        this.searchHistory = history;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return searchHistory.size();
    }

    @Override
    public Object getItem(int position) {
        return searchHistory.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when an earlier entry is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHistoryHolder holder;
        if (convertView == null) {
            holder = new SearchHistoryHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recent_search, parent,
                    false);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_recent_search_content);
            holder.deleteButton = (ImageButton) convertView.findViewById(R.id.rb_recent_search_content);
            convertView.setTag(holder);
        } else {
            holder = (SearchHistoryHolder) convertView.getTag();
        }
        holder.contentText.setText(searchHistory.get(position).getSearchText());
        // The listener is rebuilt on every bind so its stored position matches the row now shown.
        holder.deleteButton.setOnClickListener(new SearchHistoryDeleteListener(this, position, parent));
        return convertView;
    }
}
