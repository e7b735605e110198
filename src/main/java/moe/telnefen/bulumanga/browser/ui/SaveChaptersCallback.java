/*
 * Runs after DetailCallback's asynchronous chapter save and makes the saved detail's manga the one
 * DetailActivity shows, then redraws its info. A failed save is only logged and leaves the screen
 * as it was.
 */
package moe.telnefen.bulumanga.browser.ui;

import moe.telnefen.bulumanga.browser.db.bean.Detail;
import moe.telnefen.bulumanga.browser.network.Logger;

class SaveChaptersCallback implements de.greenrobot.dao.async.AsyncOperationListener {
	final DetailCallback parent;
	final Detail detail;

	SaveChaptersCallback(DetailCallback parent, Detail detail) {
		this.parent = parent;
		this.detail = detail;
	}

	@Override
	public void onAsyncOperationCompleted(de.greenrobot.dao.async.AsyncOperation operation) {
		if (operation.isCompletedSucessfully()) {
			DetailActivity activity = parent.activity;
			activity.manga = detail.getManga();
			// A source already chosen on the activity is kept; only a missing one falls back to
			// the manga's latest source.
			if (activity.sourceName == null) {
				activity.sourceName = activity.manga.getLatestSource();
			}
			// Emptied so bindMangaInfo reads the saved chapters back in the manga's sort order.
			activity.chapters.clear();
			activity.bindMangaInfo();
		} else if (operation.isFailed()) {
			Logger.debug("DetailActivity", operation.getThrowable());
		}
	}
}
