/*
 * Holds a bestShare list of FootprintBannerModel together with count, photo, regDay and username
 * strings; the accessors read and write fields with no checks.
 */
package com.garvebex.app.service.bean.user;

import java.util.List;

public class FootprintInfoModel {

    /**
     * Stores the caller's list reference, so edits to that list after setBestShare show through
     * getBestShare; it is null until set.
     */
    private List<FootprintBannerModel> bestShare;
    /**
     * count and regDay are strings, so they must be parsed before any numeric use.
     */
    private String count;
    private String photo;
    private String regDay;
    private String username;

    public List<FootprintBannerModel> getBestShare() {
        return bestShare;
    }

    public void setBestShare(List<FootprintBannerModel> bestShare) {
        this.bestShare = bestShare;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getRegDay() {
        return regDay;
    }

    public void setRegDay(String regDay) {
        this.regDay = regDay;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
