/*
 * Shows one activity's details with its comments, a vote count and a favourite toggle. onCreate
 * binds the views, reads the "id" extra and starts a background fetch through a MsgDetailDao that
 * is created on first use. The load, vote and favourite worker threads post results to mHandler by
 * what code: 1 loaded, 2 voted, 3 already voted, 4 favourite toggled, 400 load failed. The handler
 * then updates the views. detailBean is null until code 1 arrives, and clicks, sharing and later
 * messages read it. HTML sections are rendered by WebViewHelper instances, which are tracked so
 * onDestroy can destroy them along with the four WebViews.
 */
package com.garvebex.app.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.base.config.AppConfigs;
import com.garvebex.app.listener.PermissionGrantedListener;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.comment.CommentBean;
import com.garvebex.app.service.bean.detail.ActivitiesCommentJson;
import com.garvebex.app.service.bean.msg.ActivitiesCommentAllBean;
import com.garvebex.app.service.bean.msg.ActivitiesCommentDetailBean;
import com.garvebex.app.service.dao.detail.MsgDetailDao;
import com.garvebex.app.support.share.ShareUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.ui.adapter.CommentAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.browser.BrowserImgActivity;
import com.garvebex.app.ui.submit.CommentActivity;
import com.garvebex.app.ui.view.asynimagewebview.Parser;
import com.garvebex.app.ui.view.asynimagewebview.WebViewHelper;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;
import com.garvebex.app.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 活动详情（评论）
 *
 */
public class ActivitiesForCommentActivity extends BasePullToRefreshActivity implements
        View.OnClickListener {
	/**
	 * Null until the first successful load; the image, vote, favourite, comment and share paths
	 * check it before use.
	 */
	private ActivitiesCommentDetailBean detailBean;
	private MsgDetailDao dao;
	private WebViewHelper webViewHelper;
	protected WebView web, webExplain, webRules, webVictoryWay;
	private String id;
	/**
	 * Becomes true only after the server accepts a vote with status 1; from then on doVote shows
	 * the hasvote message without sending a request.
	 */
	private Boolean Hasvoted = false;
	private boolean isFav;
	private int state = 1;//1进行中 2结束 3未开始 
	protected RoundedImageView img;
	protected TextView voteTv, favNum, activeTime, commentsNum,
			titleDes, reportTime, endTv, browerNum;
	protected LinearLayout victoryWayArea, voteArea, favArea, rulesArea,
			moreComments,toCommentArea;
	protected RecyclerView commentsList;

	/**
	 * Each call creates a new helper and appends it to helpers, so onDestroy can release every
	 * helper that parse used.
	 */
	public WebViewHelper getWebViewHelper() {
		WebViewHelper helper = new WebViewHelper(this);
		helpers.add(helper);
		return helper;
	}

	private List<WebViewHelper> helpers = new ArrayList<WebViewHelper>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setActionBar("活动详情");
		initView();
		initData();
	}

	private void initData() {

		id = getIntent().getStringExtra("id");
		doGetDetail();

	}

	private void initView() {
		web = (WebView) findViewById(R.id.web);

		commentsNum = (TextView) findViewById(R.id.comments_num);
		commentsList = (android.support.v7.widget.RecyclerView) findViewById(R.id.comments_list);
		moreComments = (LinearLayout) findViewById(R.id.more_comments);
		moreComments.setOnClickListener(this);

		titleDes = (TextView) findViewById(R.id.title_des);
		img = (RoundedImageView) findViewById(R.id.img);

		// The banner is the screen width minus 36dp, and its height is 44% of that. For example,
		// on a 1080px screen where dip2px gives 108, width is 972 and height is (int) 427.68 =
		// 427.
		int width = Utility.getScreenWidth(this)
				- Utility.dip2px(this, 36);

		int height = (int) (width * .44);
		// The cast requires img's parent in the layout to be a RelativeLayout.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) img
				.getLayoutParams();
		lp.height = height;
		img.setLayoutParams(lp);

		img.setOnClickListener(this);
		endTv = (TextView) findViewById(R.id.end_tv);
		webRules = (WebView) findViewById(R.id.web_rules);
		webVictoryWay = (WebView) findViewById(R.id.web_victory_way);
		webExplain = (WebView) findViewById(R.id.web_explain);

		reportTime = (TextView) findViewById(R.id.report_time);
		activeTime = (TextView) findViewById(R.id.active_time);
		voteTv = (TextView) findViewById(R.id.vote_tv);
		voteArea = (LinearLayout) findViewById(R.id.vote_area);
		voteArea.setOnClickListener(this);
		browerNum = (TextView) findViewById(R.id.brower_num);
		favNum = (TextView) findViewById(R.id.fav_num);
		favArea = (LinearLayout) findViewById(R.id.fav_area);
		favArea.setOnClickListener(this);
		toCommentArea = (LinearLayout) findViewById(R.id.to_comment_area);
		toCommentArea.setOnClickListener(this);

		rulesArea = (LinearLayout) findViewById(R.id.rules_area);
 		victoryWayArea = (LinearLayout) findViewById(R.id.victory_way_area);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.detail, menu);
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		Utils.onPermissionResult(requestCode, grantResults,
				permissionGrantedListener);
	}

	/**
	 * This listener is passed both to Utils.requestPermision and to Utils.onPermissionResult, so
	 * sharing can start from either path.
	 */
	PermissionGrantedListener permissionGrantedListener = new PermissionGrantedListener() {

		@Override
		public void onPermisionPrepared() {
			// Before the detail has loaded there is nothing to share, so the callback does
			// nothing.
			if (detailBean != null) {
				ShareUtils share = new ShareUtils(mActivity, "4",
						detailBean.getId(), "");
			}
		}
	};
	private String[] permissions = new String[] {
			"android.permission.READ_EXTERNAL_STORAGE",
			"android.permission.WRITE_EXTERNAL_STORAGE" };
	private final int doing = 1;//进行中
	private final int timeout = 2;//结束
	private final int notStart = 3;//未开始

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case R.id.menu_share:
			// Request code 321 comes back through onRequestPermissionsResult, which hands it to
			// the same listener.
			Utils.requestPermision(mActivity, permissions, 321,
					permissionGrantedListener);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}

	/**
	 * Created on the thread that constructs the activity, so handleMessage can touch views that
	 * worker threads must not.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				getView_load().onDone();
				ActivitiesCommentAllBean obj = (ActivitiesCommentAllBean) msg.obj;
				detailBean = obj.getActivity();
				refreshContent(detailBean);
				loadComments(obj.getComments());
				// Only "1" counts as favourited; any other value, including null, gives false.
				isFav = "1".equals(detailBean.getIsfav());
				favArea.setSelected(isFav);
				break;
			case 2://投票成功
				Hasvoted = true;
				// arg2 carries the vote type, and only type 1 raises the praise count; onClick
				// always passes "1".
				if (msg.arg2 == 1) {
					detailBean.setPraisecount(detailBean.getPraisecount() + 1);
					voteTv.setText(detailBean.getLike());
					voteArea.setSelected(true);
				}
				break;
			case 3://你已经投过票
				showErr(R.string.hasvote);
				voteArea.setSelected(true);
				break;
			case 4:
				// The server reports only success, and add and remove share code 4, so the state
				// is flipped locally. For example, favnum 10 becomes 11 when favouriting and
				// returns to 10 when removed.
				isFav = !isFav;
				favArea.setSelected(isFav);
				detailBean.setIsfav(isFav ? "1" : "0");
				if (isFav) {
					detailBean.setFavnum(detailBean.getFavnum() + 1);
					showErr("已收藏!");
				} else {
					detailBean.setFavnum(detailBean.getFavnum() - 1);
				}
				favNum.setText(detailBean.getFavnumNum());
				break;
			case 400:
				getView_load().onFaied();
				break;
			}
		}

	};

	/**
	 * createtime, starttime and endtime must be numeric strings; otherwise Integer.parseInt throws
	 * on the UI thread.
	 */
	private void refreshContent(ActivitiesCommentDetailBean bean) {

		reportTime.setText(TimeUtil.getListTime((Integer
				.parseInt(bean.getCreatetime())))
				+ "推荐");
		activeTime.setText(TimeUtil.getDate((Integer.parseInt(bean
				.getStarttime())))
				+ "至"
				+ TimeUtil.getDate((Integer.parseInt(bean.getEndtime()))));
		titleDes.setText(bean.getTitle());
		imageLoader.displayImage(bean.getImage(), img,
				AppConfigs.IMG_MIDDLEOPTIONS);

		Date now = new Date();
		Date startTime = new Date(TimeUtil.IntToLong(Integer.parseInt(bean
				.getStarttime())));
		Date endTime = new Date(TimeUtil.IntToLong(Integer.parseInt(bean
				.getEndtime())));

		// A time before the start means not started, and a time after the end means ended.
		// Anything else, including a time exactly on either boundary, means in progress.
		if (now.before(startTime)) {
			state = notStart;
			endTv.setBackgroundColor(0xFFFC4F1A);
			endTv.setText("未开始");
		} else if (now.after(endTime)) {
			state = timeout;
			endTv.setBackgroundColor(0xFF838383);
			endTv.setText("已结束");
		} else {
			state = doing;
			endTv.setBackgroundColor(0xFF00A860);
			endTv.setText("进行中");
		}

		// A server timeout flag of "1" overrides the state computed from the dates, even if they
		// say the activity is running.
		if ("1".equals(bean.getTimeout())) {
			state = timeout;
			endTv.setBackgroundColor(0xFF838383);
			endTv.setText("已结束");
		}

		endTv.setVisibility(View.VISIBLE);

		commentsNum.setText("评论(" + bean.getCommentcount() + ")");
		voteTv.setText(bean.getLike());
		favNum.setText(bean.getFavnumNum());
		browerNum.setText(bean.getBrowsecountNum());

		parse(bean.getContent(), web);
		// An empty victory-way string hides both its container and its WebView instead of
		// rendering blank content.
		if (!TextUtils.isEmpty(bean.getVictoryway())) {
			parse(bean.getVictoryway(), webVictoryWay);
		} else {
			victoryWayArea.setVisibility(View.GONE);
			webVictoryWay.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(bean.getPrizes())) {
			parse(bean.getPrizes(), webRules);
		} else {
			rulesArea.setVisibility(View.GONE);
			webRules.setVisibility(View.GONE);
		}
 
		// Content and explanation are always parsed, with no emptiness check.
		parse(bean.getExplain(), webExplain);
	}

	/**
	 * The anonymous Parser returns the given HTML from downloadHtml, so the helper renders this
	 * string rather than fetching a page. Any exception from execute is printed and not rethrown.
	 */
	public void parse(final String html, WebView webview) {

		Parser parser = new Parser(null, webview, this) {

			@Override
			public String downloadHtml() {
				return html;
			}
		};

		try {
			getWebViewHelper().execute(webview, parser);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * A null or empty list leaves the RecyclerView without an adapter and the more-comments button
	 * in its layout state.
	 */
	private void loadComments(List<CommentBean> comments) {
		if (comments != null && comments.size() > 0) {
			LinearLayoutManager llm = new LinearLayoutManager(this);
			commentsList.setLayoutManager(llm);
			CommentAdapter adapter = new CommentAdapter(this, comments);
			adapter.setUserFooter(false);
			adapter.setUseLoadMore(false);
			commentsList.setAdapter(adapter);
			// The button appears only when the total count exceeds the three comments shown here.
			// For example, "5" shows it and "3" does not; the count must be numeric.
			if (Integer.parseInt(detailBean.getCommentcount()) > 3) {
				moreComments.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Created lazily with type 2 and then reused; the worker threads in doGetDetail, doFav and
	 * doVote all call this.
	 */
	public MsgDetailDao getDao() {
		if (dao == null) {
			dao = new MsgDetailDao(this);
			dao.setType(2);
		}
		return dao;
	}

	@Override
	public void onReload() {
		super.onReload();
		doGetDetail();
	}

	/**
	 * Shows the loading state before the network call runs on a new thread; the result reaches the
	 * UI only through mHandler.
	 */
	private void doGetDetail() {
		getView_load().onLoad();

		new Thread() {
			public void run() {
				Message msg_ok = new Message();
				ActivitiesCommentJson json = getDao()
						.getActivitiesCommentDetail(id);
				// Only status 1 counts as success; a null response or any other status posts 400,
				// which shows the load-failed view.
				if (json != null && json.getStatus() == 1) {
					msg_ok.obj = json.getData();
					msg_ok.what = 1;
					mHandler.sendMessage(msg_ok);
				} else {
					msg_ok.what = 400;
					mHandler.sendMessage(msg_ok);
				}
			};
		}.start();
	}

	private void doFav(final String type) {
		// Skipped when the account is not logged in or the detail has not loaded yet.
		if (LoginUtil.isAccountLogin(this) && detailBean != null) {
			new Thread() {

				public void run() {

					CommonJson<Object> status = getDao().doFav(detailBean.getId(),
							type);
					Message msg = new Message();
					if (status != null) {
						msg.obj = status.getData();
						// A status other than 1 leaves what at 0, which the handler has no case
						// for, so the UI stays unchanged.
						if (status.getStatus() == 1) {
							msg.what = 4;
						}
						mHandler.sendMessage(msg);

					} else {
						// Code 404 also has no handler case, so a null response changes nothing on
						// screen.
						msg.what = 404;
						mHandler.sendMessage(msg);
					}

				};
			}.start();
		}
	}

	private void doVote(final String type) {
		if (!Hasvoted) {
			if (LoginUtil.isAccountLogin(this) && detailBean != null) {
				new Thread() {

					public void run() {

						CommonJson<Object> status = getDao().doVote(
								detailBean.getId(), type, "4");
						Message msg = new Message();
						if (status != null) {
							msg.obj = status.getData();
							// The type string must be numeric because it is parsed into arg2.
							msg.arg2 = Integer.parseInt(type);
							if (status.getStatus() == 1) {
								msg.what = 2;
							} else if (status.getStatus() == 0) {
								msg.what = 3;
							}
							mHandler.sendMessage(msg);

						} else {
							msg.what = 404;
							mHandler.sendMessage(msg);
						}

					};
				}.start();
			}
		} else {
			showErr(R.string.hasvote);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.more_comments) {
			// Opens the full comment list with the activity id and linkType "4", the same extras
			// the comment-entry area sends.
			IntentUtil.start_activity(this, CommentActivity.class,
					new BasicNameValuePair("id", detailBean.getId()),
					new BasicNameValuePair("linkType", "4"));
		} else if (v.getId() == R.id.img) {
			ArrayList<String> albumKey = new ArrayList<>();
			// With no loaded image there is nothing to browse, so the click is ignored.
			if (detailBean == null || detailBean.getImage() == null)
				return;
			albumKey.add(detailBean.getImage());
			Intent intent = new Intent(this, BrowserImgActivity.class);
			intent.putStringArrayListExtra("albumKey", albumKey);
			// The browser gets a one-element list and opens it at index 0.
			intent.putExtra("IMAGE_POSITION", 0);
			startActivity(intent);
		} else if (v.getId() == R.id.vote_area) {
			doVote("1");
		} else if (v.getId() == R.id.fav_area) {
			// Favourite requests always use type "6".
			doFav("6");
		} else if (v.getId() == R.id.to_comment_area) {
			if(detailBean!=null){
			IntentUtil.start_activity(this, CommentActivity.class,
					new BasicNameValuePair("id", detailBean.getId()),
					new BasicNameValuePair("linkType", "4"));}
		} 
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Helpers are destroyed before their WebViews, and each WebView drops its child views
		// before being destroyed. Any exception is caught and dropped so teardown never throws out
		// of onDestroy.
		try {
			for (int i = 0; i < helpers.size(); i++) {
				helpers.get(i).destroy();
			}
			web.removeAllViews();
			web.destroy();
			webExplain.removeAllViews();
			webExplain.destroy();
			webRules.removeAllViews();
			webRules.destroy();
			webVictoryWay.removeAllViews();
			webVictoryWay.destroy();
		} catch (Exception e) {

		}

	}

	@Override
	protected int getLayoutResource() {
		// This layout must contain every id initView looks up, because the findViewById results
		// are used without null checks.
		return R.layout.activities_comment;

	}
}
