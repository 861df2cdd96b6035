/*
 * Shows one topic's detail screen: it reads the topic id from the launching intent, binds the
 * views, and fetches the detail on a worker thread through the detail DAO. Results go to a
 * main-thread Handler, whose loaded case stores the topic bean, fills the title, author, counters,
 * HTML body and first comments. Clicks do nothing until that bean exists. Voting and favouriting
 * also run on worker threads and report through the same Handler, while following uses an
 * asynchronous callback instead. Sharing first asks for storage permissions and runs from the
 * permission listener.
 */
package com.garvebex.app.ui.msgdetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.base.config.AppConfigs;
import com.garvebex.app.listener.PermissionGrantedListener;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.comment.CommentBean;
import com.garvebex.app.service.bean.detail.TopicDetailAllBean;
import com.garvebex.app.service.bean.detail.TopicDetailBean;
import com.garvebex.app.service.bean.detail.TopicDetalJson;
import com.garvebex.app.service.dao.detail.MsgDetailDao;
import com.garvebex.app.support.share.ShareUtils;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.ui.adapter.CommentAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.browser.BrowserImgActivity;
import com.garvebex.app.ui.submit.CommentActivity;
import com.garvebex.app.ui.user.UserMainPageActivity;
import com.garvebex.app.ui.view.asynimagewebview.Parser;
import com.garvebex.app.ui.view.asynimagewebview.WebViewHelper;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;
import com.garvebex.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class TopicDetailActivity extends BasePullToRefreshActivity implements View.OnClickListener {
	/**
	 * Created lazily by getDao with type 2, so read it through getDao; the field stays null until
	 * the first call.
	 */
	private MsgDetailDao dao;

	protected ViewStub commonLayoutLoading;
	protected TextView titleTv;
	protected RoundedImageView img;
	protected WebView web;
	protected LinearLayout favArea;
	protected TextView favNum;
	protected TextView time;
	protected TextView browerNum;
	protected TextView commentsNum;
	protected RecyclerView commentsList;
	protected LinearLayout moreComments;
	protected LinearLayout toCommentArea;
	protected TextView voteTv;
	protected LinearLayout voteArea;
	protected Button attention;
	protected RoundedImageView head;
	protected TextView userName;
	/**
	 * Set only after a vote reply with status 1; while true, doVote shows the already-voted
	 * message instead of calling the server. It is not read from the detail bean, so each new
	 * activity starts with it false.
	 */
	private Boolean Hasvoted = false;

	@Override
	protected int getLayoutResource() {
		return R.layout.topic_detail;
	}
	private WebViewHelper webViewHelper;
	/**
	 * Null until the detail reply arrives; onClick checks it first, so doVote, doFav and follow
	 * only run once it is set.
	 */
	private TopicDetailBean detailBean;
	/**
	 * Taken from the intent's "id" extra and passed unchanged to the detail fetch; it is null if
	 * the extra is absent.
	 */
	private String id;
	/**
	 * Mirrors the bean's isfav flag, where "1" means favourited; case 4 flips it without reading
	 * the reply's data.
	 */
	private boolean isFav;

	/**
	 * Built once on first use and reused for every parse call.
	 */
	public WebViewHelper getWebViewHelper() {
		if (webViewHelper == null) {
			webViewHelper = new WebViewHelper(this);
		}
		return webViewHelper;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run first because it reads the id that doGetDetail sends to the server.
		initView();
		initData();
	}

	private void initData() {
		setActionBar("专题详情");
		doGetDetail();
	}

	private void initView() {
		id = getIntent().getStringExtra("id");
		img = (RoundedImageView) findViewById(R.id.img);
		titleTv = (TextView) findViewById(R.id.title);
		img.setOnClickListener(this);
		web = (WebView) findViewById(R.id.web);
		commentsNum = (TextView) findViewById(R.id.comments_num);
		commentsList = (RecyclerView) findViewById(R.id.comments_list);
		moreComments = (LinearLayout) findViewById(R.id.more_comments);
		moreComments.setOnClickListener(this);
		commonLayoutLoading = (ViewStub) findViewById(R.id.common_layout_loading);
		toCommentArea = (LinearLayout) findViewById(R.id.to_comment_area);
		toCommentArea.setOnClickListener(this);
		voteTv = (TextView) findViewById(R.id.vote_tv);
		voteArea = (LinearLayout) findViewById(R.id.vote_area);
		voteArea.setOnClickListener(this);
		browerNum = (TextView) findViewById(R.id.brower_num);
		favNum = (TextView) findViewById(R.id.fav_num);
		favArea = (LinearLayout) findViewById(R.id.fav_area);
		favArea.setOnClickListener(this);
		time = (TextView) findViewById(R.id.time);
		head = (RoundedImageView) findViewById(R.id.head);
		head.setOnClickListener(this);
		userName = (TextView) findViewById(R.id.user_name);
		attention = (Button) findViewById(R.id.attention);
		attention.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.detail, menu);
		return true;
	}


	/**
	 * Runs once the storage permissions are in place; while the detail has not loaded it does
	 * nothing, so a share tapped before loading is silently dropped.
	 */
	PermissionGrantedListener permissionGrantedListener = new PermissionGrantedListener() {
		@Override
		public void onPermisionPrepared() {
			if (detailBean!=null){
				new ShareUtils(mActivity, "8", id, "");
			}
		}
	};
	private String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"};

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		if (item.getItemId() == R.id.menu_share) {
			// The share goes through Utils with this listener; returning true consumes the menu
			// event whether or not permission is granted yet.
			Utils.requestPermision(mActivity, permissions, 0x141, permissionGrantedListener);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Hands the grant result to Utils with the same listener, so a share started from the menu
		// can go on after the system dialog.
		Utils.onPermissionResult(requestCode, grantResults, permissionGrantedListener);
	}



	@Override
	public void onClick(View v) {
		// Every target needs the loaded bean, so taps before the detail arrives, or after a failed
		// load, are ignored.
		if (detailBean == null) {
			return;
		}
		if (v.getId() == R.id.img) {
			ArrayList<String> imgs = new ArrayList<>();
			// With no image URL there is nothing to browse, so the viewer is not opened.
			if (detailBean.getImage() == null) {
				return;
			}
			imgs.add(detailBean.getImage());
			Intent it = new Intent(this, BrowserImgActivity.class);
			it.putStringArrayListExtra("albumKey", imgs);
			// The viewer gets a one-item list, so 0 is the only valid start position.
			it.putExtra("IMAGE_POSITION", 0);
			startActivity(it);
		} else if (v.getId() == R.id.more_comments) {
			IntentUtil.start_activity(TopicDetailActivity.this, CommentActivity.class, new BasicNameValuePair("id", detailBean.getId()), new BasicNameValuePair("linkType", "4"));

		} else if (v.getId() == R.id.to_comment_area) {
			// Same target and extras as the more-comments link, so both open the full comment
			// screen for this topic.
			IntentUtil.start_activity(TopicDetailActivity.this, CommentActivity.class, new BasicNameValuePair("id", detailBean.getId()), new BasicNameValuePair("linkType", "4"));
		} else if (v.getId() == R.id.vote_area) {
			// Only vote type "1" raises the shown count when the Handler gets the success reply.
			doVote("1");
		} else if (v.getId() == R.id.fav_area) {
			doFav("6");
		} else if (v.getId() == R.id.head) {
			IntentUtil.start_activity(TopicDetailActivity.this, UserMainPageActivity.class, new BasicNameValuePair("userid", detailBean.getUser().getId()));
		} else if (v.getId() == R.id.attention) {
			follow(detailBean.getUser().getId());
		}
	}

	/**
	 * Fills every view from the bean; the creation time goes through Integer.parseInt, so a value
	 * that is not a base-10 int throws NumberFormatException on the main thread.
	 */
	private void refreshContent(TopicDetailBean detailBean) {
		titleTv.setText(detailBean.getTitle());
		userName.setText(detailBean.getUser().getUsername());
		imageLoader.displayImage(detailBean.getImage(), img,AppConfigs.IMG_SMALLOPTIONS);
		imageLoader.displayImage(detailBean.getUser().getAvatar(), head,AppConfigs.AVATAR_OPTIONS);
		commentsNum.setText("评论(" + detailBean.getCommentcount() + ")");
		voteTv.setText(detailBean.getLike());
		favNum.setText(detailBean.getFavnumNum());
		browerNum.setText(detailBean.getBrowsecounts());
		time.setText(TimeUtil.getListTime(Integer.parseInt(detailBean.getCreatetime())) + "推荐");
		// Only the exact string "1" counts as followed, and the button is then disabled so the
		// user cannot follow twice.
		if ("1".equals(detailBean.getUser().getIs_follow())) {
			attention.setText("已关注");
			attention.setEnabled(false);
		} else {
			attention.setText("+关注");
			attention.setEnabled(true);
		}
		parse(detailBean.getContent(), web);
	}

	private void follow(String user_id) {
		// When no account is logged in, no request is made.
		if (LoginUtil.isAccountLogin(this)) {
			MsgDetailDao.follow(user_id, new RestHttpUtils.RestHttpHandler<FastBean>() {
				@Override
				public void onSuccess(FastBean fastBean) {
					// Marking the cached user as followed keeps the state if refreshContent runs
					// again; here the button is relabelled but stays enabled.
					if (fastBean.getStatus() == 1) {
						detailBean.getUser().setIs_follow("1");
						attention.setText("已关注");
					} else {
						// Any other status shows the server's info text.
						XApplication.ShowToast(xContext, fastBean.getInfo());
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

	public void parse(final String html, WebView web) {
		// The parser gets no URL; downloadHtml returns the already fetched HTML, so it works on
		// that string instead of downloading.
		Parser parser = new Parser(null, web, this) {
			@Override
			public String downloadHtml() {
				return html;
			}
		};

		// Any exception from the helper is printed and swallowed, so a bad body does not close the
		// screen.
		try {
			getWebViewHelper().execute(web, parser);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadComments(List<CommentBean> data) {
		// A null or empty list leaves the list without an adapter and the more-comments link
		// untouched.
		if (data != null && data.size() > 0) {
			LinearLayoutManager layoutManager = new LinearLayoutManager(this);
			commentsList.setLayoutManager(layoutManager);
			CommentAdapter adapter = new CommentAdapter(this, data);
			adapter.setUserFooter(false);
			adapter.setUseLoadMore(false);
			commentsList.setAdapter(adapter);
			// Uses the topic's total count, not data.size(): a count of "5" shows the link, "3"
			// does not.
			if (Integer.parseInt(detailBean.getCommentcount()) > 3) {
				moreComments.setVisibility(View.VISIBLE);
			}
		}
	}

	public MsgDetailDao getDao() {
		if (null == dao) {
			dao = new MsgDetailDao(this);
			dao.setType(2);
		}
		return dao;
	}

	@Override
	public void onReload() {
		// A retry from the load view repeats the same fetch.
		super.onReload();
		doGetDetail();
	}

	/**
	 * Runs the fetch off the main thread. Status 1 posts what=1 with the data, and a null reply or
	 * any other status posts what=400.
	 */
	private void doGetDetail() {
		getView_load().onLoad();
		// Views are only touched in mHandler, so the worker thread passes its result in a Message.
		new Thread() {
			@Override
			public void run() {
				Message msg = new Message();
				TopicDetalJson dateBeanJson = getDao().getTopicDetail(id);
				if (dateBeanJson != null) {
					if (dateBeanJson.getStatus() == 1) {
						msg.obj = dateBeanJson.getData();
						msg.what = 1;
						mHandler.sendMessage(msg);
					} else {
						msg.what = 400;
						mHandler.sendMessage(msg);
					}
				} else {
					msg.what = 400;
					mHandler.sendMessage(msg);
				}
			}
		}.start();
	}


	/**
	 * Status 1 posts what=4; any other status leaves what at its default 0, and a null reply posts
	 * 404.
	 */
	private void doFav(final String type) {
		if (LoginUtil.isAccountLogin(this)) {
			new Thread() {
				@Override
				public void run() {
					// Reads detailBean from the worker thread; onClick has already made sure it is
					// set.
					CommonJson<Object> json = getDao().doFav(detailBean.getId(), type);
					Message msg = new Message();
					if (json != null) {
						msg.obj = json.getData();
						if (json.getStatus() == 1) {
							msg.what = 4;
						}
						mHandler.sendMessage(msg);
					} else {
						msg.what = 404;
						mHandler.sendMessage(msg);
					}
				}
			}.start();
		}
	}

	private void doVote(final String type) {
		// The voted flag is checked before login, so a repeat tap shows the message without a
		// request.
		if (!Hasvoted) {
			if (LoginUtil.isAccountLogin(this)) {
				new Thread() {
					@Override
					public void run() {
						CommonJson<Object> json = getDao().doVote(detailBean.getId(), type, "4");
						Message msg = new Message();
						if (json != null) {
							msg.obj = json.getData();
							// Parsing type back to an int lets the Handler tell which vote was
							// sent; "1" gives arg2 == 1.
							msg.arg2 = Integer.parseInt(type);
							if (json.getStatus() == 1) {
								msg.what = 2;
							} else if (json.getStatus() == 0) {
								msg.what = 3;
							}
							mHandler.sendMessage(msg);
						} else {
							msg.what = 404;
							mHandler.sendMessage(msg);
						}
					}
				}.start();
			}
		} else {
			showErr(R.string.hasvote);
		}
	}

	/**
	 * Created in a field initializer during construction on the main thread, so handleMessage runs
	 * there and may touch views.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) { // 处理消息
			super.handleMessage(msg);
			// Codes: 1 is detail loaded, 400 is a failed detail reply, 2 is a vote accepted, 3 is a
			// vote answered with status 0, and 4 is a favourite toggled. Any other code, including
			// 0 and 404, matches no case and is ignored.
			switch (msg.what) {
				case 1:
					getView_load().onDone();
					TopicDetailAllBean data = (TopicDetailAllBean) msg.obj;
					// Set before refreshContent and loadComments, both of which read it;
					// loadComments uses its comment count.
					detailBean = data.getSpecial();
					refreshContent(detailBean);
					loadComments(data.getComments());
					isFav = "1".equals(detailBean.getIsfav());
					favArea.setSelected(isFav);
					break;
				case 400:
					getView_load().onFaied();
					break;
				case 2:
					// Status 1 with an arg2 other than 1 sets the flag but leaves the count alone.
					Hasvoted = true;
					showErr(R.string.hasvote);
					if (msg.arg2 == 1) {
						// For example, a praise count of 10 becomes 11, and voteTv is then
						// refreshed from getLike.
						detailBean.setPraisecount(detailBean.getPraisecount() + 1);
						voteTv.setText(detailBean.getLike());
						voteArea.setSelected(true);
					}
					break;

				case 3:
					// Marks the area selected but leaves Hasvoted false, so a later tap sends a
					// new request.
					showErr(R.string.hasvote);
					voteArea.setSelected(true);
					break;
				case 4:
					// Toggles the local state on the reply alone: with isFav false and favnum 7,
					// the result is isFav true and favnum 8.
					isFav = !isFav;
					favArea.setSelected(isFav);
					detailBean.setIsfav(isFav ? "1" : "0");

					//收藏总数加减1
					if (isFav) {
						detailBean.setFavnum(detailBean.getFavnum() + 1);
						showErr("已收藏!");
					} else {
						detailBean.setFavnum(detailBean.getFavnum() - 1);
					}
					// The label is refreshed from getFavnumNum after the count changes.
					favNum.setText(detailBean.getFavnumNum());
					break;
			}
		}
	};
}
