/*
 * Lists the user's orders, one row per order, and hands button clicks back to the caller. Binding
 * maps the order status to a status label and up to two action buttons. It also fills the goods
 * snapshot, price, quantity and refund note, and for group-buy orders the participant avatars and
 * the count still missing. Each shown button carries its row position as a tag, which onClick
 * reads back to fetch the order and pass it to the DataCallbackInterface.
 */
package com.garvebex.app.ui.adapter.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.garvebex.app.R;
import com.garvebex.app.service.bean.order.ModelOrders;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.emj.utils.DensityUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.interfaces.DataCallbackInterface;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;

import java.util.List;

/**
 * 我的订单
 *
 */

public class OrderAdapter extends BaseRecyclerAdapter<ModelOrders> implements View.OnClickListener {

    /**
     * Must be non-null by the time a button is clicked, since onClick calls it directly.
     */
    private DataCallbackInterface anInterface;

    public OrderAdapter(Context context, List<ModelOrders> models,DataCallbackInterface anInterface) {
        super(context, models);
        this.anInterface= anInterface;
    }

    class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {

        @InjectView(R.id.order_tv_business)
        TextView business;
        @InjectView(R.id.order_tv_status)
        TextView status;
        @InjectView(R.id.order_commodity_cover)
        RoundedImageView imgCover;
        @InjectView(R.id.top_icon)
        TextView top_icon;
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

        ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.inject(this, convertView);
        }
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.activity_orders_itme, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        ModelOrders model = getItem(position);

        if (RxDataTool.isEmpty(model))
            return;


        vh.business.setText(model.getName());

        String status = "";

        // Both buttons start hidden on every bind, so a recycled row does not keep the buttons of
        // a previous order's status.
        vh.button1.setVisibility(View.GONE);
        vh.button2.setVisibility(View.GONE);
        // Statuses 0 and 4 show both buttons, while 1, 2, 3, 5 and 10 show only button2. Any other
        // value leaves both hidden and the status label empty. The callback receives only the
        // order, not the button's label.
        switch (model.getStatus()) {
            case 0:
                status = "待付款";

                vh.button1.setVisibility(View.VISIBLE);
                // onClick reads this tag to find the order, so every visible button needs one.
                vh.button1.setTag(position);
                vh.button1.setText("取消订单");
                vh.button1.setOnClickListener(this);

                vh.button2.setVisibility(View.VISIBLE);
                vh.button2.setTag(position);
                vh.button2.setText("立即付款");
                vh.button2.setOnClickListener(this);
                break;
            case 1:
                status = "未成团";

                vh.button2.setVisibility(View.VISIBLE);
                vh.button2.setTag(position);
                vh.button2.setOnClickListener(this);
                vh.button2.setText("分享好友");
                break;
            case 2:
                status = "待下单";
                vh.button2.setVisibility(View.VISIBLE);
                vh.button2.setTag(position);
                vh.button2.setOnClickListener(this);
                vh.button2.setText("查看详情");
                break;
            case 3:
                status = "待发货";
                vh.button2.setVisibility(View.VISIBLE);
                vh.button2.setTag(position);
                vh.button2.setOnClickListener(this);
                vh.button2.setText("查看详情");
                break;
            case 4:
                status = "待收货";

                vh.button1.setVisibility(View.VISIBLE);
                vh.button1.setText("查看物流");
                vh.button1.setOnClickListener(this);
                vh.button1.setTag(position);

                vh.button2.setVisibility(View.VISIBLE);
                vh.button2.setTag(position);
                vh.button2.setText("确认收货");
                vh.button2.setOnClickListener(this);
                break;
            case 5:
                status = "已完成";

                vh.button2.setVisibility(View.VISIBLE);
                vh.button2.setTag(position);
                vh.button2.setOnClickListener(this);
                vh.button2.setText("查看详情");
                break;
            case 10:
                status = "已取消";

                vh.button2.setVisibility(View.VISIBLE);
                vh.button2.setTag(position);
                vh.button2.setOnClickListener(this);
                vh.button2.setText("删除订单");
                break;
        }

        vh.status.setText(status);

        ModelOrders.Goodsinfo goodsinfo = model.getSnap_goodsinfo();
        vh.top_icon.setVisibility(model.getDaigoutype() == 2 ? View.VISIBLE : View.GONE);
        vh.top_icon.setText("拼单");
        // colonel is compared with the string "1" here, so a null value simply hides the leader
        // badge.
        vh.colonel.setVisibility("1".equals(model.getColonel()) ? View.VISIBLE : View.GONE);
        vh.colonel.setText("团长");

        // The cover goes through the base class's image loader rather than Glide; goodsinfo must
        // be non-null here.
        imageLoader.displayImage(goodsinfo.getImage(), vh.imgCover, options, animateFirstListener);
        vh.title.setText(goodsinfo.getTitle());
        // A totalprice of 12.5 shows "¥12.5", and a num of 2 shows "x2".
        String priceStr = String.format("¥%1$s", model.getTotalprice());
        vh.price.setText(priceStr);
        vh.remark.setText(model.getRemark());
        String number = String.format("x%1$s", model.getNum());
        vh.number.setText(number);
        getReimburseDescribe(model.getRefundstatus(), vh.tvRefundDescribe);

        // The avatar strip is only for group-buy orders (daigoutype 2). Below, it is hidden again
        // when the order has no participant images.
        vh.layout.setVisibility(model.getDaigoutype() == 2 ? View.VISIBLE : View.GONE);
        if (model.getDaigoutype() == 2) {
            // the last child is not an avatar slot
            int count = vh.layout.getChildCount() - 1;

            List<String> mUserList = model.getUserimg();
            boolean visible = RxDataTool.isEmpty(mUserList);
            vh.layout.setVisibility(visible ? View.GONE : View.VISIBLE);
            if (!visible) {
                // With four children in the layout there are three slots. If the list holds two
                // URLs, slots 0 and 1 get images, and get(2) throws, which the catch turns into a
                // hidden slot. URLs beyond the slot count are ignored.
                for (int i = 0; i < count; i++) {

                    ImageView cover = (ImageView) vh.layout.getChildAt(i);
                    cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    try {

                        Object url = mUserList.get(i);
                        // When RxDataTool.isNullString flags the URL, the participant drawable's
                        // resource id is loaded instead.
                        url = RxDataTool.isNullString((String) url) ? R.drawable.icon_participant : url;

                        load(url, cover);
                        cover.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        cover.setVisibility(View.GONE);
                    }
                }

                // For example, 3 gives "差3件", and at 0 the text is hidden.
                int p = model.getRemain_pindannum();
                String remaining = String.format("差%1$s件", p);
                vh.people.setText(remaining);
                vh.people.setVisibility(p == 0 ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Uses the application context, so the avatar request is not tied to an activity's lifecycle.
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

    /**
     * Refund status 0 hides the note; 1 maps to pending refund, 2 and 4 to refund in progress, and
     * 3 to refunded. Any other value shows the note with empty text.
     */
    private void getReimburseDescribe(int refundStatus, TextView describe) {

        String status = "";

        if (refundStatus == 0) {
            describe.setVisibility(View.GONE);
            return;
        }

        describe.setVisibility(View.VISIBLE);

        switch (refundStatus) {
            case 1:
                status = "待退款";
                break;
            case 2:
            case 4:
                status = "退款中";
                break;
            case 3:
                //已返款
                status = "退款成功";
                break;
        }

        describe.setText(status);
    }

    /**
     * Shared by both buttons of every row. The view id chooses onCallbackModel2 for button1 or
     * onCallbackModel for button2, and any other id does nothing after the order lookup.
     */
    @Override
    public void onClick(View v) {

        // The tag holds the boxed position set at bind time, so it reflects the row as it was when
        // last bound.
        int position = (int) v.getTag();
        ModelOrders model= getItem(position);

        switch (v.getId()){
            case R.id.tv_button1:
                anInterface.onCallbackModel2(model);
                break;
            case R.id.tv_button2:
                anInterface.onCallbackModel(model);
                break;
        }

    }
}
