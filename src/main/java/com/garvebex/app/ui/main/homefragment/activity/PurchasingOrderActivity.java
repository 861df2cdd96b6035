/*
 * Runs the order form for buying goods on a shopper's behalf. It takes a ModelOrder and a quantity
 * from the Intent, shows goods, address, domestic couriers, coupons, bonus deduction, gifts and
 * ID-card photos, and submits the order. Prices flow from requestFreight to setPostageView, which
 * builds the courier buttons and calls setViewOperation; that derives freight and deductions and
 * hands a subtotal to setTotalVew, which applies the coupon and fee and reloads gifts for the new
 * total. Fields such as number, location, address, selectCoupon and useAwards feed every pass, so
 * changing one must be followed by a call back into this chain. ID photos come from the camera or
 * gallery through onActivityResult into requestUploadToken and, in scan mode, OCR in getIdPic, and
 * end up in imgPath before Daigouorder checks everything and requestOrder opens the pay screen.
 */
package com.garvebex.app.ui.main.homefragment.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.garvebex.app.R;
import com.garvebex.app.activity.DaigouPayActivity;
import com.garvebex.app.activity.WebChromActivity;
import com.garvebex.app.adapter.GiftAdapter;
import com.garvebex.app.base.adapter.BaseRecyclerAdapter;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.base.net.NetUtils;
import com.garvebex.app.bean.CommenListBean;
import com.garvebex.app.bean.DaigouGift;
import com.garvebex.app.bean.GoodsCoupon;
import com.garvebex.app.listener.GiftFrashCallBack;
import com.garvebex.app.service.bean.ModelAddress;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.order.ModelCard;
import com.garvebex.app.service.bean.order.ModelFreight;
import com.garvebex.app.service.bean.order.ModelGoodsinfo;
import com.garvebex.app.service.bean.order.ModelOrder;
import com.garvebex.app.service.bean.order.ModelOrders;
import com.garvebex.app.service.bean.show.UploadToken;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.service.dao.OrderDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.main.myfragment.activity.address.AddressListActivity;
import com.garvebex.app.ui.view.ButtomDialogView;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;
import com.garvebex.app.ui.xbase.ReloadListener;
import com.garvebex.app.utils.AgreementLisener;
import com.garvebex.app.utils.FileUtil;
import com.garvebex.app.utils.GlideUtils;
import com.garvebex.app.utils.IDUtils;
import com.garvebex.app.utils.IdListener;
import com.garvebex.app.utils.LogicAgreement;
import com.garvebex.app.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.vise.log.ViseLog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The form's state lives in the fields below, and click handlers and network callbacks write to
 * them and re-run the price chain. mActivity, mContext, imageLoader, showCustomDialog and
 * dissmissCustomDialog are not declared here, so they come from BasePullToRefreshActivity.
 */
public class PurchasingOrderActivity extends BasePullToRefreshActivity {


    /**
     * Request code for the ID-card camera screen. onActivityResult tells front from back by the
     * returned content type extra, not by this code, since both sides share it.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    private static final String TAG = "PurchasingOrderActivity";
    /**
     * Order passed in under the "Model" extra. Almost every method reads it, so a null here makes
     * initView throw, and onCreate's catch only logs that.
     */
    private ModelOrder modelOrder;//初始订单
    /**
     * Goods data taken from modelOrder in initView; price, onelimit, incidentals, spec and
     * remaining bonus are read from it on every price pass.
     */
    private ModelGoodsinfo info;
    @InjectView(R.id.radio_group)
    RadioGroup radioGroup;

    @InjectView(R.id.gift_left)
    LinearLayout giftleftLayout;
    @InjectView(R.id.gift_right)
    LinearLayout giftRightLayout;
    @InjectView(R.id.gift_layout)
    LinearLayout giftLayout;
    @InjectView(R.id.gift_recyclerView)
    RecyclerView giftRecyclerView;

    private ModelAddress address;
    /**
     * Index use below: 0 transfer type, 1 shop name, 2 title, 3 price, 4 freight text, 5 spec; the
     * order follows this id list.
     */
    @InjectViews({R.id.tv_transfertype, R.id.tv_name, R.id.commodity_tv_title, R.id.commodity_tv_price, R.id.tv_freight, R.id.commodity_tv_spec})
    List<TextView> commodityViewList;
    /**
     * Index 1 shows the total, 2 the fee line and 3 the stock or purchase-limit line; index 0 is
     * not written by this class.
     */
    @InjectViews({R.id.tv_protocol, R.id.tv_total_price, R.id.tv_fees, R.id.tv_numbers})
    List<TextView> getTextViewList;
    /**
     * 0 and 1 are the empty front/back upload slots, 2 and 3 the filled front/back previews, 4 and
     * 5 the delete buttons; slots 0/2 and 1/3 are kept as opposite pairs.
     */
    @InjectViews({R.id.layout_front, R.id.layout_back, R.id.Layout_img_front, R.id.Layout_img_back, R.id.front_delete, R.id.back_delete})
    List<View> viewCardList;
    @InjectViews({R.id.tv_order_address_name, R.id.tv_order_address_street})
    List<TextView> textViewList;
    @InjectViews({R.id.card_img_front, R.id.card_img_back})
    List<RoundedImageView> imageViewList;
    /**
     * Only 1 (add-address prompt) and 2 (address card) are toggled, by isAddressAdd; 0 and 3 are
     * click targets.
     */
    @InjectViews({R.id.layout_address, R.id.tv_order_add_address, R.id.layout_order_address, R.id.bt_order_submit})
    List<View> viewList;
    @InjectView(R.id.topic_img)
    RoundedImageView imageView;
    @InjectView(R.id.layout_card)
    LinearLayout layoutCard;//身份
    @InjectView(R.id.layout_delivery)
    LinearLayout viewDelivery;//派送方式
    @InjectViews({R.id.less_number, R.id.plus_number})
    List<TextView> NumberList;
    @InjectView(R.id.tv_number)
    TextView tvNumber;
    @InjectView(R.id.edt_card)
    EditText editTextNumber;
    @InjectView(R.id.edt_remark)
    EditText editTextReark;
    @InjectView(R.id.checkbox)
    CheckBox checkBox;//是否同意服务条款
    @InjectView(R.id.translate_money_lin)
    LinearLayout translate_money_lin;
    @InjectView(R.id.translate_money_check)
    ImageView translate_money_check;
    @InjectView(R.id.translate_money_text)
    TextView translate_money_text;
    @InjectView(R.id.international_trans_free_lin)
    LinearLayout internationalTransFreeLin;
    @InjectView(R.id.international_trans_free_money)
    TextView internationalTransFreeMoney;
    @InjectView(R.id.international_trans_free_txt)
    TextView internationalTransFreeTxt;


    @InjectView(R.id.goods_coupon_lin)
    LinearLayout goodsCouponLin;
    @InjectView(R.id.goods_coupon_text)
    TextView goodsCouponText;//优惠券金额
    @InjectView(R.id.remark_lin)
    LinearLayout remarkLin;
    @InjectView(R.id.id_card_msg)
    TextView id_card_msg;
    @InjectView(R.id.id_card_board)
    TextView id_card_board;
    @InjectView(R.id.id_num_lin)
    LinearLayout lin_id_num;


    /**
     * Index of the chosen domestic courier. It indexes both guoneiexpress and doubles, and it
     * survives freight reloads, so setPostageView re-checks the same courier after a new address
     * or quantity.
     */
    private int location = 0;//选中的快递下标

    /**
     * Quantity, started from the "num" extra (default 1); setPurchasingNumber keeps accepted
     * values between 1 and onelimit.
     */
    private int number = 0;//代购的数量
    /**
     * addid is the address id sent with the order; pindan_id comes from the "pindam_id" extra and
     * is passed through to requestOrder as is.
     */
    private String addid, pindan_id = "";
    /**
     * Id of the checked courier, set in setPostageView and its listener; Daigouorder refuses to
     * submit while it is empty.
     */
    private String eid;
    /**
     * isAddress is true when there is no address; hasSpot gates the gift request; useAwards
     * switches the bonus deduction and starts on.
     */
    private boolean isAddress, hasSpot = false, useAwards = true;
    /**
     * Domestic freight per courier from requestFreight, in the same order as guoneiexpress; read
     * by index location.
     */
    private List<Double> doubles = new ArrayList<>();
    /**
     * Courier ids sent with every freight request; stays null when the order lists no couriers.
     */
    private String[] strings;
    /**
     * Uploaded ID-card URLs, 0 front and 1 back; an empty string means that side still needs a
     * photo, and Daigouorder checks both.
     */
    private String[] imgPath;
    /**
     * Payable amount set by setTotalVew and passed, formatted, to the pay screen.
     */
    private double total;

    private ModelCard modelCard;
    /**
     * Files the OCR camera writes to, chosen in scanIdCard and read back in onActivityResult for
     * the upload.
     */
    private String loCalFrontPath;//正面本地路径
    private String localBackPath;//反面本地路径

    private UploadManager uploadManager;
    private LogicAgreement logicAgreement;
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private List<GoodsCoupon> couponList;//可用优惠券列表
    private BaseRecyclerAdapter<GoodsCoupon> goodsCouponAdapter;
    private ButtomDialogView buttomDialogView;
    private View couponDialogView;
    private RecyclerView couponRecyclerView;
    /**
     * Face value of the chosen coupon; setTotalVew subtracts it only while selectCoupon is
     * non-empty and the value is above 0.
     */
    private double selectDenomination = 0;//已经选择的优惠券面值
    private String selectCoupon = "";//已经选择的优惠券id
    private GiftAdapter giftAdapter;
    /**
     * Price string used for gift paging, kept so the right arrow asks for the next page with the
     * same total.
     */
    private String giftDouble;
    private int page = 1;
    /**
     * Reset to 0 with page 1 on every price pass; set to 1 when a later page comes back empty.
     */
    private int pageState = 0;//分页状态 0默认 1已经到达最后一页
    /**
     * 1 sends uploaded photos through OCR in getIdPic before storing them; 2 stores the URL at
     * once. Toggled by the id_card_board click.
     */
    private int uploadPicMode = 1;//1：识别   2：手输

    /**
     * Called by GiftAdapter with a last index; both arrows show only above 3, and otherwise turn
     * INVISIBLE, which still keeps their space.
     */
    GiftFrashCallBack frashCallBack = new GiftFrashCallBack() {
        @Override
        public void onGiftFrash(int lastIndex) {
            giftleftLayout.setVisibility(lastIndex > 3 ? View.VISIBLE : View.INVISIBLE);
            giftRightLayout.setVisibility(lastIndex > 3 ? View.VISIBLE : View.INVISIBLE);
        }
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.actvity_purchasing_order;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the views are filled so an address result posted on the bus can reach
        // userEventBus while this screen lives.
        EventBus.getDefault().register(this);
        try {
            setCktrackTitle("代购下单");
            // ORs in the underline flag so the paint's existing flags are kept.
            id_card_board.getPaint().setFlags(id_card_board.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // The gift adapter must exist before initView, because the first price pass reaches
            // setTotalVew and getGiftList, which use it.
            setGiftData();
            modelOrder = (ModelOrder) getIntent().getSerializableExtra("Model");
            Log.d(TAG, "onCreate: =====" + modelOrder);
            number = getIntent().getIntExtra("num", 1);
            pindan_id = getIntent().getStringExtra("pindam_id");
            // Two slots, front then back, filled by setCardView and by uploads.
            imgPath = new String[2];
            // One upload manager is reused for every ID photo upload.
            uploadManager = new UploadManager();
            // initView reads everything set above, so it has to come last; a failure anywhere in
            // this block is only logged, leaving the screen partly filled.
            initView();
        } catch (Exception e) {
            Log.d(TAG, "onCreate: =====Exception");
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the picture selector's cache files, then removes every sticky event on the
        // default bus, not only this screen's, before unregistering.
        PictureFileUtils.deleteCacheDirFile(mContext);
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(ResultEvent bean) {
        if (bean.getCode() == 16) {
            ModelAddress models = (ModelAddress) bean.getModels();
            setAddressView(models);
            if (!RxDataTool.isEmpty(models)) {
                // address is the field setAddressView has just assigned from the event.
                requestFreight(modelOrder.getGoodsinfo().getId(), address.getAddress_id(), strings);
            } else {
                radioGroup.removeAllViews();
                setViewOperation(info.getIncidentals(), 0);
            }
        }

    }

    private void setGiftData() {
        List<DaigouGift> gifts = new ArrayList<>();
        // Starts empty and is filled by getGiftList; the reload callback does nothing. The width
        // passed is the screen width less 92 dp.
        giftAdapter = new GiftAdapter(mActivity, gifts, new ReloadListener() {
            @Override
            public void reload() {

            }
        }, frashCallBack, Utility.getScreenWidth(mActivity) - Utils.dpTopx(mActivity, 92));
        // Consuming every touch blocks manual scrolling, so the list moves only through
        // smoothScrollToPosition from the arrows and from gift loading.
        giftRecyclerView.setOnTouchListener(new View.OnTouchListener() {//禁止手动滑动
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        giftRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        giftRecyclerView.setAdapter(giftAdapter);
    }

    /**
     * Turns the ID label into text whose template part opens an in-app web page with the ID
     * template.
     */
    private void setIdBoardUnderLine() {
        SpannableStringBuilder ssb = new SpannableStringBuilder("身份证信息(身份证模板)");
        // The span runs from index 6 to 11: five characters and the "(" take 0 to 5, so 6 to 10 is
        // the template name and the closing ")" at 11 is left out.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "onClick: =====点击阅读文字");
                Intent intent = new Intent(mActivity, WebChromActivity.class);
                intent.putExtra("title", "身份证模板");
                intent.putExtra("url", "https://a.daigou-shop.example/V2-Aboutus-article?key=id_template");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#6f91b7"));
                ds.setUnderlineText(true);
            }
        }, 6, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the press tint, and LinkMovementMethod is what lets the
        // span's onClick fire.
        id_card_msg.setHighlightColor(Color.TRANSPARENT);
        id_card_msg.setText(ssb);
        id_card_msg.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Address comes first: setAddressView sets the address field that the freight request
        // below needs, and may start requestCard.
        setAddressView(modelOrder.getDefaultaddress());
        setIdBoardUnderLine();
        info = modelOrder.getGoodsinfo();//商品信息
        // setmax sets select and most flags on these coupon objects, and the coupon dialog later
        // shows the same list.
        couponList = modelOrder.getUseablecoupons();//优惠券信息
        imageLoader.displayImage(info.getImage(), imageView);

        commodityViewList.get(0).setText(info.isTransfertype() ? "转运" : "直邮");//true转运 false直邮
        commodityViewList.get(1).setText(info.getName());//海淘网
        commodityViewList.get(2).setText(info.getTitle());//商品名称
        // Price is shown with a ¥ prefix through a positional format argument.
        commodityViewList.get(3).setText(String.format("¥%1$s", info.getPrice()));//商品价格

        if (!TextUtils.isEmpty(info.getSpec_val())) {//商品规格属性不为空
            commodityViewList.get(5).setText(info.getSpec_val());//商品规格属性
            remarkLin.setVisibility(View.GONE);//如果商品规格属性不为空隐藏备注框
        }
        // The remark box shows only when the goods have no spec, and in that case Daigouorder
        // insists on a remark.
        remarkLin.setVisibility(TextUtils.isEmpty(info.getSpec_val()) ? View.VISIBLE : View.GONE);

        // Spot goods show remaining stock as stock minus purchased, floored at 0; e.g. stock "10"
        // and purchased "12" shows 0. Non-numeric strings throw inside the try and leave the line
        // as it was.
        if (info.getIsspotgoods() == 1) {//是否是现货 1现货   0非现货
            hasSpot = true;
            if (!TextUtils.isEmpty(info.getStock()) && !TextUtils.isEmpty(info.getPurchased_nums())) {//设置剩余库存
                try {
                    int stock = Integer.valueOf(info.getStock()) - Integer.valueOf(info.getPurchased_nums());
                    if (stock < 0) stock = 0;
                    getTextViewList.get(3).setText(String.format("剩余数量%1$s", stock));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                getTextViewList.get(3).setText("");//剩余库存
            }
        } else {
            // Goods that are not spot goods show the per-order limit instead of stock.
            getTextViewList.get(3).setText(String.format("限购数量%1$s", info.getOnelimit()));//限购数量
        }

        // Collects courier ids in list order. Freight is fetched now only when a default address
        // exists; otherwise the address event triggers it later.
        List<ModelOrder.Express> list = modelOrder.getGuoneiexpress();//国内快递方式
        if (!RxDataTool.isEmpty(list)) {
            strings = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                ModelOrder.Express express = list.get(i);
                strings[i] = express.getId();
            }
            if (address != null) {
                requestFreight(info.getId(), address.getAddress_id(), strings);
            }
        }
        // The terms box always starts unchecked, so the user has to tick it before each
        // submission.
        checkBox.setChecked(false);
        List<ModelFreight> numberList = info.getIncidentals();
        // A quantity of 0 from the extra falls back to the first incidentals tier's number, or to
        // 1 when there are no tiers.
        if (number == 0) {
            if (!RxDataTool.isEmpty(numberList)) {
                number = numberList.get(0).getNumber();//默认选择第一个
            } else {
                number = 1;
            }
        }
        // Validates the quantity and starts the first price pass.
        setPurchasingNumber();//默认代购数量为1或最小的数量
    }

    /**
     * 设置代购的数量
     */
    private void setPurchasingNumber() {
        // Three cases: 1 to onelimit is accepted and prices recompute; above onelimit it is
        // clamped with a toast, e.g. limit 5 and quantity 6 becomes 5; below 1 it becomes the
        // first tier's number or 1 with a toast. The clamp and reset branches do not recompute
        // prices.
        Log.d(TAG, "setPurchasingNumber: ======onelimit==" + info.getOnelimit());
        int onlimit = info.getOnelimit();//限购数量
        List<ModelFreight> numberList = info.getIncidentals();//冗杂成本
        if (number <= onlimit) {
            if (number >= 1) {
                tvNumber.setText(String.valueOf(number));
                // The coupon is chosen again first, because which coupon fits depends on price
                // times the new quantity.
                setmax();
                // With an address, freight is refetched for the new quantity and the rest of the
                // chain runs from the response; without one, prices use zero domestic freight.
                if (!RxDataTool.isEmpty(address)) {
                    requestFreight(modelOrder.getGoodsinfo().getId(), address.getAddress_id(), strings);
                } else {
                    setViewOperation(numberList, 0);
                }
            } else {
                if (!RxDataTool.isEmpty(numberList)) {
                    number = numberList.get(0).getNumber();//默认选择第一个
                } else {
                    number = 1;
                }
                // The message shows the value number was just reset to.
                Utils.showToast("最小数量为" + number);
            }
        } else {
            number = onlimit;
            tvNumber.setText(String.valueOf(number));
            Utils.showToast("限购" + number + "件，不能在再加了哟");
        }

    }

    /**
     * 自动选择最适合的优惠券
     */
    private void setmax() {
        // Picks the coupon with the largest face value among those valid now whose face value and
        // threshold fit the goods total (price × number). Coupon times are in seconds, hence ×
        // 1000 against millis. A replacement needs a strictly larger value, so ties keep the
        // earlier coupon: eligible values 5, 10, 10 select the first 10.
        long millis = System.currentTimeMillis();
        // Cleared first so a coupon that no longer fits the new quantity drops out.
        selectCoupon = "";
        selectDenomination = 0;
        if (couponList != null) {
            // Clears every flag before choosing, so exactly one coupon or none ends up marked.
            for (GoodsCoupon coupon : couponList) {
                coupon.setSelect(false);
                coupon.setMost(false);
            }
        }
        if (couponList != null && couponList.size() > 0) {
            // A single coupon is chosen only when it passes all four checks; otherwise nothing is
            // selected.
            if (couponList.size() == 1) {
                if (millis > couponList.get(0).getUse_starttime() * 1000L
                        && millis < couponList.get(0).getUse_endtime() * 1000L
                        && couponList.get(0).getDenomination() <= getTotalPrice()
                        && getTotalPrice() >= couponList.get(0).getUsecondition()) {//当前时间大于优惠券的开始时间和小于结束时间
                    couponList.get(0).setSelect(true);
                    couponList.get(0).setMost(true);
                    selectCoupon = couponList.get(0).getId();
                    selectDenomination = couponList.get(0).getDenomination();

                }
            } else {
                // Index of the best eligible coupon so far; -1 until the first eligible one is
                // found.
                int lastChooseIndex = -1;
                for (int i = 0; i < couponList.size(); i++) {
                    if (millis > couponList.get(i).getUse_starttime() * 1000L
                            && millis < couponList.get(i).getUse_endtime() * 1000L
                            && couponList.get(i).getDenomination() <= getTotalPrice()
                            && getTotalPrice() >= couponList.get(i).getUsecondition()) {//当前时间大于优惠券的开始时间和小于结束时间

                        // The first eligible coupon is taken as it is; later ones must beat it.
                        if (lastChooseIndex == -1) {
                            couponList.get(i).setSelect(true);
                            couponList.get(i).setMost(true);
                            selectCoupon = couponList.get(i).getId();
                            selectDenomination = couponList.get(i).getDenomination();
                        } else {
                            // The outer check has already passed, so only the larger face value
                            // decides; when it is not larger, the older best is marked again and
                            // the newer one cleared.
                            if (millis > couponList.get(i).getUse_starttime() * 1000L
                                    && millis < couponList.get(i).getUse_endtime() * 1000L
                                    && couponList.get(lastChooseIndex).getDenomination() < couponList.get(i).getDenomination()
                                    && getTotalPrice() >= couponList.get(i).getUsecondition()) {
                                couponList.get(i).setSelect(true);
                                couponList.get(i).setMost(true);
                                couponList.get(lastChooseIndex).setSelect(false);
                                couponList.get(lastChooseIndex).setMost(false);
                                selectCoupon = couponList.get(i).getId();
                                selectDenomination = couponList.get(i).getDenomination();
                            } else {
                                couponList.get(i).setSelect(false);
                                couponList.get(i).setMost(false);
                                couponList.get(lastChooseIndex).setSelect(true);
                                couponList.get(lastChooseIndex).setMost(true);
                                selectCoupon = couponList.get(lastChooseIndex).getId();
                                selectDenomination = couponList.get(lastChooseIndex).getDenomination();
                            }
                        }
                        // Moves the index only when this coupon was the one just chosen; when the
                        // old best is kept the index stays on it.
                        if (couponList.get(i).isSelect()) lastChooseIndex = i;
                    }
                }

            }
        }
        // selectCoupon is reset at the start of this method, so it stays empty here when no
        // coupon qualifies now.
        if (TextUtils.isEmpty(selectCoupon)) {
            goodsCouponLin.setVisibility(View.GONE);
        } else {
            goodsCouponLin.setVisibility(View.VISIBLE);
            goodsCouponText.setText("¥" + selectDenomination);
            // Emptying the dialog adapter's data makes showCouponDialog load couponList again the
            // next time it opens, so it shows the new flags.
            if (goodsCouponAdapter != null && goodsCouponAdapter.getData() != null && goodsCouponAdapter.getData().size() > 0) {
                goodsCouponAdapter.getData().clear();
            }
        }

    }

    /**
     * 验证当前状态
     */
    private boolean verificationOperation() {
        // Guards quantity changes: a network is needed, and so is an address, because every change
        // refetches freight for that address.
        if (!NetUtils.isNetworkAvailable(mActivity)) {
            Utils.showToast(getString(R.string.app_network));
            return false;
        }

        if (isAddress) {
            Utils.showToast("请添加收货地址信息");
            return false;
        }
        return true;
    }


    /**
     * 设置国内邮费的详情信息
     */
    private void setViewOperation(List<ModelFreight> list, double doubles) {
        // Finds the incidentals tier whose number equals the quantity and derives the freight
        // text, bonus deduction, transfer discount and subtotal from it. The parameter doubles is
        // the chosen courier's domestic freight and hides the field of the same name. With no
        // matching tier, the freight text becomes empty and 0 goes to setTotalVew.
        Log.d(TAG, "setViewOperation: ====" + doubles);
        // An empty tier list returns before any view changes, so totals keep their old values.
        if (RxDataTool.isEmpty(list)) {
            return;
        }
        double actualAmount = 0;
        // The bonus row shows only with an address and a positive remaining bonus; remain_bonus is
        // a string, so a non-numeric value throws here.
        if (address != null && Double.valueOf(info.getRemain_bonus()) > 0) {
            translate_money_lin.setVisibility(View.VISIBLE);
        } else {
            translate_money_lin.setVisibility(View.GONE);
        }
        double cheap = 0;
        String freight = "";
        double s = 0;
        double v = 0;
        Log.d(TAG, "setViewOperation: ===numberList.size()===" + list.size());
        Log.d(TAG, "setViewOperation: ===number=" + number);
        for (ModelFreight model : list) {
            Log.d(TAG, "setViewOperation: ==model.getNumber()==" + model.getNumber());
            if (number == model.getNumber()) {
                // Transfer goods list home postage plus tariff and the transfer fee; direct-mail
                // goods list the direct-mail fee and the tariff.
                freight = info.isTransfertype() ?
                        String.format("本土运费%1$s元,转运费%2$s元(均为预估,多退少补。确认收货后退，出库后补。部分商品可能产生税费和自提费，请知悉。)",
                                RxDataTool.getAmountValue(model.getHpostage() + model.getTariff()), RxDataTool.getAmountValue(model.getTransfermoney())) :
                        String.format("直邮运费%1$s元,关税%2$s(均为预估,多退少补。确认收货后退，出库后补。部分商品可能产生税费和自提费，请知悉。)",
                                RxDataTool.getAmountValue(model.getDirectmailmoney()), RxDataTool.getAmountValue(model.getTariff()));

                // Bonus deduction is the least of all shipping costs plus domestic freight, the
                // remaining bonus, and 10; e.g. direct 0, transfer 20, home 5, domestic 3, bonus 8
                // gives min(28, 8, 10) = 8.
                cheap = Math.min((model.getDirectmailmoney() + model.getTransfermoney() + model.getHpostage() + doubles), Double.valueOf(info.getRemain_bonus()));
                cheap = Math.min(cheap, 10);
                translate_money_text.setText("￥" + String.valueOf(cheap));

                Log.d(TAG, "setViewOperation: =====折扣比例");
                // A carriage discount of 0 is treated as 10, meaning no discount. It is written
                // back into modelOrder, so later passes see 10.
                if (modelOrder.getCarriage_discount() == 0) {
                    modelOrder.setCarriage_discount(10);
                }
                // Discount is out of 10: discount 8 on a transfer fee of 50 charges 8 × 50 / 10 =
                // 40, and s = 2 × 50 / 10 = 10 is shown as the saving. Any other case charges the
                // full fee and sets s to 0.
                if (modelOrder.getCarriage_discount() > 0 && modelOrder.getCarriage_discount() < 10 && modelOrder.getGoodsinfo().getIsspotgoods() != 1 && modelOrder.getGoodsinfo().isIs_enjoy_discount()) {
                    //转运费享受折扣条件 : 商品不是现货 && 有折扣 && 商品选中了可享受海淘网折扣
                    actualAmount = model.getHpostage() + model.getDirectmailmoney() + modelOrder.getCarriage_discount() * model.getTransfermoney() / 10 + model.getTariff();
                    s = (10 - modelOrder.getCarriage_discount()) * model.getTransfermoney() / 10 + 0;
                } else {
                    actualAmount = model.getHpostage() + model.getDirectmailmoney() + model.getTransfermoney() + model.getTariff();
                    s = 0;
                }

                // The saving row shows only when a discount took effect.
                if (s > 0) {
                    internationalTransFreeTxt.setText("国际转运费已享受" + modelOrder.getCarriage_discount() + "折");
                    internationalTransFreeMoney.setText("-" + Utils.formatMoney(RxDataTool.getAmountValue(s)));
                    internationalTransFreeLin.setVisibility(View.VISIBLE);
                } else {
                    internationalTransFreeLin.setVisibility(View.GONE);
                }


                Log.d(TAG, "setViewOperation: ====一键下单===" + actualAmount);
                // Subtotal is price × quantity plus shipping plus domestic freight, less the
                // deduction when useAwards is on; e.g. 100 × 2 + 30 + 3 − 8 = 225.
                if (useAwards) {//是否使用奖励金抵扣
                    v = info.getPrice() * number + actualAmount + doubles - cheap;
                } else {
                    v = info.getPrice() * number + actualAmount + doubles;
                }
                Log.d(TAG, "setViewOperation: ==" + v);
                // Stops at the first matching tier; later tiers with the same number are ignored.
                break;
            }
        }
        // Domestic freight and deduction go to setTotalVew separately so it can remove them from
        // the gift-list price.
        commodityViewList.get(4).setText(freight);
        setTotalVew(v, doubles, cheap);

    }

    /**
     * 设置地址view样式
     */
    private void setAddressView(ModelAddress address) {
        // Stores the address and switches the address and card sections. A non-empty address fills
        // the contact and street lines and, when the order needs an ID card, fetches the saved
        // card for the recipient's name.
        this.address = address;
        // RxDataTool.isEmpty decides: true means no address, and both Daigouorder and
        // verificationOperation stop on it.
        isAddress = RxDataTool.isEmpty(address);
        isAddressAdd(isAddress);
        if (!isAddress) {
            addid = this.address.getAddress_id();//收货地址id
            String name = this.address.getTruename();//姓名
            // Contact line is "name, phone".
            String tel = String.format("%1$s, %2$s", name, this.address.getPhone());//收货人信息
            textViewList.get(0).setText(tel);
            // Street reads province-city-county, then a double dash before the detail line.
            String street = this.address.getProv_name() + "-" + this.address.getCity_name() + "-"
                    + this.address.getCounty_name() + "--" + this.address.getAddress();
            textViewList.get(1).setText(street);
            //请求身份证
            if (!modelOrder.isNeedIdcard()) {
                Log.d(TAG, "setAddressView: ====1");
                layoutCard.setVisibility(View.GONE);
            } else {
                Log.d(TAG, "setAddressView: ===2");
                layoutCard.setVisibility(View.VISIBLE);
                requestCard(name);//获取身份证
            }
        }
    }

    /**
     * 隐藏地址view
     */
    private void isAddressAdd(boolean flag) {
        // flag true (no address) shows the add prompt and both empty upload slots and hides the
        // address card and courier section. In both cases the filled previews are hidden until
        // setCardView or an upload shows them.
        viewList.get(1).setVisibility(flag ? View.VISIBLE : View.GONE);
        viewList.get(2).setVisibility(flag ? View.GONE : View.VISIBLE);
        viewCardList.get(0).setVisibility(flag ? View.VISIBLE : View.GONE);
        viewCardList.get(1).setVisibility(flag ? View.VISIBLE : View.GONE);
        viewCardList.get(2).setVisibility(View.GONE);
        viewCardList.get(3).setVisibility(View.GONE);
        viewDelivery.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    /**
     * 设置上传身份证样式
     */
    private void setCardView(ModelCard model) {
        // Clears both stored URLs and all four slots first, so a previous recipient's card does
        // not stay behind. It then fills the number and each side that has a picture, showing the
        // empty slot for a side without one; a null card shows both empty slots.
        modelCard = model;
        addCardImg(0, "");
        addCardImg(1, "");
        viewCardList.get(0).setVisibility(View.GONE);
        viewCardList.get(1).setVisibility(View.GONE);
        viewCardList.get(2).setVisibility(View.GONE);
        viewCardList.get(3).setVisibility(View.GONE);

        editTextNumber.setText("");
        if (!RxDataTool.isEmpty(modelCard)) {
            Log.d(TAG, "setCardView: =====2");
            // A saved card's number is shown in the number field, and that row is made visible.
            editTextNumber.setText(modelCard.getIdcard());
            lin_id_num.setVisibility(View.VISIBLE);
            String front = model.getFront_pic();
            if (!RxDataTool.isEmpty(front)) {
                Log.d(TAG, "setCardView: ====3");
                viewCardList.get(2).setVisibility(View.VISIBLE);//正面
                RoundedImageView imageView = imageViewList.get(0);
                imageLoader.displayImage(front, imageView);
                addCardImg(0, front);
            } else {
                Log.d(TAG, "setCardView: =====4");
                viewCardList.get(0).setVisibility(View.VISIBLE);
            }
            String back = model.getBack_pic();
            if (!RxDataTool.isEmpty(back)) {
                Log.d(TAG, "setCardView: =====5");
                viewCardList.get(3).setVisibility(View.VISIBLE);//反面
                RoundedImageView imageView = imageViewList.get(1);
                imageLoader.displayImage(back, imageView);
                addCardImg(1, back);
            } else {
                Log.d(TAG, "setCardView: ====6");
                viewCardList.get(1).setVisibility(View.VISIBLE);
            }
        } else {
            Log.d(TAG, "setCardView: =======1");
            viewCardList.get(0).setVisibility(View.VISIBLE);
            viewCardList.get(1).setVisibility(View.VISIBLE);

        }
    }

    /**
     * Writes a URL into the front (0) or back (1) slot that requestOrder sends; an empty string
     * clears the slot.
     */
    private void addCardImg(int postion, String str) {
        imgPath[postion] = str;
    }

    /**
     * 获取身份证
     */
    private void requestCard(String name) {

        // A false status or a failed request goes through setCardView(null), which resets the card
        // section to empty.
        OrderDao.requestCard(name, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                CommonJson<ModelCard> commonJson = JSONObject.parseObject(result, new TypeReference<CommonJson<ModelCard>>() {
                });
                if (commonJson != null && commonJson.isStatus()) {
                    setCardView(commonJson.getData());
                } else {
                    setCardView(null);
                }
            }

            @Override
            public void onFailed() {
                setCardView(null);
            }
        });
    }

    /**
     * 获取国内快递邮费
     */
    private void requestFreight(String goodid, String addressid, String[] express) {
        // Sends the current quantity with the goods, address and courier ids; the reply holds one
        // freight value per courier. A false status only closes the progress dialog, leaving the
        // old couriers and prices on screen.
        OrderDao.requestFreight(number, goodid, addressid, express, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onSuccess(String result) {

                dissmissCustomDialog();
                CommonJson<List<Double>> commonJson = JSONObject.parseObject(result, new TypeReference<CommonJson<List<Double>>>() {
                });
                if (commonJson.isStatus()) {
                    ViseLog.i("国内快递====" + commonJson.getData());
                    setPostageView(commonJson.getData());
                }

            }

            @Override
            public void onFailed() {
                dissmissCustomDialog();
            }
        });
    }

    /**
     * 获取邮费，并设置
     */
    private void setPostageView(final List<Double> list) {
        // Rebuilds the courier buttons from guoneiexpress, labelling each with the freight at the
        // same index when list is non-empty. The button at location is checked and prices
        // recompute with its freight; the listener is set after the loop, so later taps update
        // location and eid and recompute.
        doubles = list;
        List<ModelOrder.Express> expresses = modelOrder.getGuoneiexpress();
        // Old buttons are removed first so repeated freight replies do not stack up duplicate
        // couriers.
        radioGroup.removeAllViews();
        for (int i = 0; i < expresses.size(); i++) {
            ModelOrder.Express express = expresses.get(i);
            RadioButton radioButton = new RadioButton(mActivity);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT, 50);
            layoutParams.setMargins(10, 10, 10, 10);
            radioButton.setLayoutParams(layoutParams);
            // Labels look up list by courier position, so a non-empty list needs at least one
            // value per courier.
            if (!RxDataTool.isEmpty(list)) {
                radioButton.setText(String.format("%1$s(¥%2$s)", express.getName(),
                        RxDataTool.getAmountValue(list.get(i))));//¥
            } else {
                radioButton.setText(express.getName());
            }

            // The tag carries the position, and the listener reads it back to index guoneiexpress
            // and list.
            radioButton.setTag(i);
            radioButton.setTextSize(12);
            // The default radio circle is hidden and a selector drawable is placed on the left
            // instead.
            radioButton.setButtonDrawable(android.R.color.transparent);
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.baoliao_radio_select, null);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            radioButton.setCompoundDrawables(drawable, null, null, null);
            radioButton.setCompoundDrawablePadding(10);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setTextColor(Color.parseColor("#666666"));
            radioGroup.addView(radioButton);
            if (location == i) {
                radioGroup.check(radioButton.getId());
                eid = modelOrder.getGuoneiexpress().get(i).getId();//国内快递id
                // Freight for the checked courier, or 0 when the reply held fewer values.
                setViewOperation(info.getIncidentals(), list != null && i < list.size() ? list.get(i) : 0);
            }
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGr, int checkedId) {
                final RadioButton btn = (RadioButton) radioGr.findViewById(checkedId);
                location = (int) btn.getTag();
                eid = modelOrder.getGuoneiexpress().get(location).getId();//国内快递id
                setViewOperation(info.getIncidentals(), list != null && location < list.size() ? list.get(location) : 0);
            }
        });
    }

    /**
     * 请求礼品列表
     *
     * @param priceStr 订单总价
     */
    private void getGiftList(String priceStr) {
        // Only spot goods request gifts; for other goods the gift section is left as it is.
        if (!hasSpot) {//非现货不请求礼品
            return;
        }
        // Requests one page of gifts for the given total. Page 1 replaces the list and clears the
        // chosen gift; later pages append and scroll to the adapter's last index. An empty later
        // page sets pageState to 1 so the right arrow stops loading. Errors, failed requests and
        // cancels step a later page back by one so a retry asks for the same page, and on page 1
        // they hide the section.
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("order_total_price", priceStr);
        params.put("p", page);

        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://a.daigou-shop.example/v2-daigouorder-get_gift_list", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onSuccess(String result) {
                dissmissCustomDialog();
                ViseLog.i("====赠品列表====" + result);
                CommenListBean<DaigouGift> commenListBean = Utils.parseList(result, DaigouGift.class);
                // A reply that cannot be parsed only shows a toast and leaves the list unchanged.
                if (commenListBean == null) {
                    Utils.showToast("网络出错");
                    return;
                }
                if (commenListBean.getStatus() == 1) {
                    List<DaigouGift> data = commenListBean.getData();
                    if (data != null && data.size() != 0) {
                        if (page == 1) {
                            giftAdapter.setDefaultSelect("");
                            giftAdapter.getData().clear();
                            giftAdapter.getData().addAll(data);
                            giftAdapter.notifyDataSetChanged();
                        } else {
                            giftAdapter.getData().addAll(data);
                            giftAdapter.notifyDataSetChanged();
                            giftAdapter.setLastIndex();
                            giftRecyclerView.smoothScrollToPosition(giftAdapter.getLastIndex());
                        }
                        giftLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (page == 1) {
                            giftLayout.setVisibility(View.GONE);
                            giftAdapter.getData().clear();
                            giftAdapter.notifyDataSetChanged();
                        } else {
                            pageState = 1;
                            giftAdapter.setLastIndex();
                            giftRecyclerView.smoothScrollToPosition(giftAdapter.getLastIndex());
                        }

                    }
                } else {
                    // Steps back so the next right-arrow tap asks for the same page again.
                    if (page > 1) {
                        page--;
                        giftAdapter.setLastIndex();
                        giftRecyclerView.smoothScrollToPosition(giftAdapter.getLastIndex());
                    } else {
                        giftAdapter.setDefaultSelect("");
                        giftAdapter.getData().clear();
                        giftAdapter.notifyDataSetChanged();
                        giftLayout.setVisibility(View.GONE);
                    }
                    Utils.showToast(commenListBean.getInfo());
                }
            }

            @Override
            public void onFailed(int statusCode, String content, Throwable error) {
                if (page > 1) {
                    page--;
                    giftAdapter.setLastIndex();
                    giftRecyclerView.smoothScrollToPosition(giftAdapter.getLastIndex());
                } else {
                    giftAdapter.setDefaultSelect("");
                    giftAdapter.getData().clear();
                    giftAdapter.notifyDataSetChanged();
                    giftLayout.setVisibility(View.GONE);
                }
                Utils.showToast("网络错误");
                dissmissCustomDialog();
            }

            @Override
            public void onCancel() {
                if (page > 1) {
                    page--;
                    giftAdapter.setLastIndex();
                    giftRecyclerView.smoothScrollToPosition(giftAdapter.getLastIndex());
                } else {
                    giftAdapter.setDefaultSelect("");
                    giftAdapter.getData().clear();
                    giftAdapter.notifyDataSetChanged();
                    giftLayout.setVisibility(View.GONE);
                }
                Utils.showToast("网络错误");
                dissmissCustomDialog();
            }
        });
    }

    /**
     * 设置总价相关信息
     */
    private void setTotalVew(double totalPrice, double freight, double cheap) {
        Log.d(TAG, "setTotalVew: =====" + totalPrice);
        // Subtracts the chosen coupon, then adds the fee as totalPrice × orderpoundage; e.g. 225 −
        // 10 = 215 at a rate of 0.01 gives a fee of 2.15 and a total of 217.15.
        if (!TextUtils.isEmpty(selectCoupon) && selectDenomination > 0) {
            totalPrice = totalPrice - selectDenomination;
        }
        double fees = totalPrice * modelOrder.getOrderpoundage();
        total = totalPrice + fees;//总价
        // Gift price drops the domestic freight and adds back the deduction: 217.15 − 3 + 8 =
        // 222.15 with the numbers above.
        if (useAwards) {
            giftDouble = RxDataTool.getAmountValue(total - freight + cheap);
        } else {
            giftDouble = RxDataTool.getAmountValue(total - freight);
        }
        // Every price change restarts gift paging from page 1 with the new price.
        page = 1;
        pageState = 0;
        getGiftList(giftDouble);

        String money = String.format("¥%1$s", RxDataTool.getAmountValue(total));
        getTextViewList.get(1).setText(money);//总价
        String moneyFee = String.format("(含支付平台手续费¥%1$s)", RxDataTool.getAmountValue(fees));
        getTextViewList.get(2).setText(moneyFee);//手续费

    }


    /**
     * 提交订单操作
     */
    private void Daigouorder() {
        // Checks run in this order and stop at the first failure: network, address, courier,
        // remark when the goods have no spec, ID number and both photos when required, then the
        // terms box.
        if (!NetUtils.isNetworkAvailable(mActivity)) {
            Utils.showToast(getString(R.string.app_network));
            return;
        }
        if (isAddress) {
            Utils.showToast("请添加收货地址信息");
            return;
        }
        if (RxDataTool.isEmpty(eid)) {
            Utils.showToast("请选择快递信息");
            return;
        }

        // The remark is required only when the goods have no spec, which is also when the remark
        // box is visible.
        if (RxDataTool.isEmpty(RxDataTool.getEdtext(editTextReark)) && TextUtils.isEmpty(info.getSpec_val())) {
            Utils.showToast("请完善备注信息");
            return;
        }

        if (modelOrder.isNeedIdcard()) {
            String num = editTextNumber.getText().toString();
            if (RxDataTool.isEmpty(num)) {
                Utils.showToast("请输入身份证号");
                return;
            } else if (num.length() == 15 || num.length() == 18) {

            } else {
                Utils.showToast("身份证号码长度应该为15位或18位");
                return;
            }
            if (RxDataTool.isEmpty(imgPath[0])) {
                Utils.showToast("请完善身份证照正面信息");
                return;
            }

            if (RxDataTool.isEmpty(imgPath[1])) {
                Utils.showToast("请完善身份证照反面信息");
                return;
            }

        }
        if (!checkBox.isChecked()) {
            Utils.showToast("还没同意海淘服务条款");
            return;
        }
        // With is_slow 1 the order is placed only from the agreement's accept callback; one
        // LogicAgreement is built and then reused on later taps.
        if (modelOrder.getIs_slow() == 1) {//为1时先弹出协议提示
            if (logicAgreement == null) {
                logicAgreement = new LogicAgreement(mActivity, new AgreementLisener() {
                    @Override
                    public void accept() {//点击确定按钮要做的操作
                        requestOrder();
                    }
                });
            } else {
                logicAgreement.show();
            }
        } else {
            requestOrder();
        }

    }

    /**
     * 上传图片
     *
     * @param path 图片地址
     */
    private void requestUploadToken(final int postion, final String path) {
        // Gets an upload token, uploads the local file under the first key, and on success builds
        // the file URL as domain + key. In scan mode the URL is stored only after getIdPic accepts
        // the photo; in manual mode it is stored at once and the local file is shown. The dialog
        // opened in onStart is closed on each path.
        OrderDao.requestUploadToken(1, "idcard", new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onSuccess(String result) {
                CommonJson<UploadToken> commonJson = JSONObject.parseObject(result, new TypeReference<CommonJson<UploadToken>>() {
                });
                if (commonJson.isStatus()) {
                    final UploadToken uploadToken = commonJson.getData();
                    // Token and key may hold comma-separated lists; only the first entry of each
                    // is used.
                    final String[] token = uploadToken.getToken().split(",");
                    final String[] key = uploadToken.getKey().split(",");
                    uploadManager.put(path, key[0], token[0], new UpCompletionHandler() {
                        @Override
                        public void complete(String k, ResponseInfo info, org.json.JSONObject response) {
                            dissmissCustomDialog();
                            if (info.isOK()) {
                                final String str = uploadToken.getDomain() + key[0];
                                Log.d(TAG, "complete: ===上传身份证====" + str);
                                // uploadPicMode is read when the upload completes, so switching
                                // modes during an upload changes how its result is handled.
                                if (uploadPicMode == 1) {
                                    getIdPic(postion, str, path);
                                } else {
                                    addCardImg(postion, str);
                                    // Manual mode swaps the empty slot for the preview on the side
                                    // that was uploaded.
                                    switch (postion) {
                                        case 0://正面
                                            viewCardList.get(0).setVisibility(View.GONE);
                                            viewCardList.get(2).setVisibility(View.VISIBLE);
                                            ImageLoader.getInstance().displayImage("file://" + path, imageViewList.get(0));
                                            break;
                                        case 1://反面
                                            viewCardList.get(1).setVisibility(View.GONE);
                                            viewCardList.get(3).setVisibility(View.VISIBLE);
                                            ImageLoader.getInstance().displayImage("file://" + path, imageViewList.get(1));
                                            break;
                                    }
                                }
                            } else {
                                showErr("上传失败" + info.error);
                            }
                        }

                    }, null);
                } else {
                    dissmissCustomDialog();
                    Utils.showToast(commonJson.getInfo());
                }
            }

            @Override
            public void onFailed() {
                Utils.showToast("上传图片失败");
                dissmissCustomDialog();
            }
        });
    }

    /**
     * Runs OCR on the local file. The uploaded URL is stored only when recognition passes, so a
     * rejected photo leaves the slot empty even though the upload succeeded.
     */
    private void getIdPic(final int postion, final String url, final String filePath) {
        if (postion == 0) {
            IDUtils.recIDCard(PurchasingOrderActivity.this, "front", new File(filePath), new IdListener() {
                @Override
                public void onSuccees(IDCardResult result) {
                    // A missing field makes getWords throw; the catch leaves it null, so the empty
                    // check below rejects the photo.
                    String name = null, idnum = null;
                    try {
                        name = result.getName().getWords();
                        idnum = result.getIdNumber().getWords();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d(TAG, "onSuccees: =====name===" + name);
                    Log.d(TAG, "onSuccees: =====idnum====" + (TextUtils.isEmpty(idnum) ? idnum : "***"));
                    if (TextUtils.isEmpty(idnum) || TextUtils.isEmpty(name)) {
                        Utils.showToast("识别身份证失败");
                    } else {
                        // The recognised name must equal the recipient's name exactly; on a match
                        // the number field is filled from OCR and the front preview shown.
                        if (address != null && name.equals(address.getTruename())) {
                            RoundedImageView imageView = imageViewList.get(0);
                            editTextNumber.setText(idnum);
                            lin_id_num.setVisibility(View.VISIBLE);
                            addCardImg(postion, url);
                            viewCardList.get(0).setVisibility(View.GONE);
                            viewCardList.get(2).setVisibility(View.VISIBLE);
                            editTextNumber.setText(idnum);
                            GlideUtils.loadCommenImage(mActivity, imageView, "file://" + filePath);
                        } else {
                            Utils.showToast("请上传收货人本人的身份证");
                        }
                    }
                }

                @Override
                public void onError(String e) {
                    Utils.showToast("识别身份证失败");
                    Log.d(TAG, "onError: ===" + e);
                }
            });
        } else if (postion == 1) {
            IDUtils.recIDCard(PurchasingOrderActivity.this, "back", new File(filePath), new IdListener() {
                @Override
                public void onSuccees(IDCardResult result) {
                    // The back side is judged only by its dates; both must be recognised.
                    String expirydate = null, signdate = null;
                    try {
                        expirydate = result.getExpiryDate().getWords();
                        signdate = result.getSignDate().getWords();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d(TAG, "onSuccees: ====expirydate=====" + expirydate);
                    Log.d(TAG, "onSuccees: ====singdate=====" + signdate);

                    if (TextUtils.isEmpty(expirydate) || TextUtils.isEmpty(signdate)) {
                        Utils.showToast("识别身份证失败");
                    } else {
                        try {
                            // Expiry is parsed as yyyyMMdd and compared with now in whole days
                            // (86,400,000 ms each, truncated). Only more than 30 passes: expiry 31
                            // days ahead gives 31 and is kept, 30 days gives 30 and is refused.
                            // Text that does not parse goes to the ParseException branch.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                            Date expiry = sdf.parse(expirydate);
                            Date current = new Date();
                            long day = (expiry.getTime() - current.getTime()) / (1000 * 24 * 60 * 60);
                            Log.d(TAG, "onSuccees: ==date==" + day);
                            if (day > 30) {
                                addCardImg(postion, url);
                                viewCardList.get(1).setVisibility(View.GONE);
                                viewCardList.get(3).setVisibility(View.VISIBLE);
                                RoundedImageView imageView = imageViewList.get(1);
                                GlideUtils.loadCommenImage(mActivity, imageView, "file://" + filePath);
                            } else {
                                Utils.showToast("您的身份证有效期不足30天");
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                            Utils.showToast("识别身份证失败");
                        }
                    }

                }

                @Override
                public void onError(String e) {
                    Utils.showToast("识别身份证失败");
                    Log.d(TAG, "onError: ===" + e);
                }
            });
        }

    }

    /**
     * 下一步操作
     */
    private void requestOrder() {
        // acceptbonus is 1 only when there is remaining bonus and the deduction is switched on.
        int acceptbonus = Double.valueOf(info.getRemain_bonus()) > 0 && useAwards ? 1 : 0;
        String goodsinfoid = modelOrder.getGoodsinfo().getId();
        String remark = RxDataTool.getEdtext(editTextReark);
        // An empty remark is sent as the placeholder "[空]".
        remark = TextUtils.isEmpty(remark) ? "[空]" : remark;
        String idcard = editTextNumber.getText().toString();
        String giftNo = "";
        // A gift id is sent only while the gift section is visible and a gift is chosen; otherwise
        // giftNo stays empty.
        if (giftLayout != null && giftLayout.getVisibility() == View.VISIBLE) {
            if (giftAdapter != null && !TextUtils.isEmpty(giftAdapter.getDefaultSelect()))
                giftNo = giftAdapter.getDefaultSelect();
        }
        // Sends quantity, goods, address, courier, group id, remark, ID number, both photo URLs,
        // bonus flag, goods detail id, coupon and gift in one request.
        OrderDao.requestOrder(mActivity, number, goodsinfoid, addid, eid, pindan_id, remark,
                idcard, imgPath[0], imgPath[1], acceptbonus, info.getGoodsdetail_id(), selectCoupon, giftNo, new RestHttpUtils.RestHttpHandlers() {
                    @Override
                    public void onStart() {
                        showCustomDialog();
                    }

                    @Override
                    public void onSuccess(String result) {
                        dissmissCustomDialog();
                        CommonJson<ModelOrders> commonJson = JSONObject.parseObject(result, new TypeReference<CommonJson<ModelOrders>>() {
                        });
                        // On success the one order number goes to the pay screen with the
                        // formatted total, and this screen finishes so going back does not return
                        // to the filled form.
                        if (commonJson.isStatus()) {
                            final List<String> orderData = new ArrayList<>();
                            orderData.add(commonJson.getData().getOrderno());
                            Log.d(TAG, "onSuccess: ==进入支付页面==");
                            Intent payIntent = new Intent(mActivity, DaigouPayActivity.class);
                            payIntent.putStringArrayListExtra("nos", (ArrayList<String>) orderData);
                            payIntent.putExtra("money", Utils.formatMoney(RxDataTool.getAmountValue(total)));
                            startActivity(payIntent);
                            finish();
                        } else {
                            // A false status shows the server's message and keeps the form open
                            // for another try.
                            Utils.showToast(commonJson.getInfo());
                        }

                    }

                    @Override
                    public void onFailed() {
                        dissmissCustomDialog();
                    }
                });

    }


    @OnClick({R.id.layout_address, R.id.layout_front, R.id.layout_back, R.id.bt_order_submit,
            R.id.tv_protocol, R.id.less_number, R.id.plus_number, R.id.translate_money_check,
            R.id.front_delete, R.id.back_delete, R.id.goods_coupon_lin, R.id.id_card_board,
            R.id.gift_left, R.id.gift_right})
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.layout_address://添加收货地址
                // Type 1 is passed to the address list; the chosen address comes back through the
                // bus event handled in userEventBus.
                bundle = new Bundle();
                bundle.putSerializable("type", 1);
                IntentUtil.start_activity(mActivity, AddressListActivity.class, bundle);
                break;
            case R.id.layout_front://上传正面
                // From API 23 the camera and storage permissions are checked at runtime first;
                // older versions scan at once. 1 means front and 2 back from here on.
                if (Build.VERSION.SDK_INT >= 23) {
                    Log.d(TAG, "onClick: ===开始检查权限");
                    checkPermisions(permissions, 1);
                } else {
                    scanIdCard(1);
                }
                break;
            case R.id.layout_back://上传反面
                if (Build.VERSION.SDK_INT >= 23) {
                    Log.d(TAG, "onClick: ===开始检查权限");
                    checkPermisions(permissions, 2);
                } else {
                    scanIdCard(2);
                }
                break;
            case R.id.less_number://减少数量
                // Quantity changes need a network and an address; setPurchasingNumber then clamps
                // the value and recomputes prices.
                if (verificationOperation()) {
                    number--;
                    setPurchasingNumber();
                }
                break;
            case R.id.plus_number://增加数量
                if (verificationOperation()) {
                    number++;
                    setPurchasingNumber();
                }

                break;
            case R.id.bt_order_submit://下一步
                Daigouorder();
                break;
            case R.id.tv_protocol://海淘协议
                bundle = new Bundle();
                bundle.putSerializable("type", 2);
                IntentUtil.start_activity(mActivity, PurchasingRaidersActivity.class, bundle);
                break;
            case R.id.translate_money_check:
                setUseAwards();
                break;
            case R.id.front_delete://删除照正面
                // Deleting only clears the stored URL and swaps the slots; no request is made.
                viewCardList.get(0).setVisibility(View.VISIBLE);
                viewCardList.get(2).setVisibility(View.GONE);
                addCardImg(0, "");
                break;
            case R.id.back_delete://删除照反面
                viewCardList.get(1).setVisibility(View.VISIBLE);
                viewCardList.get(3).setVisibility(View.GONE);
                addCardImg(1, "");
                break;
            case R.id.goods_coupon_lin:
                //弹出选择优惠券的弹框
                showCouponDialog();
                break;
            case R.id.id_card_board:
                // Switches between scan mode (1) and manual upload (2), and updates the field hint
                // and the switch label to match.
                uploadPicMode = uploadPicMode == 1 ? 2 : 1;
                editTextNumber.setHint(uploadPicMode == 1 ? "请扫描身份证" : "请输入身份证号");
                id_card_board.setText(uploadPicMode == 1 ? "图片上传" : "扫描上传");
                break;
            case R.id.gift_left:
                // The left arrow works only with more than four gifts; the adapter moves its first
                // index back and the list scrolls there.
                if (giftAdapter != null && giftAdapter.getItemCount() > 4) {
                    giftAdapter.setFirstIndex();
                    giftRecyclerView.smoothScrollToPosition(giftAdapter.getFirstIndex());
                } else {
                    return;
                }
                break;
            case R.id.gift_right:
                // The right arrow needs at least four gifts. When the last index sits four before
                // the end and more pages may exist, the next page is requested; otherwise it
                // scrolls within loaded items. E.g. 8 items with last index 4 loads page 2.
                if (giftAdapter != null && giftAdapter.getItemCount() >= 4) {
                    if (giftAdapter.getLastIndex() == giftAdapter.getItemCount() - 4 && pageState == 0) {
                        //已滑到已加载数据的末尾且还有下一页时加载下一页
                        page++;
                        getGiftList(giftDouble);
                        return;
                    } else {
                        giftAdapter.setLastIndex();
                        giftRecyclerView.smoothScrollToPosition(giftAdapter.getLastIndex());
                    }

                } else {
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 切换是否使用奖励金抵扣
     */
    private void setUseAwards() {
        // Flips the deduction and recomputes with the current courier's freight, or 0 when freight
        // has not loaded.
        useAwards = !useAwards;
        if (useAwards) {
            translate_money_check.setBackgroundResource(R.drawable.checked_true);
        } else {
            translate_money_check.setBackgroundResource(R.drawable.checked_false);
        }

        setViewOperation(info.getIncidentals(), doubles != null && doubles.size() > location ? doubles.get(location) : 0);
    }


    /**
     * Goods price times quantity only, with no shipping, fees or deductions; coupon eligibility in
     * setmax and in the dialog is judged against it.
     */
    private double getTotalPrice() {
        return info.getPrice() * number;
    }

    /**
     * 显示优惠券对话框
     */
    private void showCouponDialog() {
        // The dialog view and adapter are built once and reused. The adapter is filled from
        // couponList only while its data is empty, which setmax arranges after choosing a coupon.
        if (buttomDialogView == null || goodsCouponAdapter == null) {
            couponDialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_use_goods_coupon, null);
            couponRecyclerView = (RecyclerView) couponDialogView.findViewById(R.id.goods_coupon_list);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            couponRecyclerView.setLayoutManager(linearLayoutManager);
            goodsCouponAdapter = new BaseRecyclerAdapter<GoodsCoupon>(new ArrayList<GoodsCoupon>(), mActivity, R.layout.adapter_use_goods_coupon) {
                @Override
                public void bindBase(MyViewHolder holder, final int position, final GoodsCoupon coupon) {
                    holder.setText(coupon.getDenomination() + "", R.id.coupon_denomination);
                    holder.setVisible(R.id.most_view, coupon.isMost() ? View.VISIBLE : View.GONE);
                    // Coupon times are formatted and cut to the first 10 characters, the
                    // yyyy.MM.dd date.
                    String starttime = Utils.formatTime(coupon.getUse_starttime(), "yyyy.MM.dd HH:mm:ss").substring(0, 10);
                    String endtime = Utils.formatTime(coupon.getUse_endtime(), "yyyy.MM.dd HH:mm:ss").substring(0, 10);
                    holder.setBgResoure(R.id.coupon_check, coupon.isSelect() ? R.drawable.shape_circle_orange : R.drawable.shape_circle_white);
                    holder.setClick(R.id.coupon_view, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            long millis = System.currentTimeMillis();
                            // A manual tap checks the time window, and the face value and usage
                            // threshold against the goods total.
                            if (millis > coupon.getUse_starttime() * 1000L
                                    && millis < coupon.getUse_endtime() * 1000L
                                    && getTotalPrice() >= coupon.getDenomination()
                                    && getTotalPrice() >= coupon.getUsecondition()) {//优惠券可用

                                checkCoupon(position);
                            } else {
                                Utils.showToast("不满足商使用条件或优惠券已过期");
                            }
                        }
                    });
                    holder.setText(starttime + "-" + endtime, R.id.coupon_time);
                    // A threshold of 0 or less means the coupon applies to any order.
                    holder.setText((coupon.getUsecondition() > 0 ? "满¥" + coupon.getUsecondition() + "可使用" : "适用于所有代购订单"), R.id.coupon_usecondition);

                }
            };
            couponRecyclerView.setAdapter(goodsCouponAdapter);

        }
        if (goodsCouponAdapter.getData() == null || goodsCouponAdapter.getData().size() == 0) {
            goodsCouponAdapter.setData(couponList);
        }
        if (buttomDialogView == null)
            buttomDialogView = new ButtomDialogView(mActivity, couponDialogView);
        if (buttomDialogView != null && !buttomDialogView.isShowing()) {
            buttomDialogView.show();
        }
    }

    /**
     * Tapping the chosen coupon clears it; tapping another selects it and clears the rest, so at
     * most one stays selected. The most flags set by setmax are left unchanged. Prices then
     * recompute with the current freight.
     */
    private void checkCoupon(int position) {
        for (int i = 0; i < goodsCouponAdapter.getData().size(); i++) {
            GoodsCoupon coupon = goodsCouponAdapter.getData().get(i);
            if (position == i) {
                coupon.setSelect(!coupon.isSelect());
                if (coupon.isSelect()) {
                    selectCoupon = coupon.getId();
                    selectDenomination = coupon.getDenomination();
                } else {
                    selectCoupon = "";
                    selectDenomination = 0;
                }
            } else {
                coupon.setSelect(false);
            }
        }
        goodsCouponText.setText("¥" + selectDenomination);

        goodsCouponAdapter.notifyDataSetChanged();
        if (doubles != null && doubles.size() > location) {
            setViewOperation(info.getIncidentals(), doubles.get(location));
        } else {
            setViewOperation(info.getIncidentals(), 0);
        }
    }


    /**
     * 本地获取单张照片
     */
    private void getOnlyImg(int num, int requesetcode) {
        // Opens the picture selector for a single image with the camera allowed; the result comes
        // back in onActivityResult under requesetcode.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(num)
                .minSelectNum(1)
                .isCamera(true)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .openClickSound(false)
                .previewEggs(true)
                .selectionMode(PictureConfig.SINGLE)
                .forResult(requesetcode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored. 2770 and 2771 come from getOnlyImg for front and
        // back; the camera result uses its content type to pick which saved path to upload.
        if (data != null && resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2770:
                    List<LocalMedia> mediaIDlist = PictureSelector.obtainMultipleResult(data);
                    // Single selection mode means only the first item is used.
                    LocalMedia media1 = mediaIDlist.get(0);
                    String Str = media1.getPath();
                    requestUploadToken(0, Str); //上传身份证正面
                    break;
                case 2771:
                    List<LocalMedia> mediaIDlist1 = PictureSelector.obtainMultipleResult(data);
                    LocalMedia media = mediaIDlist1.get(0);
                    String oneStr = media.getPath();
                    requestUploadToken(1, oneStr); //上传身份证反面
                    break;
                case REQUEST_CODE_CAMERA://本地识别
                    String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                    if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                        requestUploadToken(0, loCalFrontPath); //上传身份证正面
                    } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                        requestUploadToken(1, localBackPath); //上传身份证反面
                    }
                    break;

            }
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkPermisions(String[] permissions, int postion) {
        // Goes through the permissions in order, and scanIdCard runs only when the last one is
        // reached with all granted. At the first missing one, all are requested with 321 for front
        // or 123 for back, and onRequestPermissionsResult resumes from there.
        for (int i = 0; i < permissions.length; i++) {
            if (checkSelfPermission(permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                if (i == permissions.length - 1) {
                    scanIdCard(postion);
                }
                continue;
            } else {
                Log.d(TAG, "checkPermisions: ====没有权限，进行申请");
                if (postion == 1) {
                    ActivityCompat.requestPermissions(this, permissions, 321);
                } else if (postion == 2) {
                    ActivityCompat.requestPermissions(this, permissions, 123);
                }
                return;
            }
        }
    }


    private void scanIdCard(int position) {

        // Scan mode opens the OCR camera writing to a fixed front or back file, remembered for
        // onActivityResult. Manual mode opens the gallery with 2770 for front or 2771 for back.
        if (uploadPicMode == 1) {
            Intent intent = new Intent(PurchasingOrderActivity.this, CameraActivity.class);
            if (position == 1) {
                loCalFrontPath = FileUtil.getSaveFrontFile(getApplication()).getAbsolutePath();
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, loCalFrontPath);
            }
            if (position == 2) {
                localBackPath = FileUtil.getSaveBackFile(getApplication()).getAbsolutePath();
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, localBackPath);
            }

            intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                    true);
            intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL,
                    true);
            switch (position) {
                case 1:
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                            CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                    break;
                case 2:
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                            CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
                    break;
            }
            // Both sides share one request code; the content type extra set above is what tells
            // them apart on return.
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } else {
            getOnlyImg(1, position == 1 ? 2770 : 2771);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only the two codes from checkPermisions; scanning resumes only if every result
        // is granted, and an empty result array counts as denied.
        if (!(requestCode == 321 || requestCode == 123)) {
            return;
        }
        Log.d(TAG, "onRequestPermissionsResult: ====权限申请结果");
        boolean hasPermitted = grantResults.length > 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "onRequestPermissionsResult: =======" + grantResults[i]);
                hasPermitted = false;
                Utils.showToast("权限不足，无法开启相机");
                break;
            }
        }
        // The request code carries the side: 321 resumes the front scan and 123 the back.
        if (hasPermitted) {
            if (requestCode == 321) {
                scanIdCard(1);
            } else if (requestCode == 123) {
                scanIdCard(2);
            }
        }

    }
}
