/*
 * Shows a load-more list of ModelRecommend items with no header, built on
 * LoadMoreRecyclerViewAdapter, which receives the ReloadListener. setItemLayout inflates each row,
 * and getItemHolder wraps it in a ViewHolder whose views ButterKnife fills. bindData then writes
 * the item's image, title, price, name and time and toggles three optional badges. Tapping a row
 * opens MsgDetailActivity with the item's share id passed as "id".
 */
package com.garvebex.app.ui.adapter.purchasing;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.purchasing.ModelRecommend;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.ui.adapter.LoadMoreRecyclerViewAdapter;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.garvebex.app.ui.xbase.ReloadListener;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class RecommendAdapter extends LoadMoreRecyclerViewAdapter<ModelRecommend> {
    public RecommendAdapter(Context context, List<ModelRecommend> data, ReloadListener reloadListener) {
        super(context, data, reloadListener);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.img_cover)
        ImageView cover;
        @InjectView(R.id.top_icon)
        TextView textViewIcon;
        @InjectView(R.id.tv_title)
        TextView title;
        @InjectView(R.id.tv_price)
        TextView price;
        @InjectView(R.id.tv_name)
        TextView tv_name;
        @InjectView(R.id.tv_item_time)
        TextView tv_time;
        @InjectView(R.id.tv_name_mode)
        TextView textViewMode;
        @InjectView(R.id.tv_single)
        TextView tv_single;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }



    /**
     * Left empty because this adapter supplies no header view.
     */
    @Override
    public void bindHeader(RecyclerView.ViewHolder holder) {

    }

    @Override
    public View setItemLayout(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.activity_business_data_itme, parent, false);

    }

    /**
     * Returns null, as does getHeaderHolder, since no header layout exists for this list.
     */
    @Override
    public View setHeadLayout(ViewGroup parent) {
        return  null;

    }

    @Override
    public RecyclerView.ViewHolder getHeaderHolder(View v) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder getItemHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder1, int position) {
        ViewHolder holder = (ViewHolder) holder1;
        // Reads straight from the backing list at position; the cast matches the adapter's type
        // parameter.
        final ModelRecommend model = (ModelRecommend) getData().get(position);
        if(!RxDataTool.isEmpty(model)){
            imageLoader.displayImage(model.getImage(), holder.cover, options, animateFirstListener);
            holder.title.setText(model.getTitle());
            // If getPrice() gives "12.50", the label reads ¥12.50; %s inserts the value unchanged,
            // without rounding.
            String price = String.format("¥%1$s", model.getPrice());
            holder.price.setText(price);
            holder.tv_name.setText(model.getName());
            holder.tv_time.setText(TimeUtil.getListTime(model.getAddtime()));
            // Each of the three flags shows its badge only when true and otherwise collapses it
            // with GONE, so a hidden badge takes no space.
            holder.textViewIcon.setVisibility(model.isTot()?View.VISIBLE:View.GONE);
            holder.tv_single.setVisibility(model.isSingle()?View.VISIBLE:View.GONE);
            holder.textViewMode.setText(model.isFertype()?"直邮":"转运");
            holder.textViewMode.setVisibility(model.isFertype()?View.VISIBLE:View.GONE);
            // model is final, so this listener, recreated on every bind, opens the item currently
            // bound to the recycled row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The context must be an Activity for this cast; the share id is sent as a
                    // name-value pair under the key "id".
                    IntentUtil.start_activity((Activity) context, MsgDetailActivity.class,
                            new BasicNameValuePair("id", model.getShare_id()));
                }
            });
        }
    }

}
