/*
 * One unit of work over the database: it builds one DAO per entity from the master's shared
 * configs and registers each against its entity class. Every config is cloned before its identity
 * scope is set up, so two sessions never share cached entities even though they share table
 * metadata. BuluApplication keeps a single session for the whole process, so its cache lives as
 * long as the app.
 */
package moe.telnefen.bulumanga.browser.db.bean;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Holds one DAO of each entity, sharing the session's identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig mangaDaoConfig;
    private final DaoConfig chapterDaoConfig;
    private final DaoConfig favoriteDaoConfig;
    private final DaoConfig historyDaoConfig;
    private final DaoConfig downloadDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig statisticDaoConfig;

    private final MangaDao mangaDao;
    private final ChapterDao chapterDao;
    private final FavoriteDao favoriteDao;
    private final HistoryDao historyDao;
    private final DownloadDao downloadDao;
    private final SearchHistoryDao searchHistoryDao;
    private final StatisticDao statisticDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone() comes first because initIdentityScope attaches a cache to the config; doing it
        // on the master's copy would make every session built from that master use the same cache.
        mangaDaoConfig = daoConfigMap.get(MangaDao.class).clone();
        mangaDaoConfig.initIdentityScope(type);

        chapterDaoConfig = daoConfigMap.get(ChapterDao.class).clone();
        chapterDaoConfig.initIdentityScope(type);

        favoriteDaoConfig = daoConfigMap.get(FavoriteDao.class).clone();
        favoriteDaoConfig.initIdentityScope(type);

        historyDaoConfig = daoConfigMap.get(HistoryDao.class).clone();
        historyDaoConfig.initIdentityScope(type);

        downloadDaoConfig = daoConfigMap.get(DownloadDao.class).clone();
        downloadDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        statisticDaoConfig = daoConfigMap.get(StatisticDao.class).clone();
        statisticDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all configs are ready, and each receives this session as
        // its owner.
        mangaDao = new MangaDao(mangaDaoConfig, this);
        chapterDao = new ChapterDao(chapterDaoConfig, this);
        favoriteDao = new FavoriteDao(favoriteDaoConfig, this);
        historyDao = new HistoryDao(historyDaoConfig, this);
        downloadDao = new DownloadDao(downloadDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        statisticDao = new StatisticDao(statisticDaoConfig, this);

        // registerDao lets the session's generic insert, load and delete calls find the right DAO
        // from an entity's class; an entity class not listed here has no DAO in this session.
        registerDao(Manga.class, mangaDao);
        registerDao(Chapter.class, chapterDao);
        registerDao(Favorite.class, favoriteDao);
        registerDao(History.class, historyDao);
        registerDao(Download.class, downloadDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(Statistic.class, statisticDao);
    }

    /**
     * Each getter returns the same DAO instance every time; none is created lazily.
     */
    public MangaDao getMangaDao() {
        return mangaDao;
    }

    public ChapterDao getChapterDao() {
        return chapterDao;
    }

    public FavoriteDao getFavoriteDao() {
        return favoriteDao;
    }

    public HistoryDao getHistoryDao() {
        return historyDao;
    }

    public DownloadDao getDownloadDao() {
        return downloadDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public StatisticDao getStatisticDao() {
        return statisticDao;
    }

}
