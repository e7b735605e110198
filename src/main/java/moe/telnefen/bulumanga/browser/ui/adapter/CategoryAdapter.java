/*
 * Fills a grid of category cards, each holding a square cover image sized from the screen width
 * and a title. RecyclerView's onCreateViewHolder and onBindViewHolder forward to the typed create
 * and bind methods. Every holder is a CardHolder inflated from the category grid layout, and each
 * bind also gives the card a click listener for its category.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import moe.telnefen.bulumanga.browser.AppConstants;
import moe.telnefen.bulumanga.browser.R;
import moe.telnefen.bulumanga.browser.db.bean.Category;
import moe.telnefen.bulumanga.browser.network.DensityUtils;

public class CategoryAdapter extends RecyclerView.Adapter {
    Context context;
    private List<Category> categories;

    public CategoryAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }


    /**
     * Inflates one category card without attaching it to the parent; RecyclerView attaches it
     * itself.
     */
    public CardHolder createCategoryViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_category_grid, parent, false);
        return new CardHolder(view);
    }


    public void bindCategoryViewHolder(CardHolder holder, int position) {
        Category category = categories.get(position);
        // Three square covers per row, minus 48dp of spacing
        int coverWidth = (AppConstants.screenWidth - DensityUtils.dpToPx(context, 48.0F)) / 3;
        // The size is set on every bind, so a recycled card takes the size computed now.
        holder.image.setLayoutParams(new LinearLayout.LayoutParams(coverWidth, coverWidth));

        // override makes Glide load the image at the cover's pixel size, and the placeholder shows
        // until the load finishes.
        Glide.with(context)
                .load(category.getImageLink())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.bg_manga_placeholder_s)
                .override(coverWidth, coverWidth)
                .into(holder.image);
        holder.title.setText(category.getTitle());
        // A new listener is made on each bind so a recycled card carries the category it now
        // shows.
        holder.cardView.setOnClickListener(new CategoryClickListener(this, category));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createCategoryViewHolder.
        bindCategoryViewHolder((CardHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCategoryViewHolder(parent, viewType);
    }
}
