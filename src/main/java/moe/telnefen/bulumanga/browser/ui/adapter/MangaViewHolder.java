/*
 * Holds one manga row's cover, title, author and status views, looked up once when the row is
 * inflated so each bind reuses them. MangaListAdapter wraps both its normal and download layouts
 * in this holder.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import moe.telnefen.bulumanga.browser.R;

class MangaViewHolder extends RecyclerView.ViewHolder {
    ImageView cover;
    TextView title;
    TextView author;
    TextView status;

    public MangaViewHolder(View view) {
        super(view);
        cover = (ImageView) view.findViewById(R.id.iv_cover);
        title = (TextView) view.findViewById(R.id.tv_title);
        author = (TextView) view.findViewById(R.id.tv_author);
        status = (TextView) view.findViewById(R.id.tv_status);
    }
}
