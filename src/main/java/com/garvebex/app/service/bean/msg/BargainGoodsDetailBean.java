/*
 * Holds the full state of one listing in sixteen string fields: ids for the listing, its activity,
 * share and user; cover, title, description and end time; number, participant, price and required;
 * and the is_part, is_self, is_winning and status flags. Every accessor stores or returns a field
 * unchanged, with no validation or derived values. It shares cover, id, number, price, required
 * and title with BargainGoods, though participant here is singular where BargainGoods has
 * participants.
 */
package com.garvebex.app.service.bean.msg;

public class BargainGoodsDetailBean {

    /**
     * Spelled activiti_id, and the accessors keep that spelling: getActiviti_id.
     */
    private String activiti_id;
    private String cover;
    private String description;
    private String endtime;
    private String id;
    /**
     * The is_ flags are strings, not booleans, so a test must compare text, for example with
     * equals on a known value.
     */
    private String is_part;
    private String is_self;
    private String is_winning;
    /**
     * number and required are text; parse both before computing a difference.
     */
    private String number;
    private String participant;
    private String price;
    private String required;
    private String share_id;
    /**
     * status is a String here, unlike the int status fields of the wrapper classes.
     */
    private String status;
    private String title;
    private String user_id;

    public String getActiviti_id() {
        return activiti_id;
    }

    public void setActiviti_id(String activiti_id) {
        this.activiti_id = activiti_id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_part() {
        return is_part;
    }

    public void setIs_part(String is_part) {
        this.is_part = is_part;
    }

    public String getIs_self() {
        return is_self;
    }

    public void setIs_self(String is_self) {
        this.is_self = is_self;
    }

    public String getIs_winning() {
        return is_winning;
    }

    public void setIs_winning(String is_winning) {
        this.is_winning = is_winning;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getParticipant() {
        return participant;
    }

    public void setParticipant(String participant) {
        this.participant = participant;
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

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
