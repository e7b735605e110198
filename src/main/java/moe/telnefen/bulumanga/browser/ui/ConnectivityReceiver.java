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
		// Re-shows the current state, so the network-error texts follow the new connectivity.
		activity.showState(activity.searchState);
	}
}
