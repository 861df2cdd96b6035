/*
 * Holds copper, is_win, msg, sort and type strings together with a lotteries list of PrizeModel.
 * Every accessor reads or writes one field as given.
 */
package com.garvebex.app.service.bean.user;

import com.garvebex.app.service.bean.PrizeModel;
import java.util.List;

public class GetPrizeModel {

    private String copper;
    /**
     * is_win is a string rather than a boolean, so callers compare it as text; null means it was
     * never set.
     */
    private String is_win;
    /**
     * The setter keeps the caller's list reference without copying it.
     */
    private List<PrizeModel> lotteries;
    private String msg;
    private String sort;
    private String type;

    public String getCopper() {
        return copper;
    }

    public void setCopper(String copper) {
        this.copper = copper;
    }

    public String getIs_win() {
        return is_win;
    }

    public void setIs_win(String is_win) {
        this.is_win = is_win;
    }

    public List<PrizeModel> getLotteries() {
        return lotteries;
    }

    public void setLotteries(List<PrizeModel> lotteries) {
        this.lotteries = lotteries;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
