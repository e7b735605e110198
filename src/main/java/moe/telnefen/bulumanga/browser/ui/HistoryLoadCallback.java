package moe.telnefen.bulumanga.browser.ui;

import moe.telnefen.bulumanga.browser.db.bean.History;

class HistoryLoadCallback implements de.greenrobot.dao.async.AsyncOperationListener {
	final ChapterGridFragment fragment;

	HistoryLoadCallback(ChapterGridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAsyncOperationCompleted(de.greenrobot.dao.async.AsyncOperation bolts) {
		// Acts only when bolts.isCompletedSucessfully() holds. Any exception while applying the history is swallowed.
		if (bolts.isCompletedSucessfully()) {
			try {
				fragment.history = (History) bolts.getResult();
				if (fragment.history != null) {
					fragment.showHistory(fragment.history);
				}
			} catch (Exception e) {
				// ignore
			}
		}
	}
}
