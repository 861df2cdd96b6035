/*
 * Shows one bargain activity, loaded by the intent's "id" on a worker thread and handed to
 * mHandler, which fills the views, renders the content and explain HTML into two WebViews, and
 * lists goods and comment previews. Vote and favourite taps also run off the main thread and
 * report back through numbered mHandler messages that update detailBean and the counters. Share
 * taps first fetch share content into bean, then go either to OauthUtil or, for a WeChat share
 * with an applet url, through a download-and-compose step whose result reaches getPlatform via the
 * second handler. Every WebViewHelper made is kept in helpers so onDestroy can tear them down with
 * both WebViews.
 */
package com.garvebex.app.ui.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.base.config.AppConfigs;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.comment.CommentBean;
import com.garvebex.app.service.bean.detail.ActivitiesCommentJson;
import com.garvebex.app.service.bean.detail.ShareContentBean;
import com.garvebex.app.service.bean.msg.ActivitiesCommentAllBean;
import com.garvebex.app.service.bean.msg.ActivitiesCommentDetailBean;
import com.garvebex.app.service.bean.msg.BargainGoods;
import com.garvebex.app.service.dao.ShareContentDao;
import com.garvebex.app.service.dao.detail.MsgDetailDao;
import com.garvebex.app.support.component.lbs.OauthUtil;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.content.ContentUtils;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.ui.adapter.BargainAdapter;
import com.garvebex.app.ui.adapter.CommentAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.browser.BrowserImgActivity;
import com.garvebex.app.ui.commonactivity.CommonFragmentActivity;
import com.garvebex.app.ui.submit.CommentActivity;
import com.garvebex.app.ui.user.BargainRecordFragment;
import com.garvebex.app.ui.view.asynimagewebview.Parser;
import com.garvebex.app.ui.view.asynimagewebview.WebViewHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Implements OnClickListener so one onClick, branching on view id, serves every clickable area
 * registered in initView.
 */
public class ActivitiesForBargain extends BasePullToRefreshActivity implements View.OnClickListener {


    protected WebView web;
    protected TextView commentsNum;
    protected RecyclerView commentsList;
    protected RecyclerView goodsList;
    protected LinearLayout moreComments;
    protected ImageView img;
    protected TextView endTv;
    protected WebView webExplain;
    protected TextView activeTime;
    protected TextView voteTv;
    protected LinearLayout voteArea;
    protected TextView browerNum;
    protected TextView favNum;
    protected LinearLayout favArea;
    protected LinearLayout toCommentArea;
    protected LinearLayout sina;
    protected LinearLayout weixinCircle;
    protected LinearLayout qqZone;
    protected LinearLayout qq;
    protected LinearLayout weixinArea;
    /**
     * Thumbnail composed by getSmallUMImage on a worker thread and read by getPlatform on the main
     * thread; recycleBitmap frees it and sets it to null once the share listener reports a result,
     * error or cancel.
     */
    private Bitmap bitmapBg;
    /**
     * Share content from the latest successful getShareContent reply; share, getPlatform,
     * getUImageByUrl and getSmallUMImage all read it, so it must be set before any of them runs.
     */
    private ShareContentBean bean;


    /**
     * Each call builds a fresh helper and records it in helpers, so every parse call leaves one
     * more helper for onDestroy to destroy.
     */
    public WebViewHelper getWebViewHelper() {
        WebViewHelper helper = new WebViewHelper(this);
        helpers.add(helper);
        return helper;
    }


    /**
     * Activity from the latest detail reply; it is replaced each time mHandler handles code 1,
     * including after onReload.
     */
    private ActivitiesCommentDetailBean detailBean;
    /**
     * Local favourite flag, seeded from an isfav value of "1" and flipped on each favourite reply
     * with status 1.
     */
    private boolean isFav;
    /**
     * Kept for both the detail request and every share-content request.
     */
    private String id;
    /**
     * Becomes true only after a vote reply with status 1; from then on doVote shows the
     * already-voted message instead of sending a request.
     */
    private Boolean Hasvoted = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBar("活动详情");
        // initView must run first because the messages triggered by initData write into the views
        // it looks up.
        initView();
        initData();
    }

    private void initData() {
        id = getIntent().getStringExtra("id");
        doGetDetail();
    }


    private void initView() {
        // Inflated without a parent; the Gravity.RIGHT layout params passed to setCustomView place
        // it at the right of the action bar.
        View mActionPi =getLayoutInflater().inflate(R.layout.join_record_ico,null);
        mActionPi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until the user is logged in and the detail has loaded; the record
                // fragment gets the activity id through the "param" extra.
                if(LoginUtil.isAccountLogin(ActivitiesForBargain.this)&&detailBean!=null){
                    IntentUtil.start_activity(ActivitiesForBargain.this, CommonFragmentActivity.class,
                            new BasicNameValuePair("param", detailBean.getId()),
                            new BasicNameValuePair("fragment", BargainRecordFragment.class.getName()),
                            new BasicNameValuePair("title", "参与记录"));

                }
            }
        });

        getSupportActionBar().setCustomView(mActionPi, new ActionBar.LayoutParams(Gravity.RIGHT));
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        web = (WebView) findViewById(R.id.web);
        commentsNum = (TextView) findViewById(R.id.comments_num);
        commentsList = (RecyclerView) findViewById(R.id.comments_list);
        goodsList = (RecyclerView) findViewById(R.id.goods_list);
        moreComments = (LinearLayout) findViewById(R.id.more_comments);
        moreComments.setOnClickListener(this);
        img = (ImageView) findViewById(R.id.img);
        img.setOnClickListener(this);
        endTv = (TextView) findViewById(R.id.end_tv);
        webExplain = (WebView) findViewById(R.id.web_explain);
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
        sina = (LinearLayout) findViewById(R.id.sina);
        sina.setOnClickListener(this);
        weixinCircle = (LinearLayout) findViewById(R.id.weixin_circle);
        weixinCircle.setOnClickListener(this);
        qqZone = (LinearLayout) findViewById(R.id.qq_zone);
        qqZone.setOnClickListener(this);
        qq = (LinearLayout) findViewById(R.id.qq);
        qq.setOnClickListener(this);
        weixinArea = (LinearLayout) findViewById(R.id.weixin);
        weixinArea.setOnClickListener(this);
    }

    /**
     * Holds one of doing, timeout or notStart, written by refreshContent; it starts as doing
     * before any detail arrives.
     */
    private int state = 1;
    private final int doing = 1;
    private final int timeout = 2;
    private final int notStart = 3;
    private List<WebViewHelper> helpers = new ArrayList<>();

    /**
     * Start and end times go through Integer.parseInt, so a non-numeric value throws
     * NumberFormatException on the main thread inside mHandler.
     */
    private void refreshContent(ActivitiesCommentDetailBean bean) {
        activeTime.setText(TimeUtil.getDate(Integer.parseInt(bean.getStarttime())) + "至" + TimeUtil.getDate(Integer.parseInt(bean.getEndtime())));
        imageLoader.displayImage(bean.getImage(), img, AppConfigs.IMG_MIDDLEOPTIONS);
        Date now = new Date();
        Date start_time = new Date(TimeUtil.IntToLong(Integer.parseInt(bean.getStarttime())));
        Date end_time = new Date(TimeUtil.IntToLong(Integer.parseInt(bean.getEndtime())));
        // Checked in order: before start means not started, after end means ended, otherwise in
        // progress. Date.before and after are strict, so a now equal to either bound counts as in
        // progress.
        if (now.before(start_time)) {
            state = notStart;
            endTv.setBackgroundColor(0xFFFC4F1A);
            endTv.setText("未开始");

        } else if (now.after(end_time)) {
            state = timeout;
            endTv.setBackgroundColor(0xFF838383);
            endTv.setText("已结束");

        } else {
            state = doing;
            endTv.setBackgroundColor(0xFF00A860);
            endTv.setText("进行中");
        }
        // A timeout value of "1" overrides whatever the date check chose; for example, a now
        // inside the window with timeout "1" still shows the ended label.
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
        // Each parse call adds one helper to helpers, so a full load adds two.
        parse(bean.getContent(), web);
        parse(bean.getExplain(), webExplain);
        // Reads detailBean rather than the parameter; when called from mHandler they are the same
        // object.
        LoadBarginGoods(detailBean.getCommodity());

    }


    /**
     * The anonymous Parser returns the given HTML string from downloadHtml, so the helper works on
     * that string instead of a page it must download. Any exception from execute is printed and
     * not rethrown.
     */
    public void parse(final String html, WebView v) {
        Parser parser = new Parser(null, v, this) {
            @Override
            public String downloadHtml() {
                return html;
            }
        };
        try {
            getWebViewHelper().execute(v, parser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void LoadBarginGoods(List<BargainGoods> list) {
        // A null or empty list leaves goodsList with no layout manager or adapter.
        if (list != null && list.size() > 0) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            BargainAdapter adapter = new BargainAdapter(this, list);
            goodsList.setLayoutManager(manager);
            goodsList.setAdapter(adapter);
        }
    }

    private void loadComments(List<CommentBean> list) {
        if (list != null && list.size() > 0) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            commentsList.setLayoutManager(manager);
            CommentAdapter adapter = new CommentAdapter(this, list);
            // Footer and load-more are both switched off, so this list shows only the comments in
            // the detail reply.
            adapter.setUserFooter(false);
            adapter.setUseLoadMore(false);
            commentsList.setAdapter(adapter);
            // The more-comments row appears only when the total count exceeds 3: a count of "5"
            // shows it, "3" does not. It is never hidden again here.
            if (Integer.parseInt(detailBean.getCommentcount()) > 3) {
                moreComments.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Built on first use and then reused; setType(2) is applied only when the DAO is created.
     */
    public MsgDetailDao getDao() {
        if (dao == null) {
            dao = new MsgDetailDao(this);
            dao.setType(2);
        }
        return dao;
    }

    private MsgDetailDao dao;

    @Override
    protected int getLayoutResource() {
        return R.layout.activities_bargain;
    }


    @Override
    public void onReload() {
        // A reload simply repeats the full detail request.
        super.onReload();
        doGetDetail();
    }

    /**
     * Shows the load view, then fetches on a worker thread; on status 1 it posts code 1 with the
     * reply's data as obj, and every other outcome posts code 400.
     */
    private void doGetDetail() {
        getView_load().onLoad();
        new Thread() {
            @Override
            public void run() {
                ActivitiesCommentJson json;
                Message msg = new Message();
                json = getDao().getActivitiesBargainDetail(id);
                if (json != null) {
                    // A non-null reply with a status other than 1 is reported like a failed
                    // request, so the load view gets onFaied.
                    if (json.getStatus() == 1) {
                        msg.obj = json.getData();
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

    private void doFav(final String type) {
        // Runs only when logged in and the detail has loaded; otherwise the tap does nothing here.
        if (LoginUtil.isAccountLogin(this) && detailBean != null) {
            new Thread() {
                @Override
                public void run() {
                    Message msg = new Message();
                    CommonJson<Object> json = getDao().doFav(detailBean.getId(), type);
                    if (json != null) {
                        msg.obj = json.getData();
                        // Status 1 sends code 4, which flips the local favourite; any other status
                        // sends the message with what left at 0, and a null reply sends 404,
                        // neither of which has a case in mHandler.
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
        // The check uses the local flag only, so after a restart of the screen a vote is sent
        // again and the server's reply decides.
        if (!Hasvoted) {
            if (LoginUtil.isAccountLogin(this) && detailBean != null) {
                new Thread() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        CommonJson<Object> json = getDao().doVote(detailBean.getId(), type, "4");
                        if (json != null) {
                            msg.obj = json.getData();
                            // arg2 carries the vote type as an int, so the "1" from onClick
                            // becomes 1 and lets code 2 raise the praise count.
                            msg.arg2 = Integer.parseInt(type);
                            // Status 1 sends code 2 and status 0 sends code 3; any other status
                            // leaves what at 0, which mHandler ignores.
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
     * Share target codes travel from onClick through getShareContent into the switch in share;
     * weixin maps to ShareToWeixinFrd and weixin_frd to ShareToWeixin there.
     */
    private final int weixin = 1;
    private final int weibo = 2;

    private OauthUtil oauthUtil;
    private final int weixin_frd = 5;
    private final int qq_frd = 6;
    private final int qzone = 4;

    /**
     * Created as a field while the activity is built on the main thread, so messages posted from
     * the worker threads are handled there and may touch views.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    getView_load().onDone();
                    ActivitiesCommentAllBean temp = (ActivitiesCommentAllBean) msg.obj;
                    // detailBean is null until this message arrives. Click handlers that read its
                    // id do nothing while it is null.
                    detailBean = temp.getActivity();
                    refreshContent(detailBean);
                    loadComments(temp.getComments());
                    // The favourite state is read from the reply after refreshContent, so the fav
                    // area selection matches the server on each load.
                    isFav = "1".equals(detailBean.getIsfav());
                    favArea.setSelected(isFav);
                    break;
                case 2:
                    // Marks the vote as done before the count update, so a second tap is refused
                    // even for a vote type other than 1.
                    Hasvoted = true;
                    showErr(R.string.hasvote_success);
                    // Only vote type 1 raises the praise count and selects the vote area; the
                    // label is re-read through getLike after setPraisecount.
                    if (msg.arg2 == 1) {
                        detailBean.setPraisecount(detailBean.getPraisecount() + 1);
                        voteTv.setText(detailBean.getLike());
                        voteArea.setSelected(true);
                    }
                    break;
                case 3:
                    // Status 0 is shown as already voted and selects the area, but Hasvoted stays
                    // false, so a later tap sends another request.
                    showErr(R.string.hasvote);
                    voteArea.setSelected(true);
                    break;
                case 4:
                    // Toggles from the local flag rather than from reply data; for example, false
                    // with favnum 10 becomes true with 11, shown through getFavnumNum.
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
                    // Covers both a null reply and a non-1 status from doGetDetail.
                    getView_load().onFaied();
                    break;
            }

        }

    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.more_comments) {
            // This branch reads detailBean without a null check; the row it handles is made
            // visible only by loadComments after the detail has loaded.
            IntentUtil.start_activity(ActivitiesForBargain.this, CommentActivity.class,
                    new BasicNameValuePair("id", detailBean.getId()),
                    new BasicNameValuePair("linkType", "4"));
        } else if (v.getId() == R.id.img) {
            ArrayList<String> imgList = new ArrayList<>();
            // Without a loaded image url the tap is ignored; otherwise the single cover image
            // opens in the browser at position 0.
            if (detailBean == null || detailBean.getImage() == null) {
                return;
            }
            imgList.add(detailBean.getImage());
            Intent i = new Intent(this, BrowserImgActivity.class);
            i.putStringArrayListExtra("albumKey", imgList);
            i.putExtra("IMAGE_POSITION", 0);
            startActivity(i);
        } else if (v.getId() == R.id.vote_area) {
            // Vote type "1" is the only type that raises the count in mHandler.
            doVote("1");
        } else if (v.getId() == R.id.fav_area) {
            doFav("6");
        } else if (v.getId() == R.id.to_comment_area) {
            if (detailBean == null) {
                return;
            }
            IntentUtil.start_activity(ActivitiesForBargain.this, CommentActivity.class,
                    new BasicNameValuePair("id", detailBean.getId()),
                    new BasicNameValuePair("linkType", "4"));
        } else if (v.getId() == R.id.sina) {
            // Every share button first fetches fresh share content, then shares to the chosen
            // target.
            getShareContent(weibo);
        } else if (v.getId() == R.id.weixin_circle) {
            getShareContent(weixin);
        } else if (v.getId() == R.id.qq_zone) {
            getShareContent(qzone);
        } else if (v.getId() == R.id.qq) {
            getShareContent(qq_frd);
        } else if (v.getId() == R.id.weixin) {
            getShareContent(weixin_frd);
        }
    }

    private void getShareContent(final int id_share) {
        // Requests share content for this activity with linkType "4". Status 1 parses the data
        // into bean and shares at once; any other status toasts the server's info text. onFailed
        // and onStart do nothing.
        ShareContentDao.getShareContent(id, "4", new RestHttpUtils.RestHttpHandler<FastBean>() {

            @Override
            public void onSuccess(FastBean content) {
                if (content.getStatus() == 1) {
                    bean = JSON.parseObject(content.getData(), ShareContentBean.class);
                    share(id_share);
                } else {
                    XApplication.ShowToast(xContext, content.getInfo());
                }
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    public OauthUtil getOauthUtil() {
        // Created on first use and kept for later shares.
        if (oauthUtil == null) {
            oauthUtil = new OauthUtil(this);
        }
        return oauthUtil;
    }

    private void share(int id_share) {
        String url;
        // With a uni url set, it becomes the link and replaces every occurrence of the plain url
        // in both weibo texts; for example, text "go U" with url U and uni url V becomes "go V".
        // The change stays in bean until the next fetch.
        if (!TextUtils.isEmpty(bean.getUni_url())) {
            url = bean.getUni_url();
            bean.setSina_weibocontent(bean.getSina_weibocontent().replace(bean.getUrl(), bean.getUni_url()));
            bean.setQq_weibocontent(bean.getQq_weibocontent().replace(bean.getUrl(), bean.getUni_url()));
        } else {
            url = bean.getUrl();
        }

        switch (id_share) {
            case weixin:
                getOauthUtil().ShareToWeixinFrd(bean.getQq_share_title(), ContentUtils.getTextFromHtml(bean.getQq_share_content()),
                        bean.getImage(), url);
                break;
            case weixin_frd:
                // With an applet url the share goes through getUImageByUrl and the second handler
                // instead; the return skips the plain WeChat share.
                if (!TextUtils.isEmpty(bean.getApplet_url())) {
                    getUImageByUrl();
                    return;
                }
                getOauthUtil().ShareToWeixin(bean.getQq_share_title(), ContentUtils.getTextFromHtml(bean.getQq_share_content()),
                        bean.getImage(), url);

                break;
            case weibo:
                getOauthUtil().ShareToSina(bean.getSina_weibocontent(), bean.getImage());
                break;
            case qzone:
                getOauthUtil().ShareToQzone(bean.getQq_share_title(), ContentUtils.getTextFromHtml(bean.getQq_share_content()),
                        bean.getImage(), url);
                break;
            case qq_frd:
                getOauthUtil().ShareToQQ(bean.getQq_share_title(), ContentUtils.getTextFromHtml(bean.getQq_share_content()),
                        bean.getImage(), url);
        }

    }


    private void getUImageByUrl() {

        // Downloads the cover image on a worker thread because getBitmap opens a network
        // connection.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = getBitmap(bean.getImage());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A null bitmap, from an empty url, a non-200 reply, an IOException or undecodable
                // data, posts 9798 so getPlatform falls back to getUMImage; an error while
                // composing does the same.
                if (bitmap != null) {
                    try {
                        getSmallUMImage(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Message message = new Message();
                        message.what = 9798;
                        handler.sendMessage(message);
                    }
                } else {
                    Message message = new Message();
                    message.what = 9798;
                    handler.sendMessage(message);
                }
            }
        }).start();

    }

    private void getPlatform(int type) {
        // Runs on the main thread through handler. The mini-program card links to the plain url,
        // not the uni url, and opens the applet path.
        if (!TextUtils.isEmpty(bean.getApplet_url())) {
            UMMin min = new UMMin(bean.getUrl());
            // 9799 means getSmallUMImage has filled bitmapBg; 9798 uses the image url or the
            // bundled logo instead.
            if (type == 9799) {
                min.setThumb(new UMImage(mContext, bitmapBg));
            } else if (type == 9798) {
                min.setThumb(getUMImage());
            }
            min.setTitle(bean.getQq_share_title());
            min.setDescription(bean.getQq_share_content());
            min.setPath(bean.getApplet_url());
            min.setUserName("YOUR_MINI_PROGRAM_ID");
            new ShareAction(mActivity).withMedia(min).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    // Result, error and cancel all free the composed thumbnail; onStart leaves it
                    // alone.
                    recycleBitmap();
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    recycleBitmap();
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    recycleBitmap();
                }
            }).share();
        }
    }

    private void recycleBitmap() {
        // Frees bitmapBg once and sets it to null, so later calls from other listener outcomes do
        // nothing further.
        try {
            if (bitmapBg != null && !bitmapBg.isRecycled()) {
                bitmapBg.recycle();
                bitmapBg = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private UMImage getUMImage() {

        String url = bean.getImage();
        UMImage uImage;
        // An empty image url falls back to the bundled share_logo drawable; either way the image
        // uses SCALE compression.
        if (TextUtils.isEmpty(url)) {
            uImage = new UMImage(mContext, R.drawable.share_logo);
        } else {
            uImage = new UMImage(mContext, url);
        }
        uImage.compressStyle = UMImage.CompressStyle.SCALE;
        return uImage;
    }


    // Draws the bitmap onto a white canvas: 5:4 when an applet url is set, square otherwise
    private void getSmallUMImage(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The canvas side is the longer edge, widened by 5/4 when an applet url is set; a 400x300
        // bitmap with an applet url gives a 500x400 canvas.
        int width = TextUtils.isEmpty(bean.getApplet_url()) ? Math.max(w, h) : Math.max(w, h) * 5 / 4;
        int height = Math.max(w, h);
        bitmapBg = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapBg);
        Paint paint = new Paint();
        // The white fill shows around the bitmap wherever it does not cover the canvas.
        canvas.drawColor(Color.parseColor("#FFFFFF"));
        if (TextUtils.isEmpty(bean.getApplet_url())) {
            // Centres the bitmap on the square canvas along its shorter axis; a 300x400 bitmap is
            // drawn at x 50, y 0 on a 400x400 canvas.
            canvas.drawBitmap(bitmap, w >= h ? 0 : (h - w) / 2, w >= h ? (w - h) / 2 : 0, paint);
        } else {
            if (h >= w) {
                // Portrait or square on the 5:4 canvas is centred horizontally only; a 300x400
                // bitmap gives a 500x400 canvas and x offset (500-300)/2 = 100.
                canvas.drawBitmap(bitmap, (h * 5 / 4 - w) / 2, 0, paint);
            } else {
                if (w >= h * 5 / 4) {
                    // Landscape is centred both ways with integer division; a 400x300 bitmap is
                    // drawn at 50, 50 on a 500x400 canvas.
                    canvas.drawBitmap(bitmap, (w * 5 / 4 - w) / 2, (w - h) / 2, paint);
                } else {
                    canvas.drawBitmap(bitmap, (w * 5 / 4 - w) / 2, (w - h) / 2, paint);
                }
            }
        }
        // The downloaded bitmap is freed once drawn; only bitmapBg carries the picture on to
        // getPlatform.
        bitmap.recycle();
        Message message = new Message();
        // Posted from the worker thread to handler, which runs getPlatform on the main thread.
        message.what = 9799;
        handler.sendMessage(message);
    }

    public Bitmap getBitmap(String pathString) throws IOException {
        Bitmap bitmap = null;
        // An empty path returns null without opening a connection.
        if (TextUtils.isEmpty(pathString)) {
            return null;
        }

        URL url = new URL(pathString);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Only the connect timeout is set, at 5000 ms.
        conn.setConnectTimeout(5000);
        conn.setRequestMethod("GET");
        try {
            // Only an HTTP 200 reply is decoded; any other code returns null, and decodeStream
            // itself returns null for data it cannot decode.
            if (conn.getResponseCode() == 200) {
                InputStream is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            }
        } finally {
            // The connection is released in finally, even when reading the reply throws.
            conn.disconnect();
        }
        return bitmap;
    }

    /**
     * Second main-thread handler, used only by the applet share path; codes other than 9798 and
     * 9799 are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 9798:
                    getPlatform(9798);
                    break;
                case 9799:
                    getPlatform(9799);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Destroys every helper created through getWebViewHelper, then clears and destroys
            // both WebViews; any exception during this teardown is caught and dropped so it cannot
            // escape onDestroy.
            for (int i = 0; i < helpers.size(); i++) {
                helpers.get(i).destroy();
            }

            web.removeAllViews();
            web.destroy();
            webExplain.removeAllViews();
            webExplain.destroy();
        } catch (Exception e) {
        }
    }
}
