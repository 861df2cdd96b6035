/*
 * RecyclerView adapter for coupon rows, built on LoadMoreRecyclerViewAdapter, whose getData
 * supplies each row's item. The type given at construction sets the state of every row: 1 shows
 * the use button, 2 shows a used label and any other value shows an expired label. Tapping the
 * button posts a UseCouponEvent on the default EventBus; no header is built.
 */
package com.garvebex.app.bean;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.ui.adapter.LoadMoreRecyclerViewAdapter;
import com.garvebex.app.ui.xbase.ReloadListener;
import com.garvebex.app.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsCouponAdapter extends LoadMoreRecyclerViewAdapter<GoodsCouponListResult.DataBean> {
    private static final String TAG = "GoodsCouponAdapter";
    /**
     * One state for the whole list rather than for each coupon, fixed at construction.
     */
    private int type;

    public GoodsCouponAdapter(Context context, List data, int type, ReloadListener reloadListener) {
        super(context, data, reloadListener);
        this.type = type;
    }

    @Override
    public View setItemLayout(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.adapter_fragment_goods_coupon_item, parent, false);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final GoodsCouponListResult.DataBean goodsCoupon = getData().get(position);
        // A usecondition above 0 is shown inside the threshold text; a value of 0 or less gets the
        // all-orders text.
        viewHolder.coupon_usecondition.setText(goodsCoupon.getUsecondition() > 0 ? "满¥" + goodsCoupon.getUsecondition() + "可使用" : "适用于所有代购订单");
        viewHolder.coupon_denomination.setText(goodsCoupon.getDenomination());
        Log.d(TAG, "bindData: ===="+String.valueOf(goodsCoupon.getDenomination()).length());
        // Font size steps down as the denomination's string form grows: length 4 gives 22, 5 gives
        // 18, 6 gives 14, more than 6 gives 8 and less than 4 gives 32. For example, "10.5" has 4
        // characters and gets size 22.
        switch (String.valueOf(goodsCoupon.getDenomination()).length()){
            case 4: viewHolder.coupon_denomination.setTextSize(22);break;
            case 5: viewHolder.coupon_denomination.setTextSize(18);break;
            case 6: viewHolder.coupon_denomination.setTextSize(14);break;
            default:
                if(String.valueOf(goodsCoupon.getDenomination()).length()>6)
                    viewHolder.coupon_denomination.setTextSize(8);
                else viewHolder.coupon_denomination.setTextSize(32);
                break;
        }
        // Each time is formatted in full and then cut to its first 10 characters, which is the
        // yyyy.MM.dd part.
        final String start = Utils.formatTime(goodsCoupon.getUse_starttime(), "yyyy.MM.dd HH:mm:ss").substring(0, 10);
        final String end = Utils.formatTime(goodsCoupon.getUse_endtime(), "yyyy.MM.dd HH:mm:ss").substring(0, 10);
        viewHolder.coupon_time.setText(start.substring(0, 10) + "-" + end);
        //判断是否可用 1 可用 / 2 已使用 / 其他 已失效
        viewHolder.use_coupon.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        viewHolder.coupon_cannot_use.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        // This text is set even when the label is hidden for type 1; type 2 shows the used text
        // and any other value shows the expired text.
        viewHolder.coupon_cannot_use.setText(type == 2 ? "已使用" : "已失效");
        // A new listener replaces the old one on each bind, and the event is built with no
        // arguments from this row.
        viewHolder.use_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: =====使用优惠券");
                EventBus.getDefault().post(new UseCouponEvent());
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder getItemHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder holder) {

    }

    @Override
    public RecyclerView.ViewHolder getHeaderHolder(View view) {
        return null;
    }

    @Override
    public View setHeadLayout(ViewGroup parent) {
        return null;
    }

    /**
     * The fields are package-private so that the generated ViewInjector in this package can assign
     * them when ButterKnife.inject runs.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.coupon_denomination)
        TextView coupon_denomination;
        @InjectView(R.id.coupon_usecondition)
        TextView coupon_usecondition;
        @InjectView(R.id.coupon_time)
        TextView coupon_time;
        @InjectView(R.id.use_coupon)
        TextView use_coupon;
        @InjectView(R.id.coupon_cannot_use)
        TextView coupon_cannot_use;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
