/*
 * Delayed task that stops the detail screen's refresh spinner and does nothing when the refresh
 * layout is null.
 */
package moe.telnefen.bulumanga.browser.ui;

class RefreshStopTask implements Runnable {
	final DetailRefreshListener parent;

	RefreshStopTask(DetailRefreshListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		if (parent.activity.refreshLayout != null) {
			parent.activity.refreshLayout.setRefreshing(false);
		}
	}
}
