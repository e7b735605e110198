package moe.telnefen.bulumanga.browser.ui.listener;

public interface ToggleListener
{
	/**
	 * Reports whether the bars should toggle and whether the slider is visible.
	 */
	void onStateChange (boolean toggleBars, boolean isSliderVisible);
}
