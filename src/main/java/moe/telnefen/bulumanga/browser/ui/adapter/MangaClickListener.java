/*
 * Opens DetailActivity for one manga when its row is tapped and passes the manga's id as the
 * "mangaId" extra.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.content.Intent;
import android.view.View;

import moe.telnefen.bulumanga.browser.db.bean.Manga;
import moe.telnefen.bulumanga.browser.ui.DetailActivity;

class MangaClickListener implements View.OnClickListener {
    final MangaListAdapter adapter;
    final Manga manga;

    MangaClickListener(MangaListAdapter adapter, Manga manga) {
        this.adapter = adapter;
        this.manga = manga;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context is set in onCreateViewHolder, and a row can only be tapped after
        // it has been created and bound.
        Intent intent = new Intent(adapter.context, DetailActivity.class);
        intent.putExtra("mangaId", manga.getMangaId());
        adapter.context.startActivity(intent);
    }
}
