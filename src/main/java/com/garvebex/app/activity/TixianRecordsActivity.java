/*
 * Loads the user's balance records page by page and shows them grouped by month. getData posts the
 * user key and the inherited page number. A successful reply is parsed into detail records, which
 * parseRecords appends to month groups held in the adapter's data. Page 1 clears what was shown
 * first.
 */
package com.garvebex.app.activity;

import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.garvebex.app.adapter.TixianRecordsAdapter;
import com.garvebex.app.base.activity.BaseRecyclerViewActivity;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.CommenListBean;
import com.garvebex.app.bean.TixianMonthReCord;
import com.garvebex.app.bean.YueDetail;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.xbase.LoadingState;
import com.garvebex.app.ui.xbase.ReloadListener;
import com.garvebex.app.utils.Utils;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;

public class TixianRecordsActivity extends BaseRecyclerViewActivity<TixianMonthReCord> {
    private static final String TAG = "TixianRecordsActivity";

    @Override
    public void initView() {
        setCktrackTitle("余额明细");
    }



    @Override
    protected void getAdapter() {
        // The reload callback fetches the current page again, so a retry after an error repeats
        // the request that failed.
        adapter = new TixianRecordsAdapter(mActivity, items_list, new ReloadListener() {
            @Override
            public void reload() {
                getData();
            }
        });
    }

    @Override
    public void getData() {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("p",page);

        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://api.deals.example/v2-user-bill", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String result) {
                // Clearing happens before the response is checked, so a page-1 reply with a bad
                // status or no data still leaves the list empty.
                if (page == 1){
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }

                dissmissCustomDialog();
                ViseLog.i("提现记录==="+result);
                CommenListBean bean = Utils.parseList(result, YueDetail.class);
                if (bean ==null)return;
                if (bean.getStatus()!=1){
                    Utils.showToast(bean.getInfo());
                    return;
                }
                if (bean.getData() == null){
                    Utils.showToast("数据有误");
                    return;
                }
                
                parseRecords(bean.getData());
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int statusCode, String result, Throwable error) {
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ==提现记录=="+statusCode+"==="+result);
                Utils.showToast("网络出错");
                adapter.setFinalState(LoadingState.error);
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
            }
        });

    }

    /**
     * 解析提现记录 按月份
     */
    private void parseRecords(List<YueDetail> data) {
        // An empty page, on any page number, marks the list as ended and shows the no-data view.
        if (data.size() == 0){//暂无数据
            adapter.setState(LoadingState.end);
            adapter.notifyDataSetChanged();
            freshNodata();
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            // A record opens a new group only when the list is empty or its month differs from the
            // last group's month; otherwise it joins the last group, which lets one month continue
            // across pages. For example, with a last group for month A and a page of A, A, B, both
            // A records join that group and B starts a new one. Only the last group is compared,
            // so a month that reappears after another month gets a second group.
            if (adapter.getData().size() == 0 ||
                    !adapter.getData().get(adapter.getData().size()-1).getTixian_month()
                            .equals(data.get(i).getYear_month())){
                adapter.getData().add(new TixianMonthReCord(data.get(i).getYear_month(),new ArrayList<YueDetail>()));
            }
            adapter.getData().get(adapter.getData().size()-1).getData().add(data.get(i));
        }
        // A first page with fewer than 10 records is taken as the whole history and ends loading;
        // any other page just refreshes the view.
        if (page == 1 && (data.size() < 10)){
            adapter.setFinalState(LoadingState.end);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

}
