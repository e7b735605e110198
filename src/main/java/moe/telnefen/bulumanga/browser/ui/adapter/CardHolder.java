/*
 * Holds the card container, image and title views of one RecyclerView row, found once by id in the
 * constructor so binding code can set them directly.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import moe.telnefen.bulumanga.browser.R;

public class CardHolder extends RecyclerView.ViewHolder {
    CardView cardView;
    ImageView image;
    TextView title;

    public CardHolder(View itemView) {
        super(itemView);
        cardView = (CardView) itemView.findViewById(R.id.cardview);
        image = (ImageView) itemView.findViewById(R.id.image);
        title = (TextView) itemView.findViewById(R.id.title);
    }
}
