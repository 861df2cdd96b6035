/*
 * Shows a paged list of the user's orders for one list type, fetching each page in getData and
 * handing the parsed rows to the base list fragment through OnStart, OnCallBack and netWorkErr.
 * The adapter reports row button presses through callback, which picks an action from the order
 * status: pay, share, details, receipt confirmation, deletion, cancellation, logistics or the
 * post-review screen. Dialog completions and an EventBus event with code 14 both reload the list.
 * Registration on the default EventBus in onCreate is matched by unregistration in onDestroy.
 */
package com.garvebex.app.ui.main.myfragment.activity.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.activity.DaigouPayActivity;
import com.garvebex.app.activity.NewOrderDetailsActivity;
import com.garvebex.app.activity.NewReleaseOriginalActivity;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.OrderListResult;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.service.dao.OrderDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.emj.utils.DensityUtil;
import com.garvebex.app.support.share.bean.ShareBean;
import com.garvebex.app.support.share.bean.ShareOrder;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.adapter.order.NewOrderAdapter;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;
import com.garvebex.app.ui.interfaces.DataCallbackInterface;
import com.garvebex.app.ui.interfaces.interfaceiml.CallbackInterfaceImpl;
import com.garvebex.app.ui.main.myfragment.activity.order.LogisticsActivity;
import com.garvebex.app.ui.main.myfragment.view.ReasonDeleteDialogs;
import com.garvebex.app.ui.main.myfragment.view.ReasonDialogs;
import com.garvebex.app.ui.main.myfragment.view.ReceiptDialogs;
import com.garvebex.app.ui.view.AttDialog;
import com.garvebex.app.ui.widget.DividerItemDecoration;
import com.garvebex.app.ui.widget.SpaceItemDecoration;
import com.garvebex.app.utils.DialogClickLisener;
import com.garvebex.app.utils.DialogUtils;
import com.garvebex.app.utils.Utils;
import com.vise.log.ViseLog;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseRecycleViewFragment<OrderListResult.DataBean> {
    /**
     * Sent as the "type" request parameter of every page request; stays 0 when no type was given.
     */
    private int mType = 0;
    /**
     * Created on first use by showAttDialog and reused afterwards.
     */
    private AttDialog attDialog;

    /**
     * The type is kept in the field and in the arguments bundle, so a fragment the system
     * recreates keeps it.
     */
    public static OrderFragment newInstance(int i) {
        OrderFragment fragment = new OrderFragment();
        fragment.seType(i);
        Bundle args = new Bundle();
        args.putInt("type", i);
        fragment.setArguments(args);
        return fragment;
    }

    private void seType(int type) {
        mType = type;
    }

    private static final String TAG = "OrderFragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the argument with mType as the default lets a fragment the system rebuilt, whose
        // field starts at 0, recover its type, while keeping the field value when the key is
        // absent.
        if (getArguments() != null)
            mType = getArguments().getInt("type", mType);
        // Must be paired with the unregister in onDestroy, or the bus keeps a reference to a dead
        // fragment and still delivers events to it.
        EventBus.getDefault().register(this);
        setEmptyView(R.drawable.ic_search_result_empty,  "暂无数据");
        // The adapter shares items_list with the base class, so rows loaded by OnCallBack show up
        // here, and it gets callback so each row's buttons arrive in onCallbackModel and
        // onCallbackModel2.
        mAdapter = new NewOrderAdapter(getActivity(), items_list, callback);
        mAdapter.setData(items_list);
        getListView().setAdapter(mAdapter);
        getListView().addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(5)));
        //　设置分割线
        getListView().addItemDecoration(new DividerItemDecoration(
                getResources().getDrawable(R.drawable.list_itme_color)));

        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so loadData can touch the list directly; codes other than 14
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(ResultEvent event) {
        switch (event.getCode()) {
            case 14:
                loadData();
                break;
        }
    }

    /**
     * Both methods receive the row's DataBean as Object and cast it, so a caller passing another
     * type would throw a ClassCastException; statuses without a case do nothing.
     */
    private DataCallbackInterface callback = new CallbackInterfaceImpl() {
        @Override
        public void onCallbackModel(Object obj) {
            OrderListResult.DataBean model = (OrderListResult.DataBean) obj;
            switch (model.getStatus()) {
                case 0:
                /*待支付*/

                    ArrayList<String> nos = new ArrayList<String>();
                    nos.add(model.getOrderno());
                    Log.d(TAG, "onCallbackModel: ====订单号==" + model.getOrderno());
                    Intent intent = new Intent(getActivity(), DaigouPayActivity.class);
                    intent.putStringArrayListExtra("nos", nos);
                    intent.putExtra("money", "¥" + model.getTotalprice());
                    startActivity(intent);
                    break;
                case 1:
                    requestOrderShare(model.getOrderno());
                    break;
                case 2:
                case 3:
                case 5:
                    // Statuses 2, 3 and 5 all open the same detail screen, keyed by the order id.
                    IntentUtil.start_activity(getActivity(), NewOrderDetailsActivity.class, new BasicNameValuePair("id", model.getId()));
                    break;
                case 4:
                    //如果是不是用户手动收货的就不能手动确认收货
                    if (model.getIs_directly_to_user() != 1) {
                        showAttDialog();
                        return;
                    }
                    // When the dialog reports success through onCallbackTr, a fresh page load
                    // starts and the current rows are redrawn until the new data arrives.
                    ReceiptDialogs dialogs = new ReceiptDialogs(getActivity(), new CallbackInterfaceImpl() {
                        @Override
                        public void onCallbackTr(String s) {
                            loadData();
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                    dialogs.setOrder_id(model.getId());
                    dialogs.setContent("为了保障您的订单正常进行请收到货确认无误后，再确认收货哦");
                    dialogs.show();

                    break;
                case 10:
                    //删除订单
                    ReasonDeleteDialogs deleteDialogs = new ReasonDeleteDialogs(getActivity(), new CallbackInterfaceImpl() {
                        @Override
                        public void onCallbackTr(String s) {
                            loadData();
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                    deleteDialogs.setOrder_id(model.getId());
                    deleteDialogs.setContent("是否确定删除该订单!");
                    deleteDialogs.show();
                    break;
            }
        }

        @Override
        public void onCallbackModel2(Object obj) {
            OrderListResult.DataBean model = (OrderListResult.DataBean) obj;
            switch (model.getStatus()) {
                case 5://晒单
                    showOrder(model);
                    break;
                case 0:
                /*取消订单*/
                    ReasonDialogs dialog = new ReasonDialogs(getActivity(), model.getId(), new CallbackInterfaceImpl() {
                        @Override
                        public void onCallbackTr(String s) {
                            loadData();
                            mAdapter.notifyDataSetChanged();
                        }
                    });

                    dialog.show();
                    break;
                case 4:
                    //查看物流
                    IntentUtil.start_activity(getActivity(), LogisticsActivity.class, new BasicNameValuePair("id", model.getId()));
                    break;
            }
        }
    };


    /**
     * 晒单，首次点击时先弹出优惠券提示框
     */
    private void showOrder(OrderListResult.DataBean model) {
        // Without a logged-in account the tap does nothing.
        if (LoginUtil.isAccountLogin(getActivity())) {
            // The preference flag is set to 1 before the prompt appears, so the coupon prompt
            // shows only once even if the user cancels it; later taps go straight to the review
            // screen.
            if (SharePrefUtility.getFirstClickShowOrder(getActivity()) == 0) {
                SharePrefUtility.setFirstClickShowOrder(getActivity(), 1);
                // The model passed as the last argument comes back as m in onConfirmClick, which
                // is why the confirm branch casts m instead of using model.
                Utils.choiceDialog(getActivity(), "最高获得¥10.00优惠券，优惠券将在晒单审核通过后发放至账户中", null,
                        "立即晒单", "取消", new DialogClickLisener() {
                            @Override
                            public void onConfirmClick(Object m) {
                                try {
                                    OrderListResult.DataBean dataBean = (OrderListResult.DataBean) m;
                                    Intent intent = new Intent(getActivity(), NewReleaseOriginalActivity.class);
                                    intent.putExtra("order_id", dataBean.getId());
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }, model);
            } else {
                Intent intent = new Intent(getActivity(), NewReleaseOriginalActivity.class);
                intent.putExtra("order_id", model.getId());
                startActivity(intent);
            }
        }
    }


    /**
     * 收货弹窗
     */

    private void showAttDialog() {
        // Building the dialog once keeps repeated taps from creating new dialog objects.
        if (attDialog == null) {
            attDialog = DialogUtils.getAttDialog(getActivity(), "您的包裹好像还未从优购发出哦，晚点再来收货吧~ ", null);
        }
        // Skipping show while it is already visible prevents stacking the same dialog.
        if (!attDialog.isShowing()) {
            attDialog.show();
        }
    }

    @Override
    public void OnItemClick(int position) {
        super.OnItemClick(position);
        // A tap on the row itself always opens the detail screen for that position, whatever the
        // order status.
        IntentUtil.start_activity(getActivity(), NewOrderDetailsActivity.class, new BasicNameValuePair("id", mAdapter.getItem(position).getId()));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible, a page whose data is already loaded is only redrawn; otherwise a
        // full refresh starts, so switching back to a loaded tab does not refetch.
        if (isVisibleToUser) {//说明拖过来了
            if (getIsLoadCompelte()) {//如果数据加载加载完成了就不重新加载数据了
                mAdapter.notifyDataSetChanged();
            } else {
                onStartRefresh();//刷新数据
            }
        }
    }

    @Override
    protected void getData(final int type) {
        // The page number comes from mPage in the base class, and type is passed unchanged to
        // OnStart and OnCallBack so the base class can tell which load this response answers.
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("type", mType);
        params.put("page", mPage);
        BaseDao.baseResult(mContext, HttpMethod.Post, "https://a.orders.example/V2-Daigouorder-my_orderv2", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String res) {
                ViseLog.i("onSuccess: =订单列表==" + res);
                try {
                    Gson gson = new Gson();
                    OrderListResult result = gson.fromJson(res, OrderListResult.class);
                    // Only status 1 with non-null data reaches OnCallBack; any other status, a
                    // null result or a parse exception ends silently, so the base class receives
                    // neither data nor netWorkErr in those cases.
                    if (result != null && result.getStatus() == 1) {
                        if (result.getData() != null) {//列表不为空
                            OnCallBack(type, result.getData());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart:  =订单列表==");
                OnStart(type);
            }

            @Override
            public void onFailed(int errCode, String resMsg, Throwable e) {
                Log.d(TAG, "onFailed:  =订单列表==");
                // Failure and cancellation are treated the same, both ending in netWorkErr.
                netWorkErr();
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel:  =订单列表==");
                netWorkErr();
            }
        });
    }


    /**
     * 根据订单号开始分享拼团信息
     */
    private void requestOrderShare(String orderno) {
        // A null or empty order number sends no request and shows no progress dialog.
        if (!RxDataTool.isNullString(orderno)) {
            OrderDao.requestOrderShare(orderno, new RestHttpUtils.RestHttpHandlers() {
                @Override
                public void onStart() {
                    // The progress dialog opened here is closed on both success and failure.
                    showCustomDialog();
                }

                @Override
                public void onSuccess(String res) {
                    dissmissCustomDialog();
                    // The TypeReference keeps the generic parameter so the data field is parsed as
                    // ShareOrder rather than a plain map.
                    CommonJson<ShareOrder> commonJson = JSONObject.parseObject(res, new TypeReference<CommonJson<ShareOrder>>() {
                    });
                    if (commonJson.isStatus()) {
                        ShareOrder shareOrder = commonJson.getData();
                        if (!RxDataTool.isEmpty(shareOrder)) {
                            ShareBean shareBean = new ShareBean();
                            // The applet URL is copied only when present, leaving the bean's field
                            // untouched otherwise.
                            if (!TextUtils.isEmpty(shareOrder.getApplet_url())) {
                                shareBean.setApplet_url(shareOrder.getApplet_url());
                            }
                            shareBean.setImage(shareOrder.getImage());
                            // The title is the remaining count placed into the template followed
                            // by the product title; with a count of 2 and title "X" it reads
                            // "还差2件成团!我正在拼单买X".
                            String content = String.format("还差%1s件成团!我正在拼单买", shareOrder.getRemain_pindannum()) + shareOrder.getTitle();
                            shareBean.setQq_share_title(content);
                            String shareUrl = shareOrder.getLink();
                            // The same link serves as both URL fields, and the weibo text is the
                            // short description, a newline and that link.
                            shareBean.setUni_url(shareUrl);
                            shareBean.setUrl(shareUrl);
                            String contentString = shareOrder.getShortdescription();
                            shareBean.setQq_share_content(contentString);
                            String sina_wContent = contentString + "\n" + shareUrl;
                            shareBean.setSina_weibocontent(sina_wContent);
                            // The bean goes out on the default EventBus for whatever subscriber
                            // handles sharing; this fragment's own subscriber accepts only
                            // ResultEvent, so it does not receive it.
                            EventBus.getDefault().post(shareBean);
                        }
                    }
                }

                @Override
                public void onFailed() {
                    dissmissCustomDialog();
                }
            });
        }
    }
}
