/*
 * Handles the OkHttp response for search suggestions: it turns hintStartTime into the elapsed
 * time, reports it with the outcome for analytics and, while the search state is still 1, posts
 * the body to the UI thread for parsing.
 */
package moe.telnefen.bulumanga.browser.ui;

import java.io.IOException;

import moe.telnefen.bulumanga.browser.network.Logger;
import moe.telnefen.bulumanga.browser.network.NetworkUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 获取搜索建议
 */

class SearchSuggestionCallback implements Callback {
	final SearchActivity activity;

	SearchSuggestionCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		activity.hintStartTime = System.currentTimeMillis() - activity.hintStartTime;
		NetworkUtils.reportConnectionError(activity, e, null, (int) activity.hintStartTime,
				"saerch_suggestion");
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		activity.hintStartTime = System.currentTimeMillis() - activity.hintStartTime;
		NetworkUtils.reportConnectionError(activity, null, "" + response.code(), (int)
				activity.hintStartTime, "saerch_suggestion");
		// The body is read for every status code, so error bodies also reach the parser while the
		// state is 1.
		final String body = response.body().string();
		Logger.debug("onResponse", body);
		if (activity.searchState == 1) {
			activity.runOnUiThread(new SearchSuggestionPost(this, body));
		}
	}
}
