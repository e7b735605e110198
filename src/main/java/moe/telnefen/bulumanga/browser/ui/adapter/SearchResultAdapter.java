/*
 * Shows search results as one header row, then rows of up to three results, then one footer row.
 * Positions map to results by arithmetic: adapter position p (p of at least 1) holds results
 * 3(p-1) to 3(p-1)+2, and the footer follows the last row. Clicks from the holders come back
 * through onClick to the ChapterListener set by setItemClickListener. setLoadMoreState runs when a
 * page load ends: it finds the footer among the visible rows, stores it in footerHolder and
 * rewrites its state. showLoadingFooter works on that stored holder.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import moe.telnefen.bulumanga.browser.R;
import moe.telnefen.bulumanga.browser.db.bean.SearchDetail;
import moe.telnefen.bulumanga.browser.network.Logger;
import moe.telnefen.bulumanga.browser.network.NetworkUtils;
import moe.telnefen.bulumanga.browser.ui.listener.ChapterListener;
import moe.telnefen.bulumanga.browser.ui.listener.ToggleListener;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, ToggleListener {

    Context context;
    /**
     * getItemCount, isFooterPosition and bindResultRow all compute rows from this list's current
     * size.
     */
    List<SearchDetail> results;
    ChapterListener itemClickListener;
    /**
     * Set only by setLoadMoreState, and null when the footer was not the last visible row at that
     * time.
     */
    SearchFooterViewHolder footerHolder;
    LinearLayoutManager layoutManager;
    /**
     * Cleared in setLoadMoreState when a page load reports back.
     */
    boolean loadingMore;
    int lastVisiblePosition;
    int itemCount;
    int loadThreshold = 5;
    private int totalCount;
    private String keyword;
    private String language;
    private RecyclerView recyclerView;

    public SearchResultAdapter(Context c, List<SearchDetail> searchResultList, RecyclerView recyclerView, int totalCount, String keyword, String language) {
        context = c;
        results = searchResultList;
        this.recyclerView = recyclerView;
        this.totalCount = totalCount;
        this.keyword = keyword;
        this.language = language;

        // layoutManager is only set for a LinearLayoutManager, and setLoadMoreState reads it to
        // find the footer.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // A list reused for a new search drops the listener of its previous adapter.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new SearchHistoryScrollListener(this));
        }
    }

    // Each row shows up to three results
    private void bindResultRow(SearchRecommendHolder itemHolder, int position) {
        // position is the row index after the header is removed. count comes from how many results
        // are loaded, so the last loaded row shows what it has while more pages are to come.
        int count = 3;
        int startPos = position * 3;
        // With 7 results loaded, row 1 (startPos 3) keeps 3, since 6 > 6 is false. Row 2
        // (startPos 6) gets 7 - 6 = 1.
        if (startPos + count > (results.size() - 1)) {
            count = results.size() - startPos;
        }

        Logger.log("count", "position: " + position);
        Logger.log("count", "count: " + count);
        Logger.log("count", "startPos: " + startPos);
        Logger.log("count", "mTotalCount: " + totalCount);

        // Each branch re-checks that its last index lies inside results before reading it, and a
        // count outside 1 to 3 leaves the row as it was.
        if (count == 1) {
            if (startPos >= 0 && startPos < results.size()) {
                itemHolder.resultLayout1.setVisibility(View.VISIBLE);
                itemHolder.resultLayout2.setVisibility(View.GONE);
                itemHolder.resultLayout3.setVisibility(View.GONE);
                // Tags carry the result index that onClick hands to onResultClick; -1 marks a
                // hidden slot.
                itemHolder.resultLayout1.setTag(startPos);
                itemHolder.resultLayout2.setTag(-1);
                itemHolder.resultLayout3.setTag(-1);
                itemHolder.title1.setText(results.get(startPos).getName());
                // Unused slots are blanked so a recycled row does not keep another result's text.
                itemHolder.title2.setText("");
                itemHolder.title3.setText("");
                itemHolder.update1.setText(context.getResources().getString(R.string.search_result_update_to_ch, results.get(startPos).getLatestChapter()));
                itemHolder.update2.setText("");
                itemHolder.update3.setText("");
                Glide.with(context)
                        .load(results.get(startPos).getCoverPictureLink())
                        .centerCrop()
                        .placeholder(R.drawable.bg_manga_placeholder_s)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(itemHolder.cover1);
                // Clearing the unused covers cancels any load still aimed at them and drops the
                // image the recycled row showed.
                Glide.clear(itemHolder.cover2);
                Glide.clear(itemHolder.cover3);
            }
        } else if (count == 2) {
            if (startPos >= 0 && (startPos + 1) < results.size()) {
                itemHolder.resultLayout1.setVisibility(View.VISIBLE);
                itemHolder.resultLayout2.setVisibility(View.VISIBLE);
                itemHolder.resultLayout3.setVisibility(View.GONE);
                itemHolder.resultLayout1.setTag(startPos);
                itemHolder.resultLayout2.setTag(startPos + 1);
                itemHolder.resultLayout3.setTag(-1);
                itemHolder.title1.setText(results.get(startPos).getName());
                itemHolder.title2.setText(results.get(startPos + 1).getName());
                itemHolder.title3.setText("");
                itemHolder.update1.setText(context.getResources().getString(R.string.search_result_update_to_ch, results.get(startPos).getLatestChapter()));
                itemHolder.update2.setText(context.getResources().getString(R.string.search_result_update_to_ch, results.get(startPos + 1).getLatestChapter()));
                itemHolder.update3.setText("");
                Glide.with(context).load(results.get(startPos).getCoverPictureLink()).centerCrop().into(itemHolder.cover1);
                Glide.with(context).load(results.get(startPos + 1).getCoverPictureLink()).centerCrop().into(itemHolder.cover2);
                // The third slot is hidden here, so its cover is cleared like the unused ones
                // above.
                Glide.clear(itemHolder.cover3);
            }
        } else if (count == 3) {
            if (startPos >= 0 && (startPos + 2) < results.size()) {
                itemHolder.resultLayout1.setVisibility(View.VISIBLE);
                itemHolder.resultLayout2.setVisibility(View.VISIBLE);
                itemHolder.resultLayout3.setVisibility(View.VISIBLE);
                itemHolder.resultLayout1.setTag(startPos);
                itemHolder.resultLayout2.setTag(startPos + 1);
                itemHolder.resultLayout3.setTag(startPos + 2);
                itemHolder.title1.setText(results.get(startPos).getName());
                itemHolder.title2.setText(results.get(startPos + 1).getName());
                itemHolder.title3.setText(results.get(startPos + 2).getName());
                itemHolder.update1.setText(context.getResources().getString(R.string.search_result_update_to_ch, results.get(startPos).getLatestChapter()));
                itemHolder.update2.setText(context.getResources().getString(R.string.search_result_update_to_ch, results.get(startPos + 1).getLatestChapter()));
                itemHolder.update3.setText(context.getResources().getString(R.string.search_result_update_to_ch, results.get(startPos + 2).getLatestChapter()));
                Glide.with(context).load(results.get(startPos).getCoverPictureLink()).centerCrop().into(itemHolder.cover1);
                Glide.with(context).load(results.get(startPos + 1).getCoverPictureLink()).centerCrop().into(itemHolder.cover2);
                Glide.with(context).load(results.get(startPos + 2).getCoverPictureLink()).centerCrop().into(itemHolder.cover3);
            }
        }
    }

    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

    // The footer follows the header and all result rows
    private boolean isFooterPosition(int position) {
        // For 7 results this gives ceil(7 / 3) + 1 = 4, the last of getItemCount's 5 positions;
        // with no results the footer is position 1, right after the header. The float division
        // lets ceil round up.
        return position == (int) Math.ceil(0 + ((results.size() + 0f) / 3)) + 1;
    }

    /**
     * Does nothing until setLoadMoreState has stored a footer holder, or while the network is
     * down; the footer then keeps its previous state.
     */
    public void showLoadingFooter() {
        if (footerHolder != null && NetworkUtils.isNetworkConnected(context)) {
            footerHolder.loadingContainer.setVisibility(View.VISIBLE);

            footerHolder.progressBar.setVisibility(View.VISIBLE);
            footerHolder.messageText.setVisibility(View.VISIBLE);
            footerHolder.retryText.setVisibility(View.GONE);
            footerHolder.orText.setVisibility(View.GONE);
            footerHolder.checkNetworkText.setVisibility(View.GONE);
            footerHolder.messageText.setText(context.getResources().getString(R.string.search_loading_more));
        }
    }

    public void setItemClickListener(ChapterListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void setLoadMoreState(boolean hasMore, boolean success) {
        boolean networkConnected = NetworkUtils.isNetworkConnected(context);
        // The flag is cleared before the footer lookup, so it is reset even when no footer is
        // found.
        loadingMore = false;
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(lastPosition);
        // Reset first so a holder kept from an earlier call is not rewritten once the footer is no
        // longer the last visible row.
        footerHolder = null;
        if (holder instanceof SearchFooterViewHolder) {
            footerHolder = (SearchFooterViewHolder) holder;
        }

        if (footerHolder != null) {
            // A failed load with more pages left shows an error, worded by the connectivity read
            // at the start of the method.
            if (!success && hasMore) {
                if (networkConnected) {
                    footerHolder.loadingContainer.setVisibility(View.VISIBLE);
                    footerHolder.messageText.setText(context.getResources().getString(R.string.search_footer_loading_unsuccessful));
                    footerHolder.retryText.setText(context.getResources().getString(R.string.search_footer_try_again));
                    footerHolder.orText.setText(context.getResources().getString(R.string.search_footer_or));
                    footerHolder.checkNetworkText.setText(context.getResources().getString(R.string.search_footer_check_network));

                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.messageText.setVisibility(View.VISIBLE);
                    footerHolder.retryText.setVisibility(View.VISIBLE);
                    footerHolder.orText.setVisibility(View.VISIBLE);
                    footerHolder.checkNetworkText.setVisibility(View.VISIBLE);
                } else {
                    // Offline case: retryText carries the check-network prompt, and
                    // checkNetworkText is emptied but stays visible.
                    footerHolder.loadingContainer.setVisibility(View.VISIBLE);
                    footerHolder.messageText.setText(context.getResources().getString(R.string.search_footer_no_network));
                    footerHolder.retryText.setText(context.getResources().getString(R.string.search_footer_check_network));
                    footerHolder.orText.setText(context.getResources().getString(R.string.search_footer_here));
                    footerHolder.checkNetworkText.setText("");

                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.messageText.setVisibility(View.VISIBLE);
                    footerHolder.retryText.setVisibility(View.VISIBLE);
                    footerHolder.orText.setVisibility(View.VISIBLE);
                    footerHolder.checkNetworkText.setVisibility(View.VISIBLE);
                }
            } else if (!hasMore) {
                // No more pages hides the loading area whether or not the load succeeded.
                footerHolder.loadingContainer.setVisibility(View.GONE);
            } else {
                // A successful load with more pages to come shows the spinner again.
                showLoadingFooter();
            }
        }
    }

    @Override
    public int getItemCount() {
        // The header and footer add two positions to the result rows: 7 results give ceil(7 / 3) =
        // 3 rows, so 5 items, and an empty list still gives 2.
        return (int) Math.ceil(0 + ((results.size() + 0f) / 3)) + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked in this order, position 0 is always the header, even when the list is empty and
        // the footer is position 1; the codes 0, 2 and 1 are the ones onCreateViewHolder switches
        // on.
        if (isHeaderPosition(position)) {
            return 0;
        } else if (isFooterPosition(position)) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SearchHeaderViewHolder) {
            ((SearchHeaderViewHolder) holder).bodyText.setText(context.getResources().getString(R.string.search_recommend_you_can_search_xxx_in_english, keyword));
            // Only the exact value "en" shows the English header; every other language shows the
            // other variant.
            if (language.equals("en")) {
                ((SearchHeaderViewHolder) holder).englishHeader.setVisibility(View.VISIBLE);
                ((SearchHeaderViewHolder) holder).idHeader.setVisibility(View.GONE);
            } else {
                ((SearchHeaderViewHolder) holder).englishHeader.setVisibility(View.GONE);
                ((SearchHeaderViewHolder) holder).idHeader.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof SearchFooterViewHolder) {
            ((SearchFooterViewHolder) holder).footerContainer.setVisibility(View.GONE);
        } else if (holder instanceof SearchRecommendHolder) {
            // Shift past the header: adapter position 1 becomes row 0, which holds results 0 to 2.
            position = position - 1;
            bindResultRow((SearchRecommendHolder) holder, position);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id, and any id not listed here is ignored.
        switch (v.getId()) {
            case R.id.ll_search_recommend_result_1:
            case R.id.ll_search_recommend_result_2:
            case R.id.ll_search_recommend_result_3:
                if (itemClickListener != null) {
                    // The tag is the result index set in bindResultRow, an index into results
                    // rather than an adapter position.
                    int position = (int) v.getTag();
                    Logger.log("position", "position: " + position);
                    itemClickListener.onResultClick(position, this);
                }
                break;
            case R.id.ll_recommend_btn_search_in_english:
            case R.id.tv_search_list_footer_2:
            case R.id.tv_search_list_footer_4:
                if (itemClickListener != null) {
                    // The clicked view itself is passed on, so the listener can tell these three
                    // sources apart by its id.
                    itemClickListener.onTextClick(v);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType produces only 0, 1 and 2, the three types handled below.
        RecyclerView.ViewHolder holder = null;
        View layoutView;
        // Each holder receives this adapter so that its clickable views report to onClick.
        if (viewType == 0) {
            layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_recommend_result_header, parent, false);
            holder = new SearchHeaderViewHolder(this, layoutView);
        } else if (viewType == 2) {
            layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result_loading_footer_view, parent, false);
            holder = new SearchFooterViewHolder(this, layoutView);
        } else if (viewType == 1) {
            layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_recommend_result, parent, false);
            holder = new SearchRecommendHolder(this, layoutView);
        }
        return holder;
    }
}
