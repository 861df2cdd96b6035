/*
 * Lists records grouped by month. Each outer row shows a month label above an inner RecyclerView
 * of that month's YueDetail entries. bindData gives the inner list a new LinearLayoutManager and a
 * new anonymous BaseRecyclerAdapter on every bind. The inner adapter writes status text, money,
 * time and reason into the child item layout. Header hooks are empty, so there is no header row.
 */
package com.garvebex.app.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.base.adapter.BaseRecyclerAdapter;
import com.garvebex.app.bean.TixianMonthReCord;
import com.garvebex.app.bean.YueDetail;
import com.garvebex.app.ui.adapter.LoadMoreRecyclerViewAdapter;
import com.garvebex.app.ui.xbase.ReloadListener;

import java.util.List;

public class TixianRecordsAdapter extends LoadMoreRecyclerViewAdapter<TixianMonthReCord> {
    public TixianRecordsAdapter(Context context, List list, ReloadListener reloadListener) {
        super(context, list, reloadListener);
    }

    @Override
    public View setItemLayout(ViewGroup vg) {
        // Passing the parent with attachToRoot false keeps the row's layout params while leaving
        // the attaching to RecyclerView.
        return LayoutInflater.from(context).inflate(R.layout.adapter_tixian_records_item, vg, false);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, final int position) {
        final TixianMonthReCord item = getData().get(position);
        ViewHolder hd =((ViewHolder)holder);
        hd.tixianMonth.setText(item.getTixian_month());

        // Set on every bind because holders are recycled. The new manager and adapter replace the
        // ones left from the row's previous month.
        hd.tixianMonthRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        BaseRecyclerAdapter<YueDetail> baseRecyclerAdapter  = new BaseRecyclerAdapter<YueDetail>(item.getData(), context, R.layout.adapter_tixian_records_child_item) {
            @Override
            public void bindBase(MyViewHolder holder, int postion, YueDetail item) {
                holder.setText(item.getStatus_text(),R.id.tixian_state);
                holder.setText(item.getMoney(),R.id.tixian_jine);
                holder.setText(item.getTime(),R.id.tixian_time);
                holder.setText(item.getReason(),R.id.reason);

            }
        };
        hd.tixianMonthRecyclerView.setAdapter(baseRecyclerAdapter);
        baseRecyclerAdapter.notifyDataSetChanged();



    }

    @Override
    public RecyclerView.ViewHolder getItemHolder(View view) {
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tixian_month)
        TextView tixianMonth;
        @InjectView(R.id.tixian_month_recyclerview)
        RecyclerView tixianMonthRecyclerView;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Header hooks do nothing or return null.
     */
    @Override
    public void bindHeader(RecyclerView.ViewHolder holder) {

    }

    @Override
    public RecyclerView.ViewHolder getHeaderHolder(View view) {
        return null;
    }

    @Override
    public View setHeadLayout(ViewGroup vg) {
        return null;
    }
}
