/*
 * Wraps the user-center endpoints: profile reads and edits, fans and follows, footprints, the
 * lottery, invitations, sign-in, welfare lists, account binding and the avatar upload. Almost
 * every method starts from userParams, adds its own fields and hands the set to an inherited
 * helper chosen by HTTP method and result type, such as postFastBeanResult or getCommonResult,
 * which delivers the outcome to the handler. All methods are static and keep no state of their
 * own. The one input they share is the login key, read anew on each call, so each request names
 * whoever is logged in at that moment.
 */
package com.garvebex.app.service.dao.user;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.base.CouponJson;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.user.PersonalInfo;
import com.garvebex.app.service.bean.user.UserinfoBean;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The user center's requests; each one names the account by its userkey.
 */
public class UserCenterDao extends BaseDao {

    /**
     * A fresh set is built per call, so fields added by one method never leak into another
     * request.
     */
    private static RequestParams userParams() {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        return params;
    }

    /**
     * The method is generic so a caller can type its handler with any CommonJson subtype; the
     * response is parsed as UserinfoBean.
     */
    public static <T extends CommonJson> void getUserInfo(RestHttpUtils.RestHttpHandler<T> handler) {
        postCommonResult("https://api.shop.example/Customer-usercenter", userParams(), handler, UserinfoBean.class);
    }

    public static void getPersonInfo(RestHttpUtils.RestHttpHandler<CommonJson> handler) {
        // Uses the same userkey as getUserInfo but a different service, and the response is parsed
        // as PersonalInfo.
        postCommonResult("https://a.deals.example/V2-User-index.html", userParams(), handler, PersonalInfo.class);
    }

    /**
     * type 1 is female, 2 male.
     */
    public static void editSex(int type, RestHttpUtils.RestHttpHandler<FastBean> handler) {
        RequestParams params = userParams();
        // The value is sent as an int, following the rule above; nothing here checks the range.
        params.put("sex", type);
        postFastBeanResult("https://a.deals.example/V2-User-editUserSex.html", params, handler);
    }

    public static void editAlipay(String alipay, RestHttpUtils.RestHttpHandler<FastBean> handler) {
        RequestParams params = userParams();
        params.put("alipay", alipay);
        postFastBeanResult("https://a.deals.example/V2-User-userAlipay.html", params, handler);
    }

    /**
     * birthday as yyyyMMdd.
     */
    public static void editBirthday(String birthday, RestHttpUtils.RestHttpHandler<FastBean> handler) {
        RequestParams params = userParams();
        // The birthday is not parsed or checked here, so a wrong format goes out unchanged.
        params.put("birth_day", birthday);
        postFastBeanResult("https://a.deals.example/V2-User-editBirthDay.html", params, handler);
    }

    public static void requestNickName(String nickname, RestHttpUtils.RestHttpHandlers handler) {
        RequestParams params = userParams();
        params.put("nickname", nickname);
        // Uses the baseResult overload without a Context, unlike the calls in LoginDao.
        baseResult(HttpMethod.Post, "https://a.deals.example/V2-User-editUserNickname.html", params, handler);
    }

    /**
     * Uploads the picture that the profile screen saved in the image loader's disk cache as
     * "avantar.jpg".
     */
    public static void uploadAvantar(TextHttpResponseHandler handler) {
        RequestParams params = userParams();
        File file = ImageLoader.getInstance().getDiskCache().get("avantar.jpg");
        try {
            params.put("avatar", file, "image/jpeg");
        } catch (FileNotFoundException e) {
            // A missing file ends the upload before any request is sent; the handler receives a
            // failure with status 0, no headers or body, and the exception.
            handler.sendFailureMessage(0, null, null, e);
            return;
        }
        // Posts through the shared client directly rather than through a result helper, so the
        // handler gets the raw response text.
        client.post("https://api.shop.example/Customer-avatar", params, handler);
    }

    public static void getFans(RestHttpUtils.RestHttpHandler<FastBean> handler) {
        postFastBeanResult("https://a.deals.example/V2-User-myFansList.html", userParams(), handler);
    }

    public static void getFollows(RestHttpUtils.RestHttpHandler<FastBean> handler) {
        postFastBeanResult("https://a.deals.example/V2-User-myFollowList.html", userParams(), handler);
    }

    /**
     * Removes one follow by the followed user's id; the userkey says whose list it is.
     */
    public static void delFollow(String userid, RestHttpUtils.RestHttpHandler<FastBean> handler) {
        RequestParams params = userParams();
        params.put("userid", userid);
        postFastBeanResult("https://api.deals.example/V2-Follow-delFollow.html", params, handler);
    }

    /**
     * Paged lists take page and limit from the caller, for example page 2 with limit 10; both are
     * sent as ints.
     */
    public static void GetFootprintEvent(int page, int limit, RestHttpUtils.RestHttpHandler<FastBean> handler) {
        RequestParams params = userParams();
        params.put("page", page);
        params.put("limit", limit);
        getFastBeanResult("https://a.deals.example/v2-user-footprint", params, handler);
    }

    public static void GetFootprintInfo(RestHttpUtils.RestHttpHandler<FastBean> handler) {
        getFastBeanResult("https://a.deals.example/V2-User-footprintinfo", userParams(), handler);
    }

    /**
     * Uses the same paging as the footprint list, for example page 1 with limit 20.
     */
    public static void GetVoteRecord(int page, int limit, RestHttpUtils.RestHttpHandler<FastBean> handler) {
        RequestParams params = userParams();
        params.put("page", page);
        params.put("limit", limit);
        getFastBeanResult("https://a.deals.example/V2-User-notice", params, handler);
    }

    /**
     * Drawing a prize is a POST, while the winner list and the draw log below are read with GET.
     */
    public static void GetPrize(RestHttpUtils.RestHttpHandler<FastBean> handler) {
        postFastBeanResult("https://api.shop.example/V2-Lottery-dolottery", userParams(), handler);
    }

    public static void GetLuckyUsers(RestHttpUtils.RestHttpHandler<FastBean> handler) {
        getFastBeanResult("https://api.shop.example/V2-Lottery-lotterylist", userParams(), handler);
    }

    public static void GetPrizeRecord(int page, int limit, RestHttpUtils.RestHttpHandler<FastBean> handler) {
        RequestParams params = userParams();
        params.put("page", page);
        params.put("limit", limit);
        getFastBeanResult("https://api.shop.example/V2-Lottery-lotterylog", params, handler);
    }

    public static void getInvitationInfo(RestHttpUtils.RestHttpHandler<FastBean> handler) {
        getFastBeanResult("https://api.shop.example/V2-Invitation-index.html", userParams(), handler);
    }

    /**
     * A null sort leaves the server's default order.
     */
    public static void getInvitationDetailInfo(String sort, RestHttpUtils.RestHttpHandler<FastBean> handler) {
        RequestParams params = userParams();
        params.put("sort", sort);
        getFastBeanResult("https://api.shop.example/V2-Invitation-invitationList.html", params, handler);
    }

    public static void getSignInfo(RestHttpUtils.RestHttpHandler<CouponJson> handler) {
        // No bean class is passed here; the handler is typed with CouponJson.
        getCommonResult("https://api.shop.example/Sign-info", userParams(), handler);
    }

    public static void requestSign(RestHttpUtils.RestHttpHandlers handler) {
        // The sign-in itself is posted through baseResult, while the sign info and share info are
        // read with GET.
        baseResult(HttpMethod.Post, "https://api.shop.example/Sign-dosign", userParams(), handler);
    }

    public static void getShareInfo(RestHttpUtils.RestHttpHandler<CouponJson> handler) {
        getCommonResult("https://api.shop.example/Sign-share", userParams(), handler);
    }

    public static void getGift(String phone, RestHttpUtils.RestHttpHandler<FastBean> handler) {
        RequestParams params = userParams();
        params.put("phone", phone);
        postFastBeanResult("https://api.shop.example/Sign-sign30n", params, handler);
    }

    public static void getFuliTask(RestHttpUtils.RestHttpHandler<FastBean> handler) {
        // The four welfare lists below differ only in endpoint; each is read with GET and the
        // userkey alone.
        getFastBeanResult("https://api.shop.example/V2-Welfare-raiders.html", userParams(), handler);
    }

    public static void getFuliNews(RestHttpUtils.RestHttpHandler<FastBean> handler) {
        getFastBeanResult("https://api.shop.example/V2-Welfare-dynamic.html", userParams(), handler);
    }

    public static void getFulips(RestHttpUtils.RestHttpHandler<FastBean> handler) {
        getFastBeanResult("https://api.shop.example/V2-Welfare-advertise.html", userParams(), handler);
    }

    public static void getFuliMine(RestHttpUtils.RestHttpHandler<FastBean> handler) {
        getFastBeanResult("https://api.shop.example/V2-Welfare-myWelfare.html", userParams(), handler);
    }

    public static void getBingding(RestHttpUtils.RestHttpHandler<FastBean> handler) {
        // Lists the account's bindings; BingdingQQ, BingdingWeibo and DisBingding change them.
        getFastBeanResult("https://a.deals.example/V2-User-bindingList.html", userParams(), handler);
    }

    public static void BingdingQQ(String token, String accessToken, String expires, RestHttpUtils.RestHttpHandler<FastBean> handler) {
        // QQ and Weibo binding differ only in endpoint; both send the same token fields through
        // bindingParams.
        postFastBeanResult("https://a.deals.example/V2-User-bindingQq.html", bindingParams(token, accessToken, expires), handler);
    }

    public static void BingdingWeibo(String token, String accessToken, String expires, RestHttpUtils.RestHttpHandler<FastBean> handler) {
        postFastBeanResult("https://a.deals.example/V2-User-bindingSina.html", bindingParams(token, accessToken, expires), handler);
    }

    /**
     * type "1" QQ, "2" Weibo.
     */
    public static void DisBingding(String type, RestHttpUtils.RestHttpHandler<FastBean> handler) {
        RequestParams params = userParams();
        params.put("type", type);
        postFastBeanResult("https://a.deals.example/V2-User-deleteBinding.html", params, handler);
    }

    public static void HasRead(String id, RestHttpUtils.RestHttpHandler<FastBean> handler) {
        RequestParams params = userParams();
        // Marks one message as read by its id, posted along with the userkey.
        params.put("id", id);
        postFastBeanResult("https://a.deals.example/Customer-readmessage.html", params, handler);
    }

    public static void GetSearchContent(RestHttpUtils.RestHttpHandler<FastBean> handler) {
        // This is the only request here without a userkey, and it is sent with empty parameters.
        getFastBeanResult("https://api.deals.example/V2-Search-index.html", new RequestParams(), handler);
    }

    private static RequestParams bindingParams(String token, String accessToken, String expires) {
        // Starts from userParams so the binding is tied to the logged-in account, then adds the
        // platform's token, access token and expiry as given.
        RequestParams params = userParams();
        params.put("token", token);
        params.put("access_token", accessToken);
        params.put("expires", expires);
        return params;
    }
}
