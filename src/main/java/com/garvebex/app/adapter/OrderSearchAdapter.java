/*
 * Binds each order from a search result into a row: shop name, status label, action buttons, a
 * nested goods list, item count and total price, refund label, group-buy avatars and an anomaly
 * flag. The base LoadMoreRecyclerViewAdapter inflates rows through setItemLayout, wraps them with
 * getItemHolder and calls bindData for each position; no header is supplied. Both action buttons
 * use this adapter as their click listener. onClick finds the tapped order through the position
 * stored in the button's tag and passes it to the DataCallbackInterface.
 */
package com.garvebex.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.garvebex.app.R;
import com.garvebex.app.bean.GiftGoodsInfo;
import com.garvebex.app.bean.OrderListResult;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.emj.utils.DensityUtil;
import com.garvebex.app.ui.adapter.LoadMoreRecyclerViewAdapter;
import com.garvebex.app.ui.adapter.order.NewOrderAdapterChild;
import com.garvebex.app.ui.interfaces.DataCallbackInterface;
import com.garvebex.app.ui.xbase.ReloadListener;

import java.util.List;

public class OrderSearchAdapter extends LoadMoreRecyclerViewAdapter implements View.OnClickListener {

    /**
     * Receives the order for a tapped button: onCallbackModel2 for button1 and onCallbackModel for
     * button2.
     */
    private DataCallbackInterface anInterface;

    /**
     * data is expected to hold OrderListResult.DataBean items, because getItem and onClick cast
     * each element to that type.
     */
    public OrderSearchAdapter(Context context, List data, ReloadListener reloadListener,DataCallbackInterface anInterface) {
        super(context, data, reloadListener);
        this.anInterface=anInterface;
    }

    @Override
    public View setItemLayout(ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_ordersearch_activity_item, parent, false);
        return itemView;
    }

    /**
     * Returns null, as getHeaderHolder does, so no header view is provided.
     */
    @Override
    public View setHeadLayout(ViewGroup parent) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder getHeaderHolder(View view) {
        return null;
    }

    /**
     * Returns null instead of throwing when the list is null, the position is out of range or the
     * element is not a DataBean. The exception is printed and swallowed.
     */
    private OrderListResult.DataBean getItem(int postion) {
        if (getData() != null) {
            try {
                return (OrderListResult.DataBean) getData().get(postion);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final OrderListResult.DataBean item = getItem(position);
        // When the item is missing, the row's views are left as the previous binding set them.
        if(RxDataTool.isEmpty(item)){
            return;
        }
        viewHolder.business.setText(item.getName());
        String txtStatus = "";
        // Rows are recycled, so both buttons are hidden first and only the status branches below
        // show them again. A status that matches no case shows no buttons and an empty status
        // label.
        viewHolder.button1.setVisibility(View.GONE);
        viewHolder.button2.setVisibility(View.GONE);
        // Each goods entry takes the order's purchase type 2 and colonel flag 1 when the order has
        // them, and its remark is cleared before the list goes to the child adapter.
        for (OrderListResult.DataBean.GoodsinfoBean info : item.getGoodsinfo()) {
            if (item.getDaigoutype() == 2) {
                info.setDaigoutype(2);
            }
            if(item.getColonel() == 1){
                info.setColonel(1);
            }
            info.setRemark("");
        }
        viewHolder.orderGoods.setLayoutManager(new LinearLayoutManager(context));
        GiftGoodsInfo snap_giftinfo = item.getSnap_giftinfo();
        // The isAdded flag is set on the gift object itself, so binding the same order again does
        // not add the gift a second time. The gift is added before the count loop, so its num is
        // included in the total.
        if(snap_giftinfo!=null&&snap_giftinfo.getIsAdded()!=1){
            snap_giftinfo.setIsGift(1);
            snap_giftinfo.setIsAdded(1);
            item.getGoodsinfo().add(snap_giftinfo);
        }
        viewHolder.orderGoods.setAdapter(new NewOrderAdapterChild(context, item.getGoodsinfo(),item.getId()));
        // Reset on every bind because status 5 gives button1 an orange style, and a recycled row
        // would otherwise keep that style for other statuses.
        viewHolder.button1.setBackgroundResource(R.drawable.white_bg_small_corner);
        viewHolder.button1.setTextColor(Color.parseColor("#e0e0e0"));
        // Example: status 0 shows both buttons for cancel and pay, status 4 shows both for
        // logistics and confirm receipt, and statuses 1, 2, 3 and 10 show only button2.
        switch (item.getStatus()) {

            case 0:
                txtStatus = "待付款";
                viewHolder.button1.setVisibility(View.VISIBLE);
                // The tag holds the adapter position that onClick uses to look up the order. Each
                // branch sets the tag on every button it shows.
                viewHolder.button1.setTag(position);
                viewHolder.button1.setText("取消订单");
                viewHolder.button1.setOnClickListener(this);
                viewHolder.button2.setVisibility(View.VISIBLE);
                viewHolder.button2.setTag(position);
                viewHolder.button2.setText("立即付款");
                viewHolder.button2.setOnClickListener(this);
                break;
            case 1:
                txtStatus = "未成团";
                viewHolder.button2.setVisibility(View.VISIBLE);
                viewHolder.button2.setTag(position);
                viewHolder.button2.setOnClickListener(this);
                viewHolder.button2.setText("分享好友");
                break;
            case 2:
                txtStatus = "待下单";
                viewHolder.button2.setVisibility(View.VISIBLE);
                viewHolder.button2.setTag(position);
                viewHolder.button2.setOnClickListener(this);
                viewHolder.button2.setText("查看详情");
                break;
            case 3:
                txtStatus = "待发货";
                viewHolder.button2.setVisibility(View.VISIBLE);
                viewHolder.button2.setTag(position);
                viewHolder.button2.setOnClickListener(this);
                viewHolder.button2.setText("查看详情");
                break;
            case 4:
                txtStatus = "待收货";
                viewHolder.button1.setVisibility(View.VISIBLE);
                viewHolder.button1.setText("查看物流");
                viewHolder.button1.setOnClickListener(this);
                viewHolder.button1.setTag(position);
                viewHolder.button2.setVisibility(View.VISIBLE);
                viewHolder.button2.setTag(position);
                viewHolder.button2.setText("确认收货");
                viewHolder.button2.setOnClickListener(this);
                break;
            case 5:
                txtStatus = "已完成";
                viewHolder.button1.setTextColor(Color.parseColor("#F35D00"));
                viewHolder.button1.setBackgroundResource(R.drawable.orrange_bg_small_corner);
                viewHolder.button1.setText("晒单赢优惠券");
                viewHolder.button1.setTag(position);
                viewHolder.button1.setOnClickListener(this);
                viewHolder.button1.setVisibility(View.VISIBLE);
                viewHolder.button2.setVisibility(View.VISIBLE);
                viewHolder.button2.setTag(position);
                viewHolder.button2.setOnClickListener(this);
                viewHolder.button2.setText("查看详情");
                break;
            case 10:
                txtStatus = "已取消";
                viewHolder.button2.setVisibility(View.VISIBLE);
                viewHolder.button2.setTag(position);
                viewHolder.button2.setOnClickListener(this);
                viewHolder.button2.setText("删除订单");
                break;
        }
        viewHolder.status.setText(txtStatus);
        // Sums num over every goods entry. For example, entries with num 2 and 1 give 3 in the
        // summary line.
        int sum = 0;
        for (OrderListResult.DataBean.GoodsinfoBean goods : item.getGoodsinfo()) {
            sum += goods.getNum();
        }
        viewHolder.numTotalTrans.setText("共计" + sum + "件商品，合计¥" + item.getTotalprice());
        getReimburseDescribe(item, viewHolder.tvRefundDescribe);
        // Shows the layout here for purchase type 2, and hides it again below if that order has no
        // avatar URLs.
        viewHolder.layout.setVisibility(item.getDaigoutype() == 2 ? View.VISIBLE : View.GONE);
        if (item.getDaigoutype() == 2) {
            // the last child of the layout is not an avatar
            int count = viewHolder.layout.getChildCount() - 1;
            // Slots are matched to URLs by index. With three avatar slots and two URLs, slots 0
            // and 1 load images, while slot 2 throws IndexOutOfBoundsException in get and the
            // catch hides it.
            List<String> userimg = item.getUserimg();
            boolean emptyList = RxDataTool.isEmpty(userimg);
            viewHolder.layout.setVisibility(emptyList ? View.GONE : View.VISIBLE);
            if (!emptyList) {
               for(int i =0;i< count ;i++){
                    ImageView imageview = (ImageView) viewHolder.layout.getChildAt(i);
                    imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                   try {
                       String url = userimg.get(i);
                       // A null or empty URL falls back to the placeholder drawable, which is
                       // passed to load as a resource id instead of a string.
                       load(RxDataTool.isNullString(url) ? R.drawable.icon_participant : url, imageview);
                       imageview.setVisibility(View.VISIBLE);
                   }catch (Exception e){
                       imageview.setVisibility(View.GONE); }
               }
                int remain_pindannum = item.getRemain_pindannum();
                // Formats the remaining count, so 3 gives 差3件, and the label is hidden when the
                // count is 0. The label's visibility changes only for purchase type 2 orders that
                // have avatars.
                String people = String.format("差%1$s件", remain_pindannum);
                viewHolder.people.setText(people);
                viewHolder.people.setVisibility(remain_pindannum == 0 ? View.GONE : View.VISIBLE);
            }
        }
        // Shown only when the order has non-empty accident text.
        viewHolder.orderAbnormal.setVisibility(TextUtils.isEmpty(item.getAccident_xpln()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Accepts either a URL string or a drawable resource id. Glide decodes the image at 20×20 dp,
     * crops it to a circle and shows the participant placeholder if loading fails. Using the
     * application context ties the request to the application lifecycle instead of an activity's.
     */
    private void load(Object o, ImageView view) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.icon_participant)
                //暂只用于固定图片尺寸的降低加载内存
                .override(DensityUtil.dip2px(20), DensityUtil.dip2px(20))
                .priority(Priority.HIGH)
                .skipMemoryCache(false)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context.getApplicationContext())
                .load(o)
                .apply(options)
                .into(view);
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder holder) {

    }

    @Override
    public RecyclerView.ViewHolder getItemHolder(View itemview) {
        return new ViewHolder(itemview);
    }


    /**
     * ButterKnife.inject fills these fields through the companion ViewInjector, which needs every
     * id to be present in adapter_ordersearch_activity_item.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.order_tv_business)
        TextView business;
        @InjectView(R.id.order_tv_status)
        TextView status;
        @InjectView(R.id.tv_refund_describe)
        TextView tvRefundDescribe;
        @InjectView(R.id.layout_voucher)
        LinearLayout layout;
        @InjectView(R.id.order_people)
        TextView people;
        @InjectView(R.id.tv_button1)
        TextView button1;
        @InjectView(R.id.tv_button2)
        TextView button2;
        @InjectView(R.id.order_goods)
        ObservableRecyclerView orderGoods;
        @InjectView(R.id.num_total_trans)
        TextView numTotalTrans;
        @InjectView(R.id.order_abnormal)
        TextView orderAbnormal;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Refund status 0 hides the label. Status 1 maps to pending refund, 2 and 4 map to refunding,
     * 3 maps to refund success, and any other non-zero value leaves the default text empty.
     */
    private void getReimburseDescribe(OrderListResult.DataBean data, TextView tvRefundDescribe) {
        int type = data.getRefundstatus();
        if (type == 0) {
            tvRefundDescribe.setVisibility(View.GONE);
            return;
        } else {
            tvRefundDescribe.setVisibility(View.VISIBLE);
        }
        String describe = "";
        switch (type) {
            case 1:
                describe = "待退款";
                break;
            case 2:
            case 4:
                describe = "退款中";
                break;
            case 3:
                describe = "退款成功";
                break;
        }
        // A non-empty re_status on the order replaces the mapped text. For example, refundstatus 3
        // with an empty re_status shows the success label.
        tvRefundDescribe.setText(TextUtils.isEmpty(data.getRe_status()) ? describe : data.getRe_status());
    }

    @Override
    public void onClick(View v) {
        // The tag is the position saved during binding, unboxed from Integer. The order is read
        // directly from the current data list at that position.
        int position = (int) v.getTag();
        OrderListResult.DataBean dataBean = (OrderListResult.DataBean) getData().get(position);
        switch (v.getId()) {
            case R.id.tv_button1:
                anInterface.onCallbackModel2(dataBean);
                break;
            case R.id.tv_button2:
                anInterface.onCallbackModel(dataBean);
                break;
        }
    }
}
