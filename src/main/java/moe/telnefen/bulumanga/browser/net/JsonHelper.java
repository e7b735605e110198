package moe.telnefen.bulumanga.browser.net;

import com.a.a.ab;
import com.a.a.k;
import com.a.a.t;
import com.a.a.v;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import moe.telnefen.bulumanga.browser.BuluApplication;
import moe.telnefen.bulumanga.browser.db.bean.Category;
import moe.telnefen.bulumanga.browser.db.bean.Chapter;
import moe.telnefen.bulumanga.browser.db.bean.Detail;
import moe.telnefen.bulumanga.browser.db.bean.Entry;
import moe.telnefen.bulumanga.browser.db.bean.Manga;
import moe.telnefen.bulumanga.browser.db.bean.MangaListResult;
import moe.telnefen.bulumanga.browser.db.bean.Source;
import moe.telnefen.bulumanga.browser.network.Logger;

public class JsonHelper {

	private static k gson;

	static {
		t builder = new t();
		builder.a("yyyy-MM-dd HH:mm:ss");
		gson = builder.a();
	}

	/**
	 * Joins lines without separators, so line breaks are lost. Returns null when the file is
	 * missing or cannot be read.
	 */
	public static String readCacheFile(String filename) {
		File file = new File(BuluApplication.getInstance().
				getExternalCacheDir(), filename);
		if (file.exists()) {
			try {
				BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
				StringBuilder stringBuilder = new StringBuilder();
				String line = bufferedReader.readLine();
				while (line != null) {
					stringBuilder.append(line);
					line = bufferedReader.readLine();
				}
				return stringBuilder.toString();
			} catch (Exception e) {

				Logger.error("JsonHelper", e);

			}

		}
		return null;
	}

	public static List<Entry> parseEntries(v content) {
		return gson.a(content,
				new EntryListType().b());
	}

	public static Detail parseDetail(ab jsonObject) {
		// Manga comes from the whole object; chapters come from its "chapters" member, and sources
		// are kept as raw JSON text.
		Manga manga = gson.a(jsonObject, Manga.class);
		ArrayList<Chapter> chapters = gson.a(jsonObject.a("chapters"),
				new ChapterListType().b());
		manga.setSources(
				jsonObject.a("sources").toString());
		return new Detail(manga, chapters);
	}

	/**
	 * Each call starts its own thread and returns before the download finishes.
	 */
	public static void startDownload(String webUrl, final String fileName) {
		DownloadTask task = new DownloadTask(fileName, webUrl);
		Thread thread = new Thread(task);
		thread.start();
	}

	public static List<Category> parseCategories(ab response) {
		// Categories are read from the "arr" member, not the top level.
		return gson.a(response.b("arr"),
				new CategoryListType().b());
	}

	public static List<Source> parseSources(v jsonArray) {
		return gson.a(jsonArray, new SourceListType().b());

	}

	public static MangaListResult parseMangaList(ab jsonObject) {
		return gson.a(jsonObject, new MangaListResultType().b());
	}

}
