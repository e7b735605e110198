/*
 * Receives the position of an item tapped in a ListDialogFragment list.
 */
package moe.telnefen.bulumanga.browser.ui;

interface OnItemClickListener {
	public void onItemClick(int pos);
}
