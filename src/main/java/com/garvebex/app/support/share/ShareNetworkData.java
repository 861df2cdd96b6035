/*
 * Builds GET requests for the share-content endpoints and a POST that credits coins for sharing,
 * and hands both to BaseDao helpers that run them and feed the handler. The type argument picks
 * the endpoint and decides which id arguments are sent, and under which names.
 */
package com.garvebex.app.support.share;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.user.AwardJson;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;

public class ShareNetworkData extends BaseDao {
    /**
     * @param type   分享类型，决定请求的接口；type=7 时不传id
     * @param id_int type=5 时作为 j_id，type=6 时作为 a_id，其它 type 作为 id
     * @param id     type=5 时作为 a_id，type=6 时作为 c_id
     * @param handlers
     */
    public static void RequestShare(Context context, String type, String id_int, String id, RestHttpUtils.RestHttpHandlers handlers) {
        RequestParams params = new RequestParams();
        // userkey is added only for a logged-in account; a request without an account is still
        // sent, just without it.
        if (LoginUtil.isAccountLogined()) {
            params.put("userkey", LoginUtil.getUid());

        }

        params.put("type", type);
        String url = "";
        // Example: type "6" with id_int "12" and id "34" sends a_id=12 and c_id=34 to the bargain
        // share endpoint.
        switch (type) {
            case "5":
                params.put("a_id", id);
                params.put("j_id", id_int);
                url = "https://api.shop.example/v2-subject-activityJoinDetailShare";
                break;
            case "6":
                params.put("a_id", id_int);
                params.put("c_id", id);
                url = "https://api.shop.example/v2-bargainActivity-share";
                break;
            case "7":
                // The type value put above is replaced with "sign", and neither id argument is
                // sent.
                type = "sign";
                params.put("type", type);
                url = "https://api.shop.example/v2-main-share";
                break;
            case "8":
                params.put("id", id_int);
                url = "https://api.shop.example/v2-subject-specialShare";
                break;
            // Every other type, for example "1", sends id_int as id to the generic share endpoint.
            default:
                params.put("id", id_int);
                url = "https://api.shop.example/Share-getshare";
                break;

        }


        baseResult(context, HttpMethod.Get, url, params, handlers);
    }

    public static void requestAddCurrency(RestHttpUtils.RestHttpHandler<CommonJson> handler) {
        RequestParams params = new RequestParams();
        // Unlike RequestShare, this always puts userkey, even with no account logged in; the reply
        // is parsed as AwardJson.
        params.put("userkey", LoginUtil.getUid());
        postCommonResult("https://api.shop.example/Customer-coinshare", params, handler, AwardJson.class);
    }
}
