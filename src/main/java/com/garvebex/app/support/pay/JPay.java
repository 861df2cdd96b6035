package com.garvebex.app.support.pay;

import android.app.Activity;

import com.garvebex.app.support.pay.weixin.WeiXinPay;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Starts a payment with WeChat or Alipay and reports its outcome to a JPayListener. WeChat goes
 * through WeiXinPay and the WeChat SDK; the Alipay SDK is not part of this build, so an Alipay
 * payment always ends unpaid with an error.
 */
public class JPay {

    private static final int ALIPAY_UNAVAILABLE = 4;

    public enum PayMode {
        ALIPAY, WXPAY
    }

    public interface JPayListener {
        void onPaySuccess(Map<String, String> resultMap);

        void onPayError(int error_code, String message);

        void onPayCancel();
    }

    private final Activity mActivity;

    private JPay(Activity activity) {
        this.mActivity = activity;
    }

    public static JPay getIntance(Activity activity) {
        return new JPay(activity);
    }

    /**
     * For WXPAY the parameters are the server's JSON with appid, partnerid, prepayid, noncestr,
     * timestamp and sign; for ALIPAY they are the signed order string.
     */
    public void toPay(PayMode payMode, String payParameters, JPayListener listener) {
        if (payMode == PayMode.WXPAY) {
            try {
                JSONObject param = new JSONObject(payParameters);
                WeiXinPay.getInstance(mActivity).startWXPay(param.getString("appid"),
                        param.getString("partnerid"), param.getString("prepayid"),
                        param.getString("noncestr"), param.getString("timestamp"),
                        param.getString("sign"), listener);
            } catch (JSONException e) {
                listener.onPayError(WeiXinPay.PAY_PARAMETERS_ERROE, "参数异常");
            }
        } else {
            listener.onPayError(ALIPAY_UNAVAILABLE, "未安装支付宝");
        }
    }
}
