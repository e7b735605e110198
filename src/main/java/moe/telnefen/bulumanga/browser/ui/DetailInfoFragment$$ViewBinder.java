/*
 * Connects DetailInfoFragment's four text fields to views that are looked up by id in the source,
 * and clears them again. bind must run before the fragment reads any of these fields. After unbind
 * all four are null, so no code may touch them after that.
 */
package moe.telnefen.bulumanga.browser.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import moe.telnefen.bulumanga.browser.R;

public class DetailInfoFragment$$ViewBinder<T extends DetailInfoFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so the
    // inflated layout must contain each of these four ids.
    view = finder.findRequiredView(source, R.id.tv_summary_title, "field 'tvSummaryTitle'");
    target.tvSummaryTitle = finder.castView(view, R.id.tv_summary_title, "field 'tvSummaryTitle'");
    view = finder.findRequiredView(source, R.id.tv_summary_content, "field 'tvSummaryContent'");
    target.tvSummaryContent = finder.castView(view, R.id.tv_summary_content, "field 'tvSummaryContent'");
    view = finder.findRequiredView(source, R.id.tv_release_title, "field 'tvReleaseTitle'");
    target.tvReleaseTitle = finder.castView(view, R.id.tv_release_title, "field 'tvReleaseTitle'");
    view = finder.findRequiredView(source, R.id.tv_release_content, "field 'tvReleaseContent'");
    target.tvReleaseContent = finder.castView(view, R.id.tv_release_content, "field 'tvReleaseContent'");
  }

  @Override public void unbind(T target) {
    target.tvSummaryTitle = null;
    target.tvSummaryContent = null;
    target.tvReleaseTitle = null;
    target.tvReleaseContent = null;
  }
}
