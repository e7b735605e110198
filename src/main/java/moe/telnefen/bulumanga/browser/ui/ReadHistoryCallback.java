/*
 * Applies the reading history loaded from the database to the detail screen: the history is stored
 * on the activity, its source becomes sourceName, and the read button shows a resume text naming
 * the current chapter.
 */
package moe.telnefen.bulumanga.browser.ui;

import moe.telnefen.bulumanga.browser.R;
import moe.telnefen.bulumanga.browser.db.bean.History;

class ReadHistoryCallback implements de.greenrobot.dao.async.AsyncOperationListener {
	final DetailActivity activity;

	ReadHistoryCallback(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAsyncOperationCompleted(de.greenrobot.dao.async.AsyncOperation operation) {
		if (operation.isCompletedSucessfully()) {
			try {
				activity.history = (History) operation.getResult();
				if (activity.history != null) {
					activity.sourceName = activity.history.getSource();
					// detail_read_resume is a format string whose argument is the current chapter.
					activity.btnReadText.setText(String.format(activity.getString(R.string
							.detail_read_resume), activity.history.getCurrentChapter()));
				}
			} catch (Exception e) {
				// ignore
			}
		}
	}
}
