/*
 * Clears a menu item's action view when its animation ends, so the item shows its plain icon
 * again; start and repeat events are ignored.
 */
package moe.telnefen.bulumanga.browser.ui;

import android.view.MenuItem;
import android.view.animation.Animation;

class MenuAnimationListener implements Animation.AnimationListener {
	final DetailActivity activity;
	final MenuItem menuItem;

	MenuAnimationListener(DetailActivity activity, MenuItem menuItem) {
		this.activity = activity;
		this.menuItem = menuItem;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		menuItem.setActionView(null);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
