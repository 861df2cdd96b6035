/*
 * Shows the user's cart grouped by site and lets them toggle item selection, change quantity,
 * delete items, change an item's spec in a bottom dialog, and start checkout. Every action is a
 * request through BaseDao.baseResult, and selection and quantity edits are applied to the model in
 * goodsAdapter only after a reply with status 1, after which reSetTotalMoney recomputes the shown
 * total. Spec changes run changeGoodsSpec, initSpecDialog, value clicks through specsAllSelected
 * and checkeAvilable, getPriceBySpec, then confirmNewSpec, sharing state through goodsId,
 * selectedSpecs, detailSpecs, specId and detail_id. Each request shows a progress dialog on start
 * and dismisses it when it ends. The edit flag isWritting switches rows between selection and
 * quantity controls and a delete control.
 */
package com.garvebex.app.activity;

import android.content.Intent;
import android.os.Bundle;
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
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.base.adapter.BaseRecyclerAdapter;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.CarGetSpecResult;
import com.garvebex.app.bean.ChangeGoodsNumResult;
import com.garvebex.app.bean.ChangeSpecResult;
import com.garvebex.app.bean.CheckGoodsResut;
import com.garvebex.app.bean.Goods;
import com.garvebex.app.bean.GoodsCarCheckoutResult;
import com.garvebex.app.bean.SpecGoodsPriceResult;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.view.ButtomDialogView;
import com.garvebex.app.utils.GlideUtils;
import com.garvebex.app.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.vise.log.ViseLog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsCarActivity extends BasePullToRefreshActivity {


    private static final String TAG = "GoodsCarActivity";

    @InjectView(R.id.goods_recyclerview)
    RecyclerView mRecyclerView;

    private LinearLayoutManager manager;

    /**
     * Outer list of site groups, each carrying its own goods list; its data is the cart model that
     * every request handler reads by (position, positions) index and edits in place.
     */
    BaseRecyclerAdapter<Goods.DataBean> goodsAdapter;
    @InjectView(R.id.right_txt)
    TextView fButton;
    /**
     * Edit mode flag flipped by beginChange; the item bind reads it to show the delete control
     * instead of the select circle and quantity stepper.
     */
    private boolean isWritting = false;
    @InjectView(R.id.request_order)
    TextView requestOrder;

    @InjectView(R.id.cart_total)
    TextView totle_text;

    @InjectView(R.id.goods_car_empty)
    LinearLayout goodsCarEmptyView;

    @InjectView(R.id.goods_car_notempty)
    LinearLayout goodsCarGoodsView;

    int loadStatus;
    private int p = 0;
    private List<Goods.DataBean> goodsList;
    /**
     * Purchasable combinations from the last changeGoodsSpec reply, each with an availability flag
     * and spec value ids joined by "_", which checkeAvilable matches through adapt.
     */
    private List<CarGetSpecResult.DataBean.GoodsspecsBean.DetailBean> detailSpecs;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_goods_car;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initAdapter creates specAdapter before any dialog can need it, initView
        // builds goodsAdapter, and getData runs last because its reply handler writes into
        // goodsAdapter.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initAdapter();
        initView();
        getData();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here means the default bus keeps no reference to this activity and no
        // event reaches its destroyed views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        setCktrackTitle("购物车");
        fButton.setText("编辑");
        setRecycler();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(ResultEvent event) {
        // Events with any other code are ignored; for 7020 the list is emptied at once and then
        // reloaded from the server.
        if (event.getCode() == 7020) {
            goodsAdapter.getData().clear();
            goodsAdapter.notifyDataSetChanged();
            getData();
        }
    }

    private void setRecycler() {
        manager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(manager);
        if (goodsList == null) {
            goodsList = new ArrayList<>();
        }
        // Each outer row is a site: its name plus a nested list with a fresh inner adapter made on
        // every bind, so the inner rows and their click listeners capture the current site index
        // and item index each time the list is redrawn.
        goodsAdapter = new BaseRecyclerAdapter<Goods.DataBean>(goodsList, mActivity, R.layout.adapter_item_goodscar_parent) {
            @Override
            public void bindBase(MyViewHolder holder, int position, Goods.DataBean dataBean) {
                holder.setText(dataBean.getSiteinfo().getSitename(), R.id.site_name);
                holder.setRecyclerView(R.id.goods_list, new LinearLayoutManager(mActivity), new BaseRecyclerAdapter<Goods.DataBean.GoodsinfoBean>(dataBean.getGoodsinfo(), mActivity, R.layout.adapter_item_goods_car) {
                    @Override
                    public void bindBase(MyViewHolder holders, int positions, Goods.DataBean.GoodsinfoBean goodsInfo) {
                        // Visibility is set in two passes: the edit-mode pass first, then the
                        // isend pass, which overrides change_num_lin. For isend 1 the stepper is
                        // always hidden and the select area is made INVISIBLE, which keeps its
                        // space in the layout.
                        if (isWritting) {
                            holders.setVisible(R.id.goods_select, View.GONE);
                            holders.setVisible(R.id.goods_delete, View.VISIBLE);
                            holders.setVisible(R.id.change_num_lin, View.GONE);
                        } else {
                            holders.setVisible(R.id.goods_select, View.VISIBLE);
                            holders.setVisible(R.id.goods_delete, View.GONE);
                            holders.setVisible(R.id.change_num_lin, View.VISIBLE);
                        }
                        if (goodsInfo.getIsend() == 1) {
                            holders.setVisible(R.id.tv_jiedan, View.VISIBLE);
                            holders.setVisible(R.id.goods_select_rel, View.INVISIBLE);
                            holders.setVisible(R.id.change_num_lin, View.GONE);
                        } else {
                            holders.setVisible(R.id.tv_jiedan, View.GONE);
                            holders.setVisible(R.id.goods_select_rel, View.VISIBLE);
                            holders.setVisible(R.id.change_num_lin, isWritting ? View.GONE : View.VISIBLE);
                        }
                        // ischecked is a string flag: "1" paints the orange circle and any other
                        // value the white one. A null flag would throw here.
                        holders.setBgResoure(R.id.goods_select, goodsInfo.getIschecked().equals("1") ? R.drawable.shape_circle_orange : R.drawable.shape_circle_white);
                        holders.setVisible(R.id.xianhuo_icon, goodsInfo.getIsspotgoods() == 1 ? View.VISIBLE : View.GONE);
                        holders.setImg(R.id.goods_img, goodsInfo.getImage());
                        holders.setText(goodsInfo.getTitle(), R.id.goods_title);
                        holders.setText("￥" + goodsInfo.getPrice(), R.id.goods_price);
                        holders.setText("限购" + goodsInfo.getOnelimit() + "件", R.id.goods_limit);
                        holders.setText((goodsInfo.getNum()) + "", R.id.tv_number);
                        // The spec row shows only when the item has spec text. Tapping it stores
                        // the goods id in goodsId, which getPriceBySpec later sends, then loads
                        // the spec choices for this cart line by its id.
                        if (!TextUtils.isEmpty(goodsInfo.getSpec_val())) {
                            holders.setVisible(R.id.goods_spec_lin, View.VISIBLE);
                            holders.setText(goodsInfo.getSpec_val(), R.id.goods_specs);
                            holders.setClick(R.id.goods_specs, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    goodsId = goodsInfo.getGoods_id();
                                    changeGoodsSpec(position, positions, goodsInfo, goodsInfo.getId());
                                }
                            });
                        } else {
                            holders.setVisible(R.id.goods_spec_lin, View.GONE);
                        }
                        holders.setClick(R.id.plus_number, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The count is not changed locally here; chaneGoodsNum sends the
                                // new value and updates the row only when the server accepts it.
                                // Example: a count of 3 sends 4.
                                chaneGoodsNum(position, positions, Integer.valueOf(goodsInfo.getNum()) + 1);
                            }
                        });

                        holders.setClick(R.id.less_number, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The minus button stops at 1 with a toast; removing an item goes
                                // through the delete control, which sends 0.
                                if (Integer.valueOf(goodsInfo.getNum()) == 1) {
                                    Utils.showToast("不能再减了");
                                    return;
                                }
                                chaneGoodsNum(position, positions, Integer.valueOf(goodsInfo.getNum()) - 1);
                            }
                        });


                        // Builds the fee line from each incidental whose count equals the current
                        // quantity. Transfer type 1 adds local postage and transfer fee, type 2
                        // adds the direct-mail fee, any other type adds neither, and tax is added
                        // for every matching entry. Each part ends with a full-width comma.
                        String failDesc = "";
                        for (Goods.DataBean.GoodsinfoBean.IncidentalsBean incidental : goodsInfo.getIncidentals()) {
                            if (goodsInfo.getNum() == incidental.getCount()) {
                                switch (goodsInfo.getTransfertype()) {
                                    case 1:
                                        failDesc += "本土运费" + "¥" + incidental.getHpostage() + "，";
                                        failDesc += "转运费" + "¥" + incidental.getTransfermoney() + "，";
                                        break;
                                    case 2:
                                        failDesc += "直邮运费" + "¥" + incidental.getDirectmailmoney() + "，";
                                        break;
                                }
                                failDesc += "税费" + "¥" + incidental.getTariff() + "，";
                            }
                        }
                        // The last full-width comma is cut off by substring before the estimate
                        // note is appended. Example: type 2 with direct-mail 8 and tax 3 gives two
                        // parts joined by one comma, with the trailing one dropped.
                        if (!GlideUtils.isEmpty(failDesc)) {
                            holders.setText(failDesc.substring(0, failDesc.length() - 1) + "（均为预估，多退少补）", R.id.transfee_detail);
                            holders.setVisible(R.id.transfee_detail, View.VISIBLE);
                        } else {
                            holders.setVisible(R.id.transfee_detail, View.GONE);
                        }

                        holders.setClick(R.id.goods_delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Delete is a quantity change to 0; chaneGoodsNum removes the row
                                // locally once the server accepts it.
                                chaneGoodsNum(position, positions, 0);
                            }
                        });

                        holders.setClick(R.id.goods_select_rel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Rows with isend 1 already hide their select area, and this guard
                                // ignores a tap on it as well. The request sends the opposite of
                                // the current flag: "1" sends 0, anything else sends 1.
                                if (goodsInfo.getIsend() == 1) {
                                    return;
                                }
                                changeGoodsSelect(position, positions, goodsInfo.getIschecked().equals("1") ? 0 : 1);


                            }
                        });


                    }
                });

            }
        };
        mRecyclerView.setAdapter(goodsAdapter);

    }

    private void changeGoodsSpec(int position, int positions, Goods.DataBean.GoodsinfoBean goods, String cartid) {
        // Loads the spec groups, the purchasable combinations and this cart line's current choice
        // for one cart id, then opens the spec dialog with them.
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("cartid", cartid);

        BaseDao.baseResult(mActivity, HttpMethod.Get, "https://api.shop.example/V2-Daigougoodsspec-getgoodsspecs", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {
                dissmissCustomDialog();
                ViseLog.i(response);
                Log.d(TAG, "onSuccess: ===" + response);
                CarGetSpecResult specResult = null;
                try {
                    Gson gson = new Gson();
                    specResult = gson.fromJson(response, CarGetSpecResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (specResult == null) {
                    Utils.showToast("为没有获取到规格数据");
                    return;
                }

                // Only a status 1 reply with data reaches the dialog; any other status shows the
                // server's info text as a toast.
                if (specResult.getStatus() == 1 && specResult.getData() != null) {

                    //已选中的属性
                    List<String> newSelectedSec = specResult.getData().getCartgoodsinfo().getSelectspecs();

                    List<CarGetSpecResult.DataBean.GoodsspecsBean.SpecBean> specList = specResult.getData().getGoodsspecs().getSpec();

                    // selectedSpecs is reused across dialog openings, so it is emptied before
                    // being rebuilt from this reply.
                    if (selectedSpecs == null) {
                        selectedSpecs = new ArrayList<>();
                    } else {
                        selectedSpecs.clear();
                    }
                    detailSpecs = specResult.getData().getGoodsspecs().getDetail();
                    //设置属性的选中状态
                    for (int i = 0; i < specList.size(); i++) {
                        // For each group, every value found in the cart's current selection is
                        // marked selected and appended to selectedSpecs, and a group with none
                        // appends "". With one choice per group, index i of selectedSpecs matches
                        // group i, the layout the click handler's set(position, …) and
                        // checkeAvilable rely on. Example: groups color [11, 12] and size [21, 22]
                        // with selection [12] give ["12", ""].
                        CarGetSpecResult.DataBean.GoodsspecsBean.SpecBean specBean = specList.get(i);
                        boolean noSelect = false;
                        if (specBean.getSpecvals() != null) {
                            for (int j = 0; j < specBean.getSpecvals().size(); j++) {
                                CarGetSpecResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean specvalsBean = specBean.getSpecvals().get(j);
                                if (newSelectedSec.contains(specvalsBean.getSpec_val_id())) {
                                    specvalsBean.setSelected(true);
                                    selectedSpecs.add(specvalsBean.getSpec_val_id());
                                    noSelect = true;
                                } else {
                                    specvalsBean.setSelected(false);
                                }

                            }
                        }
                        if (!noSelect) {
                            selectedSpecs.add("");
                        }
                    }
                    // goods is the tapped cart item and supplies the dialog's image and title; the
                    // price line comes from the spec reply.
                    initSpecDialog(specResult, goods);
                } else {
                    Utils.showToast(specResult.getInfo());
                }


            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart: =======");
                showCustomDialog();
            }

            @Override
            public void onFailed(int statusCode, String msg, Throwable throwable) {
                Log.d(TAG, "onFailed: ");
                dissmissCustomDialog();
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ");
                dissmissCustomDialog();
            }
        });

    }

    private void initAdapter() {

        // Built once; initSpecDialog attaches this adapter to the dialog list and refills its data
        // on every opening. Each group row binds a flow list of that group's values.
        if (specAdapter == null) {
            specAdapter = new BaseRecyclerAdapter<CarGetSpecResult.DataBean.GoodsspecsBean.SpecBean>(new ArrayList<CarGetSpecResult.DataBean.GoodsspecsBean.SpecBean>(), mActivity, R.layout.adapter_dialog_reptile_item) {
                @Override
                public void bindBase(MyViewHolder holder, int position, CarGetSpecResult.DataBean.GoodsspecsBean.SpecBean specBean) {
                    holder.setText(specBean.getSpec_name(), R.id.spec_name);
                    List<CarGetSpecResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean> specvalsList = specBean.getSpecvals();
                    // A group without values shows an empty flow list instead of failing on null.
                    if (specvalsList == null) {
                        specvalsList = new ArrayList<>();
                    }
                    holder.setFlowLayoutManaget(R.id.child_spec_list, new BaseRecyclerAdapter<CarGetSpecResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean>(specvalsList, mActivity, R.layout.adapter_child_reptile_dialog) {
                        @Override
                        public void bindBase(MyViewHolder holder, int specItempostion, CarGetSpecResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean specvalsBean) {
                            holder.setText(specvalsBean.getSpec_val(), R.id.spec_child);
                            // Selected values get the selected background; values that
                            // checkeAvilable last marked not selectable are drawn grey and ignore
                            // taps.
                            holder.setBgResoure(R.id.spec_child, specvalsBean.isSelected() ? R.drawable.shape_spec_select : R.drawable.shape_spec_unselect);
                            holder.setTextColor(R.id.spec_child, specvalsBean.isCanselect() ? "#333333" : "#999999");
                            holder.setClick(R.id.spec_child, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (specvalsBean.isCanselect()) {
                                        // Makes each group single-choice with toggle: only the
                                        // tapped value can end up selected, and only if it was not
                                        // selected before. Example: with B selected, tapping B
                                        // clears the group, and tapping C selects C and clears B.
                                        // The tapped value's own flag is still unchanged when the
                                        // loop reaches its index.
                                        for (int i = 0; i < getData().size(); i++) {
                                            getData().get(i).setSelected(specItempostion == i && !specvalsBean.isSelected());
                                        }

                                        // position here is the group index, which keeps
                                        // selectedSpecs aligned with the groups; a cleared group
                                        // stores "".
                                        selectedSpecs.set(position, specvalsBean.isSelected() ? specvalsBean.getSpec_val_id() : "");
                                        // specsAllSelected also refreshes every value's selectable
                                        // flag and rebuilds specId. When every group has a choice,
                                        // the price and detail id for that combination are
                                        // fetched; otherwise detail_id is set to null so a tap on
                                        // confirm does not send the previous combination.
                                        if (specsAllSelected(specAdapter.getData())) {
                                            getPriceBySpec(goodsId, specId.substring(0, specId.length() - 1));
                                        } else {
                                            detail_id = null;
                                        }
                                        // Redraws every group so values greyed or re-enabled by
                                        // checkeAvilable show their new state too.
                                        specAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    });

                }
            };
        }
    }

    /**
     * 根据选中的规格获取商品价格和图片
     */
    private void getPriceBySpec(String goodsId, String specIds) {

        // specIds is the comma-joined list built by specsAllSelected with its last comma removed,
        // e.g. "11,22". The reply handler writes into the dialog views, so initSpecDialog must
        // have inflated them before this runs.
        RequestParams params = new RequestParams();
        params.put("id", goodsId);
        params.put("specids", specIds);
        params.put("userkey", LoginUtil.getUid());


        BaseDao.baseResult(mActivity, HttpMethod.Get, "https://api.shop.example/V2-Daigougoodsspec-getgoodsonespec", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {
                dissmissCustomDialog();
                Log.d(TAG, "onSuccess: ===" + response);
                try {
                    SpecGoodsPriceResult result = new Gson().fromJson(response, SpecGoodsPriceResult.class);
                    if (result != null) {
                        // Status 1 shows the confirm button and, when data is present, stores the
                        // detail id that confirmNewSpec sends and shows that combination's price
                        // and image. Any other status hides the confirm button behind an
                        // out-of-stock notice.
                        if (result.getStatus() == 1) {

                            cannotBuy.setVisibility(View.GONE);
                            confirmAdd.setVisibility(View.VISIBLE);
                            if (result.getData() != null) {
                                detail_id = result.getData().getGoodsdetailid();
                                Log.d(TAG, "onSuccess: =====" + result.getData().getGoodsdetailid());
                                goodsPrice.setText("¥" + result.getData().getPrice_change());
                                GlideUtils.loadCommenImage(mActivity, goodsImg, result.getData().getImage());
                                Log.d(TAG, "onSuccess: ====" + detail_id);
                            }

                        } else {
                            cannotBuy.setText("暂时无货");
                            cannotBuy.setVisibility(View.VISIBLE);
                            confirmAdd.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // A parse error or view error also puts a notice in place of the confirm
                    // button.
                    e.printStackTrace();
                    cannotBuy.setText("未获取到商品规格");
                    cannotBuy.setVisibility(View.VISIBLE);
                    confirmAdd.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
                Log.d(TAG, "onStart: ====");
            }

            @Override
            public void onFailed(int statusCode, String msg, Throwable throwable) {
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ");
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
                Log.d(TAG, "onCancel: ");
            }
        });
    }

    /**
     * 判断商品详情的规格id（以"_"连接）中是否包含该规格值id
     */
    private boolean adapt(String detailsSpecId, String newSelectSpecId) {
        // Matches whole ids only, at the start, end or middle of the "_"-joined list. Example:
        // "12_34_56" with "34" is true through the middle check, while "34_56" with "3" is false
        // because neither "3_" nor "_3" nor "_3_" occurs.
        if (detailsSpecId.equals(newSelectSpecId)) {
            return true;
        } else {
            if (detailsSpecId.startsWith(newSelectSpecId + "_")) {
                return true;
            }
            if (detailsSpecId.endsWith("_" + newSelectSpecId)) {
                return true;
            }
            if (detailsSpecId.contains("_" + newSelectSpecId + "_")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set by a successful getPriceBySpec, cleared when the dialog opens or a group loses its
     * selection, and sent by confirmNewSpec.
     */
    private String detail_id;


    /**
     * 在其他已选规格不变的情况下，判断选择此规格值后是否存在有货的商品详情
     */
    private boolean checkeAvilable(CarGetSpecResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean specvalsBean, int specItemPosition) {
        // Only details with availability 1 are checked. For each, the groups are walked in order,
        // with the candidate standing in for its own group and the current choice for the others;
        // an empty choice matches anything, the first mismatch abandons that detail, and reaching
        // the last group means a match. Example: choices ["11", ""], candidate 22 for group 1 and
        // available detail "11_22": group 0 matches 11, group 1 matches 22, so the result is true.
        boolean avilable = false;
        for (int i = 0; i < detailSpecs.size(); i++) {
            if (detailSpecs.get(i).getAvailability() == 1) {
                for (int j = 0; j < selectedSpecs.size(); j++) {
                    String specValId = "";
                    if (specItemPosition == j) {
                        specValId = specvalsBean.getSpec_val_id();
                    } else {
                        specValId = selectedSpecs.get(j);
                    }
                    if (!TextUtils.isEmpty(specValId)) {
                        if (adapt(detailSpecs.get(i).getSpec_id(), specValId)) {
                            if (j == selectedSpecs.size() - 1) {
                                //能够匹配最后一个选中的规格
                                avilable = true;
                            }

                        } else {
                            break;
                        }
                    } else {
                        if (j == selectedSpecs.size() - 1) {
                            //能够匹配最后一个选中的规格
                            avilable = true;
                        }
                    }

                }
                if (avilable) {
                    break;
                }
            }
        }
        return avilable;
    }

    private boolean specsAllSelected(List<CarGetSpecResult.DataBean.GoodsspecsBean.SpecBean> specAdapterData) {
        int selectedCount = 0;
        // specId is rebuilt from empty on each call and kept in a field for the caller to read
        // right after. Example: choices 11 and 22 give "11,22,", and callers drop the last comma
        // before sending.
        specId = "";
        for (int i = 0; i < specAdapterData.size(); i++) {
            CarGetSpecResult.DataBean.GoodsspecsBean.SpecBean specBean = specAdapterData.get(i);
            for (int j = 0; j < specBean.getSpecvals().size(); j++) {
                CarGetSpecResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean specvalsBean = specBean.getSpecvals().get(j);
                if (specvalsBean.isSelected()) {
                    selectedCount++;
                    specId += specvalsBean.getSpec_val_id() + ",";
                }
                // Every value's selectable flag is recomputed against the current choices,
                // including values in groups that already have one.
                specvalsBean.setCanselect(checkeAvilable(specvalsBean, i));
            }
        }
        // True when the number of selected values equals the number of groups.
        return selectedCount == specAdapterData.size();
    }


    private ButtomDialogView buttomDialogView;
    private RecyclerView specRecyclerView;
    private BaseRecyclerAdapter<CarGetSpecResult.DataBean.GoodsspecsBean.SpecBean> specAdapter;
    /**
     * Comma-joined selected value ids with a trailing comma, written by specsAllSelected.
     */
    private String specId;
    /**
     * One chosen value id per spec group, or "" for a group without one; rebuilt in
     * changeGoodsSpec and updated by the value click handler.
     */
    private List<String> selectedSpecs;
    private RelativeLayout closeButton;
    private TextView cannotBuy;
    /**
     * Set when a spec row is tapped and sent as "id" by getPriceBySpec.
     */
    private String goodsId;
    private ImageView goodsImg;
    private TextView goodTitle;
    private TextView saleNum;
    private TextView goodsPrice;
    private TextView confirmAdd;
    private View view;


    private void initSpecDialog(CarGetSpecResult specResult, Goods.DataBean.GoodsinfoBean goods) {
        // The dialog and its views are built once and reused on later openings, so the view
        // lookups and the adapter attachment run only on the first call.
        if (buttomDialogView == null) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_reptile_select_params, null, false);//dialog实例化

            // The dialog's quantity row is hidden; quantities are changed from the cart row
            // instead.
            view.findViewById(R.id.goods_num_lin).setVisibility(View.GONE);
            goodsImg = view.findViewById(R.id.goods_img);
            goodTitle = view.findViewById(R.id.goods_title_text);
            saleNum = view.findViewById(R.id.goods_salenum);
            goodsPrice = view.findViewById(R.id.goods_price_text);
            cannotBuy = view.findViewById(R.id.inabled_buy);
            closeButton = view.findViewById(R.id.btn_close_dialog);
            confirmAdd = view.findViewById(R.id.confirmAdd);
            specRecyclerView = view.findViewById(R.id.goods_params);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
            layoutManager.setAutoMeasureEnabled(true);
            specRecyclerView.setLayoutManager(layoutManager);
            specRecyclerView.setAdapter(specAdapter);
            buttomDialogView = new ButtomDialogView(mActivity, view);

        }

        GlideUtils.loadCommenImage(mActivity, goodsImg, goods.getImage());
        goodTitle.setText(goods.getTitle());
        saleNum.setText("已售" + specResult.getData().getGoodsspecs().getPurchased_nums() + "件");
        // When the top price exceeds the bottom one, the range from bottom_price to top_price is
        // shown; otherwise the single bottom_price_change value.
        goodsPrice.setText(specResult.getData().getGoodsspecs().getTop_price_change() > specResult.getData().getGoodsspecs().getBottom_price_change() ? "¥" + specResult.getData().getGoodsspecs().getBottom_price() + " - ¥" + specResult.getData().getGoodsspecs().getTop_price() : "¥" + specResult.getData().getGoodsspecs().getBottom_price_change());

        // Listeners are set again on every opening so confirm uses this call's specResult;
        // detail_id is read at tap time, not now.
        confirmAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmNewSpec(specResult, detail_id);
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

        // Each opening starts with no detail id and an empty group list; the notice and confirm
        // visibility are reset only when the dialog was not already showing.
        detail_id = null;
        specAdapter.getData().clear();
        if (!buttomDialogView.isShowing()) {
            buttomDialogView.show();
            cannotBuy.setVisibility(View.GONE);
            confirmAdd.setVisibility(View.VISIBLE);

        }
        // Selectable flags and specId are computed before the groups go into the adapter, and a
        // complete preselection from the cart fetches its price straight away.
        if (specsAllSelected(specResult.getData().getGoodsspecs().getSpec())) {
            getPriceBySpec(goodsId, specId.substring(0, specId.length() - 1));
        }
        // Because the groups are added after that check, the first draw already shows which values
        // are greyed.
        specAdapter.addData(specResult.getData().getGoodsspecs().getSpec());

    }


    private void confirmNewSpec(CarGetSpecResult specResult, String detail_id) {
        // Sends the cart id from the spec reply together with the detail id chosen in the dialog.
        // On status 1 the whole cart is reloaded through getData rather than patched locally, and
        // the dialog closes; otherwise it stays open with the server's message.
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("cartid", specResult.getData().getCartgoodsinfo().getCartid());
        params.put("goodsdetailid", detail_id);


        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://api.shop.example/V2-Daigoucart-changecartgoodsspec", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {
                dissmissCustomDialog();
                ChangeSpecResult result = null;
                try {

                    Gson gson = new Gson();
                    result = gson.fromJson(response, ChangeSpecResult.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result == null) {
                    Utils.showToast("操作失败");
                } else if (result.getStatus() == 1) {
                    Utils.showToast("修改规格成功");
                    getData();
                    if (buttomDialogView != null && buttomDialogView.isShowing()) {
                        buttomDialogView.dismiss();
                    }

                } else {
                    Utils.showToast(result.getInfo());
                }


                Log.d(TAG, "onSuccess: ====" + response);
            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart: ");
                showCustomDialog();
            }

            @Override
            public void onFailed(int statusCode, String msg, Throwable throwable) {
                Log.d(TAG, "onFailed: ");
                dissmissCustomDialog();
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ");
                dissmissCustomDialog();
            }
        });
    }

    private void changeGoodsSelect(int position, int positions, int isChecked) {
        // The cart id is read from the model at (position, positions), so those indexes must still
        // point to the tapped item when this is called.
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("cartid", goodsAdapter.getData().get(position).getGoodsinfo().get(positions).getId());
        params.put("ischecked", isChecked);

        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://api.shop.example/V2-Daigoucart-goodschecked", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {

                Log.d(TAG, "onSuccess: ===选中/取消选中商品====" + response);
                try {
                    CheckGoodsResut resut = new Gson().fromJson(response, CheckGoodsResut.class);
                    if (resut == null) {
                        Utils.showToast("操作失败");
                    } else {
                        if (resut.getStatus() == 1) {
                            // Only after the server accepts is the local flag changed and the
                            // total recomputed; on any failure the circle keeps its old state.
                            goodsAdapter.getData().get(position).getGoodsinfo().get(positions).setIschecked(isChecked == 1 ? "1" : "0");
                            goodsAdapter.notifyDataSetChanged();
                            reSetTotalMoney();
                        } else {
                            Utils.showToast("操作失败");
                        }
                    }
                } catch (Exception e) {
                    Utils.showToast("操作失败");
                    Log.d(TAG, "onSuccess: ======操作失败=====");
                    e.printStackTrace();
                }
                // The progress dialog is closed after the try block, so it also closes when
                // parsing throws.
                dissmissCustomDialog();
            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart: ====选中/取消选中商品====");
                showCustomDialog();
            }

            @Override
            public void onFailed(int statusCode, String msg, Throwable throwable) {
                Log.d(TAG, "onFailed: =====选中/取消选中商品=======" + msg);
                Utils.showToast("网络错误");
                dissmissCustomDialog();
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: =====选中/取消选中商品===");
                Utils.showToast("发生错误，操作已取消");
                dissmissCustomDialog();
            }
        });
    }


    /**
     * Rounds by formatting with "#.00" and parsing back; Locale.US symbols force "." as the
     * separator so Double.valueOf can read the text in any locale. Example: 3.14159 gives "3.14",
     * then 3.14.
     */
    private double getTwoDecimal(double values) {
        return Double.valueOf(new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US)).format(values));
    }

    /**
     * 重新计算购物车内容
     */
    private void reSetTotalMoney() {
        // Sums price times quantity for every item whose flag is "1", plus each positive fee of
        // the incidentals whose count equals the quantity. Unlike the fee line in the row, all
        // four fee kinds are added whatever the transfer type. Example: price 10, count 2,
        // matching entry with postage 5 and tax 3 gives 20 + 5 + 3 = 28.
        double total_price = 0;
        for (int i = 0; i < goodsAdapter.getData().size(); i++) {
            List<Goods.DataBean.GoodsinfoBean> goodsinfoBeanList = goodsAdapter.getData().get(i).getGoodsinfo();
            if (goodsinfoBeanList != null && goodsinfoBeanList.size() > 0) {
                for (int j = 0; j < goodsinfoBeanList.size(); j++) {
                    Goods.DataBean.GoodsinfoBean goodsinfoBean = goodsinfoBeanList.get(j);
                    if (goodsinfoBean != null && goodsinfoBean.getIschecked().equals("1")) {
                        //选中的商品计算商品本身消费
                        total_price += goodsinfoBean.getPrice() * goodsinfoBean.getNum();
                        //加上运费、税费等附加费用
                        for (Goods.DataBean.GoodsinfoBean.IncidentalsBean incidental : goodsinfoBean.getIncidentals()) {
                            if (goodsinfoBean.getNum() == incidental.getCount()) {
                                if (incidental.getHpostage() > 0) {
                                    //本土运费
                                    total_price += incidental.getHpostage();
                                }
                                if (incidental.getTransfermoney() > 0) {
                                    //转运费
                                    total_price += incidental.getTransfermoney();
                                }
                                if (incidental.getTariff() > 0) {
                                    //税费
                                    total_price += incidental.getTariff();
                                }
                                if (incidental.getDirectmailmoney() > 0) {
                                    //直邮费
                                    total_price += incidental.getDirectmailmoney();
                                }


                            }
                        }
                    }
                }
            }
        }
        totle_text.setText("￥" + RxDataTool.getAmountValue(total_price));


    }

    public void chaneGoodsNum(int position, int positions, int num) {
        // num 0 deletes the line and any other value is the new count. The cart id is read from
        // the model at (position, positions) before sending, and the same indexes are used again
        // when the reply arrives.
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("cartids", goodsAdapter.getData().get(position).getGoodsinfo().get(positions).getId());
        params.put("num", num);
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://api.shop.example/V2-Daigoucart-changegoodsnum", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {

                Log.d(TAG, "onSuccess: ===修改商品数量===" + response);
                try {
                    dissmissCustomDialog();
                    ChangeGoodsNumResult result = new Gson().fromJson(response, ChangeGoodsNumResult.class);
                    if (result == null) {
                        Utils.showToast("操作失败");
                    } else {
                        if (result.getStatus() == 1) {
                            // On delete, a site left with no items is removed as well; when no
                            // site remains, the empty view replaces the list and the edit button
                            // is hidden.
                            if (num == 0) {
                                goodsAdapter.getData().get(position).getGoodsinfo().remove(positions);
                                if (goodsAdapter.getData().get(position).getGoodsinfo().size() == 0) {
                                    goodsAdapter.getData().remove(position);
                                }
                            } else {
                                goodsAdapter.getData().get(position).getGoodsinfo().get(positions).setNum(num);
                            }
                            goodsAdapter.notifyDataSetChanged();
                            if (goodsAdapter.getData().size() == 0) {
                                goodsCarGoodsView.setVisibility(View.GONE);
                                goodsCarEmptyView.setVisibility(View.VISIBLE);
                                fButton.setVisibility(View.GONE);
                            }
                            // The total is recomputed after every accepted change, deletes
                            // included.
                            reSetTotalMoney();

                        } else {
                            Utils.showToast(result.getInfo());
                        }

                    }
                } catch (Exception e) {
                    Utils.showToast("操作失败");
                    e.printStackTrace();

                }

            }

            @Override
            public void onStart() {

                showCustomDialog();
                Log.d(TAG, "onStart: =====修改商品数量=====");
            }

            @Override
            public void onFailed(int statusCode, String msg, Throwable throwable) {
                Utils.showToast("网络出错!");
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: =====修改商品数量====");
            }

            @Override
            public void onCancel() {
                Utils.showToast("网络出错，操作已取消");
                dissmissCustomDialog();
                Log.d(TAG, "onCancel: =====修改商品数量====");

            }
        });
    }


    private void getData() {

        // Fetches the whole cart for the user. The list is cleared before the reply is parsed, and
        // reSetTotalMoney runs only when items arrive.
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://api.shop.example/V2-Daigoucart-cartlist", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {
                dissmissCustomDialog();
                Log.d(TAG, "onSuccess: ===请求购物车数据==" + response);
                try {
                    goodsAdapter.getData().clear();
                    goodsAdapter.notifyDataSetChanged();
                    Goods goods = new Gson().fromJson(response, Goods.class);
                    if (goods != null) {
                        if (goods.getStatus() == 1) {
                            List<Goods.DataBean> dataBeanList = goods.getData();
                            // A status 1 reply with no sites shows the empty view and hides the
                            // edit button.
                            if (dataBeanList != null && dataBeanList.size() > 0) {
                                goodsAdapter.addData(dataBeanList);
                                goodsCarEmptyView.setVisibility(View.GONE);
                                goodsCarGoodsView.setVisibility(View.VISIBLE);
                                fButton.setVisibility(View.VISIBLE);
                                reSetTotalMoney();

                            } else {
                                goodsCarEmptyView.setVisibility(View.VISIBLE);
                                goodsCarGoodsView.setVisibility(View.GONE);
                                fButton.setVisibility(View.GONE);
                            }

                        } else {
                            Utils.showToast(goods.getInfo());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
                Log.d(TAG, "onStart: ========请求购物车数据========");
            }

            @Override
            public void onFailed(int statusCode, String msg, Throwable throwable) {
                dissmissCustomDialog();
                Utils.showToast("网络错误");
                Log.d(TAG, "onFailed: =====请求购物车数据====" + msg);

            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
                Utils.showToast("网络错误");
                Log.d(TAG, "onCancel: ====请求购物车数据=====");

            }
        });
    }


    @OnClick({R.id.back_to_home, R.id.right_txt, R.id.request_order})
    public void onClick(View view) {
        // Shared by the three views bound in the injector.
        switch (view.getId()) {
            case R.id.back_to_home:
                finish();
                break;
            case R.id.request_order:
                // Checkout needs LoginUtil to report a logged-in account and at least one checked
                // item; an exception thrown during these steps is printed and otherwise ignored.
                if (LoginUtil.isAccountLogin(mActivity)) {
                    try {
                        if (canRequestOrder()) {
                            commitOrder();
                        } else {
                            Utils.showToast("请选择要进行结算的商品");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.right_txt:
                beginChange();
                break;

        }


    }

    private void commitOrder() {
        // Only the user key is sent with this request; no item list goes with it.
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());

        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://api.shop.example/V2-Daigoucart-checkout", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "onSuccess: ===结算====" + response);
                dissmissCustomDialog();
                try {
                    GoodsCarCheckoutResult result = new Gson().fromJson(response, GoodsCarCheckoutResult.class);
                    if (result != null) {
                        if (result.getStatus() == 1) {
                            MobclickAgent.onEvent(mActivity, "daigou_channel_carcommit");
                            Intent intent = new Intent(GoodsCarActivity.this, SetOrderActivity.class);
                            // On status 1 the raw checkout reply is passed on whole as the "datas"
                            // string extra.
                            intent.putExtra("datas", response);
                            startActivity(intent);
                        } else {
                            Utils.showToast(result.getInfo());
                        }
                    } else {
                        Utils.showToast("结算出错");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
                Log.d(TAG, "onStart: ====结算====");
            }

            @Override
            public void onFailed(int statusCode, String msg, Throwable throwable) {
                dissmissCustomDialog();
                Utils.showToast("网络出错");
                Log.d(TAG, "onFailed: ===结算==");
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
                Log.d(TAG, "onCancel: ===结算====");

            }
        });

    }

    private boolean canRequestOrder() {
        // Returns true at the first item whose flag is "1", and both loops stop there; sites with
        // a null or empty item list are skipped.
        boolean canCommit = false;
        for (int i = 0; i < goodsAdapter.getData().size(); i++) {
            List<Goods.DataBean.GoodsinfoBean> goodsinfoBeanList = goodsAdapter.getData().get(i).getGoodsinfo();
            if (goodsinfoBeanList != null && goodsinfoBeanList.size() > 0) {
                for (int j = 0; j < goodsinfoBeanList.size(); j++) {
                    Goods.DataBean.GoodsinfoBean goodsinfoBean = goodsinfoBeanList.get(j);
                    if (goodsinfoBean.getIschecked().equals("1")) {
                        canCommit = true;
                        break;
                    }
                }
            }
            if (canCommit) {
                break;
            }
        }
        return canCommit;
    }


    private void beginChange() {
        // Toggles edit mode and rebinds every row, so each switches between the select circle with
        // stepper and the delete control while the button label flips between done and edit.
        isWritting = !isWritting;

        if (isWritting) {
            fButton.setText("完成");

        } else {
            fButton.setText("编辑");
        }
        goodsAdapter.notifyDataSetChanged();

    }


}
