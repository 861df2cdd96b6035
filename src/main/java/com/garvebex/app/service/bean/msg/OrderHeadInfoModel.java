/*
 * Groups two lists, banner slides and users, for an order header. The getters return the stored
 * list references unchanged, so an unset list reads back as null.
 */
package com.garvebex.app.service.bean.msg;

import java.util.List;

public class OrderHeadInfoModel {

    private List<OrderBannerModel>slides;
    private List<OrderUsersModel>users;


    public List<OrderBannerModel> getSlides() {
        return slides;
    }

    public void setSlides(List<OrderBannerModel> slides) {
        this.slides = slides;
    }

    public List<OrderUsersModel> getUsers() {
        return users;
    }

    public void setUsers(List<OrderUsersModel> users) {
        this.users = users;
    }
}
