/*
 * Shows refund details for one order. The order id arrives as the intent extra "id", and a POST
 * request sends it with the user key. The parsed RefundDetail fills the contact line, the payment
 * batch number, the summed payment amount and a list of refund rows. When the id is empty, noData
 * shows an empty-state message and no request is made. A loading dialog opens when the request
 * starts and closes on failure, cancel or success. initView and getReimburseDescribe fill the
 * goods, freight, reason, amount, batch and status views from a ModelRefund.
 */
package com.garvebex.app.ui.main.myfragment.activity.order;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;

import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.base.adapter.BaseRecyclerAdapter;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.CommenBean;
import com.garvebex.app.bean.Refund;
import com.garvebex.app.bean.RefundDetail;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.order.Balance;
import com.garvebex.app.service.bean.order.ModelRefund;
import com.garvebex.app.service.bean.order.Refunds;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;
import com.garvebex.app.utils.Utils;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

public class OrderRefundDetailsActivity extends BasePullToRefreshActivity {
    private static final String TAG = "OrderRefundDetailsActiv";
    @InjectView(R.id.empty_view)
    LinearLayout recyclerEmptyView;
    @InjectView(R.id.refresh)
    CircularProgressBar progressBar;
    @InjectView(R.id.loading_ps)
    TextView loadingPs;

    @InjectView(R.id.tv_defray_number)
    TextView tvDefrayNum;// 打款编号
    @InjectView(R.id.tv_defray_amount)
    TextView tvDefrayAmount;// 打款金额

    @InjectView(R.id.refund_recyclerview)
    RecyclerView refundRecyclerView;

    @InjectView(R.id.tv_refund_status)
    TextView textViewStatus;
    @InjectViews({R.id.tv_commodity_title, R.id.tv_commodity_price, R.id.tv_commodity_remark, R.id.tv_commodity_freight, R.id.tv_refund_reason, R.id.tv_refund_time, R.id.tv_refund_nubmer})
    List<TextView> textViewList;
    @InjectView(R.id.tv_contact)
    TextView textViewContact;
    @InjectView(R.id.img_commodity_cover)
    RoundedImageView imageView;
    /**
     * Starts with an empty list; onSuccess appends the refund rows with addData.
     */
    private BaseRecyclerAdapter<Refund> adapter;
    /**
     * Assigned only in initView; getReimburseDescribe reads it, so that method must run after
     * initView has stored a non-empty value.
     */
    private ModelRefund modelRefund;
    /**
     * Read from the intent extra "id"; when RxDataTool.isEmpty reports it empty, initData stops
     * before making any request.
     */
    private String order_id;

    @Override
    protected int getLayoutResource() {
        return R.layout.actvity_purchasing_refund_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An exception thrown by any of these steps ends setup at that point and is caught here,
        // so the activity stays open with whatever was set up before it.
        try {
            setCktrackTitle("退款详情");
            order_id = getIntent().getStringExtra("id");
            // The recycler is set up before initData, so the adapter already exists when the
            // response callback calls addData.
            initRecycler();
            initData();
        } catch (Exception e) {
            e.getMessage();
        }

    }

    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        refundRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BaseRecyclerAdapter<Refund>(new ArrayList<Refund>(), mActivity, R.layout.adapter_refund_detail_item) {
            @Override
            public void bindBase(MyViewHolder holder, int position, Refund item) {
                // The amount is shown with a yen sign only when it is positive; for example 12.5
                // shows as "￥12.5", while zero or a negative amount shows empty text.
                holder.setText(item.getAmount() > 0 ? "￥" + item.getAmount() : "", R.id.ref_amount);
                // A null or empty reason or status is shown as an empty string.
                holder.setText(TextUtils.isEmpty(item.getCancel_reason()) ? "" : item.getCancel_reason(), R.id.ref_reason);
                holder.setText(TextUtils.isEmpty(item.getRe_status()) ? "" : item.getRe_status(), R.id.ref_status);
            }
        };
        refundRecyclerView.setAdapter(adapter);
    }


    private void initData() {
        if (RxDataTool.isEmpty(order_id)) {
            noData("暂无数据");
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("userkey", LoginUtil.getUid());
        requestParams.put("order_id", order_id);
        // The handler's callbacks drive the loading dialog, and each end state closes it:
        // onFailed, onCancel and onSuccess all dismiss it.
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://api.mall.example/V2-Daigouorder-refund_detail_v2", requestParams, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(final int statusCode, String error_msg, Throwable e) {
                dissmissCustomDialog();
                Utils.showToast("网络出错");

            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
                Utils.showToast("网络出错");

            }

            @Override
            public void onSuccess(String json) {
                dissmissCustomDialog();
                Log.d(TAG, "onSuccess: ===退款详情===" + json);
                CommenBean<RefundDetail> commenBean = Utils.parseBean(json, RefundDetail.class);
                // Only status 1 counts as success; a null bean or any other status shows a toast
                // and changes no views.
                if (commenBean != null && commenBean.getStatus() == 1) {
                    RefundDetail refundDetail = commenBean.getData();
                    if (refundDetail != null) {
                        // The contact line stays blank when the service value is empty; otherwise
                        // the value is put into the format string.
                        String service = TextUtils.isEmpty(refundDetail.getService()) ? "" : String.format("联系优品汇客服:%1$s", refundDetail.getService());
                        textViewContact.setText(service);
                        List<Refund> refundList = refundDetail.getRefund();
                        if (refundList != null && refundList.size() > 0) {
                            // The batch number of the first refund is shown as the payment number.
                            String batchNum = TextUtils.isEmpty(refundList.get(0).getBatch_no()) ? "" : refundList.get(0).getBatch_no();
                            tvDefrayNum.setText(batchNum);


                            // Each partial sum comes back from Utils.getDoubleTwoByAdd as a string
                            // and is parsed with Double.valueOf before the next add. For amounts
                            // 10 and 5 the loop runs twice starting from 0, and the label reads
                            // "￥15.0".
                            double Sum = 0;
                            for (int i = 0; i < refundList.size(); i++) {
                                Sum = Double.valueOf(Utils.getDoubleTwoByAdd(Sum, refundList.get(i).getAmount()));
                            }
                            tvDefrayAmount.setText("￥" + Sum);
                            // Rows are appended only when the list is non-empty; a null or empty
                            // list leaves the batch, the amount and the rows unchanged.
                            adapter.addData(refundList);
                        }

                    }

                } else {
                    Utils.showToast("网络错误");
                }


            }


        });
    }

    /**
     * Hides the spinner and shows loadingPs with the given message under an empty-result icon.
     * setBounds is required because setCompoundDrawables draws with the drawable's existing
     * bounds.
     */
    private void noData(String error_msg) {
        progressBar.setVisibility(View.GONE);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_search_result_empty, null);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        loadingPs.setCompoundDrawables(null, drawable, null, null);
        loadingPs.setText(error_msg);
        loadingPs.setVisibility(View.VISIBLE);
    }


    /**
     * Type 0 returns without touching the view, 1 to 4 map to fixed labels, and any other value
     * keeps the label empty. A non-empty re_status from modelRefund's refund takes precedence over
     * the label.
     */
    private void getReimburseDescribe(int type, TextView textView) {
        String status = "";
        if (type == 0) {
            return;
        }
        textView.setVisibility(View.VISIBLE);
        switch (type) {
            case 1:
                status = "待退款";
                break;
            case 2:
                status = "退款中";
                break;
            case 3:
                status = "退款成功";
                break;
            case 4:
                status = "退款失败";
                break;
        }
        textView.setText(!TextUtils.isEmpty(modelRefund.getRefund().getRe_status()) ? modelRefund.getRefund().getRe_status() : status);
    }

    /**
     * Empty data calls noData with the server's info text and returns. Otherwise it hides the
     * empty view. Empty goods stop the method before the status, freight, reason, refund and
     * contact views are set.
     */
    private void initView(CommonJson<ModelRefund> commonJson) {
        modelRefund = commonJson.getData();
        if (RxDataTool.isEmpty(modelRefund)) {
            noData(commonJson.getInfo());
            return;
        }
        recyclerEmptyView.setVisibility(View.GONE);

        ModelRefund.Goods goods = modelRefund.getGoods();
        if (RxDataTool.isEmpty(goods)) {
            return;
        }

        getReimburseDescribe(goods.getRefundstatus(), textViewStatus);
        Balance balance = modelRefund.getBalance();
        // The first placeholder takes price, guoji_cost and guonei_cost joined with +, and the
        // second takes the tariff cost.
        String balancePrice = String.format("邮费%1$s元 税费%2$s元(均为预估,多退少补)", balance.getPrice() + balance.getGuoji_cost() + balance.getGuonei_cost(), balance.getTariff_cost());

        // Indexes follow the @InjectViews order: 3 is tv_commodity_freight, 4 tv_refund_reason, 5
        // tv_refund_time and 6 tv_refund_nubmer.
        textViewList.get(3).setText(balancePrice);

        String reason = String.format("退款原因: %1$s", goods.getCancel_reason());
        textViewList.get(4).setText(reason);
        Refunds refunds = modelRefund.getRefund();
        if (!RxDataTool.isEmpty(refunds)) {

            String amount = String.format("退款金额: ¥%1$s", refunds.getAmount());
            textViewList.get(5).setText(amount);
            // The amount row is visible only when the amount is positive; the batch row below it
            // is hidden when batch_no is empty.
            textViewList.get(5).setVisibility(refunds.getAmount() > 0 ? View.VISIBLE : View.GONE);

            String batch_no = String.format("退款编号: %1$s", refunds.getBatch_no());
            textViewList.get(6).setText(batch_no);
            textViewList.get(6).setVisibility(TextUtils.isEmpty(refunds.getBatch_no()) ? View.GONE : View.VISIBLE);

        }


        // On this path the contact line is always replaced with the QQ format, whatever text it
        // held before.
        String qq = String.format("联系优品汇客服:QQ %1$s", modelRefund.getQq());
        textViewContact.setText(qq);


    }


}
