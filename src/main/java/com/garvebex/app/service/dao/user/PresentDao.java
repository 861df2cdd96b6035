/*
 * Requests the logged-in account's exchange records from the sign-in service and has
 * getLinkListResult parse each one as ExchangeRecodeModel.
 */
package com.garvebex.app.service.dao.user;

import com.loopj.android.http.RequestParams;
import com.garvebex.app.service.bean.base.LinkListJson;
import com.garvebex.app.service.bean.user.ExchangeRecodeModel;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;

public class PresentDao extends BaseDao {

    /**
     * The account's exchange records at the page set before the call.
     */
    public void getResult(RestHttpUtils.RestHttpHandler<LinkListJson> handler) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        // The inherited page field is read at call time and sent as text under p, so paging is
        // driven by setting that field on the instance.
        params.put("p", String.valueOf(page));
        getLinkListResult("https://api.shop.example/Sign-exchangelog", params, handler, ExchangeRecodeModel.class);
    }
}
