/*
 * Entry point to the greenDAO schema: it creates all seven tables and registers the seven DAO
 * classes against an open database. It then hands out DaoSessions built from that registry.
 * OpenHelper subclasses inherit the version number and the fresh-install table creation; upgrades
 * are left to them.
 */
package moe.telnefen.bulumanga.browser.db.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 6): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 6;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        MangaDao.createTable(db, ifNotExists);
        ChapterDao.createTable(db, ifNotExists);
        FavoriteDao.createTable(db, ifNotExists);
        HistoryDao.createTable(db, ifNotExists);
        DownloadDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        StatisticDao.createTable(db, ifNotExists);
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database is first created; ifNotExists false makes any table
            // already present an error.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(MangaDao.class);
        registerDaoClass(ChapterDao.class);
        registerDaoClass(FavoriteDao.class);
        registerDaoClass(HistoryDao.class);
        registerDaoClass(DownloadDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(StatisticDao.class);
    }

    public DaoSession newSession() {
        // The Session scope makes loads within one session return the same object for the same
        // key; all sessions share this master's database and config map.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
