/*
 * Deletes one search history entry when its row's delete button is tapped: it removes the record
 * from the database by its id, drops it from the adapter's list and refreshes the list.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import moe.telnefen.bulumanga.browser.db.DbHelper;

class SearchHistoryDeleteListener implements View.OnClickListener {
    final SearchHistoryAdapter adapter;
    final int position;
    final ViewGroup group;

    SearchHistoryDeleteListener(SearchHistoryAdapter adapter, int position, ViewGroup group) {
        this.adapter = adapter;
        this.position = position;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        if (adapter.searchHistory.size() == 0) {
            return;
        }
        // A position outside the current list does nothing, which covers a listener kept from an
        // older bind.
        if (position >= 0 && position < adapter.searchHistory.size()) {
            DbHelper.getInstance().deleteSearchHistory
                    (adapter.searchHistory.get(position).getId().longValue());
            // For the last remaining entry, the ListView's header and footer are removed first,
            // taking the first and last child views as them; if the group is not a ListView, only
            // the database delete happens.
            if (adapter.searchHistory.size() != 1) {
                adapter.searchHistory.remove(position);
                adapter.setHistory(adapter.searchHistory);
            } else {
                if (group instanceof ListView) {
                    ((ListView) group).removeHeaderView(group.getChildAt(0));
                    ((ListView) group).removeFooterView(group.getChildAt(group.getChildCount() - 1));
                    adapter.searchHistory.remove(position);
                    adapter.setHistory(adapter.searchHistory);
                }
            }
        }
    }
}
