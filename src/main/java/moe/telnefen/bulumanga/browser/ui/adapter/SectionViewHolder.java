/*
 * Holds the three section shortcut labels of a home row. labels keeps them in a fixed order, rank,
 * category, update, which HomeEntryAdapter matches index by index against an entry's three items
 * to set their texts. The named fields receive the click listeners.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import moe.telnefen.bulumanga.browser.R;

class SectionViewHolder extends RecyclerView.ViewHolder {
    TextView rankView;
    TextView categoryView;
    TextView updateView;
    List<TextView> labels = new ArrayList();
    final HomeEntryAdapter adapter;

    public SectionViewHolder(HomeEntryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.rankView = (TextView) itemView.findViewById(R.id.tv_rank);
        this.categoryView = (TextView) itemView.findViewById(R.id.tv_category);
        this.updateView = (TextView) itemView.findViewById(R.id.tv_update);
        this.labels.add(this.rankView);
        this.labels.add(this.categoryView);
        this.labels.add(this.updateView);
    }
}
