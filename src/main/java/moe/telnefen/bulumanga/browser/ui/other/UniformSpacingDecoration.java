/*
 * Puts the same offset on all four sides of every item, taken from the chapter grid horizontal
 * spacing dimension, so neighboring items end up twice that distance apart.
 */
package moe.telnefen.bulumanga.browser.ui.other;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import moe.telnefen.bulumanga.browser.R;

public class UniformSpacingDecoration extends RecyclerView.ItemDecoration
{
	private int spacing;
	
	public UniformSpacingDecoration (Context context)
	{
		Resources resources = context.getResources();
		spacing = resources.getDimensionPixelSize(R.dimen.chapter_grid_horizontal_space);
	}
	
	@Override
	public void getItemOffsets (Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		outRect.left = spacing;
		outRect.right = spacing;
		outRect.bottom = spacing;
		outRect.top = spacing;
	}
}
