/*
 * Starts a WeChat app payment and relays its result to a JPay listener. startWXPay stores the
 * listener, registers the app id and checks that the WeChat client is installed and new enough. It
 * then sends a signed PayReq. onResp later maps the result code onto the listener and clears it,
 * so each stored listener hears at most one outcome.
 */
package com.garvebex.app.support.pay.weixin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.garvebex.app.support.pay.JPay;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class WeiXinPay {
	public static final int WEIXIN_VERSION_LOW = 1;
	public static final int PAY_PARAMETERS_ERROE = 2;
	public static final int PAY_ERROR = 3;
	private IWXAPI mIWXAPI;
	private Context mContext;
	private static WeiXinPay mWeiXinPay;
	private JPay.JPayListener mJPayListener;
	private WeiXinPay(Activity mContext) {
		this.mContext = mContext.getApplicationContext();
	}
	
	/**
	 * Only the first caller's application context is kept. Later calls return that same instance.
	 */
	public static WeiXinPay getInstance(Activity cxt) {
		if (mWeiXinPay == null) {
			synchronized (WeiXinPay.class) {
				if (mWeiXinPay == null) {
					mWeiXinPay = new WeiXinPay(cxt);
				}
			}
		}
		return mWeiXinPay;
	}
	
	public void init(String appId) {
		mIWXAPI = WXAPIFactory.createWXAPI(mContext, appId ,false);
		// Runs on every startWXPay, replacing any earlier IWXAPI with one for the given app id.
		mIWXAPI.registerApp(appId);
	}
	
	public IWXAPI getWXApi() {
		return mIWXAPI;
	}
	
	public void startWXPay(String appId, String partnerId, String prepayid, String noncestr, String timestamp, String sign, JPay.JPayListener jPayListener) {
		this.mJPayListener = jPayListener;
		init(appId);
		if (!checkWx()) {
			// The listener stays stored after this error.
			if (mJPayListener != null) {
				mJPayListener.onPayError(WEIXIN_VERSION_LOW, "未安装微信或者微信版本过低");
			}
			return;
		}
		
		PayReq request = new PayReq();
		request.appId = appId;
		request.partnerId = partnerId;
		request.prepayId= prepayid;
		// The package value is fixed; every other field comes from the caller.
		request.packageValue = "Sign=WXPay";
		request.nonceStr= noncestr;
		request.timeStamp= timestamp;
		request.sign= sign;
		mIWXAPI.sendReq(request);
	}
	
	public void onResp(int errCode, String errMsg) {
		if (mJPayListener == null) {
			return;
		}
		
		// Codes other than 0, -1 and -2 call no listener method, yet the listener is still cleared
		// below.
		if (errCode == 0) {
			mJPayListener.onPaySuccess(null);
		} else if (errCode == -1) {
			mJPayListener.onPayError(PAY_ERROR, errMsg);
		} else if (errCode == -2) {
			mJPayListener.onPayCancel();
		}
		this.mJPayListener = null;
		return;
	}
	
	private boolean checkWx() {
		// 微信客户端支付所需的最低 SDK 版本
		if (isWeixinAvilible() && mIWXAPI.isWXAppInstalled() && mIWXAPI.getWXAppSupportAPI() >= 570425345) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * 判断微信客户端是否存在
	 * 
	 * @return
	 */
	private boolean isWeixinAvilible() {
		final String packageName = "com.tencent.mm";
		return appIsAvilible(packageName);
	}
	
	/**
	 * 判断指定包名的应用是否已安装
	 * 
	 * @param packageName
	 * @return
	 */
	private boolean appIsAvilible(String packageName) {
		final PackageManager packageManager = this.mContext.getPackageManager();
		// Scans every installed package, comparing names exactly.
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				if (pinfo.get(i).packageName.equals(packageName))
					return true;
			}
		}
		return false;
	}
}
