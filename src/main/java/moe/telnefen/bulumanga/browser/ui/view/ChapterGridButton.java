/*
 * A button that shows one of five chapter looks, chosen by an integer state, with a separate
 * selected look placed over it. setState stores the code and applies its colors and background.
 * setSelected either shows the selected look or falls back to the look for the stored state, so
 * clearing the selection restores the earlier appearance.
 */
package moe.telnefen.bulumanga.browser.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

import moe.telnefen.bulumanga.browser.R;

public class ChapterGridButton extends Button
{
	/**
	 * Codes are 0 normal, 1 reading, 2 downloaded, 3 read with downloaded and 4 error; the field
	 * starts at 0 to match the style the constructors set.
	 */
	private int state = 0;
	
	private boolean selected = false;

	public ChapterGridButton (Context context)
	{
		super(context);
		// Every constructor applies the normal style after super, replacing any text color or
		// background set from XML.
		setNormalStyle();
	}
	
	public ChapterGridButton (Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setNormalStyle();
	}
	
	public ChapterGridButton (Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		setNormalStyle();
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ChapterGridButton (Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
		setNormalStyle();
	}
	
	public void setDownloadedStyle()
	{
		setTextColor(getResources().getColor(R.color.text_chapter_grid_btn_downloaded));
		setBackgroundResource(R.drawable.bg_chapter_grid_btn_downloaded);
	}
	
	public void setReadingStyle()
	{
		setTextColor(getResources().getColorStateList(R.color.color_text_chapter_grid_btn_reading));
		setBackgroundResource(R.drawable.btn_chapter_grid_btn_reading);
	}
	
	public void setSelectedStyle()
	{
		setTextColor(getResources().getColor(R.color.text_chapter_grid_btn_selected));
		setBackgroundResource(R.drawable.bg_chapter_grid_btn_selected);				
	}
	
	public void setNormalStyle()
	{
		setTextColor(getResources().getColorStateList(R.color.color_text_chapter_grid_btn_normal));
		setBackgroundResource(R.drawable.btn_chapter_grid_btn_normal);				
	}
	
	public void setReadWithDownloadedStyle()
	{
		setTextColor(getResources().getColor(R.color.text_chapter_grid_btn_read_with_downloaded));
		setBackgroundResource(R.drawable.bg_chapter_grid_btn_read_with_downloaded);				
	}
	
	public void setErrorStyle()
	{
		setTextColor(getResources().getColor(R.color.text_chapter_grid_btn_error));
		setBackgroundResource(R.drawable.ic_chapter_grid_error);				
	}
	
	public int getState()
	{
		return state;
	}
	
	/**
	 * Reports this field rather than the view's built-in selected flag, which setSelected leaves
	 * untouched.
	 */
	@Override
	public boolean isSelected()
	{
		return selected;
	}
	
	@Override
	public void setSelected (boolean selected)
	{
		this.selected = selected;
		
		if (this.selected)
			setSelectedStyle();
		else
			setState(state);
	}
	
	public void setState (int state)
	{
		// Values outside 0 to 4 are stored but leave the current look as it is; a valid value
		// restyles the button at once, even while it is selected.
		this.state = state;
		switch (this.state)
		{
		case 0:
			setNormalStyle();
			break;
			
		case 1:
			setReadingStyle();
			break;
			
		case 2:
			setDownloadedStyle();
			break;
			
		case 3:
			setReadWithDownloadedStyle();
			break;
			
		case 4:
			setErrorStyle();
			break;
		}
	}
}
