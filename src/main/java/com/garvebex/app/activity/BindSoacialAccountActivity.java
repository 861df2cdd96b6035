/*
 * Shows which social and shopping accounts the logged-in user has linked, and lets the user link
 * or unlink each of four platforms. onCreate loads the link status from the server into dataBean
 * and the four name labels. A later tap on an area opens the unlink dialog if dataBean holds a
 * name for that platform, and starts linking otherwise. QQ, Weibo and WeChat link through the
 * UMeng SDK's platform login, whose result map is posted to a per-platform endpoint. Taobao goes
 * through BindTaobaoActivity, and its returned code is posted in requestTaobao. Every successful
 * request updates dataBean and the matching label together, so the next tap takes the right
 * branch.
 */
package com.garvebex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ali.auth.third.ui.context.CallbackContext;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.base.net.NetUtils;
import com.garvebex.app.bean.BindThirdAccountResult;
import com.garvebex.app.bean.CancelBindThirdAccount;
import com.garvebex.app.bean.ThirdAccount;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.view.MiddleDialogView;
import com.garvebex.app.utils.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vise.log.ViseLog;

import java.util.Map;

/**
 * Descrip:绑定社交账号页面
 */
public class BindSoacialAccountActivity extends BasePullToRefreshActivity{
    @InjectView(R.id.weibo_user_name)
    TextView weiboUserName;
    @InjectView(R.id.bind_weibo_area)
    LinearLayout bindWeiboArea;
    @InjectView(R.id.qq_user_name)
    TextView qqUserName;
    @InjectView(R.id.bind_qq_area)
    LinearLayout bindQqArea;
    @InjectView(R.id.weixin_user_name)
    TextView weixinUserName;
    @InjectView(R.id.bind_weixin_area)
    LinearLayout bindWeixinArea;
    @InjectView(R.id.taobao_user_name)
    TextView taobaoUserName;
    @InjectView(R.id.bind_taobao_area)
    LinearLayout bindTaobaoArea;
    /**
     * Cut to 23 characters, the longest tag that older Android versions accept in Log.isLoggable.
     */
    private static final String TAG = "BindSoacialAccountActiv";
    /**
     * Set in onCreate and used by UMAuthorize, so it exists before any bind tap can reach it.
     */
    private UMShareAPI mShareAPI;
    /**
     * Per-platform display names from the status request, or null until a status or bind request
     * succeeds. A non-null name for a platform means it is linked and makes onClick offer
     * unlinking instead of linking.
     */
    private ThirdAccount.DataBean dataBean;
    /**
     * Request code for BindTaobaoActivity. onActivityResult treats a result as a Taobao
     * authorization only when it carries this code.
     */
    public static final int REQUEST_TAOBAO_URL = 1031;
    /**
     * Inflated on the first unlink dialog and reused, with its button listeners, for every later
     * one.
     */
    private View cancelView;
    private MiddleDialogView cancelDialog;
    /**
     * Platform chosen for unlinking, using the codes listed on cancelBindThirdAccount. onClick
     * sets it before it shows the dialog, and the confirm button reads it at click time.
     */
    private int cancetPlat = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_bind_social_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setUseSwipe(false);
        super.onCreate(savedInstanceState);
        setCktrackTitle("绑定社交账号");
        // Any QQ, Weibo or WeChat bind tap goes through mShareAPI, so it is created here before
        // the screen can be used.
        mShareAPI = UMShareAPI.get(mActivity);// init mshareapi
        getData();
    }

    /**
     * Fetches the link status for the current user key and fills dataBean and the labels. A label
     * whose platform name is null keeps its layout text. A parse failure, a status other than 1, a
     * network failure or a cancel each show a toast and leave dataBean unchanged; if it is still
     * null, every area will start linking on tap.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        ViseLog.e(params);
        BaseDao.baseResult(mActivity, HttpMethod.Get, "https://api.dealhub.example/V2-Oauth-status", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String result) {
                // Dismissed before parsing, so the progress dialog opened in onStart closes on
                // every success path.
                dissmissCustomDialog();
                Log.d(TAG, "onSuccess: =====" + result);
                ThirdAccount thirdAccount = null;
                try {
                    // Malformed JSON throws here and is caught, which leaves thirdAccount null and
                    // sends control to the failure toast below.
                    thirdAccount = new Gson().fromJson(result, ThirdAccount.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (thirdAccount == null) {
                    Utils.showToast("获取绑定信息失败");
                } else if (thirdAccount.getStatus() == 1) {
                    dataBean = thirdAccount.getData();
                    // Data can be absent even with status 1. dataBean then stays null and every
                    // area links on tap.
                    if (dataBean != null) {
                        if (dataBean.getQQData() != null) {
                            qqUserName.setText(dataBean.getQQData());
                        }
                        if (dataBean.getWeiboData() != null) {
                            weiboUserName.setText(dataBean.getWeiboData());
                        }
                        if (dataBean.getTaobaoData() != null) {
                            taobaoUserName.setText(dataBean.getTaobaoData());
                        }
                        if (dataBean.getWeixinData() != null) {
                            weixinUserName.setText(dataBean.getWeixinData());
                        }
                    }
                } else {
                    Utils.showToast(thirdAccount.getInfo());
                }
            }

            @Override
            public void onStart() {
                // Each of the other three callbacks dismisses this dialog, so one of them must
                // always follow.
                showCustomDialog();
            }

            @Override
            public void onFailed(int statusCode, String error_msg, Throwable t) {
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ===获取第三方账号绑定状态====" + statusCode);
                Utils.showToast("网络出错");
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
                Utils.showToast("网络出错");
            }
        });
    }

    /**
     * For each area, chooses between unlinking and linking: a non-null name in dataBean means the
     * platform is linked, so cancetPlat gets that platform's code and the unlink dialog opens.
     * Otherwise linking starts. For example, once getData has stored a QQ name, a QQ tap sets
     * cancetPlat to 1 and shows the dialog. With no QQ name, the same tap calls
     * UMAuthorize(SHARE_MEDIA.QQ).
     */
    @OnClick({R.id.bind_weibo_area, R.id.bind_qq_area, R.id.bind_weixin_area, R.id.bind_taobao_area})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_weibo_area:
                if (dataBean != null) {
                    if (dataBean.getWeiboData() != null) {
                        cancetPlat = 2;
                        showCancelBindDialog();
                    } else {
                        UMAuthorize(SHARE_MEDIA.SINA);
                    }
                } else {
                    UMAuthorize(SHARE_MEDIA.SINA);
                }
                break;
            case R.id.bind_qq_area:
                if (dataBean != null) {
                    if (dataBean.getQQData() != null) {
                        cancetPlat = 1;
                        showCancelBindDialog();
                    } else {
                        UMAuthorize(SHARE_MEDIA.QQ);
                    }
                } else {
                    UMAuthorize(SHARE_MEDIA.QQ);
                }
                break;
            case R.id.bind_weixin_area:
                if (dataBean != null) {
                    if (dataBean.getWeixinData() != null) {
                        cancetPlat = 4;
                        showCancelBindDialog();
                    } else {
                        UMAuthorize(SHARE_MEDIA.WEIXIN);
                    }
                } else {
                    UMAuthorize(SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.bind_taobao_area:
                if (dataBean != null) {
                    if (dataBean.getTaobaoData() != null) {
                        cancetPlat = 3;
                        showCancelBindDialog();
                    } else {
                        // Taobao does not use the UMeng login. Its result comes back through
                        // onActivityResult with REQUEST_TAOBAO_URL.
                        bindTaobao();
                    }
                } else {
                    bindTaobao();
                }
                break;
        }
    }

    //显示解除绑定弹窗
    private void showCancelBindDialog() {
        // The view and its two listeners are built once. The confirm listener reads cancetPlat
        // only when clicked, so one view serves all four platforms.
        if (cancelView == null) {
            cancelView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_cancel_bind_thirdaccount, null);
            TextView btnCancelBind = (TextView) cancelView.findViewById(R.id.confirm_bind);
            TextView btnNoCanelBind = (TextView) cancelView.findViewById(R.id.cancel_bind);
            btnCancelBind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first and then sends the unlink request for whichever platform
                    // cancetPlat holds at that moment.
                    if (cancelDialog != null && cancelDialog.isShowing()) {
                        cancelDialog.dismiss();
                    }
                    cancelBindThirdAccount(cancetPlat);
                }
            });
            btnNoCanelBind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelDialog != null && cancelDialog.isShowing()) {
                        cancelDialog.dismiss();
                    }
                }
            });
        }
        // Created once around the shared view and reused by later taps.
        if (cancelDialog == null) {
            cancelDialog = new MiddleDialogView(mActivity, cancelView);
        }
        // Skips show when the dialog is already visible, so a second call does not show it twice.
        if (!cancelDialog.isShowing()) {
            cancelDialog.show();
        }
    }

    /**
     * 解除绑定 1、QQ 2、新浪微博 3、淘宝 4、微信
     *
     * @param cancelType
     */
    private void cancelBindThirdAccount(final int cancelType) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("type", cancelType);
        ViseLog.e(params);
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://api.dealhub.example/V2-Oauth-unBind", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String result) {
                dissmissCustomDialog();
                Log.d(TAG, "onSuccess: ===解除第三方账号绑定==" + result);
                CancelBindThirdAccount cancelBindThirdAccount = null;
                try {
                    cancelBindThirdAccount = new Gson().fromJson(result, CancelBindThirdAccount.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (cancelBindThirdAccount == null) {
                    Utils.showToast("解除绑定失败");
                } else if (cancelBindThirdAccount.getStatus() == 1) {//解除绑定成功
                    Utils.showToast("解除绑定成功");
                    // Branches on the captured cancelType rather than on cancetPlat, so the
                    // cleared name matches the platform that was sent. dataBean is non-null here,
                    // because the dialog only opens when it holds a name. Clearing that name makes
                    // the next tap on the area start linking.
                    switch (cancelType) {
                        case 1:
                            dataBean.setQQData(null);
                            qqUserName.setText("未绑定");
                            break;
                        case 2:
                            dataBean.setWeiboData(null);
                            weiboUserName.setText("未绑定");
                            break;
                        case 3:
                            dataBean.setTaobaoData(null);
                            taobaoUserName.setText("未绑定");
                            break;
                        case 4:
                            dataBean.setWeixinData(null);
                            weixinUserName.setText("未绑定");
                            break;
                    }
                    // Reset to 0, which matches no platform, but only after a successful unlink.
                    // On failure the old value stays until the next tap overwrites it.
                    cancetPlat = 0;
                } else {
                    Utils.showToast(cancelBindThirdAccount.getInfo());
                }

            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int statusCode, String error_msg, Throwable t) {
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ==解除第三方账号绑定失败===" + statusCode);
                Utils.showToast("网络出错");
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
                Utils.showToast("网络出错");
            }
        });
    }

    /**
     * Checks connectivity before opening BindTaobaoActivity. A disconnected device gets only a
     * toast and no screen change.
     */
    private void bindTaobao() {
        if (!NetUtils.isNetworkAvailable(mActivity)) {
            Utils.showToast("网络断开请连接后再试");
        } else {
            Intent intent = new Intent(mActivity, BindTaobaoActivity.class);
            startActivityForResult(intent, REQUEST_TAOBAO_URL);
        }
    }

    /**
     * Starts the UMeng platform login for QQ, Weibo or WeChat, and umAuthListener receives the
     * user info map. The config asks for authorization on each user-info request instead of
     * reusing a stored grant. If the platform's client app is missing, only a toast appears.
     */
    public void UMAuthorize(SHARE_MEDIA shareMedia) {
        if (!NetUtils.isNetworkAvailable(mActivity)) {
            Utils.showToast("网络断开请连接后再试");
        } else {
            mShareAPI.setShareConfig(new UMShareConfig().isNeedAuthOnGetUserInfo(true));
            if (mShareAPI.isInstall(mActivity, shareMedia)) {
                mShareAPI.getPlatformInfo(mActivity, shareMedia, umAuthListener);
            } else {
                Utils.showToast("没有安装客户端");
            }
        }
    }

    /**
     * Receives the outcome of getPlatformInfo. onStart shows a loading dialog, and onComplete,
     * onError and onCancel each dismiss it.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.d(TAG, "onStart: ======================");
            ViseLog.i("开始授权登录:" + share_media);
            showLoading("加载中....");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            dissmissDialog();
            Log.d(TAG, "onComplete: ==============================");
            // A key the platform does not return comes back null. Every branch below checks only
            // the user name: an empty name ends the flow with a log line and no toast.
            String openid = map.get("uid");
            String access_token = map.get("access_token");
            String user_name = map.get("name");
            String iconurl = map.get("iconurl");//登录用户头像
            String unionid = map.get("openid");
            // Only QQ, SINA and WEIXIN are handled. Any other media completes without sending a
            // request.
            switch (share_media) {
                case QQ:
                    if (!TextUtils.isEmpty(user_name)) {
                        bindQQRequest(unionid, access_token, user_name);
                    } else {
                        Log.d(TAG, "onComplete: 没有获取到QQ用户名");
                    }
                    break;
                case SINA:
                    if (!TextUtils.isEmpty(user_name)) {
                        bindSinaRequest(openid, access_token, user_name);
                    } else {
                        Log.d(TAG, "onComplete: 没有获取到微博用户名");
                    }
                    break;
                case WEIXIN:
                    if (!TextUtils.isEmpty(user_name)) {
                        bindWxRequest(openid, unionid, access_token, user_name, iconurl);
                    } else {
                        Log.d(TAG, "onComplete: 没有获取到微信用户名");
                    }
                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.d(TAG, "onError: =========================");
            Utils.showToast("授权失败");
            dissmissDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.d(TAG, "onCancel: ==============================");
            Utils.showToast("授权取消");
            dissmissDialog();
        }
    };

    /**
     * 绑定QQ账号
     *
     * @param openid
     * @param access_token
     * @param user_name
     */
    private void bindQQRequest(String openid, String access_token, final String user_name) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("openid", openid);
        params.put("access_token", access_token);
        params.put("qqnickname", user_name);
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://api.dealhub.example/V2-Oauth-bindQQ", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String result) {
                dissmissCustomDialog();
                Log.d(TAG, "onSuccess: ==绑定QQ账号===" + result);
                BindThirdAccountResult bindThirdAccountResult = null;
                try {
                    bindThirdAccountResult = new Gson().fromJson(result, BindThirdAccountResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On status 1 the nickname passed in, not data from the server, becomes the stored
                // QQ name. A parse failure and a non-1 status each show a toast and change
                // nothing.
                if (bindThirdAccountResult != null) {
                    if (bindThirdAccountResult.getStatus() == 1) {
                        Utils.showToast("绑定QQ账号成功");
                        // dataBean is still null when getData failed or returned no data. Creating
                        // it here lets the next QQ tap open the unlink dialog and not start
                        // another bind.
                        if (dataBean == null) {
                            dataBean = new ThirdAccount.DataBean();
                        }
                        dataBean.setQQData(user_name);
                        qqUserName.setText(user_name);
                    } else {
                        Utils.showToast(bindThirdAccountResult.getInfo());
                    }
                } else {
                    Utils.showToast("绑定QQ账号出错");
                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int statusCode, String error_msg, Throwable t) {
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ===绑定QQ账号失败===" + statusCode);
                Utils.showToast("网络出错");
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
                Utils.showToast("网络出错");
            }
        });
    }

    /**
     * 微博绑定
     *
     * @param openid
     * @param access_token
     * @param user_name
     */
    private void bindSinaRequest(String openid, String access_token, final String user_name) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("uid", openid);
        params.put("weibo_access_token", access_token);
        params.put("weibo_nickname", user_name);
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://api.dealhub.example/V2-Oauth-bindWeibo", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String result) {
                dissmissCustomDialog();
                Log.d(TAG, "onSuccess: ==绑定新浪微博===" + result);
                BindThirdAccountResult bindThirdAccountResult = null;
                try {
                    bindThirdAccountResult = new Gson().fromJson(result, BindThirdAccountResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Follows the same rules as the QQ bind: status 1 stores the nickname given to
                // this method, and every other outcome only shows a toast.
                if (bindThirdAccountResult != null) {
                    if (bindThirdAccountResult.getStatus() == 1) {
                        Utils.showToast("绑定微博账号成功");
                        if (dataBean == null) {
                            dataBean = new ThirdAccount.DataBean();
                        }
                        // The label and dataBean both take the nickname from the Weibo login, so a
                        // later tap on this area offers unlinking.
                        dataBean.setWeiboData(user_name);
                        weiboUserName.setText(user_name);
                    } else {
                        Utils.showToast(bindThirdAccountResult.getInfo());
                    }
                } else {
                    Utils.showToast("绑定微博账号出错");
                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int statusCode, String error_msg, Throwable t) {
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ===绑定新浪微博失败===" + statusCode);
                Utils.showToast("网络出错");
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
                Utils.showToast("网络出错");
            }
        });
    }

    /**
     * 绑定微信账号
     */
    private void bindWxRequest(String unionid, String openid, String access_token, final String user_name, String icon_url) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("unionid", unionid);
        params.put("openid", openid);
        params.put("access_token", access_token);
        params.put("nickname", user_name);
        params.put("avatar", icon_url);
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://api.dealhub.example/V2-Oauth-bindWeixin", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String result) {
                dissmissCustomDialog();
                Log.d(TAG, "onSuccess: ===绑定微信账号===" + result);
                BindThirdAccountResult bindThirdAccountResult = null;
                try {
                    bindThirdAccountResult = new Gson().fromJson(result, BindThirdAccountResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A successful WeChat bind stores the nickname from the login map in dataBean and
                // in the label. The avatar URL is sent to the server but is not kept here.
                if (bindThirdAccountResult != null) {
                    if (bindThirdAccountResult.getStatus() == 1) {
                        Utils.showToast("绑定微信账号成功");
                        // Created when getData left dataBean null, so this bind still flips the
                        // WeChat area to unlinking.
                        if (dataBean == null) {
                            dataBean = new ThirdAccount.DataBean();
                        }
                        dataBean.setWeixinData(user_name);
                        weixinUserName.setText(user_name);
                    } else {
                        Utils.showToast(bindThirdAccountResult.getInfo());
                    }
                } else {
                    Utils.showToast("绑定微信账号出错");
                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int statusCode, String error_msg, Throwable t) {
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ==绑定微信账号失败==" + statusCode);
                Utils.showToast("网络出错");
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
                Utils.showToast("网络出错");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1040: result code returned by BindTaobaoActivity with the authorization code
        if (requestCode == REQUEST_TAOBAO_URL && resultCode == 1040 && data != null) {
            String code = data.getStringExtra("code");
            String state = data.getStringExtra("state");
            // A missing or empty code sends nothing. state is passed on without any check.
            if (code != null && !code.equals("")) {
                requestTaobao(code, state);
            }
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            CallbackContext.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Sends the Taobao authorization code and state with the user key. Unlike the other binds, the
     * stored name comes from the response data, because this flow has no login map to read a
     * nickname from.
     */
    private void requestTaobao(String code, String state) {
        RequestParams params = new RequestParams();
        params.put("code", code);
        params.put("userkey", LoginUtil.getUid());
        params.put("state", state);
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://api.dealhub.example/V2-Oauth-tbWebAuthCallback", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String result) {
                dissmissCustomDialog();
                Log.d(TAG, "onSuccess: ==绑定淘宝账号==" + result);
                BindThirdAccountResult bindThirdAccountResult = null;
                try {
                    bindThirdAccountResult = new Gson().fromJson(result, BindThirdAccountResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bindThirdAccountResult != null) {
                    if (bindThirdAccountResult.getStatus() == 1) {
                        Utils.showToast("绑定淘宝账号成功");
                        if (dataBean == null) {
                            dataBean = new ThirdAccount.DataBean();
                        }
                        // Whatever the server returns as data becomes both the stored Taobao name
                        // and the label text. A later Taobao tap then opens the unlink dialog.
                        dataBean.setTaobaoData(bindThirdAccountResult.getData());
                        taobaoUserName.setText(bindThirdAccountResult.getData());
                    } else {
                        Utils.showToast(bindThirdAccountResult.getInfo());
                    }
                } else {
                    Utils.showToast("绑定淘宝账号出错");
                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int statusCode, String error_msg, Throwable t) {
                dissmissCustomDialog();
                Log.d(TAG, "onFailed:==绑定淘宝账号失败===" + statusCode);
                Utils.showToast("网络出错");
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
                Utils.showToast("网络出错");
            }
        });
    }
}
