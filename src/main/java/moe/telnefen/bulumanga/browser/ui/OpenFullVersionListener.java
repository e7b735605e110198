/*
 * Click listener for the update dialog's button. It hands the launch to a LaunchAppTask posted on
 * DetailActivity's shared static main handler.
 */
package moe.telnefen.bulumanga.browser.ui;

import android.view.View;

class OpenFullVersionListener implements View.OnClickListener {
	final DetailActivity activity;

	OpenFullVersionListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes updateDialog, then starts the installed full version on the main thread.
		activity.updateDialog.dismiss();
		DetailActivity.mainHandler.post(new LaunchAppTask(this));
	}
}
