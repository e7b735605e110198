/*
 * Click handler for the home update shortcut. It logs a home_click analytics event tagged update,
 * then opens FetchMangaListActivity with an int extra type of 1, the value that separates it from
 * the rank shortcut's 0.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

import moe.telnefen.bulumanga.browser.ui.FetchMangaListActivity;

class UpdateSectionClickListener implements android.view.View.OnClickListener {
    final HomeEntryAdapter adapter;

    UpdateSectionClickListener(HomeEntryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        HashMap<String, String> params = new HashMap();
        params.put("name_section", "update");
        com.umeng.analytics.MobclickAgent.onEvent(this.adapter.context, "home_click", params);
        Intent intent = new Intent(this.adapter.context, FetchMangaListActivity.class);
        intent.putExtra("type", 1);
        this.adapter.context.startActivity(intent);
    }
}
