/*
 * Shows one entry named by the "id" intent extra: a background thread fetches it through
 * MsgDetailDao and posts the result to mHandler, which fills the header, image grid and comment
 * preview on the main thread. Votes and favourites follow the same thread-then-handler path, while
 * quick comments and follows use RestHttpUtils callbacks. detailBean stays null until the first
 * successful load, and onClick ignores every click until then. A posted quick comment triggers a
 * fresh fetch so counts and comments update. Sharing first asks for storage permissions and builds
 * ShareUtils only once they are granted.
 */
package com.garvebex.app.ui.msgdetail;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.base.config.AppConfigs;
import com.garvebex.app.listener.PermissionGrantedListener;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.comment.CommentBean;
import com.garvebex.app.service.bean.msg.JoinActivitiesAllBean;
import com.garvebex.app.service.bean.msg.JoinActivitiesDetailBean;
import com.garvebex.app.service.bean.msg.JoinActivitiesJson;
import com.garvebex.app.service.dao.CommentDao;
import com.garvebex.app.service.dao.detail.MsgDetailDao;
import com.garvebex.app.support.share.ShareUtils;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.ui.adapter.CommentAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.browser.BrowserImgActivity;
import com.garvebex.app.ui.submit.CommentActivity;
import com.garvebex.app.ui.user.UserMainPageActivity;
import com.garvebex.app.ui.view.FlowLayout;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;
import com.garvebex.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class JoinActivitiesDetailActivity extends BasePullToRefreshActivity
        implements View.OnClickListener {

    /**
     * Supplies the content layout; initView relies on it being set during super.onCreate, since
     * this class never sets a content view itself.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.joinactivity_detail;
    }


    protected FlowLayout imgArea;
    protected TextView description;
    protected RoundedImageView head;
    protected TextView userName;
    protected TextView userInfo;
    protected TextView commentsNum;
    protected RecyclerView commentsList;
    protected LinearLayout moreComments;
    protected ViewStub commonLayoutLoading;
    protected LinearLayout toCommentArea;
    protected TextView voteTv;
    protected LinearLayout voteArea;
    protected TextView browerNum;


    private MsgDetailDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before initView, because the findViewById lookups only succeed once the layout
        // from getLayoutResource is in place.
        super.onCreate(savedInstanceState);
        initView();
        // Runs after initView because it uses quickComment and starts the fetch whose handler
        // writes into the looked-up views.
        initData();

    }

    protected Button attention;
    protected LinearLayout favArea;

    /**
     * Used for the detail fetch, quick comments and sharing; votes, favourites and the comment
     * screen use detailBean.getId() instead.
     */
    private String id;
    private JoinActivitiesDetailBean detailBean;
    private TextView userLevel, orderNum, postTime, commentNum;
    private EditText quickComment;

    private void initData() {
        id = getIntent().getStringExtra("id");
        doGetDetail();
        // Only the send action posts. Blank or whitespace-only text is ignored, and nothing is
        // sent unless isAccountLogin reports a login. Returning false in every case leaves default
        // editor handling in place.
        quickComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEND) {
                    if (LoginUtil.isAccountLogin(JoinActivitiesDetailActivity.this)) {
                        if (TextUtils.isEmpty(v.getText().toString().trim()))
                            return false;
                        subComment(v.getText().toString());
                    }
                }
                return false;
            }
        });
    }

    /**
     * isActive reports whether the input method is active at all; the keyboard is then hidden for
     * quickComment's window.
     */
    private void closeInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();
        if (isOpen) {
            imm.hideSoftInputFromWindow(quickComment.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Uses the same "5" link type that the comment screen receives. On status 1 it hides the
     * keyboard, clears the field, toasts the server text and re-fetches the detail; any other
     * status shows the server text through showErr.
     */
    private void subComment(String content) {
        CommentDao.postComment(content, id, "5", null, null, new RestHttpUtils.RestHttpHandler<CommonJson>() {
            @Override
            public void onStart() {
                showLoading(R.string.hint_sumit);
            }

            @Override
            public void onSuccess(CommonJson data) {
                if (data.getStatus() == 1) {
                    dissmissDialog();
                    closeInputMethod();
                    quickComment.setText("");
                    Toast.makeText(xContext, data.getInfo(), Toast.LENGTH_SHORT).show();
                    doGetDetail();
                } else {
                    showErr(data.getInfo());
                }
            }

            @Override
            public void onFailed() {
                dissmissDialog();

            }
        });
    }

    /**
     * Created lazily with type 2 set once, and then shared by the detail, vote and favourite
     * threads.
     */
    public MsgDetailDao getDao() {
        if (dao == null) {
            dao = new MsgDetailDao(this);
            dao.setType(2);
        }
        return dao;
    }

    /**
     * Mirrors the server favourite flag: set from getIsfav in handler case 1 and flipped locally
     * in case 4.
     */
    private boolean isFav;

    /**
     * Fills the header from the bean. createtime goes through Integer.parseInt, so a non-numeric
     * value throws here on the main thread. The follow button shows one of two labels depending on
     * whether is_follow equals "1".
     */
    private void refreshContent(JoinActivitiesDetailBean detail) {
        setActionBar(detail.getTitle());
        userInfo.setText("爆料" + detail.getShare_num());
        orderNum.setText("原创" + detail.getShowdan_num());
        userLevel.setText(detail.getUser_level());
        postTime.setText(TimeUtil.getSimpleNYRDate(Integer.parseInt(detail.getCreatetime())));
        attention.setText("1".equals(detail.getIs_follow()) ? "已关注" : "+关注");
        refreshImage(detail.getImages());
        imageLoader.displayImage(detail.getAvatar(), head,
                AppConfigs.AVATAR_OPTIONS);
        userName.setText(detail.getUsername());
        commentsNum.setText("评论(" + detail.getCommentcount() + ")");
        voteTv.setText(detail.getLike());
        browerNum.setText(detail.getCountNum());
        commentNum.setText(detail.getCommentcountNum());
        description.setText(detail.getDescription());

    }

    /**
     * Set only by handler case 2 and never cleared, so after one accepted vote every later tap in
     * this instance shows the hasvote message without a request, even after a reload.
     */
    private Boolean Hasvoted = false;

    /**
     * Rebuilds the thumbnail grid from scratch. Each item is inflated with imgArea as parent for
     * layout params but not attached, then added explicitly. Tapping one opens BrowserImgActivity
     * with the whole list and that index; for example, the third thumbnail passes position 2.
     */
    private void refreshImage(List<String> images) {
        LayoutInflater factory = LayoutInflater.from(this);
        try {
            // Clearing first keeps repeated fetches, such as the one after a comment, from
            // stacking duplicate thumbnails.
            imgArea.removeAllViews();
        } catch (Exception e) {

        }

        // One options object serves every image: HIGH priority, disk caching of all variants, and
        // btn_gery_sel when a load fails.
        RequestOptions options = new RequestOptions().error(R.drawable.btn_gery_sel).priority(
                Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL);

        for (int i = 0; i < images.size(); i++) {
            View view = factory.inflate(R.layout.join_detail_img_item, imgArea, false);
            ImageView img = (ImageView) view.findViewById(R.id.img);
            Glide.with(xContext).load(images.get(i))
                    .apply(options)
                    .into(img);
            final int position = i;
            img.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent;
                    intent = new Intent(JoinActivitiesDetailActivity.this, BrowserImgActivity.class);
                    intent.putStringArrayListExtra("albumKey", (ArrayList<String>) images);
                    intent.putExtra("IMAGE_POSITION", position);
                    startActivity(intent);
                }
            });
            imgArea.addView(view);
        }
    }

    /**
     * A null or empty list leaves the previous adapter and the more-comments row as they were.
     * Otherwise a new layout manager and adapter are installed each time, with footer and
     * load-more turned off.
     */
    private void loadComments(List<CommentBean> commentlist) {
        if (commentlist != null && commentlist.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            commentsList.setLayoutManager(layoutManager);
            CommentAdapter comentsAdapter = new CommentAdapter(this,
                    commentlist);
            comentsAdapter.setUserFooter(false);
            comentsAdapter.setUseLoadMore(false);
            commentsList.setAdapter(comentsAdapter);

            // Reads detailBean, so the handler must assign it before calling here. With
            // commentcount 5 the link appears, with 3 it stays hidden; this method never hides it
            // again.
            if (detailBean.getCommentcount() > 3) {
                moreComments.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The full-screen loading state is shown only on the first fetch, while detailBean is still
     * null; later refreshes, such as after posting a comment, replace the content without it. A
     * status-1 reply sends code 1 to the handler; any other reply, or none, sends code 400.
     */
    private void doGetDetail() {
        if (detailBean == null)
            getView_load().onLoad();
        // The DAO call runs off the main thread, and the result is handed to mHandler rather than
        // touching views here.
        new Thread() {
            public void run() {
                Message msg = new Message();
                JoinActivitiesJson json = getDao().getJoinActivitiesDetail(id);
                if (json != null && json.getStatus() == 1) {
                    msg.obj = json.getData();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                } else {
                    msg.what = 400;
                    mHandler.sendMessage(msg);
                }

            }

            ;
        }.start();
    }

    /**
     * Message codes: 1 = detail loaded, 2 = vote accepted, 3 = vote rejected with the server text
     * in obj, 4 = favourite toggled, 400 = detail request returned nothing or a status other than 1.
     */
    private Handler mHandler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that builds the activity, so
        // every case below runs on the main thread and may update views.
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Clears the loading state, then replaces detailBean before refreshContent and
                    // loadComments, which both depend on it.
                    getView_load().onDone();
                    JoinActivitiesAllBean joinActivitiesAllBean = (JoinActivitiesAllBean) msg.obj;
                    detailBean = joinActivitiesAllBean.getActivity();
                    refreshContent(detailBean);
                    loadComments(joinActivitiesAllBean.getComments());

                    // Only the exact string "1" counts as favourited; anything else, null
                    // included, clears the selection.
                    isFav = "1".equals(detailBean.getIsfav()) ? true : false;
                    favArea.setSelected(isFav);
                    break;
                case 4:
                    // Toggles from local state rather than from the server reply. favnum is parsed
                    // and adjusted, so "12" becomes "13" when favouriting and "11" when
                    // unfavouriting; only favouriting shows a toast.
                    isFav = !isFav;
                    favArea.setSelected(isFav);
                    detailBean.setIsfav(isFav ? "1" : "0");
                    if (isFav) {
                        detailBean.setFavnum((Integer.parseInt(detailBean.getFavnum()) + 1)
                                + "");
                        showErr("已收藏!");
                    } else
                        detailBean.setFavnum((Integer.parseInt(detailBean.getFavnum()) - 1)
                                + "");
                    break;
                case 2:
                    // praisecount is bumped locally and voteTv is then reread from getLike, with
                    // no re-fetch.
                    Hasvoted = true;
                    showErr(R.string.hasvote_success);
                    if (msg.arg2 == 1) {//只在投赞同票时增加赞数和修改按钮状态
                        detailBean.setPraisecount(detailBean.getPraisecount() + 1);
                        voteTv.setText(detailBean.getLike());
                        voteArea.setSelected(true);
                    }
                    break;

                // obj carries the server info text that doVote stores for a status-0 reply.
                case 3:
                    showErr((String) msg.obj);
                    break;
                case 400:
                    // Shows the failure state; the base class's retry path comes back through
                    // onReload.
                    getView_load().onFaied();
                    break;
            }

        }

        ;
    };

    @Override
    public void onReload() {
        super.onReload();
        doGetDetail();
    }

    @Override
    public void onClick(View v) {
        if (detailBean == null) {
            return;
        }
        if (v.getId() == R.id.img) {
            ArrayList<String> imgs = new ArrayList<>();
            if(detailBean.getImage()==null){
                return;
            }
            imgs.add(detailBean.getImage());
            Intent intent;
            intent = new Intent(this, BrowserImgActivity.class);
            intent.putStringArrayListExtra("albumKey", imgs);
            intent.putExtra("IMAGE_POSITION", 0);
            startActivity(intent);
        } else if (v.getId() == R.id.more_comments) {
            IntentUtil.start_activity(this, CommentActivity.class,
                    new BasicNameValuePair("id", detailBean.getId()),
                    new BasicNameValuePair("linkType", "5"));
        } else if (v.getId() == R.id.comment_area) {
            IntentUtil.start_activity(this, CommentActivity.class,
                    new BasicNameValuePair("id", detailBean.getId()),
                    new BasicNameValuePair("linkType", "5"));
        } else if (v.getId() == R.id.vote_area) {
            doVote("1");
        } else if (v.getId() == R.id.fav_area) {
            doFav("7");
        } else if (v.getId() == R.id.attention) {
            // Following is only attempted when not already following and isAccountLogin reports a
            // login; there is no unfollow path here.
            if (detailBean != null && !"1".equals(detailBean.getIs_follow())) {
                if(LoginUtil.isAccountLogin(this)){
                    follow();
                }
            }
        } else if (v.getId() == R.id.head) {
            if (detailBean != null)
                IntentUtil.start_activity(this, UserMainPageActivity.class,
                        new BasicNameValuePair("userid", detailBean.getUserid()));
        }
    }

    /**
     * On status 1 the bean and button label are updated locally; any other status toasts the
     * server text, and a failed request changes nothing.
     */
    private void follow() {
        MsgDetailDao.follow(detailBean.getUserid(), new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(FastBean data) {
                if (data.getStatus() == 1) {
                    detailBean.setIs_follow("1");
                    attention.setText("已关注");
                } else {
                    XApplication.ShowToast(JoinActivitiesDetailActivity.this, data.getInfo());
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * Guarded by Hasvoted and a login check before any request. arg2 carries the vote type as an
     * int, so handler case 2 only counts a "1" vote. Status 1 maps to code 2, and status 0 maps to
     * code 3 with the info text.
     */
    private void doVote(final String type) {
        //加个判断如果已经投过就直接不让投
        if (!Hasvoted) {
            if (LoginUtil.isAccountLogin(this))
                new Thread() {
                    @Override
                    public void run() {
                        CommonJson<Object> json = getDao().doVote(
                                detailBean.getId(), type, "5");
                        Message msg = new Message();
                        if (json != null) {
                            msg.obj = json.getData();
                            msg.arg2 = Integer.parseInt(type);
                            if (json.getStatus() == 1) {
                                msg.what = 2;
                            } else if (json.getStatus() == 0) {
                                msg.what = 3;
                                msg.obj = json.getInfo();
                            }
                            mHandler.sendMessage(msg);
                        } else {

                            msg.what = 404;
                            mHandler.sendMessage(msg);
                        }
                    }
                }.start();
        } else {
            showErr(R.string.hasvote);
        }
    }

    /**
     * Requires a login. Only a status-1 reply gets code 4, and the handler then flips the local
     * favourite state instead of reading the reply.
     */
    private void doFav(final String type) {
        if (LoginUtil.isAccountLogin(this))
            new Thread() {
                @Override
                public void run() {
                    CommonJson<Object> json = getDao().doFav(detailBean.getId(),
                            type);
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


    /**
     * Binds views and registers this activity as the click listener for head, more_comments,
     * vote_area, fav_area, attention and comment_area, matching the ids that onClick handles.
     */
    private void initView() {
        Utility.getScreenWidth(this);

        imgArea = (FlowLayout) findViewById(R.id.img_area);
        description = (TextView) findViewById(R.id.description);

        head = (RoundedImageView) findViewById(R.id.head);
        head.setOnClickListener(this);
        userName = (TextView) findViewById(R.id.user_name);
        userInfo = (TextView) findViewById(R.id.user_info);
        commentsNum = (TextView) findViewById(R.id.comments_num);
        commentsList = (RecyclerView) findViewById(R.id.comments_list);

        moreComments = (LinearLayout) findViewById(R.id.more_comments);
        moreComments.setOnClickListener(this);

        commonLayoutLoading = (ViewStub) findViewById(R.id.common_layout_loading);
        toCommentArea = (LinearLayout) findViewById(R.id.to_comment_area);
        voteTv = (TextView) findViewById(R.id.vote_tv);
        voteArea = (LinearLayout) findViewById(R.id.vote_area);
        voteArea.setOnClickListener(this);
        favArea = (LinearLayout) findViewById(R.id.fav_area);
        favArea.setOnClickListener(this);
        browerNum = (TextView) findViewById(R.id.brower_num);
        attention = (Button) findViewById(R.id.attention);
        attention.setOnClickListener(this);

        findViewById(R.id.comment_area).setOnClickListener(this);


        userLevel = (TextView) findViewById(R.id.tv_user_lv);
        orderNum = (TextView) findViewById(R.id.order_show_num);
        postTime = (TextView) findViewById(R.id.post_time);
        commentNum = (TextView) findViewById(R.id.comment_num);
        quickComment = (EditText) findViewById(R.id.quick_comment);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.detail, menu);
        return true;
    }

    /**
     * Requested before sharing; the share is built only once Utils reports them granted.
     */
    private String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share item returns true to consume the event; other items fall through to the base
        // handling.
        super.onOptionsItemSelected(item);
        int id = item.getItemId();
        if (id == R.id.menu_share) {
            // Utils calls permissionGrantedListener when the permissions are available, either now
            // or after the user answers.
            Utils.requestPermision(mActivity, permissions, 321, permissionGrantedListener);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    PermissionGrantedListener permissionGrantedListener = new PermissionGrantedListener() {
        @Override
        public void onPermisionPrepared() {
            // Skips the share while the detail is not loaded. Otherwise it passes the intent id
            // together with the bean's actid.
            if (detailBean != null)
                new ShareUtils(mActivity, "5", id, detailBean.getActid());
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the user's answer to Utils so the listener above can run once access is
        // granted.
        Utils.onPermissionResult(requestCode, grantResults, permissionGrantedListener);
    }
}
