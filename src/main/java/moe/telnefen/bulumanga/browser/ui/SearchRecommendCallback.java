/*
 * Handles the OkHttp response for search recommendations. It measures the request time and reports
 * it with the outcome for analytics, as search_recommend for page 1 and as
 * search_recommend_loading for later pages. A successful body goes to the UI thread for parsing
 * only while the search state is 3. Failures and 4xx codes call deliverResult with the recommend
 * adapter.
 */
package moe.telnefen.bulumanga.browser.ui;

import java.io.IOException;

import moe.telnefen.bulumanga.browser.network.Logger;
import moe.telnefen.bulumanga.browser.network.NetworkUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 搜索结果
 */

class SearchRecommendCallback implements Callback {
	final SearchActivity activity;

	SearchRecommendCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		String connectionType = activity.page == 1 ? "search_recommend" : "search_recommend_loading";
		// rankingStartTime holds the start time before this line and the elapsed milliseconds
		// after it, e.g. start 5000 and now 5300 leaves 300.
		activity.rankingStartTime = System.currentTimeMillis() - activity.rankingStartTime;
		NetworkUtils.reportConnectionError(activity, e, null, (int) activity.rankingStartTime,
				connectionType);
		Logger.debug("result", "onFailure: " + call.request().toString());
		activity.deliverResult(activity.recommendAdapter);
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		activity.responseCode = response.code();
		String connectionType = activity.page == 1 ? "search_recommend" : "search_recommend_loading";
		activity.rankingStartTime = System.currentTimeMillis() - activity.rankingStartTime;
		NetworkUtils.reportConnectionError(activity, null, "" + activity.responseCode, (int)
				activity.rankingStartTime, connectionType);
		// A 4xx answer shows the failure state. A 5xx answer leaves the screen as it is.
		if (activity.responseCode >= 400 && activity.responseCode < 500) {
			activity.deliverResult(activity.recommendAdapter);
		}
		if (response.isSuccessful()) {
			// The body is read on this background callback thread, and only the parsing is posted
			// to the UI thread.
			final String body = response.body().string();
			Logger.debug("onResponse", body);
			// If the search state changed while the request ran, the body is dropped.
			if (activity.searchState == 3) {
				activity.runOnUiThread(new SearchRecommendPost(this, body));
			}
		} else {
			// An unread body is closed, so its connection is released.
			response.body().close();
		}
	}
}
