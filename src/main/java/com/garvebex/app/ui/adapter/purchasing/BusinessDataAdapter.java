/*
 * Shows a list of purchasable commodities in a RecyclerView and lets a logged-in user add one to
 * the cart from its row. Items that need a specification choice open a bottom dialog.
 * getGoodsSpecs fetches the spec groups and the available combinations, and initButtomView builds
 * or reuses that dialog. A nested adapter lets the user pick one value per group, while
 * specsAllSelected and checkeAvilable grey out values that match no available combination. Once
 * every group is chosen, getPriceBySpec resolves the combination to a detail id, and only then can
 * the confirm button call addToGoodsCar. The detail id, the selected values and the dialog widgets
 * are kept in fields shared by all rows and reused for each dialog.
 */
package com.garvebex.app.ui.adapter.purchasing;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.base.adapter.BaseRecyclerAdapter;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.AddToGoodsCarResult;
import com.garvebex.app.bean.GoodsSpecsResult;
import com.garvebex.app.bean.SpecGoodsPriceResult;
import com.garvebex.app.service.bean.purchasing.Commodity;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.adapter.LoadMoreRecyclerViewAdapter;
import com.garvebex.app.ui.base.BaseFragmentActivity;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.garvebex.app.ui.view.ButtomDialogView;
import com.garvebex.app.ui.xbase.ReloadListener;
import com.garvebex.app.utils.GlideUtils;
import com.garvebex.app.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class BusinessDataAdapter extends LoadMoreRecyclerViewAdapter<Commodity> {

    /**
     * Root of the spec dialog layout. It is inflated on the first dialog only and kept for later
     * ones.
     */
    private View view;
    /**
     * Share ids of items already opened, each followed by a comma. It is loaded from shared
     * preferences and extended in memory on each row click.
     */
    private String readedIds;
    /**
     * Both title colours are resolved once in the constructor, so bindData does not look them up
     * again for each row.
     */
    private int unReadColour;
    private int ReadedColour;

    /**
     * The read-id list must be loaded here, before any row is bound, because bindData uses it to
     * colour each title.
     */
    public BusinessDataAdapter(Context context, List<Commodity> data, ReloadListener mReloadListener) {
        super(context, data, mReloadListener);
        readedIds = SharePrefUtility.getBaoliao(context);
        unReadColour = context.getResources().getColor(R.color.text_black_color);
        ReadedColour = context.getResources().getColor(R.color.color_09);
    }

    /**
     * Returns no header view, and getHeaderHolder also returns null, so this adapter provides no
     * header row.
     */
    @Override
    public View setHeadLayout(ViewGroup viewGroup) {
        return null;
    }

    @Override
    public View setItemLayout(ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(R.layout.activity_business_data_itme, viewGroup, false);
    }

    @Override
    public RecyclerView.ViewHolder getItemHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderHolder(View v) {
        return null;
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder header) {

    }

    /**
     * The dialog widgets below are found once in initButtomView and then reused. Each later dialog
     * only rewrites their content and listeners.
     */
    private ImageView goodsImg;

    private TextView goodTitle;//商品标题
    private TextView cannotBuy;//无法选规格时提示的文字
    private TextView saleNum;//商品销量
    private TextView goodsPrice;//商品价格

    private TextView goodsSaleNum;//商品限购 次数
    private TextView goodsNum;//商品数量

    private TextView goodsMore;//增加商品数量
    private TextView goodsLess;//减少商品数量

    private TextView confirmAdd;//确认

    private RelativeLayout closeButton;//关闭窗口

    /**
     * Outer adapter of the dialog, with one row per spec group. It is created lazily by
     * initAdapter and refilled for each commodity.
     */
    private BaseRecyclerAdapter<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean> specAdapter;
    private RecyclerView specRecyclerView;

    /**
     * Every spec combination the server returned. Each has an underscore-joined spec_id and an
     * availability flag, and checkeAvilable matches the selections against them.
     */
    private List<GoodsSpecsResult.DataBean.GoodsspecsBean.DetailBean> detailSpecs;//所有商品规格组合子项
    /**
     * Holds one entry per spec group, in the same order as the groups. An entry is the chosen
     * spec_val_id, or "" while that group has no choice.
     */
    private List<String> selectedSpecs;//已选规格组合
    /**
     * Comma-joined selected value ids, ending in a comma. specsAllSelected rebuilds it, and
     * callers strip the last character before sending it.
     */
    private String specId;//商品规格id  用来请求该商品所选规格的价格

    /**
     * Quantity shown in the dialog. It is reset to 1 for each dialog and kept between 1 and the
     * per-order limit.
     */
    private int goodsCount = 0;//当前型号的商品数量
    /**
     * Empty until getPriceBySpec succeeds. It is cleared again on every spec change, and
     * confirmAdd refuses to add while it is empty.
     */
    private String detail_id;//商品规格id  加入购物车时一起传过去

    /**
     * Commodity id stored by getGoodsSpecs, so the value click handlers can request the price
     * without holding the commodity.
     */
    private String priceId;
    /**
     * Null until the first spec dialog. Its being null is also what triggers the one-time
     * inflation in initButtomView.
     */
    private ButtomDialogView buttomDialogView;

    /**
     * Rows are recycled, so both click listeners are reassigned on every bind, and each captures
     * the commodity at this position.
     */
    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder holder1 = (ViewHolder) holder;

        final Commodity commodity = getData().get(position);

        // A null or empty commodity leaves the recycled row showing whatever it last held.
        if (!RxDataTool.isEmpty(commodity)) {

            imageLoader.displayImage(commodity.getImage(), holder1.cover, options,
                    animateFirstListener);
            holder1.title.setText(commodity.getTitle());
            // A comma is prefixed so the first id can also match as a whole token. For example,
            // readedIds "12,34," becomes ",12,34,", which contains ",34," but not ",3,".
            holder1.title.setTextColor(("," + readedIds).contains("," + commodity.getShare_id() + ",")
                    ? ReadedColour
                    : unReadColour);

            String strPrice = String.format("¥%1$s", commodity.getPrice());
            holder1.price.setText(strPrice);
            holder1.tv_name.setText(commodity.getName());
            holder1.tv_time.setText(TimeUtil.getListTime(commodity.getAddtime()));
            // The single marker and the cart button are exclusive: a single item shows the marker,
            // and any other item shows the button.
            holder1.tv_single.setVisibility(commodity.isSingle() ? View.VISIBLE : View.GONE);

            //isSingle 为 true 时隐藏加入购物车按钮，否则显示
            holder1.addToGoodsCar.setVisibility(commodity.isSingle() ? View.GONE : View.VISIBLE);

            // For example, isspotgoods 0 with timeout 2 hides the spot-goods icon and shows the
            // timeout icon, while isspotgoods 1 shows only the spot-goods icon whatever the
            // timeout is.
            holder1.tv_xianhuo.setVisibility(commodity.getIsspotgoods() == 1 ? View.VISIBLE : View.GONE);
            //非现货且 timeout 为 2 时显示 timeout 图标
            holder1.timeout_icon.setVisibility(commodity.getIsspotgoods() == 1 ? View.GONE : (commodity.getTimeout() == 2 ? View.VISIBLE : View.GONE));

            holder1.addToGoodsCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the user is not logged in, the click has no effect here.
                    if (LoginUtil.isAccountLogin((Activity) context)) {
                        // Spot goods and items with isspiderorder other than 1 are added with
                        // quantity 1 and type 2, so no detail id is sent.
                        if (commodity.getIsspotgoods() == 1) {
                            //当前item为现货商品时，直接加入购物车
                            addToGoodsCar(commodity.getId(), 1, 2);
                        } else {
                            //1 加入购物车的时候弹出弹窗   0 则直接加入购物车
                            Log.d(TAG, "onClick: ===" + commodity.getIsspiderorder());
                            if (commodity.getIsspiderorder() == 1) {
                                //需要先选择规格
                                getGoodsSpecs(commodity);
                            } else {
                                addToGoodsCar(commodity.getId(), 1, 2);
                            }
                        }
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is appended to the in-memory list right away, so the
                    // notifyDataSetChanged below recolours this title before the detail screen
                    // opens.
                    readedIds = readedIds + commodity.getShare_id();
                    readedIds = readedIds + ",";
                    SharePrefUtility.setBaoliao(context, commodity.getShare_id() + ",");
                    notifyDataSetChanged();
                    IntentUtil.start_activity((Activity) context, MsgDetailActivity.class,
                            new BasicNameValuePair("id", commodity.getShare_id()));
                }
            });
        }
    }

    /**
     * 商品规格弹窗设置 status==1时 显示商品规格
     */
    private void initButtomView(final Commodity commodity1, final GoodsSpecsResult.DataBean data) {

        // The quantity is reset before the listeners are attached, so a new dialog never starts
        // with the previous item's count.
        goodsCount = 1; //默认添加一件商品
        // The dialog views and specAdapter are created only on the first call. Every later call
        // reuses them and just rebinds the content below.
        if (buttomDialogView == null) {
            initAdapter(commodity1);
            view = LayoutInflater.from(context).inflate(R.layout.dialog_reptile_select_params, null, false);
            goodsImg = (ImageView) view.findViewById(R.id.goods_img);
            goodTitle = (TextView) view.findViewById(R.id.goods_title_text);
            cannotBuy = (TextView) view.findViewById(R.id.inabled_buy);

            saleNum = (TextView) view.findViewById(R.id.goods_salenum);
            goodsPrice = (TextView) view.findViewById(R.id.goods_price_text);

            goodsSaleNum = (TextView) view.findViewById(R.id.goods_salenum_text);

            goodsNum = (TextView) view.findViewById(R.id.goods_num);
            goodsMore = (TextView) view.findViewById(R.id.goods_more);
            goodsLess = (TextView) view.findViewById(R.id.goods_less);

            confirmAdd = (TextView) view.findViewById(R.id.confirmAdd);

            closeButton = (RelativeLayout) view.findViewById(R.id.btn_close_dialog);

            specRecyclerView = (RecyclerView) view.findViewById(R.id.goods_params);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setAutoMeasureEnabled(true);
            specRecyclerView.setLayoutManager(linearLayoutManager);
            specRecyclerView.setAdapter(specAdapter);
            buttomDialogView = new ButtomDialogView(context, view);
        }
        // The widgets are shared across commodities, so the image, title, limit, sold count and
        // price are overwritten here on every call.
        GlideUtils.loadCommenImage(context, goodsImg, commodity1.getImage());
        goodTitle.setText(commodity1.getTitle());//商品标题
        if (data.getGoodsspecs().getOnelimit() > 0)
            goodsSaleNum.setText("限购" + data.getGoodsspecs().getOnelimit() + "件");//商品限制购买数量
        else
            goodsSaleNum.setText("");
        saleNum.setText("已售" + data.getGoodsspecs().getPurchased_nums() + "件");// 已售商品数量
        // A range built from bottom_price and top_price is shown when top_price_change exceeds
        // bottom_price_change. Otherwise only bottom_price_change is shown.
        goodsPrice.setText(data.getGoodsspecs().getTop_price_change() > data.getGoodsspecs().getBottom_price_change() ? "¥" + data.getGoodsspecs().getBottom_price() + " - ¥" + data.getGoodsspecs().getTop_price() : "¥" + data.getGoodsspecs().getBottom_price_change());//商品价格
        goodsNum.setText(goodsCount + "");

        // These listeners are replaced on each call, so they always capture the current commodity
        // and spec data rather than the first ones.
        goodsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsCount++;
                // A limit of 0 means no limit. With a limit of 3, a click at count 3 goes to 4,
                // rolls back to 3 and shows a toast.
                if (data.getGoodsspecs().getOnelimit() > 0 && data.getGoodsspecs().getOnelimit() < goodsCount) {
                    // 0表示不限制商品限购件数
                    goodsCount--;
                    Utils.showToast("该商品限购" + data.getGoodsspecs().getOnelimit() + "件");
                }
                goodsNum.setText(goodsCount + "");
            }
        });
        goodsLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsCount--;
                // Keeps the quantity at 1 or more, so a click at 1 leaves it at 1.
                goodsCount = goodsCount > 0 ? goodsCount : 1;
                goodsNum.setText(goodsCount + "");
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
        confirmAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // detail_id is filled only by a successful price lookup for a full selection, so
                // an incomplete or stale choice shows the prompt instead.
                if (TextUtils.isEmpty(detail_id)) {
                    Utils.showToast("请选择商品规格");
                } else {
                    // The quantity is read back from the label, which the more and less listeners
                    // keep in step with goodsCount. Type 1 makes addToGoodsCar send detail_id.
                    addToGoodsCar(commodity1.getId(), Integer.valueOf(goodsNum.getText().toString()), 1);
                }
            }
        });
        // The button visibility is reset only when the dialog is newly shown, which clears an
        // earlier out-of-stock state from a previous item.
        if (!buttomDialogView.isShowing()) {
            buttomDialogView.show();
            cannotBuy.setVisibility(View.GONE);
            confirmAdd.setVisibility(View.VISIBLE);
        }
    }

    //初始化商品规格
    private void initAdapter(final Commodity commodity) {
        // Runs only once. The adapter starts with an empty list, and getGoodsSpecs clears and
        // refills it for each commodity.
        if (specAdapter != null) {
            return;
        }
        //商品规格
        specAdapter = new BaseRecyclerAdapter<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean>(new ArrayList<>(), context, R.layout.adapter_dialog_reptile_item) {
            @Override
            public void bindBase(MyViewHolder holder, final int position, GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean specBean) {
                holder.setText(specBean.getSpec_name(), R.id.spec_name);
                List<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean> specvalsBeans = specBean.getSpecvals();
                // A null value list is replaced with an empty one, so the group shows only its
                // name.
                if (specvalsBeans == null) {
                    specvalsBeans = new ArrayList<>();
                }
                holder.setFlowLayoutManaget(R.id.child_spec_list, new BaseRecyclerAdapter<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean>(specvalsBeans, BusinessDataAdapter.this.context, R.layout.adapter_child_reptile_dialog) {
                    @Override
                    public void bindBase(MyViewHolder holder, final int childIndex, final GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean specvalsBean) {
                        holder.setText(specvalsBean.getSpec_val(), R.id.spec_child);
                        // Values are drawn from two flags: selected sets the background, and
                        // canselect, which specsAllSelected recomputes, sets the grey or dark
                        // text.
                        holder.setBgResoure(R.id.spec_child, specvalsBean.isSelected() ? R.drawable.shape_spec_select : R.drawable.shape_spec_unselect);
                        holder.setTextColor(R.id.spec_child, specvalsBean.isCanselect() ? "#333333" : "#999999");
                        holder.setClick(R.id.spec_child, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Values that fit no available combination ignore clicks.
                                if (specvalsBean.isCanselect()) {
                                    // getData() here is the nested adapter's list for this one
                                    // group. After the loop, only the clicked value is selected,
                                    // and only if it was not selected before, so a second click
                                    // clears the group.
                                    for (int i = 0; i < getData().size(); i++) {
                                        getData().get(i).setSelected(childIndex == i && !specvalsBean.isSelected());
                                    }
                                    // isSelected() now reads the state after the toggle, so the
                                    // group's slot gets the new id or "".
                                    selectedSpecs.set(position, specvalsBean.isSelected() ? specvalsBean.getSpec_val_id() : "");
                                    // Any change makes the previous detail id invalid, so
                                    // confirming requires a new price lookup.
                                    detail_id = "";
                                    // specsAllSelected is called on every click, even if it
                                    // returns false, because it also refreshes the canselect flags
                                    // for every value.
                                    if (specsAllSelected(specAdapter.getData())) {
                                        getPriceBySpec(priceId, specId.substring(0, specId.length() - 1));
                                    }
                                    // Rebinding the outer adapter also rebuilds the nested lists,
                                    // which redraws the selection backgrounds and grey states.
                                    specAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                });
            }
        };
    }

    /***
     * 根据所选规格 获取商品规格id
     * @param goodsId
     * @param specId
     */
    private void getPriceBySpec(String goodsId, String specId) {
        // The first argument is sent as the commodity id, and specId is the comma-joined value ids
        // without the trailing comma.
        RequestParams params = new RequestParams();
        params.put("id", goodsId);
        params.put("specids", specId);
        params.put("userkey", LoginUtil.getUid());
        BaseDao.baseResult(context, HttpMethod.Get, "https://a.shop.example/V2-Daigougoodsspec-getgoodsonespec", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {
                ((BasePullToRefreshActivity) context).dissmissCustomDialog();
                Log.d(TAG, "onSuccess: ===" + response);
                SpecGoodsPriceResult specGoodsPriceResult;
                try {
                    specGoodsPriceResult = new Gson().fromJson(response, SpecGoodsPriceResult.class);
                    if (specGoodsPriceResult != null) {
                        // Status 1 means the combination can be bought, so the confirm button is
                        // shown again and the dialog shows that combination's price and image.
                        if (specGoodsPriceResult.getStatus() == 1) {
                            cannotBuy.setVisibility(View.GONE);
                            confirmAdd.setVisibility(View.VISIBLE);
                            if (specGoodsPriceResult.getData() != null) {

                                // This is the only place detail_id becomes non-empty, and this is
                                // what lets confirmAdd proceed.
                                detail_id = specGoodsPriceResult.getData().getGoodsdetailid();

                                Log.d(TAG, "onSuccess: =====" + specGoodsPriceResult.getData().getGoodsdetailid());
                                goodsPrice.setText(("¥" + specGoodsPriceResult.getData().getPrice_change()));
                                GlideUtils.loadCommenImage(context, goodsImg, specGoodsPriceResult.getData().getImage());
                                Log.d(TAG, "onSuccess: ====" + detail_id);
                            }
                        } else {
                            // Any other status hides the confirm button, so the combination cannot
                            // be added.
                            cannotBuy.setText("暂时无货");
                            cannotBuy.setVisibility(View.VISIBLE);
                            confirmAdd.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A response that cannot be parsed is treated like an unavailable combination.
                    cannotBuy.setText("未获取到商品规格");
                    cannotBuy.setVisibility(View.VISIBLE);
                    confirmAdd.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStart() {
                ((BasePullToRefreshActivity) context).showCustomDialog();
                Log.d(TAG, "onStart: ====");
            }

            // On failure or cancel only the progress dialog is closed. The dialog state and
            // detail_id stay unchanged.
            @Override
            public void onFailed(int statusCode, String error_msg, Throwable t) {
                ((BasePullToRefreshActivity) context).dissmissCustomDialog();
                Log.d(TAG, "onFailed: ");
            }

            @Override
            public void onCancel() {
                ((BasePullToRefreshActivity) context).dissmissCustomDialog();
                Log.d(TAG, "onCancel: ");
            }
        });
    }


    /**
     * Walks every value of every group, counting the selected ones and joining their ids into
     * specId, and it recomputes each value's canselect as it goes. The click handler keeps at most
     * one selected value per group, so the count equals the number of groups with a choice. For
     * example, two groups with "5" and "9" selected give specId "5,9," and return true.
     */
    private boolean specsAllSelected(List<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean> data) {

        // specId is cleared first, so ids from an earlier call are not repeated.
        specId = "";//每次判断所有规格时 都把规格id设为空
        int none = 0;
        //计算已选择的规格的数量
        //如果选择的规格数量等于 规格总数  则表示 所有规格都被选择了

        for (int i = 0; i < data.size(); i++) {
            GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean specBean = data.get(i);
            for (int j = 0; j < specBean.getSpecvals().size(); j++) {
                GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean valsBean = specBean.getSpecvals().get(j);
                //选中的子类规格
                if (valsBean.isSelected()) {
                    none++;
                    specId += valsBean.getSpec_val_id() + ",";
                }
                // For the value's own group i, checkeAvilable tests it against the current choices
                // of the other groups.
                valsBean.setCanselect(checkeAvilable(valsBean, i));
            }
        }
        // Returns true only when the number of selected values equals the number of groups.
        return none == data.size();
    }

    //判断两个商品规格id  是否适配
    private boolean adapt(String spec_id, String spec_val_id) {
        // Compares spec_val_id against whole underscore-separated tokens of spec_id. For example,
        // "12_34_56" matches "12", "34" and "56" but not "3" or "4_5".
        if (spec_id.equals(spec_val_id)) {
            // spec_id 等于 spec_val_id
            return true;
        } else if (spec_id.startsWith(spec_val_id + "_")) {
            //spec_id 以 spec_val_id_ 开头
            return true;
        } else if (spec_id.endsWith("_" + spec_val_id)) {
            // spec_id 以 _spec_val_id 结尾
            return true;
        } else if (spec_id.contains("_" + spec_val_id + "_")) {
            // spec_id 包含 _spec_val_id_
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true when at least one available combination agrees with every non-empty choice,
     * after substituting valsBean for group i. It returns false when selectedSpecs is empty.
     */
    private boolean checkeAvilable(GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean valsBean, int i) {
        boolean result = false;
        //循环服务器返回的 所有子规格  判断当前规格是否是可选的
        // 跟已选择的规格id  and 一下  查找服务器返回的detail.spec_id
        for (int j = 0; j < detailSpecs.size(); j++) {
            //可用
            if (detailSpecs.get(j).getAvailability() == 1) {
                // result becomes true only when the loop reaches the last group without a
                // mismatch. An empty last slot still counts as reaching the end.
                for (int x = 0; x < selectedSpecs.size(); x++) {
                    //规格可用  判断是否适配 选规格id and detailspecs(规格列表)spec_id
                    String mSelectedSpec = x == i ? valsBean.getSpec_val_id() : selectedSpecs.get(x);
                    // A group with no choice places no constraint on the combination.
                    if (TextUtils.isEmpty(mSelectedSpec)) {
                        if (x == selectedSpecs.size() - 1) {
                            result = true;
                        }
                        continue;
                    }
                    // One mismatching group rules out this combination, and the search moves on to
                    // the next available one.
                    if (!adapt(detailSpecs.get(j).getSpec_id(), mSelectedSpec)) {
                        result = false;
                        break;
                    } else {
                        if (x == selectedSpecs.size() - 1) {
                            result = true;
                        }
                    }
                }
                // The first matching combination is enough.
                if (result) {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * The spec data decides the next step. An empty or missing spec list opens no dialog, and a
     * non-1 status shows the server's message.
     */
    private void getGoodsSpecs(final Commodity commodity1) {

        RequestParams params = new RequestParams();

        params.put("id", commodity1.getId());
        params.put("userkey", LoginUtil.getUid());

        BaseDao.baseResult(context, HttpMethod.Get, "https://a.shop.example/V2-Daigougoodsspec-getgoodsspecs", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {

                ((BaseFragmentActivity) context).dissmissCustomDialog();
                Log.d(TAG, "onSuccess: ==商品总规格==" + response);

                GoodsSpecsResult goodsSpecsResult = null;
                try {
                    goodsSpecsResult = new Gson().fromJson(response, GoodsSpecsResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A null result, from either a failed parse or an empty body, stops here with a
                // toast.
                if (goodsSpecsResult == null) {
                    Utils.showToast("没有获取到商品规格");
                    return;
                }
                if (goodsSpecsResult.getStatus() == 1) {
                    if (goodsSpecsResult.getData() != null) {

                        List<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean> spec = goodsSpecsResult.getData().getGoodsspecs().getSpec();

                        // A null or empty group list means nothing is shown to pick, so no dialog
                        // opens.
                        if (spec != null && spec.size() > 0) {
                            // The previous item's detail id is cleared so it cannot be sent for
                            // this commodity.
                            detail_id = "";//每次弹出规格选择对话框 都要把detail_id置空

                            // This must run before specAdapter is used below, because on the first
                            // dialog it is the call that creates specAdapter.
                            initButtomView(commodity1, goodsSpecsResult.getData());
                            if (selectedSpecs == null) {
                                selectedSpecs = new ArrayList<>();
                            } else {
                                selectedSpecs.clear();
                            }

                            // The commodity's groups replace the previous commodity's groups in
                            // the shared adapter list.
                            specAdapter.getData().clear();

                            if (spec != null) {
                                for (int i = 0; i < spec.size(); i++) {
                                    selectedSpecs.add("");//把已选的规格设为空 在选规格时填充
                                    GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean specBean = spec.get(i);
                                    //如果当前spec的spec_val集合的长度为1   则该规格默认选中
                                    if (specBean != null && specBean.getSpecvals() != null && specBean.getSpecvals().size() == 1) {
                                        // A group with exactly one value is preselected, and its
                                        // id is written into the matching slot of selectedSpecs.
                                        specBean.getSpecvals().get(0).setSelected(true);
                                        selectedSpecs.set(i, specBean.getSpecvals().get(0).getSpec_val_id());
                                    }
                                }
                            }
                            // This must be set before specsAllSelected, because checkeAvilable
                            // reads it for every value.
                            detailSpecs = goodsSpecsResult.getData().getGoodsspecs().getDetail();//所有子类的商品规格详情

                            // Later price lookups from value clicks use this id.
                            priceId = commodity1.getId();

                            //先判断当前规格是否被全选
                            if (specsAllSelected(spec)) {
                                //根据所选的规格 获取商品规格 id
                                getPriceBySpec(commodity1.getId(), specId.substring(0, specId.length() - 1));
                            }
                            // Adding the groups to the adapter here shows them with the
                            // preselections and canselect flags already computed. When every group
                            // had a single value, the price request above has already started.
                            specAdapter.addData(spec);
                        }
                    }

                } else {
                    // Any status other than 1 shows the server's info message and opens no dialog.
                    Utils.showToast(goodsSpecsResult.getInfo());
                }
            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart: ==请求商品总规格===");
                ((BaseFragmentActivity) context).showCustomDialog();
            }

            @Override
            public void onFailed(int statusCode, String error_msg, Throwable t) {
                Log.d(TAG, "onFailed: ==请求商品总规格==");
                ((BaseFragmentActivity) context).dissmissCustomDialog();
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ==请求商品总规格==");
                ((BaseFragmentActivity) context).dissmissCustomDialog();
            }
        });
    }


    //加入购物车
    private void addToGoodsCar(String goodsId, int goodsNum, int type) {

        // Type 1 is the spec-dialog path and also sends detail_id. Type 2 sends only the id,
        // quantity and user key.
        RequestParams params = new RequestParams();

        params.put("id", goodsId);
        params.put("num", goodsNum);
        params.put("userkey", LoginUtil.getUid());
        // 1为规格 2为 现货/预定
        if (type == 1)
            params.put("goodsdetailid", detail_id);
        // The request is a POST and reports back through the same start, success, failure and
        // cancel callbacks as the other requests.
        BaseDao.baseResult(context, HttpMethod.Post, "https://a.shop.example/V2-Daigoucart-addtocart", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "onSuccess: https://a.shop.example/V2-Daigoucart-addtocart");
                Log.d(TAG, "onSuccess: ===加入购物车===" + response);
                try {
                    ((BaseFragmentActivity) context).dissmissCustomDialog();
                    AddToGoodsCarResult specResult = new Gson().fromJson(response, AddToGoodsCarResult.class);

                    if (specResult == null) {
                        Log.d(TAG, "onSuccess: ===返回数据错误===" + response);
                    } else {
                        // On success the spec dialog is closed if it is open, and rows added
                        // directly with no dialog just get the toast.
                        if (specResult.getStatus() == 1) {
                            Utils.showToast("加入购物车成功！");
                            MobclickAgent.onEvent(context, "daigou_channel_addcar");
                            if (buttomDialogView != null && buttomDialogView.isShowing()) {
                                buttomDialogView.dismiss();
                            }
                        } else {
                            Utils.showToast("" + specResult.getInfo());
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, including a parse failure, shows
                    // a generic failure toast.
                    Utils.showToast("操作失败！");
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart: =====加入购物车=======");
                ((BaseFragmentActivity) context).showCustomDialog();
            }

            @Override
            public void onFailed(int statusCode, String error_msg, Throwable t) {
                Log.d(TAG, "onFailed: ======加入购物车===="+error_msg);
                ((BaseFragmentActivity) context).dissmissCustomDialog();
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ====加入购物车===");
                ((BaseFragmentActivity) context).dissmissCustomDialog();
            }
        });
    }

    /**
     * Fields are filled by ButterKnife.inject in the constructor, so every listed id must exist in
     * the row layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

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
        TextView tv_xianhuo;
        @InjectView(R.id.timeout_icon)
        ImageView timeout_icon;


        @InjectView(R.id.add_to_goodscar)
        ImageView addToGoodsCar;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
        }
    }

    /**
     * Tag used for every log call in this adapter.
     */
    private static final String TAG = "BusinessDataAdapter";
}
