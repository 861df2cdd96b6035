/*
 * Shows a paged list of order messages with an edit mode for multi-select, bulk delete and marking
 * all messages as read. getData asks MsgCenterDao for the page held in the page field and appends
 * the result to the adapter. Scrolling to the bottom advances page, while a footer tap or onReload
 * repeats the same page. After a successful delete or mark-read, the list is cleared, page goes
 * back to 1 and getData reloads it. Read-state changes are posted as ReadNewsEvent with codes 1, 2
 * and 3 on EventBus. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.garvebex.app.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.DeleteNewsResult;
import com.garvebex.app.bean.MsgEvent;
import com.garvebex.app.bean.ReadNewsResult;
import com.garvebex.app.event.ReadNewsEvent;
import com.garvebex.app.service.bean.base.ListJson;
import com.garvebex.app.service.bean.user.MsgCenterBean;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.service.dao.user.MsgCenterDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.adapter.MsgCenterAdapter;
import com.garvebex.app.ui.adapter.base.InterRecyclerOnItemClick;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.base.RecyclerViewPauseOnScrollListener;
import com.garvebex.app.ui.user.NewsDetailActivity;
import com.garvebex.app.ui.view.SlideRecyclerView;
import com.garvebex.app.ui.widget.LoadStatus;
import com.garvebex.app.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderNewsActivity extends BasePullToRefreshActivity {

    private static final String TAG = "MyOrderNewsActivity";
    @InjectView(R.id.record_as_readed)
    TextView recordAsReaded;
    @InjectView(R.id.all_delete)
    TextView allDelete;
    @InjectView(R.id.news_recycler)
    SlideRecyclerView slideRecyclerView;
    @InjectView(R.id.right_txt)
    TextView rightText;
    @InjectView(R.id.edit_arae)
    LinearLayout editArea;

    /**
     * The adapter owns the displayed data. getData appends to it, and the delete and read paths
     * clear it through adapter.getData().
     */
    private MsgCenterAdapter adapter;
    private List<MsgCenterBean> item_list;
    //消息服务类
    private MsgCenterDao dao;

    /**
     * Holds the number of unread messages in the current selection. selectNews recounts it on
     * every call, and it is sent with ReadNewsEvent(3) after a successful delete.
     */
    private int deleteCount = 0;

    /**
     * Page numbers start at 1. Scrolling adds one, delete and mark-read reset it to 1, and page ==
     * 1 decides whether loading, empty or failure states take the whole screen or only the footer.
     */
    private int page = 1;


    /**
     * 收到消息事件时收起侧滑菜单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freshMsgs(MsgEvent event) {
        // Codes other than 20 are ignored.
        switch (event.getCode()) {
            case 20:
                slideRecyclerView.closeMenu();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setUseSwipe(false);
        super.onCreate(savedInstanceState);
        // An exception from registration or from initView is printed and swallowed, so onCreate
        // still completes.
        try{
            EventBus.getDefault().register(this);
            initView();
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * The order of setup matters: the layout manager must be set before setOnScrollListener, which
     * casts it, and the click listener is attached before the first getData.
     */
    private void initView() {
        setCktrackTitle("订单");
        rightText.setText("编辑");
        rightText.setVisibility(View.VISIBLE);

        item_list = new ArrayList<>();
        adapter = new MsgCenterAdapter(mActivity, item_list);

        slideRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        slideRecyclerView.setAdapter(adapter);
        setOnScrollListener();

        adapter.setOnItemClickListener(new InterRecyclerOnItemClick() {
            @Override
            public void OnItemClick(int position) {
                MsgCenterBean item = adapter.getItem(position);

                // In edit mode a tap only toggles the item's selection. Otherwise the item is
                // marked read in the adapter, code 2 is posted, and the bean is passed to the
                // detail screen under the key "bean".
                if (adapter.isUseSelect()) {//选中状态改变
                    item.setSelect(!item.isSelect());
                    adapter.notifyDataSetChanged();
                } else {//更新为已读状态
                    adapter.setIsRead(item.getId());
                    //    发出更新已读状态通知
                    EventBus.getDefault().post(new ReadNewsEvent(2));
                    adapter.notifyDataSetChanged();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", item);
                    IntentUtil.start_activity(mActivity, NewsDetailActivity.class, bundle);

                }

            }

            @Override
            public void OnFoooterClick(int position) {
                // A footer tap re-requests the current page without changing page, so after an
                // error the same page is fetched again.
                getData();
            }
        });

        getData();
    }

    /**
     * 上拉监听
     */
    public void setOnScrollListener() {
        // This cast requires the LinearLayoutManager set in initView, so this method must be
        // called after setLayoutManager.
        final LinearLayoutManager mLayoutManager = (LinearLayoutManager) slideRecyclerView
                .getLayoutManager();
        slideRecyclerView.setOnScrollListener(new RecyclerViewPauseOnScrollListener(
                ImageLoader.getInstance(), true, true, new RecyclerView
                .OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The scroll handler skips loading while a request is running or after an error,
                // which waits for a footer tap. It also skips upward or zero scrolls.
                if (adapter.isUseLoadMore()) {
                    if (adapter.getmState() == LoadStatus.Loading
                            || adapter.getmState() == LoadStatus.err) {
                        return;
                    }
                    if (dy <= 0) {
                        return;
                    }
                    int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();

                    // dy>0 表示向下滑动
                    int totalItemCount = adapter.getItemCount();
                    // The totalItemCount > 0 check matters on an empty list:
                    // findLastVisibleItemPosition returns -1 there, and -1 >= 0 - 1 would
                    // otherwise trigger a load. With 11 items, reaching position 10 loads the next
                    // page.
                    if (lastVisibleItem >= totalItemCount - 1 && totalItemCount > 0) {
                        // page is advanced before the request. onStart then sets Loading, so
                        // further scroll events return early until the response sets a new state.
                        page++;
                        getData();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        }));
    }

    @Override
    public void onReload() {

        // Repeats the request for the current page value.
        getData();
    }

    /**
     * The dao is created lazily once and reused, so the page set on it persists between requests.
     */
    public MsgCenterDao getDao() {

        if (dao == null) {
            dao = new MsgCenterDao();
        }
        return dao;
    }


    private void getData() {
        getDao().setPage(page);
        getDao().getOrder(new RestHttpUtils.RestHttpHandler<ListJson>() {

            @Override
            public void onSuccess(ListJson result) {
                dissmissCustomDialog();
                getView_load().onDone();
                List<MsgCenterBean> list = result.getData();
                // Fewer than 10 items marks the last page. A full page of 10 leaves the state
                // Idle, and the next page may come back empty and set TheEnd. For example, 25
                // messages arrive as 10, 10 and 5, and the third page sets TheEnd.
                if (list != null && list.size() > 0) {
                    //设置是否有更多页
                    if (list.size() < 10) {
                        adapter.setState(LoadStatus.TheEnd);
                    } else {
                        adapter.setState(LoadStatus.Idle);
                    }
                    // New items are appended, so any reload from page 1 must clear the adapter
                    // data first, as the delete and read paths do.
                    adapter.addAllItem(list);
                } else {//没有数据
                    // An empty first page shows the whole-screen empty view. An empty later page
                    // only changes the footer.
                    if (page == 1) {
                        adapter.setState(LoadStatus.empty);
                        getView_load().onEmpty();
                    } else {
                        //设置底部状态，并刷新
                        adapter.setState(LoadStatus.TheEnd);
                        // No items were added in this branch, so the list is redrawn to show the
                        // end state in the footer.
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
                adapter.setState(LoadStatus.Loading);
                // Only the first page shows the whole-screen loading view. Later pages rely on the
                // footer's Loading state.
                if (page == 1) {
                    getView_load().onLoad();
                }
            }

            @Override
            public void onFailed() {
                dissmissCustomDialog();
                adapter.setState(LoadStatus.err);
                // The whole-screen failure view appears only when nothing is listed. Otherwise
                // existing items stay and the footer shows err.
                if (adapter.getData().size() == 0) {//没有数据
                    getView_load().onFaied();
                }
            }
        });
    }

    @OnClick({R.id.record_as_readed, R.id.all_delete, R.id.right_txt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.record_as_readed://标记已读
                Log.d(TAG, "onClick: 把选中的消息全都标为已读");
                onReadClicked();
                break;
            case R.id.all_delete://删除按钮
                Log.d(TAG, "onClick: 删除选中消息");
                onDeleteClick();
                break;
            case R.id.right_txt://编辑按钮
                // Leaving edit mode clears every selection, so the next edit session starts with
                // none. editArea is flipped on each tap, so it follows the mode only if its
                // visibility in the layout starts matched to the mode.
                adapter.setUseSelect(!adapter.isUseSelect());
                if (!adapter.isUseSelect()) {//退出编辑时清除选中状态
                    List<MsgCenterBean> list = adapter.getData();
                    for (MsgCenterBean bean : list) {
                        bean.setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
                editArea.setVisibility(editArea.getVisibility() == View.VISIBLE
                        ? View.GONE : View.VISIBLE);
                break;
        }
    }

    /**
     * 删除所选的通知
     */

    private void onDeleteClick() {
        // selectId is a comma-joined id string, and an empty string means nothing is selected. It
        // is final so the dialog callback can use it.
        final String selectId = selectNews();
        if (TextUtils.isEmpty(selectId)) {//没有选中
            Utils.showToast("请选择要删除的消息");
            return;
        }
        new MaterialDialog.Builder(mActivity)
                .titleColorRes(R.color.text_orage_color)
                .content("确定要删除选中的消息吗？")
                .positiveColorRes(R.color.text_orage_color)
                .negativeColorRes(R.color.text_orage_color)
                .contentColorRes(R.color.text_orage_color)
                .positiveText("确定")
                .negativeText("取消")
                .title("提醒")
                .backgroundColorRes(R.color.white)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // Only the positive button deletes. The negative button just closes the
                        // dialog.
                        deleteSelectNews(selectId);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                    }
                }).
                show();

    }

    /**
     * 删除所选的新闻
     */
    private void deleteSelectNews(String id) {
        RequestParams param = new RequestParams();
        param.put("userkey", LoginUtil.getUid());
        // The comma-joined ids from selectNews go to the server as one parameter.
        param.put("id", id);
        BaseDao.baseResult(mActivity, HttpMethod.Post,
                "https://api.deals.example/V2-User-delMessage", param, new RestHttpUtils.RestStringHandlers() {
                    @Override
                    public void onSuccess(String result) {
                        Log.d(TAG, "onSuccess: =====" + result);
                        dissmissCustomDialog();
                        // If parsing throws, result1 stays null and the user sees the same toast
                        // as for a missing body.
                        DeleteNewsResult result1 = null;
                        try {
                            result1 = new Gson().fromJson(result, DeleteNewsResult.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (result1 == null) {
                            Utils.showToast("网络出错");
                            return;
                        }
                        // Status 1 means success, and any other status shows the server's info
                        // text. After success, the data is cleared before page is reset and
                        // getData runs, so page 1 is not appended onto the old items.
                        if (result1.getStatus() == 1) {
                            Utils.showToast("删除消息成功");
                            //发出通知 更新消息数量
                            EventBus.getDefault().post(new ReadNewsEvent(3, deleteCount));
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            page = 1;
                            getData();
                        } else {
                            Utils.showToast(result1.getInfo());
                        }
                    }

                    @Override
                    public void onStart() {
                        showCustomDialog();
                    }

                    @Override
                    public void onFailed(int statusCode, String content, Throwable error) {
                        dissmissCustomDialog();
                        Log.d(TAG, "onFailed: ====" + statusCode);
                        Utils.showToast("网络出错");
                    }

                    @Override
                    public void onCancel() {
                        dissmissCustomDialog();
                    }
                });

    }

    /**
     * 拼接所选的新闻
     */
    private String selectNews() {
        // Walks a copy of the adapter data and joins the ids of selected items. For example,
        // selected ids 5 and 9, where only 9 has isIsread() == 0, give "5,9" and deleteCount 1.
        String id = "";
        List<MsgCenterBean> list = new ArrayList<>();
        deleteCount = 0;
        if (adapter != null && adapter.getData() != null) {
            list.addAll(adapter.getData());
            for (MsgCenterBean bean : list) {
                if (bean.isSelect()) {
                    // A separator goes before every id except the first.
                    if (!id.equals("")) {
                        id += ",";
                    }
                    id += bean.getId();
                    if (bean.isIsread()==0) {
                        deleteCount++;
                    }
                }
            }
        }
        return id;
    }

    /**
     * 全部标记为已读
     */
    private void onReadClicked() {
        // Sends id "all" with msg_type "order", so the request marks every order message read no
        // matter which items are selected.
        RequestParams param = new RequestParams();
        param.put("userkey", LoginUtil.getUid());
        param.put("id", "all");
        param.put("msg_type", "order");
        BaseDao.baseResult(mActivity, HttpMethod.Post,
                "https://api.deals.example/Customer-readmessage.html", param, new RestHttpUtils.RestStringHandlers() {
                    @Override
                    public void onSuccess(String result) {
                        Log.d(TAG, "onSuccess: ====" + result);
                        dissmissCustomDialog();
                        ReadNewsResult result1 = null;
                        try {
                            result1 = new Gson().fromJson(result, ReadNewsResult.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (result1 == null) {
                            Utils.showToast("网络出错");
                            return;
                        }
                        if (result1.getStatus() == 1) {

                            //  发出更新已读状态通知
                            EventBus.getDefault().post(new ReadNewsEvent(1));

                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            page = 1;
                            getData();
                        } else {
                            Utils.showToast(result1.getInfo());
                        }
                    }

                    @Override
                    public void onStart() {
                        showCustomDialog();
                    }

                    @Override
                    public void onFailed(int statusCode, String content, Throwable error) {
                        dissmissCustomDialog();
                        Log.d(TAG, "onFailed: ====" + statusCode);
                        Utils.showToast("网络出错");
                    }

                    @Override
                    public void onCancel() {
                        dissmissCustomDialog();
                    }
                });

    }


    @Override
    protected int getLayoutResource() {
        return R.layout.my_ordernews_fragment;
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in onCreate, so freshMsgs is no longer delivered once the
        // activity is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
