/*
 * Drives the purchasing home list: a header with promotional sections above rows of recommended
 * goods, built on a load-more adapter base. setPurchasingHome stores the home data, and bindHeader
 * reads it to fill horizontal header lists. bindData fills each row and colours titles by a
 * comma-terminated string of opened ids kept in shared preferences. A row's cart button either
 * posts straight to the cart or fetches the goods' specs and opens a bottom dialog where one value
 * per spec group is picked. Once every group has a value, the price and detail id are fetched, and
 * confirming posts the cart request with that detail id. The dialog, its views, the spec adapter
 * and the selection state are fields built once and shared across these calls.
 */
package com.garvebex.app.ui.adapter.purchasing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.activity.DaigouClassfyGoodsActivity;
import com.garvebex.app.activity.RankingListActivity;
import com.garvebex.app.activity.XianhuoGoodsActivity;
import com.garvebex.app.adapter.YouMayLikeAdapter;
import com.garvebex.app.base.adapter.BaseRecyclerAdapter;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.AddToGoodsCarResult;
import com.garvebex.app.bean.FourSpotListBean;
import com.garvebex.app.bean.GoodsSpecsResult;
import com.garvebex.app.bean.SpecGoodsPriceResult;
import com.garvebex.app.bean.YouMayLikeBean;
import com.garvebex.app.service.bean.BannerBean;
import com.garvebex.app.service.bean.purchasing.BannerNews;
import com.garvebex.app.service.bean.purchasing.Business;
import com.garvebex.app.service.bean.purchasing.Commodity;
import com.garvebex.app.service.bean.purchasing.ModelRecommend;
import com.garvebex.app.service.bean.purchasing.PurchasingHome;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.emj.utils.DensityUtil;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.support.view.ViewNotice;
import com.garvebex.app.ui.adapter.LoadMoreRecyclerViewAdapter;
import com.garvebex.app.ui.base.BaseFragmentActivity;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.browser.BrowserWebActivity;
import com.garvebex.app.ui.interfaces.HolderView;
import com.garvebex.app.ui.main.homefragment.activity.PurchasingBusinessActivity;
import com.garvebex.app.ui.main.homefragment.activity.PurchasingRaidersActivity;
import com.garvebex.app.ui.main.homefragment.activity.PurchasingTodayActivity;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.garvebex.app.ui.msgdetail.OrderShowDetailActivity;
import com.garvebex.app.ui.view.ButtomDialogView;
import com.garvebex.app.ui.widget.GridSpacingItemDecoration;
import com.garvebex.app.ui.widget.SpaceItemDecoration;
import com.garvebex.app.ui.xbase.ReloadListener;
import com.garvebex.app.utils.GlideUtils;
import com.garvebex.app.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;

public class PurchasingAdapter extends LoadMoreRecyclerViewAdapter<ModelRecommend> {

    private static final String TAG = "PurchasingAdapter";
    /**
     * Title colours for unopened and opened rows, resolved once in the constructor.
     */
    private int unReadColour;
    private int ReadedColour;
    /**
     * Comma-terminated list of opened share ids, e.g. "12,40,". It is loaded from preferences and
     * grows in memory on each row tap.
     */
    private String readedIds;
    /**
     * Starts every screen and, after a further cast, shows and hides the loading dialog around
     * each request.
     */
    private Activity activity;

    public PurchasingAdapter(Context context, List<ModelRecommend> data, ReloadListener reloadListener) {
        super(context, data, reloadListener);
        // A context that is not an Activity makes this cast throw, so the adapter can only be
        // created from an Activity.
        activity = (Activity) context;
        readedIds = SharePrefUtility.getBaoliao(context);

        unReadColour = context.getResources().getColor(R.color.text_black_color);
        ReadedColour = context.getResources().getColor(R.color.color_09);

        // Both decorations are created once so the header lists can remove and re-add the same
        // instance on every rebind.
        spaceItemDecoration = new SpaceItemDecoration(DensityUtil.dip2px(10));
        itemDecoration = new GridSpacingItemDecoration(4, DensityUtil.dip2px(10), true);
    }


    /**
     * Stays null until setPurchasingHome runs, and bindHeader skips the header lists while it is
     * null.
     */
    private PurchasingHome purchasingHome;

    /**
     * Refreshes the whole adapter so bindHeader runs again with the new data; without a header the
     * data is only stored.
     */
    public void setPurchasingHome(PurchasingHome data) {
        this.purchasingHome = data;
        //刷新头部
        if (getUseHeader()) {
            notifyDataSetChanged();
        }
    }


    @Override
    public View setItemLayout(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.activity_business_data_itme, parent, false);
    }

    @Override
    public View setHeadLayout(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.actvity_purchasing_home_head, parent, false);
    }

    /**
     * Last bound header holder. Every header fill method reads it, so none may run before
     * bindHeader.
     */
    private HeadHolder headHolder;

    @Override
    public void bindHeader(RecyclerView.ViewHolder holder) {
        headHolder = (HeadHolder) holder;
        headHolder.ranking_list_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(activity, RankingListActivity.class));
            }
        });
        // Skips both lists while no home data has arrived.
        if (!RxDataTool.isEmpty(purchasingHome)) {
            setSort(purchasingHome.getFour_spot_list());
            setYouMayLike(purchasingHome.getYou_may_like_list());
        }
    }

    //猜你喜欢
    private void setYouMayLike(List<YouMayLikeBean> you_may_like_list) {
        // A null or empty list hides index 8 of views, the you_may_like section, and returns
        // before its RecyclerView is touched.
        boolean isEmpty = you_may_like_list == null || you_may_like_list.size() == 0;
        //You May Like header
        headHolder.views.get(8).setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (isEmpty){
            return;
        }
        RecyclerView recyclerView = headHolder.recyclerViews.get(3);
        final LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // Removing first keeps a single copy attached; adding the same instance again on each
        // header rebind would stack the spacing.
        recyclerView.removeItemDecoration(spaceItemDecoration);
        recyclerView.addItemDecoration(spaceItemDecoration);
        recyclerView.setAdapter(new YouMayLikeAdapter( activity,you_may_like_list));

    }


    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position) {
        final ItemHolder itemHolder = (ItemHolder) holder;
        final ModelRecommend recommend = getData().get(position);
        if (!RxDataTool.isEmpty(recommend)) {
            imageLoader.displayImage((recommend.getImage()), itemHolder.cover, options, animateFirstListener);
            itemHolder.title.setText(recommend.getTitle());
            // The match is on the whole comma-bounded id, so "40" in "12,40," marks the row as read.
            itemHolder.title.setTextColor(("," + readedIds).contains("," + recommend.getShare_id() + ",") ? ReadedColour : unReadColour);
            // %1$s inserts the price as text after the currency sign, e.g. 59.9 shows as ¥59.9.
            String format = String.format("¥%1$s", recommend.getPrice());
            itemHolder.price.setText(format);
            itemHolder.tv_name.setText(recommend.getName());
            itemHolder.tv_time.setText(TimeUtil.getListTime(recommend.getAddtime()));
            // A spot-goods row (isspotgoods 1) shows the spot icon and never the timeout icon;
            // other rows show the timeout icon only when timeout is 2.
            itemHolder.xianhuo_icon.setVisibility(recommend.getIsspotgoods() == 1 ? View.VISIBLE : View.GONE);
            itemHolder.timeout_icon.setVisibility(recommend.getIsspotgoods() == 1 ? View.GONE : (recommend.getTimeout() == 2 ? View.VISIBLE : View.GONE));
            // The single label and the cart button are exclusive: single rows show the label, all
            // others show the cart button.
            itemHolder.tv_single.setVisibility(recommend.isSingle() ? View.VISIBLE : View.GONE);
            itemHolder.img_addToGoodsCar.setVisibility(recommend.isSingle() ? View.GONE : View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Appending in memory lets the refresh below redraw this title in the read
                    // colour. Only the new id plus a comma is handed to setBaoliao.
                    readedIds += recommend.getShare_id();
                    readedIds += ",";
                    SharePrefUtility.setBaoliao(context, (recommend.getShare_id() + ","));
                    notifyDataSetChanged();
                    IntentUtil.start_activity(((Activity) context), MsgDetailActivity.class, new BasicNameValuePair("id", recommend.getShare_id()));
                }
            });
            itemHolder.img_addToGoodsCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens unless LoginUtil reports a logged-in account.
                    if (LoginUtil.isAccountLogin(activity)) {
                        Log.d(TAG, "onClick: ===="+recommend.getIsspiderorder());
                        // Spot goods, and goods whose isspiderorder is not 1, go straight to the
                        // cart with quantity 1 and type 2, which sends no detail id. Only non-spot
                        // goods with isspiderorder 1 go through the spec dialog.
                        if (recommend.getIsspotgoods() == 1) {
                            //现货
                            addToGoodsCar(recommend.getId(), 1, 2);
                        } else {
                            if (recommend.getIsspiderorder() == 1) {
                                getGoodsSpecs(recommend);
                            } else {
                               addToGoodsCar(recommend.getId(), 1, 2);
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * Combinations for the goods now in the dialog. checkeAvilable scans this list, so it must be
     * assigned before specsAllSelected runs.
     */
    private List<GoodsSpecsResult.DataBean.GoodsspecsBean.DetailBean> detailSpecs;
    /**
     * Loads the spec tree for one goods item, opens the dialog and seeds the selection. Every
     * callback dismisses the loading dialog that onStart shows.
     */
    private void getGoodsSpecs(final ModelRecommend recommend) {

        RequestParams params = new RequestParams();
        params.put("id", recommend.getId());
        params.put("userkey", LoginUtil.getUid());
        BaseDao.baseResult(context, HttpMethod.Get, "https://api.shop.example/V2-Daigougoodsspec-getgoodsspecs",
                params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {
                ((BaseFragmentActivity) activity).dissmissCustomDialog();
                ViseLog.i(response);
                Log.d(TAG, "onSuccess: ==商品总规格=="+response);
                GoodsSpecsResult goodsSpecsResult = null;
                // A parse exception is caught and leaves the result null, so malformed JSON ends
                // in the same toast as an empty body.
                try {
                    Gson gson = new Gson();
                    goodsSpecsResult = gson.fromJson(response, GoodsSpecsResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (goodsSpecsResult == null) {
                    Utils.showToast("没有获取到商品规格");
                    return;
                }

                // A status other than 1 shows the server's info text, and the dialog is not
                // opened.
                if (goodsSpecsResult.getStatus() != 1) {
                    Utils.showToast(goodsSpecsResult.getInfo() );
                    return;
                }


                if (goodsSpecsResult.getData() != null) {
                    // 规格列表
                    List<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean> specValsBeanList
                            = goodsSpecsResult.getData().getGoodsspecs().getSpec();// 获取规格列表
                    // Goods with no spec groups never open the dialog, and nothing is added to the
                    // cart.
                    if (specValsBeanList != null && specValsBeanList.size() > 0) {
                        // Clears the detail id left by an earlier goods item, so confirm stays
                        // refused until a price lookup for this one succeeds.
                        detail_id="";
                        //显示提交框
                        initButtomView(recommend, goodsSpecsResult.getData());

                        // selectedSpecs holds one entry per spec group, in the same order as the
                        // group list. An empty string means that group has no value chosen.
                        if (selectedSpecs == null) {
                            selectedSpecs = new ArrayList<>();
                        } else {
                            selectedSpecs.clear();
                        }

                        // specAdapter is non-null here only because initButtomView created it on
                        // its first call; clearing before that call would fail on a null adapter.
                        specAdapter.getData().clear();

                        if (specValsBeanList != null) {
                            for ( int i = 0; i < specValsBeanList.size(); i++) {
                                selectedSpecs.add("");
                                GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean itemBean = specValsBeanList.get(i);
                                if (itemBean != null) {
                                    List<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean> specValsBeans = itemBean.getSpecvals();// 规格列表
                                    // A group with exactly one value is preselected, e.g. a lone
                                    // size puts that value's id into slot i from the start.
                                    if (specValsBeans != null && specValsBeans.size() == 1) {
                                        specValsBeans.get(0).setSelected(true);
                                        selectedSpecs.set(i, specValsBeans.get(0).getSpec_val_id());
                                    }
                                }
                            }
                        }
                        // 规格详细列表
                        detailSpecs=goodsSpecsResult.getData().getGoodsspecs().getDetail();

                        // Kept in a field because the spec adapter's click handler is built only
                        // once and must use the goods id of the dialog now shown.
                        priceId = recommend.getId();
                        // If every group was preselected, the price lookup starts at once. specId
                        // ends with a comma, which the substring drops, e.g. "12,40," becomes
                        // "12,40".
                        if (specsAllSelected(specValsBeanList)) {
                            getPriceBySpec(recommend.getId(),specId.substring(0, specId.length() - 1));
                        }

                        // Added after specsAllSelected has set the availability flags, so the
                        // first render already greys out impossible values.
                        specAdapter.addData(specValsBeanList);

                    }
                }

            }

            @Override
            public void onStart() {

                Log.d(TAG, "onStart: ==请求商品总规格===");
                ((BaseFragmentActivity) activity).showCustomDialog();
            }

            @Override
            public void onFailed(int statusCode, String message, Throwable e) {

                Log.d(TAG, "onFailed: ==请求商品总规格=="+statusCode+"===="+message);
                ((BaseFragmentActivity) activity).dissmissCustomDialog();
                Utils.showToast("网络出错");

            }

            @Override
            public void onCancel() {

                Log.d(TAG, "onCancel: ==请求商品总规格==");
                ((BaseFragmentActivity) activity).dissmissCustomDialog();

            }
        });
    }


    /**
     * The dialog and its child views are created on the first initButtomView call and reused for
     * later goods.
     */
    private  ButtomDialogView buttomDialogView;
    private  View view;
    private  ImageView goodsImg;//商品图片
    private TextView cannotBuy;//商品不可买
    private TextView saleNum;
    private TextView goodTitle;//商品名称
    private TextView goodsPrice;//商品价格
    private  TextView goodsSaleNum;//限购件数
    private   RelativeLayout closeButton;//关闭按钮
    private   TextView goodsNum;//购买数量
    private   TextView goodsMore;//更多
    private   TextView goodsLess;//减少
    private   TextView confirmAdd; //加入购物车
    private  RecyclerView specRecyclerView;//规格
    private  int goodsCount=0;//购买计数

    //选中的规格
    private List<String> selectedSpecs;

    //商品规格详情ID
    private String detail_id;

    /**
     * Resets the quantity to 1 and builds the dialog once. On every call it refills image, title,
     * price, limit and sold count, and replaces all button listeners so they capture the current
     * recommend and data.
     */
    private void initButtomView(final ModelRecommend recommend, final GoodsSpecsResult.DataBean data) {

        //商品购买数量
        goodsCount=1;
        // Only the first call inflates; the inflated view keeps the spec list bound to specAdapter
        // for every later goods item.
        if (buttomDialogView == null) {
            //初始化适配器
            initAdapter(recommend);
            view = LayoutInflater.from(context).inflate(R.layout.dialog_reptile_select_params, null, false);
            goodsImg = (ImageView) view.findViewById(R.id.goods_img);
            cannotBuy=(TextView) view.findViewById(R.id.inabled_buy);
            saleNum=(TextView) view.findViewById(R.id.goods_salenum);
            goodTitle = (TextView) view.findViewById(R.id.goods_title_text);
            goodsPrice = (TextView) view.findViewById(R.id.goods_price_text);
            goodsSaleNum =(TextView) view.findViewById(R.id.goods_salenum_text);
            closeButton = (RelativeLayout) view.findViewById(R.id.btn_close_dialog);
            goodsNum=(TextView) view.findViewById(R.id.goods_num);
            goodsMore=(TextView) view.findViewById(R.id.goods_more);
            goodsLess=(TextView) view.findViewById(R.id.goods_less);
            confirmAdd=(TextView) view.findViewById(R.id.confirmAdd);
            specRecyclerView = (RecyclerView) view.findViewById(R.id.goods_params);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setAutoMeasureEnabled(true);
            specRecyclerView.setLayoutManager(layoutManager);
            specRecyclerView.setAdapter(specAdapter);
            buttomDialogView = new ButtomDialogView(context, view);
        }


        GlideUtils.loadCommenImage(context,goodsImg,recommend.getImage());
        goodTitle.setText(recommend.getTitle());

        // When the top change price exceeds the bottom one, a range from bottom_price to top_price
        // is shown; otherwise only bottom_price_change is shown.
        if (data.getGoodsspecs().getTop_price_change()>data.getGoodsspecs().getBottom_price_change()){
            goodsPrice.setText("¥"+data.getGoodsspecs().getBottom_price()+" - ¥"+data.getGoodsspecs().getTop_price());
        }else {
            goodsPrice.setText("¥"+data.getGoodsspecs().getBottom_price_change());
        }

        // A limit of zero or less means no limit text.
        if (data.getGoodsspecs().getOnelimit()>0){
            goodsSaleNum.setText("限购"+data.getGoodsspecs().getOnelimit()+"件");
        }else {
            goodsSaleNum.setText("");
        }

        saleNum.setText("已售"+data.getGoodsspecs().getPurchased_nums()+"件");
        goodsNum.setText(""+goodsCount);

        goodsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsCount++;
                // With a positive limit the increment is undone past it, e.g. with a limit of 3
                // the count goes from 3 to 4 and back to 3 with a toast. With no limit the count
                // keeps growing.
                if (data.getGoodsspecs().getOnelimit()>0&&data.getGoodsspecs().getOnelimit()<goodsCount){
                    goodsCount--;
                    Utils.showToast("该商品限购"+data.getGoodsspecs().getOnelimit()+"件");
                }
                goodsNum.setText(""+goodsCount);
            }
        });

        goodsLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsCount--;
                // The count never drops below 1: from 1 a tap gives 0, which is raised back to 1.
                goodsCount=goodsCount>0?goodsCount:1;
                goodsNum.setText(""+goodsCount);
            }
        });

        confirmAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // detail_id is filled only by a successful getPriceBySpec, so confirm is refused
                // until every group has a value and that lookup has answered.
                if (TextUtils.isEmpty(detail_id)){
                    Utils.showToast("请选择商品规格");
                }else {
                    // The quantity is read back from the text view, which mirrors goodsCount. Type
                    // 1 makes addToGoodsCar include detail_id.
                    addToGoodsCar(recommend.getId(),Integer.valueOf(goodsNum.getText().toString()),1);
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttomDialogView != null && buttomDialogView.isShowing()) {
                    buttomDialogView.dismiss();
                }
            }
        });
        // The dialog is shown only if hidden, and the out-of-stock label and confirm button left
        // over from a previous lookup are reset.
        if (!buttomDialogView.isShowing()) {
            buttomDialogView.show();
            cannotBuy.setVisibility(View.GONE);
            confirmAdd.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Tests whether specValId is one whole underscore-separated token of specId. For "12_40_7",
     * "12" matches by prefix, "40" by the middle check and "7" by suffix, while "4" matches none.
     */
    private  boolean adapt(String specId, String specValId) {
        if (specId.equals(specValId)) {
            return true;
        }
        if (specId.startsWith(specValId + "_")) {
            return true;
        }
        if (specId.endsWith("_" + specValId)) {
            return true;
        }
        if (specId.contains("_" + specValId + "_")) {
            return true;
        }

        return false;
    }

    /**
     * Decides whether choosing bean in group specIndex still leaves a purchasable combination. It
     * scans details with availability 1 and walks every group slot, putting the candidate value in
     * slot specIndex. A slot with a value must be a token of the detail's spec_id, or that detail
     * is abandoned; empty slots pass. Reaching the last slot returns true. Example: with selection
     * ["12",""] and candidate "41" for slot 1, detail "12_41" passes but "13_41" fails at slot 0.
     */
    private  boolean checkeAvilable(GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean bean, int specIndex){
        for (int detailIndex = 0; detailIndex < detailSpecs.size(); detailIndex ++) {
            if (detailSpecs.get(detailIndex).getAvailability() == 1) {
                for (int selectedIndex = 0; selectedIndex < selectedSpecs.size(); selectedIndex++) {
                    String selected = specIndex == selectedIndex ? bean.getSpec_val_id() : selectedSpecs.get(selectedIndex);
                    if (!TextUtils.isEmpty(selected)) {
                        if (adapt(detailSpecs.get(detailIndex).getSpec_id(), selected)) {
                            if (selectedIndex == selectedSpecs.size() - 1) {
                                return true;
                            }
                        } else {
                            break;
                        }
                    } else {
                        if (selectedIndex == selectedSpecs.size() - 1) {
                            return true;
                        }
                    }
                }
            }
        }
        // Reached when no available detail fits, which includes an empty selectedSpecs, since the
        // inner loop then never returns.
        return false;
    }



    /**
     * Comma-joined ids of the selected values, rebuilt by each specsAllSelected call, e.g.
     * "12,40,"; callers cut the trailing comma before sending.
     */
    private String specId;
    /**
     * Besides counting, it refreshes every value's canselect flag against the current selection,
     * so it must run before the spec list is redrawn. The click handler allows one selected value
     * per group, so a count equal to the group count means every group has a value.
     */
    private  boolean specsAllSelected(List<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean> specList) {
        int count = 0;
        specId = "";
        for (int fatherI = 0; fatherI < specList.size(); fatherI++) {
            GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean itemBean = specList.get(fatherI);
            for (int childI = 0; childI < itemBean.getSpecvals().size(); childI++) {
                GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean bean = itemBean.getSpecvals().get(childI);
                if (bean.isSelected()) {
                    count++;
                    specId += bean.getSpec_val_id() + ",";
                }
                bean.setCanselect(checkeAvilable(bean,fatherI));
            }
        }
        return count == specList.size();
    }

    /**
     * Outer list of spec groups in the dialog. initAdapter creates it once, and it is refilled for
     * each goods item.
     */
    private BaseRecyclerAdapter<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean> specAdapter;

    /**
     * Returns at once after the first call, so recommend is captured only then; the handlers below
     * use priceId instead.
     */
    private void initAdapter(final ModelRecommend recommend) {
        if (specAdapter!=null){
            return;
        }
        specAdapter = new BaseRecyclerAdapter<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean>(new ArrayList<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean>(), context, R.layout.adapter_dialog_reptile_item) {
            @Override
            public void bindBase(MyViewHolder holder, final int position, final GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean bean) {
                holder.setText(bean.getSpec_name(), R.id.spec_name);

                List<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean> valList = bean.getSpecvals();
                // A null value list is drawn as an empty group rather than skipped.
                if (valList == null) {
                    valList = new ArrayList<>();
                }

                holder.setFlowLayoutManaget(R.id.child_spec_list, new BaseRecyclerAdapter<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean>(valList, PurchasingAdapter.this.context, R.layout.adapter_child_reptile_dialog) {
                    @Override
                    public void bindBase(MyViewHolder holder, final int valuePosition, final GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean valueBean) {
                        holder.setText(valueBean.getSpec_val(),R.id.spec_child);
                        // Selected values get the selected shape. Values that would leave no
                        // available combination get the lighter colour and ignore taps.
                        holder.setBgResoure(R.id.spec_child,valueBean.isSelected()?R.drawable.shape_spec_select:R.drawable.shape_spec_unselect);
                        holder.setTextColor(R.id.spec_child,valueBean.isCanselect()? "#FF333333":"#FFcccccc");
                        holder.setClick(R.id.spec_child, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(valueBean.isCanselect()){
                                    // Toggles the tapped value and clears the rest of its group,
                                    // so a group never holds two selections; tapping a selected
                                    // value deselects it.
                                    for (int i = 0; i < getData().size(); i++) {
                                        getData().get(i).setSelected(valuePosition == i ? !valueBean.isSelected() : false);
                                    }

                                    // position is the group index, which keeps selectedSpecs
                                    // aligned with the groups; a deselect stores an empty string.
                                    selectedSpecs.set(position, valueBean.isSelected() ? valueBean.getSpec_val_id() : "");
                                    // Any change voids the previous detail id until a new price
                                    // lookup answers.
                                    detail_id = "";
                                    if (specsAllSelected(specAdapter.getData())) {
                                        getPriceBySpec(priceId,specId.substring(0, specId.length() - 1));
                                    }
                                    // Redraws all groups so the availability flags recomputed by
                                    // specsAllSelected show in every group, not just this one.
                                    specAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                });
            }

        };




    }



    private String priceId;

    /**
     * Fetches the price, image and detail id of one combination; specIds is the comma-joined value
     * list.
     */
    private void getPriceBySpec(String id, final String specIds) {

        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("specids", specIds);
        params.put("userkey", LoginUtil.getUid());
        BaseDao.baseResult(context, HttpMethod.Get, "https://api.shop.example/V2-Daigougoodsspec-getgoodsonespec",
                params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {
                ((BasePullToRefreshActivity) activity).dissmissCustomDialog();
                Log.d(TAG, "onSuccess: ==="+response);
                SpecGoodsPriceResult result = null;
                try {

                    Gson gson = new Gson();
                    result = gson.fromJson(response, SpecGoodsPriceResult.class);
                    if (result != null ) {
                        // Status 1 enables confirm and, when data is present, stores its
                        // goodsdetailid as detail_id. Any other status shows the out-of-stock text
                        // and hides confirm. detail_id stays empty then, since both callers clear
                        // it before the request.
                        if (result.getStatus() == 1) {
                            cannotBuy.setVisibility(View.GONE);
                            confirmAdd.setVisibility(View.VISIBLE);
                            if (result.getData() != null) {
                                detail_id=result.getData().getGoodsdetailid();
                                Log.d(TAG, "onSuccess: ====="+result.getData().getGoodsdetailid());
                                goodsPrice.setText("¥" + result.getData().getPrice_change());
                                GlideUtils.loadCommenImage(activity,goodsImg,result.getData().getImage());
                                Log.d(TAG, "onSuccess: ===="+detail_id);
                            }
                        } else {
                            cannotBuy.setText("暂时无货");
                            cannotBuy.setVisibility(View.VISIBLE);
                            confirmAdd.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // A parse or view error also hides confirm, with its own message.
                    e.printStackTrace();
                    cannotBuy.setText("未获取到商品规格");
                    cannotBuy.setVisibility(View.VISIBLE);
                    confirmAdd.setVisibility(View.GONE);
                }


            }

            @Override
            public void onStart() {
                ((BasePullToRefreshActivity) activity).showCustomDialog();
                Log.d(TAG, "onStart: ====");

            }

            // A network failure only closes the loading dialog; confirm keeps whatever state it
            // had.
            @Override
            public void onFailed(int statusCode, String message, Throwable e) {
                ((BasePullToRefreshActivity) activity).dissmissCustomDialog();
                Log.d(TAG, "onFailed: ");
            }

            @Override
            public void onCancel() {
                ((BasePullToRefreshActivity) activity).dissmissCustomDialog();
                Log.d(TAG, "onCancel: ");
            }
        });

    }


    /**
     * Posts goodsId and quantity to the cart. Only type 1 adds goodsdetailid, read from the shared
     * detail_id field, so type 2 callers send no spec. On status 1 it closes the spec dialog if
     * open and posts a ResultEvent with code 3322 on the default EventBus.
     */
    private void addToGoodsCar(String goodsId, int num, final int type) {

        RequestParams params = new RequestParams();
        params.put("id", goodsId);
        params.put("num", num);
        params.put("userkey", LoginUtil.getUid());
        if (type == 1) {

            params.put("goodsdetailid", detail_id);
        }

        BaseDao.baseResult(context, HttpMethod.Post, "https://api.shop.example/V2-Daigoucart-addtocart",
                params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "onSuccess: https://api.shop.example/V2-Daigoucart-addtocart");
                Log.d(TAG, "onSuccess: ===加入购物车==="+response);
                AddToGoodsCarResult addToGoodsCarResult;

                // The loading dialog is closed before parsing, so a parse exception still leaves
                // it closed.
                try {
                    ((BaseFragmentActivity) activity).dissmissCustomDialog();
                    Gson gson = new Gson();
                    addToGoodsCarResult = gson.fromJson(response, AddToGoodsCarResult.class);
                    // A null parse result is only logged; the user sees no toast.
                    if (addToGoodsCarResult == null) {
                        Log.d(TAG, "onSuccess: ===返回数据错误==="+response);
                        return;
                    }

                    if (addToGoodsCarResult.getStatus() == 1) {

                        MobclickAgent.onEvent(activity,"daigou_channel_addcar");
                        Utils.showToast("加入购物车成功！");
                        if (buttomDialogView != null && buttomDialogView.isShowing()) {
                            buttomDialogView.dismiss();

                        }
                        EventBus.getDefault().post(new ResultEvent<>(3322));

                    } else {
                        Utils.showToast("" + addToGoodsCarResult.getInfo());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart: =====加入购物车=======");
                ((BaseFragmentActivity) activity).showCustomDialog();
            }

            @Override
            public void onFailed(int statusCode, String message, Throwable e) {
                Log.d(TAG, "onFailed: ======加入购物车===="+message);
                ((BaseFragmentActivity) activity).dissmissCustomDialog();
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ===="+"加入购物车===");
                ((BaseFragmentActivity) activity).dissmissCustomDialog();
            }
        });

    }

    /**
     * The base adapter calls this and getHeaderHolder to wrap inflated views. Both holders fill
     * their fields in their constructors through ButterKnife.
     */
    @Override
    public RecyclerView.ViewHolder getItemHolder(View view) {
        return new ItemHolder(view);
    }


    @Override
    public RecyclerView.ViewHolder getHeaderHolder(View view) {
        return new HeadHolder(view);
    }

    /**
     * Field names map to ids in the row layout, and its view injector assigns them.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.img_cover)
        ImageView cover;
        @InjectView(R.id.top_icon)
        TextView textViewIcon;
        @InjectView(R.id.tv_title)
        TextView title;
        @InjectView(R.id.tv_price)
        TextView price;
        @InjectView(R.id.tv_name)
        TextView tv_name;
        @InjectView(R.id.tv_item_time)
        TextView tv_time;
        @InjectView(R.id.tv_name_mode)
        TextView textViewMode;
        @InjectView(R.id.tv_single)
        TextView tv_single;
        @InjectView(R.id.xianhuo_icon)
        TextView xianhuo_icon;
        @InjectView(R.id.add_to_goodscar)
        ImageView img_addToGoodsCar;
        @InjectView(R.id.timeout_icon)
        ImageView timeout_icon;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }


    /**
     * The fill methods read the list fields by index, so the id order in both annotations must not
     * change.
     */
    class HeadHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.ranking_list_layout)
        LinearLayout ranking_list_layout;

        @InjectView(R.id.purchasingBanner)
        ConvenientBanner<BannerBean> convenientBanner;
        @InjectView(R.id.view_notice)
        ViewNotice viewNotice;
        @InjectView(R.id.layout_notice)
        LinearLayout layoutNotice;
        /**
         * Positions 4 layout_business, 5 layout_spell, 7 xianhuo_area and 8 you_may_like are the
         * sections the fill methods show or hide.
         */
        @InjectViews({R.id.today_single, R.id.purchasing_business, R.id.purchasing_raiders, R.id.purchasing_more_topic, R.id.layout_business, R.id.layout_spell, R.id.layout_recommend,R.id.xianhuo_area,R.id.you_may_like})
        List<View> views;



        @InjectViews({R.id.business_list, R.id.fight_single_list,R.id.xianhuo_list,R.id.you_may_like_list})
        List<RecyclerView> recyclerViews;

        HeadHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }


        @OnClick({R.id.today_single, R.id.purchasing_business, R.id.purchasing_raiders, R.id.purchasing_more_topic,R.id.daigou_type_1,R.id.daigou_type_2,R.id.daigou_type_48,R.id.daigou_type_55,R.id.xianhuo_more_topic})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.today_single:
                    //跳转到每日爆款
                    startActivity("zhuye_today", PurchasingTodayActivity.class);
                    break;
                case R.id.purchasing_more_topic:
                    startActivity("zhuye_today", PurchasingTodayActivity.class);
                    break;
                case R.id.purchasing_business:
                    //跳转到品牌特卖
                    startActivity("zhuye_business",PurchasingBusinessActivity.class);

                    break;
                case R.id.purchasing_raiders:
                    startActivity("zhuye_gonglu",PurchasingRaidersActivity.class);
                    break;
                case R.id.xianhuo_more_topic:
                    MobclickAgent.onEvent(activity,"daigou_channel_xianhuomore");
                    jumpToDaigouSpotGoods();
                    break;
                // Category tiles open the classified goods screen with these pid values in the
                // type extra; the first tile passes -1.
                case R.id.daigou_type_1:
                    jumpToDaigouClassfyGoods(-1);
                    break;

                case R.id.daigou_type_2:
                    jumpToDaigouClassfyGoods(2);
                    break;

                case R.id.daigou_type_48:
                    jumpToDaigouClassfyGoods(48);
                    break;

                case R.id.daigou_type_55:
                    jumpToDaigouClassfyGoods(55);
                    break;
                default:
                    break;

            }
        }


    }


    private void jumpToDaigouSpotGoods(){
        Intent intent = new Intent(activity, XianhuoGoodsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * pid is passed as the int extra "type".
     */
    private void jumpToDaigouClassfyGoods(int pid) {
        Intent intent = new Intent(activity, DaigouClassfyGoodsActivity.class);
        intent.putExtra("type",pid);
        activity.startActivity(intent);
    }


   private SpaceItemDecoration spaceItemDecoration;
   private GridSpacingItemDecoration itemDecoration;
    /**
     * Logs the analytics event under the given name, then opens cls; the header click switch
     * relies on it.
     */
    public void startActivity(String Event, Class<?> cls) {
        MobclickAgent.onEvent(activity, Event);
            IntentUtil.start_activity(activity, cls);
    }

    /**
     * Fills the banner and then the notice strip. It needs headHolder and purchasingHome set,
     * because it passes purchasingHome's notices on.
     */
    private void setConvenientBanner(final List<BannerBean> data) {
        boolean isEmpty = RxDataTool.isEmpty(data);
        ConvenientBanner<BannerBean> convenientBanner = headHolder.convenientBanner;
        convenientBanner.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (isEmpty) {
            return;
        }

        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        // Scales 308 by the screen width over 750, rounded to two decimals. A 1080 px screen gives
        // 1.44, and 308 × 1.44 = 443.52 is truncated to 443 px.
        int bannerHeight = (int) (308 * (Math.round(screenWidth * 100.0 / 750.0) / 100.0));
        convenientBanner.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, bannerHeight));

        // Only more than one page loops and auto-turns every 5000 ms; a single page stays still.
        if(data.size()>1){
            convenientBanner.setCanLoop(true);
            //值越小，播放速度越快
            convenientBanner.startTurning(5000);
        }else{
            convenientBanner.setCanLoop(false);
        }

        convenientBanner
                .setPages(
                        new CBViewHolderCreator<HolderView>() {

                            @Override
                            public HolderView createHolder() {
                                return new HolderView();
                            }
                        }, data)
                //设置两个点颜色
                .setPageIndicator(new int[]{R.drawable.iv_guide_point_normal, R.drawable.iv_guide_point_select})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(int position) {
                        MobclickAgent.onEvent(activity, "zhuye_banner");
                        BannerBean bean = data.get(position);
                        int type = bean.getLinkType();
                        // Link type 0 opens the web screen with link and title, 1 the message
                        // detail and 2 the order show detail by link id. Any other type does
                        // nothing beyond the analytics event.
                        switch (type) {
                            case 0:
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("url", bean.getLink());
                                bundle.putSerializable("title", bean.getTitle());
                                IntentUtil.start_activity((Activity) activity, BrowserWebActivity.class, bundle);
                                break;
                            case 1:
                                IntentUtil.start_activity((Activity) activity, MsgDetailActivity.class, new BasicNameValuePair("id", bean.getLinkId()));
                                break;
                            case 2:
                                IntentUtil.start_activity((Activity) activity, OrderShowDetailActivity.class, new BasicNameValuePair("id", bean.getLinkId()));
                                break;
                        }


                    }
                });
        convenientBanner.notifyDataSetChanged();
        // Reached only with non-empty banner data; an empty banner returns early and leaves the
        // notice strip as it was.
        veiwNotice(purchasingHome.getChannel_banner_notice());
    }


    /**
     * Hides the notice strip for empty data. Otherwise it sizes the strip to half the screen width
     * and refills ViewNotice.
     */
    private void veiwNotice(final List<BannerNews> data) {
        boolean isEmpty = RxDataTool.isEmpty(data);
        LinearLayout layoutNotice = headHolder.layoutNotice;
        layoutNotice.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (isEmpty) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = layoutNotice.getLayoutParams();
        layoutParams.width = Utility.getScreenWidth(context) / 2;
        layoutNotice.setLayoutParams(layoutParams);

        // Old notice views are removed first so the new data is not added on top of them.
        headHolder.viewNotice.removeAllViews();
        headHolder.viewNotice.updateViewData(data);
        headHolder.viewNotice.setOnItemClickListener(new ViewNotice.OnItemClickListener() {
            @Override
            public void onItemClick(String id) {
                // Notices without an id open nothing.
                if (!RxDataTool.isEmpty(id)) {
                    IntentUtil.start_activity(((Activity) context), MsgDetailActivity.class, new BasicNameValuePair("id", id));
                }
            }
        });
    }


    /**
     * Shows section 4 and fills list 0 as a four-column vertical staggered grid with the shared
     * grid spacing.
     */
    private void setDirectMailBusiness(List<Business> data) {

        boolean isEmpty = RxDataTool.isEmpty(data);
        headHolder.views.get(4).setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (isEmpty) {
            return;
        }
        RecyclerView recyclerView = headHolder.recyclerViews.get(0);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(new BusinessAdapter(activity, data,false));

    }

    /**
     * Shows section 5 and fills list 1 horizontally with CommodityAdapter, using the same
     * remove-then-add spacing as the other lists.
     */
    private void setSpell(List<Commodity> data) {
        boolean isEmpty = data == null || data.size() == 0;
        headHolder.views.get(5).setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (isEmpty) {
            return;
        }
        RecyclerView recyclerView = headHolder.recyclerViews.get(1);
        final LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.removeItemDecoration(spaceItemDecoration);
        recyclerView.addItemDecoration(spaceItemDecoration);
        recyclerView.setAdapter(new CommodityAdapter(activity, data));
    }



    /**
     * Shows section 7, xianhuo_area, and fills list 2 horizontally with an inline adapter for the
     * four-spot goods.
     */
    private void setSort(List<FourSpotListBean> data) {
        boolean isEmpty = data == null || data.size() == 0;
        headHolder.views.get(7).setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (isEmpty){
            return;
        }
        RecyclerView recyclerView = headHolder.recyclerViews.get(2);
        final LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.removeItemDecoration(spaceItemDecoration);
        recyclerView.addItemDecoration(spaceItemDecoration);
        recyclerView.setAdapter(new BaseRecyclerAdapter<FourSpotListBean>(data,activity,R.layout.actvity_purchasing_home_sport_itme) {
            @Override
            public void bindBase(BaseRecyclerAdapter<FourSpotListBean>.MyViewHolder holder, int position, final FourSpotListBean spot) {
                holder.setImg(R.id.img_cover,spot.getImage());
                holder.setText(spot.getTitle(),R.id.tv_title);
                holder.setText("¥"+spot.getPrice(),R.id.tv_price);
                // isend 1 swaps the cart button for the goods_jiedan label, so ended goods cannot
                // be added from this list.
                holder.setVisible(R.id.add_to_goodscar,spot.getIsend()==1?View.GONE:View.VISIBLE);
                holder.setVisible(R.id.goods_jiedan,spot.getIsend()==1?View.VISIBLE:View.GONE);
                holder.setClick(R.id.add_to_goodscar, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(LoginUtil.isAccountLogin(activity)){
                            // Always uses quantity 1 and type 2, so these goods skip the spec
                            // dialog and send no detail id.
                            addToGoodsCar(spot.getId(),1,2);
                        }
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen by share id through a plain Intent with an "id"
                        // extra.
                        Intent intent=new Intent(activity,MsgDetailActivity.class);
                        intent.putExtra("id",spot.getShare_id());
                        activity.startActivity(intent);
                    }
                });
            }
        });
    }
}
