/*
 * Broadcast receiver that redraws SearchActivity on a connectivity broadcast. It acts only when
 * searchState is 4 and ignores the intent's contents.
 */
package moe.telnefen.bulumanga.browser.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConnectivityReceiver extends BroadcastReceiver {
	final SearchActivity activity;

	ConnectivityReceiver(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Re-shows the network-error state, so its texts follow the new connectivity; a list and its
		// footer stay as they are.
		if (activity.searchState == 4) {
			activity.showState(activity.searchState);
		}
	}
}
