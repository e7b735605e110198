/*
 * Lays out the items of one home-page entry as cells in a nested grid. The type passed in picks
 * both the cell layout and the cell size: 3 gives a three-column cell taller than it is wide,
 * while 2 and any other value give a two-column cell wider than it is tall. Each bind sizes the
 * cell from the screen width, sets the title text, attaches the item's click action and loads its
 * cover through Glide. HomeEntryAdapter creates one of these per grid section, with a
 * GridLayoutManager whose span count is the same type.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.List;

import moe.telnefen.bulumanga.browser.AppConstants;
import moe.telnefen.bulumanga.browser.R;
import moe.telnefen.bulumanga.browser.db.bean.Entry;
import moe.telnefen.bulumanga.browser.db.bean.EntryItem;
import moe.telnefen.bulumanga.browser.db.bean.RefType;
import moe.telnefen.bulumanga.browser.network.DensityUtils;

public class EntryGridAdapter extends RecyclerView.Adapter<EntryItemViewHolder> {
    private Context context;
    private Entry entry;
    private List<EntryItem> items;
    /**
     * Column count; it chooses the layout in onCreateViewHolder and the sizing in
     * onBindViewHolder.
     */
    private int type;

    public EntryGridAdapter(Context context, Entry entry, List<EntryItem> items, int type) {
        this.context=context;
        this.entry=entry;
        this.items=items;
        this.type=type;
    }

    @Override
    public EntryItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Any type other than 3 falls back to the two-column layout, matching the sizing default
        // used when binding.
        switch (type) {
            case 2:
                view=LayoutInflater.from(context).inflate(R.layout.item_main_entry_2, parent, false);
                break;
            case 3:
                view=LayoutInflater.from(context).inflate(R.layout.item_main_entry_3, parent, false);
                break;
            default:
                view=LayoutInflater.from(context).inflate(R.layout.item_main_entry_2, parent, false);
                break;
        }
        return new EntryItemViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(EntryItemViewHolder holder, int position) {
        float itemWidth=0f;
        float itemHeight=0f;
        switch (type)
        {
            case 2:
                // Two columns: the screen width less 36dp of margins, halved, with a height of
                // three quarters of the width. On a 1080px screen at 3x density, (1080 - 108) / 2
                // = 486px wide and 364.5 high, which becomes 364 once cast.
                itemWidth=(AppConstants.screenWidth- DensityUtils.dpToPx(context, 36))/2.0F;
                itemHeight=itemWidth*3/4;
                break;
            case 3:
                itemWidth=(AppConstants.screenWidth- DensityUtils.dpToPx(context, 48))/3.0F;
                // Three columns: the width less 48dp is split three ways, with a height of 8/5 of
                // the width. At 1080px and 3x density, (1080 - 144) / 3 = 312px wide and 499.2
                // high, which becomes 499.
                itemHeight=itemWidth*8/5;
                break;
            default:
                itemWidth=(AppConstants.screenWidth- DensityUtils.dpToPx(context, 36))/2.0F;
                itemHeight=itemWidth*3/4;
                break;
        }
        // Both sizes are written into the views' existing layout params on every bind, so each
        // inflated cell layout must supply params for the root and the cover.
        holder.itemView.getLayoutParams().width= (int) itemWidth;
        holder.cover.getLayoutParams().height= (int) itemHeight;

        EntryItem item=items.get(position);
        bindItemText(holder.titleLayout,holder.title, holder.update, item);
        // Only items with a ref type get a click listener; a recycled cell drops its old one.
        if (item.getRefType()!=null)
        {
            holder.itemView.setOnClickListener(RefType.generateOnClick(context,entry.getTitle(),item.getTitle(),item.getRefType(),item.getHref()));
        }
        else
        {
            holder.itemView.setOnClickListener(null);
        }
        if (!TextUtils.isEmpty(item.getImgLink()))
        {
            // the first covers of the hot list are loaded with high priority
            if (type==3 && "Hot Manga".equals(entry.getTitle()) && position<3)
            {
                Glide.with(context).load(item.getImgLink()).centerCrop().priority(Priority.HIGH).crossFade().placeholder(R.drawable.bg_manga_placeholder_s).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(holder.cover);
            }
            else
            {
                Glide.with(context).load(item.getImgLink()).centerCrop().crossFade().placeholder(R.drawable.bg_manga_placeholder_s).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(holder.cover);
            }
        }
        else
        {
            // A recycled cell drops the previous item's cover for the placeholder.
            Glide.clear(holder.cover);
            holder.cover.setImageResource(R.drawable.bg_manga_placeholder_s);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Ids are the positions themselves, so an item's id changes whenever the list shifts.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * An empty title hides the whole title block. Otherwise the title is shown, and the update
     * line is shown only for a latest chapter above zero, formatted from main_item_update_tv. It
     * is hidden for null, zero or negative values, so recycled cells are always reset.
     */
    private void bindItemText(View layout, TextView itemTitle, TextView itemUpdate, EntryItem item)
    {
        if (!TextUtils.isEmpty(item.getTitle()))
        {
            layout.setVisibility(View.VISIBLE);
            itemTitle.setText(item.getTitle());
            if (item.getLastestChapter()!=null && item.getLastestChapter()>0)
            {
                itemUpdate.setVisibility(View.VISIBLE);
                itemUpdate.setText(String.format(context.getResources().getString(R.string.main_item_update_tv),item.getLastestChapter()));
            }
            else
            {
                itemUpdate.setVisibility(View.GONE);
            }
        }
        else
        {
            layout.setVisibility(View.GONE);
        }
    }
}
