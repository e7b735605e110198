/*
 * Holds a row whose whole item view must itself be a ViewPager, or the constructor's cast throws.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class PagerHolder extends RecyclerView.ViewHolder
{
	ViewPager pager;
	
	public PagerHolder (View itemView)
	{
		super(itemView);
		pager = (ViewPager)itemView;
	}
}
