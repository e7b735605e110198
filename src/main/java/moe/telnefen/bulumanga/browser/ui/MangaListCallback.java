/*
 * Handles the answer to a manga list page request for FetchMangaListActivity. Both paths first
 * hide loading and drop the trailing placeholder row. On success the parsed mangas are appended,
 * the total is recorded and page advances, and setLoading(false) then reopens paging.
 */
package moe.telnefen.bulumanga.browser.ui;

import moe.telnefen.bulumanga.browser.db.bean.MangaListResult;
import moe.telnefen.bulumanga.browser.net.JsonHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MangaListCallback implements Callback<com.google.gson.JsonObject> {
	final FetchMangaListActivity activity;

	MangaListCallback(FetchMangaListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Call<com.google.gson.JsonObject> call, Throwable t) {
		activity.hideLoading();
		removeLoadMoreRow();
		activity.adapter.setLoading(false);
		// The failure view appears only when nothing is listed yet. A failed later page keeps the
		// list, and scrolling to its end asks again.
		if (activity.mangas.isEmpty()) {
			activity.showNetworkFailure();
		}
	}

	@Override
	public void onResponse(Call<com.google.gson.JsonObject> call, Response<com.google.gson.JsonObject> response) {
		activity.hideLoading();
		removeLoadMoreRow();
		if (response.isSuccessful() && response.body() != null) {
			MangaListResult result = JsonHelper.parseMangaList(response.body());
			// Appended, not replaced, because each answer is the next page: page 2's items follow
			// page 1's.
			activity.mangas.addAll(result.getMangas());
			activity.totalCount = result.getTotal();
			// page only advances on a successful answer with a body, so a failed or error answer
			// leaves it for the same page to be asked again.
			activity.page++;
		}
		// Runs for error statuses too, after removeLoadMoreRow has already announced its own
		// removal.
		activity.adapter.notifyDataSetChanged();
		activity.adapter.setLoading(false);
	}

	/**
	 * Drops the null row that onLoadMore appended while the page was requested.
	 */
	private void removeLoadMoreRow() {
		// Only the last row can be the placeholder. An empty list gives last = -1, so nothing is
		// removed.
		int last = activity.mangas.size() - 1;
		if (last >= 0 && activity.mangas.get(last) == null) {
			activity.mangas.remove(last);
			activity.adapter.notifyItemRemoved(last);
		}
	}
}
