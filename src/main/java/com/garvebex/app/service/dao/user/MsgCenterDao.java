/*
 * Fetches system and order messages for the logged-in account and has getListResult parse each
 * entry as MsgCenterBean. Both methods share pageParams, which reads the inherited page field, so
 * a caller sets that field on the instance first.
 */
package com.garvebex.app.service.dao.user;

import com.loopj.android.http.RequestParams;
import com.garvebex.app.service.bean.base.ListJson;
import com.garvebex.app.service.bean.user.MsgCenterBean;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;

/**
 * The message center's pages of ten, at the page set before the call.
 */
public class MsgCenterDao extends BaseDao {

    /**
     * System messages.
     */
    public void getResult(RestHttpUtils.RestHttpHandler<ListJson> handler) {
        getListResult("https://a.deals.example/Customer-sysMsg", pageParams(), handler, MsgCenterBean.class);
    }

    /**
     * Order messages.
     */
    public void getOrder(RestHttpUtils.RestHttpHandler<ListJson> handler) {
        getListResult("https://a.deals.example/Customer-orderMsg", pageParams(), handler, MsgCenterBean.class);
    }

    /**
     * The parameters are built on each call, so a page changed between calls takes effect on the
     * next one; the page and limit go out as text.
     */
    private RequestParams pageParams() {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("p", String.valueOf(page));
        params.put("limit", "10");
        return params;
    }
}
