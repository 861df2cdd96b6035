/*
 * Wraps the Umeng social SDK for sign-in and sharing on behalf of one Activity. Sign-in asks the
 * SDK for the platform's user info and routes its callbacks through umAuthListener, which maps the
 * SDK's result map onto IAuthListener calls. Sharing builds a ShareAction with web, image or text
 * media and reports the outcome only as a toast through umShareListener. The listener may be set
 * or replaced at any time, because each sign-in callback checks it for null.
 */
package com.garvebex.app.support.component.lbs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.garvebex.app.service.dao.user.SocailPlatform;
import com.taobao.top.android.auth.AuthException;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

/**
 * QQ and Weibo sign-in, and sharing to WeChat, QQ and Weibo, through the Umeng social SDK. Sign-in
 * results go to the IAuthListener set by setAuthlistener.
 */
public class OauthUtil {

    /**
     * The constructor casts its context to Activity, so any other context fails with
     * ClassCastException. This activity hosts every SDK call and every toast.
     */
    private final Activity activity;
    /**
     * May stay null; sign-in callbacks then do nothing.
     */
    private IAuthListener authListener;

    public OauthUtil(Context context) {
        this.activity = (Activity) context;
    }

    public void setAuthlistener(IAuthListener authListener) {
        this.authListener = authListener;
    }

    /**
     * Taobao sign-in runs in its own web page; there is no Taobao client to set up.
     */
    public void initTbclient() {
    }

    public void doQQOauth() {
        // getPlatformInfo signs in and fetches the profile in one step; the outcome arrives at
        // umAuthListener.
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ, umAuthListener);
    }

    public void doSinaOauth() {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.SINA, umAuthListener);
    }

    private final UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            if (authListener != null) {
                authListener.onstart();
            }
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (authListener == null) {
                return;
            }
            // Only QQ and Sina sign-in are started here, so any platform other than QQ is mapped
            // to Weibo.
            SocailPlatform source = platform == SHARE_MEDIA.QQ ? SocailPlatform.QQ : SocailPlatform.Weibo;
            // When the map has no "openid" the "uid" value is used instead, so a result with only
            // a uid still gives an open id.
            String openId = data.get("openid") != null ? data.get("openid") : data.get("uid");
            // onIdComplete always runs before onInfoComplete, credentials first and profile
            // second; keys missing from the map arrive as null.
            authListener.onIdComplete(data.get("uid"), data.get("access_token"), data.get("expiration"),
                    data.get("refreshToken"), openId, source);
            authListener.onInfoComplete(data.get("name"), data.get("iconurl"), data.get("gender"), source);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            if (authListener != null) {
                // The listener gets a new AuthException; the SDK's Throwable is not passed on.
                authListener.onAuthException(new AuthException());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            if (authListener != null) {
                authListener.onCancel();
            }
        }
    };

    /**
     * Share outcomes go only to these toasts; callers of the Share methods receive no callback.
     */
    private final UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, "分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * url is the page the shared card opens, and image is loaded by UMImage from the given string
     * as the thumbnail.
     */
    private void shareWeb(SHARE_MEDIA platform, String title, String text, String image, String url) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(activity, image));
        web.setDescription(text);
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(umShareListener).share();
    }

    /**
     * The bitmap itself is the shared content, with no title, text or link.
     */
    private void shareImage(SHARE_MEDIA platform, Bitmap bitmap) {
        new ShareAction(activity).setPlatform(platform).withMedia(new UMImage(activity, bitmap))
                .setCallback(umShareListener).share();
    }

    public void ShareToWeixin(String title, String text, String image, String url) {
        shareWeb(SHARE_MEDIA.WEIXIN, title, text, image, url);
    }

    public void ShareToWeixinFrd(String title, String text, String image, String url) {
        // WEIXIN_CIRCLE posts to the WeChat timeline, while ShareToWeixin sends to a single chat.
        shareWeb(SHARE_MEDIA.WEIXIN_CIRCLE, title, text, image, url);
    }

    public void ShareToQQ(String title, String text, String image, String url) {
        shareWeb(SHARE_MEDIA.QQ, title, text, image, url);
    }

    public void ShareToQzone(String title, String text, String image, String url) {
        shareWeb(SHARE_MEDIA.QZONE, title, text, image, url);
    }

    /**
     * Sina gets plain text plus an image rather than a web card, so this method takes no title or
     * link.
     */
    public void ShareToSina(String text, String image) {
        new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA).withText(text)
                .withMedia(new UMImage(activity, image)).setCallback(umShareListener).share();
    }

    public void ShareImgToWeixinFrd(Bitmap bitmap) {
        // Sends to SHARE_MEDIA.WEIXIN, the same target as ShareToWeixin; ShareImgToWeixinCircle
        // covers WEIXIN_CIRCLE.
        shareImage(SHARE_MEDIA.WEIXIN, bitmap);
    }

    public void ShareImgToWeixinCircle(Bitmap bitmap) {
        shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, bitmap);
    }

    public void ShareImgToQQ(Bitmap bitmap) {
        shareImage(SHARE_MEDIA.QQ, bitmap);
    }

    public void ShareImgToQzone(Bitmap bitmap) {
        shareImage(SHARE_MEDIA.QZONE, bitmap);
    }

    public void ShareImgToSina(Bitmap bitmap) {
        shareImage(SHARE_MEDIA.SINA, bitmap);
    }
}
