package moe.telnefen.bulumanga.browser.ui;

interface OnRefreshStateListener {

	/**
	 * reverse carries the chapter order after the change.
	 */
	void onOrderChanged(boolean reverse);
}
