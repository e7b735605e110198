/*
 * greenDAO mapper between Download objects and the DOWNLOAD table. The table has a generated _id
 * key plus a unique index on the manga and chapter ids, so each chapter has at most one download
 * row. Nullable columns are bound only when set and read back as null when NULL, while the two id
 * columns are NOT NULL and always bound. Dates travel as epoch milliseconds in INTEGER columns.
 * Column order 0 to 11 is shared by Properties, the CREATE statement, the binds, both readEntity
 * methods and the Download constructor.
 */
package moe.telnefen.bulumanga.browser.db.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DOWNLOAD".
 */
public class DownloadDao extends AbstractDao<Download, Long> {

    /**
     * The CREATE statements spell the table name out themselves rather than using this constant.
     */
    public static final String TABLENAME = "DOWNLOAD";

    /**
     * Properties of entity Download.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MangaName = new Property(1, String.class, "mangaName", false, "MANGA_NAME");
        public final static Property StartDate = new Property(2, java.util.Date.class, "startDate", false, "START_DATE");
        public final static Property TotalPage = new Property(3, Integer.class, "totalPage", false, "TOTAL_PAGE");
        public final static Property DownloadedPage = new Property(4, Integer.class, "downloadedPage", false, "DOWNLOADED_PAGE");
        public final static Property TotalSize = new Property(5, Integer.class, "totalSize", false, "TOTAL_SIZE");
        public final static Property DownloadedSize = new Property(6, Integer.class, "downloadedSize", false, "DOWNLOADED_SIZE");
        public final static Property TotalTime = new Property(7, Long.class, "totalTime", false, "TOTAL_TIME");
        public final static Property Source = new Property(8, String.class, "source", false, "SOURCE");
        public final static Property Status = new Property(9, Integer.class, "status", false, "STATUS");
        /**
         * A plain int, unlike most properties, matching its NOT NULL column.
         */
        public final static Property MangaId = new Property(10, int.class, "mangaId", false, "MANGA_ID");
        public final static Property ChapterId = new Property(11, int.class, "chapterId", false, "CHAPTER_ID");
    };

    public DownloadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same IF NOT EXISTS prefix guards both the table and its index, so a second call with
        // true changes nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT means ids of deleted rows are never handed out again, so an old id cannot
        // match a newer download.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MANGA_NAME\" TEXT," + // 1: mangaName
                "\"START_DATE\" INTEGER," + // 2: startDate
                "\"TOTAL_PAGE\" INTEGER," + // 3: totalPage
                "\"DOWNLOADED_PAGE\" INTEGER," + // 4: downloadedPage
                "\"TOTAL_SIZE\" INTEGER," + // 5: totalSize
                "\"DOWNLOADED_SIZE\" INTEGER," + // 6: downloadedSize
                "\"TOTAL_TIME\" INTEGER," + // 7: totalTime
                "\"SOURCE\" TEXT," + // 8: source
                "\"STATUS\" INTEGER," + // 9: status
                "\"MANGA_ID\" INTEGER NOT NULL ," + // 10: mangaId
                "\"CHAPTER_ID\" INTEGER NOT NULL );"); // 11: chapterId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DOWNLOAD_MANGA_ID_CHAPTER_ID ON DOWNLOAD" +
                " (\"MANGA_ID\",\"CHAPTER_ID\");");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Download entity) {
        // Cached statements are reused, so clearing first keeps a null field from inheriting the
        // last entity's value; unbound parameters are NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, and SQLite then picks the next rowid itself.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String mangaName = entity.getMangaName();
        if (mangaName != null) {
            stmt.bindString(2, mangaName);
        }

        java.util.Date startDate = entity.getStartDate();
        if (startDate != null) {
            // For example, a Date of 1,000 ms past the epoch binds as 1000, and readEntity turns
            // it back into new Date(1000).
            stmt.bindLong(3, startDate.getTime());
        }

        Integer totalPage = entity.getTotalPage();
        if (totalPage != null) {
            stmt.bindLong(4, totalPage);
        }

        Integer downloadedPage = entity.getDownloadedPage();
        if (downloadedPage != null) {
            stmt.bindLong(5, downloadedPage);
        }

        Integer totalSize = entity.getTotalSize();
        if (totalSize != null) {
            stmt.bindLong(6, totalSize);
        }

        Integer downloadedSize = entity.getDownloadedSize();
        if (downloadedSize != null) {
            stmt.bindLong(7, downloadedSize);
        }

        Long totalTime = entity.getTotalTime();
        if (totalTime != null) {
            stmt.bindLong(8, totalTime);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(9, source);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(10, status);
        }

        // These two are always bound because the columns are NOT NULL and form the unique pair; a
        // plain insert repeating an existing pair violates the unique index.
        stmt.bindLong(11, entity.getMangaId());

        stmt.bindLong(12, entity.getChapterId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the row: 0 for a plain query, and
        // larger when the entity's columns follow another table's in a join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Download readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, because getInt and getLong cannot
        // return null; without the check an unknown total would come back as a number.
        Download entity = new Download( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mangaName
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // startDate
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // totalPage
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // downloadedPage
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // totalSize
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // downloadedSize
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // totalTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // source
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // status
            cursor.getInt(offset + 10), // mangaId
            cursor.getInt(offset + 11) // chapterId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Download entity, int offset) {
        // Refills an existing object in place, field by field, instead of allocating a new one;
        // the same null rules apply.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMangaName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStartDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setTotalPage(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDownloadedPage(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTotalSize(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setDownloadedSize(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setTotalTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setSource(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStatus(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setMangaId(cursor.getInt(offset + 10));
        entity.setChapterId(cursor.getInt(offset + 11));
    }

    @Override
    protected Long updateKeyAfterInsert(Download entity, long rowId) {
        // Writes the id SQLite assigned back into the entity, so later update or delete calls on
        // the same object can find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Download entity) {
        if (entity != null) {
            // Null for an entity that was never inserted.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true: stored Download objects may be changed and written back with update.
        return true;
    }

}
