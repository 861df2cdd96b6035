/*
 * Shows purchasable commodities in a load-more RecyclerView and lets a logged-in user add them to
 * a cart. bindData fills each row and sets the title colour by whether the item's share id is in a
 * stored comma-separated read list. The cart icon either calls addToGoodsCar directly or, for
 * items flagged for spec selection, calls getGoodsSpecs. That request fills a bottom dialog that
 * initButtomView builds once. Tapping spec values updates selectedSpecs and recomputes which
 * values stay selectable through checkeAvilable. Once every row has a value, getPriceBySpec
 * fetches the detail id that confirmAdd sends with the cart request. The dialog widgets,
 * specAdapter and the selection state are fields shared by every item.
 */
package com.garvebex.app.ui.adapter.order;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.makeramen.roundedimageview.RoundedImageView;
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

public class TodayAdapter extends LoadMoreRecyclerViewAdapter<Commodity> {
    private static final String TAG = "TodayAdapter";

    private View view;
    private ImageView goodsImg;
    private TextView goodTitle;
    private TextView goodsPrice;
    private TextView saleNum;
    private TextView goodsSaleNum;
    private RelativeLayout closeButton;
    private TextView goodsNum;
    private TextView goodsMore;
    private TextView goodsLess;
    private TextView cannotBuy;
    private TextView confirmAdd;
    private RecyclerView specRecyclerView;
    private BaseRecyclerAdapter<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean> specAdapter;
    private ButtomDialogView buttomDialogView;
    /**
     * Commodity id that the open dialog belongs to. The spec-tap handler reads this field instead
     * of a captured commodity, because specAdapter and its listeners are created only once.
     */
    private String priceId;
    /**
     * Purchasable spec combinations of the current commodity. Each has an underscore-joined
     * spec_id and an availability flag, and checkeAvilable tests both.
     */
    private List<GoodsSpecsResult.DataBean.GoodsspecsBean.DetailBean> detailSpecs;
    /**
     * One entry per spec row, in row order. Each entry holds the chosen spec_val_id, or an empty
     * string when that row has no choice.
     */
    private List<String> selectedSpecs;
    /**
     * Detail id returned for a complete selection. It is reset to empty whenever the selection
     * changes or the dialog opens, and confirmAdd refuses to add while it is empty.
     */
    private String detail_id;
    /**
     * Quantity shown in the dialog. It restarts at 1 on each opening and stays between 1 and the
     * per-user limit when a limit is set.
     */
    private int goodsCount=0;
    /**
     * Comma-separated share ids already opened, loaded from preferences. It grows in memory as
     * rows are clicked.
     */
    private String readedIds;
    private int unReadColour;//未读颜色
    private int ReadedColour;//已读颜色


    /**
     * Reads the stored read list and resolves both title colours once, so bindData does not look
     * them up for every row.
     */
    public TodayAdapter(Context context, List<Commodity> datas, ReloadListener reloadListener) {
        super(context, datas, reloadListener);
        readedIds = SharePrefUtility.getBaoliao(context);
        unReadColour = context.getResources().getColor(R.color.text_black_color);
        ReadedColour = context.getResources().getColor(R.color.color_09);
    }


    @Override
    public View setItemLayout(ViewGroup parent) {
        // Inflates against parent only to get layout params; attaching the row is left to
        // RecyclerView.
        return LayoutInflater.from(context).inflate(R.layout.activity_purchasing_today_itme, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder getItemHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final Commodity commodity = getData().get(position);
        if (!RxDataTool.isEmpty(commodity)) {
            imageLoader.displayImage(commodity.getImage(), viewHolder.cover, options, animateFirstListener);
            viewHolder.title.setText(commodity.getTitle());
            // Adding a leading comma to the list and wrapping the id in commas makes this an exact
            // token match. With readedIds "12,34," and id "3", the test looks for ",3," in
            // ",12,34," and fails. With id "34" it matches and the read colour is used.
            viewHolder.title.setTextColor(("," + readedIds).contains("," + commodity.getShare_id() + ",")?ReadedColour:unReadColour);
            viewHolder.price.setText(String.format("拼单价 ¥%1$s", commodity.getPrice()));
            viewHolder.tv_name.setText(commodity.getName());
            viewHolder.tv_group.setText(String.format("已拼%1$s件,%2$s件/团", commodity.getPurchased_nums(), commodity.getPindannum()));
            viewHolder.tv_single.setVisibility(commodity.isSingle() ? View.VISIBLE : View.GONE);
            viewHolder.addToGoodsCar.setVisibility(commodity.isSingle() ?View.GONE:View.VISIBLE);
            viewHolder.tv_xianhuo.setVisibility(commodity.getIsspotgoods()==1?View.VISIBLE:View.GONE);
            // The timeout icon shows only when the spot flag is not 1 and the timeout value is 2.
            // An item with spot flag 1 never shows it, whatever its timeout.
            viewHolder.timeout_icon.setVisibility(commodity.getIsspotgoods()==1?View.GONE:commodity.getTimeout()==2?View.VISIBLE:View.GONE);
            LinearLayout layout = viewHolder.layout;
            // The head-image slots come fixed from the row layout. The loop fills as many slots as
            // there are user images, and the catch hides any slot whose index has no image,
            // including every slot when the list is null. The whole strip is hidden when the list
            // is empty.
            int userNum = layout.getChildCount();
            List<String> pindanusers = commodity.getPindanusers();
            layout.setVisibility(RxDataTool.isEmpty(pindanusers) ? View.GONE : View.VISIBLE);
            RoundedImageView headView;
            String userImage;
            for (int i = 0; i < userNum; i++) {
                headView = (RoundedImageView) layout.getChildAt(i);
                try {
                    userImage = pindanusers.get(i);
                    headView.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(userImage, headView, options, animateFirstListener);
                } catch (Exception e) {
                    headView.setVisibility(View.GONE);
                }
            }
            viewHolder.addToGoodsCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The rest runs only when LoginUtil reports a logged-in account; otherwise
                    // this handler does nothing more.
                    if(LoginUtil.isAccountLogin((Activity) context)){
                         // Spot items, and items whose spider-order flag is not 1, go straight to
                         // the cart with quantity 1 and type 2, so no detail id is sent. Only a
                         // non-spot item with flag 1 opens spec selection.
                         if(commodity.getIsspotgoods()==1){
                             addToGoodsCar(commodity.getId(),1,2);
                         }else{
                             Log.d(TAG, "onClick: ==="+commodity.getIsspiderorder());
                             if(commodity.getIsspiderorder()==1){
                                 getGoodsSpecs(commodity);
                             }else{
                                  addToGoodsCar(commodity.getId(),1,2);
                             }
                         }
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Appends the id plus a trailing comma so the next bind's contains test
                    // matches it, and hands the same token to SharePrefUtility. It then redraws
                    // every row so the new colour shows, and finally opens the detail screen with
                    // the share id.
                    readedIds += commodity.getShare_id();
                    readedIds +=",";
                    SharePrefUtility.setBaoliao(context,commodity.getShare_id()+",");
                    notifyDataSetChanged();
                    IntentUtil.start_activity((Activity) context, MsgDetailActivity.class, new BasicNameValuePair("id", commodity.getShare_id()));
                }
            });

        }
    }

    /**
     * The list has no header: bindHeader is empty and both header hooks return null.
     */
    @Override
    public void bindHeader(RecyclerView.ViewHolder holder) {

    }

    @Override
    public View setHeadLayout(ViewGroup parent) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder getHeaderHolder(View view) {
        return null;
    }

    /**
     * Holds one row's views. The injector fills the fields during construction.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.today_img)
        ImageView cover;
        @InjectView(R.id.today_tv_title)
        TextView title;
        @InjectView(R.id.today_tv_price)
        TextView price;
        @InjectView(R.id.today_tv_name)
        TextView tv_name;
        @InjectView(R.id.layout_voucher)
        LinearLayout layout;
        @InjectView(R.id.today_tv_group)
        TextView tv_group;
        @InjectView(R.id.tv_single)
        TextView tv_single;
        @InjectView(R.id.xianhuo_icon)
        TextView tv_xianhuo;
        @InjectView(R.id.timeout_icon)
        ImageView timeout_icon;

        @InjectView(R.id.add_to_goodscar)
        ImageView addToGoodsCar;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    //获取规格参数
    private void getGoodsSpecs(final Commodity recommend) {


        // Fetches the full spec tree for the commodity, sending the user key. Success feeds the
        // shared dialog state; failure and cancel only dismiss the progress dialog.
        String url = "https://api.shop.example/V2-Daigougoodsspec-getgoodsspecs";
        RequestParams params = new RequestParams();
        params.put("id", recommend.getId());
        params.put("userkey", LoginUtil.getUid());

        BaseDao.baseResult(context, HttpMethod.Get, url, params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onStart() {
                Log.d(TAG, "onStart: ==请求商品总规格===");
               ((BaseFragmentActivity)context).showCustomDialog();
            }

            @Override
            public void onSuccess(String content) {
                ((BaseFragmentActivity)context).dissmissCustomDialog();
                Log.d(TAG, "onSuccess: ==商品总规格=="+content);
                GoodsSpecsResult result = null;
                try {
                    Gson mGson = new Gson();
                    result = mGson.fromJson(content, GoodsSpecsResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A parse failure leaves result null and shows a toast. A status other than 1
                // shows the server's info text. A commodity with no spec rows opens no dialog.
                if (result != null) {
                    if (result.getStatus() == 1) {
                        if (result.getData() != null) {
                            List<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean> specs = result.getData().getGoodsspecs().getSpec();
                            if(specs!=null&&specs.size()>0){
                                // The order matters here. detail_id is cleared first.
                                // initButtomView then creates specAdapter on its first use, before
                                // specAdapter's data is cleared. Finally selectedSpecs gets one
                                // slot per row.
                                detail_id="";
                                initButtomView(recommend,result.getData());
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
                                        // A row with exactly one value is preselected. So a
                                        // commodity whose rows all have a single value is fully
                                        // chosen at once, and its price request fires without a
                                        // tap. For example, colour [red] and size [S, M] give
                                        // selectedSpecs [redId, ""].
                                        if (specBean != null && specBean.getSpecvals() != null && specBean.getSpecvals().size() == 1) {
                                            specs.get(i).getSpecvals().get(0).setSelected(true);
                                            selectedSpecs.set(i, specs.get(i).getSpecvals().get(0).getSpec_val_id());
                                        }

                                    }
                                }
                                // Stored before specsAllSelected runs, because checkeAvilable
                                // loops over it.
                                detailSpecs = result.getData().getGoodsspecs().getDetail();
                                priceId = recommend.getId();
                                // specsAllSelected also rebuilds specId as comma-terminated ids
                                // and refreshes every value's canselect flag. The substring drops
                                // the final comma, so "5,9," is sent as "5,9".
                                if (specsAllSelected(specs))
                                    getPriceBySpec(recommend.getId(), specId.substring(0, specId.length() - 1));

                                // Rows are added only after the selection and canselect flags are
                                // set, so the first draw already shows preselected and unavailable
                                // values.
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
            public void onFailed(int errorNo, String strMsg, Throwable t) {
                Log.d(TAG, "onFailed: ==请求商品总规格==");
                ((BaseFragmentActivity)context).dissmissCustomDialog();
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ==请求商品总规格==");
                ((BaseFragmentActivity)context).dissmissCustomDialog();
            }
        });

    }
    //商品总规格选择弹窗
    private void initButtomView(final Commodity recommend,final GoodsSpecsResult.DataBean data){
        // Each opening restarts the quantity at 1. The view, its widgets and the dialog are built
        // on the first call only and reused afterwards. The listeners below are reattached on
        // every call so they capture the current commodity and data.
        goodsCount=1;
        if(buttomDialogView==null){
            initAdapter(recommend);
            view = LayoutInflater.from(context).inflate(R.layout.dialog_reptile_select_params, null, false);
            goodsImg = (ImageView) view.findViewById(R.id.goods_img);
            goodTitle = (TextView) view.findViewById(R.id.goods_title_text);
            goodsPrice = (TextView) view.findViewById(R.id.goods_price_text);
            saleNum = (TextView) view.findViewById(R.id.goods_salenum);
            goodsSaleNum = (TextView) view.findViewById(R.id.goods_salenum_text);
            closeButton = (RelativeLayout) view.findViewById(R.id.btn_close_dialog);
            goodsNum = (TextView) view.findViewById(R.id.goods_num);
            goodsMore = (TextView) view.findViewById(R.id.goods_more);
            goodsLess = (TextView) view.findViewById(R.id.goods_less);
            cannotBuy = (TextView) view.findViewById(R.id.inabled_buy);
            confirmAdd = (TextView) view.findViewById(R.id.confirmAdd);
            specRecyclerView = (RecyclerView) view.findViewById(R.id.goods_params);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setAutoMeasureEnabled(true);
            specRecyclerView.setLayoutManager(layoutManager);
            specRecyclerView.setAdapter(specAdapter);
            buttomDialogView = new ButtomDialogView(context, view);
        }


        GlideUtils.loadCommenImage(context, goodsImg,recommend.getImage());
        goodTitle.setText(recommend.getTitle());
        saleNum.setText("已售"+data.getGoodsspecs().getPurchased_nums()+"件");
        // A range built from the plain bottom and top prices is shown when the top change price
        // exceeds the bottom one; otherwise only the bottom change price is shown.
        goodsPrice.setText(data.getGoodsspecs().getTop_price_change() > data.getGoodsspecs().getBottom_price_change() ?
                "¥" + data.getGoodsspecs().getBottom_price() + " - ¥" + data.getGoodsspecs().getTop_price() : "¥" + data.getGoodsspecs().getBottom_price_change());

        // A limit of 0 or less shows no limit text, and the plus button then has no cap.
        if(data.getGoodsspecs().getOnelimit()>0){
            goodsSaleNum.setText("限购"+data.getGoodsspecs().getOnelimit()+"件");
        }else{
            goodsSaleNum.setText("");
        }
        goodsNum.setText(""+goodsCount);

        goodsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goodsCount ++;
                // The count is incremented first and undone if it passes the limit. With a limit
                // of 3 and a count of 3, a tap makes 4, which is over 3, so the count returns to 3
                // and a toast shows the limit.
                if(data.getGoodsspecs().getOnelimit()>0&&data.getGoodsspecs().getOnelimit()<goodsCount){
                      goodsCount --;
                      Utils.showToast("该商品限购"+data.getGoodsspecs().getOnelimit()+"件");
                }

                goodsNum.setText(""+goodsCount);
            }
        });

        goodsLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goodsCount --;
                // Clamps at 1, so pressing minus at 1 leaves 1.
                goodsCount = goodsCount>0?goodsCount:1;
                goodsNum.setText(""+goodsCount);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(buttomDialogView!=null&&buttomDialogView.isShowing()) buttomDialogView.dismiss();
            }
        });

        confirmAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // detail_id stays empty until getPriceBySpec returns one for a complete selection,
                // so until then this only shows a toast. Otherwise the displayed quantity is
                // parsed and sent with type 1, which adds detail_id to the request.
                if(TextUtils.isEmpty(detail_id)){
                    Utils.showToast("请选择商品规格");
                }else{
                    addToGoodsCar(recommend.getId(),Integer.valueOf(goodsNum.getText().toString()),1);
                }
            }
        });


        // Showing the dialog also clears any label left from a previous commodity and makes
        // confirm visible again.
        if(!buttomDialogView.isShowing()){
            buttomDialogView.show();
            cannotBuy.setVisibility(View.GONE);
            confirmAdd.setVisibility(View.VISIBLE);
        }


    }

    //校验规格是否合法
    private boolean adapt(String spec_id, String specVal) {
        // Matches specVal as a whole underscore-separated token of spec_id: the entire id, the
        // first token, the last token or a middle token. For "3_12_7", "12" matches by the middle
        // test. "1" matches none of the tests, since each one needs an underscore or the string's
        // end next to the value.
        if (spec_id.equals(specVal)) {
            return true;
        }
        if (spec_id.startsWith(specVal + "_")) {
            return true;
        }
        if (spec_id.endsWith("_" + specVal)) {
            return true;
        }
        if (spec_id.contains("_" + specVal + "_")) {
            return true;
        }
        return false;
    }

    //判断当前商品是否可选
    private boolean checkeAvilable(GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean specval,final int pos) {
        // Returns true when some detail with availability 1 agrees with the current selection
        // after row pos is swapped for this value. Agreeing means each non-empty row id is a token
        // of the detail's spec_id; empty rows match anything. Once one detail agrees, the outer
        // loop stops.
        boolean checkAvilable = false;
        for (int i = 0; i < detailSpecs.size(); i++) {
            if (detailSpecs.get(i).getAvailability() == 1) {
                for (int j = 0; j < selectedSpecs.size(); j++) {
                    // Putting this value in place of row pos asks whether picking it would still
                    // leave a buyable combination, whatever row pos holds now. For example, with
                    // selection [red, ""], checking size M at pos 1 tests red and M against each
                    // detail.
                    String selectedSpec = pos==j?specval.getSpec_val_id():selectedSpecs.get(j);
                    if (!TextUtils.isEmpty(selectedSpec)) {
                        if (adapt(detailSpecs.get(i).getSpec_id(), selectedSpec)) {
                            // Only the last row sets the flag, so reaching it means every earlier
                            // row passed without a break.
                            if (j == selectedSpecs.size() - 1) {
                                checkAvilable = true;
                            }
                        } else {
                            break;
                        }
                    } else {
                        if (j == selectedSpecs.size() - 1) {
                            checkAvilable = true;
                        }
                    }
                }
                if (checkAvilable) {
                    break;
                }
            }
        }
        return checkAvilable;
    }

    //记录选中的规格
    private String specId;

    //判断是否所有规格都选中
    private boolean specsAllSelected(List<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean> specs) {
        // Counts selected values across rows and compares the count with the number of rows.
        // Because a tap clears the other values in its row, the counts are equal only when every
        // row has one choice. The same pass sets canselect on every value, so availability is
        // refreshed on each call.
        specId="";
        int selected = 0;
        for (int i = 0; i < specs.size(); i++) {
            GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean specBean = specs.get(i);
            for (int j = 0; specBean.getSpecvals() != null && j < specBean.getSpecvals().size(); j++) {
                GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean specval = specBean.getSpecvals().get(j);
                if(specval.isSelected()) {
                    selected++;
                    specId=specId+specval.getSpec_val_id()+",";
                }
                specval.setCanselect(checkeAvilable(specval,i));

            }
        }
        return selected == specs.size();
    }


    //商品总规格适配器
    private void initAdapter(final Commodity recommend) {

        // Built once. Later calls keep the first adapter, whose bindings read shared fields such
        // as priceId and selectedSpecs rather than the commodity passed here.
        if (specAdapter != null) return;
        specAdapter = new BaseRecyclerAdapter<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean>(new ArrayList<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean>(), context, R.layout.adapter_dialog_reptile_item) {
            @Override
            public void bindBase(final MyViewHolder viewHolder, final int pos, final GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean specBean) {

                viewHolder.setText(specBean.getSpec_name(), R.id.spec_name);

                List<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean> datas = specBean.getSpecvals();
                // A row without values gets an empty list, so its inner adapter binds nothing.
                if(datas==null)  datas = new ArrayList<>();


                // Each row lays out its values with an inner adapter in a flow layout. pos is the
                // outer row index and pos2 is the value index within that row.
                viewHolder.setFlowLayoutManaget(R.id.child_spec_list, new BaseRecyclerAdapter<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean>( datas, TodayAdapter.this.context, R.layout.adapter_child_reptile_dialog) {
                    @Override
                    public void bindBase(MyViewHolder viewHolder, final int pos2, final GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean bean) {

                        viewHolder.setText(bean.getSpec_val(), R.id.spec_child);
                        viewHolder.setBgResoure(R.id.spec_child,bean.isSelected()? R.drawable.shape_spec_select:R.drawable.shape_spec_unselect);
                        // Values that cannot be selected are still drawn, with grey text, and taps
                        // on them are ignored.
                        viewHolder.setTextColor(R.id.spec_child,bean.isCanselect()?"#333333":"#999999");
                        viewHolder.setClick(R.id.spec_child, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(bean.isCanselect()) {
                                    for (int i = 0; i < getData().size(); i++) {
                                        // Toggles the tapped value and clears every other value in
                                        // the row, so tapping an already selected value leaves the
                                        // row empty.
                                        getData().get(i).setSelected(pos2 == i && !bean.isSelected());
                                    }
                                    // Reads isSelected after the toggle, so the slot gets either
                                    // the new id or an empty string. Clearing detail_id blocks
                                    // confirm until a new price arrives.
                                    selectedSpecs.set(pos, bean.isSelected() ? bean.getSpec_val_id() : "");
                                    detail_id = "";
                                    if (specsAllSelected(specAdapter.getData()))
                                        getPriceBySpec(priceId, specId.substring(0, specId.length() - 1));
                                    // Redraws all rows, because specsAllSelected may have changed
                                    // canselect flags in other rows too.
                                    specAdapter.notifyDataSetChanged();
                                }

                            }
                        });
                    }


                });

            }
        };

    }


    //获取规格对应价格
    private void getPriceBySpec(final String id, final String specIds) {
        // Requests the one spec combination. specIds is the comma-joined list of value ids, for
        // example "5,9".
        String url = "https://api.shop.example/V2-Daigougoodsspec-getgoodsonespec";
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("specids", specIds);
        params.put("userkey", LoginUtil.getUid());

        BaseDao.baseResult(context, HttpMethod.Get, url, params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onStart() {
                ((BasePullToRefreshActivity)context).showCustomDialog();
                Log.d(TAG, "onStart: ====");
            }

            @Override
            public void onSuccess(String content) {
                Log.d(TAG, "onSuccess: ==="+content);
               try {
                   ((BasePullToRefreshActivity)context).dissmissCustomDialog();
                   SpecGoodsPriceResult result = new Gson().fromJson(content, SpecGoodsPriceResult.class);
                   if (result != null) {
                       // Status 1 shows confirm and, when data is present, stores the detail id
                       // and shows that combination's price and image; with null data, detail_id
                       // stays empty and confirm only shows a toast. Any other status hides
                       // confirm behind a stock label. A parse exception hides it behind a spec
                       // label.
                       if (result.getStatus() == 1) {
                           cannotBuy.setVisibility(View.GONE);
                           confirmAdd.setVisibility(View.VISIBLE);
                           if(result.getData()!=null){
                               detail_id = result.getData().getGoodsdetailid();
                               Log.d(TAG, "onSuccess: ====="+result.getData().getGoodsdetailid());
                               goodsPrice.setText("¥" + result.getData().getPrice_change());
                               GlideUtils.loadCommenImage(context, goodsImg, result.getData().getImage());
                               Log.d(TAG, "onSuccess: ===="+detail_id);
                           }

                       } else {
                           cannotBuy.setText("暂时无货");
                           cannotBuy.setVisibility(View.VISIBLE);
                           confirmAdd.setVisibility(View.GONE);
                       }
                   }
               }catch (Exception e){
                   e.printStackTrace();
                   cannotBuy.setText("未获取到商品规格");
                   cannotBuy.setVisibility(View.VISIBLE);
                   confirmAdd.setVisibility(View.GONE);

               }

            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable t) {
                ((BasePullToRefreshActivity)context).dissmissCustomDialog();
                Log.d(TAG, "onFailed: ");
            }

            @Override
            public void onCancel() {
                ((BasePullToRefreshActivity)context).dissmissCustomDialog();
                Log.d(TAG, "onCancel: ");
            }
        });
    }

    //加入购物车
    private void addToGoodsCar(final String id,final int num, final int type){
         // Posts the cart request. Type 1 adds the current detail_id; any other type sends only
         // the id, the quantity and the user key.
         String url = "https://api.shop.example/V2-Daigoucart-addtocart";
         RequestParams params = new RequestParams();
         params.put("id",id);
         params.put("num",num);
         params.put("userkey", LoginUtil.getUid());
          if(type==1){
              params.put("goodsdetailid",detail_id);
          }

         BaseDao.baseResult(context, HttpMethod.Post, url, params, new RestHttpUtils.RestStringHandlers() {
             @Override
             public void onStart() {
                 Log.d(TAG, "onStart: =====加入购物车=======");
                 ((BaseFragmentActivity)context).showCustomDialog();
             }

             @Override
             public void onSuccess(String content) {
                 Log.d(TAG, "onSuccess: https://api.shop.example/V2-Daigoucart-addtocart");
                 Log.d(TAG, "onSuccess: ===加入购物车==="+content);
                 try {
                     ((BaseFragmentActivity)context).dissmissCustomDialog();
                     AddToGoodsCarResult result = new Gson().fromJson(content, AddToGoodsCarResult.class);
                     if (result==null) {
                         Log.d(TAG, "onSuccess: ===返回数据错误==="+content);
                     }else{
                         // Status 1 shows a toast, records an analytics event and closes the spec
                         // dialog if it is open. Any other status shows the server's info text. A
                         // null parse result is only logged.
                         if(result.getStatus() == 1){
                             Utils.showToast("加入购物车成功！");
                             MobclickAgent.onEvent(context, "daigou_channel_addcar");
                             if(buttomDialogView!=null&&buttomDialogView.isShowing())  buttomDialogView.dismiss();
                         }else{
                             Utils.showToast(""+result.getInfo());
                         }

                     }

                 }catch (Exception e){
                     Utils.showToast("操作失败！");
                     e.printStackTrace();
                 }



             }

             @Override
             public void onFailed(int errorNo, String strMsg, Throwable t) {
                 Log.d(TAG, "onFailed: ======加入购物车===="+strMsg);
                 ((BaseFragmentActivity)context).dissmissCustomDialog();
             }

             @Override
             public void onCancel() {
                 Log.d(TAG, "onCancel: ====加入购物车===");
                 ((BaseFragmentActivity)context).dissmissCustomDialog();
             }
         });

    }

}
