/*
 * Lists manga categories in a three-column grid, loaded from a cache file first and then from the
 * server. onCreate binds views, wires the adapter in initViews and builds one Retrofit call plus a
 * CategoryCallback that holds this activity. It then shows any cached categories and enqueues the
 * call. showCategories and showNetworkFailure are package-visible and switch between the loading
 * spinner, the failure panel and the list. The call field is shared: the refresh button replaces
 * it with a clone, and finish cancels whichever call is current.
 */
package moe.telnefen.bulumanga.browser.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moe.telnefen.bulumanga.browser.AppConfig;
import moe.telnefen.bulumanga.browser.R;
import moe.telnefen.bulumanga.browser.db.bean.Category;
import moe.telnefen.bulumanga.browser.network.NetworkUtils;
import moe.telnefen.bulumanga.browser.net.JsonHelper;
import moe.telnefen.bulumanga.browser.net.RetrofitHelper;
import moe.telnefen.bulumanga.browser.ui.adapter.CategoryAdapter;
import moe.telnefen.bulumanga.browser.ui.other.UniformSpacingDecoration;

import retrofit2.Call;
import retrofit2.Callback;

public class CategoryActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.btn_network_failure_check_network)
    Button btnNetworkFailureCheckNetwork;
    @Bind(R.id.btn_network_failure_refresh)
    Button btnNetworkFailureRefresh;
    @Bind(R.id.loading)
    ProgressBar loading;
    @Bind(R.id.recycler_list)
    RecyclerView recyclerList;
    @Bind(R.id.rl_network_failure)
    RelativeLayout rlNetworkFailure;
    @Bind(R.id.tv_network_failure)
    TextView tvNetworkFailure;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    private CategoryAdapter adapter;
    private Call<JsonObject> call;
    private Callback<JsonObject> callback;

    /**
     * The adapter is given this very list, so it is only cleared and refilled, never reassigned; a
     * new list would leave the grid showing the old one.
     */
    List<Category> categories = new ArrayList<>();

    /**
     * To show categories on the screen.
     *
     * @param jObject json object containing categories
     */
    final void showCategories(JsonObject jObject) {
        // The spinner and failure panel are hidden before parsing, so they go away even when no
        // categories come back.
        hideLoading();

        List<Category> categories = JsonHelper.parseCategories(jObject);
        // A null or empty parse keeps the current list, so cached categories stay on screen if the
        // server returns nothing usable.
        if (categories != null && !categories.isEmpty()) {
            this.categories.clear();
            this.categories.addAll(categories);
            adapter.notifyDataSetChanged();
        }
    }

    private void initViews() {
        hideNetworkFailure();

        btnNetworkFailureCheckNetwork.setOnClickListener(this);
        btnNetworkFailureRefresh.setOnClickListener(this);

        // Must run after ButterKnife.bind and before any showCategories call, since both the
        // adapter and the bound views are used there.
        adapter = new CategoryAdapter(this, categories);
        recyclerList.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerList.addItemDecoration(new UniformSpacingDecoration(this));
        recyclerList.setAdapter(adapter);
    }

    /**
     * To show a list of network failure hints, including refresh and check network option.
     */
    final void showNetworkFailure() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        if (rlNetworkFailure != null) {
            rlNetworkFailure.setVisibility(View.VISIBLE);
            // The message depends on connectivity at the moment of failure: no connection gives
            // the not-connected text, otherwise the generic connection error is shown.
            if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
                tvNetworkFailure.setText(NetworkUtils.getResourceString(this,
                        R.string.search_failure_network_not_connected));
            } else {
                tvNetworkFailure.setText(NetworkUtils.getResourceString(this,
                        R.string.search_failure_connection_error));
            }
        }
    }

    /**
     * To hide the network failure hints.
     */
    private void hideNetworkFailure() {
        if (rlNetworkFailure != null) {
            rlNetworkFailure.setVisibility(View.GONE);
        }
    }

    private void showLoading() {
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        }
        if (rlNetworkFailure != null) {
            rlNetworkFailure.setVisibility(View.GONE);
        }
    }

    /**
     * To hide the loading circle.
     */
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
        // Stops the pending request, whether the original or a refresh clone, before the activity
        // closes.
        if (call != null) {
            call.cancel();
        }
        super.finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // click a node for network configurations
            case R.id.btn_network_failure_check_network:
                openNetworkSettings();
                break;

            // click for network failure refresh
            case R.id.btn_network_failure_refresh:
                hideNetworkFailure();
                // A Retrofit Call can be executed only once, so refresh enqueues a clone with the
                // same callback, kept so that finish() cancels it.
                call = call.clone();
                call.enqueue(callback);
                showLoading();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind needs the content view set first, and the toolbar setup and initViews
        // need the fields it binds.
        this.setContentView(R.layout.activity_category);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_nor);
        tvToolbarTitle.setText(getString(R.string.title_activity_category));

        // initialize UI components
        initViews();

        // load category data from server
        call = RetrofitHelper.getRetrofit()
                .create(RetrofitHelper.Api.class)
                .getCategories("h", AppConfig.getLanguage());
        // Kept in a field so the refresh button can enqueue a clone with the same callback.
        callback = new CategoryCallback(this);

        // read categories cache file
        try {
            // Any exception while reading or parsing the cache, such as a missing file or text
            // that is not a JSON object, skips showing it. The call is enqueued on both paths, so
            // the server is asked either way.
            JsonParser jsParser = new JsonParser();
            String cache = JsonHelper.readCacheFile("category");
            showCategories(jsParser.parse(cache).getAsJsonObject());
            call.enqueue(callback);
        } catch (Exception ignored) {
            call.enqueue(callback);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Map<String, String> eventValues;
        // Only the toolbar home button is handled: it records a back event with the key
        // back_button, then closes the activity. True is returned for every item, so none is
        // passed on to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                // collect data for back button from the toolbar
                eventValues = new HashMap<>();
                eventValues.put("back_button", "back");
                com.umeng.analytics.MobclickAgent.onEvent(this,
                        "back",
                        eventValues);
                finish();
                break;
        }
        return true;
    }

}
