/*
 * Builds and sends the app's list and action requests to a deals server, one method per endpoint.
 * Each method fills a RequestParams and hands it to a helper inherited from BaseDao, which
 * performs the GET or POST and parses the reply into ListJson, LinkListJson, CommonJson or
 * FastBean, or passes it to a RestHttpHandlers set. Instance methods read paging and filter state
 * held on the object: the inherited page plus isAll, chanel and product_type. A caller therefore
 * sets that state before calling a list method and changes page to move through results. Static
 * methods carry no such state and take any page number as an argument.
 */
package com.garvebex.app.service.dao;

import android.app.Activity;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.garvebex.app.XApplication;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.service.bean.BannerBean;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.base.LinkListJson;
import com.garvebex.app.service.bean.base.ListJson;
import com.garvebex.app.service.bean.msg.MsgDetailBean;
import com.garvebex.app.support.utils.AppLogger;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.vise.log.ViseLog;

public class SingleDao extends BaseDao {
    /**
     * Sent as the cats parameter by getResult and getSourceResult.
     */
    private String product_type;
    /**
     * Sent as the type parameter by getResult and getSourceResult.
     */
    private String chanel;
    private int order = 0;
    private MainDao mainDao;
    /**
     * When true, getResult and getSourceResult request Share-allhotlist instead of Share-alllist;
     * it starts false, so the plain list is used until a caller sets it.
     */
    private boolean isAll;
    private int limit = 10;

    public SingleDao(Activity context) {
        super(context);

    }

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean isAll) {
        this.isAll = isAll;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getChanel() {
        return chanel;
    }

    public void setChanel(String chanel) {
        this.chanel = chanel;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public MainDao getMainDao() {
        return mainDao;
    }

    public void setMainDao(MainDao mainDao) {
        this.mainDao = mainDao;
    }

    /**
     * 缓存产品列表数据
     *
     * @param json
     */
    private void saveCache(String json) {
        // Only the first page is cached, so later pages loaded for the same list do not overwrite
        // the stored first-page data.
        if (page == 1) {
            SharePrefUtility.setIndexCache(json);
        }
    }

    public void indexBanner(RestHttpUtils.RestHttpHandler<? extends ListJson> handler) {
        String url = "https://a.deals.example/V2-Slide-index.html";
        // No parameters are sent, and the reply is parsed as a list of BannerBean items.
        getListResult(url, null, handler, BannerBean.class);
    }

    /**** 首页 *******/
    public void getResult(boolean status, RestHttpUtils.RestHttpHandler<LinkListJson> handler) {
        String url;
        if (isAll) {
            url = "https://a.deals.example/Share-allhotlist";
        } else {
            url = "https://a.deals.example/Share-alllist";
        }
        RequestParams params = new RequestParams();
        params.put("type", chanel);
        params.put("cats", product_type);
        AppLogger.e("cats" + product_type);
        // Paging uses the p key with the inherited page counter turned into a string, so page 2
        // sends p=2 alongside a fixed limit of 20.
        params.put("limit", "20");
        params.put("p", String.valueOf(page));
        // The app version code from Utility goes out with the paging values.
        params.put("version", Utility.getVersionCode(XApplication.getInstance()));
        // The reply is parsed into a LinkListJson whose items are MsgDetailBean.
        getLinkListResult(url, params, handler, MsgDetailBean.class);
    }


    /**
     * 按商城获取列表
     *
     * @param siteid
     * @param handler
     */
    public void getSourceResult(String siteid, RestHttpUtils.RestHttpHandler<LinkListJson> handler) {
        String url;
        if (isAll) {
            url = "https://a.deals.example/Share-allhotlist";
        } else {
            url = "https://a.deals.example/Share-alllist";
        }
        RequestParams params = new RequestParams();
        params.put("type", chanel);
        params.put("cats", product_type);
        // Same request as getResult with an added siteid filter, so the isAll, chanel and
        // product_type state applies here too.
        params.put("siteid", siteid);
        AppLogger.e("cats" + product_type);
        params.put("limit", "20");
        params.put("p", String.valueOf(page));
        params.put("version", Utility.getVersionCode(XApplication.getInstance()));
        getLinkListResult(url, params, handler, MsgDetailBean.class);
    }


    /**
     * 海淘
     *
     * @param handler
     */
    public void getHaitaoResult(RestHttpUtils.RestHttpHandler<LinkListJson> handler) {
        String url = "https://a.deals.example/Share-haitaodirect";

        RequestParams params = new RequestParams();
        params.put("limit", "20");
        params.put("p", String.valueOf(page));
        params.put("version", Utility.getVersionCode(XApplication.getInstance()));
        getLinkListResult(url, params, handler, MsgDetailBean.class);
    }

    /***按类型获取列表**/
    public void getOriginalResult(RestHttpUtils.RestHttpHandler<LinkListJson> handler, int type) {
        String url = "https://a.deals.example/V2-Main-typelist";

        RequestParams params = new RequestParams();
        // This endpoint pages with pagesize and page as integer values and is sent by POST, unlike
        // the Share list calls, which use GET with string values.
        params.put("pagesize", 20);
        params.put("page", page);
        // The caller's type is passed straight through to select the list.
        params.put("type", type);
        postLinkListResult(url, params, handler, MsgDetailBean.class);
    }

    /***编辑精选**/
    public void getChoiceResult(RestHttpUtils.RestHttpHandler<LinkListJson> handler, String old_article) {
        String url = "https://a.deals.example/V2-Main-choiceness_v2";

        RequestParams params = new RequestParams();
        params.put("pagesize", 20);
        params.put("page", page);
        params.put("old_artice", old_article);
        ViseLog.e(params);
        getLinkListResult(url, params, handler, MsgDetailBean.class);
    }

    /***编辑精选**/
    public void getChoiceResultV2(RestHttpUtils.RestHttpHandler<LinkListJson> handler) {
        String url = "https://a.deals.example/V2-Main-choiceness";

        RequestParams params = new RequestParams();
        // Same paging as getChoiceResult, but sent by POST and without the old_article value.
        params.put("pagesize", 20);
        params.put("page", page);
        postLinkListResult(url, params, handler, MsgDetailBean.class);
    }


    /***白菜**/
    public void getBaicaiResult(RestHttpUtils.RestHttpHandler<LinkListJson> handler) {
        String url = "https://a.deals.example/Share-baicai";

        RequestParams params = new RequestParams();
        params.put("limit", "20");
        params.put("p", String.valueOf(page));
        params.put("version", Utility.getVersionCode(XApplication.getInstance()));
        getLinkListResult(url, params, handler, MsgDetailBean.class);
    }

    /**
     * 优惠精选
     *
     * @param handler
     */
    public void getYouhuiResult(String order, String keyword, RestHttpUtils.RestHttpHandler<LinkListJson> handler) {
        String url = "https://a.deals.example/V2-Share-couponTmall.html";
        RequestParams params = new RequestParams();
        params.put("limit", "20");
        // The order argument shadows the order field, so the field's value is not what gets sent.
        params.put("order", order);
        // This endpoint pages with the page key rather than p.
        params.put("page", String.valueOf(page));
        // keyword is added only when it is neither null nor empty, so an unfiltered request leaves
        // the key out entirely.
        if (!TextUtils.isEmpty(keyword))
            params.put("keyword", keyword);
        params.put("version", Utility.getVersionCode(XApplication.getInstance()));
        getLinkListResult(url, params, handler, MsgDetailBean.class);
    }


    /**
     * 过期举报
     */

    public void postJubao(String id, String txt, RestHttpUtils.RestHttpHandler<CommonJson> handler) {
        String url = "https://a.deals.example/Share-guoqi.html";
        RequestParams params = new RequestParams();
        params.put("id", id);
        // The user key is attached whether or not an account is logged in, taking whatever
        // LoginUtil.getUid returns.
        params.put("userkey", LoginUtil.getUid());
        params.put("feedback", txt);
        // The reply is parsed as a CommonJson with a String payload.
        postCommonResult(url, params, handler, String.class);
    }


    /**
     * 首页活动
     */
    public void getMainIndex(RestHttpUtils.RestHttpHandler<FastBean> handler) {
        String url = "https://a.deals.example/V2-Main-index_v3";
        RequestParams params = new RequestParams();
        // An empty parameter set is sent, and the handler receives the parsed FastBean.
        getFastBeanResult(url, params, handler);
    }


    /**
     * 猜你喜欢
     */
    public void getGuessLike(RestHttpUtils.RestHttpHandler<FastBean> handler) {
        String url = "https://a.deals.example/V2-Share-guessLike.html";
        RequestParams params = new RequestParams();
        getFastBeanResult(url, params, handler);
    }

    /**
     * 搜索优惠精选和白菜优惠券
     *
     * @param order
     * @param keyword
     * @param handler
     */
    public void searchCoupon(String order, String keyword, RestHttpUtils.RestHttpHandler<FastBean> handler) {
        String url = "https://a.deals.example/V2-Search-searchCoupon.html";
        RequestParams params = new RequestParams();
        params.put("order", order);
        params.put("page", String.valueOf(page));
        params.put("pageSize", "20");
        params.put("keyword", keyword);
        // The device id is sent on every search, while the user key below is added only for a
        // logged-in account, so anonymous searches still carry the device.
        params.put("deviceId", Utility.getImeiCode());
        if (LoginUtil.isAccountLogined()) {
            params.put("userkey", LoginUtil.getUid());
        }
        // Sent by POST, while the other instance methods that return a FastBean use GET.
        postFastBeanResult(url, params, handler);
    }


    /**
     * 首页专题
     */
    public static void getTopicList(RestHttpUtils.RestHttpHandler<FastBean> handler) {
        // Being static, it cannot read the page field and sends no paging at all.
        String url = "https://a.deals.example/V2-Main-specials";
        RequestParams params = new RequestParams();
        getFastBeanResult(url, params, handler);
    }


    /**
     * 提交购买信息
     */
    public static void postBuyInfo(String id, int type, RestHttpUtils.RestHttpHandler<FastBean> handler) {
        String url = "https://a.deals.example/V2-Share-buyinfo";
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("type", type);
        // The current user key from LoginUtil is always posted with the item id and type.
        params.put("userkey", LoginUtil.getUid());
        postFastBeanResult(url, params, handler);
    }

    /**
     * 晒单列表
     */

    public void getShowdanByTag(String tagName, RestHttpUtils.RestHttpHandler<FastBean> handler) {
        String url = "https://a.deals.example/V2-Showdan-showdanByTag";
        RequestParams params = new RequestParams();
        params.put("tagName", tagName);
        params.put("p", String.valueOf(page));
        // The user key is attached only when LoginUtil.isAccountLogin reports a login; the tag
        // name and page go out either way.
        if (LoginUtil.isAccountLogin())
            params.put("userkey", LoginUtil.getUid());
        getFastBeanResult(url, params, handler);
    }


    /**
     * 首页 专题列表
     */

    public void getTopicByType(int type, RestHttpUtils.RestHttpHandler<FastBean> handler) {
        String url = "https://a.deals.example/V2-Subject-specials";
        RequestParams params = new RequestParams();
        // The caller's type is sent as category, with the page counter as p.
        params.put("category", type);
        params.put("p", String.valueOf(page));
        getFastBeanResult(url, params, handler);
    }


    /**
     * 获取启动图片
     */

    public static void requestStartup(RestHttpUtils.RestHttpHandlers handlers) {
        String url = "https://a.deals.example/Resources-adview";
        RequestParams params = new RequestParams();
        // Posts an empty parameter set through baseResult, which takes a RestHttpHandlers set
        // rather than a typed handler.
        baseResult(HttpMethod.Post, url, params, handlers);
    }

    /**
     * 排行榜
     */

    public static void requestLeaderboard(RestHttpUtils.RestHttpHandlers handlers) {
        String url = "https://a.deals.example/v2-share-rank";
        RequestParams params = new RequestParams();
        // Posts a fixed type of 4 to the same rank endpoint that getRankByType reads by GET with a
        // caller-chosen type and page.
        params.put("type", 4);
        baseResult(HttpMethod.Post, url, params, handlers);
    }

    public void getRankByType(int type, RestHttpUtils.RestHttpHandler<FastBean> handler) {
        String url = "https://a.deals.example/v2-share-rank";
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("p", String.valueOf(page));
        getFastBeanResult(url, params, handler);
    }

    /**
     * 送礼物
     */

    public void getGiftGiving(RestHttpUtils.RestHttpHandler<FastBean> handler) {
        String url = "https://a.deals.example/v2-share-gift";
        RequestParams params = new RequestParams();
        // page is put as an int here, while several other FastBean calls convert it to a string
        // first.
        params.put("p", page);
        getFastBeanResult(url, params, handler);
    }

    /**
     * 正在讨论
     */

    public void getDiscussing(RestHttpUtils.RestHttpHandler<FastBean> handler) {
        String url = "https://a.deals.example/v2-subject-topic";
        RequestParams params = new RequestParams();
        params.put("p", page);
        getFastBeanResult(url, params, handler);
    }


    /**
     * 代购频道首页
     */

    public static void getPurchasingHome(RestHttpUtils.RestHttpHandlers handlers) {
        String url = "https://a.deals.example/V2-Daigouchannel-channel_index";
        RequestParams params = new RequestParams();
        baseResult(HttpMethod.Post, url, params, handlers);
    }


    /****
     * 代购商品列表
     */
    public static void getRecommendHome(int page, RestHttpUtils.RestHttpHandlers handlers) {
        // The page argument shadows the inherited field, and since the method is static, the
        // caller must track paging itself.
        String url = "https://a.deals.example/V2-Daigouchannel-goods";
        RequestParams params = new RequestParams();
        params.put("page", page);
        baseResult(HttpMethod.Post, url, params, handlers);

    }


    /***
     * 热门代购商家列表
     */
    public static void getPurchasingBusiness(final RestHttpUtils.RestHttpHandler<FastBean> handler) {
        String url = "https://a.deals.example/V2-Daigouchannel-hot_business";
        RequestParams params = new RequestParams();
        postFastBeanResult(url, params, handler);
    }


    /**
     * 热门商家的商品列表
     */
    public static void requestBusinessData(int page, String site_id, RestHttpUtils.RestHttpHandlers handler) {
        String url = "https://a.deals.example/V2-Daigouchannel-hot_business_goods";
        RequestParams params = new RequestParams();
        // The user key from LoginUtil is always sent along with the site id and page.
        params.put("userkey", LoginUtil.getUid());
        params.put("site_id", site_id);
        params.put("page", page);
        baseResult(HttpMethod.Post, url, params, handler);

    }

    /**************
     * 今日哒下
     */
    public static void getTodayPurchasing(int page, RestHttpUtils.RestHttpHandlers handlers) {
        // Like getRecommendHome, this pages only by the page number the caller supplies.
        String url = "https://a.deals.example/V2-Daigouchannel-today_pindan";
        RequestParams params = new RequestParams();
        params.put("page", page);
        baseResult(HttpMethod.Post, url, params, handlers);

    }


}
