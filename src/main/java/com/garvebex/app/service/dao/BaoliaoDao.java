/*
 * Calls three share endpoints through HttpUtility: getInfo fetches share data for a url, submit
 * posts a new share, and getTypeInfo fetches the category tree. Each method builds a string
 * parameter map, runs the request and parses any non-empty reply with fastjson into a FastBean. An
 * empty reply yields a fresh FastBean, while a null parse or any exception yields null. In getInfo
 * and submit, a status of -1 also calls LoginUtil.LogoutAccount.
 */
package com.garvebex.app.service.dao;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonParseException;
import com.garvebex.app.base.error.XException;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.base.net.HttpUtility;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.support.utils.AppLogger;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.vise.log.ViseLog;

import java.util.HashMap;

public class BaoliaoDao extends BaseDao{
    public FastBean getInfo(int type,String url) {
        // Starts as an empty FastBean, so an empty reply returns this default rather than null;
        // callers must tell it apart from a parsed reply.
        FastBean bean = new FastBean();
        try {
            HashMap<String, String> param = new HashMap<>();
            // The int type is sent as its decimal text, so 2 becomes "2".
            param.put("type", type +"");
            param.put("userkey", LoginUtil.getUid());
            param.put("url",url);

            // Only this call passes the extra 60000 argument; the other two methods use the
            // overload without it.
            String json = HttpUtility.getInstance().executeNormalTask(60000, HttpMethod.Get, "https://api.deals.example/Share-getshareinfo", param);

            AppLogger.e("result"+ json);
            Log.d("getInfo", "getInfo: ===========");
            ViseLog.i(json);

            if (!TextUtils.isEmpty(json)) {
                bean = JSON.parseObject(json, FastBean.class);
                if (bean == null) {
                    return null;
                } else if (bean.getStatus() == -1) {
                    LoginUtil.LogoutAccount();
                }
            }
            return bean;
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (XException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public FastBean submit(int type,String prodescription, String starttime, String endtime, int number
            , String jumpurl, String pic, String title, String classid, String price
            , String reason, String token, String sessionid) {
        FastBean bean = new FastBean();
        try {
            HashMap<String, String> param = new HashMap<>();
            // When type is 1, the request sends share_type dp with only the price. Any other value
            // sends ac with the description, the start and end times, and number as type, and
            // leaves the price out.
            if (type == 1){
                param.put("share_type", "dp");
                param.put("proprice", price);
            }else{
                param.put("share_type", "ac");
                param.put("prodescription", prodescription);
                param.put("starttime", starttime);
                param.put("endtime", endtime);
                param.put("type", number +"");
            }
            param.put("userkey", LoginUtil.getUid());
            param.put("url", jumpurl);
            param.put("image", pic);
            param.put("title", title);
            param.put("category", classid);
            param.put("description", reason);
            param.put("token", token) ;
            param.put("session", sessionid);
            // uniquetoken comes from the IMEI helper, and the keys from userkey onward are sent
            // for both share types.
            param.put("uniquetoken", Utility.getImeiCode());

            String json = HttpUtility.getInstance().executeNormalTask(HttpMethod.Post, "https://api.deals.example/Share-saveshareinfo", param);

            AppLogger.e("result"+ json);

            if (!TextUtils.isEmpty(json)) {
                bean = JSON.parseObject(json, FastBean.class);
                if (bean == null) {
                    return null;
                } else if (bean.getStatus() == -1) {
                    LoginUtil.LogoutAccount();
                }
            }
            return bean;
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (XException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Sends an empty parameter map and, unlike the other two methods, does not check for status
     * -1, so no logout happens here.
     */
    public FastBean getTypeInfo() {
        FastBean bean = new FastBean();
        try {
            HashMap<String, String> param = new HashMap<>();
            String json = HttpUtility.getInstance().executeNormalTask(HttpMethod.Get, "https://api.deals.example/Share-getcatetree", param);

            AppLogger.e("result"+ json);

            if (!TextUtils.isEmpty(json)) {
                bean = JSON.parseObject(json, FastBean.class);
                if (bean == null) {
                    return null;
                }
            }
            return bean;
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (XException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
