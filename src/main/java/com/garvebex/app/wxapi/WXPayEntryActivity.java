/*
 * Receives WeChat's callback intent and lets the SDK's handleIntent dispatch it to onReq or
 * onResp. For a pay response it passes the error code on twice: as a WxPayResult in ResultEvent
 * 5050 on the default EventBus, and to WeiXinPay's onResp along with the error text. The screen
 * finishes after any response, whether it is a pay response or not.
 */
package com.garvebex.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garvebex.app.bean.WxPayResult;
import com.garvebex.app.support.pay.weixin.WeiXinPay;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.utils.Constant;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's pay callback: hands the pay result to the screen that started the payment, as the
 * ResultEvent 5050 the pay screens wait for and to WeiXinPay's listener, then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new API object is made on each create; onNewIntent reuses it.
        api = WXAPIFactory.createWXAPI(this, Constant.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest callback when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type only close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WxPayResult result = new WxPayResult();
            result.setErrorCode(resp.errCode);
            EventBus.getDefault().post(new ResultEvent<>(5050, result));
            WeiXinPay.getInstance(this).onResp(resp.errCode, resp.errStr);
        }
        finish();
    }
}
