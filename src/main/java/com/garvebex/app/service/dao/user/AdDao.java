/*
 * Fetches ad data from the adview endpoint with no parameters through the inherited
 * getCommonResult.
 */
package com.garvebex.app.service.dao.user;

import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;

public class AdDao extends BaseDao {

    public static void getAd(RestHttpUtils.RestHttpHandler handler) {
        getCommonResult("https://api.shop.example/Resources-adview", null, handler);
    }
}
