/*
 * Lists deal cards loaded through SingleDao: isHaitao 1 calls getHaitaoResult, 0 calls
 * getBaicaiResult, and any other value, such as 2, requests nothing. isHaitao travels in the
 * arguments Bundle so a fragment recreated through the no-argument constructor keeps it. Both
 * requests share the same success handling: type 2 lists are filtered through replaceJsonTask
 * against items already shown, and other types go straight to OnCallBack. A tap marks the item
 * read in MainCardAdapter and opens MsgDetailActivity.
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
import com.garvebex.app.ui.adapter.MainCardAdapter;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;

import java.io.Serializable;
import java.util.Iterator;

public class HaitaoOrBaicaiFragment extends BaseRecycleViewFragment<MsgDetailBean> {
    private SingleDao singleDao=new SingleDao(getActivity());
    private int  isHaitao;

    public HaitaoOrBaicaiFragment(){
    }
    public HaitaoOrBaicaiFragment(int  isHaitao){
       this.isHaitao=isHaitao;
       Bundle args=new Bundle();
       args.putInt("isHaitao",isHaitao);
       setArguments(args);
    }
    /**
     * Builds a SingleDao only if the field is null.
     */
    public SingleDao getMainDao(){
        if(singleDao==null){
            singleDao=new SingleDao(getActivity());
        }
        return singleDao;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(getArguments()!=null){
            // Reads the value back, keeping the field value if the key is missing.
            isHaitao=getArguments().getInt("isHaitao",isHaitao);
        }
        View root = super.onCreateView(inflater, null, savedInstanceState);
        // The adapter shares items_list with the base class, so loaded items appear in it.
        mAdapter = new MainCardAdapter(this,items_list);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setData(items_list);
        ((MainCardAdapter)mAdapter).setSearch(true);
        getListView().setAdapter(mAdapter);
        setEmptyView(R.drawable.ic_search_result_empty, R.string.empty_shop_result);
        // The first view creation fetches data; if loading already completed, the existing items
        // are only redrawn.
        if(!getIsLoadCompelte()){
            onStartRefresh();
        }else {
            mAdapter.notifyDataSetChanged();
        }
        return root;
    }
    private replaceJsonTask jsontask;
    @Override
    protected void getData(final int type) {
        getMainDao().setPage(mPage);
        // The value 2 that the activity can pass matches neither branch, so no request or callback
        // happens.
        if(isHaitao==1){
            getMainDao().getHaitaoResult( new RestHttpUtils.RestHttpHandler<LinkListJson>() {
                @Override
                public void onSuccess(LinkListJson bean) {
                    // Type 2 results go through the background duplicate filter; others pass
                    // straight on, null when data is missing.
                    if(type==2){
                        if(bean.getData()!=null && bean.getData().getLinklist()!=null){
                            jsontask=new replaceJsonTask();
                            jsontask.setContent(bean);
                            jsontask.setType(type);
                            jsontask.execute();
                        }else{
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
        }else if(isHaitao==0){
            // Same handling as the branch above, using the other request.
            getMainDao().getBaicaiResult( new RestHttpUtils.RestHttpHandler<LinkListJson>() {
                @Override
                public void onSuccess(LinkListJson bean) {
                    if(type==2){
                        if(bean.getData()!=null && bean.getData().getLinklist()!=null){
                            jsontask=new replaceJsonTask();
                            jsontask.setContent(bean);
                            jsontask.setType(type);
                            jsontask.execute();
                        }else{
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

    }

    @Override
    public void OnItemClick(int positon) {
        Bundle bundle = new Bundle();
        // The id is marked read and the list redrawn before leaving, so the card shows as read on
        // return.
        MsgDetailBean bean=mAdapter.getData().get(positon);
        MainCardAdapter adapter=  ((MainCardAdapter) mAdapter);
        adapter.setIsRead(bean.getId());
        mAdapter.notifyDataSetChanged();
        // The cast needs a Serializable bean at runtime, or Java throws ClassCastException.
        bundle.putSerializable("bean", (Serializable) mAdapter.getData().get(positon));
        IntentUtil.start_activity(getActivity(),
                MsgDetailActivity.class, bundle);
    }

    /**
     * Removes already shown items from a new page in the background, then passes the rest to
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
            // An iterator allows removal during the walk; e.g. shown ids {2, 3} and new ids {1, 2}
            // leave {1}.
            Iterator<MsgDetailBean> one = content.getData().getLinklist()
                    .iterator();
            while (one.hasNext()) {
                MsgDetailBean bean = one.next();
                // Only type 2 starts this task here, so every item is checked against the shown
                // list.
                if(type==2){
                    //mData为当前全部数据
                    for (MsgDetailBean linkBean : mAdapter.getData()) {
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
