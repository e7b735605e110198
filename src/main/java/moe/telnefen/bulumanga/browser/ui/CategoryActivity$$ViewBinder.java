/*
 * Connects CategoryActivity's eight annotated view fields to views found by id in the source, and
 * clears them again on unbind, through ButterKnife's ViewBinder interface.
 */
package moe.telnefen.bulumanga.browser.ui;

import android.view.View;

import butterknife.ButterKnife;

import moe.telnefen.bulumanga.browser.R;

public class CategoryActivity$$ViewBinder<T extends CategoryActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps. First, findRequiredView looks the id up in source and fails with
     * the quoted field name if the view is absent. Then castView casts the view to the field's
     * declared type. Until bind runs, every bound field is null, which is why the activity's show
     * and hide methods check for null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
        target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.recycler_list, "field 'recyclerList'");
        target.recyclerList = finder.castView(view, R.id.recycler_list, "field 'recyclerList'");
        view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
        target.loading = finder.castView(view, R.id.loading, "field 'loading'");
        view = finder.findRequiredView(source, R.id.tv_network_failure, "field 'tvNetworkFailure'");
        target.tvNetworkFailure = finder.castView(view, R.id.tv_network_failure, "field 'tvNetworkFailure'");
        view = finder.findRequiredView(source, R.id.btn_network_failure_check_network, "field 'btnNetworkFailureCheckNetwork'");
        target.btnNetworkFailureCheckNetwork = finder.castView(view, R.id.btn_network_failure_check_network, "field 'btnNetworkFailureCheckNetwork'");
        view = finder.findRequiredView(source, R.id.btn_network_failure_refresh, "field 'btnNetworkFailureRefresh'");
        target.btnNetworkFailureRefresh = finder.castView(view, R.id.btn_network_failure_refresh, "field 'btnNetworkFailureRefresh'");
        view = finder.findRequiredView(source, R.id.rl_network_failure, "field 'rlNetworkFailure'");
        target.rlNetworkFailure = finder.castView(view, R.id.rl_network_failure, "field 'rlNetworkFailure'");
    }

    /**
     * Sets all eight fields back to null, so the activity stops holding its views after unbinding.
     * The activity's null checks then keep its show and hide methods from touching them.
     */
    @Override public void unbind(T target) {
        target.tvToolbarTitle = null;
        target.toolbar = null;
        target.recyclerList = null;
        target.loading = null;
        target.tvNetworkFailure = null;
        target.btnNetworkFailureCheckNetwork = null;
        target.btnNetworkFailureRefresh = null;
        target.rlNetworkFailure = null;
    }
}
