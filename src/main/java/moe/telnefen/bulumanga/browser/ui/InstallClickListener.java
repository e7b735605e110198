/*
 * Handles the install button of the update dialog: it records an install_click analytics event,
 * opens a fixed download address with an ACTION_VIEW intent and closes the dialog.
 */
package moe.telnefen.bulumanga.browser.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class InstallClickListener implements View.OnClickListener {
	final DetailActivity activity;

	InstallClickListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		com.umeng.analytics.MobclickAgent.onEvent(activity.getApplicationContext(), "install_click");
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
				"https://dl.comicreader.example/app/reader_down.apk")));
		activity.updateDialog.dismiss();
	}
}
