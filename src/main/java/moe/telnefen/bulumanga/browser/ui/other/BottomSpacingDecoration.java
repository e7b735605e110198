/*
 * Adds the same gap below every item of a RecyclerView; the gap is given in dp and converted to
 * pixels once, in the constructor.
 */
package moe.telnefen.bulumanga.browser.ui.other;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import moe.telnefen.bulumanga.browser.network.DensityUtils;

public class BottomSpacingDecoration extends RecyclerView.ItemDecoration
{
	private int bottomSpacing;

	public BottomSpacingDecoration(Context context, int spacing)
	{
		bottomSpacing = DensityUtils.dpToPx(context, spacing);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		outRect.bottom = bottomSpacing;
	}
}
