/*
 * Lets a logged-in user join an activity by entering a description and picking images, then
 * submitting both. Sending validates the text and the selection, then fetches upload tokens and
 * uploads each image through UploadManager; per-image progress reaches a dialog through `handler`.
 * Once every upload has completed, the text and image URLs are posted with the activity id. On
 * success the activity posts a ResultEvent and shows a dialog whose buttons fetch share content
 * and share it; dismissing that dialog finishes the activity. Mini-program sharing downloads the
 * image on a worker thread, draws a padded thumbnail and signals `mhandler` with 9799 (thumbnail
 * ready) or 9798 (fall back to the plain image).
 */
package com.garvebex.app.ui.submit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.detail.ShareContentBean;
import com.garvebex.app.service.bean.show.UploadToken;
import com.garvebex.app.service.dao.ShareContentDao;
import com.garvebex.app.service.dao.detail.MsgDetailDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.component.lbs.OauthUtil;
import com.garvebex.app.support.utils.AppLogger;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.content.ContentUtils;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.adapter.AddPicAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import info.hoang8f.widget.FButton;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 发布活动相关内容
 */
public class EditForVotActivity extends BasePullToRefreshActivity {
    @InjectView(R.id.activities_name)
    TextView activitiesName;
    @InjectView(R.id.select_recycler)
    RecyclerView recyclerView;
    /**
     * Used only for the upload-token request; the content itself is posted through MsgDetailDao.
     */
    private AsyncHttpClient aClient = new AsyncHttpClient();
    @InjectView(R.id.description)
    EditText description;
    /**
     * Stays null until onActivityResult delivers picker results, which is why the send handler
     * checks it with RxDataTool.isEmpty before uploading.
     */
    private List<LocalMedia> selectList;
    private AddPicAdapter adapter;
    /**
     * Activity id taken from the launching intent; it is sent with the submitted content and used
     * again to look up share content.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getOauthUtil builds its OauthUtil from this field, so it must be set before any share
        // happens.
        context = this;
        initView();
    }

    /**
     * Any exception during setup is swallowed, so a failure here leaves the screen only partly
     * initialised, with no error shown.
     */
    private void initView() {
        try {
            setActionBar("参与活动");
            setNavigation();
            id = getIntent().getStringExtra("id");
            String title = getIntent().getStringExtra("title");
            // A missing "title" extra is concatenated as the text "null" between the two # marks.
            activitiesName.setText("#"+title+"#");
            uploadManager = new UploadManager();
            // The adapter starts with an empty list; onActivityResult replaces its data once
            // images have been chosen.
            adapter = new AddPicAdapter(xContext, 10, new ArrayList<LocalMedia>());
            recyclerView.setLayoutManager(new GridLayoutManager(xContext, 4));
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Assigned in setNavigation during onCreate, so it is set before onResume changes its label.
     */
    private FButton sendbtn;

    @Override
    protected int getLayoutResource() {
        return R.layout.edit_for_vote_activities;
    }

    private void setNavigation() {
        View cs = getLayoutInflater().inflate(R.layout.toolbar_comment, null);
        getSupportActionBar().setCustomView(cs, new ActionBar.LayoutParams(
                Gravity.RIGHT));
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        sendbtn = (FButton) cs.findViewById(R.id.send_comment);
        // The checks below run in order: login, non-empty text, minimum length, then at least one
        // picked image; only when all pass does the upload begin.
        cs.findViewById(R.id.send_comment).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (LoginUtil.isAccountLogin(EditForVotActivity.this)) {
                    String text = RxDataTool.getEdtext(description);
                    if (!TextUtils.isEmpty(text)) {
                        // getLength counts each CJK character as 1 and any other character as 0.5,
                        // rounded up. For example, 8 Latin letters give 4 and are rejected, while
                        // 9 give 4.5, which rounds to 5 and passes.
                        if (getLength(text) < 5) {
                            showErr("文字内容不能少于10个字符");
                            return;
                        }
                        if (RxDataTool.isEmpty(selectList)) {
                            showErr("请选择图片内容");
                        } else
                            uploadImage(text);
                    } else
                        showErr("请添加文字描述");
                }
            }
        });
    }

    /**
     * Rebuilds the whole multi-line progress text on every update. The dismiss flag stops late
     * progress messages after the dialog is closed, since showProgress would otherwise show the
     * dialog again.
     */
    private void refreshProgress(int index, int pro) {
        if (dismiss) {
            return;
        }
        // index arrives as msg.arg1 and pro as msg.what, as packed by the upload progress handler.
        progressStr[index] = "第" + (index + 1) + "张图片已上传" + pro + "%";
        String s = "";
        for (int i = 0; i < progressStr.length; i++) {
            if (i < progressStr.length - 1) {
                s = s + progressStr[i] + "\n";
            } else {
                s = s + progressStr[i];
            }
        }
        showProgress(s);
    }

    /**
     * Called from uploadImage only after every image upload has completed, with the URLs in the
     * order the uploads finished.
     */
    private void subContent(String content, List<String> urls) {
        showLoading("正在上传内容");
        try {
            MsgDetailDao.joinActivitiesForVote(content, id, urls, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      String responseString, Throwable throwable) {
                    AppLogger.e("==" + responseString + "==");
                    dismissProgress();
                    showErr(responseString);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      String responseString) {
                    dismissProgress();
                    dissmissDialog();
                    Date curDate = new Date();
                    SimpleDateFormat fmt = new SimpleDateFormat(
                            "yyyy-MM-dd\u00a0HH:mm:ss");
                    String fmtStr = fmt.format(curDate);
                    AppLogger.e("===反馈时间===" + fmtStr);
                    try {
                        FastBean fb = JSON.parseObject(responseString, FastBean.class);
                        // A status of 1 means the join succeeded. ResultEvent(10) goes out on the
                        // default EventBus before the success dialog is shown.
                        if (fb.getStatus() == 1) {
                            EventBus.getDefault().post(
                                    new ResultEvent<>(10));
                            showDialog();
                        } else {
                            showErr(fb.getInfo());
                        }
                    } catch (Exception e) {
                        showErr("服务器出问题了，真的");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Dialog successDialog;

    /**
     * The dialog and its button listeners are built once and reused. The dismiss listener is set
     * again on each call, and dismissing the dialog finishes the activity. Width is 80% of the
     * display width, e.g. 1080 px gives 864 px.
     */
    private void showDialog() {
        if (successDialog == null) {
            successDialog = new Dialog(EditForVotActivity.this,
                    R.style.comment_dialog);
            View view = getLayoutInflater().inflate(
                    R.layout.join_success_dialog, null);
            successDialog.setContentView(view);
            view.findViewById(R.id.share_wx_friends).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getShareContent(weixin_frd);
                        }
                    });
            view.findViewById(R.id.share_sina).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getShareContent(weibo);
                        }
                    });
            view.findViewById(R.id.share_circle).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getShareContent(weixin);
                        }
                    });
            view.findViewById(R.id.share_qq).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getShareContent(qq_frd);
                        }
                    });
            view.findViewById(R.id.close).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // cancel triggers the dismiss listener set below, so closing the
                            // dialog also finishes the activity.
                            successDialog.cancel();
                        }
                    });
        }

        successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        successDialog.show();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Window dialogWindow = successDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (defaultDisplay.getWidth() * 0.8); // 宽度
        successDialog.getWindow().setAttributes(lp);
        successDialog.getWindow().setGravity(Gravity.CENTER);
    }


    /**
     * Fetches the share text for this activity id; on status 1 it stores it in `bean` before
     * calling share, which reads it. onFailed is empty, so a failed request leaves the user with
     * no feedback.
     */
    private void getShareContent(final int type) {
        ShareContentDao.getShareContent(id, "4",
                new RestHttpUtils.RestHttpHandler<FastBean>() {
                    @Override
                    public void onSuccess(FastBean fb) {
                        if (fb.getStatus() == 1) {
                            bean = JSON.parseObject(fb.getData(), ShareContentBean.class);
                            share(type);
                        } else {
                            XApplication.ShowToast(xContext, fb.getInfo());
                        }
                    }

                    @Override
                    public void onFailed() {
                    }

                    @Override
                    public void onStart() {
                    }
                });
    }

    private Context context;
    private OauthUtil oauthUtil;

    /**
     * Created lazily on first use from the context field assigned in onCreate.
     */
    public OauthUtil getOauthUtil() {
        if (oauthUtil == null)
            oauthUtil = new OauthUtil(context);
        return oauthUtil;
    }

    /**
     * When uni_url is present it becomes the shared link, and every occurrence of url in the Sina
     * and QQ texts is replaced with it. This mutates `bean`, so a later share reuses the already
     * rewritten text.
     */
    private void share(int type) {
        String temp_url;
        if (!TextUtils.isEmpty(bean.getUni_url())) {
            temp_url = bean.getUni_url();
            bean.setSina_weibocontent(bean.getSina_weibocontent().replace(
                    bean.getUrl(), bean.getUni_url()));
            bean.setQq_weibocontent(bean.getQq_weibocontent().replace(
                    bean.getUrl(), bean.getUni_url()));
        } else {
            temp_url = bean.getUrl();
        }

        // Button mapping: share_sina to weibo, share_wx_friends to weixin_frd, share_circle to
        // weixin, and share_qq to qq_frd; any other value shares nothing.
        switch (type) {
            case weibo:
                getOauthUtil().ShareToSina(bean.getSina_weibocontent(),
                        bean.getImage());
                break;
            case weixin_frd:
                // With an applet URL, weixin_frd goes through the asynchronous thumbnail path,
                // which ends in getPlatform; otherwise it shares a plain link at once.
                if (!TextUtils.isEmpty(bean.getApplet_url())) {
                    getUImageByUrl();
                } else
                    getOauthUtil().ShareToWeixin(bean.getQq_share_title(),
                            ContentUtils.getTextFromHtml(bean.getQq_share_content()),
                            bean.getImage(), temp_url);
                break;
            case weixin:
                getOauthUtil().ShareToWeixinFrd(bean.getQq_share_title(),
                        ContentUtils.getTextFromHtml(bean.getQq_share_content()),
                        bean.getImage(), temp_url);
                break;
            case qq_frd:
                getOauthUtil().ShareToQQ(bean.getQq_share_title(),
                        ContentUtils.getTextFromHtml(bean.getQq_share_content()),
                        bean.getImage(), temp_url);
                break;
            default:
                break;
        }

    }

    private ShareContentBean bean;
    /**
     * Codes passed from the success dialog's buttons into getShareContent and matched in share's
     * switch.
     */
    private final int weixin = 1;
    private final int weibo = 2;
    private final int weixin_frd = 5;
    private final int qq_frd = 6;

    /**
     * Falls back to the bundled share_logo drawable when the share content has no image URL.
     */
    private UMImage getUMImage() {
        String imgString = bean.getImage();
        UMImage image;
        if (TextUtils.isEmpty(imgString)) {
            image = new UMImage(mContext, R.drawable.share_logo);
        } else {
            image = new UMImage(mContext, imgString);
        }
        image.compressStyle = UMImage.CompressStyle.SCALE;
        return image;
    }

    /**
     * Shares only when an applet URL exists. what 9799 uses the composed bitmapBg as the
     * thumbnail, while 9798 uses the remote or bundled image from getUMImage. Every share callback
     * except onStart recycles bitmapBg, so the composed bitmap lives only for one share.
     */
    private void getPlatform(int what) {

        if (!TextUtils.isEmpty(bean.getApplet_url())) {
            UMMin min = new UMMin(bean.getUrl());
            if (what == 9799)
                min.setThumb(new UMImage(mContext, bitmapBg));
            else if (what == 9798)
                min.setThumb(getUMImage());
            min.setTitle(bean.getQq_share_title());
            min.setDescription(bean.getQq_share_content());
            min.setPath(bean.getApplet_url());
            min.setUserName("YOUR_MINI_PROGRAM_ID");
            new ShareAction(mActivity)
                    .withMedia(min)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            recycleBitmap();
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            recycleBitmap();
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            recycleBitmap();
                        }
                    }).share();
        }

    }

    /**
     * Guards against a null or already recycled bitmap, then clears the field so later calls do
     * nothing.
     */
    private void recycleBitmap() {
        try {
            if (bitmapBg != null && !bitmapBg.isRecycled()) {
                bitmapBg.recycle();
                bitmapBg = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the download on a new thread because getBitmap uses blocking HttpURLConnection, which
     * Android does not allow on the main thread. The result returns through mhandler: 9799 comes
     * from getSmallUMImage on success, and 9798 is sent here when the download fails, returns
     * null, or composing throws.
     */
    private void getUImageByUrl() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = getBitmap(bean.getImage());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    try {
                        getSmallUMImage(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Message msg = new Message();
                        msg.what = 9798;
                        mhandler.sendMessage(msg);
                    }
                } else {
                    Message msg = new Message();
                    msg.what = 9798;
                    mhandler.sendMessage(msg);
                }
            }

        }).start();
    }

    /**
     * Written on the worker thread in getSmallUMImage and read and recycled on the main thread
     * after the 9799 message.
     */
    private Bitmap bitmapBg;

    /**
     * With an applet URL the canvas is 5:4, width max(w,h)*5/4 by height max(w,h); otherwise it is
     * a square of side max(w,h). In both cases the source is drawn centred on a white background.
     * Example: a 300x400 source with an applet URL gives a 500x400 canvas drawn at x = 100, y = 0.
     */
    private void getSmallUMImage(Bitmap src) throws Exception {
        int width = src.getWidth();
        int height = src.getHeight();
        if (!TextUtils.isEmpty(bean.getApplet_url()))
            bitmapBg = Bitmap.createBitmap(Math.max(width, height) * 5 / 4, Math.max(width, height), Bitmap.Config.ARGB_8888);
        else
            bitmapBg = Bitmap.createBitmap(Math.max(width, height), Math.max(width, height), Bitmap.Config.ARGB_8888);

        Canvas cv = new Canvas(bitmapBg);
        // 创建一个画笔
        Paint paint = new Paint();
        cv.drawColor(Color.parseColor("#FFFFFF"));

        // 将原始图片画到新的图片上
        if (!TextUtils.isEmpty(bean.getApplet_url())) {
            // Portrait or square source: the canvas width is height*5/4, so x centres the image
            // horizontally and y is 0 because the heights match.
            if (height >= width) {
                cv.drawBitmap(src, (height * 5 / 4 - width) / 2, 0, paint);
            } else if (width >= height * 5 / 4) {
                // Landscape source, centred on both axes: 400x300 is drawn at x = (500 - 400) / 2
                // = 50, y = (400 - 300) / 2 = 50.
                cv.drawBitmap(src, (width * 5 / 4 - width) / 2, (width - height) / 2, paint);
            } else {
                // Source wider than tall but narrower than height*5/4. The canvas is width*5/4 by
                // width, so 440x400 becomes 550x440 drawn at x = 55, y = 20.
                cv.drawBitmap(src, (width * 5 / 4 - width) / 2, (width - height) / 2, paint);
            }
        } else
            cv.drawBitmap(src, width >= height ? 0 : (height - width) / 2, width >= height ? (width - height) / 2 : 0, paint);

        // The source is recycled once drawn, since only bitmapBg is needed from here on. The
        // message is sent from the worker thread and handled by mhandler on the main thread.
        src.recycle();
        Message msg = new Message();
        msg.what = 9799;
        mhandler.sendMessage(msg);
    }

    /**
     * Returns null for an empty path or any response code other than 200. The connect timeout is
     * 5000 ms, and an IOException propagates to getUImageByUrl, which then falls back to 9798.
     */
    public Bitmap getBitmap(String path) throws IOException {
        if (TextUtils.isEmpty(path))
            return null;
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5000);
        conn.setRequestMethod("GET");
        if (conn.getResponseCode() == 200) {
            InputStream inputStream = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            return bitmap;
        } else {
            return null;
        }
    }

    /**
     * Receives upload progress from the upload callbacks, with the image index in arg1 and the
     * whole percent in what, and applies it to the dialog.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            refreshProgress(msg.arg1, msg.what);
        }

        ;
    };

    /**
     * Switches the mini-program share back onto the thread that created this handler, which is the
     * one that constructed the activity. Any code other than 9799 or 9798 is ignored.
     */
    Handler mhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 9799:
                    getPlatform(9799);
                    break;
                case 9798:
                    getPlatform(9798);
                    break;
                default:
                    break;
            }
        }

        ;
    };
    private UploadManager uploadManager;
    /**
     * Counts successful uploads for the current batch; reaching selectList.size() triggers
     * subContent.
     */
    private int uploadNum;
    private String[] progressStr;
    /**
     * Polled by each upload's cancellation signal; set by the progress dialog's cancel button and
     * reset at the start of each batch.
     */
    private boolean iscancel;
    /**
     * Set by dismissProgress so refreshProgress stops updating; reset at the start of each batch.
     */
    private boolean dismiss;

    /**
     * Requests one token per image, passing the count. The response holds comma-separated tokens
     * and keys, and the i-th token and key pair with the i-th selected image. Each compressed file
     * is uploaded under its key, and domain plus key is collected as its URL.
     */
    private void uploadImage(final String content) {
        showLoading("正在上传图片……");
        RequestParams params = new RequestParams();
        params.put("ext", "png");
        params.put("userkey", LoginUtil.getUid());
        params.put("type", "1");
        params.put("count", selectList.size());
        iscancel = false;
        dismiss = false;
        // One progress line per image, each starting at 0% and updated by index from `handler`.
        progressStr = new String[selectList.size()];
        for (int i = 0; i < selectList.size(); i++) {
            progressStr[i] = "第" + (i + 1) + "张图片已上传" + 0 + "%";
        }
        aClient.get(this, "https://upload.example/Customer-uploadtoken", params,
                new TextHttpResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        showErr("网络连接失败");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String responseString) {
                        FastBean fb;
                        try {
                            fb = JSON.parseObject(responseString,
                                    FastBean.class);
                        } catch (Exception e) {
                            fb = null;
                        }
                        if (fb == null) {
                            showErr("服务器出问题了，真的");
                            return;
                        }
                        if (fb.getStatus() == 1) {
                            UploadToken token = JSON.parseObject(fb.getData(),
                                    UploadToken.class);
                            String[] tokens = token.getToken().split(",");
                            String[] keys = token.getKey().split(",");
                            final List<String> urlList = new ArrayList<>();
                            // Reset before starting the uploads because completions increment it
                            // asynchronously.
                            uploadNum = 0;
                            for (int i = 0; i < selectList.size(); i++) {
                                final int index = i;
                                LocalMedia localMedia = selectList
                                        .get(i);
                                uploadManager.put(localMedia.getCompressPath(),
                                        keys[i] /* key */, tokens[i], new UpCompletionHandler() {
                                            @Override
                                            public void complete(String key,
                                                                 ResponseInfo info, JSONObject res) {
                                                // A failed completion closes the progress dialog and
                                                // shows the error. Because that sets dismiss,
                                                // progress from uploads still running no longer
                                                // updates the dialog.
                                                if (info != null && info.statusCode == 200) {
                                                    urlList.add(token
                                                            .getDomain() + keys[index]);
                                                    uploadNum++;
                                                    AppLogger.e("=======第"
                                                            + uploadNum + "张上传完成");
                                                    // URLs are added in completion order, so the list
                                                    // can differ from the selection order when uploads
                                                    // finish out of sequence.
                                                    if (uploadNum == selectList
                                                            .size()) {
                                                        subContent(content, urlList);
                                                        uploadNum = 0;
                                                    }
                                                } else {
                                                    dismissProgress();
                                                    showErr("上传失败" + info.error);
                                                }
                                            }
                                        }, new UploadOptions(null, null, false,
                                        new UpProgressHandler() {
                                            public void progress(String key,
                                                                 double percent) {
                                                // percent runs from 0 to 1 and is scaled to 0–100,
                                                // then truncated to an int for msg.what; for
                                                // example, 0.456 is sent as 45.
                                                double pr = percent * 100;
                                                AppLogger.e("===============" + pr);
                                                Message msg = new Message();
                                                msg.arg1 = index;
                                                msg.what = (int) pr;
                                                handler.sendMessage(msg);
                                            }
                                        }, new UpCancellationSignal() {
                                    public boolean isCancelled() {
                                        return iscancel;
                                    }
                                }));
                            }
                        } else {
                            showErr(fb.getInfo());
                        }
                    }
                });
    }

    private MaterialDialog lastDialog;

    /**
     * The dialog is built once, cannot be dismissed by back or an outside touch, and its positive
     * button only raises iscancel. Each call replaces the text and shows the dialog if it is
     * hidden.
     */
    public void showProgress(final String msg) {
        if (lastDialog == null)
            lastDialog = new MaterialDialog.Builder(this)
                    .backgroundColor(Color.WHITE).customView(R.layout.dialog_progressbar, true)
                    .cancelable(false)
                    .positiveColorRes(R.color.text_gery_color).positiveText("取消上传")
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            iscancel = true;
                        }
                    })
                    .build();
        ((TextView) lastDialog.getCustomView().findViewById(R.id.tv_dialog_progress)).setText(msg);
        if (!lastDialog.isShowing())
            lastDialog.show();
    }

    /**
     * dismiss is set first so queued progress messages cannot reopen the dialog. The cancel call
     * is wrapped because lastDialog is null if progress was never shown.
     */
    public void dismissProgress() {
        dismiss = true;
        try {
            lastDialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the label reflects a login completed elsewhere.
        if (LoginUtil.isAccountLogin()) {
            sendbtn.setText("发布");
        } else
            sendbtn.setText("登录");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with request code 2770 are used; each result replaces the whole
        // previous selection.
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == 2770) {
            selectList = PictureSelector.obtainMultipleResult(data);
            adapter.setData(selectList);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes the picture selector's cache directory when the activity is destroyed.
        PictureFileUtils.deleteCacheDirFile(mContext);
        if (!RxDataTool.isEmpty(selectList)) {
            selectList.clear();
        }
    }

    /**
     * Each UTF-16 unit in U+4E00–U+9FA5 adds 1 and any other unit adds 0.5; the sum is rounded up.
     * For example, two CJK characters plus "ab" give 2 + 1 = 3.
     */
    private double getLength(String str) {
        double valueLength = 0;
        for (int i = 0; i < str.length(); i++) {
            String temp = str.substring(i, i + 1);
            if (temp.matches("[\u4e00-\u9fa5]")) {
                valueLength += 1;
            } else {
                valueLength += 0.5;
            }
        }
        return Math.ceil(valueLength);
    }
}
