/*
 * Sends this device's push settings. deviceParams builds the shared base, each setter adds its own
 * fields and posts through postCommonResult, and submitLocation posts synchronously through
 * BaseDao's blocking helper. The class holds no state of its own, so the calls can come in any
 * order. Each call sends only the fields it names, so switchState and postQuiteTime hit the same
 * endpoint with different fields.
 */
package com.garvebex.app.service.dao;

import com.loopj.android.http.RequestParams;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;

import java.util.HashMap;

/**
 * The push settings of this device, named by its push token and, when logged in, the userkey.
 * Switches go out as 1 or 0.
 */
public class PushDao extends BaseDao {

    /**
     * Used by every call except submitLocation, which builds the same fields into a map because
     * the blocking helper takes a HashMap. When the user is not logged in, userkey is left out
     * rather than sent empty.
     */
    private static RequestParams deviceParams() {
        RequestParams params = new RequestParams();
        params.put("umengtoken", SharePrefUtility.getUMENGID());
        if (LoginUtil.isAccountLogin()) {
            params.put("userkey", LoginUtil.getUid());
        }
        return params;
    }

    /**
     * The subscribed keywords, joined by commas.
     */
    public void getSubscrib(RestHttpUtils.RestHttpHandler<CommonJson> handler) {
        // String.class makes data a String; the other calls pass Object.class, which leaves data
        // in fastjson's generic form.
        postCommonResult("https://a.deals.example/Pushconfig-getsubscrib", deviceParams(), handler, String.class);
    }

    public void setSubscrib(String keywords, RestHttpUtils.RestHttpHandler<CommonJson> handler) {
        RequestParams params = deviceParams();
        params.put("keyword", keywords);
        postCommonResult("https://a.deals.example/Pushconfig-setsubscrib", params, handler, Object.class);
    }

    public void switchState(boolean on, RestHttpUtils.RestHttpHandler<CommonJson> handler) {
        RequestParams params = deviceParams();
        params.put("push", on ? 1 : 0);
        postCommonResult("https://a.deals.example/Pushconfig-setconfig", params, handler, Object.class);
    }

    /**
     * Quiet hours, "0" and "0" for none.
     */
    public void postQuiteTime(String startHour, String endHour, RestHttpUtils.RestHttpHandler<CommonJson> handler) {
        RequestParams params = deviceParams();
        params.put("starttime", startHour);
        params.put("endtime", endHour);
        // Same endpoint as switchState, but only starttime and endtime are sent with it, not push.
        postCommonResult("https://a.deals.example/Pushconfig-setconfig", params, handler, Object.class);
    }

    public void pushSetting(boolean close, boolean sound, boolean shake, String startHour, String endHour, boolean jing,
                            RestHttpUtils.RestHttpHandler<CommonJson> handler) {
        RequestParams params = deviceParams();
        params.put("close", close ? 1 : 0);
        params.put("sound", sound ? 1 : 0);
        params.put("shake", shake ? 1 : 0);
        params.put("starttime", startHour);
        params.put("endtime", endHour);
        params.put("jing", jing ? 1 : 0);
        // Sends all six settings in one call, to a separate endpoint from the one switchState and
        // postQuiteTime use.
        postCommonResult("https://a.deals.example/Pushconfig-newsetconfig", params, handler, Object.class);
    }

    /**
     * Blocking; null when the request fails.
     */
    public CommonJson<Object> submitLocation(String longitude, String latitude) {
        HashMap<String, String> map = new HashMap<>();
        map.put("umengtoken", SharePrefUtility.getUMENGID());
        if (LoginUtil.isAccountLogin()) {
            map.put("userkey", LoginUtil.getUid());
        }
        map.put("lng", longitude);
        map.put("lat", latitude);
        // The coordinates go out as the text given. Because mapperJson parses with no data type,
        // any data comes back in fastjson's generic form.
        return postMapperJson("https://a.deals.example/Pushconfig-setjpushaddress", map);
    }

    /**
     * Drops the bound address, so pushes are no longer limited to a place.
     */
    public void closeLocation() {
        RequestParams params = deviceParams();
        params.put("address", "");
        // The handler ignores every outcome, and with no context the request cannot be cancelled
        // by context, so the caller gets no word of success or failure.
        baseResult(HttpMethod.Post, "https://a.deals.example/Pushconfig-setaddress.html", params, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailed() {
            }
        });
    }
}
