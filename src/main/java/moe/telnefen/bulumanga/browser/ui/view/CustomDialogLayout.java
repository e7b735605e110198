/*
 * Forces a dialog's layout to the full screen width and to a height worked out from how many list
 * rows it should show. setListViewItemCount caps that count by orientation and has to run before
 * measuring. onMeasure then ignores the parent's specs and measures with exact sizes.
 */
package moe.telnefen.bulumanga.browser.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

public class CustomDialogLayout extends LinearLayout
{
	private int itemCount;

	public CustomDialogLayout(Context context)
	{
		super(context);
	}

	public CustomDialogLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CustomDialogLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public CustomDialogLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	private int dpToPx(float dp)
	{
		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
		return (int)(dp * metrics.density);
	}

	private int getDialogHeight()
	{
		// Example: 3 rows give 3*48.5+4+96 = 245.5 dp, which is 491 px at density 2. With no count
		// set, the height is 100 dp. Any orientation other than landscape or portrait gives 0.
		float dp = (itemCount * 48.5f + 4 + 96);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			return dpToPx(dp);
		}
		else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			return dpToPx(dp);
		}
		return 0;
	}

	private int getScreenWidth()
	{
		return getContext().getResources().getDisplayMetrics().widthPixels;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int height = getDialogHeight();
		int width = getScreenWidth();
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
			MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}

	public void setListViewItemCount(int count)
	{
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			// Landscape shows at most 2 rows and portrait at most 3; the cap follows the
			// orientation at the time of the call.
			itemCount = count >= 2 ? 2 : count;
		}
		else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			itemCount = count >= 3 ? 3 : count;
		}
	}
}
