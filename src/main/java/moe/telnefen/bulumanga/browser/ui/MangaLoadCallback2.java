/*
 * Takes a manga loaded from the database and makes it the activity's manga, setting a null order
 * flag to false, then reloads the chapter list.
 */
package moe.telnefen.bulumanga.browser.ui;

import moe.telnefen.bulumanga.browser.db.bean.Manga;

class MangaLoadCallback2 implements de.greenrobot.dao.async.AsyncOperationListener {
	final DetailActivity activity;

	MangaLoadCallback2(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAsyncOperationCompleted(de.greenrobot.dao.async.AsyncOperation operation) {
		if (operation.isCompletedSucessfully()) {
			Manga manga = (Manga) operation.getResult();
			// A null result leaves the activity's manga and chapters unchanged.
			if (manga != null) {
				activity.manga = manga;
				if (manga.ifReverse() == null) {
					manga.setOrderReverse(false);
				}
				activity.reloadChapters();
			}
		}
	}
}
