/*
 * Hosts the five-tab main screen and the background jobs it starts. On creation it registers with
 * EventBus, reads the optional "item" and "tab" extras, builds the tab fragments, fetches the
 * startup ad and saves its image to disk on a worker thread, sends the push configuration request
 * and checks for an update, then asks for privacy consent if it was not yet given. EventBus events
 * switch tabs, start the feedback permission check, or open an item through the Kepler SDK. The
 * last two finish in onRequestPermissionsResult by request code, 321 and 6060. The back key must
 * be pressed twice within two seconds to quit.
 */
package com.garvebex.app.ui.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import butterknife.InjectView;

import com.acmenxd.toaster.Toaster;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;
import com.google.gson.Gson;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.bean.KeplerGlobalParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.activity.PurchasFragment;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.CommenBean;
import com.garvebex.app.bean.Jdevent;
import com.garvebex.app.bean.MsgEvent;
import com.garvebex.app.bean.OrderMsg;
import com.garvebex.app.bean.UmengSetConfigBean;
import com.garvebex.app.bean.UseCouponEvent;
import com.garvebex.app.fragment.NewUserCenterFragment;
import com.garvebex.app.listener.PermissionGrantedListener;
import com.garvebex.app.service.bean.ModelStartup;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.service.dao.ShowOrderDao;
import com.garvebex.app.service.dao.SingleDao;
import com.garvebex.app.service.dao.user.LoginDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.component.upush.UpushUtity;
import com.garvebex.app.support.emj.utils.DensityUtil;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.entity.TabEntity;
import com.garvebex.app.ui.main.homefragment.HomeFragment;
import com.garvebex.app.ui.main.originalfaragment.ExploreFragment;
import com.garvebex.app.ui.main.searchfragment.SearchVolumeFragment;
import com.garvebex.app.ui.view.MyCommenTabLayout;
import com.garvebex.app.ui.view.OrderMsgKnowListener;
import com.garvebex.app.ui.view.UseListener;
import com.garvebex.app.utils.DialogUtils;
import com.garvebex.app.utils.Utils;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.vise.log.ViseLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainTabActivity extends BasePullToRefreshActivity implements OnTabSelectListener, OrderMsgKnowListener {
    @InjectView(R.id.tab_layout)
    MyCommenTabLayout tabLayout;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means none yet, so
     * the first press always lands in the toast branch.
     */
    private long mPressedTime = 0;
    /**
     * Filled by initView in tab order, so index i here is the fragment shown for tab i.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();

    /**
     * Storage permissions asked before opening an item from a Jdevent; the result comes back under
     * request code 6060.
     */
    private String[] jdpermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private SearchVolumeFragment searchVolumeFragment;
    /**
     * Parallel to selectedIcon and to the titles in R.array.app_tab_text: entry i is the icon for
     * tab i. initView indexes both arrays by title position, so the titles array must not be
     * longer than these five entries.
     */
    private int unSelectedIcon[] = {R.drawable.ic_tab_ordershow_normal, R.drawable.search_coupon_normal, R.drawable.ic_tab_purchas_nomal, R.drawable.ic_tab_coupon_normal, R.drawable.ic_tab_mine_normal};
    private int selectedIcon[] = {R.drawable.ic_tab_ordershow_pressed, R.drawable.search_coupon_pressed, R.drawable.ic_tab_purchas_pressed, R.drawable.ic_tab_coupon_pressed, R.drawable.ic_tab_mine_pressed};

    /**
     * Taken from the "item" intent extra in showData; a non-empty value picks the starting tab
     * through setItem.
     */
    private String itemName;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * Taken from the "tab" intent extra, with -1 when the extra is missing.
     */
    private int tabNum;

    public int getTabNum() {
        return tabNum;
    }

    public void setTabNum(int tabNum) {
        this.tabNum = tabNum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate runs.
        setUseSwipe(false);
        super.onCreate(savedInstanceState);
        // Runs before the consent check, so the tabs and network requests start whether or not the
        // user has agreed yet.
        showData();
        if (SharePrefUtility.isAgreedUse(mActivity)) {
            return;
        }
        // Shown only until the user agrees. Refusing just shows a toast and leaves the flag unset,
        // so the dialog comes back on the next launch.
        DialogUtils.showUseDialog(mActivity, new UseListener() {
            @Override
            public void agreed() {
                SharePrefUtility.setAgreedUse(mActivity, true);
            }

            @Override
            public void refused() {
                Toaster.show("只有同意隐私政策才能正常使用app哦");
            }
        });
    }

    private static final String TAG = "MainTabActivity";

    private void showData() {
        try {
            // EventBus throws if this instance is already registered. The inner catch logs that
            // and lets the rest of setup go on.
            try {
                EventBus.getDefault().register(this);
            } catch (Exception e) {
                Log.d(TAG, "onCreate: =EventBus=" + e.getMessage());
                e.printStackTrace();
            }
            setCameraPermission();
            itemName = getIntent().getStringExtra("item");
            // -1 is the default when the extra is missing; setItem does not use it.
            tabNum = getIntent().getIntExtra("tab", -1);
            Log.d(TAG, "onCreate: ===" + itemName + tabNum);
            SharePrefUtility.clearMoreBaoliao(mActivity);
            SharePrefUtility.clearMoreShaidan(mActivity);
            SharePrefUtility.clearMoreWholeNet(mActivity);
            // Must come before setItem, which moves the tab layout built here.
            initView();
            requestStartup();
            ShowOrderDao.uploadUnsendPhoto(MainTabActivity.this);
            UpushUtity.OnStart(this);
            setPush();
            updateApp(mActivity, false);
            if (!TextUtils.isEmpty(itemName)) {
                setItem(itemName, tabNum);
            }
        } catch (Exception e) {
            // Any failure in the steps above stops every later step. It is only logged, so the
            // screen may come up partly set up.
            Log.d(TAG, "onCreate: ==catch==" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void requestOrderMsgs() {
        // Without a logged-in account nothing is requested.
        if (!LoginUtil.isAccountLogin())
            return;
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://api.deals.example/V2-Daigou-popup_window_to_fill", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "onSuccess: ==订单补款==" + result);
                // A dialog appears only when parsing gives a bean with status 1 and non-null data.
                // Any other reply is dropped quietly.
                CommenBean<OrderMsg> bean = Utils.parseBean(result, OrderMsg.class);
                if (bean == null)
                    return;
                if (bean.getStatus() != 1)
                    return;
                OrderMsg msg = bean.getData();
                if (msg == null)
                    return;
                // The activity is passed as the OrderMsgKnowListener; its know() implementation is
                // just below.
                DialogUtils.showOrderMsgDialog(mActivity, msg, MainTabActivity.this);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFailed(int statusCode, String errmsg, Throwable exception) {
                Log.d(TAG, "onFailed: ===订单补款===" + statusCode);
            }
        });
    }

    @Override
    public void know(String id) {
        RequestParams params = new RequestParams();
        params.put("orderid", id);
        params.put("userkey", LoginUtil.getUid());
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://api.deals.example/V2-Daigou-i_know", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "onSuccess: ==订单补款已读==" + result);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFailed(int statusCode, String errmsg, Throwable exception) {

            }
        });
    }

    @Subscribe
    public void getEvent(UseCouponEvent event) {
        // Index 2 is the PurchasFragment tab in the order built by initView.
        setSelectedTabView(2);
    }

    private void setCameraPermission() {
        try {
            // Applies to API levels above M (23) only. The policy is built from a fresh builder
            // and installed on the VM.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                builder.detectFileUriExposure();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "onCreate: ====" + e.getMessage());
        }
    }

    private void setItem(String itemName, int tabNum) {
        // Maps the "item" extra to a tab index. "Home" and unknown names leave the layout on its
        // default tab, so only indexes 1 to 3 can be chosen here.
        switch (itemName) {
            case "Home":
                break;
            case "SearchVolume":
                setSelectedTabView(1);
                break;
            case "Purchas":
                setSelectedTabView(2);
                break;
            case "Explore":
                setSelectedTabView(3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ========");
    }

    private void setPush() {
        // Push setup is only the configuration request; the push SDK itself is started by
        // UpushUtity.OnStart in showData.
        requestUmeng();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }


    protected void initView() {
        // Kept in a field as well as the list so onTabSelect can call getData() on it directly.
        searchVolumeFragment = new SearchVolumeFragment();
        fragments.add(new HomeFragment());
        fragments.add(searchVolumeFragment);
        fragments.add(new PurchasFragment());
        fragments.add(new ExploreFragment());
        fragments.add(NewUserCenterFragment.newInstance());
        // Builds one TabEntity per title, pairing each with the pressed and normal icons at the
        // same index.
        String titles[] = getResources().getStringArray(R.array.app_tab_text);
        for (int i = 0; i < titles.length; i++) {
            tabs.add(new TabEntity(titles[i], selectedIcon[i],
                    unSelectedIcon[i]));
        }
        try {
            // Hands the entities and fragments to the tab layout, which shows them in the
            // R.id.tab_frame container. A failure here is only logged, leaving the layout without
            // tabs.
            tabLayout.setTabData(tabs, this, R.id.tab_frame,
                    fragments);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tabLayout.setOnTabSelectListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super.onKeyDown; exit() decides between the toast and quitting.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        long mNowTime = System.currentTimeMillis();
        // Example: a press at 10,000 ms with mPressedTime 0 gives a gap over 2,000, so the toast
        // shows and 10,000 is stored. A second press at 11,500 gives 1,500, which ends the
        // process. A press at 12,500 instead would restart the two-second window.
        if ((mNowTime - mPressedTime) > 2000) {
            Utils.showToast("再按一次退出程序");
            mPressedTime = mNowTime;
        } else {
            this.finish();
            // System.exit ends the whole process, not just this activity.
            System.exit(0);
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Switching to position 2 asks the search fragment to load its data each time. Reselecting
        // a tab does nothing, because onTabReselect is empty.
        if (position == 2) {
            searchVolumeFragment.getData();
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    public void setSelectedTabView(int position) {
        // Positions at or past the tab count are ignored; with five tabs, 5 is dropped.
        if (position < tabLayout.getTabCount()) {
            tabLayout.setCurrentTab(position);
        }
    }

    /**
     * Index 4 is the last tab, the user center. Whether the dot is shown or hidden, its margin and
     * its 8 dp size, converted to pixels, are set again every time.
     */
    public void showMags(boolean show) {
        if (tabLayout == null)
            return;
        if (show) {
            tabLayout.showDot(4);
        } else {
            tabLayout.hideMsg(4);
        }
        MsgView rtv_4_2 = tabLayout.getMsgView(4);
        tabLayout.setMsgMargin(4, -3, -1);
        UnreadMsgUtils.setSize(rtv_4_2, DensityUtil.dip2px(8f));
    }

    public void showMsgNum(int num) {
        if (tabLayout == null)
            return;
        // A zero or negative count returns early and leaves any badge that is already showing.
        if (num <= 0)
            return;
        tabLayout.showMsg(4, num);
    }

    private void requestStartup() {
        SingleDao.requestStartup(new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onStart() {
                Log.d(TAG, "onStart: =====requestStartup");
            }

            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "onSuccess: ==启动页广告返回===" + result);
                // The raw reply is stored before parsing, so it is saved even when the status is
                // false or data is empty.
                SharePrefUtility.setAdInfo(result);
                CommonJson<ModelStartup> response = JSONObject.parseObject(result, new TypeReference<CommonJson<ModelStartup>>() {
                });
                if (response.isStatus()) {
                    ModelStartup data = response.getData();
                    if (!RxDataTool.isEmpty(data)) {
                        Log.d(TAG, "onSuccess: =======启动页广告==" + data.getImgUrl());
                        // Only a true status with non-empty data starts the image download.
                        getpic(data.getImgUrl());
                    }
                }
            }

            @Override
            public void onFailed() {
                Log.d(TAG, "onFailed: =======requestStartup");
            }
        });
    }


    public void saveFile(Bitmap bm, String key) throws IOException {
        // ALBUM_PATH is joined to key by plain concatenation, so it needs its own trailing
        // separator.
        File dirFile = new File(XApplication.ALBUM_PATH);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File myCaptureFile = new File(XApplication.ALBUM_PATH + key);
        if (!myCaptureFile.exists()) {
            myCaptureFile.createNewFile();
        }
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        boolean saved = false;
        try {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            saved = true;
        } finally {
            bos.close();
            // When compress or flush throws, the stream is still closed and the partial file is
            // deleted. The exception then reaches the caller, because finally does not catch it.
            if (!saved) {
                myCaptureFile.delete();
            }
        }
    }

    /**
     * Written by the download thread in getpic and recycled there once it has been saved.
     */
    private Bitmap bitmap;

    private void getpic(final String url) {

        // A url starting with two slashes has no scheme, so "http:" is put in front; any other url
        // is used as it is.
        final String picurl = "http:" + url;
        Log.d(TAG, "run: =====广告图片====" + url);
        if (RxDataTool.isEmpty(url)) {
        } else {
            // The download and file write run on their own thread, because Android does not allow
            // network access on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        bitmap = getBitmap(url.startsWith("//") ? picurl : url);
                        // The file name is the MD5 of the url as received, before any "http:"
                        // prefix is added.
                        saveFile(bitmap, Utility.getMD5String(url));
                        bitmap.recycle();
                        Log.d(TAG, "run: ====图片保存完成");
                    } catch (MalformedURLException e) {
                        Log.d(TAG, "run: =====图片保存失败");
                        e.printStackTrace();
                    } catch (Exception e) {
                        Log.d(TAG, "run: =====图片保存失败");
                        e.printStackTrace();
                    }
                }
            }).start();
        }

    }

    public static Bitmap getBitmap(String path) throws IOException {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setRequestMethod("GET");
            // Only an HTTP 200 reply is decoded; any other status gives null. decodeStream also
            // returns null when the body is not an image.
            if (conn.getResponseCode() == 200) {
                InputStream inputStream = conn.getInputStream();
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    return bitmap;
                } finally {
                    inputStream.close();
                }
            }
            return null;
        } finally {
            // The connection is closed on every path, including early returns and exceptions.
            conn.disconnect();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request and result codes must match before tab 2 is selected; any other result only
        // goes to super.
        if (requestCode == 1090 && resultCode == 1080) {
            tabLayout.setCurrentTab(2);
        }
    }


    private void requestUmeng() {
        RequestParams params = new RequestParams();
        params.put("umengtoken", SharePrefUtility.getUMENGID());
        String userKey = XApplication.getInstance().getAccountBean().getUserKey();
        // userkey is sent only when the account has a non-null, non-empty key; otherwise only the
        // push token is sent.
        if (userKey != null && !userKey.equals(""))
            params.put("userkey", XApplication.getInstance().getAccountBean().getUserKey());
        ViseLog.e(params);
        LoginDao.requestGetBase(mContext, "https://api.deals.example/Pushconfig-newgetconfig", params, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "onSuccess: ====友盟设置=====" + result);
                if (result == null || result.equals("")) {
                    return;
                }
                try {
                    // An empty reply, a parse failure or missing data ends the handling with no
                    // tag changes.
                    final UmengSetConfigBean bean = new Gson().fromJson(result, UmengSetConfigBean.class);
                    if (bean == null || bean.getData() == null)
                        return;
                    // The tag add and delete calls run on a new thread, and each reports through
                    // tCallBack.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Only "0" and "1" are handled. Any other value of getBest()
                                // changes no tags, and a failure inside the switch is caught just
                                // below.
                                switch (bean.getData().getBest()) {
                                    case "0"://代还行
                                        // With keyword set, both tags are deleted; without it,
                                        // only "daihuanxing" is kept.
                                        if (bean.getData().isKeyword()) {
                                            PushAgent.getInstance(mContext).getTagManager().deleteTags(tCallBack, "daihuanxing", "jinghua");
                                        } else {
                                            PushAgent.getInstance(mContext).getTagManager().deleteTags(tCallBack, "jinghua");
                                            PushAgent.getInstance(mContext).getTagManager().addTags(tCallBack, "daihuanxing");
                                        }
                                        break;
                                    case "1"://精华
                                        // Both branches give the same result: "jinghua" is added
                                        // and "daihuanxing" is deleted.
                                        if (bean.getData().isKeyword()) {
                                            PushAgent.getInstance(mContext).getTagManager().addTags(tCallBack, "jinghua");
                                            PushAgent.getInstance(mContext).getTagManager().deleteTags(tCallBack, "daihuanxing");
                                        } else {
                                            PushAgent.getInstance(mContext).getTagManager().addTags(tCallBack, "jinghua");
                                            PushAgent.getInstance(mContext).getTagManager().deleteTags(tCallBack, "daihuanxing");
                                        }
                                        break;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }

            @Override
            public void onFailed() {
            }
        });

    }

    /**
     * Shared by every tag call in requestUmeng; it only logs the success flag and the result
     * status.
     */
    TagManager.TCallBack tCallBack = new TagManager.TCallBack() {
        @Override
        public void onMessage(boolean b, ITagManager.Result result) {
            Log.d(TAG, "onMessage: ===========" + b + "=========" + result.status);
        }
    };

    @Subscribe
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void getResult(MsgEvent event) {
        // Only events with code 18 start the feedback permission check; other codes are ignored.
        if(event.getCode() == 18){
            checkPermisions(permissions);
        }
    }

    /**
     * Camera and storage permissions that must all be granted before the feedback screen opens.
     */
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkPermisions(String[] permisions) {
        // The first permission not granted requests the whole array under code 321 and returns.
        // Feedback opens directly only when the loop reaches the last index, which needs every
        // permission granted. An empty array does neither.
        for (int i = 0; i < permisions.length; i++) {
            if (checkSelfPermission(permisions[i]) != PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "checkPermisions: ====没有权限，进行申请");
                ActivityCompat.requestPermissions(this, permisions, 321);
                return;
            }
            if(i == permisions.length - 1){
                FeedbackAPI.openFeedbackActivity();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers the request made by checkPermisions. success ends true only if every result is
        // granted; the first denial shows a toast and stops. An empty result array keeps success
        // false, so feedback does not open.
        if (requestCode == 321) {
            Log.d(TAG, "onRequestPermissionsResult: ====权限申请结果");
            boolean success = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "onRequestPermissionsResult: =======" + grantResults[i]);
                    Utils.showToast("您拒绝开启相关权限，无法进行意见反馈");
                    success = false;
                    break;
                }else
                    success = true;
            }
            if(success)
                FeedbackAPI.openFeedbackActivity();
            return;
        }
        // Answers the 6060 code passed to Utils.requestPermision in getInJd, with the same
        // all-granted rule as above. Any denial or an empty result opens the item in the SDK's web
        // page instead.
        if(requestCode == 6060){
            boolean success = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "onRequestPermissionsResult: =======" + grantResults[i]);
                    Utils.showToast("您拒绝开启相关权限，无法使用该功能");
                    success = false;
                    break;
                }else
                    success = true;
            }
            if(success)
                listener1.onPermisionPrepared();
            else {
                // Without storage permission, fall back to the in-app web page
                try {
                    KeplerApiManager.getWebViewService().openItemDetailsWebViewPage(clickedId, new KeplerAttachParameter());
                } catch (KeplerBufferOverflowException exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * Sku id from the last Jdevent; read later by the permission result, listener1 and gotoJd.
     */
    private String clickedId;
    @Subscribe
    public void getJdEvent(Jdevent event) {
        // Stored before checkKepler so the permission callbacks that run later can find it.
        clickedId = event.getSkuId();
        checkKepler();
    }

    private void getInJd() {
        KeplerGlobalParameter.getSingleton().setJDappBackTagID("YOUR_JD_BACK_TAG_ID");
        // Request code 6060 must match the branch in onRequestPermissionsResult; listener1 is
        // handed over as well.
        Utils.requestPermision(mActivity, jdpermissions,6060,listener1);
    }

    private void checkKepler() {
        try {
            // Any exception from setting the tag or asking for permissions is logged, and the item
            // is not opened.
            getInJd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PermissionGrantedListener listener1 = new PermissionGrantedListener() {
        @Override
        public void onPermisionPrepared() {
            // If the package is installed, the item opens through gotoJd; otherwise the SDK's web
            // view page is used. An exception from gotoJd is only logged.
            if (Utils.isAppInstalled(mActivity, "com.jingdong.app.mall")) {
                try {
                    gotoJd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    KeplerApiManager.getWebViewService().openItemDetailsWebViewPage(clickedId, new KeplerAttachParameter());
                } catch (KeplerBufferOverflowException exception) {
                    exception.printStackTrace();
                }

            }
        }
    };

    private void gotoJd() throws Exception {
        // The back tag is set again before opening, just as getInJd does.
        KeplerGlobalParameter.getSingleton().setJDappBackTagID("YOUR_JD_BACK_TAG_ID");
        // Opens the item page for clickedId, reporting progress through the OpenAppAction
        // callback; the final argument is passed to the SDK as 15.
        KeplerApiManager.getWebViewService().openItemDetailsPage(
                clickedId,
                new KeplerAttachParameter(),
                mContext,
                new OpenAppAction() {
                    @Override
                    public void onStatus(int status) {
                        Log.d(TAG, "onStatus: ====打开京东结果" + status);
                        // Every status is only logged; none changes what this activity does next.
                        switch (status) {
                            case 1:
                                Log.d(TAG, "onStatus: ===即将进入京东APP");
                            case 2:
                                Log.d(TAG, "onStatus: ======进入h5页面");
                                break;
                            case 3:
                                Log.d(TAG, "onStatus: ====进入京东APP成功");
                                break;
                            case 4:
                                Log.d(TAG, "onStatus: ===没有安装京东APP");
                                break;
                            case 5:
                                Log.d(TAG, "onStatus: ===无效链接");
                                break;
                        }
                    }
                },
                15);
    }
}
