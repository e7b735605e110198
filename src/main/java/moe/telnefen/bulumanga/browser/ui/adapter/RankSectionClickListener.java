/*
 * Click handler for the home rank shortcut. It logs a home_click analytics event tagged rank, then
 * opens FetchMangaListActivity with an int extra type of 0; the update shortcut opens the same
 * screen with 1.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

import moe.telnefen.bulumanga.browser.ui.FetchMangaListActivity;

class RankSectionClickListener implements android.view.View.OnClickListener {
    final HomeEntryAdapter adapter;

    RankSectionClickListener(HomeEntryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        HashMap<String, String> params = new HashMap();
        params.put("name_section", "rank");
        com.umeng.analytics.MobclickAgent.onEvent(this.adapter.context, "home_click", params);
        Intent intent = new Intent(this.adapter.context, FetchMangaListActivity.class);
        intent.putExtra("type", 0);
        this.adapter.context.startActivity(intent);
    }
}
