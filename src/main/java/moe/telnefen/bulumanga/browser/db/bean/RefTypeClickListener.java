/*
 * Handles a click on a home feed item. It first reports a home_click event with the entry title,
 * then builds an Intent for DetailActivity or FetchMangaListActivity and starts it from the stored
 * context.
 */
package moe.telnefen.bulumanga.browser.db.bean;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.HashMap;

import moe.telnefen.bulumanga.browser.ui.DetailActivity;
import moe.telnefen.bulumanga.browser.ui.FetchMangaListActivity;

/**
 * Opens a manga's detail by the id at the end of its href, or a category-type list (type 3) by its
 * href and title.
 */
class RefTypeClickListener implements View.OnClickListener {
    final Context context;
    final String entryTitle;
    final String itemTitle;
    final RefType refType;
    final String href;

    RefTypeClickListener(Context context, String entryTitle, String itemTitle, RefType refType, String href) {
        this.context = context;
        this.entryTitle = entryTitle;
        this.itemTitle = itemTitle;
        this.refType = refType;
        this.href = href;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name_section", entryTitle);
        com.umeng.analytics.MobclickAgent.onEvent(context, "home_click", params);
        Intent intent;
        // Any refType other than MANGA, including null, opens a list.
        if (refType == RefType.MANGA) {
            intent = new Intent(context, DetailActivity.class);
            // Takes the text after the last slash as the id, so "/bulu/detail/123" gives 123; a
            // href that does not end in a number makes parseInt throw.
            intent.putExtra("mangaId", Integer.parseInt(href.substring(href.lastIndexOf('/') + 1)));
        } else {
            intent = new Intent(context, FetchMangaListActivity.class);
            intent.putExtra("type", 3);
            intent.putExtra("href", href);
            intent.putExtra("title", itemTitle);
        }
        context.startActivity(intent);
    }
}
