/*
 * Shows a paged, searchable list of goods with pull-to-refresh, plus a cart button whose badge
 * shows how many goods are in the cart. Refresh, search and load-more each set the shared page,
 * key and adapter LoadingState fields first and then call getData, which fills the adapter. A
 * response for page 1 replaces the list and a response for a later page is appended to it. The
 * adapter's state decides whether scrolling may start another load. The cart count is fetched from
 * the server in onStart and raised locally when a matching event arrives.
 */
package com.garvebex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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
import com.garvebex.app.adapter.DaigouClassfyAdapter;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.ClassfyGoods;
import com.garvebex.app.bean.GoodsCarNumResult;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.xbase.LoadingState;
import com.garvebex.app.ui.xbase.ReloadListener;
import com.garvebex.app.utils.Utils;
import com.vise.log.ViseLog;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XianhuoGoodsActivity extends BasePullToRefreshActivity {
    @InjectView(R.id.mSwipFresh)
    SwipeRefreshLayout mSwipFresh;
    @InjectView(R.id.mRecycler)
    RecyclerView recyclerView;
    @InjectView(R.id.layout_nodata)
    LinearLayout nodataView;
    @InjectView(R.id.goods_car_lin)
    RelativeLayout goodsCarLin;
    @InjectView(R.id.goods_car_num)
    TextView goodCarNum;
    @InjectView(R.id.search_edit)
    EditText searchEditText;

    private static final String TAG = "XianhuoGoodsActivity";
    private DaigouClassfyAdapter adapter;
    /**
     * Starts at 1. A value of 1 tells getData to clear the list before adding results; load-more
     * raises it by one for each further page.
     */
    private int page = 1;
    /**
     * Stays null until a non-empty search is submitted. Refresh and load-more do not clear it, so
     * they keep filtering by the last search term.
     */
    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setCktrackTitle("现货");
        setGoodsCarVisible();
        setRecycler();
    }

    private void setGoodsCarVisible() {
        goodsCarLin.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_daigou_xianhuo_goods;
    }

    /**
     * The cart screen opens only when the account login check passes; otherwise the tap does
     * nothing here.
     */
    @OnClick({R.id.goods_car_lin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goods_car_lin:
                if (LoginUtil.isAccountLogin(mActivity)){
                    if (LoginUtil.isAccountLogin(mActivity)){
                        startActivity(new Intent(mActivity,GoodsCarActivity.class));
                    }
                }
                break;
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The badge is fetched each time the activity becomes visible, so changes made in the cart
        // are shown on return.
        freshCarGoodsNum();
    }

    private void freshCarGoodsNum() {
        // Without a user id no request is sent, and the badge keeps whatever it showed before.
        if (TextUtils.isEmpty(LoginUtil.getUid())) {
            return;
        }

        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        BaseDao.baseResult(mActivity, HttpMethod.Get, "https://api.shop.example/V2-Daigoucart-getcartgoodsnum", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String data) {
                Log.d(TAG, "onSuccess: ==刷新购物车商品数量==" + data);
                try {
                    GoodsCarNumResult goodsNumResult = new Gson().fromJson(data, GoodsCarNumResult.class);
                    // Only a status of 1 with non-null data updates the count; any other reply, or
                    // a parse error caught below, leaves the badge unchanged.
                    if (goodsNumResult != null && goodsNumResult.getStatus() == 1&&goodsNumResult.getData()!=null) {
                        // Sets the shared counter, so later events add to the server's value
                        // instead of to a stale local one.
                        goodsNum = goodsNumResult.getData().getNum();
                        setGoodsNum(goodsNum);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart: ===刷新购物车商品数量====");
            }

            @Override
            public void onFailed(int httpCode, String errMsg, Throwable e) {
                Log.d(TAG, "onFailed: ===刷新购物车商品数量===");
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ===刷新购物车商品数量====");
            }
        });
    }

    /**
     * Cart count shared by the server fetch and the event handler; it starts at 0 until a fetch
     * succeeds.
     */
    int goodsNum=0;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(ResultEvent event) {
        // An event with code 3322 adds one locally without asking the server; for example, a count
        // of 2 from the server becomes 3.
        if (event.getCode() == 3322) {
            goodsNum++;
            setGoodsNum(goodsNum);
        }
    }

    private void setGoodsNum(int goodsNum) {
        // A zero or negative count hides the badge instead of showing a number.
        if (goodsNum > 0) {
            goodCarNum.setText(String.valueOf(goodsNum));
            goodCarNum.setVisibility(View.VISIBLE);
        } else {
            goodCarNum.setVisibility(View.GONE);
        }
    }

    private void setRecycler() {
        // The adapter's reload callback re-requests the current page, so a retry after an error
        // fetches the same page number again.
        adapter = new DaigouClassfyAdapter(mActivity, new ArrayList<>(), new ReloadListener() {
            @Override
            public void reload() {
                getData();
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        mSwipFresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the state and the page but keeps key, so a refresh repeats the
                // last search from its first page.
                adapter.setState(LoadingState.normal);
                page = 1;
                getData();
                // The swipe spinner is stopped at once; progress is shown instead by the dialog
                // that getData's onStart opens.
                mSwipFresh.setRefreshing(false);
            }
        });

        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    // Loading more is allowed only when the adapter permits it and no request is
                    // running, no error is pending and the end has not been reached. This keeps to
                    // one request at a time and stops scrolling from retrying after an error.
                    if (adapter.getLoadmore()) {
                        if (adapter.getState() == LoadingState.loading||adapter.getState() == LoadingState.error||adapter.getState() == LoadingState.end) {
                            return;
                        }
                        // Scrolling upward or not moving at all never starts a load.
                        if (dy <= 0) return;
                        int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                        int totalItemCount = adapter.getItemCount();

                        // Triggers when the last item becomes visible; for example, with 10 items
                        // a last visible position of 9 meets 9 >= 9.
                        if (lastVisibleItem >= totalItemCount - 1 && totalItemCount > 0) {
                            onLoadMore();
                        }
                    }
                }
            });
        }

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Blank text shows a toast and
                // leaves key as it was.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(v.getText().toString().trim())) {
                        key=v.getText().toString().trim();
                        adapter.setState(LoadingState.normal);
                        page = 1;
                        getData();
                    } else {
                        Utils.showToast("请输入关键词");
                    }
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
        // Initial load of page 1 with no keyword.
        getData();
    }

    private void onLoadMore() {
        // The state is set to loading before the request goes out, so scroll events that arrive
        // meanwhile are ignored by the listener above.
        adapter.setState(LoadingState.loading);
        page++;
        getData();
    }


    private void getData() {
        RequestParams params = new RequestParams();
        // The same page number is sent under both the "p" and the "page" parameter names.
        params.put("p", page);
        params.put("page", page);
        // A keyword is sent only after a non-empty search has set key.
        if (!TextUtils.isEmpty(key))
        params.put("q", key);
        BaseDao.baseResult(mActivity, HttpMethod.Get, "https://api.shop.example/V2-Daigouchannel-spot", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String data) {
                try {
                    ViseLog.i(data);
                    dissmissCustomDialog();
                    // The list is cleared before the body is parsed, so on page 1 a parse failure
                    // or error reply leaves the list empty.
                    if (page == 1)
                        adapter.getData().clear();
                    ClassfyGoods classfy = new Gson().fromJson(data, ClassfyGoods.class);
                    if (classfy != null && classfy.getStatus() == 1) {
                        if (classfy.getData() != null && classfy.getData().size() > 0) {
                            adapter.addList(classfy.getData());
                            // A page with fewer than 10 items is taken as the last one; for
                            // example, 7 items sets end. A full page of 10 keeps normal, and a
                            // following empty page then sets end.
                            if (classfy.getData().size() < 10) {
                                adapter.setState(LoadingState.end);
                            } else {
                                adapter.setState(LoadingState.normal);
                            }
                        } else {
                            adapter.setState(LoadingState.end);
                        }
                        // The no-data view depends on the whole accumulated list, not just this
                        // response, so an empty later page does not show it.
                        if (adapter.getData().size() == 0)
                            nodataView.setVisibility(View.VISIBLE);
                        else
                            nodataView.setVisibility(View.GONE);
                    } else {
                        // A reply whose status is not 1 sets error, which blocks loading by
                        // scrolling until a reload or refresh.
                        adapter.setState(LoadingState.error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    adapter.setState(LoadingState.error);
                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int httpCode, String errMsg, Throwable e) {
                dissmissCustomDialog();
                adapter.setState(LoadingState.error);
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
            }
        });
        // The soft keyboard is hidden every time a request is sent, including after a search
        // submit; any failure here is only printed.
        try {
            InputMethodManager manager= (InputMethodManager) searchEditText.getContext().getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }





}
