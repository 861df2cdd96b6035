/*
 * Holds the client's server endpoints as string constants, nearly all built by appending a path
 * segment to BASIC_URL, plus pieces for building emoticon image tags. Every field is static final
 * and the class keeps no mutable state, so callers read the constants directly with no instance or
 * setup. Only getCatListUrl does any work: it maps a numeric list type and a latest/hot flag to
 * one of six private list endpoints or one of the two public all-list ones. BASIC_URL and the
 * concatenations are compile-time constants, so their values are copied into the classes that read
 * them.
 */
package com.garvebex.app.base.config;

/**
 * The class is used only through its static members. A change to any constant here reaches other
 * classes only after they are recompiled, because the Java compiler copies constant String values
 * into each class that reads them.
 */
public class HttpUrl {
    /**
     * Opens an HTML img tag and leaves the src attribute's quote open. The caller appends an image
     * file name and then LAST_EMO_URL, so PRE_EMO_URL + name + LAST_EMO_URL gives one complete
     * tag.
     */
    public static final String PRE_EMO_URL = "<img src=\"http://img.dealhub.example/mdbcss/public/Kindeditor/plugins/emoticons/images/";
    /**
     * Same job as PRE_EMO_URL, but it points at a different host and directory. Because both
     * prefixes end in the same way, LAST_EMO_URL closes a tag opened by either one.
     */
    public static final String PRE_EMO_URL2 = "<img src=\"http://css.dealhub.example/js/lib/Kindeditor/plugins/emoticons/images/";
    /**
     * The same directory as the one inside PRE_EMO_URL, without the tag markup. Use it where a
     * plain image address is needed rather than HTML.
     */
    public static final String EMO_URL = "http://img.dealhub.example/mdbcss/public/Kindeditor/plugins/emoticons/images/";
    /**
     * Closes the quoted src value that either prefix opened, then adds the border and empty alt
     * attributes and ends the tag. Leaving it out produces a tag with an unclosed quote.
     */
    public static final String LAST_EMO_URL = "\" border=\"0\" alt=\"\" />";

    /**
     * Ends with a slash, so every endpoint below is written without a leading slash. Changing the
     * host here moves each BASIC_URL-based constant at once, but not the absolute addresses
     * further down.
     */
    public static final String BASIC_URL = "https://api.dealhub.example/"; // 基础地址
    /**
     * Shows the pattern used throughout: the base plus one segment, for example the base followed
     * by "Customer-findpass". No query string is added here; callers add their own parameters.
     */
    public static final String LOGIN_FIND_PS_URL = BASIC_URL + "Customer-findpass";
    // 用户模块
    public static final String LOGIN_URL = BASIC_URL + "Customer-login";
    /**
     * APP_PHONE_REGISTERED further down targets the "V2-Customer-mobilereg" path. The two are
     * separate strings, so editing one does not change the other.
     */
    public static final String REGIST_URL = BASIC_URL + "Customer-mobilereg";
    /**
     * Some endpoints end in ".html" and others do not. Each string is sent exactly as written, so
     * keep the suffix when copying or renaming an entry.
     */
    public static final String USER_AOTUREG = BASIC_URL + "Customer-aotureg.html";  //修改用户名
    public static final String  USER_INVITE_URL=BASIC_URL+"V2-Invitation-index.html";  //我的邀请
    public static final String USER_INVITE_DETAIL_URL=BASIC_URL+"V2-Invitation-invitationList.html"; //受邀详情
    /**
     * Starts with a lowercase "v2-", unlike most "V2-" entries. The case is kept as written,
     * because the code here does not show whether the server treats the two as the same.
     */
    public static final String VIDEO_CERTIFICATE = BASIC_URL + "v2-Qiniu-getvideotoken";
    //新人福利
    public static final String USER_GETSIGNINFO = BASIC_URL + "Sign-info";
    public static final String USER_GETGIFT = BASIC_URL + "Sign-sign30n";
    public static final String USER_NEWSIGNIN = BASIC_URL + "Sign-dosign";
    //动态
    public static final String MSG_DETAIL_URL = BASIC_URL + "V2-Share-detail";//分享详情
    /**
     * Already carries a query string, so a caller that adds parameters must join them with '&',
     * not '?'. The same holds for the next two constants, which differ only in the key value.
     */
    public static final String ABOUTUS_ARTICLE = BASIC_URL + "V2-Aboutus-article?key=id_template";
    public static final String ABOUTUS_ARTICLE_TRANS = BASIC_URL + "V2-Aboutus-article?key=freight_xpln";
    /**
     * Like the two lines above, it selects the article through its fixed key parameter.
     */
    public static final String ABOUTUS_ARTICLE_COUPONEXPLN = BASIC_URL + "V2-Aboutus-article?key=coupon_xpln"; //优惠券说明

    /**
     * Here the vote endpoint uses ".html"; MSG_DETAIL_SUBMIT_COMMENT_URL on the next line does
     * not.
     */
    public static final String MSG_DETAIL_VOTE_URL = BASIC_URL + "Discuss-dovote.html";
    public static final String MSG_DETAIL_SUBMIT_COMMENT_URL = BASIC_URL + "Discuss-com";// 提交评论
    public static final String MSG_DETAIL_COMMENTLIST_URL = BASIC_URL + "Discuss-clist.html";// 评论列表
    public static final String MSG_DETAIL_JUBAO_URL = BASIC_URL + "Share-guoqi.html";// 投诉失效
    /**
     * The "_v3" suffix is part of the path itself, not a parameter.
     */
    public static final String GET_MAIN_INDEX_URL = BASIC_URL + "V2-Main-index_v3";  // 首页
    /**
     * Public, and it is also the value getCatListUrl returns for type 1 with latest true, and for
     * any type it does not recognise.
     */
    public static final String CAT_LIST_All_URL = BASIC_URL + "Share-alllist"; // 全部列表
    /**
     * Public, and it is returned by getCatListUrl for type 1 when latest is false.
     */
    public static final String CAT_HOT_LIST_All_URL = BASIC_URL + "Share-allhotlist"; // 全部热门
    /**
     * The text after "mainsingle" is part of a fixed path, so these settings cannot be changed per
     * call. GET_CHANEL_DATA targets the plain "Share-mainsingle.html" path.
     */
    public static final String COUPONLIST_URL = BASIC_URL + "Share-mainsingle-type-quan-limit-10";//优惠券列表
    /**
     * Private. Only getCatListUrl reads it, returning it for type 4 with latest true.
     */
    private static final String CAT_LIST_COUPON_URL = BASIC_URL + "Share-volist"; // 优惠券列表
    public static final String ACTIVITIES_JOIN_DETAIL_URL = BASIC_URL + "V2-Subject-activityJoinDetail.html";//入围详情
    public static final String ACTIVITIES_EDIT_FOR_VOTE_URL = BASIC_URL + "V2-Subject-activityJoinAdd.html";//报名编辑界面
    public static final String ACTIVITIES_COMMENT_DETAIL_URL = BASIC_URL + "V2-Subject-activityDetail.html";//点击评论加入书写界面
    public static final String FOR_VOTE_LIST_URL = BASIC_URL + "V2-Subject-activityJoinList.html";//参与者点击列表界面
    /**
     * Private; getCatListUrl returns it for type 3 with latest true.
     */
    private static final String CAT_LIST_ACTIVE_URL = BASIC_URL + "Share-aclist"; // 活动列表
    /**
     * Private; getCatListUrl returns it for type 4 with latest false.
     */
    private static final String CAT_HOT_LIST_COUPON_URL = BASIC_URL + "Share-vohotlist"; // 优惠券热门
    /**
     * Private; getCatListUrl returns it for type 2 with latest false.
     */
    private static final String CAT_HOT_LIST_SINGLE_URL = BASIC_URL + "Share-dphotlist"; // 单品热门列表
    /**
     * Private; getCatListUrl returns it for type 2 with latest true.
     */
    private static final String CAT_LIST_SINGLE_URL = BASIC_URL + "Share-dplist"; // 单品列表
    /**
     * Private; getCatListUrl returns it for type 3 with latest false.
     */
    private static final String CAT_HOT_LIST_ACTIVE_URL = BASIC_URL + "Share-achotlist"; // 活动热门
    /**
     * This and the next three entries, and GET_CATETREE_URL, all read category or resource data.
     * Each one has its own path, so they cannot stand in for one another.
     */
    public static final String CAT_GET_CAT_URL = BASIC_URL + "Share-getcatgorys"; // 分类列表
    public static final String CAT_GET_CAT_DETAIL_URL = BASIC_URL + "Resources-category"; // 分类列表
    public static final String CAT_GET_APPS_URL = BASIC_URL + "Resources-apprecommend"; // app应用推荐
    public static final String CAT_GET_SHOP_URL = BASIC_URL + "Resources-getmall"; // 商城列表
    public static final String GET_CATETREE_URL = BASIC_URL + "Share-getcatetree"; // 分类列表

    public static final String GETCODE_URL = BASIC_URL + "V2-Customer-sendverify"; // 获取手机验证码
    public static final String FOLLOW_URL = BASIC_URL + "V2-Follow-addFollow.html"; // 关注别人
    /**
     * Has no "V2-" prefix and no suffix, as do several older "Customer-" entries.
     */
    public static final String DETAIL_FAV = BASIC_URL + "Customer-favorite";
    public static final String ORDERSHOW_URL = BASIC_URL + "Share-showdanlist";// 晒单列表
    public static final String GETSEARCHCONTENT_URL = BASIC_URL + "V2-Search-index.html";// 购物搜索
    public static final String ORDER_DETAIL_URL = BASIC_URL + "Share-onelink"; // 商品信息
    public static final String COUPON_DETAI_URL = BASIC_URL + "Share-onecoupon"; // 优惠券信息
    public static final String USER_MSGCENTER_URL = BASIC_URL + "Customer-mymessage";// 用户消息中心
    /**
     * HASREAD_URL further down is the same path with ".html" added. The two are separate strings
     * and change separately.
     */
    public static final String USER_READMSG_URL = BASIC_URL + "Customer-readmessage";//已读消息
    public static final String DELETE_NEWS_URL = BASIC_URL + "V2-User-delMessage";   //删除消息
    public static final String USER_INFO_URL = BASIC_URL + "V2-User-index.html";     //个人信息
    public static final String NEW_ORDER_DETAIL_URL = BASIC_URL + "V2-Showdan-detailv2";//晒单信息
    public static final String COUPON_EXCHAGE_URL = BASIC_URL + "Customer-dealcoupon";// 兑换优惠券

    public static final String GET_ORDER_BYTAG_URL = BASIC_URL + "V2-Showdan-showdanByTag"; // 根据标签获取晒单
    public static final String  GET_TOPIC_BYTYPE_URL=BASIC_URL+"V2-Subject-specials";//获取专题列表

    /**
     * The login entries here use ".html". TB_OAUTHLOGIN and WEIXIN_OAUTHLOGIN near the end of the
     * class do not.
     */
    public static final String WB_OAUTHLOGIN =BASIC_URL+"Customer-weiboauthlogin.html";
    public static final String QQ_OAUTHLOGIN =BASIC_URL+"Customer-qqauthlogin.html";

    /**
     * Holds the same string as USER_CENTER_URL. Changing the path means editing both constants.
     */
    public static final String GET_MY_FAV =BASIC_URL+"Customer-usercenter";     //个人中心用户基本信息
    public static final String DISCOUNT_ALL =BASIC_URL+"V2-Discount-all";     //优惠
    public static final String DISCOUNT_DETAILS =BASIC_URL+"V2-Discount-details";     //优惠详情

    //分享接口
    public static final String GET_SHAREINFO_URL =BASIC_URL+"Share-getshareinfo";
    /**
     * CUSTOMER_COMMENTVOTE further down is this path without ".html".
     */
    public static final String COMMENT_VOTE =BASIC_URL+"Customer-commentvote.html";
    //保存维护过后的字段
    public static final String SAVE_SHAREINFO_URL =BASIC_URL+"Share-saveshareinfo";

    /**
     * One of several "v2-bargainActivity-" entries. The others are grouped with
     * ACTIVITIES_BARGAIN_DETAIL_URL and the bargain block near the end.
     */
    public static final String GET_SHAREBARGAIN_URL=BASIC_URL+"v2-bargainActivity-share";//砍价获取分享内容
    public static final String GET_PRESENTDETAIL_URL=BASIC_URL+"Share-onepresent";
    public static final String GET_PRIZE_URL=BASIC_URL+"V2-Lottery-dolottery";
    /**
     * APP_PHONE_CODE uses the "V2-Customer-doverify" path, which differs from this one only in the
     * "V2-" prefix.
     */
    public static final String VERIFY_URL = BASIC_URL + "Customer-doverify";  //注册验证
    public static final String FULI_BINDING_URL = BASIC_URL + "V2-User-bindingList.html"; //福利绑定
    /**
     * Starts with "Home-Sign-", while GET_EXCHANGEPRESENT_URL uses "Sign-doexchange". They are
     * different paths, even though they share an action name.
     */
    public static final String SIGN_DOEXCHANGE = BASIC_URL + "Home-Sign-doexchange";
    /**
     * GET_GETPRESENT_URL targets "Sign-present" without the "Home-" prefix.
     */
    public static final String SIGN_PRESENT = BASIC_URL + "Home-Sign-present";

    public static final String QQ_BINDING_URL = BASIC_URL + "V2-User-bindingQq.html";//qq绑定
    public static final String FULI_MINE_URL = BASIC_URL + "V2-Welfare-myWelfare.html";

    public static final String ACTIVITIES_BARGAIN_DETAIL_URL = BASIC_URL + "v2-bargainActivity-index";
    public static final String USER_EXCHANGELOG_URL = BASIC_URL + "Sign-exchangelog"; //兑换记录
    public static final String FULI_NEWS_URL = BASIC_URL + "V2-Welfare-dynamic.html"; //福利动态
    public static final String FULI_PS_URL = BASIC_URL + "V2-Welfare-advertise.html"; //福利广告
    public static final String FULI_TASK_URL = BASIC_URL + "V2-Welfare-raiders.html"; //领取攻略
    public static final String CUSTOMER_ORDERMSG = BASIC_URL + "Customer-orderMsg";//用户中心-》订单消息
    public static final String CUSTOMER_SYSMSG = BASIC_URL + "Customer-sysMsg";//用户中心-》系统消息
    /**
     * SEARCH_GET_HOTKEY_URL uses a separate "Share-gethotwords.html" path.
     */
    public static final String GET_HOT_WORD_URL = BASIC_URL + "Share-searchkeyword"; //热搜词接口

    public static final String UPLOAD_SUBMIT_SHOW = BASIC_URL + "Customer-savese"; // 提交供稿
    public static final String SEARCH_URL = BASIC_URL + "Share-search"; // 搜索
    public static final String BAICAI_LIST_YOUHUI_URL = BASIC_URL + "V2-Share-couponTmall.html";
    public static final String BAICAI_LIST_All_URL = BASIC_URL + "Share-baicai";
    /**
     * An absolute address on an external host, written out in full and not built from BASIC_URL,
     * so changing the base host does not move it. It also uses http, not https.
     */
    public static final String BAIDU_GEOCODER_URL = "http://api.map.baidu.com/geocoder";
    /**
     * The manual-location endpoint sits on the app's own server. PUSH_SETLOCATION_URL below stores
     * a position through the push-config path.
     */
    public static final String PUSH_MANUAL_LOCATION_URL = BASIC_URL + "Customer-getcity.html";//手动定位
    public static final String SEARCH_COUPON_URL = BASIC_URL + "V2-Search-searchCoupon.html";//搜索优惠券
    public static final String MSG_REWARD_URL=BASIC_URL+"V2-Reward-reward";
    public static final String REWARD_RECORD_URL=BASIC_URL+"V2-Reward-rewardlog";
    public static final String VOTE_RECORD_URL=BASIC_URL+"V2-User-notice";
    /*
     * 个人中心
     */
    public static final String USER_UPLOADAVATAR_URL = BASIC_URL + "Customer-avatar"; // 用户头像上传
    /**
     * Holds the same string as GET_MY_FAV.
     */
    public static final String USER_CENTER_URL = BASIC_URL + "Customer-usercenter"; // 获取用户信息
    public static final String USER_BAOLIAO_URL = BASIC_URL + "V2-Homepage-myBrokeTheNews.html"; // 获取用户爆料信息
    public static final String USER_SHAIDAN_URL = BASIC_URL + "V2-Homepage-myShowdan.html"; // 获取用户晒单信息
    public static final String DISBINDING_URL = BASIC_URL + "V2-User-deleteBinding.html";
    /**
     * The concatenation is split over two lines but is still a single constant expression.
     */
    public static final String USER_COMMENT_URL = BASIC_URL
            + "Home-Customer-commentv2";  //加载用户评论列表
    public static final String USER_MODIFY_PASSWORD = BASIC_URL + "V2-user-modify_password"; // 修改密码
    public static final String USER_MODIFY_PASSWORD_SMS = BASIC_URL + "V2-user-modify_password_sms"; // 获取验证码
    public static final String USER_ANEW_BIND_MOBILE_NUMBER_SMS = BASIC_URL + "V2-user-anew_bind_mobile_number_sms"; // 获取验证码
    public static final String USER_ANEW_BIND_MOBILE_NUMBER = BASIC_URL + "V2-user-anew_bind_mobile_number"; // 重新绑定手机号
    public static final String USER_ALLADDRESS = BASIC_URL + "V2-User-allAddress"; // 获得地址列表

    /**
     * The entries from here to USER_MAINPAGE_URL cover gifts, shares and the follow or fan lists.
     */
    public static final String ACTIVE_GETCOUPONS = BASIC_URL + "Active-getcoupons";
    public static final String GET_EXCHANGEPRESENT_URL = BASIC_URL + "Sign-doexchange"; //兑换
    public static final String GET_CHANEL_DATA = BASIC_URL + "Share-mainsingle.html"; //mainsingle
    public static final String GET_SHAREWORDS_URL = BASIC_URL + "Share-getshare";
    public static final String FOLLOW_NEWS_URL = BASIC_URL + "V2-Main-trends";
    public static final String USER_MY_LINK = BASIC_URL + "Customer-mylink.html"; //我的分享 线报
    public static final String  POST_NEWS= BASIC_URL+"Customer-link";
    public static final String  USER_FOLLOW_URL=BASIC_URL+"V2-User-myFollowList.html";
    public static final String  USER_DELFOLLOW_URL=BASIC_URL+"V2-Follow-delFollow.html";
    public static final String  USER_FANSNUM_URL=BASIC_URL+"V2-Follow-myFollowFansNum.html";   //我的关注 我的粉丝个数
    public static final String  USER_FANS_URL=BASIC_URL+"V2-User-myFansList.html";  //我的粉丝

    public static final String USER_MAINPAGE_URL = BASIC_URL + "V2-Homepage-index";  //用户主页

    public static final String GET_MY_COUPON_URL = BASIC_URL + "Customer-mycoupon"; //优惠券

    public static final String GET_UPDATEINFO_URL = BASIC_URL + "Customer-getversion"; //获取版本信息

    public static final String SHARE_AWARD = BASIC_URL + "Customer-coinshare"; //分享领奖励
    /**
     * Fetches an upload token. UPLOAD_IMAGE_TEXT on the next line and VIDEO_CERTIFICATE near the
     * top are separate endpoints.
     */
    public static final String UPLOAD_GET_TOKEN = BASIC_URL + "Customer-uploadtoken"; //获取七牛token
    public static final String UPLOAD_IMAGE_TEXT = BASIC_URL + "Share-upload"; //图片文字七牛处理

    public static final String GET_GETPRESENT_URL = BASIC_URL + "Sign-present";

    public static final String GET_GIFT_GIVING_URL = BASIC_URL + "v2-share-gift";    //随机赠送用户礼物
    //资源类
    public static final String  DELETEADDRESS_DEFAULT = BASIC_URL+"V2-Daigouorder-set_default_addr"; //设置默认地址
    public static final String  GETADDRESS_URL = BASIC_URL+"Resources-addresslist"; //获取用户下地址列表
    public static final String  DELETEADDRESS_URL = BASIC_URL+"Resources-addressdele";  //删除用户下的地址
    public static final String  SETADDRESS_URL = BASIC_URL+"Resources-addresssave";  //保存正在编辑的地址信息

    public static final String  ORIGINAL_PUBLISHED = BASIC_URL+"Customer-myshoppingexp";  //获取已发布线报
    public static final String  ORIGINAL_RELEASE = BASIC_URL+"v2-Unboxing-increasev2";  //发布线报
    public static final String  ORIGINAL_SEARCH = BASIC_URL+"V2-Unboxing-originalSearch";  //搜素查询
    public static final String  ORIGINAL_DRAFT = BASIC_URL+"V2-Unboxing-keepDraft";  //保存草稿
    public static final String  ORIGINAL_DELDRAFT = BASIC_URL+"V2-Unboxing-delDraft";  //删除草稿
    public static final String  ORIGINAL_DRAFT_DETAIL = BASIC_URL+"V2-Unboxing-drafrDetail";  //草稿详情
    public static final String  ORIGINAL_RELEASED = BASIC_URL+"V2-Unboxing-draftList";  //草稿列表

    /**
     * These two checks share the "Home-Customer-" prefix with USER_COMMENT_URL.
     */
    public static final String  BINDING_PHONE = BASIC_URL+"Home-Customer-isPwd";  //判断手机号是否绑定邮币第
    public static final String  BINDING_PHONE_PASSWPRD = BASIC_URL+"Home-Customer-addPwd";  //判断输入事变密码是否一致

    public static final String  SEARCH_GET_HOTKEY_URL = BASIC_URL+"Share-gethotwords.html"; //获取搜索热门关键字列表
    public static final String  SHARE_COIN = BASIC_URL+"Sign-sharesuccess"; //分享成功调起

    /**
     * Several share entries from here down use lowercase "v2-" and others use "V2-". Each string
     * is sent exactly as written.
     */
    public static final String  GET_RANK_BYTYPE_URL = BASIC_URL+"v2-share-rank"; //分享列表热点，童草，排行交互
    public static final String  GET_DISCUSSING_URL = BASIC_URL+"v2-subject-topic"; //分享时 获取正在讨论的话题
    public static final String  GET_JOINSHAREWORDS_URL = BASIC_URL+"v2-subject-activityJoinDetailShare"; //分享专题内参与人数据
    public static final String  GET_TOPICSHAREWORDS_URL = BASIC_URL+"v2-subject-specialShare"; //分享专题内容
    public static final String  GET_UNIONSHAREWORDS_URL = BASIC_URL+"Customer-unionshare.html"; //联盟分享
    public static final String  ORDER_SHARE = BASIC_URL+"V2-Daigouorder-shareMessage"; //订单分享
    public static final String GET_SHARESIGN_URL = BASIC_URL+"v2-main-share"; //签到时分享
    public static final String USER_SIGNIN = BASIC_URL+"Customer-dosign"; //签到
    public static final String SHARE_GETINFO = BASIC_URL+"Sign-share"; //分享

    /**
     * The banner endpoint for the home screen. GET_MAIN_INDEX_URL loads the home content itself.
     */
    public static final String INDEX_BANNER = BASIC_URL+"V2-Slide-index.html"; //首页banner
    public static final String HASREAD_URL = BASIC_URL+"Customer-readmessage.html"; //已读消息
    public static final String CUSTOMER_COMMENTVOTE = BASIC_URL+"Customer-commentvote";
    //----------------------------------------------------代购----------------------------------------------------
    //首页
    public static final String PURCHASING_HOME =BASIC_URL+"V2-Daigouchannel-channel_index";
    //首页4个子按钮接口
    public static final String PURCHASING_HOME_RECOMMEND =BASIC_URL+"V2-Daigouchannel-goods";
    //首页闪购专区
    public static final String PURCHASING_TODAY =BASIC_URL+"V2-Daigouchannel-today_pindan";
    //地址列表
    public static final String PURCHASING_ADDRESS =BASIC_URL+"V2-Daigouorder-addr_list";
    //产品列表拼单详情
    public static final String ORDER_SINGLE =BASIC_URL+"V2-Daigouchannel-part_pindan_message";
    //地区品牌
    public static final String PURCHASING_BUSINESS =BASIC_URL+"V2-Daigouchannel-hot_business";
    //地区品牌列表
    public static final String PURCHASING_BUSINESS_LIST =BASIC_URL+"V2-Daigouchannel-hot_business_goods";
    //深度揭秘
    public static final String PURCHASING_RAIDERS =BASIC_URL+"V2-Daigouchannel-shop_raiders";
    //立即购买
    public static final String ORDER_DEFRAY =BASIC_URL+"V2-Daigoupayment-buildorder";
    //购买方式选择一代购模式
    public static final String ORDER =BASIC_URL+"V2-Daigouorder-checkorder";
    //用户身份证号码
    public static final String ORDER_CARD =BASIC_URL+"V2-Daigou-getuseridcard";
    //运费计算接口
    public static final String ORDER_FREIGHT =BASIC_URL+"V2-Daigou-getpostage";
    //付款同步接口
    public static final String ORDER_DEFRAY_SYNCHRONIZE =BASIC_URL+"V2-Daigoupayment-alipayreturn";
    //同步接口
    public static final String ORDER_DEFRAY_SYNCHRONIZE_BATCH =BASIC_URL+"V2-Daigoupayment-alipayreturnbatch";
    //获取用户订单列表
    public static final String ORDER_DATA =BASIC_URL+"V2-Daigouorder-my_order";
    //订单详情
    public static final String DAIGOUORDER_ORDER_DETAILV2=BASIC_URL+"V2-Daigouorder-order_detailv2";
    /**
     * DAIGOUORDER_ORDER_DETAILV2 on the line above is a separate "_detailv2" path. Which one a
     * screen uses decides the response it gets back.
     */
    public static final String ORDER_DATA_DETAIL =BASIC_URL+"V2-Daigouorder-order_detail";
    //取消订单(获取理由选项)
    public static final String ORDER_CANCEL_REASON =BASIC_URL+"V2-Daigouorder-remove_reason";
    //确定取消订单
    public static final String ORDER_DATA_CANCEL =BASIC_URL+"V2-Daigouorder-remove_order";
    //提交退款（退款详情&&撤销退款）
    public static final String REFUND_DETAIL_V2 =BASIC_URL+"V2-Daigouorder-refund_detail_v2";
    //确认收货
    public static final String ORDER_RECEIPT =BASIC_URL+"V2-Daigouorder-confirm_order";
    //查看物流
    public static final String ORDER_LOGISTICS =BASIC_URL+"V2-Daigouorder-see_logistics";

    /**
     * Listed after the order block, but it uses the same "V2-Daigouorder-" prefix as that block.
     */
    public static final String DAIGOUORDER_PAYSUCCESS = BASIC_URL+"V2-Daigouorder-paysuccess"; //根据订单号获取订单数据
    public static final String GET_GUESS_LIKE_URL = BASIC_URL + "V2-Share-guessLike.html"; //猜你喜欢

    public static final String FOLLOW_LINK = BASIC_URL + "V2-Follow-link";   //线报关注
    /**
     * FOLLOW_LINKS adds an "s" to FOLLOW_LINK's path. The next two use lowercase "v2-follow-".
     */
    public static final String FOLLOW_LINKS = BASIC_URL + "V2-Follow-links";
    public static final String FOLLOW_SITES = BASIC_URL + "v2-follow-sites";
    public static final String FOLLOW_TAGS = BASIC_URL + "v2-follow-tags";

    public static final String MAIN_CHOICENESS =BASIC_URL+"V2-Main-choiceness";
    /**
     * The "_v2" variant of MAIN_CHOICENESS is a separate path. Both constants are kept side by
     * side.
     */
    public static final String MAIN_CHOICENESS_V2 =BASIC_URL+"V2-Main-choiceness_v2";

    public static final String  PUSH_GETSUBSCRIB = BASIC_URL+"Pushconfig-getsubscrib"; //获取订阅

    public static final String SEARCH_ASSOCIATION = BASIC_URL + "v2-search-association";   //搜索联想接口
    public static final String SEARCH_HOME=BASIC_URL+"v2-search-s";//搜索首页
    public static final String SEARCH_FULLWORD = BASIC_URL+"V2-Search-fullWord";//搜索联想词每4位
    public static final String SEARCH_WORDS = BASIC_URL+"V2-Search-words";//搜索所有
    /**
     * PUSHCONFIG_NEWGETCONFIG is this path without ".html".
     */
    public static final String PUSH_INIT_URL =BASIC_URL +"Pushconfig-newgetconfig.html";
    public static final String PUSH_UMENG_CONFIG =BASIC_URL+"Pushconfig-setconfig";  //push推送设置保存接口
    public static final String PUSH_UMENG_TAG =BASIC_URL+"Appconfig-getdevicetags";    //获取设备标签
    public static final String PUSH_UMENG_NEWCONFIG =BASIC_URL+"Pushconfig-newsetconfig";     //保存系统通知设置
    public static final String PUSH_UMENG_BINDADRESS =BASIC_URL+"Pushconfig-setaddress.html";     //绑定地址
    public static final String PUSH_UMENG_GETCONFIG =BASIC_URL+"Pushconfig-getconfig.html";    //获取绑定信息
    public static final String  PUSH_SETSUBSCRIB =BASIC_URL+"Pushconfig-setsubscrib";    //点击订阅
    public static final String PUSH_SUBMITTAG_URL =BASIC_URL+"Pushconfig-successjpush";      //调用成功接口

    public static final String PUSH_SETLOCATION_URL =BASIC_URL+"Pushconfig-setjpushaddress";     //保存定位
    public static final String PUSHICONFIG_RECSUBSCRIBE =BASIC_URL+"Pushconfig-recSubscribe";      //推荐订阅页面接口
    /**
     * The same path as PUSH_INIT_URL, without the ".html" suffix.
     */
    public static final String PUSHCONFIG_NEWGETCONFIG = BASIC_URL+"Pushconfig-newgetconfig";
    public static final String PUSH_GETCONFIG_URL = BASIC_URL+"Pushconfig-getjpushcate.html";
    public static final String PUSH_SETCONFIG_URL = BASIC_URL+"Pushconfig-setjpushcate";

    public static final String OAUTH_BINDWEIXIN = BASIC_URL+"V2-Oauth-bindWeixin"; //微信绑定
    public static final String OAUTH_BINDQQ = BASIC_URL+"V2-Oauth-bindQQ"; //qq绑定
    public static final String OAUTH_BINDWEIBO = BASIC_URL+"V2-Oauth-bindWeibo"; //微博绑定
    public static final String OAUTH_UNBIND = BASIC_URL+"V2-Oauth-unBind"; //取消绑定
    public static final String OAUTH_STATUS = BASIC_URL+"V2-Oauth-status"; //绑定状态
    public static final String OAUTH_LOGINANDBIND = BASIC_URL+"V2-Oauth-loginAndBind"; //绑定登录
    /**
     * Unlike the other OAuth entries in this group, it has no trailing comment. Its path is built
     * the same way.
     */
    public static final String OAUTH_TBWEBAUTHCALLBACK = BASIC_URL+"V2-Oauth-tbWebAuthCallback";
    //当前账户佣金余额
    public static final String  V2_POPULARIZE_ACCOUNT_BALANCE = BASIC_URL+"v2-popularize-account_balance";
    //当前可提现余额与已经提现金额接口
    public static final String  V2_POPULARIZE_TIXIAN = BASIC_URL+"v2-popularize-tixian";
    //最近提现到账进度接口（两种情况：第一种，用户已有提现申请【显示最近提现账户到账进度】 第二种，用户暂未申请提现【显示最近到账提现账户信息】）
    public static final String  V2_POPULARIZE_LAST_TIXIAN_SUCCESS_INFO = BASIC_URL+"v2-popularize-last_tixian_success_info";
    //佣金明细接口
    public static final String  V2_POPULARIZE_COMMISSION_DETAILED = BASIC_URL+"v2-popularize-commission_detailed";
    //订单明细接口
    public static final String  V2_POPULARIZE_ORDER_DETAILED = BASIC_URL+"v2-popularize-order_detailed";
    //订单明细接口
    public static final String  V2_POPULARIZE_ORDER_DETAILED_V2 = BASIC_URL+"v2-popularize-order_detailed_v2";
    //提现记录接口
    public static final String  V2_POPULARIZE_TIXIAN_RECORD = BASIC_URL+"v2-popularize-tixian_record";
    //提现规则
    public static final String  V2_POPULARIZE_TIXIAN_RULE = BASIC_URL+"v2-popularize-tixian_rule";
   //分销规则
    public static final String  V2_POPULARIZE_GET_REBATE_EXPLAIN = BASIC_URL+"v2-popularize-get_rebate_explain";
    //提现申请接口
    public static final String  V2_POPULARIZE_AMBASSADOR = BASIC_URL+"v2-popularize-ambassador";
    //提现申请接口 v2
    public static final String  V2_POPULARIZE_AMBASSADOR_V2 = BASIC_URL+"v2-popularize-ambassador_v2";

    /**
     * A share-list endpoint, in lowercase "share-", placed between the popularize and payment
     * blocks.
     */
    public static final String  SHARE_TAGLIST = BASIC_URL+"share-tagList";     //获取收藏商品列表

    //支付
    //判断有无支付密码
    public static final String  V2_ACCOUNTSECURITY_CREATE_PAY_PASSWORD =BASIC_URL+"v2-AccountSecurity-create_pay_password";
    //修改支付密码
    public static final String  V2_ACCOUNTSECURITY_UPDATE_PAY_PASSWORD =BASIC_URL+"v2-AccountSecurity-update_pay_password";
    //用户余额支付接口
    public static final String  V2_DAIGOUPAYMENT_BALANCEPAY =BASIC_URL+"v2-daigoupayment-balancepay";

    //送拼单免单活动接口
    //用户送拼单免单活动接口
    public static final String  V2_DAIGOUREWARD =BASIC_URL+"V2-DaigouReward";
    //生成送拼单免单活动拼单编号
    public static final String  V2_DAIGOUREWARD_CREATE_ORDER =BASIC_URL+"V2-DaigouReward-create_order";
    //获取参与记录
    public static final String  V2_DAIGOUREWARD_RECORD =BASIC_URL+"V2-DaigouReward-record";
    //获取送拼单免单礼品收货地址信息
    public static final String  V2_DAIGOUORDER_GET_GIFT_LIST =BASIC_URL+"v2-daigouorder-get_gift_list";

    //用户账单
    public static final String  V2_USER_BILL =BASIC_URL+"v2-user-bill";

    //cart开始
    //界面显示
    public static final String  DAIGOUCART_CARTLIST =BASIC_URL+"V2-Daigoucart-cartlist";
    //当前购物车的商品数量
    public static final String  DAIGOUCART_GETCARTGOODSNUM =BASIC_URL+"V2-Daigoucart-getcartgoodsnum";
    //添加到购物车（获取商品规格属性查询）
    public static final String  DAIGOUGOODSSPEC_GETGOODSSPECS =BASIC_URL+"V2-Daigougoodsspec-getgoodsspecs";
    //获取商品单个规格信息
    public static final String  DAIGOUGOODSSPEC_GETGOODSONESPEC =BASIC_URL+"V2-Daigougoodsspec-getgoodsonespec";
    //添加到购物车（添加到购物车动作）
    public static final String  DAIGOUCART_ADDTOCART =BASIC_URL+"V2-Daigoucart-addtocart";
    //修改购物车商品数量
    public static final String  DAIGOUCART_CHANGEGOODSNUM =BASIC_URL+"V2-Daigoucart-changegoodsnum";
    //复选框改变动作
    public static final String  DAIGOUCART_GOODSCHECKED =BASIC_URL+"V2-Daigoucart-goodschecked";
    //获取运费信息
    public static final String  DAIGOU_GETPOSTAGECART =BASIC_URL+"V2-Daigou-getpostagecart";
    //结算
    public static final String  DAIGOUCART_CHECKOUT =BASIC_URL+"V2-Daigoucart-checkout";
    //购物车修改规格
    public static final String  DAIGOUCART_CHANGECARTGOODSSPEC =BASIC_URL+"V2-Daigoucart-changecartgoodsspec";
    //购物车开始生成订单
    public static final String  DAIGOUCART_NEWORDER =BASIC_URL+"V2-Daigoucart-neworder";


    //cart 结束


    //coupon start
    //使用优惠券提交订单
    public static final String  DAIGOUCOUPON_MAKEORDERCOUPON =BASIC_URL+"V2-Daigoucoupon-makeordercoupon";
    /**
     * Sits between MAKEORDERCOUPON and MYCOUPONS, all under the "V2-Daigoucoupon-" prefix.
     */
    public static final String  DAIGOUCOUPON_POPORDERCOUPONINFO =BASIC_URL+"V2-Daigoucoupon-popordercouponinfo"; //获取单个优惠券信息接口
    //代购优惠券列表
    public static final String  DAIGOUCOUPON_MYCOUPONS =BASIC_URL+"V2-Daigoucoupon-mycoupons";

    //coupon end


    public static final String  BUY_INFO_URL =BASIC_URL+"V2-Share-buyinfo"; //点击购买
    /**
     * The field name mixes upper and lower case. Callers must refer to it exactly as it is spelled
     * here.
     */
    public static final String  HAITAO_direct_LIST_All_URL =BASIC_URL+"Share-haitaodirect";

    public static final String  SHARE_JD_LIST = BASIC_URL+"V2-Share-jdList";

    public static final String  APP_ABOUT_USER = BASIC_URL+"Home-Discuss-aboutUser";   //关于用户

    public static final String  APP_ORDERS = BASIC_URL+"V2-Daigouorder-neworder";   //新请求

    /**
     * The prefixes differ: this one is "V2-Customer-doverify", while VERIFY_URL is
     * "Customer-doverify".
     */
    public static final String  APP_PHONE_CODE = BASIC_URL+"V2-Customer-doverify";   //手机登录获取验证码

    public static final String  APP_PHONE_LOGIN = BASIC_URL+"V2-Customer-mobilelogin";   //手机登录

    public static final String  APP_PHONE_REGISTERED = BASIC_URL+"V2-Customer-mobilereg";   //手机注册

    public static final String APP_PASSWORD = BASIC_URL+"V2-Customer-mobilefindpass";   //手机改密码


    public static final String APP_ORIGINAL_DATA = BASIC_URL+"v2-unboxing-index";   //全部开箱请求

    public static final String APP_ORIGINAL_TYPE_DATA = BASIC_URL+"V2-Unboxing-listv2";   //分类开箱国内进口 ;

    /**
     * An absolute address on a separate host, not built from BASIC_URL, so changing the base host
     * does not move it.
     */
    public static final String  kepleer9_9_goods = "https://router.jd.com/api";
    /**
     * The "v3" unboxing endpoints from here down stand beside the earlier ORIGINAL_DRAFT and
     * ORIGINAL_DRAFT_DETAIL paths, which have no version suffix.
     */
    public static final String UNBOXING_KEEPDRAFTV3 = BASIC_URL+"V2-Unboxing-keepDraftv3";//草稿
    public static final String UNBOXING_ORDERSHOWDANDATA = BASIC_URL+"V2-Unboxing-orderShowDanData";//获取晒车晒单数据
    public static final String UNBOXING_DRAFRDETAILV3 = BASIC_URL+"V2-Unboxing-drafrDetailv3";//草稿详情
    public static final String UNBOXING_INCREASEV3 = BASIC_URL+"V2-Unboxing-increasev3";//发布
    public static final String UNBOXING_GETLINKINFO = BASIC_URL+"V2-Unboxing-getlinkinfo";//获取链接信息

    //砍价
    public static final String BARGAIN_DETAIL_URL = BASIC_URL + "v2-bargainActivity-commodity";
    /**
     * The bargain-activity block shares the lowercase "v2-bargainActivity-" prefix with
     * ACTIVITIES_BARGAIN_DETAIL_URL and GET_SHAREBARGAIN_URL.
     */
    public static final String BARGAIN_HELP_RECORD_URL = BASIC_URL + "v2-bargainActivity-helps";
    public static final String BARGAIN_HELP_URL = BASIC_URL + "v2-bargainActivity-haggle";
    public static final String BARGAIN_JOIN_URL = BASIC_URL + "v2-bargainActivity-join";
    public static final String BARGAIN_RANK_URL = BASIC_URL + "v2-bargainActivity-rank";
    public static final String BARGAIN_RECORD_URL = BASIC_URL + "v2-bargainActivity-joinLog";

    /**
     * The remaining entries are listed roughly alphabetically by field name rather than grouped by
     * feature.
     */
    public static final String COUPONSITE_URL = BASIC_URL + "Share-quanlist";
    public static final String DAIGOUBOUNTY_BOUNTYCOUNT = BASIC_URL + "V2-daigoubounty-bountycount";
    public static final String DAIGOUBOUNTY_BOUNTYMONTH = BASIC_URL + "V2-daigoubounty-bountymonth";
    public static final String DAIGOUBOUNTY_BOUNTYRECORD = BASIC_URL + "V2-daigoubounty-bountyrecord";
    public static final String DAIGOUBOUNTY_BOUNTYRULE = BASIC_URL + "V2-Daigoubounty-bountyrule";
    public static final String DAIGOUCHANEL_SPOT = BASIC_URL + "V2-Daigouchannel-spot";
    public static final String DAIGOUCHANNEL_SEARCH = BASIC_URL + "V2-Daigouchannel-search";
    public static final String DAIGOUCHANNEL_THEY_BUY_RANKING_LIST = BASIC_URL + "V2-Daigouchannel-they_buy_ranking_list";
    public static final String DAIGOUORDER_CHECKORDERV2 = BASIC_URL + "V2-Daigouorder-checkorderv2";
    public static final String DAIGOUORDER_MY_ORDERV2 = BASIC_URL + "V2-Daigouorder-my_orderv2";
    public static final String DAIGOUPAYMENT_BUILDORDERBATCH = BASIC_URL + "V2-Daigoupayment-buildorderbatch";
    public static final String DAIGOU_KNOW = BASIC_URL + "V2-Daigou-i_know";
    public static final String DAIGOU_POP_WINDOW_TO_FILL = BASIC_URL + "V2-Daigou-popup_window_to_fill";
    public static final String DAIGOU_WISH = BASIC_URL + "V2-Daigou-wish";
    public static final String EDIT_ALIPAY = BASIC_URL + "V2-User-userAlipay.html";
    public static final String EDIT_BIRTHDAY = BASIC_URL + "V2-User-editBirthDay.html";
    public static final String EDIT_NICKNAME = BASIC_URL + "V2-User-editUserNickname.html";
    public static final String EDIT_SEX = BASIC_URL + "V2-User-editUserSex.html";
    public static final String FOLLOW_ADD = BASIC_URL + "v2-Follow-add";
    public static final String FOLLOW_DEL = BASIC_URL + "v2-Follow-del";
    /**
     * FOOTPRINT_EVENT_URL uses lowercase "v2-user-"; FOOTPRINT_INFO_URL on the next line uses
     * "V2-User-".
     */
    public static final String FOOTPRINT_EVENT_URL = BASIC_URL + "v2-user-footprint";
    public static final String FOOTPRINT_INFO_URL = BASIC_URL + "V2-User-footprintinfo";
    public static final String GET_AD_URL = BASIC_URL + "Resources-adview";
    public static final String LUCKY_USERS_URL = BASIC_URL + "V2-Lottery-lotterylist";
    public static final String PRIZE_RECORD_URL = BASIC_URL + "V2-Lottery-lotterylog";
    public static final String MAIN_TYPE_LIST = BASIC_URL + "V2-Main-typelist";
    public static final String MAIN_TYPE_NAME = BASIC_URL + "V2-Main-typename";
    public static final String ORDER_BANNER_INFO_URL = BASIC_URL + "V2-Showdan-index";
    public static final String ORDER_DATA_DELETE = BASIC_URL + "v2-Daigouorder-del_order";
    public static final String ORDER_REFUND_DETAIL = BASIC_URL + "V2-Daigouorder-refund_detail";
    public static final String SHARE_REDUCTIONS = BASIC_URL + "V2-Share-reductions";
    public static final String SIMILAR_GOODS = BASIC_URL + "V2-Share-similarGoods";
    public static final String TB_OAUTHLOGIN = BASIC_URL + "Customer-tbWebLogin";
    public static final String TOPIC_DETAIL_URL = BASIC_URL + "V2-Subject-specialDetail.html";
    public static final String TOPIC_LIST_URL = BASIC_URL + "V2-Main-specials";
    public static final String WEIBO_BINDING_URL = BASIC_URL + "V2-User-bindingSina.html";
    /**
     * Uses a lowercase "customer-" prefix, unlike the other "Customer-" entries.
     */
    public static final String WEIXIN_OAUTHLOGIN = BASIC_URL + "customer-wechatlogin";

    // latest 为 true 时返回普通列表，否则返回热门列表；type: 1 全部 2 单品 3 活动 4 优惠券
    public static String getCatListUrl(int type, Boolean latest) {
        // Starting value, and the result whenever type matches no case. For example, type 7
        // returns CAT_LIST_All_URL whether latest is true or false, so the hot branch can still
        // return the normal all-list.
        String url = CAT_LIST_All_URL;
        // latest is a boxed Boolean that is unboxed here, so passing null throws a
        // NullPointerException before any endpoint is chosen.
        if (latest) {
            // Normal lists: types 1, 2, 3 and 4 select the all, single, activity and coupon list
            // paths. Trace: getCatListUrl(2, true) goes to case 2 and returns CAT_LIST_SINGLE_URL.
            switch (type) {
                case 1:
                    // Gives the same value as the starting default. It is set explicitly so the
                    // case matches the others.
                    url = CAT_LIST_All_URL;
                    break;
                case 2:
                    url = CAT_LIST_SINGLE_URL;
                    break;
                case 3:
                    url = CAT_LIST_ACTIVE_URL;
                    break;
                case 4:
                    url = CAT_LIST_COUPON_URL;
                    break;
                // Unmatched types keep the starting value from the first line of the method.
                default:
                    break;
            }
        } else {
            // Hot lists: the same type numbers select the hot variants. Trace: getCatListUrl(3,
            // false) reaches case 3 here and returns CAT_HOT_LIST_ACTIVE_URL.
            switch (type) {
                case 1:
                    url = CAT_HOT_LIST_All_URL;
                    break;
                case 2:
                    url = CAT_HOT_LIST_SINGLE_URL;
                    break;
                case 3:
                    url = CAT_HOT_LIST_ACTIVE_URL;
                    break;
                case 4:
                    url = CAT_HOT_LIST_COUPON_URL;
                    break;
                // Unmatched types here also keep CAT_LIST_All_URL, not CAT_HOT_LIST_All_URL.
                default:
                    break;
            }
        }
        // Never null, because url starts as a non-null constant and each case assigns another
        // non-null constant.
        return url;
    }

}
