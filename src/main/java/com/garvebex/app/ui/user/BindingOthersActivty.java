/*
 * Shows whether the signed-in user's QQ and Weibo accounts are bound, and lets the user bind or
 * unbind each one. getData fetches both states from the server, stores them in qqData, weiboData
 * and the two canBinding flags, and updates the two labels. A tap on an area then either starts
 * OAuth through oauthUtil or, after a confirmation dialog, sends an unbind request. OAuth results
 * come back to this activity through IAuthListener, and onIdComplete posts the received tokens to
 * the server. Every successful bind or unbind calls getData again, so the labels and flags follow
 * the server.
 */
package com.garvebex.app.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.user.BindingBean;
import com.garvebex.app.service.bean.user.BindingStateBean;
import com.garvebex.app.service.dao.user.SocailPlatform;
import com.garvebex.app.service.dao.user.UserCenterDao;
import com.garvebex.app.support.component.lbs.IAuthListener;
import com.garvebex.app.support.component.lbs.OauthUtil;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.taobao.top.android.auth.AuthError;
import com.taobao.top.android.auth.AuthException;
import com.umeng.socialize.UMShareAPI;

/***
 * 绑定微博QQ
 *
 */

public class BindingOthersActivty extends BasePullToRefreshActivity implements View.OnClickListener, IAuthListener {
	protected TextView weiboText;
	protected TextView qqText;
	protected LinearLayout weiboArea;
	protected LinearLayout qqArea;
	private BindingStateBean qqData;
	private BindingStateBean weiboData;
	private OauthUtil oauthUtil;
	/**
	 * canBindingQQ and canBindingWeibo each hold "1" when that account is not bound, so a tap
	 * starts binding, and "0" when it is bound, so a tap offers unbinding; both stay null until
	 * the first getData succeeds.
	 */
	private String canBindingQQ;
	private String canBindingWeibo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBar("绑定社交账号");
		// Views are looked up and listeners attached before initData, so the label fields exist by
		// the time a getData response writes to them.
		initView();
		initData();
	}

	@Override
	public void onClick(View v) {
		// qqData stays null until getData has parsed a response, so taps before that only show a
		// wait message; the Weibo branch relies on this same check.
		if (qqData != null) {
			if (v.getId() == R.id.weibo_area) {
				// Any value other than "1" leads to the confirm-then-unbind dialog.
				if ("1".equals(canBindingWeibo)) {
					BindingWeibo();
				} else {
					new MaterialDialog.Builder(xContext)
							.titleColorRes(R.color.text_orage_color)
							.content("确定要解除绑定？")
							.positiveColorRes(R.color.text_orage_color)
							.negativeColorRes(R.color.text_orage_color)
							.contentColorRes(R.color.text_orage_color)
							.positiveText("确定").negativeText("取消").title("提醒")
							.backgroundColorRes(R.color.white)
							.callback(new MaterialDialog.ButtonCallback() {
								@Override
								public void onPositive(MaterialDialog dialog) {
									super.onPositive(dialog);
									// Unbinding happens only on the positive button; the negative
									// button just closes the dialog.
									DisBindingWeibo();
								}

								@Override
								public void onNegative(MaterialDialog dialog) {
									super.onNegative(dialog);
								}

							}).show();
				}

			} else if (v.getId() == R.id.qq_area) {
				if ("1".equals(canBindingQQ)) {
					BindingQQ();
				} else {
					new MaterialDialog.Builder(xContext)
							.titleColorRes(R.color.text_orage_color)
							.content("确定要解除绑定？")
							.positiveColorRes(R.color.text_orage_color)
							.negativeColorRes(R.color.text_orage_color)
							.contentColorRes(R.color.text_orage_color)
							.positiveText("确定").negativeText("取消").title("提醒")
							.backgroundColorRes(R.color.white)
							.callback(new MaterialDialog.ButtonCallback() {
								@Override
								public void onPositive(MaterialDialog dialog) {
									super.onPositive(dialog);
									DisBindingQQ();
								}

								@Override
								public void onNegative(MaterialDialog dialog) {
									super.onNegative(dialog);
								}

							}).show();
				}
			}
		} else {
			XApplication.ShowToast(xContext, "数据加载中，请稍后再试！");
		}

	}

	/** 初始化UI */
	private void initView() {
		weiboText = (TextView) findViewById(R.id.weibo_text);
		weiboArea = (LinearLayout) findViewById(R.id.weibo_area);
		weiboArea.setOnClickListener(this);
		qqText = (TextView) findViewById(R.id.qq_text);
		qqArea = (LinearLayout) findViewById(R.id.qq_area);
		qqArea.setOnClickListener(this);
	}

	/** 初始化数据 */
	private void initData() {
		initOauthUtil();
		getData();
	}

	// 绑定qq
	private void BindingQQ() {
		oauthUtil.doQQOauth();
	}

	// 解除绑定qq号
	private void DisBindingQQ() {
		// The QQ path sends the type code "1" and the Weibo path sends "2". On status 1 the state
		// is reloaded; otherwise the server's info text is shown. onFailed does nothing, so a
		// network failure leaves the screen unchanged.
		UserCenterDao.DisBingding("1",
				new RestHttpUtils.RestHttpHandler<FastBean>() {

					@Override
					public void onSuccess(FastBean result) {
						if (result.getStatus() == 1) {
							XApplication.ShowToast(xContext, "解绑成功！");
							getData();
						} else {
							XApplication.ShowToast(xContext, result.getInfo());
						}
					}

					@Override
					public void onStart() {
					}

					@Override
					public void onFailed() {

					}
				});

	}

	// 绑定微博
	private void BindingWeibo() {
		oauthUtil.doSinaOauth();
	}

	// 解除绑定微博
	private void DisBindingWeibo() {
		UserCenterDao.DisBingding("2",
				new RestHttpUtils.RestHttpHandler<FastBean>() {

					@Override
					public void onSuccess(FastBean result) {
						if (result.getStatus() == 1) {
							XApplication.ShowToast(xContext, "解绑成功！");
							getData();
						} else {
							XApplication.ShowToast(xContext, result.getInfo());
						}
					}

					@Override
					public void onStart() {
					}

					@Override
					public void onFailed() {

					}
				});
	}

	/**
	 * Loads both binding states. The response data is parsed into BindingBean, whose QQ and Sina
	 * fields are themselves JSON strings that are parsed again into BindingStateBean.
	 */
	private void getData() {
		UserCenterDao.getBingding(
				new RestHttpUtils.RestHttpHandler<FastBean>() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(FastBean result) {
						if (result.getStatus() == 1) {
							BindingBean user = JSON.parseObject(result.getData(),
									BindingBean.class);
							if (user != null) {
								qqData = JSON.parseObject(
										user.getQqData(),
										BindingStateBean.class);
								weiboData = JSON.parseObject(
										user.getSinaData(),
										BindingStateBean.class);
								// A server status of "0" means not bound. For example, a qqData
								// status of "0" gives canBindingQQ "1" and the label 未绑定, while
								// any other status, such as "1", gives "0" and 已绑定.
								if ("0".equals(qqData.getStatus())) {
									canBindingQQ = "1";
								} else {
									canBindingQQ = "0";
								}
								if ("0".equals(weiboData.getStatus())) {
									canBindingWeibo = "1";
								} else {
									canBindingWeibo = "0";
								}
								if ("1".equals(canBindingQQ)) {
									qqText.setText("未绑定");
								} else {
									qqText.setText("已绑定");
								}
								if ("1".equals(canBindingWeibo)) {
									weiboText.setText("未绑定");
								} else {
									weiboText.setText("已绑定");
								}
							}

						}
					}

					@Override
					public void onFailed() {

					}


				});
	}

	public void initOauthUtil() {
		if (oauthUtil == null) {
			// Created once and reused. The activity registers itself as listener, so start, error,
			// cancel and token results come back to the IAuthListener methods below.
			oauthUtil = new OauthUtil(this);
			oauthUtil.setAuthlistener(this);
			oauthUtil.initTbclient();
		}
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.binding_others_activity;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the result to the Umeng share API so that it can complete any authorization it
		// started with this activity.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onError(AuthError error) {
		showErr(R.string.hint_oatufailed);
	}

	@Override
	public void onstart() {
		// Shows a loading dialog, which the cancel, exception and token callbacks dismiss.
		showLoading("正在获取授权");

	}

	@Override
	public void onCancel() {
		dissmissDialog();
	}

	@Override
	public void onAuthException(AuthException exception) {
		dissmissDialog();
		String msg = "授权失败";
		showErr(msg);
	}

	@Override
	public void onIdComplete(String userId, String accesstoken, String expires, String refreshToken,
							 String token, SocailPlatform platform) {
		// The tokens are sent to the bind endpoint that matches platform, and other platform
		// values are ignored. On success, getData refreshes the labels.
		dissmissDialog();
		if (platform == SocailPlatform.QQ) {
			UserCenterDao.BingdingQQ(token, accesstoken, expires,
					new RestHttpUtils.RestHttpHandler<FastBean>() {
						@Override
						public void onSuccess(FastBean result) {
							if (result.getStatus() == 1) {
								XApplication.ShowToast(xContext, "绑定成功！");
								getData();
							} else {
								XApplication.ShowToast(xContext, result.getInfo());
							}
						}

						@Override
						public void onStart() {
						}

						@Override
						public void onFailed() {

						}
					});
		} else if (platform == SocailPlatform.Weibo) {
			UserCenterDao.BingdingWeibo(token, accesstoken, expires,
					new RestHttpUtils.RestHttpHandler<FastBean>() {
						@Override
						public void onSuccess(FastBean result) {
							if (result.getStatus() == 1) {
								XApplication.ShowToast(xContext, "绑定成功！");
								getData();
							} else {
								XApplication.ShowToast(xContext, result.getInfo());
							}
						}

						@Override
						public void onStart() {
						}

						@Override
						public void onFailed() {

						}
					});
		}
	}

	@Override
	public void onLoadUserComplete(String userId, String userName) {
	}

	@Override
	public void onInfoComplete(String userId, String gender, String avatarUrl,
                               SocailPlatform platform) {
	}
}
