/*
 * Shows one bargain (price-cut) item whose id comes from the launching intent. doGetDetail fetches
 * the item through MsgDetailDao and parses the JSON into bean. refreshContent then fills the text
 * views, switches the join, joined, lucky and not-joined areas by login, participation, status and
 * stock, and starts downloadHtml. downloadHtml fetches the description HTML on a worker thread and
 * passes it back through handler to parse, which renders it into the WebView. EventBus is
 * registered in onCreate and unregistered in onDestroy, and ResultEvent code 11 or onReload
 * triggers a fresh fetch.
 */
package com.garvebex.app.ui.msgdetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.base.config.AppConfigs;
import com.garvebex.app.listener.PermissionGrantedListener;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.msg.BargainGoodsDetailBean;
import com.garvebex.app.service.dao.detail.MsgDetailDao;
import com.garvebex.app.support.share.ShareUtils;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.browser.BrowserImgActivity;
import com.garvebex.app.ui.commonactivity.CommonFragmentActivity;
import com.garvebex.app.ui.user.BargainHelpsRecordFragment;
import com.garvebex.app.ui.user.BargainRankFragment;
import com.garvebex.app.ui.view.ResizableImageView;
import com.garvebex.app.ui.view.asynimagewebview.InterFaceLoadWebview;
import com.garvebex.app.ui.view.asynimagewebview.Parser;
import com.garvebex.app.ui.view.asynimagewebview.WebViewHelper;
import com.garvebex.app.utils.Utils;

import info.hoang8f.widget.FButton;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BargainGoodsDetailActivity extends BasePullToRefreshActivity implements View.OnClickListener, InterFaceLoadWebview {

    protected ResizableImageView img;
    protected TextView title;
    protected TextView joinUserNum;
    protected TextView goodsNum;
    protected TextView endTime;
    protected TextView price;
    protected TextView times;
    protected WebView web;
    protected LinearLayout joinedArea;
    protected LinearLayout luckyArea;
    protected LinearLayout overArea;
    protected LinearLayout notJoinArea;
    protected LinearLayout joinNormalArea;
    protected Button go2detail;
    protected FButton refreshAddress;
    protected FButton overPs;
    protected FButton join;
    protected FButton bargainBySelf;
    protected Toolbar toolbar;

    private WebViewHelper webViewHelper;
    private MsgDetailDao dao;
    /**
     * Null until the first successful parse, and replaced by each later fetch; the menu share path
     * and the permission listener check it for null before use.
     */
    private BargainGoodsDetailBean bean;
    private String id;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so HTML
     * posted from the downloadHtml worker thread reaches parse, and the WebView, on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String html = (String) msg.obj;
            parse(html);
        }
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.bargin_detail_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the first fetch so a ResultEvent can trigger a refresh; onDestroy
        // unregisters it to keep the pairing.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img) {
            // The browser gets a one-element list holding only the cover URL, opened at position
            // 0.
            ArrayList<String> images = new ArrayList<>();
            images.add(bean.getCover());
            Intent mIntent = new Intent(this, BrowserImgActivity.class);
            mIntent.putStringArrayListExtra("albumKey", images);
            mIntent.putExtra("IMAGE_POSITION", 0);
            this.startActivity(mIntent);
        } else if (v.getId() == R.id.go2detail) {
            // Opens the related message detail, keyed by the bean's share id rather than this
            // item's own id.
            IntentUtil.start_activity(this, MsgDetailActivity.class, new BasicNameValuePair("id", bean.getShare_id()));
        } else if (v.getId() == R.id.refresh_address) {

        } else if (v.getId() == R.id.join) {
            if (LoginUtil.isAccountLogin(this)) {
                // The join request is sent only when LoginUtil reports a logged-in account.
                MsgDetailDao.joinBargain(bean.getId(), new RestHttpUtils.RestHttpHandler<FastBean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(FastBean result) {
                        // On status 1 the areas switch to the joined layout and is_part is set to
                        // "1" on the local bean without a refetch; any other status shows the
                        // server's info text.
                        if (result.getStatus() == 1) {
                            XApplication.ShowToast(xContext, "参与成功");
                            notJoinArea.setVisibility(View.GONE);
                            joinedArea.setVisibility(View.VISIBLE);
                            joinNormalArea.setVisibility(View.VISIBLE);
                            bean.setIs_part("1");
                        } else {
                            XApplication.ShowToast(xContext, result.getInfo());
                        }
                    }

                    @Override
                    public void onFailed() {

                    }
                });
            }

        } else if (v.getId() == R.id.bargain_by_self) {
            if (LoginUtil.isAccountLogin(this)) {
                // Sends the item owner's user id together with the item id as the help-bargain
                // request.
                MsgDetailDao.helpBargain(bean.getUser_id(), bean.getId(), new RestHttpUtils.RestHttpHandler<FastBean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(FastBean result) {
                        if (result.getStatus() == 1) {
                            // After success the button is disabled and greyed with the same colour
                            // refreshContent uses for the disabled state, so this path runs once
                            // per screen state.
                            bargainBySelf.setEnabled(false);
                            bargainBySelf.setButtonColor(0xffc4c4c4);
                            // The count is based on bean.getRequired(), not on the text shown; for
                            // example, required "5" displays "4". A non-integer value throws
                            // NumberFormatException.
                            times.setText((Integer.parseInt(bean.getRequired()) - 1) + "");
                            XApplication.ShowToast(xContext, "比的就是速度！快喊小伙伴来帮忙吧 ");
                        } else
                            XApplication.ShowToast(xContext, result.getInfo());
                    }

                    @Override
                    public void onFailed() {

                    }
                });
            }
        }
    }

    /**
     * Binds all views; only img, go2detail, refreshAddress, join and bargainBySelf get this class
     * as their click listener.
     */
    private void initView() {
        img = (ResizableImageView) findViewById(R.id.img);
        img.setOnClickListener(this);
        go2detail = (Button) findViewById(R.id.go2detail);
        go2detail.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        joinUserNum = (TextView) findViewById(R.id.join_user_num);
        goodsNum = (TextView) findViewById(R.id.goods_num);
        endTime = (TextView) findViewById(R.id.end_time);
        price = (TextView) findViewById(R.id.price);
        times = (TextView) findViewById(R.id.times);
        web = (WebView) findViewById(R.id.web);
        joinedArea = (LinearLayout) findViewById(R.id.joined_area);
        refreshAddress = (FButton) findViewById(R.id.refresh_address);
        refreshAddress.setOnClickListener(this);
        luckyArea = (LinearLayout) findViewById(R.id.lucky_area);
        overPs = (FButton) findViewById(R.id.over_ps);
        overArea = (LinearLayout) findViewById(R.id.over_area);
        join = (FButton) findViewById(R.id.join);
        join.setOnClickListener(this);
        notJoinArea = (LinearLayout) findViewById(R.id.not_join_area);
        bargainBySelf = (FButton) findViewById(R.id.bargain_by_self);
        bargainBySelf.setOnClickListener(this);
        joinNormalArea = (LinearLayout) findViewById(R.id.join_normal_area);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    private void initData() {
        // The same id is reused by every refetch and passed to ShareUtils.
        id = getIntent().getStringExtra("id");
        doGetDetail();
    }

    private void doGetDetail() {
        // Every fetch, including refetches from events and reload, shows the loading state first.
        MsgDetailDao.bargainDetail(id, new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {
                getView_load().onLoad();
            }

            @Override
            public void onSuccess(FastBean result) {
                // onDone() runs before parsing, so a parse error switches the load view from done
                // to failed. The bean keeps its previous value in that case, and refreshContent()
                // redraws it. A non-1 status shows a toast and the failed load view.
                if (result.getStatus() == 1) {
                    getView_load().onDone();
                    try {
                        bean = JSON.parseObject(result.getData(), BargainGoodsDetailBean.class);
                    } catch (Exception e) {
                        XApplication.ShowToast(xContext, "数据格式错误");
                        getView_load().onFaied();
                    }
                    // Runs even after a parse error; refreshContent returns early only while bean
                    // is still null.
                    refreshContent();
                } else {
                    XApplication.ShowToast(xContext, result.getInfo());
                    getView_load().onFaied();
                }
            }

            @Override
            public void onFailed() {
                getView_load().onFaied();
            }
        });
    }

    /**
     * Sets the visible areas in layers. The login and participation branch runs first, then the
     * status and stock checks can hide more. Because of this order, a later check can override an
     * earlier branch.
     */
    private void refreshContent() {
        if (bean == null)
            return;
        // Each refresh starts a new download thread, so the description is fetched again on every
        // successful detail load.
        downloadHtml();
        setActionBar(bean.getTitle());
        imageLoader.displayImage(bean.getCover(), img, AppConfigs.IMG_MIDDLEOPTIONS);
        title.setText(bean.getTitle());
        joinUserNum.setText("参与人数：" + bean.getParticipant());
        goodsNum.setText("剩余数量：" + bean.getNumber());
        // endtime must parse as an int for TimeUtil; any other string throws NumberFormatException
        // here.
        endTime.setText("结束时间：" + TimeUtil.getSimpleNYRHMSDate(Integer.parseInt(bean.getEndtime())));
        price.setText("当前￥" + bean.getPrice() + "元，砍至0.00元，需砍价");
        times.setText(bean.getRequired());

        // A logged-out user always sees the not-joined area, whatever is_part says.
        if (!LoginUtil.isAccountLogined()) {
            notJoinArea.setVisibility(View.VISIBLE);
            joinedArea.setVisibility(View.GONE);
        } else if ("1".equals(bean.getIs_part())) {
            notJoinArea.setVisibility(View.GONE);
            joinedArea.setVisibility(View.VISIBLE);
            joinNormalArea.setVisibility(View.VISIBLE);

            // is_self "1" greys and disables the self-bargain button; any other value enables it
            // in orange.
            if ("1".equals(bean.getIs_self())) {
                bargainBySelf.setEnabled(false);
                bargainBySelf.setButtonColor(0xffc4c4c4);
            } else {
                bargainBySelf.setEnabled(true);
                bargainBySelf.setButtonColor(0xfff35d00);
            }

            // A winning participant gets the lucky area, and both the normal joined controls and
            // the not-joined area are hidden.
            if ("1".equals(bean.getIs_winning())) {
                luckyArea.setVisibility(View.VISIBLE);
                joinNormalArea.setVisibility(View.GONE);
                notJoinArea.setVisibility(View.GONE);
            }
        } else {
            // A logged-in non-participant gets only the not-joined area; the lucky area is reset
            // here because an earlier refresh may have shown it.
            notJoinArea.setVisibility(View.VISIBLE);
            joinedArea.setVisibility(View.GONE);
            joinNormalArea.setVisibility(View.GONE);
            luckyArea.setVisibility(View.GONE);
        }
        overArea.setVisibility(View.GONE);

        // Any status other than "1" hides the join button. For a participant it also hides the
        // not-joined and normal areas, leaving the joined area and, if winning, the lucky area.
        if (!"1".equals(bean.getStatus())) {
            join.setVisibility(View.GONE);
            if ("1".equals(bean.getIs_part())) {
                notJoinArea.setVisibility(View.GONE);
                joinNormalArea.setVisibility(View.GONE);
            }
        }
        // Stock is compared as the string "0", so this matches only that exact text. It applies
        // the same hiding as the status check above.
        if ("0".equals(bean.getNumber())) {
            join.setVisibility(View.GONE);
            if ("1".equals(bean.getIs_part())) {
                notJoinArea.setVisibility(View.GONE);
                joinNormalArea.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadWebViewFinish() {
        // The WebView is shown only after WebViewHelper reports that loading has finished.
        web.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadWebViewFailed() {

    }

    /**
     * Created lazily on first use, which happens on the downloadHtml worker thread.
     */
    public MsgDetailDao getDao() {
        if (dao == null)
            dao = new MsgDetailDao(this);
        return dao;
    }

    private void downloadHtml() {
        new Thread() {
            @Override
            public void run() {
                Message msg = new Message();
                // The description value is appended to a fixed base URL. When the fetch returns
                // null, no message is sent and the WebView keeps its previous content.
                String html = getDao().getStringFromUrl("https://api.shop.example/" + bean.getDescription());
                if (html != null) {
                    msg.obj = html;
                    handler.sendMessage(msg);
                }
            }
        }.start();
    }

    public WebViewHelper getWebViewHelper() {
        // Created once and registers this activity as its callback, which is how loadWebViewFinish
        // is reached.
        if (webViewHelper == null) {
            webViewHelper = new WebViewHelper(this);
            webViewHelper.setInterFaceLoadWebview(this);
        }
        return webViewHelper;
    }

    public void parse(final String html) {
        // The Parser subclass overrides downloadHtml to return the HTML already fetched by the
        // worker thread.
        Parser parser = new Parser(null, web, this) {

            @Override
            public String downloadHtml() {
                return html;
            }
        };
        try {
            getWebViewHelper().execute(web, parser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to Utils together with the same listener that share registers.
        Utils.onPermissionResult(requestCode, grantResults, permissionGrantedListener);
    }

    PermissionGrantedListener permissionGrantedListener = new PermissionGrantedListener() {
        @Override
        public void onPermisionPrepared() {
            if (bean != null) {
                // Shares with type "6", the bean's activity id and the detail id from the intent,
                // but only once bean has loaded.
                new ShareUtils(mActivity, "6", bean.getActiviti_id(), id);
            }
        }
    };

    private String[] permissions = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    public void share(View v) {
        // Requests both storage permissions before sharing; the listener carries out the share.
        Utils.requestPermision(mActivity, permissions, 321, permissionGrantedListener);
    }

    public void rank(View v) {
        // Opens the rank fragment inside CommonFragmentActivity, passing the bean's id as its
        // param.
        IntentUtil.start_activity(this, CommonFragmentActivity.class,
                new BasicNameValuePair("fragment", BargainRankFragment.class.getName()),
                new BasicNameValuePair("title", "排行榜top10"),
                new BasicNameValuePair("param", bean.getId()));
    }

    public void record(View v) {
        // Same launch pattern as rank, opening the helps record fragment.
        IntentUtil.start_activity(this, CommonFragmentActivity.class,
                new BasicNameValuePair("fragment", BargainHelpsRecordFragment.class.getName()),
                new BasicNameValuePair("title", "砍价记录"),
                new BasicNameValuePair("param", bean.getId()));
    }


    @Subscribe
    public void getResult(ResultEvent mResultEvent) {
        // Only code 11 refetches; all other ResultEvent codes are ignored.
        if (mResultEvent.getCode() == 11){
            doGetDetail();
        }
    }

    @Override
    public void onReload() {
        super.onReload();
        // The base class handles its own reload work first, then the detail is fetched again.
        doGetDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        int id = item.getItemId();
        // The share item returns true even when bean is null, so nothing happens before the first
        // load.
        if (id == R.id.menu_share) {
            if (bean!=null){
                share(null);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
