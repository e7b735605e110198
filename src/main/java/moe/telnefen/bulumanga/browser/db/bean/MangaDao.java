/*
 * Maps Manga objects to rows of the MANGA table for greenDAO. Unlike the other tables here, the
 * key is the manga's own mangaId rather than an autoincrement _id: createTable declares MANGA_ID
 * as the primary key, readKey and getKey widen it to Long, and inserting an entity whose id
 * already exists collides with that row. bindValues writes the thirteen fields in Properties order
 * to parameters 1 to 13, skipping nulls, and the readEntity methods read them back from offset
 * plus 0 to offset plus 12.
 */
package moe.telnefen.bulumanga.browser.db.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MANGA".
 */
public class MangaDao extends AbstractDao<Manga, Long> {

    public static final String TABLENAME = "MANGA";

    /**
     * Properties of entity Manga.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Marked as primary key, so greenDAO's load and delete by key look rows up by manga id.
         */
        public final static Property MangaId = new Property(0, int.class, "mangaId", true, "MANGA_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property Genre = new Property(3, String.class, "genre", false, "GENRE");
        public final static Property OngoingStatus = new Property(4, String.class, "ongoingStatus", false, "ONGOING_STATUS");
        public final static Property LatestChapter = new Property(5, String.class, "latestChapter", false, "LATEST_CHAPTER");
        public final static Property LatestSource = new Property(6, String.class, "latestSource", false, "LATEST_SOURCE");
        public final static Property CoverPictureLink = new Property(7, String.class, "coverPictureLink", false, "COVER_PICTURE_LINK");
        public final static Property Summary = new Property(8, String.class, "summary", false, "SUMMARY");
        public final static Property LastUpdate = new Property(9, java.util.Date.class, "lastUpdate", false, "LAST_UPDATE");
        /**
         * Stores the JSON text of the sources array as is; nothing in the DAO parses it.
         */
        public final static Property Sources = new Property(10, String.class, "sources", false, "SOURCES");
        /**
         * Kept as INTEGER 1 or 0, or NULL when no order was set.
         */
        public final static Property OrderReverse = new Property(11, Boolean.class, "orderReverse", false, "ORDER_REVERSE");
        public final static Property Language = new Property(12, String.class, "language", false, "LANGUAGE");
    };

    public MangaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a repeated
        // call on an existing database is harmless.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MANGA\" (" + //
                "\"MANGA_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: mangaId
                "\"NAME\" TEXT," + // 1: name
                "\"AUTHOR\" TEXT," + // 2: author
                "\"GENRE\" TEXT," + // 3: genre
                "\"ONGOING_STATUS\" TEXT," + // 4: ongoingStatus
                "\"LATEST_CHAPTER\" TEXT," + // 5: latestChapter
                "\"LATEST_SOURCE\" TEXT," + // 6: latestSource
                "\"COVER_PICTURE_LINK\" TEXT," + // 7: coverPictureLink
                "\"SUMMARY\" TEXT," + // 8: summary
                "\"LAST_UPDATE\" INTEGER," + // 9: lastUpdate
                "\"SOURCES\" TEXT," + // 10: sources
                "\"ORDER_REVERSE\" INTEGER," + // 11: orderReverse
                "\"LANGUAGE\" TEXT);"); // 12: language
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Manga entity) {
        // Clearing first matters because null fields are skipped below; without it a reused
        // statement would keep the previous manga's values in those parameters.
        stmt.clearBindings();

        // Always bound, since it is a primitive and the primary key; an unset id of 0 is stored as
        // a real key 0.
        stmt.bindLong(1, entity.getMangaId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }

        String genre = entity.getGenre();
        if (genre != null) {
            stmt.bindString(4, genre);
        }

        String ongoingStatus = entity.getOngoingStatus();
        if (ongoingStatus != null) {
            stmt.bindString(5, ongoingStatus);
        }

        String latestChapter = entity.getLatestChapter();
        if (latestChapter != null) {
            stmt.bindString(6, latestChapter);
        }

        String latestSource = entity.getLatestSource();
        if (latestSource != null) {
            stmt.bindString(7, latestSource);
        }

        String coverPictureLink = entity.getCoverPictureLink();
        if (coverPictureLink != null) {
            stmt.bindString(8, coverPictureLink);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(9, summary);
        }

        java.util.Date lastUpdate = entity.getLastUpdate();
        if (lastUpdate != null) {
            // Dates go in as epoch milliseconds and come back through new Date(long).
            stmt.bindLong(10, lastUpdate.getTime());
        }

        String sources = entity.getSources();
        if (sources != null) {
            stmt.bindString(11, sources);
        }

        Boolean orderReverse = entity.ifReverse();
        if (orderReverse != null) {
            // Example: true binds 1, false binds 0, and null binds nothing, so the column stays
            // NULL.
            stmt.bindLong(12, orderReverse ? 1L : 0L);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(13, language);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check, because the primary key column is NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    public Manga readEntity(Cursor cursor, int offset) {
        // Builds a fresh Manga through the all-fields constructor, whose argument order must
        // follow the column indexes.
        Manga entity = new Manga( //
            cursor.getInt(offset + 0), // mangaId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // author
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // genre
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ongoingStatus
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // latestChapter
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // latestSource
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // coverPictureLink
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // summary
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // lastUpdate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sources
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // orderReverse
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // language
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Manga entity, int offset) {
        entity.setMangaId(cursor.getInt(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGenre(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOngoingStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLatestChapter(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLatestSource(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCoverPictureLink(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSummary(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLastUpdate(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setSources(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Sets the order only when one is stored, since setOrderReverse takes a primitive; on NULL
        // the entity keeps whatever order it already had, unlike the other fields, which are
        // overwritten with null.
        if (!cursor.isNull(offset + 11)) {
            entity.setOrderReverse(cursor.getShort(offset + 11) != 0);
        }
        entity.setLanguage(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    protected Long updateKeyAfterInsert(Manga entity, long rowId) {
        // Casts the SQLite row id to int; for an INTEGER PRIMARY KEY column the row id is that
        // key, so this echoes the mangaId that was inserted.
        entity.setMangaId((int) rowId);
        return rowId;
    }

    @Override
    public Long getKey(Manga entity) {
        if (entity != null) {
            // Widens the int id to the Long key type the base class uses; a manga with id 0 yields
            // key 0, never null.
            return (long) entity.getMangaId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
