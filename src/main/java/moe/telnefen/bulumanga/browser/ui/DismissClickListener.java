/*
 * Click handler that dismisses the detail activity's updateDialog, which must be non-null when
 * clicked.
 */
package moe.telnefen.bulumanga.browser.ui;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final DetailActivity activity;

	DismissClickListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updateDialog.dismiss();
	}
}
