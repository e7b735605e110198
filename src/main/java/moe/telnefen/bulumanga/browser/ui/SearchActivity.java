/*
 * Runs the manga search screen: an empty query shows recent searches, typing fetches online hints
 * after a 300 ms pause, and submitting or picking a row requests paged search results. A result
 * with a total of zero falls back to a paged ranking list shown as recommendations. The field
 * searchState (0 history, 1 hints, 2 results, 3 ranking, 4 network error) is shared by every step
 * and uses the same numbers as the type passed to showState and parseResponse. Network requests go
 * through HttpClientHelper with callback objects that are given this activity. parseResponse turns
 * a response body into hints, results or ranking entries and then calls showState, which switches
 * panels and fills the visible one. The page counter, keyword and language are shared by
 * searching, paging, retry and reload.
 */
package moe.telnefen.bulumanga.browser.ui;

import android.annotation.TargetApi;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import moe.telnefen.bulumanga.browser.AppConfig;
import moe.telnefen.bulumanga.browser.R;
import moe.telnefen.bulumanga.browser.db.bean.Hint;
import moe.telnefen.bulumanga.browser.db.bean.HintsList;
import moe.telnefen.bulumanga.browser.db.bean.SearchDetail;
import moe.telnefen.bulumanga.browser.db.bean.SearchHistory;
import moe.telnefen.bulumanga.browser.db.bean.SearchResult;
import moe.telnefen.bulumanga.browser.net.HttpClientHelper;
import moe.telnefen.bulumanga.browser.network.DensityUtils;
import moe.telnefen.bulumanga.browser.network.Logger;
import moe.telnefen.bulumanga.browser.network.NetworkUtils;
import moe.telnefen.bulumanga.browser.db.DbHelper;
import moe.telnefen.bulumanga.browser.ui.adapter.SearchHistoryAdapter;
import moe.telnefen.bulumanga.browser.ui.adapter.SearchResultAdapter;
import moe.telnefen.bulumanga.browser.ui.adapter.SearchResultAdapter2;
import moe.telnefen.bulumanga.browser.ui.adapter.SuggestionAdapter;
import moe.telnefen.bulumanga.browser.ui.listener.ChapterListener;
import moe.telnefen.bulumanga.browser.ui.listener.ToggleListener;

/**
 * Implementing the query, click, list-item and chapter listeners lets the search box, error
 * buttons, list rows and both result adapters call back into this one activity.
 */
public class SearchActivity extends BaseActivity implements SearchView.OnQueryTextListener,
        View.OnClickListener, AdapterView.OnItemClickListener, ChapterListener {

    /**
     * Text field inside the SearchView, looked up in setupSearchView; dispatchTouchEvent checks
     * its focus to decide whether to hide the keyboard.
     */
    private EditText searchEditText;
    private TextView onlineSuggestionText;
    /**
     * Both sit beside the other panels; showLoading shows only loadingLayout, and showNetworkError
     * swaps networkFailureLayout in inside the result frame.
     */
    private RelativeLayout networkFailureLayout, loadingLayout;
    private TextView networkFailureText;
    private Button checkNetworkButton, refreshButton;

    private LinearLayoutManager recommendLayoutManager, resultLayoutManager;

    /**
     * Created lazily by showRecommend and set back to null when a new first ranking page starts;
     * onResultClick compares adapter identity against these two fields to pick which list a
     * position indexes.
     */
    SearchResultAdapter recommendAdapter;
    SearchResultAdapter2 resultAdapter;

    /**
     * Stamped just before each search or ranking request is enqueued.
     */
    long searchStartTime = 0, rankingStartTime = 0;
    /**
     * Set from AppConfig in onCreate and before each user-started search; onTextClick may force
     * "en". It is sent as the lang query parameter and passed to both adapters.
     */
    private String language;
    long hintStartTime = 0;
    /**
     * Row position that showRecommend uses to rebind the last old row and to insert new rows after
     * it.
     */
    private int prevItemCount = 0;

    private Toolbar toolbar;
    private SearchView searchView;
    private RadioButton cancelButton;
    private LinearLayout recentSearchLayout, onlineSuggestionLayout, originTextSuggestionLayout, noResultLayout;
    private FrameLayout searchResultLayout;
    private ListView recentSearchListView;
    private View headerView;
    private View footerView;
    private ListView onlineSuggestionListView;
    private RecyclerView resultRecyclerView;
    private RecyclerView recommendRecyclerView;

    /**
     * Also decides which list reload and the footer try-again button page through: 2 pages search
     * results, 3 pages the ranking.
     */
    int searchState = 0;
    private SuggestionAdapter onlineSuggestionAdapter = null;
    private SearchHistoryAdapter recentSearchAdapter = null;


    /**
     * showNetworkError treats 400–499 as page not found; the initial -1 falls into the generic
     * connection-error branch.
     */
    int responseCode = -1;

    /**
     * Current query text, updated on every text change and on history or hint clicks; it is kept
     * unencoded because requestHints and requestSearchResults encode their own copies.
     */
    String keyword = "";
    /**
     * Replaced as a whole by parseResponse type 1 and cleared by onQueryTextChange before each new
     * hint request.
     */
    private List<Hint> hints = new ArrayList<>();
    List<SearchHistory> recentSearches = new ArrayList<>();
    List<SearchDetail> searchResults = new ArrayList<>(); // 搜索结果
    List<SearchDetail> recommendResults = new ArrayList<>(); // 搜索结果为空时推荐排行榜

    /**
     * Created on first use by scheduleSuggestionQuery; it carries the delayed message that
     * debounces hint requests.
     */
    private SearchHandler queryHandler = null;

    /**
     * Cleared when a first-page search is saved to history, so the next blank query reloads the
     * list from the database instead of showing the cached copy.
     */
    boolean historyUpToDate = true;

    /**
     * Total reported by the last search or ranking response; held-list size is compared against it
     * to decide whether another page exists.
     */
    int totalCount = 0;
    /**
     * Search id from the last search response; reportClick puts it in the click-report URL.
     */
    String searchId = "";
    /**
     * One counter shared by search and ranking paging: every new search resets it to 1, while
     * reload and try-again pre-increment it.
     */
    int page = 1;

    /**
     * Registered in onStart and unregistered in onStop, so it only listens while the activity is
     * visible.
     */
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

    /**
     * Kept separate so the API 17 layout-direction call carries its own TargetApi annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setLocaleLayoutDirection(LinearLayout linearLayout) {
        linearLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
    }

    /**
     * Only acts on a blank keyword. The cached list is pushed to an existing adapter at once, and
     * an asynchronous database reload is started when the cache is stale or empty. For example,
     * after a search clears historyUpToDate, clearing the box both shows the old list and reloads
     * it. The method is synchronized on the activity.
     */
    private synchronized void refreshRecentSearches(String keyword) {
        if (TextUtils.isEmpty(keyword.trim())) {
            if (recentSearches.size() != 0 && recentSearchAdapter != null) {
                recentSearchAdapter.setHistory(recentSearches);
            }

            if (!historyUpToDate || recentSearches.size() == 0) {
                // The callback is given the activity so it can refill recentSearches when the load
                // finishes.
                DbHelper.getInstance().loadSearchHistory(new RecentSearchesLoadCallback(this));
            }
        }
    }


    /**
     * An empty query is ignored. Only page 1 is saved to history, so loading later pages of the
     * same query adds no duplicate entries.
     */
    private void performSearch(String query, int page) {
        if (TextUtils.isEmpty(query)) {
            return;
        }

        if (page == 1) {
            DbHelper.getInstance().addSearchHistory(query);
            historyUpToDate = false;
        }

        requestSearchResults(query, page);
    }

    /**
     * Wraps the listener in ResultDispatchRunnable and posts it with runOnUiThread, so callers on
     * any thread get the dispatch run on the main thread.
     */
    void deliverResult(ToggleListener listener) {
        runOnUiThread(new ResultDispatchRunnable(this, listener));
    }

    /**
     * Blank or whitespace-only input sends nothing. Otherwise the state becomes 1 and a hint GET
     * is enqueued.
     */
    void requestHints(String keyword) {
        if (!keyword.trim().equals("")) {

            searchState = 1;

            try {
                // Encodes only this parameter copy, for example "one piece" becomes "one+piece";
                // the field keyword keeps the raw text for display.
                keyword = URLEncoder.encode(keyword, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            String url = "http://comics.example/api/search/hint?keyword=" + keyword;

            try {
                hintStartTime = System.currentTimeMillis();
                // SearchSuggestionCallback receives the activity so the reply can reach it; a
                // failure to enqueue is only printed.
                HttpClientHelper.enqueueGet(url, new SearchSuggestionCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds and enqueues the search GET for one page. Switching to state 2 here is what lets
     * showSearchResults accept the reply.
     */
    private void requestSearchResults(String query, int page) {

        searchState = 2;

        Logger.debug("result", "query: " + query);
        Logger.debug("result", "page: " + page);

        // Zero or negative pages are treated as the first page.
        if (page <= 1) {
            page = 1;
        }

        // show progress
        if (searchResults.size() != 0 && page == 1) {
            showLoading();

            // A new first page drops held results and the adapter reference, so showSearchResults
            // builds a fresh adapter with the new totalCount and keyword.
            searchResults.clear();
            if (resultAdapter != null) {
                resultAdapter = null;
            }
        } else if (page == 1) {
            showLoading();
        }

        try {
            query = URLEncoder.encode(query, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String strPage = "" + page;

        // With query "a b", page 2 and language "en", the query string ends
        // "keyword=a+b&page=2&lang=en".
        String url = String.format("%s&lang=%s",
                "http://comics.example/api/search/m?keyword=" + query + "&page=" + strPage, language);

        try {
            searchStartTime = System.currentTimeMillis();
            HttpClientHelper.enqueueGet(url, new SearchResponseCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * States 2, 3 and 4 all show the result frame; showRecommend, showNetworkError or
     * showSearchResults then choose which child inside it is visible. Any unknown type shows the
     * history panel like 0, and the loading panel is hidden in every case.
     */
    final void showState(int type) {
        switch (type) {
            case 0:
                recentSearchLayout.setVisibility(View.VISIBLE);
                onlineSuggestionLayout.setVisibility(View.GONE);
                searchResultLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                break;
            case 1:
                recentSearchLayout.setVisibility(View.GONE);
                onlineSuggestionLayout.setVisibility(View.VISIBLE);
                searchResultLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                break;
            case 2:
                recentSearchLayout.setVisibility(View.GONE);
                onlineSuggestionLayout.setVisibility(View.GONE);
                searchResultLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                break;
            case 3:
                recentSearchLayout.setVisibility(View.GONE);
                onlineSuggestionLayout.setVisibility(View.GONE);
                searchResultLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                break;
            case 4:
                recentSearchLayout.setVisibility(View.GONE);
                onlineSuggestionLayout.setVisibility(View.GONE);
                searchResultLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                break;
            default:
                recentSearchLayout.setVisibility(View.VISIBLE);
                onlineSuggestionLayout.setVisibility(View.GONE);
                searchResultLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                break;
        }
        // Runs after the visibility switch so the panel being filled is already the visible one.
        showContentForState(type);
    }

    /**
     * type matches searchState: 1 hints, 2 search results, 3 ranking. A body that fails to parse
     * is only printed, and the screen stays as it was, which may still be the loading panel.
     */
    final synchronized void parseResponse(final String responseBody, final int type) {
        switch (type) {
            case 1:
                try {
                    // The hint list is taken from the parsed wrapper's arr field.
                    hints = new com.google.gson.Gson().fromJson(responseBody, HintsList.class).arr;

                    showState(type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    SearchResult result = new com.google.gson.Gson().fromJson(responseBody, SearchResult.class);
                    totalCount = result.getTotal();
                    searchId = result.getSid();

                    // without searchResults
                    if (totalCount == 0) {
                        searchState = 3;
                        prevItemCount = 0;

                        requestRanking(1);

                        return;
                    }

                    // Recorded before the append, so it holds the count from the previous page.
                    prevItemCount = searchResults.size();

                    List<SearchDetail> arr = result.getResult();
                    // Uses the field page, not a parameter: the first page replaces held entries
                    // and later pages are appended.
                    if (page == 1) {
                        searchResults.clear();
                    }
                    searchResults.addAll(arr);

                    showState(type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    SearchResult result = new com.google.gson.Gson().fromJson(responseBody, SearchResult.class);
                    totalCount = result.getTotal();
                    // Computed before the new page is appended. With 10 items already held this is
                    // ceil(10 / 3) = 4, so showRecommend notifies from position 4, the last row.
                    prevItemCount = (int) Math.ceil((recommendResults.size() + 0.0f) / 3);
                    if (page == 1) {
                        // Page 1 replaces the list object itself; requestRanking cleared
                        // recommendAdapter beforehand when entries were held, so a new adapter is
                        // built on this list.
                        recommendResults = result.getResult();
                    } else {
                        // Later pages are appended at the end, after the rows already shown.
                        recommendResults.addAll(recommendResults.size(), result.getResult());
                    }

                    showState(type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Fills the panel that showState made visible; types outside 0–4 fill nothing.
     */
    private void showContentForState(int type) {
        switch (type) {
            case 0:
                showRecentSearches();
                break;
            case 1:
                showOnlineSuggestions();
                break;
            case 2:
                showSearchResults();
                break;
            case 3:
                showRecommend();
                break;
            case 4:
                showNetworkError();
                break;
        }
    }

    /**
     * Sends a click report built from the last searchId and the item id; the reply is handled by
     * ReportClickCallback, and the caller does not wait for it.
     */
    private void reportClick(int id) {
        String strId = "" + id;
        String url = "http://comics.example/api/search/like/" + searchId + "//" + strId;

        try {
            HttpClientHelper.enqueueGet(url, new ReportClickCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors requestRanking's search counterpart: it clamps the page, clears held ranking entries
     * and the adapter on a new first page, shows the spinner only for page 1 and enqueues the GET.
     */
    public void requestRanking(int page) {
        searchState = 3;

        if (page <= 1) {
            page = 1;
        }

        if (recommendResults.size() != 0 && page == 1) {
            showLoading();

            recommendResults.clear();
            if (recommendAdapter != null) {
                recommendAdapter = null;
            }
        } else if (page == 1) {
            showLoading();
        }

        String strPage = "" + page;

        // With page 2 and language "en" the path ends "ranking/2?lang=en".
        String url = String.format("%s?lang=%s", "http://comics.example/api/list/m/ranking/" + strPage, language);

        try {
            rankingStartTime = System.currentTimeMillis();
            HttpClientHelper.enqueueGet(url, new SearchRecommendCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides every other panel so only the spinner shows; the next showState call hides it again.
     */
    private void showLoading() {
        recentSearchLayout.setVisibility(View.GONE);
        onlineSuggestionLayout.setVisibility(View.GONE);
        searchResultLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the no-result layout that holds the ranking list and hides the result list and error
     * layout. The adapter is built once per first page with the totalCount and keyword current at
     * that moment.
     */
    private void showRecommend() {
        noResultLayout.setVisibility(View.VISIBLE);
        resultRecyclerView.setVisibility(View.GONE);
        networkFailureLayout.setVisibility(View.GONE);

        if (recommendAdapter == null) {
            recommendAdapter = new SearchResultAdapter(getApplicationContext(), this.recommendResults,
                    recommendRecyclerView, totalCount, keyword, language);
            recommendAdapter.setItemClickListener(this);
            recommendRecyclerView.setAdapter(recommendAdapter);
        }

        if (searchState == 3) {
            // The last row held before (position prevItemCount) may have been partly filled, so it
            // is rebound; the new rows are inserted after it, before the footer.
            recommendAdapter.notifyItemChanged(prevItemCount);
            // Entries are laid out three per row. Going from 10 to 20 entries gives ceil(20 / 3) =
            // 7 rows, so 7 − 4 = 3 rows are inserted starting at position 5.
            recommendAdapter.notifyItemRangeInserted(prevItemCount + 1,
                    (int) Math.ceil(recommendResults.size() / 3f) - prevItemCount);
            // Load-more stays on while fewer entries are held than the server total, for example
            // 20 of 57.
            recommendAdapter.setLoadMoreState(recommendResults.size() < totalCount, true);
        }
    }

    /**
     * Chooses among three messages: no connection, a 4xx reply, or any other failure. onClick
     * later compares button labels against these strings, so the label set here decides what each
     * button does; in the generic-error branch the two buttons' labels are swapped compared with
     * the offline branch.
     */
    private void showNetworkError() {
        noResultLayout.setVisibility(View.GONE);
        resultRecyclerView.setVisibility(View.GONE);
        networkFailureLayout.setVisibility(View.VISIBLE);

        if (!NetworkUtils.isNetworkConnected(this)) {
            networkFailureText.setText(NetworkUtils.getResourceString(this, R.string.search_failure_network_not_connected));
            checkNetworkButton.setText(NetworkUtils.getResourceString(this, R.string.search_failure_check_network));

            refreshButton.setVisibility(View.VISIBLE);
            refreshButton.setText(NetworkUtils.getResourceString(this, R.string.search_failure_refresh));
        } else {
            if (responseCode >= 400 && responseCode < 500) {
                networkFailureText.setText(NetworkUtils.getResourceString(this, R.string.search_failure_page_not_found));
                checkNetworkButton.setText(NetworkUtils.getResourceString(this, R.string.search_failure_back_to_home_page));

                refreshButton.setVisibility(View.GONE);
            } else {
                networkFailureText.setText(NetworkUtils.getResourceString(this, R.string.search_failure_connection_error));
                checkNetworkButton.setText(NetworkUtils.getResourceString(this, R.string.search_failure_refresh));

                refreshButton.setVisibility(View.VISIBLE);
                refreshButton.setText(NetworkUtils.getResourceString(this, R.string.search_failure_check_network));
            }
        }
    }

    /**
     * Does nothing when no results are held. A single notifyDataSetChanged rebinds every row,
     * because an appended page may change rows anywhere, including the footer.
     */
    private void showSearchResults() {
        if (searchResults.size() != 0) {
            if (resultAdapter == null) {
                resultAdapter = new SearchResultAdapter2(this, searchResults,
                        resultRecyclerView, totalCount, keyword, language);
                resultAdapter.setListener(this);
                resultRecyclerView.setAdapter(resultAdapter);
            }

            // Only acts while still in state 2, so a late reply after the user has moved to
            // another state does not take over the screen.
            if (searchState == 2) {
                resultAdapter.notifyDataSetChanged();
                resultAdapter.setLoadMoreState(searchResults.size() < totalCount, true);

                resultRecyclerView.setVisibility(View.VISIBLE);
                networkFailureLayout.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);

                resultRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
        }
    }

    /**
     * Builds a new adapter on each call, and only while still in state 1, so hints that arrive
     * after the box was cleared are not shown.
     */
    private void showOnlineSuggestions() {
        if (hints.size() != 0 && searchState == 1) {
            onlineSuggestionAdapter = new SuggestionAdapter(this, hints, keyword);
            onlineSuggestionListView.setAdapter(onlineSuggestionAdapter);

            onlineSuggestionListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            onlineSuggestionListView.setOnItemClickListener(this);

            onlineSuggestionAdapter.setHints(hints);
        }
    }

    /**
     * Detaching the adapter first lets the header and footer be added before a new adapter is
     * attached, which ListView requires on older platform versions.
     */
    private void showRecentSearches() {
        if (recentSearches.size() != 0) {

            if (!historyUpToDate) {
                refreshRecentSearches(keyword);
            }

            recentSearchListView.setAdapter(null);

            // The count checks ensure the header and footer are each added at most once across
            // repeated calls.
            if (recentSearchListView.getHeaderViewsCount() < 1) {
                headerView = LayoutInflater.from(this).inflate(R.layout.item_recent_history_header_view,
                        recentSearchListView, false);
                // Added as not selectable; onItemClick still sees it as index -1.
                recentSearchListView.addHeaderView(headerView, null, false);
            }

            if (recentSearchListView.getFooterViewsCount() < 1) {
                footerView = LayoutInflater.from(this).inflate(R.layout.item_recent_history_footer_view,
                        recentSearchListView, false);
                recentSearchListView.addFooterView(footerView);
            }

            // Builds the adapter only if the box is still blank, because the history load may
            // finish after the user has started typing.
            if (searchState == 0) {
                recentSearchAdapter = new SearchHistoryAdapter(this, recentSearches);
                recentSearchListView.setAdapter(recentSearchAdapter);

                recentSearchListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                recentSearchListView.setOnItemClickListener(this);

                recentSearchAdapter.setHistory(recentSearches);
            }
        }
    }

    /**
     * Expands the SearchView at once, connects it to the searchable configuration, then restyles
     * its internal plate, text field, icons and edit frame by their framework view ids.
     */
    private void setupSearchView() {
        searchView = (SearchView) findViewById(R.id.search_view);

        searchView.setIconifiedByDefault(false);
        searchView.setIconified(false);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        // set listener
        searchView.setOnQueryTextListener(this);

        //searchPlate
        View viewSearchPlate = searchView.findViewById(R.id.search_plate);
        // Color 0 is fully transparent, which removes the plate's underline background.
        viewSearchPlate.setBackgroundColor(0);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        searchEditText = (EditText) viewSearchPlate.findViewById(R.id.search_src_text);
        // set max input length
        InputFilter[] filters = {new InputFilter.LengthFilter(60)};
        searchEditText.setFilters(filters);

        params.weight = 1;
        params.gravity = Gravity.CENTER_VERTICAL;
        searchEditText.setLayoutParams(params);
        searchEditText.setPadding(DensityUtils.dpToPx(SearchActivity.this, 8), 0, 0, 0);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // The Context form of setTextAppearance is applied only up to API 23.
        if (Build.VERSION.SDK_INT <= 23) {
            searchEditText.setTextAppearance(SearchActivity.this, R.style.light_text);
        }
        searchEditText.setHintTextColor(Color.rgb(0x91, 0xa7, 0xff));

        // set cursor color
        try {
            // Sets the private cursor-drawable field by reflection; if the field is missing or
            // access fails, the exception is printed and the default cursor stays.
            java.lang.reflect.Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");

            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchEditText, R.drawable.custom_cursor_color);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Focuses the field and forces the soft keyboard open so typing can start immediately.
        searchEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        // searchMagIcon
        LinearLayout.LayoutParams paramsLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        View viewSearchMagIcon = searchView.findViewById(R.id.search_mag_icon);
        paramsLayout.gravity = Gravity.CENTER_VERTICAL;
        viewSearchMagIcon.setPadding(DensityUtils.dpToPx(this, 4), 0, 0, 0);
        viewSearchMagIcon.setLayoutParams(paramsLayout);

        // searchCloseBtn
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

        View viewCloseBtn = searchView.findViewById(R.id.search_close_btn);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        viewCloseBtn.setLayoutParams(layoutParams);

        // set edit frame params
        LinearLayout.LayoutParams paramsEdit = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout editLayout = (LinearLayout) searchView.findViewById(R.id.search_edit_frame);
        paramsEdit.leftMargin = DensityUtils.dpToPx(this, 8);
        paramsEdit.rightMargin = 0;
        paramsEdit.weight = 1;
        paramsEdit.gravity = Gravity.CENTER_VERTICAL;
        setLocaleLayoutDirection(editLayout);
        editLayout.setOrientation(LinearLayout.HORIZONTAL);
        editLayout.setLayoutParams(paramsEdit);
    }

    /**
     * Debounce: each call removes whatever is pending and posts message 0 after 300 ms, so typing
     * "abc" quickly produces a single message 300 ms after the "c".
     */
    private void scheduleSuggestionQuery() {
        if (queryHandler == null) {
            queryHandler = new SearchHandler(this);
        }

        cancelScheduledQuery();

        queryHandler.sendEmptyMessageDelayed(0, 300);
    }

    private void cancelScheduledQuery() {
        if (queryHandler != null) {
            // A null token removes every pending message and runnable on this handler.
            queryHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Shows the search-for-the-typed-text row with the keyword filled into the template; the row
     * is hidden while the query is blank.
     */
    private void updateSearchInputText() {
        if (keyword.trim().equals("")) { // query text is empty
            originTextSuggestionLayout.setVisibility(View.GONE);
        } else {
            originTextSuggestionLayout.setVisibility(View.VISIBLE);
            String strSearch = getResources().getString(R.string.search_input_text, keyword);
            onlineSuggestionText.setText(strSearch);
        }
    }

    /**
     * The position is checked against whichever list the calling adapter displays; -1 marks an
     * unknown adapter or an out-of-range row, and then nothing happens. The long id is cast to int
     * before it is reported and passed to DetailActivity.
     */
    @Override
    public void onResultClick(int position, RecyclerView.Adapter<?> adapter) {
        int id = -1;
        if (adapter == recommendAdapter) {
            if (recommendResults.size() == 0 || position < 0 || position >= recommendResults.size()) {
                return;
            }

            id = (int) recommendResults.get(position).getId();
        } else if (adapter == resultAdapter) {
            if (searchResults.size() == 0 || position < 0 || position >= searchResults.size()) {
                return;
            }

            id = (int) searchResults.get(position).getId();
        }

        if (id != -1) {
            reportClick(id);

            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("mangaId", id);
            startActivity(intent);
        }

    }

    /**
     * A touch-down below the toolbar while the field has focus drops focus and hides the keyboard.
     * With a visible-frame top of 72 and a toolbar bottom of 168, any touch with y greater than
     * 240 qualifies. The event is passed on in every case.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (searchEditText.isFocused()) {
                    Rect outRect = new Rect();
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
                    int distanceY = toolbar.getBottom();

                    if (outRect.top + distanceY < event.getY()) {
                        searchView.clearFocus();

                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                }

                break;
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * The keyboard is hidden after finishing so it does not stay open over the previous screen.
     */
    @Override
    public void finish() {
        super.finish();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Pages whichever list matches the state. When held entries equal the total, load-more is
     * switched off; otherwise a loading footer is shown and the next page is requested with a
     * pre-incremented page. Other states do nothing.
     */
    @Override
    public void reload() {
        switch (searchState) {
            case 2:
                if (searchResults.size() == totalCount) {
                    if (resultAdapter != null) {
                        resultAdapter.setLoadMoreState(false, true);
                    }
                } else {
                    if (resultAdapter != null) {
                        resultAdapter.showLoadingFooter();
                    }
                    performSearch(keyword, ++page);
                }
                break;
            case 3:
                if (recommendResults.size() == totalCount) {
                    if (recommendAdapter != null) {
                        recommendAdapter.setLoadMoreState(false, true);
                    }
                } else {
                    if (recommendAdapter != null) {
                        recommendAdapter.showLoadingFooter();
                    }
                    requestRanking(++page);
                }
                break;
        }
    }

    /**
     * The action is chosen by the button's label text, not by its id, because showNetworkError
     * relabels the buttons. Refresh restarts the current keyword at page 1.
     */
    @Override
    public void onClick(View view) {
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            if (text.equals(NetworkUtils.getResourceString(getApplicationContext(), R.string.search_failure_check_network))) {
                openNetworkSettings();
            } else if (text.equals(NetworkUtils.getResourceString(this, R.string.search_failure_refresh))) {
                page = 1;
                performSearch(keyword, page);
            } else if (text.equals(NetworkUtils.getResourceString(this, R.string.search_failure_back_to_home_page))) {
                finish();
            }
        }
    }

    /**
     * Views are bound before showState(searchState) because showState touches each panel; with the
     * initial state 0 this shows the history panel, and refreshRecentSearches starts its load. The
     * language is read last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        cancelButton = (RadioButton) findViewById(R.id.rb_cancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));

        toolbar = (Toolbar) findViewById(R.id.toolbar_result);
        if (toolbar != null) {
            toolbar.setContentInsetsAbsolute(0, 0);
        }

        recentSearchLayout = (LinearLayout) findViewById(R.id.ll_recent_search);
        onlineSuggestionLayout = (LinearLayout) findViewById(R.id.ll_online_suggestion);
        originTextSuggestionLayout = (LinearLayout) findViewById(R.id.origin_search_text_suggestion);
        noResultLayout = (LinearLayout) findViewById(R.id.ll_without_search_result);

        onlineSuggestionText = (TextView) findViewById(R.id.tv_online_suggestion);

        searchResultLayout = (FrameLayout) findViewById(R.id.rl_search_result);

        recentSearchListView = (ListView) findViewById(R.id.lv_recent_search);
        onlineSuggestionListView = (ListView) findViewById(R.id.lv_online_suggestion);
        resultRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_search_result);
        recommendRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_search_result_recommend);

        recommendLayoutManager = new LinearLayoutManager(this);
        resultLayoutManager = new LinearLayoutManager(this);
        recommendLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resultLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resultRecyclerView.setLayoutManager(resultLayoutManager);
        recommendRecyclerView.setLayoutManager(recommendLayoutManager);

        loadingLayout = (RelativeLayout) findViewById(R.id.rl_search_loading);
        networkFailureLayout = (RelativeLayout) findViewById(R.id.rl_network_failure);
        networkFailureText = (TextView) findViewById(R.id.tv_network_failure);
        checkNetworkButton = (Button) findViewById(R.id.btn_network_failure_check_network);
        refreshButton = (Button) findViewById(R.id.btn_network_failure_refresh);
        checkNetworkButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);

        showState(searchState);

        refreshRecentSearches(keyword);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        setupSearchView();

        language = AppConfig.getLanguage();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracting the header count makes index 0 the first data row; the suggestion list has
        // no header, so there the index equals the position.
        int index = position - ((ListView) parent).getHeaderViewsCount();
        // 列表中提示 item 点击
        if (parent == onlineSuggestionListView) {
            Logger.debug("onItemClick", "lvOnlineSuggestion");
            if (hints.size() != 0) {
                keyword = hints.get(index).getName();
                page = 1;
                language = AppConfig.getLanguage();
                performSearch(keyword, page);
                // The query listener is detached while the text is set, so onQueryTextChange does
                // not fire and put the screen back into suggestion mode; it is reattached right
                // after.
                searchView.setOnQueryTextListener(null);
                searchView.setQuery(hints.get(index).getName(), false);
                searchView.setOnQueryTextListener(this);
                searchView.clearFocus();
            }
            // 搜索历史 item 点击
        } else if (parent == recentSearchListView) {
            Logger.debug("onItemClick", "lvRecentSearch");
            // Index -1 is the history header row.
            if (index == -1) {
                Logger.debug("onItemClick", "head position");
            } else if (index == recentSearches.size()) {
                DbHelper.getInstance().clearSearchHistory();
                recentSearches.clear();
                recentSearchListView.removeHeaderView(headerView);
                recentSearchListView.removeFooterView(footerView);
                if (recentSearchAdapter != null) {
                    recentSearchAdapter.setHistory(recentSearches);
                }
            } else if (recentSearches.size() != 0) {
                keyword = recentSearches.get(index).getSearchText();
                page = 1;
                language = AppConfig.getLanguage();
                performSearch(keyword, page);
                searchView.setOnQueryTextListener(null);
                searchView.setQuery(recentSearches.get(index).getSearchText(), false);
                searchView.setOnQueryTextListener(this);
                searchView.clearFocus();
            }
        }
    }

    /**
     * A blank query returns to state 0, cancels any pending hint request and loads history if none
     * is cached; any other text switches to state 1. Old hints are cleared before a new request is
     * scheduled so stale suggestions vanish.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        Logger.info("SearchableActivity", "onQueryTextChange");
        keyword = newText;
        if (TextUtils.isEmpty(keyword.trim())) {
            searchState = 0;
            cancelScheduledQuery();

            if (recentSearches.size() == 0) {
                refreshRecentSearches(keyword);
            }
        } else {// 不为空
            // show recent search history list or online suggestion list
            searchState = 1;
            updateSearchInputText();
        }

        showState(searchState);

        // 搜索关键字不为空时，搜索在线匹配词
        if (searchState != 0) {
            if (hints.size() != 0) {
                hints.clear();
                if (onlineSuggestionAdapter != null) {
                    onlineSuggestionAdapter.setHints(hints);
                }
            }

            scheduleSuggestionQuery();
        }

        // Returning false lets the SearchView also perform its own default handling.
        return false;
    }

    /**
     * Every submit restarts at page 1 with the current app language; returning false leaves the
     * SearchView's default submit action in place.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        Logger.info("SearchableActivity", "onQueryTextSubmit");
        language = AppConfig.getLanguage();
        page = 1;
        performSearch(query, page);

        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Listens for connectivity-change broadcasts while the activity is started.
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        this.registerReceiver(connectivityReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
    }

    /**
     * Handles taps on adapter footer and button views. Footer 4 only opens network settings;
     * footer 2 either opens settings or, on try-again, requests the next page of the list matching
     * the state. The search-in-English button restarts the current keyword at page 1 with language
     * "en", which returns the screen to search results.
     */
    @Override
    public void onTextClick(View view) {
        TextView textView;
        String text;
        switch (view.getId()) {
            case R.id.tv_search_list_footer_4:
                if (view instanceof TextView) {
                    textView = ((TextView) view);
                    text = textView.getText().toString();
                    if (text.equals(getResources().getString(R.string.search_footer_check_network))) {
                        openNetworkSettings();
                    }
                }
                break;
            case R.id.tv_search_list_footer_2:
                if (view instanceof TextView) {
                    textView = ((TextView) view);
                    text = textView.getText().toString();
                    if (text.equals(getResources().getString(R.string.search_footer_check_network))) {
                        openNetworkSettings();
                    } else if (text.equals(getResources().getString(R.string.search_footer_try_again))) {
                        switch (searchState) {
                            case 2:
                                if (resultAdapter != null) {
                                    resultAdapter.showLoadingFooter();
                                }
                                performSearch(keyword, ++page);
                                break;
                            case 3:
                                if (recommendAdapter != null) {
                                    recommendAdapter.showLoadingFooter();
                                }
                                requestRanking(++page);
                                break;
                        }
                    }
                }
                break;
            case R.id.ll_recommend_btn_search_in_english:
                switch (searchState) {
                    case 2:
                    case 3:
                        showLoading();
                        page = 1;
                        language = "en";
                        performSearch(keyword, page);
                        break;
                }
                break;
        }
    }

    /**
     * Public and taking a View, which is the form a layout onClick handler uses; it searches the
     * raw keyword from page 1 in the app language.
     */
    public void searchByOriginQueryText(View view) {
        Logger.info("onClick", "searchByOriginQueryText");
        page = 1;
        language = AppConfig.getLanguage();
        performSearch(keyword, page);
    }
}
