/*
 * Maps History objects to rows of the HISTORY table for greenDAO. createTable defines the columns,
 * bindValues writes an entity's fields into a prepared statement, and readKey and the two
 * readEntity methods turn a cursor row back into an entity. Column order is fixed by the
 * Properties indexes, so bindValues uses index plus one, because SQLite parameters count from 1,
 * while the readers use offset plus index. The row id is the key; it is null before insert, and
 * updateKeyAfterInsert copies the new id onto the entity.
 */
package moe.telnefen.bulumanga.browser.db.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "HISTORY".
 */
public class HistoryDao extends AbstractDao<History, Long> {

    public static final String TABLENAME = "HISTORY";

    /**
     * Properties of entity History.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MangaId = new Property(1, int.class, "mangaId", false, "MANGA_ID");
        public final static Property Source = new Property(2, String.class, "source", false, "SOURCE");
        public final static Property CurrentChapter = new Property(3, int.class, "currentChapter", false, "CURRENT_CHAPTER");
        public final static Property Date = new Property(4, java.util.Date.class, "date", false, "DATE");
    };

    public HistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MANGA_ID\" INTEGER NOT NULL UNIQUE ," + // 1: mangaId
                "\"SOURCE\" TEXT," + // 2: source
                "\"CURRENT_CHAPTER\" INTEGER NOT NULL ," + // 3: currentChapter
                "\"DATE\" INTEGER);"); // 4: date
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, History entity) {
        // Clears parameters left from the previous entity, so a null field below, which is
        // skipped, ends up as SQL NULL rather than keeping an old value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, letting AUTOINCREMENT pick the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        stmt.bindLong(2, entity.getMangaId());

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(3, source);
        }

        stmt.bindLong(4, entity.getCurrentChapter());

        java.util.Date date = entity.getDate();
        if (date != null) {
            // Dates are stored as epoch milliseconds; readEntity rebuilds them with new
            // Date(long).
            stmt.bindLong(5, date.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public History readEntity(Cursor cursor, int offset) {
        History entity = new History( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // mangaId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // source
            cursor.getInt(offset + 3), // currentChapter
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, History entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMangaId(cursor.getInt(offset + 1));
        entity.setSource(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCurrentChapter(cursor.getInt(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
    }

    @Override
    protected Long updateKeyAfterInsert(History entity, long rowId) {
        // Writes the assigned id into the entity so later updates and deletes find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(History entity) {
        if (entity != null) {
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
