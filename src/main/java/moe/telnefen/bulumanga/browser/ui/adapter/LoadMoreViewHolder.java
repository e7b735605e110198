/*
 * Holds the inflated load-more row; it binds no data, so onBindViewHolder skips it.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    public LoadMoreViewHolder(View view) {
        super(view);
    }
}
