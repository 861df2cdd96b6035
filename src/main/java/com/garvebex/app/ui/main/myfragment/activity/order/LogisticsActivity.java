/*
 * Shows the tracking details for one order: it reads the order id from the launching intent,
 * requests the logistics record through OrderDao and renders the result into ButterKnife-bound
 * views. The request callbacks switch between a spinner, a retry prompt and the loaded content. On
 * success, setViewMode fills the carrier and number labels and picks which route markers and
 * average-time labels appear from is_directly_to_user and transfertype. It also colours a
 * four-station progress track from nodestatus and lists the tracking events in a RecyclerView. The
 * tracking number kept from the last successful load is what the copy button puts on the
 * clipboard.
 */
package com.garvebex.app.ui.main.myfragment.activity.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garvebex.app.R;
import com.garvebex.app.bean.LogisticsAvgTime;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.order.ModelLogistics;
import com.garvebex.app.service.dao.OrderDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.adapter.order.LogisticsAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;
import com.garvebex.app.utils.Utils;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流追踪界面
 */
public class LogisticsActivity extends BasePullToRefreshActivity {

    @InjectView(R.id.logistics_img)
    RoundedImageView imageView;

    @InjectView(R.id.logistics_recyclerView)
    RecyclerView recyclerView;

    @InjectView(R.id.empty_view)
    LinearLayout linearLayout;

    @InjectViews({R.id.logistics_tv_company, R.id.logistics_tv_number, R.id.logistics_tv_copy})
    List<TextView> viewList;

    /**
     * Spinner shown while the request runs; the failure path and the empty-data path hide it.
     */
    @InjectView(R.id.refresh)
    CircularProgressBar progressBar;

    /**
     * Serves as the tap-to-retry prompt after a failed request and as the empty-result message
     * with an icon above it.
     */
    @InjectView(R.id.loading_ps)
    TextView loadingPs;

    /**
     * Row holding the carrier and number labels; it is hidden when the response carries no
     * tracking number.
     */
    @InjectView(R.id.layout_logistics)
    LinearLayout layout;

    /**
     * Backing list handed to LogisticsAdapter. It is created in initView and refilled on each
     * successful non-empty load.
     */
    private List<ModelLogistics.Logistics> logisticsList;
    /**
     * Order id read from the intent extra "id" and sent as-is with every request, including
     * retries.
     */
    private String orderid;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_order_logistics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCktrackTitle("查看物流");
        // initIntent must precede initData because the request sends orderid. initView must
        // precede it too, because a successful response clears logisticsList, which only initView
        // creates.
        initIntent();
        initView();
        initData();
    }

    private void initView() {
        logisticsList = new ArrayList<>();
        // Vertical linear layout manager; the adapter is attached later, in setViewMode.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    /**
     * Same view as pointViews.get(1). For orders with is_directly_to_user below 1 it is hidden
     * exactly when transfertype is 2.
     */
    @InjectView(R.id.points_trans)
    LinearLayout pointTrans;

    /**
     * Average-time labels come in pairs: one view gets the prefix 平均耗 and a days view gets 时N天,
     * and together they read as one phrase. Each figure shown therefore needs one view of each
     * kind made visible.
     */
    @InjectView(R.id.mdb_to_user)
    TextView mdbToUser;

    @InjectView(R.id.mdb_to_user_days)
    TextView mdbToUserDays;

    @InjectView(R.id.ship_to_trans)
    TextView shipToTrans;

    @InjectView(R.id.ship_to_trans_days)
    TextView shipToTransDays;

    @InjectView(R.id.trans_to_mdb)
    TextView transToMdb;

    @InjectView(R.id.trans_to_mdb_days)
    TextView transToMdbDays;

    @InjectViews({R.id.img_mall, R.id.img_trans, R.id.img_garvebex, R.id.img_user})
    List<ImageView> addressImgs;    //顶部：图标

    @InjectViews({R.id.img_arrive_01, R.id.img_arrive_02, R.id.img_arrive_03, R.id.img_arrive_04})
    List<ImageView> arriveImgs;     //底部

    /**
     * The eight connector segments light by nodestatus: index 0 at 1 or more, 1 and 2 at 3, 3 and
     * 4 at 9, and 5 to 7 at 11.
     */
    @InjectViews({R.id.pro_line_01, R.id.pro_line_02, R.id.pro_line_03, R.id.pro_line_04, R.id.pro_line_05,
                    R.id.pro_line_06, R.id.pro_line_07, R.id.pro_line_08})
    List<View> proLines;

    @InjectViews({R.id.text_mall, R.id.text_trans, R.id.text_garvebex, R.id.text_user})
    List<TextView> textViews;

    /**
     * The four station markers. Only the cases where is_directly_to_user is 1 to 4 change them,
     * and index 1 is also reachable as pointTrans.
     */
    @InjectViews({R.id.point_mall, R.id.points_trans, R.id.point_mdb, R.id.point_bb})
    List<View> pointViews;

    private void initIntent() {

        // getStringExtra returns null when the extra is absent; that null is passed straight to
        // the request.
        orderid = getIntent().getStringExtra("id");
    }

    /**
     * Set only by a non-empty response and null until then, so the copy button reports failure
     * before data arrives.
     */
    private String expressNumber; // 运单号

    //找数据
    public void initData() {

        // Each call starts a fresh request. The retry listener calls this method again, so these
        // callbacks can run several times for one screen.
        OrderDao.requestLogistics(orderid, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String responseBody) {
                dissmissCustomDialog();
                // TypeReference keeps the full generic type CommonJson<ModelLogistics> at runtime,
                // so fastjson builds a typed ModelLogistics for the data field rather than a
                // generic object.
                CommonJson<ModelLogistics> json = JSONObject.parseObject(responseBody,
                        new TypeReference<CommonJson<ModelLogistics>>() {
                        });
                setViewMode(json);
            }

            @Override
            public void onStart() {
                // On a retry this hides the earlier failure or empty message while the spinner and
                // dialog show again.
                showCustomDialog();
                progressBar.setVisibility(View.VISIBLE);
                loadingPs.setVisibility(View.GONE);
            }

            @Override
            public void onFailed() {
                dissmissCustomDialog();
                progressBar.setVisibility(View.GONE);
                loadingPs.setVisibility(View.VISIBLE);
                // Tapping the message restarts the whole request with the same orderid.
                loadingPs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        initData();
                    }
                });
            }
        });
    }

    /**
     * Renders one response. In each branch, views this method does not touch keep whatever
     * visibility they already had, from the layout or from an earlier load.
     */
    private void setViewMode(CommonJson<ModelLogistics> json) {

        ModelLogistics data = json.getData();
        // Empty data stops here: the response's info text is shown with an empty-result icon and
        // nothing below runs. logisticsList and expressNumber keep whatever values they already
        // had.
        if (RxDataTool.isEmpty(data)) {

            progressBar.setVisibility(View.GONE);
            Drawable drawable = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.ic_search_result_empty, null);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            loadingPs.setCompoundDrawables(null, drawable, null, null);
            loadingPs.setText(json.getInfo());
            loadingPs.setVisibility(View.VISIBLE);
            return;
        }

        // This path hides the empty_view container; progressBar itself is not hidden here.
        linearLayout.setVisibility(View.GONE);
        ModelLogistics datas = json.getData();
        String company = String.format("物流公司: %1$s", datas.getExpressname());
        expressNumber = datas.getExpressnumber();
        // %1$s inserts the first argument, so a number SF123 gives 物流单号: SF123.
        String number = String.format("物流单号: %1$s", expressNumber);

        viewList.get(0).setText(company);
        viewList.get(1).setText(number);
        layout.setVisibility(RxDataTool.isNullString(expressNumber) ? View.GONE : View.VISIBLE);

        int directly_to_user = json.getData().getIs_directly_to_user();
        int transfertype = json.getData().getTransfertype();
        LogisticsAvgTime timeData = json.getData().getAvg_time();
        // Values below 1 take the transfertype-driven layout. Values 1 to 4 choose a direct-route
        // marker set, and any value above 4 matches no case, so no markers or times change.
        if (directly_to_user < 1) {

            // transfertype 2 drops the trans station and shows two legs; any other transfertype
            // shows three legs.
            pointTrans.setVisibility(transfertype == 2 ? View.GONE : View.VISIBLE);
            if (timeData != null) {
                if (transfertype == 2) {

                    // With transfertype 2, the ship_to_mdb figure is shown through shipToTrans and
                    // transToMdbDays. A value of 3 reads 平均耗 + 时3天; zero or less hides both views,
                    // although their text is still set.
                    shipToTrans.setVisibility(timeData.getShip_to_mdb() > 0 ? View.VISIBLE : View.GONE);
                    shipToTrans.setText("平均耗");
                    transToMdbDays.setVisibility(timeData.getShip_to_mdb() > 0 ? View.VISIBLE : View.GONE);
                    transToMdbDays.setText("时" + timeData.getShip_to_mdb() + "天");

                    mdbToUser.setVisibility(timeData.getMdb_to_user() > 0 ? View.VISIBLE : View.GONE);
                    mdbToUser.setText("平均耗");
                    mdbToUserDays.setVisibility(timeData.getMdb_to_user() > 0 ? View.VISIBLE : View.GONE);
                    mdbToUserDays.setText("时" + timeData.getMdb_to_user() + "天");

                } else {

                    shipToTrans.setVisibility(timeData.getShip_to_transport() > 0 ? View.VISIBLE : View.GONE);
                    shipToTrans.setText("平均耗");
                    shipToTransDays.setVisibility(timeData.getShip_to_transport() > 0 ? View.VISIBLE : View.GONE);
                    shipToTransDays.setText("时" + timeData.getShip_to_transport() + "天");

                    transToMdb.setVisibility(timeData.getTransport_to_mdb() > 0 ? View.VISIBLE : View.GONE);
                    transToMdb.setText("平均耗");
                    transToMdbDays.setVisibility(timeData.getTransport_to_mdb() > 0 ? View.VISIBLE : View.GONE);
                    transToMdbDays.setText("时" + timeData.getTransport_to_mdb() + "天");

                    mdbToUser.setVisibility(timeData.getMdb_to_user() > 0 ? View.VISIBLE : View.GONE);
                    mdbToUser.setText("平均耗");
                    mdbToUserDays.setVisibility(timeData.getMdb_to_user() > 0 ? View.VISIBLE : View.GONE);
                    mdbToUserDays.setText("时" + timeData.getMdb_to_user() + "天");

                }
            }
        } else {

            switch (directly_to_user) {

                case 1:
                    // Case 1 keeps only the first and last markers and shows a single leg,
                    // ship_to_user, through shipToTrans and mdbToUserDays.
                    pointViews.get(0).setVisibility(View.VISIBLE);
                    pointViews.get(1).setVisibility(View.GONE);
                    pointViews.get(2).setVisibility(View.GONE);
                    pointViews.get(3).setVisibility(View.VISIBLE);

                    if (timeData != null) {

                        shipToTrans.setVisibility(timeData.getShip_to_user() > 0 ? View.VISIBLE : View.GONE);
                        shipToTrans.setText("平均耗");
                        mdbToUserDays.setVisibility(timeData.getShip_to_user() > 0 ? View.VISIBLE : View.GONE);
                        mdbToUserDays.setText("时" + timeData.getShip_to_user() + "天");
                    }
                    break;

                case 2:
                    // Case 2 adds the third marker and shows ship_to_mdb and mdb_to_user with the
                    // same view pairs as the transfertype 2 path above.
                    pointViews.get(0).setVisibility(View.VISIBLE);
                    pointViews.get(1).setVisibility(View.GONE);
                    pointViews.get(2).setVisibility(View.VISIBLE);
                    pointViews.get(3).setVisibility(View.VISIBLE);

                    if (timeData != null) {

                        shipToTrans.setVisibility(timeData.getShip_to_mdb() > 0 ? View.VISIBLE : View.GONE);
                        shipToTrans.setText("平均耗");
                        transToMdbDays.setVisibility(timeData.getShip_to_mdb() > 0 ? View.VISIBLE : View.GONE);
                        transToMdbDays.setText("时" + timeData.getShip_to_mdb() + "天");

                        mdbToUser.setVisibility(timeData.getMdb_to_user() > 0 ? View.VISIBLE : View.GONE);
                        mdbToUser.setText("平均耗");
                        mdbToUserDays.setVisibility(timeData.getMdb_to_user() > 0 ? View.VISIBLE : View.GONE);
                        mdbToUserDays.setText("时" + timeData.getMdb_to_user() + "天");
                    }
                    break;
                case 3:
                    // Case 3 shows the first, second and last markers; its transfer_to_user figure
                    // pairs transToMdb with mdbToUserDays.
                    pointViews.get(0).setVisibility(View.VISIBLE);
                    pointViews.get(1).setVisibility(View.VISIBLE);
                    pointViews.get(2).setVisibility(View.GONE);
                    pointViews.get(3).setVisibility(View.VISIBLE);

                    if (timeData != null) {

                        shipToTrans.setVisibility(timeData.getShip_to_transport() > 0 ? View.VISIBLE : View.GONE);
                        shipToTrans.setText("平均耗");
                        shipToTransDays.setVisibility(timeData.getShip_to_transport() > 0 ? View.VISIBLE : View.GONE);
                        shipToTransDays.setText("时" + timeData.getShip_to_transport() + "天");

                        transToMdb.setVisibility(timeData.getTransfer_to_user() > 0 ? View.VISIBLE : View.GONE);
                        transToMdb.setText("平均耗");
                        mdbToUserDays.setVisibility(timeData.getTransfer_to_user() > 0 ? View.VISIBLE : View.GONE);
                        mdbToUserDays.setText("时" + timeData.getTransfer_to_user() + "天");
                    }
                    break;
                case 4:
                    // Case 4 shows all four markers and the same three legs as the transfertype
                    // path for values other than 2.
                    pointViews.get(0).setVisibility(View.VISIBLE);
                    pointViews.get(1).setVisibility(View.VISIBLE);
                    pointViews.get(2).setVisibility(View.VISIBLE);
                    pointViews.get(3).setVisibility(View.VISIBLE);

                    if (timeData != null) {

                        shipToTrans.setVisibility(timeData.getShip_to_transport() > 0 ? View.VISIBLE : View.GONE);
                        shipToTrans.setText("平均耗");
                        shipToTransDays.setVisibility(timeData.getShip_to_transport() > 0 ? View.VISIBLE : View.GONE);
                        shipToTransDays.setText("时" + timeData.getShip_to_transport() + "天");

                        transToMdb.setVisibility(timeData.getTransport_to_mdb() > 0 ? View.VISIBLE : View.GONE);
                        transToMdb.setText("平均耗");
                        transToMdbDays.setVisibility(timeData.getTransport_to_mdb() > 0 ? View.VISIBLE : View.GONE);
                        transToMdbDays.setText("时" + timeData.getTransport_to_mdb() + "天");

                        mdbToUser.setVisibility(timeData.getMdb_to_user() > 0 ? View.VISIBLE : View.GONE);
                        mdbToUser.setText("平均耗");
                        mdbToUserDays.setVisibility(timeData.getMdb_to_user() > 0 ? View.VISIBLE : View.GONE);
                        mdbToUserDays.setText("时" + timeData.getMdb_to_user() + "天");
                    }
                    break;
            }
        }

        // nodestatus lights the stations cumulatively at thresholds 1, 3, 9 and 11. For example, a
        // status of 5 turns stations 0 and 1 orange and line segments 0 to 2 coloured, while
        // stations 2 and 3 and segments 3 to 7 stay grey. A status of 0 or less leaves everything
        // grey.
        int nodeStatus = json.getData().getNodestatus();

        //底部
        arriveImgs.get(0).setImageResource(nodeStatus >= 1 ? R.drawable.wuliu_orange : R.drawable.wuliu_graw);
        arriveImgs.get(1).setImageResource(nodeStatus >= 3 ? R.drawable.wuliu_orange : R.drawable.wuliu_graw);
        arriveImgs.get(2).setImageResource(nodeStatus >= 9 ? R.drawable.wuliu_orange : R.drawable.wuliu_graw);
        arriveImgs.get(3).setImageResource(nodeStatus >= 11 ? R.drawable.wuliu_orange : R.drawable.wuliu_graw);
        //顶部：地址(商家 运营商 美得美 用户)
        addressImgs.get(0).setImageResource(nodeStatus >= 1 ? R.drawable.wuliu_dizhi_orange : R.drawable.wuliu_dizhi_graw);
        addressImgs.get(1).setImageResource(nodeStatus >= 3 ? R.drawable.wuliu_feiji_orange : R.drawable.wuliu_feiji_graw);
        addressImgs.get(2).setImageResource(nodeStatus >= 9 ? R.drawable.wuliu_garvebex_orange : R.drawable.wuliu_garvebex_graw);
        addressImgs.get(3).setImageResource(nodeStatus >= 11 ? R.drawable.wuliu_user_orange : R.drawable.wuliu_user_graw);
        //顶部：地址名称
        textViews.get(0).setTextColor(Color.parseColor(nodeStatus >= 1 ? "#FF6E0A" : "#666666"));
        textViews.get(1).setTextColor(Color.parseColor(nodeStatus >= 3 ? "#FF6E0A" : "#666666"));
        textViews.get(2).setTextColor(Color.parseColor(nodeStatus >= 9 ? "#FF6E0A" : "#666666"));
        textViews.get(3).setTextColor(Color.parseColor(nodeStatus >= 11 ? "#FF6E0A" : "#666666"));
        //中间提示
        proLines.get(0).setBackgroundColor(Color.parseColor(nodeStatus >= 1 ? "#F8861C" : "#BBBBBB"));
        proLines.get(1).setBackgroundColor(Color.parseColor(nodeStatus >= 3 ? "#F8861C" : "#BBBBBB"));
        proLines.get(2).setBackgroundColor(Color.parseColor(nodeStatus >= 3 ? "#F8861C" : "#BBBBBB"));
        proLines.get(3).setBackgroundColor(Color.parseColor(nodeStatus >= 9 ? "#F8861C" : "#BBBBBB"));
        proLines.get(4).setBackgroundColor(Color.parseColor(nodeStatus >= 9 ? "#F8861C" : "#BBBBBB"));
        proLines.get(5).setBackgroundColor(Color.parseColor(nodeStatus >= 11 ? "#F8861C" : "#BBBBBB"));
        proLines.get(6).setBackgroundColor(Color.parseColor(nodeStatus >= 11 ? "#F8861C" : "#BBBBBB"));
        proLines.get(7).setBackgroundColor(Color.parseColor(nodeStatus >= 11 ? "#F8861C" : "#BBBBBB"));

        // The list is cleared and refilled in place, and a new adapter is attached on each load so
        // the RecyclerView rebuilds from the fresh events.
        logisticsList.clear();
        logisticsList.addAll(datas.getLogistics());
        LogisticsAdapter logisticsAdapter = new LogisticsAdapter(mActivity, logisticsList);
        recyclerView.setAdapter(logisticsAdapter);
    }

    @OnClick({R.id.logistics_tv_copy})
    public void onClick(View v) {

        // Only the copy label reaches this handler, through the click binding set up for it.
        switch (v.getId()) {

            case R.id.logistics_tv_copy:

                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(
                        Context.CLIPBOARD_SERVICE);
                // A null or empty expressNumber, as before the first successful load or when the
                // response has none, gives the failure toast instead of copying.
                if (!TextUtils.isEmpty(expressNumber)) {
                    clipboardManager.setText(expressNumber);
                    Utils.showToast("复制成功");
                } else {
                    Utils.showToast("失败，请稍后重试");
                }
                break;
        }
    }
}
