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
	public void onAsyncOperationCompleted(de.greenrobot.dao.async.AsyncOperation bolts) {
		if (bolts.isCompletedSucessfully()) {
			List<Chapter> chapters = (List<Chapter>) bolts.getResult();
			activity.chapters.clear();
			if (chapters != null) {
				activity.chapters.addAll(chapters);
			}
			activity.setupChapterTabs();
		} else if (bolts.isFailed()) {
			Logger.debug("DetailActivity", bolts.getThrowable());
		}
	}
}
