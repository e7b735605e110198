package moe.telnefen.bulumanga.browser.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import moe.telnefen.bulumanga.browser.AppConfig;
import moe.telnefen.bulumanga.browser.AppTestBase;
import moe.telnefen.bulumanga.browser.R;
import moe.telnefen.bulumanga.browser.db.bean.Entry;
import moe.telnefen.bulumanga.browser.net.JsonHelper;
import moe.telnefen.bulumanga.browser.ui.adapter.HomeEntryAdapter;

/** The home feed from the content API, its navigation, its failure view, language and exit. */
public class HomeFeedTest extends AppTestBase {

	private static MainActivity launch() throws Exception {
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idleUntil("the home page", () -> activity.featureFragment != null && activity.featureFragment.getView() != null);
		return activity;
	}

	private static RecyclerView showFeed(MainActivity activity) throws Exception {
		final RecyclerView list = activity.featureFragment.recyclerList;
		idleUntil("the home feed", () -> list.getChildCount() > 2);
		return list;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static Intent started(MainActivity activity, Class<?> screen) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void feedShowsTheCatalogEntries() throws Exception {
		MainActivity activity = launch();
		RecyclerView list = showFeed(activity);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
			Entry entry = activity.featureFragment.entries.get(i);
			rows.add(list.getAdapter().getItemViewType(i) + " " + entry.getTitle() + " " + entry.getItems().size());
		}
		assertEquals(Arrays.asList("10  3", "0  3", "3 Hot Manga 6", "1 Editor's Pick 1", "2 Latest Updates 4",
				"3 Sports 2"), rows);

		// the banner starts on its first page and holds the three items
		ViewPager banner = (ViewPager) list.getChildAt(0);
		assertEquals(0, banner.getCurrentItem() % 3);
		List<String> pages = new ArrayList<>();
		for (int i = 0; i < banner.getChildCount(); i++) {
			pages.add(text(banner.getChildAt(i), R.id.item_title));
		}
		assertTrue(pages.containsAll(Arrays.asList("Dragon Gate Academy", "Iron Blade Chronicle", "Fantasy worlds")));
		// the section labels come from the feed
		assertEquals("Rank Genres Updates", text(list, R.id.tv_rank) + " " + text(list, R.id.tv_category) + " "
				+ text(list, R.id.tv_update));
		// the ranking's first manga heads the Hot Manga grid, with its latest chapter
		View hot = list.getChildAt(2);
		assertEquals("Hot Manga", text(hot, R.id.title));
		RecyclerView grid = (RecyclerView) hot.findViewById(R.id.grid_view);
		assertEquals(6, grid.getAdapter().getItemCount());
		assertEquals("Iron Blade Chronicle Ch. 42", text(grid.getChildAt(0), R.id.item_title) + " "
				+ text(grid.getChildAt(0), R.id.item_update));
		// first run on an English device stores English as the API language
		assertEquals("en", AppConfig.getSharedPrefs().getString("more_language", null));
	}

	@Test
	public void rowsRebindForTheirNewEntry() throws Exception {
		MainActivity activity = launch();
		RecyclerView parent = activity.featureFragment.recyclerList;
		HomeEntryAdapter adapter = new HomeEntryAdapter(activity, JsonHelper.parseEntries(new JsonParser().parse("["
				+ "{type: 3, items: [{title: 'A', imgLink: 'http://comics.example/cover/1001.png'}]},"
				+ "{type: 3, title: 'B', refType: 'list', href: '/buluV2/list/m/latest', items: [{title: 'B1'}]},"
				+ "{type: 1, title: 'C', items: [{title: 'C1'}]},"
				+ "{type: 1, title: 'D', refType: 'list', href: '/buluV2/list/m/latest', items: [{title: 'D1'}]},"
				+ "{type: 10, items: [{title: 'One'}, {title: 'Two'}]}]").getAsJsonArray()));
		// an untitled grid binds its cells
		RecyclerView.ViewHolder grid = adapter.onCreateViewHolder(parent, 3);
		adapter.onBindViewHolder(grid, 0);
		RecyclerView cells = (RecyclerView) grid.itemView.findViewById(R.id.grid_view);
		RecyclerView.Adapter cellAdapter = cells.getAdapter();
		RecyclerView.ViewHolder cell = cellAdapter.createViewHolder(cells, 0);
		cellAdapter.bindViewHolder(cell, 0);
		assertEquals("A", text(cell.itemView, R.id.item_title));
		// a grid or title row that hid its more button shows it again for an entry with a link
		assertEquals(View.GONE, grid.itemView.findViewById(R.id.more).getVisibility());
		adapter.onBindViewHolder(grid, 1);
		assertEquals(View.VISIBLE, grid.itemView.findViewById(R.id.more).getVisibility());
		RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, 1);
		adapter.onBindViewHolder(row, 2);
		assertEquals(View.GONE, row.itemView.findViewById(R.id.more).getVisibility());
		adapter.onBindViewHolder(row, 3);
		assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.more).getVisibility());

		// a banner of two keeps the page it turns to, either way
		RecyclerView.ViewHolder pager = adapter.onCreateViewHolder(parent, 10);
		adapter.onBindViewHolder(pager, 4);
		ViewPager banner = (ViewPager) pager.itemView;
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(banner); // a pager fills itself once attached
		for (int page : new int[] {5000, 5001, 5002, 5001, 5000, 4999}) {
			banner.setCurrentItem(page, false);
			assertEquals(page % 2 == 0 ? "One" : "Two", shownPage(banner));
		}
		// and so does the feed's banner of three
		banner = (ViewPager) showFeed(activity).getChildAt(0);
		List<String> titles = new ArrayList<>();
		for (int page : new int[] {4998, 4999, 5000, 4999, 4998, 4997}) {
			banner.setCurrentItem(page, false);
			titles.add(shownPage(banner));
		}
		assertEquals(Arrays.asList("Dragon Gate Academy", "Iron Blade Chronicle", "Fantasy worlds", "Iron Blade Chronicle",
				"Dragon Gate Academy", "Fantasy worlds"), titles);
	}

	/** The title on the banner page in view, once laid out; "" when no page is there. */
	private static String shownPage(ViewPager banner) {
		banner.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY));
		banner.layout(0, 0, 320, 160);
		for (int i = 0; i < banner.getChildCount(); i++) {
			if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
				return text(banner.getChildAt(i), R.id.item_title);
			}
		}
		return "";
	}

	@Test
	public void sectionAndItemClicksOpenTheirScreens() throws Exception {
		MainActivity activity = launch();
		RecyclerView list = showFeed(activity);

		activity.findViewById(R.id.tv_rank).performClick();
		assertEquals(0, started(activity, FetchMangaListActivity.class).getIntExtra("type", -1));
		activity.findViewById(R.id.tv_category).performClick();
		started(activity, CategoryActivity.class);
		activity.findViewById(R.id.tv_update).performClick();
		assertEquals(1, started(activity, FetchMangaListActivity.class).getIntExtra("type", -1));

		// a manga item opens its detail
		((RecyclerView) list.getChildAt(2).findViewById(R.id.grid_view)).getChildAt(0).performClick();
		assertEquals(1001, started(activity, DetailActivity.class).getIntExtra("mangaId", -1));

		// a list item opens its list, titled with the item's title
		ViewPager banner = (ViewPager) list.getChildAt(0);
		for (int i = 0; i < banner.getChildCount(); i++) {
			if (text(banner.getChildAt(i), R.id.item_title).equals("Fantasy worlds")) {
				banner.getChildAt(i).performClick();
			}
		}
		Intent intent = started(activity, FetchMangaListActivity.class);
		assertEquals(3, intent.getIntExtra("type", -1));
		assertEquals("/buluV2/list/m/genre/fantasy", intent.getStringExtra("href"));
		assertEquals("Fantasy worlds", intent.getStringExtra("title"));
	}

	@Test
	public void failureViewWhenServerIsDownThenRetryShowsFeed() throws Exception {
		final MainFeatureFragment home;
		stopServer();
		try {
			home = launch().featureFragment;
			idleUntil("the failure view", () -> home.rlNetworkFailure.getVisibility() == View.VISIBLE);
			assertEquals(View.GONE, home.loading.getVisibility());
			assertEquals(home.getString(R.string.search_failure_connection_error), home.tvNetworkFailure.getText().toString());
		} finally {
			startServer();
		}
		home.btnNetworkFailureRefresh.performClick();
		idleUntil("the home feed", () -> home.recyclerList.getChildCount() > 2);
		assertEquals(View.GONE, home.rlNetworkFailure.getVisibility());
		assertEquals("Hot Manga", home.entries.get(2).getTitle());
	}

	@Test
	@Config(qualifiers = "id")
	public void firstRunTakesTheDeviceLanguage() throws Exception {
		MainActivity activity = launch();
		showFeed(activity);
		assertEquals("id", AppConfig.getLanguage());
		// the feed itself was asked for in Indonesian
		assertEquals("Kisah Pendekar Naga", activity.featureFragment.entries.get(2).getItems().get(0).getTitle());

		// once a language is set, the device language no longer changes it
		AppConfig.setLanguage("en");
		launch();
		assertEquals("en", AppConfig.getLanguage());
	}

	@Test
	public void secondBackPressWithinTwoSecondsCloses() throws Exception {
		MainActivity activity = launch();
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		assertEquals(activity.getString(R.string.back_press_exit_notification), ShadowToast.getTextOfLatestToast());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
