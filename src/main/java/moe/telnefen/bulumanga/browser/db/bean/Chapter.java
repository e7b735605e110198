/*
 * Chapter record stored through ChapterDao and passed between screens as a Parcelable. The parcel
 * order is chapterId, mangaId, name, size, and the Parcel constructor must read in exactly that
 * order. Equality and hash use chapterId alone, so two chapters with the same id but different
 * names or manga ids count as one in sets and list lookups.
 */
package moe.telnefen.bulumanga.browser.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Entity mapped to table "CHAPTER", keyed by the server's chapterId. The public flags are screen
 * state only: they are neither stored nor parsed.
 */
public class Chapter implements Parcelable {

    private int chapterId;
    private int mangaId;
    private String name;
    private Integer size;

    /**
     * transient keeps these out of Java serialization, and they are not written to the Parcel
     * either, so a parcelled chapter always arrives with all three false.
     */
    public transient boolean hasSelected;
    public transient boolean isReading;
    public transient boolean hasDownloaded;

    public Chapter() {
    }

    public Chapter(int chapterId, int mangaId, String name, Integer size) {
        this.chapterId = chapterId;
        this.mangaId = mangaId;
        this.name = name;
        this.size = size;
    }

    protected Chapter(Parcel in) {
        chapterId = in.readInt();
        mangaId = in.readInt();
        name = in.readString();
        // readValue pairs with writeValue so that a null size survives the trip, which readInt
        // could not carry.
        size = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<Chapter> CREATOR = new Creator<Chapter>() {
        @Override
        public Chapter createFromParcel(Parcel in) {
            return new Chapter(in);
        }

        @Override
        public Chapter[] newArray(int size) {
            return new Chapter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(chapterId);
        dest.writeInt(mangaId);
        dest.writeString(name);
        dest.writeValue(size);
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getMangaId() {
        return mangaId;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Size in bytes, null when unknown.
     */
    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Chapter && ((Chapter) o).chapterId == chapterId;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: the id itself is the hash, so equal chapters always hash alike.
        return chapterId;
    }
}
