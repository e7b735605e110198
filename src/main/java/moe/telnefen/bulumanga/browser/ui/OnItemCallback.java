/*
 * Receives a tapped list position together with the dialog fragment that showed the list.
 */
package moe.telnefen.bulumanga.browser.ui;

interface OnItemCallback {
	public void onItemCallback(ListDialogFragment fragment, int pos);
}
