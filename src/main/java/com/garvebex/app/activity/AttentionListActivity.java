/*
 * Shows the user's followed items as a paged list with pull-to-refresh, loading of the next page
 * when scrolled to the end, and a confirm-then-cancel flow for single items. setRecycler builds
 * the adapter, wires the refresh and scroll listeners and fetches the first page. getData fetches
 * the current page, appends it to the adapter and sets the adapter's loading state. An
 * AttentionListLongClickEvent from the EventBus is stored in the event field and opens a confirm
 * dialog; confirming runs cancelRequest, which posts the cancel and removes the row at the event's
 * position.
 */
package com.garvebex.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.adapter.AttentionGoodsAdapter;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.AttentionGoodsResult;
import com.garvebex.app.bean.AttentionListBean;
import com.garvebex.app.bean.AttentionListLongClickEvent;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.xbase.LoadingState;
import com.garvebex.app.ui.xbase.ReloadListener;
import com.garvebex.app.utils.Utils;
import com.vise.log.ViseLog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionListActivity extends BasePullToRefreshActivity {



    @InjectView(R.id.attention_list_recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.mSwipFresh)
    SwipeRefreshLayout mSwipFresh;
    @InjectView(R.id.layout_nodata)
    LinearLayout nodataView;

    /**
     * Page number sent to the list request, starting at 1; refresh resets it to 1 and onLoadMore
     * increments it before each request.
     */
    private int page=1;

    private static final String TAG = "AttentionListActivity";
    private AttentionGoodsAdapter adapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_attention_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setUseSwipe(false);
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so the bus stops delivering events to
        // this activity once it is destroyed.
        EventBus.getDefault().register(this);
        setCktrackTitle("我关注的");
        setRecycler();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Built on the first event and reused for every later one.
     */
    private AlertDialog dialog;
    /**
     * Latest event received; cancelRequest reads the item id and list position from it when the
     * user confirms, not when the dialog opens.
     */
    private AttentionListLongClickEvent event;
    /**
     * Delivered on the main thread because the handler shows a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReult(AttentionListLongClickEvent event){
        Log.d(TAG, "getReult: ========");
        this.event=event;
        cancelAttention();
    }

    private void cancelAttention() {
        // The listeners are attached only once, but they call cancelRequest, which reads the
        // current event, so reuse still targets the latest item.
        if (dialog==null){
            AlertDialog.Builder builder=new AlertDialog.Builder(mActivity);
            builder.setMessage("确定要取消关注吗？");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    if (dialog!=null&&dialog.isShowing()){
                        dialog.dismiss();
                    }
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    if (dialog!=null&&dialog.isShowing()){
                        dialog.dismiss();
                    }
                    //获取取消关注接口
                    cancelRequest();
                }
            });


            dialog=builder.create();
        }

        // A second event while the dialog is open does not show it again, but it has already
        // replaced event, so confirming acts on the newer item.
        if (!dialog.isShowing()){
            dialog.show();
        }

    }

    private void cancelRequest() {
        RequestParams params=new RequestParams();
        params.put("userkey",LoginUtil.getUid());
        // share_id is the id of the item carried by the event.
        params.put("share_id",event.getDataBean().getId());
        params.put("status",0);
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://a.shop.example/V2-Follow-link", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String s) {
                dissmissCustomDialog();
                Log.d(TAG, "onSuccess: =="+"取消关注=="+s);
                AttentionGoodsResult result=null;
                // A parse failure leaves result null, which is reported the same way as an empty
                // response.
                try {
                    result=new Gson().fromJson(s,AttentionGoodsResult.class);
                }catch (Exception e){
                    e.printStackTrace();
                }
                if (result==null){
                    Utils.showToast("网络错误");
                }else if (result.getStatus()==1){
                    Utils.showToast(result.getInfo());
                    // Removal uses the position stored in the event; for example, with items [A,
                    // B, C] and position 1, B is removed and [A, C] remains.
                    adapter.getData().remove(event.getPosition());
                    adapter.notifyDataSetChanged();
                    // Shows the empty view once the last followed item has been removed.
                    if (adapter.getData().size()==0){
                        nodataView.setVisibility(View.VISIBLE);
                    }else {
                        nodataView.setVisibility(View.GONE);
                    }
                }else {
                    Utils.showToast(result.getInfo());
                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int statusCode, String responseString, Throwable cause) {
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ==取消关注="+statusCode);
                Utils.showToast("网络出错");
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
            }
        });
    }


    /**
     * Result handling depends on page: page 1 replaces the list contents, and any later page is
     * appended to them.
     */
    private void getData() {
        RequestParams params=new RequestParams();
        params.put("userkey",LoginUtil.getUid());
        params.put("page",page);
        BaseDao.baseResult(mActivity, HttpMethod.Get, "https://a.shop.example/V2-Follow-links", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String s) {
                try {

                    ViseLog.i(s);
                    dissmissCustomDialog();
                    // The list is cleared before the response is parsed, so on page 1 a response
                    // that is not status 1 leaves the list empty and sets the error state.
                    if (page==1){
                        adapter.getData().clear();
                    }
                    AttentionListBean bean=new Gson().fromJson(s,AttentionListBean.class);
                    if (bean!=null&&bean.getStatus()==1){
                        if (bean.getData()!=null&&bean.getData().size()>0){
                            adapter.addList(bean.getData());
                            // Fewer than 20 items is treated as the last page; for example, 20
                            // items set normal so more can load, and 7 items set end.
                            if (bean.getData().size()<20){
                                adapter.setState(LoadingState.end);
                            }else {
                                adapter.setState(LoadingState.normal);
                            }
                        }else {
                            // An empty page also ends loading.
                            adapter.setState(LoadingState.end);
                        }

                        if (adapter.getData().size()==0){
                            nodataView.setVisibility(View.VISIBLE);
                        }else {
                            nodataView.setVisibility(View.GONE);
                        }
                    }else {
                        // A null bean or a status other than 1 sets the error state, which the
                        // scroll listener treats as a stop until a reload or refresh.
                        adapter.setState(LoadingState.error);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    adapter.setState(LoadingState.error);
                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            // On failure page keeps its incremented value, so a reload through the adapter's
            // ReloadListener retries that same page.
            @Override
            public void onFailed(int statusCode, String responseString, Throwable cause) {
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ==关注列表=="+statusCode);
                adapter.setState(LoadingState.error);
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
                Log.d(TAG, "onCancel: ==关注列表==");
            }
        });
    }

    private void onLoadMore(){
        // The loading state is set first so the scroll listener ignores further scrolls until the
        // response sets a new state.
        adapter.setState(LoadingState.loading);
        page++;
        getData();
    }

    private void setRecycler() {
        // reload calls getData without changing page, so it repeats the request for the current
        // page.
        adapter=new AttentionGoodsAdapter(mActivity,new ArrayList<>(),new ReloadListener() {
            @Override
            public void reload() {
                getData();
            }
        });
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        mSwipFresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the state to normal lets the scroll listener load again after an end
                // or error state.
                adapter.setState(LoadingState.normal);
                page=1;
                getData();
                // The refresh spinner is stopped at once; while the request runs, the custom
                // dialog shown in onStart indicates progress.
                mSwipFresh.setRefreshing(false);
            }
        });
        if (recyclerView != null) {
            //滑动到底端自动加载更多
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Loading is skipped unless the adapter allows load-more, and also while a
                    // request is running, after an error, or once the end is reached.
                    if (adapter.getLoadmore()) {
                        if (adapter.getState() == LoadingState.loading || adapter.getState() == LoadingState.error || adapter.getState() == LoadingState.end)
                            return;
                        // Only downward scrolls (dy greater than 0) can trigger a load.
                        if (dy <= 0)
                            return;
                        int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                        int totalItemCount = adapter.getItemCount();
                        // The next page loads when the last row is visible; for example, with 20
                        // items, a last visible position of 19 satisfies 19 >= 19. The
                        // totalItemCount > 0 check stops an empty list from triggering a load.
                        if (lastVisibleItemPosition >= totalItemCount - 1 && totalItemCount > 0) {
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
        // First request, using page 1.
        getData();
    }
}
