/*
 * Holds a row of three recommended titles, each with a cover, title and update text found inside
 * its own container by the same ids. The constructor gives the three columns equal widths taken
 * from the screen width and gives each cover a 2:3 shape. It then routes clicks on each container
 * to the owning adapter. It reads the owner's context, so the owner must have one when the holder
 * is built.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import moe.telnefen.bulumanga.browser.R;
import moe.telnefen.bulumanga.browser.network.DensityUtils;
import moe.telnefen.bulumanga.browser.network.NetworkUtils;

class SearchRecommendHolder extends RecyclerView.ViewHolder {
    final SearchResultAdapter owner;
    LinearLayout resultLayout1;

    ImageView cover1;
    TextView title1;
    TextView update1;

    LinearLayout resultLayout2;

    ImageView cover2;
    TextView title2;
    TextView update2;

    LinearLayout resultLayout3;

    ImageView cover3;
    TextView title3;
    TextView update3;

    public SearchRecommendHolder(SearchResultAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        resultLayout1 = (LinearLayout) itemView.findViewById(R.id.ll_search_recommend_result_1);
        resultLayout2 = (LinearLayout) itemView.findViewById(R.id.ll_search_recommend_result_2);
        resultLayout3 = (LinearLayout) itemView.findViewById(R.id.ll_search_recommend_result_3);
        cover1 = (ImageView) resultLayout1.findViewById(R.id.item_cover);
        cover2 = (ImageView) resultLayout2.findViewById(R.id.item_cover);
        cover3 = (ImageView) resultLayout3.findViewById(R.id.item_cover);
        title1 = (TextView) resultLayout1.findViewById(R.id.item_title);
        title2 = (TextView) resultLayout2.findViewById(R.id.item_title);
        title3 = (TextView) resultLayout3.findViewById(R.id.item_title);
        update1 = (TextView) resultLayout1.findViewById(R.id.item_update);
        update2 = (TextView) resultLayout2.findViewById(R.id.item_update);
        update3 = (TextView) resultLayout3.findViewById(R.id.item_update);
        // 48 dp is taken from the screen width before splitting into three; on a 1080 px screen
        // where 48 dp converts to 144 px, that leaves 936, so each column is 312 px.
        int innerWidth = NetworkUtils.getScreenWidth(owner.context) - DensityUtils.dpToPx(owner.context, 48);
        int baseWidth = innerWidth / 3;
        // One LayoutParams object is shared by all three containers.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(baseWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        resultLayout1.setLayoutParams(layoutParams);
        resultLayout2.setLayoutParams(layoutParams);
        resultLayout3.setLayoutParams(layoutParams);
        // Cover height is 1.5 times the width, truncated: 312 px wide gives 468 px tall.
        int coverHeight = ((int) (baseWidth * 1.5));
        LinearLayout.LayoutParams coverHeightParams = new LinearLayout.LayoutParams
                (baseWidth, coverHeight);
        cover1.setLayoutParams(coverHeightParams);
        cover2.setLayoutParams(coverHeightParams);
        cover3.setLayoutParams(coverHeightParams);
        resultLayout1.setOnClickListener(owner);
        resultLayout2.setOnClickListener(owner);
        resultLayout3.setOnClickListener(owner);
    }
}
