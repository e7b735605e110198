/*
 * Pairs one manga with its chapter list as one answer value; both are set once in the constructor
 * and only read afterwards.
 */
package moe.telnefen.bulumanga.browser.db.bean;

import java.util.List;

/**
 * A manga detail answer: the manga and its chapters.
 */
public class Detail {

    private Manga manga;
    private List<Chapter> chapters;

    public Detail(Manga manga, List<Chapter> chapters) {
        this.manga = manga;
        this.chapters = chapters;
    }

    public Manga getManga() {
        return manga;
    }

    public List<Chapter> getChapters() {
        return chapters;
    }
}
