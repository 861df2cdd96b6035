/*
 * Shows a fixed list of four rows, each with grade, carriage discount and order-count text, inside
 * a SubsidyExplainActivity host. onAttach keeps the host. onCreateView inflates the layout and has
 * ButterKnife bind recyclerView, and only then does initGradeAdapter set the layout manager and
 * adapter. No data is requested; every row comes from one default-built bean.
 */
package com.garvebex.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.activity.SubsidyExplainActivity;
import com.garvebex.app.base.adapter.BaseRecyclerAdapter;
import com.garvebex.app.bean.ShareBuyBean;
import com.garvebex.app.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 代购订单
 */
public class DaigouOrderFragment extends BaseFragment {

    /**
     * Set in onAttach by casting the host, so attaching to any other activity throws
     * ClassCastException. It is used as the context for the layout manager and the adapter.
     */
    private SubsidyExplainActivity mActivity;

    @InjectView(R.id.vip_level_recyclerview)
    RecyclerView recyclerView;


    public static DaigouOrderFragment newInstance() {
        DaigouOrderFragment fragment = new DaigouOrderFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (SubsidyExplainActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_daigou_order, container, false);
        // Must run before initGradeAdapter, which uses recyclerView.
        ButterKnife.inject(this, inflate);
        initGradeAdapter();
        return inflate;
    }

    /**
     * The same bean instance is added four times, so all four rows show identical values. Each row
     * shows S followed by the grade (grade 2 gives S2), plus the carriage discount and the order
     * number.
     */
    private void initGradeAdapter() {
        ShareBuyBean.GradeDescriptionBean gradeDescriptionBean = new ShareBuyBean.GradeDescriptionBean();
        List<ShareBuyBean.GradeDescriptionBean> gradeDescriptionBeen = new ArrayList<>();
        gradeDescriptionBeen.add(gradeDescriptionBean);
        gradeDescriptionBeen.add(gradeDescriptionBean);
        gradeDescriptionBeen.add(gradeDescriptionBean);
        gradeDescriptionBeen.add(gradeDescriptionBean);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        BaseRecyclerAdapter<ShareBuyBean.GradeDescriptionBean> baseRecyclerAdapter = new BaseRecyclerAdapter<ShareBuyBean.GradeDescriptionBean>(gradeDescriptionBeen, mActivity, R.layout.adapter_share_buy_vip_level_item) {
            @Override
            public void bindBase(MyViewHolder holder, int position, ShareBuyBean.GradeDescriptionBean item) {
                holder.setText("S" + item.getGrade(), R.id.vip_level);
                holder.setText(item.getCarriage_discount(), R.id.trans_discount);
                holder.setText(item.getPopularize_order_number(), R.id.share_order_num);
            }

        };
        recyclerView.setAdapter(baseRecyclerAdapter);

    }

}
