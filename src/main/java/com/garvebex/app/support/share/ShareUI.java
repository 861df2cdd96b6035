/*
 * Shows UMeng share boards and turns a ShareBean or a red-packet result into share content.
 * setShare opens a board of six platforms plus a copy-link button. SINA gets text and image at
 * once. For the other platforms, the image is downloaded on a worker thread and centred on a white
 * canvas in bitmapBg. It is then passed back through handler, where getPlatform builds a web card
 * or a WeChat mini-program card. setPackageResult opens a two-platform WeChat board that shares a
 * card built from packageResult. Every share reports to umShareListener, which frees bitmapBg,
 * posts a ResultEvent and unregisters this object from EventBus.
 */
package com.garvebex.app.support.share;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.garvebex.app.R;
import com.garvebex.app.bean.CreateRedPackageResult;
import com.garvebex.app.bean.ShareResultEvent;
import com.garvebex.app.support.share.bean.ShareBean;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.utils.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShareUI {
    private static final String TAG = "ShareUI";
    private ShareBean share;
    /**
     * Optional; only onShareResult is called from here, when a share starts, and a null value is
     * skipped.
     */
    public SharInterface anInterface;
    private CreateRedPackageResult packageResult;
    /**
     * Written on the download thread in getSmallUMImage and read on the main thread by getPlatform
     * for message 9799. It is recycled by whichever of getResult or the share callbacks runs
     * first; the isRecycled checks stop a second recycle.
     */
    private Bitmap bitmapBg;
    private Activity mContext;

    public void setAnInterface(SharInterface anInterface) {
        this.anInterface = anInterface;
    }

    /**
     * The board opens at once, and its listeners dereference share, so share must not be null.
     */
    public void setShare(ShareBean share) {
        this.share = share;
        showShare();

    }

    public void setPackageResult(CreateRedPackageResult packageResult) {
        this.packageResult = packageResult;
        showWxShare();
    }

    public ShareUI(Activity context) {

        this.mContext = context;
        // Registration lets getResult receive ShareResultEvent and free bitmapBg, until the share
        // ends or its link is copied.
        EventBus.getDefault().register(this);

    }
    @Subscribe
    public void getResult(ShareResultEvent event) {
        // Only events with code 2048 free the bitmap; all other codes are ignored.
        if (event.getCode() == 2048) {
            if (bitmapBg != null && !bitmapBg.isRecycled()) {
                bitmapBg.recycle();
                bitmapBg = null;
            }
        }
    }
    /**
     * An empty image URL falls back to the bundled share_logo; otherwise UMeng loads the URL
     * itself. SCALE compression applies in both cases.
     */
    private UMImage getUMImage() {

        String image = share.getImage();
        UMImage image1;
        if (TextUtils.isEmpty(image)){
            image1 = new UMImage(mContext, R.drawable.share_logo);
        }else {
            image1= new UMImage(mContext, image);
        }
        image1.compressStyle = UMImage.CompressStyle.SCALE;
        return image1;
    }


    private UMImage getWxUMImage() {

        UMImage image1 = new UMImage(mContext, R.drawable.share_logo);
        image1.compressStyle = UMImage.CompressStyle.SCALE;
        return image1;
    }


    /**
     * Returns null for an empty path or for any status other than 200; a malformed URL or a failed
     * connection throws IOException. It blocks on the network, so getUImageByUrl calls it off the
     * main thread.
     */
    public Bitmap getBitmap(String path) throws IOException {
        if (TextUtils.isEmpty(path))
            return null;
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Only the connect phase is limited to 5000 ms; reading uses HttpURLConnection's default
        // read timeout.
        conn.setConnectTimeout(5000);
        conn.setRequestMethod("GET");
        try {
            if (conn.getResponseCode() == 200) {
                InputStream inputStream = conn.getInputStream();
                // decodeStream returns null for data that is not an image, and the caller treats
                // that like a failed download.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                return bitmap;
            }
            return null;
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Pads the bitmap onto a white canvas in bitmapBg, then signals the main thread; it runs on
     * the download thread.
     */
    private void getSmallUMImage(Bitmap bitmap, final SHARE_MEDIA share_media) throws Exception {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // The canvas created below is a square of side max(w, h) when there is no applet URL. With
        // one, it is 5/4 as wide as it is tall, using integer division: for example, w=300 and
        // h=400 give 500x400.
        Log.d(TAG, "getSmallUMImage: ====w==" + w + "======h=====" + h);
        //设置绘制的宽和高

        bitmapBg = Bitmap.createBitmap(TextUtils.isEmpty(share.getApplet_url()) ? Math.max(w, h) : Math.max(w, h) * 5 / 4, Math.max(w, h), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapBg);
        Paint paint = new Paint();//绘图的画笔
        canvas.drawColor(Color.parseColor("#FFFFFF"));//选填
        Log.d(TAG, "getUMImage: =====" + w + "====" + h);

        if (TextUtils.isEmpty(share.getApplet_url())) {
            // Centres the image on its short axis: w=400, h=300 gives a 400x400 canvas with the
            // image at (0, 50).
            canvas.drawBitmap(bitmap, w >= h ? 0 : (h - w) / 2, w >= h ? (w - h) / 2 : 0, paint);
        } else {
            // On the 5/4 canvas, w=300 and h=400 draw at ((500-300)/2, 0) = (100, 0). w=400 and
            // h=300 give a 500x400 canvas with the image at (50, 50).
            if (h >= w) {
                canvas.drawBitmap(bitmap, (h * 5 / 4 - w) / 2, 0, paint);
            } else {
                if (w >= h * 5 / 4) {
                    canvas.drawBitmap(bitmap, (w * 5 / 4 - w) / 2, (w - h) / 2, paint);
                } else {
                    canvas.drawBitmap(bitmap, (w * 5 / 4 - w) / 2, (w - h) / 2, paint);

                }
            }
        }

        bitmap.recycle();

        // what=9799 tells handler that bitmapBg holds the padded thumbnail; obj carries the
        // platform picked on the board.
        Message message = new Message();
        message.what = 9799;
        message.obj = share_media;
        handler.sendMessage(message);

    }

    /**
     * Weibo gets plain text plus an image and no web card, so no download or padding takes place.
     */
    private void getQSINA(SHARE_MEDIA share_media) {
        new ShareAction(mContext)
                .setPlatform(share_media)
                .withText(share.getSina_weibocontent())
                .withMedia(getUMImage())
                .setCallback(umShareListener)
                .share();
    }


    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            Log.d(TAG, "onclick: ====snsPlatform.mKeyword=======" + snsPlatform.mKeyword);
            // A null share_media means a custom button was clicked; of those, only the
            // copy_address key is handled.
            if (share_media != null) {
                switch (share_media) {
                    case SINA:
                        getQSINA(share_media);
                        break;
                    default:
                        getUImageByUrl(share_media);
                        break;
                }

            } else {
                if ("copy_address".equals(snsPlatform.mKeyword)) {
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(
                            Context.CLIPBOARD_SERVICE);
                    cmb.setText(share.getUrl());

                    Utils.showToast("链接已复制！");
                    // Copying the link starts no share, so no listener callback will unregister
                    // this object; it is done here instead.
                    EventBus.getDefault().unregister(ShareUI.this);
                }
            }


        }
    };
    /***
     * Handler 在主线程处理msg传过来的分享平台*/
    Handler handler = new Handler() {
        // Created while ShareUI is constructed, so it runs messages on that thread's looper.
        // Message 9799 uses bitmapBg as the thumbnail. Message 9798, sent when the download or the
        // padding fails, uses getUMImage instead.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 9798:
                    SHARE_MEDIA share_media = (SHARE_MEDIA) msg.obj;
                    getPlatform(share_media, 9798);
                    break;
                case 9799:

                    SHARE_MEDIA share_media1 = (SHARE_MEDIA) msg.obj;
                    getPlatform(share_media1, 9799);
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * Each finished share, whether success, error or cancel, frees bitmapBg and posts a
     * ResultEvent: 7077 on success, 7078 otherwise. It then unregisters this object from EventBus.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

            // This is the only call to anInterface, so it learns the platform before the outcome
            // is known.
            if (anInterface != null) {
                anInterface.onShareResult(share_media);
            }
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.d(TAG, "onResult: =====分享成功======");

            if (bitmapBg != null && !bitmapBg.isRecycled()) {
                bitmapBg.recycle();
                bitmapBg = null;
            }
            EventBus.getDefault().post( new ResultEvent<>(7077));
            EventBus.getDefault().unregister(ShareUI.this);
            Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();


        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (bitmapBg != null && !bitmapBg.isRecycled()) {
                bitmapBg.recycle();
                bitmapBg = null;
            }
            Log.d(TAG, "onError: ======分享=======");

            EventBus.getDefault().post(new ResultEvent<>(7078));
            EventBus.getDefault().unregister(ShareUI.this);
            // Whatever the throwable, an error on Weibo, QQ or WeChat is reported as the app not
            // being installed; other platforms get a generic failure toast.
            switch (share_media) {
                case SINA:
                    Toast.makeText(mContext, "请先安装新浪微博", Toast.LENGTH_SHORT).show();
                    break;
                case QQ:
                    Toast.makeText(mContext, "请先安装QQ", Toast.LENGTH_SHORT).show();
                    break;
                case WEIXIN:
                    Toast.makeText(mContext, "请先安装微信", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(mContext, "分享失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    break;
            }


        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (bitmapBg != null && !bitmapBg.isRecycled()) {
                bitmapBg.recycle();
                bitmapBg = null;
            }
            EventBus.getDefault().post(new ResultEvent<>(7078));
            EventBus.getDefault().unregister(ShareUI.this);
            Log.d(TAG, "onCancel: ======分享=====");
            Toast.makeText(mContext, "分享取消了", Toast.LENGTH_SHORT).show();
        }

    };

    /**
     * type picks the thumbnail: 9799 uses bitmapBg, 9798 uses getUMImage, and any other value
     * leaves the card without one.
     */
    private void getPlatform(SHARE_MEDIA share_media, int type) {
        UMWeb web;
        // WeChat with an applet URL gets a mini-program card whose path is the applet URL; every
        // other case gets a web card for share.getUrl().
        if (share_media == SHARE_MEDIA.WEIXIN && !TextUtils.isEmpty(share.getApplet_url())) {
            UMMin web1 = new UMMin(share.getUrl());

            Log.d(TAG, "getPlatform: ======" + share.getApplet_url());
            if (type == 9799) {
                web1.setThumb(new UMImage(mContext, bitmapBg));//缩略图
                Log.d(TAG, "getPlatform: =====111");
            } else if (type == 9798) {
                Log.d(TAG, "getPlatform: =====222");
                web1.setThumb(getUMImage());
            }

            web1.setTitle(share.getQq_share_title());//标题
            web1.setDescription(share.getQq_share_content());//描述
            //小程序页面路径
            web1.setPath(share.getApplet_url());
            //小程序原始id,在微信平台查询
            web1.setUserName("YOUR_MINI_PROGRAM_ID");
            new ShareAction(mContext).withMedia(web1)
                    .setPlatform(share_media)
                    .setCallback(umShareListener)
                    .share();
            return;

        } else {
            web = new UMWeb(share.getUrl());
            Log.d(TAG, "getPlatform: =====" + share.getUrl());
            switch (share_media) {
                case WEIXIN_CIRCLE:
                    // For WEIXIN_CIRCLE, a non-empty price_str is put in front of the title with
                    // "!": price_str "99" and title "Shoes" give "99!Shoes".
                    if (share.getPrice_str() != null && !share.getPrice_str().equals("")) {
                        web.setTitle(share.getPrice_str() + "!" + share.getQq_share_title());//标题
                    } else {
                        web.setTitle(share.getQq_share_title());//标题
                    }
                    break;
                default:
                    web.setTitle(share.getQq_share_title());//标题
                    break;

            }
            if (type == 9799) {
                web.setThumb(new UMImage(mContext, bitmapBg));//缩略图
            } else if (type == 9798) {
                web.setThumb(getUMImage());//缩略图
            }
            web.setDescription(share.getQq_share_content());//描述
            new ShareAction(mContext)
                    .setPlatform(share_media)
                    .withMedia(web)
                    .setCallback(umShareListener)
                    .share();
        }


    }

    private ShareBoardConfig getShareConfig() {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleVisibility(false);
        config.setCancelButtonVisibility(false);

        return config;
    }

    /**
     * The custom button's key, copy_address, is what shareBoardlistener matches to copy the link.
     */
    public void showShare() {
        new ShareAction(mContext)
                .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)//传入平台
                .addButton("复制链接", "copy_address", "sns_icon_21", "sns_icon_21")
                .setShareboardclickCallback(shareBoardlistener)
                .open(getShareConfig());
    }

    public void showWxShare() {

        new ShareAction(mContext)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台

                .setShareboardclickCallback(shareWxBoardlistener)
                .open(getShareConfig());

    }

    private ShareBoardlistener shareWxBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // The clicked platform is used only as the share target. The title and link come from
            // packageResult, and the thumbnail is always share_logo.
            UMWeb web = new UMWeb(packageResult.getData().getLandurl());
            web.setTitle("你有一个红包待领取！第"+ packageResult.getData().getMaxnumber() + "个领取的最大");//标题
            web.setThumb(getWxUMImage());//缩略图

            web.setDescription("没得比一键海淘，代你淘遍世界好物");//描述
            new ShareAction(mContext)
                    .setPlatform(share_media)
                    .withMedia(web)
                    .setCallback(umShareListener)
                    .share();

        }
    };

    /**
     * Downloads on a new thread because getBitmap blocks on the network. A null or failed
     * download, or an exception while padding, posts 9798, so the share still goes out with the
     * URL thumbnail.
     */
    private void getUImageByUrl(final SHARE_MEDIA share_media) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = getBitmap(share.getImage());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    try {
                        getSmallUMImage(bitmap, share_media);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Message message = new Message();
                        message.what = 9798;
                        message.obj = share_media;
                        handler.sendMessage(message);
                    }
                } else {
                    Message message = new Message();
                    message.what = 9798;
                    message.obj = share_media;
                    handler.sendMessage(message);
                }

            }
        }).start();
    }


}
