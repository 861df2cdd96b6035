/*
 * Fetches a deal's full record on a background thread and then fills the screen: heading, price,
 * shop, author with follow state, vote and favourite state, tags, HTML body, comments, related
 * deals, hot order shows, reward area and price chart. The threads for loading, voting and
 * favouriting never touch views. Each posts a message to mHandler, which runs on the main thread,
 * ignores everything once the activity is finishing, and applies the result. detail holds the
 * loaded deal, and every click returns early until it is set. Vote, favourite and follow results
 * update detail in place, so the screen stays in step without a reload. Follow, buy-info and order
 * requests use callback handlers instead of threads.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.github.mikephil.charting.charts.LineChart;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.base.config.AppConfigs;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.comment.CommentBean;
import com.garvebex.app.service.bean.detail.MsgAllDetailBean;
import com.garvebex.app.service.bean.detail.MsgDetailJson;
import com.garvebex.app.service.bean.msg.MsgDetailBean;
import com.garvebex.app.service.bean.order.ModelOrder;
import com.garvebex.app.service.bean.purchasing.ModelPurchasing;
import com.garvebex.app.service.dao.OrderDao;
import com.garvebex.app.service.dao.SingleDao;
import com.garvebex.app.service.dao.detail.MsgDetailDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.content.CommonUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.ui.adapter.AdviceGoodsAdapter;
import com.garvebex.app.ui.adapter.CommentAdapter;
import com.garvebex.app.ui.adapter.HotOrderShowAdapter;
import com.garvebex.app.ui.base.BaseFadingActivity;
import com.garvebex.app.ui.browser.BrowserImgActivity;
import com.garvebex.app.ui.browser.BrowserWebActivity;
import com.garvebex.app.ui.commonactivity.CommonFragmentActivity;
import com.garvebex.app.ui.main.ReportActivity;
import com.garvebex.app.ui.main.homefragment.activity.PurchasingOrderActivity;
import com.garvebex.app.ui.submit.CommentActivity;
import com.garvebex.app.ui.user.UserMainPageActivity;
import com.garvebex.app.ui.view.FlowLayout;
import com.garvebex.app.ui.view.MyScrollView;
import com.garvebex.app.ui.view.asynimagewebview.Parser;
import com.garvebex.app.ui.view.asynimagewebview.WebViewHelper;
import com.garvebex.app.utils.HistoryPriceUtil;
import com.garvebex.app.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import info.hoang8f.widget.FButton;

import org.apache.http.message.BasicNameValuePair;

/**
 * A deal (tip-off) in full: picture, title, price, shop, author and text, then its comments, the
 * related deals, order shows and price history. The deal is named by the "id" extra, or by the
 * MsgDetailBean in "bean"; it is always loaded fresh from the server.
 */
public class MsgDetailActivity extends BaseFadingActivity implements View.OnClickListener {
    /**
     * Message codes for mHandler, one per background outcome. DETAIL carries the loaded record,
     * DETAIL_FAILED the server message or null, VOTED the server status in arg1, and FAV nothing.
     * The values only have to differ from each other.
     */
    private static final int DETAIL = 1;
    private static final int DETAIL_FAILED = 400;
    private static final int VOTED = 2;
    private static final int FAV = 4;

    ImageView tutorial;
    TextView logistic;
    View psArea;
    View logisticArea;
    TextView tablePs;
    View msgTable;
    WebView msgWeb;
    TextView boardArea;
    CheckedTextView tv_good;
    CheckedTextView tv_fav;
    TextView tv_comment;
    TextView tv_goto;
    View zhida_goto;
    TextView tv_title;
    TextView tv_nickname;
    TextView tv_time;
    ImageView iv_writer;
    LinearLayout ll_webview;
    TextView tv_proprice;
    TextView tv_field1;
    TextView tv_field2;
    TextView tv_field3;
    TextView tv_field4;
    TextView tv_field5;
    TextView tv_field6;
    TextView tv_field7;
    TextView tv_detail_site;
    WebView mWebView;
    ImageView mImageView;
    View reportArea;
    MyScrollView scrollView;
    ImageView actImg;
    View addContent;
    RecyclerView adviceGoodsList;
    RecyclerView commentsList;
    TextView comentsNum;
    View moreComments;
    FlowLayout tagsView;
    RelativeLayout userInfo;
    Button attention;
    View youhuiArea;
    TextView youhuiType;
    TextView youhuiPs;
    TextView originalPs;
    TextView original_content;
    View original_area;
    TextView tv_user_lv;
    TextView post_time;
    View reward_persons_area;
    FlowLayout reward_flow;
    TextView reward_persons_num;
    TextView order_show_num;
    TextView already_buy;
    TextView want_buy;
    RecyclerView hot_order_show;
    FButton rewardBtn;
    TextView jubaoText;
    LinearLayout askRegiment;
    ImageView tljRed;
    TextView connect_read;
    LinearLayout linConnectread;
    RecyclerView recyclerView;
    TextView clickToFreeTrans;
    LinearLayout historyPriceLin;
    LineChart historyPriceChart;
    ImageView timeoutIcon;
    LinearLayout commentLayout;
    List<LinearLayout> layoutPurchasing;
    List<TextView> textViewList;
    List<TextView> viewList;

    /**
     * The deal id sent with the load, vote, favourite, comment, reward, report and buy-info
     * requests. A bean extra takes priority over an id extra; with neither, it stays null.
     */
    private String id;
    /**
     * Null until the first successful load. onClick returns early while it is null, and the VOTED
     * and FAV branches of mHandler change it in place.
     */
    private MsgDetailBean detail;
    private MsgDetailDao dao;
    /**
     * Taken from the deal's own comment count rather than from the number of comments returned. It
     * feeds the comment heading, the comment button and the more link.
     */
    private int commentCount;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_msg_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBar("爆料详情");
        MsgDetailBean bean = (MsgDetailBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            id = bean.getId();
        } else if (getIntent().getExtras() != null && getIntent().getExtras().get("id") != null) {
            // Read with get() and String.valueOf, so a numeric id extra works as well as a string.
            id = String.valueOf(getIntent().getExtras().get("id"));
        }
        adviceGoodsList.setLayoutManager(new LinearLayoutManager(this));
        commentsList.setLayoutManager(new LinearLayoutManager(this));
        // Hot order shows scroll sideways; the other two lists scroll vertically.
        hot_order_show.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        loadDetail();
    }

    /**
     * Created on first use, which can happen on a worker thread, and reused afterwards.
     */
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

    private void loadDetail() {
        // The loading state is shown on the main thread before the worker starts.
        getView_load().onLoad();
        new Thread() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<>();
                params.put("id", id);
                // The user key is added only when an account is logged in.
                if (LoginUtil.isAccountLogined()) {
                    params.put("userkey", LoginUtil.getUid());
                }
                // MapperJson returns the parsed reply directly, which is why this call runs off
                // the main thread.
                MsgDetailJson json = getDao().MapperJson("https://api.deals.example/V2-Share-detail", params);
                // Success needs status 1 and a non-null data object with a non-null share.
                // Anything else, including no reply at all, is a failure carrying the server's
                // info, or null when there was no reply.
                if (json != null && json.getStatus() == 1 && json.getData() != null && json.getData().getShare() != null) {
                    mHandler.sendMessage(mHandler.obtainMessage(DETAIL, json.getData()));
                } else {
                    mHandler.sendMessage(mHandler.obtainMessage(DETAIL_FAILED, json == null ? null : json.getInfo()));
                }
            }
        }.start();
    }

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A reply that arrives after the user has left is dropped, so a finishing activity's
            // views are never filled.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case DETAIL:
                    getView_load().onDone();
                    show((MsgAllDetailBean) msg.obj);
                    break;
                case DETAIL_FAILED:
                    getView_load().onFaied();
                    // A null message, meaning there was no reply, shows the failed view without a
                    // toast.
                    if (msg.obj != null) {
                        XApplication.ShowToast(mContext, (String) msg.obj);
                    }
                    break;
                case VOTED:
                    // Records the current user as the voter. Status 1 also adds one vote, for
                    // example 12 becomes 13. Status 0, which vote() also passes on, only checks
                    // the button and leaves the count unchanged.
                    detail.setHasVoteSp(LoginUtil.getId());
                    if (msg.arg1 == 1) {
                        detail.setVotesp(detail.getVotesp() + 1);
                    }
                    tv_good.setText(detail.getVotespLike());
                    tv_good.setChecked(true);
                    break;
                case FAV:
                    // Each successful favourite request flips what the button shows: a checked
                    // button becomes unchecked and "0" is stored, otherwise "1" is stored. The
                    // toast follows the new state.
                    boolean fav = !tv_fav.isChecked();
                    tv_fav.setChecked(fav);
                    detail.setIsfav(fav ? "1" : "0");
                    XApplication.ShowToast(mContext, fav ? "已收藏" : "已取消收藏");
                    break;
            }
        }
    };

    private void show(MsgAllDetailBean all) {
        // The deal set here is what every later click and handler branch acts on.
        detail = all.getShare();
        tv_title.setText(detail.getTitle());
        // With a price, the text is formatted through the price string resource. Without one, the
        // product description fills the same view.
        if (!TextUtils.isEmpty(detail.getPrice())) {
            CommonUtil.formatTextView(tv_proprice, detail.getPrice(), R.string.pre_price_cn_sy);
        } else {
            tv_proprice.setText(detail.getProdescription());
        }
        tv_detail_site.setText(detail.getSitename());
        tv_time.setText(TimeUtil.getListTime(detail.getCreatetime()));
        post_time.setText(TimeUtil.getListTime(detail.getCreatetime()));
        imageLoader.displayImage(detail.getImage(), mImageView, AppConfigs.IMG_MIDDLEOPTIONS);
        // The timeout icon shows only when the deal's timeout value is exactly 2.
        timeoutIcon.setVisibility(detail.getTimeout() == 2 ? View.VISIBLE : View.GONE);
        // The tlj link counts only when it is longer than 10 characters; a null or shorter value
        // hides the icon.
        tljRed.setVisibility(detail.getTljurl() != null && detail.getTljurl().length() > 10 ? View.VISIBLE : View.GONE);
        // The direct-link button shows only when the deal has a link url.
        zhida_goto.setVisibility(TextUtils.isEmpty(detail.getLinkurl()) ? View.GONE : View.VISIBLE);

        tv_nickname.setText(detail.getName());
        tv_user_lv.setText(detail.getUser_level());
        imageLoader.displayImage(detail.getHeadphoto(), iv_writer, AppConfigs.AVATAR_OPTIONS);
        // Only the exact string "1" counts as followed.
        showFollow("1".equals(detail.getIs_follow()));

        tv_good.setText(detail.getVotespLike());
        // Checked only when the recorded voter equals the current user's id and an account is
        // logged in.
        tv_good.setChecked(TextUtils.equals(detail.getHasVoteSp(), LoginUtil.getId()) && LoginUtil.isAccountLogined());
        tv_fav.setChecked("1".equals(detail.getIsfav()));

        // Cleared first so a reload does not add a second set of tags.
        tagsView.removeAllViews();
        if (detail.getTagstr() != null) {
            for (String tag : detail.getTagstr()) {
                // Empty entries are skipped. For example, tags "a", "" and "b" give two chips.
                if (TextUtils.isEmpty(tag)) {
                    continue;
                }
                View tagView = LayoutInflater.from(this).inflate(R.layout.order_tag, tagsView, false);
                ((TextView) tagView.findViewById(R.id.content)).setText(tag);
                tagsView.addView(tagView);
            }
        }

        // The body HTML is handed to parse, which renders it into mWebView.
        parse(detail.getContent(), mWebView);

        List<CommentBean> comments = all.getComments();
        commentCount = OrderShowDetailActivity.toInt(detail.getCommentcount());
        comentsNum.setText("评论(" + commentCount + ")");
        tv_comment.setText(String.valueOf(commentCount));
        // With no comments returned, the list gets no adapter and stays empty.
        if (comments != null && comments.size() > 0) {
            CommentAdapter adapter = new CommentAdapter(this, comments);
            adapter.setUserFooter(false);
            adapter.setUseLoadMore(false);
            commentsList.setAdapter(adapter);
        }
        // The more link shows only for more than three comments. For example, a count of 4 shows
        // it and a count of 3 hides it.
        moreComments.setVisibility(commentCount > 3 ? View.VISIBLE : View.GONE);

        // Each list gets a new adapter on every load, with footer and load-more turned off because
        // the returned lists are complete.
        if (all.getRelateShare() != null && all.getRelateShare().size() > 0) {
            AdviceGoodsAdapter adapter = new AdviceGoodsAdapter(this, all.getRelateShare());
            adapter.setUserFooter(false);
            adapter.setUseLoadMore(false);
            adviceGoodsList.setAdapter(adapter);
        } else {
            adviceGoodsList.setVisibility(View.GONE);
        }
        if (all.getHotshowdan() != null && all.getHotshowdan().size() > 0) {
            HotOrderShowAdapter adapter = new HotOrderShowAdapter(this, all.getHotshowdan());
            adapter.setUserFooter(false);
            adapter.setUseLoadMore(false);
            hot_order_show.setAdapter(adapter);
            // The heading counts the hot order shows actually returned.
            order_show_num.setText("晒单(" + all.getHotshowdan().size() + ")");
        } else {
            hot_order_show.setVisibility(View.GONE);
            order_show_num.setVisibility(View.GONE);
        }
        // Visible whenever a reward object came back; the click listener is set again on each
        // load.
        reward_persons_area.setVisibility(all.getReward() == null ? View.GONE : View.VISIBLE);
        reward_persons_area.setOnClickListener(this);
        if (all.getHistoryPrice() != null && all.getHistoryPrice().size() > 0) {
            historyPriceLin.setVisibility(View.VISIBLE);
            // Built only for its effect on the chart; the instance is not kept.
            new HistoryPriceUtil(historyPriceChart, all.getHistoryPrice());
        } else {
            historyPriceLin.setVisibility(View.GONE);
        }
    }

    private void showFollow(boolean followed) {
        // A followed author's button is disabled, and this screen offers no way to unfollow.
        attention.setText(followed ? "已关注" : "+关注");
        attention.setEnabled(!followed);
    }

    /**
     * The Parser's downloadHtml returns the given HTML instead of fetching anything. Exceptions
     * from WebViewHelper are printed and swallowed, so a bad body does not stop show() from
     * filling the remaining views.
     */
    public void parse(final String html, WebView web) {
        Parser parser = new Parser(null, web, this) {
            @Override
            public String downloadHtml() {
                return html;
            }
        };
        try {
            new WebViewHelper(this).execute(web, parser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Every click waits for a loaded deal, including those that only need id.
        if (detail == null) {
            return;
        }
        int vid = v.getId();
        if (vid == R.id.btn_msg_detail_good) {
            vote();
        } else if (vid == R.id.btn_msg_detail_fav) {
            fav();
        } else if (vid == R.id.btn_msg_detail_comment || vid == R.id.more_comments) {
            // The comment button and the more link open the same comment screen, with linkType
            // "1".
            IntentUtil.start_activity(this, CommentActivity.class, new BasicNameValuePair("id", id),
                    new BasicNameValuePair("linkType", "1"));
        } else if (vid == R.id.zhida_2020) {
            IntentUtil.jumpToBroswerActivity(this, BrowserWebActivity.class, new BasicNameValuePair("url", detail.getLinkurl()),
                    new BasicNameValuePair("title", detail.getTitle()));
        } else if (vid == R.id.tlj_red) {
            IntentUtil.jumpToBroswerActivity(this, BrowserWebActivity.class, new BasicNameValuePair("url", detail.getTljurl()),
                    new BasicNameValuePair("title", detail.getTitle()));
        } else if (vid == R.id.image) {
            // Opens the picture viewer with a single-image list at position 0.
            ArrayList<String> images = new ArrayList<>();
            images.add(detail.getImage());
            Intent intent = new Intent(this, BrowserImgActivity.class);
            intent.putStringArrayListExtra("albumKey", images);
            intent.putExtra("IMAGE_POSITION", 0);
            startActivity(intent);
        } else if (vid == R.id.iv_user_avantar) {
            IntentUtil.start_activity(this, UserMainPageActivity.class, new BasicNameValuePair("userid", detail.getUserid()));
        } else if (vid == R.id.attention) {
            follow();
        } else if (vid == R.id.already_buy || vid == R.id.want_buy) {
            // The already-bought button sends 1 and the want-to-buy button sends 2.
            buyInfo(vid == R.id.already_buy ? 1 : 2);
        } else if (vid == R.id.reward_btn) {
            if (LoginUtil.isAccountLogin(this)) {
                IntentUtil.start_activity(this, RewardActivity.class, new BasicNameValuePair("id", id),
                        new BasicNameValuePair("type", "1"));
            }
        } else if (vid == R.id.reward_persons_area) {
            // Opens the reward record list inside CommonFragmentActivity, with the deal id as
            // param and "1" as param2.
            IntentUtil.start_activity(this, CommonFragmentActivity.class,
                    new BasicNameValuePair("fragment", RewardDetailFragment.class.getName()),
                    new BasicNameValuePair("title", "打赏记录"),
                    new BasicNameValuePair("param", id), new BasicNameValuePair("param2", "1"));
        } else if (vid == R.id.jubaoText || vid == R.id.btn_msg_detail_report) {
            if (LoginUtil.isAccountLogin(this)) {
                IntentUtil.start_activity(this, ReportActivity.class, new BasicNameValuePair("id", id));
            }
        }
    }

    private void vote() {
        // An already-checked vote button blocks a second vote, and a vote needs a login.
        if (tv_good.isChecked() || !LoginUtil.isAccountLogin(this)) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                CommonJson<Object> json = getDao().doVote(id, "1", "1");
                // Status 1 and status 0 both reach the handler. Any other status, or no reply,
                // changes nothing on screen.
                if (json != null && (json.getStatus() == 1 || json.getStatus() == 0)) {
                    mHandler.sendMessage(mHandler.obtainMessage(VOTED, json.getStatus(), 0));
                }
            }
        }.start();
    }

    private void fav() {
        if (!LoginUtil.isAccountLogin(this)) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                CommonJson<Object> json = getDao().doFav(id, "1");
                // Only status 1 flips the favourite state; anything else leaves the screen
                // unchanged.
                if (json != null && json.getStatus() == 1) {
                    mHandler.sendEmptyMessage(FAV);
                }
            }
        }.start();
    }

    private void follow() {
        if (!LoginUtil.isAccountLogin(this)) {
            return;
        }
        // Success updates detail and disables the button. A refusal shows the server's message,
        // and a network failure shows nothing.
        MsgDetailDao.follow(detail.getUserid(), new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(FastBean bean) {
                if (bean.getStatus() == 1) {
                    detail.setIs_follow("1");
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

    /**
     * Starts a daigou order for the deal's goods: the server's order sheet (addresses, express,
     * coupons) opens in the order screen, for num pieces, joining the group order pindanId if any.
     */
    public void Order(ModelPurchasing purchasing, final String pindanId, final int num) {
        if (!LoginUtil.isAccountLogin(this)) {
            return;
        }
        // Asks for the order sheet for the goods. The reply arrives as a raw string and is parsed
        // in onSuccess.
        OrderDao.requestOrder(purchasing.getGoods_id(), "", new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onSuccess(String response) {
                dissmissCustomDialog();
                CommonJson<ModelOrder> json = JSONObject.parseObject(response, new TypeReference<CommonJson<ModelOrder>>() {
                });
                // Opens the order screen only for a successful status with data. pindanId is
                // passed on as given, even when it is null.
                if (json != null && json.isStatus() && json.getData() != null) {
                    Intent intent = new Intent(mActivity, PurchasingOrderActivity.class);
                    intent.putExtra("Model", json.getData());
                    intent.putExtra("num", num);
                    intent.putExtra("pindam_id", pindanId);
                    startActivity(intent);
                } else {
                    // An unparsable reply gives the generic network message; otherwise the
                    // server's info is shown.
                    Utils.showToast(json == null ? "网络出错" : json.getInfo());
                }
            }

            @Override
            public void onFailed() {
                dissmissCustomDialog();
                Utils.showToast("网络出错");
            }
        });
    }

    private void buyInfo(int type) {
        if (!LoginUtil.isAccountLogin(this)) {
            return;
        }
        SingleDao.postBuyInfo(id, type, new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(FastBean bean) {
                // Shows the server's message whatever the status.
                Utils.showToast(bean.getInfo());
            }

            @Override
            public void onFailed() {
                Utils.showToast("网络出错");
            }
        });
    }
}
