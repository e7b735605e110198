package moe.telnefen.bulumanga.browser.ui.adapter;

/**
 * Receives clicks on a section header's title and on its more control.
 */
public interface SectionListener
{
	void onMoreClick();
	void onTitleClick();
}
