/*
 * Caches a search history row's text and delete button; SearchHistoryAdapter stores it in the
 * row's tag.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

class SearchHistoryHolder {
    final SearchHistoryAdapter owner;
    TextView contentText;
    ImageButton deleteButton;

    SearchHistoryHolder(SearchHistoryAdapter owner) {
        this.owner = owner;
    }
}
