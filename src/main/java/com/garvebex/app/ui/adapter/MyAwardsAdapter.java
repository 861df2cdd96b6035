/*
 * Shows monthly award summaries as rows with month, completed count, total count and amount. It
 * builds on the load-more base, so a footer shows loading, end or error, and a tap on error goes
 * to the ReloadListener. There is no header: setHeadLayout and getHeaderHolder return null and
 * bindHeader does nothing. This holds only while useHeader keeps its default of false.
 */
package com.garvebex.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.bean.MonthAwards;
import com.garvebex.app.ui.xbase.ReloadListener;

import java.util.List;

public class MyAwardsAdapter extends LoadMoreRecyclerViewAdapter<MonthAwards.DataBean> {


    public MyAwardsAdapter(Context context, List list, ReloadListener reloadListener) {
        super(context, list, reloadListener);
    }

    @Override
    public View setItemLayout(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.adapter_my_awards, parent, false);
    }

    @Override
    public View setHeadLayout(ViewGroup parent) {
        return null;
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position) {
        // The base has already subtracted the header offset, so position indexes the data list
        // directly.
        MonthAwards.DataBean dataBean = getData().get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.date.setText(dataBean.getMonthtime());
        viewHolder.succeeded_group.setText(dataBean.getComplete_num());
        viewHolder.total_gorou.setText(dataBean.getMonth_num());
        viewHolder.total_awards.setText(dataBean.getMonth_money());
    }


    /**
     * ButterKnife.inject fills the annotated fields by id through the matching injector; it must
     * run after super so the row view is set.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.awards_month)
        TextView date;
        @InjectView(R.id.total_group)
        TextView total_gorou;
        @InjectView(R.id.succeeded_group)
        TextView succeeded_group;
        @InjectView(R.id.total_awards)
        TextView total_awards;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder holder) {

    }

    @Override
    public RecyclerView.ViewHolder getItemHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderHolder(View view) {
        // Returning null is harmless only because the header type is never requested while
        // useHeader stays false.
        return null;
    }
}
