package moe.telnefen.bulumanga.browser.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class DetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final DetailActivity activity;

	DetailRefreshListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// clone is needed because a call that was already sent cannot be enqueued again; the clone
		// is kept so that finish() cancels it.
		if (activity.mangaId > -1) {
			activity.detailCall = activity.detailCall.clone();
			activity.detailCall.enqueue(activity.detailCallback);
		}
		// The spinner stops after 1500 ms whether or not a request was sent.
		DetailActivity.mainHandler.postDelayed(new RefreshStopTask(this), 1500);
	}
}
