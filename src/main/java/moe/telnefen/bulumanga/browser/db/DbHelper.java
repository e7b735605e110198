/*
 * Wraps the app's greenDAO DaoSession behind one lazily created shared instance, with one method
 * for each read or write on manga, chapters, favorites, history, search history and downloads.
 * Loads build a QueryBuilder, start a new AsyncSession, attach the caller's listener for
 * main-thread delivery, and then queue queryUnique or queryList, so results arrive only through
 * that listener. Most writes are queued on a new AsyncSession with no listener. The search-history
 * delete, insert and clear run synchronously on the calling thread. Every call reaches the
 * database through BuluApplication.getInstance().getDaoSession(), so the application object must
 * exist before any method here is used.
 */
package moe.telnefen.bulumanga.browser.db;

import de.greenrobot.dao.async.AsyncOperationListener;
import de.greenrobot.dao.async.AsyncSession;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

import moe.telnefen.bulumanga.browser.BuluApplication;
import moe.telnefen.bulumanga.browser.network.Logger;
import moe.telnefen.bulumanga.browser.db.bean.Chapter;
import moe.telnefen.bulumanga.browser.db.bean.ChapterDao;
import moe.telnefen.bulumanga.browser.db.bean.Download;
import moe.telnefen.bulumanga.browser.db.bean.DownloadDao;
import moe.telnefen.bulumanga.browser.db.bean.Favorite;
import moe.telnefen.bulumanga.browser.db.bean.FavoriteDao;
import moe.telnefen.bulumanga.browser.db.bean.History;
import moe.telnefen.bulumanga.browser.db.bean.HistoryDao;
import moe.telnefen.bulumanga.browser.db.bean.Manga;
import moe.telnefen.bulumanga.browser.db.bean.MangaDao;
import moe.telnefen.bulumanga.browser.db.bean.SearchHistory;
import moe.telnefen.bulumanga.browser.db.bean.SearchHistoryDao;

public class DbHelper {
    private static String TAG = "DbHelper";
    private static DbHelper instance;

    /**
     * The first check takes no lock. createInstance checks again under the class lock, so callers
     * racing on the first call still share one object.
     */
    public static DbHelper getInstance() {
        if (instance == null) {

            instance = createInstance();

        }
        return instance;
    }

    private static DbHelper createInstance() {
        synchronized (DbHelper.class) {
            if (instance == null) {
                instance = new DbHelper();
            }
            return instance;
        }
    }

    public void removeFavorite(int mangaId) {

        // The lookup runs synchronously on the calling thread, and only the delete is queued.
        // greenDAO's unique() throws if more than one favorite has this manga id, and returns null
        // if none does, in which case nothing is deleted.
        Favorite favorite = getApplication().getDaoSession().getFavoriteDao().queryBuilder().where(FavoriteDao.Properties.MangaId.eq(mangaId)).unique();
        if (favorite != null) {
            getApplication().getDaoSession().startAsyncSession().delete(favorite);
        }
    }

    /**
     * Builds the same query and gives the same delivery as loadMangaById.
     */
    public void loadManga(int mangaId, AsyncOperationListener listener) {
        try {
            QueryBuilder<Manga> q = getApplication().getDaoSession().getMangaDao().queryBuilder().where(MangaDao.Properties.MangaId.eq(mangaId));

            AsyncSession session = getApplication().getDaoSession().startAsyncSession();

            // The listener is set before the query is queued, so it sees the finished operation,
            // whose result is the matching Manga or null.
            session.setListenerMainThread(listener);
            session.queryUnique(q.build());

        } catch (Exception e) {
            Logger.log(TAG, e);
        }
    }

    /**
     * asyncsession save chapters
     */
    public void saveChapters(int mangaId, List<Chapter> chapterList, AsyncOperationListener listener) {
        try {
            // This overwrites the manga id on every element of the caller's list before the
            // background insert reads them. An empty list queues a transaction with nothing to
            // write.
            for (Chapter chapter : chapterList) {
                chapter.setMangaId(mangaId);

            }
            AsyncSession session = getApplication().getDaoSession().startAsyncSession();

            session.setListenerMainThread(listener);
            // All chapters are written in one transaction, and rows whose keys already exist are
            // replaced.
            session.insertOrReplaceInTx(Chapter.class, chapterList);


        } catch (Exception e) {
            Logger.log(TAG, e);
        }
    }

    /**
     * delete by id
     */
    public void deleteSearchHistory(long id) {
        // Runs synchronously on the calling thread. An id with no row deletes nothing.
        getApplication().getDaoSession().getSearchHistoryDao().deleteByKey(id);
    }

    public void loadSearchHistory(AsyncOperationListener listener) {
        // Rows are ordered newest first by their Date column.
        QueryBuilder<SearchHistory> q = getApplication().getDaoSession().getSearchHistoryDao().queryBuilder().orderDesc(SearchHistoryDao.Properties.Date);

        AsyncSession session = getApplication().getDaoSession().startAsyncSession();

        session.setListenerMainThread(listener);

        session.queryList(q.build());

    }

    public void addSearchHistory(String keyword) {
        // The null key leaves id assignment to the database, and the current time becomes the
        // entry's date, which loadSearchHistory sorts on.
        SearchHistory searchHistory = new SearchHistory(null, keyword, new Date());

        getApplication().getDaoSession().getSearchHistoryDao().insertOrReplace(searchHistory);
    }

    /**
     * save manga
     */
    public void saveManga(Manga manga) {
        try {

            AsyncSession session = getApplication().getDaoSession().startAsyncSession();
            // No listener is attached, so the caller is never told when or whether the save
            // finished.
            session.insertOrReplace(manga);

        } catch (Exception e) {
            Logger.log(TAG, e);
        }
    }

    public void loadDownloads(Manga manga, AsyncOperationListener listener) {
        // manga must be non-null. Every download row for its manga id is returned, in no stated
        // order.
        QueryBuilder<Download> q = getApplication().getDaoSession().getDownloadDao().queryBuilder().where(DownloadDao.Properties.MangaId.eq(manga.getMangaId()));

        AsyncSession session = getApplication().getDaoSession().startAsyncSession();

        session.setListenerMainThread(listener);

        session.queryList(q.build());
    }

    public void updateMangaOrder(Manga manga, boolean reverse) {
        try {
            // The flag is set on the caller's object at once, while the database update by key
            // happens later on the async session.
            manga.setOrderReverse(reverse);

            AsyncSession session = getApplication().getDaoSession().startAsyncSession();

            session.update(manga);

        } catch (Exception e) {
            Logger.log(TAG, e);
        }
    }

    public void loadChapters(Manga manga, boolean orderReverse, AsyncOperationListener listener) {
        QueryBuilder<Chapter> q = null;

        // With orderReverse true, chapter ids 1, 2, 3 come back as 3, 2, 1. Otherwise they come
        // back as 1, 2, 3.
        if (orderReverse) {
            q = getApplication().getDaoSession().getChapterDao().queryBuilder().where(ChapterDao.Properties.MangaId.eq(manga.getMangaId())).orderDesc(ChapterDao.Properties.ChapterId);
        } else {
            q = getApplication().getDaoSession().getChapterDao().queryBuilder().where(ChapterDao.Properties.MangaId.eq(manga.getMangaId())).orderAsc(ChapterDao.Properties.ChapterId);
        }

        AsyncSession session = getApplication().getDaoSession().startAsyncSession();

        session.setListenerMainThread(listener);

        session.queryList(q.build());
    }

    public BuluApplication getApplication() {
        return BuluApplication.getInstance();
    }

    /**
     * by id
     */
    public void loadMangaById(int mangaId, AsyncOperationListener listener) {
        try {
            QueryBuilder<Manga> q = getApplication().getDaoSession().getMangaDao().queryBuilder().where(MangaDao.Properties.MangaId.eq(mangaId));

            AsyncSession session = getApplication().getDaoSession().startAsyncSession();

            session.setListenerMainThread(listener);
            session.queryUnique(q.build());

        } catch (Exception e) {
            Logger.log(TAG, e);
        }
    }

    /**
     * save as favorite
     */
    public void addFavorite(Manga manga) {
        // The favorite takes a snapshot of the manga's name, cover link, author and latest
        // chapter, plus the time it was added. The null key lets the database assign the id.
        Logger.debug(TAG, "add Favorite");

        Favorite favorite = new Favorite(null, manga.getMangaId(), 0, manga.getName(), manga.getCoverPictureLink(), manga.getAuthor(), manga.getLatestChapter(), new Date());

        getApplication().getDaoSession().startAsyncSession().insertOrReplace(favorite);


    }

    public void clearSearchHistory() {
        // Runs synchronously and removes every search-history row.
        getApplication().getDaoSession().getSearchHistoryDao().deleteAll();
    }

    /**
     * by id
     */
    public void loadFavorite(int mangaId, AsyncOperationListener listener) {

        // queryUnique needs at most one favorite per manga id. More than one makes the async
        // operation fail, and the listener sees that failure.
        QueryBuilder<Favorite> q = getApplication().getDaoSession().getFavoriteDao().queryBuilder().where(FavoriteDao.Properties.MangaId.eq(mangaId));

        AsyncSession session = getApplication().getDaoSession().startAsyncSession();


        session.setListenerMainThread(listener);
        session.queryUnique(q.build());

    }

    /**
     * by manga id
     */
    public void loadHistory(int mangaId, AsyncOperationListener listener) {
        // As with loadFavorite, the result is the one History row for this manga id, or null if
        // there is none.
        QueryBuilder<History> q = getApplication().getDaoSession().getHistoryDao().queryBuilder().where(HistoryDao.Properties.MangaId.eq(mangaId));
        AsyncSession session = getApplication().getDaoSession().startAsyncSession();


        session.setListenerMainThread(listener);

        session.queryUnique(q.build());
    }
}
