/*
 * Pages through the comments of one item, LIMIT per request. Pull-to-refresh, scrolling to the end
 * and footer taps all trigger loading. load(p) is the only fetch: p 1 replaces the list and a
 * larger p appends to it. page moves to p only after a success, so a failed page is requested
 * again as page + 1. The adapter's LoadStatus gates paging: only Idle lets scrolling load more,
 * TheEnd stops it, and err marks the footer. While registered, between onCreate and onDestroy, a
 * ResultEvent with code 9 reloads from page 1.
 */
package com.garvebex.app.ui.submit;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.comment.CommentBean;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.adapter.CommentAdapter;
import com.garvebex.app.ui.adapter.base.InterRecyclerOnItemClick;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.widget.LoadStatus;
import com.garvebex.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All comments of one item ("id"; "linkType" says what it is: 1 deal, 2 order show, 3 coupon,
 * 4 topic, 5 activity entry), page by page. Writing or answering a comment opens
 * CommentEditActivity; its success event reloads the list.
 */
public class CommentActivity extends BasePullToRefreshActivity implements InterRecyclerOnItemClick {
    /**
     * Page size sent to the server; a shorter page marks the end of the list.
     */
    private static final int LIMIT = 15;

    private SwipeRefreshLayout refreshLayout;
    private CommentAdapter adapter;
    private final List<CommentBean> comments = new ArrayList<>();
    private String id;
    private String linkType;
    /**
     * Last page that loaded successfully; the next request is page + 1.
     */
    private int page = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBar("评论");
        // Registers so onComment receives events; unregistered in onDestroy.
        registEventBus();
        id = getIntent().getStringExtra("id");
        linkType = getIntent().getStringExtra("linkType");
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_comment);
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_comment);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentAdapter(this, comments);
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Loads more only on a downward scroll that reaches the last adapter position
                // while the state is Idle. Once onStart sets Loading, further scroll events stop
                // asking until the result arrives.
                if (dy > 0 && adapter.getmState() == LoadStatus.Idle
                        && manager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    load(page + 1);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load(1);
            }
        });
        findViewById(R.id.tv_write_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screen opens only when isAccountLogin returns true for this activity.
                if (LoginUtil.isAccountLogin(CommentActivity.this)) {
                    IntentUtil.start_activity(CommentActivity.this, CommentEditActivity.class,
                            new BasicNameValuePair("id", id), new BasicNameValuePair("linkType", linkType));
                }
            }
        });
        load(1);
    }

    @Override
    public void onReload() {
        load(1);
    }

    private void load(final int p) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("type", linkType);
        params.put("p", p);
        params.put("limit", LIMIT);
        BaseDao.getFastBeanResult("https://api.deals.example/Discuss-clist.html", params, new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {
                // The full-screen loading view appears only when page 1 loads into an empty list.
                // A refresh over existing rows keeps them visible under the swipe indicator, and
                // later pages show Loading in the footer.
                if (p == 1 && comments.isEmpty()) {
                    getView_load().onLoad();
                } else if (p > 1) {
                    adapter.setState(LoadStatus.Loading);
                }
            }

            @Override
            public void onSuccess(FastBean bean) {
                // Stops the swipe indicator on every result, whatever the status.
                refreshLayout.setRefreshing(false);
                if (bean.getStatus() != 1) {
                    failed(p);
                    Utils.showToast(bean.getInfo());
                    return;
                }
                List<CommentBean> list = JSON.parseArray(bean.getData(), CommentBean.class);
                // page advances only here, after a good response.
                page = p;
                if (p == 1) {
                    comments.clear();
                }
                if (list != null) {
                    comments.addAll(list);
                }
                // A null or short page means TheEnd. With LIMIT 15, a page of 15 stays Idle and
                // the next scroll asks for p + 1, while a page of 7 ends paging. A full last page
                // therefore costs one more request, which returns fewer rows or none.
                adapter.setState(list == null || list.size() < LIMIT ? LoadStatus.TheEnd : LoadStatus.Idle);
                adapter.notifyDataSetChanged();
                // The empty view shows only when no comments remain after this page, for example
                // when page 1 returned none.
                if (comments.isEmpty()) {
                    getView_load().onEmpty();
                } else {
                    getView_load().onDone();
                }
            }

            @Override
            public void onFailed() {
                refreshLayout.setRefreshing(false);
                failed(p);
            }
        });
    }

    /**
     * A failed later page only marks the footer err and keeps the rows. A failed first page
     * replaces the screen only if nothing is shown, so a failed refresh keeps the old list.
     */
    private void failed(int p) {
        if (p > 1) {
            adapter.setState(LoadStatus.err);
        } else if (comments.isEmpty()) {
            getView_load().onFaied();
        }
    }

    /**
     * Answers the tapped comment.
     */
    @Override
    public void OnItemClick(int position) {
        // toUserId and name tell the edit screen whom the answer is for; a null item opens
        // nothing.
        CommentBean bean = adapter.getItem(position);
        if (bean != null && LoginUtil.isAccountLogin(this)) {
            IntentUtil.start_activity(this, CommentEditActivity.class, new BasicNameValuePair("id", id),
                    new BasicNameValuePair("linkType", linkType), new BasicNameValuePair("toUserId", bean.getUserid()),
                    new BasicNameValuePair("name", bean.getUsername()));
        }
    }

    @Override
    public void OnFoooterClick(int position) {
        // A footer tap asks for the page after the last successful one, which also retries a
        // failed page.
        load(page + 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComment(ResultEvent event) {
        // Only code 9 reloads; any other ResultEvent code is ignored here.
        if (event.getCode() == 9) {
            load(1);
        }
    }

    @Override
    protected void onDestroy() {
        unRegisterEventBus();
        super.onDestroy();
    }
}
