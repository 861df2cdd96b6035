/*
 * Three fixed endpoints, each sent as a GET with empty parameters through BaseDao's static
 * helpers. getShop and getTypes parse into a plain FastBean, while getCategory has ListJson read
 * its data as CatagerogyBean entries.
 */
package com.garvebex.app.service.dao;

import com.loopj.android.http.RequestParams;
import com.garvebex.app.service.bean.CatagerogyBean;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.base.ListJson;
import com.garvebex.app.support.utils.RestHttpUtils;

public class CategoryDao extends BaseDao {

    /**
     * Malls, "guonei" and "haitao".
     */
    public static void getShop(RestHttpUtils.RestHttpHandler<FastBean> handler) {
        getFastBeanResult("https://api.shop.example/Resources-getmall", new RequestParams(), handler);
    }

    public static void getCategory(RestHttpUtils.RestHttpHandler<ListJson> handler) {
        // An empty RequestParams rather than null, so the request goes out with no query fields.
        getListResult("https://a.deals.example/Share-getcatgorys", new RequestParams(), handler, CatagerogyBean.class);
    }

    /**
     * Goods types with their second level.
     */
    public static void getTypes(RestHttpUtils.RestHttpHandler<FastBean> handler) {
        getFastBeanResult("https://api.shop.example/Resources-category", new RequestParams(), handler);
    }
}
