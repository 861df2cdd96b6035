/*
 * Shows a list of logistics tracking entries in a RecyclerView, one row per entry, with the
 * entry's content and its add time formatted as a date and time. The base adapter supplies items
 * through getItem and calls the create and bind hooks below. Each row is bound through the
 * ViewHolder's injected views. The first row gets an orange marker and orange text, and every
 * later row gets grey.
 */
package com.garvebex.app.ui.adapter.order;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.order.ModelLogistics;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.utils.Utils;

import java.util.List;

/**
 * 物流
 */
public class LogisticsAdapter extends BaseRecyclerAdapter<ModelLogistics.Logistics> {

    public LogisticsAdapter(Context context,List<ModelLogistics.Logistics> data) {
        super(context,data);
        // Turning off load-more and the footer leaves only the entry rows in the list.
        setUseLoadMore(false);
        setUserFooter(false);
    }

    @Override
    public BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View v = getLayoutInflater().inflate(R.layout.activity_order_logistics_itme,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder basicItemHolder, int position) {
        ViewHolder viewHolder = (ViewHolder) basicItemHolder;
        ModelLogistics.Logistics model = getItem(position);

        // An empty model skips the text update, so a recycled holder would keep the text from its
        // previous row.
        if (!RxDataTool.isEmpty(model)) {
            viewHolder.addressName.setText(model.getContent());
            // getAddtime is parsed with Long.valueOf, so a non-numeric value throws
            // NumberFormatException during binding.
            viewHolder.time.setText(Utils.formatTime(Long.valueOf(model.getAddtime()),"yyyy-MM-dd HH:mm:ss"));
        }

        // Both branches set the icon and both text colours, so a recycled holder never keeps the
        // first-row styling on a later row.
        if (position == 0) {
            viewHolder.icon.setBackgroundResource(R.drawable.shape_logicstics_point_orange);
            viewHolder.addressName.setTextColor(Color.parseColor("#F8861C"));
            viewHolder.time.setTextColor(Color.parseColor("#999999"));

        }else {
            viewHolder.icon.setBackgroundResource(R.drawable.shape_logicstics_points_grey);
            viewHolder.addressName.setTextColor(Color.parseColor("#333333"));
            viewHolder.time.setTextColor(Color.parseColor("#999999"));
        }

        // The divider line is hidden for every row, whatever its position.
        viewHolder.viewline.setVisibility(View.GONE);

    }

    /**
     * Holds the row's views. They are filled by ButterKnife.inject in the constructor through the
     * matching injector class.
     */
    class ViewHolder extends BasicItemViewHolder{

        @InjectView(R.id.icon_img)
        ImageView icon;

        @InjectView(R.id.view_line)
        View viewline;

        @InjectView(R.id.logistics_tv_name)
        TextView addressName;

        @InjectView(R.id.logistics_tv_time)
        TextView time;

        public ViewHolder(View itemView){
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }
}
