/*
 * Loads one order from the server and shows its details, with actions that depend on the order's
 * status. onCreate reads either an id or an order number from the Intent, and initData posts it
 * with the user key. A successful reply is parsed with Gson and passed to setModelOrdersView,
 * which stores it in the order field and fills each section. Clicks, receipt confirmation,
 * red-packet sharing and invites read that stored order when they run. Sharing goes through a
 * storage-permission request whose outcome comes back in onRequestPermissionsResult, which then
 * calls the matching PermissionGrantedListener.
 */
package com.garvebex.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.base.adapter.BaseRecyclerAdapter;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.CreateRedPackageResult;
import com.garvebex.app.bean.GiftGoodsInfo;
import com.garvebex.app.bean.OrderDetailResult;
import com.garvebex.app.bean.OrderTransDisCount;
import com.garvebex.app.listener.PermissionGrantedListener;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.service.dao.OrderDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.emj.utils.DensityUtil;
import com.garvebex.app.support.share.ShareUtils;
import com.garvebex.app.support.share.bean.ShareBean;
import com.garvebex.app.support.share.bean.ShareOrder;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.browser.BrowserImgActivity;
import com.garvebex.app.ui.interfaces.interfaceiml.CallbackInterfaceImpl;
import com.garvebex.app.ui.main.myfragment.activity.order.LogisticsActivity;
import com.garvebex.app.ui.main.myfragment.activity.order.OrderRefundDetailsActivity;
import com.garvebex.app.ui.main.myfragment.view.ReasonDeleteDialogs;
import com.garvebex.app.ui.main.myfragment.view.ReasonDialogs;
import com.garvebex.app.ui.main.myfragment.view.ReceiptDialogs;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.garvebex.app.ui.view.AttDialog;
import com.garvebex.app.ui.view.MiddleDialogView;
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

public class NewOrderDetailsActivity extends BasePullToRefreshActivity {

    private static final String TAG = "NewOrderDetailsActivity";
    @InjectView(R.id.orders_details_tv_status)
    TextView orderStatus;
    @InjectView(R.id.orders_details_tv_status_description)
    TextView orderDescription;
    @InjectView(R.id.tv_order_refund)
    TextView tvorderFefund;
    @InjectView(R.id.goods_list)
    RecyclerView goodList;
    @InjectView(R.id.dikou_tv_express)
    TextView diKouTvExpress;
    @InjectView(R.id.trans_dikou_lin)
    LinearLayout transDikouLin;
    @InjectView(R.id.coupon_dikou_lin)
    LinearLayout couponDikouLin;
    @InjectView(R.id.dikou_tv_coupon)
    TextView dikouTvCoupon;
    @InjectView(R.id.tv_transfertype_name)
    TextView tvTransfertypeName;
    @InjectView(R.id.commodity_tv_postage)
    TextView commodityPostage;
    @InjectView(R.id.commodity_tv_express)
    TextView commodityExpress;
    @InjectView(R.id.commodity_tv_total)
    TextView commodityTotal;
    @InjectView(R.id.commodity_tv_total_num)
    TextView commodityTotalNum;
    @InjectView(R.id.tv_fees)
    TextView commodityfees;
    @InjectView(R.id.order_remark)
    TextView orderRemark;
    @InjectView(R.id.remark_lin)
    LinearLayout remarkLin;
    @InjectView(R.id.sharepackage_lin)
    LinearLayout shareRedPackageArea;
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
    @InjectView(R.id.right_txt)
    TextView right_text;
    @InjectView(R.id.empty_view)
    LinearLayout recyclerEmptyView;
    @InjectView(R.id.refresh)
    CircularProgressBar progressBar;
    @InjectView(R.id.loading_ps)
    TextView loadingPs;
    @InjectView(R.id.order_tv_cancel_time)
    TextView cancelTime;
    @InjectView(R.id.logic_agreement)
    LinearLayout logicAgreementLin;
    @InjectView(R.id.international_trans_discount_lin)
    LinearLayout transDiscountLin;
    @InjectView(R.id.carriage_discount)
    TextView carriageDiscount;
    @InjectView(R.id.discount_amount)
    TextView discountAmount;
    /**
     * setModelOrdersView reads these lists by position, so the id order in each annotation fixes
     * what get(0), get(1) and get(2) refer to.
     */
    @InjectViews({R.id.layout_logistics, R.id.layout_single, R.id.layout_voucher})
    List<LinearLayout> linearLayoutList;
    @InjectViews({R.id.img_cover1, R.id.img_cover2, R.id.img_cover3, R.id.img_cover4, R.id.img_cover5})
    List<ImageView> imageViewList;
    @InjectViews({R.id.layout_card, R.id.layout_img_card})
    List<View> viewCard;
    @InjectViews({R.id.layout_buy, R.id.layout_ship})
    List<View> certificateList;
    @InjectViews({R.id.order_img_buy, R.id.order_img_ship})
    List<RoundedImageView> roundedImageViews;
    @InjectViews({R.id.tv_contact, R.id.order_tv_numbers, R.id.order_tv_time, R.id.order_tv_number_copy})
    List<TextView> textViewList;
    @InjectViews({R.id.layout_contact, R.id.tv_invite_share})
    List<View> viewList;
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
    /**
     * Built the first time the abnormal-detail dialog is requested and reused after that.
     * onDestroy dismisses it and drops the reference.
     */
    private MiddleDialogView dialog;

    /**
     * 创建红包
     */
    private CreateRedPackageResult createRedPackageResult;
    /**
     * Replaced each time an invite share succeeds, so it always shares the latest ShareBean. It
     * stays null until requestOrderShare has succeeded once.
     */
    PermissionGrantedListener permissionGrantedListener;
    /**
     * Reads createRedPackageResult only when the permission callback fires, so it shares whatever
     * value the field holds at that moment, not the value it had when this listener was built.
     */
    PermissionGrantedListener permissionGrantedListener1 = new PermissionGrantedListener() {
        @Override
        public void onPermisionPrepared() {
            new ShareUtils(mActivity, createRedPackageResult);
        }
    };
    /**
     * The same two storage permissions guard both sharing flows. Only the request codes differ,
     * 123 for red packets and 321 for invites.
     */
    private String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private String orderid;

    /**
     * When useId is true, initData sends order_id with orderid. When it is false, it sends orderno
     * with orderNo. After a load, setModelOrdersView fills both values from the reply and sets
     * useId to true, so later reloads go by id.
     */
    private boolean useId;
    private String orderNo;
    /**
     * 未发货提示
     **/
    private AttDialog attDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Registered before any request starts. onDestroy unregisters it.
            EventBus.getDefault().register(this);
            setCktrackTitle("订单详情");
            orderid = getIntent().getStringExtra("id");
            Log.d(TAG, "onCreate: =orderid==" + orderid);
            // TextUtils.isEmpty treats null as empty, so a missing or blank id extra switches to
            // lookup by the order number from the nos extra. That extra is read only in this case.
            if (TextUtils.isEmpty(orderid)) {
                useId = false;
                orderNo = getIntent().getStringExtra("nos");
            } else {
                useId = true;
            }
            initData();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        // Clears every sticky event on the default bus, not only the ones this screen posted.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called from onCreate and again from the retry tap on loadingPs after a failed or cancelled
     * request. Each call builds new params from the current useId, so a retry after a successful
     * load goes by id.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        // For example, with id extra "12" the body carries order_id=12. With no id extra, it
        // carries orderno set to the nos value.
        params.put(useId ? "order_id" : "orderno", useId ? orderid : orderNo);
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://a.shop.example/V2-Daigouorder-order_detailv2", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {
                dissmissCustomDialog();
                Log.d(TAG, "onSuccess: ====" + response);
                try {
                    // A parse error is caught and shown as a network-error toast. A null result,
                    // as Gson returns for an empty body, skips rendering without any message.
                    OrderDetailResult result = new Gson().fromJson(response, OrderDetailResult.class);
                    if (result != null) {
                        setModelOrdersView(result);
                    }
                } catch (Exception e) {
                    Utils.showToast("网络错误");
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart: ");
                // These null checks cover the case where the bound fields have already been reset
                // by the injector when the callback arrives.
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                if (loadingPs != null) {
                    loadingPs.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(int statusCode, String strResult, Throwable error) {
                Utils.showToast("网络出错");
                Log.d(TAG, "onFailed: ");
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (loadingPs != null) {
                    loadingPs.setVisibility(View.VISIBLE);
                    // Turns the loading text into a retry button. setOnClickListener replaces the
                    // previous listener, so repeated failures still trigger one reload per tap.
                    loadingPs.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            initData();
                        }
                    });
                }
            }

            @Override
            public void onCancel() {
                // A cancelled request is handled exactly like a failure: the spinner is hidden and
                // the retry text is shown.
                Log.d(TAG, "onCancel: =====");
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (loadingPs != null) {
                    loadingPs.setVisibility(View.VISIBLE);
                    loadingPs.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            initData();
                        }
                    });
                }
            }
        });
    }

    /**
     * The last successfully loaded order, null before the first load. Handlers read it when they
     * run, so after a reload they see the new data.
     */
    private OrderDetailResult.DataBean order;

    /**
     * Fills the screen from one reply in this order: status banner and bottom buttons, refund,
     * coupon area, address, deductions, logistics, goods and postage, totals, remark, ID card,
     * payment method, voucher pictures and footer texts. Some views are only ever shown here and
     * never hidden, for example cancelTime, transDiscountLin and certificateList, so their default
     * comes from the layout.
     */
    @SuppressLint("SetTextI18n")
    private void setModelOrdersView(OrderDetailResult responseData) {
        order = responseData.getData();
        // An empty data block stops here. The loading text becomes an empty-state message, with an
        // icon above it and the server's info text, and no other section is filled.
        if (RxDataTool.isEmpty(order)) {
            progressBar.setVisibility(View.GONE);
            Drawable top = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_search_result_empty, null);
            // setCompoundDrawables draws nothing unless bounds are set, so the drawable is given
            // its own minimum size first.
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            loadingPs.setCompoundDrawables(null, top, null, null);
            loadingPs.setText(responseData.getInfo());
            loadingPs.setVisibility(View.VISIBLE);
            return;
        } else {
            recyclerEmptyView.setVisibility(View.GONE);
        }
        // From here the order is keyed by its id. orderNo also gives createRedPackage the order
        // number when the screen was opened by id.
        orderid = order.getId();
        orderNo = order.getOrderno();
        useId = true;
        Log.d(TAG, "setModelOrdersView: ===id=" + order.getId());
        boolean single = order.isSingle();
        String remainTitle;
        String descriptionTitle;
        // The group-buy section applies only to orders that are not single purchases, and within
        // those only after payment.
        if (!single) {
            linearLayoutList.get(1).setVisibility(order.isPay() ? View.VISIBLE : View.GONE);
            if (order.isPay()) {
                int remainPindanNum = order.getRemain_pindannum();
                List<String> users = order.getPindanusers();
                // Example: with 2 remaining and users [a], the invite button shows, the title
                // shows the two-short text (or the failure text when status is 10), and the
                // description shows the first goods item's end time. users is then padded to [a,
                // "", ""], so both empty slots show the placeholder avatar. With 0 remaining, only
                // the title changes, to success or failure.
                viewList.get(1).setVisibility(remainPindanNum == 0 ? View.GONE : View.VISIBLE);
                if (remainPindanNum == 0) {
                    singleTitle.setText(order.getStatus() == 10 ? "拼单失败" : "拼单成功");
                } else {
                    viewList.get(1).setVisibility(View.VISIBLE);
                    remainTitle = String.format("待分享,差%1$s件成团", remainPindanNum);
                    singleTitle.setText(order.getStatus() == 10 ? "拼单失败" : remainTitle);
                    descriptionTitle = String.format("%1$s结束", TimeUtil.getDateToString(order.getGoodsinfo().get(0).getEndtime()));
                    singleDescription.setText(descriptionTitle);
                    for (int i = 0; i < remainPindanNum; i++) {
                        users.add("");
                    }
                }
                // The check runs after padding, so any remaining count above 0 shows the avatar
                // row even when no real participant exists.
                boolean isEmpty = RxDataTool.isEmpty(users);
                linearLayoutList.get(2).setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                if (!isEmpty) {//用户头像
                    // Loops over the five slots, not over the users. users.get(i) throws past the
                    // end of the list, and the catch hides that slot. For example, three users
                    // fill slots 0 to 2 and hide slots 3 and 4. Users beyond the fifth are not
                    // shown.
                    for (int i = 0; i < imageViewList.size(); i++) {
                        ImageView cover = imageViewList.get(i);
                        try {
                            String uri = users.get(i);
                            // Blank entries, including the padding, load the local placeholder
                            // drawable instead of a URL. That is why load takes an Object.
                            load(RxDataTool.isNullString(uri) ? R.drawable.icon_participant : uri, cover);
                            cover.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            cover.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        // Each case sets the banner text. The cases that offer actions also show layoutBottom and
        // rewire the two buttons. Statuses 2, 3 and 5, and any value not listed, leave the bottom
        // bar as the layout defines it.
        switch (order.getStatus()) {
            case 0: //待支付
                setOrderStatusText(single ? "等待买家付款" : "待支付", "10分钟未支付,订单将自动取消");
                layoutBottom.setVisibility(View.VISIBLE);
                String price = String.format("¥%1$s立即支付", order.getTotalprice());
                textViewSubmit.setText(price);
                // The pay screen gets a one-element list holding this order's number, plus the
                // display total with a currency sign. Both are read from order when the button is
                // tapped.
                textViewSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mActivity, DaigouPayActivity.class);
                        ArrayList<String> nos = new ArrayList<>();
                        nos.add(order.getOrderno());
                        intent.putExtra("money", "￥" + order.getTotalprice());
                        intent.putStringArrayListExtra("nos", nos);
                        startActivity(intent);
                    }
                });
                // The second button opens the cancel-reason dialog for orderid. When the dialog
                // calls back, a ResultEvent with code 14 is posted and the screen closes.
                textViewSubmit2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ReasonDialogs dialogs = new ReasonDialogs(mActivity, orderid, new CallbackInterfaceImpl() {
                            @Override
                            public void onCallbackTr(String resoon) {
                                EventBus.getDefault().post(new ResultEvent<>(14));
                                finish();
                            }
                        });
                        dialogs.show();
                    }
                });
                break;
            case 5: //完成
                setOrderStatusText("交易完成", null);
                break;
            case 1: //待分享,拼单未成团
                // Status 1 shows the remaining count in the title. The second button is hidden,
                // and the first becomes a grey invite button that starts the same share flow as
                // tv_invite_share.
                remainTitle = String.format("待分享,差%1$s件成团", order.getRemain_pindannum());
                setOrderStatusText(remainTitle, "拼单更便宜,快邀请好友一起来买吧");
                layoutBottom.setVisibility(View.VISIBLE);
                textViewSubmit2.setVisibility(View.GONE);
                textViewSubmit.setText("邀请好友");
                textViewSubmit.setBackgroundResource(R.drawable.shape_corner_gray_1);
                textViewSubmit.setTextColor(Color.parseColor("#ffffff"));
                textViewSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestOrderShare(order.getOrderno());
                    }
                });
                break;
            case 2: //待下单
                setOrderStatusText(single ? "等待代购菌下单" : "拼单成功,待代购菌下单", single ? "代购菌将尽快为您处理，请耐心等待" : "拼单更便宜，快邀请好友一起来买吧");
                break;
            case 3: //待发货
                setOrderStatusText("代购菌已下单,等待卖家发货","实际发货以购买平台为准");
                break;
            case 4: { //已发货
                // The exact nodestatus codes 840, 830 or 810, 10 and 9 are tested before the
                // ranges, so 9 and 10 never reach the "> 3" branch. Example: 5 takes the "> 3"
                // text, 2 takes the "> 0" text, and 0 or any negative value takes the final text.
                if (order.getNodestatus() == 840) {
                    setOrderStatusText("国内转运中", "您很快就可以收到货啦");
                } else if (order.getNodestatus() == 830 || order.getNodestatus() == 810) {
                    setOrderStatusText("商品已从转运仓库发出", "发往中国，预计20-40个工作日，特殊情况除外");
                } else if (order.getNodestatus() == 10) {
                    setOrderStatusText("商品从示例商城发出", "等待买家收货，请面签");
                } else if (order.getNodestatus() == 9) {
                    setOrderStatusText("商品到达示例商城办公室", "将在第一时间发出，请耐心等待");
                } else if (order.getNodestatus() > 3) {
                    setOrderStatusText("商品已从转运仓库发出", "发往中国，预计20-40个工作日，特殊情况除外");
                } else if (order.getNodestatus() > 0) {
                    setOrderStatusText("海外电商已发货", "海淘特殊性，请随时关注物流");
                } else {
                    setOrderStatusText("卖家已发货,等待买家收货", "海淘特殊性,请随时关注物流");
                }
                // Whatever the sub-status, the bar offers receipt confirmation on the first button
                // and the logistics screen for this order id on the second.
                layoutBottom.setVisibility(View.VISIBLE);
                textViewSubmit.setText("确认收货");
                textViewSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cinfirmReceivedGoods();
                    }
                });
                textViewSubmit2.setText("查看物流");
                textViewSubmit2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentUtil.start_activity(mActivity, LogisticsActivity.class, new BasicNameValuePair("id", order.getId()));
                    }
                });
                break;
            }
            case 10: //已取消
                // The cancel time and the cancel reason both come from the reply. The reason is
                // shown even if it is empty, as the formatted prefix alone.
                cancelTime.setText(String.format("取消时间: %1$s", TimeUtil.getDateToString(order.getCanceltime())));
                cancelTime.setVisibility(View.VISIBLE);
                setOrderStatusText("订单已取消", String.format("取消原因:%1$s", order.getCancel_reason()));
                layoutBottom.setVisibility(View.VISIBLE);
                textViewSubmit2.setVisibility(View.GONE);
                textViewSubmit.setText("删除订单");
                textViewSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The delete dialog gets orderid through a setter after it is built. On
                        // callback, code 14 is posted and the screen closes, the same as after a
                        // cancel.
                        ReasonDeleteDialogs dialogs = new ReasonDeleteDialogs(mContext, new CallbackInterfaceImpl() {
                            @Override
                            public void onCallbackTr(String msg) {
                                EventBus.getDefault().post(new ResultEvent<>(14));
                                finish();
                            }
                        });
                        dialogs.setOrder_id(orderid);
                        dialogs.setContent("是否确定删除该订单!");
                        dialogs.show();
                    }
                });
                // The delete button gets a white background with grey text, in place of the style
                // the layout gives it.
                textViewSubmit.setBackgroundResource(R.drawable.white_bg_small_corner);
                textViewSubmit.setTextColor(Color.parseColor("#9C9C9C"));
                break;
            default:
                break;
        }
        right_text.setText("异常详情");
        // The title-bar link appears only when the order carries a non-empty accident explanation.
        // showAbnormalMsg displays that text.
        right_text.setVisibility(TextUtils.isEmpty(order.getAccident_xpln()) ? View.GONE : View.VISIBLE);
        logicAgreementLin.setVisibility(order.getIs_slow() == 1 ? View.VISIBLE : View.GONE);
        // The refund link is changed only when a refund object with a non-empty status exists, and
        // otherwise keeps its layout visibility. Inside that case, refundstatus 0 hides it and any
        // other value shows it.
        if (order.getRefund() != null && !TextUtils.isEmpty(order.getRefund().getStatus())) {
            tvorderFefund.setVisibility(order.getRefundstatus() == 0 ? View.GONE : View.VISIBLE);
            tvorderFefund.setText("退款详情");
        }
        // The area hides without coupon info, for type 0, or once every coupon is sent, e.g. num 5
        // and sendnum 5.
        if (order.getCouponinfo() == null || order.getCouponinfo().getType() == 0 || (order.getCouponinfo().getData() != null && order.getCouponinfo().getData().getNum() == order.getCouponinfo().getData().getSendnum())) {
            shareRedPackageArea.setVisibility(View.GONE);
        } else {
            shareRedPackageArea.setVisibility(View.VISIBLE);
        }
        // The payment-method row appears for every status of 2 or more. That includes 10, so
        // cancelled orders show it too.
        layoutPayment.setVisibility(order.getStatus() >= 2 ? View.VISIBLE : View.GONE);
        //收货人和地址
        descriptionTitle = String.format("%1$s, %2$s", order.getTruename(), order.getMobile());
        addressName.setText(descriptionTitle);
        addressStreet.setText(order.getAddress());
        //抵扣
        if (order.getBounty_cost() > 0) {
            transDikouLin.setVisibility(View.VISIBLE);
            diKouTvExpress.setText("¥" + order.getBounty_cost());
        } else {
            transDikouLin.setVisibility(View.GONE);
        }
        if (order.getCoupon_cost() > 0) {
            couponDikouLin.setVisibility(View.VISIBLE);
            dikouTvCoupon.setText("¥" + order.getCoupon_cost());
        } else {
            couponDikouLin.setVisibility(View.GONE);
        }
        String logistics = order.getLogistics();
        boolean isEmpty = RxDataTool.isNullString(logistics);
        // linearLayoutList index 0 is the logistics row. It is hidden when the logistics text is
        // null or empty, and its old text is then left unchanged.
        linearLayoutList.get(0).setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (!isEmpty) {
            tvLogistics.setText(logistics);
        }
        //商品信息
        if (order.getGoodsinfo() != null && order.getGoodsinfo().size() > 0) {
            tvTransfertypeName.setText(order.getGoodsinfo().get(0).getName());
            goodList.setLayoutManager(new LinearLayoutManager(mActivity));
            List<Object> objects = new ArrayList<>();
            objects.addAll(order.getGoodsinfo());
            GiftGoodsInfo giftGoodsInfo = order.getGift();
            // A gift whose isAdded is already 1 is not appended. The flag is written on the
            // reply's own gift object, so rendering that same object again does not add it twice.
            if (giftGoodsInfo != null && giftGoodsInfo.getIsAdded() != 1) {
                giftGoodsInfo.setIsAdded(1);
                giftGoodsInfo.setIsGift(1);
                objects.add(giftGoodsInfo);
            }
            goodList.setAdapter(new BaseRecyclerAdapter<Object>(objects, mActivity, R.layout.adapter_order_detail_item) {
                @Override
                public void bindBase(MyViewHolder holder, int position, Object item) {
                    if (item instanceof OrderDetailResult.DataBean.GoodsinfoBean) {
                        /*非赠品*/
                        holder.setVisible(R.id.gift, View.GONE);
                        // For each goods row the gift badge is hidden and the spec is reset, so a
                        // recycled row that last showed a gift or a spec does not keep it.
                        // INVISIBLE keeps the spec's space, so row height does not depend on
                        // whether a spec exists.
                        holder.setVisible(R.id.goods_spec, View.INVISIBLE);
                        final OrderDetailResult.DataBean.GoodsinfoBean goodsInfo = (OrderDetailResult.DataBean.GoodsinfoBean) item;
                        holder.setImg(R.id.commodity_img_cover, goodsInfo.getSnap_goodsinfo().getImage());
                        holder.setText(goodsInfo.getSnap_goodsinfo().getTitle(), R.id.commodity_tv_title);
                        holder.setText(String.format("¥%1$s", goodsInfo.getSnap_goodsinfo().getPrice()), R.id.commodity_tv_price);
                        holder.setText(String.format("x%1$s", goodsInfo.getNum()), R.id.commodity_tv_number);
                        //商品规格
                        if (!TextUtils.isEmpty(goodsInfo.getSpec_val())) {
                            holder.setVisible(R.id.goods_spec, View.VISIBLE);
                            holder.setText(goodsInfo.getSpec_val(), R.id.goods_spec);
                        } else {
                            holder.setVisible(R.id.goods_spec, View.INVISIBLE);
                        }
                        // A goods row opens the detail screen for its share_id.
                        holder.setClick(R.id.layout_commodity, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mActivity, MsgDetailActivity.class);
                                intent.putExtra("id", goodsInfo.getShare_id());
                                startActivity(intent);
                            }
                        });
                    } else if (item instanceof GiftGoodsInfo) {
                        /*赠品*/
                        final GiftGoodsInfo info = (GiftGoodsInfo) item;
                        holder.setImg(R.id.commodity_img_cover, info.getGoods_img_url());
                        holder.setText(info.getGoods_name(), R.id.commodity_tv_title);
                        holder.setText(String.format("¥%1$s", info.getGoods_price()), R.id.commodity_tv_price);
                        // A gift always shows quantity 1 and the gift badge.
                        holder.setText(String.format("x%1$s", 1), R.id.commodity_tv_number);
                        holder.setVisible(R.id.gift, View.VISIBLE);
                        // This listener does nothing on purpose. It replaces any listener the
                        // recycled row had from a goods item, so tapping a gift opens nothing.
                        holder.setClick(R.id.layout_commodity, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // 赠品点击不跳转
                            }
                        });
                    }
                }
            });
            // The breakdown is built only when new_carriage is present. Transfer type 1 adds two
            // cost parts, type 2 adds one, and any other type adds none. Every case then adds the
            // tariff and the fixed estimate note. Example: type 2 gives the direct-mail part, then
            // the tariff, then the note.
            String formatPostageString = "";
            OrderTransDisCount disCount = order.getNew_carriage();//可能为null
            if (disCount != null) {
                switch (order.getGoodsinfo().get(0).getTransfertype()) {
                    case 1:
                        //本土邮费+转运费
                        formatPostageString += "本土邮费" + Utils.formatMoney(disCount.getHpostage_cost() + "，");
                        formatPostageString += "转运费" + Utils.formatMoney(disCount.getTransfer_cost() + "，");
                        break;
                    case 2:
                        //直邮运费
                        formatPostageString = "直邮运费" + Utils.formatMoney(disCount.getDirectmail_cost() + "，");
                        break;
                }
                formatPostageString += "税费" + Utils.formatMoney(order.getTariff_cost());
                formatPostageString += "(均为预估,多退少补。确认收货后退，出库后补。部分商品可能产生税费和自提费，请知悉。)";
                commodityPostage.setText(formatPostageString);
                //国际转运费折扣
                if (!TextUtils.isEmpty(disCount.getCarriage_discount()) && disCount.getDiscount_amount() > 0) {
                    transDiscountLin.setVisibility(View.VISIBLE);
                    carriageDiscount.setText("国际转运费已享受" + disCount.getCarriage_discount() + "折");
                    discountAmount.setText("-" + Utils.formatMoney(disCount.getDiscount_amount()));
                }
            }
        }
        //合计商品相关
        String s = String.format("%1$s(¥%2$s)", order.getExpress(), order.getGuonei_cost());
        commodityExpress.setText(s);//国内运费
        // Counts units, not lines, and excludes the gift. For example, items with num 2 and 3 give
        // "共计5件商品". A null getGoodsinfo() counts as 0.
        int total = 0;
        if (order.getGoodsinfo() != null) {
            for (OrderDetailResult.DataBean.GoodsinfoBean info : order.getGoodsinfo()) {
                total += info.getNum();
            }
        }
        commodityTotalNum.setText("共计" + total + "件商品");

        // The same total is labelled as an overall total for single orders and as a group price
        // for the others. The fee line below reuses the price variable.
        String price = RxDataTool.getAmountValue(order.getTotalprice());
        double poundagecost = order.getPoundage_cost();
        commodityTotal.setText(String.format(order.isSingle() ? "总计: ¥%1$s" : "拼单价: ¥%1$s", price));
        price = String.format("(含支付平台手续费¥%1$s)", RxDataTool.getAmountValue(poundagecost));
        commodityfees.setText(price);

        //用户备注
        if (!TextUtils.isEmpty(order.getRemark()) && !order.getRemark().equals("[空]")) {
            remarkLin.setVisibility(View.VISIBLE);
            orderRemark.setText(order.getRemark());
        } else {
            remarkLin.setVisibility(View.GONE);
        }
        //身份证
        boolean isEmpty1 = RxDataTool.isEmpty(order.getIdcard());
        viewCard.get(0).setVisibility(isEmpty1 ? View.GONE : View.VISIBLE);
        cardNumber.setText(order.getIdcard());
        viewCard.get(1).setVisibility(RxDataTool.isEmpty(order.getFront_pic()) ? View.GONE : View.VISIBLE);
        imageLoader.displayImage(order.getFront_pic(), cardPositive);
        imageLoader.displayImage(order.getBack_pic(), cardNegative);
        // isWay picks one of two fixed payment labels. There is no third case.
        commodityPayment.setText(order.isWay() ? "支付宝支付" : "微信支付");

        // shotpics is reused for the shipping picture. Each voucher block is only shown here,
        // never hidden, and only when its picture string is non-empty.
        String shotpics = order.getShotpics();
        if (!RxDataTool.isEmpty(shotpics)) {
            loadIntoUseFitWidth(shotpics, roundedImageViews.get(0));
            certificateList.get(0).setVisibility(View.VISIBLE);
        }
        shotpics = order.getShoppics();
        if (!RxDataTool.isEmpty(shotpics)) {
            loadIntoUseFitWidth(shotpics, roundedImageViews.get(1));
            certificateList.get(1).setVisibility(View.VISIBLE);
        }
        // 底部
        if (TextUtils.isEmpty(order.getService())) {
            descriptionTitle = "";
        } else {
            descriptionTitle = String.format("联系示例商城客服:%1$s", order.getService());
        }
        textViewList.get(0).setText(descriptionTitle);
        descriptionTitle = String.format("订单编号: %1$s", order.getOrderno());
        textViewList.get(1).setText(descriptionTitle);
        descriptionTitle = String.format("下单时间: %1$s", TimeUtil.parseDateToString(order.getAddtime()));
        textViewList.get(2).setText(descriptionTitle);
    }

    /**
     * Only orders whose is_directly_to_user value is 1 get the confirmation dialog. Any other
     * value shows the not-yet-sent notice instead. A confirmed receipt posts code 14 and closes
     * the screen.
     */
    private void cinfirmReceivedGoods() {
        Log.d(TAG, "cinfirmReceivedGoods: =====" + order.getIs_directly_to_user());
        if (order.getIs_directly_to_user() != 1) {
            showAttDialog();
        } else {
            ReceiptDialogs dialogs = new ReceiptDialogs(mActivity, new CallbackInterfaceImpl() {
                @Override
                public void onCallbackTr(String msg) {
                    EventBus.getDefault().post(new ResultEvent<>(14));
                    finish();
                }
            });
            dialogs.setOrder_id(order.getId());
            dialogs.setContent("为了保障您的订单正常进行请收到货确认无误后，再确认收货哦");
            dialogs.show();
        }
    }

    /**
     * The notice dialog is created once, and show is skipped while it is already visible, so
     * repeated taps do not stack copies.
     */
    private void showAttDialog() {
        if (attDialog == null) {
            attDialog = DialogUtils.getAttDialog(mActivity, "您的包裹好像还未从示例商城发出哦，晚点再来收货吧~ ", null);
        }
        if (!attDialog.isShowing()) attDialog.show();
    }


    /**
     * Takes an Object so the same call accepts either a URL string or a drawable resource id. The
     * image is forced to a 25dp square, cropped to a circle and kept out of the memory cache. A
     * failed load shows the placeholder avatar.
     */
    private void load(Object urlString, ImageView view) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.icon_participant)
                .override(DensityUtil.dip2px(25), DensityUtil.dip2px(25))
                .priority(Priority.HIGH)
                .skipMemoryCache(true)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(this)
                .load(urlString)
                .apply(options)
                .into(view);
    }

    /**
     * Loads as a bitmap sized to half the screen width by 100dp and center-cropped, again kept out
     * of the memory cache.
     */
    public void loadIntoUseFitWidth(String urlString, ImageView view) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .skipMemoryCache(true)
                .override(getResources().getDisplayMetrics().widthPixels / 2, DensityUtil.dip2px(100))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(this)
                .asBitmap()
                .load(urlString)
                .apply(options)
                .into(view);
    }

    /**
     * A null or empty description hides the second line. The text is still set, so the line never
     * keeps text from an earlier status.
     */
    private void setOrderStatusText(String status, String content) {
        orderStatus.setText(status);
        boolean isEmpty = RxDataTool.isNullString(content);
        orderDescription.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        orderDescription.setText(content);
    }


    /**
     * An overload of startActivity with its own signature. It opens cls with the id passed as the
     * "id" extra, and the Intent-taking startActivity is unaffected.
     */
    private void startActivity(Class<?> cls, String id) {
        IntentUtil.start_activity(mActivity, cls, new BasicNameValuePair("id", id));
    }


    /**
     * One handler for every tappable id that the injector wires. It returns early while order is
     * empty, so nothing acts before a load succeeds.
     */
    @OnClick({R.id.right_txt, R.id.tv_order_refund, R.id.share_red_package_img, R.id.tv_invite_share, R.id.layout_contact, R.id.order_tv_number_copy, R.id.layout_logistics, R.id.order_img_buy, R.id.order_img_ship, R.id.card_img_positive, R.id.card_img_negative})
    public void onClick(View v) {
        if (RxDataTool.isEmpty(order)) return;
        switch (v.getId()) {
            case R.id.right_txt://异常详情
                showAbnormalMsg();
                break;
            case R.id.tv_order_refund: //退款详情
                startActivity(OrderRefundDetailsActivity.class, order.getId());
                break;
            case R.id.share_red_package_img: //分享红包
                // Coupon type 0 does nothing. Type 1 asks the server to create the red packet
                // first. Any other type wraps the coupon data already in the order as a successful
                // result and goes straight to the permission request, provided that data exists.
                if (order == null || order.getCouponinfo() == null || order.getCouponinfo().getType() == 0)
                    return;
                if (order.getCouponinfo().getType() == 1) {
                    createRedPackage();
                } else {
                    if (order.getCouponinfo().getData() != null) {
                        createRedPackageResult = new CreateRedPackageResult();
                        createRedPackageResult.setStatus(1);
                        createRedPackageResult.setInfo("Succeess");
                        createRedPackageResult.setData(order.getCouponinfo().getData());
                        Utils.requestPermision(mActivity, permissions, 123, permissionGrantedListener1);
                    }
                }
                break;
            case R.id.tv_invite_share: //邀请好友拼单
                requestOrderShare(order.getOrderno());
                break;
            case R.id.layout_contact://QQ号复制
                // Copies the contact value from the order to the clipboard.
                setViewCopy(order.getQq());
                break;
            case R.id.layout_logistics: //物流记录
                startActivity(LogisticsActivity.class, order.getId());
                break;
            case R.id.order_img_buy://购买凭证图
                viewImage(order.getShotpics());
                break;
            case R.id.order_img_ship://发货凭证图
                viewImage(order.getShoppics());
                break;
            case R.id.card_img_positive://正面身份证照
                viewImage(order.getFront_pic());
                break;
            case R.id.card_img_negative: //背面身份证照
                viewImage(order.getBack_pic());
                break;
            case R.id.order_tv_number_copy://订单复制
                setViewCopy(order.getOrderno());
                break;
        }
    }

    /**
     * The dialog and its text are built on the first call only. Later calls reshow the same
     * dialog, so it keeps the explanation from the order that was loaded when it was first opened.
     */
    private void showAbnormalMsg() {
        if (dialog == null) {
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.dialog_order_abnormal_msg, null);
            TextView abnormal_msg = (TextView) inflate.findViewById(R.id.order_abnormal_msg);
            abnormal_msg.setText(order.getAccident_xpln());
            TextView cancelTxt = (TextView) inflate.findViewById(R.id.dissmiss_dialog);
            cancelTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            dialog = new MiddleDialogView(mActivity, inflate);
            dialog.show();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 创建红包
     */
    private void createRedPackage() {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("orderno", orderNo);
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://a.shop.example/V2-Daigoucoupon-makeordercoupon", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {
                dissmissCustomDialog();
                Log.d(TAG, "onSuccess: ==创建红包===" + response);
                // Cleared before parsing so a parse failure leads to the generic error toast
                // instead of sharing a stale result.
                createRedPackageResult = null;
                try {
                    createRedPackageResult = new Gson().fromJson(response, CreateRedPackageResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (createRedPackageResult != null) {
                    if (createRedPackageResult.getStatus() == 1) {
                        Utils.requestPermision(mActivity, permissions, 123, permissionGrantedListener1);
                    } else {
                        Utils.showToast(createRedPackageResult.getInfo());
                    }
                } else {
                    Utils.showToast("网络出错");
                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int statusCode, String strResult, Throwable error) {
                dissmissCustomDialog();
                Utils.showToast("网络出错");
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
                Utils.showToast("网络出错");
            }
        });
    }

    /**
     * The picture browser gets a one-element list and starts at position 0.
     */
    private void viewImage(String imgUrl) {
        ArrayList<String> urlList = new ArrayList<>();
        urlList.add(imgUrl);
        Intent intent = new Intent(this, BrowserImgActivity.class);
        intent.putStringArrayListExtra("albumKey", urlList);
        intent.putExtra("IMAGE_POSITION", 0);
        startActivity(intent);
    }

    /**
     * The parameter shadows the orderNo field and holds whatever text is being copied. Null or
     * empty input shows a failure toast and leaves the clipboard unchanged.
     */
    private void setViewCopy(String orderNo) {
        ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (!TextUtils.isEmpty(orderNo)) {
            mClipboardManager.setText(orderNo);
            Utils.showToast("复制成功");
        } else {
            Utils.showToast("失败，请稍后重试");
        }
    }

    /**
     * 邀请好友拼单
     */
    private void requestOrderShare(String orderNo) {
        // Skipped for a null or empty number. A false status, empty data or a failed request ends
        // with only the progress dialog dismissed.
        if (!RxDataTool.isNullString(orderNo)) {
            OrderDao.requestOrderShare(orderNo, new RestHttpUtils.RestHttpHandlers() {
                @Override
                public void onSuccess(String response) {
                    dissmissCustomDialog();
                    CommonJson<ShareOrder> json = JSONObject.parseObject(response, new TypeReference<CommonJson<ShareOrder>>() {
                    });
                    if (json.isStatus()) {
                        ShareOrder data = json.getData();
                        if (!RxDataTool.isEmpty(data)) {
                            final ShareBean shareBean = new ShareBean();
                            // applet_url is set only when it is non-empty. The link fills both url
                            // fields, and the weibo text is the short description, a newline and
                            // the link.
                            if (!TextUtils.isEmpty(data.getApplet_url()))
                                shareBean.setApplet_url(data.getApplet_url());
                            shareBean.setImage(data.getImage());
                            // For example, 2 remaining builds the two-short prefix followed by the
                            // share title.
                            String remainTitle = String.format("还差%1$s件成团!我正在拼单买", data.getRemain_pindannum());
                            shareBean.setQq_share_title(remainTitle + data.getTitle());
                            String link = data.getLink();
                            shareBean.setUni_url(link);
                            shareBean.setUrl(link);
                            String shortdescription = data.getShortdescription();
                            shareBean.setQq_share_content(shortdescription);
                            shareBean.setSina_weibocontent(shortdescription + "\n" + link);
                            permissionGrantedListener = new PermissionGrantedListener() {
                                @Override
                                public void onPermisionPrepared() {
                                    new ShareUtils(mActivity, shareBean);
                                }
                            };
                            // Uses request code 321, which onRequestPermissionsResult sends to the
                            // listener just assigned.
                            Utils.requestPermision(mActivity, permissions, 321, permissionGrantedListener);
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(ResultEvent result) {
    }

    @Override
    protected int getLayoutResource() {
        // The base activity inflates this layout before the views are bound.
        return R.layout.activity_new_orders_details;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code picks the flow: 123 finishes the red-packet share through
        // permissionGrantedListener1, and 321 finishes the invite share through
        // permissionGrantedListener.
        switch (requestCode) {
            case 123:
                Utils.onPermissionResult(321, grantResults, permissionGrantedListener1);
                break;
            case 321:
                Utils.onPermissionResult(requestCode, grantResults, permissionGrantedListener);
                break;
        }
    }
}
