/*
 * Shows a two-column grid of vote entries for one id and type, loaded page by page through
 * MsgDetailDao and appended to a ForVoteListAdapter. id and type go into the arguments and are
 * read back in onCreateView before the views are built. initView passes the recycler and type to
 * the host, which must be an ActivitiesForVoteActivity or the cast fails. Each non-empty page
 * moves mPage forward, and an empty page sets isEnd, which stops all later requests from this
 * instance.
 */
package com.garvebex.app.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.msg.ForVoteModel;
import com.garvebex.app.service.dao.detail.MsgDetailDao;
import com.garvebex.app.support.utils.AppLogger;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.adapter.ForVoteListAdapter;
import com.garvebex.app.ui.base.BaseFragment;
import com.garvebex.app.ui.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class VoteListFragment extends BaseFragment{
    protected View rootView;
    protected MyRecyclerView voteRecycler;
    protected View layout;
    private ForVoteListAdapter adapter;
    /**
     * Pages start at 1; onFailed checks for 1 to tell that the first load failed.
     */
    private int mPage = 1;
    private List<ForVoteModel> list = new ArrayList<>();
    /**
     * Once true, getData returns at once, so this instance never sends another request.
     */
    private boolean isEnd;
    private MsgDetailDao dao;
    private int type;
    private View emptyView;
    private String id;


    private MsgDetailDao getDao(){
        if(dao==null){
            dao = new MsgDetailDao(getActivity());
        }
        return dao;
    }
    public VoteListFragment() {
    }
    /**
     * Stored in the arguments as well, so the values come back after the platform re-creates the
     * fragment.
     */
    public VoteListFragment(String id,int type){
        this.type=type;
        this.id=id;
        Bundle args=new Bundle();
        args.putString("id",id);
        args.putInt("type",type);
        setArguments(args);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A missing "id" key sets id to null, but a missing "type" keeps the current type.
        if(getArguments()!=null){
            id=getArguments().getString("id");
            type=getArguments().getInt("type",type);
        }
        rootView = inflater.inflate(R.layout.vote_list, container, false);
        // initView must come before initData, because initData sets up voteRecycler and the
        // callbacks use emptyView.
        initView(rootView);
        initData();
        return rootView;
    }

    protected void getData(int type) {
        if(isEnd)return;
        getDao().setPage(mPage);
        // The type is sent as text, for example 3 becomes "3".
        getDao().getListForVoteActivities(id, type + "", new RestHttpUtils.RestHttpHandler<FastBean>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(FastBean response) {
                if (response.getStatus() == 1) {
                    List<ForVoteModel> data = JSON.parseArray(response.getData(), ForVoteModel.class);

                    // Visibility follows only the page just received, not the whole list.
                    if (data == null || data.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    // Example: page 1 brings 10 items, which are appended, and mPage becomes 2; if
                    // page 2 is empty, isEnd becomes true.
                    if (data != null && data.size() > 0) {
                        adapter.addAllItem(data);
                        mPage++;
                    } else {
                        isEnd=true;
                    }
                } else {
                    // A status other than 1 shows the server's info text and leaves mPage and
                    // isEnd as they are, so the next call asks for the same page.
                    Toast.makeText(getActivity(), response.getInfo(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed() {
                // Failures after the first page leave the current list and empty view as they are.
                if (mPage == 1) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    private void initData() {
        adapter = new ForVoteListAdapter(getActivity(), list);
        voteRecycler.setLayoutManager(new GridLayoutManager(getActivity(),2));
        voteRecycler.setAdapter(adapter);
        getData(type);
    }

    private void initView(View rootView) {
        voteRecycler=(MyRecyclerView)rootView.findViewById(R.id.vote_recycler);
        layout=rootView.findViewById(R.id.layout);
        emptyView=rootView.findViewById(R.id.view_loading);
        ((ActivitiesForVoteActivity)getActivity()).SetListView(type,voteRecycler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.e("===destory");
        // Any exception here, such as a null view when onCreateView never ran, is logged instead
        // of thrown.
        try {
            voteRecycler.removeAllViews();
            voteRecycler.destroyDrawingCache();
            layout.destroyDrawingCache();
            rootView.destroyDrawingCache();
            emptyView.destroyDrawingCache();
        }catch (Exception e){
            AppLogger.e("====error="+e.getMessage());
        }
    }
}
