/*
 * Renders an order list where each row shows the shop name, a status label, a nested goods list,
 * the item total and price, and refund text. Group-buy orders also show a strip of participant
 * avatars. Binding maps the status code to a label and up to two action buttons, tagging each
 * button with the row position. onClick reads that tag back, fetches the order and forwards it to
 * the DataCallbackInterface. Binding also changes the model in place by copying order flags onto
 * each goods item, clearing remarks and appending the gift item once.
 */
package com.garvebex.app.ui.adapter.order;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.garvebex.app.bean.GiftGoodsInfo;
import com.garvebex.app.bean.OrderListResult;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.emj.utils.DensityUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.interfaces.DataCallbackInterface;

import java.util.List;

/**
 * The adapter itself is the single click listener for both buttons of every row.
 */
public class NewOrderAdapter extends BaseRecyclerAdapter<OrderListResult.DataBean> implements View.OnClickListener{
    private static final String TAG = "NewOrderAdapter";
    /**
     * This receives the clicked order: button1 goes to onCallbackModel2 and button2 to
     * onCallbackModel.
     */
    private DataCallbackInterface anInterface;

    public NewOrderAdapter(Context context, List<OrderListResult.DataBean> data, DataCallbackInterface dataCallbackInterface) {
        super(context,data);
        anInterface = dataCallbackInterface;
    }

    @Override
    public BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View v = getLayoutInflater().inflate(R.layout.adapter_order_activity_item, parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder basicItemHolder, int position) {
        ViewHolder viewHolder = (ViewHolder) basicItemHolder;
        OrderListResult.DataBean model = getItem(position);
        // An empty model skips the whole bind, so a recycled holder keeps whatever the previous
        // row showed.
        if (!RxDataTool.isEmpty(model)) {
            viewHolder.business.setText(model.getName());
            String status = "";
            // Both buttons are hidden first, and each status case re-shows only the ones it needs,
            // so a recycled row never keeps buttons from another status.
            viewHolder.button1.setVisibility(View.GONE);
            viewHolder.button2.setVisibility(View.GONE);
            List<OrderListResult.DataBean.GoodsinfoBean> goodsinfo = model.getGoodsinfo();
            // This loop assumes getGoodsinfo is non-null. It copies daigoutype 2 and colonel 1
            // from the order onto each goods item so the child adapter can see them. Other values
            // are not copied, and a flag already set on an item is never cleared here.
            for (OrderListResult.DataBean.GoodsinfoBean bean : goodsinfo) {
                if (model.getDaigoutype() == 2) {
                    bean.setDaigoutype(2);
                }

                if (model.getColonel() == 1) {
                    bean.setColonel(1);
                }
                //清理一下数据
                bean.setRemark("");
            }
            // A fresh LinearLayoutManager is attached on every bind, before a new child adapter is
            // set.
            viewHolder.orderGoods.setLayoutManager(new LinearLayoutManager(context));
            //赠品
            GiftGoodsInfo snap_giftinfo = model.getSnap_giftinfo();
            // The isAdded flag marks the gift as appended, so rebinding the same model does not
            // append it again. For example, two goods become three on the first bind and stay
            // three on later binds.
            if (null != snap_giftinfo && snap_giftinfo.getIsAdded() != 1) {
                snap_giftinfo.setIsGift(1);
                snap_giftinfo.setIsAdded(1);
                model.getGoodsinfo().add(snap_giftinfo);
            }
            //商品数据
            NewOrderAdapterChild mChildAdapter = new NewOrderAdapterChild(context, model.getGoodsinfo(), model.getId());
            viewHolder.orderGoods.setAdapter(mChildAdapter);
            // button1 is reset to the white style before the switch because only status 5 gives it
            // the orange style.
            viewHolder.button1.setBackgroundResource(R.drawable.white_bg_small_corner);
            viewHolder.button1.setTextColor(Color.parseColor("#e0e0e0"));
            // Codes not listed here, such as 6 through 9, leave the label empty and both buttons
            // hidden.
            switch (model.getStatus()) {
                case 0:
                    status = "待付款";

                    viewHolder.button1.setVisibility(View.VISIBLE);
                    // The position tag is what onClick uses to look the order up again.
                    viewHolder.button1.setTag(position);
                    viewHolder.button1.setText("取消订单");
                    viewHolder.button1.setOnClickListener(this);

                    viewHolder.button2.setVisibility(View.VISIBLE);
                    viewHolder.button2.setTag(position);
                    viewHolder.button2.setText("立即付款");
                    viewHolder.button2.setOnClickListener(this);

                    break;
                case 1:
                    status = "未成团";

                    viewHolder.button2.setVisibility(View.VISIBLE);
                    viewHolder.button2.setTag(position);
                    viewHolder.button2.setOnClickListener(this);
                    viewHolder.button2.setText("分享好友");

                    break;
                case 2:
                    status = "待下单";

                    viewHolder.button2.setVisibility(View.VISIBLE);
                    viewHolder.button2.setTag(position);
                    viewHolder.button2.setOnClickListener(this);
                    viewHolder.button2.setText("查看详情");

                    break;
                case 3:
                    status = "待发货";

                    viewHolder.button2.setVisibility(View.VISIBLE);
                    viewHolder.button2.setTag(position);
                    viewHolder.button2.setOnClickListener(this);
                    viewHolder.button2.setText("查看详情");

                    break;
                case 4:
                    status = "已发货";

                    viewHolder.button1.setVisibility(View.VISIBLE);
                    viewHolder.button1.setText("查看物流");
                    viewHolder.button1.setOnClickListener(this);
                    viewHolder.button1.setTag(position);

                    viewHolder.button2.setVisibility(View.VISIBLE);
                    viewHolder.button2.setTag(position);
                    viewHolder.button2.setText("确认收货");
                    viewHolder.button2.setOnClickListener(this);

                    break;
                case 10:
                    status = "已取消";

                    viewHolder.button2.setVisibility(View.VISIBLE);
                    viewHolder.button2.setTag(position);
                    viewHolder.button2.setOnClickListener(this);
                    viewHolder.button2.setText("删除订单");

                    break;
                case 5:
                    status = "已完成";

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
                default:
                    break;
            }

            // The abnormal notice appears only when the order carries non-empty accident text.
            viewHolder.orderAbnormal.setVisibility(TextUtils.isEmpty(model.getAccident_xpln()) ? View.GONE : View.VISIBLE);
            viewHolder.status.setText(status);
            // The count sums getNum over the goods list, including an appended gift. For example,
            // items with num 1 and 3 plus a gift with num 1 give 共计5件商品.
            int goodsNum = 0;
            for (OrderListResult.DataBean.GoodsinfoBean goodsinfoBean : model.getGoodsinfo()) {
                goodsNum += goodsinfoBean.getNum();
            }
            viewHolder.numTotalTrans.setText("共计"+goodsNum+"件商品，合计¥"+model.getTotalprice());

            //退款状态的显示
            model.getRefundstatus();
            getReimburseDescribe(model, viewHolder.tvRefundDescribe);

            //参团
            LinearLayout layout = viewHolder.layout;
            // The voucher strip is shown only for daigoutype 2, and then hidden again below when
            // there are no participant images.
            boolean voucher = model.getDaigoutype() == 2;
            layout.setVisibility(voucher ? View.VISIBLE : View.GONE);
            if (model.getDaigoutype() == 2) {
                // The last child of the strip is left out, so only the first childCount minus one
                // children are cast to ImageView and filled.
                int count = layout.getChildCount() - 1;
                List<String> img = model.getUserimg();
                boolean empty = RxDataTool.isEmpty(img);
                layout.setVisibility(empty ? View.GONE : View.VISIBLE);
                if (!empty) {
                    for (int i = 0; i < count; i++) {
                        ImageView view = (ImageView) layout.getChildAt(i);
                        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        // When there are fewer URLs than slots, img.get throws and the catch hides
                        // that slot. For example, 4 slots and 2 URLs show slots 0 and 1 and hide
                        // slots 2 and 3.
                        try {
                            String url = img.get(i);
                            // A blank URL is replaced by the placeholder drawable's resource id,
                            // which Glide's load also accepts.
                            Object o = RxDataTool.isNullString(url) ? R.drawable.icon_participant : url;
                            load(o, view);
                            view.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            view.setVisibility(View.GONE);
                        }
                    }
                    // The remaining group-buy count is shown as 差N件 and hidden when it is 0.
                    int lessValue = model.getRemain_pindannum();
                    String toshi = String.format("差%1$s件", lessValue);
                    viewHolder.people.setText(toshi);
                    viewHolder.people.setVisibility(lessValue == 0 ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    /**
     * Loads a 20dp circular-cropped avatar, falling back to the participant icon on error. It uses
     * the application context, so the request is not tied to an activity's lifecycle.
     */
    private void load(Object url, ImageView view) {
        RequestOptions options = new RequestOptions().centerCrop().error(R.drawable.icon_participant)
                .override(DensityUtil.dip2px(20), DensityUtil.dip2px(20))
                .priority(Priority.HIGH)
                .skipMemoryCache(false)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context.getApplicationContext()).load(url).apply(options).into(view);
    }

    /**
     * 是否退货的描述
     */
    private void getReimburseDescribe(OrderListResult.DataBean bean, TextView view) {
        // Refund status 0 hides the view. Codes 1 through 4 map to labels, with 2 and 4 sharing
        // 退款中. Any other non-zero code gets an empty default. A non-empty re_status from the model
        // always replaces the mapped label.
        String res = "";
        int typeId = bean.getRefundstatus();
        if (typeId == 0) {  //正常状态，不显示
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        switch (typeId){
            case 1:
                res = "待退款";
                break;
            case 2:
                res = "退款中";
                break;
            case 3:
                res = "退款成功";
                break;
            case 4:
                res = "退款中";
                break;
            default:
                break;
        }
        view.setText(TextUtils.isEmpty(bean.getRe_status()) ? res : bean.getRe_status());
    }

    @Override
    public void onClick(View view) {
        // The tag must be the Integer set during binding; a view clicked without one would fail
        // this cast.
        int tag = (int) view.getTag();
        OrderListResult.DataBean model = getItem(tag);
        // The clicked view's id decides which callback gets the order.
        switch (view.getId()) {
            case R.id.tv_button1:
                anInterface.onCallbackModel2(model);
                break;
            case R.id.tv_button2:
                anInterface.onCallbackModel(model);
                break;
            default:
                break;
        }
    }

    /**
     * Holds one order row's views, which the matching injector fills in the constructor.
     */
    class ViewHolder extends BasicItemViewHolder {

        @InjectView(R.id.order_tv_business)
        TextView business;  // 商家

        @InjectView(R.id.order_tv_status)
        TextView status;  // 状态

        @InjectView(R.id.tv_refund_describe)
        TextView tvRefundDescribe;  // 退货

        @InjectView(R.id.layout_voucher)
        LinearLayout layout;

        @InjectView(R.id.order_people)
        TextView people;

        @InjectView(R.id.tv_button1)
        TextView button1;

        @InjectView(R.id.tv_button2)
        TextView button2;

        @InjectView(R.id.order_goods)
        RecyclerView orderGoods;

        @InjectView(R.id.num_total_trans)
        TextView numTotalTrans;

        @InjectView(R.id.order_abnormal)
        TextView orderAbnormal;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
