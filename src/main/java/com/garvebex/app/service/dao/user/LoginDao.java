/*
 * Builds the form parameters for password logins, third-party logins, Taobao logins and reward
 * queries. It passes each set, with a URL and an HTTP method, to the inherited baseResult, which
 * takes the caller's handler. Every method is static and builds fresh parameters, so calls share
 * no state. The reward queries read the account key from LoginUtil at call time, so they name
 * whichever account is logged in at that moment.
 */
package com.garvebex.app.service.dao.user;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.share.bean.Authorize;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;

public class LoginDao extends BaseDao {

    /**
     * Sends the credentials as given in a POST form, with no trimming or checks.
     */
    public static void requestLogin(Context context, String username, String password, RestHttpUtils.RestHttpHandlers handler) {
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("password", password);
        baseResult(context, HttpMethod.Post, "https://api.shop.example/Customer-login", params, handler);
    }

    /**
     * The platform picks the login address; its fields go out under the names of the bind check.
     */
    public static void requestOauthLogin(Context context, Authorize authorize, RestHttpUtils.RestHttpHandlers handler) {
        RequestParams params = new RequestParams();
        String url;
        // Each platform's server expects its own field names, so the same Authorize getters map to
        // different keys in each branch. For example, the uid goes out as openid for QQ but as
        // unionid for WeiXin, which sends the openid separately.
        switch (authorize.getMethod()) {
            case QQ:
                params.put("openid", authorize.getUid());
                params.put("qqnickname", authorize.getNickname());
                params.put("access_token", authorize.getAccessToken());
                url = "https://api.shop.example/Customer-qqauthlogin.html";
                break;
            case WeiXin:
                params.put("unionid", authorize.getUid());
                params.put("nickname", authorize.getNickname());
                params.put("access_token", authorize.getAccessToken());
                params.put("avatar", authorize.getIconurl());
                params.put("openid", authorize.getOpenid());
                url = "https://api.shop.example/customer-wechatlogin";
                break;
            case Taobao:
                // Taobao sends only the authorization code and state, to the endpoint that
                // requestTaobao also uses with the code alone.
                params.put("code", authorize.getCode());
                params.put("state", authorize.getState());
                url = "https://api.shop.example/Customer-tbWebLogin";
                break;
            // Every method other than QQ, WeiXin and Taobao lands here and is sent with Weibo
            // field names to the Weibo endpoint.
            default:
                params.put("uid", authorize.getUid());
                params.put("weibo_nickname", authorize.getNickname());
                params.put("weibo_access_token", authorize.getAccessToken());
                url = "https://api.shop.example/Customer-weiboauthlogin.html";
                break;
        }
        // Each branch assigns url, so it is always set before this call.
        baseResult(context, HttpMethod.Post, url, params, handler);
    }

    public static void requestTaobao(Context context, String code, RestHttpUtils.RestHttpHandlers handler) {
        RequestParams params = new RequestParams();
        params.put("code", code);
        baseResult(context, HttpMethod.Post, "https://api.shop.example/Customer-tbWebLogin", params, handler);
    }

    /**
     * This is a generic passthrough where the caller supplies the URL and parameters; this one
     * uses GET and requestBase uses POST.
     */
    public static void requestGetBase(Context context, String url, RequestParams params, RestHttpUtils.RestHttpHandlers handler) {
        baseResult(context, HttpMethod.Get, url, params, handler);
    }

    public static void requestBase(Context context, String url, RequestParams params, RestHttpUtils.RestHttpHandlers handler) {
        baseResult(context, HttpMethod.Post, url, params, handler);
    }

    public static void requestAwards(Context context, RestHttpUtils.RestHttpHandlers handler) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        baseResult(context, HttpMethod.Post, "https://api.dealsite.example/V2-daigoubounty-bountycount", params, handler);
    }

    public static void requestMonthAwards(Context context, RestHttpUtils.RestHttpHandlers handler) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        baseResult(context, HttpMethod.Post, "https://api.dealsite.example/V2-daigoubounty-bountymonth", params, handler);
    }

    /**
     * The page is sent as an int under page, with the same userkey as the two reward counts above.
     */
    public static void requestAwardsRecords(Context context, int page, RestHttpUtils.RestHttpHandlers handler) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("page", page);
        baseResult(context, HttpMethod.Post, "https://api.dealsite.example/V2-daigoubounty-bountyrecord", params, handler);
    }
}
