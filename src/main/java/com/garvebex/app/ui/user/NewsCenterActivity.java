/*
 * Shows the user's message list with paging, an edit mode for selecting several items, and entry
 * rows for reply, like and order messages. Each entry row carries an unread dot whose initial
 * state comes from intent extras. onCreate registers with EventBus and runs initView, which reads
 * the extras and wires clicks, then initData, which builds the adapter and loads page 1. getData
 * fetches the current page through the dao, and scrolling to the last item increments page and
 * fetches again. Mark-all-read and delete requests clear the adapter, reset page to 1 and reload.
 * Event subscribers close swipe menus, relay detail clicks and adjust the shared order unread
 * count until onDestroy unregisters them.
 */
package com.garvebex.app.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.activity.MyOrderNewsActivity;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.DeleteNewsResult;
import com.garvebex.app.bean.MsgEvent;
import com.garvebex.app.bean.ReadNewsResult;
import com.garvebex.app.event.NewsCenterEvent;
import com.garvebex.app.event.NewsDetailEvent;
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
import com.garvebex.app.ui.commonactivity.CommonFragmentActivity;
import com.garvebex.app.ui.view.SlideRecyclerView;
import com.garvebex.app.ui.widget.LoadStatus;
import com.garvebex.app.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息中心
 */
public class NewsCenterActivity extends BasePullToRefreshActivity implements View.OnClickListener {
    private static final String TAG = "NewsCenterActivity";
    protected LinearLayout commentArea;
    protected View msgIco;
    protected LinearLayout voteNews;
    private View orderPoint;
    protected SlideRecyclerView newsRecycler;
    private MsgCenterAdapter adapter;
    /**
     * List handed to the adapter when it is created in initData.
     */
    private List<MsgCenterBean> AllCommentList = new ArrayList<>();
    private MsgCenterDao dao;
    /**
     * One-based page number pushed to the dao before each fetch. The scroll listener raises it,
     * and after a successful read-all or delete it is reset to 1.
     */
    private int page = 1;
    /**
     * "1" marks unread content for the matching entry row. initView replaces these with intent
     * extras, which may be null when an extra is absent; the "1".equals checks treat null as no
     * news.
     */
    private String hasNewComment = "0";
    private String hasNewVote = "0";
    private String hasOrder = "0";
    private View votePoint;
    private LinearLayout orderArea;
    /**
     * These four fields are not private because the view injector in the same package assigns them
     * directly.
     */
    @InjectView(R.id.right_txt)
    TextView rightText;
    @InjectView(R.id.edit_arae)
    LinearLayout editArea;
    @InjectView(R.id.record_as_readed)
    TextView recordAsReaded;
    @InjectView(R.id.all_delete)
    TextView allDelete;

    /**
     * Creates the dao lazily so that getData always configures and reuses the same instance.
     */
    public MsgCenterDao getDao() {
        if (dao == null) {
            dao = new MsgCenterDao();
        }
        return dao;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setUseSwipe(false);
        super.onCreate(savedInstanceState);
        // Needed for the @Subscribe methods below to receive events; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        setCktrackTitle("消息");
        rightText.setText("编辑");
        rightText.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        // initView must run first, because initData uses newsRecycler and the dot views found
        // there.
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clears the flag and hides the dot before leaving, so the row shows as read on return
        // without a reload.
        if (id == R.id.comment_area) {// 回复消息
            hasNewComment = "0";
            msgIco.setVisibility(View.INVISIBLE);
            IntentUtil.start_activity(NewsCenterActivity.this,
                    CommonFragmentActivity.class, new BasicNameValuePair(
                            "fragment", MyCommentVpFragment.class.getName()));
        } else if (v.getId() == R.id.vote_news) { //点赞消息
            hasNewVote = "0";
            votePoint.setVisibility(View.INVISIBLE);
            IntentUtil.start_activity(NewsCenterActivity.this,
                    CommonFragmentActivity.class, new BasicNameValuePair(
                            "fragment", MyVoteNewsFragment.class.getName()), new BasicNameValuePair("title","赞"));
        } else if (v.getId() == R.id.order_news) {
            hasOrder = "0";
            orderPoint.setVisibility(View.INVISIBLE);
            startActivity(new Intent(mActivity, MyOrderNewsActivity.class));
        } else if (v.getId() == R.id.right_txt) {
            // Toggles select mode. On leaving it, every item's selection is cleared so the next
            // edit session starts empty. The edit bar is visible only while select mode is on.
            adapter.setUseSelect(!adapter.isUseSelect());
            if (!adapter.isUseSelect()) {
                List<MsgCenterBean> datas = adapter.getData();
                for (MsgCenterBean data:datas
                     ) {
                    data.setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
            editArea.setVisibility(adapter.isUseSelect() ? View.VISIBLE : View.GONE);
        } else if (v.getId() == R.id.all_delete) {
            Log.d(TAG, "onClick: 删除选中消息");
            onDeleteClick();
        } else if (v.getId() == R.id.record_as_readed) {
            Log.d(TAG, "onClick: 把选中的消息全都标为已读");
            onReadClicked();
        }
    }

    /**
     * Sends id "all" with type "system", so the request covers every system message whatever is
     * currently selected.
     */
    private void onReadClicked() {

        RequestParams requestParams = new RequestParams();
        requestParams.put("userkey", LoginUtil.getUid());
        requestParams.put("id", "all");
        requestParams.put("msg_type", "system");


        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://a.deals.example/Customer-readmessage.html", requestParams, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "onSuccess: ====" + s);
                dissmissCustomDialog();
                ReadNewsResult readNewsResult = null;
                // A body Gson cannot parse leaves the result null, and that case gets the same
                // network-error toast as a failed request.
                try {
                    readNewsResult = new Gson().fromJson(s, ReadNewsResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (readNewsResult == null) {
                    Utils.showToast("网络出错");
                } else {
                    // Status 1 is success: the list is emptied and page 1 is fetched again so the
                    // display matches the server.
                    if (readNewsResult.getStatus() == 1) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        page = 1;
                        getData();
                    } else {
                        Utils.showToast(readNewsResult.getInfo());
                    }
                }


            }

            // Shows the progress dialog when the request starts; the success, failure and cancel
            // callbacks each dismiss it.
            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int i, String s, Throwable throwable) {
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ====" + i);
                Utils.showToast("网络出错");
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();

            }
        });

    }

    /**
     * An empty id string means nothing is selected, so a toast is shown and no dialog opens.
     * Otherwise a confirmation dialog opens, and only its positive button sends the delete.
     */
    private void onDeleteClick() {
        String ids = selectNews();
        if (TextUtils.isEmpty(ids)) {
            Utils.showToast("请选择要删除的消息");
            return;
        }
        new MaterialDialog.Builder(mActivity).titleColorRes(R.color.text_orage_color).content("确定要删除选中的消息吗？").positiveColorRes(R.color.text_orage_color).negativeColorRes(R.color.text_orage_color)
                .contentColorRes(R.color.text_orage_color).positiveText("确定").negativeText("取消").title("提醒").backgroundColorRes(R.color.white)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        deleteSelectNews(ids);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);

                    }
                }).show();
    }

    private void deleteSelectNews(String ids) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userkey", LoginUtil.getUid());
        requestParams.put("id", ids);

        // ids is the comma-separated list built by selectNews, sent as the single "id" parameter.
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://a.deals.example/V2-User-delMessage", requestParams, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "onSuccess: =====" + s);
                dissmissCustomDialog();
                DeleteNewsResult deleteNewsResult = null;
                try {
                    deleteNewsResult = new Gson().fromJson(s, DeleteNewsResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (deleteNewsResult == null) {
                    Utils.showToast("网络出错");
                } else {
                    // On status 1 the list is reloaded from page 1, the same way as in
                    // onReadClicked.
                    if (deleteNewsResult.getStatus() == 1) {
                        Utils.showToast("删除消息成功");
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        page = 1;
                        getData();
                    } else {
                        Utils.showToast(deleteNewsResult.getInfo());
                    }
                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int i, String s, Throwable throwable) {
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ====" + i);
                Utils.showToast("网络出错");
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();

            }
        });

    }

    /**
     * Joins the ids of the selected items in adapter order. For example, if the items with ids 5
     * and 9 are selected, the result is "5,9". It returns "" when the adapter or its list is null
     * or nothing is selected.
     */
    private String selectNews() {
        String ids = "";
        if (adapter != null) {
            List<MsgCenterBean> list = adapter.getData();
            if (list != null) {
                for (MsgCenterBean msgCenterBean : list) {
                    if (msgCenterBean.isSelect()) {
                        // A comma goes in only before the second and later ids, so the result has
                        // no leading or trailing comma.
                        if (!ids.equals("")) {
                            ids += ",";
                        }
                        ids += msgCenterBean.getId();
                    }
                }
            }
        }
        return ids;
    }

    private void initView() {
        hasNewComment = getIntent().getStringExtra("hasNew");
        hasNewVote = getIntent().getStringExtra("hasVote");
        hasOrder = getIntent().getStringExtra("hasOrder");
        msgIco = findViewById(R.id.msg_ico);
        votePoint = findViewById(R.id.vote_point);
        orderPoint = findViewById(R.id.order_point);
        orderArea = (LinearLayout) findViewById(R.id.order_news);
        commentArea = (LinearLayout) findViewById(R.id.comment_area);
        voteNews = (LinearLayout) findViewById(R.id.vote_news);
        newsRecycler = (SlideRecyclerView) findViewById(R.id.news_recycler);
        // Each dot is INVISIBLE rather than GONE, so the row layout keeps its size whether or not
        // the dot shows.
        if ("1".equals(hasNewComment)) {
            msgIco.setVisibility(View.VISIBLE);
        } else {
            msgIco.setVisibility(View.INVISIBLE);
        }
        if ("1".equals(hasNewVote)) {
            votePoint.setVisibility(View.VISIBLE);
        } else {
            votePoint.setVisibility(View.INVISIBLE);
        }
        if ("1".equals(hasOrder)) {
            orderPoint.setVisibility(View.VISIBLE);
        } else {
            orderPoint.setVisibility(View.INVISIBLE);
        }
        orderArea.setOnClickListener(this);
        commentArea.setOnClickListener(this);
        voteNews.setOnClickListener(this);
        // Every listener points to this activity, so all taps route through onClick and its id
        // checks.
        rightText.setOnClickListener(this);
        editArea.setOnClickListener(this);
        recordAsReaded.setOnClickListener(this);
        allDelete.setOnClickListener(this);
    }

    /**
     * Code 20 closes any open swipe menu in the list; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freshMsgs(MsgEvent event) {
        if (event.getCode() == 20) {
            newsRecycler.closeMenu();

        }
    }

    private void initData() {
        adapter = new MsgCenterAdapter(this, AllCommentList);
        rightText.setVisibility(View.VISIBLE);
        newsRecycler.setLayoutManager(new LinearLayoutManager(this));
        newsRecycler.setAdapter(adapter);
        newsRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Installs the load-more listener described at setOnScrollListener.
        setOnScrollListener();
        adapter.setOnItemClickListener(new InterRecyclerOnItemClick() {
            @Override
            public void OnItemClick(int i) {
                MsgCenterBean bean = (MsgCenterBean) adapter.getItem(i);
                // In select mode a tap only toggles that item's selection. Otherwise the item is
                // marked read in the adapter and its bean is passed as a Serializable to the
                // detail screen.
                if (adapter.isUseSelect()) {
                    bean.setSelect(!bean.isSelect());
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setIsRead(bean.getId());
                    adapter.notifyDataSetChanged();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", bean);
                    IntentUtil.start_activity(mActivity, NewsDetailActivity.class, bundle);
                }
            }

            @Override
            public void OnFoooterClick(int i) {
                getData();
            }
        });
        getData();
    }

    /**
     * Wraps the load-more logic in a RecyclerViewPauseOnScrollListener built with the ImageLoader
     * instance and both flags true, and sets it on the list.
     */
    public void setOnScrollListener() {

        final LinearLayoutManager mLayoutManager = (LinearLayoutManager) newsRecycler.getLayoutManager();

        newsRecycler.setOnScrollListener(new RecyclerViewPauseOnScrollListener(ImageLoader.getInstance(), true, true, new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {

                if (!adapter.isUseLoadMore()) {
                    return;
                }

                // Skips when a request is pending, the last request failed, the end was reached,
                // or the user is not scrolling down (dy of 0 or less). getData's onStart sets
                // Loading, which blocks repeat triggers while a page is in flight.
                if (adapter.getmState() == LoadStatus.Loading || adapter.getmState() == LoadStatus.err || adapter.getmState() == LoadStatus.TheEnd || dy <= 0) {
                    return;
                }

                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = adapter.getItemCount();

                // Fires when the last visible position reaches the final adapter position. For
                // example, with 20 items the last index is 19; 19 >= 19, so page goes up by one
                // and the next page is fetched.
                if (lastVisibleItem >= totalItemCount - 1 && totalItemCount > 0) {

                    page++;
                    getData();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        }));

    }

    /**
     * Every caller sets page first, and this method only copies it into the dao before requesting.
     */
    private void getData() {
        getDao().setPage(page);
        getDao().getResult(new RestHttpUtils.RestHttpHandler<ListJson>() {
            @Override
            public void onSuccess(ListJson listJson) {
                dissmissCustomDialog();
                getView_load().onDone();
                List objList = listJson.getData();
                if (objList != null && objList.size() > 0) {
                    // Fewer than 10 items marks the end, so no further scroll loads happen. For
                    // example, a page of 7 items sets TheEnd, while a page of 10 leaves the state
                    // Idle.
                    if (objList.size() < 10) {
                        adapter.setState(LoadStatus.TheEnd);
                    } else {
                        adapter.setState(LoadStatus.Idle);
                    }
                    adapter.addAllItem(objList);
                } else {
                    // An empty first page shows the empty view. An empty later page just marks the
                    // end and redraws so the footer updates.
                    if (page == 1) {
                        adapter.setState(LoadStatus.empty);
                        getView_load().onEmpty();
                    } else {
                        adapter.setState(LoadStatus.TheEnd);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
                adapter.setState(LoadStatus.Loading);
                // The full-screen loading view appears only for the first page; later pages rely
                // on the adapter's Loading state.
                if (page == 1) {
                    getView_load().onLoad();
                }
            }

            @Override
            public void onFailed() {
                dissmissCustomDialog();
                adapter.setState(LoadStatus.err);
                // The failure view replaces the screen only when nothing has been loaded.
                // Otherwise the existing items stay, and the err state stops scroll loading until
                // the footer is tapped.
                if (adapter.getData().size() == 0) {
                    getView_load().onFaied();
                }
            }
        });
    }

    /**
     * Retries with the current page value.
     */
    @Override
    public void onReload() {
        getData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.news_center_activity;
    }

    /**
     * Has no thread mode, so it runs on the posting thread. It forwards the event's code as a
     * NewsCenterEvent and then closes this screen.
     */
    @Subscribe
    public void newsAdressClick(NewsDetailEvent event) {
        Log.d(TAG, "newsAdressClick: " + event.getCode());
        EventBus.getDefault().post(new NewsCenterEvent(event.getCode()));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderMsgRead(ReadNewsEvent event) {
        try {
            switch (event.getCode()) {
                case 1:
                    XApplication.getInstance().getAccountBean().setOrdernum(0);
                    break;
                case 2:
                    XApplication.getInstance().getAccountBean().setOrdernum(XApplication.getInstance().getAccountBean().getOrdernum() - 1);
                    // Clamps at zero; for example, a count of 3 minus a read count of 5 gives -2,
                    // which is stored as 0.
                    if (XApplication.getInstance().getAccountBean().getOrdernum() < 0) {
                        XApplication.getInstance().getAccountBean().setOrdernum(0);
                    }
                    break;
                case 3:
                    XApplication.getInstance().getAccountBean().setOrdernum(XApplication.getInstance().getAccountBean().getOrdernum() - event.getReadCount());
                    if (XApplication.getInstance().getAccountBean().getOrdernum() < 0) {
                        XApplication.getInstance().getAccountBean().setOrdernum(0);
                    }
                    break;
            }
            // The order dot is shown only while the count is positive and is otherwise GONE. Any
            // exception in this method is printed and leaves the dot as it was.
            orderPoint.setVisibility(XApplication.getInstance().getAccountBean().getOrdernum() > 0 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
