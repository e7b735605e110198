/*
 * Checks the app's database setup under Robolectric. A fresh install ends at schema version 6 with
 * empty tables. A hand-built version-2 database is migrated to 6 when the app starts, keeping its
 * favorite, history, download and manga rows while new columns get defaults. The second test
 * closes the open database, writes version-2 tables and rows with raw SQL, marks the file as
 * version 2, then calls app.onCreate() again so the normal open path runs the upgrade.
 */
package moe.telnefen.bulumanga.browser.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import moe.telnefen.bulumanga.browser.BuluApplication;
import moe.telnefen.bulumanga.browser.db.bean.ChapterDao;
import moe.telnefen.bulumanga.browser.db.bean.DaoSession;
import moe.telnefen.bulumanga.browser.db.bean.Download;
import moe.telnefen.bulumanga.browser.db.bean.Favorite;
import moe.telnefen.bulumanga.browser.db.bean.History;
import moe.telnefen.bulumanga.browser.db.bean.Manga;
import moe.telnefen.bulumanga.browser.db.bean.SearchHistoryDao;

@RunWith(RobolectricTestRunner.class)
public class DbUpgradeTest {

	@Test
	public void newInstallCreatesSchema6() {
		// Robolectric builds a new application for each test, so this session sees a database just
		// created at the current schema.
		DaoSession session = BuluApplication.getInstance().getDaoSession();
		assertEquals(6, session.getDatabase().getVersion());
		assertEquals(0, session.getMangaDao().count());
		assertEquals(0, session.getDownloadDao().count());
		// count() would throw an SQLiteException if STATISTIC had not been created, so this also
		// proves the table exists.
		assertEquals(0, session.getStatisticDao().count());
	}

	@Test
	public void version2DatabaseIsUpgradedWithItsRows() {
		BuluApplication app = BuluApplication.getInstance();
		// Replace the fresh database with one the version-2 app left behind, then start the app on it.
		app.getDaoSession().getDatabase().close();
		// The session's database is closed first, so the version-2 file written next is the one
		// onCreate opens.
		app.deleteDatabase("bulu-db");
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("bulu-db"), null);
		old.execSQL("CREATE TABLE \"FAVORITE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"MANGA_ID\" INTEGER NOT NULL UNIQUE ,"
				+ "\"NEW_CHAPTER_COUNT\" INTEGER NOT NULL ,\"NAME\" TEXT,\"COVER\" TEXT,\"AUTHOR\" TEXT,\"LATEST_CHAPTER\" TEXT)");
		old.execSQL("CREATE TABLE \"HISTORY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"MANGA_ID\" INTEGER NOT NULL UNIQUE ,"
				+ "\"SOURCE\" TEXT,\"CURRENT_CHAPTER\" INTEGER NOT NULL )");
		old.execSQL("CREATE TABLE \"DOWNLOAD\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"MANGA_NAME\" TEXT,\"START_DATE\" INTEGER,"
				+ "\"TOTAL_PAGE\" INTEGER,\"DOWNLOADED_PAGE\" INTEGER,\"TOTAL_SIZE\" INTEGER,\"DOWNLOADED_SIZE\" INTEGER,\"SOURCE\" TEXT,"
				+ "\"STATUS\" INTEGER,\"MANGA_ID\" INTEGER NOT NULL ,\"CHAPTER_ID\" INTEGER NOT NULL )");
		// The upgrade must keep or rebuild this unique index on (MANGA_ID, CHAPTER_ID); the query
		// near the end checks it.
		old.execSQL("CREATE UNIQUE INDEX IDX_DOWNLOAD_MANGA_ID_CHAPTER_ID ON DOWNLOAD (\"MANGA_ID\",\"CHAPTER_ID\")");
		old.execSQL("CREATE TABLE \"MANGA\" (\"MANGA_ID\" INTEGER PRIMARY KEY NOT NULL ,\"NAME\" TEXT,\"AUTHOR\" TEXT,\"GENRE\" TEXT,"
				+ "\"ONGOING_STATUS\" TEXT,\"LATEST_CHAPTER\" TEXT,\"LATEST_SOURCE\" TEXT,\"COVER_PICTURE_LINK\" TEXT,\"SUMMARY\" TEXT,"
				+ "\"LAST_UPDATE\" INTEGER,\"SOURCES\" TEXT,\"ORDER_REVERSE\" INTEGER)");
		// Chapter and search history tables are made with the current DAO statements, so the test
		// treats them as unchanged since version 2.
		ChapterDao.createTable(old, false);
		SearchHistoryDao.createTable(old, false);
		old.execSQL("INSERT INTO FAVORITE (MANGA_ID, NEW_CHAPTER_COUNT, NAME, LATEST_CHAPTER) VALUES (1001, 2, 'Fav', '12')");
		old.execSQL("INSERT INTO HISTORY (MANGA_ID, SOURCE, CURRENT_CHAPTER) VALUES (1001, 'src', 7)");
		// Only some download columns are filled; START_DATE, DOWNLOADED_PAGE and TOTAL_SIZE stay
		// NULL.
		old.execSQL("INSERT INTO DOWNLOAD (_id, MANGA_NAME, TOTAL_PAGE, DOWNLOADED_SIZE, SOURCE, STATUS, MANGA_ID, CHAPTER_ID)"
				+ " VALUES (5, 'Fav', 20, 300, 'src', 1, 1001, 7)");
		// ORDER_REVERSE 1 must come back as ifReverse() true after the upgrade.
		old.execSQL("INSERT INTO MANGA (MANGA_ID, NAME, ORDER_REVERSE) VALUES (1001, 'Fav', 1)");
		// setVersion writes SQLite's user_version, which Android compares with the app's schema
		// version to decide whether to upgrade.
		old.setVersion(2);
		old.close();
		// Rounded down to whole seconds, as 12345 ms becomes 12000, so a date stored with second
		// precision still does not count as earlier.
		long before = System.currentTimeMillis() / 1000 * 1000;

		// Starting the app again opens bulu-db at version 2, so every check below reads the
		// upgraded file.
		app.onCreate();

		DaoSession session = app.getDaoSession();
		assertEquals(6, session.getDatabase().getVersion());
		Favorite favorite = session.getFavoriteDao().loadAll().get(0);
		assertEquals("Fav", favorite.getName());
		assertEquals("12", favorite.getLatestChapter());
		// Favorites had no date column at version 2. The upgrade must fill it with the upgrade
		// time, not leave it null.
		assertNotNull(favorite.getDate());
		assertTrue(favorite.getDate().getTime() >= before);
		History history = session.getHistoryDao().loadAll().get(0);
		assertEquals(7, history.getCurrentChapter());
		assertNotNull(history.getDate());
		Download download = session.getDownloadDao().load(5L);
		assertEquals("src", download.getSource());
		// A column the upgrade adds to DOWNLOAD reads back as 0, not null.
		assertEquals(Long.valueOf(0), download.getTotalTime());
		assertEquals(7, download.getChapterId());
		assertEquals(Integer.valueOf(300), download.getDownloadedSize());
		// the rebuilt table keeps one download per chapter
		assertEquals(1, DatabaseUtils.queryNumEntries(session.getDatabase(), "sqlite_master",
				"type = 'index' AND tbl_name = 'DOWNLOAD' AND name = 'IDX_DOWNLOAD_MANGA_ID_CHAPTER_ID'"));
		// MANGA's key is MANGA_ID, so load(1001L) finds the old row.
		Manga manga = session.getMangaDao().load(1001L);
		assertEquals("Fav", manga.getName());
		// Rows stored before the language column existed read back as "en".
		assertEquals("en", manga.getLanguage());
		assertTrue(manga.ifReverse());
		// STATISTIC is created empty; no rows are carried over into it.
		assertEquals(0, session.getStatisticDao().count());
	}
}
