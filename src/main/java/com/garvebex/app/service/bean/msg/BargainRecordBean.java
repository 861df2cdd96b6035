/*
 * Holds one record's commodity, cover, finish, number, rank, required and title, all as strings
 * with plain accessors.
 */
package com.garvebex.app.service.bean.msg;

public class BargainRecordBean {

    private String commodity;
    private String cover;
    /**
     * Null until set; no meaning of its value is enforced here.
     */
    private String finish;
    /**
     * number and required are separate strings; nothing checks one against the other.
     */
    private String number;
    /**
     * Rank is text, so sorting records by it needs parsing first; as strings, 10 sorts before 2.
     */
    private String rank;
    private String required;
    private String title;

    public String getCommodity() {
        return commodity;
    }

    public void setCommodity(String commodity) {
        this.commodity = commodity;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getFinish() {
        return finish;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRequired() {
        return required;
    }

    public void setRequired(String required) {
        this.required = required;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
