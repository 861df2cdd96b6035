/*
 * Shows categories from CategoryDao.getCategory in a three-column grid, and the fragment itself
 * handles taps on them. A tap opens CommonFragmentActivity to host MainVpFragment for the chosen
 * category. The request starts in onCreateView. The adapter is created only when a reply with data
 * arrives, so the grid stays empty before that and after a failure.
 */
package com.garvebex.app.ui.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.CatagerogyBean;
import com.garvebex.app.service.bean.base.ListJson;
import com.garvebex.app.service.dao.CategoryDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.CatAdapter;
import com.garvebex.app.ui.adapter.base.InterRecyclerOnItemClick;
import com.garvebex.app.ui.commonactivity.CommonFragmentActivity;
import com.garvebex.app.ui.main.MainVpFragment;

import org.apache.http.message.BasicNameValuePair;

public class SearchTypeFragment extends Fragment implements InterRecyclerOnItemClick {

    private View view;
    private Context mContext;
    RecyclerView recyclerView;
    /**
     * Null until a reply with data arrives; items can only be tapped after that, which is when
     * OnItemClick reads it.
     */
    CatAdapter catAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        view = inflater.inflate(R.layout.search_type, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.common_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        getData();
        return view;
    }
    @Override
    public void OnItemClick(int postion) {
        CatagerogyBean data = (CatagerogyBean) catAdapter.getData().get(postion);
        // "fragment" and "toolbar" both carry MainVpFragment's class name, and "param" and
        // "param2" carry the category's id and name. mContext comes from getActivity, which makes
        // the Activity cast hold.
        IntentUtil.start_activity((Activity) mContext, CommonFragmentActivity.class, new BasicNameValuePair("fragment", MainVpFragment.class.getName()), new BasicNameValuePair("toolbar", MainVpFragment.class.getName()), new BasicNameValuePair("param", data.getId()), new BasicNameValuePair("param2", data.getName()));
    }

    @Override
    public void OnFoooterClick(int postion) {

    }
    private void getData() {
        CategoryDao.getCategory( new RestHttpUtils.RestHttpHandler<ListJson>() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(ListJson obj) {
                // A null reply or null data leaves the grid without an adapter.
                if (obj != null) {
                    if (obj.getData() == null)
                        return;
                    catAdapter = new CatAdapter(mContext, obj.getData());
                    catAdapter.setOnItemClickListener(SearchTypeFragment.this);
                    recyclerView.setAdapter(catAdapter);
                }
            }

            // A failed request does nothing, so the grid stays empty.
            @Override
            public void onFailed() {

            }
        });
    }

}
