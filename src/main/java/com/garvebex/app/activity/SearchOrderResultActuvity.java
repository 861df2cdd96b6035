/*
 * Shows the orders that match a search keyword in a paged list and runs the order actions that its
 * rows request. initView reads the keyword from the launching intent and registers for EventBus;
 * getData posts the user key, type 0, the page and the keyword, then hands the parsed orders to
 * addData. Row actions reach the callback field, which switches on the order status to open
 * payment, detail, logistics or review screens, to share, or to show the confirm-receipt, cancel
 * and delete dialogs; these dialogs call loadData on success. loadData resets the page to 1 before
 * fetching, and a ResultEvent with code 14 triggers it as well; the EventBus registration made in
 * initView is released in onDestroy.
 */
package com.garvebex.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.adapter.OrderSearchAdapter;
import com.garvebex.app.base.activity.BaseRecyclerViewActivity;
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
import com.garvebex.app.ui.interfaces.DataCallbackInterface;
import com.garvebex.app.ui.interfaces.interfaceiml.CallbackInterfaceImpl;
import com.garvebex.app.ui.main.myfragment.activity.order.LogisticsActivity;
import com.garvebex.app.ui.main.myfragment.view.ReasonDeleteDialogs;
import com.garvebex.app.ui.main.myfragment.view.ReasonDialogs;
import com.garvebex.app.ui.main.myfragment.view.ReceiptDialogs;
import com.garvebex.app.ui.view.AttDialog;
import com.garvebex.app.ui.widget.DividerItemDecoration;
import com.garvebex.app.ui.widget.SpaceItemDecoration;
import com.garvebex.app.ui.xbase.ReloadListener;
import com.garvebex.app.utils.DialogClickLisener;
import com.garvebex.app.utils.DialogUtils;
import com.garvebex.app.utils.Utils;
import com.vise.log.ViseLog;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单搜索结果
 */

public class SearchOrderResultActuvity extends BaseRecyclerViewActivity {
    private static final String TAG = "SearchOrderResultActuvi";
    /**
     * Created lazily in showAttDialog and then reused, so repeated taps do not stack new dialogs.
     */
    private AttDialog attDialog;
    /**
     * Taken from the "keyword" intent extra and sent as the keywords parameter with every page
     * request; it is null if the extra is absent.
     */
    private String keyWords;

    @InjectView(R.id.search_lin)
    RelativeLayout searchArea;

    @InjectView(R.id.goods_car_lin)
    RelativeLayout carArea;
    @InjectView(R.id.daigou_lin)
    LinearLayout daigou;

    @Override
    public void initView() {
        // This registration is paired with the unregister in onDestroy; without that pair the
        // activity would keep receiving events after it is destroyed.
        EventBus.getDefault().register(this);
        setCktrackTitle("搜索结果");
        keyWords=getIntent().getStringExtra("keyword");
    }

    @Override
    protected void getAdapter() {
        // The adapter's reload listener calls getData directly, so it refetches the current page
        // without resetting it, unlike loadData.
        adapter = new OrderSearchAdapter(mActivity, items_list, new ReloadListener() {
            @Override
            public void reload() {
                getData();
            }
        }, callback);
        // Adds a 5dp spacing decoration first and then a divider drawn with the list_itme_color
        // drawable.
        getRecyclerView().addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(5)));
        getRecyclerView().addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.list_itme_color)));
    }

    @Override
    public void getData() {
        // page is an inherited field that getData never changes itself, so a direct call requests
        // whichever page is current.
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("type", 0);
        params.put("page", page);
        params.put("keywords",keyWords);
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://a.api.example/V2-Daigouorder-my_orderv2", params,
                new RestHttpUtils.RestStringHandlers() {
                    @Override
                    public void onSuccess(String response) {
                        dissmissCustomDialog();
                        ViseLog.i("订单搜索结果===="+response);
                        OrderListResult result=null;
                        // A parse failure is caught and leaves result null, which shows the same
                        // network-error toast as a failed request.
                        try {
                            result=new Gson().fromJson(response,OrderListResult.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if(result==null){
                            Utils.showToast("网络出错");
                        }else{
                            // Only status 1 passes data to addData; any other status is only
                            // logged and the list stays as it was.
                            if (result.getStatus()==1){
                                addData(result.getData());
                            }else{
                                //有错
                                Log.d(TAG, "onSuccess: ==数据有误===");
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        // The progress dialog opened here is dismissed in onSuccess, onFailed and
                        // onCancel alike.
                        showCustomDialog();
                    }

                    @Override
                    public void onFailed(int code, String result, Throwable throwable) {
                        dissmissCustomDialog();
                        Log.d(TAG, "onFailed: ====="+"网络出错"+code);
                        Utils.showToast("网络出错");
                    }

                    @Override
                    public void onCancel() {
                        dissmissCustomDialog();
                    }
                });
    }


    @OnClick({ R.id.search_lin})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_lin:
                // The search screen opens only when isAccountLogin returns true; otherwise this
                // handler does nothing more.
                if (LoginUtil.isAccountLogin(mActivity)) {
                    startActivity(new Intent(mActivity, OrderSearchActivity.class));
                }
                break;
        }
    }

    /**
     * 收到代码为14的事件时刷新列表数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(ResultEvent event) {
        // Runs on the main thread; only code 14 reloads from page 1, and every other code is
        // ignored.
        if (event.getCode() == 14) {
            loadData();
        }
    }




    /**
     * Both methods cast the model to OrderListResult.DataBean, so the adapter must pass that type
     * or a ClassCastException is thrown.
     */
    private DataCallbackInterface callback = new CallbackInterfaceImpl() {
        @Override
        public void onCallbackModel(Object model) {
            OrderListResult.DataBean item = (OrderListResult.DataBean) model;
            // Example: for status 0 with order number N and total price 25.5, DaigouPayActivity
            // gets "nos" = [N] and "money" = "¥25.5". Status 1 requests share data, statuses 2, 3
            // and 5 open details by id, 4 handles receipt, 10 asks to delete, and any other status
            // does nothing.
            switch (item.getStatus()) {
                case 0:
                    //待支付
                    ArrayList<String> list = new ArrayList<>();
                    list.add(item.getOrderno());
                    Log.d(TAG, "onCallbackModel: ====订单号==" + item.getOrderno());
                    Intent it_pay = new Intent(mActivity, DaigouPayActivity.class);
                    it_pay.putStringArrayListExtra("nos", list);
                    it_pay.putExtra("money", "¥" + item.getTotalprice());
                    startActivity(it_pay);
                    break;
                case 1:
                    requestOrderShare(item.getOrderno());
                    break;
                case 2:
                case 3:
                case 5:
                    //查看详情
                    IntentUtil.start_activity(mActivity, NewOrderDetailsActivity.class,
                            new BasicNameValuePair("id", item.getId()));
                    break;
                case 4:
                    //待收货
                    if (item.getIs_directly_to_user() != 1) {
                        //非直邮
                        showAttDialog();
                        return;
                    } else {
                        //直邮
                        ReceiptDialogs receiptDialogs = new ReceiptDialogs(mActivity, new CallbackInterfaceImpl() {
                            @Override
                            public void onCallbackTr(String info) {
                                // A confirmed receipt reloads the list from page 1; the cancel and
                                // delete dialogs below use the same pattern.
                                loadData();
                                adapter.notifyDataSetChanged();
                            }
                        });
                        receiptDialogs.setOrder_id(item.getId());
                        receiptDialogs.setContent("为了保障您的订单正常进行请收到货确认无误后，再确认收货哦");
                        receiptDialogs.show();
                    }
                    break;
                case 10:
                    //删除
                    ReasonDeleteDialogs deleteDialog = new ReasonDeleteDialogs(mActivity, new CallbackInterfaceImpl() {
                        @Override
                        public void onCallbackTr(String info) {
                            loadData();
                            adapter.notifyDataSetChanged();
                        }
                    });
                    deleteDialog.setOrder_id(item.getId());
                    deleteDialog.setContent("是否确定删除该订单!");
                    deleteDialog.show();
                    break;
                default:
                    break;
            }
        }


        @Override
        public void onCallbackModel2(Object model) {
            OrderListResult.DataBean item = (OrderListResult.DataBean) model;
            switch (item.getStatus()) {
                case 0:
                    //取消
                    ReasonDialogs reasonDialog = new ReasonDialogs(mActivity, item.getId(), new CallbackInterfaceImpl() {
                        @Override
                        public void onCallbackTr(String info) {
                            loadData();
                            adapter.notifyDataSetChanged();
                        }
                    });
                    reasonDialog.show();
                    break;
                case 4:
                    //物流详情
                    IntentUtil.start_activity(mActivity, LogisticsActivity.class,
                            new BasicNameValuePair("id", item.getId()));
                    break;
                case 5:
                    //晒单
                    showOrder(item);
                    break;
                default:
                    break;
            }
        }
    };

    private void showOrder(OrderListResult.DataBean bundle) {
        // Logged-out users get no action here.
        if (LoginUtil.isAccountLogin(mActivity)) {
            if (SharePrefUtility.getFirstClickShowOrder(mActivity) == 0) {
                // The flag is set to 1 before the coupon hint is shown, so the hint appears only
                // once even if the user picks cancel.
                SharePrefUtility.setFirstClickShowOrder(mActivity, 1);
                Utils.choiceDialog(mActivity, "最高获得¥10.00优惠券，优惠券将在晒单审核通过后发放至账户中", null, "立即晒单", "取消",
                        new DialogClickLisener() {
                            @Override
                            public void onConfirmClick(Object response) {
                                // The order passed as the dialog's extra argument comes back as
                                // response; if the cast fails, the exception is caught and the
                                // review screen does not open.
                                try {
                                    OrderListResult.DataBean data =
                                            (OrderListResult.DataBean) response;
                                    Intent intent = new Intent(mActivity, NewReleaseOriginalActivity.class);
                                    intent.putExtra("order_id", data.getId());
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, bundle);
            } else {
                // After the first time, the review screen opens directly with the order id.
                Intent intent = new Intent(mActivity, NewReleaseOriginalActivity.class);
                intent.putExtra("order_id", bundle.getId());
                startActivity(intent);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新数据
     */
    private void loadData() {
        // Resetting to page 1 first makes the reload start from the top of the results and not
        // from the last page loaded.
        page = 1;
        getData();
    }




    private void showAttDialog() {
        if (attDialog == null) {
            // Built once with a null listener; later calls reuse the same instance.
            attDialog = DialogUtils.getAttDialog(mActivity, "您的包裹好像还未从示例平台发出哦，晚点再来收货吧~ ",
                    null);
        }
        // The isShowing check keeps a second show from being issued while the dialog is already
        // visible.
        if (!attDialog.isShowing()) attDialog.show();
    }




    private void requestOrderShare(String orderNo) {
        // A blank order number sends no request and shows no progress dialog.
        if (RxDataTool.isNullString(orderNo)) return;
        OrderDao.requestOrderShare(orderNo, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String response) {
                dissmissCustomDialog();
                CommonJson<ShareOrder> jsonOrder =
                        JSONObject.parseObject(response, new TypeReference<CommonJson<ShareOrder>>() {});
                // A status that is not true, or empty share data, ends the request with the dialog
                // dismissed and nothing shown.
                if (jsonOrder.isStatus()) {
                    ShareOrder cash = jsonOrder.getData();
                    if (RxDataTool.isEmpty(cash)) return;
                    ShareBean shareBean = new ShareBean();
                    // The applet URL is copied only when it is non-empty; otherwise ShareBean
                    // keeps its own value.
                    if (!TextUtils.isEmpty(cash.getApplet_url()))
                        shareBean.setApplet_url(cash.getApplet_url());
                    shareBean.setImage(cash.getImage());
                    // %1s formats the remaining count as a string at least one character wide; a
                    // count of 3 and title T give "还差3件成团!我正在拼单买T".
                    shareBean.setQq_share_title(String.format("还差%1s件成团!我正在拼单买", cash.getRemain_pindannum()) + cash.getTitle());
                    String url = cash.getLink();
                    shareBean.setUni_url(url);
                    // The same link is used for both url and uni_url; the Weibo text is the short
                    // description, a newline, then that link.
                    shareBean.setUrl(url);
                    String qq_share_content = cash.getShortdescription();
                    shareBean.setQq_share_content(qq_share_content);
                    shareBean.setSina_weibocontent(qq_share_content + "\n" + url);
                    // The finished share content is posted on the default EventBus for any
                    // subscriber of ShareBean.
                    EventBus.getDefault().post(shareBean);
                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed() {
                // A failure only closes the progress dialog, with no message to the user.
                dissmissCustomDialog();
            }
        });
    }


}
