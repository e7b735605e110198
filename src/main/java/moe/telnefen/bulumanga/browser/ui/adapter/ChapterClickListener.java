/*
 * Handles a tap on one chapter cell. In the grid's selection mode, it toggles the chapter's
 * selection and reports the change through the grid's action listener. Otherwise it logs an
 * analytics event and asks that listener to open the chapter.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

import moe.telnefen.bulumanga.browser.R;
import moe.telnefen.bulumanga.browser.db.bean.Chapter;
import moe.telnefen.bulumanga.browser.ui.view.ChapterGridButton;

class ChapterClickListener implements android.view.View.OnClickListener {
    final ChapterGridAdapter chapterAdapter;
    final ChapterGridButton gridButton;
    final Chapter chapter;

    ChapterClickListener(ChapterGridAdapter adapter, ChapterGridButton gridButton, Chapter chapter) {
        this.chapterAdapter = adapter;
        this.gridButton = gridButton;
        this.chapter = chapter;
    }

    @Override
    public void onClick(View view) {
        // A null button falls through to the open path, even in selection mode.
        if (this.chapterAdapter.selectionMode && this.gridButton != null) {
            // A chapter whose size is null or zero can't be selected: the button is set to state 4
            // and an error toast is shown instead.
            if (this.chapter.getSize() == null || this.chapter.getSize().intValue() == 0) {
                this.gridButton.setState(4);
                Toast.makeText(this.chapterAdapter.context, R.string.chapter_grid_error, Toast.LENGTH_SHORT).show();
                return;
            }
            // Only states 0 and 1 toggle; a tap in any other state does nothing.
            switch (this.gridButton.getState()) {
                case 0:
                case 1:
                    // The listener hears the change as judged from the button's current state,
                    // before the chapter flag flips and the button is synced to the new flag.
                    if (this.gridButton.isSelected()) {
                        this.chapterAdapter.actionListener.onChapterDeselected(this.chapter);
                    } else {
                        this.chapterAdapter.actionListener.onChapterSelected(this.chapter);
                    }
                    this.chapter.hasSelected = !this.chapter.hasSelected;
                    this.gridButton.setSelected(this.chapter.hasSelected);
                    break;
            }
            return;
        }
        HashMap<String,String> params = new HashMap();
        params.put("name_button", "chapter_number");
        com.umeng.analytics.MobclickAgent.onEvent(this.chapterAdapter.context, "mangainfo_click", params);
        this.chapterAdapter.actionListener.onChapterOpened(this.chapter);
    }
}
