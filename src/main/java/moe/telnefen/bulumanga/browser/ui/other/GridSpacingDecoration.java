/*
 * Spaces the items of a chapter grid using two dimension resources and leaves the item at adapter
 * position 0 with no offsets.
 */
package moe.telnefen.bulumanga.browser.ui.other;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import moe.telnefen.bulumanga.browser.R;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration
{
	private int horizontalSpacing;
	private int verticalSpacing;

	public GridSpacingDecoration(Context context)
	{
		Resources resources = context.getResources();
		horizontalSpacing = resources.getDimensionPixelSize(R.dimen.chapter_grid_horizontal_space);
		verticalSpacing = resources.getDimensionPixelOffset(R.dimen.chapter_grid_vertical_space);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		int index = parent.getChildAdapterPosition(view);
		// Position 0 gets all four offsets set to zero. Any other position, including NO_POSITION
		// for a view being removed, gets a margin on both sides and a bottom gap, with the top
		// left as passed in.
		if (index == 0)
		{
			outRect.left = 0;
			outRect.right = 0;
			outRect.bottom = 0;
			outRect.top = 0;
		}
		else
		{
			outRect.left = horizontalSpacing;
			outRect.right = horizontalSpacing;
			outRect.bottom = verticalSpacing;
		}
	}
}
