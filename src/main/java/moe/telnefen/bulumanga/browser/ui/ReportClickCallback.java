/*
 * OkHttp callback for a click report whose outcome only reaches the debug log: the failed
 * request's description, or the status code and body text.
 */
package moe.telnefen.bulumanga.browser.ui;

import java.io.IOException;

import moe.telnefen.bulumanga.browser.network.Logger;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ReportClickCallback implements Callback {
	final SearchActivity activity;

	ReportClickCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		// Only the request line is logged; the exception itself is dropped.
		Logger.debug("reportClick", "onFailure: " + call.request().toString());
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		// The answer is only logged; reading the body also closes it.
		Logger.debug("reportClick", response.code() + " " + response.body().string());
	}
}
