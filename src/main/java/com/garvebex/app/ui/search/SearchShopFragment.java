/*
 * Shows two four-column grids of shops, filled from the haitao and guonei lists of a single
 * CategoryDao.getShop reply. onCreateView sets up both grids and starts the request. The reply's
 * data string is parsed as a Shops object, and each of its two fields is parsed again as a JSON
 * array of CatagerogyBean. A grid gets an adapter only when its list is present. Tapping an item
 * opens NewShopResultActivity with the item's id as "param" and its name as "param2".
 */
package com.garvebex.app.ui.search;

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

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.activity.NewShopResultActivity;
import com.garvebex.app.service.bean.CatagerogyBean;
import com.garvebex.app.service.bean.Shops;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.dao.CategoryDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.ShopAdapter;
import com.garvebex.app.ui.adapter.base.InterRecyclerOnItemClick;

import org.apache.http.message.BasicNameValuePair;

public class SearchShopFragment extends Fragment {

    /**
     * The g fields hold the guonei grid and the h fields the haitao grid. Both adapters stay null
     * until a reply arrives.
     */
    private View view;
    private Context mContext;
    RecyclerView gRecyclerView;
    ShopAdapter gShopAdapter;
    RecyclerView hRecyclerView;
    ShopAdapter hShopAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        view = inflater.inflate( R.layout.search_shop, null);
        gRecyclerView = (RecyclerView) view.findViewById(R.id.g_recycler);
        gRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        gRecyclerView.setItemAnimator(new DefaultItemAnimator());
        hRecyclerView = (RecyclerView) view.findViewById(R.id.h_recycler);
        hRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        hRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // getData is declared to throw Exception. Anything thrown while starting the request is
        // printed, and the view is still returned.
        try{
            getData();
        }catch (Exception e){e.printStackTrace();}
        return view;
    }
    private void getData() throws Exception{
        CategoryDao.getShop( new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(FastBean obj) {
                // A null reply or null data returns before any adapter is set, so both grids stay
                // empty.
                if (obj != null) {
                    if (obj.getData() == null)
                        return;
                    // The data field is itself JSON text, parsed here into Shops before the two
                    // lists are parsed out of it.
                    Shops shops = JSON.parseObject(obj.getData(), Shops.class);
                    if(shops.getHaitao() != null) {
                        hShopAdapter = new ShopAdapter(mContext, JSON.parseArray(shops.getHaitao(), CatagerogyBean.class));
                        hShopAdapter.setOnItemClickListener(new InterRecyclerOnItemClick() {
                            @Override
                            public void OnItemClick(int postion) {
                                // The tapped position indexes the adapter's own data list, so the
                                // item always comes from the list that grid shows.
                                CatagerogyBean data = (CatagerogyBean) hShopAdapter.getData().get(postion);
                                IntentUtil.start_activity(getActivity(), NewShopResultActivity.class, new BasicNameValuePair("param", data.getId()), new BasicNameValuePair("param2", data.getName()));
                            }

                            @Override
                            public void OnFoooterClick(int postion) {

                            }
                        });
                        hRecyclerView.setAdapter(hShopAdapter);
                    }
                    // Same steps as for haitao, using the guonei list and the g grid; either list
                    // may be missing on its own.
                    if(shops.getGuonei() != null) {
                        gShopAdapter = new ShopAdapter(mContext, JSON.parseArray(shops.getGuonei(), CatagerogyBean.class));
                        gShopAdapter.setOnItemClickListener(new InterRecyclerOnItemClick() {
                            @Override
                            public void OnItemClick(int postion) {
                                CatagerogyBean data = (CatagerogyBean) gShopAdapter.getData().get(postion);
                                IntentUtil.start_activity(getActivity(), NewShopResultActivity.class, new BasicNameValuePair("param", data.getId()), new BasicNameValuePair("param2", data.getName()));
                            }

                            @Override
                            public void OnFoooterClick(int postion) {

                            }
                        });
                        gRecyclerView.setAdapter(gShopAdapter);
                    }
                }
            }

            // A failed request does nothing, leaving both grids without adapters.
            @Override
            public void onFailed() {

            }


        });
    }
}
