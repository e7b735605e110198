/*
 * Tests FetchMangaListActivity, which loads pages of manga into a RecyclerView. The list is a
 * ranking or the latest updates, chosen by the type extra, or a genre list given by href and title
 * extras. Reaching the end appends a null placeholder to mangas, shown as a load-more row; the
 * next page's items replace it until the total is reached. Lists are laid out by hand at 320 px
 * wide, because Robolectric does not lay them out, and rows are read back by title.
 */
package moe.telnefen.bulumanga.browser.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import moe.telnefen.bulumanga.browser.AppTestBase;
import moe.telnefen.bulumanga.browser.R;

public class FetchMangaListActivityTest extends AppTestBase {

	/**
	 * setup runs create through resume, so the first request is already under way when this
	 * returns.
	 */
	private static FetchMangaListActivity start(Intent intent) {
		return Robolectric.buildActivity(FetchMangaListActivity.class, intent).setup().get();
	}

	private static RecyclerView list(FetchMangaListActivity activity) {
		return (RecyclerView) activity.findViewById(R.id.recycler_list);
	}

	/** Lays the list out 320 x height px, as the screen would after a scroll. */
	private static void layout(RecyclerView list, int height) {
		list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 320, height);
	}

	/** The titles of the rows now on screen. */
	private static List<String> rowTitles(RecyclerView list) {
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView title = (TextView) list.getChildAt(i).findViewById(R.id.tv_title);
			// The load-more row has no tv_title, so it yields a null entry instead of failing.
			titles.add(title == null ? null : title.getText().toString());
		}
		return titles;
	}

	private static String toolbarTitle(FetchMangaListActivity activity) {
		return ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString();
	}

	@Test
	public void rankingLoadsFurtherPagesAtTheEndUntilTheTotal() throws Exception {
		// type 0 is the ranking, titled with the rank entry string; its first page holds 5 of the
		// 9 entries.
		final FetchMangaListActivity activity = start(new Intent().putExtra("type", 0));
		final RecyclerView list = list(activity);
		idleUntil("first page", () -> list.getAdapter().getItemCount() == 5);
		assertEquals(activity.getString(R.string.feature_entry_rank), toolbarTitle(activity));
		layout(list, 300);
		assertEquals("Iron Blade Chronicle", rowTitles(list).get(0));
		assertEquals(5, list.getAdapter().getItemCount());

		// Scrolled to its end: the load-more row shows while page 2 is requested.
		list.scrollToPosition(4);
		// Laying out with position 4 in view reaches the end and triggers the next page, adding
		// the placeholder as item 6.
		layout(list, 300);
		assertEquals(6, list.getAdapter().getItemCount());
		assertNull(activity.mangas.get(5));
		list.scrollToPosition(5);
		layout(list, 300);
		// The placeholder is drawn with view type 1, the load-more row.
		assertEquals(1, list.findViewHolderForAdapterPosition(5).getItemViewType());

		// Nine items with no null left means page 2 has arrived and replaced the placeholder.
		idleUntil("second page", () -> activity.mangas.size() == 9 && !activity.mangas.contains(null));
		// A 2000 px pass lays out all nine rows in order.
		layout(list, 2000);
		assertEquals(Arrays.asList("Iron Blade Chronicle", "Dragon Gate Academy", "Sakura Lane Diaries",
				"Final Whistle", "Moonlit Witch Bakery", "Court of Giants", "Shadow Detective Kuro",
				"The Silent Lighthouse", "Galaxy Express Kitchen"), rowTitles(list));

		// All 9 are listed: the end of the list asks for no further page.
		idleFor(500);
		assertEquals(9, list.getAdapter().getItemCount());
		// page stays at 3 after two loads and does not move during the idle, so no third request
		// was made.
		assertEquals(3, activity.page);
	}

	@Test
	public void genreListFromCategoryExtrasOpensDetailAndBackCloses() throws Exception {
		// These are the extras CategoryActivity sends for a genre tap.
		final FetchMangaListActivity activity = start(new Intent()
				.putExtra("href", "/buluV2/list/m/genre/action").putExtra("title", "Action"));
		final RecyclerView list = list(activity);
		idleUntil("genre list", () -> list.getAdapter().getItemCount() == 3);
		assertEquals("Action", toolbarTitle(activity));
		layout(list, 2000);
		assertEquals(Arrays.asList("Iron Blade Chronicle", "Dragon Gate Academy", "Shadow Detective Kuro"),
				rowTitles(list));

		// Child 1 is Dragon Gate Academy, whose id 1003 goes to DetailActivity as mangaId.
		list.getChildAt(1).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(1003, started.getIntExtra("mangaId", -1));

		// The toolbar's home button finishes the screen.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void failureViewRetriesTheList() throws Exception {
		stopServer();
		try {
			// type 1 is the latest list; its first request fails because the server is down.
			final FetchMangaListActivity activity = start(new Intent().putExtra("type", 1));
			final View failure = activity.findViewById(R.id.rl_network_failure);
			idleUntil("failure view", () -> failure.getVisibility() == View.VISIBLE);
			assertEquals(activity.getString(R.string.search_failure_connection_error),
					((TextView) activity.findViewById(R.id.tv_network_failure)).getText().toString());

			startServer();
			activity.findViewById(R.id.btn_network_failure_refresh).performClick();
			// Retry hides the failure panel at once, before the list answer arrives.
			assertEquals(View.GONE, failure.getVisibility());
			final RecyclerView list = list(activity);
			idleUntil("latest after retry", () -> list.getAdapter().getItemCount() == 5);
			assertEquals(activity.getString(R.string.feature_entry_update), toolbarTitle(activity));
			layout(list, 2000);
			assertEquals("Dragon Gate Academy", rowTitles(list).get(0));
			assertEquals(View.GONE, failure.getVisibility());
		} finally {
			// Restart only when the body has not already started the server.
			if (server == null) {
				startServer();
			}
		}
	}
}
