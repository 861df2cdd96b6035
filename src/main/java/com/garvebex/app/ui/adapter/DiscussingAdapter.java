/*
 * Lists discussion topics, each row with an image, title, date range and comment count, and opens
 * MsgDetailActivity with the topic id when tapped. A state of "-1" shows an extra state view on
 * the row. Items, inflater, image loader, display options and context all come from the base
 * adapter. Unlike the sibling adapters, it leaves the load-more and footer settings at the base
 * defaults.
 */
package com.garvebex.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.DiscussingBean;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class DiscussingAdapter extends BaseRecyclerAdapter<DiscussingBean> {
    public DiscussingAdapter(Context context, List<DiscussingBean> dataList) {
        super(context, dataList);
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.discussing, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder basicHolder, int position) {
        Holder holder = (Holder) basicHolder;
        final DiscussingBean model = getItem(position);
        imageLoader.displayImage(model.getImage(), holder.img, options, animateFirstListener);
        holder.title.setText(model.getTitle());
        // Start and end are each parsed with Integer.parseInt and formatted by
        // TimeUtil.getSimpleNYRDate, then joined by "至" into one range label. A null or
        // non-numeric value throws NumberFormatException while binding.
        holder.time.setText(TimeUtil.getSimpleNYRDate(Integer.parseInt(model.getStarttime())) + "至" + TimeUtil.getSimpleNYRDate(Integer.parseInt(model.getEndtime())));
        holder.joinUserNum.setText(model.getCommentcount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Context is cast to Activity, so it must be one; the listener is reset on each
                // bind to carry this row's id.
                IntentUtil.start_activity((Activity) context, MsgDetailActivity.class,
                        new BasicNameValuePair("id", model.getId()));
            }
        });

        // Only the exact string "-1" shows the state view. Other states, including null, hide it,
        // which also clears it on a recycled holder.
        if ("-1".equals(model.getState())) {
            holder.stateView.setVisibility(View.VISIBLE);
        } else {
            holder.stateView.setVisibility(View.GONE);
        }
    }

    class Holder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        ImageView img;
        TextView title, time, joinUserNum, stateView;

        public Holder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            title = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
            joinUserNum = (TextView) itemView.findViewById(R.id.join_user_num);
            stateView = (TextView) itemView.findViewById(R.id.state_view);
        }
    }
}
