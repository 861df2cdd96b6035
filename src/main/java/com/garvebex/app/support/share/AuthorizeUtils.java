/*
 * Runs third-party login for an Activity: UMAuthorize asks UMeng for a platform's user info, and
 * TaoBao opens BindTaobaoActivity for a result. Both check the network first and show the prompt
 * string as a toast when it is down. During a UMeng request, umAuthListener opens a CustomDialog
 * through showLoading and closes it on every outcome. On success it turns the returned map into an
 * Authorize and passes it to the SharInterface. lastDialog is the one dialog this object tracks,
 * and showLoading and dissmissDialog both use it.
 */
package com.garvebex.app.support.share;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.garvebex.app.R;
import com.garvebex.app.activity.BindTaobaoActivity;
import com.garvebex.app.base.net.NetUtils;
import com.garvebex.app.service.dao.user.SocailPlatform;
import com.garvebex.app.support.share.bean.Authorize;
import com.garvebex.app.ui.commonactivity.CustomDialog;
import com.garvebex.app.utils.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vise.log.ViseLog;

import java.util.Map;

public class AuthorizeUtils {
    private static final String TAG = "AuthorizeUtils";
    private Activity mActivity;
    private String prompt;
    /**
     * May be null; a successful authorization then still closes the dialog but delivers nothing.
     */
    private SharInterface anInterface;
    private UMShareAPI mShareAPI;
    /**
     * Holds at most the dialog from the latest showLoading; dissmissDialog sets it back to null
     * after closing it.
     */
    public CustomDialog lastDialog = null;

    public AuthorizeUtils(Activity context, SharInterface anInterface) {
        this.mActivity = context;
        this.anInterface = anInterface;
        mShareAPI = UMShareAPI.get(mActivity);
        prompt = mActivity.getResources().getString(R.string.app_network);
    }

    /**
     * The platform's client app must be installed; otherwise only a toast appears and
     * umAuthListener is never called.
     */
    public void UMAuthorize(SHARE_MEDIA platform) {
        if (!NetUtils.isNetworkAvailable(mActivity))
            Utils.showToast(prompt);
        else {
            // isNeedAuthOnGetUserInfo(true) makes getPlatformInfo authorize the user before it
            // fetches profile data; the config is applied again on every call.
            mShareAPI.setShareConfig(new UMShareConfig().isNeedAuthOnGetUserInfo(true));
            if (mShareAPI.isInstall(mActivity, platform)) {
                mShareAPI.getPlatformInfo(mActivity, platform, umAuthListener);
            } else {
                Utils.showToast("没有安装客户端");
            }
        }
    }

    public void TaoBao() {
        if (!NetUtils.isNetworkAvailable(mActivity))
            Utils.showToast(prompt);
        else {
            Intent intent = new Intent(mActivity, BindTaobaoActivity.class);
            // The result comes back to mActivity's onActivityResult under request code 1030;
            // nothing in this class reads it.
            mActivity.startActivityForResult(intent, 1030);

        }
    }

    /**
     * Asks the Alibc SDK to end its login session; both callbacks are empty, so success and
     * failure go unnoticed.
     */
    private void logout() {
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    private void umengDeleteOauth(SHARE_MEDIA platform) {
        // Removes the stored UMeng authorization for the platform; each callback only logs, so the
        // caller learns nothing of the outcome.
        mShareAPI.deleteOauth(mActivity, platform, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        ViseLog.i("onStart: ");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        ViseLog.e("onComplete: ");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        ViseLog.e("onError: ");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        ViseLog.e("onCancel: ");

                    }
                }
        );
    }

    /**
     * 友盟授权登陆回调
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            ViseLog.i("开始授权登录:" + share_media);
            showLoading("加载中....");

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Dismissed before the callback check, so the dialog closes even when anInterface is
            // null.
            dissmissDialog();
            // Keys missing from map give null fields; the "uid" value goes into the unionId slot
            // of Authorize.
            String unionId = map.get("uid");
            String token = map.get("access_token");
            String nickName = map.get("name");
            String avator = map.get("iconurl");
            String openId = map.get("openid");
            if (anInterface != null) {
                SocailPlatform SocailPlatform = null;
                switch (share_media) {
                    case SINA:
                        SocailPlatform = com.garvebex.app.service.dao.user.SocailPlatform.SINA;
                        break;
                    case QQ:
                        SocailPlatform = com.garvebex.app.service.dao.user.SocailPlatform.QQ;
                        break;
                    case WEIXIN:
                        SocailPlatform = com.garvebex.app.service.dao.user.SocailPlatform.WeiXin;
                        break;
                    // Any platform other than SINA, QQ or WEIXIN reaches the callback with a null
                    // SocailPlatform.
                    default:
                        break;
                }
                anInterface.onComplete(new Authorize(SocailPlatform, unionId, openId, token, nickName, avator));
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Utils.showToast("授权失败");
            Log.d(TAG, "onError: =授权失败==" + i);
            throwable.printStackTrace();
            dissmissDialog();

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Utils.showToast("授权取消");
            dissmissDialog();
        }
    };

    public void showLoading(String msg) {
        // Closing the previous dialog first keeps at most one loading dialog on screen for each
        // instance.
        dissmissDialog();
        lastDialog = new CustomDialog(mActivity, R.style.CustomDialog);
        lastDialog.show();

    }

    /**
     * 销毁加载动画
     */
    public void dissmissDialog() {
        // Dismissal is wrapped because it can throw once the window is gone; if it throws,
        // lastDialog keeps its old reference.
        try {
            if (lastDialog != null && mActivity != null) {
                lastDialog.dismiss();
                lastDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
