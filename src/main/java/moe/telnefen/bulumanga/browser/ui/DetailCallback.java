/*
 * Handles the manga detail response. It parses the JSON into a Detail, installs that Detail's
 * manga on the activity while keeping the previous chapter order flag, saves the manga and its
 * chapters through DbHelper, and reports the response time and network type as an analytics event.
 * SaveChaptersCallback receives the result of the chapter save together with the parsed Detail.
 * Both outcomes hide the loading view first, and a failure shows the network failure view only
 * while no manga is displayed.
 */
package moe.telnefen.bulumanga.browser.ui;

import java.util.HashMap;
import java.util.Map;

import moe.telnefen.bulumanga.browser.db.DbHelper;
import moe.telnefen.bulumanga.browser.db.bean.Detail;
import moe.telnefen.bulumanga.browser.net.JsonHelper;
import moe.telnefen.bulumanga.browser.network.Logger;
import moe.telnefen.bulumanga.browser.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 漫画详情callback
 */

class DetailCallback implements Callback<com.google.gson.JsonObject> {
	final DetailActivity activity;

	DetailCallback(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Call<com.google.gson.JsonObject> call, Throwable t) {
		activity.hideLoading();
		if (activity.manga == null) {
			activity.showNetworkFailure();
		}
	}

	@Override
	public void onResponse(Call<com.google.gson.JsonObject> call, Response<com.google.gson.JsonObject> response) {
		activity.hideLoading();
		final Map<String, String> connectionDetail = new HashMap<>();
		if (response.isSuccessful()) {
			final com.google.gson.JsonObject json = response.body();
			if (json != null) {
				final Detail detail = JsonHelper.parseDetail(json);
				// The order flag is read from the old manga before it is replaced, so an order
				// chosen on screen survives a refresh; with no previous manga or a null flag it
				// becomes false.
				Boolean reverse = null;
				if (activity.manga != null) {
					reverse = activity.manga.ifReverse();
				}
				activity.manga = detail.getManga();
				activity.manga.setOrderReverse(reverse == null ? false : reverse);
				Logger.info("DetailActivity", json.toString());
				// The manga is saved before its chapters, which are stored under its id, and the
				// chapter save reports back through SaveChaptersCallback.
				DbHelper.getInstance().saveManga(detail.getManga());
				DbHelper.getInstance().saveChapters(activity.manga.getMangaId(), detail
						.getChapters(), new SaveChaptersCallback(this, detail));
				connectionDetail.put("reason_connectionfail", "null");
			} else {
				// Reached only for a successful status with a null body; the status code is
				// recorded as the failure reason.
				connectionDetail.put("reason_connectionfail", "" + response.code());
			}
			// The time comes from the send and receive timestamps that OkHttp adds as response
			// headers, e.g. sent 1000 and received 1350 gives 350 ms.
			long sentRequestMillis = Long.parseLong(response.raw().header("OkHttp-Sent-Millis"));
			long receivedRequestMillis = Long.parseLong(response.raw().header
					("OkHttp-Received-Millis"));
			long responseTime = receivedRequestMillis - sentRequestMillis;
			connectionDetail.put("connection_type", "manga_info");
			connectionDetail.put("network_status", NetworkUtils.getNetworkTypeName());
			com.umeng.analytics.MobclickAgent.onEventValue(activity, "connection_status", connectionDetail, (int)
					responseTime);
		} else if (activity.manga == null) {
			// As for a failed request, the failure view appears only when no manga is shown yet.
			activity.showNetworkFailure();
		}
		// Any response stops the spinner here.
		if (activity.refreshLayout != null) {
			activity.refreshLayout.setRefreshing(false);
		}
	}
}
