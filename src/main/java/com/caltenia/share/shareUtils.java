/*
 * Opens a social share board as soon as an instance is built, offering WeChat, WeChat Moments,
 * WeChat favourites, QQ, Qzone and Sina Weibo. When the user taps a platform, the stored title,
 * summary, link and image are shared to it. Sina gets a text post with the link appended, and
 * every other platform gets a web card. One listener receives the outcome, shows a toast and
 * forwards start and success to an optional callback, which can only be attached after the
 * constructor has already opened the board.
 */
package com.caltenia.share;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class shareUtils  {
    private Activity mContext;
    private String mTitle = "";
    private String mText = "";
    private String mTargetUrl = "";
    private String umImage;
    private shareCallBack callBack;


    /**
     * All fields are assigned before showShare runs, because the board opens inside the
     * constructor. The image string is handed straight to UMImage by both share paths.
     */
    public shareUtils(Activity application, String shareurl, String umImage, String name, String summary) {
        this.mContext = application;
        this.mTitle = name;
        this.mText = summary;
        this.mTargetUrl = shareurl;
        this.umImage = umImage;
        showShare();
    }


    //网络图片如果为空使用本地图片
    private UMImage getUMImage(String strPath, int resId) {
        // A null or empty path falls back to the local resource resId; in either case the image is
        // compressed by scaling its size.
        UMImage image;
        if (TextUtils.isEmpty(strPath)) {
            image = new UMImage(mContext, resId);
        } else {
            image = new UMImage(mContext, strPath);

        }
        image.compressStyle = UMImage.CompressStyle.SCALE;//压缩方式为大小压缩
        return image;
    }

    /**
     * 新浪微博分享：链接拼在文本中，附带图片
     *
     * @param snsPlatform
     */
    private void getQSINA(SHARE_MEDIA snsPlatform) {
        // Sina gets no web card: the link goes into the text after a newline, so title "News" with
        // url "u" gives the text "News\nu", sent with the scaled image.
        UMImage image = new UMImage(mContext, umImage);
        image.compressStyle = UMImage.CompressStyle.SCALE;//压缩方式为大小压缩
        new ShareAction(mContext).setPlatform(snsPlatform)
                .withText(mTitle + "\n" + mTargetUrl)
                .withMedia(image)
                .setCallback(umShareListener).share();

    }

    private void getPlatform(SHARE_MEDIA snsPlatform) {
        UMImage image = new UMImage(mContext, umImage);
        image.compressStyle = UMImage.CompressStyle.SCALE;//压缩方式为大小压缩
        // Every non-Sina platform receives a web card that links to mTargetUrl and carries the
        // title, the summary and a scaled thumbnail.
        UMWeb web = new UMWeb(mTargetUrl);
        web.setTitle(mTitle);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(mText);//描述

        new ShareAction(mContext).setPlatform(snsPlatform)
                .withMedia(web)
                .setCallback(umShareListener).share();

    }


    /**
     * 分享后从不同平台返回数据
     */
    public UMShareListener umShareListener = new UMShareListener() {

        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // callBack stays null until setShareSuccessCallBack is called, so this forwarding is
            // skipped when no callback is attached.
            if (callBack != null) {
                callBack.onShareStart();
            }
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Success is forwarded before the toast, and only when a callback is set.
            if (callBack != null) {
                callBack.onShareResult();
            }
            Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The message depends only on the platform and ignores t. Only WEIXIN, SINA and QQ get
            // an install hint, so a failure on WEIXIN_CIRCLE, WEIXIN_FAVORITE or QZONE shows the
            // generic retry text.
            switch (platform) {
                case WEIXIN: //微信
                    Toast.makeText(mContext, "请先安装微信", Toast.LENGTH_SHORT).show();
                    break;
                case SINA: //新浪微博
                    Toast.makeText(mContext, "请先安装新浪微博", Toast.LENGTH_SHORT).show();
                    break;
                case QQ: //qq
                    Toast.makeText(mContext, "请先安装QQ", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(mContext, "分享失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // A cancel shows a toast but is not forwarded to callBack.
            Toast.makeText(mContext, "分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * This can only run after the constructor has opened the board, yet it still applies to shares
     * the user starts from that board afterwards.
     */
    public void setShareSuccessCallBack(shareCallBack backs) {
        this.callBack = backs;
    }

    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // A null platform does nothing; SINA takes the text path, and every other platform
            // takes the web card path.
            if (share_media != null) {
                switch (share_media) {
                    case  SINA:
                        getQSINA(share_media);
                        break;
                    default:
                        getPlatform(share_media);
                }

            }

        }
    };


    private ShareBoardConfig getShareConfig() {
        ShareBoardConfig config = new ShareBoardConfig();
        // Hides both the board title and its cancel button.
        config.setTitleVisibility(false);
        config.setCancelButtonVisibility(false);

        return config;
    }

    private void showShare() {

        // Lists six platforms; a tap goes to shareBoardlistener, which chooses the share format.
        new ShareAction(mContext).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setShareboardclickCallback(shareBoardlistener)
                .open(getShareConfig());
    }

    /**
     * Reports only start and success; errors and cancels reach only the toasts.
     */
    public interface shareCallBack {
        void onShareResult();

        void onShareStart();
    }

}
