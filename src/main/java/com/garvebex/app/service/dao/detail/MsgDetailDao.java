/*
 * Wraps the app's detail, voting, favourite, user-homepage, reward and bargain endpoints as one
 * set of request helpers. Instance getters call HttpUtility.executeNormalTask, which hands back
 * the response string directly. They parse it with the inherited gson into a bean and return null
 * on any failure. The static helpers only build RequestParams and pass them, with a callback
 * handler, to inherited baseResult, getFastBeanResult or postFastBeanResult, or to
 * RestHttpUtils.uploadImage. The mutable type field and the inherited page field are read when a
 * request is built, so set them before calling the methods that use them.
 */
package com.garvebex.app.service.dao.detail;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.garvebex.app.XApplication;
import com.garvebex.app.base.error.XException;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.base.net.HttpUtility;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.detail.ActivitiesCommentJson;
import com.garvebex.app.service.bean.detail.MsgDetailJson;
import com.garvebex.app.service.bean.detail.TopicDetalJson;
import com.garvebex.app.service.bean.msg.JoinActivitiesJson;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.AppLogger;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgDetailDao extends BaseDao {


    /**
     * Sent as the "type" parameter by the four instance detail getters via getType(); starts at 1
     * and changes only through setType, so one instance keeps the last value for every later
     * request.
     */
    private int type = 1;

    public MsgDetailDao(Activity activity) {
        super(activity);
    }

    public int getType() {
        return type;
    }

    /**
     * Affects only requests built after this call; the static helpers never read this field.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Always sends userkey from LoginUtil.getUid(), logged in or not, and passes the context
     * through to baseResult as a GET.
     */
    public static void requestBrokeDetails(Context context, String id, RestHttpUtils.RestHttpHandlers handlers) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("userkey", LoginUtil.getUid());
        MsgDetailDao.baseResult(context, HttpMethod.Get, "https://api.deals.example/V2-Share-detail", requestParams, handlers);
    }

    /**
     * Sends type as the fixed int 1, independent of the instance type field, and uses POST unlike
     * the GET used by requestBrokeDetails.
     */
    public static void requestSunSingleDetails(Context context, String id, RestHttpUtils.RestHttpHandlers handlers) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("type", 1);
        requestParams.put("userkey", LoginUtil.getUid());
        MsgDetailDao.baseResult(context, HttpMethod.Post, "https://api.deals.example/V2-Showdan-detailv2", requestParams, handlers);
    }

    /**
     * Appends url to the base with no separator added, so passing "a.html" yields the base
     * followed directly by "a.html"; uses the baseResult overload that takes no RequestParams.
     */
    public static void requestHtml(Context context, String url, RestHttpUtils.RestHttpHandlers handlers) {
        baseResult(context, HttpMethod.Get, "https://api.deals.example/" + url, handlers);
    }

    /**
     * Returns null on a parse failure, a network XException, any other exception, or a null parse
     * result, so a null return does not say which of these happened.
     */
    public ActivitiesCommentJson getActivitiesCommentDetail(String id) {
        HashMap<String, String> detailparams = new HashMap<>();
        detailparams.put("id", id);
        detailparams.put("type", String.valueOf(getType()));
        // userkey is added only when the account's key is non-empty, so anonymous callers send
        // just id and type.
        if (!TextUtils.isEmpty(XApplication.getInstance().getAccountBean().getUserKey())) {
            detailparams.put("userkey", XApplication.getInstance().getAccountBean().getUserKey());
        }
        ActivitiesCommentJson activitiesCommentJson;
        try {
            // The response string comes back from this call directly, so the calling thread waits
            // here for the request to finish.
            String response = HttpUtility.getInstance().executeNormalTask(HttpMethod.Get,
                    "https://api.deals.example/V2-Subject-activityDetail.html", detailparams);

            AppLogger.e("result" + response);
            activitiesCommentJson = gson.fromJson(response, ActivitiesCommentJson.class);
            // Gson can yield null instead of throwing, for example on an empty response, so that
            // case is mapped to the same null return as the failures.
            if (activitiesCommentJson == null) {
                return null;
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        } catch (XException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return activitiesCommentJson;
    }

    /**
     * Same parameter set and error handling as getActivitiesCommentDetail, but against the bargain
     * activity endpoint; the result is still parsed as ActivitiesCommentJson.
     */
    public ActivitiesCommentJson getActivitiesBargainDetail(String id) {
        HashMap<String, String> detailparams = new HashMap<>();
        detailparams.put("id", id);
        detailparams.put("type", String.valueOf(getType()));
        if (!TextUtils.isEmpty(XApplication.getInstance().getAccountBean().getUserKey())) {
            detailparams.put("userkey", XApplication.getInstance().getAccountBean().getUserKey());
        }
        ActivitiesCommentJson activitiesCommentJson;
        try {
            String response = HttpUtility.getInstance().executeNormalTask(HttpMethod.Get,
                    "https://api.deals.example/v2-bargainActivity-index", detailparams);
            AppLogger.e("result" + response);
            activitiesCommentJson = gson.fromJson(response, ActivitiesCommentJson.class);
            if (activitiesCommentJson == null) {
                return null;
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        } catch (XException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return activitiesCommentJson;
    }

    /**
     * Builds the same id, type and optional userkey parameters and parses the special detail
     * response into TopicDetalJson, returning null on any failure.
     */
    public TopicDetalJson getTopicDetail(String id) {
        HashMap<String, String> detailparams = new HashMap<>();
        detailparams.put("id", id);
        detailparams.put("type", String.valueOf(getType()));
        if (!TextUtils.isEmpty(XApplication.getInstance().getAccountBean().getUserKey())) {
            detailparams.put("userkey", XApplication.getInstance().getAccountBean().getUserKey());
        }
        TopicDetalJson topicDetalJson;
        try {
            String response = HttpUtility.getInstance().executeNormalTask(HttpMethod.Get,
                    "https://api.deals.example/V2-Subject-specialDetail.html", detailparams);
            AppLogger.e("result" + response);
            topicDetalJson = gson.fromJson(response, TopicDetalJson.class);
            if (topicDetalJson == null) {
                return null;
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        } catch (XException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return topicDetalJson;
    }

    /**
     * Same flow again for the join detail endpoint, parsed into JoinActivitiesJson.
     */
    public JoinActivitiesJson getJoinActivitiesDetail(String id) {
        HashMap<String, String> detailparams = new HashMap<>();
        detailparams.put("id", id);
        detailparams.put("type", String.valueOf(getType()));
        if (!TextUtils.isEmpty(XApplication.getInstance().getAccountBean().getUserKey())) {
            detailparams.put("userkey", XApplication.getInstance().getAccountBean().getUserKey());
        }

        JoinActivitiesJson joinActivitiesJson;
        try {
            String response = HttpUtility.getInstance().executeNormalTask(HttpMethod.Get,
                    "https://api.deals.example/V2-Subject-activityJoinDetail.html", detailparams);

            AppLogger.e("result" + response);
            joinActivitiesJson = gson.fromJson(response, JoinActivitiesJson.class);
            if (joinActivitiesJson == null) {
                return null;
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        } catch (XException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return joinActivitiesJson;
    }

    /**
     * Takes any URL and a raw Map, so the caller builds the parameters itself; the response is
     * always parsed as MsgDetailJson with the same null-on-failure handling.
     */
    public MsgDetailJson MapperJson(String url, Map map) {
        MsgDetailJson msgDetailJson = null;
        try {
            String response = HttpUtility.getInstance().executeNormalTask(HttpMethod.Get, url, map);
            AppLogger.e("result" + response);
            msgDetailJson = gson.fromJson(response, MsgDetailJson.class);
            if (msgDetailJson == null) {
                return null;
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        } catch (XException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return msgDetailJson;
    }

    /**
     * The account's user key is sent under the name "userid" here, while most other requests in
     * this class send it as "userkey"; the result comes from the inherited getMapperJson.
     */
    public CommonJson<Object> doVote(String id, String votes, String type) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("type", type);
        params.put("votes", votes);
        params.put("userid", XApplication.getInstance().getAccountBean().getUserKey());
        return getMapperJson("https://api.deals.example/Discuss-dovote.html", params);
    }

    /**
     * fetype is passed through unchanged; the account key is read at call time and sent as
     * userkey.
     */
    public CommonJson<Object> doFav(String id, String fetype) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("userkey", XApplication.getInstance().getAccountBean().getUserKey());
        params.put("fetype", fetype);
        return getMapperJson("https://api.deals.example/Customer-favorite", params);
    }

    /**
     * Hits the same vote endpoint as doVote but asynchronously through baseResult, with votes
     * fixed at 1 and type sent as an int.
     */
    public static void requestlike(Context context, String id, int type, RestHttpUtils.RestHttpHandlers handlers) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("type", type);
        requestParams.put("votes", 1);
        requestParams.put("userkey", LoginUtil.getUid());
        MsgDetailDao.baseResult(context, HttpMethod.Get, "https://api.deals.example/Discuss-dovote.html", requestParams, handlers);
    }


    /**
     * Instance method because it reads the inherited page field; advance page before calling to
     * fetch the next page of join entries.
     */
    public void getListForVoteActivities(String jid, String hot,
                                         RestHttpUtils.RestHttpHandler<FastBean> handler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", jid);
        // Sent as "p", not "page" as in the homepage list requests below.
        requestParams.put("p", String.valueOf(page));
        requestParams.put("hot", hot);
        getFastBeanResult("https://api.deals.example/V2-Subject-activityJoinList.html", requestParams,
                handler);
    }

    /**
     * Each image path is sent as a separate indexed parameter alongside the text and id; the
     * declared checked Exception lets upload setup errors reach the caller instead of the handler.
     */
    public static void joinActivitiesForVote(String content, String id,
                                             List<String> imagePaths,
                                             TextHttpResponseHandler handler) throws Exception {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userkey", LoginUtil.getUid());
        requestParams.put("description", content);
        requestParams.put("id", id);
        // A null or empty list adds no image keys at all; for two paths the loop produces
        // "images[0]" and "images[1]" in list order.
        if (imagePaths != null && imagePaths.size() > 0) {
            int count = 0;
            // 上传图片
            for (String imagePath : imagePaths) {
                requestParams.put("images[" + count + "]", imagePath);
                count++;
            }
        }
        // Goes through RestHttpUtils.uploadImage with a raw TextHttpResponseHandler, so the caller
        // parses the response text itself.
        RestHttpUtils.uploadImage("https://api.deals.example/V2-Subject-activityJoinAdd.html", requestParams, handler);
    }

    //关注
    public static void follow(String userid, RestHttpUtils.RestHttpHandler<FastBean> handler) {
        // userkey is the follower and userid is the account being followed; sent as a POST.
        RequestParams requestParams = new RequestParams();
        requestParams.put("userkey", LoginUtil.getUid());
        requestParams.put("userid", userid);
        postFastBeanResult("https://api.deals.example/V2-Follow-addFollow.html", requestParams, handler);
    }

    /**
     * page and limit are put as ints, so the caller picks the page size; for example page 2 with
     * limit 10 asks for the second batch of ten.
     */
    public static void getUserBaoliao(String userid, int page, int limit,
                                      RestHttpUtils.RestHttpHandler<FastBean> handler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userid", userid);
        requestParams.put("page", page);
        requestParams.put("limit", limit);
        postFastBeanResult("https://api.deals.example/V2-Homepage-myBrokeTheNews.html", requestParams, handler);
    }

    /**
     * Same paging parameters as getUserBaoliao, against the show-order list of the given user.
     */
    public static void getUserShaidan(String userid, int page, int limit,
                                      RestHttpUtils.RestHttpHandler<FastBean> handler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userid", userid);
        requestParams.put("page", page);
        requestParams.put("limit", limit);
        postFastBeanResult("https://api.deals.example/V2-Homepage-myShowdan.html", requestParams, handler);
    }


    /**
     * Uses the same endpoint as requestUserHomepage but returns a FastBean through the handler.
     */
    public static void getUserMainPage(String userId,
                                       RestHttpUtils.RestHttpHandler<FastBean> handler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userid", userId);
        // userkey is attached only for a logged-in account, so viewing a homepage while logged out
        // sends just userid.
        if (LoginUtil.isAccountLogin()) {
            requestParams.put("userkey", LoginUtil.getUid());
        }
        postFastBeanResult("https://api.deals.example/V2-Homepage-index", requestParams, handler);
    }


    //用户主页
    public static void requestUserHomepage(String userid, RestHttpUtils.RestHttpHandlers handlers) {
        // Unlike getUserMainPage, always sends userkey and uses the baseResult overload without a
        // Context.
        RequestParams requestParams = new RequestParams();
        requestParams.put("userkey", LoginUtil.getUid());
        requestParams.put("userid", userid);
        baseResult(HttpMethod.Post, "https://api.deals.example/V2-Homepage-index", requestParams, handlers);
    }

    /**
     * amount travels as a string, so any formatting or validation happens before this call or on
     * the server.
     */
    public static void reward(String id, String type, String content, String amount, RestHttpUtils.RestHttpHandler<FastBean> handler) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("type", type);
        params.put("content", content);
        params.put("amount", amount);
        params.put("userkey", LoginUtil.getUid());
        postFastBeanResult("https://api.deals.example/V2-Reward-reward", params, handler);

    }

    /**
     * Sends no userkey, so the reward log is requested the same way for every viewer.
     */
    public static void rewardRecord(String id, String type, RestHttpUtils.RestHttpHandler<FastBean> handler) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("type", type);
        getFastBeanResult("https://api.deals.example/V2-Reward-rewardlog", params, handler);
    }

    //砍价商品详情
    public static void bargainDetail(String id, RestHttpUtils.RestHttpHandler<FastBean> handler) {
        // Fetches one bargain commodity via GET.
        RequestParams params = new RequestParams();
        params.put("id", id);
        // The key is added only when LoginUtil.isAccountLogined() is true, so a logged-out viewer
        // still gets the detail without user-specific data.
        if (LoginUtil.isAccountLogined())
            params.put("userkey", LoginUtil.getUid());
        getFastBeanResult("https://api.deals.example/v2-bargainActivity-commodity", params, handler);
    }

    //参与砍价
    public static void joinBargain(String id, RestHttpUtils.RestHttpHandler<FastBean> handler) {
        // Starts the current user's own bargain on commodity id via POST; userkey is always sent.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("userkey", LoginUtil.getUid());
        postFastBeanResult("https://api.deals.example/v2-bargainActivity-join", params, handler);
    }

    //砍价
    public static void helpBargain(String uid, String cid, RestHttpUtils.RestHttpHandler<FastBean> handler) {
        // u_id and c_id identify the bargain being helped, while userkey identifies the helper.
        RequestParams params = new RequestParams();
        params.put("u_id", uid);
        params.put("c_id", cid);
        params.put("userkey", LoginUtil.getUid());
        postFastBeanResult("https://api.deals.example/v2-bargainActivity-haggle", params, handler);
    }

    //砍价记录
    public static void BargainRecord(String id, RestHttpUtils.RestHttpHandler<FastBean> handler) {
        // Lists cut records for id on behalf of the current user, sent as POST.
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("id", id);
        postFastBeanResult("https://api.deals.example/v2-bargainActivity-joinLog", params, handler);
    }

    //砍价排行记录
    public static void BargainRank(String id, RestHttpUtils.RestHttpHandler<FastBean> handler) {
        // Ranking is requested with only id, via GET, so it is the same for every user.
        RequestParams params = new RequestParams();
        params.put("id", id);
        getFastBeanResult("https://api.deals.example/v2-bargainActivity-rank", params, handler);
    }

    //我的帮砍记录
    public static void BargainHelpsRecord(String cid, RestHttpUtils.RestHttpHandler<FastBean> handler) {
        // Takes c_id rather than id, matching the key used by helpBargain, and always sends the
        // current user's key.
        RequestParams params = new RequestParams();
        params.put("c_id", cid);
        params.put("userkey", LoginUtil.getUid());
        getFastBeanResult("https://api.deals.example/v2-bargainActivity-helps", params, handler);
    }

}
