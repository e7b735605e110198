/*
 * Home page fragment that requests the feature entries for the configured language once its view
 * is built and fills the shared list through JsonHelper.parseEntries. It switches among three
 * views: the list, a loading circle and a failure panel. onCreateView starts the request,
 * onResponse or onFailure ends it, and the refresh button sends a clone. onDestroyView cancels
 * whatever is still in flight. The views and adapter exist only between onCreateView and
 * onDestroyView, and Retrofit on Android delivers both callbacks on the main thread.
 */
package moe.telnefen.bulumanga.browser.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

import moe.telnefen.bulumanga.browser.AppConfig;
import moe.telnefen.bulumanga.browser.R;
import moe.telnefen.bulumanga.browser.db.bean.Entry;
import moe.telnefen.bulumanga.browser.net.JsonHelper;
import moe.telnefen.bulumanga.browser.net.RetrofitHelper;
import moe.telnefen.bulumanga.browser.network.NetworkUtils;
import moe.telnefen.bulumanga.browser.ui.adapter.HomeEntryAdapter;
import moe.telnefen.bulumanga.browser.ui.other.BottomSpacingDecoration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home page: the feature entries of the API language, with the loading and network failure
 * views of the other screens.
 */
public class MainFeatureFragment extends BaseFragment implements View.OnClickListener, Callback<JsonArray> {

    /**
     * These view fields are assigned in onCreateView and stay null before it runs.
     */
    RecyclerView recyclerList;
    ProgressBar loading;
    RelativeLayout rlNetworkFailure;
    TextView tvNetworkFailure;
    Button btnNetworkFailureCheckNetwork;
    Button btnNetworkFailureRefresh;

    /**
     * The adapter holds this same list, so it is cleared and refilled in place.
     */
    List<Entry> entries = new ArrayList<>();
    /**
     * Built in onCreateView around entries. onDestroyView calls clearCallbacks on it, so it must
     * exist by then.
     */
    private HomeEntryAdapter adapter;
    /**
     * The request most recently sent. Each refresh replaces it with a clone, so cancel in
     * onDestroyView always reaches the current one.
     */
    private Call<JsonArray> call;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_feature, container, false);
        recyclerList = (RecyclerView) view.findViewById(R.id.recycler_list);
        loading = (ProgressBar) view.findViewById(R.id.loading);
        rlNetworkFailure = (RelativeLayout) view.findViewById(R.id.rl_network_failure);
        tvNetworkFailure = (TextView) view.findViewById(R.id.tv_network_failure);
        btnNetworkFailureCheckNetwork = (Button) view.findViewById(R.id.btn_network_failure_check_network);
        btnNetworkFailureRefresh = (Button) view.findViewById(R.id.btn_network_failure_refresh);

        btnNetworkFailureCheckNetwork.setOnClickListener(this);
        btnNetworkFailureRefresh.setOnClickListener(this);

        adapter = new HomeEntryAdapter(getActivity(), entries);
        recyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerList.addItemDecoration(new BottomSpacingDecoration(getActivity(), 8));
        recyclerList.setAdapter(adapter);

        // load the feature entries from server
        call = RetrofitHelper.getRetrofit()
                .create(RetrofitHelper.Api.class)
                .getFeature(AppConfig.getLanguage());
        // enqueue returns at once and the request runs off the main thread. The showLoading that
        // follows is what the user sees until a callback hides it.
        call.enqueue(this);
        showLoading();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops the request in flight and the banner auto-scroll posts.
        if (call != null) {
            call.cancel();
        }
        adapter.clearCallbacks();
        super.onDestroyView();
    }

    @Override
    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
        // Any HTTP answer hides the loading circle. Only a successful one with a body changes the
        // list, so an error status leaves the current entries on screen.
        hideLoading();
        if (response.isSuccessful() && response.body() != null) {
            // Parsed into a local first, so the shown list is emptied only once the new entries
            // exist.
            List<Entry> entries = JsonHelper.parseEntries(response.body());
            this.entries.clear();
            this.entries.addAll(entries);
            // A full-list notify, since the new entries may differ from the old ones in both count
            // and content.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Call<JsonArray> call, Throwable t) {
        // A request cancelled by onDestroyView is not a failure to show.
        if (call.isCanceled()) {
            return;
        }
        hideLoading();
        // When entries are already shown, a failed refresh keeps them and shows nothing. The
        // failure panel only ever covers an empty page.
        if (entries.isEmpty()) {
            showNetworkFailure();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // This case casts the host to BaseActivity, so the fragment must live in a
            // BaseActivity or the click throws ClassCastException.
            case R.id.btn_network_failure_check_network:
                ((BaseActivity) getActivity()).openNetworkSettings();
                break;
            case R.id.btn_network_failure_refresh:
                // A Retrofit Call can be executed only once, so the retry sends a clone.
                call = call.clone();
                // The clone repeats the original request, including the language read in
                // onCreateView.
                call.enqueue(this);
                // showLoading also hides the failure panel, so pressing refresh on that panel
                // swaps it for the circle.
                showLoading();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the failure view; its text depends on connectivity at the moment of failure.
     */
    private void showNetworkFailure() {
        loading.setVisibility(View.GONE);
        rlNetworkFailure.setVisibility(View.VISIBLE);
        // Without a connection the text says so. When connected, any failure, such as a server
        // timeout while Wi-Fi is up, gets the connection error text.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            tvNetworkFailure.setText(NetworkUtils.getResourceString(getActivity(),
                    R.string.search_failure_network_not_connected));
        } else {
            tvNetworkFailure.setText(NetworkUtils.getResourceString(getActivity(),
                    R.string.search_failure_connection_error));
        }
    }

    private void showLoading() {
        // Each helper sets both views, so the loading circle and the failure panel are never
        // visible together.
        loading.setVisibility(View.VISIBLE);
        rlNetworkFailure.setVisibility(View.GONE);
    }

    /**
     * Hides the loading circle and the failure view.
     */
    private void hideLoading() {
        loading.setVisibility(View.GONE);
        rlNetworkFailure.setVisibility(View.GONE);
    }
}
