/*
 * Shows a ranking list on a shared recycler-view base screen: initView sets the title, getAdapter
 * supplies the adapter, and getData posts a request for the current page and passes the parsed
 * result to addData. The base class holds page, items_list and adapter. A progress dialog covers
 * each request from onStart until success, failure or cancellation.
 */
package com.garvebex.app.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.adapter.RankingListAdapter;
import com.garvebex.app.base.activity.BaseRecyclerViewActivity;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.RankingListResult;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.xbase.ReloadListener;
import com.garvebex.app.utils.Utils;
import com.vise.log.ViseLog;

/**
 * @file RankingListActivity
 */
public class RankingListActivity extends BaseRecyclerViewActivity {
    private static final String TAG = "RankingListActivity";
    @Override
    public void initView() {
     setCktrackTitle("排行榜");
    }

    @Override
    protected void getAdapter() {
        // The adapter shares the base list and can rerun getData through the reload listener with
        // the current page.
        adapter = new RankingListAdapter(mActivity,items_list, new ReloadListener() {
            @Override
            public void reload() {
                getData();
            }
        });
    }

    @Override
    public void getData() {
        //先判断uid
        RequestParams params = new RequestParams();
        params.put("page",page);
        // The user key is sent only for a logged-in account; otherwise the request carries just
        // the page.
        if(LoginUtil.isAccountLogin()){
            params.put("userkey",LoginUtil.getUid());
        }


        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://a.shop.example/V2-Daigouchannel-they_buy_ranking_list", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String s) {
                dissmissCustomDialog();
                ViseLog.i(("排行榜===" + s));
                RankingListResult rankingListResult = null;
                // A parse failure leaves the result null, which the next check reports with a
                // toast, the same as a null body.
                try {
                    rankingListResult = new Gson().fromJson(s,RankingListResult.class);
                }catch (Exception e){
                    e.printStackTrace();
                }
                if (rankingListResult==null){
                    Utils.showToast("网络出错");
                }else{
                    // Only status 1 with non-null data is passed on; any other reply is just
                    // logged and nothing is added.
                    if (rankingListResult.getStatus()==1 && rankingListResult.getData()!=null){
                        addData(rankingListResult.getData());
                    }else{
                        Log.d(TAG, "onSuccess: ==数据有误===");
                    }
                }


            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int statusCode, String errorMsg, Throwable throwable) {
                // Failures only close the dialog and log the status code; no message reaches the
                // user.
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ==请求排行榜商品列表==="+statusCode);
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ====");
                dissmissCustomDialog();
            }
        });
    }
}
