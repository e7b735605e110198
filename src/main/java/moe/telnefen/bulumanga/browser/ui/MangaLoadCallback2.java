package moe.telnefen.bulumanga.browser.ui;

import moe.telnefen.bulumanga.browser.db.bean.Manga;

class MangaLoadCallback2 implements a.a.a.a.f {
	final DetailActivity activity;

	MangaLoadCallback2(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(a.a.a.a.b_2 bolts) {
		if (bolts.h()) {
			Manga manga = (Manga) bolts.b();
			if (manga != null) {
				activity.manga = manga;
				// A stored manga without an order flag gets false before the chapters reload.
				if (manga.ifReverse() == null) {
					manga.setOrderReverse(false);
				}
				activity.reloadChapters();
			}
		}
	}
}
