/*
 * Takes the chapter list that an asynchronous greenDAO operation loaded and, when it is non-empty,
 * replaces the detail activity's chapters with it and pushes them to the chapter grid fragment; a
 * failed operation is only logged.
 */
package moe.telnefen.bulumanga.browser.ui;

import java.util.List;

import moe.telnefen.bulumanga.browser.db.bean.Chapter;
import moe.telnefen.bulumanga.browser.network.Logger;

class ChapterListCallback implements de.greenrobot.dao.async.AsyncOperationListener {
	final DetailActivity activity;

	ChapterListCallback(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAsyncOperationCompleted(de.greenrobot.dao.async.AsyncOperation operation) {
		if (operation.isCompletedSucessfully()) {
			try {
				List<Chapter> chapters = (List<Chapter>) operation.getResult();
				// A null or empty result leaves the current chapters untouched, so an empty read
				// never wipes a list already shown.
				if (chapters != null && !chapters.isEmpty()) {
					activity.chapters.clear();
					activity.chapters.addAll(chapters);
					activity.chapterGridFragment.setChapters(activity.manga, activity.chapters);
				}
			} catch (Exception e) {
				// ignore
			}
		} else if (operation.isFailed()) {
			Logger.debug("DetailActivity", operation.getThrowable());
		}
	}
}
