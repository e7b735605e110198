/*
 * Reports which detail tab is selected as an analytics event under the activity's
 * favoriteEventName, with name_button set to info or chapter, then lets the base listener move the
 * pager to that tab.
 */
package moe.telnefen.bulumanga.browser.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * 分页
 */

class DetailTabSelectedListener extends TabLayout.ViewPagerOnTabSelectedListener {
	final DetailActivity activity;

	DetailTabSelectedListener(DetailActivity activity, ViewPager viewPager) {
		super(viewPager);
		this.activity = activity;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		switch (tab.getPosition()) {
			case 0:
				Map<String, String> map = new HashMap<>();
				map.put("name_button", "info");
				com.umeng.analytics.MobclickAgent.onEvent(activity, activity.favoriteEventName, map);
				break;
			case 1:
				Map<String, String> map2 = new HashMap<>();
				map2.put("name_button", "chapter");
				com.umeng.analytics.MobclickAgent.onEvent(activity, activity.favoriteEventName, map2);
				break;
		}
		// The base call is what switches the page; without it, selecting a tab would only log the
		// event.
		super.onTabSelected(tab);
	}
}
