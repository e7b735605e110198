package moe.telnefen.bulumanga.browser.ui.adapter;

/**
 * Told when the home banner settles after scrolling and when a drag on it starts.
 */
public interface SectionListener
{
	void onBannerIdle();
	void onBannerDragged();
}
