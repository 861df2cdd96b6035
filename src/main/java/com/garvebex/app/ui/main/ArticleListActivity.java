/*
 * Shows one category's posts in a paged, pull-to-refresh list, using the category taken from the
 * "type" extra. A radio group switches the sort order, and the base class manages paging through p
 * and the list states. loadData reads totals and the page items from the server, then hands the
 * items to loadEnd, noData or loadError. The add button, shown for every category except "5",
 * opens AddArticleActivity with the same title and type. The activity listens on EventBus and
 * reloads page 1 when a post has been created.
 */
package com.garvebex.app.ui.main;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.dao.ShowOrderDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.adapter.ExploreAdapter;
import com.garvebex.app.ui.xbase.ArticleModel;
import com.garvebex.app.ui.xbase.BaseRecyclerViewActivity;
import com.garvebex.app.ui.xbase.ReloadListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description 帖子列表
 */

public class ArticleListActivity extends BaseRecyclerViewActivity {

    protected TextView ps;
    protected Button addBtn;
    /**
     * Starts at "1" to match the "all" button, which initData checks first.
     */
    private String sort = "1";

    @Override
    public RecyclerView getRecyclerView() {
        return (RecyclerView) findViewById(R.id.main_list);
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.article_list_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registration here is paired with unregistering in onDestroy, so the list receives events
        // only while it exists.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        ps = (TextView) findViewById(R.id.ps);
        addBtn = (Button) findViewById(R.id.add_btn);
    }

    private void initData() {
        ((RadioButton) findViewById(R.id.rb_toolbar_fliter_all)).setChecked(true);
        ((RadioGroup) findViewById(R.id.rg_toolbar_fliter)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the "hot" button selects "2"; any other checked id falls back to "1".
                sort = checkedId == R.id.rb_toolbar_fliter_hot ? "2" : "1";
                if (adapter.getItemCount() > 0) {
                    recyclerView.smoothScrollToPosition(0);
                }
                // A sort change always restarts at page 1 so that pages from the old order are not
                // mixed in.
                p = 1;
                loadData();
            }
        });

        classify = getIntent().getStringExtra("type");
        // A missing "type" extra makes classify null; since "5".equals(null) is false, the add
        // button is shown in that case too.
        if (!"5".equals(classify)) {
            addBtn.setVisibility(View.VISIBLE);

            addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LoginUtil.isAccountLogin(ArticleListActivity.this)) {
                        IntentUtil.start_activity(ArticleListActivity.this, AddArticleActivity.class,
                                new BasicNameValuePair("title", getIntent().getStringExtra("title")),
                                new BasicNameValuePair("type", classify));
                    }
                }
            });
        }

        setTitle(getIntent().getStringExtra("title"));

        // The adapter's reload callback repeats loadData with the current page number.
        adapter = new ExploreAdapter(xContext, new ArrayList<ArticleModel>(), new ReloadListener() {
            @Override
            public void reload() {
                loadData();
            }
        });
        recyclerView.setAdapter(adapter);
        loadData();
    }

    /**
     * This initial value is replaced in initData by the intent extra, which may be null.
     */
    private String classify = "";

    @Override
    public void loadData() {
        ShowOrderDao.getExploreList(p, classify, sort, new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onSuccess(FastBean model) {
                if (model.getStatus() == 1) {
                    Map<String, Object> map = JSON.parseObject(model.getData(), Map.class);
                    // A missing count is shown as 0, so the summary line is still complete.
                    String artNum = map.get("s_count") == null ? "0" : map
                            .get("s_count").toString();
                    String joinNum = map.get("c_count") == null ? "0" : map
                            .get("c_count").toString();
                    ps.setText("共" + artNum + "个帖子，" + joinNum + "人参与讨论");
                    String data = map.get("list").toString();
                    List<ArticleModel> list = JSON.parseArray(data, ArticleModel.class);
                    // An empty page goes to noData instead of loadEnd, so the base class can show
                    // its no-data state.
                    if (list.size() > 0) {
                        loadEnd(list);
                    } else {
                        noData(null);
                    }
                } else {
                    loadError(model.getInfo());
                }
            }

            @Override
            public void onStart() {
                startLoading();
            }

            @Override
            public void onFailed() {
                loadError("网络连接失败");
            }
        });
    }


    @Subscribe
    public void getResult(ResultEvent event) {
        // Code 12 is posted by AddArticleActivity after a successful submit; the list scrolls to
        // the top if it has items and reloads page 1, so the new post can appear.
        if (event.getCode() == 12) {
            if (adapter.getItemCount() > 0) {
                recyclerView.smoothScrollToPosition(0);
            }
            p = 1;
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
