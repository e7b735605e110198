/*
 * Sets the favorite menu icon from a database lookup: a found Favorite is stored on the activity,
 * marks it favorited and shows the pressed icon, while a null result shows the normal icon.
 */
package moe.telnefen.bulumanga.browser.ui;

import android.view.MenuItem;

import moe.telnefen.bulumanga.browser.R;
import moe.telnefen.bulumanga.browser.db.bean.Favorite;

/**
 * 查询收藏状态并更新菜单图标
 */

class FavoriteCallback implements de.greenrobot.dao.async.AsyncOperationListener {
	final DetailActivity activity;
	final MenuItem menuItem;

	FavoriteCallback(DetailActivity activity, MenuItem menuItem) {
		this.activity = activity;
		this.menuItem = menuItem;
	}

	@Override
	public void onAsyncOperationCompleted(de.greenrobot.dao.async.AsyncOperation operation) {
		// Exceptions, such as a result of another type, are swallowed and leave the icon
		// unchanged.
		try {
			if (operation.isCompletedSucessfully()) {
				activity.favorite = (Favorite) operation.getResult();
				if (activity.favorite != null) {
					activity.favorited = true;
					menuItem.setIcon(R.drawable.ic_favourite_press);
				} else {
					// favorited is not reset here, so a true value set earlier stays.
					menuItem.setIcon(R.drawable.ic_favourite_nor);
				}
			}
		} catch (Exception e) {
			// ignore
		}
	}
}
