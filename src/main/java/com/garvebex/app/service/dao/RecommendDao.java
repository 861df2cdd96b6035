/*
 * Fetches app recommendations with no parameters through the inherited getCommonResult, which
 * delivers them to the handler as CouponJson.
 */
package com.garvebex.app.service.dao;

import com.garvebex.app.service.bean.base.CouponJson;
import com.garvebex.app.support.utils.RestHttpUtils;

public class RecommendDao extends BaseDao {

    public void getResult(RestHttpUtils.RestHttpHandler<CouponJson> handler) {
        getCommonResult("https://api.shop.example/Resources-apprecommend", null, handler);
    }
}
