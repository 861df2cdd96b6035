/*
 * Lists coupon items loaded through SingleDao for an order code and an optional keyword, and opens
 * MsgDetailActivity for a tapped item. The constructor copies order and keyword into the arguments
 * Bundle, and onCreateView reads them back, so a fragment recreated through the no-argument
 * constructor keeps them. getData hands each result to the base class through OnCallBack; for type
 * 2 the list first goes through replaceJsonTask, which drops items whose id is already in the
 * adapter.
 */
package com.garvebex.app.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.base.LinkListJson;
import com.garvebex.app.service.bean.msg.MsgDetailBean;
import com.garvebex.app.service.dao.SingleDao;
import com.garvebex.app.support.lib.MyAsyncTask;
import com.garvebex.app.support.utils.AppLogger;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.GoodsForCouponAdapter;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;

import java.io.Serializable;
import java.util.Iterator;

public class GoodsForCouponFragment extends BaseRecycleViewFragment<MsgDetailBean> {
    private SingleDao singleDao;
    private int order;
    private String keyword;
    /**
     * Created lazily, on first use, with the activity current at that time.
     */
    public SingleDao getMainDao(){
        if(singleDao==null){
            singleDao=new SingleDao(getActivity());
        }
        return singleDao;
    }
    public GoodsForCouponFragment(int order){
        this(order,null);
    }
    public GoodsForCouponFragment(){
    }
    public GoodsForCouponFragment(int order,String keyword){
        this.keyword=keyword;
        this.order=order;
        Bundle args=new Bundle();
        args.putInt("order",order);
        args.putString("keyword",keyword);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(getArguments()!=null){
            // A missing "order" keeps the field value; a missing keyword reads as null and the
            // request is sent without one.
            order=getArguments().getInt("order",order);
            keyword=getArguments().getString("keyword");
        }
        View root = super.onCreateView(inflater, null, savedInstanceState);
        setEmptyView(R.drawable.ic_search_result_empty,"暂无相关数据");
        // The adapter is built on the base list, wired for item clicks and attached before
        // onStartRefresh starts the first load.
        mAdapter = new GoodsForCouponAdapter(this,getItems_list());
        mAdapter.setData(getItems_list());
        mAdapter.setOnItemClickListener(this);
        getListView().setAdapter(mAdapter);
        onStartRefresh();
        return root;
    }

    private replaceJsonTask jsontask;
    @Override
    protected void getData(final int type) {
        // mPage from the base class picks the page; order is sent as text, e.g. 1 becomes "1".
        getMainDao().setPage(mPage);
        getMainDao().getYouhuiResult(order + "",keyword, new RestHttpUtils.RestHttpHandler<LinkListJson>() {

            @Override
            public void onSuccess(LinkListJson bean) {
                // Type 2 results are de-duplicated against what is shown before being passed on;
                // other types pass the list straight through, or null when data is missing.
                if(type==2){
                    if(bean.getData()!=null && bean.getData().getLinklist()!=null){
                        jsontask=new replaceJsonTask();
                        jsontask.setContent(bean);
                        jsontask.setType(type);
                        jsontask.execute();
                    }else{
                        // A type 2 response without data or list is reported as a null list.
                        OnCallBack(type, null);
                    }
                }else{
                    OnCallBack(type, bean.getData() == null ? null : bean.getData().getLinklist());
                }
            }

            @Override
            public void onStart() {
                OnStart(type);
            }

            @Override
            public void onFailed() {
                netWorkErr();
            }
        });
    }

    @Override
    public void OnItemClick(int positon) {
        super.OnItemClick(positon);
        Bundle bundle = new Bundle();

        // The cast needs the bean to be Serializable at runtime, or Java throws
        // ClassCastException.
        bundle.putSerializable("bean", (Serializable) mAdapter.getData().get(positon));
        IntentUtil.start_activity(getActivity(),
                MsgDetailActivity.class, bundle);
    }

    /**
     * Runs the duplicate filter off the main thread and returns the filtered response to
     * OnCallBack on completion.
     */
    class replaceJsonTask extends MyAsyncTask<Void, Void, LinkListJson> {

        LinkListJson content;
        private int type;

        public void setContent(LinkListJson content) {
            this.content = content;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        protected void onPostExecute(LinkListJson bean) {
            OnCallBack(type, bean.getData().getLinklist());
        }

        @Override
        protected LinkListJson doInBackground(Void... params) {
            // An explicit iterator is used so items can be removed during the walk; e.g. shown ids
            // {5, 7} and new ids {4, 5, 6} leave {4, 6}.
            Iterator<MsgDetailBean> one = content.getData().getLinklist()
                    .iterator();
            while (one.hasNext()) {
                MsgDetailBean bean = one.next();
                // Only type 2 starts this task in this file, so the check always passes here.
                if(type==2){
                    //mData为当前全部数据
                    for (MsgDetailBean linkBean :mAdapter.getData() ) {
                        if (bean.getId().equals(linkBean.getId())) {
                            AppLogger.e("remove "+bean.getTitle());
                            one.remove();
                        }
                    }
                }
            }

            return content;
        }
    }
}
