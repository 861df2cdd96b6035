/*
 * Pays for an order received as the "Model" extra, with Alipay or WeChat chosen in a radio group.
 * At start and on each method change, initData asks the server for that method's payment data,
 * keeping an Alipay order string in object or WeChat prepay data in payParams; submit hands these
 * to JPay or the WeChat SDK. Alipay success is confirmed to the server before setViews(true); the
 * WeChat outcome arrives as an EventBus ResultEvent with code 5050. setViews(true) shows the
 * success layout, posts ResultEvent(14) and fetches share data that fills shareBean and the
 * success texts. EventBus registration in onCreate is undone in onDestroy.
 */
package com.garvebex.app.ui.defray;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.garvebex.app.R;
import com.garvebex.app.activity.NewOrderDetailsActivity;
import com.garvebex.app.base.net.NetUtils;
import com.garvebex.app.bean.WxPayParams;
import com.garvebex.app.bean.WxPayResult;
import com.garvebex.app.listener.PermissionGrantedListener;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.order.ModelOrders;
import com.garvebex.app.service.dao.OrderDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.pay.JPay;
import com.garvebex.app.support.share.ShareUtils;
import com.garvebex.app.support.share.bean.ShareBean;
import com.garvebex.app.support.share.bean.ShareOrder;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.utils.Utils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;

import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DefrayActivity extends BasePullToRefreshActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Selected method: 0 for Alipay, 1 for WeChat; sent with the server request and used to pick
     * the submit branch.
     */
    private int defrayType = 0;

    @InjectView(R.id.pay)
    RadioGroup radioGroup;
    @InjectViews({R.id.layout01, R.id.layout02})
    List<View> views;
    @InjectViews({R.id.tv_title, R.id.tv_description, R.id.btn_pay_share, R.id.tv_defray_submit, R.id.btn_view_order})
    List<TextView> viewList;
    @InjectView(R.id.head_img_backtrack)
    ImageView viewBacktrack;
    @InjectView(R.id.head_tv_title)
    TextView viewTitle;
    /**
     * Alipay order-string response, assigned when a fetch made for type 0 returns.
     */
    public CommonJson<String> object;

    /**
     * WeChat prepay data; stays null until a type-1 fetch parses, and wxPay will not proceed while
     * it is null.
     */
    private WxPayParams payParams = null;

    /**
     * Order from the "Model" extra; its order number keys every server request and its order id is
     * passed to the order-details screen.
     */
    private ModelOrders modelOrders;

    private String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Built from the share response after payment; while it is null the share button shows an
     * error toast.
     */
    private ShareBean shareBean; //分享
    private static final String TAG = "DefrayActivity";

    /**
     * Receives the same ResultEvents as getWxPayResult, but on the main thread, and ignores them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(ResultEvent resultEvent) {
    }

    /**
     * Runs once storage permissions are granted, whether from requestPermision directly or from
     * onRequestPermissionsResult, and hands shareBean to ShareUtils.
     */
    PermissionGrantedListener permissionGrantedListener = new PermissionGrantedListener() {
        @Override
        public void onPermisionPrepared() {
            new ShareUtils(mActivity, shareBean);
        }
    };


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_orders_defray;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this registration the WeChat result event would never reach getWxPayResult.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        try {
            // Everything below relies on this extra; if it is missing or of another type, the
            // exception is caught and setup stops with no listener attached and no request made.
            modelOrders = (ModelOrders) getIntent().getSerializableExtra("Model");
            String valueString = RxDataTool.getAmountValue(modelOrders.getTotalprice());
            // Submit label carries the amount, e.g. if getAmountValue returns "12.50" the text is
            // "¥12.50 立即支付".
            String mss = String.format("¥%1$s 立即支付",valueString);
            viewList.get(3).setText(mss);
            // Setting the listener does not fire for the current selection, so the first fetch is
            // started explicitly with the default type 0.
            radioGroup.setOnCheckedChangeListener(this);
            setViews(false);
            initData(defrayType);
        } catch (Exception e) {
            String s = e.getMessage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the Umeng share SDK can complete share flows started from this
        // screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears sticky events on the default bus for every subscriber, not only this screen.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void getWxPayResult(ResultEvent resultEvent) {
        // Every ResultEvent dismisses the dialog, including the code 14 event that setViews posts
        // from this screen.
        dissmissCustomDialog();
        // 5050 marks the WeChat payment result: errorCode 0 is success, -1 an error, -2 a user
        // cancel, and any other value a generic failure.
        if (resultEvent.getCode() == 5050) {
            try {
                WxPayResult payResult = (WxPayResult) resultEvent.getModels();
                if (payResult.getErrorCode() == 0) {
                    //支付完成
                    Utils.showToast("支付成功");
                    setViews(true);
                } else if (payResult.getErrorCode() == -1) {
                    //发生错误
                    Utils.showToast("发生错误");
                } else if (payResult.getErrorCode() == -2) {
                    //取消支付
                    Utils.showToast("您取消了支付");
                    // On cancel the user is sent to the order details and this screen finishes.
                    startActivity(NewOrderDetailsActivity.class);
                } else {
                    Utils.showToast("支付出错");
                }
            } catch (Exception e) {
                // A model that is not a WxPayResult ends here with only a stack trace.
                e.printStackTrace();
            }
        }
    }

    private void initData(final int type) {
        String s = modelOrders.getOrderno();
        // Without an order number no request is made, so object and payParams keep their earlier
        // values.
        if (RxDataTool.isNullString(s)) {
            return;
        }
        OrderDao.requestOrderDefray(s, type, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String string) {
                dissmissCustomDialog();
                // Each completed fetch returns the screen to the payment layout.
                setViews(false);
                // Parses by the type this request was made for, even if the user has since
                // switched method.
                if (type == 0) {
                    object = JSONObject.parseObject(string, new TypeReference<CommonJson<String>>() {
                    });
                } else {
                    try {
                        Gson gson = new Gson();
                        // A parse failure leaves payParams at its earlier value, possibly null.
                        payParams = gson.fromJson(string, WxPayParams.class);
                    } catch (Exception e) {
                        Log.d(TAG, "onSuccess: =======参数错误");
                    }
                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed() {
                dissmissCustomDialog();
            }
        });
    }

    private void requestOrderShare() {
        String s = modelOrders.getOrderno();
        if (RxDataTool.isNullString(s)) {
            return;
        }
        OrderDao.requestOrderShare(s, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String string) {
                dissmissCustomDialog();
                CommonJson<ShareOrder> shareOrders = JSONObject.parseObject(string, new TypeReference<CommonJson<ShareOrder>>() {
                });

                // Nothing changes unless the server reports success with data.
                if (shareOrders.isStatus() && shareOrders.getData() != null) {
                    ShareOrder shareOrder = shareOrders.getData();
                    // This order id replaces the model's, and startActivity later sends it to the
                    // order details.
                    modelOrders.setOrder_id(shareOrder.getOrder_id());
                    boolean isSingl = modelOrders.isSingle();
                    // shareBean is only built when RxDataTool.isEmpty reports the share order as
                    // non-empty.
                    if (!RxDataTool.isEmpty(shareOrder)) {

                        shareBean = new ShareBean();
                        shareBean.setImage(shareOrder.getImage());
                        String title;
                        if (isSingl) {
                            title = String.format("仅需%1$s!我在没得比代购了", shareOrder.getPrice());
                            title = title + shareOrder.getTitle();
                        } else {
                            // E.g. price 9.9 and 2 remaining give "拼单价：¥9.9， 还差2件成团!我正在拼单买"
                            // followed by the title.
                            title = String.format("拼单价：¥" + shareOrder.getPrice() + "， 还差%1s件成团!我正在拼单买", shareOrder.getRemain_pindannum());
                            title = title + shareOrder.getTitle();
                        }
                        if (!TextUtils.isEmpty(shareOrder.getApplet_url())) {
                            shareBean.setApplet_url(shareOrder.getApplet_url());
                        }
                        shareBean.setQq_share_title(title);
                        String s = shareOrder.getLink();
                        shareBean.setUni_url(s);
                        shareBean.setUrl(s);
                        String content = shareOrder.getShortdescription();
                        shareBean.setQq_share_content(content);
                        shareBean.setSina_weibocontent(content + "\n" + s);
                    }
                    //修改文本
                    TextView titleView = viewList.get(0);
                    TextView descView = viewList.get(1);
                    // Single orders get a fixed success text; group orders depend on colonel and
                    // the remaining count.
                    if (isSingl) {
                        titleView.setText("支付成功");
                        descView.setText("买手会尽快为您代购,请耐心等待");
                    } else {
                        // Any colonel other than "0" or "1" falls back to "0", so the switch
                        // always matches a case; e.g. "2" takes the "0" branch.
                        String colonel = "0";
                        if ("0".equals(shareOrder.getColonel()) || "1".equals(shareOrder.getColonel())) {
                            colonel = shareOrder.getColonel();
                        }
                        int remainPinNum = shareOrder.getRemain_pindannum();
                        // The share button hides once nothing remains, e.g. remainPinNum 0.
                        viewList.get(2).setVisibility(remainPinNum == 0 ? View.GONE : View.VISIBLE);
                        switch (colonel) {
                            case "0":
                                titleView.setText(remainPinNum == 0 ? "拼单成功" : String.format("支付成功! 还差%1s件成团", remainPinNum));
                                descView.setText(remainPinNum == 0 ? "买手会尽快为您代购,请耐心等待" : "邀请志同道合的朋友一起买买买，拼团成功率高很多噢！");
                                break;
                            case "1":
                                String mss = "";
                                if (remainPinNum > 0) {
                                    mss = String.format("开团成功! 还差%1s件成团", remainPinNum);
                                } else {
                                    mss = "开团成功!";
                                }
                                titleView.setText(mss);
                                descView.setText("邀请志同道合的朋友一起买买买，拼团成功率高很多噢！订单完成后得￥5.00奖励金");
                                break;
                        }
                    }
                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed() {
                dissmissCustomDialog();
            }
        });
    }

    private void setViews(boolean isSuccess) {
        // false shows the payment layout and true the success layout; only true posts
        // ResultEvent(14) and fetches share data, so each call with true sends another share
        // request.
        viewTitle.setText(isSuccess ? "支付成功" : "支付");
        if (isSuccess) {
            EventBus.getDefault().post(new ResultEvent(14));
            requestOrderShare();
        }
        views.get(0).setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        views.get(1).setVisibility(isSuccess ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Ids other than alipay and weixin keep the previous type, yet the fetch below still runs.
        switch (checkedId) {
            case R.id.alipay:
                defrayType = 0;
                break;
            case R.id.weixin:
                defrayType = 1;
                break;
        }
        // Refetching on each change keeps the stored payment data in step with the method chosen
        // before submit.
        initData(defrayType);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back waits one second, opens the order details with the order id and finishes; super is
        // not called, so the default back handling does not run here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                Thread.currentThread();
                Thread.sleep(1000);
                startActivity(NewOrderDetailsActivity.class);
            } catch (Exception ep) {

            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_defray_submit, R.id.head_img_backtrack, R.id.btn_pay_share, R.id.btn_view_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_defray_submit:
                // Alipay uses the order string fetched earlier; if no fetch has returned, object
                // is empty and the tap does nothing.
                if (defrayType == 0) {
                    if (!RxDataTool.isEmpty(object)) {
                        if (object.isStatus()) {
                            defray(object.getData());
                        } else {
                            // A failed fetch shows the server's info text instead of paying.
                            Utils.showToast(object.getInfo());
                        }
                    }
                } else {
                    wxPay();
                }
                break;
            case R.id.btn_view_order:
            // The view-order button and the back arrow take the same path as the hardware back
            // key.
            case R.id.head_img_backtrack:
                try {
                    Thread.currentThread();
                    Thread.sleep(1000);
                    startActivity(NewOrderDetailsActivity.class);
                } catch (Exception ep) {

                }
                break;
            case R.id.btn_pay_share:
                // Sharing needs the payload built after a successful payment.
                if (RxDataTool.isEmpty(shareBean)) {
                    Utils.showToast("分享信息有误");
                    return;
                }
                // 321 is the request code; permissionGrantedListener runs once storage access is
                // granted.
                Utils.requestPermision(mActivity, permissions, 321, permissionGrantedListener);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the outcome so the same listener runs after the user grants access.
        Utils.onPermissionResult(requestCode, grantResults, permissionGrantedListener);
    }

    private void startActivity(Class<?> classActivity) {
        // Sends the order id as extra "id", then finishes this screen.
        IntentUtil.start_activity(DefrayActivity.this, classActivity, new BasicNameValuePair("id", modelOrders.getOrder_id()));
        finish();
    }

    /**
     * Only reached from submit with defrayType 0, so the mode passed to JPay is Alipay on that
     * path.
     */
    private void defray(String string) {
        // Network and empty-string checks both run before JPay is called.
        if (!NetUtils.isNetworkAvailable(mActivity)) {
            Utils.showToast(getString(R.string.app_network));
            return;
        }
        if (RxDataTool.isNullString(string)) {
            Utils.showToast("支付错误");
            return;
        }
        JPay.getIntance(this).toPay(defrayType == 0 ? JPay.PayMode.ALIPAY : JPay.PayMode.WXPAY, string,
                new JPay.JPayListener() {
                    @Override
                    public void onPaySuccess(Map<String, String> resultMap) {
                    // Alipay success is reported to the server; the success layout appears only
                    // after the server accepts it.
                    requestOrderDefraySynchronize(resultMap);
                    }

                    @Override
                    public void onPayError(int error_code, String message) {
                        Utils.showToast(message);
                    }

                    @Override
                    public void onPayCancel() {
                    // Cancelling exits to the order details and finishes this screen.
                    startActivity(NewOrderDetailsActivity.class);
                    }
                });
    }

    private void requestOrderDefraySynchronize(Map<String, String> resultMap) {
        // Failure only dismisses the dialog and leaves the payment layout in place.
        OrderDao.requestDefraySynchronize(resultMap, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String string) {
                dissmissCustomDialog();
                setViews(true);
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed() {
                dissmissCustomDialog();
            }
        });
    }


    private void wxPay() {
        // No parsed WeChat data, from a pending or failed fetch, gives a network-error toast.
        if (payParams == null) {
            Utils.showToast("网络错误");
            return;
        }
        // The dialog stays until getWxPayResult receives a ResultEvent.
        showCustomDialog();
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, null);
        // The app is registered with the WeChat API before sendReq.
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        // Every request field except appId is copied from the server's prepay data.
        request.partnerId = payParams.getData().getPartnerid();
        request.prepayId = payParams.getData().getPrepayid();
        request.packageValue = payParams.getData().getPackageX();
        request.nonceStr = payParams.getData().getNoncestr();
        request.timeStamp = payParams.getData().getTimestamp();
        request.sign = payParams.getData().getSign();
        // The outcome comes back later and is handled in getWxPayResult.
        msgApi.sendReq(request);
    }


}
