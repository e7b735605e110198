/*
 * Forwards a tapped list position to the dialog fragment's itemListener and then its itemCallback,
 * each only when set, and then dismisses the dialog.
 */
package moe.telnefen.bulumanga.browser.ui;

import android.content.DialogInterface;

/**
 * 列表dialog的监听器
 */

class ListDialogClickListener implements DialogInterface.OnClickListener {
	final ListDialogFragment dialogFragment;

	ListDialogClickListener(ListDialogFragment dialogFragment) {
		this.dialogFragment = dialogFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (dialogFragment.itemListener != null) {
			dialogFragment.itemListener.onItemClick(which);
		}
		if (dialogFragment.itemCallback != null) {
			dialogFragment.itemCallback.onItemCallback(dialogFragment, which);
		}
		// Dismissal happens after both handlers run, even when neither is set.
		dialog.dismiss();
	}
}
