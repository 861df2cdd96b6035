/*
 * Pays for one or more orders by Alipay, WeChat Pay or account balance, then shows a result panel
 * with optional sharing and a red-packet prompt. initView joins the order numbers from the
 * launching Intent into orderNoStr, which every request sends, and fetches the balance and service
 * charge that decide whether balance pay is offered. Submit sends Alipay and WeChat through
 * requestPay to their SDKs, and sends balance pay through a password dialog to requestYuePay. Each
 * success path, including the WeChat result posted on EventBus, ends in paySuccess, which loads
 * share details and then a red packet.
 */
package com.garvebex.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.base.net.NetUtils;
import com.garvebex.app.bean.AliPayDaigou;
import com.garvebex.app.bean.AliPaySync;
import com.garvebex.app.bean.BalanceBean;
import com.garvebex.app.bean.CommenBean;
import com.garvebex.app.bean.CreateRedPackageResult;
import com.garvebex.app.bean.PaySucceessRedPackage;
import com.garvebex.app.bean.PaySuccess;
import com.garvebex.app.bean.WxPayDaigou;
import com.garvebex.app.bean.WxPayResult;
import com.garvebex.app.listener.PermissionGrantedListener;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.pay.JPay;
import com.garvebex.app.support.share.ShareUtils;
import com.garvebex.app.support.share.bean.ShareBean;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.main.myfragment.activity.order.OrderActivity;
import com.garvebex.app.ui.view.MiddleDialogView;
import com.garvebex.app.ui.view.MyPswtext;
import com.garvebex.app.utils.Utils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rokudol.com.pswtext.PswText;

public class DaigouPayActivity extends BasePullToRefreshActivity {

    @InjectView(R.id.alipay)
    LinearLayout aliPay;

    @InjectView(R.id.weixin)
    LinearLayout weiXin;

    /**
     * These values are stored in payType and sent as the paytype field; requestPay's reply switch
     * handles only the first two, while YUE_PAY goes to the password dialog instead.
     */
    private static final String PAY_ALI = "alipay";
    private static final String PAY_WEIXIN = "weixinpay_app";
    private static final String YUE_PAY =  "yuepay";

    @InjectView(R.id.ali_check)
    ImageView aliCheck;

    @InjectView(R.id.weixin_check)
    ImageView weixinCheck;

    @InjectView(R.id.zhanghu_yue_check)
    ImageView zhanghuyueCheck;


    @InjectView(R.id.tv_defray_submit)
    TextView submitText;

    /**
     * Holds one of the three constants and is changed only through setPayType, so the check images
     * always match it.
     */
    private String payType;
    /**
     * Display amount from the Intent; initView drops its first character before parsing, e.g.
     * "X12.50" yields moneyValue 12.5.
     */
    private String moneyStr;
    /**
     * Order numbers joined with commas; a comma in it marks a multi-order payment for detailOrList
     * and paySuccess.
     */
    private String orderNoStr;
    private static final String TAG = "DaigouPayActivity";

    /**
     * Only the first entry is sent by the red-packet requests.
     */
    private ArrayList<String> orderNos;

    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.tv_description)
    TextView tvDescription;

    @InjectView(R.id.btn_pay_share)
    TextView btnPayShare;

    @InjectView(R.id.btn_view_order)
    TextView btnViewOrder;

    @InjectView(R.id.head_tv_title)
    TextView headTvTitle;

    @InjectView(R.id.explain_trans_fee)
    LinearLayout explainTransFee;


    @InjectView(R.id.yue_layout)
    LinearLayout yue_layout;

    @InjectView(R.id.yue)
    TextView tv_yue;

    @InjectView(R.id.youhui)
    TextView youhui;


    /**
     * Index 0 is the panel shown before payment and index 1 the result panel that paySuccess or
     * showShareView switches to.
     */
    @InjectViews({R.id.layout01, R.id.layout02})
    List<View> views;

    /**
     * Views inside the red-packet dialog, found once when showRedDialog first inflates it.
     */
    private TextView redCount, btnShareRedPackage, btnCancelShare;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_daigou_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before any payment starts lets getWxPayResult receive the WeChat result
        // event; onDestroy unregisters.
        EventBus.getDefault().register(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView(){
        headTvTitle.setText("支付");
        Intent intent=getIntent();
        moneyStr=intent.getStringExtra("money");
        // A parse failure is only logged and leaves moneyValue at 0, and setBalanceVisible then
        // keeps the balance row hidden.
        try{
            moneyValue=Double.valueOf(moneyStr.substring(1,moneyStr.length()));
        } catch (Exception e) {
            Log.d(TAG, "initView: ===支付金额参数转换double错误===");
            e.printStackTrace();
        }
        submitText.setText(moneyStr+"立即支付");
        // The launcher must supply the "nos" list, since size() is called on it without a null
        // check.
        orderNos=intent.getStringArrayListExtra("nos");
        orderNoStr="";
        // A comma goes only between items, e.g. [A1, B2, C3] gives "A1,B2,C3", while a single [A1]
        // gives "A1" with no comma.
        for (int i=0;i<orderNos.size();i++){
            orderNoStr+=orderNos.get(i);
            if(i!=orderNos.size()-1){
                orderNoStr+=",";
            }
        }

        Log.d(TAG, "initView: ===订单号==="+orderNoStr);

        // The balance request runs after orderNoStr is built because it sends the order numbers.
        getAccountBalance();

        // Alipay is the default selection; setBalanceVisible is the only code here that makes the
        // balance row visible.
        setPayType(PAY_ALI);
        views.get(0).setVisibility(View.VISIBLE);
        views.get(1).setVisibility(View.GONE);


    }

    private BalanceBean balanceBean ;

    /**
     * The POST returns the balance, the unsettled amount and the order service charge as strings.
     * A null parse returns silently, and a status other than 1 shows the server's info text. Each
     * numeric value is parsed only when its string is non-empty.
     */
    private void getAccountBalance(){
        RequestParams params=new RequestParams();
        params.put("userkey",LoginUtil.getUid());
        params.put("order_nos",orderNoStr);
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://api.shop.example/v2-popularize-account_balance", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String s) {
                dissmissCustomDialog();
                ViseLog.i(s);
                CommenBean<BalanceBean> data = Utils.parseBean(s, BalanceBean.class);
                if(data==null){return;}

                if(data!=null&&data.getStatus()!=1){
                    Utils.showToast(data.getInfo());
                    return;
                }
                balanceBean=data.getData();
                if(balanceBean==null){return;}
                //设置变量初始值
                if(!TextUtils.isEmpty(balanceBean.getNot_balance_accounts())){
                    balanceBean.setNotBalanceAccountValue(Utils.parsDouble(balanceBean.getNot_balance_accounts()));
                }

                if(!TextUtils.isEmpty(balanceBean.getOrder_service_charge())){
                    balanceBean.setOrderServiceChargeValue(Utils.parsDouble(balanceBean.getOrder_service_charge()));
                    // The service charge is shown to the user as a discount and is also subtracted
                    // in setBalanceVisible.
                    youhui.setText("优惠"+Utils.formatMoney(balanceBean.getOrderServiceChargeValue()));
                }

                // setBalanceVisible runs only when a balance string came back, and only after the
                // charge value above is set, because it uses that charge.
                if(!TextUtils.isEmpty(balanceBean.getBalance())){
                    balanceBean.setBalanceValue(Utils.parsDouble(balanceBean.getBalance()));
                    tv_yue.setText("账户余额（"+Utils.formatMoney(balanceBean.getBalanceValue())+"）");

                    //最后决定是否显示
                    setBalanceVisible();
                }

            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int code, String err_msg, Throwable e) {
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ==获取账户余额和手续费失败==="+err_msg);
                Utils.showToast("网络错误");
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
            }
        });
    }

    //是否显示余额支付,条件：1余额大于0 2余额大于订单价，减去订单立减钱
    private void setBalanceVisible(){
        // Keeps the row hidden when the balance is 0 or less, when moneyValue is 0 or less, or
        // when the charge is at least the amount; e.g. amount 10 and charge 10 return before
        // payDouble is set. Otherwise payDouble comes from Utils.getDoubleTwo of the amount and
        // the charge, and the row appears only if the balance covers it.
        try{
            if(balanceBean.getBalanceValue()<=0){
                Log.d(TAG, "setBalanceVisible: 余额不大于0不显示");
                return;
            }

            if(moneyValue<=0) return;

            if(moneyValue<=balanceBean.getOrderServiceChargeValue()){
                return;
            }
            // payDouble is also the amount that initpswDialog displays in the password dialog.
            payDouble = Double.valueOf(Utils.getDoubleTwo(moneyValue,  balanceBean.getOrderServiceChargeValue()));
            if (balanceBean.getBalanceValue() >= payDouble) {
                yue_layout.setVisibility(View.VISIBLE);
            } else {
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * All three images are reset before one is marked, so one of the known values checks exactly
     * one of them, and any other value leaves all three unchecked.
     */
    private void setPayType(String payType) {
        this.payType=payType;
        zhanghuyueCheck.setBackgroundResource(R.drawable.baoliao_radio_normal);
        weixinCheck.setBackgroundResource(R.drawable.baoliao_radio_normal);
        aliCheck.setBackgroundResource(R.drawable.baoliao_radio_normal);
        if (this.payType.equals(PAY_ALI)) {
            aliCheck.setBackgroundResource(R.drawable.baoliao_radio_checked);
        } else if (this.payType.equals(PAY_WEIXIN)) {
            weixinCheck.setBackgroundResource(R.drawable.baoliao_radio_checked);
        } else if (payType.equals(YUE_PAY)){
            zhanghuyueCheck.setBackgroundResource(R.drawable.baoliao_radio_checked);
        }
    }

    /**
     * All eight views bound in the injector share this handler, which dispatches on the view id.
     */
    @OnClick({R.id.alipay, R.id.weixin, R.id.tv_defray_submit, R.id.btn_pay_share, R.id.btn_view_order, R.id.head_img_backtrack, R.id.zhanghu_yue,R.id.to_trans_lin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.alipay:
                setPayType(PAY_ALI);
                break;
            case R.id.weixin:

                setPayType(PAY_WEIXIN);
                break;

            case R.id.zhanghu_yue:
                setPayType(YUE_PAY);
                break;
            case R.id.tv_defray_submit:
                // When isAccountLogin returns false, this handler does nothing further.
                if (LoginUtil.isAccountLogin(this.mActivity)){
                    if (PAY_ALI.equals(payType) || PAY_WEIXIN.equals(payType)){
                        requestPay(payType);
                    }else if (YUE_PAY.equals(payType)){
                        // Without a saved payment password the user is sent to PayPasswordActivity
                        // instead of seeing the password dialog.
                        if(SharePrefUtility.getPayPsw(mActivity)){
                            initpswDialog();
                        }else{
                            Utils.showToast("您的账户还没有设置支付密码哦，请先设置密码");
                            IntentUtil.start_activity(mActivity, PayPasswordActivity.class);
                        }
                    }
                }
                break;
            case R.id.btn_pay_share:
                // shareBean exists only after showShareView has built it from the paySuccess
                // reply.
                if(RxDataTool.isEmpty(shareBean)){
                    Utils.showToast("分享信息有误");
                    return;
                }
                // Request code 321 pairs this share with permissionGrantedListener in
                // onRequestPermissionsResult.
                Utils.requestPermision(mActivity, permissions,321,permissionGrantedListener);
                break;

            case R.id.btn_view_order:
                // Viewing orders and the back arrow both go through detailOrList, which also
                // closes this screen.
                detailOrList();
                break;

            //返回
            case R.id.head_img_backtrack:
                detailOrList();
                break;

            case R.id.to_trans_lin:
                //跳转运费说明
                Intent intent=new Intent(mActivity,WebChromActivity.class);
                intent.putExtra("title","运费说明");
                intent.putExtra("url","https://api.shop.example/V2-Aboutus-article?key=freight_xpln");
                startActivity(intent);
                break;
        }
    }


    /**
     * Written by createRedPackage's reply and read by permissionGrantedListener1 when it shares.
     */
    private CreateRedPackageResult createRedPackageResult;
    private ShareBean shareBean;

    /**
     * Both listeners run once storage permission is granted: this one shares the order's
     * shareBean, and the next one shares the created red packet.
     */
    PermissionGrantedListener permissionGrantedListener = new PermissionGrantedListener() {

        @Override
        public void onPermisionPrepared() {
            new ShareUtils(mActivity,shareBean);
        }
    };

    PermissionGrantedListener permissionGrantedListener1 = new PermissionGrantedListener() {

        @Override
        public void onPermisionPrepared() {
            new ShareUtils(mActivity, createRedPackageResult);
        }
    };

    private String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 123 comes from createRedPackage and 321 from the share button; case 123 passes 321
        // on together with permissionGrantedListener1.
        switch (requestCode) {
            case 123:
                Utils.onPermissionResult(321, grantResults, permissionGrantedListener1);
                break;
            case 321:
                Utils.onPermissionResult(requestCode, grantResults, permissionGrantedListener);
                break;

        }
    }

    //跳转订单
    private void detailOrList(){
        // A comma means several orders, so the order list opens; a single number opens its detail
        // page under the "nos" extra. e.g. "A1,B2" goes to OrderActivity and "A1" to
        // NewOrderDetailsActivity. Both paths then finish this activity.
        try{
            if(orderNoStr.contains(",")){
                //跳转列表
                Log.d(TAG, "detailOrList: =======进入订单列表");
                startActivity(new Intent(this, OrderActivity.class));
            }else {
                //跳转详情
                Log.d(TAG, "detailOrList: =======进入订单详情");
                Intent intent=new Intent(this, NewOrderDetailsActivity.class);
                intent.putExtra("nos",orderNoStr);
                startActivity(intent);
            }
            finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stays 0 when initView cannot parse the amount.
     */
    private double moneyValue=0;

    //请求支付，获得支付宝或者微信支付参数
    private void requestPay(final String type) {
        // A single GET returns the SDK parameters for the chosen method. The reply goes to the
        // WeChat or Alipay parser by type, and any exception is only printed. A failed or
        // cancelled request just closes the progress dialog and shows no message.
        RequestParams params=new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("orderNos",orderNoStr);
        params.put("paytype",type);
        BaseDao.baseResult(mActivity, HttpMethod.Get, "https://api.shop.example/V2-Daigoupayment-buildorderbatch", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "onSuccess: ==请求支付==="+s);
                dissmissCustomDialog();

                try{
                    switch (type){
                        case PAY_ALI:
                            jsonAliPayString(s);
                            break;

                        case PAY_WEIXIN:
                            jsonWeiXinPayString(s);
                            break;

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart: =请求支付==");
                showCustomDialog();
            }

            @Override
            public void onFailed(int code, String err_msg, Throwable e) {
                Log.d(TAG, "onFailed: ==请求支付==");
                dissmissCustomDialog();
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: =请求支付==");
                dissmissCustomDialog();
            }
        });
    }

    //解析微信支付
    private void jsonWeiXinPayString(String s){
        try{
            Gson mGson = new Gson();
            WxPayDaigou wxPayDaigou = mGson.fromJson(s, WxPayDaigou.class);

            // Only status 1 starts WeChat; any other status, or a parse exception, is dropped
            // without telling the user.
            if (wxPayDaigou != null&&wxPayDaigou.getStatus()==1) {
                wxPay(wxPayDaigou);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //微信支付
    private void wxPay(WxPayDaigou wxPayDaigou) {
        // This method returns nothing about the outcome; getWxPayResult handles the ResultEvent
        // with code 5050.
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, null);

        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        // Each PayReq field is copied from the server's data object; a null getData() throws here,
        // and the try in jsonWeiXinPayString absorbs it.
        req.partnerId = wxPayDaigou.getData().getPartnerid();
        req.prepayId = wxPayDaigou.getData().getPrepayid();
        req.packageValue = wxPayDaigou.getData().getPackageX();
        req.nonceStr = wxPayDaigou.getData().getNoncestr();
        req.timeStamp = wxPayDaigou.getData().getTimestamp();
        req.sign = wxPayDaigou.getData().getSign();
        api.sendReq(req);
    }

    //解析支付宝返回的参数
    private void jsonAliPayString(String s) {
        try{
            Gson mGson = new Gson();
            AliPayDaigou order = mGson.fromJson(s, AliPayDaigou.class);

            // On status 1, data is the order string that defray hands as a whole to the Alipay SDK
            // through JPay.
            if (order != null&&order.getStatus()==1) {

                defray(order.getData());

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    //阿里支付
    private void defray(String order) {
        //判断网络能不能用
        if (!NetUtils.isNetworkAvailable(mActivity)) {
            Utils.showToast(getString(R.string.app_network));
            return;
        }

        // An empty order string stops here, before the SDK is called.
        if (RxDataTool.isNullString(order)) {
            Utils.showToast("支付错误");
            return;
        }

        //传递参数
        JPay.getIntance(this)
                .toPay(JPay.PayMode.ALIPAY, order, new JPay.JPayListener() {
                    @Override
                    public void onPaySuccess(Map<String, String> map) {
                        ViseLog.i(map);

                        // The SDK result map is posted back to the server by syncAliPay, and
                        // paySuccess starts at once without waiting for the sync reply.
                        syncAliPay(map);

                        paySuccess();
                    }

                    @Override
                    public void onPayError(int error_code, String message) {
                        // An error only shows the message and keeps this screen open, so the user
                        // can try again.
                        Utils.showToast(message);
                    }

                    @Override
                    public void onPayCancel() {
                        // Cancelling leaves for the order list or detail page, the same way back
                        // does.
                        detailOrList();
                        Utils.showToast("支付取消");
                    }
                });
    }

    //获取支付成功后的红包
    private void getRedPackage() {
        // Called from paySuccess's reply. Only the first order number is sent, and with an empty
        // list the orderno field is left out. Status 1 opens the red-packet dialog; any other
        // reply or a parse failure is only logged.
        Log.d(TAG, "getRedPackage: ====创建红包====");
        RequestParams params = new RequestParams();
        if (orderNos != null && orderNos.size() > 0)
            params.put("orderno", orderNos.get(0));
        params.put("userkey", LoginUtil.getUid());
        BaseDao.baseResult(mActivity, HttpMethod.Get, "https://api.shop.example/V2-Daigoucoupon-popordercouponinfo", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String s) {

                Log.d(TAG, "onSuccess: ====红包数据===" + s);

                dissmissCustomDialog();
                PaySucceessRedPackage psrp = null;
                try {
                    Gson gson = new Gson();
                    psrp = gson.fromJson(s, PaySucceessRedPackage.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (psrp != null) {
                    if (psrp.getStatus() == 1) {
                        showRedDialog(psrp);
                    } else {
                        Log.d(TAG, "onSuccess: ==没有红包===" + psrp.getInfo());
                    }
                } else
                    Log.d(TAG, "onSuccess: ===获取红包信息失败");

            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart: ");
                showCustomDialog();
            }

            @Override
            public void onFailed(int code, String err_msg, Throwable e) {
                dissmissCustomDialog();

                Log.d(TAG, "onFailed: ====" + code);
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
            }
        });
    }

    private View dialogView;
    private MiddleDialogView middleDialogView;


    //显示红包提示框
    private void showRedDialog(final PaySucceessRedPackage redPackage) {
        // The dialog view and its three text views are inflated once and reused; the listeners are
        // set again on each call so that they hold the current redPackage.
        if (dialogView == null) {
            dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_share_red_package, null);
            redCount = (TextView) dialogView.findViewById(R.id.red_count);
            btnShareRedPackage = (TextView) dialogView.findViewById(R.id.btn_share_red_package);
            btnCancelShare = (TextView) dialogView.findViewById(R.id.btn_cancel_share);
        }

        try {
            redCount.setText("恭喜获得"+redPackage.getData().getNum()+"个红包");

            btnShareRedPackage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (middleDialogView != null && middleDialogView.isShowing())
                        middleDialogView.dismiss();

                    createRedPackage(redPackage);
                }
            });

            btnCancelShare.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (middleDialogView != null && middleDialogView.isShowing())
                        middleDialogView.dismiss();
                }
            });

            // The dialog wrapper is also created once, around the cached dialogView.
            if (middleDialogView == null)
                middleDialogView = new MiddleDialogView(mActivity, dialogView);

            middleDialogView.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //创建红包
    private void createRedPackage(PaySucceessRedPackage psrp) {
        // The request sends only the user key and the first order number. A status-1 reply is
        // stored and then storage permission is requested with code 123, after which
        // permissionGrantedListener1 shares it.
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        if (orderNos != null && orderNos.size() > 0)
            params.put("orderno", orderNos.get(0));
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://api.shop.example/V2-Daigoucoupon-makeordercoupon", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String s) {
                dissmissCustomDialog();

                Log.d(TAG, "onSuccess: ==创建红包===" + s);

                // Cleared first, so a failed parse cannot leave an earlier red packet to be
                // shared.
                createRedPackageResult = null;
                try {

                    Gson gson = new Gson();
                    createRedPackageResult = gson.fromJson(s, CreateRedPackageResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (createRedPackageResult != null) {

                    if (createRedPackageResult.getStatus() != 1) {
                        Utils.showToast(createRedPackageResult.getInfo());
                        return;
                    }

                    Utils.requestPermision(mActivity, permissions, 123, permissionGrantedListener1);

                } else {
                    Utils.showToast("网络出错");
                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int code, String err_msg, Throwable e) {
                dissmissCustomDialog();
                Utils.showToast("网络出错");
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
                Utils.showToast("网络出错");
            }
        });
    }

    //同步支付
    private void syncAliPay(Map<String, String> map) {
        // Forwards the three Alipay result fields unchanged. Its reply is only logged and it shows
        // no progress dialog, so it runs alongside paySuccess without affecting the screen.
        RequestParams params = new RequestParams();
        params.put("resultStatus", map.get("resultStatus"));
        params.put("memo", map.get("memo"));
        params.put("result", map.get("result"));

        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://api.shop.example/V2-Daigoupayment-alipayreturnbatch", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "onSuccess: ==支付同步==" + s);
                try {
                    Gson gson = new Gson();
                    AliPaySync aliPaySync = gson.fromJson(s, AliPaySync.class);
                    if (aliPaySync != null && aliPaySync.getStatus() == 1) {
                        Log.d(TAG, "onSuccess: ===同步成功===");
                    } else {
                        Log.d(TAG, "onSuccess: ==同步失败===");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart: ===支付同步===");
            }

            @Override
            public void onFailed(int code, String err_msg, Throwable e) {
                Log.d(TAG, "onFailed: ==支付同步==");
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ==支付同步===");
            }
        });
    }


    //微信支付回调
    @Subscribe
    public void getWxPayResult(ResultEvent event) {
        // Only events with code 5050 are handled here. Error code 0 goes on to paySuccess, and -2
        // is a cancel that leaves the screen the way back does. -1 and any other code only show a
        // message. A model of another type throws on the cast, and the catch swallows it.
        if (event.getCode() == 5050) {
            try{
                WxPayResult wxPayResult = (WxPayResult) event.getModels();
                if (wxPayResult.getErrorCode() == 0) {
                    Utils.showToast("支付成功");
                    paySuccess();
                } else if (wxPayResult.getErrorCode() == -1) {
                    Utils.showToast("发生错误");
                } else if (wxPayResult.getErrorCode() == -2) {
                    Utils.showToast("您取消了支付");
                    detailOrList();
                } else {
                    Utils.showToast("支付出错");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    //请求支付的成功信息
    private void paySuccess() {
        // All three payment methods end here. The header text changes at once. Whatever the reply
        // holds, getRedPackage starts first. Status 1 with data and needshare 1 goes to
        // showShareView; otherwise the plain result panel is shown. A parse error, a failure or a
        // cancel sends the user to the order list through toOrders.
        if (headTvTitle != null) {
            headTvTitle.setText("支付成功");
        }

        RequestParams params = new RequestParams();
        params.put("orderNos",orderNoStr);
        params.put("userkey", LoginUtil.getUid());
        BaseDao.baseResult(mActivity, HttpMethod.Get, "https://api.shop.example/V2-Daigouorder-paysuccess", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String s) {
                dissmissCustomDialog();
                //支付成功后获得红包
                getRedPackage();
                Log.d(TAG, "onSuccess: ===付款成功请求===="+s);
                try {
                    Gson gson = new Gson();
                    PaySuccess paySuccess = gson.fromJson(s, PaySuccess.class);

                    if (paySuccess != null && paySuccess.getStatus() == 1
                            && paySuccess.getData() != null && paySuccess.getData().getNeedshare() == 1)
                        showShareView(paySuccess.getData().getInfo());
                    else {
                        // For several orders the freight note is shown and tvDescription keeps its
                        // layout text; a single order gets the waiting message and no note.
                        if(orderNoStr.contains(",")){
                            explainTransFee.setVisibility(View.VISIBLE);
                            tvTitle.setText("支付成功");
                        }else {
                            tvTitle.setText("支付成功");
                            tvDescription.setText("买手会尽快为您代购,请耐心等待");
                            explainTransFee.setVisibility(View.GONE);
                        }

                        btnPayShare.setVisibility(View.GONE);
                        views.get(0).setVisibility(View.GONE);
                        views.get(1).setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toOrders();
                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
                Log.d(TAG, "onStart: ===付款成功请求===");
            }

            @Override
            public void onFailed(int code, String err_msg, Throwable e) {
                dissmissCustomDialog();
                Log.d(TAG, "onFailed:===付款成功请求===");
                toOrders();
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
                Log.d(TAG, "onCancel: ===付款成功请求===");
                toOrders();
            }
        });
    }

    //手机的返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through detailOrList, which finishes this activity, and any exception
        // there is ignored. Returning false means the default back handling is not called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try{
                detailOrList();
            }catch (Exception e){

            }
           return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    //显示分享
    private void showShareView(PaySuccess.DataBean.InfoBean info) {

        // shareBean is built only when info is non-empty. The title uses one template for a single
        // purchase and another for a group order that still lacks items.
        if (!RxDataTool.isEmpty(info)) {

            shareBean = new ShareBean();
            shareBean.setImage(info.getImage());

            if (!TextUtils.isEmpty(info.getApplet_url()))
                shareBean.setApplet_url(info.getApplet_url());

            // The single template fills %1$s with the price. The group template concatenates the
            // price first and then fills %1s with the remaining count, e.g. price 20 with 3
            // remaining gives a title containing ¥20 and 3. info.getTitle() is appended to both.
            String title = info.isSingle()
                    ? String.format("仅需%1$s!我在优品汇代购了", info.getPrice())+info.getTitle()
                    : String.format("拼单价：¥"+info.getPrice()+"， 还差%1s件成团!我正在拼单买",info.getRemain_pindannum())+info.getTitle();

            shareBean.setQq_share_title(title);
            String share_url =  info.getLink();
            shareBean.setUni_url(share_url);
            shareBean.setUrl(share_url);
            String qq_share_content = info.getShortdescription();
            shareBean.setQq_share_content(qq_share_content);
            shareBean.setSina_weibocontent(qq_share_content+"\n"+share_url);
        }

        // info must be non-null here, because isSingle() is called on it whatever the emptiness
        // check above found.
        if(info.isSingle()){
            tvTitle.setText("支付成功");
            tvDescription.setText("买手会尽快为您代购,请耐心等待");
        }else {
            // Any value other than "0" or "1" falls back to "0", so unknown values get the case
            // "0" texts.
            String colonel = "0";
            if ("0".equals(info.getColonel()) || "1".equals(info.getColonel()))
                colonel = info.getColonel();

            int remain_pindannum = info.getRemain_pindannum();
            // The share button appears only while items are still missing, e.g. remaining 0 hides
            // it and remaining 2 shows it with a title counting 2.
            btnPayShare.setVisibility(remain_pindannum == 0 ? View.GONE : View.VISIBLE);
            switch (colonel) {
                case "0":
                    int remain_pindannum1 = remain_pindannum;
                    tvTitle.setText((remain_pindannum1 == 0 ? "拼单成功" : String.format("支付成功! 还差%1s件成团", remain_pindannum1)));
                    tvDescription.setText((remain_pindannum1 == 0 ? "买手会尽快为您代购,请耐心等待" : "邀请志同道合的朋友一起买买买，拼团成功率高很多噢！"));
                    break;
                case "1":
                    if(remain_pindannum>0){
                        tvTitle.setText(String.format("开团成功! 还差%1s件成团",remain_pindannum));
                    }else{
                        tvTitle.setText("开团成功!");
                    }


                    tvDescription.setText("邀请志同道合的朋友一起买买买，拼团成功率高很多噢！订单完成后得￥5.00奖励金");
                    break;
            }
        }

        views.get(0).setVisibility(View.GONE);
        views.get(1).setVisibility(View.VISIBLE);

    }

    /**
     * Fallback when the success reply cannot be used: it opens the order list whatever the order
     * count and closes this screen.
     */
    private void toOrders() {
        startActivity(new Intent(this, OrderActivity.class));
        finish();
    }


    //-------------------------------------为解决输入密码------------------------------
    private MiddleDialogView pswDialog;
    private MyPswtext pswText;
    /**
     * Set in setBalanceVisible and shown as the amount in the password dialog.
     */
    private double payDouble;

    private void initpswDialog() {
        try {
            // The dialog is built once and reused, and payMoneyView is filled from payDouble only
            // at that first build.
            if (pswDialog == null) {
                View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_pay_password_input_daigou, null);
                final TextView payMoneyView = (TextView) dialogView.findViewById(R.id.pay_money);
                pswText = (MyPswtext) dialogView.findViewById(R.id.pay_password);
                payMoneyView.setText(Utils.formatMoney(payDouble));
                pswText.setTextWatcher(new PswText.TextWatcher() {
                    @Override
                    public void textChanged(String pswString, boolean isFill) {
                        // Once every digit is entered, the field is cleared and the dialog closed
                        // before the request, so a reopened dialog starts empty; the typed string
                        // is sent as pay_password.
                        if (isFill) {
                            pswText.clearPsw();
                            if (pswDialog != null && pswDialog.isShowing()) {
                                pswDialog.dismiss();
                            }
                            requestYuePay(pswString);
                        }
                    }
                });
                pswDialog = new MiddleDialogView(mActivity, dialogView) {
                    @Override
                    public void whileStop() {
                        try{
                            // The soft keyboard is hidden before the base class tears the dialog
                            // down.
                            InputMethodManager imm = (InputMethodManager) pswText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(pswText.getWindowToken(), 0);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        super.whileStop();
                    }

                    @Override
                    public void afterShow() {
                        super.afterShow();
                        // Posting delays showSoft until after the current show call has returned.
                        pswText.post(new Runnable() {
                            @Override
                            public void run() {
                                pswText.showSoft();
                            }
                        });
                    }

                };
            }
            pswDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * One POST sends the order numbers with the typed password. Status 1 leads to paySuccess like
     * the other methods. A parse failure shows a generic failure toast, and any other status shows
     * the server's info text.
     */
    private void requestYuePay(String pswString){
        RequestParams params=new RequestParams();
        params.put("userkey",LoginUtil.getUid());
        params.put("order_nos",orderNoStr);
        params.put("pay_password",pswString);
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://api.shop.example/v2-daigoupayment-balancepay", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String s) {
                dissmissCustomDialog();
                ViseLog.i("余额支付==="+s);
                CommenBean bean = null;
                try{
                    bean=new Gson().fromJson(s,CommenBean.class);
                }catch (Exception e){
                    e.printStackTrace();
                }
                if(bean==null){
                    Utils.showToast("支付失败");
                    return;
                }

                if(bean.getStatus()==1){
                    Utils.showToast("支付成功");
                    paySuccess();
                }else {
                    Utils.showToast(bean.getInfo());
                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int code, String err_msg, Throwable e) {
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ====余额支付==="+code+"==="+err_msg);
                Utils.showToast("网络出错");
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
            }
        });
    }

}
