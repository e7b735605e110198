/*
 * Supplies the two pages of the detail screen, info and chapters, along with their tab titles.
 * Each fragment is created once and stored on the activity, so later calls reuse it. Each time the
 * chapter page is requested, it is refreshed with the activity's current manga, chapters and
 * reading history.
 */
package moe.telnefen.bulumanga.browser.ui;

import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import moe.telnefen.bulumanga.browser.R;
import moe.telnefen.bulumanga.browser.db.bean.Chapter;

class DetailPagerAdapter extends FragmentPagerAdapter {
	final DetailActivity activity;

	DetailPagerAdapter(DetailActivity activity, android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public android.support.v4.app.Fragment getItem(int position) {
		switch (position) {
			case 0:
				if (activity.detailInfoFragment == null) {
					activity.detailInfoFragment = DetailInfoFragment.newInstance(activity.manga);
				}
				return activity.detailInfoFragment;
			case 1:
				if (activity.chapterGridFragment == null) {
					// The new fragment gets a copy of the chapter list, so later changes to
					// activity.chapters reach it only through setChapters.
					activity.chapterGridFragment = ChapterGridFragment.newInstance(activity
							.sourceName, activity.manga, new ArrayList<Chapter>(activity.chapters), false);
				} else {
					activity.chapterGridFragment.setChapters(activity.manga, activity.chapters);
				}
				if (activity.history != null) {
					activity.chapterGridFragment.showHistory(activity.history);
				}
				return activity.chapterGridFragment;
		}

		// Any position other than 0 or 1 builds a new info fragment and replaces the stored one.
		activity.detailInfoFragment = DetailInfoFragment.newInstance(activity.manga);
		return activity.detailInfoFragment;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String title;
		switch (position) {
			case 0:
				title = activity.getString(R.string.detail_info_tab);
				break;
			case 1:
				title = activity.getString(R.string.detail_chapter_tab);
				break;
			default:
				title = activity.getString(R.string.detail_info_tab);
				break;
		}
		return title;
	}
}
