/*
 * Holds one manga's details and serves both as the greenDAO entity for the MANGA table and as a
 * Parcelable that can travel in an Intent or Bundle. The parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, so both must change together. sources is transient,
 * so Gson skips it; it holds the JSON text of a sources array, which getSourceList parses into
 * Source objects on every call.
 */
package moe.telnefen.bulumanga.browser.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonParser;

import java.util.Date;
import java.util.List;

import moe.telnefen.bulumanga.browser.net.JsonHelper;

/**
 * Entity mapped to table "MANGA", keyed by the server's mangaId. Gson fills it from the API's
 * manga objects; sources is kept as the JSON text of the "sources" array, so Gson skips it.
 */
public class Manga implements Parcelable {

    private int mangaId;
    private String name;
    private String author;
    private String genre;
    private String ongoingStatus;
    private String latestChapter;
    private String latestSource;
    private String coverPictureLink;
    private String summary;
    private Date lastUpdate;
    private transient String sources;
    /**
     * Boxed so that "never stored" can be told apart from false; MangaDao leaves it null when the
     * column is NULL.
     */
    private Boolean orderReverse;
    private String language;

    public Manga() {
    }

    public Manga(int mangaId, String name, String author, String genre, String ongoingStatus,
                 String latestChapter, String latestSource, String coverPictureLink, String summary,
                 Date lastUpdate, String sources, Boolean orderReverse, String language) {
        this.mangaId = mangaId;
        this.name = name;
        this.author = author;
        this.genre = genre;
        this.ongoingStatus = ongoingStatus;
        this.latestChapter = latestChapter;
        this.latestSource = latestSource;
        this.coverPictureLink = coverPictureLink;
        this.summary = summary;
        this.lastUpdate = lastUpdate;
        this.sources = sources;
        this.orderReverse = orderReverse;
        this.language = language;
    }

    /**
     * Must mirror writeToParcel field for field; a read out of order would shift every later
     * value.
     */
    protected Manga(Parcel in) {
        mangaId = in.readInt();
        name = in.readString();
        author = in.readString();
        genre = in.readString();
        ongoingStatus = in.readString();
        latestChapter = in.readString();
        latestSource = in.readString();
        coverPictureLink = in.readString();
        summary = in.readString();
        long lastUpdateTime = in.readLong();
        // -1 is the marker writeToParcel uses for a null date, since writeLong cannot carry null.
        lastUpdate = lastUpdateTime == -1 ? null : new Date(lastUpdateTime);
        sources = in.readString();
        // readValue paired with writeValue carries null as well as true and false, which a plain
        // int or byte would not.
        orderReverse = (Boolean) in.readValue(Boolean.class.getClassLoader());
        language = in.readString();
    }

    public static final Creator<Manga> CREATOR = new Creator<Manga>() {
        @Override
        public Manga createFromParcel(Parcel in) {
            return new Manga(in);
        }

        @Override
        public Manga[] newArray(int size) {
            return new Manga[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mangaId);
        dest.writeString(name);
        dest.writeString(author);
        dest.writeString(genre);
        dest.writeString(ongoingStatus);
        dest.writeString(latestChapter);
        dest.writeString(latestSource);
        dest.writeString(coverPictureLink);
        dest.writeString(summary);
        // Example: a date 1000 ms after the epoch is written as 1000, and a missing date as -1.
        dest.writeLong(lastUpdate == null ? -1 : lastUpdate.getTime());
        dest.writeString(sources);
        dest.writeValue(orderReverse);
        dest.writeString(language);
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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getOngoingStatus() {
        return ongoingStatus;
    }

    public void setOngoingStatus(String ongoingStatus) {
        this.ongoingStatus = ongoingStatus;
    }

    public String getLatestChapter() {
        return latestChapter;
    }

    public void setLatestChapter(String latestChapter) {
        this.latestChapter = latestChapter;
    }

    public String getLatestSource() {
        return latestSource;
    }

    public void setLatestSource(String latestSource) {
        this.latestSource = latestSource;
    }

    public String getCoverPictureLink() {
        return coverPictureLink;
    }

    public void setCoverPictureLink(String coverPictureLink) {
        this.coverPictureLink = coverPictureLink;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getSources() {
        return sources;
    }

    /**
     * Takes the JSON text of the manga's "sources" array.
     */
    public void setSources(String sources) {
        this.sources = sources;
    }

    /**
     * The sources parsed from the JSON text given to setSources.
     */
    public List<Source> getSourceList() {
        // Parses the stored text again on each call; sources must hold a JSON array, since a null
        // or non-array value makes the Gson parsing or getAsJsonArray throw.
        return JsonHelper.parseSources(new JsonParser().parse(sources).getAsJsonArray());
    }

    /**
     * Null when the order was never stored.
     */
    public Boolean ifReverse() {
        // MangaDao.bindValues reads the stored order through this method.
        return orderReverse;
    }

    /**
     * Takes a primitive, so it can never reset the field to null; only construction can leave it
     * null.
     */
    public void setOrderReverse(boolean orderReverse) {
        this.orderReverse = orderReverse;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
