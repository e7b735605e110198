/*
 * Caches the views of one grid section row (a title bar with its text and a more link above a
 * nested RecyclerView), so binding code skips repeated view lookups.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import moe.telnefen.bulumanga.browser.R;

class GridSectionHolder extends RecyclerView.ViewHolder
{
	View titleLayout;
	View moreView;
	TextView titleView;
	RecyclerView gridView;
	
	public GridSectionHolder (View itemView)
	{
		super(itemView);
		titleLayout = itemView.findViewById(R.id.ll_title);
		moreView = itemView.findViewById(R.id.more);
		titleView = (TextView)itemView.findViewById(R.id.title);
		gridView = (RecyclerView)itemView.findViewById(R.id.grid_view);
	}
}
