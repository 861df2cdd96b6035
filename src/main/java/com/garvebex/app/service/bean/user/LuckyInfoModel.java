/*
 * Bundles a free marker, a daily count and a copper value, all as strings, together with a list of
 * LuckyUserModel entries, using plain accessors.
 */
package com.garvebex.app.service.bean.user;

import com.garvebex.app.service.bean.LuckyUserModel;

import java.util.List;

public class LuckyInfoModel {

    /**
     * is_free is a string, not a boolean, so callers compare its text; it stays null until set.
     */
    private String is_free;

    private String lotteryToDayCount;
    private String copper;
    private List<LuckyUserModel> list;

    public String getLotteryToDayCount() {
        return lotteryToDayCount;
    }

    public void setLotteryToDayCount(String lotteryToDayCount) {
        this.lotteryToDayCount = lotteryToDayCount;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public String getCopper() {
        return copper;
    }

    public void setCopper(String copper) {
        this.copper = copper;
    }

    public List<LuckyUserModel> getList() {
        return list;
    }

    /**
     * The list reference is stored as given, so later changes to that list show through getList.
     */
    public void setList(List<LuckyUserModel> list) {
        this.list = list;
    }


}
