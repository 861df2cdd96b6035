/*
 * Shows a paged list of the user's orders of one type, fetching each page through OrderDao and
 * passing the parsed list to the base fragment's OnCallBack. The type comes from the constructor,
 * and is kept in the argument Bundle so onCreate can read it back. Row actions reach the callback
 * field, which chooses a step by the order's status: pay, confirm receipt, delete, share, open a
 * reason dialog, or show details or logistics. Dialog completions and an EventBus ResultEvent with
 * code 14 both reload the list. The fragment registers on the default bus in onCreate and
 * unregisters in onDestroy, so those two calls must stay paired.
 */
package com.garvebex.app.ui.main.myfragment.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.order.ModelOrders;
import com.garvebex.app.service.dao.OrderDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.emj.utils.DensityUtil;
import com.garvebex.app.support.share.ShareUtils;
import com.garvebex.app.support.share.bean.ShareBean;
import com.garvebex.app.support.share.bean.ShareOrder;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.adapter.order.OrderAdapter;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;
import com.garvebex.app.ui.defray.DefrayActivity;
import com.garvebex.app.ui.interfaces.DataCallbackInterface;
import com.garvebex.app.ui.interfaces.interfaceiml.CallbackInterfaceImpl;
import com.garvebex.app.ui.main.myfragment.activity.order.LogisticsActivity;
import com.garvebex.app.ui.main.myfragment.activity.order.OrderDetailsActivity;
import com.garvebex.app.ui.main.myfragment.view.ReasonDeleteDialogs;
import com.garvebex.app.ui.main.myfragment.view.ReasonDialogs;
import com.garvebex.app.ui.main.myfragment.view.ReceiptDialogs;
import com.garvebex.app.ui.widget.DividerItemDecoration;
import com.garvebex.app.ui.widget.SpaceItemDecoration;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseRecycleViewFragment<ModelOrders> {
    /**
     * Order type sent to OrderDao.requestOrder; it stays 0 unless a constructor argument or a
     * "type" argument sets it.
     */
    private int mType = 0;

    /**
     * The no-argument constructor leaves mType at 0, and onCreate then reads the saved "type"
     * argument, if there is one.
     */
    public OrderFragment() {
    }

    public OrderFragment(int type) {
        mType = type;
        Bundle args = new Bundle();
        // Only the argument Bundle carries the type into onCreate when the fragment is built with
        // the no-argument constructor, because the field itself starts at 0 then.
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            mType = getArguments().getInt("type", mType);
        EventBus.getDefault().register(this);
        setEmptyView(R.drawable.ic_search_result_empty, "暂无数据");
        // The adapter shares items_list with the base class and gets callback, so each row action
        // lands in onCallbackModel or onCallbackModel2.
        mAdapter = new OrderAdapter(getActivity(), items_list, callback);
        mAdapter.setData(items_list);
        getListView().setAdapter(mAdapter);
        // The 5 dp gap is converted to pixels before it is used as item spacing.
        getListView().addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(5)));
        getListView().addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.list_itme_color)));
        mAdapter.setOnItemClickListener(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This clears sticky events on the whole default bus, not only events this fragment
        // received.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(ResultEvent event) {
        // Only code 14 triggers a reload; every other ResultEvent is ignored.
        if (event.getCode() == 14) {
            loadData();
        }
    }

    @Override
    public void OnItemClick(int position) {
        super.OnItemClick(position);
        // The details screen receives the tapped order's id under the key "id".
        IntentUtil.start_activity(getActivity(), OrderDetailsActivity.class, new BasicNameValuePair("id", mAdapter.getItem(position).getId()));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On the first visible pass without a completed load a refresh starts; after that,
        // becoming visible only redraws the existing rows.
        if (isVisibleToUser) {
            if (!getIsLoadCompelte()) {
                onStartRefresh();
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Both callbacks cast their argument to ModelOrders and switch on getStatus(); a status with
     * no case does nothing.
     */
    private DataCallbackInterface callback = new CallbackInterfaceImpl() {

        @Override
        public void onCallbackModel(Object args) {
            ModelOrders model = (ModelOrders) args;
            switch (model.getStatus()) {
                case 0://付款
                    Bundle bundle = new Bundle();
                    // The id is copied into order_id before the model is serialized, so
                    // DefrayActivity gets it in that field as well.
                    model.setOrder_id(model.getId());
                    bundle.putSerializable("Model", model);
                    IntentUtil.start_activity(getActivity(), DefrayActivity.class, bundle);
                    break;
                case 4://收货
                    ReceiptDialogs dialogs = new ReceiptDialogs(getActivity(), new CallbackInterfaceImpl() {
                        @Override
                        public void onCallbackTr(String st) {
                            // After the receipt dialog reports back, the list is reloaded from
                            // page data and redrawn.
                            loadData();
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                    dialogs.setOrder_id(model.getId());
                    dialogs.setContent("是否确定收货!");
                    dialogs.show();
                    break;
                case 10://删除
                    ReasonDeleteDialogs deleteDialogs = new ReasonDeleteDialogs(getActivity(), new CallbackInterfaceImpl() {
                        @Override
                        public void onCallbackTr(String st) {
                            loadData();
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                    deleteDialogs.setOrder_id(model.getId());
                    deleteDialogs.setContent("是否确定删除该订单!");
                    deleteDialogs.show();
                    break;
                case 1://分享
                    // Sharing is looked up by the order number, not by the id the other cases use.
                    requestOrderShare(model.getOrderno());
                    break;
                case 2:
                case 3:
                case 5:
                    // Statuses 2, 3 and 5 all open the same details screen as a row tap.
                    IntentUtil.start_activity(getActivity(), OrderDetailsActivity.class, new BasicNameValuePair("id", model.getId()));
                    break;
            }

        }

        @Override
        public void onCallbackModel2(Object args) {
            ModelOrders model = (ModelOrders) args;
            // Only statuses 0 and 4 have a second action: a reason dialog for 0 and the logistics
            // screen for 4.
            switch (model.getStatus()) {
                case 0:
                    ReasonDialogs reasonDialogs = new ReasonDialogs(getActivity(), model.getId(), new CallbackInterfaceImpl() {
                        @Override
                        public void onCallbackTr(String st) {
                            loadData();
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                    reasonDialogs.show();
                    break;
                case 4:
                    IntentUtil.start_activity(getActivity(), LogisticsActivity.class, new BasicNameValuePair("id", model.getId()));
                    break;
            }
        }
    };

    @Override
    protected void getData(final int type) {

        // mPage from the base class picks the page, while type is the base class's load mode and
        // is only passed through to OnStart and OnCallBack, separate from mType.
        OrderDao.requestOrder(mType, mPage, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String content) {
                CommonJson<List<ModelOrders>> object = JSONObject.parseObject(content, new TypeReference<CommonJson<List<ModelOrders>>>() {
                });
                OnCallBack(type, object.getData());
            }

            @Override
            public void onStart() {
                OnStart(type);
            }

            @Override
            public void onFailed() {
                // Failure handling is left entirely to the base class's netWorkErr.
                netWorkErr();

            }
        });
    }

    //分享
    private void requestOrderShare(String orderno) {
        // A null or blank order number returns at once, so no request is made and no loading
        // dialog appears.
        if (RxDataTool.isNullString(orderno)) {
            return;
        }
        OrderDao.requestOrderShare(orderno, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String content) {
                // The loading dialog is dismissed before parsing, so it closes even when the
                // response status is false.
                dissmissDialog();
                CommonJson<ShareOrder> object = JSONObject.parseObject(content, new TypeReference<CommonJson<ShareOrder>>() {
                });
                if (object.isStatus()) {
                    ShareOrder shareOrder = object.getData();
                    if (!RxDataTool.isEmpty(shareOrder)) {
                        ShareBean shareBean = new ShareBean();
                        shareBean.setImage(shareOrder.getImage());
                        // The remaining count fills %1$s and the title is appended; for a count of
                        // 3 and a title "Tea", the result is "只剩3个名额!我正在拼单买Tea".
                        shareBean.setQq_share_title(String.format("只剩%1$s个名额!我正在拼单买", shareOrder.getRemain_pindannum()) + shareOrder.getTitle());
                        String url = shareOrder.getLink();
                        shareBean.setUni_url(url);
                        shareBean.setUrl(url);
                        String description = shareOrder.getShortdescription();
                        shareBean.setQq_share_content(description);
                        // The Weibo text is the short description, then a newline, then the same
                        // link set as the URL.
                        shareBean.setSina_weibocontent(description + "\n" + url);
                        // No reference to the ShareUtils instance is kept; the activity and the
                        // filled bean are only passed to its constructor.
                        new ShareUtils(getActivity(), shareBean);
                    }
                }
            }

            @Override
            public void onStart() {
                // The loading dialog shown here is closed in onSuccess or in onFailed.
                showLoading("数据加载中...");
            }

            @Override
            public void onFailed() {
                dissmissDialog();
            }
        });
    }
}
