/*
 * Holds one chapter grid cell's views, the grid button and the bookmark view. They are looked up
 * by id once, so binding avoids repeated findViewById calls.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import moe.telnefen.bulumanga.browser.R;
import moe.telnefen.bulumanga.browser.ui.view.ChapterGridButton;

class ChapterViewHolder extends RecyclerView.ViewHolder {
    public View bookmarkView;
    public ChapterGridButton gridButton;

    public ChapterViewHolder(View view) {
        super(view);
        this.gridButton = (ChapterGridButton) view.findViewById(R.id.btn_chapter_grid);
        this.bookmarkView = view.findViewById(R.id.iv_chapter_bookmark);
    }
}
