/*
 * Draws the theme's list divider as a horizontal line under list items. getItemOffsets reserves
 * room below each item equal to the drawable's intrinsic height, and onDraw paints the divider
 * into that gap across the list's width inside its padding.
 */
package moe.telnefen.bulumanga.browser.ui.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import moe.telnefen.bulumanga.browser.R;

public class DividerDecoration extends RecyclerView.ItemDecoration
{
	private static final int[] ATTRS = new int[] { android.R.attr.listDivider };

	private Drawable divider;
	
	public DividerDecoration(Context context)
	{
		divider = context.getResources().getDrawable(R.color.line_bg);
		TypedArray array = context.obtainStyledAttributes(ATTRS);
		// The drawable actually used is the theme's android:listDivider, and the TypedArray is
		// recycled once it has been read.
		divider = array.getDrawable(0);
		array.recycle();
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		outRect.set(0, 0, 0, divider.getIntrinsicHeight());
	}
	
	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
	{
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();

		int childCount = parent.getChildCount();
		// Stops before the last visible child, so no line is drawn under the final row, although
		// its gap is still reserved.
		for (int i = 0 ; i < childCount - 1; i++)
		{
			View child = parent.getChildAt(i);
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

			int top = child.getBottom() + params.bottomMargin;
			int bottom = top + divider.getIntrinsicHeight();

			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}
}
