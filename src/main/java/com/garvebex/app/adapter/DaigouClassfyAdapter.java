/*
 * Lists classified goods rows, colours the titles of rows already opened, and opens a detail
 * screen when a row is tapped. Tapping the cart icon checks login first. Spot goods and ordinary
 * goods are then posted straight to the cart. Goods marked as spider orders instead load their
 * spec groups into a bottom dialog, where the user picks one value per group. Each value's
 * selectability is worked out against the stock combinations; once every group has a value, a
 * price request returns the goods detail id that enables the confirm button. The request callbacks
 * and the dialog's click handlers share the selection state, the stock list, the spec id string
 * and the detail id held in fields. The dialog and the spec adapter are built once and reused.
 */
package com.garvebex.app.adapter;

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
import com.garvebex.app.bean.ClassfyGoods;
import com.garvebex.app.bean.GoodsSpecsResult;
import com.garvebex.app.bean.SpecGoodsPriceResult;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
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

public class DaigouClassfyAdapter
        extends LoadMoreRecyclerViewAdapter<ClassfyGoods.DataBean> {
    private static final String TAG = "DaigouClassfyAdapter";
    /**
     * Comma-terminated list of opened share ids, for example "12,34,". It is seeded from
     * preferences and grows on every row click.
     */
    private String readedIds;
    private int unReadColour;
    private int ReadedColour;
    /**
     * The dialog views from here on are looked up once, when initButtomView first builds the
     * dialog, and are reused for every later goods item.
     */
    private TextView goodTitle;
    private TextView saleNum;
    private ImageView goodsImg;
    private RelativeLayout closeButton;
    /**
     * Outer list of spec groups in the dialog. initAdapter creates it once, and each of its rows
     * builds its own adapter for that group's values.
     */
    private BaseRecyclerAdapter<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean> specAdapter;
    private RecyclerView specRecyclerView;
    private TextView goodsMore;
    private TextView goodsLess;
    private ButtomDialogView buttomDialogView;
    private TextView confirmAdd;
    private TextView goodsPrice;
    private TextView goodsSaleNum;
    private TextView goodsNum;
    /**
     * Quantity chosen in the dialog. It is reset to 1 whenever the dialog opens, never drops below
     * 1, and cannot exceed onelimit when onelimit is positive.
     */
    private int goodsCount = 0;
    private TextView cannotBuy;
    private View view;

    public DaigouClassfyAdapter(Context context,
                                List<ClassfyGoods.DataBean> data, ReloadListener loadListener) {
        super(context,data,loadListener);

        readedIds = SharePrefUtility.getBaoliao(context);
        unReadColour = context.getResources().getColor(R.color.text_black_color);
        ReadedColour = context.getResources().getColor(R.color.color_09);
        // Turns the header off, which matches the header hooks at the end of the class that return
        // null or do nothing.
        setUseHeader(false);
    }

    @Override
    public View setItemLayout(ViewGroup parent) {
        // Passing a null parent means the item root's layout_* attributes are not resolved against
        // the RecyclerView.
        View view = LayoutInflater.from(context).inflate(
                R.layout.activity_business_data_itme, null);
        return view;
    }

    @Override
    public void bindData(final RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final ClassfyGoods.DataBean recommend = (ClassfyGoods.DataBean) getData().get(position);

        // Rows that this check rejects are left as they are, with no text set and no listeners
        // attached.
        if(!RxDataTool.isEmpty(recommend)) {
            imageLoader.displayImage(recommend.getImage(), viewHolder.cover,
                    options, animateFirstListener);
            viewHolder.title.setText(recommend.getTitle());
            // Opened rows get the read colour, matched on the whole share id between commas.
            viewHolder.title.setTextColor(("," + readedIds).contains("," + recommend.getShare_id() + ",") ? ReadedColour : unReadColour);
            // Shows the price prefixed with the yen sign, so a price of 29.9 becomes "¥29.9".
            String price = String.format("¥%1$s", recommend.getPrice());
            viewHolder.price.setText(price);
            viewHolder.tv_name.setText(recommend.getName());
            viewHolder.tv_time.setVisibility(View.GONE);
            // Single items show the tv_single label and hide the cart icon, and all other items do
            // the reverse. The cart handler below can therefore only be reached for items that are
            // not single.
            viewHolder.tv_single.setVisibility(recommend.isSingle() ? View.VISIBLE : View.GONE);
            viewHolder.img_addToGoodsCar.setVisibility(recommend.isSingle() ? View.GONE : View.VISIBLE);
            viewHolder.tv_xianhuo.setVisibility(recommend.getIsspotgoods() == 1 ? View.VISIBLE : View.GONE);

            // The id is appended to readedIds before notifyDataSetChanged, so the rebind already
            // sees it and recolours the title. The same "id," string is passed to preferences. The
            // cast requires the adapter to have been built with an Activity context.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    readedIds += recommend.getShare_id();
                    readedIds += ",";
                    SharePrefUtility.setBaoliao(context, recommend.getShare_id() + ",");
                    notifyDataSetChanged();
                    IntentUtil.start_activity((Activity) context,
                            MsgDetailActivity.class, new BasicNameValuePair(
                                    "id", recommend.getShare_id()));
                }
            });
            // Does nothing unless the account is logged in. Spot goods (isspotgoods 1) take
            // precedence and are added directly with itemType 2, so no detail id is sent.
            // Otherwise, spider orders open the spec dialog, and everything else is added
            // directly.
            viewHolder.img_addToGoodsCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LoginUtil.isAccountLogin((Activity) context)) {
                        Log.d(TAG, "onClick: ===="+recommend.getIsspiderorder());
                        if (recommend.getIsspotgoods() == 1) {//现货加入购物车
                            addToGoodsCar(recommend.getId(), 1, 2);
                        } else if (recommend.getIsspiderorder() == 1) {//爬虫
                            //获取商品规格
                            getGoodsSpecs(recommend);
                        } else {
                            //普通加入购物车
                            addToGoodsCar(recommend.getId(), 1, 2);
                        }
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder getItemHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * specId is rebuilt by specsAllSelected as the selected value ids, each followed by a comma
     * (e.g. "11,22,"). Callers cut off the last comma to send "11,22". priceId is the goods id
     * that the dialog's value clicks reuse. detail_id stays empty until a complete selection has
     * been priced, and the confirm button refuses to add while it is empty.
     */
    private String specId, priceId,detail_id;

    /**
     * 加入购物车
     */
    private void addToGoodsCar(String id, int num, int itemType) {
        // itemType 1 adds goodsdetailid from detail_id and is used by the dialog's confirm button.
        // itemType 2 sends only id, num and userkey. The loading dialog is shown in onStart and
        // dismissed in every other callback.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("num", num);// 商品数量
        params.put("userkey", LoginUtil.getUid());
        if (itemType == 1) {
            params.put("goodsdetailid", detail_id);// 商品详情id(有规格就必填)
        }

        BaseDao.baseResult(context,
                HttpMethod.Post,
                "https://api.shop.example/V2-Daigoucart-addtocart", params,new
                        RestHttpUtils.RestStringHandlers() {
                            @Override
                            public void onSuccess(String result) {
                                Log.d(TAG, "onSuccess: https://api.shop.example/V2-Daigoucart-addtocart");
                                Log.d(TAG, "onSuccess: ===加入购物车===" + result);
                                try {
                                    ((BaseFragmentActivity) context).dissmissCustomDialog();
                                    Gson gson = new Gson();
                                    AddToGoodsCarResult carResult = gson.fromJson(result, AddToGoodsCarResult.class);
                                    if (carResult == null) {
                                        Log.d(TAG, "onSuccess: ===返回数据错误===" + result);
                                    } else {
                                        // On status 1 the code records the analytics event, shows
                                        // a toast and closes the spec dialog if it is open. Any
                                        // other status shows the server's info text.
                                        if (carResult.getStatus() == 1) {
                                            MobclickAgent.onEvent(context,"daigou_channel_addcar");
                                            Utils.showToast("加入购物车成功！");
                                            if (buttomDialogView != null && buttomDialogView.isShowing()) {
                                                buttomDialogView.dismiss();
                                            }
                                        } else {
                                            Utils.showToast("" + carResult.getInfo());
                                        }
                                    }
                                } catch (Exception e) {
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
                            public void onFailed(int errorNo, String strMsg, Throwable t) {
                                Log.d(TAG, "onFailed: ======加入购物车===="+strMsg);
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
     * 已选的规格值及各规格组合的库存
     */
    private List<String> selectedSpecs;
    private List<GoodsSpecsResult.DataBean.GoodsspecsBean.DetailBean> detailSpecs;

    /**
     * Requests the goods' spec groups and stock combinations and, when at least one group exists,
     * prepares the selection state and shows the dialog. If the response has a null body, a non-1
     * status, null data or an empty spec list, no dialog appears.
     */
    private void getGoodsSpecs(final ClassfyGoods.DataBean recommend) {
        RequestParams params = new RequestParams();
        params.put("id", recommend.getId());
        params.put("userkey", LoginUtil.getUid());
        BaseDao.baseResult(context,
                HttpMethod.Get,
                "https://api.shop.example/V2-Daigougoodsspec-getgoodsspecs", params,new
                        RestHttpUtils.RestStringHandlers() {
                            @Override
                            public void onSuccess(String result) {
                                ((BaseFragmentActivity) context).dissmissCustomDialog();
                                Log.d(TAG, "onSuccess: ==商品总规格=="+result);
                                GoodsSpecsResult specsResult = null;
                                try {
                                    Gson gson = new Gson();
                                    specsResult = gson.fromJson(result, GoodsSpecsResult.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (specsResult == null) {
                                    Utils.showToast("没有获取到商品规格");
                                } else if (specsResult.getStatus() != 1) {
                                    Utils.showToast(specsResult.getInfo());
                                } else {
                                    if (specsResult.getData() != null) {
                                        List<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean> specs = specsResult.getData().getGoodsspecs().getSpec();
                                        if (specs != null && specs.size() > 0) {//没有规格的商品不弹出
                                            // Clears the detail id left from an earlier item, so
                                            // confirm stays blocked until this item's selection is
                                            // priced.
                                            detail_id = "";
                                            initButtomView(recommend,specsResult.getData());
                                            // selectedSpecs keeps one slot per spec group, indexed
                                            // by group position. A slot holds either the chosen
                                            // value id or "" when nothing is chosen.
                                            if (selectedSpecs == null) {
                                                selectedSpecs = new ArrayList<>();
                                            } else {
                                                selectedSpecs.clear();
                                            }
                                            // The old rows are cleared now, but the new groups are
                                            // only added at the end. This lets specsAllSelected
                                            // set the canselect flags before the rows bind.
                                            specAdapter.getData().clear();
                                            if (specs != null) {
                                                // A group with exactly one value starts selected.
                                                // For example, groups [colour: red] and [size: S, M]
                                                // give selectedSpecs ["<red id>", ""].
                                                for (int x = 0; x < specs.size(); x++) {//只有一个规格值时默认选中
                                                    selectedSpecs.add("");
                                                    GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean specBean = specs.get(x);
                                                    if (specBean != null && specBean.getSpecvals() != null && specBean.getSpecvals().size() == 1) {
                                                        specBean.getSpecvals().get(0).setSelected(true);
                                                        selectedSpecs.set(x, specBean.getSpecvals().get(0).getSpec_val_id());
                                                    }
                                                }
                                            }
                                            // detailSpecs must be assigned before specsAllSelected
                                            // runs, because that method calls checkeAvilable,
                                            // which walks this list. priceId is saved for the
                                            // value clicks, which no longer have recommend in
                                            // scope.
                                            detailSpecs = specsResult.getData().getGoodsspecs().getDetail();
                                            priceId = recommend.getId();

                                            // True only when every group was preselected, that is,
                                            // when each group had a single value. In that case the
                                            // price is fetched at once; for example, specId
                                            // "11,22," is sent as "11,22".
                                            if (specsAllSelected(specs)) {
                                                getPriceBySpec(recommend.getId(), specId.substring(0, specId.length() - 1));
                                            }
                                            specAdapter.addData(specs);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onStart() {
                                Log.d(TAG, "onStart: ==请求商品总规格===");
                                ((BaseFragmentActivity) context).showCustomDialog();
                            }

                            @Override
                            public void onFailed(int errorNo, String strMsg, Throwable t) {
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
     * The dialog view, its lookups and specAdapter are created only on the first call, and
     * initAdapter runs first so specAdapter exists when it is attached. Every call re-sets the
     * text and re-registers all listeners, so the listeners capture the current goods and spec
     * data.
     */
    private void initButtomView(ClassfyGoods.DataBean recommend, final GoodsSpecsResult.DataBean specsResult) {
        goodsCount = 1;
        if (buttomDialogView == null) {
            initAdapter(recommend);
            view = LayoutInflater.from(context).inflate(R.layout.dialog_reptile_select_params, null, false);
            goodsImg = (ImageView) view.findViewById(R.id.goods_img);
            closeButton = (RelativeLayout) view.findViewById(R.id.btn_close_dialog);
            goodTitle = (TextView) view.findViewById(R.id.goods_title_text);//标题
            cannotBuy = (TextView) view.findViewById(R.id.inabled_buy);//不能购买
            saleNum = (TextView) view.findViewById(R.id.goods_salenum);//销售数量
            goodsPrice = (TextView) view.findViewById(R.id.goods_price_text);//商品价格
            goodsSaleNum = (TextView) view.findViewById(R.id.goods_salenum_text);//限购数量
            goodsNum = (TextView) view.findViewById(R.id.goods_num);
            goodsMore = (TextView) view.findViewById(R.id.goods_more);
            goodsLess = (TextView) view.findViewById(R.id.goods_less);
            confirmAdd = (TextView) view.findViewById(R.id.confirmAdd);

            specRecyclerView = (RecyclerView) view.findViewById(R.id.goods_params);
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
            mLinearLayoutManager.setAutoMeasureEnabled(true);//按内容自动测量高度
            specRecyclerView.setLayoutManager(mLinearLayoutManager);
            specRecyclerView.setAdapter(specAdapter);
            buttomDialogView = new ButtomDialogView(context, view);
        }
        GlideUtils.loadCommenImage(context,goodsImg,recommend.getImage());
        goodTitle.setText(recommend.getTitle());
        saleNum.setText("已售"+specsResult.getGoodsspecs().getPurchased_nums()+"件");
        // When top_price_change is greater than bottom_price_change, a range is shown built from
        // bottom_price and top_price, e.g. "¥10 - ¥15". Otherwise a single price is shown from
        // bottom_price_change.
        goodsPrice.setText(specsResult.getGoodsspecs().getTop_price_change()>specsResult.getGoodsspecs().getBottom_price_change() ? "¥"+specsResult.getGoodsspecs().getBottom_price()+" - ¥"+specsResult.getGoodsspecs().getTop_price():"¥"+specsResult.getGoodsspecs().getBottom_price_change());
        if(specsResult.getGoodsspecs().getOnelimit()>0){
            goodsSaleNum.setText("限购"+specsResult.getGoodsspecs().getOnelimit()+"件");
        }else{
            goodsSaleNum.setText("");
        }
        goodsNum.setText(""+goodsCount);
        // The count is raised first and stepped back if it passes a positive limit. For example,
        // with limit 3 and count 3: the count becomes 4, which is over 3, so it returns to 3 and a
        // toast appears.
        goodsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsCount++;
                if(specsResult.getGoodsspecs().getOnelimit()>0){
                   if (specsResult.getGoodsspecs().getOnelimit()<goodsCount){
                       --goodsCount;
                       Utils.showToast("该商品限购"+specsResult.getGoodsspecs().getOnelimit()+"件");

                   }
                }
                goodsNum.setText(""+goodsCount);
            }
        });
        goodsLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Floors the count at 1: from 1 it drops to 0 and is immediately set back to 1.
                --goodsCount;
                goodsCount = goodsCount > 0 ? goodsCount : 1;
                goodsNum.setText(""+goodsCount);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttomDialogView != null && buttomDialogView.isShowing()){
                    buttomDialogView.dismiss();
                }
            }
        });
        // Blocks the add until a priced selection has produced detail_id. The quantity is read
        // back from goodsNum, which always holds goodsCount as digits, and itemType 1 makes the
        // request include the detail id.
        confirmAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(detail_id)){
                    Utils.showToast("请选择商品规格");
                }else{
                    addToGoodsCar(recommend.getId(), Integer.valueOf(goodsNum.getText().toString()), 1);
                }
            }
        });
        // If the dialog is already open, only its contents are refreshed. The buy-state views are
        // reset only when the dialog is newly shown.
        if (!buttomDialogView.isShowing()) {
            buttomDialogView.show();
            cannotBuy.setVisibility(View.GONE);//可以购买
            confirmAdd.setVisibility(View.VISIBLE);//确认添加
        }
    }
    /**
     * Builds the outer spec-group adapter once; later calls return immediately. Each outer row
     * gets a new inner adapter over that group's values, with a null value list treated as empty.
     */
    private void initAdapter(ClassfyGoods.DataBean recommend) {
        if (specAdapter != null) {
            return;
        }
        specAdapter = new BaseRecyclerAdapter<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean>(new
                ArrayList<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean>(),
                context,R.layout.adapter_dialog_reptile_item) {

            @Override
            public void bindBase(MyViewHolder specHolder, int position, GoodsSpecsResult.DataBean.GoodsspecsBean
                    .SpecBean specBean) {
                specHolder.setText(specBean.getSpec_name(),R.id.spec_name);
                List<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean> specvals = specBean.getSpecvals();
                if (specvals == null) {
                    specvals = new ArrayList<>();
                }
                specHolder.setFlowLayoutManaget(R.id.child_spec_list,new BaseRecyclerAdapter<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean>(specvals,
                        context,R.layout.adapter_child_reptile_dialog) {

                    @Override
                    public void bindBase(MyViewHolder childHolder, int childPosition, final GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean specvalsBean) {
                        childHolder.setText(specvalsBean.getSpec_val(), R.id.spec_child);
                        // The background shows whether a value is selected, and the text colour
                        // shows canselect. A value that cannot be selected still binds, but its
                        // click is ignored.
                        childHolder.setBgResoure(R.id.spec_child, specvalsBean.isSelected() ?
                                R.drawable.shape_spec_select : R.drawable.shape_spec_unselect);
                        //设置不同颜色，表示能否可以选中
                        childHolder.setTextColor(R.id.spec_child,specvalsBean.isCanselect() ? "#333333" : "#999999");
                        childHolder.setClick(R.id.spec_child, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (specvalsBean.isCanselect()) {
                                            // Toggles within one group. Tapping an unselected
                                            // value selects it and clears its siblings; tapping
                                            // the selected value clears the whole group. For
                                            // example, with [S, M] and S selected, tapping M gives
                                            // S false and M true, and tapping M again gives both
                                            // false.
                                            for (int y = 0; y < getData().size(); y++) {
                                                GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean data = getData().get(y);
                                                data.setSelected(childPosition == y && !specvalsBean.isSelected());
                                            }
                                            // position is the outer group's index, so this group's
                                            // slot receives the new value id, or "" if it was just
                                            // deselected.
                                            selectedSpecs.set(position, specvalsBean.isSelected() ? specvalsBean.getSpec_val_id() : "");
                                            detail_id = "";
                                            // A changed selection voids the old detail id. Calling
                                            // specsAllSelected also recomputes every value's
                                            // canselect, and the price is fetched only when each
                                            // group has a value. notifyDataSetChanged on the outer
                                            // adapter then rebinds the groups with the new flags.
                                            if (specsAllSelected(specAdapter.getData())) {
                                                getPriceBySpec(priceId, specId.substring(0, specId.length() - 1));
                                            }
                                            specAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                    }
                });
            }


        };
    }
    /**
     * Tests whether one is a whole underscore-separated token of all. For all = "11_22_33", the
     * values "11", "22" and "33" all match, while "2" and "1" do not.
     */
    private boolean adapt(String all, String one) {
        if (all.equals(one)) {
            return true;
        }
        if (all.startsWith(one + "_")) {
            return true;
        }
        if (all.endsWith("_" + one)) {
            return true;
        }
        if (all.contains("_" + one + "_")) {
            return true;
        }
        return false;
    }
    /**
     * A value is selectable when some stock combination with availability 1 matches every group.
     * The value under test fills its own group's slot, the other groups use their current choices,
     * and an empty choice matches anything. For example, with selectedSpecs ["11", ""] and value
     * 23 tested for group 1, combination "11_23" passes both groups and returns true. A
     * combination "12_23" fails at group 0 and moves on to the next combination.
     */
    private boolean checkeAvilable(GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean valsBean, int position) {

        boolean canSelected = false;
        out:
        for (int j = 0; j < detailSpecs.size(); j++) {//对总库存的每一项判断
            GoodsSpecsResult.DataBean.GoodsspecsBean.DetailBean detailBean = detailSpecs.get(j);
            if (detailBean.getAvailability() != 1) {//不为1 表示无货
                continue;
            }
            for (int k = 0; k < selectedSpecs.size(); k++) {//选择的每一项与库存比较
                String value = "";
                if (position == k) {//当前项与选择项比较
                    value = valsBean.getSpec_val_id();
                } else {
                    value = selectedSpecs.get(k);
                }
                if (!TextUtils.isEmpty(value)) {
                    if (adapt(detailBean.getSpec_id(), value)) {
                        if (k == selectedSpecs.size() - 1) {
                            canSelected = true;
                            break out;
                        } else {
                            continue;
                        }
                    } else {
                        continue out;
                    }
                } else {
                    if (k == selectedSpecs.size() - 1) {
                        canSelected = true;
                        break out;
                    } else {
                        continue;
                    }
                }
            }
        }
        return canSelected;
    }
    /**
     * Besides its result, this method rebuilds specId and refreshes canselect on every value. It
     * returns true when the number of selected values equals the number of groups, and the toggle
     * logic keeps that to at most one per group. When it returns false, specId holds only a
     * partial list, and callers use it only on true.
     */
    private boolean specsAllSelected(List<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean> specs) {
        int selected = 0;
        specId = "";
        for (int x = 0; x < specs.size(); x++) {
            GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean specBean = specs.get(x);
            for (int k = 0; k < specBean.getSpecvals().size(); k++) {
                GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean valsBean = specBean.getSpecvals().get(k);
                if (valsBean.isSelected()) {
                    selected++;
                    specId += valsBean.getSpec_val_id() + ",";
                }
                valsBean.setCanselect(checkeAvilable(valsBean, x));
            }
        }
        if (selected == specs.size()) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * 请求选中规则的价格
     */
    private void getPriceBySpec(String id, String specId) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("specids", specId);
        params.put("userkey", LoginUtil.getUid());

        BaseDao.baseResult(context,
                HttpMethod.Get,
                "https://api.shop.example/V2-Daigougoodsspec-getgoodsonespec", params,new
                        RestHttpUtils.RestStringHandlers() {
                            @Override
                            public void onSuccess(String result) {
                                ((BasePullToRefreshActivity) context).dissmissCustomDialog();
                                Log.d(TAG, "onSuccess: ===" + result);
                                try {
                                    SpecGoodsPriceResult specGoodsPriceResult = new Gson().fromJson(result, SpecGoodsPriceResult.class);
                                    if (specGoodsPriceResult != null) {
                                        if (specGoodsPriceResult.getStatus() == 1) {
                                            cannotBuy.setVisibility(View.GONE);//可以购买
                                            confirmAdd.setVisibility(View.VISIBLE);//确认添加
                                            if (specGoodsPriceResult.getData() != null) {
                                                // With status 1 but null data, confirm becomes
                                                // visible, but detail_id stays empty, so pressing it
                                                // only shows the "请选择商品规格" toast.
                                                detail_id = specGoodsPriceResult.getData().getGoodsdetailid();
                                                Log.d(TAG, "onSuccess: ====="+specGoodsPriceResult.getData().getGoodsdetailid());
                                                goodsPrice.setText("¥"+specGoodsPriceResult.getData().getPrice_change());
                                                GlideUtils.loadCommenImage(context,goodsImg,specGoodsPriceResult.getData().getImage());
                                                Log.d(TAG, "onSuccess: ===="+detail_id);
                                            }
                                        } else {
                                            cannotBuy.setText("暂时无货");
                                            cannotBuy.setVisibility(View.VISIBLE);//不能购买
                                            confirmAdd.setVisibility(View.GONE);//确认添加
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    cannotBuy.setText("未获取到商品规格");
                                    cannotBuy.setVisibility(View.VISIBLE);//不能购买
                                    confirmAdd.setVisibility(View.GONE);//确认添加
                                }
                            }

                            @Override
                            public void onStart() {
                                ((BasePullToRefreshActivity) context).showCustomDialog();
                                Log.d(TAG, "onStart: ====");
                            }

                            @Override
                            public void onFailed(int errorNo, String strMsg, Throwable t) {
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
         * The view injector assigns these fields directly by name, so they must stay accessible
         * within the package. ButterKnife.inject in the constructor fills them before bindData
         * uses them.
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
            @InjectView(R.id.add_to_goodscar)
            ImageView img_addToGoodsCar;
            @InjectView(R.id.timeout_icon)
            ImageView timeout_icon;
            public ViewHolder(View view) {
                super(view);
                ButterKnife.inject(this, view);
            }
        }


    /**
     * Because the header was turned off in the constructor, these hooks supply no header view,
     * holder or binding.
     */
    @Override
    public View setHeadLayout(ViewGroup parent) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder getHeaderHolder(View headView) {
        return null;
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder holder) {

    }
}
