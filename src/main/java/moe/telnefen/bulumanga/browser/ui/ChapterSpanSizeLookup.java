/*
 * Makes header rows in the chapter grid span the full grid width, while every other item takes one
 * column.
 */
package moe.telnefen.bulumanga.browser.ui;

import android.support.v7.widget.GridLayoutManager;

class ChapterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	final ChapterGridFragment fragment;

	ChapterSpanSizeLookup(ChapterGridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getSpanSize(int i) {
		// E.g. with 4 spans a header returns 4 and a chapter returns 1.
		return fragment.adapter.isHeaderPosition(i) ? fragment.layoutManager.getSpanCount() : 1;
	}
}
