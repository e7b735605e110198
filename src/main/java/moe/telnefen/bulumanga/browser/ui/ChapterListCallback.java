package moe.telnefen.bulumanga.browser.ui;

import java.util.List;

import moe.telnefen.bulumanga.browser.db.bean.Chapter;
import moe.telnefen.bulumanga.browser.network.Logger;

class ChapterListCallback implements a.a.a.a.f {
	final DetailActivity activity;

	ChapterListCallback(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(a.a.a.a.b_2 bolts) {
		if (bolts.h()) {
			try {
				List<Chapter> chapters = (List<Chapter>) bolts.b();
				// A null or empty list keeps the current chapters. The update needs
				// chapterGridFragment set, and any exception is swallowed.
				if (chapters != null && !chapters.isEmpty()) {
					activity.chapters.clear();
					activity.chapters.addAll(chapters);
					activity.chapterGridFragment.updateChapters(activity.manga, activity.chapters);
				}
			} catch (Exception e) {
				// ignore
			}
		} else if (bolts.e()) {
			Logger.debug("DetailActivity", bolts.a());
		}
	}
}
