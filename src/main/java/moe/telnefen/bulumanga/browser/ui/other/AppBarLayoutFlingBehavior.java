/*
 * Changes how the app bar reacts to flings from a nested scrolling child, then hands them on to
 * the standard AppBarLayout behavior.
 */
package moe.telnefen.bulumanga.browser.ui.other;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public final class AppBarLayoutFlingBehavior extends AppBarLayout.Behavior
{
	public AppBarLayoutFlingBehavior()
	{
	}

	public AppBarLayoutFlingBehavior(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onNestedFling(CoordinatorLayout coordinatorLayout,
		AppBarLayout abl,
		View target,
		float velocityX,
		float velocityY,
		boolean consumed)
	{

		// Targets that are not lists, and downward flings, keep the caller's consumed flag
		// unchanged.
		boolean isActionBarHideTrigger = consumed;

		// On an upward fling in a list, the fling counts as consumed only while the first visible item is past position 3
		if (target instanceof RecyclerView && velocityY < 0) {
			RecyclerView recyclerView = (RecyclerView)target;

			final View firstChild = recyclerView.getChildAt(0);
			final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);

			// Example: if the first visible item is at adapter position 5, this gives true; at
			// position 2 it gives false, so the base behavior treats the fling as unconsumed.
			isActionBarHideTrigger = childAdapterPosition > 3;
		}
		return super.onNestedFling(coordinatorLayout, abl, target, velocityX, velocityY, isActionBarHideTrigger);
	}
}
