/*
 * Click listener that closes the SearchActivity it was given, whichever view it is attached to.
 */
package moe.telnefen.bulumanga.browser.ui;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final SearchActivity activity;

	CancelClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
