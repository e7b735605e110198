package moe.telnefen.bulumanga.browser.ui.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Callbacks from a chapter view to its host: attach an adapter, handle text taps, reload.
 */
public interface ChapterListener
{
	void bindAdapter (int orientation, RecyclerView.Adapter<?> adapter);
	
	void onTextClick (View view);
	
	void reload();
}
