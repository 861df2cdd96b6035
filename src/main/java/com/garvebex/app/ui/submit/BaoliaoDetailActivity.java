/*
 * Lets a user post a product or promotion tip for a link that arrives, with its prefilled data, as
 * JSON intent extras. The user can replace the picture by picking one from the gallery. The app
 * asks the server for upload tokens, sends the file to Qiniu storage and stores the returned URL
 * in the tip. The user also picks a category from a two-level dialog. Type 1 asks for a price and
 * shows its RMB equivalent; other types ask for an activity period and a promotion. Submit checks
 * the fields, calls BaoliaoDao on a worker thread and handles the result on the main thread
 * through `handler`.
 */
package com.garvebex.app.ui.submit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.garvebex.app.R;
import com.garvebex.app.bean.SiteInfo;
import com.garvebex.app.service.bean.baoliao.BaoliaoInfo;
import com.garvebex.app.service.bean.baoliao.GoodsFirst;
import com.garvebex.app.service.bean.baoliao.GoodsType;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.show.UploadToken;
import com.garvebex.app.service.dao.BaoliaoDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.AppLogger;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.anim.AnimateFirstDisplayListener;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.commonactivity.CommonFragmentActivity;
import com.garvebex.app.ui.user.UserNewsFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import info.hoang8f.widget.FButton;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.apache.http.message.BasicNameValuePair;
import org.feezu.liuli.timeselector.TimeSelector;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 商品爆料
 *
 */
public class BaoliaoDetailActivity extends BasePullToRefreshActivity implements View.OnClickListener {
    private static final String TAG = "BaoliaoDetailActivity";
    /**
     * Parsed from the "info" extra in initData. Its linkimge is swapped for the uploaded picture
     * URL, and submit refuses to run while linkimge is empty.
     */
    private BaoliaoInfo info;
    protected EditText title;
    protected EditText reason;
    private UploadManager uploadManager;
    protected TextView typeTv;
    /**
     * Id of the chosen leaf category. It is set only when a dialog entry with a non-empty id is
     * tapped, and stays null until then, which blocks submit.
     */
    private String category;

    protected LinearLayout typeArea;
    /**
     * Read from the intent with `session`, and passed unchanged to the dao on submit.
     */
    private String token;
    private String session;

    private Dialog typeDialog;
    private ListView listView;
    /**
     * Created on the first showDialog call, so it stays null until the dialog has been opened
     * once; getTypeInfo checks for that.
     */
    private Adapter adapter;
    protected EditText price;
    protected Button cancel;
    protected Button submit;
    /**
     * Media returned by the picker. uploadImage uploads each entry by its compressed path, and
     * onDestroy clears the list.
     */
    private List<LocalMedia> selectList;
    private SiteInfo siteInfo;
    protected ViewSwitcher viewSwitcher;
    private AsyncHttpClient aClient = new AsyncHttpClient();
    /**
     * Set to true by dismissProgress and reset to false before each upload batch. Once it is true,
     * progress messages still queued in mhandler no longer reopen the progress dialog.
     */
    private boolean dismiss;
    /**
     * Polled by the Qiniu cancellation signal. The dialog's "取消上传" button sets it, and uploadImage
     * clears it before each batch.
     */
    private boolean iscancel;
    protected TextView urlTv;
    protected ImageView image;
    /**
     * Built on the first showProgress call and reused after that, so only one progress dialog ever
     * exists.
     */
    private MaterialDialog lastDialog;
    protected View priceArea;
    private TextView coinSign;
    private TextView priceRmb;
    protected View activityArea;
    protected EditText promotionEdt;
    protected TextView startTimeTv;
    protected TextView endTimeTv;
    /**
     * Three single-choice promotion options. Indexes 0, 1 and 2 map to promotionType 1, 2 and 4.
     */
    protected TextView[] promotions = new TextView[3];
    private Drawable drawablechecked;
    private Drawable drawablenormal;
    // 加载图片异步框架
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    protected DisplayImageOptions options; // 配制options选项
    /**
     * Top-level category list for the dialog. It is filled first from a bundled string resource,
     * then replaced in place by the server's list if that fetch succeeds.
     */
    private List<GoodsType> list1 = new ArrayList<GoodsType>();
    /**
     * Picker results with each "-" turned into "/". These strings are sent to the dao as they are.
     */
    private String startTime;
    private String endTime;
    /**
     * 1 means a single-item tip. initView overwrites this from the "type" extra, and any value
     * other than 1 shows the activity fields.
     */
    private int baoliaoType = 1;
    /**
     * Starts at 1 to match the first promotion option, which initView draws as checked.
     */
    private int promotionType = 1;
    private final String dateFormat = "yyyy-MM-dd HH:mm";//设置时间格式
    /**
     * Created on first use by getDao.
     */
    private BaoliaoDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView has to run before initData. initData writes into views that initView looks up,
        // and initView sets baoliaoType.
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 清空缓存
        PictureFileUtils.deleteCacheDirFile(mContext);
        // 释放资源
        if (!RxDataTool.isEmpty(selectList)) {
            selectList.clear();
        }
    }

    @Override
    public void onClick(View v) {
        // Submit checks run in this order: image, title, reason, price for type 1, category, then
        // times, promotion type and promotion text for type 2. The first failure shows its message
        // and stops the rest.
        if (v.getId() == R.id.type_area) {
            showDialog();
        } else if (v.getId() == R.id.cancel) {
            finish();
        } else if (v.getId() == R.id.change_pic) {
            // At most one image. The request code must match the one onActivityResult checks.
            selectImg(1, 0x0b13);
        } else if (v.getId() == R.id.submit) {
            // Passes with either the prefilled image or one uploaded earlier, because both end up
            // in linkimge.
            if (TextUtils.isEmpty(info.getLinkimge())) {
                showErr("请添加图片！");
                return;
            }
            if (TextUtils.isEmpty(title.getText())) {
                showErr("请填写标题！");
                return;
            }
            if (TextUtils.isEmpty(reason.getText())) {
                showErr("请填写推荐理由！");
                return;
            }
            // Price is required only for single-item posts (type 1), and only read for them. Blank,
            // "0" and "0.00" all count as missing.
            if (baoliaoType == 1 && (TextUtils.isEmpty(price.getText()) || 0 == Double.parseDouble(price.getText()
                    .toString()))) {
                showErr("请填写商品价格！");
                return;
            }
            if (TextUtils.isEmpty(category)) {
                showErr("请选择商品类型！");
                return;
            }
            // Both the start and the end time are needed for an activity tip.
            if (baoliaoType == 2 && (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime))) {
                showErr("请选择活动的开始结束时间");
                return;
            }
            if (baoliaoType == 2 && promotionType == 0) {
                showErr("请选择促销类型");
                return;
            }
            // Trimmed, so text made only of spaces counts as empty.
            if (baoliaoType == 2 && TextUtils.isEmpty(promotionEdt.getText().toString().trim())) {
                showErr("请填写促销力度");
                return;
            }

            submit();
        }
    }

    /**
     * Opens the image-only gallery with a camera button and compression on. The picked media comes
     * back in onActivityResult under requestCode.
     */
    private void selectImg(int chooseNum, int requestCode) {
        // 进入相册
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(chooseNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)//图片压缩大小，0.5是一半
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .compress(true)// 是否压缩 true or false
                .selectionMode(1)// 单选
                .forResult(requestCode);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with data and this screen's request code replaces selectList and
        // starts the upload right away.
        if (data != null && Activity.RESULT_OK == resultCode && requestCode == 0x0b13) {
            selectList = PictureSelector.obtainMultipleResult(data);
            uploadImage();
        }
    }

    /**
     * Created on the main thread, so its messages are handled there. Upload callbacks post arg1 as
     * the image index and what as the whole percent.
     */
    Handler mhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshProgress(msg.arg1, msg.what);
        }
    };

    /**
     * Shows the percent in the progress dialog, for example what 42 gives "图片已上传42%". It returns
     * early once the batch has been dismissed or finished.
     */
    private void refreshProgress(int k, int progress) {
        if (dismiss) {
            return;
        }
        showProgress("图片已上传" + progress + "%");
    }

    /**
     * Updates the message in the custom view and shows the dialog only if it is hidden. The dialog
     * cannot be cancelled by the user, so the cancel button is the only way to stop an upload from
     * here.
     */
    public void showProgress(String msg) {
        if (lastDialog == null) {
            lastDialog = new MaterialDialog.Builder(this).backgroundColor(Color.WHITE)
                    .customView(R.layout.dialog_progressbar, true).cancelable(false)
                    .positiveColorRes(R.color.text_gery_color).positiveText("取消上传")
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            iscancel = true;
                        }
                    }).build();
        }

        TextView tvmsg = (TextView) lastDialog.getCustomView().findViewById(R.id.tv_dialog_progress);
        tvmsg.setText(msg);
        if (!lastDialog.isShowing()) {
            lastDialog.show();
        }
    }

    public void dismissProgress() {
        // The flag is set before cancelling, so any progress message that arrives later is
        // ignored. If no progress was ever shown, lastDialog is still null; the exception this
        // throws is caught and printed.
        dismiss = true;
        try {
            lastDialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片上传
     *
     */
    private void uploadImage() {
        // With nothing picked, no token request is made. Count tells the server how many token/key
        // pairs to return, one per image.
        if (RxDataTool.isEmpty(selectList)) {
            return;
        }
        showLoading("正在上传图片……");
        RequestParams params = new RequestParams();
        params.put("ext", "png");
        params.put("userkey", LoginUtil.getUid());
        params.put("type", "1");
        params.put("count", selectList.size());

        // Cleared before a new batch so that a cancel or dismiss from an earlier upload does not
        // stop this one.
        iscancel = false;
        dismiss = false;
        aClient.get(this, "https://a.shop.example/Customer-uploadtoken", params,
                new TextHttpResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString,
                                          Throwable throwable) {
                        // Request failure, so no upload starts.
                        showErr("网络连接失败");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        FastBean bean;
                        try {
                            // Any parse failure becomes null and is reported as a server problem
                            // below.
                            bean = JSON.parseObject(responseString, FastBean.class);
                        } catch (Exception e) {
                            bean = null;
                        }
                        if (bean == null) {
                            showErr("服务器出问题了，真的");
                            return;
                        }

                        // Status 1 means data holds the upload token. Any other status shows the
                        // server's info text.
                        if (bean.getStatus() == 1) {
                            final UploadToken token = JSON.parseObject(bean.getData(), UploadToken.class);
                            // Tokens and keys are comma-separated and matched by index with
                            // selectList. For example, tokens "t1,t2" and keys "k1,k2" send image
                            // 0 with t1 and k1.
                            String[] tokens = token.getToken().split(",");
                            final String[] keys = token.getKey().split(",");

                            // 遍历集合一张张上传
                            final List<String> urls = new ArrayList<>();
                            // Shared counter of finished uploads for this batch. Every completion
                            // callback updates it.
                            uploadNum = 0;
                            for (int i = 0; i < selectList.size(); i++) {
                                final LocalMedia media = selectList.get(i);
                                final int finalI = i;
                                // Uploads the compressed file, which exists because the picker
                                // runs with compress on.
                                uploadManager.put(media.getCompressPath(), keys[i], tokens[i],
                                        new UpCompletionHandler() {

                                            @Override
                                            public void complete(String key,
                                                                 ResponseInfo info,
                                                                 JSONObject response) {
                                                // Only HTTP 200 counts as success. The public URL is
                                                // the domain joined directly to that image's key,
                                                // with no separator added.
                                                if (info != null && info.statusCode == 200) {
                                                    urls.add(token.getDomain() + keys[finalI]);
                                                    uploadNum++;
                                                    AppLogger.e("=======第" + uploadNum + "张上传完成");
                                                    // When the finished count reaches the number of
                                                    // picked images, both dialogs close. The first URL
                                                    // in completion order becomes the tip's image and is
                                                    // shown in the ImageView.
                                                    if (uploadNum == selectList.size()) {
                                                        dismissProgress();
                                                        dissmissDialog();
                                                        BaoliaoDetailActivity.this.info.setLinkimge(urls.get(0));
                                                        imageLoader.displayImage(BaoliaoDetailActivity.this.info.getLinkimge(),
                                                                image, options,
                                                                animateFirstListener);
                                                        // Reset so the next batch counts from zero.
                                                        uploadNum = 0;
                                                    }
                                                } else {
                                                    // A failed image closes the progress dialog and
                                                    // shows the SDK error text. It does not stop other
                                                    // images in the same batch.
                                                    dismissProgress();
                                                    showErr("上传失败" + (info == null ? "" : info.error));
                                                }
                                            }
                                        }, new UploadOptions(null, null, false,
                                                new UpProgressHandler() {

                                                    @Override
                                                    public void progress(String key, double percent) {
                                                        // The SDK reports a fraction from 0 to 1. For
                                                        // example, 0.375 becomes 37.5, and the int cast in
                                                        // the message makes it 37.
                                                        double progress = percent * 100;
                                                        AppLogger.e("===============" + progress);
                                                        Message message = new Message();
                                                        message.arg1 = finalI;
                                                        message.what = (int) progress;
                                                        mhandler.sendMessage(message);
                                                    }
                                                }, new UpCancellationSignal() {

                                                    @Override
                                                    public boolean isCancelled() {
                                                        // Polled by the uploader. Once the cancel button has
                                                        // set the flag, it returns true and the pending
                                                        // transfer stops.
                                                        return iscancel;
                                                    }
                                                }));

                            }
                        } else {
                            showErr(bean.getInfo());
                        }
                    }
                });
    }

    private void initView() {
        // Finds the views, wires the click listeners, builds the two date pickers and the
        // promotion radio group, and shows either the price area or the activity area.
        urlTv = (TextView) findViewById(R.id.url_tv);
        image = (ImageView) findViewById(R.id.image);
        title = (EditText) findViewById(R.id.title);
        reason = (EditText) findViewById(R.id.reason);
        typeTv = (TextView) findViewById(R.id.type_tv);
        typeArea = (LinearLayout) findViewById(R.id.type_area);
        typeArea.setOnClickListener(this);
        findViewById(R.id.change_pic).setOnClickListener(this);
        price = (EditText) findViewById(R.id.price);
        cancel = (Button) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(this);
        viewSwitcher = (ViewSwitcher) findViewById(R.id.view_switch);
        priceArea = findViewById(R.id.price_area);
        coinSign = (TextView) findViewById(R.id.coin_sign);
        priceRmb = (TextView) findViewById(R.id.price_rmb);
        activityArea = findViewById(R.id.activity_area);
        promotionEdt = ((EditText) findViewById(R.id.Promotion));
        startTimeTv = ((TextView) findViewById(R.id.start_time));
        endTimeTv = ((TextView) findViewById(R.id.end_time));
        // now and format are captured once, so both pickers' ranges are measured from when the
        // screen was built.
        final Date now = new Date();
        final SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        startTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //滚轮日期选择器
                TimeSelector timeSelector = new TimeSelector(xContext, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        //显示所选时间
                        startTime = time.replace("-", "/");
                        startTimeTv.setText(startTime);
                    }
                }, (now.getYear() + 1900) + "-1-1 00:00", format.format(new Date(now.getTime() + 1000l * 60 * 60 * 24 * 730)));
                timeSelector.setMode(TimeSelector.MODE.YMDHM);
                timeSelector.setTitle("选择开始时间");
                timeSelector.setIsLoop(false);//不循环滚动
                timeSelector.show();
            }
        });
        endTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //滚轮日期选择器
                TimeSelector timeSelector = new TimeSelector(xContext, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        endTime = time.replace("-", "/");
                        endTimeTv.setText(endTime);
                    }
                }, format.format(now), format.format(new Date(now.getTime() + 1000l * 60 * 60 * 24 * 730)));
                timeSelector.setMode(TimeSelector.MODE.YMDHM);
                timeSelector.setTitle("选择结束时间");
                timeSelector.setIsLoop(false);//不循环滚动
                timeSelector.show();
            }
        });
        promotions[0] = ((TextView) findViewById(R.id.type_buy));
        promotions[1] = ((TextView) findViewById(R.id.type_minus));
        promotions[2] = ((TextView) findViewById(R.id.type_other));
        drawablechecked = getResources().getDrawable(R.drawable.baoliao_radio_checked);
        drawablenormal = getResources().getDrawable(R.drawable.baoliao_radio_normal);
        // setCompoundDrawables uses the drawable's own bounds, so both icons are sized to 15dp
        // squares. The same two Drawable instances are shared by all three options.
        drawablechecked
                .setBounds(0, 0, Utility.dip2px(xContext, 15), Utility.dip2px(xContext, 15));
        drawablenormal
                .setBounds(0, 0, Utility.dip2px(xContext, 15), Utility.dip2px(xContext, 15));
        for (int i = 0; i < 3; i++) {
            promotions[i].setCompoundDrawables(drawablenormal, null, null, null);
            final int finalI = i;
            promotions[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Draws the tapped option as checked and the other two as normal, and sets
                    // promotionType from the tapped index. For example, tapping type_other gives
                    // 4.
                    for (int i = 0; i < 3; i++) {
                        if (finalI != i) {
                            promotions[i].setCompoundDrawables(drawablenormal, null, null, null);
                        } else {
                            switch (finalI) {
                                case 0:
                                    promotionType = 1;
                                    break;
                                case 1:
                                    promotionType = 2;
                                    break;
                                case 2:
                                    promotionType = 4;
                                    break;
                            }
                            promotions[finalI].setCompoundDrawables(drawablechecked, null, null, null);
                        }
                    }
                }
            });
        }
        // Checked at the start to match promotionType's default of 1.
        promotions[0].setCompoundDrawables(drawablechecked, null, null, null);
        // The "type" extra must be a numeric string; Integer.parseInt throws on null or other
        // text.
        baoliaoType = Integer.parseInt(getIntent().getStringExtra("type"));
        if (baoliaoType == 1) {
            setActionBar("单品爆料");
            priceArea.setVisibility(View.VISIBLE);
            activityArea.setVisibility(View.GONE);
        } else {
            setActionBar("活动爆料");
            priceArea.setVisibility(View.GONE);
            activityArea.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        // Reads the site, the tip, the token and the session from JSON or string intent extras.
        // siteInfo may be null, and the code below checks for that.
        String siteinfo = getIntent().getStringExtra("site");
        String str = getIntent().getStringExtra("info");
        token = getIntent().getStringExtra("token");
        session = getIntent().getStringExtra("session");
        info = JSON.parseObject(str, BaoliaoInfo.class);

        siteInfo = JSON.parseObject(siteinfo, SiteInfo.class);
        urlTv.setText(info.getLinkurl());
        if (siteInfo != null) {
            coinSign.setText("（" + siteInfo.getCoinsign() + "）");
            Log.d(TAG, "initData: =====" + siteInfo.getCoinsign());
            // The RMB line is hidden when the site's currency sign is already ¥.
            priceRmb.setVisibility("¥".equals(siteInfo.getCoinsign()) ? View.GONE : View.VISIBLE);
        } else {
            Log.d(TAG, "initData: ======siteInfo===null");
        }
        if (info != null) {
            title.setText(info.getTitle());
            price.setText(info.getProprice());
            try {
                // Converts the prefilled price to RMB. For example, proprice "10" with exchange
                // 6.5 shows "折合人民币: ¥65.0". A price that does not parse, or a null siteInfo,
                // throws here; the exception is caught and the line stays as it was.
                double hpRatio = Double.valueOf(info.getProprice());
                double exchange = siteInfo.getExchange();
                priceRmb.setText("折合人民币: ¥" + getTwoDecimal(hpRatio * exchange));
            } catch (Exception e) {
                e.printStackTrace();
            }
            options = new DisplayImageOptions
                    .Builder()
                    .showImageForEmptyUri(R.drawable.iv_no_img)//设置图片Uri为空或是错误的时候显示的图片
                    .showImageOnLoading(R.drawable.btn_gery_sel)  //设置图片在下载期间显示的图片
                    .showImageOnFail(R.drawable.btn_gery_sel) //设置图片加载或解码过程中发生错误显示的图片
                    .cacheOnDisk(true)   //设置下载的图片是否缓存在SD卡中
                    .imageScaleType(ImageScaleType.EXACTLY) //设置图片的缩放方式
                    .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                    .build(); // 构建完成
            // Shows the prefilled image with the options built above.
            imageLoader.displayImage(info.getLinkimge(), image, options, animateFirstListener);
        }
        // 设置价格输入框的输入格式为小数点后只能输入两位小数
        price.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                // 保证小数点后输入两位
                if (s.toString().contains(".")
                        && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    price.setText(s);
                    price.setSelection(s.length());
                    return;
                } else {

                    // 如果第一个字符是"."
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        price.setText(s);
                        price.setSelection(2);
                        return;
                    } else {
                        // 如果第一个字符是0，第二位跟的不是"."
                        if (s.toString().startsWith("0")
                                && s.toString().trim().length() > 1) {
                            if (!s.toString().substring(1, 2).equals(".")) {
                                price.setText(s.subSequence(0, 1));
                                price.setSelection(1);
                                return;
                            }
                        }
                    }
                }
                // No conversion is done for RMB sites or when no site info arrived.
                if (siteInfo == null || "¥".equals(siteInfo.getCoinsign())) {
                    return;
                } else {
                    try {
                        if (TextUtils.isEmpty(s.toString())) {
                            priceRmb.setText("折合人民币: ¥0.00");
                            return;
                        }
                        // Live conversion as the user types. For example, "12.5" with exchange 7
                        // gives 87.5. getTwoDecimal returns a double, so the text reads "87.5",
                        // not "87.50".
                        double hpRatio = Double.valueOf(s.toString());
                        double exchange = siteInfo.getExchange();
                        priceRmb.setText("折合人民币: ¥" + getTwoDecimal(hpRatio * exchange));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        // Created here, before any upload can start, because uploads only follow a pick made after
        // onCreate.
        uploadManager = new UploadManager();
        // Loads the bundled categories at once and starts the server fetch.
        getTypeInfo();
    }

    /**
     * Lazily creates the dao. It is called from both worker threads, in submit and in getTypeInfo.
     */
    private BaoliaoDao getDao() {
        if (dao == null) {
            dao = new BaoliaoDao();
        }
        return dao;
    }

    // 格式化小数为两位
    private double getTwoDecimal(double num) {
        // "#.00" rounds to two decimals. US symbols keep "." as the separator, so Double.valueOf
        // can parse the result in any device locale. For example, 3.14159 formats as "3.14" and
        // 0.5 as ".50", which parses back to 0.5.
        DecimalFormat dFormat = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        return Double.valueOf(dFormat.format(num));
    }

    // 提交信息
    private void submit() {
        // The worker thread sends a Message to handler: what 1 on status 1, 400 with the bean for
        // any other status, and 404 when the dao returns null.
        showLoading("正在提交爆料信息...");
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Appending "" turns the URL CharSequence into a String. The start and end times
                // may still be null for type 1 tips.
                FastBean bean = getDao().submit(baoliaoType, promotionEdt.getText().toString(), startTime, endTime, promotionType, urlTv.getText() + "", info.getLinkimge(), title.getText().toString(), category,
                        price.getText().toString(), reason.getText().toString(), token, session);
                Message msg = new Message();
                if (bean != null) {
                    msg.obj = bean;
                    if (bean.getStatus() == 1) {
                        msg.what = 1;
                    } else {
                        msg.what = 400;
                    }
                } else {
                    msg.what = 404;
                }
                handler.sendMessage(msg);

            }
        }).start();
    }

    private void getTypeInfo() {
        // The bundled JSON is parsed on the calling thread, so list1 has entries before the
        // network answers. Only name and value are copied into each GoodsType; the id is left
        // unset.
        String localStr = getString(R.string.json_baoliao_type);
        FastBean fastBean = JSON.parseObject(localStr, FastBean.class);
        List<GoodsFirst> goodsFirsts = JSON.parseArray(fastBean.getData(), GoodsFirst.class);
        list1.clear();
        for (GoodsFirst goodsFirst : goodsFirsts) {
            GoodsType type = new GoodsType();
            type.setName(goodsFirst.getName());
            type.setValue(goodsFirst.getValue());
            list1.add(type);
        }
        new Thread(new Runnable() {

            @Override
            public void run() {
               // On a null bean or any status other than 1, the thread returns and the bundled
               // list stays.
               FastBean bean = getDao().getTypeInfo();
                if (bean == null || bean.getStatus() != 1) {
                    return;
                }
                final List<GoodsFirst> categories = JSON.parseArray(bean.getData(), GoodsFirst.class);
                // The fetched list replaces list1 in place on the main thread, and only on status
                // 1; otherwise the bundled list stays. The adapter may hold this same list, so it
                // is told of the change.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        list1.clear();
                        for (GoodsFirst goodsFirst : categories) {
                            GoodsType type = new GoodsType();
                            type.setName(goodsFirst.getName());
                            type.setValue(goodsFirst.getValue());
                            list1.add(type);
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }).start();
    }

    private void showDialog() {
        // The first call builds the dialog and the adapter over list1. Later calls point the
        // adapter back at list1, so a sublist opened earlier is not shown again, and then reshow
        // the dialog.
        if (typeDialog == null) {
            typeDialog = new Dialog(this, R.style.goodsTypeDialog);
        } else {
            adapter.setList(list1);
            typeDialog.show();
            return;
        }
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.baoliao_type, null);
        typeDialog.setContentView(layout);
        listView = (ListView) layout.findViewById(R.id.type_list);
        adapter = new Adapter(list1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // An entry with an empty id is a group whose value holds a JSON array of child
                // GoodsType entries, and the list switches to those children. An entry with an id
                // is a leaf: it becomes the category, its name is shown, and the dialog closes.
                if (TextUtils.isEmpty(adapter.getList().get(position).getId())) {
                    List<GoodsType> sub = JSON.parseArray(adapter.getList().get(position)
                            .getValue(), GoodsType.class);

                    adapter.setList(sub);
                } else {
                    category = adapter.getList().get(position).getId();
                    typeTv.setText(adapter.getList().get(position).getName());
                    typeDialog.cancel();
                }

            }
        });
        FButton cancel = (FButton) layout.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                typeDialog.cancel();
            }
        });
        typeDialog.show();
        // Sizing is applied after show. The dialog is 90% of the display width, for example 972px
        // on a 1080px screen, and sits at the bottom.
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = typeDialog.getWindow().getAttributes();
        p.width = (int) (display.getWidth() * 0.9);
        typeDialog.getWindow().setAttributes(p);
        typeDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    public void go2mine(View v) {
        // Closes this screen and opens CommonFragmentActivity with a "fragment" extra naming
        // UserNewsFragment.
        finish();
        IntentUtil.start_activity(this, CommonFragmentActivity.class, new
                BasicNameValuePair("fragment", UserNewsFragment.class.getName()));
    }

    /**
     * Runs submit results on the main thread and always closes the loading dialog first.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dissmissDialog();
            switch (msg.what) {
                case 0x1:
                    // On success it posts ResultEvent(2) on EventBus, switches the ViewSwitcher to
                    // its next child, and records the tip date through SharePrefUtility.
                    EventBus.getDefault().post(new ResultEvent(2));
                    viewSwitcher.showNext();
                    SharePrefUtility.setBaoliaoDate();
                    break;
                case 400:
                    FastBean bean = (FastBean) msg.obj;
                    showErr(bean.getInfo());
                    break;
                case 404:
                    // 404 is sent when the dao returned no bean at all.
                    showErr(R.string.timeout);
                    break;
            }
        }
    };

    /**
     * Keeps a reference to whichever list is shown. At first that is list1 itself, so
     * getTypeInfo's in-place refill appears after notifyDataSetChanged.
     */
    class Adapter extends BaseAdapter {
        List<GoodsType> list;

        class ViewHolder {
            TextView textView;
        }

        public Adapter(List<GoodsType> list) {
            super();
            this.list = list;
        }

        public List<GoodsType> getList() {
            return list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Swapping the list redraws the rows and scrolls back to the top. This uses the outer
         * listView, which exists once showDialog has built the dialog.
         */
        public void setList(List<GoodsType> list) {
            this.list = list;
            notifyDataSetChanged();
            listView.setSelection(0);
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused through ViewHolder, so only the text is set on each call.
            GoodsType bean = list.get(position);
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.type_item, null);
                holder.textView = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.textView.setText(bean.getName());
            return convertView;
        }
    }

    /**
     * Number of images in the current batch that have finished uploading. uploadImage resets it
     * before the batch, and it is reset again once every image is done.
     */
    private int uploadNum;

    @Override
    protected int getLayoutResource() {
        return R.layout.baoliao_detail;
    }
}
