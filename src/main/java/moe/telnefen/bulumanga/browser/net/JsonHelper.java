/*
 * Turns server JSON into app beans with one shared Gson, using the type-token classes where a
 * result is a generic list. It also reads cached text files from the app's external cache
 * directory. startDownload hands content and a file name to a DownloadTask that runs on a new
 * thread.
 */
package moe.telnefen.bulumanga.browser.net;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;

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

	private static Gson gson;

	static {
		GsonBuilder builder = new GsonBuilder();
		// Date fields in the JSON must match this pattern to parse into Date values.
		builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
		gson = builder.create();
	}

	public static String readCacheFile(String filename) {
		File file = new File(BuluApplication.getInstance().
				getExternalCacheDir(), filename);
		if (file.exists()) {
			try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
				StringBuilder stringBuilder = new StringBuilder();
				String line = bufferedReader.readLine();
				// readLine drops line breaks, so the result is the file's lines joined with no
				// separators, which JSON parsing tolerates.
				while (line != null) {
					stringBuilder.append(line);
					line = bufferedReader.readLine();
				}
				return stringBuilder.toString();
			} catch (Exception e) {

				Logger.error("JsonHelper", e);

			}

		}
		// Returns null when the file does not exist or reading it threw.
		return null;
	}

	public static List<Entry> parseEntries(JsonArray content) {
		return gson.fromJson(content,
				new EntryListType().getType());
	}

	public static Detail parseDetail(JsonObject jsonObject) {
		// The same object is read twice: once as Manga for its top-level fields, and again for its
		// chapters array, which goes into the Detail separately.
		Manga manga = gson.fromJson(jsonObject, Manga.class);
		ArrayList<Chapter> chapters = gson.fromJson(jsonObject.get("chapters"),
				new ChapterListType().getType());
		manga.setSources(
				jsonObject.get("sources").toString());
		return new Detail(manga, chapters);
	}

	public static void startDownload(String content, final String fileName) {
		DownloadTask task = new DownloadTask(fileName, content);
		Thread thread = new Thread(task);
		// The thread is not joined, so startDownload returns before the task finishes.
		thread.start();
	}

	public static List<Category> parseCategories(JsonObject response) {
		// Categories come from the "arr" array inside the response object.
		return gson.fromJson(response.getAsJsonArray("arr"),
				new CategoryListType().getType());
	}

	public static List<Source> parseSources(JsonArray jsonArray) {
		return gson.fromJson(jsonArray, new SourceListType().getType());

	}

	public static MangaListResult parseMangaList(JsonObject jsonObject) {
		return gson.fromJson(jsonObject, new MangaListResultType().getType());
	}

}
