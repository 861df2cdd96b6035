/*
 * Builds the parameters for present and coupon calls and hands them to BaseDao's helpers: lists
 * and details are fetched by GET and parsed as CouponJson, while exchanges are posted and parsed
 * as FastBean. Every request carries the user key from LoginUtil. Only getPresent depends on
 * instance state, the page number inherited from BaseDao.
 */
package com.garvebex.app.service.dao;

import android.app.Activity;

import com.loopj.android.http.RequestParams;
import com.garvebex.app.service.bean.base.CouponJson;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;

/**
 * Presents and coupons of the welfare shop, and their exchange; presentType 0 pays with coins, 1
 * with contribution.
 */
public class CouponDao extends BaseDao {

    /**
     * The activity goes to BaseDao, which ignores it; an instance is needed only for getPresent's
     * page.
     */
    public CouponDao(Activity activity) {
        super(activity);
    }

    /**
     * The page set before the call; the answer carries the default address as "site".
     */
    public void getPresent(int type, RestHttpUtils.RestHttpHandler<CouponJson> handler) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("type", type);
        // Sent as text; for example, after setPage(3) this is "3".
        params.put("p", String.valueOf(page));
        getCommonResult("https://a.shop.example/Home-Sign-present", params, handler);
    }

    public static void getdetail(String id, RestHttpUtils.RestHttpHandler<CouponJson> handler) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("userkey", LoginUtil.getUid());
        getCommonResult("https://a.deals.example/Share-onepresent", params, handler);
    }

    public static void exchangePresent(String id, int presentType, String addressId, RestHttpUtils.RestHttpHandler<FastBean> handler) {
        // exchangePresent and exchangeCoupon share one endpoint and differ only in the type they
        // send, "present" or "coupon"; a coupon is sent with an empty address id.
        postFastBeanResult("https://a.shop.example/Home-Sign-doexchange", exchangeParams(id, "present", presentType, addressId), handler);
    }

    public static void exchangeCoupon(String id, int presentType, RestHttpUtils.RestHttpHandler<FastBean> handler) {
        postFastBeanResult("https://a.shop.example/Home-Sign-doexchange", exchangeParams(id, "coupon", presentType, ""), handler);
    }

    /**
     * info is the QQ number or phone the gift goes to, null when none.
     */
    public static void exchange(String id, String type, String info, RestHttpUtils.RestHttpHandler<FastBean> handler) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("id", id);
        params.put("type", type);
        params.put("info", info);
        // Posts to a different endpoint from the two exchanges above, and sends no present_type or
        // address_id.
        postFastBeanResult("https://api.shop.example/Sign-doexchange", params, handler);
    }

    private static RequestParams exchangeParams(String id, String type, int presentType, String addressId) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("id", id);
        params.put("type", type);
        // Always empty on this path; only exchange sends a real value for info.
        params.put("info", "");
        params.put("present_type", presentType);
        params.put("address_id", addressId);
        return params;
    }
}
