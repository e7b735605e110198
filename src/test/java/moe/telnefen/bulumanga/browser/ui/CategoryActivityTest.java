/*
 * Exercises the genre grid: CategoryActivity requests the genre list, fills a three-column
 * RecyclerView and caches the answer under category. When the request fails it shows a failure
 * panel whose text depends on whether a network is connected. Tests stop and start the shared
 * server from AppTestBase and restart it in finally, so later tests find it up. Taps are checked
 * through the intents Robolectric records.
 */
package moe.telnefen.bulumanga.browser.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import moe.telnefen.bulumanga.browser.AppTestBase;
import moe.telnefen.bulumanga.browser.R;
import moe.telnefen.bulumanga.browser.net.JsonHelper;

public class CategoryActivityTest extends AppTestBase {

	/**
	 * Order matters: the grid's titles are compared to this list in adapter order, and a tap on
	 * the third cell is expected to open Comedy.
	 */
	private static final List<String> GENRES = Arrays.asList("Action", "Adventure", "Comedy", "Romance",
			"Fantasy", "Horror", "Sports", "Mystery");

	private static RecyclerView grid(CategoryActivity activity) {
		return (RecyclerView) activity.findViewById(R.id.recycler_list);
	}

	private static int shown(CategoryActivity activity) {
		return grid(activity).getAdapter().getItemCount();
	}

	private static int failureVisibility(CategoryActivity activity) {
		return activity.findViewById(R.id.rl_network_failure).getVisibility();
	}

	private static String failureText(CategoryActivity activity) {
		return ((TextView) activity.findViewById(R.id.tv_network_failure)).getText().toString();
	}

	@Test
	public void genreGridListsTheCatalogsGenresAndATapOpensTheGenresList() throws Exception {
		final CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
		// Items arrive asynchronously, so the test waits for all eight before laying the grid out.
		idleUntil("genres", () -> shown(activity) == GENRES.size());

		RecyclerView list = grid(activity);
		assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
		// Robolectric lays nothing out on its own; a 320 x 2000 px pass is tall enough for all
		// eight cells, three per row, to become children in order.
		list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 320, 2000);
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
		}
		assertEquals(GENRES, titles);
		assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());

		// Child 2 is the third cell, Comedy; its card is the click target, and the expected href
		// and title are the extras the list screen receives.
		list.getChildAt(2).findViewById(R.id.cardview).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(FetchMangaListActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("/buluV2/list/m/genre/comedy", started.getStringExtra("href"));
		assertEquals("Comedy", started.getStringExtra("title"));
	}

	@Test
	public void cachedGenresAreShownWhenTheServerIsDown() throws Exception {
		ActivityController<CategoryActivity> first = Robolectric.buildActivity(CategoryActivity.class).setup();
		// Writing the cache file and filling the grid are separate steps, so both are awaited
		// before the first screen is torn down.
		idleUntil("genres cached", () -> shown(first.get()) == GENRES.size()
				&& JsonHelper.readCacheFile("category") != null);
		first.pause().stop().destroy();

		// With the server down, the second screen can show only what the cache holds.
		stopServer();
		try {
			CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
			// The cache is read in onCreate, before the request fails.
			assertEquals(GENRES.size(), shown(activity));
			// After the failing request has had time to finish, the cached items must still be
			// there and no failure panel may cover them.
			idleFor(1000);
			assertEquals(GENRES.size(), shown(activity));
			assertEquals(View.GONE, failureVisibility(activity));
		} finally {
			// Restart only if the server is still down, so a test body that already restarted it
			// is not started twice.
			if (server == null) {
				startServer();
			}
		}
	}

	@Test
	public void failureViewTellsWhyAndItsButtonsRetryAndOpenSettings() throws Exception {
		// Stopping the server first makes the first request fail with a connection error.
		stopServer();
		try {
			final CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
			idleUntil("failure view", () -> failureVisibility(activity) == View.VISIBLE);
			assertEquals(activity.getString(R.string.search_failure_connection_error), failureText(activity));

			ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// A disconnected active network makes the retry report not connected rather than a
			// connection error.
			shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
					NetworkInfo.State.DISCONNECTED));
			activity.findViewById(R.id.btn_network_failure_refresh).performClick();
			// Refresh switches to the loading view and hides the panel at once, before any answer.
			assertEquals(View.VISIBLE, activity.findViewById(R.id.loading).getVisibility());
			assertEquals(View.GONE, failureVisibility(activity));
			idleUntil("failure view again", () -> failureVisibility(activity) == View.VISIBLE);
			assertEquals(activity.getString(R.string.search_failure_network_not_connected), failureText(activity));

			activity.findViewById(R.id.btn_network_failure_check_network).performClick();
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertNotNull(started);
			// The check-network button opens the system wireless settings.
			assertEquals(Settings.ACTION_WIRELESS_SETTINGS, started.getAction());

			// With the server back, the same refresh button loads the genres and clears both the
			// panel and the spinner, even though the shadow network still reports disconnected.
			startServer();
			activity.findViewById(R.id.btn_network_failure_refresh).performClick();
			idleUntil("genres after refresh", () -> shown(activity) == GENRES.size());
			assertEquals(View.GONE, failureVisibility(activity));
			assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
		} finally {
			if (server == null) {
				startServer();
			}
		}
	}
}
