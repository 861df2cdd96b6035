/*
 * Loads one order show by id and fills the header, the HTML story, the tags, a comment preview and
 * a related list from the response, then handles like, favourite and follow taps. The id comes
 * from the "bean" extra when present, otherwise from the "id" extra, and loadDetail fetches it on
 * create and again on reload. show() stores the parsed bean in the show field, and onClick returns
 * early until that field is set, so its actions need a successful load first. Like and favourite
 * requests run on background threads and post their results to mHandler, which updates the views
 * on the main thread; follow uses an asynchronous callback instead.
 */
package com.garvebex.app.ui.msgdetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.base.config.AppConfigs;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.comment.CommentBean;
import com.garvebex.app.service.bean.msg.OrderMoreBean;
import com.garvebex.app.service.bean.msg.OrderShowBean;
import com.garvebex.app.service.dao.detail.MsgDetailDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.ui.adapter.CommentAdapter;
import com.garvebex.app.ui.adapter.OrderDetailMoreAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.browser.BrowserImgActivity;
import com.garvebex.app.ui.commonactivity.CommonFragmentActivity;
import com.garvebex.app.ui.main.TagOrderShowListFragment;
import com.garvebex.app.ui.submit.CommentActivity;
import com.garvebex.app.ui.user.UserMainPageActivity;
import com.garvebex.app.ui.view.FlowLayout;
import com.garvebex.app.ui.view.asynimagewebview.Parser;
import com.garvebex.app.ui.view.asynimagewebview.WebViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * An order show (晒单) in full: author, cover, story and tags, then its comments and more shows.
 * Named by the "id" extra or the OrderShowBean in "bean".
 */
public class OrderShowDetailActivity extends BasePullToRefreshActivity implements View.OnClickListener {
    /**
     * Message codes for mHandler: VOTED carries the server status in arg1, and FAV carries no
     * payload.
     */
    private static final int VOTED = 2;
    private static final int FAV = 4;

    private TextView title;
    private ImageView avatar;
    private TextView name;
    private TextView time;
    private Button follow;
    private ImageView cover;
    private WebView content;
    private FlowLayout tags;
    private TextView commentsNum;
    private RecyclerView commentsList;
    private View moreComments;
    private View moreTitle;
    private RecyclerView moreList;
    private CheckedTextView like;
    private CheckedTextView fav;
    private TextView comment;

    /**
     * Id of the shown item, sent with the detail, vote, favourite and comment requests; it stays
     * null when neither extra is supplied.
     */
    private String id;
    /**
     * Bean parsed from the last successful load; null before that, which is what onClick checks.
     */
    private OrderShowBean show;
    /**
     * Created lazily by getDao, which the vote and fav worker threads call, so creation can happen
     * off the main thread.
     */
    private MsgDetailDao dao;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_order_show_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBar("晒单详情");
        // The passed bean is used only for its id; every field on screen comes from the fresh
        // server response.
        OrderShowBean bean = (OrderShowBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            id = bean.getId();
        } else if (getIntent().getExtras() != null && getIntent().getExtras().get("id") != null) {
            id = String.valueOf(getIntent().getExtras().get("id"));
        }
        title = (TextView) findViewById(R.id.tv_show_title);
        avatar = (ImageView) findViewById(R.id.iv_show_avatar);
        name = (TextView) findViewById(R.id.tv_show_name);
        time = (TextView) findViewById(R.id.tv_show_time);
        follow = (Button) findViewById(R.id.btn_show_follow);
        cover = (ImageView) findViewById(R.id.iv_show_cover);
        content = (WebView) findViewById(R.id.wv_show_content);
        tags = (FlowLayout) findViewById(R.id.fl_show_tags);
        commentsNum = (TextView) findViewById(R.id.comments_num);
        commentsList = (RecyclerView) findViewById(R.id.comments_list);
        moreComments = findViewById(R.id.more_comments);
        moreTitle = findViewById(R.id.tv_show_more_title);
        moreList = (RecyclerView) findViewById(R.id.rv_show_more);
        like = (CheckedTextView) findViewById(R.id.ctv_show_like);
        fav = (CheckedTextView) findViewById(R.id.ctv_show_fav);
        comment = (TextView) findViewById(R.id.tv_show_comment);
        commentsList.setLayoutManager(new LinearLayoutManager(this));
        moreList.setLayoutManager(new LinearLayoutManager(this));
        // Tag views get their own listeners in show(), so they are not in this list.
        for (View v : new View[]{avatar, follow, cover, moreComments, like, fav, comment}) {
            v.setOnClickListener(this);
        }
        loadDetail();
    }

    private MsgDetailDao getDao() {
        if (dao == null) {
            dao = new MsgDetailDao(this);
        }
        return dao;
    }

    @Override
    public void onReload() {
        loadDetail();
    }

    /**
     * A load succeeds only when the response parses as JSON, status is 1 and data holds a
     * "showdan" object. Anything else, including text that does not parse, marks the load view
     * failed, and the server's info message is toasted only when the JSON did parse.
     */
    private void loadDetail() {
        MsgDetailDao.requestSunSingleDetails(this, id, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onStart() {
                getView_load().onLoad();
            }

            @Override
            public void onSuccess(String response) {
                JSONObject json = null;
                try {
                    json = JSON.parseObject(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONObject data = json == null ? null : json.getJSONObject("data");
                if (json == null || json.getIntValue("status") != 1 || data == null || data.getJSONObject("showdan") == null) {
                    getView_load().onFaied();
                    if (json != null) {
                        XApplication.ShowToast(mContext, json.getString("info"));
                    }
                    return;
                }
                getView_load().onDone();
                // The favourite flag is read from the raw JSON rather than from the bean; only the
                // exact string "1" counts as favourited.
                fav.setChecked("1".equals(data.getJSONObject("showdan").getString("isfav")));
                // show() accepts null or empty lists for both comments and more.
                show(data.getObject("showdan", OrderShowBean.class),
                        JSON.parseArray(data.getString("comments"), CommentBean.class),
                        JSON.parseArray(data.getString("more"), OrderMoreBean.class));
            }

            @Override
            public void onFailed() {
                getView_load().onFaied();
            }
        });
    }

    /**
     * Binds one loaded show to the views and keeps it in the show field for later taps and handler
     * updates; it runs again on each successful reload.
     */
    private void show(OrderShowBean bean, List<CommentBean> comments, List<OrderMoreBean> more) {
        show = bean;
        title.setText(bean.getTitle());
        name.setText(bean.getName());
        time.setText(TimeUtil.getListTime(bean.getCreatetime()));
        imageLoader.displayImage(bean.getHeadphoto(), avatar, AppConfigs.AVATAR_OPTIONS);
        // The cover falls back to pic when cover is empty: with cover "" and pic "a.jpg", a.jpg is
        // shown, and when both are empty the image view is hidden.
        String image = TextUtils.isEmpty(bean.getCover()) ? bean.getPic() : bean.getCover();
        cover.setVisibility(TextUtils.isEmpty(image) ? View.GONE : View.VISIBLE);
        imageLoader.displayImage(image, cover, AppConfigs.IMG_MIDDLEOPTIONS);
        showFollow("1".equals(bean.getIs_follow()));
        final String html = bean.getContent();
        // The Parser overrides downloadHtml to hand back the story HTML already in the response.
        // Exceptions from WebViewHelper are only logged, so the rest of the screen still fills.
        Parser parser = new Parser(null, content, this) {
            @Override
            public String downloadHtml() {
                return html;
            }
        };
        try {
            new WebViewHelper(this).execute(content, parser);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared first so a reload does not append a second copy of the tags; a null list adds
        // nothing and empty tag strings are skipped.
        tags.removeAllViews();
        if (bean.getTags() != null) {
            for (final String tag : bean.getTags()) {
                if (TextUtils.isEmpty(tag)) {
                    continue;
                }
                View tagView = LayoutInflater.from(this).inflate(R.layout.order_tag, tags, false);
                ((TextView) tagView.findViewById(R.id.content)).setText(tag);
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap opens the generic fragment host with TagOrderShowListFragment,
                        // passing the tag both as the title and as the parameter.
                        IntentUtil.start_activity(OrderShowDetailActivity.this, CommonFragmentActivity.class,
                                new BasicNameValuePair("fragment", TagOrderShowListFragment.class.getName()),
                                new BasicNameValuePair("title", tag), new BasicNameValuePair("param", tag));
                    }
                });
                tags.addView(tagView);
            }
        }
        like.setText("赞 " + bean.getVotesp());
        // Shown as liked only when an account is logged in and the stored voter id equals the
        // current user's id.
        like.setChecked(LoginUtil.isAccountLogined() && TextUtils.equals(bean.getHasVoteSp(), LoginUtil.getId()));
        // One parsed count feeds both labels and the rule for showing the more-comments link.
        int commentCount = toInt(bean.getCommentcount());
        comment.setText("评论 " + commentCount);
        commentsNum.setText("评论(" + commentCount + ")");
        if (comments != null && comments.size() > 0) {
            CommentAdapter adapter = new CommentAdapter(this, comments);
            adapter.setUserFooter(false);
            adapter.setUseLoadMore(false);
            commentsList.setAdapter(adapter);
        }
        // The link to all comments appears only above 3: a count of 3 hides it and a count of 4
        // shows it.
        moreComments.setVisibility(commentCount > 3 ? View.VISIBLE : View.GONE);
        if (more != null && more.size() > 0) {
            moreList.setAdapter(new OrderDetailMoreAdapter(this, more));
        } else {
            moreTitle.setVisibility(View.GONE);
            moreList.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the string form of any value, so Integer 5 and "5" both give 5. Null becomes the text
     * "null" and, like "", "abc" or a number beyond int range, falls back to 0.
     */
    static int toInt(Object value) {
        try {
            return Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A followed author gets a disabled button, so there is no unfollow from this screen.
     */
    private void showFollow(boolean followed) {
        follow.setText(followed ? "已关注" : "+关注");
        follow.setEnabled(!followed);
    }

    @Override
    public void onClick(View v) {
        if (show == null) {
            return;
        }
        int vid = v.getId();
        if (vid == R.id.iv_show_avatar) {
            IntentUtil.start_activity(this, UserMainPageActivity.class, new BasicNameValuePair("userid", show.getUserid()));
        } else if (vid == R.id.btn_show_follow) {
            follow();
        } else if (vid == R.id.iv_show_cover) {
            // The viewer opens with this one image at position 0, chosen by the same cover-or-pic
            // rule as in show().
            ArrayList<String> images = new ArrayList<>();
            images.add(TextUtils.isEmpty(show.getCover()) ? show.getPic() : show.getCover());
            Intent intent = new Intent(this, BrowserImgActivity.class);
            intent.putStringArrayListExtra("albumKey", images);
            intent.putExtra("IMAGE_POSITION", 0);
            startActivity(intent);
        } else if (vid == R.id.more_comments || vid == R.id.tv_show_comment) {
            // Both the more-comments row and the comment button open the comment screen for this
            // id.
            IntentUtil.start_activity(this, CommentActivity.class, new BasicNameValuePair("id", id),
                    new BasicNameValuePair("linkType", "2"));
        } else if (vid == R.id.ctv_show_like) {
            vote();
        } else if (vid == R.id.ctv_show_fav) {
            fav();
        }
    }

    /**
     * Returns early when the item is already liked or when LoginUtil.isAccountLogin returns false.
     * The blocking doVote call runs on a new thread, and a null result or any status other than 1
     * or 0 is dropped without feedback.
     */
    private void vote() {
        if (like.isChecked() || !LoginUtil.isAccountLogin(this)) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                CommonJson<Object> json = getDao().doVote(id, "1", "3");
                // The status goes in arg1 so the handler can tell whether to raise the count.
                if (json != null && (json.getStatus() == 1 || json.getStatus() == 0)) {
                    mHandler.sendMessage(mHandler.obtainMessage(VOTED, json.getStatus(), 0));
                }
            }
        }.start();
    }

    /**
     * Has no checked-state guard, so each successful call flips the local favourite state; a null
     * result or any other status does nothing.
     */
    private void fav() {
        if (!LoginUtil.isAccountLogin(this)) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                CommonJson<Object> json = getDao().doFav(id, "2");
                if (json != null && json.getStatus() == 1) {
                    mHandler.sendEmptyMessage(FAV);
                }
            }
        }.start();
    }

    /**
     * Created with the activity on the main thread, so handleMessage touches views there; messages
     * that arrive while the activity is finishing are dropped.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) {
                return;
            }
            if (msg.what == VOTED) {
                // Both statuses mark the item as voted by the current user, but only status 1 adds
                // one. For example, 12 becomes 13 on status 1, while status 0 keeps 12 and only
                // checks the box.
                show.setHasVoteSp(LoginUtil.getId());
                if (msg.arg1 == 1) {
                    show.setVotesp(show.getVotesp() + 1);
                }
                like.setText("赞 " + show.getVotesp());
                like.setChecked(true);
            } else if (msg.what == FAV) {
                // The new state is the inverse of the displayed one, not a value read from the
                // server, and the toast describes the state after the flip.
                fav.setChecked(!fav.isChecked());
                XApplication.ShowToast(mContext, fav.isChecked() ? "已收藏" : "已取消收藏");
            }
        }
    };

    /**
     * Asynchronous: on status 1 it marks the bean as followed and disables the button; other
     * statuses toast the server's info, and a network failure does nothing.
     */
    private void follow() {
        if (!LoginUtil.isAccountLogin(this)) {
            return;
        }
        MsgDetailDao.follow(show.getUserid(), new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(FastBean bean) {
                if (bean.getStatus() == 1) {
                    show.setIs_follow("1");
                    showFollow(true);
                } else {
                    XApplication.ShowToast(mContext, bean.getInfo());
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }
}
