/*
 * Opens DetailActivity for manga ids from the catalog and checks what reaches the screen and the
 * database: title, author, genres, status, source, summary, latest release, the chapter grid,
 * favourites, sort order, the source picker, the full-version dialog, and the failure and
 * pull-to-refresh paths. Each test drives the activity through a controller kept in a field, so
 * close can end its lifecycle before the next open. Database writes happen asynchronously and are
 * polled through the DaoSession with idleUntil. Views that need layout are measured by hand, since
 * Robolectric does not lay them out.
 */
package moe.telnefen.bulumanga.browser.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.lang.reflect.Field;

import moe.telnefen.bulumanga.browser.AppTestBase;
import moe.telnefen.bulumanga.browser.BuluApplication;
import moe.telnefen.bulumanga.browser.R;
import moe.telnefen.bulumanga.browser.db.bean.ChapterDao;
import moe.telnefen.bulumanga.browser.db.bean.DaoSession;
import moe.telnefen.bulumanga.browser.db.bean.FavoriteDao;
import moe.telnefen.bulumanga.browser.db.bean.MangaDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The detail screen against the content stand-in (stubs/catalog.json): 1001 is ongoing with 42
 * chapters and the sources mangatown, mangareader, mangahub; 1004 is completed with 12 chapters
 * and an empty summary; 1006 has 9 chapters.
 */
public class DetailActivityTest extends AppTestBase {
	/**
	 * Set by open and used by close; only the latest screen is tracked, so each open needs a close
	 * before the next one.
	 */
	private ActivityController<DetailActivity> controller;

	/** Opens the screen the way the lists and the search do, and waits for the detail answer. */
	private DetailActivity open(int mangaId, final String name) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
		intent.putExtra("mangaId", mangaId);
		controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
		final DetailActivity activity = controller.get();
		// A null name skips the wait, for ids whose request is expected to fail and never fill the
		// title.
		if (name != null) {
			// The grid is awaited too, because the title can appear before the chapter grid
			// exists.
			idleUntil("detail of " + name, () -> name.equals(text(activity, R.id.tv_title))
					&& grid(activity) != null);
		}
		return activity;
	}

	private void close() throws Exception {
		controller.pause().stop().destroy();
		// A short idle lets work posted during teardown run before the test goes on.
		idleFor(100);
	}

	private static String text(DetailActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The chapter grid, laid out so its first rows have holders; null before it exists. */
	private static RecyclerView grid(DetailActivity activity) {
		RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler_grid);
		if (grid != null) {
			// Every call lays the grid out again at 320 x 480 px, so its holders match the
			// adapter's current contents after a sort or a reload.
			grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
			grid.layout(0, 0, 320, 480);
		}
		return grid;
	}

	/** The text of the grid cell at adapter position (0 is the header). */
	private static String cell(DetailActivity activity, int position) {
		// Fails if the position has no holder; only the first rows fit in 480 px.
		return ((TextView) grid(activity).findViewHolderForAdapterPosition(position).itemView
				.findViewById(R.id.btn_chapter_grid)).getText().toString();
	}

	private static DaoSession db() {
		return BuluApplication.getInstance().getDaoSession();
	}

	private static long favorites(int mangaId) {
		// Counts favourite rows for the manga: 1 after adding, 0 after removing.
		return db().getFavoriteDao().queryBuilder().where(FavoriteDao.Properties.MangaId.eq(mangaId)).count();
	}

	private static int iconRes(MenuItem item) {
		// The icon is identified by the resource it was created from, as recorded by the shadow
		// drawable.
		return shadowOf(item.getIcon()).getCreatedFromResId();
	}

	@Test
	public void detailReachesScreenAndDatabase() throws Exception {
		DetailActivity activity = open(1001, "Iron Blade Chronicle");
		assertEquals("Iron Blade Chronicle", text(activity, R.id.tv_toolbar_title));
		assertEquals("Kenji Arata", text(activity, R.id.tv_author));
		assertEquals("Genre: Action, Adventure", text(activity, R.id.tv_genre));
		assertEquals("Updated to Ch. 42", text(activity, R.id.tv_status));
		assertEquals("Source: mangatown", text(activity, R.id.tv_source));
		assertEquals("42 chapters", ((TextView) grid(activity).findViewById(R.id.tv_count)).getText().toString());
		// 42 chapters plus the header at position 0 give 43 items; in ascending order cell 1 is
		// chapter 1.
		assertEquals(43, grid(activity).getAdapter().getItemCount());
		assertEquals("1", cell(activity, 1));
		assertEquals("2", cell(activity, 2));
		assertEquals("A blacksmith's apprentice inherits a sword that remembers every battle it has fought.",
				text(activity, R.id.tv_summary_content));
		assertEquals("Ch. 42, updated 2024.06.03", text(activity, R.id.tv_release_content));
		// The manga and its chapters are stored after the screen is filled, so both are polled.
		idleUntil("manga stored", () -> db().getMangaDao().queryBuilder().where(MangaDao.Properties.MangaId.eq(1001),
				MangaDao.Properties.Name.eq("Iron Blade Chronicle")).count() == 1);
		idleUntil("42 chapters stored", () -> db().getChapterDao().queryBuilder()
				.where(ChapterDao.Properties.MangaId.eq(1001)).count() == 42);
		close();

		activity = open(1004, "The Silent Lighthouse");
		assertEquals("Completed", text(activity, R.id.tv_status));
		// 1004 has an empty summary, which shows the placeholder text.
		assertEquals("No summary yet.", text(activity, R.id.tv_summary_content));
		assertEquals("12 chapters", ((TextView) grid(activity).findViewById(R.id.tv_count)).getText().toString());
	}

	@Test
	public void sortOrderIsStoredAndKeptOnReopen() throws Exception {
		final DetailActivity activity = open(1006, "Moonlit Witch Bakery");
		assertEquals("1", cell(activity, 1));
		// btn_seq sits in the grid header and reverses the order; with 9 chapters the first cell
		// becomes 9.
		grid(activity).findViewById(R.id.btn_seq).performClick();
		idleUntil("descending grid", () -> "9".equals(cell(activity, 1)));
		// The reversed order is written to the manga row, where the reopened screen must read it.
		idleUntil("order stored", () -> db().getMangaDao().queryBuilder().where(MangaDao.Properties.MangaId.eq(1006),
				MangaDao.Properties.OrderReverse.eq(true)).count() == 1);
		close();

		// Without stored chapters the grid fills only once the detail answer is saved, which must
		// keep the stored order too.
		db().getChapterDao().queryBuilder().where(ChapterDao.Properties.MangaId.eq(1006))
				.buildDelete().executeDeleteWithoutDetachingEntities();
		final DetailActivity reopened = open(1006, "Moonlit Witch Bakery");
		// 9 chapters plus the header make 10 items.
		idleUntil("chapters of the answer", () -> grid(reopened).getAdapter().getItemCount() == 10);
		assertEquals("9", cell(reopened, 1));
		assertEquals("8", cell(reopened, 2));
	}

	@Test
	public void favouriteIsAddedKeptAndRemoved() throws Exception {
		DetailActivity activity = open(1003, "Dragon Gate Academy");
		// toolbar is read directly from the activity; for a manga not yet stored the favourite
		// item starts with the unpressed icon.
		MenuItem item = activity.toolbar.getMenu().findItem(R.id.action_favorite);
		assertEquals(R.drawable.ic_favourite_nor, iconRes(item));
		activity.toolbar.getMenu().performIdentifierAction(R.id.action_favorite, 0);
		// The icon flips at once on the tap, but the row is written later, hence the wait.
		assertEquals(R.drawable.ic_favourite_press, iconRes(item));
		idleUntil("favourite stored", () -> favorites(1003) == 1);
		close();

		activity = open(1003, "Dragon Gate Academy");
		final MenuItem reopenedItem = activity.toolbar.getMenu().findItem(R.id.action_favorite);
		// On reopen the pressed icon appears only once the stored favourite has been read, so it
		// is polled rather than asserted.
		idleUntil("stored favourite shown", () -> iconRes(reopenedItem) == R.drawable.ic_favourite_press);
		activity.toolbar.getMenu().performIdentifierAction(R.id.action_favorite, 0);
		assertEquals(R.drawable.ic_favourite_nor, iconRes(reopenedItem));
		idleUntil("favourite removed", () -> favorites(1003) == 0);
	}

	@Test
	public void sourcePickerShowsSourcesAndChangesTheSource() throws Exception {
		DetailActivity activity = open(1001, "Iron Blade Chronicle");
		AlertDialog picker = pickSource(activity);
		ListAdapter rows = picker.getListView().getAdapter();
		// 1001 has three sources, listed in catalog order: mangatown first, mangahub last.
		assertEquals(3, rows.getCount());
		assertEquals("mangatown", rows.getItem(0).toString());
		assertEquals("mangahub", rows.getItem(2).toString());
		// The current source is marked with a colour span, and only its row has one.
		assertTrue(highlighted(rows, 0));
		assertFalse(highlighted(rows, 1));
		// Choosing row 1 switches to mangareader and dismisses the picker; the idle lets the
		// change reach the source label.
		shadowOf(picker.getListView()).performItemClick(1);
		idleFor(100);
		assertEquals("Source: mangareader", text(activity, R.id.tv_source));
		assertFalse(picker.isShowing());

		// A fresh picker moves the highlight to the newly chosen row.
		rows = pickSource(activity).getListView().getAdapter();
		assertFalse(highlighted(rows, 0));
		assertTrue(highlighted(rows, 1));
	}

	private static AlertDialog pickSource(DetailActivity activity) throws Exception {
		activity.findViewById(R.id.tv_source).performClick();
		idleFor(100);
		// The picker is the dialog of the ListDialogFragment tagged source; the idle above lets
		// the fragment be added before it is looked up.
		AlertDialog picker = (AlertDialog) ((ListDialogFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("source")).getDialog();
		assertTrue(picker.isShowing());
		return picker;
	}

	private static boolean highlighted(ListAdapter rows, int row) {
		Spanned text = (Spanned) rows.getItem(row);
		// Rows are Spanned text; any ForegroundColorSpan over a row counts as highlighted.
		return text.getSpans(0, text.length(), ForegroundColorSpan.class).length > 0;
	}

	@Test
	public void fullVersionDialogInstallsOrOpensAndCancels() throws Exception {
		DetailActivity activity = open(1006, "Moonlit Witch Bakery");
		// Reading needs the full version, so the tap only opens the dialog.
		activity.findViewById(R.id.btn_detail_read).performClick();
		assertTrue(activity.updateDialog.isShowing());
		assertEquals("Reading and downloading need the full version. Install it now?",
				activity.fullVersionContentText.getText().toString());
		// With no full version installed, the button opens the download link for viewing and
		// closes the dialog.
		activity.installText.performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://dl.comicreader.example/app/reader_down.apk", view.getDataString());
		assertFalse(activity.updateDialog.isShowing());

		ComponentName fullVersion = new ComponentName("moe.telnefen.bulumanga.v2", "moe.telnefen.bulumanga.v2.Main");
		ShadowPackageManager packages = shadowOf(activity.getPackageManager());
		// Registering a launcher activity for the full version's package makes it count as
		// installed, which switches the dialog to the Open wording.
		packages.addActivityIfNotPresent(fullVersion);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(fullVersion, launcher);
		activity.findViewById(R.id.btn_detail_download).performClick();
		assertEquals("The full version is installed. Open it to read and download.",
				activity.fullVersionContentText.getText().toString());
		assertEquals("Open", activity.installText.getText().toString());
		activity.installText.performClick();
		assertFalse(activity.updateDialog.isShowing());
		// The idle lets the launch run before the started intent is read.
		idleFor(50);
		Intent launch = shadowOf(activity).getNextStartedActivity();
		assertEquals(fullVersion, launch.getComponent());
		// The manga id travels as a string extra, with isReDirect set to true.
		assertEquals("1006", launch.getStringExtra("detailId"));
		assertTrue(launch.getBooleanExtra("isReDirect", false));

		// Position 3 is chapter 3; a chapter tap also asks for the full version.
		grid(activity).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.btn_chapter_grid).performClick();
		assertTrue(activity.updateDialog.isShowing());
		activity.dialogView.findViewById(R.id.tv_cancel).performClick();
		assertFalse(activity.updateDialog.isShowing());
		// getNextStartedActivity consumes recorded intents, so after the two reads above a null
		// here shows that cancel started nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/** Pulls the screen down, as a swipe does. */
	private static void pull(DetailActivity activity) throws Exception {
		// SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
		// is read by reflection; setRefreshing(true) first puts the spinner in the state a swipe
		// leaves.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		activity.refreshLayout.setRefreshing(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.refreshLayout)).onRefresh();
	}

	@Test
	public void failureViewRetriesAndPullToRefreshReloads() throws Exception {
		// A manga the server does not know (404) gets the failure view; a pull's spinner stops.
		final DetailActivity unknown = open(9999, null);
		// 9999 is unknown to the server, so the detail request answers 404.
		idleUntil("failure view for a 404", () -> unknown.rlNetworkFailure.getVisibility() == View.VISIBLE);
		pull(unknown);
		// Even after a failing answer, the pull must end with the spinner stopped.
		idleUntil("spinner stopped", () -> !unknown.refreshLayout.isRefreshing());
		close();

		// server.stop halts the running server; restartServer in finally brings it back before the
		// retry below.
		server.stop();
		final DetailActivity activity;
		try {
			activity = open(1007, null);
			final View failure = activity.findViewById(R.id.rl_network_failure);
			idleUntil("failure view", () -> failure.getVisibility() == View.VISIBLE);
			assertEquals("Connection error. Please try again.", text(activity, R.id.tv_network_failure));
		} finally {
			restartServer();
		}
		// The retry runs after the server is up again, so it can succeed.
		activity.findViewById(R.id.btn_network_failure_refresh).performClick();
		// The retry sends the request again and fills the title, which also hides the panel.
		idleUntil("detail after retry", () -> "Shadow Detective Kuro".equals(text(activity, R.id.tv_title)));
		assertEquals(View.GONE, activity.findViewById(R.id.rl_network_failure).getVisibility());

		// A pull sends the detail request again: the deleted rows come back.
		idleUntil("chapters stored", () -> db().getChapterDao().queryBuilder()
				.where(ChapterDao.Properties.MangaId.eq(1007)).count() == 27);
		// The wait above makes sure the retry's rows are in place before they are deleted, so a
		// late save cannot be mistaken for the pull's.
		db().getChapterDao().queryBuilder().where(ChapterDao.Properties.MangaId.eq(1007))
				.buildDelete().executeDeleteWithoutDetachingEntities();
		pull(activity);
		idleUntil("chapters stored again", () -> db().getChapterDao().queryBuilder()
				.where(ChapterDao.Properties.MangaId.eq(1007)).count() == 27);
	}
}
