/*
 * Migrates the SQLite schema when an older database is opened. The switch on oldVersion has no
 * breaks, so it enters at the first step the old schema lacks and falls through every later step.
 * For example, oldVersion 3 rebuilds DOWNLOAD, then creates the statistic table, then adds the
 * MANGA language column. A version with no matching case changes nothing.
 */
package moe.telnefen.bulumanga.browser.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import moe.telnefen.bulumanga.browser.db.bean.DaoMaster;
import moe.telnefen.bulumanga.browser.db.bean.StatisticDao;

public class DbUpgradeHelper extends DaoMaster.OpenHelper{
    public DbUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

       switch(oldVersion){
           case 2: // version2
               db.execSQL("ALTER TABLE FAVORITE ADD COLUMN DATE INTEGER ");
               db.execSQL("ALTER TABLE HISTORY ADD COLUMN DATE INTEGER ");

               // STRFTIME('%s') gives seconds since the epoch, and multiplying by 1000 turns that
               // into milliseconds. Every existing row gets the time of the upgrade as its date.
               db.execSQL("UPDATE HISTORY SET DATE = STRFTIME('%s',CURRENT_TIMESTAMP)*1000 ");
               db.execSQL("UPDATE FAVORITE SET DATE = STRFTIME('%s',CURRENT_TIMESTAMP)*1000 ");
           // add DOWNLOAD TOTAL_TIME column
           case 3:
               db.execSQL("ALTER TABLE DOWNLOAD RENAME TO DOWNLOAD_OLD ");
               // An index keeps its name when its table is renamed, so the old one is dropped
               // before it is made again on the new table.
               db.execSQL("DROP INDEX IF EXISTS IDX_DOWNLOAD_MANGA_ID_CHAPTER_ID");
               db.execSQL("CREATE TABLE IF NOT EXISTS \"DOWNLOAD\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"MANGA_NAME\" TEXT,\"START_DATE\" INTEGER,\"TOTAL_PAGE\" INTEGER,\"DOWNLOADED_PAGE\" INTEGER,\"TOTAL_SIZE\" INTEGER,\"DOWNLOADED_SIZE\" INTEGER,\"TOTAL_TIME\" INTEGER,\"SOURCE\" TEXT,\"STATUS\" INTEGER,\"MANGA_ID\" INTEGER NOT NULL ,\"CHAPTER_ID\" INTEGER NOT NULL );");
               db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS IDX_DOWNLOAD_MANGA_ID_CHAPTER_ID ON DOWNLOAD (\"MANGA_ID\",\"CHAPTER_ID\");");
               // The select list must follow the new table's column order. The literal 0 fills
               // TOTAL_TIME for old rows, and _id values are kept.
               db.execSQL("INSERT INTO DOWNLOAD SELECT \"_id\",\"MANGA_NAME\",\"START_DATE\",\"TOTAL_PAGE\",\"DOWNLOADED_PAGE\",\"TOTAL_SIZE\",\"DOWNLOADED_SIZE\",0,\"SOURCE\",\"STATUS\",\"MANGA_ID\",\"CHAPTER_ID\" FROM DOWNLOAD_OLD");
               db.execSQL("DROP TABLE DOWNLOAD_OLD");
           // add statistic table
           case 4:
                // The true argument asks for the table only if it doesn't already exist, so this
                // step doesn't fail when the table is present.
                StatisticDao.createTable(db,true);
           case 5:
               // add language
               db.execSQL("ALTER TABLE MANGA ADD COLUMN LANGUAGE TEXT ");
               // Every manga row saved before this step is marked 'en'.
               db.execSQL("UPDATE MANGA SET LANGUAGE = 'en' ");

       }

    }
}
