/*
 * Drives the search results RecyclerView with a header at position 0, one row per result at
 * positions 1 to n, and a footer at n+1 that shows loading, error or end-of-results states. Paging
 * is split in two steps. SearchResultScrollListener sets loadingMore and calls listener.reload
 * when the end nears. The caller then reports back through setLoadMoreState, which clears
 * loadingMore and redraws the footer. The package-private fields are shared with that scroll
 * listener and the holders, and holder clicks come back to onClick, which dispatches by view id to
 * the ChapterListener.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import moe.telnefen.bulumanga.browser.R;
import moe.telnefen.bulumanga.browser.db.bean.SearchDetail;
import moe.telnefen.bulumanga.browser.ui.listener.ChapterListener;
import moe.telnefen.bulumanga.browser.ui.listener.ToggleListener;
import moe.telnefen.bulumanga.browser.network.DensityUtils;
import moe.telnefen.bulumanga.browser.network.LanguageUtils;
import moe.telnefen.bulumanga.browser.network.Logger;
import moe.telnefen.bulumanga.browser.network.NetworkUtils;

public class SearchResultAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener, ToggleListener {
    /**
     * Set only when the RecyclerView has a LinearLayoutManager; otherwise it stays null, no scroll
     * listener is attached, and setLoadMoreState dereferences it.
     */
    LinearLayoutManager layoutManager;
    Context context;
    List<SearchDetail> results;
    private int totalCount;
    /**
     * True from the moment a page is requested until setLoadMoreState runs; while it is set,
     * scrolling requests nothing.
     */
    boolean loadingMore;
    /**
     * Starts true; setLoadMoreState updates it, and onBindViewHolder reads it to choose the footer
     * layout.
     */
    private boolean hasMore;
    private RecyclerView recyclerView;
    /**
     * itemCount and lastVisiblePosition are written by the scroll listener on every scroll and
     * compared with loadThreshold there.
     */
    int itemCount;
    int lastVisiblePosition;
    /**
     * How close, in rows, the last visible position must come to the item count to trigger a load;
     * the constructor sets it to 5.
     */
    int loadThreshold;
    /**
     * The footer holder if it was the last visible row at the latest scroll or load report, else
     * null; showLoadingFooter acts only on it.
     */
    SearchFooterHolder footerHolder;
    ChapterListener listener;
    private String keyword;
    private String language;

    public SearchResultAdapter2(Context context, List<SearchDetail> results,
                                RecyclerView recyclerView, int totalCount, String keyword, String language) {
        hasMore = true;
        loadThreshold = 5;
        this.context = context;
        this.results = results;
        this.recyclerView = recyclerView;
        this.totalCount = totalCount;
        this.keyword = keyword;
        this.language = language;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // A list reused for a new search drops the listener of its previous adapter.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new SearchResultScrollListener(this));
        }
    }

    private boolean isHeaderPosition(int i) {
        return i == 0;
    }

    private boolean isFooterPosition(int i) {
        // The footer sits after the header and all results: with 10 results it is at position 11.
        return i == this.results.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0 is the header, 1 a result row and 2 the footer, matching getItemViewType; any
        // other type yields null.
        if (viewType == 0) {
            // The header is an empty View unless the searched language is "en" while the app one
            // is not "en". In that case a notice that the results come from the English source is
            // shown.
            if (!language.equals("en") || LanguageUtils.getCurrentLanguage().equals("en")) {
                View headerView = new View(context);
                holder = new SearchHeaderHolder(this, headerView);
            } else {
                TextView textView = new TextView(context);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        DensityUtils.dpToPx(context, 40));
                textView.setLayoutParams(params);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setPadding(DensityUtils.dpToPx(context, 12), 0 ,0 ,
                        -DensityUtils.dpToPx(context, 12));
                textView.setTextColor(Color.rgb(158, 158, 158));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.setText(context.getResources().getString(R.string.search_results_from_english_source));
                // On API levels up to M, the light_text style is applied through the
                // context-taking setTextAppearance, whose style values may override the color and
                // size set above.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    textView.setTextAppearance(context, R.style.light_text);
                }
                holder = new SearchHeaderHolder(this, textView);
            }
        } else if (viewType == 2) {
            View footerView = LayoutInflater.from(parent.getContext()).inflate
                    (R.layout.item_search_result_loading_footer_view, parent, false);
            holder = new SearchFooterHolder(this, footerView);
        } else if (viewType == 1) {
            View resultItemView = LayoutInflater.from(parent.getContext()).inflate
                    (R.layout.item_search_result, parent, false);
            holder = new SearchResultHolder(this, resultItemView);
        } else {
            holder = null;
        }
        return holder;
    }

    /**
     * Takes an index into results, already shifted by one for the header, and ignores indexes out
     * of range. The row's click target is tagged with that index so onClick can report which
     * result was tapped.
     */
    private void bindResultItem(SearchResultHolder holder, int position) {
        if (position >= 0 && position < results.size()) {
            String name = results.get(position).getName();
            SpannableString spannableString = NetworkUtils.highlightKeywords(keyword, name, true);
            holder.resultItem.setTag(position);
            // When the highlighted name is null or empty, the name view keeps whatever text a
            // recycled holder last showed.
            if (!TextUtils.isEmpty(spannableString)) {
                holder.name.setText(spannableString);
            }
            holder.author.setText(results.get(position).getAuthor());
            holder.updateTime.setText(context.getResources().getString(R.string.search_result_update_to_ch,
                    results.get(position).getLatestChapter()));
            // Glide loads the cover with a center crop, shows a placeholder meanwhile, and caches
            // both the source and the transformed image on disk.
            Glide.with(context).load(results.get(position)
                    .getCoverPictureLink()).centerCrop().placeholder(R.drawable.bg_manga_placeholder_s)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.cover);
        }
    }

    /**
     * Switches the footer to its spinner and loading-more text, hiding the retry, or and
     * check-network texts and the id section. It does nothing when no footer is known or the
     * device is offline, leaving the footer as it was.
     */
    public void showLoadingFooter() {
        if (footerHolder != null && NetworkUtils.isNetworkConnected(context)) {
            footerHolder.loadingContainer.setVisibility(View.VISIBLE);
            footerHolder.footerContainer.setVisibility(View.VISIBLE);
            footerHolder.idFooterContainer.setVisibility(View.GONE);
            footerHolder.progressBar.setVisibility(View.VISIBLE);
            footerHolder.messageText.setVisibility(View.VISIBLE);
            footerHolder.retryText.setVisibility(View.GONE);
            footerHolder.orText.setVisibility(View.GONE);
            footerHolder.checkNetworkText.setVisibility(View.GONE);
            footerHolder.messageText.setText(context.getResources()
                    .getString(R.string.search_loading_more));
        }
    }

    /**
     * The listener receives reload, text-click and result-click calls; without it, scrolling near
     * the end still sets loadingMore but requests nothing.
     */
    public void setListener(ChapterListener listener) {
        this.listener = listener;
    }

    /**
     * Called after a load attempt. It clears loadingMore so scrolling can request again, records
     * whether more results remain, and redraws the footer only if it is the last visible row.
     */
    @Override
    public void setLoadMoreState(boolean hasMore, boolean success) {
        // Network state is read once up front and decides between the retry prompt and the
        // no-network prompt.
        boolean networkStatus = NetworkUtils.isNetworkConnected(context);
        loadingMore = false;
        this.hasMore = hasMore;
        // Looks the footer up again instead of using the holder saved at scroll time, since rows
        // may have moved during the request.
        int lastVisiblePosition = this.layoutManager.findLastVisibleItemPosition();
        RecyclerView.ViewHolder footer = this.recyclerView
                .findViewHolderForLayoutPosition(lastVisiblePosition);
        footerHolder = null;
        if (footer instanceof SearchFooterHolder) {
            footerHolder = (SearchFooterHolder) footer;
        }
        if (footerHolder != null) {
            // For a failed load with more results to come, a retry prompt is shown when online and
            // a check-network prompt when offline.
            if (!success && hasMore) {
                if (networkStatus) {
                    footerHolder.loadingContainer.setVisibility(View.VISIBLE);
                    footerHolder.idFooterContainer.setVisibility(View.GONE);
                    footerHolder.footerContainer.setVisibility(View.VISIBLE);
                    footerHolder.messageText.setText(context.getResources()
                            .getString(R.string.search_footer_loading_unsuccessful));
                    footerHolder.retryText.setText(context.getResources()
                            .getString(R.string.search_footer_try_again));
                    footerHolder.orText.setText(context.getResources()
                            .getString(R.string.search_footer_or));
                    footerHolder.checkNetworkText.setText(context.getResources()
                            .getString(R.string.search_footer_check_network));
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.messageText.setVisibility(View.VISIBLE);
                    footerHolder.retryText.setVisibility(View.VISIBLE);
                    footerHolder.orText.setVisibility(View.VISIBLE);
                    footerHolder.checkNetworkText.setVisibility(View.VISIBLE);
                } else {
                    footerHolder.loadingContainer.setVisibility(View.VISIBLE);
                    footerHolder.idFooterContainer.setVisibility(View.GONE);
                    footerHolder.footerContainer.setVisibility(View.VISIBLE);
                    footerHolder.messageText.setText(context.getResources()
                            .getString(R.string.search_footer_no_network));
                    footerHolder.retryText.setText(context.getResources()
                            .getString(R.string.search_footer_check_network));
                    footerHolder.orText.setText(context.getResources()
                            .getString(R.string.search_footer_here));
                    // The fourth text is blanked but left visible, so the offline prompt reads as
                    // three parts.
                    footerHolder.checkNetworkText.setText("");
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.messageText.setVisibility(View.VISIBLE);
                    footerHolder.retryText.setVisibility(View.VISIBLE);
                    footerHolder.orText.setVisibility(View.VISIBLE);
                    footerHolder.checkNetworkText.setVisibility(View.VISIBLE);
                }
            } else if (!hasMore) {
                // With no more results, a non-"en" language shows the id section of the footer,
                // and "en" hides the loading area.
                if (!this.language.equals("en")) {
                    footerHolder.loadingContainer.setVisibility(View.VISIBLE);
                    footerHolder.idFooterContainer.setVisibility(View.VISIBLE);
                    footerHolder.footerContainer.setVisibility(View.GONE);
                } else {
                    footerHolder.loadingContainer.setVisibility(View.GONE);
                }
            } else {
                // A successful load with more to come puts the footer back to its loading look.
                showLoadingFooter();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Two extra rows: with 10 results there are 12 items, with the header at 0 and the footer
        // at 11.
        return this.results.size() + 2;
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return 0;
        }
        return isFooterPosition(position) ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header needs no binding because its view is fully built in onCreateViewHolder.
        if (!(holder instanceof SearchHeaderHolder)) {
            if (holder instanceof SearchFooterHolder) {
                // With no more results the id section shows, with a prompt built from the keyword.
                // Otherwise that section is hidden.
                if (!hasMore) {
                    ((SearchFooterHolder) holder).idFooterContainer.setVisibility(View.VISIBLE);
                    ((SearchFooterHolder) holder).youMayLikeContainer.setVisibility(View.GONE);
                    ((SearchFooterHolder) holder).recommendText.setText(context.getResources()
                            .getString(R.string.search_recommend_you_can_search_xxx_in_english, keyword));
                } else {
                    ((SearchFooterHolder) holder).idFooterContainer.setVisibility(View.GONE);
                }
            } else if (holder instanceof SearchResultHolder) {
                SearchResultHolder item = (SearchResultHolder) holder;
                Logger.log("count", "position: " + position);
                // Result rows start at position 1, so position 3 binds results index 2.
                bindResultItem(item, position - 1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int intValue;
        // Dispatch is by view id: the footer's retry and check-network texts and the
        // search-in-English button go to onTextClick, and a result row goes to onResultClick.
        switch (v.getId()) {
            case R.id.ll_recommend_btn_search_in_english:
            case R.id.tv_search_list_footer_4:
            case R.id.tv_search_list_footer_2:
                if (listener != null) {
                    listener.onTextClick(v);
                    return;
                }
                return;
            case R.id.rl_search_result_item:
                if (listener != null) {
                    // The tag is the results index set in bindResultItem, not the adapter
                    // position, so it is one less than the row's position.
                    intValue = (Integer) v.getTag();
                    Logger.log("position", "position: " + intValue);
                    listener.onResultClick(intValue, this);
                    return;
                }
                return;
            default:
        }
    }
}
