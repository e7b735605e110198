/*
 * greenDAO mapper between Favorite objects and the FAVORITE table. Rows get a generated _id, while
 * MANGA_ID carries a UNIQUE constraint so each manga appears once. bindValues and the two
 * readEntity methods walk the same column order 0 to 7 as Properties and the CREATE statement.
 * They bind nullable text and the date only when set, and read NULL back as null. Dates are kept
 * as epoch milliseconds.
 */
package moe.telnefen.bulumanga.browser.db.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FAVORITE".
 */
public class FavoriteDao extends AbstractDao<Favorite, Long> {

    public static final String TABLENAME = "FAVORITE";

    /**
     * Properties of entity Favorite.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MangaId = new Property(1, int.class, "mangaId", false, "MANGA_ID");
        public final static Property NewChapterCount = new Property(2, int.class, "newChapterCount", false, "NEW_CHAPTER_COUNT");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Cover = new Property(4, String.class, "cover", false, "COVER");
        public final static Property Author = new Property(5, String.class, "author", false, "AUTHOR");
        public final static Property LatestChapter = new Property(6, String.class, "latestChapter", false, "LATEST_CHAPTER");
        public final static Property Date = new Property(7, java.util.Date.class, "date", false, "DATE");
    };

    public FavoriteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Unlike DOWNLOAD, uniqueness here is a column constraint rather than a separate index, so
        // the ifNotExists prefix only has to cover the table.
        db.execSQL("CREATE TABLE " + constraint + "\"FAVORITE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MANGA_ID\" INTEGER NOT NULL UNIQUE ," + // 1: mangaId
                "\"NEW_CHAPTER_COUNT\" INTEGER NOT NULL ," + // 2: newChapterCount
                "\"NAME\" TEXT," + // 3: name
                "\"COVER\" TEXT," + // 4: cover
                "\"AUTHOR\" TEXT," + // 5: author
                "\"LATEST_CHAPTER\" TEXT," + // 6: latestChapter
                "\"DATE\" INTEGER);"); // 7: date
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Favorite entity) {
        // The compiled statement is reused across entities; clearing makes a null name, cover,
        // author, chapter or date go in as NULL instead of the previous row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // Bound only when present: a null id leaves the parameter NULL, and SQLite assigns the
        // next AUTOINCREMENT value, never reusing a deleted one.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Both int fields are always bound, so an unset newChapterCount is stored as 0.
        stmt.bindLong(2, entity.getMangaId());

        stmt.bindLong(3, entity.getNewChapterCount());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(6, author);
        }

        String latestChapter = entity.getLatestChapter();
        if (latestChapter != null) {
            stmt.bindString(7, latestChapter);
        }

        java.util.Date date = entity.getDate();
        if (date != null) {
            // Saving a date of 2,500 ms after the epoch stores 2500, and reading it builds new
            // Date(2500).
            stmt.bindLong(8, date.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row: 0 on its own, later when
        // joined with another table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Favorite readEntity(Cursor cursor, int offset) {
        // The ints are read without isNull because their columns are NOT NULL; every other column
        // is checked so that NULL comes back as null.
        Favorite entity = new Favorite( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // mangaId
            cursor.getInt(offset + 2), // newChapterCount
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cover
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // author
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // latestChapter
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)) // date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Favorite entity, int offset) {
        // Overwrites every field of the given object, including id, from the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMangaId(cursor.getInt(offset + 1));
        entity.setNewChapterCount(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCover(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAuthor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLatestChapter(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDate(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
    }

    @Override
    protected Long updateKeyAfterInsert(Favorite entity, long rowId) {
        // Stores the rowid SQLite assigned, so later update or delete calls on the same object
        // reach its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Favorite entity) {
        if (entity != null) {
            // Null for an entity that was never inserted.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
