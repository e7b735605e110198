package moe.telnefen.bulumanga.browser.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

import moe.telnefen.bulumanga.browser.AppConfig;
import moe.telnefen.bulumanga.browser.AppTestBase;
import moe.telnefen.bulumanga.browser.BuluApplication;
import moe.telnefen.bulumanga.browser.R;
import moe.telnefen.bulumanga.browser.db.bean.SearchHistory;
import moe.telnefen.bulumanga.browser.ui.adapter.SearchResultAdapter;

public class SearchActivityTest extends AppTestBase {

	@After
	public void serverUp() throws Exception {
		if (server == null) {
			startServer();
		}
	}

	@Test
	public void historyKeepsSearchesRerunsARowDeletesOneAndClears() throws Exception {
		final SearchActivity a = start();
		search(a, "iron");
		search(a, "dragon");
		final ListView list = (ListView) a.findViewById(R.id.lv_recent_search);
		query(a).setQuery("", false);
		idleUntil("history", () -> list.getAdapter() != null && list.getCount() == 4);
		assertEquals("dragon|iron", rows(list));

		list.performItemClick(list.getChildAt(2), 2, 0);
		assertEquals("iron", query(a).getQuery().toString());
		assertEquals("Iron Blade Chronicle", resultName(a, 1));
		query(a).setQuery("", false);
		idleUntil("history reloaded", () -> a.historyUpToDate);
		assertEquals("iron|dragon", rows(list));

		list.getChildAt(2).findViewById(R.id.rb_recent_search_content).performClick();
		assertEquals("[iron]", stored());
		assertEquals("iron", rows(list));

		list.performItemClick(null, 2, 0);
		assertEquals("[]", stored());
		assertEquals(0, list.getCount());
	}

	@Test
	public void typingDebouncesHintsHighlightsThemAndBothRowsSearch() throws Exception {
		final SearchActivity a = start();
		query(a).setQuery("dr", false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		query(a).setQuery("dragon", false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals("no hint request within 300 ms of the last keystroke", 0, a.hintStartTime);
		assertEquals("Search for \"dragon\"", text(a.findViewById(R.id.origin_search_text_suggestion),
				R.id.tv_online_suggestion));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		final ListView hints = (ListView) a.findViewById(R.id.lv_online_suggestion);
		idleUntil("hints", () -> hints.getAdapter() != null && hints.getCount() > 0);
		layout(hints);
		assertEquals(1, hints.getCount());
		TextView hint = (TextView) hints.getChildAt(0).findViewById(R.id.tv_online_suggestion);
		assertEquals("Dragon Gate Academy", hint.getText().toString());
		assertHighlighted(hint, "Dragon");

		hints.performItemClick(hints.getChildAt(0), 0, 0);
		assertEquals("Dragon Gate Academy", resultName(a, 1));

		query(a).setQuery("iron", false);
		a.findViewById(R.id.origin_search_text_suggestion).performClick();
		assertEquals("Iron Blade Chronicle", resultName(a, 1));
	}

	@Test
	public void resultsLoadTheNextPageAndOpenDetailWithClickReport() throws Exception {
		final SearchActivity a = start();
		search(a, "a");
		final RecyclerView results = (RecyclerView) a.findViewById(R.id.recycler_view_search_result);
		idleUntil("second page", () -> {
			results.scrollToPosition(results.getAdapter().getItemCount() - 1);
			return a.searchResults.size() == 9;
		});
		assertEquals("Galaxy Express Kitchen", resultName(a, 9));

		View first = holder(results, 1).itemView;
		assertHighlighted((TextView) first.findViewById(R.id.tv_search_result_name), "a");
		first.findViewById(R.id.rl_search_result_item).performClick();
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(1001, detail.getIntExtra("mangaId", -1));
		final String click = a.searchId + "/1001";
		idleUntil("click report", () -> server.clicks.containsKey(click));
	}

	@Test
	public void noResultShowsRankingInRowsOfThreeAndSearchesInEnglish() throws Exception {
		AppConfig.setLanguage("id");
		final SearchActivity a = start();
		query(a).setQuery("iron", true);
		final RecyclerView ranking = (RecyclerView) a.findViewById(R.id.recycler_view_search_result_recommend);
		idleUntil("ranking", () -> ranking.getAdapter() != null && a.recommendResults.size() == 3);
		assertTrue(a.findViewById(R.id.ll_without_search_result).isShown());
		View row = holder(ranking, 1).itemView;
		assertEquals("Kisah Pendekar Naga", text(row.findViewById(R.id.ll_search_recommend_result_1), R.id.item_title));
		assertEquals("Cinta di Kota Hujan", text(row.findViewById(R.id.ll_search_recommend_result_2), R.id.item_title));
		assertEquals("Hantu Sekolah Tua", text(row.findViewById(R.id.ll_search_recommend_result_3), R.id.item_title));

		View header = holder(ranking, 0).itemView;
		assertEquals("You can search \"iron\" in English sources.", text(header, R.id.tv_recommend_body_text_id));
		View english = header.findViewById(R.id.ll_recommend_btn_search_in_english);
		assertTrue(english.isShown());
		english.performClick();
		assertEquals("Iron Blade Chronicle", resultName(a, 1));
	}

	@Test
	public void aPartlyLoadedRankingRowShowsWhatIsLoaded() throws Exception {
		AppConfig.setLanguage("en");
		final SearchActivity a = start();
		query(a).setQuery("zzz", true);
		idleUntil("ranking", () -> a.recommendResults.size() >= 5);
		// five of the nine loaded: the second row shows two, and its third slot is empty
		RecyclerView list = new RecyclerView(a);
		list.setLayoutManager(new LinearLayoutManager(a));
		SearchResultAdapter adapter = new SearchResultAdapter(a, new ArrayList<>(a.recommendResults.subList(0, 5)),
				list, 9, "zzz", "en");
		RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 1);
		adapter.onBindViewHolder(holder, 2);
		View row = holder.itemView;
		assertEquals(a.recommendResults.get(3).getName(), text(row.findViewById(R.id.ll_search_recommend_result_1), R.id.item_title));
		assertEquals(a.recommendResults.get(4).getName(), text(row.findViewById(R.id.ll_search_recommend_result_2), R.id.item_title));
		assertEquals(View.GONE, row.findViewById(R.id.ll_search_recommend_result_3).getVisibility());
	}

	@Test
	public void failuresShowErrorTextsByConnectivityAndFooterRetryLoadsThePageAfterConnectivityChange() throws Exception {
		AppConfig.setLanguage(""); // all languages: "a" finds 12, three pages
		final SearchActivity a = start();
		stopServer();
		query(a).setQuery("a", true);
		final View failure = a.findViewById(R.id.rl_network_failure);
		idleUntil("error screen", () -> failure.isShown());
		assertEquals("Connection error. Please try again.|Refresh|Check network", failureTexts(a));

		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(ConnectivityManager.class);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		connectivityChanged(a);
		assertEquals("No network connection.|Check network|Refresh", failureTexts(a));
		shadowOf(cm).setActiveNetworkInfo(online);
		connectivityChanged(a);
		assertEquals("Connection error. Please try again.|Refresh|Check network", failureTexts(a));

		startServer();
		a.findViewById(R.id.btn_network_failure_check_network).performClick(); // "Refresh"
		idleUntil("pages 1 and 2", () -> a.searchResults.size() == 10);
		assertEquals("no third page asked for yet", 2, a.page);

		stopServer();
		final RecyclerView results = (RecyclerView) a.findViewById(R.id.recycler_view_search_result);
		final TextView[] retry = new TextView[1];
		idleUntil("footer retry", () -> {
			View footer = holder(results, 11).itemView;
			retry[0] = (TextView) footer.findViewById(R.id.tv_search_list_footer_2);
			return retry[0].isShown();
		});
		assertEquals("Loading unsuccessful.", text(holder(results, 11).itemView, R.id.tv_search_list_footer_1));
		assertEquals("Try again", retry[0].getText().toString());
		assertEquals(10, a.searchResults.size());
		connectivityChanged(a); // leaves the list and its footer's retry as they are
		assertTrue(retry[0].isShown());
		assertEquals("Try again", retry[0].getText().toString());

		startServer();
		retry[0].performClick();
		idleUntil("page 3", () -> a.searchResults.size() == 12);
		assertEquals("Galaxy Express Kitchen", resultName(a, 12));
	}

	@Test
	public void cancelClosesTheScreen() throws Exception {
		SearchActivity a = start();
		a.findViewById(R.id.rb_cancel).performClick();
		assertTrue(a.isFinishing());
	}

	private static SearchActivity start() throws Exception {
		SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	private static SearchView query(SearchActivity a) {
		return (SearchView) a.findViewById(R.id.search_view);
	}

	/** Submits a query and waits until its first results are on screen. */
	private static void search(final SearchActivity a, String text) throws Exception {
		query(a).setQuery(text, true);
		idleUntil("results for " + text, () -> a.resultAdapter != null);
	}

	/** The name shown in a row of the result list (row 0 is the header), once it is there. */
	private static String resultName(final SearchActivity a, int position) throws Exception {
		idleUntil("results", () -> a.searchState == 2 && a.resultAdapter != null);
		RecyclerView results = (RecyclerView) a.findViewById(R.id.recycler_view_search_result);
		return text(holder(results, position).itemView, R.id.tv_search_result_name);
	}

	private static RecyclerView.ViewHolder holder(final RecyclerView list, final int position) throws Exception {
		idleUntil("row " + position, () -> {
			list.scrollToPosition(position);
			return list.findViewHolderForAdapterPosition(position) != null;
		});
		return list.findViewHolderForAdapterPosition(position);
	}

	/** The texts of the history rows between header and footer. */
	private static String rows(ListView list) {
		layout(list);
		StringBuilder texts = new StringBuilder();
		for (int i = 1; i < list.getChildCount() - 1; i++) {
			texts.append(i == 1 ? "" : "|").append(text(list.getChildAt(i), R.id.tv_recent_search_content));
		}
		return texts.toString();
	}

	private static void layout(ListView list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 2000);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static void assertHighlighted(TextView view, String word) {
		Spanned text = (Spanned) view.getText();
		ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
		assertEquals(1, spans.length);
		assertEquals(word, text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
	}

	private static String failureTexts(SearchActivity a) {
		View refresh = a.findViewById(R.id.btn_network_failure_refresh);
		return text(a, R.id.tv_network_failure) + "|" + text(a, R.id.btn_network_failure_check_network) + "|"
				+ (refresh.isShown() ? ((TextView) refresh).getText() : "");
	}

	private static String text(SearchActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void connectivityChanged(SearchActivity a) {
		a.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String stored() {
		List<SearchHistory> all = BuluApplication.getInstance().getDaoSession().getSearchHistoryDao().loadAll();
		StringBuilder names = new StringBuilder();
		for (SearchHistory h : all) {
			names.append(names.length() == 0 ? "" : ",").append(h.getSearchText());
		}
		return "[" + names + "]";
	}
}
