/*
 * Holds sign-in state: counts and a step as ints, display text, a copper value and a gift
 * indicator. The accessors only store and return values, so no field is derived from another.
 */
package com.garvebex.app.service.bean.user;

public class SignInfoModel {
    /**
     * The int fields default to 0 when never set, while the string fields stay null.
     */
    private int signtimes;
    private int conductstep;
    private String conducttext;
    private String copper;
    private String gifttxt;
    /**
     * hasgift is an int rather than a boolean. Nothing here restricts it to 0 or 1, and gifttxt is
     * set independently of it.
     */
    private int hasgift;
    private String luckyuser;

    public String getLuckyuser() {
        return luckyuser;
    }

    public void setLuckyuser(String luckyuser) {
        this.luckyuser = luckyuser;
    }

    public String getGifttxt() {
        return gifttxt;
    }

    public void setGifttxt(String gifttxt) {
        this.gifttxt = gifttxt;
    }

    public int getHasgift() {
        return hasgift;
    }

    public void setHasgift(int hasgift) {
        this.hasgift = hasgift;
    }

    public String getCopper() {
        return copper;
    }

    public void setCopper(String copper) {
        this.copper = copper;
    }

    public int getSigntimes() {
        return signtimes;
    }

    public void setSigntimes(int signtimes) {
        this.signtimes = signtimes;
    }

    public int getConductstep() {
        return conductstep;
    }

    public void setConductstep(int conductstep) {
        this.conductstep = conductstep;
    }

    public String getConducttext() {
        return conducttext;
    }

    public void setConducttext(String conducttext) {
        this.conducttext = conducttext;
    }
}
