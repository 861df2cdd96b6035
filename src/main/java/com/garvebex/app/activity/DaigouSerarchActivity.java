/*
 * Searches goods by keyword and shows the results as a paged list, with pull-to-refresh, loading
 * on scroll and a set of hot-word chips. initView wires the list, the keyboard search action and
 * the hot-word request. A keyword can come from the keyboard action, the search button or a tapped
 * hot word, and each path resets to page 1 before calling searchDaigou. searchDaigou sends the
 * current keyword and page, hides the hot-word area, and applies only the reply to its latest
 * request. Page, keyword and adapter state are shared by these paths, so refresh and scroll loads
 * reuse whatever keyword was set last.
 */
package com.garvebex.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.adapter.DaigouSearchAdapter;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.DaigouSearchResult;
import com.garvebex.app.bean.HotWords;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.view.FlowLayout;
import com.garvebex.app.ui.xbase.LoadingState;
import com.garvebex.app.ui.xbase.ReloadListener;
import com.garvebex.app.utils.Utils;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;

public class DaigouSerarchActivity extends BasePullToRefreshActivity {
    @InjectView(R.id.kw_edit)
    EditText kwEdit;

    @InjectView(R.id.search_rela)
    RelativeLayout searchRela;
    @InjectView(R.id.back_rel)
    RelativeLayout backRel;

    @InjectView(R.id.mSwipFresh)
    SwipeRefreshLayout mSwipFresh;
    @InjectView(R.id.mRecycler)
    RecyclerView recyclerView;
    @InjectView(R.id.layout_nodata)
    LinearLayout nodataView;
    @InjectView(R.id.hot_area)
    View hotArea;
    @InjectView(R.id.hot_ly)
    FlowLayout hotLayout;
    private DaigouSearchAdapter adapter;
    private int page = 1;
    /**
     * Last submitted keyword; refresh, reload and load-more reuse it, and it stays empty until one
     * of the three search paths sets it.
     */
    private String keyWord = "";
    /**
     * Set once a search starts, so a hot-word reply that arrives later does not reshow the hot
     * area over the results.
     */
    private boolean hasSearch = false;
    /**
     * Increased by every search request; only the reply to the latest request is applied.
     */
    private int requestSeq = 0;

    private static final String TAG = "DaigouSerarchActivity";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_daigou_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        adapter = new DaigouSearchAdapter(mActivity, new ArrayList<>(), new ReloadListener() {
            @Override
            public void reload() {
                searchDaigou();
            }
        });
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        // 为SwipeRefreshLayout设置监听事件
        mSwipFresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh clears an end or error state and restarts at page 1 with the current
                // keyword; old items stay until the page-1 reply succeeds.
                adapter.setState(LoadingState.normal);

                page = 1;
                searchDaigou();

                mSwipFresh.setRefreshing(false);

            }
        });

        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (adapter.getLoadmore()) {
                        // Loads are skipped while one is in flight, after an error or the end, and
                        // on upward or zero scrolls.
                        if (adapter.getState() == LoadingState.loading || adapter.getState() == LoadingState.error || adapter.getState() == LoadingState.end) {
                            return;
                        }
                        if (dy <= 0) {
                            return;
                        }


                        // A load triggers when the last visible position reaches the adapter's
                        // last position, e.g. 9 with a count of 10; an empty adapter never
                        // triggers one.
                        int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                        int totalItemCount = adapter.getItemCount();

                        //判断是否滚动到底部
                        if (lastVisibleItem >= totalItemCount - 1 && totalItemCount > 0) {
                            //加载更多功能的代码
                            onLoadMore();
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }
            });
        }
        // With this option set, the keyboard's action key reports IME_ACTION_SEARCH, which the
        // listener below handles.
        kwEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        kwEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.d(TAG, "onEditorAction: ====" + actionId);
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = kwEdit.getText().toString();
                    if (!TextUtils.isEmpty(keyWord)) {
                        page = 1;
                        adapter.setState(LoadingState.normal);
                        searchDaigou();
                        closeKeyboard();
                    } else {
                        Utils.showToast("请输入关键词");
                    }

                }

                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        requestHotWords();
    }

    private void requestHotWords() {
        RequestParams params = new RequestParams();
        // The hot-word list is requested by a fixed key; the start, failure and cancel callbacks
        // do nothing, so the hot area keeps its layout visibility.
        params.put("key", "dg_search_hot");
        BaseDao.baseResult(mActivity, HttpMethod.Get, "https://api.shop.example/V2-Search-words", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "onSuccess: ==热搜词===" + response);
                HotWords hotWords = null;
                try {
                    hotWords = new Gson().fromJson(response, HotWords.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A parse error leaves hotWords null, and it falls to the log branch just as a
                // status other than 1 does.
                if (hotWords != null && hotWords.getStatus()==1) {
                    List<String> data = hotWords.getData();
                    if (data != null && data.size() > 0) {
                        //添加热搜词
                        try {
                            addHotWords(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Log.d(TAG, "onSuccess: =====获取热搜词失败");
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(int statusCode, String error_response, Throwable e) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void addHotWords(List<String> hotWords) {
        // If a search has already started, the chips are still built but their area stays hidden.
        if (!hasSearch) {
            hotArea.setVisibility(View.VISIBLE);
        } else {
            hotArea.setVisibility(View.GONE);
        }
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Old chips are removed first, so a second call replaces them instead of duplicating them.
        hotLayout.removeAllViews();
        for (int i = 0; i < hotWords.size(); ++i) {
            // Inflating with attachToRoot false takes layout params from hotLayout, and the view
            // is added explicitly below.
            View view = layoutInflater.inflate(R.layout.history_item, hotLayout, false);
            final TextView tv = (TextView) view.findViewById(R.id.his_tv);
            tv.setText(hotWords.get(i));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tapped chip's trimmed text becomes the keyword; blank text does nothing,
                    // with no toast, unlike the other two paths.
                    keyWord = tv.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyWord)) {
                        page = 1;
                        adapter.setState(LoadingState.normal);
                        searchDaigou();
                        closeKeyboard();
                    }
                }
            });
            hotLayout.addView(view);
        }
    }

    private void onLoadMore() {
        adapter.setState(LoadingState.loading);
        page++;
        searchDaigou();
    }


    /**
     * Back closes the screen; the search button repeats the keyboard path, including the toast on
     * an empty keyword.
     */
    @OnClick({R.id.back_rel, R.id.search_rela})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_rel:
                finish();
                break;
            case R.id.search_rela:
                keyWord = kwEdit.getText().toString();
                if (!TextUtils.isEmpty(keyWord)) {
                    page = 1;
                    adapter.setState(LoadingState.normal);
                    searchDaigou();
                    closeKeyboard();
                } else {
                    Utils.showToast("请输入关键词");
                }
                break;
        }

    }

    private void searchDaigou() {
        // hasSearch is set only when hotArea exists, in the same step that hides it.
        if (hotArea != null) {
            hotArea.setVisibility(View.GONE);
            hasSearch = true;
        }
        RequestParams params = new RequestParams();
        params.put("kw", keyWord);
        params.put("page", page);
        // Example: searching A takes seq 1, then B takes 2; if A's reply arrives last, 1 != 2 and
        // it is dropped. Only onSuccess compares seq, so an older request's failure or cancel
        // still sets error state and dismisses the dialog.
        final int seq = ++requestSeq;

        BaseDao.baseResult(mActivity, HttpMethod.Get, "https://api.shop.example/V2-Daigouchannel-search", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {
                if (seq != requestSeq) {
                    // A stale reply returns before dismissing the dialog; the newer request's own
                    // callbacks dismiss it.
                    return;
                }
                try {
                    ViseLog.i("代购搜索====" + response);
                    dissmissCustomDialog();

                    // Page 1 clears the list before parsing, so a page-1 reply that fails to parse
                    // leaves it empty in error state.
                    if (page == 1)
                        adapter.getData().clear();
                    DaigouSearchResult daigouSearchResult = new Gson().fromJson(response, DaigouSearchResult.class);

                    if (daigouSearchResult != null && daigouSearchResult.getStatus() == 1) {
                        if (daigouSearchResult.getData() != null && daigouSearchResult.getData().size() > 0) {
                            adapter.addList(daigouSearchResult.getData());
                            // Any non-empty page keeps paging normal and only an empty page sets
                            // end, e.g. 3 results on page 2 keep loading on, and page 3 returning
                            // none stops it.
                            adapter.setState(LoadingState.normal);
                        } else {
                            adapter.setState(LoadingState.end);
                        }

                        // The no-data view depends on the whole list, so an empty later page after
                        // earlier results keeps it hidden.
                        if (adapter.getData().size() == 0) {
                            nodataView.setVisibility(View.VISIBLE);
                        } else {
                            nodataView.setVisibility(View.GONE);
                        }

                    } else {
                        adapter.setState(LoadingState.error);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    adapter.setState(LoadingState.error);
                }
            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart: ====代购搜索商品列表=======");
                showCustomDialog();
            }

            @Override
            public void onFailed(int statusCode, String error_response, Throwable e) {
                Log.d(TAG, "onFailed: ====代购搜索商品列表=======");
                dissmissCustomDialog();
                adapter.setState(LoadingState.error);
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ====代购搜索商品列表=======");
                dissmissCustomDialog();
                // A cancelled search is shown as an error, which blocks scroll loads until refresh
                // or reload.
                adapter.setState(LoadingState.error);
            }
        });
    }

    /**
     * peekDecorView returns null before the window's decor exists, and in that case no keyboard is
     * hidden.
     */
    private void closeKeyboard() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                    0);
        }
    }

}
