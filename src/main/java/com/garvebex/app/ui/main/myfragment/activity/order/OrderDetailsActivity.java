/*
 * Shows one order's details: the order id from the launching intent is fetched from the server,
 * and the parsed order then drives which rows, texts, images and bottom buttons are visible. The
 * fetched order is stored in a field that every click handler reads; taps before it arrives are
 * ignored. Bottom-button actions and a shared onClick open payment, cancel, delete, receipt,
 * logistics, refund, image and product screens. Dialogs that change the order post a result event
 * and close the screen. Sharing first fetches share data, then runs the share once storage
 * permission is granted, through a listener kept in a field.
 */
package com.garvebex.app.ui.main.myfragment.activity.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.garvebex.app.R;
import com.garvebex.app.listener.PermissionGrantedListener;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.order.ModelOrders;
import com.garvebex.app.service.dao.OrderDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.emj.utils.DensityUtil;
import com.garvebex.app.support.share.ShareUtils;
import com.garvebex.app.support.share.bean.ShareBean;
import com.garvebex.app.support.share.bean.ShareOrder;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.browser.BrowserImgActivity;
import com.garvebex.app.ui.defray.DefrayActivity;
import com.garvebex.app.ui.interfaces.interfaceiml.CallbackInterfaceImpl;
import com.garvebex.app.ui.main.myfragment.view.ReasonDeleteDialogs;
import com.garvebex.app.ui.main.myfragment.view.ReasonDialogs;
import com.garvebex.app.ui.main.myfragment.view.ReceiptDialogs;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.garvebex.app.ui.view.AttDialog;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;
import com.garvebex.app.utils.DialogUtils;
import com.garvebex.app.utils.Utils;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailsActivity extends BasePullToRefreshActivity {
    @InjectView(R.id.orders_details_tv_status)
    TextView orderStatus;
    @InjectView(R.id.orders_details_tv_status_description)
    TextView orderDescription;
    @InjectView(R.id.tv_order_refund)
    TextView tvorderFefund;

    @InjectView(R.id.tv_order_address_name)
    TextView addressName;
    @InjectView(R.id.tv_order_address_street)
    TextView addressStreet;

    @InjectView(R.id.order_tv_logistics)
    TextView tvLogistics;
    @InjectView(R.id.tv_single_title)
    TextView singleTitle;
    @InjectView(R.id.tv_single_description)
    TextView singleDescription;

    @InjectView(R.id.tv_transfertype)
    TextView transferType;
    @InjectView(R.id.tv_transfertype_name)
    TextView transfertypeName;
    @InjectView(R.id.commodity_img_cover)
    RoundedImageView imageViewCover;
    @InjectView(R.id.commodity_tv_title)
    TextView commodityTitle;
    @InjectView(R.id.commodity_tv_price)
    TextView commodityPrice;
    @InjectView(R.id.commodity_tv_number)
    TextView commodityNumber;
    @InjectView(R.id.commodity_tv_postage)
    TextView commodityPostage;
    @InjectView(R.id.commodity_tv_express)
    TextView commodityExpress;
    @InjectView(R.id.commodity_tv_total)
    TextView commodityTotal;
    @InjectView(R.id.tv_fees)
    TextView commodityfees;
    @InjectView(R.id.order_remark)
    TextView orderRemark;
    //身份证
    @InjectView(R.id.dcard_tv_number)
    TextView cardNumber;
    @InjectView(R.id.card_img_positive)
    RoundedImageView cardPositive;
    @InjectView(R.id.card_img_negative)
    RoundedImageView cardNegative;

    @InjectView(R.id.layout_payment)
    LinearLayout layoutPayment;
    @InjectView(R.id.commodity_tv_payment)
    TextView commodityPayment;

    @InjectView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @InjectView(R.id.bt_order_button1)
    TextView textViewSubmit;
    @InjectView(R.id.bt_order_button2)
    TextView textViewSubmit2;

    @InjectView(R.id.empty_view)
    LinearLayout recyclerEmptyView;
    @InjectView(R.id.refresh)
    CircularProgressBar progressBar;
    @InjectView(R.id.loading_ps)
    TextView loadingPs;
    @InjectView(R.id.order_tv_cancel_time)
    TextView cancelTime;

    @InjectViews({R.id.layout_logistics,
            R.id.layout_single, R.id.layout_voucher})
    List<LinearLayout> linearLayoutList;

    @InjectViews({R.id.img_cover1, R.id.img_cover2, R.id.img_cover3, R.id.img_cover4, R.id.img_cover5})
    List<ImageView> imageViewList;


    @InjectViews({R.id.layout_card,R.id.layout_img_card})
    List<View> viewCard;
    @InjectViews({R.id.layout_buy, R.id.layout_ship})
    List<View> certificateList;
    @InjectViews({R.id.order_img_buy, R.id.order_img_ship})
    List<RoundedImageView> roundedImageViews;
    @InjectViews({R.id.tv_contact, R.id.order_tv_numbers, R.id.order_tv_time,R.id.order_tv_number_copy})
    List<TextView> textViewList;
    @InjectViews({R.id.layout_commodity, R.id.layout_contact, R.id.tv_invite_share})
    List<View> viewList;

    //dialog
    private AttDialog attDialog;

    /**
     * The id read from the launching intent; it goes to the detail request, the cancel dialog and
     * the delete dialog.
     */
    private String orderid;
    /**
     * Set only when a detail response arrives; the click handlers and bottom-button listeners read
     * it after that.
     */
    private ModelOrders order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration has to come first so that it pairs with the unregister in onDestroy; the
        // data request runs last, once the order id has been read from the "id" extra.
        try {
            EventBus.getDefault().register(this);
            setCktrackTitle("订单详情");
            orderid = getIntent().getStringExtra("id");
            initData();
        } catch (Exception e) {
           e.getMessage();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_orders_details;
    }

    /**
     * Clears all sticky events on the default bus, not only ones for this screen, and then
     * unregisters this instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(ResultEvent event) {


    }

    /**
     * Requests the order detail for orderid. On failure the spinner is hidden and the loading text
     * becomes a retry button that calls this method again, so a user can retry any number of
     * times.
     */
    private void initData() {
        OrderDao.requestOrderDetail(orderid, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String response) {
                // The response is parsed into a wrapper whose data is the order and whose info
                // text is shown when no order comes back.
                CommonJson<ModelOrders> commonJson = JSONObject.parseObject(response, new TypeReference<CommonJson<ModelOrders>>() {
                });
                setModelOrdersView(commonJson);
            }

            @Override
            public void onStart() {
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                if (loadingPs != null) {
                    loadingPs.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed() {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (loadingPs != null) {
                    loadingPs.setVisibility(View.VISIBLE);
                    loadingPs.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initData();

                        }
                    });
                }
            }
        });
    }

    /**
     * 设置view
     *
     * @param commonJson
     */
    private void setModelOrdersView(CommonJson<ModelOrders> commonJson) {

        order = commonJson.getData();

        // With no order, the empty-result icon goes above the server's info message and the method
        // returns, so no other row is filled and the order field stays empty.
        if (RxDataTool.isEmpty(order)) {
            progressBar.setVisibility(View.GONE);
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_search_result_empty, null);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            loadingPs.setCompoundDrawables(null, drawable, null, null);
            loadingPs.setText(commonJson.getInfo());
            loadingPs.setVisibility(View.VISIBLE);
            return;
        }

        recyclerEmptyView.setVisibility(View.GONE);

        boolean isSingle = order.isSingle();

        /*拼单*/
        if (!isSingle) {
            // Index 1 is the group-buy status row, shown only for paid group orders.
            linearLayoutList.get(1).setVisibility(order.isPay() ? View.VISIBLE : View.GONE);
            if (order.isPay()) {
                int remain_pindannum = order.getRemain_pindannum();
                List<String> pindanusers = order.getPindanusers();
                // When no slots remain the invite view is hidden. The title then reads as failed
                // for status 10 and as a success for any other status.
                viewList.get(2).setVisibility(remain_pindannum == 0 ? View.GONE : View.VISIBLE);
                if (remain_pindannum == 0) {
                    singleTitle.setText(order.getStatus() == 10 ? "拼单失败" : "拼单成功");
                } else {
                    viewList.get(2).setVisibility(View.VISIBLE);
                    String title = String.format("待分享,差%1$s件成团", remain_pindannum);
                    singleTitle.setText(order.getStatus() == 10 ? "拼单失败" : title);
                    String description = String.format("%1$s结束", TimeUtil.getDateToString(order.getEndtime()));
                    singleDescription.setText(description);
                    //空位显示占位头像
                    for (int i = 0; i < remain_pindannum; i++) {
                        pindanusers.add("");
                    }
                }
                // This check runs after the padding, so any open slot makes the avatar row visible
                // even when no user has joined.
                boolean usersIsNull = RxDataTool.isEmpty(pindanusers);
                linearLayoutList.get(2).setVisibility(usersIsNull ? View.GONE : View.VISIBLE);
                if (!usersIsNull) {
                    // There are five avatar slots. When the list is shorter, get(i) throws and the
                    // catch hides that slot; with 2 users and no open slots, slots 2 to 4 are
                    // hidden.
                    for (int i = 0; i < imageViewList.size(); i++) {
                        ImageView imageView = imageViewList.get(i);
                        try {
                            String user = pindanusers.get(i);
                            // An empty entry loads the placeholder drawable id rather than a URL,
                            // which is why the value is typed as Object.
                            Object url = RxDataTool.isNullString(user) ? (Object) R.drawable.icon_participant : user;
                            load(url, imageView);
                            imageView.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            imageView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        // Each case sets its own status texts and bottom buttons. Status values other than those
        // listed leave the status texts and buttons as the layout defines them, and the rows below
        // the switch are still filled.
        switch (order.getStatus()) {
            case 0:
                setOrderStatusText(isSingle ? "等待买家付款" : "待支付", "10分钟未支付,订单将自动取消");
                layoutBottom.setVisibility(View.VISIBLE);
                // The pay button opens the payment screen with the whole order passed as a
                // serializable extra; the second button opens the cancel-reason dialog for
                // orderid.
                String text = String.format("¥%1$s立即支付", order.getTotalprice());
                textViewSubmit.setText(text);
                textViewSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Model", order);
                        IntentUtil.start_activity(mActivity, DefrayActivity.class, bundle);
                    }
                });
                textViewSubmit2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ReasonDialogs(mActivity, orderid, new CallbackInterfaceImpl() {
                            @Override
                            public void onCallbackTr(String data) {
                                // A completed cancellation posts result event 14 and closes this
                                // screen; the delete and receipt dialogs below use the same pair
                                // of steps.
                                EventBus.getDefault().post(new ResultEvent(14));
                                finish();
                            }
                        }).show();
                    }
                });
                break;
            case 1:
                // Waiting to share: only one button is left, restyled as an invite button that
                // runs the same share request as the invite view.
                String rname = String.format("待分享,差%1$s件成团", order.getRemain_pindannum());
                String name = "拼单更便宜,快邀请好友一起来买吧";
                setOrderStatusText(rname, name);
                layoutBottom.setVisibility(View.VISIBLE);
                textViewSubmit2.setVisibility(View.GONE);
                textViewSubmit.setText("邀请好友");
                textViewSubmit.setBackgroundResource(R.drawable.shape_corner_gray_1);
                textViewSubmit.setTextColor(Color.parseColor("#ffffff"));
                textViewSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestOrderShare(order.getOrderno());
                    }
                });
                break;
            case 2:
                String vaname = isSingle ? "等待代购菌下单" : "拼单成功,待代购菌下单";
                setOrderStatusText(vaname, isSingle ? "代购菌将尽快为您处理，请耐心等待" : "拼单更便宜，快邀请好友一起来买吧");
                break;
            case 3:
                setOrderStatusText("代购菌已下单,等待卖家发货", "实际发货以购买平台为准");
                break;
            case 4:
                setOrderStatusText("卖家已发货,等待买家收货", "海淘特殊性,请随时关注物流");
                // Shipped: the first button starts receipt confirmation, which may be refused, and
                // the second opens logistics for this order id.
                layoutBottom.setVisibility(View.VISIBLE);
                textViewSubmit.setText("确认收货");
                textViewSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cinfirmReceivedGoods();
                    }
                });
                textViewSubmit2.setText("查看物流");
                textViewSubmit2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.start_activity(mActivity, LogisticsActivity.class, new BasicNameValuePair("id", order.getId()));
                    }
                });
                break;
            case 5:
                setOrderStatusText("交易完成", null);
                break;
            // Cancelled: shows the cancel time and reason, and turns the first button into a
            // delete button that opens a confirmation dialog for orderid.
            case 10:
                cancelTime.setText(String.format("取消时间: %1$s", TimeUtil.getDateToString(order.getCanceltime())));
                cancelTime.setVisibility(View.VISIBLE);
                setOrderStatusText("订单已取消", String.format("取消原因:%1$s", order.getCancel_reason()));
                layoutBottom.setVisibility(View.VISIBLE);
                textViewSubmit2.setVisibility(View.GONE);
                textViewSubmit.setText("删除订单");
                textViewSubmit.setBackgroundResource(R.drawable.white_bg_small_corner);
                textViewSubmit.setTextColor(Color.parseColor("#9C9C9C"));
                textViewSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReasonDeleteDialogs dialogs = new ReasonDeleteDialogs(mContext, new CallbackInterfaceImpl() {
                            @Override
                            public void onCallbackTr(String data) {
                                EventBus.getDefault().post(new ResultEvent(14));
                                finish();
                            }
                        });
                        dialogs.setOrder_id(orderid);
                        dialogs.setContent("是否确定删除该订单!");
                        dialogs.show();
                    }
                });
                // The refund-details entry is changed only for paid orders: hidden when
                // refundstatus is 0, shown otherwise. For unpaid orders it keeps its layout
                // visibility.
                if (order.isPay()) {
                    tvorderFefund.setVisibility(order.getRefundstatus()==0?View.GONE:View.VISIBLE);
                    tvorderFefund.setText("退款详情");
                }
                break;
        }
        // The payment-method row shows for every status from 2 up, which includes the cancelled
        // status 10.
        layoutPayment.setVisibility(order.getStatus() >= 2 ? View.VISIBLE : View.GONE);
        String name = String.format("%1$s, %2$s", order.getTruename(), order.getMobile());
        addressName.setText(name);
        addressStreet.setText(order.getAddress());
        //物流
        String logistics = order.getLogistics();
        boolean isNullString = RxDataTool.isNullString(logistics);
        // Index 0 is the logistics row, hidden when there is no logistics text.
        linearLayoutList.get(0).setVisibility(isNullString ? View.GONE : View.VISIBLE);
        if (!isNullString) {
            tvLogistics.setText(logistics);
        }
        String tU = order.isTransfertype() ? "转运" : "直邮";
        transferType.setText(tU);
        transfertypeName.setText(order.getName());
        ModelOrders.Goodsinfo snap_goodsinfo = order.getSnap_goodsinfo();
        imageLoader.displayImage(snap_goodsinfo.getImage(), imageViewCover);
        commodityTitle.setText(snap_goodsinfo.getTitle());
        String price = String.format("¥%1$s", order.getPrice());
        commodityPrice.setText(price);
        commodityNumber.setText(String.format("x%1$s", order.getNum()));
        String postage = String.format("国际邮费%1$s元 关税%2$s元(均为预估,多退少补)", RxDataTool.getAmountValue(order.getGuoji_cost()), RxDataTool.getAmountValue(order.getTariff_cost()));
        commodityPostage.setText(postage);
        String express =String.format("%1$s(¥%2$s)", order.getExpress(),order.getGuonei_cost());
        commodityExpress.setText(express);
        //手续费
        String totalprice = RxDataTool.getAmountValue(order.getTotalprice());
        // The fee is the total price times the poundage rate; a total of 200 with a rate of 0.05
        // gives a fee of 10.
        double cash = order.getTotalprice() * order.getOrderpoundage();
        // The total label differs for single and group orders, but both show the same formatted
        // total price.
        commodityTotal.setText(String.format(order.isSingle() ? "总计: ¥%1$s":"拼单价: ¥%1$s", totalprice));
        String fees = String.format("(含平台手续费¥%1$s)", RxDataTool.getAmountValue(cash));
        commodityfees.setText(fees);
        orderRemark.setText(order.getRemark());

        String cardid= order.getIdcard();
        boolean empty = RxDataTool.isEmpty(cardid);
        // The ID-number row depends on the card number, while the ID-photo row depends only on the
        // front picture; both images are loaded whether or not their row is shown.
        viewCard.get(0).setVisibility(empty?View.GONE:View.VISIBLE);
        cardNumber.setText(order.getIdcard());
        viewCard.get(1).setVisibility(RxDataTool.isEmpty(order.getFront_pic())?View.GONE:View.VISIBLE);
        imageLoader.displayImage(order.getFront_pic(), cardPositive);
        imageLoader.displayImage(order.getBack_pic(), cardNegative);
        commodityPayment.setText(order.isWay() ? "支付宝支付" : "微信支付");
        String shotpics = order.getShotpics();
        // The buy and ship proof rows are only ever made visible here, never hidden, so with no
        // picture they keep the visibility the layout gives them.
        if (!RxDataTool.isEmpty(shotpics)) {
            loadIntoUseFitWidth(shotpics, roundedImageViews.get(0));
            certificateList.get(0).setVisibility(View.VISIBLE);
        }
        String shoppics = order.getShoppics();
        if (!RxDataTool.isEmpty(shoppics)) {
            loadIntoUseFitWidth(shoppics, roundedImageViews.get(1));
            certificateList.get(1).setVisibility(View.VISIBLE);
        }
        // Only indexes 0 to 2 of textViewList get text; index 3 is the copy button and keeps its
        // own text.
        String contact = String.format("联系没得比客服:QQ %1$s", order.getQq());
        textViewList.get(0).setText(contact);
        String orderno = String.format("订单编号: %1$s", order.getOrderno());
        textViewList.get(1).setText(orderno);
        String time = String.format("下单时间: %1$s", TimeUtil.getDateToString(order.getAddtime()));
        textViewList.get(2).setText(time);
    }


    /**
     * Loads a participant avatar as a 25 dp square with a circle crop. The value may be a URL
     * string or a drawable id, and a failed load falls back to the placeholder icon.
     */
    private void load(Object url, ImageView imageView) {
        int dip2px = DensityUtil.dip2px(25f);
        RequestOptions requestOptions = new RequestOptions().centerCrop().error(R.drawable.icon_participant).override(dip2px, dip2px)
                 .priority((Priority.HIGH)).skipMemoryCache(true).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(this).load(url).apply(requestOptions).into(imageView);
    }

    /**
     * Loads a proof picture into a box half the screen wide and 100 dp tall; on a 1080 px wide
     * screen the width is 540 px.
     */
    public void loadIntoUseFitWidth(String url, ImageView imageView) {
        int height = DensityUtil.dip2px(100f);
        int width = getResources().getDisplayMetrics().widthPixels / 2;
        RequestOptions requestOptions = new RequestOptions().centerCrop().priority(Priority.HIGH).skipMemoryCache(true).override(width, height
        ).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(this).asBitmap().load(url).apply(requestOptions).into(imageView);
    }


    /**
     * 确认收货
     */
    private void cinfirmReceivedGoods() {
        // Receipt can only be confirmed when is_directly_to_user is 1; any other value shows a
        // notice dialog and stops.
        if (order.getIs_directly_to_user() != 1) {
            showAttDialog();
            return;
        }
        ReceiptDialogs mDialog = new ReceiptDialogs(mActivity, new CallbackInterfaceImpl() {
            @Override
            public void onCallbackTr(String data) {
                EventBus.getDefault().post(new ResultEvent(14));
                finish();
            }
        });
        // The receipt dialog uses the order's own id (order.getId()), not the orderid from the
        // intent.
        mDialog.setOrder_id(order.getId());
        mDialog.setContent("为了保障您的订单正常进行请收到货确认无误后，再确认收货哦");
        mDialog.show();
    }

    /**
     * Creates the notice dialog once and reuses it; the isShowing check stops a second tap from
     * showing it again while it is open.
     */
    private void showAttDialog() {
        if (attDialog == null) {
            attDialog = DialogUtils.getAttDialog(mActivity, "您的包裹好像还未从没得比发出哦，晚点再来收货吧~ ", null);
        }
        if (!attDialog.isShowing()) {
            attDialog.show();
        }
    }

    /**
     * A null or empty description hides the description line, as for a completed order.
     */
    private void setOrderStatusText(String status, String description) {
        orderStatus.setText(status);
        boolean isNullString = RxDataTool.isNullString(description);
        orderDescription.setVisibility(isNullString ? View.GONE : View.VISIBLE);
        orderDescription.setText(description);

    }

    /**
     * Opens the given screen with the id passed as an "id" extra, the same key this screen reads
     * in onCreate.
     */
    private void startActivity(Class<?> clz, String id) {
        IntentUtil.start_activity(mActivity, clz, new BasicNameValuePair("id", id));
    }

    /**
     * One handler for all bound click views. It does nothing until the order has been loaded, then
     * picks the action by view id.
     */
    @OnClick({R.id.order_img_buy, R.id.order_img_ship,
            R.id.layout_logistics, R.id.layout_commodity, R.id.layout_contact,
            R.id.tv_order_refund, R.id.tv_invite_share, R.id.order_tv_number_copy,
            R.id.card_img_positive, R.id.card_img_negative
    })
    public void onClick(View v) {
        if (RxDataTool.isEmpty(order)) {
            return;
        }
        switch (v.getId()) {
            case R.id.card_img_negative:
                viewImage( order.getBack_pic());
                break;
            case R.id.card_img_positive:
                viewImage( order.getFront_pic());

                break;
            case R.id.order_img_buy:
                viewImage( order.getShotpics());

                break;
            case R.id.order_img_ship:
                viewImage( order.getShoppics());
                break;
            case R.id.layout_logistics:
                startActivity(LogisticsActivity.class, order.getId());
                break;
            case R.id.layout_commodity:
                startActivity(MsgDetailActivity.class, order.getShare_id());

                break;
            case R.id.order_tv_number_copy:
                setViewCopy(order.getOrderno());
                break;
            case R.id.layout_contact:
                setViewCopy(order.getQq());
                break;
            case R.id.tv_order_refund:
                startActivity(OrderRefundDetailsActivity.class, order.getId());

                break;
            case R.id.tv_invite_share:
                requestOrderShare(order.getOrderno());

                break;
        }
    }


    /**
     * The image viewer gets a one-item list and starts at position 0.
     */
    private void viewImage( String url) {
        ArrayList<String> albumKeys = new ArrayList<>();
        albumKeys.add(url);
        Intent intent = new Intent(OrderDetailsActivity.this, BrowserImgActivity.class);
        intent.putStringArrayListExtra("albumKey", albumKeys);     //集合
        intent.putExtra("IMAGE_POSITION",0);
        startActivity(intent);
    }

    /**
     * Copies non-empty text to the clipboard and confirms with a toast; empty text only shows the
     * failure toast.
     */
    private void setViewCopy(String url) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (!TextUtils.isEmpty(url)) {
            cm.setText(url);
            Utils.showToast("复制成功");
        } else {
            Utils.showToast("失败，请稍后重试");
        }
    }

    /**
     * Null or empty order numbers are skipped. A progress dialog covers the request and is
     * dismissed on both success and failure.
     */
    private void requestOrderShare(String ordno) {
        if (!RxDataTool.isNullString(ordno)) {
            OrderDao.requestOrderShare(ordno, new RestHttpUtils.RestHttpHandlers() {
                @Override
                public void onSuccess(String response) {
                    dissmissCustomDialog();
                    CommonJson<ShareOrder> commonJson = JSONObject.parseObject(response, new TypeReference<CommonJson<ShareOrder>>() {
                    });
                    // Sharing only goes ahead when the response status is true and its data is
                    // present; otherwise the call ends with nothing shown.
                    if (commonJson.isStatus()) {
                        ShareOrder data = commonJson.getData();
                        if (!RxDataTool.isEmpty(data)) {
                            final ShareBean shareBean = new ShareBean();
                            if (!TextUtils.isEmpty(data.getApplet_url())) {
                                shareBean.setApplet_url(data.getApplet_url());
                            }
                            shareBean.setImage(data.getImage());
                            shareBean.setQq_share_title(String.format("还差%1$s件成团!我正在拼单买", data.getRemain_pindannum()) + data.getTitle());
                            String url = data.getLink();
                            shareBean.setUni_url(url);
                            shareBean.setUrl(url);

                            String shortdescription = data.getShortdescription();
                            shareBean.setQq_share_content(shortdescription);
                            shareBean.setSina_weibocontent(shortdescription + "\n" + url);
                            // The share runs inside the permission listener, and the listener is
                            // kept in a field so that a later permission result can still reach
                            // it.
                            permissionGrantedListener = new PermissionGrantedListener() {
                                @Override
                                public void onPermisionPrepared() {
                                    new ShareUtils(mActivity, shareBean);
                                }
                            };
                            Utils.requestPermision(mActivity, permissions, RequestCode, permissionGrantedListener);

                        }
                    }

                }

                @Override
                public void onStart() {
                    showCustomDialog();
                }

                @Override
                public void onFailed() {
                    dissmissCustomDialog();
                }
            });
        }

    }


    /**
     * Storage permissions asked for before sharing, with the request code used to match the
     * result.
     */
    private String[] permissions = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    private int RequestCode = 321;
    PermissionGrantedListener permissionGrantedListener;

    /**
     * Passes the result codes to Utils.onPermissionResult together with the stored listener; this
     * is how a share started before the permission prompt continues after it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Utils.onPermissionResult(requestCode, grantResults, permissionGrantedListener);

    }
}
