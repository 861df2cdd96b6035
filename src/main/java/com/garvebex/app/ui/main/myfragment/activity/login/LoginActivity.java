/*
 * Runs the login screen, which has two tabbed fragments, a header action that opens registration,
 * and third-party sign-in. Social sign-in results arrive either through the SharInterfaceImp
 * callback or, for the Taobao URL flow, through onActivityResult. Both paths feed testFirst, which
 * asks the server whether the account must be bound first. Depending on the reply, testFirst
 * either opens BindAccountActivity or continues to requesOauthLogin, which saves the account,
 * posts login events on two buses, starts requestUmengConfig to sync push tags and finishes. The
 * activity registers with the default EventBus in onCreate and unregisters in onDestroy.
 */
package com.garvebex.app.ui.main.myfragment.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.activity.BindAccountActivity;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.IsFirstLoginBean;
import com.garvebex.app.bean.UmengSetConfigBean;
import com.garvebex.app.service.bean.user.LoginJson;
import com.garvebex.app.service.bean.user.UserinfoBean;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.service.dao.user.LoginDao;
import com.garvebex.app.service.dao.user.SocailPlatform;
import com.garvebex.app.support.component.bus.LoginSucessEvent;
import com.garvebex.app.support.component.bus.MainThreadBusProvider;
import com.garvebex.app.support.share.AuthorizeUtils;
import com.garvebex.app.support.share.SharInterfaceImp;
import com.garvebex.app.support.share.bean.Authorize;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.support.view.ViewPagerSlide;
import com.garvebex.app.ui.adapter.MyPagerAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.main.myfragment.activity.login.fragment.AccountFragment;
import com.garvebex.app.ui.main.myfragment.activity.login.fragment.phoneFragment;
import com.garvebex.app.utils.Utils;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * onCreate uses registeredView, mViewPager and tabLayout right after super.onCreate, so they must
 * already be bound by then.
 */
public class LoginActivity extends BasePullToRefreshActivity {
    private static final String TAG = "LoginActivity";

    @InjectView(R.id.home_pager)
    ViewPagerSlide mViewPager;
    @InjectView(R.id.home_tab)
    SlidingTabLayout tabLayout;
    @InjectView(R.id.head_right_title)
    TextView registeredView;

    /**
     * List order sets tab order: index 0 is AccountFragment and index 1 is phoneFragment, paired
     * by position with the labels from the string array.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Request code that onActivityResult checks for the Taobao URL flow; the URL path runs only
     * together with result code 1040 and non-null data.
     */
    public static final int REQUEST_TAOBAO_URL = 1030;
    /**
     * Created in onCreate with anInterface as its completion callback; the login handlers also use
     * it to show and dismiss the loading dialog, so it must exist before any request starts.
     */
    public AuthorizeUtils authorizeUtils;

    /**
     * A completed social authorization comes back here and goes straight into the bind check.
     */
    private SharInterfaceImp anInterface = new SharInterfaceImp() {
        @Override
        public void onComplete(Authorize authorize) {
            testFirst(authorize);
        }
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.activtiy_logins;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy; getResult receives events only while the activity is
        // registered.
        EventBus.getDefault().register(this);
        setCktrackTitle("登录");
        registeredView.setText("注册");
        registeredView.setVisibility(View.VISIBLE);
        // Must be created before the first social sign-in completes, because anInterface is its
        // only way back into this activity.
        authorizeUtils = new AuthorizeUtils(mActivity, anInterface);
        intiTab();

    }

    @Subscribe
    public void getResult(ResultEvent event) {
        // A ResultEvent with code 17 closes this screen; any other code, including the 3 this
        // activity posts after login, is ignored here.
        if (event.getCode() == 17) {
            finish();
        }
    }


    private void intiTab() {
        fragments.add(new AccountFragment());
        fragments.add(new phoneFragment());
        // The label array needs one entry per fragment, matched by position.
        String[] array = getResources().getStringArray(R.array.lonin_tab_text);
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, array);
        mViewPager.setAdapter(adapter);
        // The limit equals the fragment count (2), so both tab fragments stay alive while
        // switching tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setNoScroll(true);
        // tabLayout is attached last, after the pager already has its adapter.
        tabLayout.setViewPager(mViewPager);

    }


    @OnClick(R.id.head_right_title)
    protected void onClick(View v) {
        // Only the header title id is handled; a click on any other view does nothing.
        switch (v.getId()) {
            case R.id.head_right_title:
                IntentUtil.start_activity(mActivity, RegisteredActivity.class);


                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AlibcTradeSDK.destory();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Taobao web flow result (request 1030, result 1040, data present) is handled
        // here; every other result goes to the UMShare and CallbackContext handlers so their
        // sign-in flows can finish.
        if (requestCode == REQUEST_TAOBAO_URL && resultCode == 1040 && data != null) {
            String url = data.getStringExtra("result_url");
            // A missing or empty result_url leaves nothing to authorize, so the method returns
            // without feedback.
            if (url == null || url.equals("")) return;
            Log.d(TAG, "onActivityResult: ======" + url);
            Log.d(TAG, "onActivityResult: ===code===" + Utils.getParamsFromUrl(url, "code"));
            Log.d(TAG, "onActivityResult: ===state===" + Utils.getParamsFromUrl(url, "state"));
            // The Authorize carries only method, code and state taken from the URL query; for
            // example, a URL ending in ?code=abc&state=xyz gives code abc and state xyz, which is
            // exactly what testFirst's Taobao branch sends.
            Authorize authorize = new Authorize();
            authorize.setMethod(SocailPlatform.Taobao);
            authorize.setCode(Utils.getParamsFromUrl(url, "code"));
            authorize.setState(Utils.getParamsFromUrl(url, "state"));
            testFirst(authorize);
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            CallbackContext.onActivityResult(requestCode, resultCode, data);

        }


    }

    /**
     * Exchanges a Taobao code for a login; its success and failure handling matches
     * requesOauthLogin.
     */
    private void requestTaobao(String code) {
        LoginDao.requestTaobao(this, code, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "onSuccess: 获取淘宝登录信息");
                authorizeUtils.dissmissDialog();
                LoginJson json = JSONObject.parseObject(response,
                        new TypeReference<LoginJson>() {
                        });

                // Status 1 means the login succeeded; any other status only shows a failure toast
                // and keeps the screen open.
                if (json.getStatus() == 1) {
                    UserinfoBean userBean = json.getUser();
                    // Username wins when it is non-empty, otherwise the nickname is stored; for
                    // example, username "" and nickname "Ann" saves "Ann".
                    String uName = TextUtils.isEmpty(userBean.getUsername()) ? userBean.getNickname() : userBean.getUsername();

                    LoginUtil.saveAccount(userBean.getId(), uName, userBean.getPhoto(), json.getData());
                    requestUmengConfig();
                    setResult(RESULT_OK);
                    MainThreadBusProvider.getInstance().post(new LoginSucessEvent());
                    EventBus.getDefault().post(new ResultEvent(3));
                    finish();
                    Utils.showToast("登录成功");
                } else {
                    Utils.showToast("登录失败");
                }

            }

            @Override
            public void onStart() {
                authorizeUtils.showLoading("登录中...");
            }

            @Override
            public void onFailed() {
                Log.d(TAG, "onSuccess: 获取淘宝登录信息失败");
                authorizeUtils.dissmissDialog();
                Utils.showToast("登录失败");
            }
        });
    }

    /**
     * Sends the stored Umeng device token, plus the user key when there is one, to the push config
     * endpoint, then adjusts the device's push tags from the reply's best and keyword fields.
     */
    public void requestUmengConfig() {
        RequestParams params = new RequestParams();
        params.put("umengtoken", SharePrefUtility.getUMENGID());
        String userKey = XApplication.getInstance().getAccountBean().getUserKey();
        // The userkey parameter is left out when the key is null or empty, so the request then
        // carries only the token.
        if (userKey != null && !userKey.equals("")) {
            params.put("userkey", XApplication.getInstance().getAccountBean().getUserKey());
        }
        LoginDao.requestGetBase(mContext, "https://api.shop.example/Pushconfig-newgetconfig",params,new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "onSuccess: =====登录完成调用获取推送设置=====" + response);
                if (response!=null&&!response.equals("")) {
                    // A Gson parse error is caught here, so a malformed reply changes no tags.
                    try {
                        final UmengSetConfigBean bean = new Gson().fromJson(response, UmengSetConfigBean.class);
                        if (bean !=null&&bean.getData()!=null){
                            // The tag changes run on a new background thread, and each PushAgent
                            // tag call reports its result through tCallBack.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {

                                        // When best is "1", jinghua is added and daihuanxing
                                        // removed whatever keyword is. When best is "0", both tags
                                        // are removed if keyword is true; otherwise jinghua is
                                        // removed and daihuanxing added. Any other value changes
                                        // nothing, and a null best throws inside the switch and is
                                        // caught below.
                                        switch (bean.getData().getBest()){
                                            case "1":
                                                if (bean.getData().isKeyword()){
                                                    PushAgent.getInstance(mContext).getTagManager().addTags(tCallBack,"jinghua");
                                                    PushAgent.getInstance(mContext).getTagManager().deleteTags(tCallBack,"daihuanxing");
                                                }else {
                                                    PushAgent.getInstance(mContext).getTagManager().addTags(tCallBack,"jinghua");
                                                    PushAgent.getInstance(mContext).getTagManager().deleteTags(tCallBack,"daihuanxing");
                                                }
                                                break;
                                            case "0":

                                                if (bean.getData().isKeyword()){
                                                    PushAgent.getInstance(mContext).getTagManager().deleteTags(tCallBack,"daihuanxing","jinghua");
                                                }else {
                                                    PushAgent.getInstance(mContext).getTagManager().deleteTags(tCallBack,"jinghua");
                                                    PushAgent.getInstance(mContext).getTagManager().addTags(tCallBack,"daihuanxing");
                                                }
                                                break;
                                        }
                                    }catch (Exception e ){
                                        e.printStackTrace();
                                    }
                                }
                            }).start();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            // Failure and start are ignored, so the push tags simply stay as they were.
            @Override
            public void onFailed() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Logs each tag operation's success flag and status.
     */
    TagManager.TCallBack tCallBack = new TagManager.TCallBack() {
        @Override
        public void onMessage(boolean b, ITagManager.Result result) {
            Log.d(TAG, "onMessage: ==========="+b+"========="+result.status);
        }
    };
    /**
     * Builds the bind-check parameters from the Authorize, using each platform's own field names
     * and a type code: QQ 1, SINA 2, Taobao 3, WeiXin 4. A method not listed adds no parameters.
     */
    public void testFirst(final Authorize authorize) {
        RequestParams params = new RequestParams();
        switch (authorize.getMethod()) {
            case QQ:
                params.put("openid", authorize.getUid());
                params.put("qqnickname", authorize.getNickname());
                params.put("access_token", authorize.getAccessToken());
                params.put("type", 1);
                break;
            case WeiXin:
                params.put("unionid", authorize.getUid());
                params.put("nickname", authorize.getNickname());
                params.put("access_token", authorize.getAccessToken());
                params.put("avatar", authorize.getIconurl());
                params.put("openid", authorize.getOpenid());
                params.put("type", 4);
                break;
            case SINA:
                params.put("uid", authorize.getUid());
                params.put("weibo_nickname", authorize.getNickname());
                params.put("weibo_access_token", authorize.getAccessToken());
                params.put("type", 2);
                break;
            case Taobao:
                params.put("code", authorize.getCode());
                params.put("state", authorize.getState());
                params.put("type", 3);
                Log.d(TAG, "testFirst: ====" + authorize.getCode());
                break;
        }
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://api.shop.example/V2-Oauth-isWarnBind", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onStart() {
                showCustomDialog();
                Log.d(TAG, "onStart: ");
            }

            @Override
            public void onSuccess(String response) {
                // The dialog is dismissed in every callback after onStart (success, cancel and
                // failure), so it never stays open.
                dissmissCustomDialog();
                Log.d(TAG, "onSuccess: ====" + response);
                IsFirstLoginBean isFirstLoginBean = null;
                try {
                    isFirstLoginBean = new Gson().fromJson(response, IsFirstLoginBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Three outcomes are possible. An unparsable reply shows a generic failure toast;
                // a status other than 1 or missing data shows the server's info text; otherwise
                // isWarn decides between binding and logging in.
                if (isFirstLoginBean != null) {
                    if (isFirstLoginBean.getStatus() == 1 && isFirstLoginBean.getData() != null) {
                        if (isFirstLoginBean.getData().isWarn()) {
                            Bundle bundle = new Bundle();
                            // The server's nickname fills in only when the authorization has none,
                            // before the Authorize is passed to BindAccountActivity under the key
                            // first.
                            if (TextUtils.isEmpty(authorize.getNickname())) {
                                authorize.setNickname(isFirstLoginBean.getData().getNickname());
                            }
                            bundle.putSerializable("first", authorize);
                            Intent intent = new Intent(mActivity, BindAccountActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            // This screen closes once binding takes over, so it will not run
                            // requesOauthLogin for this authorization.
                            finish();
                        } else {
                            // With no bind warning, the same Authorize goes straight to the OAuth
                            // login.
                            requesOauthLogin(authorize);
                        }

                    } else {
                        Utils.showToast(isFirstLoginBean.getInfo());
                    }

                } else {
                    Utils.showToast("登陆失败！");
                }
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
            }

            @Override
            public void onFailed(int code, String msg, Throwable error) {
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ====" + code);
                Utils.showToast("登陆失败！");

            }
        });


    }

    /**
     * Logs in with the authorization. On status 1 it saves the account, starts the push tag sync,
     * sets RESULT_OK, posts LoginSucessEvent and ResultEvent(3), then closes. Any other status or
     * a request failure shows a toast and keeps the screen open.
     */
    public void requesOauthLogin(final Authorize authorize) {

        LoginDao.requestOauthLogin(this, authorize, new RestHttpUtils.RestHttpHandlers() {

            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "onSuccess: ======登录返回======");
                authorizeUtils.dissmissDialog();
                LoginJson json = JSONObject.parseObject(response,
                        new TypeReference<LoginJson>() {
                        });
                if (json.getStatus() == 1) {
                    UserinfoBean userBean = json.getUser();
                    String uName = TextUtils.isEmpty(userBean.getUsername()) ? userBean.getNickname() : userBean.getUsername();

                    // The account is saved before requestUmengConfig, which reads the user key
                    // from XApplication's account bean when building its request.
                    LoginUtil.saveAccount(userBean.getId(), uName, userBean.getPhoto(), json.getData());
                    requestUmengConfig();
                    setResult(RESULT_OK);
                    MainThreadBusProvider.getInstance().post(new LoginSucessEvent());
                    EventBus.getDefault().post(new ResultEvent(3));
                    finish();
                    Utils.showToast("登录成功");
                } else {
                    Utils.showToast("登录失败");
                }
            }

            @Override
            public void onStart() {
                // The loading dialog opened here is closed in both onSuccess and onFailed.
                authorizeUtils.showLoading("登录中...");
            }

            @Override
            public void onFailed() {
                authorizeUtils.dissmissDialog();
                Utils.showToast("登录失败");
            }
        });
    }
}
