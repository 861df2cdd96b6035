/*
 * Lets a user who has just authorized through a third-party provider link that identity to an
 * existing account with a username and password. The Authorize passed in the "first" extra drives
 * everything: its method picks the greeting label and the provider parameters that bindAccount
 * posts. Giving up, whether by cancel button, back key or the back event, calls requesOauthLogin,
 * which logs in with the third-party identity alone. Either successful path saves the account,
 * refreshes push tags through requestUmengConfig, announces the login on two event buses, and
 * finishes.
 */
package com.garvebex.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.UmengSetConfigBean;
import com.garvebex.app.service.bean.user.LoginJson;
import com.garvebex.app.service.bean.user.UserinfoBean;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.service.dao.user.LoginDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.component.bus.LoginSucessEvent;
import com.garvebex.app.support.component.bus.MainThreadBusProvider;
import com.garvebex.app.support.share.bean.Authorize;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.utils.Utils;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import info.hoang8f.widget.FButton;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : 绑定已有帐号
 */
public class BindAccountActivity extends BasePullToRefreshActivity {
    private static final String TAG = "BindAccountActivity";
    /**
     * Set once in onCreate from the intent and read by every request afterwards, so later methods
     * rely on it being non-null.
     */
    private Authorize authorize;
    @InjectView(R.id.login_et_name)
    EditText loginEtName;
    @InjectView(R.id.login_et_pwd)
    EditText loginEtPwd;
    @InjectView(R.id.binding_btn)
    FButton bindingBtn;
    @InjectView(R.id.cancel_btn)
    FButton cancelBtn;
    @InjectView(R.id.bind_account)
    TextView bindAccount;
    @InjectView(R.id.bind_nick_name)
    TextView bindNickName;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_bind_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCktrackTitle("绑定已有账号");
        // The launching intent must carry an Authorize under the "first" key; onCreate reads it
        // without any fallback.
        Bundle bundle=getIntent().getExtras();
        authorize = (Authorize) bundle.getSerializable("first");
        Log.d(TAG, "onCreate: =getNickname=="+authorize.getNickname());
        String type="";
        // Maps the login method to the label placed in the greeting. A method outside these four
        // cases leaves type empty, so the sentence simply lacks a platform name.
        switch (authorize.getMethod()) {
            case SINA:
                type="微博";
                break;
            case QQ:
                type="QQ";
                break;
            case WeiXin:
                type="微信";
                break;
            case Taobao:
                type="淘宝";
                break;
        }
        bindNickName.setText("Hi，"+authorize.getNickname()+"欢迎来优惠站，完成绑定后"+type+"/手机号都可以登录哦~");
        setBindPhoneText();
    }

    /**
     * Routes the base class's back event to the same third-party login as cancel, so leaving the
     * screen still signs the user in when the server accepts the identity.
     */
    @Override
    public void pressBackEvent() {
        requesOauthLogin(authorize);
    }

    /**
     * Empty-field checks are not done here; bindAccount does them after RxDataTool.getEdtext reads
     * both fields.
     */
    @OnClick({R.id.binding_btn, R.id.cancel_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.binding_btn:
                //绑定已有账号
                bindAccount(RxDataTool.getEdtext(loginEtName),RxDataTool.getEdtext(loginEtPwd));
                break;
            case R.id.cancel_btn:
                 requesOauthLogin(authorize);
                break;
        }
    }

    /**
     * Consumes only the back key; other keys get default handling. Back does not finish directly;
     * finish comes from requesOauthLogin's callback.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            requesOauthLogin(authorize);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * @desc: 请求登陆
     */
    public void requesOauthLogin(Authorize authorize) {
        // The custom dialog is shown at start and dismissed in both outcomes. On success the reply
        // is parsed with fastjson into LoginJson: status 1 means logged in, and any other status
        // shows the server's info text. The activity finishes in every outcome, including
        // rejection and network failure, which is how the back key and the cancel button close the
        // screen.
        LoginDao.requestOauthLogin(this, authorize, new RestHttpUtils.RestHttpHandlers() {

            @Override
            public void onStart() {
             showCustomDialog();
            }

            @Override
            public void onSuccess(String content) {
               dissmissCustomDialog();
                LoginJson loginJson = JSONObject.parseObject(content, new TypeReference<LoginJson>() {
                });
                if (loginJson.getStatus() == 1) {
                    UserinfoBean userinfo = loginJson.getUser();
                    // The display name prefers username and falls back to nickname when username
                    // is null or empty; for example, username "" with nickname "nick" saves
                    // "nick".
                    String name = TextUtils.isEmpty(userinfo.getUsername()) ? userinfo.getNickname() : userinfo.getUsername();
                    LoginUtil.saveAccount(userinfo.getId(), name,
                            userinfo.getPhoto(), loginJson.getData());
                    // Called after saveAccount. When building its request it reads the user key
                    // from XApplication's account bean.
                    requestUmengConfig();
                    // Sets RESULT_OK before finish so the caller receives it as the outcome of
                    // this screen.
                    setResult(RESULT_OK);

                    // The login is posted both on the app's main-thread bus as LoginSucessEvent
                    // and on the default EventBus as ResultEvent code 3, so subscribers of either
                    // bus see it.
                    MainThreadBusProvider.getInstance().post(new LoginSucessEvent());
                    EventBus.getDefault().post(new ResultEvent<>(3));
                    Utils.showToast("登录成功");
                } else {
                    Utils.showToast(loginJson.getInfo());
                }
                // Runs after both branches, so a rejected login also closes the screen.
                // bindAccount, by contrast, stays open on rejection.
                finish();
            }

            @Override
            public void onFailed() {
                dissmissCustomDialog();
                Utils.showToast("网络出错");
                finish();
            }
        });
    }

    /**
     * Turns the whole bindAccount label into one clickable span, coloured blue and underlined.
     * Tapping it only finishes the activity: it does not log in and sets no result here.
     */
    private void setBindPhoneText() {
        String bindAccStr="已有账号，绑定手机";
        SpannableStringBuilder bindBuilder=new SpannableStringBuilder(bindAccStr);
        bindBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF4D93D6"));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                Log.d(TAG, "onClick: =====点击阅读文字");
                finish();
            }
        },0,bindAccStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The transparent highlight hides the default pressed-span background. LinkMovementMethod
        // is what lets the ClickableSpan receive taps at all, so removing it disables the link.
        bindAccount.setHighlightColor(Color.TRANSPARENT);
        bindAccount.setText(bindBuilder);
        bindAccount.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Fetches the user's push settings and mirrors them into Umeng push tags. The device token is
     * always sent, but the user key only when it is non-empty. Failures are ignored silently.
     */
    public void requestUmengConfig() {
        RequestParams params = new RequestParams();
        params.put("umengtoken", SharePrefUtility.getUMENGID());
        String useKey = XApplication.getInstance().getAccountBean().getUserKey();
        if (useKey != null && !useKey.equals("")) {
            params.put("userkey", XApplication.getInstance().getAccountBean().getUserKey());
        }
        LoginDao.requestGetBase(mContext, "https://api.dealsite.example/Pushconfig-newgetconfig", params, new RestHttpUtils.RestHttpHandlers() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onSuccess(String content) {
                Log.d(TAG, "onSuccess: =====登录完成调用获取推送设置=====" + content);
                if (content != null && !content.equals("")) {
                    try {
                        // A malformed reply is caught and logged by the outer catch, and errors
                        // inside the tag thread by the inner one; neither reaches the user.
                        final UmengSetConfigBean bean = new Gson().fromJson(content, UmengSetConfigBean.class);
                        if (bean != null && bean.getData() != null) {
                            // Tag changes run on a separately started thread. Each add and delete
                            // reports back through tCallBack.
                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // A switch on a String compares with equals. A best value
                                        // other than "1" or "0" changes no tags, and a null best
                                        // throws NullPointerException, which the catch below
                                        // absorbs.
                                        switch (bean.getData().getBest()) {
                                            case "1":
                                                if (bean.getData().isKeyword()) {
                                                    PushAgent.getInstance(mContext)
                                                            .getTagManager()
                                                            .addTags(tCallBack,"jinghua");
                                                    PushAgent.getInstance(mContext)
                                                            .getTagManager()
                                                            .deleteTags(tCallBack,"daihuanxing");
                                                } else {
                                                    PushAgent.getInstance(mContext)
                                                            .getTagManager()
                                                            .addTags(tCallBack,"jinghua");
                                                    PushAgent.getInstance(mContext)
                                                            .getTagManager()
                                                            .deleteTags(tCallBack,"daihuanxing");
                                                }
                                                break;
                                            // For best "0", a set keyword flag removes both tags.
                                            // Otherwise "jinghua" is removed and "daihuanxing"
                                            // added, so the flag decides whether the user keeps
                                            // either of the two tags.
                                            case "0":
                                                if (bean.getData().isKeyword()) {
                                                    PushAgent.getInstance(mContext)
                                                            .getTagManager()
                                                            .deleteTags(tCallBack,"daihuanxing","jinghua");
                                                } else {
                                                    PushAgent.getInstance(mContext)
                                                            .getTagManager()
                                                            .deleteTags(tCallBack,"jinghua");
                                                    PushAgent.getInstance(mContext)
                                                            .getTagManager()
                                                            .addTags(tCallBack,"daihuanxing");
                                                }
                                                break;
                                        }
                                    } catch (Exception e) {
                                       e.printStackTrace();
                                    }
                                }
                            });
                            thread.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * Shared by every add and delete in requestUmengConfig. It only logs success and status, so a
     * failed tag change is neither retried nor shown.
     */
    TagManager.TCallBack tCallBack = new TagManager.TCallBack() {
        @Override
        public void onMessage(boolean isSuccess, ITagManager.Result result) {
            Log.d(TAG, "onMessage: ==========="+isSuccess+"========="+result.status);
        }
    };
    /**
     * Validates the typed credentials, then builds one POST whose provider fields depend on the
     * login method. QQ sends openid with type 1, SINA sends uid with type 2, Taobao sends code and
     * state with type 3, and WeiXin sends unionid plus avatar with type 4.
     */
    private void bindAccount(String userName, String passWord) {
        // TextUtils.isEmpty treats null and "" alike; input made only of spaces passes and is sent
        // as typed.
        if (TextUtils.isEmpty(userName)) {
            Utils.showToast("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(passWord)) {
            Utils.showToast("请输入密码");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("username", userName);
        params.put("password", passWord);
        // A method outside these four cases adds no provider fields and no type, so only the
        // username and password are posted.
        switch (authorize.getMethod()) {
            case QQ:
                params.put("openid", authorize.getUid());
                params.put("qqnickname", authorize.getNickname());
                params.put("access_token", authorize.getAccessToken());
                params.put("type", 1);
                break;
            case SINA:
                params.put("uid", authorize.getUid());
                params.put("weibo_nickname", authorize.getNickname());
                params.put("weibo_access_token", authorize.getAccessToken());
                params.put("type", 2);
                break;
            case WeiXin:
                params.put("unionid", authorize.getUid());
                params.put("nickname", authorize.getNickname());
                params.put("access_token", authorize.getAccessToken());
                params.put("avatar", authorize.getIconurl());
                params.put("type", 4);
                break;
            case Taobao:
                params.put("code", authorize.getCode());
                params.put("state", authorize.getState());
                params.put("type", 3);
                break;

        }

      // Uses the string-handler variant, which also reports cancellation; onCancel only hides the
      // dialog.
      BaseDao.baseResult(mActivity, HttpMethod.Post,
                "https://api.dealsite.example/V2-Oauth-loginAndBind", params, new RestHttpUtils.RestStringHandlers() {
                    @Override
                    public void onStart() {
                        showCustomDialog();
                    }

                    @Override
                    public void onSuccess(String s) {
                        dissmissCustomDialog();
                        Log.d(TAG, "onSuccess: ====");
                        LoginJson loginJson = JSONObject.parseObject(s, new TypeReference<LoginJson>() {
                        });
                        // Handled the same way as in requesOauthLogin, except that finish runs
                        // only on status 1. On rejection the screen stays open with the typed
                        // values so the user can try again.
                        if (loginJson.getStatus() == 1) {
                            UserinfoBean userinfo = loginJson.getUser();
                            String name = TextUtils.isEmpty(userinfo.getUsername()) ? userinfo.getNickname() : userinfo.getUsername();
                            LoginUtil.saveAccount(userinfo.getId(), name,
                                    userinfo.getPhoto(), loginJson.getData());
                            requestUmengConfig();
                            setResult(RESULT_OK);
                            MainThreadBusProvider.getInstance().post(new LoginSucessEvent());
                            EventBus.getDefault().post(new ResultEvent<>(3));
                            Utils.showToast("登录成功");
                            finish();
                        } else {
                            Utils.showToast(loginJson.getInfo());
                        }

                    }

                    @Override
                    public void onFailed(int i, String s, Throwable throwable) {
                        dissmissCustomDialog();
                        Log.d(TAG, "onFailed: ====" + i);
                        Utils.showToast("网络出错");
                    }

                    @Override
                    public void onCancel() {
                        dissmissCustomDialog();
                    }
                });
    }

}
