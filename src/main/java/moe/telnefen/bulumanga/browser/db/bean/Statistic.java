/*
 * greenDAO entity whose only field is a nullable id. A null id lets the database assign one on
 * insert.
 */
package moe.telnefen.bulumanga.browser.db.bean;

/**
 * Entity mapped to table "STATISTIC".
 */
public class Statistic {

    private Long id;

    public Statistic() {
    }

    public Statistic(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
