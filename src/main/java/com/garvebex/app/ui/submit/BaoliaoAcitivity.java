/*
 * Collects a link to submit, plus a type choice of 1 or 2, and fetches its details before opening
 * BaoliaoDetailActivity. On every resume the URL field is filled from shared text, or a dialog
 * offers to paste a link found on the clipboard. Confirming requires a logged-in account, a
 * non-empty URL and a URL that passes Utility.isLink. getInfo then queries BaoliaoDao on a worker
 * thread and posts the result to handler on the main thread. handler either opens the detail
 * screen with session, info, site, url, token and type, asks first through showRepeatDialog when
 * resubmit is 1, or shows an error. The activity listens on EventBus from onCreate to onDestroy
 * and closes itself on event code 2.
 */
package com.garvebex.app.ui.submit;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.base.config.AppConfigs;
import com.garvebex.app.service.bean.BaoliaoModel;
import com.garvebex.app.service.bean.baoliao.Token;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.dao.BaoliaoDao;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.commonactivity.CommonFragmentActivity;
import com.garvebex.app.ui.main.BaoLiaoHelpFragment;
import com.vise.log.ViseLog;

import java.util.regex.Matcher;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaoliaoAcitivity extends BasePullToRefreshActivity implements
		OnClickListener {
	/**
	 * Set when the confirm button passes its checks. handler and the repeat dialog read it again
	 * later, so they pass along the last confirmed URL.
	 */
	private String str_url;
	protected EditText baoliaoUrl;
	protected Button sure;
	protected TextView redPsTv;
	protected TextView dpTv;
	protected TextView acTv;
	/**
	 * type=1为单品信息 type=2为活动信息
	 */
	private int type = 1;

	/**
	 * These two drawables are swapped between the type labels to mark which type is selected.
	 */
	private Drawable drawablechecked;
	private Drawable drawablenormal;
	/**
	 * Kept while non-null, so a resume reuses the same dialog. Both of its buttons and onPause
	 * reset it to null.
	 */
	private Dialog pasteDialog;
	private Dialog repeatDialog;
	private BaoliaoDao dao;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setActionBar("我要爆料");
		initView();
		EventBus.getDefault().register(this);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.baoliao_activity;
	}

	private void initView() {
		baoliaoUrl = (EditText) findViewById(R.id.baoliao_url);
		sure = (Button) findViewById(R.id.sure);
		sure.setOnClickListener(this);

		redPsTv=(TextView)findViewById(R.id.red_ps_tv);
		SpannableStringBuilder text=new SpannableStringBuilder("方法(1)：浏览器打开商品链接，点击浏览器分享，然后分享到没得比。（推荐）");
		// The span covers the last four characters, the trailing bracketed note, and colours it
		// red.
		text.setSpan(new ForegroundColorSpan(Color.RED), "方法(1)：浏览器打开商品链接，点击浏览器分享，然后分享到没得比。（推荐）".length()-4, "方法(1)：浏览器打开商品链接，点击浏览器分享，然后分享到没得比。（推荐）".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		redPsTv.setText(text);
		dpTv=(TextView)findViewById(R.id.dp_tv);
		dpTv.setOnClickListener(this);
		acTv=(TextView)findViewById(R.id.ac_tv);
		acTv.setOnClickListener(this);
		drawablechecked=getResources().getDrawable(R.drawable.baoliao_type_checked);
		drawablenormal=getResources().getDrawable(R.drawable.baoliao_type_normal);
		// setCompoundDrawables draws using each drawable's bounds, so both icons are sized to 18dp
		// square here.
		drawablechecked.setBounds(0, 0, Utility.dip2px(xContext, 18), Utility.dip2px(xContext, 18));
		drawablenormal.setBounds(0, 0, Utility.dip2px(xContext, 18), Utility.dip2px(xContext, 18));
		// Matches the initial type of 1: the first label is checked and the second is not.
		dpTv.setCompoundDrawables(drawablechecked, null, null, null);
		acTv.setCompoundDrawables(drawablenormal, null, null, null);

	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Any exception from initData is printed and ignored, so a failing clipboard or intent
			// check does not stop the screen.
			initData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// The dialog is cancelled so it does not stay up while the screen is paused. It is
			// nulled so that the next resume builds a new one.
			if (pasteDialog != null) {
				pasteDialog.cancel();
				pasteDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.coupon_help, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.help:
			// Opens the help fragment inside CommonFragmentActivity, passing the fragment class
			// name and a title.
			IntentUtil.start_activity(BaoliaoAcitivity.this,
					CommonFragmentActivity.class, new BasicNameValuePair(
							"fragment", BaoLiaoHelpFragment.class.getName()),
					new BasicNameValuePair("title", "帮助"));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Created on the main thread, so results from getInfo's worker thread are handled on the UI
	 * thread. what: 1 = status 1, 400 = other status with server info, 404 = null result. A result
	 * that comes back after the user has left the screen is dropped.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (isFinishing()) {
				return;
			}
			dissmissDialog();
			switch (msg.what) {
			case 1:
				FastBean fastBean = (FastBean) msg.obj;
				// The payload is parsed from its string form into BaoliaoModel. The token arrives
				// as its own JSON string and is parsed separately; a null token leaves tokenString
				// empty.
				String data=fastBean.getData().toString();
				ViseLog.e(data);
				BaoliaoModel baoliaoModel = JSON.parseObject(
						data, BaoliaoModel.class);
				ViseLog.i(baoliaoModel);
				String infomation = baoliaoModel.getLinkinfo();
				Token token = JSON.parseObject(baoliaoModel.getToken(),
						Token.class);
				String site = baoliaoModel.getSite();
				String tokenString = "";
				if (token != null) {
					tokenString = token.getValue();
				}
				int resubmit=baoliaoModel.getResubmit();
				// A resubmission waits for the user to confirm in the dialog. The return skips the
				// direct launch below.
				if(resubmit==1){
					showRepeatDialog(infomation,baoliaoModel.getSession() ,tokenString,site);
					return;
				}else{
					IntentUtil.start_activity(BaoliaoAcitivity.this,
							BaoliaoDetailActivity.class, new BasicNameValuePair(
									"session", baoliaoModel.getSession()),
							new BasicNameValuePair("info", infomation),
							new BasicNameValuePair("site", site),
							new BasicNameValuePair("url", str_url),
							new BasicNameValuePair("token", tokenString),
							new BasicNameValuePair("type", type+""));
				}
				
				break;
			case 404:
				// Code 404 means the dao returned null, and it is reported with the timeout
				// message.
				showErr(R.string.timeout);
				break;
			case 400:
				FastBean fastBean1 = (FastBean) msg.obj;
				showErr(fastBean1.getInfo());
				break;
			default:
				break;
			}
		}
	};

	private void initData() {
		Intent intent = getIntent();
		String action = intent.getAction();
		// This local type holds the intent's MIME type and hides the 1/2 type field inside this
		// method.
		String type = intent.getType();
		// getIntent returns the same launch intent on each resume, so a shared link is written
		// into the field again every time the screen resumes.
		if (Intent.ACTION_SEND.equals(action) && type != null) {
			if (type.startsWith("text/")) {
				String shareUrl = intent
						.getStringExtra(Intent.EXTRA_TEXT);
				Matcher matcher = AppConfigs.WEB_URL
						.matcher(shareUrl);
				// The first match of AppConfigs.WEB_URL is kept; if nothing matches, the whole
				// shared text is used.
				if (matcher.find() && !TextUtils.isEmpty(matcher.group(0))) {
					baoliaoUrl.setText(matcher.group(0));
				} else {
					baoliaoUrl.setText(shareUrl);
				}
			}
		} else {
			final ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			final Matcher clipMatcher = AppConfigs.WEB_URL
					.matcher(clipboard.getText());
			if (clipMatcher.find() && !TextUtils.isEmpty(clipMatcher.group(0))) {
				// The dialog is built only when none exists. Its listeners keep the clipboard and
				// matcher from the call that created it.
				if (pasteDialog == null) {
					pasteDialog = new Dialog(this, R.style.comment_dialog);
					View view = getLayoutInflater().inflate(
							R.layout.baoliao_dialog, null);
					pasteDialog.setContentView(view);
					TextView dialogTitle = (TextView) view
							.findViewById(R.id.title);
					TextView dialogContent = (TextView) view
							.findViewById(R.id.content);
					dialogTitle.setText("温馨提示");
					dialogContent.setText("粘贴剪贴板中的链接？");
					Button cancelBt = (Button) view
							.findViewById(R.id.cancel);
					cancelBt.setText("粘贴");
					cancelBt.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Clearing the clipboard on either button keeps the prompt from
							// appearing again on the next resume.
							clipboard.setText("");
							pasteDialog.cancel();
							pasteDialog = null;
							baoliaoUrl.setText(clipMatcher.group(0));
						}
					});
					Button okBt = (Button) view.findViewById(R.id.ok);
					okBt.setText("取消");
					okBt.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							clipboard.setText("");
							pasteDialog.cancel();
							pasteDialog = null;
						}
					});
				}
				pasteDialog.show();
				Display d = getWindowManager().getDefaultDisplay();
				LayoutParams lp = pasteDialog.getWindow().getAttributes();
				// The width is 80% of the display, so a 1080 px wide screen gives 864 px.
				lp.width = (int) (d.getWidth() * 0.8);
				pasteDialog.getWindow().setAttributes(lp);
				pasteDialog.getWindow().setGravity(Gravity.CENTER);
			}
		}
	}

	@Subscribe
	public void getResult(ResultEvent resultEvent) {
		// Only code 2 has an effect, and it closes the screen; every other code is ignored.
		int LoginEvent = resultEvent.getCode();
		switch (LoginEvent) {
		case 2:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		// Selecting a label sets type, highlights that label with the first colour and the checked
		// icon, and resets the other label to the second colour and the normal icon.
		if(v.getId()==R.id.dp_tv){
			type = 1;
			dpTv.setTextColor(0xfff46304);
			dpTv.setCompoundDrawables(drawablechecked, null, null, null);
			acTv.setTextColor(0xff837e79);
			acTv.setCompoundDrawables(drawablenormal, null, null, null);
		}else if(v.getId()==R.id.ac_tv){
			type = 2;
			acTv.setTextColor(0xfff46304);
			acTv.setCompoundDrawables(drawablechecked, null, null, null);
			dpTv.setTextColor(0xff837e79);
			dpTv.setCompoundDrawables(drawablenormal, null, null, null);
		}else if(v.getId()==R.id.sure){
			// Without a logged-in account nothing happens here. Otherwise the empty check runs
			// before the link-format check, and either one marks the field with an error and
			// stops.
			if(LoginUtil.isAccountLogin(this)){
				str_url = baoliaoUrl.getText().toString();
				if (TextUtils.isEmpty(str_url)) {
					baoliaoUrl.setError(getString(R.string.err_url_empty));
					return;
				}
				if (!Utility.isLink(str_url)) {
					baoliaoUrl.setError(getString(R.string.err_url_unleagal));
					return;
				}
				// str_url is stored before the request, because handler needs it to build the
				// detail screen's extras.
				getInfo(str_url);
			}
		}
	}

	private void getInfo(final String url) {
		showLoading("正在获取爆料信息...");
		// Each confirm starts a new thread. The type field is read when the thread runs, not when
		// the button is pressed. handler dismisses the loading dialog shown above.
		new Thread() {
			public void run() {

				FastBean fastBean = getDao().getInfo(type,url);
				Message msg = new Message();

				if (fastBean != null) {
					msg.obj = fastBean;
					if (fastBean.getStatus() == 1) {
						msg.what = 1;
					}else{
						msg.what = 400;
					}
					


				} else {
					msg.what = 404;
				}

				// Sending through handler moves the result from this worker thread back to the
				// main thread.
				handler.sendMessage(msg);
			}
		}.start();
	}

	private BaoliaoDao getDao() {
		// Created lazily on first use and shared by all later requests.
		if (dao == null) {
			dao = new BaoliaoDao();
		}
		return dao;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Balances the register call in onCreate, so events stop reaching a destroyed activity.
		EventBus.getDefault().unregister(this);

	}
	
	private void showRepeatDialog(final String info, final String session,final String token,final String site) {
	    // A new dialog is built on each call and keeps the layout's default button texts. Only OK
	    // continues, passing the same extras as the direct launch in handler.
	    repeatDialog = new Dialog(this, R.style.goodsTypeDialog);
	    View view = getLayoutInflater().inflate(
	            R.layout.baoliao_dialog, null);
	    repeatDialog.setContentView(view);
	    Button cancelBt = (Button) view
	            .findViewById(R.id.cancel);
	    cancelBt.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
	            repeatDialog.cancel();
	            repeatDialog = null;
	        }
	    });
	    Button okBt = (Button) view.findViewById(R.id.ok);
	    okBt.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
	            repeatDialog.cancel();
	            repeatDialog = null;
	            IntentUtil.start_activity(BaoliaoAcitivity.this,
						BaoliaoDetailActivity.class, new BasicNameValuePair(
								"session", session),
						new BasicNameValuePair("site", site),
						new BasicNameValuePair("info", info),
						new BasicNameValuePair("url", str_url),
						new BasicNameValuePair("token", token),
						new BasicNameValuePair("type", type+""));
	        }
	    });
	    repeatDialog.show();
	    Display d = getWindowManager().getDefaultDisplay();
	    LayoutParams lp = repeatDialog.getWindow().getAttributes();
	    // The same 80%-of-display-width sizing is used here as for the paste dialog.
	    lp.width = (int) (d.getWidth() * 0.8);
	    repeatDialog.getWindow().setAttributes(lp);
	    repeatDialog.getWindow().setGravity(Gravity.CENTER);
	}


}
