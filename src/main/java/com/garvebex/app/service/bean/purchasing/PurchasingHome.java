/*
 * Serializable container, extending BaseXbean, for six lists of item, banner, notice, shop and
 * commodity beans. Setters store the given list as is. Four getters pass their list through
 * excludeNull, which is inherited rather than defined here, on every read, while the other two
 * return the field directly.
 */
package com.garvebex.app.service.bean.purchasing;

import com.garvebex.app.bean.FourSpotListBean;
import com.garvebex.app.bean.YouMayLikeBean;
import com.garvebex.app.service.bean.BannerBean;
import com.garvebex.app.service.bean.base.BaseXbean;

import java.io.Serializable;
import java.util.List;

public class PurchasingHome extends BaseXbean implements Serializable{


    private List<YouMayLikeBean> you_may_like_list;

    private List<FourSpotListBean> four_spot_list;

    private List<BannerBean> channel_banner;

    private List<BannerNews> channel_banner_notice;

    private List<Business> recommend_shop;

    private List<Commodity> four_spell_list;

    /**
     * Returned as stored, without excludeNull, so this and getFour_spot_list give null when never
     * set.
     */
    public List<YouMayLikeBean> getYou_may_like_list() {
        return you_may_like_list;
    }

    public void setYou_may_like_list(List<YouMayLikeBean> you_may_like_list) {
        this.you_may_like_list = you_may_like_list;
    }

    public List<FourSpotListBean> getFour_spot_list() {
        return four_spot_list;
    }

    public void setFour_spot_list(List<FourSpotListBean> four_spot_list) {
        this.four_spot_list = four_spot_list;
    }

    /**
     * Each read runs the stored list through excludeNull again; the setter does no filtering, so
     * the raw field keeps whatever was passed in.
     */
    public List<BannerBean> getChannel_banner() {
        return excludeNull(channel_banner);
    }

    public void setChannel_banner(List<BannerBean> channel_banner) {
        this.channel_banner = channel_banner;
    }

    public List<BannerNews> getChannel_banner_notice() {
        return excludeNull(channel_banner_notice);
    }

    public void setChannel_banner_notice(List<BannerNews> channel_banner_notice) {
        this.channel_banner_notice = channel_banner_notice;
    }

    public List<Business> getRecommend_shop() {
        return excludeNull(recommend_shop);
    }

    public void setRecommend_shop(List<Business> recommend_shop) {
        this.recommend_shop = recommend_shop;
    }

    public List<Commodity> getFour_spell_list() {
        return excludeNull(four_spell_list);
    }

    public void setFour_spell_list(List<Commodity> four_spell_list) {
        this.four_spell_list = four_spell_list;
    }
}
