/*
 * Shows the user's account screen inside the main tab activity: a profile header, balances, a
 * message badge, a grid of shortcut buttons and rows that open other activities. On resume or when
 * unhidden, it checks login state. It then either shows the logged-in views and fetches user info
 * from the server, or resets to the logged-out look. Fetched data is written to the shared account
 * bean and preferences, then drawn by refreshUserInfo(userbean). Before a response arrives, it
 * falls back to a locally stored UserinfoBean. Otto and EventBus subscriptions react to login,
 * result, registration and tab-switch events.
 */
package com.garvebex.app.fragment;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.activity.AccountBalanceActivity;
import com.garvebex.app.activity.GoodsCouponActivity;
import com.garvebex.app.activity.MyAwardsActivity;
import com.garvebex.app.activity.NewAttentionListActivity;
import com.garvebex.app.activity.ShareBuyActivity;
import com.garvebex.app.base.adapter.BaseRecyclerAdapter;
import com.garvebex.app.base.config.AppConfigs;
import com.garvebex.app.bean.RegistEvent;
import com.garvebex.app.bean.UserCenterButton;
import com.garvebex.app.event.NewsCenterEvent;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.user.UserinfoBean;
import com.garvebex.app.service.dao.user.UserCenterDao;
import com.garvebex.app.support.component.bus.LoginSucessEvent;
import com.garvebex.app.support.component.bus.MainThreadBusProvider;
import com.garvebex.app.support.utils.AppLogger;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.ViewUtils;
import com.garvebex.app.support.utils.anim.AnimateFirstDisplayListener;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.content.CommonUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.base.BaseFragment;
import com.garvebex.app.ui.commonactivity.CommonFragmentActivity;
import com.garvebex.app.ui.main.MainTabActivity;
import com.garvebex.app.ui.main.myfragment.activity.order.OrderActivity;
import com.garvebex.app.ui.main.myfragment.activity.original.OriginalActivity;
import com.garvebex.app.ui.setting.SetFragment;
import com.garvebex.app.ui.setting.XPushSettingActivity;
import com.garvebex.app.ui.user.AboutUsActivity;
import com.garvebex.app.ui.user.BingdingActivity;
import com.garvebex.app.ui.user.ExchangeActivity;
import com.garvebex.app.ui.user.InviteFriendsActivity;
import com.garvebex.app.ui.user.LuckyPrizeActivity;
import com.garvebex.app.ui.user.MyCouponVpFragment;
import com.garvebex.app.ui.user.MyFavVpFragment;
import com.garvebex.app.ui.user.MyFootprintFragment;
import com.garvebex.app.ui.user.NewsCenterActivity;
import com.garvebex.app.ui.user.PersonalInfoActivity;
import com.garvebex.app.ui.user.SignActivity;
import com.garvebex.app.ui.user.UserMainPageActivity;
import com.garvebex.app.ui.user.UserNewsFragment;
import com.garvebex.app.ui.view.MiddleDialogView;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;
import com.garvebex.app.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orm.query.Select;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新的用户中心
 */

public class NewUserCenterFragment extends BaseFragment {
    private static final String TAG = "NewUserCenterFragment";
    /**
     * Built on the first RegistEvent and reused afterwards, so repeated events re-show one dialog
     * instead of stacking new ones.
     */
    MiddleDialogView middleDialogView;
    @InjectView(R.id.more_data)
    LinearLayout moreDataLin;
    @InjectView(R.id.more_data_views)
    LinearLayout moreDataViewsLin;
    @InjectView(R.id.buttons_recyclerview)
    RecyclerView buttonsRecyclerView;
    @InjectView(R.id.user_head_img)
    RoundedImageView imgAvater;
    private boolean isHidden;
    @InjectView(R.id.msg_attention_point)
    TextView iv_msg_num;
    //显示精选的区域
    @InjectView(R.id.share_buy_layout)
    RelativeLayout share_buy_layout;
    @InjectView(R.id.space_area)
    View spaceArea;
    @InjectViews({R.id.num_account_balance, R.id.num_awadrd, R.id.num_goods_coupon, R.id.num_copper_coin, R.id.num_contribution, R.id.num_intergration})
    List<TextView> accoutNums;
    @InjectViews({R.id.tv_user_name, R.id.tv_user_lv, R.id.fans_num, R.id.follow_num})
    List<TextView> userInfoViews;
    @InjectViews({R.id.num_views, R.id.hide_view})
    List<View> logindedViews;
    /**
     * Assigned only when both the name and id arrays are non-empty; otherwise it stays null and
     * the grid has no adapter.
     */
    private BaseRecyclerAdapter<UserCenterButton> buttonAdapter;
    private MainTabActivity tabActivity;
    /**
     * Latest user info. Null means not loaded yet or cleared by logout or a new login, which makes
     * refreshUserInfo() try the local store.
     */
    private UserinfoBean userbean;
    private String[] buttonNames;
    private int[] buttonIds;
    /**
     * Index-aligned with buttonIds and buttonNames from onCreate: icon i belongs to the button
     * with name i and id i.
     */
    private int[] buttonIcons = {R.drawable.oneusermainitems_dh,R.drawable.oneusermainitems_cj
            ,R.drawable.oneusermainitems_zj,R.drawable.oneusermainitems_yqhy,
            R.drawable.oneusermainitems_wgzd,R.drawable.oneusermainitems_bdsj,
            R.drawable.oneusermainitems_tssz,R.drawable.oneusermainitems_yjfk,
            R.drawable.oneusermainitems_gywm,R.drawable.oneusermainitems_sz};
    /**
     * All three are requested together before feedback opens on API 23 and above.
     */
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};


    public static NewUserCenterFragment newInstance() {
        return new NewUserCenterFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MainTabActivity, or this cast throws. Later code calls its showMags,
        // showMsgNum and setSelectedTabView.
        tabActivity = (MainTabActivity) getActivity();
        buttonIds = tabActivity.getResources().getIntArray(R.array.user_center_button_id);
        buttonNames = tabActivity.getResources().getStringArray(R.array.user_center_button_name);
        // Otto delivers LoginSucessEvent to onAfterLogined. EventBus delivers ResultEvent,
        // RegistEvent and NewsCenterEvent to the subscriber methods at the end of the class.
        MainThreadBusProvider.getInstance().register(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        MainThreadBusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_new_user_center, container, false);
        // Must run before initButtonRecyclerView, which uses the injected buttonsRecyclerView.
        ButterKnife.inject(this, view);
        // The listener's only action is to remove itself after the first layout pass.
        // removeOnGlobalLayoutListener exists from API 16, so on older versions the listener stays
        // registered and does nothing.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        initButtonRecyclerView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so changes made in screens opened from here show when the user
        // returns.
        if (LoginUtil.isAccountLogin()) {
            Log.d(TAG, "onResume: =====");
            logined();
            getUserInfo();
        } else {
            unLogin();
        }
    }

    private void initButtonRecyclerView() {
        // Lays the shortcut buttons out five per row.
        buttonsRecyclerView.setLayoutManager(new GridLayoutManager(tabActivity, 5));
        final List<UserCenterButton> list = new ArrayList<>();
        if (buttonNames != null && buttonNames.length > 0 && buttonIds != null && buttonIds.length > 0) {
            // buttonIds and buttonIcons are indexed by the names' positions. Both must be at least
            // as long as buttonNames, or this throws ArrayIndexOutOfBoundsException.
            for(int i=0; i<buttonNames.length; i++) list.add(new UserCenterButton(buttonIds[i], buttonIcons[i],buttonNames[i]));
            buttonAdapter = new BaseRecyclerAdapter<UserCenterButton>(list, tabActivity, R.layout.adapter_user_center_buttons_item) {
                @Override
                public void bindBase(MyViewHolder holder, int position, final UserCenterButton buttonBean) {
                    holder.setImgresource(R.id.but_icon,buttonBean.getIcon());
                    holder.setText(buttonBean.getName(), R.id.but_name);
                    holder.setClick(R.id.but_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onButtonClick(buttonBean.getId());
                        }
                    });
                }
            };
            buttonsRecyclerView.setAdapter(buttonAdapter);
        }
    }

    /**
     * id is a value from the user_center_button_id array, not a view id, and values outside 1 to
     * 10 do nothing. Items 5, 7, 8, 9 and 10 open without a login check.
     */
    private void onButtonClick(int id) {
        switch(id) {
            case 1://我的兑换
                if (LoginUtil.isAccountLogin(tabActivity))
                    startActivity("wode_duihuan", ExchangeActivity.class);
                break;
            case 2://我的抽奖
                if (LoginUtil.isAccountLogin(tabActivity))
                    startActivity("zhuye_choujiang", LuckyPrizeActivity.class);
                break;
            case 3://我的足迹
                if (LoginUtil.isAccountLogin(tabActivity)) {
                    MobclickAgent.onEvent(tabActivity, "wode_zhuji");
                    IntentUtil.start_activity(tabActivity, CommonFragmentActivity.class, new BasicNameValuePair("fragment", MyFootprintFragment.class.getName()), new BasicNameValuePair("title", "足迹"));
                }
                break;
            case 4://邀请好友
                if (LoginUtil.isAccountLogin(tabActivity))
                    startActivity("wode_yaoqing", InviteFriendsActivity.class);
                break;
            case 5://我的关注
                IntentUtil.start_activity(tabActivity,NewAttentionListActivity.class);
                break;
            case 6://绑定手机号
                if (LoginUtil.isAccountLogin(tabActivity)) {
                    // Opens phone binding only after user info has loaded and the server flags a
                    // phone as still needed (needPhone == 1). Otherwise the tap has no effect.
                    if (userbean != null && userbean.getNeedPhone() == 1)
                        IntentUtil.start_activity(tabActivity, BingdingActivity.class);
                }
                break;
            case 7://推送设置
                IntentUtil.start_activity(tabActivity, XPushSettingActivity.class);
                break;
            case 8://意见反馈
                openFeedBack();
                break;
            case 9://关于我们
                startActivity("wode_guanyu", AboutUsActivity.class);
                break;
            case 10://设置
                IntentUtil.start_activity(tabActivity, SetFragment.class);
                break;
        }
    }

    @OnClick({R.id.account_balance_layout, R.id.awards_layout, R.id.goods_coupon_layout, R.id.share_buy, R.id.news_center, R.id.user_head_img, R.id.more_data, R.id.sign_everyday, R.id.tv_user_name, R.id.user_main_page, R.id.layout_coupon, R.id.layout_broke, R.id.layout_single, R.id.layout_collection, R.id.layout_orders})
    public void onClick(View v) {
        // This early return means no branch below runs, not even the expand toggle, unless
        // LoginUtil.isAccountLogin(tabActivity) returns true.
        if (!LoginUtil.isAccountLogin(tabActivity)) return;
        switch (v.getId()) {
            case R.id.sign_everyday://签到有奖
                if (LoginUtil.isAccountLogin(tabActivity))
                    startActivity("wode_qiandao", SignActivity.class);
                break;
            case R.id.awards_layout://我的奖金
                if (LoginUtil.isAccountLogin(tabActivity))
                    IntentUtil.start_activity(tabActivity, MyAwardsActivity.class);
                break;
            case R.id.account_balance_layout://账户余额
                if (LoginUtil.isAccountLogin(tabActivity))
                    IntentUtil.start_activity(tabActivity, AccountBalanceActivity.class);
                break;
            case R.id.goods_coupon_layout://我的优惠券
                if (LoginUtil.isAccountLogin(tabActivity))
                    IntentUtil.start_activity(tabActivity, GoodsCouponActivity.class);
                break;
            case R.id.share_buy://集赞购
                if (LoginUtil.isAccountLogin(tabActivity))
                    IntentUtil.start_activity(tabActivity, ShareBuyActivity.class);
                break;
            // The entries from here to layout_broke log an analytics event and then open their
            // screen. CommonFragmentActivity receives the name of the fragment class it should
            // host.
            case R.id.layout_orders:// 我的订单
                MobclickAgent.onEvent(tabActivity, "wode_order");
                IntentUtil.start_activity(tabActivity, OrderActivity.class);
                break;
            case R.id.layout_collection://我的收藏
                MobclickAgent.onEvent(tabActivity, "wode_shoucang");
                IntentUtil.start_activity(tabActivity, CommonFragmentActivity.class, new BasicNameValuePair("fragment", MyFavVpFragment.class.getName()));
                break;
            case R.id.layout_coupon://我的优惠券
                MobclickAgent.onEvent(tabActivity, "wode_youhuiquan");
                IntentUtil.start_activity(tabActivity, CommonFragmentActivity.class, new BasicNameValuePair("fragment", MyCouponVpFragment.class.getName()));
                break;
            case R.id.layout_single://我的云传
                MobclickAgent.onEvent(tabActivity, "wode_yunchuan");
                IntentUtil.start_activity(tabActivity, OriginalActivity.class);
                break;
            case R.id.layout_broke://我的爆料
                MobclickAgent.onEvent(tabActivity, "wode_baoliao");
                IntentUtil.start_activity(getActivity(), CommonFragmentActivity.class, new BasicNameValuePair("fragment", UserNewsFragment.class.getName()));
                break;
            // Swaps the collapsed row for the expanded group of views; nothing in this class
            // collapses it again.
            case R.id.more_data:
                moreDataLin.setVisibility(View.GONE);
                moreDataViewsLin.setVisibility(View.VISIBLE);
                break;
            case R.id.news_center://消息中心
                if (LoginUtil.isAccountLogin(getActivity())) {
                    MobclickAgent.onEvent(getActivity(), "wode_xiaoxi");
                    // Each flag is "1" when the account bean's count is positive, else "0". For
                    // example, voteNum 0, ordernum 3 and commentNum 2 give hasVote 0, hasOrder 1
                    // and hasNew 1.
                    IntentUtil.start_activity(tabActivity, NewsCenterActivity.class,
                            new BasicNameValuePair("hasVote", XApplication.getInstance().getAccountBean().getVoteNum() <= 0 ? "0" : "1"),
                            new BasicNameValuePair("hasOrder", XApplication.getInstance().getAccountBean().getOrdernum() <= 0 ? "0" : "1"),
                            new BasicNameValuePair("hasNew", XApplication.getInstance().getAccountBean().getCommentNum() > 0 ? "1" : "0"));
                }
                break;
            case R.id.user_head_img://用户头像
                if (LoginUtil.isAccountLogin(tabActivity))
                    IntentUtil.start_activity(tabActivity, PersonalInfoActivity.class);
                break;
            // Tapping the name only writes a log line when logged in; it opens nothing.
            case R.id.tv_user_name:
                if (LoginUtil.isAccountLogin(tabActivity)) {
                    Log.d("NewUserCenterFragment",  "onClick: =====已登录");
                }
                break;
            case R.id.user_main_page://用户主页
                // Passes the current login id, so the main page opens on the user's own profile.
                IntentUtil.start_activity(tabActivity, UserMainPageActivity.class, new BasicNameValuePair("userid", LoginUtil.getId()));
                break;
        }
    }

    public void showNextTipViewOnCreated(View view) {
    }

    private void openFeedBack() {
        // Runtime permission checks apply from API 23. Below that, permissions are granted at
        // install, so feedback opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            // Feedback opens only if all three permissions end up granted; any refusal shows a
            // toast instead.
            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(permissions[0], permissions[1], permissions[2]), new CheckRequestPermissionsListener() {
                @Override
                public void onAllPermissionOk(Permission[] allPermissions) {
                    //通过后走此方法
                    FeedbackAPI.openFeedbackActivity();
                }

                @Override
                public void onPermissionDenied(Permission[] refusedPermissions) {
                    Utils.showToast("您拒绝了开启权限，无法使用相关功能");
                }
            });

        } else {
            FeedbackAPI.openFeedbackActivity();
        }

    }

    /**
     * Logs the analytics event name before starting cls. Its parameters keep it distinct from
     * Fragment.startActivity(Intent).
     */
    public void startActivity(String name, Class<?> cls) {
        MobclickAgent.onEvent(tabActivity, name);
        IntentUtil.start_activity(tabActivity, cls);
    }

    @Subscribe
    public void onAfterLogined(LoginSucessEvent event) {
        // Clearing the bean first keeps the previous account's data from being drawn.
        // refreshUserInfo() then falls back to the local record for the new login id.
        userbean = null;
        logined();
        getUserInfo();
        AppLogger.e("event");
    }

    public void logined() {
        // Makes num_views and hide_view visible; unLogin hides the same two views.
        ButterKnife.apply(logindedViews, ViewUtils.VISIBLE);
    }

    public void getUserInfo() {
        // onStart draws whatever is cached before the request goes out. onSuccess replaces
        // userbean only when status is 1, so any other status, or a failure, leaves the screen as
        // it was.
        UserCenterDao.getUserInfo(new RestHttpUtils.RestHttpHandler<CommonJson>() {
            @Override
            public void onSuccess(CommonJson json) {
                if (json.getStatus() == 1) {
                    userbean = (UserinfoBean) json.getData();
                    // Null username and telephone become empty strings before they are stored in
                    // preferences.
                    if (userbean.getUsername() == null) {
                        userbean.setUsername("");
                    }
                    if (userbean.getTelphone() == null) {
                        userbean.setTelphone("");
                    }
                    SharePrefUtility.setPswJudgeName(tabActivity, userbean.getUsername());
                    SharePrefUtility.setPswJudgePhone(tabActivity, userbean.getTelphone());
                    SharePrefUtility.setPswJudgeEmail(tabActivity, userbean.getEmailcomfirm());
                    SharePrefUtility.setPayPsw(tabActivity, userbean.isIs_set_pay_password());
                    SharePrefUtility.setOwnPuCode(tabActivity, userbean.getInvitation_code());
                    // These account bean counts drive refreshMsgNum's badge and the flags sent to
                    // the news center.
                    XApplication.getInstance().getAccountBean().setMsgNum(userbean.getMessagenum());
                    XApplication.getInstance().getAccountBean().setCommentNum(userbean.getCommentnum());
                    XApplication.getInstance().getAccountBean().setVoteNum(userbean.getVoteNum());
                    XApplication.getInstance().getAccountBean().setOrdernum(userbean.getOrdernum());
                    Log.d(TAG, "onSuccess: ==order1==" + userbean.getOrdernum());
                    XApplication.getInstance().getAccountBean().setLevel(userbean.getLevel());
                    // Copies the server userid into id, the column refreshUserInfo() matches
                    // against LoginUtil.getId() when it reads the local record.
                    userbean.setId(userbean.getUserid());
                    XApplication.setModelPreferences(XApplication.getInstance(), userbean);
                    refreshUserInfo();
                }
            }

            @Override
            public void onStart() {
                refreshUserInfo();
            }

            @Override
            public void onFailed() {

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding a fragment does not call onResume, so the same login check repeats
        // here when the tab becomes visible. Hiding only records the flag.
        isHidden = hidden;
        if (!hidden) {
            if (LoginUtil.isAccountLogin()) {
                logined();
                getUserInfo();
            } else {
                unLogin();
            }
        }
    }

    public void unLogin() {
        // Resets the header: default avatar, the login label in the name slot, and no badge on
        // either the view or the tab.
        userbean = null;
        ButterKnife.apply(logindedViews, ViewUtils.GONE);
        imgAvater.setImageResource(R.drawable.iv_no_avantar);
        userInfoViews.get(0).setText(getString(R.string.menu_login));
        iv_msg_num.setVisibility(View.GONE);
        tabActivity.showMags(false);
    }

    /**
     * Runs the same request and storage steps as getUserInfo(), except that the level is not
     * copied to the account bean. It is called when a ResultEvent carries code 3.
     */
    public void getLoginUserInfo() {
        UserCenterDao.getUserInfo(new RestHttpUtils.RestHttpHandler<CommonJson>() {
            @Override
            public void onSuccess(CommonJson json) {
                if (json.getStatus() == 1) {
                    userbean = (UserinfoBean) json.getData();
                    if (userbean.getUsername() == null) {
                        userbean.setUsername("");
                    }
                    if (userbean.getTelphone() == null) {
                        userbean.setTelphone("");
                    }
                    SharePrefUtility.setPswJudgeName(tabActivity, userbean.getUsername());
                    SharePrefUtility.setPswJudgePhone(tabActivity, userbean.getTelphone());
                    SharePrefUtility.setPswJudgeEmail(tabActivity, userbean.getEmailcomfirm());
                    SharePrefUtility.setPayPsw(tabActivity, userbean.isIs_set_pay_password());
                    SharePrefUtility.setOwnPuCode(tabActivity, userbean.getInvitation_code());
                    XApplication.getInstance().getAccountBean().setMsgNum(userbean.getMessagenum());
                    XApplication.getInstance().getAccountBean().setCommentNum(userbean.getCommentnum());
                    XApplication.getInstance().getAccountBean().setVoteNum(userbean.getVoteNum());
                    XApplication.getInstance().getAccountBean().setOrdernum(userbean.getOrdernum());
                    Log.d(TAG, "onSuccess: ===order==" + userbean.getOrdernum());
                    userbean.setId(userbean.getUserid());
                    XApplication.setModelPreferences(XApplication.getInstance(), userbean);
                    refreshUserInfo();
                }
            }

            @Override
            public void onStart() {
                refreshUserInfo();
            }

            @Override
            public void onFailed() {

            }
        });
    }

    public void refreshUserInfo() {
        // With no bean in memory, reads the locally stored UserinfoBean for the current login id.
        // A query error is logged and the bean stays null, which leaves the profile views
        // untouched.
        if (userbean == null) {
            try {
                userbean = Select.from(UserinfoBean.class).where("ID = ?", new String[]{LoginUtil.getId()}).first();
            } catch (Exception e) {
                AppLogger.e(e.getMessage());
            }
            if (userbean != null)
                userbean.setIsSign(0);
        }
        if (userbean != null) {
            refreshUserInfo(userbean);
        }

        // Runs even when no bean was found, so the badge still follows the account bean's counts.
        refreshMsgNum();
    }

    /**
     * The parameter shadows the field, so any bean passed in is drawn without changing userbean.
     */
    public void refreshUserInfo(UserinfoBean userbean) {
        String username = userbean.getNickname();
        // Falls back to the default account name when the nickname is null or empty.
        if (TextUtils.isEmpty(username)) {
            username = SharePrefUtility.getDefaultAccountName();
        }

        // Exactly one of share_buy_layout and spaceArea is visible, chosen by the promotion flag.
        share_buy_layout.setVisibility(userbean.isShow_promotion() ? View.VISIBLE : View.GONE);
        spaceArea.setVisibility(userbean.isShow_promotion() ? View.GONE : View.VISIBLE);

        userInfoViews.get(0).setText(username);
        userInfoViews.get(1).setText(userbean.getLevel());

        // Indexes follow the accoutNums order bound in the injector. Only the three money values
        // go through Utils.formatMoney.
        accoutNums.get(0).setText(Utils.formatMoney(userbean.getBalance()));
        accoutNums.get(1).setText(Utils.formatMoney(userbean.getCommission_balance()));
        accoutNums.get(2).setText(Utils.formatMoney(userbean.getGoods_coupon_balance()));
        accoutNums.get(3).setText(userbean.getCopper());
        accoutNums.get(4).setText(userbean.getContribution());
        accoutNums.get(5).setText(userbean.getCoins());

        // The fans and follow counts fill the "%s" in each pattern through
        // CommonUtil.formatTextView.
        CommonUtil.formatTextView(userInfoViews.get(2), userbean.getFansNum(), "粉丝 %s");
        CommonUtil.formatTextView(userInfoViews.get(3), userbean.getFollowNum(), "关注 %s");

        String headUrl = userbean.getHeadImgUrl();
        ImageLoader.getInstance().displayImage(headUrl, imgAvater, AppConfigs.AVATAR_OPTIONS, new AnimateFirstDisplayListener());
        // A nonzero isSign marks the account as signed. A bean read from the local store always
        // arrives here with 0.
        XApplication.getInstance().getAccountBean().setIsSign(userbean.getIsSign() != 0);
        if (!XApplication.getInstance().getAccountBean().getIsSign()) {
            XApplication.getInstance().getAccountBean().setIsSign(false);
        }
    }

    public void refreshMsgNum() {
        // Clears the tab indicator first; it is set again only when at least one count is
        // positive.
        tabActivity.showMags(false);
        if (LoginUtil.isAccountLogin()) {
            // The tab count is the sum of the three. For example, msg 2, comment 1 and vote 0 show
            // 3 and make iv_msg_num visible. When not logged in, only the clear above takes
            // effect.
            if (XApplication.getInstance().getAccountBean().getMsgNum() > 0 || XApplication.getInstance().getAccountBean().getCommentNum() > 0 || XApplication.getInstance().getAccountBean().getVoteNum() > 0) {
                tabActivity.showMsgNum(XApplication.getInstance().getAccountBean().getCommentNum() + XApplication.getInstance().getAccountBean().getMsgNum() + XApplication.getInstance().getAccountBean().getVoteNum());
                iv_msg_num.setVisibility(View.VISIBLE);
            } else {
                iv_msg_num.setVisibility(View.GONE);
                tabActivity.showMags(false);
            }
            if (XApplication.getInstance().getAccountBean().getMsgNum() <= 0 && XApplication.getInstance().getAccountBean().getCommentNum() <= 0) {
                XApplication.getInstance().getAccountBean().getVoteNum();
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void getResult(ResultEvent resultevent) {
        // Only code 3 triggers a refetch; other codes are ignored.
        if (resultevent.getCode() == 3) {
            getLoginUserInfo();
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void getResult(RegistEvent event) {
        // With no threadMode given, EventBus runs this on the posting thread. Any exception while
        // building or showing the dialog is printed and not rethrown.
        try {
            // Builds the coupon dialog once. Later events only show it again when it is not
            // already showing.
            if (middleDialogView == null) {
                View view = LayoutInflater.from(tabActivity).inflate(R.layout.dialog_register_coupon, null);
                TextView confir = (TextView) view.findViewById(R.id.confir);
                // The confirm button only dismisses; the dialog object is kept for the next event.
                confir.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (middleDialogView != null && middleDialogView.isShowing()) {
                            middleDialogView.dismiss();
                        }
                    }
                });
                middleDialogView = new MiddleDialogView(tabActivity, view);
                middleDialogView.show();
            } else if (!middleDialogView.isShowing()) {
                middleDialogView.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * MAIN mode delivers the event on the UI thread, so the tab activity can switch directly to
     * the tab given by event.getCode().
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void AdressClick(NewsCenterEvent event) {
        Log.d(TAG, "newsAdressClick: " + event.getCode());
        tabActivity.setSelectedTabView(event.getCode());
    }
}
