package moe.telnefen.bulumanga.browser.ui;

import moe.telnefen.bulumanga.browser.db.bean.History;

class HistoryLoadCallback implements a.a.a.a.f {
	final ChapterGridFragment fragment;

	HistoryLoadCallback(ChapterGridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(a.a.a.a.b_2 bolts) {
		// Acts only when bolts.h() holds. Any exception while applying the history is swallowed.
		if (bolts.h()) {
			try {
				fragment.history = (History) bolts.b();
				if (fragment.history != null) {
					fragment.applyHistory(fragment.history);
				}
			} catch (Exception e) {
				// ignore
			}
		}
	}
}
