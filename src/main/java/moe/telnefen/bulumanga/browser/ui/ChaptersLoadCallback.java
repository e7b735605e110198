/*
 * Receives the result of an asynchronous greenDAO chapter query and copies it into
 * DetailActivity's chapter list, then builds the chapter tabs. A failed query is only logged at
 * debug level.
 */
package moe.telnefen.bulumanga.browser.ui;

import java.util.List;

import moe.telnefen.bulumanga.browser.db.bean.Chapter;
import moe.telnefen.bulumanga.browser.network.Logger;

class ChaptersLoadCallback implements de.greenrobot.dao.async.AsyncOperationListener {
	final DetailActivity activity;

	ChaptersLoadCallback(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAsyncOperationCompleted(de.greenrobot.dao.async.AsyncOperation operation) {
		if (operation.isCompletedSucessfully()) {
			List<Chapter> chapters = (List<Chapter>) operation.getResult();
			// Cleared before filling, so a repeated load replaces rather than appends. A null
			// result leaves the list empty, and the tabs are still rebuilt.
			activity.chapters.clear();
			if (chapters != null) {
				activity.chapters.addAll(chapters);
			}
			activity.setupChapterTabs();
		} else if (operation.isFailed()) {
			Logger.debug("DetailActivity", operation.getThrowable());
		}
	}
}
