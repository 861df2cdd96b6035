/*
 * Shows two four-column grids of businesses, one for the direct_mail list and one for the transfer
 * list of a single purchasing-business response. onCreate sets the title, configures both
 * RecyclerViews, then requests the data. The success callback parses the payload with Gson and
 * attaches an adapter to each grid that has entries.
 */
package com.garvebex.app.ui.main.homefragment.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.purchasing.Business;
import com.garvebex.app.service.bean.purchasing.PurchasingBusiness;
import com.garvebex.app.service.dao.SingleDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.ui.adapter.purchasing.BusinessAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.widget.GridSpacingItemDecoration;

import java.util.List;

public class PurchasingBusinessActivity extends BasePullToRefreshActivity {

    @InjectView(R.id.mail_view_business)
    RecyclerView recyclerViewMail;
    @InjectView(R.id.operation_view_business)
    RecyclerView recyclerViewOperation;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCktrackTitle("热门商家");
        // initView runs before initData so both grids have a layout manager and spacing before any
        // adapter comes back from the callback.
        initView();
        initData();
    }

    @Override protected int getLayoutResource() {
        return R.layout.activity_purchasing_business;
    }

    private void initView() {
        // Each grid uses the span count 4 in both its layout manager and its
        // GridSpacingItemDecoration, so the two values change together.
        recyclerViewMail.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        recyclerViewMail.addItemDecoration(
                new GridSpacingItemDecoration(4, Utility.dip2px(mContext, 15.0F), true));
        recyclerViewOperation.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        recyclerViewOperation.addItemDecoration(
                new GridSpacingItemDecoration(4, Utility.dip2px(mContext, 15.0F), true));
    }

    public void initData() {
        SingleDao.getPurchasingBusiness(new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override public void onSuccess(FastBean responseBody) {
                // The response data is parsed by Gson into PurchasingBusiness, and its two lists
                // each feed one of the grids.
                PurchasingBusiness purchasingBusiness = new Gson().fromJson(responseBody.getData(), PurchasingBusiness.class);
                List<Business> mail = purchasingBusiness.getDirect_mail();
                List<Business> operation = purchasingBusiness.getTransfer();
                // A list that RxDataTool.isEmpty reports as empty leaves its grid without an
                // adapter, so that section shows nothing.
                if(!RxDataTool.isEmpty(mail)){
                    recyclerViewMail.setAdapter(new BusinessAdapter(mContext,mail,true));
                }
                if(!RxDataTool.isEmpty(operation)){
                    recyclerViewOperation.setAdapter(new BusinessAdapter(mContext,operation,true));
                }
            }

            // Failure and start are both ignored, so this screen shows no loading state or error
            // message.
            @Override public void onFailed() {

            }

            @Override public void onStart() {

            }
        });
    }
}
