/*
 * Connects each of the 21 view fields of a DetailActivity to its view in the inflated layout, and
 * later detaches them. bind looks up every id in source through the Finder, whose required lookup
 * fails when a view is missing, then casts the view to the type of the field it fills. unbind sets
 * the same 21 fields back to null. bind therefore has to run after the layout exists, and the
 * fields must not be used after unbind.
 */
package moe.telnefen.bulumanga.browser.ui;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import moe.telnefen.bulumanga.browser.R;

/**
 * The bound on T lets bind and unbind write straight into DetailActivity's package-visible fields,
 * for DetailActivity itself or any subclass of it.
 */
public class DetailActivity$$ViewBinder<T extends DetailActivity> implements ViewBinder<T> {
    /**
     * Every pair of lines below follows one pattern: find the view by id in source, then cast it
     * to the declared type of the target field. The quoted text only names the field in the error
     * raised when a lookup or a cast fails.
     */
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is stored into its field before
        // the next lookup overwrites it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
        target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
        // The id and the field differ here: the tv_title view fills tvName, and the message quotes
        // the field name, not the id.
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_title, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'");
        target.tvAuthor = finder.castView(view, R.id.tv_author, "field 'tvAuthor'");
        view = (View) finder.findRequiredView(source, R.id.tv_genre, "field 'tvGenre'");
        target.tvGenre = finder.castView(view, R.id.tv_genre, "field 'tvGenre'");
        // Same mismatch as above: the tv_status view fills tvUpdate.
        view = (View) finder.findRequiredView(source, R.id.tv_status, "field 'tvUpdate'");
        target.tvUpdate = finder.castView(view, R.id.tv_status, "field 'tvUpdate'");
        view = (View) finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'");
        target.tvSource = finder.castView(view, R.id.tv_source, "field 'tvSource'");
        // The declared field types make btnRead and btnDownload FrameLayouts while btnReadText is
        // a Button, so a layout whose views have other types fails in castView during bind.
        view = (View) finder.findRequiredView(source, R.id.btn_detail_read, "field 'btnRead'");
        target.btnRead = finder.castView(view, R.id.btn_detail_read, "field 'btnRead'");
        view = (View) finder.findRequiredView(source, R.id.btn_detail_read_text, "field 'btnReadText'");
        target.btnReadText = finder.castView(view, R.id.btn_detail_read_text, "field 'btnReadText'");
        view = (View) finder.findRequiredView(source, R.id.btn_detail_download, "field 'btnDownload'");
        target.btnDownload = finder.castView(view, R.id.btn_detail_download, "field 'btnDownload'");
        view = (View) finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.appbar_layout, "field 'appbarLayout'");
        target.appbarLayout = finder.castView(view, R.id.appbar_layout, "field 'appbarLayout'");
        view = (View) finder.findRequiredView(source, R.id.coordinator_layout, "field 'coordinatorLayout'");
        target.coordinatorLayout = finder.castView(view, R.id.coordinator_layout, "field 'coordinatorLayout'");
        view = (View) finder.findRequiredView(source, R.id.toolbar_layout, "field 'toolbarLayout'");
        target.toolbarLayout = finder.castView(view, R.id.toolbar_layout, "field 'toolbarLayout'");
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.view_pager, "field 'pager'");
        view = (View) finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        view = (View) finder.findRequiredView(source, R.id.loading, "field 'loading'");
        target.loading = finder.castView(view, R.id.loading, "field 'loading'");
        view = (View) finder.findRequiredView(source, R.id.tv_network_failure, "field 'tvNetworkFailure'");
        target.tvNetworkFailure = finder.castView(view, R.id.tv_network_failure, "field 'tvNetworkFailure'");
        view = (View) finder.findRequiredView(source, R.id.btn_network_failure_check_network, "field 'btnNetworkFailureCheckNetwork'");
        target.btnNetworkFailureCheckNetwork = finder.castView(view, R.id.btn_network_failure_check_network, "field 'btnNetworkFailureCheckNetwork'");
        view = (View) finder.findRequiredView(source, R.id.btn_network_failure_refresh, "field 'btnNetworkFailureRefresh'");
        target.btnNetworkFailureRefresh = finder.castView(view, R.id.btn_network_failure_refresh, "field 'btnNetworkFailureRefresh'");
        // DetailActivity.onCreate sets this panel's visibility right after binding, so it has to
        // be found here.
        view = (View) finder.findRequiredView(source, R.id.rl_network_failure, "field 'rlNetworkFailure'");
        target.rlNetworkFailure = finder.castView(view, R.id.rl_network_failure, "field 'rlNetworkFailure'");
    }
    /**
     * Clears every field that bind set, in the same order, so the activity keeps no view
     * references afterwards. Code that runs later sees null, which the null checks on loading,
     * ivCover and rlNetworkFailure in DetailActivity allow for.
     */
    @Override
    public void unbind(T target) {
        target.ivCover = null;
        target.tvName = null;
        target.tvAuthor = null;
        target.tvGenre = null;
        target.tvUpdate = null;
        target.tvSource = null;
        target.btnRead = null;
        target.btnReadText = null;
        target.btnDownload = null;
        target.refreshLayout = null;
        target.appbarLayout = null;
        target.coordinatorLayout = null;
        target.toolbarLayout = null;
        target.toolbar = null;
        target.pager = null;
        target.tabs = null;
        target.loading = null;
        target.tvNetworkFailure = null;
        target.btnNetworkFailureCheckNetwork = null;
        target.btnNetworkFailureRefresh = null;
        target.rlNetworkFailure = null;
    }
}
