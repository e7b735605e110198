package moe.telnefen.bulumanga.browser.ui;

interface OnRefreshStateListener {

	/**
	 * isRefreshing carries the state after the change.
	 */
	void onRefreshStateChanged(boolean isRefreshing);
}
