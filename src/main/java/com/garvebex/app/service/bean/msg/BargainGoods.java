/*
 * Holds one listing's cover, id, number, participants, price, required and title, all as strings
 * with plain accessors.
 */
package com.garvebex.app.service.bean.msg;

public class BargainGoods {

    private String cover;
    private String id;
    /**
     * number, participants and required are text, so comparing number with required needs parsing
     * first; as strings, 10 would order before 9.
     */
    private String number;
    private String participants;
    /**
     * Price is text too and is returned unchanged, including any formatting it arrived with.
     */
    private String price;
    private String required;
    private String title;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getParticipants() {
        return participants;
    }

    public void setParticipants(String participants) {
        this.participants = participants;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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
