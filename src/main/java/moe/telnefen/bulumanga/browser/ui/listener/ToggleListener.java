package moe.telnefen.bulumanga.browser.ui.listener;

public interface ToggleListener
{
	/**
	 * Sets the list's footer after a page load: whether more results remain and whether the load
	 * succeeded.
	 */
	void setLoadMoreState (boolean hasMore, boolean success);
}
