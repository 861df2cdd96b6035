/*
 * Shows a list of prize records, each row holding a time heading and a nested RecyclerView of
 * detail entries. Binding parses the record's JSON text into PrizeRecordDetailModel objects and
 * gives them to a new RecordDetailAdapter, so the nested list is rebuilt on every bind. A flag on
 * each model decides whether the heading block is drawn.
 */
package com.garvebex.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.user.PrizeRecordDetailModel;
import com.garvebex.app.service.bean.user.PrizeRecordModel;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;

import java.util.List;

public class PrizeRecordAdapter extends BaseRecyclerAdapter<PrizeRecordModel> {
    public PrizeRecordAdapter(Context context, List<PrizeRecordModel> data) {
        super(context, data);
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still gives the row its layout params.
        View view = getLayoutInflater().inflate(R.layout.prize_record_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder viewHolder, int position) {
        MyHolder holder = (MyHolder) viewHolder;
        PrizeRecordModel model = getItem(position);
        // A hidden head removes the whole head block. A shown head shows the top area on every row
        // but position 0, so the first group on screen has no top area above it.
        if (model.isHideHead()) {
            holder.head.setVisibility(View.GONE);
        } else {
            holder.head.setVisibility(View.VISIBLE);
            if (position == 0) {
                holder.topArea.setVisibility(View.GONE);
            } else {
                holder.topArea.setVisibility(View.VISIBLE);
            }
        }
        holder.time.setText(model.getTime());
        // A fresh layout manager and adapter are set on each bind, so a recycled row never keeps
        // the previous record's details. getRecord() is parsed as a JSON array of detail objects,
        // and the nested adapter takes its row count from the parsed list.
        holder.detailList.setLayoutManager(new LinearLayoutManager(context));
        RecordDetailAdapter adapter = new RecordDetailAdapter(context, JSON.parseArray(model.getRecord(), PrizeRecordDetailModel.class));
        holder.detailList.setAdapter(adapter);
    }

    /**
     * Caches the row's four views, looked up once when the row is inflated and reused by every
     * later bind.
     */
    class MyHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        TextView time;
        RecyclerView detailList;
        View head,topArea;

        public MyHolder(View item) {
            super(item);
            head=item.findViewById(R.id.head_area);
            time = ((TextView) item.findViewById(R.id.time));
            detailList = ((RecyclerView) item.findViewById(R.id.record_detail_recycler));
            topArea=item.findViewById(R.id.top_area);
        }
    }
}
