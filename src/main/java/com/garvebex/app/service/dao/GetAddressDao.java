/*
 * Turns an address into a GeoJson result with a GET to Baidu's geocoder that asks for JSON output.
 * The answer is read with the Gson instance inherited from BaseDao rather than with fastjson.
 */
package com.garvebex.app.service.dao;

import com.garvebex.app.base.error.XException;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.base.net.HttpUtility;
import com.garvebex.app.service.bean.lbs.GeoJson;

import java.util.HashMap;

public class GetAddressDao extends BaseDao {

    /**
     * Geocodes an address; blocking, null when the request fails or the answer is unreadable.
     */
    public GeoJson coderAdd(String address) {
        HashMap<String, String> map = new HashMap<>();
        map.put("address", address);
        map.put("output", "json");
        try {
            String result = HttpUtility.getInstance().executeNormalTask(HttpMethod.Get, "http://api.map.baidu.com/geocoder", map);
            // Gson's parse errors are RuntimeExceptions, so a malformed answer is caught below and
            // ends in null, the same as a failed request.
            return gson.fromJson(result, GeoJson.class);
        } catch (XException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }
}
