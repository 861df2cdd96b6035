/*
 * Shows a paged list of search results for one keyword that arrives in the launching intent under
 * "key". initView reads the keyword, puts it in the title, issues the first request through
 * loadData, and installs an OriginalSearchAdapter whose reload callback runs loadData again.
 * loadData sends the keyword and the base class page p through ShowOrderDao.requestOriginal and
 * parses the reply as a CommonJson list of ModelOriginal. It merges each item's image strings into
 * that item's video list and hands the outcome to the base class through loadEnd, noData or
 * loadError.
 */
package com.garvebex.app.ui.main.originalfaragment.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.original.ModelOriginal;
import com.garvebex.app.service.bean.original.ModelVideo;
import com.garvebex.app.service.dao.ShowOrderDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.adapter.original.OriginalSearchAdapter;
import com.garvebex.app.ui.xbase.BaseRecyclerViewActivity;
import com.garvebex.app.ui.xbase.ReloadListener;

import java.util.ArrayList;
import java.util.List;

public class SearchOriginalActivity extends BaseRecyclerViewActivity {

    /**
     * Search term taken from the intent; it is sent unchanged with every request, including
     * reloads. It is null if the extra was not supplied.
     */
    private String key;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_search_original;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return (RecyclerView) findViewById(R.id.today_recyclerView);
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) findViewById(R.id.freshLayout_view);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        try {
            key = getIntent().getStringExtra("key");
            // The title is a fixed prefix formatted around the keyword, so a null key is printed
            // as the text "null".
            setCktrackTitle(String.format("关于%1s", key));
            loadData();
            // The adapter starts with an empty list; rows come only from loadEnd calls made by the
            // request callbacks.
            adapter = new OriginalSearchAdapter(mActivity, new ArrayList<>(), new ReloadListener() {
                @Override
                public void reload() {
                    loadData();
                }
            });
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void loadData() {
        // The request uses whatever page number p the base class holds at call time.
        ShowOrderDao.requestOriginal(this, key, p, new RestHttpUtils.RestHttpHandlers() {

            @Override
            public void onStart() {
                startLoading();
            }

            @Override
            public void onSuccess(String result) {

                CommonJson<List<ModelOriginal>> json = JSONObject.parseObject(result, new TypeReference<CommonJson<List<ModelOriginal>>>() {
                });
                if (json.isStatus()) {
                    List<ModelOriginal> data = json.getData();
                    // The info text is compared, ignoring case, with a fixed no-data message; a
                    // match switches the adapter to header mode with load-more off, and anything
                    // else turns load-more on. These flags are set before the empty check below,
                    // so they also apply when the reply then goes to noData.
                    if ("暂无数据".equalsIgnoreCase(json.getInfo())) {
                        adapter.setUseHeader(true);
                        adapter.setLoadmore(false);
                    } else {
                        adapter.setUseHeader(false);
                        adapter.setLoadmore(true);
                    }
                    // Null or empty data goes to noData. A false status skips all of this and
                    // goes to loadError with the info text.
                    if (RxDataTool.isEmpty(data)) {
                        noData(null);
                    } else {
                        // Each item's images are appended after its existing videos as ModelVideo
                        // entries with 0 as the second argument. For example, an item with 1 video
                        // and 2 images ends up with 3 entries, the video first. A null or empty
                        // video list is replaced with a new list so the appends have a target.
                        List<ModelOriginal> list = new ArrayList<>();
                        for (ModelOriginal original : data) {
                            List<ModelVideo> video = original.getVideo();
                            List<String> images = original.getImages();
                            if (RxDataTool.isEmpty(video)) {
                                video = new ArrayList<>();
                            }
                            if (!RxDataTool.isEmpty(images)) {
                                for (String image : images) {
                                    video.add(new ModelVideo(image, 0));
                                }
                            }
                            original.setVideo(video);
                            list.add(original);
                        }
                        loadEnd(list);
                    }
                } else {
                    loadError(json.getInfo());
                }
            }

            @Override
            public void onFailed() {
                // A transport failure reports a fixed network-failure message through the same
                // loadError path used for a false status.
                loadError("网络连接失败");
            }
        });

    }

}
