/*
 * Holds one suggestion row's title view, kept as the row's tag for reuse.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.widget.TextView;

class SuggestionViewHolder {
    final SuggestionAdapter adapter;
    TextView titleText;

    SuggestionViewHolder(SuggestionAdapter adapter) {
        this.adapter = adapter;
    }
}
