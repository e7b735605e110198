/*
 * Callbacks a chapter grid uses to report opening, selecting and deselecting chapters, and order
 * toggles.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import moe.telnefen.bulumanga.browser.db.bean.Chapter;

public interface ChapterActionListener {
    void onChapterOpened(Chapter chapter);

    void onChapterSelected(Chapter chapter);

    void onChapterDeselected(Chapter chapter);

    void onOrderToggled();
}
