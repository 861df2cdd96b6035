/*
 * Fetches update information for a distribution channel in one blocking call and parses the reply
 * into a FastBean with fastjson.
 */
package com.garvebex.app.service.dao;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonParseException;
import com.garvebex.app.base.error.XException;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.base.net.HttpUtility;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.support.utils.AppLogger;

import java.util.HashMap;

public class UpdateDao {

    /**
     * Returns an empty new FastBean when the response is null or empty, and the parsed bean
     * otherwise. It returns null when parsing yields null or any exception is thrown, so callers
     * must check for both null and an unfilled bean.
     */
    public FastBean getUpdateInfo(String channel) {
        FastBean fastBean = new FastBean();
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("channel", channel);
            // executeNormalTask returns the body as a String, so this method waits for the request
            // to finish.
            String result = HttpUtility.getInstance().executeNormalTask(HttpMethod.Get, "https://api.shop.example/Customer-getversion",
                    map);
            AppLogger.e("result" + result);
            if (!TextUtils.isEmpty(result)) {
                fastBean = JSON.parseObject(result, FastBean.class);
                if (fastBean == null)
                    return null;
            }
            return fastBean;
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
