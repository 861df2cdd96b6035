/*
 * Describes one prize record: a time, the prize text and a giveout marker, each a string with
 * plain accessors.
 */
package com.garvebex.app.service.bean.user;

public class PrizeRecordDetailModel {

    private String createtime;
    private String prize;
    /**
     * is_giveout is text, not a boolean, so callers test its string value.
     */
    private String is_giveout;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public String getIs_giveout() {
        return is_giveout;
    }

    public void setIs_giveout(String is_giveout) {
        this.is_giveout = is_giveout;
    }
}
