/*
 * Shows winnings records as rows of creation time and amount on top of
 * LoadMoreRecyclerViewAdapter. This class supplies only the row layout, the holder and the
 * binding, and no header.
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
import com.garvebex.app.bean.AwardsRecords;
import com.garvebex.app.ui.xbase.ReloadListener;

import java.util.List;

/**
 * 赢得记录适配器
 */
public class AwardsRecordsAdapter extends LoadMoreRecyclerViewAdapter<AwardsRecords.DataBean> {
    /**
     * The raw List should hold AwardsRecords.DataBean items, since bindData casts each one.
     */
    public AwardsRecordsAdapter(Context context, List list, ReloadListener listener) {
        super(context, list, listener);
    }

    @Override
    public View setItemLayout(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.adapter_awards_records, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderHolder(View view) {
        // No header: both header hooks return null, and bindHeader does nothing.
        return null;
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder holder) {
    }

    @Override
    public View setHeadLayout(ViewGroup parent) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder getItemHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position) {
        // The cast throws ClassCastException if the data list holds anything other than DataBean.
        AwardsRecords.DataBean item = (AwardsRecords.DataBean) getData().get(position);
        ViewHolder vh=(ViewHolder)holder;
        vh.record_time.setText(item.getCreatetime());
        // The money value is shown as the row's content text.
        vh.record_content.setText(item.getMoney());
    }

    /**
     * The matching injector fills these fields when ButterKnife.inject runs.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.record_time)/** 时间 */
                TextView record_time;
        @InjectView(R.id.record_content)/** 内容 */
                TextView record_content;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }


}
