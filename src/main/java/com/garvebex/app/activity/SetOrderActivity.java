/*
 * Runs the checkout screen for purchase-on-behalf orders. It parses the checkout JSON from the
 * launching intent into the shared `data` bean, then shows the goods, the delivery address, the
 * domestic courier choices, coupons, a bonus deduction, ID-card inputs and gifts, and finally
 * posts the order. Startup goes getData → setmax → setIdInfo → setGoods → setAddress. setAddress
 * leads to setExpress and a postage request, and the postage reply auto-selects the first courier.
 * Courier, coupon, deduction and address changes all end in setTotal, which recomputes the payable
 * amount and reloads the gift list for it. ID photos pass through a permission check, a camera or
 * gallery pick, an upload-token request and an upload, plus an OCR check in scan mode, before
 * idFront/idBack are set. requestOrder runs only after isAbleGetOrder passes, and it opens the
 * payment screen on success.
 */
package com.garvebex.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.garvebex.app.R;
import com.garvebex.app.adapter.GiftAdapter;
import com.garvebex.app.base.adapter.BaseRecyclerAdapter;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.BaoshuixianItem;
import com.garvebex.app.bean.CommenListBean;
import com.garvebex.app.bean.DaigouGift;
import com.garvebex.app.bean.GetIdCardResult;
import com.garvebex.app.bean.GoodsCarCheckoutResult;
import com.garvebex.app.bean.GoodsCoupon;
import com.garvebex.app.bean.NewOrdersResult;
import com.garvebex.app.bean.TranFeeResult;
import com.garvebex.app.listener.GiftFrashCallBack;
import com.garvebex.app.service.bean.ModelAddress;
import com.garvebex.app.service.bean.base.CommonJson;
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
import com.garvebex.app.ui.main.homefragment.activity.PurchasingRaidersActivity;
import com.garvebex.app.ui.main.myfragment.activity.address.AddressListActivity;
import com.garvebex.app.ui.view.ButtomDialogView;
import com.garvebex.app.ui.view.MarqueeView;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;
import com.garvebex.app.ui.view.span.RoundBackGroundColorSpan;
import com.garvebex.app.ui.xbase.ReloadListener;
import com.garvebex.app.utils.AgreementLisener;
import com.garvebex.app.utils.FileUtil;
import com.garvebex.app.utils.GlideUtils;
import com.garvebex.app.utils.IDUtils;
import com.garvebex.app.utils.IdListener;
import com.garvebex.app.utils.LogicAgreement;
import com.garvebex.app.utils.Utils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.vise.log.ViseLog;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单
 */
public class SetOrderActivity extends BasePullToRefreshActivity {
    private static final String TAG = "SetOrderActivity";
    @InjectView(R.id.layout_order_address) LinearLayout addressLin;
    @InjectView(R.id.tv_order_add_address) TextView addAddress;
    @InjectView(R.id.tv_order_address_name) TextView  addressNameAddress;
    @InjectView(R.id.tv_order_address_street) TextView addressDetail;
    @InjectView(R.id.goods_to_order) RecyclerView mRecyclerView;
    @InjectView(R.id.cart_total)TextView totalText;
    @InjectView(R.id.translate_money_lin) LinearLayout transDikouLin;
    @InjectView(R.id.trans_lin) LinearLayout transLin;
    @InjectView(R.id.translate_money_check)ImageView diKouCheck;
    @InjectView(R.id.translate_money_text) TextView diKouMoney;
    @InjectView(R.id.edt_card) EditText cardEdit;
    /**
     * Layout_img_front/Layout_img_back hold the uploaded photo, while layout_front/layout_back are
     * the empty placeholders. Every path that sets or clears a photo flips each pair together, so
     * exactly one of the two is visible.
     */
    @InjectView(R.id.Layout_img_front)RelativeLayout Layout_img_front;
    @InjectView(R.id.Layout_img_back)RelativeLayout Layout_img_back;
    @InjectView(R.id.card_img_front) RoundedImageView cardFront;
    @InjectView(R.id.card_img_back) RoundedImageView cardBack;
    @InjectView(R.id.layout_front)LinearLayout layout_front;
    @InjectView(R.id.layout_back)LinearLayout layout_back;
    @InjectView(R.id.layout_card) LinearLayout idCardLin;
    @InjectView(R.id.edt_remark)EditText remarkEdit;
    @InjectView(R.id.remark_text)TextView reremarkText;
    @InjectView(R.id.trans_recycler) RecyclerView transRecyclerView;
    @InjectView(R.id.to_read_rules)TextView toReadRules;
    @InjectView(R.id.checkbox) CheckBox checkBox;
    @InjectView(R.id.goods_coupon_lin) LinearLayout goodsCouponLin;
    @InjectView(R.id.goods_coupon_text)TextView goodsCouponText;
    @InjectView(R.id.baoshui_layout) LinearLayout baoshuiLayout;
    @InjectView(R.id.baoshuixian_text)TextView baoshuixianText;
    @InjectView(R.id.baoshui_type_recyclerview) RecyclerView baoshuiTypeRecyclerView;
    @InjectView(R.id.explain_trans_fee)LinearLayout transExplainLin;
    @InjectView(R.id.order_count)TextView orderCountTv;
    @InjectView(R.id.order_poundage) TextView orderPoundage;
    @InjectView(R.id.all_lin) LinearLayout allLin;
    @InjectView(R.id.marquee_lin) RelativeLayout marqueeLin;
    @InjectView(R.id.marquee_text)MarqueeView marqueeText;
    @InjectView(R.id.close_marquee)ImageView closeMarquee;
    @InjectView(R.id.gift_layout) LinearLayout giftLayout;
    @InjectView(R.id.gift_recyclerView) RecyclerView giftRecyclerView;
    @InjectView(R.id.gift_left) LinearLayout giftleftLayout;
    @InjectView(R.id.gift_right) LinearLayout  giftRightLayout;
    @InjectView(R.id.id_card_msg) TextView  id_card_msg;
    @InjectView(R.id.id_card_board) TextView  id_card_board;
    @InjectView(R.id.id_num_lin) LinearLayout lin_id_num;
    /**
     * This row is shown by setTotal only when some international transfer fee was actually
     * discounted. It then displays the discount rate and the amount saved.
     */
    @InjectView(R.id.international_trans_free_lin) LinearLayout internationalTransFreeLin;
    @InjectView(R.id.international_trans_free_money) TextView  internationalTransFreeMoney;
    @InjectView(R.id.international_trans_free_txt) TextView  internationalTransFreeTxt;

    private int getIdCount=0;
    /**
     * Set in getData when any goods line has isspotgoods == 1. getGiftList returns at once unless
     * it is true, so gifts are only fetched for orders containing such goods.
     */
    private boolean hasSpot=false;
    /**
     * Starts true and is flipped by the deduction check box. It is forced to false whenever an
     * address comes back through userEventBus. setTotal and requestOrder both read it.
     */
    private boolean useAwards=true;
    /**
     * Written by setTransDikou as the smaller of the remaining bonus capped at 10 and the selected
     * courier fee. For example, bonus 25 with fee 8 gives 8, and bonus 3 with fee 8 gives 3.
     */
    private double dikouMoney;
    /**
     * Parsed once in getData. After that, almost every method reads it, and several mutate it in
     * place: the address, courier selection flags and fees, coupon flags, and the carriage
     * discount.
     */
    private GoodsCarCheckoutResult.DataBean data;
    private BaseRecyclerAdapter<GoodsCarCheckoutResult.DataBean.GoodsinfoBeanX> baseRecyclerAdapter;
    private BaseRecyclerAdapter<GoodsCarCheckoutResult.DataBean.GuoneiexpressBean> transAdapter;
    /**
     * Holds "￥" plus the final amount computed by setTotal. It is passed to the payment screen as
     * the "money" extra.
     */
    private String totalmoney;
    /**
     * Courier ids in the same order as data.getGuoneiexpress(). The postage reply is matched to
     * couriers by index and accepted only when its size equals this array's length.
     */
    private String[] express_ids;
    /**
     * The output paths handed to CameraActivity for the front and back scans. onActivityResult
     * reads them back, because the camera result only reports which side was captured.
     */
    private String loCalFrontPath;
    private String localBackPath;
    /**
     * These are the values sent with the order. idFront/idBack hold the uploaded image URL (domain
     * plus key) or the stored picture returned by getIdCard. They are reset to "" on every address
     * change and on manual delete, which makes isAbleGetOrder demand a new upload.
     */
    private String idCard;
    private String idFront;
    private String idBack;
    /**
     * Set only inside setSelect and sent as expressid by requestOrder.
     */
    private String select_expressid;
    /**
     * Comma-joined goodsdetail ids of every goods line, built in getData. For example, ids 11 and
     * 12 give "11,12".
     */
    private String goodsDetailId;
    private UploadManager uploadManager;
    /**
     * All three permissions are checked and, if any is missing, requested together before the
     * camera or gallery opens.
     */
    private String[] permissions = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private View couponDialogView;
    private ButtomDialogView buttomDialogView;
    private RecyclerView couponRecyclerView;
    /**
     * The current coupon choice. setTotal subtracts the denomination and requestOrder sends
     * couponid only when the id is non-empty and the denomination is above zero.
     */
    private double selectDenomination=0.0;
    private String  selectCoupon="";
    /**
     * Becomes true when any goods line has an empty spec value. That shows the remark field and
     * makes a remark mandatory in isAbleGetOrder.
     */
    private boolean useReMark=false;
    private LogicAgreement logicAgreement;
    /**
     * Mode 1 sends the photo through the OCR check in getIdPic before it is accepted. Mode 2
     * accepts the uploaded gallery image directly.
     */
    private int uploadPicMode=1; //1是拍照，2是文件
    private BaseRecyclerAdapter<GoodsCoupon> goodsCouponAdapter;
    /**
     * Identifies CameraActivity results in onActivityResult. The gallery picker instead returns
     * under 2770 or 2771.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    private GiftAdapter giftAdapter;
    /**
     * Gift pagination state. setTotal resets page to 1 and pageState to 0. getGiftList sets
     * pageState to 1 when a later page comes back empty, which stops gift_right from requesting
     * more. giftDouble is the amount string the gift list is requested for.
     */
    private int page=1;
    private int pageState=0;
    private String giftDouble;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_set_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseSwipe(false);
        // Registration lets userEventBus receive the address picked in AddressListActivity. The
        // matching unregister in onDestroy keeps the bus from holding this activity after it is
        // destroyed.
        EventBus.getDefault().register(this);
        // One UploadManager is created here and reused for every ID photo upload in
        // requestUploadToken.
        uploadManager = new UploadManager();
        initView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The gift and courier adapters are built before getData on purpose. getData ends in setTotal
     * → getGiftList and setAddress → requesTransFee, and both of those write into these adapters.
     */
    private void initView(){
        setCktrackTitle("代购下单");
        // ORing in UNDERLINE_TEXT_FLAG adds the underline while keeping the paint flags already
        // set.
        id_card_board.getPaint().setFlags(id_card_board.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
        setGiftData();
        setTransLations();
        getData();
    }

    /**
     * GiftAdapter reports its item count through this callback. The arrows appear only above 3
     * gifts, and INVISIBLE rather than GONE keeps the row's layout space unchanged.
     */
    GiftFrashCallBack frashCallBack=new GiftFrashCallBack() {
        @Override
        public void onGiftFrash(int number) {
            giftleftLayout.setVisibility(number>3?View.VISIBLE:View.INVISIBLE);
            giftRightLayout.setVisibility(number>3?View.VISIBLE:View.INVISIBLE);
        }
    };

    private void setGiftData() {
        List<DaigouGift> data=new ArrayList<>();
        // The adapter starts empty and gets a width of screen width minus 92dp. getGiftList fills
        // and pages it later.
        giftAdapter =new GiftAdapter(mActivity, data, new ReloadListener() {
            @Override
            public void reload() {
            }
        },frashCallBack,Utility.getScreenWidth(mActivity) - Utils.dpTopx(mActivity,92));
        // Returning true consumes the touch before the RecyclerView's own touch handling runs.
        // Swipes therefore do not move the row, and scrolling happens only through
        // smoothScrollToPosition from the arrow buttons.
        giftRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });
        giftRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false));
        giftRecyclerView.setAdapter(giftAdapter);



    }

    /**
     * start/end are character offsets of the clickable part. getData passes 8..16 for the
     * bracketed text and 7..15 for the plain one, because the leading full-width bracket shifts
     * the quoted phrase by one. In both cases the span covers the quoted phrase including its
     * quote marks.
     */
    private void setProblemsExplain(String des,int start,int end) {
        //设置文本内容
        SpannableStringBuilder ssb = new SpannableStringBuilder(des);
        //设置点击事件
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.d(TAG, "onClick: =====点击阅读文字");
                Intent intent =  new Intent(SetOrderActivity.this, PurchasingRaidersActivity.class);
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //这里设置字体颜色
                ds.setColor(Color.parseColor("#6f91b7"));
                //这里设置是否下划线
                ds.setUnderlineText(true);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //显示效果
        toReadRules.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod is what routes taps to the ClickableSpan. The transparent highlight
        // set just before it hides the pressed-state background.
        toReadRules.setText(ssb);
        toReadRules.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void getData(){
        // If the "datas" extra is missing or malformed, result stays null. The method then does
        // nothing, allLin stays hidden, and `data` stays null.
        String json=getIntent().getStringExtra("datas");
        GoodsCarCheckoutResult result=null;
        try{
           result= new Gson().fromJson(json,GoodsCarCheckoutResult.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        if (result!=null){
            data = result.getData();
            // setmax runs before setGoods so the automatically chosen coupon is already in
            // selectCoupon when setGoods calls setTotal for the first time.
            setmax();
            goodsDetailId="";
            // One pass over every goods line builds the id list and decides useReMark and hasSpot.
            // Both flags only ever go from false to true here.
            for (GoodsCarCheckoutResult.DataBean.GoodsinfoBeanX goodsinfoBeanX:data.getGoodsinfo()){
                for (GoodsCarCheckoutResult.DataBean.GoodsinfoBeanX.GoodsinfoBean goodsinfoBean:goodsinfoBeanX.getGoodsinfo()){
                    goodsDetailId=goodsDetailId+goodsinfoBean.getGoodsdetail_id()+",";
                    if (TextUtils.isEmpty(goodsinfoBean.getSpec_val())){
                        useReMark = true;
                    }
                    if (goodsinfoBean.getIsspotgoods()==1){
                        hasSpot=true;
                    }
                }
            }
            // Drops the trailing comma left by the loop. An empty list stays "".
            if (goodsDetailId.length()>0){
                goodsDetailId=goodsDetailId.substring(0,goodsDetailId.length()-1);
            }
            remarkEdit.setVisibility(useReMark?View.VISIBLE:View.GONE);
            reremarkText.setVisibility(useReMark?View.VISIBLE:View.GONE);
            String readTextProblem="（请仔细阅读代购“常见问题解答”，一经下单，概不取消）";
            String centerText="请仔细阅读代购“常见问题解答”，一经下单，概不取消";
            setProblemsExplain(useReMark?readTextProblem:centerText,useReMark?8:7,useReMark?16:15);
            // The whole order layout becomes visible only after a successful parse.
            allLin.setVisibility(View.VISIBLE);
            setIdInfo();
            // setGoods triggers a first setTotal before any courier is selected, so that first
            // total has no domestic postage. The setSelect(0) in the postage reply then recomputes
            // it.
            setGoods();
            setAddress();
        }
    }

    private void setBaoshuixian() {
        baoshuiLayout.setVisibility(View.VISIBLE);
        // The text ends in "? " with a trailing space. Offsets length-2..length-1 therefore cover
        // only the question mark, which gets both the round background and the click toast.
        String des="开通包税险后，时间段内所有订单享受包税服务，开通当日起有效 ? ";
        SpannableStringBuilder ssb = new SpannableStringBuilder(des);
        ssb.setSpan(new RoundBackGroundColorSpan(Color.parseColor("#828282"),Color.parseColor("#ffffff")),des.length()-2,des.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Utils.showToast("点击问号");
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, des.length()-2, des.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //显示效果
        baoshuixianText.setHighlightColor(Color.TRANSPARENT);
        baoshuixianText.setText(ssb);
        baoshuixianText.setMovementMethod(LinkMovementMethod.getInstance());

        // The type grid uses 3 columns and an empty list, with bindBase drawing nothing for each
        // item.
        baoshuiTypeRecyclerView.setLayoutManager(new GridLayoutManager(mActivity,3));
        baoshuiTypeRecyclerView.setAdapter(new BaseRecyclerAdapter<BaoshuixianItem>(new ArrayList<BaoshuixianItem>(),mActivity,R.layout.adapter_baoshuixian_type_item) {
            @Override
            public void bindBase(MyViewHolder holder, int position, BaoshuixianItem item) {

            }
        });
    }

    private void setTransLations() {
         // Each courier cell shows name and fee and an orange or white dot for its select flag. A
         // tap goes to setSelect with the position captured at bind time, and notifyDataSetChanged
         // after each selection rebinds the captured positions.
         transAdapter=new BaseRecyclerAdapter<GoodsCarCheckoutResult.DataBean.GuoneiexpressBean>(new ArrayList<GoodsCarCheckoutResult.DataBean.GuoneiexpressBean>(),mActivity,R.layout.adapter_setorder_trans) {
            @Override
            public void bindBase(MyViewHolder holder, final int position, GoodsCarCheckoutResult.DataBean.GuoneiexpressBean expressBean) {
                 holder.setText(expressBean.getName()+"(￥"+expressBean.getTransMoney()+")",R.id.trans_name);
                if (expressBean.isSelect()){
                    holder.setBgResoure(R.id.trans_checked,R.drawable.shape_circle_orange);
                }else {
                    holder.setBgResoure(R.id.trans_checked,R.drawable.shape_circle_white);
                }
                 holder.itemView.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         setSelect(position);
                     }
                 });
            }
        };
        transRecyclerView.setLayoutManager(new GridLayoutManager(mActivity,2));
        transRecyclerView.setAdapter(transAdapter);
    }

    /**
     * Selection is single. The flag is written both into the adapter's list and into
     * data.getGuoneiexpress() by the same index, because setTotal and hasSelectTrans read data's
     * list while the adapter draws from its own. Both lists were filled from the same list in
     * requesTransFee, so their indices line up.
     */
    private void setSelect(int selectPosition){
        for (int i=0;i< transAdapter.getData().size();i++){
            if (selectPosition==i){
                transAdapter.getData().get(i).setSelect(true);
                data.getGuoneiexpress().get(i).setSelect(true);
                select_expressid=data.getGuoneiexpress().get(selectPosition).getId();
            }else {
                transAdapter.getData().get(i).setSelect(false);
                data.getGuoneiexpress().get(i).setSelect(false);
            }
        }
        transAdapter.notifyDataSetChanged();
        // The deduction depends on the chosen fee, so it is recomputed before setTotal uses
        // dikouMoney.
        setTransDikou(selectPosition);
        setTotal();
    }

    private void setTransDikou(int selectPosition) {
        // With no remaining bonus, the deduction row is hidden and dikouMoney is not touched.
        // Otherwise the row shows the deduction; for example, bonus 12 caps at 10, and a fee of 6
        // then gives ￥6.0.
        if (data.getRemain_bonus()>0){
            double canCutMoney=Math.min(data.getRemain_bonus(),10);
            dikouMoney = Math.min(canCutMoney, data.getGuoneiexpress().get(selectPosition).getTransMoney());
            transDikouLin.setVisibility(View.VISIBLE);
            diKouMoney.setText("￥"+dikouMoney);
        }else {
            transDikouLin.setVisibility(View.GONE);
        }
    }

    /*
       异步，请求返回成功后再设置总计
    */
    private void requesTransFee() {
        // Asks the server for postage of every courier to the current address at once. The reply
        // is a list of amounts in the order of express_ids.
        RequestParams params=new RequestParams();
        params.put("addressid",data.getDefaultaddress().getAddress_id());
        params.put("expressid",express_ids);
        params.put("userkey", LoginUtil.getUid());

        BaseDao.baseResult(mActivity, HttpMethod.Get, "https://api.example/V2-Daigou-getpostagecart", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "onSuccess: ====计算运费====" + response);
                try {
                    dissmissCustomDialog();
                    TranFeeResult result = new Gson().fromJson(response,TranFeeResult.class);
                    if (result != null && result.getStatus() == 1) {
                        List<Double> postage = result.getData();
                        // A null list or a size mismatch is ignored entirely. The courier row then
                        // stays hidden, as setAddress or the address click left it.
                        if (postage != null && postage.size() == express_ids.length) {
                            for (int i = 0; i < postage.size(); i++) {
                                // Fees are overwritten with the server's values, and every
                                // selection is cleared so setSelect(0) below leaves exactly one
                                // selected.
                                data.getGuoneiexpress().get(i).setTransMoney(postage.get(i));
                                data.getGuoneiexpress().get(i).setSelect(false);
                            }
                            // When the order splits into several packages, the note states how
                            // many packages' domestic postage is being collected.
                            if (data.getOrdercount() > 1) {
                                transExplainLin.setVisibility(View.VISIBLE);
                                orderCountTv.setText("您的订单需要拆单处理，国内邮费暂收" + data.getOrdercount() + "个包裹，如货品同时到达好货铺，将合并发货并退多余的邮费。");
                            } else {
                                transExplainLin.setVisibility(View.GONE);
                            }
                            // The adapter list is rebuilt from data's courier list. setSelect(0)
                            // then picks the first courier, which recomputes the deduction and the
                            // total.
                            transAdapter.getData().clear();
                            transAdapter.addData(data.getGuoneiexpress());
                            if (postage.size() > 0) {
                                setSelect(0);
                            }
                            transLin.setVisibility(View.VISIBLE);
                        }
                    }
                }catch (Exception e){
                    Utils.showToast("未获取到快递信息");
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart: ===计算运费====");
                showCustomDialog();
            }

            @Override
            public void onFailed(int statusCode, String error_msg, Throwable t) {
                Log.d(TAG, "onFailed: ===计算运费====");
                dissmissCustomDialog();
            }

            // A cancelled request is sent again from here with the same parameters.
            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ====计算运费====");
                dissmissCustomDialog();
                requesTransFee();
            }
        });
    }

    //设置身份证信息
    private void setIdInfo() {
        // The ID section is only made visible here and is not hidden again. When isNeedIdcard is
        // true, setAddress also fetches stored ID data.
        if (data.isNeedIdcard()){
            idCardLin.setVisibility(View.VISIBLE);
        }
        setIdBoardUnderLine(); //设置身份证模板的下划线
    }

    /*
    设置身份证模板的下划线
     */
    private void setIdBoardUnderLine() {
        // Offsets 6..11 cover the four-to-five characters inside the full-width brackets. Tapping
        // them opens the template article in WebChromActivity.
        String des="身份证信息（身份证模板）";
        //设置文本内容
        SpannableStringBuilder ssb = new SpannableStringBuilder(des);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.d(TAG, "onClick: =====点击阅读文字");
                Intent intent=new Intent(mActivity,WebChromActivity.class);
                intent.putExtra("title","身份证模板");
                String url="https://api.example/V2-Aboutus-article?key=id_template";
                intent.putExtra("url",url);
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //这里设置字体颜色
                ds.setColor(Color.parseColor("#6f91b7"));
                //这里设置是否下划线
                ds.setUnderlineText(true);
            }
        }, 6, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //显示效果
        id_card_msg.setHighlightColor(Color.TRANSPARENT);
        id_card_msg.setText(ssb);
        id_card_msg.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /*
    获取身份证信息
     */
    private void getIdCard(){
        // Looks up ID data stored for this user under the recipient's real name, so a changed
        // address can bring back a different stored ID.
        getIdCount++;
        RequestParams param=new RequestParams();
        param.put("userkey", LoginUtil.getUid());
        param.put("truename",data.getDefaultaddress().getTruename());

        BaseDao.baseResult(mActivity, HttpMethod.Get, "https://api.example/V2-Daigou-getuseridcard", param, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "onSuccess: ===身份证信息===" + response);
                try {
                    dissmissCustomDialog();

                    GetIdCardResult result=null;
                    try {
                        result= new Gson().fromJson(response,GetIdCardResult.class);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Only fields the server returns are applied. An empty photo URL shows the
                    // placeholder, while an empty ID number leaves the cleared field from
                    // setAddress as it is.
                    if (result!=null&& result.getStatus()==1&&result.getData()!=null){
                        if (!GlideUtils.isEmpty(result.getData().getIdcard())){
                            cardEdit.setText(result.getData().getIdcard());
                            lin_id_num.setVisibility(View.VISIBLE);
                            idCard=result.getData().getIdcard();
                        }
                        if (!GlideUtils.isEmpty(result.getData().getFront_pic())){
                            GlideUtils.loadCommenImage(mActivity,cardFront,result.getData().getFront_pic());
                            layout_front.setVisibility(View.GONE);
                            Layout_img_front.setVisibility(View.VISIBLE);
                            idFront=result.getData().getFront_pic();
                        }else {
                            layout_front.setVisibility(View.VISIBLE);
                            Layout_img_front.setVisibility(View.GONE);
                        }
                        if (!GlideUtils.isEmpty(result.getData().getBack_pic())){
                            GlideUtils.loadCommenImage(mActivity,cardBack,result.getData().getBack_pic());
                            layout_back.setVisibility(View.GONE);
                            Layout_img_back.setVisibility(View.VISIBLE);
                            idBack=result.getData().getBack_pic();
                        }else {
                            layout_back.setVisibility(View.VISIBLE);
                            Layout_img_back.setVisibility(View.GONE);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
                Log.d(TAG, "onStart: ==身份证信息===");
            }

            @Override
            public void onFailed(int statusCode, String error_msg, Throwable t) {
                Log.d(TAG, "onFailed: ===身份证信息====");
                dissmissCustomDialog();
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ====身份证信息=====");
                dissmissCustomDialog();
            }
        });

    }

    private void setAddress(){
        // Runs both at startup and after each address change. It first clears any ID number and
        // photos from the previous recipient, then refetches ID data if needed, fills the address
        // text, and starts the postage request for the new address.
        GoodsCarCheckoutResult.DataBean.DefaultaddressBean addressBean=data.getDefaultaddress();
        if (addressBean!=null){
            cardEdit.setText("");
            idCard="";
            layout_front.setVisibility(View.VISIBLE);
            Layout_img_front.setVisibility(View.GONE);
            idFront="";
            layout_back.setVisibility(View.VISIBLE);
            Layout_img_back.setVisibility(View.GONE);
            idBack="";
            if (data.isNeedIdcard()){
              getIdCard();
            }
            addressNameAddress.setText(addressBean.getTruename()+"，"+addressBean.getMobile());
            // The address text is built as province-city-county--street, for example "P-C-D--No. 1
            // Road".
            addressDetail.setText(addressBean.getProv_name()+"-"+addressBean.getCity_name()+"-"+addressBean.getCounty_name()+"--"+addressBean.getAddress());
            addressLin.setVisibility(View.VISIBLE);
            addAddress.setVisibility(View.GONE);
            setExpress();
        }else {
            // With no address, the add-address prompt replaces the address block, and the courier
            // and deduction rows are hidden because postage needs an address id.
            addressLin.setVisibility(View.GONE);
            addAddress.setVisibility(View.VISIBLE);
            transLin.setVisibility(View.GONE);
            transDikouLin.setVisibility(View.GONE);
        }
    }

    /*
   设置快递
    */
    private void setExpress(){
        // The courier ids are copied out in list order so requesTransFee can send them and match
        // the reply by index. An empty or null list hides the courier rows without making a
        // request.
        if (data.getGuoneiexpress()!=null&&data.getGuoneiexpress().size()>0){
            express_ids=new String[data.getGuoneiexpress().size()];
            for (int i=0;i<express_ids.length;i++){
                express_ids[i]=data.getGuoneiexpress().get(i).getId();
            }
            requesTransFee();
        }else {
            transLin.setVisibility(View.GONE);
            transDikouLin.setVisibility(View.GONE);
        }
    }

    /*
     设置商品信息
     */
    private void setGoods(){
        if (data.getGoodsinfo()!=null&&data.getGoodsinfo().size()>0){
            // The outer list has one row per site. Each row hosts an inner list of that site's
            // goods lines, with image, title, price, quantity, spec, type and spot badges.
            baseRecyclerAdapter=new BaseRecyclerAdapter<GoodsCarCheckoutResult.DataBean.GoodsinfoBeanX>(data.getGoodsinfo(),mActivity,R.layout.adapter_item_goodscar_parent) {
                @Override
                public void bindBase(MyViewHolder holder, int position, GoodsCarCheckoutResult.DataBean.GoodsinfoBeanX datas) {
                    holder.setText(datas.getSiteinfo().getSitename(),R.id.site_name);
                    holder.setRecyclerView(R.id.goods_list, new LinearLayoutManager(mActivity), new BaseRecyclerAdapter<GoodsCarCheckoutResult.DataBean.GoodsinfoBeanX.GoodsinfoBean>(datas.getGoodsinfo(),mActivity,R.layout.adapter_item_setorder_goods) {
                        @Override
                        public void bindBase(MyViewHolder holder, int position, GoodsCarCheckoutResult.DataBean.GoodsinfoBeanX.GoodsinfoBean item) {
                            holder.setImg(R.id.goods_img,item.getImage());
                            holder.setText(item.getTitle(),R.id.goods_title);
                            holder.setText("￥"+item.getPrice(),R.id.goods_price);
                            holder.setText("X"+item.getNum(),R.id.goods_num);
                            if (!TextUtils.isEmpty(item.getSpec_val())){
                                holder.setVisible(R.id.goods_spec_lin,View.VISIBLE);
                                holder.setText(item.getSpec_val(),R.id.spec_child);
                            }else {
                                holder.setVisible(R.id.goods_spec_lin,View.GONE);
                            }
                            if (item.getDaigoutype()==2){
                                holder.setVisible(R.id.top_icon,View.VISIBLE);
                            }else {
                                holder.setVisible(R.id.top_icon,View.GONE);
                            }

                            holder.setVisible(R.id.xianhuo_icon,item.getIsspotgoods()==1?View.VISIBLE:View.GONE);
                            String detail="";
                            // Only the incidentals entry whose count equals the line's quantity is
                            // shown. Transfer type 1 lists local postage plus transfer fee, type 2
                            // lists direct-mail postage, and tax is added in both cases; for
                            // example, quantity 2 uses the entry with count 2.
                            for (GoodsCarCheckoutResult.DataBean.GoodsinfoBeanX.GoodsinfoBean.IncidentalsBean incidentsBean:item.getIncidentals()){
                                if (item.getNum()==incidentsBean.getCount()){
                                    switch (item.getTransfertype()){
                                        case 1:
                                           detail=detail+"本土运费¥"+incidentsBean.getHpostage()+"，";
                                           detail=detail+"转运费¥"+incidentsBean.getTransfermoney()+"，";
                                            break;
                                        case 2:
                                           detail=detail+"直邮运费¥"+incidentsBean.getDirectmailmoney()+"，";
                                            break;
                                    }
                                    detail=detail+ "税费¥"+incidentsBean.getTariff()+"，";
                                }
                            }

                            if ( !GlideUtils.isEmpty(detail)){
                                  String centerText="（均为预估，多退少补。确认收货后退，出库后补。部分商品可能产生税费和自提费，请知悉。）";
                                  // Every fragment ends in a full-width comma, so the last
                                  // character is cut before the fixed estimate notice is appended.
                                  holder.setText( detail.substring(0,detail.length()-1)+centerText,R.id.trans_details);
                                 holder.setVisible(R.id.trans_details,View.VISIBLE);
                            }else {
                                holder.setVisible(R.id.trans_details,View.GONE);
                            }
                        }
                    });
                }
            };
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            mRecyclerView.setAdapter(baseRecyclerAdapter);
            setTotal();
        }
    }

    /**
     * Address results arrive on the main thread under event code 16. The ModelAddress is converted
     * to DefaultaddressBean by serializing it to JSON and parsing that back, so fields carry over
     * by matching JSON names. An empty model clears the address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(ResultEvent event) {
        switch (event.getCode()){
            case 16:
                Log.d(TAG, "userEventBus: ===收到地址返回===");
                ModelAddress modelAddress=(ModelAddress) event.getModels();
                if (!RxDataTool.isEmpty(modelAddress)){
                    Gson gson2=new Gson();
                    String json=gson2.toJson(modelAddress);
                    Gson gson=new Gson();
                    GoodsCarCheckoutResult.DataBean.DefaultaddressBean bean=gson.fromJson(json, GoodsCarCheckoutResult.DataBean.DefaultaddressBean.class);
                    if (!RxDataTool.isEmpty(bean)){
                        data.setDefaultaddress(bean);
                        // The deduction is turned off on every address change before setAddress,
                        // so the next totals start without it.
                        setUseAwards(false);
                        setAddress();
                    }
                }else {
                    data.setDefaultaddress(null);
                    setUseAwards(false);
                    setAddress();
                }
                break;
        }
    }

    @OnClick({R.id.close_marquee,R.id.front_delete,R.id.gift_left,R.id.gift_right,R.id.goods_coupon_lin,R.id.id_card_board,R.id.layout_address,R.id.layout_back,R.id.layout_front,R.id.request_order,R.id.to_trans_lin,R.id.translate_money_check,R.id.tv_protocol,R.id.back_delete})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.goods_coupon_lin:
                showCouponDialog();
                break;
            case R.id.layout_address:
                //修改地址，新地址通过EventBus返回
                transLin.setVisibility(View.GONE);
                transDikouLin.setVisibility(View.GONE);
                Bundle bundle=new Bundle();
                bundle.putSerializable("type",1);
                IntentUtil.start_activity(mActivity,AddressListActivity.class,bundle);
                break;
            case  R.id.translate_money_check://转运费抵扣
                setUseAwards(!useAwards);
                break;
            case R.id.layout_back: //身份证背面
                // On Android 6.0 and later, permissions are checked at runtime first. Older
                // versions go straight to the camera or gallery.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.d(TAG, "onClick: ===开始检查权限");
                    checkPermisions(permissions,2);
                } else {
                    scanIdCard(2);
                }
                break;
            case R.id.layout_front:  //身份证正面
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.d(TAG, "onClick: ===开始检查权限");
                    checkPermisions(permissions,1);
                } else {
                    scanIdCard(1);
                }
                break;
            // Clearing idFront/idBack makes isAbleGetOrder refuse the order until a new photo is
            // uploaded.
            case R.id.front_delete: //手动删除身份证正面
                layout_front.setVisibility(View.VISIBLE);
                Layout_img_front.setVisibility(View.GONE);
                idFront="";
                break;
            case R.id.back_delete://手动删除身份证反面
                layout_back.setVisibility(View.VISIBLE);
                Layout_img_back.setVisibility(View.GONE);
                idBack="";
                break;
            case R.id.request_order: //请求下单
                if (isAbleGetOrder()){
                   // When is_slow is 1, the order goes through the agreement dialog, and its
                   // accept callback calls requestOrder. The first tap constructs the
                   // LogicAgreement, and later taps call show() on it.
                   if (data.getIs_slow()==1){
                       if (logicAgreement==null) {
                           logicAgreement = new LogicAgreement(mActivity, new AgreementLisener() {
                               @Override
                               public void accept() {
                                   requestOrder();
                               }
                           });
                       }else {
                           logicAgreement.show();
                       }
                   }else {
                       requestOrder();
                   }
                }
                break;
            case R.id.tv_protocol:
                Bundle bundle1=new Bundle();
                bundle1.putSerializable("type",2);
                IntentUtil.start_activity(mActivity, PurchasingRaidersActivity.class,bundle1);
                break;
            case R.id.id_card_board:
                 // The toggle switches between scan mode and gallery mode. The link label then
                 // names the other mode, and the input hint matches the current one.
                 uploadPicMode=uploadPicMode==1?2:1;
                 id_card_board.setText(uploadPicMode==1?"图片上传":"扫描上传");
                 cardEdit.setHint(uploadPicMode==1?"请扫描身份证":"请输入身份证号");
                 break;
            case R.id.to_trans_lin:
                Intent intent=new Intent(mActivity,WebChromActivity.class);
                intent.putExtra("title","运费说明");
                String url="https://api.example/V2-Aboutus-article?key=freight_xpln";
                intent.putExtra("url",url);
                startActivity(intent);
                break;
            case R.id.close_marquee:
                marqueeLin.setVisibility(View.GONE);
                break;
            case R.id.gift_left:
                // Moving left needs more than 4 gifts. The adapter computes the new first index,
                // and the row scrolls there.
                if (giftAdapter!=null&&giftAdapter.getItemCount()>4){
                    giftAdapter.setFirstIndex();
                    giftRecyclerView.smoothScrollToPosition(giftAdapter.getFirstIndex());
                }
                break;
            case R.id.gift_right:
                // When the adapter's last index reaches itemCount-4 and no empty page has been
                // seen, the next page is requested. For example, with 8 gifts and lastIndex 4,
                // page goes 1→2. Otherwise the adapter advances its last index and the row scrolls
                // there.
                if (giftAdapter!=null&&giftAdapter.getItemCount()>=4){
                    //请求更多
                    if (giftAdapter.getLastIndex()==giftAdapter.getItemCount()-4&&pageState==0){
                        page++;
                        getGiftList(giftDouble);
                    }else {
                        giftAdapter.setLastIndex();
                        giftRecyclerView.smoothScrollToPosition(giftAdapter.getLastIndex());
                    }
                }
                break;
        }
    }

    private void scanIdCard(int mode){
        // mode 1 means the front and 2 means the back. Scan mode opens CameraActivity with a fixed
        // output file per side, on-device scanning, and a manual-crop fallback. Gallery mode opens
        // the picker for one image with request code 2770 for the front or 2771 for the back.
        if (uploadPicMode==1){
            Intent intent = new Intent(this, CameraActivity.class);
            if (mode == 1) {
                loCalFrontPath = FileUtil.getSaveFrontFile(getApplication()).getAbsolutePath();
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        loCalFrontPath);
            } else if (mode == 2) {
                localBackPath = FileUtil.getSaveBackFile(getApplication()).getAbsolutePath();
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        localBackPath);
            }
            // 设置本地扫描
            intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                    true);
            // 设置手动拍照，拍照失败可选择手动框选
            intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL,
                    true);
            switch (mode){
                case 1:
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                            CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                    break;
                case 2:
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                            CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
                    break;
                default:
                    break;
            }
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        }else {
            getOnlyImg(1,mode==1?2770:2771);
        }

    }

    private void showCouponDialog() {
        // The dialog view and coupon adapter are built once and reused. Later openings show the
        // same adapter, so select flags set by setmax or checkCoupon carry over.
        if (buttomDialogView==null){
            couponDialogView =  LayoutInflater.from(mActivity).inflate(R.layout.dialog_use_goods_coupon,null);
            couponRecyclerView=(RecyclerView)couponDialogView.findViewById(R.id.goods_coupon_list);
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            couponRecyclerView.setLayoutManager(linearLayoutManager);
            goodsCouponAdapter=new BaseRecyclerAdapter<GoodsCoupon>(new ArrayList<GoodsCoupon>(),mActivity,R.layout.adapter_use_goods_coupon) {
                @Override
                public void bindBase(MyViewHolder holder, final int position, final GoodsCoupon item) {
                    holder.setText(""+item.getDenomination(),R.id.coupon_denomination);
                    holder.setVisible(R.id.most_view,item.isMost()?View.VISIBLE:View.GONE);
                    // The condition text is dark only when the goods total covers the denomination
                    // and exceeds the threshold, which is the same test the tap handler applies.
                    holder.setTextColor(R.id.coupon_usecondition,getTotalPrice()>=item.getDenomination()&&getTotalPrice()>item.getUsecondition()?"#333333":"#999999");
                    // Keeps the first 10 characters of the formatted time, i.e. the "yyyy.MM.dd"
                    // date part.
                    String start=Utils.formatTime(item.getUse_starttime(),"yyyy.MM.dd HH:mm:ss").substring(0,10);
                    String end=Utils.formatTime(item.getUse_endtime(),"yyyy.MM.dd HH:mm:ss").substring(0,10);
                     holder.setBgResoure(R.id.coupon_check,item.isSelect()? R.drawable.shape_circle_orange: R.drawable.shape_circle_white);
                     holder.setClick(R.id.coupon_view, new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                            long curTime=System.currentTimeMillis();
                             // Coupon times are compared in seconds, scaled by 1000 to match
                             // currentTimeMillis. The coupon must be inside its window and the
                             // goods total must meet the amount rules, or a toast is shown instead
                             // of selecting it.
                             if (curTime>item.getUse_starttime()*1000L&&curTime<item.getUse_endtime()*1000L&&getTotalPrice()>=item.getDenomination()&&getTotalPrice()>item.getUsecondition()){
                                 checkCoupon(position);
                             }else {
                                 Utils.showToast("不满足商使用条件或优惠券已过期");
                             }
                         }
                     });
                     holder.setText(start+"-"+end,R.id.coupon_time);
                     holder.setText(item.getUsecondition()>0?"满¥"+item.getUsecondition()+"可使用":"适用于所有代购订单",R.id.coupon_usecondition);
                }
            };
            couponRecyclerView.setAdapter(goodsCouponAdapter);
        }
        if (goodsCouponAdapter.getData()==null||goodsCouponAdapter.getData().size()==0){
            // Coupon data is loaded from `data` only while the adapter is empty, so the list is
            // not reset on each opening.
            goodsCouponAdapter.setData(data.getUseablecoupons());
        }

        if (buttomDialogView==null){
            buttomDialogView =new ButtomDialogView(mActivity, couponDialogView);
        }
        if (buttomDialogView!=null&&!buttomDialogView.isShowing()){
            buttomDialogView.show();
        }

    }

    /**
     * Chooses the coupon to apply automatically. A coupon qualifies when now lies inside its time
     * window, its denomination is at most the goods total, and the total reaches its threshold.
     * Among qualifying coupons, the largest denomination wins and gets both the select and "most"
     * flags.
     */
    private void setmax(){
        long now=System.currentTimeMillis();
        if (data.getUseablecoupons()!=null&&data.getUseablecoupons().size()>0){
             goodsCouponLin.setVisibility(View.VISIBLE);
             int maxIndex=-1;
             // With a single coupon, it is selected only if it qualifies. Otherwise nothing is
             // selected and the label reads as unavailable.
             if (data.getUseablecoupons().size()==1){
                 if (now>data.getUseablecoupons().get(0).getUse_starttime()*1000L&&now<data.getUseablecoupons().get(0).getUse_endtime()*1000L
                         &&data.getUseablecoupons().get(0).getDenomination()<=getTotalPrice()&&getTotalPrice()>=data.getUseablecoupons().get(0).getUsecondition()){
                     data.getUseablecoupons().get(0).setSelect(true);
                     data.getUseablecoupons().get(0).setMost(true);
                     selectCoupon= data.getUseablecoupons().get(0).getId();
                     selectDenomination=data.getUseablecoupons().get(0).getDenomination();
                 }
             }else {
                 // maxIndex tracks the best qualifying coupon so far. For example, with a total of
                 // 200 and coupons 20, 50 and 30 all qualifying, 20 is taken first, 50 replaces
                 // it, and 30 loses and hits continue, so maxIndex stays at the 50.
                 for (int i=0;i<data.getUseablecoupons().size();i++){
                     if (now>data.getUseablecoupons().get(i).getUse_starttime()*1000L&&now<data.getUseablecoupons().get(i).getUse_endtime()*1000L
                             &&data.getUseablecoupons().get(i).getDenomination()<=getTotalPrice()&&getTotalPrice()>=data.getUseablecoupons().get(i).getUsecondition()){
                         if (maxIndex==-1){
                             data.getUseablecoupons().get(i).setSelect(true);
                             data.getUseablecoupons().get(i).setMost(true);
                             selectCoupon=data.getUseablecoupons().get(i).getId();
                             selectDenomination=data.getUseablecoupons().get(i).getDenomination();
                         }else {
                             if (now>data.getUseablecoupons().get(i).getUse_starttime()*1000L&&now<data.getUseablecoupons().get(i).getUse_endtime()*1000L
                                     &&data.getUseablecoupons().get(maxIndex).getDenomination()<data.getUseablecoupons().get(i).getDenomination()
                                     &&data.getUseablecoupons().get(i).getDenomination()<=getTotalPrice()&&getTotalPrice()>=data.getUseablecoupons().get(i).getUsecondition()){
                                 data.getUseablecoupons().get(i).setSelect(true);
                                 data.getUseablecoupons().get(i).setMost(true);
                                 data.getUseablecoupons().get(maxIndex).setSelect(false);
                                 data.getUseablecoupons().get(maxIndex).setMost(false);
                                 selectCoupon=data.getUseablecoupons().get(i).getId();
                                 selectDenomination=data.getUseablecoupons().get(i).getDenomination();
                             }else {
                                 data.getUseablecoupons().get(i).setSelect(false);
                                 data.getUseablecoupons().get(i).setMost(false);
                                 data.getUseablecoupons().get(maxIndex).setSelect(true);
                                 data.getUseablecoupons().get(maxIndex).setMost(true);
                                 selectCoupon=data.getUseablecoupons().get(maxIndex).getId();
                                 selectDenomination=data.getUseablecoupons().get(maxIndex).getDenomination();
                                 // continue skips the maxIndex update so the losing coupon does
                                 // not become the new maximum.
                                 continue;
                             }
                         }
                         maxIndex=i;
                     }
                 }
             }
         }else {
            goodsCouponLin.setVisibility(View.GONE);
        }
        // An empty selection shows the "none available" text. Otherwise the label shows the chosen
        // denomination, for example "¥50.0".
        goodsCouponText.setText(TextUtils.isEmpty(selectCoupon)?"暂无可用":"¥"+selectDenomination);
    }

    private void checkCoupon(int position){
         // Tapping the selected coupon again clears the choice, and tapping another moves the
         // choice to it. Every other coupon is deselected either way, and the total is recomputed.
         for (int i=0;i<goodsCouponAdapter.getData().size();i++){
             GoodsCoupon goodsCoupon=goodsCouponAdapter.getData().get(i);
             if (position==i){
                 goodsCoupon.setSelect(!goodsCoupon.isSelect());
                 if (goodsCoupon.isSelect()){
                     selectCoupon=goodsCoupon.getId();
                     selectDenomination=goodsCoupon.getDenomination();
                 }else {
                     selectCoupon="";
                     selectDenomination=0;
                 }
             }else {
                 goodsCoupon.setSelect(false);
             }
         }
        // After clearing, the label shows "¥0.0" because selectDenomination is reset to 0.
        goodsCouponText.setText("¥"+selectDenomination);
         goodsCouponAdapter.notifyDataSetChanged();
         setTotal();

    }

    //下单
    private void requestOrder() {
        RequestParams requestParams=new RequestParams();
        // ischeck is sent as a fixed 1 with every order request.
        requestParams.put("userkey", LoginUtil.getUid());
        requestParams.put("ischeck",1);
        requestParams.put("expressid", select_expressid);
        requestParams.put("addressid",data.getDefaultaddress().getAddress_id());
        // An empty remark is sent as the fixed placeholder text rather than as an empty value.
        if ( TextUtils.isEmpty(remarkEdit.getText().toString())){
            requestParams.put("remark", "[空]");
        }else {
            requestParams.put("remark",remarkEdit.getText().toString());
        }
        // A gift is sent only while the gift row is visible and the adapter has a default
        // selection, so a hidden or emptied gift list sends none.
        if (giftLayout!=null&&giftLayout.getVisibility()==View.VISIBLE){
            if (giftAdapter!=null&&!TextUtils.isEmpty(giftAdapter.getDefaultSelect())){
                requestParams.put("gift_id",giftAdapter.getDefaultSelect());
            }
        }
        requestParams.put("idcard",idCard);
        requestParams.put("front_pic",idFront);
        requestParams.put("back_pic",idBack);
        // The deduction flag is 1 only when the user kept it on and there is remaining bonus.
        requestParams.put("is_deduction",useAwards&&data.getRemain_bonus()>0?1:0);
        // The coupon is sent only under the same condition setTotal used to subtract it, so the
        // server and the displayed total agree on whether it applies.
        if (!TextUtils.isEmpty(selectCoupon)&&selectDenomination>0){
            requestParams.put("couponid",selectCoupon);
        }

        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://api.example/V2-Daigoucart-neworder", requestParams, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {
                dissmissCustomDialog();
                Log.d(TAG, "onSuccess: ====生成订单====" + response);
                try {
                    NewOrdersResult result = new Gson().fromJson(response,NewOrdersResult.class);
                    if (result!=null){
                        if (result.getStatus() == 1) {
                            // Event code 7020 is broadcast on success, before the payment screen
                            // opens.
                            EventBus.getDefault().post(new ResultEvent<>(7020));
                            Log.d(TAG, "onSuccess: =下单成功==");
                            List<String> orderNos = null;
                            List<String> orderids=null;
                            try{
                                orderNos=result.getData().getOrdernos();
                                orderids=result.getData().getOrderids();
                            }catch (Exception e){
                                e.printStackTrace();
                                Log.d(TAG, "onSuccess: ==获取订单信息失败===");
                            }
                            Log.d(TAG, "onSuccess: =====" + (orderNos == null ? 0 : orderNos.size()));
                            if (orderNos != null && orderNos.size() > 0) {
                                Log.d(TAG, "onSuccess: ==进入支付页面==");
                                Intent intent = new Intent(SetOrderActivity.this, DaigouPayActivity.class);
                                // Gson builds List fields as ArrayList, which is what the casts
                                // for putStringArrayListExtra rely on.
                                intent.putStringArrayListExtra("nos", (ArrayList<String>) orderNos);
                                intent.putStringArrayListExtra("ids", (ArrayList<String>) orderids);
                                intent.putExtra("money", totalmoney);
                                startActivity(intent);
                                // Finishing here means back navigation from the payment screen
                                // does not return to this checkout.
                                finish();
                            } else {
                                Utils.showToast("获取订单信息失败");
                            }
                        } else {
                            Utils.showToast(result.getInfo());
                        }
                    }else {
                        Utils.showToast("下单失败");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart: ====生成订单====");
                showCustomDialog();
            }

            @Override
            public void onFailed(int statusCode, String error_msg, Throwable t) {
                Utils.showToast("网络出错");
                Log.d(TAG, "onFailed: ===生成订单===" + statusCode);
                dissmissCustomDialog();
            }

            @Override
            public void onCancel() {
                Utils.showToast("网络出错，操作已取消");
                Log.d(TAG, "onCancel: ==生成订单===");
                dissmissCustomDialog();
            }
        });
     }

    /*
    Activity 回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or a null intent are ignored. The mode passed on is 0 for the front and
        // 1 for the back, unlike scanIdCard's 1/2.
        if (data!=null&& resultCode == Activity.RESULT_OK) {
            if (requestCode==REQUEST_CODE_CAMERA){
                String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                // The camera reports which side was captured. The stored local path for that side
                // is then uploaded.
                if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                    requestUploadToken(0, loCalFrontPath);
                } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                    requestUploadToken(1, localBackPath);
                }
            }else {//其他方式
                switch (requestCode){
                    case 2770:
                        // The picker result is keyed by the request code scanIdCard chose;
                        // single-selection mode means the first entry is the chosen image.
                        List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                        requestUploadToken(0, localMedias.get(0).getPath());
                        break;
                    case 2771:
                        List<LocalMedia> localMedias1 = PictureSelector.obtainMultipleResult(data);
                        requestUploadToken(1, localMedias1.get(0).getPath());
                        break;
                }

            }
        }
    }

    /*
    通过本地路径获取身份证信息
     */
    private void getIdPic(int mode,final String uploadpath,final String localPath){
        // Runs OCR on the local file after its upload has succeeded. Only a passing check stores
        // the uploaded URL into idFront/idBack. A failing check shows a toast, leaves the previous
        // value and keeps the placeholder.
        if (mode==0){
            IDUtils.recIDCard(this,"front",new File(localPath), new IdListener() {
                @Override
                public void onSuccees(IDCardResult card) {
                    String name=null;
                    String idNum=null;
                    // Missing OCR fields throw here and are caught, leaving name or idNum null.
                    // The empty check below then reports a recognition failure.
                    try{
                        name=card.getName().getWords();
                        idNum= card.getIdNumber().getWords();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    Log.d(TAG, "onSuccees: =====name==="+name);
                    Log.d(TAG, "onSuccees: =====idnum====" + idNum);
                    if (!TextUtils.isEmpty(idNum)&&!TextUtils.isEmpty(name) ){
                        // The name read from the card must equal the recipient's real name
                        // exactly. Otherwise the photo is refused, even though the number was
                        // recognized.
                        if (data.getDefaultaddress()!=null&&name.equals(data.getDefaultaddress().getTruename())){
                            cardEdit.setText( idNum);
                            lin_id_num.setVisibility(View.VISIBLE);
                            layout_front.setVisibility(View.GONE);
                            Layout_img_front.setVisibility(View.VISIBLE);
                            idFront=uploadpath;
                            cardEdit.setText(idNum);
                            GlideUtils.loadCommenImage(mActivity,cardFront,"file://"+localPath);
                        }else {
                            Utils.showToast("请上传收货人本人的身份证");
                        }
                    }else {
                        Utils.showToast("识别身份证失败");
                    }
                }
                @Override
                public void onError(String message) {
                     Log.d(TAG, "onError: ==="+message);
                }
            });
        }else if (mode==1){
            IDUtils.recIDCard(this,"back", new File(localPath), new IdListener() {
                @Override
                public void onSuccees(IDCardResult card) {
                    String expirydate=null;
                    String singdate=null;
                    try{
                         expirydate=card.getExpiryDate().getWords();
                         singdate=card.getSignDate().getWords();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    Log.d(TAG, "onSuccees: ====expirydate====="+expirydate);
                    Log.d(TAG, "onSuccees: ====singdate====="+singdate);
                   if (!TextUtils.isEmpty(expirydate)&&!TextUtils.isEmpty(singdate)){
                       // The expiry date is parsed as yyyyMMdd. Days left are the millisecond
                       // difference divided by 86,400,000 with integer division. 45 days left
                       // passes, while 30 or fewer is refused; a value that is not a date fails
                       // parsing and shows the recognition toast.
                       SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                       Date date = null;
                      try {
                          date = sdf.parse(expirydate);

                          Date curDate=new Date();
                          long between=(date.getTime()-curDate.getTime())/(24*60*60*1000);
                          Log.d(TAG, "onSuccees: ==date=="+between);
                          if (between>30){
                              layout_back.setVisibility(View.GONE);
                              Layout_img_back.setVisibility(View.VISIBLE);
                              idBack=uploadpath;
                              GlideUtils.loadCommenImage(mActivity,cardBack,"file://"+localPath);
                          }else {
                             Utils.showToast("您的身份证有效期不足30天");
                          }
                      } catch (ParseException e) {
                          e.printStackTrace();
                          Utils.showToast("识别身份证失败");
                      }
                   }else {
                       Utils.showToast("识别身份证失败");
                   }
                }

                @Override
                public void onError(String message) {
                    Log.d(TAG, "onError: ==="+message);
                }
            });
        }
    }


    /**
     * 请求上传凭证
     */
    private void requestUploadToken(final int mode, final String localPath) {
        // Fetches an upload token, uploads the file under the first key, and builds the URL as
        // domain plus that key. Token and key arrive as comma-separated lists, and only element 0
        // of each is used. The loading dialog opens at token start and closes on token failure or
        // on upload completion.
        OrderDao.requestUploadToken(1, "idcard", new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String response) {
                CommonJson getResult = JSONObject.parseObject(response, new TypeReference<CommonJson<UploadToken>>() {});
                if (getResult.isStatus()) {
                    final UploadToken uploadToken = (UploadToken) getResult.getData();
                    String token= uploadToken.getToken();
                    String[] Tokenstr = token.split(",");
                    String key=uploadToken.getKey();
                    final String[] Keystr = key.split(",");
                    uploadManager.put(localPath, Keystr[0], Tokenstr[0], new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, org.json.JSONObject res) {
                            dissmissCustomDialog();
                            if (info.isOK()) {
                                String strUrl = uploadToken.getDomain() + Keystr[0];
                                // In scan mode the URL goes through getIdPic before it is stored.
                                // In gallery mode it is stored at once and the local file is shown
                                // as the preview.
                                switch (mode){
                                    case 0:
                                        if (uploadPicMode==1){
                                            getIdPic(0,strUrl,localPath);
                                        }else {
                                            layout_front.setVisibility(View.GONE);
                                            Layout_img_front.setVisibility(View.VISIBLE);
                                            idFront=strUrl;
                                            GlideUtils.loadCommenImage(mActivity,cardFront,"file://"+localPath);
                                        }
                                        break;
                                    case 1:
                                        if (uploadPicMode==1){
                                            getIdPic(1,strUrl,localPath);
                                        }else {
                                            layout_back.setVisibility(View.GONE);
                                            Layout_img_back.setVisibility(View.VISIBLE);
                                            idBack=strUrl;
                                            GlideUtils.loadCommenImage(mActivity,cardBack,"file://"+localPath);
                                        }
                                        break;
                                }
                            } else {
                                showErr("上传失败" + info.error);
                            }
                        }
                    }, null);
                } else {
                    dissmissCustomDialog();
                    Utils.showToast(getResult.getInfo());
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

    /**
     * 选择一张图片
     *
     * @param request_code
     */
    private void getOnlyImg(int maxNum, int request_code) {
        // Opens the gallery for images only, with a camera button and single selection. The result
        // comes back to onActivityResult under request_code.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxNum)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .isCamera(true) // 是否显示拍照按钮 true or false
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .selectionMode(PictureConfig.SINGLE)
                .forResult(request_code);

    }

    /*
     设置是否选中转运费抵扣
     */
    private void setUseAwards(boolean use){
        // Updates the check icon and recomputes the total, because setTotal applies dikouMoney
        // only while useAwards is true.
        useAwards=use;
        if (useAwards){
            diKouCheck.setBackgroundResource(R.drawable.checked_true);
        }else {
            diKouCheck.setBackgroundResource(R.drawable.checked_false);
        }
        setTotal();
    }

    /**
     * Returns the goods-only sum of price times quantity, rounded at each step, with no fees,
     * coupon or postage. For example, 2 × 9.99 plus 1 × 5 gives 24.98. Coupon eligibility in
     * setmax and the dialog is judged against this value.
     */
    private double getTotalPrice(){
         double totalPrice=0;
          for (GoodsCarCheckoutResult.DataBean.GoodsinfoBeanX datas:data.getGoodsinfo()){
            for (GoodsCarCheckoutResult.DataBean.GoodsinfoBeanX.GoodsinfoBean goodsinfoBean: datas.getGoodsinfo()){
                totalPrice=getTwoDecimal(totalPrice+goodsinfoBean.getPrice()*goodsinfoBean.getNum());
            }
          }
          return  totalPrice;
    }

    private void setTotal() {
        // A carriage discount of 0 is treated as 10, meaning no discount, and written back into
        // data. The discount branch then needs a value strictly between 0 and 10.
        if (data.getCarriage_discount()==0){
            data.setCarriage_discount(10);//默认不打折
        }
        double totalPrice=0;
        double incidentalfee=0;
        double saveFreeMoneyDiscout=0;
        for (GoodsCarCheckoutResult.DataBean.GoodsinfoBeanX datas:data.getGoodsinfo()){
            for (GoodsCarCheckoutResult.DataBean.GoodsinfoBeanX.GoodsinfoBean goodsinfoBean: datas.getGoodsinfo()){
                totalPrice=getTwoDecimal(totalPrice+goodsinfoBean.getPrice()*goodsinfoBean.getNum());
                for (GoodsCarCheckoutResult.DataBean.GoodsinfoBeanX.GoodsinfoBean.IncidentalsBean incidentsBean:goodsinfoBean.getIncidentals()){
                    // As in the goods list display, only the incidentals entry whose count equals
                    // the quantity is added, and only fee parts above zero are summed.
                    if (incidentsBean.getCount()==goodsinfoBean.getNum()){
                        if (incidentsBean.getHpostage()>0){
                            incidentalfee=Double.valueOf(Utils.getDoubleTwoByAdd(incidentalfee,incidentsBean.getHpostage()));
                        }
                        if (incidentsBean.getTransfermoney()>0){
                            // The transfer fee is discounted only for non-spot goods that are
                            // marked as enjoying the discount. For example, fee 30 at rate 8
                            // charges 24 and adds 6 to the displayed saving.
                            if (data.getCarriage_discount()>0&&data.getCarriage_discount()<10&&goodsinfoBean.getIsspotgoods()!=1&&goodsinfoBean.isIs_enjoy_discount()){
                                double beforeDiscount=incidentsBean.getTransfermoney();
                                double afterDiscount=incidentsBean.getTransfermoney()*data.getCarriage_discount()/10;
                                double saveFreeMoney=beforeDiscount*(10-data.getCarriage_discount())/10;
                                incidentalfee=Double.valueOf(Utils.getDoubleTwoByAdd(incidentalfee,afterDiscount));
                                saveFreeMoneyDiscout+=saveFreeMoney;
                            }else {
                                incidentalfee=Double.valueOf(Utils.getDoubleTwoByAdd(incidentalfee,incidentsBean.getTransfermoney()));
                            }
                        }
                        if (incidentsBean.getTariff()>0){
                            incidentalfee=Double.valueOf(Utils.getDoubleTwoByAdd(incidentalfee,incidentsBean.getTariff()));
                        }
                        if (incidentsBean.getDirectmailmoney()>0){
                            incidentalfee=Double.valueOf(Utils.getDoubleTwoByAdd(incidentalfee,incidentsBean.getDirectmailmoney()));
                        }
                    }
                }
            }
         }
        totalPrice=getTwoDecimal(totalPrice+incidentalfee);
        Log.d(TAG, "setTotal: ====国际转运费折扣====="+data.getCarriage_discount());
        if (saveFreeMoneyDiscout>0){
            internationalTransFreeTxt.setText("国际转运费已享受"+data.getCarriage_discount()+"折");
            internationalTransFreeMoney.setText("-"+Utils.formatMoney(getTwoDecimal(saveFreeMoneyDiscout)));
            internationalTransFreeLin.setVisibility(View.VISIBLE);
        }else {
            internationalTransFreeLin.setVisibility(View.GONE);
        }

        // The coupon is subtracted after goods and incidentals are combined, and before postage
        // and the payment fee.
        if (!TextUtils.isEmpty(selectCoupon)&&selectDenomination>0){
            totalPrice=getTwoDecimal(totalPrice-selectDenomination);
        }
        double trs=0;
         if (data.getGuoneiexpress()!=null){
             for (GoodsCarCheckoutResult.DataBean.GuoneiexpressBean bean:data.getGuoneiexpress()){
                 if (bean.isSelect()){
                     trs=getTwoDecimal(trs+bean.getTransMoney());
                 }
             }
         }
         // The selected courier fee is added after the deduction step. The payment fee is
         // orderpoundage times that subtotal; for example, 100 × 0.006 = 0.6, so the displayed
         // total becomes 100.6.
         double noOrder=getTwoDecimal((useAwards?Double.valueOf(Utils.getDoubleTwo(totalPrice,dikouMoney)):totalPrice)+trs);
         double poundage=getTwoDecimal(data.getOrderpoundage()*noOrder);
         double exactNo=getTwoDecimal(noOrder+poundage);
         // The gift amount is derived from the final total and the courier fee, with dikouMoney
         // added back when the deduction is on. Paging restarts from page 1 on every recompute.
         giftDouble=Utils.getDoubleTwo(exactNo,trs);
         if (useAwards){
             giftDouble=Utils.getDoubleTwoByAdd(Double.valueOf(giftDouble),dikouMoney);
         }
         page=1;
         pageState=0;
         getGiftList(giftDouble);
         totalmoney="￥"+exactNo;
        orderPoundage.setText("（含支付平台手续费¥"+poundage+"）");
         totalText.setText("￥"+exactNo);
    }

    // 获取礼品列表
    private void getGiftList(String money) {
        // Without any spot goods, no request is sent and the gift row keeps its current state.
        if (!hasSpot)
            return;
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("order_total_price",money);
        params.put("p",page);
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://api.example/v2-daigouorder-get_gift_list", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {
                dissmissCustomDialog();
                ViseLog.i("====赠品列表====" + response);
                CommenListBean result = Utils.parseList(response, DaigouGift.class);
                 if (result==null){
                     Utils.showToast("网络出错");
                     return;
                 }
                 // On a server refusal, a failed later page rolls page back and stays on the
                 // current last index. A failed first page clears the list, the default gift and
                 // the row.
                 if (result.getStatus()!=1){
                     if (page>1){
                         page--;
                         giftAdapter.setLastIndex();
                         giftRecyclerView.smoothScrollToPosition(giftAdapter.getLastIndex());
                     }else {
                         giftAdapter.setDefaultSelect("");
                         giftAdapter.getData().clear();
                         giftAdapter.notifyDataSetChanged();
                         giftLayout.setVisibility(View.GONE);
                     }
                     Utils.showToast(result.getInfo());
                     return;
                 }
                 List<DaigouGift> daigouGiftList=result.getData();
                 // An empty first page hides the row. An empty later page sets pageState to 1 so
                 // gift_right stops requesting more.
                 if (daigouGiftList==null||daigouGiftList.size()==0){
                     if (page==1){
                         giftLayout.setVisibility(View.GONE);
                         giftAdapter.getData().clear();
                         giftAdapter.notifyDataSetChanged();
                     }else {
                         pageState=1;
                         giftAdapter.setLastIndex();
                         giftRecyclerView.smoothScrollToPosition(giftAdapter.getLastIndex());
                     }
                 }else {
                     // Page 1 replaces the list and clears the default gift. Later pages append
                     // and scroll to the adapter's new last index.
                     if (page==1){
                         giftAdapter.setDefaultSelect("");
                         giftAdapter.getData().clear();
                         giftAdapter.getData().addAll(daigouGiftList);
                         giftAdapter.notifyDataSetChanged();
                     }else {
                         giftAdapter.getData().addAll(daigouGiftList);
                         giftAdapter.notifyDataSetChanged();
                         giftAdapter.setLastIndex();
                         giftRecyclerView.smoothScrollToPosition(giftAdapter.getLastIndex());
                     }

                     giftLayout.setVisibility(View.VISIBLE);
                 }
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int statusCode, String error_msg, Throwable t) {
                // Network failure and cancellation are handled exactly like the server-refusal
                // branch above.
                if (page>1){
                    page--;
                    giftAdapter.setLastIndex();
                    giftRecyclerView.smoothScrollToPosition(giftAdapter.getLastIndex());
                }else {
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
                if (page>1){
                    page--;
                    giftAdapter.setLastIndex();
                    giftRecyclerView.smoothScrollToPosition(giftAdapter.getLastIndex());
                }else {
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
     * 获取两位小数点
     */
    private  double getTwoDecimal(double num) {
        // "#.##" rounds to at most two decimals with DecimalFormat's half-even mode and drops
        // trailing zeros; for example, 3.14159 gives 3.14 and 2.5 stays 2.5. Locale.US guarantees
        // a '.' separator so Double.valueOf can parse the text.
        DecimalFormat dFormat = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
        double yearMoney = Double.valueOf(dFormat.format(num));
        return yearMoney;

    }

    private boolean isAbleGetOrder(){
        // Checks run in this order and stop at the first failure with a toast. The address id
        // comes first because the order request needs it.
        if (data.getDefaultaddress()==null||data.getDefaultaddress().getAddress_id()==null){
            Utils.showToast("请设置收货地址");
            return false;
        }
       // The ID number is re-read from the field here, so manual edits override what getIdCard or
       // OCR filled in.
       idCard=cardEdit.getText().toString();
        if (data.isNeedIdcard()&&GlideUtils.isEmpty(idCard)){
            Utils.showToast("请输入身份证号");
            return  false;
        }
        // Only 15- or 18-character numbers pass; for example, "12345" is refused. Contents are not
        // checked.
        if (data.isNeedIdcard()&&idCard.length()!=15&&idCard.length()!=18){
            Utils.showToast("请填写正确的身份证号");
            return  false;
        }
        if (data.isNeedIdcard()&&GlideUtils.isEmpty(idFront)){
            Utils.showToast("请上传身份证正面照");
            return  false;
        }
        if (data.isNeedIdcard()&&GlideUtils.isEmpty(idBack)){
            Utils.showToast("请上传身份证反面照");
            return  false;
        }

        if (useReMark&&GlideUtils.isEmpty(remarkEdit.getText().toString())){
            Utils.showToast("请填写备注");
            return false;
        }

        if (!hasSelectTrans()){
            Utils.showToast("请选择快递");
            return  false;
        }
        if (!checkBox.isChecked()){
            Utils.showToast("还没同意好货铺代购协议");
            return false;
        }
        return  true;
    }

    /**
     * True when any courier in data's list carries the select flag. An empty or null list returns
     * false.
     */
    private boolean hasSelectTrans(){
        boolean hasSelect=false;
        if (data.getGuoneiexpress()!=null){
            for (GoodsCarCheckoutResult.DataBean.GuoneiexpressBean bean:data.getGuoneiexpress()){
                if (bean.isSelect()){
                    hasSelect=true;
                }
            }
        }
        return hasSelect;
    }

    /*
    检查权限
    */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkPermisions(String[] permissions,int location) {
        // Permissions are checked in order. Scanning starts only when the last one is found
        // granted, so every one was granted. At the first missing permission, all three are
        // requested with code 321 for the front or 123 for the back, and the loop stops.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                if (i==permissions.length-1){
                    scanIdCard(location);
                }
            } else {
                Log.d(TAG, "checkPermisions: ====没有权限，进行申请");
                if (location==1){
                    ActivityCompat.requestPermissions(this, permissions,
                            321);
                }else if (location==2){
                    ActivityCompat.requestPermissions(this, permissions,
                            123);
                }
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array counts as denied but shows no toast. Any single denial shows the
        // toast and skips scanning. When all are granted, the request code decides which side is
        // scanned.
        if (requestCode == 321||requestCode==123) {
            Log.d(TAG, "onRequestPermissionsResult: ====权限申请结果");
            boolean hasPermission = grantResults.length > 0;
            for (int i=0;i<grantResults.length;i++){
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "onRequestPermissionsResult: ======="+grantResults[i]);
                    hasPermission=false;
                    String errormsg="权限不足，无法开启相机";
                    Utils.showToast(errormsg);
                    break;
                }
            }

            if (hasPermission) {
                if(requestCode==321){
                    scanIdCard(1);
                }else if (requestCode==123){
                    scanIdCard(2);
                }

            }
        }
    }
}
