/*
 * Receives recent search history from an asynchronous greenDAO query and stores it on
 * SearchActivity. It marks the history current through historyUpToDate and redraws the blank-query
 * state if that state is still showing.
 */
package moe.telnefen.bulumanga.browser.ui;

import java.util.List;

import moe.telnefen.bulumanga.browser.db.bean.SearchHistory;
import moe.telnefen.bulumanga.browser.network.Logger;

class RecentSearchesLoadCallback implements de.greenrobot.dao.async.AsyncOperationListener {
	final SearchActivity activity;

	RecentSearchesLoadCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAsyncOperationCompleted(de.greenrobot.dao.async.AsyncOperation operation) {
		if (operation.isCompletedSucessfully()) {
			// The list is replaced, not refilled, so an adapter still holding the old list stays
			// consistent until showRecentSearches builds a new one.
			activity.recentSearches = (List<SearchHistory>) operation.getResult();
			// Set even when the result is null, because the query itself succeeded.
			activity.historyUpToDate = true;
			// Shown only while the blank-query state is still current.
			if (activity.searchState == 0) {
				activity.showState(0);
			}
		} else if (operation.isFailed()) {
			Logger.debug("SearchActivity", operation.getThrowable());
		}
	}
}
