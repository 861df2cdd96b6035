/*
 * Shows one present's detail and lets a logged-in user exchange it for copper coins or
 * contribution points. onCreate reads the Present from the "model" extra, shows the buttons its
 * change type allows and starts doGetDetail. A successful reply fills bean and the delivery
 * address, then RefreshViewData draws the image, title, HTML description, level, dates and price.
 * A button click opens the ExchangeDialog through exchange, and the dialog calls back into
 * setAddress and doExchange. EventBus address events update mModelAddress and refresh the dialog,
 * so bean, mModelAddress, present and present_type form the state shared across these steps.
 */
package com.garvebex.app.ui.msgdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.base.config.AppConfigs;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.CommenBean;
import com.garvebex.app.event.AddressFinishEvent;
import com.garvebex.app.event.DeleteAddressEvent;
import com.garvebex.app.event.ExchangeAddressEvent;
import com.garvebex.app.event.NewDefaultAddressEvent;
import com.garvebex.app.listener.ExchangeCallback;
import com.garvebex.app.service.bean.ModelAddress;
import com.garvebex.app.service.bean.base.CouponJson;
import com.garvebex.app.service.bean.base.Present;
import com.garvebex.app.service.bean.detail.PresentDetail;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.service.dao.CouponDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.anim.AnimateFirstDisplayListener;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.content.CommonUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.main.myfragment.activity.address.AddressListActivity;
import com.garvebex.app.ui.view.ExchangeDialog;
import com.garvebex.app.ui.view.asynimagewebview.Parser;
import com.garvebex.app.ui.view.asynimagewebview.WebViewHelper;
import com.garvebex.app.utils.DialogUtils;
import com.garvebex.app.utils.Utils;

import info.hoang8f.widget.FButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PresentDeatailActivity extends BasePullToRefreshActivity implements View.OnClickListener, ExchangeCallback {

    private static final String TAG = "PresentDeatailActivity";
    /**
     * The InjectView fields are filled by the generated injector during ButterKnife.inject in
     * onCreate and stay null before that call.
     */
    @InjectView(R.id.tv_coupon_useinfo)
    WebView coupon_use;
    @InjectView(R.id.btn_msg_detail_goto_browser)
    FButton tv_goto;
    @InjectView(R.id.contribution_exchange_btn)
    FButton contribution_exchange_btn;
    @InjectView(R.id.tv_mycoupon_pass)
    TextView tv_pass;
    @InjectView(R.id.iv_coupon_intro)
    ImageView iv_msg;
    @InjectView(R.id.tv_coupon_detail_title)
    TextView tv_title;
    @InjectView(R.id.tv_coupon_detail_price)
    TextView tv_price;
    @InjectView(R.id.tv_coupon_buy_level)
    TextView tv_lv;
    @InjectView(R.id.tv_coupon_limit_whole)
    TextView tv_whole;
    @InjectView(R.id.tv_coupon_use_start_time)
    TextView tv_start_time;
    @InjectView(R.id.tv_coupon_use_end_time)
    TextView tv_end_time;
    @InjectView(R.id.tv_coupon_get_end_time)
    TextView tv_get_end_time;
    @InjectView(R.id.tv_coupon_limit_new)
    TextView tv_limit_new;
    private Context context;
    /**
     * Holds the detail from the last successful load and is null until then. onClick uses it to
     * tell whether loading has finished.
     */
    private PresentDetail bean;
    private CouponDao dao;
    private WebViewHelper webViewHelper;
    /**
     * The item passed in the intent: its change type picks the visible buttons and the price text,
     * and its id drives the detail request.
     */
    private Present presentModel;
    /**
     * Built on the first click with only the title copied, then reused by later clicks and by the
     * address event handlers.
     */
    private Present present;
    /**
     * Starts as the site from the detail reply and is later replaced or cleared by address events.
     * Both the dialog and doExchange read it.
     */
    private ModelAddress mModelAddress;
    private ExchangeDialog exchangeDialog;
    /**
     * Set to 0 by the copper button and 1 by the contribution button, then sent as present_type in
     * doExchange.
     */
    private int present_type;
    private static final int ASK_ADDRESS = 1010;// 设置地址

    /**
     * Runs only after bean is non-null. setViewData draws the general fields and
     * BuildFeildViewData the coupon-specific ones.
     */
    private void RefreshViewData() {
        setViewData(bean);
        BuildFeildViewData();
    }

    /**
     * Loads the detail for the present passed in the intent. A reply that parses to null shows a
     * toast and the failed load view, so bean stays null and clicks only show the "loading" toast.
     */
    private void doGetDetail() {

        // Both the first load and onReload go through this request, so a retry replaces bean and
        // the address again.
        CouponDao.getdetail(presentModel.getId(),
                new RestHttpUtils.RestHttpHandler<CouponJson>() {

                    @Override
                    public void onSuccess(CouponJson message) {
                        bean = JSON.parseObject(message.getData(), PresentDetail.class);

                        if (bean == null) {
                            Utils.showToast("网络出错");
                            getView_load().onFaied();
                            return;
                        }
                        // The server's site becomes the current address, overwriting any address
                        // picked earlier on this screen when the detail reloads.
                        mModelAddress = bean.getSite();

                        RefreshViewData();
                        getView_load().onDone();
                    }

                    @Override
                    public void onStart() {
                        // The load view moves to loading here. It ends in done after drawing, or
                        // in failed on a null parse or a failed request.
                        getView_load().onLoad();
                    }

                    @Override
                    public void onFailed() {
                        getView_load().onFaied();
                    }
                });

    }

    /**
     * Creates the DAO on first call and reuses it afterwards, while the detail request itself uses
     * the static getdetail.
     */
    public CouponDao getDao() {
        if (dao == null) {
            dao = new CouponDao(this);
        }
        return dao;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before any request so the address subscribers below receive events,
        // and onDestroy undoes it.
        EventBus.getDefault().register(this);
        setActionBar("礼品详情");
        context = this;
        ButterKnife.inject(this);
        // Requires the "model" extra, because the switch below dereferences presentModel straight
        // away.
        presentModel = (Present) getIntent().getSerializableExtra("model");

        // Change type 1 shows only the copper button, 2 only the contribution button and 3 both.
        // Any other value keeps the layout's visibility.
        switch (presentModel.getChangetype()) {
            case 1:
                tv_goto.setVisibility(View.VISIBLE);
                contribution_exchange_btn.setVisibility(View.GONE);

                break;
            case 2:
                tv_goto.setVisibility(View.GONE);
                contribution_exchange_btn.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv_goto.setVisibility(View.VISIBLE);
                contribution_exchange_btn.setVisibility(View.VISIBLE);
                break;

        }


        BuildViewData();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

    }

    /**
     * Both annotated buttons and the image's listener land here. A click whose id is not in the
     * switch, such as the image, passes the login check and does nothing more.
     */
    @Override
    @OnClick({R.id.btn_msg_detail_goto_browser, R.id.contribution_exchange_btn})
    public void onClick(View view) {
        // Returns as soon as LoginUtil reports no login, before any state changes.
        if (!LoginUtil.isAccountLogin(mActivity))
            return;
        if (bean != null) {
            // present is created once with only the title and kept for later clicks and address
            // events.
            if (present == null) {
                present = new Present();
                present.setTitle(bean.getTitle());
            }

            switch (view.getId()) {
                case R.id.btn_msg_detail_goto_browser:
                    // The type is stored so that event handlers can reopen the dialog with the
                    // same choice.
                    present_type = 0;
                    exchange(present, present_type);
                    break;
                case R.id.contribution_exchange_btn:
                    present_type = 1;
                    exchange(present, present_type);
                    break;


            }

        } else {

            Toast.makeText(this, "数据加载中，请稍等", Toast.LENGTH_SHORT).show();
        }


    }

    private void BuildFeildViewData() {
        BuildViewCoupon();
    }

    /**
     * Starts the first load, and the views are filled asynchronously when the reply arrives.
     */
    private void BuildViewData() {

        doGetDetail();
    }

    /**
     * 优惠券view赋值
     */
    private void setViewData(PresentDetail bean) {
        imageLoader.displayImage(bean.getImage(), iv_msg,
                AppConfigs.IMG_MIDDLEOPTIONS, new AnimateFirstDisplayListener());
        // The image sends taps to onClick, which has no case for it. Because this method runs only
        // after bean is set, the image always ends up clickable.
        iv_msg.setOnClickListener(this);
        iv_msg.setClickable(this.bean == null ? false : true);
        tv_title.setText(bean.getTitle());// 标题
        // The description is HTML, and parse renders it into the coupon_use WebView.
        parse(bean.getDescription());

    }

    /**
     * 优惠券专查
     */
    private void BuildViewCoupon() {
        tv_whole.setVisibility(View.GONE);
        // minlevel must be a numeric string, since parseInt throws otherwise. Zero shows the
        // no-limit label, while "3" shows "Lv 3" with a suffix.
        if (Integer.parseInt(bean.getMinlevel()) != 0) {
            CommonUtil.formatTextView(tv_lv,
                    "Lv " + bean.getMinlevel() + "以上");
        } else {
            CommonUtil.formatTextView(tv_lv,
                    "无限制");
        }// 等级
        tv_limit_new.setVisibility(View.GONE);

        // End, start and use times are numeric strings parsed to int for TimeUtil.getDate, so a
        // non-numeric or out-of-range value makes parseInt throw.
        CommonUtil.formatTextView(tv_get_end_time,
                TimeUtil.getDate(Integer.parseInt(bean
                        .getEndtime())));
        // Only when iscard is 1 are the use-period start and end shown; other presents hide both
        // rows.
        if (bean.getIscard() == 1) {

            CommonUtil.formatTextView(tv_start_time,
                    TimeUtil.getDate(Integer
                            .parseInt(bean.getUsestarttime())));
            CommonUtil.formatTextView(tv_end_time,
                    TimeUtil.getDate(Integer
                            .parseInt(bean.getUseendtime())));
        } else {
            tv_start_time.setVisibility(View.GONE);
            tv_end_time.setVisibility(View.GONE);
        }

        // The price text follows the change type: copper 100 gives "100" plus the copper label,
        // and type 3 joins both costs with tabs. Other types leave the layout's text unchanged.
        switch (presentModel.getChangetype()) {
            case 1:
                tv_price.setText(presentModel.getCopper() + "铜币兑换");
                break;
            case 2:
                tv_price.setText(presentModel.getContribution() + "贡献值兑换");
                break;
            case 3:

                tv_price.setText(presentModel.getCopper() + "铜币\t或\t" + presentModel.getContribution() + "贡献值兑换");

                break;
        }
        // Reformats whatever text the switch left in tv_price through CommonUtil.
        CommonUtil.formatTextView(tv_price,
                tv_price.getText().toString());
        tv_goto.setText("铜币兑换");

    }

    /**
     * Retries reuse the same request as the first load.
     */
    @Override
    public void onReload() {
        doGetDetail();
    }

    @Override
    public void onDestroy() {
        // Unregister is wrapped so that an exception from it cannot stop the rest of the teardown.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        // The load view is torn down after super.onDestroy and its reference is dropped.
        getView_load().onDestroy();
        view_load = null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.present_detail;
    }

    /**
     * Wraps the given HTML in a Parser whose download step returns the string as is, and
     * WebViewHelper then renders it into coupon_use.
     */
    public void parse(final String html) {

        Parser parser = new Parser(null, coupon_use, this) {

            @Override
            public String downloadHtml() {
                return html;
            }
        };


        // A new helper is made on every call. setTitle reads the field bean, which is set whenever
        // parse runs from setViewData.
        webViewHelper = new WebViewHelper(this);
        webViewHelper.execute(coupon_use, parser);
        webViewHelper.setTitle(bean.getTitle());
    }


    /**
     * The dialog is built once at 70% of the real screen width, so 1080 px gives 756 px. Each call
     * then refreshes it with the current address, present and type.
     */
    @Override
    public void exchange(Present present, int present_type) {
        if (exchangeDialog == null) {
            Point outSize = new Point();
            getWindowManager().getDefaultDisplay().getRealSize(outSize);
            exchangeDialog = DialogUtils.getExchangeDialog(mActivity, (int) (outSize.x * 0.7), this);
        }
        exchangeDialog.setExchangeMsg(mModelAddress, present, present_type);
        // show is skipped when the dialog is already visible, so event handlers can update it in
        // place.
        if (!exchangeDialog.isShowing())
            exchangeDialog.show();
    }

    /**
     * An address picked elsewhere replaces mModelAddress and refreshes the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddress(ExchangeAddressEvent event) {
        mModelAddress = event.getModelAddress();
        exchange(present, present_type);
    }

    /**
     * Only deleting the address in use clears it. Ids are compared with equals, so deleting any
     * other address is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddress(DeleteAddressEvent event) {
        if (mModelAddress == null)
            return;
        if (mModelAddress.getAddress_id().equals(event.getModelAddress().getAddress_id())) {
            mModelAddress = null;
            exchange(present, present_type);
        }

    }

    /**
     * Refreshes the dialog with the current state without touching the address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addressFinish(AddressFinishEvent event) {
        exchange(present, present_type);
    }

    /**
     * A new default address is taken only when none is set, and the dialog is refreshed in either
     * case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDefaultAddress(NewDefaultAddressEvent addressEvent) {
        if (mModelAddress == null)
            mModelAddress = addressEvent.getModelAddress();
        exchange(present, present_type);
    }

    /**
     * Called from the dialog, this opens the address list with type 32.
     */
    @Override
    public void setAddress() {
        Intent intent = new Intent(mActivity, AddressListActivity.class);
        intent.putExtra("type", 32);
        startActivity(intent);
    }

    /**
     * Posts the user key, present id, present_type and address id. It expects bean and
     * mModelAddress to be set, since getId and getAddress_id are called on them.
     */
    @Override
    public void doExchange() {
        RequestParams params=new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("id",bean.getId());
        params.put("type","present");
        params.put("info","");
        params.put("present_type",present_type);
        params.put("address_id",mModelAddress.getAddress_id());
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://a.shop.example/Home-Sign-doexchange", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String string) {
                // The progress dialog from onStart closes before the reply is examined, so it also
                // closes when parsing yields null.
                dissmissCustomDialog();
                // This local bean is the parsed reply and shadows the detail field. Status 1 picks
                // the success message, and the server's info is shown beside it.
                CommenBean bean=Utils.parseBean(string, String.class);

                if(bean==null){
                    Utils.showToast("网络出错");
                    return;
                }
                exchangeDialog.setExchangeResult(bean.getStatus()==1?"恭喜您兑换成功":"兑换失败",bean.getInfo());
               exchangeDialog.show();
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int i, String string, Throwable throwable) {
                dissmissCustomDialog();
                // A failed request closes the progress dialog, logs the code and shows the failure
                // in the exchange dialog.
                Log.d(TAG, "onFailed: ==="+i);
                exchangeDialog.setExchangeResult("兑换失败", "网络出错");
                exchangeDialog.show();
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
