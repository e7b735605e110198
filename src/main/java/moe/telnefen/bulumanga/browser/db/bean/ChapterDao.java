/*
 * greenDAO mapper between Chapter objects and the CHAPTER table, whose key is the chapterId itself
 * rather than a generated row id. bindValues writes an entity into a prepared statement, the
 * readEntity methods build or refill one from a cursor row, and the key methods move chapterId to
 * and from the Long key type greenDAO expects. Column order 0 to 3 is shared by Properties, the
 * CREATE statement, the binds and the reads, and must stay the same in all four.
 */
package moe.telnefen.bulumanga.browser.db.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CHAPTER".
 */
public class ChapterDao extends AbstractDao<Chapter, Long> {

    public static final String TABLENAME = "CHAPTER";

    /**
     * Properties of entity Chapter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property ChapterId = new Property(0, int.class, "chapterId", true, "CHAPTER_ID");
        public final static Property MangaId = new Property(1, int.class, "mangaId", false, "MANGA_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Size = new Property(3, Integer.class, "size", false, "SIZE");
    };

    public ChapterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; with false it
        // fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAPTER\" (" + //
                "\"CHAPTER_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: chapterId
                "\"MANGA_ID\" INTEGER NOT NULL ," + // 1: mangaId
                "\"NAME\" TEXT," + // 2: name
                "\"SIZE\" INTEGER);"); // 3: size
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Chapter entity) {
        // Statements are reused between entities, so clearing stops a null name or size from
        // keeping the previous entity's value; unbound parameters go in as NULL.
        stmt.clearBindings();

        // Bind positions are 1-based, one more than the Property ordinal.
        stmt.bindLong(1, entity.getChapterId());

        stmt.bindLong(2, entity.getMangaId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        Integer size = entity.getSize();
        if (size != null) {
            stmt.bindLong(4, size);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public Chapter readEntity(Cursor cursor, int offset) {
        Chapter entity = new Chapter( //
            cursor.getInt(offset + 0), // chapterId
            cursor.getInt(offset + 1), // mangaId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // size
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Chapter entity, int offset) {
        entity.setChapterId(cursor.getInt(offset + 0));
        entity.setMangaId(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSize(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(Chapter entity, long rowId) {
        // CHAPTER_ID is an INTEGER PRIMARY KEY and so is SQLite's rowid; after inserting chapter
        // 42 the rowId is 42, and the cast gives back the same id.
        entity.setChapterId((int) rowId);
        return rowId;
    }

    @Override
    public Long getKey(Chapter entity) {
        if (entity != null) {
            return (long) entity.getChapterId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
