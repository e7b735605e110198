/*
 * Builds the home page as a list of entries, using each entry's type directly as the view type. 10
 * is a banner pager, 0 a row of three section shortcuts, 1 a titled single large cover, and 2 and
 * 3 titled grids with that many columns; any other value gets the single-cover row. Each banner
 * bind makes its own handler and task. BannerReadyCallback adds them to handlers and tasks once
 * images load, BannerPageScrollListener pauses and reposts them around drags, and clearCallbacks
 * cancels pending work on every registered handler.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import moe.telnefen.bulumanga.browser.AppConstants;
import moe.telnefen.bulumanga.browser.R;
import moe.telnefen.bulumanga.browser.db.bean.Entry;
import moe.telnefen.bulumanga.browser.db.bean.EntryItem;
import moe.telnefen.bulumanga.browser.db.bean.RefType;

public class HomeEntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Optional; BannerPageScrollListener notifies it on banner idle and drag, and it stays null
     * until setBannerListener is called.
     */
    SectionListener bannerListener;
    private List<Entry> entries;
    /**
     * Handlers of banners whose images have loaded, filled by BannerReadyCallback and emptied by
     * clearCallbacks.
     */
    List<UiHandler> handlers = new ArrayList();
    List<BannerAutoScroll> tasks = new ArrayList();

    public HomeEntryAdapter(Context context, List<Entry> entries) {
        this.context = context;
        this.entries = entries;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 10:
                return new PagerHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_main_entry_10, parent, false));
            case 0:
                return new SectionViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.layout_main_entry_0, parent, false));
            case 1:
                return new TitleItemHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_main_entry_1, parent, false));
            case 2:
                return new GridSectionHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_main_entry_2, parent, false));
            case 3:
                return new GridSectionHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_main_entry_3, parent, false));
            default:
                return new TitleItemHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_main_entry_1, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Entry entry = this.entries.get(position);
        List<EntryItem> items = entry.getItems();
        if (holder instanceof PagerHolder) {
            PagerHolder pagerHolder = (PagerHolder) holder;
            // The banner is half as tall as the screen is wide, a 2:1 strip.
            pagerHolder.pager.getLayoutParams().height = AppConstants.screenWidth / 2;
            // Each bind makes a fresh handler and task. The load callback and the scroll listener
            // share this one pair, so a drag cancels exactly what the load scheduled.
            BannerAutoScroll task = new BannerAutoScroll(pagerHolder);
            UiHandler handler = new UiHandler();
            pagerHolder.pager.setAdapter(new BannerPagerAdapter(this.context, entry, items, new BannerReadyCallback(this, handler, task)));
            // start in the middle of the endless pager, on the first banner
            pagerHolder.pager.setCurrentItem(5000 % items.size() != 0 ? 5000 - (5000 % items.size()) : 5000);
            // Listeners from an earlier bind of this recycled holder are removed first, so only
            // the newest handler and task pair reacts to scrolls.
            pagerHolder.pager.clearOnPageChangeListeners();
            pagerHolder.pager.addOnPageChangeListener(new BannerPageScrollListener(this, handler, task));
            return;
        } else if (holder instanceof SectionViewHolder) {
            SectionViewHolder sectionHolder = (SectionViewHolder) holder;
            // Labels are overwritten only when exactly three items arrive, matched by index in the
            // order rank, category, update. With any other count, or for an empty title, a label
            // keeps its current text.
            if (items != null && items.size() == 3) {
                for (position = 0; position < sectionHolder.labels.size(); position++) {
                    if (!TextUtils.isEmpty(items.get(position).getTitle())) {
                        sectionHolder.labels.get(position).setText(items.get(position).getTitle());
                    }
                }
            }
            // Each bind attaches new listeners; each one logs its section and opens its own
            // screen.
            sectionHolder.updateView.setOnClickListener(new UpdateSectionClickListener(this));
            sectionHolder.categoryView.setOnClickListener(new CategorySectionClickListener(this));
            sectionHolder.rankView.setOnClickListener(new RankSectionClickListener(this));
            return;
        } else if (holder instanceof TitleItemHolder) {
            TitleItemHolder titleHolder = (TitleItemHolder) holder;
            // A single-cover row uses only the first item, so the list must hold at least one.
            EntryItem item = items.get(0);
            bindEntryTitle(titleHolder.titleLayout, titleHolder.titleView, titleHolder.moreView, entry);
            // The more button shows only when the entry has both a ref type and a non-empty href.
            if (entry.getRefType() == null || TextUtils.isEmpty(entry.getHref())) {
                titleHolder.moreView.setVisibility(View.GONE);
            } else if (entry.getRefType() != null) {
                // A recycled row may have hidden the button for an earlier entry.
                titleHolder.moreView.setVisibility(View.VISIBLE);
                titleHolder.moreView.setOnClickListener(RefType.generateOnClick(this.context, entry.getTitle(), entry.getTitle(), entry.getRefType(), entry.getHref()));
            }
            titleHolder.itemImageView.getLayoutParams().height = AppConstants.screenWidth / 2;
            if (!TextUtils.isEmpty(item.getImgLink())) {
                loadCover(titleHolder.itemImageView, item.getImgLink());
            }
            // With no ref type the cover's click action is cleared, so a recycled row doesn't keep
            // the earlier item's target.
            if (item.getRefType() != null) {
                titleHolder.itemImageView.setOnClickListener(RefType.generateOnClick(this.context, entry.getTitle(), item.getTitle(), item.getRefType(), item.getHref()));
            } else {
                titleHolder.itemImageView.setOnClickListener(null);
            }
            bindItemText(titleHolder.itemTitleLayout, titleHolder.itemTitleView, titleHolder.itemUpdateView, item);
            return;
        } else if (holder instanceof GridSectionHolder) {
            GridSectionHolder gridHolder = (GridSectionHolder) holder;
            if (entry.getRefType() == null || TextUtils.isEmpty(entry.getHref())) {
                gridHolder.moreView.setVisibility(View.GONE);
            } else if (entry.getRefType() != null) {
                gridHolder.moreView.setVisibility(View.VISIBLE);
                gridHolder.moreView.setOnClickListener(RefType.generateOnClick(this.context, entry.getTitle(), entry.getTitle(), entry.getRefType(), entry.getHref()));
            }
            bindEntryTitle(gridHolder.titleLayout, gridHolder.titleView, gridHolder.moreView, entry);
            // The entry type doubles as the span count, so a type 3 entry gets three columns. A
            // new layout manager and a new inner adapter are built on every bind.
            gridHolder.gridView.setLayoutManager(new GridLayoutManager(this.context, entry.getType()));
            gridHolder.gridView.setAdapter(new EntryGridAdapter(this.context, entry, items, entry.getType()));
            return;
        } else {
            return;
        }
    }

    @Override
    public int getItemCount() {
        return this.entries.size();
    }

    /**
     * Cancels every queued message and runnable on each registered handler, then empties both
     * lists. A still-bound banner posts its task again on its next idle scroll or load report.
     */
    public void clearCallbacks() {
        for (int i = 0; i < this.handlers.size(); i++) {
            this.handlers.get(i).removeCallbacksAndMessages(null);
        }
        this.handlers.clear();
        this.tasks.clear();
    }

    /**
     * An empty title hides the header and returns before the more button is touched. Otherwise the
     * title is shown, and the more button is hidden only for a null ref type, leaving any
     * visibility the caller set.
     */
    private void bindEntryTitle(View layout, TextView entryTitle, View moreButton, Entry entry) {
        String title = entry.getTitle();
        if (TextUtils.isEmpty(title)) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        entryTitle.setText(title);
        if (entry.getRefType() == null) {
            moreButton.setVisibility(View.GONE);
        }
    }

    /**
     * Early-return form of the item text binding: an empty title hides the block, and a latest
     * chapter that is null or not above zero hides the update line.
     */
    private void bindItemText(View layout, TextView itemTitle, TextView itemUpdate, EntryItem item) {
        if (TextUtils.isEmpty(item.getTitle())) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        itemTitle.setText(item.getTitle());
        if (item.getLastestChapter() == null || item.getLastestChapter().intValue() <= 0) {
            itemUpdate.setVisibility(View.GONE);
            return;
        }
        itemUpdate.setVisibility(View.VISIBLE);
        itemUpdate.setText(String.format(this.context.getResources().getString(R.string.main_item_update_tv), item.getLastestChapter()));
    }

    private void loadCover(ImageView imageView, String imgLink) {
        Glide.with(this.context).load(imgLink).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).centerCrop().placeholder(R.drawable.bg_manga_placeholder_s).crossFade().into(imageView);
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's type is both the view type here and, for grids, the column count.
        return this.entries.get(position).getType();
    }

    public void setBannerListener(SectionListener bannerListener) {
        this.bannerListener = bannerListener;
    }
}
