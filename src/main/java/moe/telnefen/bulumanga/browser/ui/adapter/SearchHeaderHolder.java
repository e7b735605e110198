/*
 * Wraps the search list's header row, an empty View or a notice TextView built by
 * SearchResultAdapter2.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class SearchHeaderHolder extends RecyclerView.ViewHolder {
    final SearchResultAdapter2 adapter;

    public SearchHeaderHolder(SearchResultAdapter2 adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
