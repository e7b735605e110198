/*
 * Enables the detail screen's refresh layout only while the app bar offset is 0 and disables it at
 * every other offset.
 */
package moe.telnefen.bulumanga.browser.ui;

import android.support.design.widget.AppBarLayout;

/**
 * 位置切换监听器
 */

class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
	final DetailActivity activity;

	AppBarOffsetListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		// Offset 0 is the fully expanded position; collapsing gives negative offsets.
		if (verticalOffset == 0) {
			activity.refreshLayout.setEnabled(true);
		} else {
			activity.refreshLayout.setEnabled(false);
		}
	}
}
