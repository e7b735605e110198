/*
 * OkHttp callback for a search page request. Both paths report timing and outcome through
 * NetworkUtils.reportConnectionError. Failures and 4xx answers go to deliverResult, and a
 * successful body is parsed on the UI thread.
 */
package moe.telnefen.bulumanga.browser.ui;

import java.io.IOException;

import moe.telnefen.bulumanga.browser.network.Logger;
import moe.telnefen.bulumanga.browser.network.NetworkUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class SearchResponseCallback implements Callback {
	final SearchActivity activity;

	SearchResponseCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		// Page 1 is tagged search_result and any later page search_result_loading.
		String connectionType = activity.page == 1 ? "search_result" : "search_result_loading";
		// searchStartTime must hold the send time on entry and is overwritten with the elapsed
		// time: sent at 1000, failed at 1350, gives 350. The int cast holds durations up to about
		// 24 days.
		activity.searchStartTime = System.currentTimeMillis() - activity.searchStartTime;
		NetworkUtils.reportConnectionError(activity, e, null, (int) activity.searchStartTime,
				connectionType);
		Logger.debug("result", "onFailure: " + call.request().toString());
		activity.deliverResult(activity.resultAdapter);
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		activity.responseCode = response.code();
		String connectionType = activity.page == 1 ? "search_result" : "search_result_loading";
		activity.searchStartTime = System.currentTimeMillis() - activity.searchStartTime;
		// Every answer, whatever its status, is reported with its code as text and no exception.
		NetworkUtils.reportConnectionError(activity, null, "" + activity.responseCode, (int)
				activity.searchStartTime, connectionType);
		// Only 4xx answers are delivered as a failure here; other unsuccessful codes just have
		// their body closed below.
		if (activity.responseCode >= 400 && activity.responseCode < 500) {
			activity.deliverResult(activity.resultAdapter);
		}
		if (response.isSuccessful()) {
			// string() reads the whole body and closes it. This runs on OkHttp's thread, so
			// parsing is handed to the UI thread.
			final String body = response.body().string();
			Logger.debug("onResponse", body);
			// Posted only while searchState is still 2, so a late answer is dropped.
			if (activity.searchState == 2) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.parseResponse(body, 2);
					}
				});
			}
		} else {
			// An unread body is closed, so its connection is released.
			response.body().close();
		}
	}
}
