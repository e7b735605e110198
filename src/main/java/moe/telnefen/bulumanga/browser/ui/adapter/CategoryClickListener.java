/*
 * Handles a click on one category row: it logs an analytics event carrying the category title,
 * then opens FetchMangaListActivity with the category's href and title as extras.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

import moe.telnefen.bulumanga.browser.db.bean.Category;
import moe.telnefen.bulumanga.browser.ui.FetchMangaListActivity;

class CategoryClickListener implements View.OnClickListener {
    final Category category;
    final CategoryAdapter adapter;

    CategoryClickListener(CategoryAdapter adapter, Category cate) {
        this.adapter = adapter;
        this.category = cate;
    }

    @Override
    public void onClick(View v) {
        // Analytics event.
        HashMap<String, String> map = new HashMap<>();
        map.put("name_genie", category.getTitle());
        com.umeng.analytics.MobclickAgent.onEvent(adapter.context, "allgenies_click", map);
        // The context is read from the adapter at click time, not stored here, so it is whatever
        // context the adapter holds when the row is tapped.
        Intent intent = new Intent(adapter.context, FetchMangaListActivity.class);
        intent.putExtra("href", category.getHref());
        intent.putExtra("title", category.getTitle());
        adapter.context.startActivity(intent);
    }
}
