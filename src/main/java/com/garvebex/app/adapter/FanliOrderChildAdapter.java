/*
 * Adapter for an order's goods rows, built on the same base adapter as the order list. It inflates
 * the child item layout and wraps it in a ViewHolder whose three views ButterKnife fills. Its bind
 * step writes nothing into those views, so each row shows only what the layout itself defines.
 */
package com.garvebex.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;

import java.util.List;

public class FanliOrderChildAdapter extends BaseRecyclerAdapter {
    private static final String TAG = "FanliOrderChildAdapter";

    public FanliOrderChildAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params suited to the
        // parent. The RecyclerView is left to attach the row itself.
        View view = getLayoutInflater().inflate(R.layout.adapter_fanli_order_list_child_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
    }

    class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        @InjectView(R.id.fanli_goods_img)
        ImageView fanliGoodsImg;
        @InjectView(R.id.fanli_goods_title)
        TextView fanliGoodsTitle;
        @InjectView(R.id.fanli_goods_state)
        TextView fanliGoodsState;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
