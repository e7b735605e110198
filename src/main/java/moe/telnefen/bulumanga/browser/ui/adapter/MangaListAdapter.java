/*
 * Shows a vertical list of manga rows with cover, title, author and latest chapter, and a null
 * list entry becomes a load-more row. With a LinearLayoutManager it installs a
 * LoadMoreScrollListener. That listener writes itemCount, lastVisiblePosition and loading back
 * into this adapter and calls the LoadMoreListener near the end. The caller clears loading through
 * setLoading after each load so the next trigger can fire.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import moe.telnefen.bulumanga.browser.R;
import moe.telnefen.bulumanga.browser.db.bean.Manga;

public class MangaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until the first onCreateViewHolder; binds and MangaClickListener read it only after
     * that.
     */
    Context context;
    int lastVisiblePosition;
    int itemCount;
    /**
     * Set true when a load is triggered and stays true until setLoading(false), which blocks
     * further onLoadMore calls.
     */
    boolean loading;
    /**
     * With the value 1 and 20 items, loading starts once position 19, the final item, is visible.
     */
    int loadMoreThreshold = 1;
    LoadMoreListener listener;
    private List<Manga> mangas;

    public MangaListAdapter(RecyclerView recyclerView, List<Manga> mangas, LoadMoreListener listener) {
        this.mangas = mangas;
        this.listener = listener;

        // Other layout managers get no scroll listener, so onLoadMore is never called for them.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, layoutManager));
        }
    }

    public void setLoading(boolean newState) {
        this.loading = newState;
    }

    @Override
    public int getItemCount() {
        return mangas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry stands for the "load more" row
        return mangas.get(position) == null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // manga is null for the load-more row; the instanceof check below keeps it from being
        // used.
        Manga manga = mangas.get(position);

        if (holder instanceof MangaViewHolder) {
            MangaViewHolder mangaViewHolder = (MangaViewHolder) holder;
            Glide.with(context)
                    .load(manga.getCoverPictureLink())
                    .centerCrop()
                    .placeholder(R.drawable.bg_manga_placeholder_s)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mangaViewHolder.cover);
            mangaViewHolder.title.setText(manga.getName());
            mangaViewHolder.author.setText(manga.getAuthor());
            mangaViewHolder.status.setText(String.format(context.getString(R.string.detail_update_tv), manga.getLatestChapter()));
            // A fresh listener per bind keeps a recycled row pointing at the manga it now shows.
            mangaViewHolder.itemView.setOnClickListener(new MangaClickListener(this, manga));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Capturing the parent's context here gives the context field its value.
        context = parent.getContext();

        switch (viewType) {
            case 0:
                holder = new MangaViewHolder(LayoutInflater.from(context).inflate(R.layout.item_normal_manga_list, parent, false));
                break;
            case 1:
                holder = new LoadMoreViewHolder(LayoutInflater.from(context).inflate(R.layout.item_load_more, parent, false));
                break;
            default:
                holder = new MangaViewHolder(LayoutInflater.from(context).inflate(R.layout.item_download_manga_list, parent, false));
                break;
        }

        return holder;
    }

}
