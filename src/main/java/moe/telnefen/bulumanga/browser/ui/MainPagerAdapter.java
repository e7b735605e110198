/*
 * Pager adapter with a single page. Its fragment is created lazily and stored in
 * MainActivity.featureFragment, so every call returns that same instance.
 */
package moe.telnefen.bulumanga.browser.ui;

import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * One page, the home feed. The fragment is kept on the activity and reused.
 */
class MainPagerAdapter extends FragmentStatePagerAdapter {
	final MainActivity activity;

	MainPagerAdapter(MainActivity activity, android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public android.support.v4.app.Fragment getItem(int position) {
		// position is ignored. With getCount fixed at 1 it is always 0.
		if (activity.featureFragment == null) {
			activity.featureFragment = new MainFeatureFragment();
		}
		return activity.featureFragment;
	}

	@Override
	public int getCount() {
		return 1;
	}
}
