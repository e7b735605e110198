/*
 * Posted back after a search page fails to load. Whether listener is null alone decides if the
 * failure belongs to a later page or to the first.
 */
package moe.telnefen.bulumanga.browser.ui;

import moe.telnefen.bulumanga.browser.ui.listener.ToggleListener;

class ResultDispatchRunnable implements Runnable {

	final SearchActivity activity;
	final ToggleListener listener;

	ResultDispatchRunnable(SearchActivity activity, ToggleListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void run() {
		// Runs on the UI thread after a failed page. With a list on screen its footer offers the
		// retry, and page steps back so "try again" or the next scroll asks for the failed page
		// again. Without an adapter the first page failed and the whole screen shows the error.
		if (listener != null) {
			// If page 3 failed, page drops back to 2, so the next request is for page 3 again.
			activity.page--;
			listener.setLoadMoreState(true, false);
		} else {
			activity.searchState = 4;
			activity.showState(4);
		}
	}
}
