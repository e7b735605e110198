package moe.telnefen.bulumanga.browser.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.List;

import moe.telnefen.bulumanga.browser.R;
import moe.telnefen.bulumanga.browser.db.bean.Entry;
import moe.telnefen.bulumanga.browser.db.bean.EntryItem;
import moe.telnefen.bulumanga.browser.db.bean.RefType;
import moe.telnefen.bulumanga.browser.network.Logger;

/**
 * Every page is inflated once up front and then reused as the pager wraps around.
 */
public class BannerPagerAdapter extends PagerAdapter {
    private Context context;
    private Entry entry;
    private List<EntryItem> items;
    private List<View> pageViews= new ArrayList<>();

    int loadedCount=0;

    BannerLoadListener loadListener;

    public BannerPagerAdapter(Context context, Entry entry, List<EntryItem> items,BannerLoadListener loadListener) {
        this.context=context;
        this.entry=entry;
        this.items=items;
        this.loadListener=loadListener;

        // The items are repeated up to the smallest multiple of their count that is at least four
        // (four pages for one or two items, six for three), so the pages the pager holds while it
        // turns either way never share a view.
        for (int i = 0; i < (items.size() + 3) / items.size() * items.size(); i++) {
            EntryItem entryItem = items.get(i % items.size());
            // Inflated without a parent; the page only becomes attached when it is placed into the
            // pager container.
            View view=LayoutInflater.from(context).inflate(R.layout.item_main_entry_10,null);

            View itemTitleLayout=view.findViewById(R.id.ll_item_title);
            ImageView itemImageView=(ImageView)view.findViewById(R.id.item_cover);
            TextView itemTitleView=(TextView)view.findViewById(R.id.item_title);
            TextView itemUpdateView=(TextView)view.findViewById(R.id.item_update);

            bindItemText(itemTitleLayout,itemTitleView,itemUpdateView, entryItem);
            // A repeated page loads like a later one, so only distinct items count as loaded.
            loadImage(itemImageView, entryItem.getImgLink(), i < items.size() ? i : 2);
            if (entryItem.getRefType()!=null)
            {
                view.setOnClickListener(RefType.generateOnClick(context,entry.getTitle(),entryItem.getTitle(),entryItem.getRefType(),entryItem.getHref()));
            }
            pageViews.add(view);
        }
    }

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

    /**
     * The first two pages keep a placeholder background until their image arrives. Later pages get
     * a placeholder image instead.
     */
    private void loadImage(ImageView imageView, String imgLink, int i) {
        // the first two banners report back once loaded
        if (i<2)
        {
            imageView.setBackgroundResource(R.drawable.bg_manga_placeholder_b);
            // The listener clears the background and sets the drawable itself.
            Glide.with(context).load(imgLink).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).centerCrop().priority(Priority.HIGH).listener(new ImageLoadListener(this, imageView)).preload();
        }
        else
        {
            Glide.with(context).load(imgLink).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.bg_manga_placeholder_b).centerCrop().into(imageView);
        }
    }

    // large page count so the banner can be swiped endlessly
    @Override
    public int getCount() {
        return 9999;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps the page index onto the real pages: with 4 items, 5000 gives page 0 and 5001 gives
        // page 1. Needs at least one item.
        int truePos=position%pageViews.size();
        View view=pageViews.get(truePos);
        Logger.debug("feature pager",""+truePos);
        // A view still in a parent is detached from it first, because addView throws on a view
        // that already has a parent.
        if (view.getParent()!=null)
        {
            container.removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }
}
