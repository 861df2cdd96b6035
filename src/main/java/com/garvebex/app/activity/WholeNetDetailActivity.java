/*
 * Shows one deal's details and a list of related deals. onCreate builds the list adapter in
 * initView, then initData fetches the details by the itemid extra with a GET. When the reply has
 * status 1 and data, setView fills the header views and adds the related items to the adapter. The
 * parsed data is kept in dataBean so the site button can later open the deal's link in the in-app
 * browser; until a load succeeds that button does nothing. Tapping a related item starts this
 * activity again for that item.
 */
package com.garvebex.app.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.base.adapter.BaseRecyclerAdapter;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.WholeNetDetailResult;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.browser.BrowserWebActivity;
import com.garvebex.app.utils.GlideUtils;
import com.garvebex.app.utils.Utils;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * 全网优惠详情
 */

public class WholeNetDetailActivity extends BasePullToRefreshActivity {

    private static final String TAG = "WholeNetDetailActivity";
    @InjectView(R.id.wholenet_detail_img)
    ImageView detailImg;
    @InjectView(R.id.whole_detail_title)
    TextView detailTitle;
    @InjectView(R.id.whole_detail_activeprice)
    TextView detailActiviPrice;
    @InjectView(R.id.whole_detaile_proprice)
    TextView detaileProprice;
    @InjectView(R.id.trans_fee)
    TextView transFee;
    @InjectView(R.id.avilable_area)
    TextView avilableArea;
    @InjectView(R.id.mWebView)
    WebView mWebView;
    @InjectView(R.id.like_list)
    RecyclerView likeList;
    @InjectView(R.id.url_to_site)
    TextView urlToSite;
    private String itemid;
    @InjectView(R.id.whole_detaile_denomination)
    TextView detailDenomination;
    @InjectView(R.id.whole_detail_remark)
    TextView detailRemark;
    @InjectView(R.id.whole_detaile_salenum)
    TextView detaileSaleNum;

    /**
     * Holds the related-deal rows; it is created empty in initView and filled only by setView.
     */
    private BaseRecyclerAdapter<WholeNetDetailResult.DataBean.LikesBean> adapter;
    /**
     * Null until a detail load succeeds; onClick checks it so that taps before then are ignored.
     */
    private WholeNetDetailResult.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because it reads itemid, which initData sends as the
        // id parameter, and it creates the adapter that setView fills.
        initView();
        initData();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_wholenet_detail;
    }

    private void initView() {
        setCktrackTitle("爆料详情");

        itemid = getIntent().getStringExtra("itemid");
        likeList.setNestedScrollingEnabled(false);
        adapter = new BaseRecyclerAdapter<WholeNetDetailResult.DataBean.LikesBean>(new ArrayList<WholeNetDetailResult.DataBean.LikesBean>(),
                mActivity, R.layout.adapter_whole_net_item) {
            @Override
            public void bindBase(MyViewHolder holder, int position, final WholeNetDetailResult.DataBean.LikesBean likesBean) {
                holder.setRoundCornerImg(R.id.prefrent_img, WholeNetDetailActivity.this.mActivity, likesBean.getItempic());
                holder.setText(likesBean.getTitle(), R.id.prefrent_title);
                holder.setText(likesBean.getActiveprice(), R.id.prefrent_activeprice);
                holder.setText(likesBean.getDenomination(), R.id.prefrent_denomination);
                holder.setText("已售" + likesBean.getSalesnum() + "件", R.id.prefrent_salenum);

                // The shop type is turned into a string before matching, so only the values 1 and
                // 2 get a site label; any other value leaves the label empty.
                switch (String.valueOf(likesBean.getShoptype())) {
                    case "1"://猫
                        holder.setText("某猫", R.id.site_name);
                        break;
                    case "2"://宝
                        holder.setText("某宝", R.id.site_name);
                        break;
                    default:
                        holder.setText("", R.id.site_name);
                        break;
                }
                holder.setPaintLineText(R.id.prefrent_proprice, likesBean.getProprice());
                holder.setItemClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts this activity again with the related item's id rather than
                        // reloading the details shown here.
                        Intent intent = new Intent(WholeNetDetailActivity.this.mActivity, WholeNetDetailActivity.class);
                        intent.putExtra("itemid", likesBean.getItemid());
                        startActivity(intent);
                    }
                });
            }
        };
        likeList.setLayoutManager(new LinearLayoutManager(mActivity));
        likeList.setAdapter(adapter);
    }

    private void initData() {
        RequestParams params = new RequestParams();
        // itemid is null if the launching intent did not supply it; it is sent as the id parameter
        // of the GET.
        params.put("id", itemid);
        BaseDao.baseResult(mActivity, HttpMethod.Get, "https://api.deals.example/V2-Discount-details", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "onSuccess: ==全网优惠详情===" + result);
                try {
                    // The dialog is dismissed first, inside the try, so it closes even when
                    // parsing throws.
                    dissmissCustomDialog();
                    WholeNetDetailResult bean = new Gson().fromJson(result, WholeNetDetailResult.class);
                    // These three checks guard setView, which reads getData directly; a status
                    // other than 1 or missing data shows a failure toast instead.
                    if (bean!=null && bean.getStatus() == 1 && bean.getData()!=null){
                        setView(bean);
                    }else {
                        Utils.showToast("获取商品信息失败");
                    }
                }catch (Exception e){
                    e.printStackTrace();;
                    Log.d(TAG, "onSuccess: ==解析异常");
                }
            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart: ==全网优惠详情===");
                showCustomDialog();
            }

            // A failed request only logs and closes the dialog, so the screen stays empty with no
            // message to the user.
            @Override
            public void onFailed(int statusCode, String result, Throwable error) {
                Log.d(TAG, "onFailed: =全网优惠详情==");
                dissmissCustomDialog();
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ==全网优惠详情=");
                dissmissCustomDialog();
            }
        });
    }

    private void setView(WholeNetDetailResult bean) {
        dataBean = bean.getData();
        // setView runs inside onSuccess's try, so an exception from a missing details object is
        // caught there and logged, and the header may be left partly filled.
        WholeNetDetailResult.DataBean.DetailsBean details = dataBean.getDetails();
        GlideUtils.loadCommenImage(mActivity, detailImg, details.getItempic());
        detailTitle.setText(details.getTitle());
        detailActiviPrice.setText("券后¥" + details.getActiveprice());
        detailDenomination.setText("领" + details.getDenomination() + "元券");
        detaileProprice.setText("¥" + details.getProprice());
        // The strike flag is OR-ed into the existing paint flags, so any flags already set on the
        // paint are kept.
        detaileProprice.getPaint().setFlags(detaileProprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        detailRemark.setText(details.getRemark());
        detaileSaleNum.setText("已售" + details.getSalesnum() + "件");
        // Related items are appended; a reply without likes leaves the list as it was created.
        if (dataBean.getLikes()!=null){
            adapter.addData(dataBean.getLikes());
        }
    }


    @OnClick({R.id.url_to_site})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.url_to_site:
                // Taps before the details have loaded, or when there are no details, do nothing.
                if (dataBean == null || dataBean.getDetails() == null) return;
                // The browser opens only when GlideUtils.isEmpty reports the combined link as not
                // empty, and it receives the link, the deal title and isHideBottom=yes as
                // name-value pairs.
                if (!GlideUtils.isEmpty(dataBean.getDetails().getTwoinoneurl())) {
                    IntentUtil.jumpToBroswerActivity(this, BrowserWebActivity.class,
                            new BasicNameValuePair("url", dataBean.getDetails().getTwoinoneurl()),
                            new BasicNameValuePair("title", dataBean.getDetails().getTitle()),
                            new BasicNameValuePair("isHideBottom","yes"));
                }
                break;
        }
    }
}
