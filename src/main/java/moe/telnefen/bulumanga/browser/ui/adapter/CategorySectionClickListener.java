/*
 * Click handler for the home page's category shortcut. It logs a home_click analytics event tagged
 * with the category section, then opens CategoryActivity with the string extra type set to
 * category. The context comes from the home adapter it was built with.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

import moe.telnefen.bulumanga.browser.ui.CategoryActivity;

class CategorySectionClickListener implements android.view.View.OnClickListener {
    final HomeEntryAdapter adapter;

    CategorySectionClickListener(HomeEntryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        HashMap<String, String> params = new HashMap();
        params.put("name_section", "category");
        com.umeng.analytics.MobclickAgent.onEvent(this.adapter.context, "home_click", params);
        Intent intent = new Intent(this.adapter.context, CategoryActivity.class);
        intent.putExtra("type", "category");
        this.adapter.context.startActivity(intent);
    }
}
