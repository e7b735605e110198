/*
 * Flips the chapter order when the header's order button is tapped. A manga not yet reversed, or
 * no manga at all, switches to the descending icon and stores reverse order; a reversed manga goes
 * back to ascending. In every case the grid's action listener is then told through onOrderToggled.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.view.View;

import moe.telnefen.bulumanga.browser.R;

class SortToggleListener implements android.view.View.OnClickListener {
    final ChapterGridAdapter chapterAdapter;
    final SequenceViewHolder holder;

    SortToggleListener(ChapterGridAdapter adapter, SequenceViewHolder holder) {
        this.chapterAdapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (this.chapterAdapter.manga == null || !this.chapterAdapter.manga.ifReverse()) {
            // Without a manga there is no order to store; the icon still changes.
            if (this.chapterAdapter.manga != null) {
                this.chapterAdapter.manga.setOrderReverse(true);
            }
            this.holder.seqButton.setImageResource(R.drawable.ic_detail_desc);
        } else {
            this.chapterAdapter.manga.setOrderReverse(false);
            this.holder.seqButton.setImageResource(R.drawable.ic_detail_asc);
        }
        this.chapterAdapter.actionListener.onOrderToggled();
    }
}
