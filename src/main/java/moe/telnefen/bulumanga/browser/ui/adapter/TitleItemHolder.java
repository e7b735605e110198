/*
 * Caches the views of one row that pairs a section header (title text, more link and its layout)
 * with a single item showing an image, a title and an update line.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import moe.telnefen.bulumanga.browser.R;

class TitleItemHolder extends RecyclerView.ViewHolder
{
	View titleLayout;
	TextView titleView;
	View moreView;
	
	View itemTitleLayout;
	TextView itemTitleView;
	TextView itemUpdateView;
	ImageView itemImageView;
	
	public TitleItemHolder (View itemView)
	{
		super(itemView);
		// Any id absent from the inflated layout leaves its field null, so binding code must check
		// before use.
		titleView = (TextView)itemView.findViewById(R.id.title);
		itemTitleView = (TextView)itemView.findViewById(R.id.item_title);
		itemUpdateView = (TextView)itemView.findViewById(R.id.item_update);
		moreView = itemView.findViewById(R.id.more);
		titleLayout = itemView.findViewById(R.id.ll_title);
		itemTitleLayout = itemView.findViewById(R.id.ll_item_title);
		itemImageView = (ImageView)itemView.findViewById(R.id.item_img);
	}
}
