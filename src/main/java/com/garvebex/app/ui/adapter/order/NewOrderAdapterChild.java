/*
 * Shows the goods lines of one order as rows of a nested list, with no footer and no load-more
 * row. Each row is filled either from gift data or from the goods snapshot. Binding also toggles
 * the badges and the divider and makes the whole row open the order detail screen. Every row
 * carries the same order id, taken once in the constructor.
 */
package com.garvebex.app.ui.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.garvebex.app.R;
import com.garvebex.app.activity.NewOrderDetailsActivity;
import com.garvebex.app.bean.GiftGoodsInfo;
import com.garvebex.app.bean.OrderListResult;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.emj.utils.DensityUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;
import com.garvebex.app.utils.GlideUtils;
import com.garvebex.app.utils.Utils;

import java.util.List;

public class NewOrderAdapterChild extends BaseRecyclerAdapter<OrderListResult.DataBean.GoodsinfoBean> {

    private static final String TAG = "NewOrderAdapterChild";

    /**
     * Order id passed as the "id" extra to NewOrderDetailsActivity; every row uses this same
     * value.
     */
    private String idStr;

    /**
     * Footer and load-more rows are switched off, so the list shows only the goods lines passed
     * in.
     */
    public NewOrderAdapterChild(Context context, List<OrderListResult.DataBean.GoodsinfoBean> models, String  idStr) {
        super(context, models);
        setUserFooter(false);
        setUseLoadMore(false);
        this.idStr = idStr;
    }

    class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {

        @InjectView(R.id.order_commodity_cover)
        RoundedImageView imgCover;
        @InjectView(R.id.top_icon)
        TextView top_icon;
        @InjectView(R.id.gift)
        TextView gift;
        @InjectView(R.id.colonel)
        TextView colonel;
        @InjectView(R.id.order_tv_title)
        TextView title;
        @InjectView(R.id.order_tv_price)
        TextView price;
        @InjectView(R.id.order_tv_remark)
        TextView remark;
        @InjectView(R.id.order_tv_number)
        TextView number;
        @InjectView(R.id.line)
        View line;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.adapter_order_activity_child_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;

        OrderListResult.DataBean.GoodsinfoBean goodsInfo = getItem(position);
        // An empty item returns early, so the row keeps whatever its recycled views last showed.
        if (RxDataTool.isEmpty(goodsInfo))  {
            return;
        }


        // Holders are recycled, so all three badges are hidden first and only the branch below
        // turns one back on. Without this, a gift badge could remain on a normal goods row.
        vh.gift.setVisibility(View.GONE);
        vh.top_icon.setVisibility(View.GONE);
        vh.colonel.setVisibility(View.GONE);

        if (goodsInfo.getIsGift() == 1) {
            // A gift item must really be a GiftGoodsInfo, or this cast throws ClassCastException.
            // Gifts always show "x1", an empty remark and a price passed through
            // Utils.formatMoney.
            GiftGoodsInfo giftGoodsInfo = (GiftGoodsInfo) goodsInfo;
            vh.number.setText("x1");
            vh.remark.setText("");
            vh.title.setText(giftGoodsInfo.getGoods_name());
            vh.price.setText(Utils.formatMoney(giftGoodsInfo.getGoods_price()));
            vh.gift.setVisibility(View.VISIBLE);
            GlideUtils.loadCommenImage(context, vh.imgCover, giftGoodsInfo.getGoods_img_url());
        } else {
            GlideUtils.loadCommenImage(context, vh.imgCover, goodsInfo.getSnap_goodsinfo().getImage());
            vh.title.setText(goodsInfo.getSnap_goodsinfo().getTitle());
            // The quantity is prefixed with "x", so a num of 3 shows "x3". The price string is
            // shown as received.
            vh.number.setText("x"+goodsInfo.getNum());
            vh.price.setText(goodsInfo.getPrice());
            vh.remark.setText(goodsInfo.getRemark());
            // The group-buy badge shows only when daigoutype is 2, and the leader badge only when
            // colonel is 1.
            vh.top_icon.setVisibility(goodsInfo.getDaigoutype() == 2 ? View.VISIBLE : View.GONE);
            vh.top_icon.setText("拼单");

            vh.colonel.setVisibility(goodsInfo.getColonel() == 1 ? View.VISIBLE : View.GONE);
            vh.colonel.setText("团长");
        }

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewOrderDetailsActivity.class);
                intent.putExtra("id", idStr);
                context.startActivity(intent);
            }
        });

        // Hides the divider under the last row only. With three items, position 2 hides it and
        // positions 0 and 1 show it. Both branches are needed because a recycled row may arrive in
        // either state.
        if (position == mData.size() -1 ) {
            vh.line.setVisibility(View.GONE);
        } else{
            vh.line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a 20dp circular, center-cropped Glide request with the participant icon as its error
     * image, cached in memory and on disk.
     */
    private void load(Object source, ImageView target) {

        RequestOptions myOptions = new RequestOptions()
                .centerCrop()
                .error(R.drawable.icon_participant)
                .override(DensityUtil.dip2px(20), DensityUtil.dip2px(20))
                .priority(Priority.HIGH)
                .skipMemoryCache(false)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context.getApplicationContext()).load(source).apply(myOptions).into(target);
    }
}
