/*
 * Handles the category list response: it always hides the loading view first, then shows the
 * received categories and passes their JSON text to JsonHelper.startDownload under the key
 * "category".
 */
package moe.telnefen.bulumanga.browser.ui;

import moe.telnefen.bulumanga.browser.net.JsonHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CategoryCallback implements Callback<com.google.gson.JsonObject> {
	final CategoryActivity activity;

	CategoryCallback(CategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Call<com.google.gson.JsonObject> call, Throwable t) {
		activity.hideLoading();
		// The error view appears only when no categories are shown yet, so a list already on
		// screen stays.
		if (activity.categories.isEmpty()) {
			activity.showNetworkFailure();
		}
	}

	@Override
	public void onResponse(Call<com.google.gson.JsonObject> call, Response<com.google.gson.JsonObject> response) {
		activity.hideLoading();
		if (response.isSuccessful()) {
			final com.google.gson.JsonObject json = response.body();
			// A successful response with a null body does nothing beyond hiding the loader.
			if (json != null) {
				activity.showCategories(json);
				JsonHelper.startDownload(json.toString(), "category");
			}
		}
	}
}
