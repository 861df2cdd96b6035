/*
 * Holds three String properties, front_pic, back_pic and idcard, with plain getters and setters
 * and no checks.
 */
package com.garvebex.app.service.bean.order;

public class ModelCard {

    private String back_pic;
    private String front_pic;
    /**
     * ModelOrders declares fields with these same three names, but keeps its own copies rather
     * than holding a ModelCard.
     */
    private String idcard;

    public String getBack_pic() {
        return back_pic;
    }

    public void setBack_pic(String back_pic) {
        this.back_pic = back_pic;
    }

    public String getFront_pic() {
        return front_pic;
    }

    public void setFront_pic(String front_pic) {
        this.front_pic = front_pic;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }
}
