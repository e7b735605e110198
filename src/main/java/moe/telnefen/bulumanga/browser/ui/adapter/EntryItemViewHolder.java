/*
 * Caches the four views of one entry grid cell: the title block, cover, title and update text.
 * They are found by id once, so EntryGridAdapter binds them without further lookups; both cell
 * layouts have to contain all four ids.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import moe.telnefen.bulumanga.browser.R;

public class EntryItemViewHolder extends RecyclerView.ViewHolder{
    final EntryGridAdapter adapter;

    View titleLayout;
    ImageView cover;
    TextView title;
    TextView update;

    public EntryItemViewHolder(EntryGridAdapter adapter, View itemView) {
        super(itemView);
        this.adapter=adapter;
        titleLayout=itemView.findViewById(R.id.ll_item_title);
        cover=(ImageView)itemView.findViewById(R.id.item_cover);
        title=(TextView)itemView.findViewById(R.id.item_title);
        update=(TextView)itemView.findViewById(R.id.item_update);
    }
}
