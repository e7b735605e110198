/*
 * Binds ChapterGridFragment's grid and download label by id with ButterKnife, failing with the
 * field name if either view is missing, and nulls both on unbind; this is why the fragment checks
 * tvDownload for null.
 */
package moe.telnefen.bulumanga.browser.ui;

import android.view.View;

import butterknife.ButterKnife;

import moe.telnefen.bulumanga.browser.R;

public class ChapterGridFragment$$ViewBinder<T extends ChapterGridFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_grid, "field 'recyclerGrid'");
        target.recyclerGrid = finder.castView(view, R.id.recycler_grid, "field 'recyclerGrid'");
        view = finder.findRequiredView(source, R.id.tv_download, "field 'tvDownload'");
        target.tvDownload = finder.castView(view, R.id.tv_download, "field 'tvDownload'");
    }

    @Override public void unbind(T target) {
        target.recyclerGrid = null;
        target.tvDownload = null;
    }
}
