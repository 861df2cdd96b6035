/*
 * Shows a list of followed goods with no header row, each row giving an image, a price and a title
 * from an AttentionListBean.DataBean. The overrides supply what the load-more adapter asks for:
 * setItemLayout inflates a row, getItemHolder wraps it in a ViewHolder whose views ButterKnife
 * injects, and bindData fills the row at a position. A tap opens MsgDetailActivity with the item
 * id. A long press posts an AttentionListLongClickEvent carrying the position and item on the
 * default EventBus.
 */
package com.garvebex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.bean.AttentionListBean;
import com.garvebex.app.bean.AttentionListLongClickEvent;
import com.garvebex.app.ui.adapter.LoadMoreRecyclerViewAdapter;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.garvebex.app.ui.xbase.ReloadListener;
import com.garvebex.app.utils.GlideUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AttentionGoodsAdapter extends LoadMoreRecyclerViewAdapter<AttentionListBean.DataBean> {
    private static final String TAG = "DaigouClassfyAdapter";

    public AttentionGoodsAdapter(Context context, List data, ReloadListener reloadListener) {
        super(context, data, reloadListener);
        // The header is turned off, which matches setHeadLayout and getHeaderHolder returning null
        // and bindHeader doing nothing.
        setUseHeader(false);
    }

    @Override
    public View setItemLayout(ViewGroup parent) {
        // Inflating with a null parent means the root layout params from the XML are not applied
        // to the row.
        return LayoutInflater.from(context).inflate(R.layout.adapter_attention_goods_list, null);
    }

    @Override
    public View setHeadLayout(ViewGroup parent) {
        return null;
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The cast is needed because the data was passed in as a raw List.
        final AttentionListBean.DataBean recommend = (AttentionListBean.DataBean) getData().get(position);
        GlideUtils.loadCommenImage(context, viewHolder.att_goods_img, recommend.getImage());
        // Concatenation prefixes the yuan sign, so a price of 12.5 shows as ¥12.5.
        viewHolder.att_goods_price.setText("¥" + recommend.getPrice());
        viewHolder.att_goods_title.setText(recommend.getTitle());
        // Listeners are set again on every bind because holders are recycled, and each closure
        // captures this bind's item and position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MsgDetailActivity.class);
                intent.putExtra("id", recommend.getId());
                context.startActivity(intent);
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                EventBus.getDefault().post(new AttentionListLongClickEvent(position, recommend));
                // Returning true consumes the long press, so no tap is also fired.
                return true;
            }
        });
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder holder) {

    }

    /**
     * The fields are package-private so the injector can assign them directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.att_goods_img)
        ImageView att_goods_img;
        @InjectView(R.id.att_goods_title)
        TextView att_goods_title;
        @InjectView(R.id.att_goods_price)
        TextView att_goods_price;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder getHeaderHolder(View view) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder getItemHolder(View view) {
        return new ViewHolder(view);
    }
}
