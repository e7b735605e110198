package moe.telnefen.bulumanga.browser.ui;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 搜索handler
 */

class SearchHandler extends Handler {
	/**
	 * Held weakly so queued messages do not keep the activity alive.
	 */
	private WeakReference<SearchActivity> activityRef = null;

	public SearchHandler(SearchActivity activity) {
		activityRef = new WeakReference<>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		// Message 0 requests the hints, only while the activity is reachable and searchState is 1.
		if (msg.what == 0) {
			if (activityRef != null) {
				SearchActivity activity = activityRef.get();
				if (activity != null && activity.searchState == 1) {
					activity.requestHints(activity.keyword);
				}
			}

		}
	}
}
