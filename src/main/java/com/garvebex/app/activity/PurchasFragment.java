/*
 * Shows a shopping-agent screen: a RecyclerView whose header comes from one request and whose
 * paged recommendation list comes from another, plus a cart badge, a collapsible guide and entry
 * points to other screens. initView registers for EventBus, builds the adapter, wires scroll
 * paging and pull-to-refresh, then calls loadData. The shared page counter decides whether a load
 * is a first load, shown through the full-screen empty view, or a later page, shown through the
 * adapter's state. loadEnd, noData and loadError apply the results, and onStart re-fetches the
 * badge count.
 */
package com.garvebex.app.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.GoodsCarNumResult;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.purchasing.ModelRecommend;
import com.garvebex.app.service.bean.purchasing.PurchasingHome;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.service.dao.SingleDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.adapter.LoadMoreRecyclerViewAdapter;
import com.garvebex.app.ui.adapter.purchasing.PurchasingAdapter;
import com.garvebex.app.ui.bases.BaseFragment;
import com.garvebex.app.ui.main.homefragment.activity.PurchasingBusinessActivity;
import com.garvebex.app.ui.main.homefragment.activity.PurchasingRaidersActivity;
import com.garvebex.app.ui.main.homefragment.activity.PurchasingTodayActivity;
import com.garvebex.app.ui.main.myfragment.activity.order.OrderActivity;
import com.garvebex.app.ui.xbase.LoadingState;
import com.garvebex.app.ui.xbase.ReloadListener;
import com.garvebex.app.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PurchasFragment extends BaseFragment {
    private static final String TAG = "PurchasFragment";
    @InjectView(R.id.today_recyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.freshLayout_view)
    SwipeRefreshLayout refreshLayout;
    @InjectView(R.id.head_img_backtrack)
    ImageView head_img_backtrack;
    @InjectView(R.id.head_tv_title)
    TextView head_tv_title;
    @InjectView(R.id.empty_view)
    View emptyView;//空布局
    @InjectView(R.id.refresh)
    View loadingProgress;
    @InjectView(R.id.loading_ps)
    TextView loadingPs;
    @InjectView(R.id.tv_order_entrance)
    TextView orderEntrance;
    @InjectView(R.id.base_title)
    LinearLayout base_title;
    @InjectView(R.id.show_guide)
    RelativeLayout showGuide;
    @InjectView(R.id.hide_guide)
    LinearLayout hideGuide;
    @InjectView(R.id.guide_area)
    LinearLayout guideArea;
    @InjectView(R.id.guide_parent)
    LinearLayout guideParent;
    @InjectView(R.id.daigou_lin)
    LinearLayout daogouLin;
    private LinearLayoutManager mLayoutManager;
    private LoadMoreRecyclerViewAdapter<ModelRecommend> adapter;
    private int status = 0; //0=尚未滚动过，首次滚动不隐藏引导，之后的滚动隐藏引导
    /**
     * Current recommendation page: 1 means a first or refreshed load, and any value above 1 comes
     * from onLoadMore.
     */
    private int page = 1;
    @InjectView(R.id.goods_car_num)
    TextView goodCarNum;
    /**
     * Badge count, replaced by the server's number when the onStart fetch succeeds and raised
     * locally by matching events in between.
     */
    int goodsNum = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchasing_today;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pairs with the unregister call in onDestroyView, so events are only handled while the
        // view and its badge TextView exist.
        EventBus.getDefault().register(this);
        daogouLin.setVisibility(View.VISIBLE);
        head_img_backtrack.setVisibility(View.INVISIBLE);
        head_tv_title.setText("代购");
        //RecyclerView
        adapter = new PurchasingAdapter(mActivity, new ArrayList<ModelRecommend>(), new ReloadListener() {
            @Override
            public void reload() {
                loadData();
            }
        });
        // The header is enabled because getHome later hands the header data to this adapter.
        adapter.setUseHeader(true);
        mLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * Callback method to be invoked when the RecyclerView has been scrolled. This will be
             * called after the scroll has completed.
             * <p>
             * This callback will also be called if visible item range changes after a layout
             * calculation. In that case, dx and dy will be 0.
             *
             * @param recyclerView The RecyclerView which scrolled.
             * @param dx           The amount of horizontal scroll.
             * @param dy           The amount of vertical scroll.
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //记录显示隐藏引导
                try {
                    // The first callback after setup only flips status, so the guide survives it;
                    // by the callback's contract this can be a layout pass with dx and dy of 0
                    // rather than a real scroll. status is never reset, so this grace applies once
                    // per fragment instance.
                    if (status == 0) {
                        status = 1;
                    } else {
                        hideGuide(); //隐藏引导
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Paging runs only while the adapter allows load-more and is idle: loading blocks
                // a duplicate request, error waits for a retry, and end means no further pages.
                if (adapter.getLoadmore()) {
                    if (adapter.getState() != LoadingState.loading
                            && adapter.getState() != LoadingState.error
                            && adapter.getState() != LoadingState.end) {
                        // Upward scrolls and zero-distance layout callbacks never trigger paging.
                        if (dy <= 0) return;
                        int lastitem = mLayoutManager.findLastVisibleItemPosition();
                        int totalItemCount = adapter.getItemCount();
                        // Example: with 20 items, scrolling down until position 19 is visible
                        // gives 19 >= 19 and loads the next page. With an empty list
                        // findLastVisibleItemPosition returns -1, which would pass -1 >= -1, so
                        // the totalItemCount check stops that.
                        if (lastitem >= totalItemCount - 1 && totalItemCount > 0) {
                            onLoadMore();
                        }
                    }
                }
            }

            /**
             * Callback method to be invoked when RecyclerView's scroll state changes.
             *
             * @param recyclerView The RecyclerView whose scroll state has changed.
             * @param newState     The updated scroll state. One of {@link #SCROLL_STATE_IDLE},
             *                     {@link #SCROLL_STATE_DRAGGING} or {@link #SCROLL_STATE_SETTLING}.
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Resetting to 1 makes loadData fetch the first page and makes startLoading
                    // and loadError treat the load as a first load.
                    page = 1; //页面归1
                    loadData();
                }
            });
        }
        mRecyclerView.setAdapter(adapter);

        // The first load runs with page 1, so startLoading covers the still-empty list with the
        // loading view.
        loadData();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(ResultEvent resultEvent) {
        // Only events with code 3322 count; each adds one to the badge without asking the server.
        if (resultEvent.getCode() == 3322) {
            goodsNum++;
            setGoodsNum(goodsNum);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Running this in onStart re-fetches the badge each time the fragment becomes visible
        // again, for example after coming back from the cart screen.
        freshCarGoodsNum();
    }

    /**
     * 获取商品数量
     */
    private void freshCarGoodsNum() {
        // With no uid there is no user key to send, so the request is skipped and the badge keeps
        // its current state.
        if (TextUtils.isEmpty(LoginUtil.getUid())) {
            return;
        }
        //V2接口参数
        RequestParams params = new RequestParams();
        //uid
        params.put("userkey", LoginUtil.getUid());
        BaseDao.baseResult(mActivity, HttpMethod.Get, "https://a.shop.example/V2-Daigoucart-getcartgoodsnum", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "onSuccess: ==刷新购物车商品数量==" + s);
                try {
                    // Parse failures are caught and logged; only status 1 with non-null data
                    // updates the count, so any other reply leaves the badge as it was.
                    GoodsCarNumResult goodsResult = new Gson().fromJson(s, GoodsCarNumResult.class);
                    if (goodsResult != null) {
                        if (goodsResult.getStatus() == 1 && goodsResult.getData() != null) {
                            goodsNum = goodsResult.getData().getNum();
                            setGoodsNum(goodsNum);
                        }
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
            public void onFailed(int statusCode, String errorMsg, Throwable throwable) {
                Log.d(TAG, "onFailed: ===刷新购物车商品数量===");
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ===刷新购物车商品数量====");
            }
        });
    }

    /**
     * 设置商品数量
     *
     * @param goodsNum
     */
    private void setGoodsNum(int goodsNum) {
        // A count of 0 or less hides the badge instead of showing 0.
        if (goodsNum > 0) {
            goodCarNum.setText(String.valueOf(goodsNum));
            goodCarNum.setVisibility(View.VISIBLE);
        } else {
            goodCarNum.setVisibility(View.GONE);
        }
    }

    /**
     * 加载更多
     */
    public void onLoadMore() {
        // The page is advanced before the request, so the request and the later loadedData call
        // both use the new number; for example, page 1 becomes 2.
        page++;
        getData();
    }

    private void getData() {
        // The loading state is set before the request starts, so onScrolled stops asking for more
        // pages while this one is in flight.
        if (adapter.getState() == LoadingState.loading)
            return;
        adapter.setState(LoadingState.loading);
        loadData();
    }

    /**
     * Sends two independent requests: getHome for the header and getRecommendHome for the current
     * page. Only the recommendation callbacks drive the loading, empty and end states, while a
     * failure in either request goes to loadError.
     */
    public void loadData() {
        //请求顶部的现货大家
        getHome();
        //请求现货推荐
        SingleDao.getRecommendHome(page, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onStart() {
                startLoading();
            }

            @Override
            public void onSuccess(String content) {
                // A null or empty list goes to noData and ends paging; a non-empty list goes to
                // loadEnd with the current page.
                CommonJson<List<ModelRecommend>> recommendHome = JSONObject.parseObject(content, new TypeReference<CommonJson<List<ModelRecommend>>>() {
                });
                if (RxDataTool.isEmpty(recommendHome.getData()))
                    noData(null);
                else //有数据
                    loadEnd(recommendHome.getData());
            }

            @Override
            public void onFailed() {
                loadError("网络连接失败");
            }
        });
    }

    public void loadError(String msg) {

        // On later pages the adapter switches to its error state, which also stops onScrolled from
        // paging until the state changes; on page 1 the empty view below handles the error
        // instead.
        if (page != 1)
            adapter.setState(LoadingState.error);
        refreshLayout.setRefreshing(false);
        // With nothing listed yet the whole screen becomes a tappable error view; otherwise the
        // list stays and only a toast appears.
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retrying restarts from page 1 and switches the cover back to its loading
                    // look.
                    page = 1;
                    loadData();
                    firstLoading();
                }
            });
            emptyView.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.GONE);
            loadingPs.setVisibility(View.VISIBLE);
            loadingPs.setText(getResources().getString(R.string.pull_listview_err));
        } else {
            Utils.showToast(msg);
        }
    }

    public void firstLoading() {
        // The retry click is removed so that tapping during a load does not start another request;
        // when data is already listed, the pull-to-refresh spinner is used instead of covering the
        // list.
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            emptyView.setOnClickListener(null);
            loadingProgress.setVisibility(View.VISIBLE);
            loadingPs.setText("正在加载数据……");
            emptyView.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setRefreshing(true);
        }
    }


    public void startLoading() {
        // Later pages only switch the adapter to loading and leave the screen as it is.
        if (page == 1) {
            firstLoading();
        } else {
            adapter.setState(LoadingState.loading);
        }

    }

    public void loadEnd(List list) {
        // Clears whichever loading indicator startLoading showed, then hands the list and its page
        // number to the adapter.
        refreshLayout.setRefreshing(false);
        emptyView.setVisibility(View.GONE);
        adapter.loadedData(page, list);
    }

    public void noData(String msg) {
        refreshLayout.setRefreshing(false);

        // The empty picture and text appear only when nothing is listed; when earlier pages are
        // already shown they stay hidden and only the end state changes.
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            loadingProgress.setVisibility(View.GONE);
            Drawable emtry_login = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_search_result_empty, null);
            // 设置图片的大小（必要）
            emtry_login.setBounds(0, 0, emtry_login.getMinimumWidth(), emtry_login.getMinimumHeight());// 要保证有大小，否则会看不到图片
            loadingPs.setCompoundDrawables(null, emtry_login, null, null);
            // A null msg shows the default text alone, while any other msg is followed by the
            // reload hint; loadData's callback passes null.
            loadingPs.setText(msg == null ? "暂无数据" : msg + "\n点击屏幕重新加载");
            loadingPs.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        }
        // Setting end in every case makes onScrolled stop requesting more pages.
        adapter.setState(LoadingState.end);
    }

    private void getHome() {
        SingleDao.getPurchasingHome(new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String s) {
                ViseLog.i("现货、大家===" + s);
                CommonJson<PurchasingHome> commonJson = JSONObject.parseObject(s, new TypeReference<CommonJson<PurchasingHome>>() {
                });
                // Header data reaches the adapter only when the status flag is set and the data is
                // non-empty; the cast holds because initView creates a PurchasingAdapter.
                if (commonJson.isStatus()) {
                    PurchasingHome data = commonJson.getData();
                    if (!RxDataTool.isEmpty(data)) {
                        ((PurchasingAdapter) adapter).setPurchasingHome(data);
                    }
                }
            }

            @Override
            public void onFailed() {
                // A header failure takes the same error path as the list, so it can turn the
                // screen into the error view while the list is still empty.
                loadError("网络连接失败");
            }
        });
    }


    @OnClick({R.id.today_pindan, R.id.commen_problem, R.id.hot_malls, R.id.tv_order_entrance, R.id.show_guide, R.id.hide_guide, R.id.tv_my_order, R.id.goods_car_lin, R.id.search_lin})
    public void onClick(View view) {
        // Every id bound for clicks by the injector lands here and is told apart by its view id.
        switch (view.getId()) {
            case R.id.tv_order_entrance:
                // Both order entries need a logged-in account; without one, nothing further
                // happens in this method.
                if (!LoginUtil.isAccountLogin(mActivity))
                    return;
                MobclickAgent.onEvent(mActivity, "wode_order");
                IntentUtil.start_activity(mActivity, OrderActivity.class);
                break;
            case R.id.hot_malls: //热门商城记录
                // These three entries log their own channel event and then a second event through
                // the startActivity helper below.
                MobclickAgent.onEvent(mActivity, "daigou_channel_hotmalls");
                startActivity("zhuye_business", PurchasingBusinessActivity.class);
                break;
            case R.id.today_pindan: //今日拼单
                MobclickAgent.onEvent(mActivity, "daigou_channel_todayspell");
                startActivity("zhuye_today", PurchasingTodayActivity.class);
                break;
            case R.id.commen_problem: //常见问题
                MobclickAgent.onEvent(mActivity, "daigou_channel_problems");
                startActivity("zhuye_gonglu", PurchasingRaidersActivity.class);
                break;
            case R.id.tv_my_order: //我的订单记录
                MobclickAgent.onEvent(mActivity, "daigou_channel_order");
                if (LoginUtil.isAccountLogin(mActivity)) {
                    MobclickAgent.onEvent(mActivity, "wode_order");
                    IntentUtil.start_activity(mActivity, OrderActivity.class);
                }
                break;
            case R.id.show_guide: //显示引导
                showGuide();
                break;
            case R.id.hide_guide: //隐藏引导
                hideGuide();
                break;
            case R.id.search_lin: //搜索
                MobclickAgent.onEvent(mActivity, "daigou_channel_search");
                IntentUtil.start_activity(mActivity, DaigouSerarchActivity.class);
                break;
            case R.id.goods_car_lin://商品
                if (!LoginUtil.isAccountLogin(mActivity)) { //没登陆
                    return;
                }
                // The cart opens with no analytics event, through the framework's startActivity
                // rather than the helper.
                startActivity(new Intent(mActivity, GoodsCarActivity.class));
                break;
            default:
                break;
        }

    }

    /**
     * 隐藏引导
     */
    private void hideGuide() {
        // Only the guide area collapses, and the button that brings it back appears; guideParent
        // stays visible.
        guideArea.setVisibility(View.GONE);
        showGuide.setVisibility(View.VISIBLE);
    }

    /**
     * 显示引导
     */
    private void showGuide() {
        // Also makes guideParent visible, which hideGuide never hides.
        guideParent.setVisibility(View.VISIBLE);
        guideArea.setVisibility(View.VISIBLE);
        showGuide.setVisibility(View.GONE);
    }

    /**
     * 友盟统计，跳转页面
     *
     * @param key
     * @param tClass
     */
    public void startActivity(String key, Class<?> tClass) {
        // Called by three onClick branches, each of which has already logged its own channel event
        // before this one.
        MobclickAgent.onEvent(mActivity, key);
        IntentUtil.start_activity(mActivity, tClass);
    }


}
