/*
 * Manages the user's shipping addresses: listing them on two endpoints, saving, deleting and
 * marking a default. Each request carries the user key from LoginUtil. getAddress goes through
 * getCommonResult with a CouponJson handler, setAddress through postFastBeanResult with a FastBean
 * handler, and the others through baseResult with raw handlers.
 */
package com.garvebex.app.service.dao.user;

import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.service.bean.base.CouponJson;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.vise.log.ViseLog;

public class AddressDao extends BaseDao {
    private static final String TAG = "AddressDao";

    /**
     * An instance method, unlike the rest of this class, so callers need an AddressDao object.
     */
    public void getAddress(RestHttpUtils.RestHttpHandler<CouponJson> handler) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        getCommonResult("https://api.shop.example/Resources-addresslist", params, handler);
    }


    /**
     * Saves an address. Every field is put even when null, and the postcede argument is sent under
     * the key postcode.
     */
    public static void setAddress(String address_id, String name, String provinceid, String provincename, String cityid, String cityname,
                                  String districtid, String districtname, String address, String postcede, String phone, RestHttpUtils.RestHttpHandler<FastBean> hander) {
        RequestParams params = new RequestParams();
        params.put("address_id", address_id);
        params.put("userkey", LoginUtil.getUid());
        params.put("name", name);
        params.put("provinceid", provinceid);
        params.put("provincename",  provincename);
        params.put("cityid", cityid);
        params.put("cityname", cityname);
        params.put("districtid", districtid);
        params.put("districtname",  districtname);
        params.put("address", address);
        params.put("postcode", postcede);
        params.put("phone", phone);
        postFastBeanResult("https://api.shop.example/Resources-addresssave", params, hander);
    }


    /**
     * Deletes one address, sending its id under address_id.
     */
    public static void deleteAddress(String address_id, RestHttpUtils.RestHttpHandlers handler) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("address_id", address_id);
        baseResult(HttpMethod.Post, "https://api.shop.example/Resources-addressdele", params, handler);

    }

    /**
     * Marks the default address. The id goes under addr_id, not address_id as in deleteAddress.
     */
    public static void AddressDefault(String address_id, RestHttpUtils.RestHttpHandlers handler) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("addr_id", address_id);
        // The params are logged before the request is issued, and the URL is logged after
        // baseResult returns.
        ViseLog.i(params);
        baseResult(HttpMethod.Post, "https://api.shop.example/V2-Daigouorder-set_default_addr", params, handler);
        Log.d(TAG, "AddressDefault: ====url====" + "https://api.shop.example/V2-Daigouorder-set_default_addr");
    }

    /***
     * 获取收货地址
     * @param handler
     */
    public static void requestAddress(RestHttpUtils.RestHttpHandlers handler) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        baseResult(HttpMethod.Post, "https://api.shop.example/V2-Daigouorder-addr_list", params, handler);
    }
}
