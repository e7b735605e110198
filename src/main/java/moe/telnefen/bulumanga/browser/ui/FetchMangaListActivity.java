/*
 * Shows a paged manga list fetched from the server: a category, the ranking or the latest updates,
 * chosen by the intent's type extra. onCreate sets up the toolbar and list, builds the Retrofit
 * request for page one and enqueues it with a MangaListCallback tied to this activity. onLoadMore
 * appends a null entry and enqueues a category request with the same callback. The refresh button
 * re-enqueues a clone of the last call. The field call holds the latest request so that finish()
 * can cancel it.
 */
package moe.telnefen.bulumanga.browser.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moe.telnefen.bulumanga.browser.AppConfig;
import moe.telnefen.bulumanga.browser.R;
import moe.telnefen.bulumanga.browser.db.bean.Manga;
import moe.telnefen.bulumanga.browser.net.RetrofitHelper;
import moe.telnefen.bulumanga.browser.network.Logger;
import moe.telnefen.bulumanga.browser.network.NetworkUtils;
import moe.telnefen.bulumanga.browser.ui.adapter.LoadMoreListener;
import moe.telnefen.bulumanga.browser.ui.adapter.MangaListAdapter;
import moe.telnefen.bulumanga.browser.ui.other.DividerDecoration;

import retrofit2.Call;
import retrofit2.Callback;

public class FetchMangaListActivity extends BaseActivity implements View.OnClickListener, LoadMoreListener {

    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recycler_list)
    RecyclerView recyclerList;
    @Bind(R.id.loading)
    ProgressBar loading;
    @Bind(R.id.tv_network_failure)
    TextView tvNetworkFailure;
    @Bind(R.id.btn_network_failure_check_network)
    Button btnNetworkFailureCheckNetwork;
    @Bind(R.id.btn_network_failure_refresh)
    Button btnNetworkFailureRefresh;
    @Bind(R.id.rl_network_failure)
    RelativeLayout rlNetworkFailure;

    int type;
    String title;

    /**
     * The same list instance is handed to the adapter, so entries added here appear once the
     * adapter is notified.
     */
    List<Manga> mangas = new ArrayList<>();
    MangaListAdapter adapter;

    /**
     * page starts at 1 and is appended to categoryHref to form each request path. onLoadMore
     * compares totalCount with the list size.
     */
    int totalCount, page = 1;
    private String categoryHref;

    private String listType;

    private Call<JsonObject> call;
    /**
     * One callback instance serves the first request, every load-more request and every retry.
     */
    private Callback<JsonObject> callback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manga_list);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_nor);
        setupRecyclerView();

        categoryHref = getIntent().getStringExtra("href");

        // Without a type extra the screen is treated as a category list (3). For ranking (0) and
        // latest (1), categoryHref is overwritten with a fixed path, because onLoadMore builds its
        // request from categoryHref whatever the type.
        type = getIntent().getIntExtra("type", 3);
        switch (type) {
            case 3:
                title = getIntent().getStringExtra("title");
                if (!TextUtils.isEmpty(title)) {
                    tvToolbarTitle.setText(title);
                }
                Logger.debug("FetchMangaListActivity", "href" + categoryHref);
                // With href "/a" and page 1 the request path is "/a/1", sent together with the
                // language from AppConfig.
                call = RetrofitHelper.getRetrofit().create(RetrofitHelper.Api.class)
                        .getCategoryMangaList(categoryHref + "/" + page, AppConfig.getLanguage());
                break;
            case 0:
                tvToolbarTitle.setText(getString(R.string.feature_entry_rank));
                categoryHref = "/bulu/list/m/ranking";
                call = RetrofitHelper.getRetrofit().create(RetrofitHelper.Api.class)
                        .getRank(page, AppConfig.getLanguage());
                listType = "rank";
                break;
            case 1:
                tvToolbarTitle.setText(getString(R.string.feature_entry_update));
                categoryHref = "/bulu/list/m/latest";
                call = RetrofitHelper.getRetrofit().create(RetrofitHelper.Api.class)
                        .getLatest(page, AppConfig.getLanguage());
                listType = "update";
                break;
            default:
                break;
        }
        callback = new MangaListCallback(this);
        // enqueue returns at once, and the result reaches the callback later.
        call.enqueue(callback);
    }

    /**
     * Hides the failure panel at start, makes this activity handle both failure buttons, and gives
     * the adapter the list and this activity as its LoadMoreListener.
     */
    private void setupRecyclerView() {
        rlNetworkFailure.setVisibility(View.GONE);
        btnNetworkFailureRefresh.setOnClickListener(this);
        btnNetworkFailureCheckNetwork.setOnClickListener(this);

        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        recyclerList.addItemDecoration(new DividerDecoration(this));
        adapter = new MangaListAdapter(recyclerList, mangas, this);
        recyclerList.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow logs a "back" event with Umeng analytics, then finishes, which cancels
        // the pending request. Every item is reported as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                Map<String, String> map = new HashMap<>();
                map.put("back_button", "back");
                com.umeng.analytics.MobclickAgent.onEvent(this, "back", map);
                finish();
                break;
        }
        return true;
    }

    /**
     * Hides the progress bar, shows the failure panel and picks its message by connectivity: the
     * not-connected text when offline, the connection-error text otherwise. The null checks skip
     * views that are not bound.
     */
    final void showNetworkFailure() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        if (rlNetworkFailure != null) {
            rlNetworkFailure.setVisibility(View.VISIBLE);
            if (!NetworkUtils.isNetworkConnected(this)) {
                tvNetworkFailure.setText(NetworkUtils.getResourceString(this, R.string.search_failure_network_not_connected));
            } else {
                tvNetworkFailure.setText(NetworkUtils.getResourceString(this, R.string.search_failure_connection_error));
            }
        }
    }

    private void hideNetworkFailure() {
        if (rlNetworkFailure != null) {
            rlNetworkFailure.setVisibility(View.GONE);
        }
    }

    /**
     * showLoading and hideLoading both hide the failure panel. They differ only in whether the
     * progress bar is shown.
     */
    private void showLoading() {
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        }
        if (rlNetworkFailure != null) {
            rlNetworkFailure.setVisibility(View.GONE);
        }
    }

    final void hideLoading() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        if (rlNetworkFailure != null) {
            rlNetworkFailure.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        // Cancels the latest request before finishing. The null check covers the case where no
        // request was ever built.
        if (call != null) {
            call.cancel();
        }
        super.finish();
    }

    @Override
    public void onLoadMore() {
        // Loads more only while fewer items are shown than totalCount. With totalCount 45 and 40
        // items, it appends a null entry at position 40 and requests categoryHref/page. With 45
        // items it calls setLoading(false) on the adapter instead.
        if (mangas.size() < totalCount) {
            mangas.add(null);
            adapter.notifyItemInserted(mangas.size() - 1);

            call = RetrofitHelper.getRetrofit().create(RetrofitHelper.Api.class).getCategoryMangaList(
                    categoryHref + "/" + page, AppConfig.getLanguage());

            call.enqueue(callback);
        } else {
            adapter.setLoading(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_network_failure_refresh:
                hideNetworkFailure();
                // A Retrofit Call can be executed only once, so a retry enqueues a clone of the
                // last call with the same request, kept so that finish() cancels it.
                call = call.clone();
                call.enqueue(callback);
                showLoading();
                break;
            case R.id.btn_network_failure_check_network:
                openNetworkSettings();
                break;
            default:
                break;
        }
    }
}
