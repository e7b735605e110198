/*
 * Applies the downloads loaded by an asynchronous database operation to the chapter grid. It
 * replaces the fragment's downloads, flags each chapter whose id matches a download as downloaded
 * and redraws the grid; a failed operation is only logged.
 */
package moe.telnefen.bulumanga.browser.ui;

import java.util.List;

import moe.telnefen.bulumanga.browser.db.bean.Chapter;
import moe.telnefen.bulumanga.browser.db.bean.Download;
import moe.telnefen.bulumanga.browser.network.Logger;

class DownloadLoadCallback implements de.greenrobot.dao.async.AsyncOperationListener {
	final ChapterGridFragment fragment;

	DownloadLoadCallback(ChapterGridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAsyncOperationCompleted(de.greenrobot.dao.async.AsyncOperation operation) {
		if (operation.isCompletedSucessfully()) {
			try {
				List<Download> downloads = (List<Download>) operation.getResult();
				// An empty result changes nothing, so flags set earlier stay as they were.
				if (downloads != null && !downloads.isEmpty()) {
					fragment.downloads.clear();
					fragment.downloads.addAll(downloads);
					for (Download download : fragment.downloads) {
						for (Chapter c : fragment.chapters) {
							// The inner loop stops at the first chapter with the same id.
							if (c.getChapterId() == download.getChapterId()) {
								c.hasDownloaded = true;
								break;
							}
						}
					}
					fragment.adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				// ignore
			}
		} else if (operation.isFailed()) {
			Logger.debug("ChapterGridFragment", operation.getThrowable());
		}
	}
}
