/*
 * Lets a logged-in user pay the amount given in the "jine" intent extra by one of three methods,
 * then shows a success panel. On start it selects Alipay, requests the account balance and makes
 * the balance row visible when the balance covers the amount. Submitting sends a create-order
 * request whose pay_type follows payType. The response goes to the JPay Alipay wrapper or to the
 * WeChat SDK, or is checked directly for balance pay; balance pay first asks for a pay password in
 * a dialog. WeChat results come back later as a ResultEvent over EventBus, which is why the
 * activity stays registered from onCreate to onDestroy.
 */
package com.garvebex.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.base.net.NetUtils;
import com.garvebex.app.bean.AwardPayResult;
import com.garvebex.app.bean.BalanceBean;
import com.garvebex.app.bean.CommenBean;
import com.garvebex.app.bean.WxPayContent;
import com.garvebex.app.bean.WxPayResult;
import com.garvebex.app.event.AwardDaigoujunCloseEvent;
import com.garvebex.app.listener.PayPswListener;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.pay.JPay;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.view.PayPswDialog;
import com.garvebex.app.utils.PayPswUtils;
import com.garvebex.app.utils.Utils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vise.log.ViseLog;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AwardDaigoujunResultActivity extends BasePullToRefreshActivity {

    private static final String TAG = "AwardDaigoujunResultAct";
    /**
     * These constants are local selection values; pay() translates them into the server's pay_type
     * strings (balancepay, wechatpay, alipay).
     */
    private static final String YUE_PAY = "yuepay";
    private static final String PAY_WEIXIN = "weixinpay_app";
    private static final String PAY_ALI = "alipay";
    @InjectView(R.id.ali_check)
    ImageView aliCheck;
    @InjectView(R.id.weixin_check)
    ImageView weixinCheck;
    @InjectView(R.id.zhanghu_yue_check)
    ImageView zhanghuyueCheck;
    @InjectView(R.id.tv_defray_submit)
    TextView tvDefraySubmit;
    @InjectView(R.id.yue_layout)
    LinearLayout yue_layout;
    @InjectView(R.id.yue)
    TextView yue;
    @InjectViews({R.id.layout01, R.id.layout02})
    List<View> views;

    /**
     * Parsed once in onCreate and used as the order money, in the submit label, in the balance
     * check and in the password dialog.
     */
    private double awardJine;
    /**
     * After initView this always holds one of the three constants, and only setPayType changes it;
     * pay() and its response handler both branch on it.
     */
    private String payType;
    /**
     * Created on the first balance submit and reused afterwards, so the listener given at creation
     * keeps calling pay with the entered password.
     */
    private PayPswDialog payPswDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration has to precede any WeChat payment so that getWxPayResult receives the
        // result event.
        EventBus.getDefault().register(this);
        setCktrackTitle("打赏代购菌");
        // Double.valueOf throws if the extra is missing or not numeric, so callers must supply a
        // numeric string under jine.
        awardJine = Double.valueOf(getIntent().getStringExtra("jine"));
        initView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        // The double is concatenated first, so for 5.0 the text handed to formatMoney starts with
        // 5.0 followed by the button label.
        tvDefraySubmit.setText(Utils.formatMoney(awardJine + "立即支付"));
        setPayType(PAY_ALI);
        getYue();
        // The screen starts with layout01 shown and layout02 hidden; paySuccess reverses this.
        views.get(0).setVisibility(View.VISIBLE);
        views.get(1).setVisibility(View.GONE);
    }

    /**
     * 获取账户余额
     */
    private void getYue() {

        String url="https://api.shop.example/v2-popularize-account_balance";
        RequestParams params=new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        // onStart shows the progress dialog, and each of the other three callbacks dismisses it.
        BaseDao.baseResult(mActivity, HttpMethod.Post,url,params,new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String model) {
                dissmissCustomDialog();
                ViseLog.i(model);
                CommenBean<BalanceBean> bean = Utils.parseBean(model, BalanceBean.class);
                if (bean == null) {
                    return;
                }
                // A status other than 1 means the server refused the request; its info text is
                // shown and the balance row is left unchanged.
                if (bean.getStatus() != 1) {
                    Utils.showToast(bean.getInfo());
                    return;
                }
                BalanceBean data = bean.getData();
                if (data == null) {
                    return;
                }
                if (!TextUtils.isEmpty(data.getBalance())) {
                    data.setBalanceValue(Utils.parsDouble(data.getBalance()));
                    yue.setText("账户余额（" + Utils.formatMoney(data.getBalanceValue()) + "）");
                    // The balance row is only ever made visible, here, when the balance covers the
                    // full amount; with a balance of 3.5 and an amount of 5 the row keeps whatever
                    // visibility the layout gives it.
                    if (data.getBalanceValue() >= awardJine) {
                        yue_layout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int errorNo, String strMsg,Throwable throwable) {
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ===获取账户余额信息失败=="+errorNo+"==="+strMsg);
                Utils.showToast("网络出错");
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();

            }
        });
    }

    @OnClick({R.id.tv_defray_submit, R.id.alipay, R.id.weixin, R.id.zhanghu_yue, R.id.back_to_orders})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_defray_submit:
                if (LoginUtil.isAccountLogin(mActivity)) {
                    // Balance pay needs a pay password. If one is recorded, the password dialog
                    // opens and pay runs after input; otherwise the user is sent to set one and
                    // nothing is paid.
                    if (payType == YUE_PAY) {
                        if (SharePrefUtility.getPayPsw(mActivity)) {
                            showPayDialog();
                        } else {
                            Utils.showToast("您的账户还没有设置支付密码哦，请先设置密码");
                            IntentUtil.start_activity(mActivity, PayPasswordActivity.class);
                        }
                    } else {
                        // Alipay and WeChat need no password, so pay receives null and no
                        // pay_password is sent.
                        pay(null);
                    }
                }
                break;
            case R.id.alipay:
                setPayType(PAY_ALI);
                break;
            case R.id.weixin:
                setPayType(PAY_WEIXIN);
                break;
            case R.id.zhanghu_yue:
                setPayType(YUE_PAY);
                break;
            case R.id.back_to_orders:
                backToOrders();
                finish();
                break;
        }
    }

    private void showPayDialog() {
        if (payPswDialog == null) {
            payPswDialog = PayPswUtils.initPayPswDialog(mActivity, new PayPswListener() {
                @Override
                public void finishInput(String psw) {
                    pay(psw);
                }
            });
        }
        // The amount is shown in the dialog on each open, and finishInput hands the entered
        // password to pay.
        payPswDialog.showWithMoney(awardJine);
    }

    /**
     * All three marks are reset to normal before the chosen one is checked, so exactly one is
     * marked for a known type and none for any other string.
     */
    private void setPayType(String type) {
        payType = type;
        zhanghuyueCheck.setBackgroundResource(R.drawable.baoliao_radio_normal);
        weixinCheck.setBackgroundResource(R.drawable.baoliao_radio_normal);
        aliCheck.setBackgroundResource(R.drawable.baoliao_radio_normal);
        if (payType.equals(PAY_ALI)) {
            aliCheck.setBackgroundResource(R.drawable.baoliao_radio_checked);
        } else if (payType.equals(PAY_WEIXIN)) {
            weixinCheck.setBackgroundResource(R.drawable.baoliao_radio_checked);
        } else if (payType.equals(YUE_PAY)) {
            zhanghuyueCheck.setBackgroundResource(R.drawable.baoliao_radio_checked);
        }
    }

    private void backToOrders() {
        EventBus.getDefault().post(new AwardDaigoujunCloseEvent());
    }

    private void pay(String pwd) {
        String url="https://api.shop.example/V2-DaigouReward-create_order";
        RequestParams params=new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("money", awardJine);
        switch (payType) {
            case YUE_PAY:
                params.put("pay_type", "balancepay");
                break;
            case PAY_WEIXIN:
                params.put("pay_type", "wechatpay");
                break;
            case PAY_ALI:
                params.put("pay_type", "alipay");
                break;
        }
        // Only the balance path passes a password; a null or empty pwd leaves the parameter out.
        if (!TextUtils.isEmpty(pwd)) {
            params.put("pay_password",pwd);
        }
        BaseDao.baseResult(mActivity, HttpMethod.Post,url,params,new RestHttpUtils.RestStringHandlers() {


            @Override
            public void onSuccess(String model) {
                dissmissCustomDialog();
                Log.d(TAG, "onSuccess: 打赏代购菌-支付==="+model);
                // payType is read when the response arrives, not when the request was sent, so the
                // response is parsed according to the selection at that moment.
                switch (payType) {
                    case PAY_ALI:
                        jsonAliPay(model);
                        break;
                    case PAY_WEIXIN:
                        jsonWxPay(model);
                        break;
                    case YUE_PAY:
                        jsonYuePay(model);
                        break;

                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int errorNo, String strMsg,Throwable throwable) {
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ===支付链接失败==="+payType+"====="+errorNo+"====");
                Utils.showToast("网络出错");
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();

            }
        });

    }

    private void jsonYuePay(String model) {
        CommenBean<AwardPayResult> payBean = Utils.parseBean(model, AwardPayResult.class);
        if (payBean == null) {
            Utils.showToast("网络错误");
            return;
        }
        if (payBean.getStatus() != 1) {
            Utils.showToast(payBean.getInfo());
            return;
        }
        AwardPayResult data = payBean.getData();
        if (data == null) {
            Utils.showToast("支付出错");
            return;
        }
        // Balance pay has two levels of result: status 1 on the envelope, then code 0 in the data.
        // Any other code shows the data's msg.
        if (data.getCode() != 0) {
            Utils.showToast(data.getMsg());
            return;
        }
        paySuccess();

    }

    private void jsonWxPay(String model) {
        CommenBean<WxPayContent> wxPayBean = Utils.parseBean(model, WxPayContent.class);
        if (wxPayBean == null) {
            Utils.showToast("网络错误");
            return;
        }
        if (wxPayBean.getStatus() != 1) {
            Utils.showToast(wxPayBean.getInfo());
            return;
        }
        // Network availability is checked only after a good response, just before handing off to
        // WeChat.
        if (!NetUtils.isNetworkAvailable(mActivity)) {
            Utils.showToast(getString(R.string.app_network));
            return;
        }
        WxPayContent wxPayResult = wxPayBean.getData();
        if (wxPayResult == null) {
            Utils.showToast("支付错误");
            return;
        }
        // The server's prepay fields are copied into PayReq unchanged, and the client supplies
        // only the app id. sendReq hands the request to the WeChat app, and the outcome returns
        // later through getWxPayResult.
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, null);
        api.registerApp("YOUR_WX_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WX_APP_ID";
        request.partnerId = wxPayResult.getPartnerid();
        request.prepayId = wxPayResult.getPrepayid();
        request.packageValue = wxPayResult.getPackageX();
        request.nonceStr = wxPayResult.getNoncestr();
        request.timeStamp = wxPayResult.getTimestamp();
        request.sign = wxPayResult.getSign();
        api.sendReq(request);
    }

    /**
     * Receives every ResultEvent posted on the default EventBus while the activity is registered,
     * and acts only on the WeChat code.
     */
    @Subscribe
    public  void getWxPayResult(ResultEvent resultEvent){
        // 5050: WeChat pay result event
        if (resultEvent.getCode()== 5050){
            try {
                // If models holds another type, the cast throws; the exception is only printed and
                // no toast appears.
                WxPayResult result= (WxPayResult) resultEvent.getModels();
                // In the WeChat SDK convention, 0 is success, -1 a general error and -2 the user
                // cancelling. On success the toast here is shown and paySuccess adds a second one.
                if (result.getErrorCode() == 0) {
                        Utils.showToast("支付成功");
                    paySuccess();
                } else if (result.getErrorCode() == -1) {
                    Utils.showToast("发生错误");
                } else if (result.getErrorCode() == -2) {
                    Utils.showToast("您取消了支付");
                }else{
                    Utils.showToast("支付出错");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    private void jsonAliPay(String model) {
        CommenBean<String> AliPayBean = Utils.parseBean(model, String.class);
        if (AliPayBean == null) {
            Utils.showToast("网络错误");
            return;
        }
        if (AliPayBean.getStatus() != 1) {
            Utils.showToast(AliPayBean.getInfo());
            return;
        }
        if (!NetUtils.isNetworkAvailable(mActivity)) {
            Utils.showToast(getString(R.string.app_network));
            return;
        }
        // For Alipay the data field is the order string itself, and it is passed to JPay
        // unchanged.
        String AliPayResult = AliPayBean.getData();
        if (RxDataTool.isNullString(AliPayResult)) {
            Utils.showToast("支付错误");
            return;
        }

        // Only onPaySuccess leads to paySuccess; errors and cancel only show a toast.
        JPay.getIntance(this).toPay(JPay.PayMode.ALIPAY, AliPayResult, new JPay.JPayListener() {
            @Override
            public void onPaySuccess(Map<String, String> map) {
                ViseLog.i(map);
                paySuccess();
            }


            @Override
            public void onPayError(int errno, String message) {
                Utils.showToast(message);
            }

            @Override
            public void onPayCancel() {
                Utils.showToast("支付取消");
            }
        });
    }


    /**
     * This is the final step of all three payment paths. It hides layout01 and shows layout02, and
     * nothing in this class switches them back.
     */
    private void paySuccess(){
        Utils.showToast("打赏成功");
        views.get(0).setVisibility(View.GONE);
        views.get(1).setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_award_daigoujun_result;
    }

}
