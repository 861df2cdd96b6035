/*
 * Shows a list of message items as cards in a RecyclerView inside a parent main-page fragment,
 * with a placeholder view when there are none. The layout is inflated and wired in onCreate, and
 * onCreateView only returns that view. setData can later swap the list. Tapping a card opens a
 * detail screen carrying the tapped item.
 */
package com.garvebex.app.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.msg.MsgDetailBean;
import com.garvebex.app.ui.adapter.MainCardAdapter;
import com.garvebex.app.ui.adapter.base.InterRecyclerOnItemClick;
import com.garvebex.app.ui.base.BaseFragment;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;

import java.io.Serializable;
import java.util.List;

public class HotGoodsForMainPageFragment extends BaseFragment {

    protected View rootView;
    private MainCardAdapter adapter;
    private List<MsgDetailBean> list;
    protected RecyclerView myList;
    protected LinearLayout llArea;
    private View emptyView;

    /**
     * The list given here is only read later, in initData during onCreate.
     */
    public HotGoodsForMainPageFragment(List<MsgDetailBean> list) {
        this.list = list;
    }

    public HotGoodsForMainPageFragment() {
    }

    /**
     * Stores the list first, so if the views do not exist yet and the exception is caught,
     * initData in onCreate still uses the stored list.
     */
    public void setData(List<MsgDetailBean> list) {
        try {
            this.list = list;
            // A null list counts as empty and shows the placeholder.
            if (this.list==null||this.list.size()==0){
                emptyView.setVisibility(View.VISIBLE);
            }else {
                emptyView.setVisibility(View.GONE);
            }
            myList.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter.resetData(this.list);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the container passed to onCreateView is never used.
        rootView = getActivity().getLayoutInflater().inflate(R.layout.mainpge_hot_goods, null);
        initView(rootView);
        initData();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return rootView;
    }

    /**
     * The parent must be a MainPageFragment: the cast hands it this RecyclerView under index 0.
     */
    private void initView(View view) {
        myList = (RecyclerView) view.findViewById(R.id.my_list);
        llArea = (LinearLayout) view.findViewById(R.id.ll_area);
        emptyView = view.findViewById(R.id.view_loading);
        ((MainPageFragment)getParentFragment()).SetListView(0,myList);

    }

    private void initData() {
        if (list==null||list.size()==0){
            emptyView.setVisibility(View.VISIBLE);
        }else {
            emptyView.setVisibility(View.GONE);
        }
        myList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter holds this fragment and the current list; setData later pushes new lists
        // into it through resetData.
        adapter = new MainCardAdapter(this, list);
        adapter.setUseLoadMore(false);
        adapter.setUserFooter(false);
        adapter.setOnItemClickListener(new InterRecyclerOnItemClick() {

            @Override
            public void OnItemClick(int position) {
                Intent it = new Intent(getActivity(), MsgDetailActivity.class);
                // The item goes into the "bean" extra, so it must be Serializable or the cast
                // throws.
                it.putExtra("bean", (Serializable) adapter.getItem(position));
                getActivity().startActivity(it);
            }

            @Override
            public void OnFoooterClick(int position) {

            }
        });
        myList.setAdapter(adapter);
    }

}
