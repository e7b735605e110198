package moe.telnefen.bulumanga.browser.ui.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Callbacks from a search list to its host: a result tapped, a header or footer text tapped, more
 * results wanted.
 */
public interface ChapterListener
{
	void onResultClick (int position, RecyclerView.Adapter<?> adapter);
	
	void onTextClick (View view);
	
	void reload();
}
