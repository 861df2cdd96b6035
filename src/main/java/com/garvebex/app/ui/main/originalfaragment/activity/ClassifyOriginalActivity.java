/*
 * Shows a paged, pull-to-refresh list of posts for one category taken from the intent extra
 * "type", with a header giving post and participant counts. Choosing the hot or default filter, or
 * receiving a ResultEvent with code 12, scrolls to the top, resets page p to 1 and reloads.
 * loadData asks the server for page p of the category in the chosen sort order and folds each
 * post's image URLs into its video list before handing the page to loadEnd. The activity registers
 * with EventBus in initView and unregisters in onDestroy.
 */
package com.garvebex.app.ui.main.originalfaragment.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.original.ModelClassify;
import com.garvebex.app.service.bean.original.ModelOriginal;
import com.garvebex.app.service.bean.original.ModelVideo;
import com.garvebex.app.service.dao.ShowOrderDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.adapter.original.OriginalAdapter;
import com.garvebex.app.ui.xbase.BaseRecyclerViewActivity;
import com.garvebex.app.ui.xbase.ReloadListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ClassifyOriginalActivity extends BaseRecyclerViewActivity {
    /**
     * Category id read from the intent's type extra in initData and sent with every list request.
     */
    private String classify = "";
    private String sort = "1";              //   排序：1 默认，2 最热
    protected TextView ps;
    protected Button addBtn;

    @Override
    protected int getLayoutResource() {
        return R.layout.article_list_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registration here pairs with the unregister in onDestroy; without it getResult is never
        // called.
        EventBus.getDefault().register(this);
        this.ps = findViewById(R.id.ps);
        this.addBtn = findViewById(R.id.add_btn);
        this.initData();
    }

    private void initData() {
        RadioButton rbAll = findViewById(R.id.rb_toolbar_fliter_all);
        // The all option is checked before the listener is attached, so this initial check does
        // not fire a reload.
        rbAll.setChecked(true);
        RadioGroup mRgToolbarFliter = findViewById(R.id.rg_toolbar_fliter);
        mRgToolbarFliter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any button other than hot maps to sort 1, so the all option restores the default
                // order.
                sort = (checkedId == R.id.rb_toolbar_fliter_hot) ? "2" : "1";
                // Scrolling is skipped on an empty list, where there is no position 0.
                if (adapter.getItemCount() > 0) {
                    recyclerView.smoothScrollToPosition(0);
                }
                // Resetting p to 1 makes the reload fetch the first page in the new order.
                p = 1;
                loadData();
            }
        });
        classify = getIntent().getStringExtra("type");
        // Only categories other than 15 get a click listener on the add button here.
        if (!"15".equals(classify)) {
            addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LoginUtil.isAccountLogin(ClassifyOriginalActivity.this)) {
                        return;
                    }
                }
            });
        }
        this.setTitle(getIntent().getStringExtra("title"));
        // The adapter starts empty; its reload callback reruns loadData with the current page,
        // sort and category.
        adapter = new OriginalAdapter(xContext, new ArrayList<ModelOriginal>(), new ReloadListener() {
            @Override
            public void reload() {
                loadData();
            }
        });
        recyclerView.setAdapter(adapter);
        this.loadData();
    }

    @Override
    public void loadData() {
        ShowOrderDao.requestOriginalClassifyList(mActivity, p, classify, sort, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onStart() {
                startLoading();
            }

            @Override
            public void onSuccess(String result) {
                CommonJson json = JSONObject.parseObject(result, new TypeReference<CommonJson<ModelClassify>>() {
                });
                if (json.isStatus()) {
                    final ModelClassify data = (ModelClassify) json.getData();
                    // The header counts are rewritten on every successful response, not only for
                    // the first page.
                    ps.setText("共" + data.getS_count() + "个帖子，" + data.getC_count() + "人参与讨论");
                    List<ModelOriginal> list = data.getList();
                    // An empty or missing list is reported through noData and never reaches
                    // loadEnd.
                    if (RxDataTool.isEmpty(list)) {
                        noData(null);
                    } else {
                        List<ModelOriginal> mList = new ArrayList<>();
                        for (ModelOriginal item : list) {
                            List<ModelVideo> video = item.getVideo();
                            List<String> images = item.getImages();
                            // Posts without videos get a fresh list so their images can still be
                            // appended.
                            if (RxDataTool.isEmpty(video)) {
                                video = new ArrayList<>();
                            }
                            if (!RxDataTool.isEmpty(images)) {
                                // Each image URL becomes a ModelVideo with second argument 0,
                                // placed after the real videos; for example two videos and three
                                // images give a five-entry list with the three images last.
                                for (String img : images) {
                                    video.add(new ModelVideo(img, 0));
                                }
                            }
                            // Setting the list back is needed when a new list replaced a missing
                            // or empty one; otherwise the existing list was changed in place.
                            item.setVideo(video);
                            mList.add(item);
                        }
                        loadEnd(mList);
                    }
                } else {
                    // A false status shows the server's info text through loadError.
                    loadError(json.getInfo());
                }
            }

            @Override
            public void onFailed() {
                // Transport failures show a fixed network-failure message instead of server text.
                loadError("网络连接失败");
            }
        });
    }


    @Subscribe
    public void getResult(ResultEvent event) {
        // Only code 12 triggers a refresh; every other ResultEvent is ignored here.
        if (event.getCode() == 12) {
            if (adapter.getItemCount() > 0) {
                recyclerView.smoothScrollToPosition(0);
            }
            p = 1;
            loadData();
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        // These overrides supply the list and refresh views by id, so both ids must exist in
        // article_list_activity.
        return findViewById(R.id.main_list);
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return findViewById(R.id.refresh_layout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
