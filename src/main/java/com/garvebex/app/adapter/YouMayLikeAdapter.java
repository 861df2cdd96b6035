/*
 * Lists recommended goods and adds one to the shopping cart, either directly or through a bottom
 * dialog for choosing a spec combination. A cart tap from a logged-in account calls addToGoodsCar
 * at once, or, for items with isspotgoods not 1 and isspiderorder 1, calls getGoodsSpecs, which
 * opens the dialog through initButtomView and loads the groups into specAdapter. Value taps update
 * selectedSpecs and rerun specsAllSelected, which greys impossible values via checkeAvilable and
 * adapt over detailSpecs. Once every group has a value, getPriceBySpec stores the detail_id that
 * confirmAdd needs. The dialog, the spec adapter and these fields are shared by all items.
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
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.AddToGoodsCarResult;
import com.garvebex.app.bean.GoodsSpecsResult;
import com.garvebex.app.bean.SpecGoodsPriceResult;
import com.garvebex.app.bean.YouMayLikeBean;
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

public class YouMayLikeAdapter extends BaseRecyclerAdapter<YouMayLikeBean> {
    private static final String TAG = "YouMayLikeBeanAdapter";

    private ButtomDialogView buttomDialogView;
    private View view;
    private ImageView goodsImg;
    private TextView goodTitle;
    private TextView goodsPrice;
    private TextView saleNum;
    private TextView goodsSaleNum;
    private TextView goodsNum;
    private TextView goodsMore;
    private TextView goodsLess;
    private TextView confirmAdd;
    private RecyclerView specRecyclerView;
    private com.garvebex.app.base.adapter.BaseRecyclerAdapter<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean> specAdapter;
    /**
     * Quantity shown in the dialog. initButtomView resets it to 1, and the plus and minus buttons
     * keep it at 1 or more, and at most onelimit when onelimit is positive.
     */
    private int goodsCount = 0;
    private RelativeLayout closeButton;
    /**
     * Holds one entry per spec group, in the same order as the spec list. An empty string means
     * that group has no value chosen, and checkeAvilable treats it as matching anything.
     */
    private List<String> selectedSpecs;
    /**
     * Goods detail id of the chosen combination. Only a successful getPriceBySpec sets it, and it
     * is cleared whenever the selection changes or a new item's specs load; confirmAdd refuses to
     * add while it is empty.
     */
    private String detail_id;
    /**
     * Comma-joined ids of the selected values, built by specsAllSelected with a trailing comma,
     * e.g. "7,8,". Callers strip the last character before sending.
     */
    private String specId;
    private TextView cannotBuy;
    /**
     * Goods id used for price lookups started from value taps. It is kept in a field because
     * specAdapter is built once, and its click handlers cannot see the item currently in the
     * dialog.
     */
    private String priceId;
    /**
     * Sellable combinations of the current goods. Each spec id is a string of value ids joined by
     * underscores, which adapt matches against.
     */
    private List<GoodsSpecsResult.DataBean.GoodsspecsBean.DetailBean> detailSpecs;


    /**
     * The context must be an Activity: click handlers cast it to Activity, and request callbacks
     * cast it to BaseFragmentActivity or, in getPriceBySpec, to BasePullToRefreshActivity.
     */
    public YouMayLikeAdapter(Context context, List<YouMayLikeBean> data) {
        super(context, data);
        setUseLoadMore(false);
        setUserFooter(false);
    }


    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(com.garvebex.app.R.layout.actvity_purchasing_you_may_like_itme, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final YouMayLikeBean youMayLikeBean = getItem(position);
        if (RxDataTool.isEmpty(youMayLikeBean)) return;
        imageLoader.displayImage(youMayLikeBean.getImage(), viewHolder.cover, options, animateFirstListener);
        viewHolder.title.setText(youMayLikeBean.getTitle());
        // The price is shown as given, with a yuan sign in front; for example 12.5 becomes ¥12.5.
        String sprice = String.format("¥%1$s", youMayLikeBean.getPrice());
        viewHolder.price.setText(sprice);
        viewHolder.people.setText(youMayLikeBean.getName());
        // An isend value of 1 marks an item as closed: the closed label shows and the cart icon is
        // hidden. Any other value does the reverse.
        viewHolder.jeidan_icon.setVisibility(youMayLikeBean.getIsend() == 1 ? View.VISIBLE : View.GONE);
        viewHolder.addToGoodsCar.setVisibility(youMayLikeBean.getIsend() == 1 ? View.GONE : View.VISIBLE);
        viewHolder.addToGoodsCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The closed check is repeated when tapped, so a closed item only shows a toast
                // and never reaches a request.
                if (youMayLikeBean.getIsend() == 1) {
                    Utils.showToast("该商品已截单");
                    return;
                }
                // Nothing is added unless LoginUtil reports a logged-in account.
                if (LoginUtil.isAccountLogin((Activity) context)) {
                    Log.d(TAG, "onClick: =====" + youMayLikeBean.getIsspiderorder());
                    // Only items with isspotgoods not 1 and isspiderorder 1 go through the spec
                    // dialog. Every other item is added directly with quantity 1 and way 2, which
                    // sends no goodsdetailid.
                    if (youMayLikeBean.getIsspotgoods() != 1) {
                        //不是现货
                        if (youMayLikeBean.getIsspiderorder() == 1) {
                            getGoodsSpecs(youMayLikeBean);
                        } else {
                            addToGoodsCar(youMayLikeBean.getGoods_id(), 1, 2);
                        }
                    } else {
                        addToGoodsCar(youMayLikeBean.getGoods_id(), 1, 2);
                    }
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen receives share_id, not goods_id, as its id extra.
                IntentUtil.start_activity((Activity) context, MsgDetailActivity.class, new BasicNameValuePair("id", youMayLikeBean.getShare_id()));
            }
        });
    }

    /**
     * 获取商品所有规格选项
     */
    private void getGoodsSpecs(final YouMayLikeBean recommend) {
        // Requests every spec group of the goods by goods_id. The progress dialog is shown in
        // onStart and dismissed in each of onSuccess, onFailed and onCancel.
        RequestParams params = new RequestParams();
        params.put("id", recommend.getGoods_id());

        BaseDao.baseResult(context, HttpMethod.Get, "https://api.shop.example/V2-Daigougoodsspec-getgoodsspecs", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onStart() {
                Log.d(TAG, "onStart: ==请求商品总规格===");
                ((BaseFragmentActivity) context).showCustomDialog();
            }

            @Override
            public void onSuccess(String result) {
                ((BaseFragmentActivity) context).dissmissCustomDialog();
                Log.d(TAG, "onSuccess: ==商品总规格==" + result);
                GoodsSpecsResult goodsSpecsResult = null;
                // If Gson throws, goodsSpecsResult stays null, and the case ends with the same
                // toast as an empty body.
                try {
                    goodsSpecsResult = new Gson().fromJson(result, GoodsSpecsResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (goodsSpecsResult == null) {
                    Utils.showToast("没有获取到商品规格");
                    return;
                }
                // Any status other than 1 shows the server's info text, and no dialog opens.
                if (goodsSpecsResult.getStatus() != 1) {
                    Utils.showToast(goodsSpecsResult.getInfo());
                    return;
                }
                if (goodsSpecsResult.getData() == null) return;
                List<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean> spec = goodsSpecsResult.getData().getGoodsspecs().getSpec();
                // With no spec groups, the method returns before initButtomView, so the dialog is
                // never shown.
                if (spec == null || spec.size() <= 0) return;
                // detail_id is cleared before the dialog opens, so a combination priced for an
                // earlier item cannot be confirmed for this one.
                detail_id = "";//先将上次的规格id置空
                // initButtomView must run before specAdapter is used below, because on first use
                // it creates the adapter through initAdapter.
                initButtomView(recommend, goodsSpecsResult.getData());
                // selectedSpecs is rebuilt with one empty slot per group, added even when a group
                // entry is null, so its indices stay aligned with spec.
                if (selectedSpecs == null) {
                    selectedSpecs = new ArrayList<>();
                } else {
                    selectedSpecs.clear();
                }
                specAdapter.getData().clear();
                if (spec != null) {
                    for (int i = 0; i < spec.size(); i++) {
                        selectedSpecs.add("");
                        GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean specBean = spec.get(i);
                        if (specBean == null) continue;
                        List<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean> specvals = specBean.getSpecvals();
//规格如果只有一个规格，则默认选中
                        if (specvals != null && specvals.size() == 1) {
                            // A group with a single value is preselected. For groups Color [7] and
                            // Size [8, 9], selectedSpecs becomes ["7", ""].
                            specvals.get(0).setSelected(true);
                            selectedSpecs.set(i, specvals.get(0).getSpec_val_id());
                        }
                    }
                }
                // detailSpecs must be set before specsAllSelected, because its availability checks
                // read it.
                detailSpecs = goodsSpecsResult.getData().getGoodsspecs().getDetail();
                priceId = recommend.getGoods_id();
                // specsAllSelected also sets every value's canselect flag, so it runs before
                // addData, and the groups render with the right colours. When every group was
                // single-valued, the price is fetched at once; for example specId "7,8," is sent
                // as "7,8".
                if (specsAllSelected(spec)) {
                    getPriceBySpec(recommend.getGoods_id(), specId.substring(0, specId.length() - 1));
                }
                //更新数据
                specAdapter.addData(spec);
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable ex) {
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
     * 初始化底部弹框
     */
    private void initButtomView(final YouMayLikeBean recommend, final GoodsSpecsResult.DataBean goodsSpecs) {
        // Each call resets the quantity to 1. The view, its widgets and the dialog are created
        // only on the first call and are reused for later items.
        goodsCount = 1;
        if (buttomDialogView == null) {
            // initAdapter must run before the recycler is given its adapter, since specAdapter is
            // null until then.
            initAdapter(recommend);
            view = LayoutInflater.from(context).inflate(com.garvebex.app.R.layout.dialog_reptile_select_params, null, false);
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
            manager.setAutoMeasureEnabled(true);
            specRecyclerView.setLayoutManager(manager);
            specRecyclerView.setAdapter(specAdapter);
            buttomDialogView = new ButtomDialogView(context, view);

        }
        GlideUtils.loadCommenImage(context, goodsImg, recommend.getImage());
        goodTitle.setText(recommend.getTitle());
        saleNum.setText("已售" + goodsSpecs.getGoodsspecs().getPurchased_nums() + "件");
        // When top_price_change exceeds bottom_price_change, a range from bottom_price to
        // top_price is shown, e.g. "¥10 - ¥20". Otherwise only bottom_price_change is shown.
        goodsPrice.setText(goodsSpecs.getGoodsspecs().getTop_price_change() > goodsSpecs.getGoodsspecs().getBottom_price_change() ? "¥" + goodsSpecs.getGoodsspecs().getBottom_price() + " - " + "¥" + goodsSpecs.getGoodsspecs().getTop_price() : "¥" + goodsSpecs.getGoodsspecs().getBottom_price_change());
        // An onelimit of 0 or less means there is no purchase limit, and the label is cleared.
        if (goodsSpecs.getGoodsspecs().getOnelimit() > 0) {
            goodsSaleNum.setText("限购" + goodsSpecs.getGoodsspecs().getOnelimit() + "件");
        } else {
            goodsSaleNum.setText("");
        }
        goodsNum.setText(goodsCount + "");
        // Listeners are reattached on every call, so they capture the current item and its specs
        // rather than those of the item that first built the dialog.
        goodsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goodsCount += 1;
                // With onelimit 3, a tap at 3 raises the count to 4, which exceeds the limit, so
                // it is rolled back to 3 and a toast explains the limit.
                if (goodsSpecs.getGoodsspecs().getOnelimit() > 0 && goodsSpecs.getGoodsspecs().getOnelimit() < goodsCount) {
                    goodsCount -= 1;
                    Utils.showToast("该商品限购" + goodsSpecs.getGoodsspecs().getOnelimit() + "件");
                }
                goodsNum.setText(goodsCount + "");
            }
        });
        goodsLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goodsCount -= 1;
                // A tap at 1 gives 0, which is replaced by 1, so the count never drops below 1.
                goodsCount = goodsCount > 0 ? goodsCount : 1;
                goodsNum.setText(goodsCount + "");
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buttomDialogView != null && buttomDialogView.isShowing()) {
                    buttomDialogView.dismiss();
                }
            }
        });
        confirmAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // detail_id stays empty until getPriceBySpec succeeds for a full selection, so an
                // incomplete or unpriced choice only shows a toast.
                if (TextUtils.isEmpty(detail_id)) {
                    Utils.showToast("请选择商品规格");
                    return;
                }
                // The quantity is read back from the label, which always holds goodsCount as
                // digits. Way 1 also sends detail_id.
                addToGoodsCar(recommend.getGoods_id(), Integer.valueOf(goodsNum.getText().toString()), 1);

            }
        });
        // The out-of-stock label is hidden and the confirm button shown only when the dialog opens
        // fresh; a dialog that is already showing keeps its state.
        if (!buttomDialogView.isShowing()) {
            buttomDialogView.show();
            cannotBuy.setVisibility(View.GONE);
            confirmAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param detailspec     商品详细规格组id
     * @param selecedSpecsId 某个规格选项
     */
    private boolean adapt(String detailspec, String selecedSpecsId) {
        // Returns true only when selecedSpecsId is a whole underscore-separated token of
        // detailspec. With "12_34_56", the ids "12", "34" and "56" match, but "3" or "4" do not,
        // though a plain contains would accept them.
        if (detailspec.equals(selecedSpecsId)) {
            return true;
        }
        if (detailspec.startsWith(selecedSpecsId + "_")) {
            return true;
        }
        if (detailspec.endsWith("_" + selecedSpecsId)) {
            return true;
        }
        if (detailspec.contains("_" + selecedSpecsId + "_")) {
            return true;
        }
        return false;
    }


    /**
     * @param valsBean 可能选择的规格选项
     * @param index    选择规格的组位置
     */
    private boolean checkeAvilable(GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean valsBean, int index) {
        //判断该规格在detailSpecs中是否存在于selectedSpecs中,如果都包含，则可选
        boolean flage = false;
        // Looks for an available entry in detailSpecs that holds every current choice, with
        // valsBean put in place of group index; empty choices match anything. For each entry, the
        // inner loop breaks at the first mismatch, and flage becomes true only when the last group
        // is reached without one. Example: "5_8" is available, "5_9" is not, and selectedSpecs is
        // ["5", ""]. Value 9 for group 1 fails on "5_8", "5_9" is skipped, and the result is
        // false.
        for (int i = 0; i < detailSpecs.size(); i++) {
            // Entries whose availability is not 1 never make a value selectable.
            if (detailSpecs.get(i).getAvailability() != 1) {
                continue;
            }
            for (int j = 0; j < selectedSpecs.size(); j++) {
                String select;
                // The candidate replaces whatever its own group holds, so a value can be offered
                // while a sibling in its group is selected.
                if (index == j) {
                    select = valsBean.getSpec_val_id();
                } else {
                    select = selectedSpecs.get(j);
                }
                if (!TextUtils.isEmpty(select)) {
                    if (adapt(detailSpecs.get(i).getSpec_id(), select)) {
                        if (j == selectedSpecs.size() - 1) {

                            flage = true;
                        } else {
                            continue;
                        }
                    } else {
                        break;
                    }


                } else {
                    if (j == selectedSpecs.size() - 1) {
                        flage = true;
                    } else {

                        continue;
                    }
                }
            }
            if (!flage) {
                continue;
            } else {
                break;
            }

        }

        // If no available entry matches, or selectedSpecs is empty, the result stays false.
        return flage;
    }

    /**
     * 判断是否所有规格都被勾选
     */
    private boolean specsAllSelected(List<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean> specs) {
        //判断是否所有规格都被勾选
        specId = "";
        // Counts the selected values and appends each id with a trailing comma, in group order and
        // then value order. As a side effect, it refreshes every value's canselect flag through
        // checkeAvilable.
        int count = 0;
        for (int i = 0; i < specs.size(); i++) {
            GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean specBean = specs.get(i);
            for (int k = 0; k < specBean.getSpecvals().size(); k++) {
                GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean valsBean = specBean.getSpecvals().get(k);
                if (valsBean.isSelected()) {
                    count += 1;
                    specId = specId + valsBean.getSpec_val_id() + ",";
                }
                valsBean.setCanselect(checkeAvilable(valsBean, i));
            }
        }
        // The result is true when the count equals the number of groups. The tap handler keeps at
        // most one selected value per group, so this means each group has a choice.
        if (count == specs.size()) {
            //如果所有规格都按被选择
            return true;
        }
        return false;
    }

    /**
     * 初始化adapter
     */
    private void initAdapter(final YouMayLikeBean recommend) {
        // The adapter is built only once and later items reuse it, so its handlers read priceId
        // and the shared fields rather than the recommend passed here.
        if (specAdapter != null) return;
        specAdapter = new com.garvebex.app.base.adapter.BaseRecyclerAdapter<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean>(new ArrayList<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean>(), context, R.layout.adapter_dialog_reptile_item) {
            @Override
            public void bindBase(MyViewHolder holder, final int position, final GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean specBean) {
                // Each group row builds a fresh nested adapter over its values; a null value list
                // is shown as an empty one.
                holder.setText(specBean.getSpec_name(), R.id.spec_name);
                List<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean> specvals = specBean.getSpecvals();
                if (specvals == null) {
                    specvals = new ArrayList<>();
                }
                final List<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean> finalSpecvals = specvals;
                holder.setFlowLayoutManaget(R.id.child_spec_list, new com.garvebex.app.base.adapter.BaseRecyclerAdapter<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean>(finalSpecvals, YouMayLikeAdapter.this.context, R.layout.adapter_child_reptile_dialog) {
                    @Override
                    public void bindBase(MyViewHolder holder, final int index, final GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean specvalsBean) {
                        holder.setText(specvalsBean.getSpec_val(), R.id.spec_child);
                        // Selected values get the selected background. Values that checkeAvilable
                        // rejected are drawn in #999999 instead of #333333.
                        holder.setBgResoure(R.id.spec_child, (specvalsBean.isSelected() ? R.drawable.shape_spec_select : R.drawable.shape_spec_unselect));
                        holder.setTextColor(R.id.spec_child, specvalsBean.isCanselect() ? "#333333" : "#999999");
                        holder.setClick(R.id.spec_child, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Taps on greyed values do nothing. Otherwise the tapped value
                                // toggles and every other value in its group is cleared, so a
                                // group holds at most one choice; getData() here is the nested
                                // list of values.
                                if (specvalsBean.isCanselect()) {
                                    for (int i = 0; i < getData().size(); i++) {
                                        getData().get(i).setSelected(index == i ? !specvalsBean.isSelected() : false);
                                    }
                                    // position is the group row, so selectedSpecs stays aligned
                                    // with the groups. Deselecting stores an empty string.
                                    selectedSpecs.set(position, specvalsBean.isSelected() ? specvalsBean.getSpec_val_id() : "");
                                    // Any change invalidates the priced combination until a new
                                    // price lookup succeeds.
                                    detail_id = "";
                                    // Recomputes the selection and availability, and fetches a
                                    // price only when every group has a value.
                                    if (specsAllSelected(specAdapter.getData())) {
                                        getPriceBySpec(priceId, specId.substring(0, specId.length() - 1));
                                    }
                                    // Refreshing the outer adapter rebinds every group and its
                                    // nested adapter, so the new greying shows across all groups.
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
     * 根据规格组合获取商品价格
     */
    private void getPriceBySpec(String goodsId, String specids) {
        // Asks for the price of one combination. specids is the comma-joined list of value ids,
        // e.g. "7,8".
        RequestParams params = new RequestParams();
        params.put("id", goodsId);
        params.put("specids", specids);
        params.put("userkey", LoginUtil.getUid());
        BaseDao.baseResult(context, HttpMethod.Get, "https://api.shop.example/V2-Daigougoodsspec-getgoodsonespec", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onStart() {
                ((BasePullToRefreshActivity) context).showCustomDialog();
                Log.d(TAG, "onStart: ====");
            }

            @Override
            public void onSuccess(String result) {
                ((BasePullToRefreshActivity) context).dissmissCustomDialog();
                Log.d(TAG, "onSuccess: ===" + result);
                try {
                    SpecGoodsPriceResult encryptResult = new Gson().fromJson(result, SpecGoodsPriceResult.class);
                    // A null parse result changes nothing, and the buttons keep their previous
                    // state.
                    if (encryptResult == null) return;

                    // Status 1 makes the item buyable. When data is present, its goodsdetailid is
                    // stored as detail_id for confirmAdd, and the combination's price and image
                    // are shown.
                    if (encryptResult.getStatus() == 1) {
                        //获取价格
                        cannotBuy.setVisibility(View.GONE);
                        confirmAdd.setVisibility(View.VISIBLE);
                        if (encryptResult.getData() != null) {
                            detail_id = encryptResult.getData().getGoodsdetailid();
                            Log.d(TAG, "onSuccess: =====" + encryptResult.getData().getGoodsdetailid());
                            goodsPrice.setText("¥" + encryptResult.getData().getPrice_change());
                            GlideUtils.loadCommenImage(context, goodsImg, encryptResult.getData().getImage());
                            Log.d(TAG, "onSuccess: ====" + detail_id);
                        }

                    } else {
                        //暂时无货
                        cannotBuy.setText("暂时无货");

                        // Any other status marks the combination out of stock: the label replaces
                        // the confirm button, and detail_id stays empty because both callers clear
                        // it before the request.
                        cannotBuy.setVisibility(View.VISIBLE);
                        confirmAdd.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    // A parse failure also hides the confirm button and shows a message that the
                    // specs could not be loaded.
                    e.printStackTrace();
                    cannotBuy.setText("未获取到商品规格");

                    cannotBuy.setVisibility(View.VISIBLE);
                    confirmAdd.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable ex) {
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
     * 加入购物车
     */
    private void addToGoodsCar(String goodsId, int goodsCount, final int way) {
        // Way 1 is the dialog path and adds detail_id as goodsdetailid. Way 2 sends only the goods
        // id, the quantity and the user key.
        RequestParams params = new RequestParams();
        params.put("id", goodsId);
        params.put("num", goodsCount);
        params.put("userkey", LoginUtil.getUid());
        if (way == 1) {
            params.put("goodsdetailid", detail_id);
        }
        BaseDao.baseResult(context, HttpMethod.Post, "https://api.shop.example/V2-Daigoucart-addtocart", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onStart() {
                Log.d(TAG, "onStart: =====加入购物车=======");
                ((BaseFragmentActivity) context).showCustomDialog();
            }

            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "onSuccess: https://api.shop.example/V2-Daigoucart-addtocart");
                Log.d(TAG, "onSuccess: ===加入购物车===" + result);
                try {
                    ((BaseFragmentActivity) context).dissmissCustomDialog();;
                    // The progress dialog is dismissed before parsing, so it closes even when
                    // parsing throws.
                    AddToGoodsCarResult addToGoodsCarResult = new Gson().fromJson(result, AddToGoodsCarResult.class);
                    if (addToGoodsCarResult == null) {
                        Log.d(TAG, "onSuccess: ===返回数据错误===" + result);
                        return;
                    }
                    // On status 1, an analytics event is sent, the dialog is closed if it is open,
                    // and a ResultEvent with code 3322 is posted on the default EventBus for any
                    // subscriber. Otherwise the server's info is shown.
                    if (addToGoodsCarResult.getStatus() == 1) {
                        MobclickAgent.onEvent(context, "daigou_channel_addcar");
                        Utils.showToast("加入购物车成功！");
                        if (buttomDialogView != null && buttomDialogView.isShowing()) {
                            buttomDialogView.dismiss();
                        }
                        EventBus.getDefault().post(new ResultEvent<>(3322));
                    } else {
                        Utils.showToast("" + addToGoodsCarResult.getInfo());
                    }
                } catch (Exception e) {
                    // Any exception, including one from a malformed body, ends in a failure toast.
                    Utils.showToast("操作失败！");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable ex) {
                Log.d(TAG, "onFailed: ======加入购物车====" + strMsg);
                ((BaseFragmentActivity) context).dissmissCustomDialog();;
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ====加入购物车===");
                ((BaseFragmentActivity) context).dissmissCustomDialog();;
            }
        });
    }


    /**
     * Holds the views of one recommended-goods row. ButterKnife.inject in the constructor fills
     * these fields by id, so every annotated id must exist in the row layout.
     */
    class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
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
        @InjectView(R.id.jiedan_icon)
        TextView jeidan_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
