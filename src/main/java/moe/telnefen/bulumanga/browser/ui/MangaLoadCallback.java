/*
 * Receives the stored manga from an asynchronous greenDAO load for DetailActivity and shows it
 * right away. In every outcome, success, failure or nothing stored, it then sends the detail
 * request.
 */
package moe.telnefen.bulumanga.browser.ui;

import moe.telnefen.bulumanga.browser.db.bean.Manga;
import moe.telnefen.bulumanga.browser.network.Logger;

class MangaLoadCallback implements de.greenrobot.dao.async.AsyncOperationListener {
	final DetailActivity activity;

	MangaLoadCallback(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAsyncOperationCompleted(de.greenrobot.dao.async.AsyncOperation operation) {
		if (operation.isCompletedSucessfully()) {
			Manga manga = (Manga) operation.getResult();
			// A stored manga is shown at once, before the detail request answers.
			if (manga != null) {
				activity.manga = manga;
				if (manga.ifReverse() == null) {
					// A stored row with no order flag gets false, so bindMangaInfo never sees a
					// null flag from this path.
					manga.setOrderReverse(false);
				}
				// A source already set on the activity wins; only a missing one falls back to the
				// manga's latest source.
				if (activity.sourceName == null) {
					activity.sourceName = manga.getLatestSource();
				}
				activity.bindMangaInfo();
			}
		} else if (operation.isFailed()) {
			Logger.debug("DetailActivity", operation.getThrowable());
		}
		// The first detail request; retries send clones of it.
		activity.detailCall.enqueue(activity.detailCallback);
	}
}
