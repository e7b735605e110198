/*
 * Starts another installed app through its launch intent, flagged as a redirect and carrying the
 * current manga id as a string extra named detailId.
 */
package moe.telnefen.bulumanga.browser.ui;

import android.content.Intent;

class LaunchAppTask implements Runnable {
	final OpenFullVersionListener parent;

	LaunchAppTask(OpenFullVersionListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		Intent launchIntent = parent.activity.getPackageManager()
				.getLaunchIntentForPackage("moe.telnefen.bulumanga.v2");
		launchIntent.setAction(Intent.ACTION_MAIN);
		launchIntent.putExtra("isReDirect", true);
		// The id is sent as text, e.g. 1234 becomes "1234".
		launchIntent.putExtra("detailId", "" + parent.activity.mangaId);
		parent.activity.startActivity(launchIntent);
	}
}
