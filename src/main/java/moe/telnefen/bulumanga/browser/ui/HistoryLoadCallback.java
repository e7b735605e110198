/*
 * Stores the reading history loaded by an asynchronous database operation on the chapter grid
 * fragment and, when there is one, asks the fragment to show it.
 */
package moe.telnefen.bulumanga.browser.ui;

import moe.telnefen.bulumanga.browser.db.bean.History;

class HistoryLoadCallback implements de.greenrobot.dao.async.AsyncOperationListener {
	final ChapterGridFragment fragment;

	HistoryLoadCallback(ChapterGridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAsyncOperationCompleted(de.greenrobot.dao.async.AsyncOperation operation) {
		// Acts only when operation.isCompletedSucessfully() holds. Any exception while applying the history is swallowed.
		if (operation.isCompletedSucessfully()) {
			try {
				// A null result still overwrites any history held before.
				fragment.history = (History) operation.getResult();
				if (fragment.history != null) {
					fragment.showHistory(fragment.history);
				}
			} catch (Exception e) {
				// ignore
			}
		}
	}
}
