/*
 * Supplies rows for a list of search suggestions, showing each hint's name with the search keyword
 * highlighted. getView inflates a row only when no recycled view is given, and caches the title
 * view in a SuggestionViewHolder stored as the row's tag. setHints replaces the whole list and
 * notifies observers so the list redraws. The keyword stays the one given at construction.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import moe.telnefen.bulumanga.browser.R;
import moe.telnefen.bulumanga.browser.db.bean.Hint;
import moe.telnefen.bulumanga.browser.network.NetworkUtils;

public class SuggestionAdapter extends BaseAdapter {

    /**
     * This empty list is replaced by the constructor's argument.
     */
    List<Hint> hints = new ArrayList<>();
    Context context;
    String keyword;

    public SuggestionAdapter(Context c, List<Hint> hintList, String keyword) {
        hints = hintList;
        context = c;
        this.keyword = keyword;
    }

    public void setHints(List<Hint> hints) {
        this.hints = hints;
        // Without this notification the list would keep showing rows from the old hints.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return hints.size();
    }

    @Override
    public Object getItem(int position) {
        return hints.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row's position, not a value taken from the hint.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SuggestionViewHolder holder;
        if (convertView == null) {
            holder = new SuggestionViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_online_suggestion, parent, false);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_online_suggestion);
            convertView.setTag(holder);
        } else {
            // The tag was set when this view was inflated, so the cast matches.
            holder = (SuggestionViewHolder) convertView.getTag();
        }
        String titleText = hints.get(position).getName();
        SpannableString hint = NetworkUtils.highlightKeywords(keyword, titleText, true);
        // Empty highlighted text empties the row, so a recycled row drops the title it last showed.
        if (!TextUtils.isEmpty(hint)) {
            holder.titleText.setText(hint);
        } else {
            holder.titleText.setText("");
        }
        return convertView;
    }
}
