/*
 * Shows one tab of search results for a keyword and search type, loaded through SearchDao into a
 * HomeSeachAdapter. onCreateView reads the keyword and type from the arguments set by newInstance
 * and builds the adapter; initView attaches it and starts the first load. serch swaps in a new
 * keyword and refreshes. A successful reply lists hot items with load-more off, or regular results
 * with load-more on, and an empty result list shows the no-data state.
 */
package com.garvebex.app.ui.search;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.seatch.SearchHome;
import com.garvebex.app.service.bean.seatch.SearchResuls;
import com.garvebex.app.service.dao.SearchDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.adapter.home.search.HomeSeachAdapter;
import com.garvebex.app.ui.xbase.BaseRecyclerViewFragment;
import com.garvebex.app.ui.xbase.ReloadListener;

import java.util.ArrayList;
import java.util.List;

public class SearchHomeFragment extends BaseRecyclerViewFragment {

    private static final String TAG ="SearchHomeFragment" ;
    private String keyWord;
    /**
     * Search type sent to SearchDao and to the adapter; it stays 0 when no arguments are set.
     */
    private  int SearchType = 0;

    public SearchHomeFragment(){

    }
    /**
     * Keyword and type are put in the fragment arguments, which Android keeps when it recreates
     * the fragment.
     */
    public static SearchHomeFragment newInstance(String keystr,int searchType) {
        SearchHomeFragment fragment = new SearchHomeFragment();
        Bundle args = new Bundle();
        args.putString("keyStr", keystr);
        args.putInt("searchType",searchType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_fragment_search;
    }

    /**
     * Replaces the keyword used by later loadData calls, then calls onRefresh.
     */
    public void serch(String keyword){
        this.keyWord = keyword;
        onRefresh();
    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            keyWord = args.getString("keyStr");
            SearchType = args.getInt("searchType");
            Log.d(TAG, "onCreateView: ==keyStr=="+keyWord);
            Log.d(TAG, "onCreateView: ===searchType==="+SearchType);

        }
        // The adapter is created here so it exists before initView attaches it to the recycler
        // view.
        adapter = new HomeSeachAdapter(mActivity, new ArrayList(),SearchType, new ReloadListener() {
            @Override
            public void reload() {
                // Reloading needs an adapter. Without one, the listener only stops the refresh
                // spinner.
                if(adapter!=null){
                    loadData();
                }else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
       return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public RecyclerView getRecyclerView(View root) {
        return  (RecyclerView) root.findViewById(R.id.today_recyclerView);
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout(View root) {
        return (SwipeRefreshLayout) root.findViewById(R.id.freshLayout_view);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerView.setAdapter(adapter);
        loadData();
    }

    @Override
    public void loadData() {
        // Each call sends the current keyWord, SearchType and p, so a keyword set by serch takes
        // effect on the next load.
        SearchDao.getSearchHome(keyWord,SearchType, p, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onStart() {
                startLoading();
            }

            @Override
            public void onSuccess(String string) {
                CommonJson<SearchHome> result = JSONObject.parseObject(string, new TypeReference<CommonJson<SearchHome>>() {
                });
                HomeSeachAdapter adapter = (HomeSeachAdapter) SearchHomeFragment.this.adapter;
                // The adapter gets the current keyword and type before the status check, so it is
                // updated even when the reply reports failure.
                adapter.setKeywords(keyWord,SearchType);
                if (result.isStatus()){

                    SearchHome data=   result.getData();
                    List<SearchResuls> resutls =data.getResults();

                    List<SearchResuls> hots = data.getHot();
                    adapter.setData(data.isHot());
                    // A hot reply shows the hot list and turns load-more off. A regular reply
                    // turns load-more on and shows the results, or no data when the list is empty.
                    if (data.isHot()){
                        adapter.setLoadmore(false);
                        loadEnd(hots);
                    }else {
                        adapter.setLoadmore(true);
                        if (RxDataTool.isEmpty(resutls)){
                            noData(null);
                        }else {
                            loadEnd(resutls);
                        }
                    }
                    // The refresh only happens on a successful status. Failed replies show the
                    // error state instead.
                    adapter.notifyDataSetChanged();
                }else {
                    // A failed status and a failed request both show the same error message.
                    loadError("网络连接失败");
                }
            }

            @Override
            public void onFailed() {
                loadError("网络连接失败");
            }

        });
    }
}
