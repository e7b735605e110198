/*
 * Holds a chapter list header's count text and the order button whose icon SortToggleListener
 * swaps between ascending and descending.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import moe.telnefen.bulumanga.browser.R;

class SequenceViewHolder extends RecyclerView.ViewHolder {
    public TextView countView;
    public ImageButton seqButton;

    public SequenceViewHolder(View view) {
        super(view);
        this.countView = (TextView) view.findViewById(R.id.tv_count);
        this.seqButton = (ImageButton) view.findViewById(R.id.btn_seq);
    }
}
