/*
 * Lists order-show posts for one tag given in the "param" argument, loading pages from
 * SingleDao.getShowdanByTag. Each successful response is parsed into OrderShowBean items. A
 * dealJsonTask then turns every item's HTML content into plain text in doInBackground. Its
 * onPostExecute passes the list and load type to the base class's OnCallBack.
 */
package com.garvebex.app.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.msg.OrderShowBean;
import com.garvebex.app.service.dao.SingleDao;
import com.garvebex.app.support.lib.MyAsyncTask;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.content.ContentUtils;
import com.garvebex.app.ui.adapter.OrderShowRecylerAdapter;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;

import java.util.List;

//晒单界面
public class TagOrderShowListFragment extends BaseRecycleViewFragment<OrderShowBean>{

    private String tag;
    private SingleDao dao;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, null, savedInstanceState);
        // Requires arguments holding a "param" string; a fragment created without arguments fails
        // here because getArguments returns null.
        tag = getArguments().getString("param");
        mAdapter = new OrderShowRecylerAdapter(getActivity(), items_list,R.layout.card_showorder);
        mAdapter.setUserFooter(true);
        mAdapter.setUseLoadMore(true);
        mAdapter.setData(items_list);
        mAdapter.setOnItemClickListener(this);
        getListView().setAdapter(mAdapter);
        setEmptyView(R.drawable.ic_search_result_empty, "暂无相关原创");
        // Starts a refresh only if no data was loaded yet; otherwise it redraws the items already
        // in items_list.
        if (!getIsLoadCompelte()) {
            onStartRefresh();
        } else {
            mAdapter.notifyDataSetChanged();
        }
        return view;
    }

    private SingleDao getDao() {
        if (dao == null) {
            dao = new SingleDao(getActivity());
        }
        return dao;
    }

    @Override
    protected void getData(final int type) {
        // mPage is pushed into the dao before each request so the tag query fetches the current
        // page.
        getDao().setPage(mPage);
        getDao().getShowdanByTag(tag,new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {
                OnStart(type);

            }

            @Override
            public void onSuccess(FastBean bean) {
                if (bean.getStatus() == 1) {
                    List<OrderShowBean> list = JSON.parseArray(bean.getData(), OrderShowBean.class);
                    // A new task is built for each response; the field keeps only the latest one.
                    jsontask = new dealJsonTask();
                    jsontask.setContent(list);
                    // The load type travels with the task so onPostExecute reports the result as
                    // the same kind of load that requested it.
                    jsontask.setType(type);
                    jsontask.execute();
                } else {
                    // A status other than 1 skips the task and only shows the server's info text.
                    XApplication.ShowToast(getActivity(), bean.getInfo());
                }
            }

            @Override
            public void onFailed() {
                netWorkErr();
            }
        });
    }
    dealJsonTask jsontask;
    class dealJsonTask extends MyAsyncTask<Void, Void, List<OrderShowBean>> {
        private int type;
        List<OrderShowBean> content;
        public void setContent(List<OrderShowBean> content) {
            this.content = content;
        }

        public void setType(int type) {
            this.type = type;
        }
        @Override
        protected void onPostExecute(List<OrderShowBean> result) {
            OnCallBack(type, result);
        }
        @Override
        protected List<OrderShowBean> doInBackground(Void... params) {
            // Items are changed in place and the same list is returned, so the beans given to
            // OnCallBack carry plain text instead of HTML.
            for (OrderShowBean bean:content) {
                bean.setContent(ContentUtils.getTextFromHtml(bean.getContent()));
            }
            return content;
        }
    }
}
