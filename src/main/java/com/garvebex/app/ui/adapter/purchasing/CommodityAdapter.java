/*
 * Lists commodities in a recycler view and lets a logged-in user put one in the shopping cart,
 * either directly or through a bottom dialog for choosing specs. For a non-spot item flagged as a
 * spider order, getGoodsSpecs loads its spec groups, initButtomView builds the dialog once and
 * refills it, and each spec tap updates selectedSpecs. Once every group has a value,
 * getPriceBySpec fetches the price and detail id that addToGoodsCar then sends. The dialog views,
 * specAdapter, selectedSpecs, specId, detail_id and priceId are fields shared by all rows, so only
 * one dialog session's state is held at a time.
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
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.base.BaseFragmentActivity;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.garvebex.app.ui.view.ButtomDialogView;
import com.garvebex.app.utils.GlideUtils;
import com.garvebex.app.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;

public class CommodityAdapter extends BaseRecyclerAdapter<Commodity> {

    private static final String TAG = "CommodityAdapter";

    /**
     * Created on the first initButtomView call and reused for every later item; while it is null,
     * the dialog views and specAdapter have not been built either.
     */
    private ButtomDialogView buttomDialogView;

    public CommodityAdapter(Context context, List<Commodity> data) {
        super(context, data);
        setUseLoadMore(false);
        setUserFooter(false);
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.actvity_purchasing_home_spell_itme, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final Commodity commodity = getItem(position);
        if (!RxDataTool.isEmpty(commodity)) {
            imageLoader.displayImage(commodity.getImage(), viewHolder.cover, options, animateFirstListener);
            viewHolder.title.setText(commodity.getTitle());
            // The price is shown after the yuan sign, so a price of 19.9 becomes "¥19.9".
            String price = String.format("\u00A5%1$s", commodity.getPrice());
            viewHolder.price.setText(price);
            // Shows how many units have been grouped and the group size; for example,
            // purchased_nums 5 and pindannum 10 give "已拼5件，10件/团".
            String people = String.format("已拼%1$s件，%2$s件/团", commodity.getPurchased_nums(), commodity.getPindannum());
            viewHolder.people.setText(people);
            viewHolder.addToGoodsCar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    // The cart action runs only when isAccountLogin returns true for the hosting
                    // activity, so the context must be an Activity.
                    if (LoginUtil.isAccountLogin((Activity) context)) {
                        Log.d(TAG, "onClick: =====" + commodity.getIsspiderorder());
                        // Spot goods, and any item that is not a spider order, go straight to the
                        // cart with quantity 1 and type 2, so no detail id is sent. Only a
                        // non-spot item with isspiderorder 1 opens the spec dialog; for example,
                        // isspotgoods 0 with isspiderorder 1 calls getGoodsSpecs.
                        if (commodity.getIsspotgoods() == 1) {
                            addToGoodsCar(commodity.getGoods_id(), 1, 2);
                        } else {
                            if (commodity.getIsspiderorder() == 1) {
                                getGoodsSpecs(commodity);
                            } else {
                                addToGoodsCar(commodity.getGoods_id(), 1, 2);
                            }
                        }
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping anywhere else on the row opens the detail screen, passing the
                    // commodity's share id under the key "id".
                    IntentUtil.start_activity((Activity) context, MsgDetailActivity.class, new BasicNameValuePair("id", commodity.getShare_id()));
                }
            });

        }
    }

    /*
	 *  获取商品总规格
	 *  id 商品id
	 *
     */
    private String detail_id;

    /**
     * Requests the spec groups for one goods id. On success it opens the dialog, resets the
     * per-group selection, preselects every group that has exactly one value, and fetches the
     * price at once if that already fills every group.
     */
    private void getGoodsSpecs(final Commodity recommend) {
        RequestParams params = new RequestParams();
        params.put("id", recommend.getGoods_id());

        BaseDao.baseResult(context, HttpMethod.Get, "https://api.shop.example/V2-Daigougoodsspec-getgoodsspecs", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onStart() {
                // The loading dialog shown here is dismissed in each of the success, failure and
                // cancel callbacks.
                Log.d(TAG, "onStart: ==请求商品总规格===");
                ((BaseFragmentActivity) context).showCustomDialog();
            }

            @Override
            public void onSuccess(String content) {
                ((BaseFragmentActivity) context).dissmissCustomDialog();
                Log.d(TAG, "onSuccess: ==商品总规格==" + content);
                // If parsing throws, result stays null and the user sees the "no specs" toast
                // further down.
                GoodsSpecsResult result = null;
                try {
                    result = new Gson().fromJson(content, GoodsSpecsResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result != null) {
                    if (result.getStatus() == 1) {
                        if (result.getData() != null) {
                            List<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean> specs = result.getData().getGoodsspecs().getSpec();
                            // When the spec list is null or empty, no dialog opens and no message
                            // is shown.
                            if (specs != null && specs.size() > 0) {
                                // The previous item's detail id is cleared, so confirming cannot
                                // send a stale spec id before a new price lookup succeeds.
                                detail_id = "";
                                // This must come before specAdapter is used below, because the
                                // first initButtomView call is what creates specAdapter through
                                // initAdapter.
                                initButtomView(recommend, result.getData());
                                // selectedSpecs gets one slot per spec group, and an empty string
                                // marks a group with no value chosen.
                                if (selectedSpecs == null) {
                                    selectedSpecs = new ArrayList<>();
                                } else {
                                    selectedSpecs.clear();
                                }
                                specAdapter.getData().clear();
                                if (specs != null) {
                                    for (int i = 0; i < specs.size(); i++) {
                                        selectedSpecs.add("");
                                        GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean specBean = specs.get(i);
                                        // A group with a single value is selected for the user.
                                        // For example, groups color [red] and size [S, M] leave
                                        // selectedSpecs as [red's id, ""].
                                        if (specBean != null && specBean.getSpecvals() != null && specBean.getSpecvals().size() == 1) {
                                            specBean.getSpecvals().get(0).setSelected(true);
                                            selectedSpecs.set(i, specBean.getSpecvals().get(0).getSpec_val_id());
                                        }
                                    }
                                }
                                // detailSpecs must be set before specsAllSelected, because
                                // checkeAvilable reads it to mark which values stay selectable.
                                detailSpecs = result.getData().getGoodsspecs().getDetail();
                                // priceId keeps the goods id for the spec-click handler, which has
                                // no other access to the commodity.
                                priceId = recommend.getGoods_id();
                                // specId ends with a comma, which is cut off here; selected values
                                // 12 and 34 give "12,34," and send "12,34".
                                if (specsAllSelected(specs)) {
                                    getPriceBySpec(recommend.getGoods_id(), specId.substring(0, specId.length() - 1));
                                }
                                // The groups are added only after the selection flags and
                                // canselect flags are set, so the first bind already shows them.
                                specAdapter.addData(specs);
                            }

                        }

                    } else {
                        Utils.showToast(result.getInfo());
                    }
                } else {
                    Utils.showToast("没有获取到商品规格");
                }

            }

            @Override
            public void onFailed(int code, String strMsg, Throwable throwable) {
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

    /**
     * 规格选择弹窗
     */
    private View view;
    private ImageView goodsImg;
    private TextView goodTitle;
    private TextView cannotBuy;
    private TextView goodsPrice;
    private TextView goodsSaleNum;
    /**
     * Each detail entry has an underscore-joined spec id naming one full combination of values,
     * plus an availability flag where 1 means it can be bought.
     */
    private List<GoodsSpecsResult.DataBean.GoodsspecsBean.DetailBean> detailSpecs;
    private RelativeLayout closeButton;
    private TextView saleNum;
    private TextView goodsNum;
    private TextView goodsMore;
    private TextView goodsLess;
    private TextView confirmAdd;
    private RecyclerView specRecyclerView;
    private com.garvebex.app.base.adapter.BaseRecyclerAdapter<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean> specAdapter;
    private List<String> selectedSpecs;

    /**
     * Quantity shown in the dialog; it is reset to 1 each time the dialog is filled.
     */
    private int goodsCount = 0;

    /**
     * Builds the dialog views once and then refills them for this item. The listeners are set
     * again on every call, so they capture the current recommend and data.
     */
    private void initButtomView(final Commodity recommend, final GoodsSpecsResult.DataBean data) {
        goodsCount = 1;
        if (buttomDialogView == null) {
            initAdapter(recommend);
            view = LayoutInflater.from(context).inflate(R.layout.dialog_reptile_select_params, null, false);
            goodsImg = (ImageView) view.findViewById(R.id.goods_img);
            goodTitle = (TextView) view.findViewById(R.id.goods_title_text);
            cannotBuy = (TextView) view.findViewById(R.id.inabled_buy);
            goodsPrice = (TextView) view.findViewById(R.id.goods_price_text);
            saleNum = (TextView) view.findViewById(R.id.goods_salenum);
            closeButton = (RelativeLayout) view.findViewById(R.id.btn_close_dialog);
            goodsSaleNum = (TextView) view.findViewById(R.id.goods_salenum_text);
            goodsNum = (TextView) view.findViewById(R.id.goods_num);
            goodsMore = (TextView) view.findViewById(R.id.goods_more);
            goodsLess = (TextView) view.findViewById(R.id.goods_less);
            confirmAdd = (TextView) view.findViewById(R.id.confirmAdd);
            specRecyclerView = (RecyclerView) view.findViewById(R.id.goods_params);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            // Auto-measure lets the spec list size itself to its content inside the dialog.
            manager.setAutoMeasureEnabled(true);
            specRecyclerView.setLayoutManager(manager);
            specRecyclerView.setAdapter(specAdapter);
            buttomDialogView = new ButtomDialogView(context, view);
        }

        GlideUtils.loadCommenImage(context, goodsImg, recommend.getImage());
        goodTitle.setText(recommend.getTitle());
        saleNum.setText("已售" + data.getGoodsspecs().getPurchased_nums() + "件");
        // When the top changed price is above the bottom one, a range of the base prices is shown,
        // such as "¥10 - ¥25". Otherwise only the bottom changed price is shown, such as "¥10".
        goodsPrice.setText(data.getGoodsspecs().getTop_price_change() > data.getGoodsspecs().getBottom_price_change() ? "\u00A5" + data.getGoodsspecs().getBottom_price() + " - " + "\u00A5" + data.getGoodsspecs().getTop_price() : "\u00A5" + data.getGoodsspecs().getBottom_price_change());
        // An onelimit of zero or less means there is no purchase limit, so the limit label is left
        // blank.
        if (data.getGoodsspecs().getOnelimit() > 0) {
            goodsSaleNum.setText("限购" + data.getGoodsspecs().getOnelimit() + "件");
        } else {
            goodsSaleNum.setText("");
        }
        goodsNum.setText("" + goodsCount);
        goodsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ++goodsCount;
                // The increment is undone when it would pass a positive limit; with onelimit 3, a
                // count of 3 goes to 4 and then back to 3, and a toast is shown.
                if (data.getGoodsspecs().getOnelimit() > 0 && (data.getGoodsspecs().getOnelimit() < goodsCount)) {
                    --goodsCount;
                    Utils.showToast("该商品限购" + data.getGoodsspecs().getOnelimit() + "件");
                }
                goodsNum.setText("" + goodsCount);
            }
        });
        goodsLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                --goodsCount;
                // The count never drops below 1, so pressing minus at 1 leaves it at 1.
                goodsCount = goodsCount > 0 ? goodsCount : 1;
                goodsNum.setText("" + goodsCount);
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
                // detail_id is filled only by a successful getPriceBySpec, so the user must have
                // chosen a value in every group and the lookup must have returned a detail id.
                if (TextUtils.isEmpty(detail_id)) {
                    Utils.showToast("请选择商品规格");
                    return;
                } else {
                    // The quantity is read back from the count label and sent with type 1, so the
                    // detail id is included.
                    addToGoodsCar(recommend.getGoods_id(), Integer.valueOf(goodsNum.getText().toString()), 1);
                }
            }
        });
        // Showing only when not already visible avoids a second show call; each fresh show resets
        // the buttons to the buyable state.
        if (!buttomDialogView.isShowing()) {
            buttomDialogView.show();
            cannotBuy.setVisibility(View.GONE);
            confirmAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks whether specValId is one whole token in the underscore-separated detailSpecId. For
     * "12_34_56", "34" matches through the middle case, while "3" and "4" match no case.
     */
    private boolean adapt(final String detailSpecId, final String specValId) {
        if (detailSpecId.equals(specValId)) {
            return true;
        }
        if (detailSpecId.startsWith(specValId + "_")) {
            return true;
        }
        if (detailSpecId.endsWith("_" + specValId)) {
            return true;
        }
        if (detailSpecId.contains("_" + specValId + "_")) {
            return true;
        }
        return false;
    }

    /**
     * Decides whether itemSpec can still be picked for group itemSpecId. The other groups keep
     * their current selections, and some available detail must match every non-empty one. A
     * mismatch breaks to the next detail. The result becomes true only when the last group is
     * reached, either matched or empty. For example, with size M chosen, red is selectable only if
     * an available detail contains both red and M.
     */
    private boolean checkeAvilable(final GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean itemSpec, final int itemSpecId) {
        boolean result = false;
        for (int i = 0; i < detailSpecs.size(); i++) {
            if (detailSpecs.get(i).getAvailability() == 1) {
                for (int j = 0; j < selectedSpecs.size(); j++) {
                    String specId = "";
                    if (itemSpecId == j) {
                        specId = itemSpec.getSpec_val_id();
                    } else {
                        specId = selectedSpecs.get(j);
                    }
                    if (!TextUtils.isEmpty(specId)) {
                        if (adapt(detailSpecs.get(i).getSpec_id(), specId)) {
                            // Only reaching the last group while still matching proves the whole
                            // combination fits this detail.
                            if (j == selectedSpecs.size() - 1) {
                                result = true;
                            }
                        } else {
                            break;
                        }
                    } else if (j == selectedSpecs.size() - 1) {
                        result = true;
                    }
                }
                if (result) {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Comma-joined ids of the selected values, with a trailing comma, rebuilt by each
     * specsAllSelected call.
     */
    private String specId = "";

    /**
     * Rebuilds specId from the selected values and, as a side effect, refreshes every value's
     * canselect flag. Because each group allows one selection, the count equals the group count
     * only when every group has a value; for example, 2 selected out of 3 groups returns false.
     */
    private boolean specsAllSelected(List<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean> specBeen) {
        int count = 0;
        specId = "";
        for (int i = 0; i < specBeen.size(); i++) {
            GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean specBean = specBeen.get(i);
            for (int j = 0; j < specBean.getSpecvals().size(); j++) {
                GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean specvalsBean = specBean.getSpecvals().get(j);
                if (specvalsBean.isSelected()) {
                    count++;
                    specId += specvalsBean.getSpec_val_id() + ",";
                }
                specvalsBean.setCanselect(checkeAvilable(specvalsBean, i));
            }
        }
        return count == specBeen.size();
    }


    /**
     * Builds specAdapter once; later calls return early and reuse it, with getGoodsSpecs replacing
     * its data.
     */
    private void initAdapter(final Commodity recommend) {
        if (specAdapter != null) {
            return;
        }
        specAdapter = new com.garvebex.app.base.adapter.BaseRecyclerAdapter<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean>(new ArrayList<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean>(), context, R.layout.adapter_dialog_reptile_item) {
            @Override
            public void bindBase(MyViewHolder holder, final int position, final GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean item) {
                holder.setText(item.getSpec_name(), R.id.spec_name);
                List<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean> specvals = item.getSpecvals();
                // A group without values binds an empty child list instead of failing.
                if (specvals == null) specvals = new ArrayList<>();
                holder.setFlowLayoutManaget(R.id.child_spec_list, new com.garvebex.app.base.adapter.BaseRecyclerAdapter<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean>(specvals, CommodityAdapter.this.context, R.layout.adapter_child_reptile_dialog) {
                    @Override
                    public void bindBase(MyViewHolder holder, final int childPos, final GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean item) {
                        holder.setText(item.getSpec_val(), R.id.spec_child);
                        // The selected state picks the background, and canselect picks dark or
                        // grey text.
                        holder.setBgResoure(R.id.spec_child, item.isSelected() ? R.drawable.shape_spec_select : R.drawable.shape_spec_unselect);
                        holder.setTextColor(R.id.spec_child, item.isCanselect() ? "#333333" : "#999999");
                        holder.setClick(R.id.spec_child, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Values marked as not selectable ignore taps.
                                if (item.isCanselect()) {
                                    // 同组内单选，再次点击已选项则取消选择
                                    for (int i = 0; i < getData().size(); i++) {
                                        // Selection is single within a group and toggles. With [A,
                                        // B] and A selected, tapping B selects only B, and tapping
                                        // B again leaves none selected.
                                        getData().get(i).setSelected(childPos == i ? !item.isSelected() : false);
                                    }
                                    // getData here is the child list, while position is the outer
                                    // group index, so the slot for this group is updated.
                                    CommodityAdapter.this.selectedSpecs.set(position, item.isSelected() ? item.getSpec_val_id() : "");
                                    // Any change voids the old detail id, so confirming needs a
                                    // new price lookup.
                                    CommodityAdapter.this.detail_id = "";
                                    if (CommodityAdapter.this.specsAllSelected(CommodityAdapter.this.specAdapter.getData())) {
                                        CommodityAdapter.this.getPriceBySpec(CommodityAdapter.this.priceId, CommodityAdapter.this.specId.substring(0, CommodityAdapter.this.specId.length() - 1));
                                    }
                                    // The whole outer list is refreshed, because canselect may
                                    // have changed in every group, not only in the tapped one.
                                    CommodityAdapter.this.specAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                });
            }
        };
    }

    private String priceId;

    /*
	 *  按规格获取商品价格
	 *
	 *  入参
		id 商品id
		specids       规格id，多个用,分割
	 * */

    private void getPriceBySpec(String goodId, String specIds) {
        // Looks up the price, image and detail id for one full combination; specIds is the
        // comma-joined list built in specsAllSelected.
        RequestParams params = new RequestParams();
        params.put("id", goodId);
        params.put("specids", specIds);
        params.put("userkey", LoginUtil.getUid());

        BaseDao.baseResult(context, HttpMethod.Get, "https://api.shop.example/V2-Daigougoodsspec-getgoodsonespec", params, new RestHttpUtils.RestStringHandlers() {

            @Override
            public void onStart() {
                ((BasePullToRefreshActivity) context).showCustomDialog();
                Log.d(TAG, "onStart: ====");
            }


            @Override
            public void onSuccess(String content) {
                ((BasePullToRefreshActivity) context).dissmissCustomDialog();
                Log.d(TAG, "onSuccess: ===" + content);
                try {
                    SpecGoodsPriceResult result = new Gson().fromJson(content, SpecGoodsPriceResult.class);
                    // Status 1 makes the item buyable. Any other status shows the out-of-stock
                    // text and hides confirm, and detail_id stays empty because the spec tap
                    // already cleared it.
                    if (result != null) {
                        if (result.getStatus() == 1) {
                            cannotBuy.setVisibility(View.GONE);
                            confirmAdd.setVisibility(View.VISIBLE);
                            if (result.getData() != null) {
                                // This is the only place detail_id gets a value, which is what
                                // confirmAdd checks.
                                detail_id = result.getData().getGoodsdetailid();
                                Log.d(TAG, "onSuccess: =====" + result.getData().getGoodsdetailid());
                                goodsPrice.setText("\u00A5" + result.getData().getPrice_change());
                                GlideUtils.loadCommenImage(context, goodsImg, result.getData().getImage());
                                Log.d(TAG, "onSuccess: ====" + detail_id);
                            }
                        } else {
                            cannotBuy.setText("暂时无货");
                            cannotBuy.setVisibility(View.VISIBLE);
                            confirmAdd.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    cannotBuy.setText("未获取到商品规格");
                    cannotBuy.setVisibility(View.VISIBLE);
                    confirmAdd.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailed(int code, String strMsg, Throwable error) {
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

    /*
	 *  加入购物车
	 *
	 * 	序号	参数	说明
		1	id	商品id
		2	num	购买数量
		3	userkey
		4	goodsdetailid	商品的具体规格id，type 为 1 时传
	 * */

    private void addToGoodsCar(String id, int num, int type) {
        // Posts a cart addition for goods id with quantity num for the logged-in user.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("num", num);
        params.put("userkey", LoginUtil.getUid());
        // Only type 1 requests, sent from the spec dialog, carry detail_id; direct adds from the
        // list pass type 2.
        if (type == 1) {
            params.put("goodsdetailid", detail_id);
        }

        BaseDao.baseResult(context, HttpMethod.Post, "https://api.shop.example/V2-Daigoucart-addtocart", params, new RestHttpUtils.RestStringHandlers() {

            @Override
            public void onStart() {
                Log.d(TAG, "onStart: =====加入购物车=======");
                ((BaseFragmentActivity) context).showCustomDialog();
            }


            @Override
            public void onSuccess(String content) {
                Log.d(TAG, "onSuccess: https://api.shop.example/V2-Daigoucart-addtocart");
                Log.d(TAG, "onSuccess: ===加入购物车===" + content);
                try {
                    ((BaseFragmentActivity) context).dissmissCustomDialog();
                    AddToGoodsCarResult result = new Gson().fromJson(content, AddToGoodsCarResult.class);
                    if (result == null) {
                        Log.d(TAG, "onSuccess: ===返回数据错误===" + content);
                    } else {
                        if (result.getStatus() == 1) {
                            // Records an analytics event for the successful add.
                            MobclickAgent.onEvent(context, "daigou_channel_addcar");
                            Utils.showToast("加入购物车成功！");
                            // A successful add closes the spec dialog when it is open.
                            if (buttomDialogView != null && buttomDialogView.isShowing()) {
                                buttomDialogView.dismiss();
                            }
                            // Tells EventBus subscribers that a cart add succeeded, using this
                            // result code.
                            EventBus.getDefault().post(new ResultEvent<String>(3322));
                        } else {
                            Utils.showToast("" + result.getInfo());
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the response shows a generic failure toast.
                    Utils.showToast("操作失败！");
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int code, String strMsg, Throwable error) {
                Log.d(TAG, "onFailed: ======加入购物车====" + strMsg);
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
     * view holder
     */
    class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        /**
         * These fields are filled by the generated injector from the ids in each annotation.
         */
        @InjectView(R.id.img_cover)
        ImageView cover;
        @InjectView(R.id.tv_title)
        TextView title;
        @InjectView(R.id.tv_price)
        TextView price;
        @InjectView(R.id.tv_people)
        TextView people;
        @InjectView(R.id.add_to_goodscar)
        ImageView addToGoodsCar;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields from the row view, so the fields are set before
            // onBindBasicItemView uses them.
            ButterKnife.inject(this, itemView);
        }
    }
}
