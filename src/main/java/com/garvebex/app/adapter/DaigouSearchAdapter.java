/*
 * Shows search results as rows in a load-more list and handles adding goods to the cart. Tapping a
 * row records its share id as read, which greys the title, and opens the message detail screen.
 * The cart button posts directly with quantity 1 for items flagged as spot goods or not spider
 * orders. Other items load their spec groups into a reusable bottom dialog, where the user picks
 * one value per group and each pick greys out values with no available combination. Once every
 * group has a value, the combination is priced, and its goods detail id is sent with the chosen
 * quantity. The network callbacks cast context to BaseFragmentActivity or
 * BasePullToRefreshActivity, so the adapter must be created with an Activity of those types.
 */
package com.garvebex.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.garvebex.app.bean.DaigouSearchResult;
import com.garvebex.app.bean.GoodsSpecsResult;
import com.garvebex.app.bean.SpecGoodsPriceResult;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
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

public class DaigouSearchAdapter extends LoadMoreRecyclerViewAdapter<DaigouSearchResult.DataBean> {


    private static final String TAG ="DaigouSearchAdapter";
    /**
     * Root of the spec dialog, inflated only on the first initButtomView call; the view fields
     * below all come from it.
     */
    private View view;
    private ImageView goodsImg;
    private TextView goodTitle;
    private TextView saleNum;
    private TextView goodsPrice;
    private TextView cannotBuy;
    private RelativeLayout closeButton;
    private TextView goodsSaleNum;
    private TextView goodsNum;
    private TextView goodsMore;
    private TextView goodsLess;
    private TextView confirmAdd;
    private RecyclerView specRecyclerView;
    /**
     * Quantity shown in goodsNum. initButtomView resets it to 1 on every open, and the minus
     * button never lets it drop below 1.
     */
    private int goodsCount=0;
    /**
     * One slot per spec group, at the same index as the group's row in specAdapter. Each slot
     * holds the chosen spec_val_id, or "" when that group has no choice yet.
     */
    private List<String> selectedSpecs;
    /**
     * Goods id of the item whose dialog is open. Spec value clicks read it because specAdapter is
     * built only once.
     */
    private String priceId;
    /**
     * Rebuilt by specsAllSelected as the selected value ids in group order, each followed by a
     * comma, e.g. "12,34,". Callers strip the final comma before sending.
     */
    private String specId;
    /**
     * One row per spec group; each row hosts a nested adapter of that group's values. Created once
     * by initAdapter and refilled for each item.
     */
    private BaseRecyclerAdapter<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean> specAdapter;
    private ButtomDialogView buttomDialogView;
    /**
     * Set only by a successful getPriceBySpec and cleared to "" when the dialog opens or a spec
     * value is tapped, so
     * confirmAdd refuses until a full combination has been priced.
     */
    private String detail_id;
    /**
     * Comma-separated share ids already opened, each followed by a comma. Loaded from preferences
     * and appended in memory on row taps.
     */
    private String readedIds;
    private int unReadColour;
    private int ReadedColour;
    /**
     * Purchasable combinations of the open item. Each spec_id joins value ids with "_", and
     * availability 1 marks a combination that can be chosen.
     */
    private List<GoodsSpecsResult.DataBean.GoodsspecsBean.DetailBean> detailSpecs;

    /**
     * Loads the read share ids from preferences and resolves both title colours once. The header
     * is turned off, so the header overrides below are never needed.
     */
    public DaigouSearchAdapter(Context context, List data, ReloadListener reloadListener) {
        super(context, data,reloadListener);
        readedIds = SharePrefUtility.getBaoliao(context);
        unReadColour = context.getResources().getColor(R.color.text_black_color);
        ReadedColour = context.getResources().getColor(R.color.color_09);
        this.setUseHeader(false);
    }

    @Override
    public View setItemLayout(ViewGroup parent) {

        return LayoutInflater.from(context).inflate(R.layout.adapter_daigou_search_item,null);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder,  int position) {
           final  DaigouSearchResult.DataBean item =getData().get(position);
           ViewHolder vh= (ViewHolder) holder;
           // The row is bound only when the image view's tag is absent or differs from the item
           // id; otherwise the existing views and listeners are left as they are.
           if(vh.goodsImg.getTag()==null||!vh.goodsImg.getTag().equals(item.getId())){
               GlideUtils.loadCommenImage(context,vh.goodsImg,item.getImage());
               // An item with isend 1 shows the goodsJiedan marker and hides the cart button, so
               // it cannot be added from the list.
               vh.goodsJiedan.setVisibility(item.getIsend()==1?View.VISIBLE:View.GONE);
               vh.addToCar.setVisibility(item.getIsend()==1?View.GONE:View.VISIBLE);
               vh.tv_xianhuo.setVisibility(item.getIsspotgoods()==1?View.VISIBLE:View.GONE);
               // The timeout icon appears only when the spot-goods icon does not and timeout
               // equals 2.
               vh.timeout_icon.setVisibility(item.getIsspotgoods()!=1&&item.getTimeout()==2?View.VISIBLE:View.GONE);
               vh.goodsTitle.setText(item.getTitle());
               // Prefixing a comma lets the first stored id match too. For example, readedIds
               // "7,12," becomes ",7,12,", which contains ",7," but not ",1,". This depends on
               // every stored id being followed by a comma.
               vh.goodsTitle.setTextColor((","+readedIds).contains(","+item.getShare_id()+",")?ReadedColour:unReadColour);
               vh.goodsPrice.setText(item.getPrice());
               vh.goodsSite.setText(item.getName());
               vh.addToCar.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {

                       // Stops here when no account is logged in; context must be an Activity for
                       // this check.
                       if(!LoginUtil.isAccountLogin((Activity) context)){
                           return;
                       }
                       Log.d(TAG, "onClick: ===="+item.getIsspiderorder());
                       // Spot goods and goods with isspiderorder other than 1 are posted at once
                       // with quantity 1 and type 2, which sends no goodsdetailid. Only
                       // spider-order items open the spec dialog.
                       if(item.getIsspotgoods()==1){
                           addToGoodsCar(item.getId(),1,2);
                       }else {
                           if(item.getIsspiderorder()==1){
                                 //爬虫:现需要选择商品
                               getGoodsSpecs(item);

                           }else {
                               addToGoodsCar(item.getId(),1,2);

                           }
                       }
                   }
               });
               vh.itemView.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {

                      // The id and its trailing comma are added in memory so the colour check at
                      // bind time can see it at once. Preferences receive just this id and its
                      // comma.
                      readedIds+=item.getShare_id() ;
                      readedIds+=",";
                      SharePrefUtility.setBaoliao(context, item.getShare_id() + ",");
                      notifyDataSetChanged();
                      Intent intent=new Intent(context, MsgDetailActivity.class);
                       intent.putExtra("id",item.getShare_id());
                       context.startActivity(intent);


                   }
               });
           }

    }

    /**
     * Requests the spec groups and combinations for one item. On success it opens the dialog,
     * resets the per-group selections and preselects single-value groups. If that already
     * completes the choice, it requests the price right away.
     */
    private void getGoodsSpecs(final DaigouSearchResult.DataBean item) {
        RequestParams params = new RequestParams();
        params.put("id",item.getId());
        params.put("userkey", LoginUtil.getUid());
        BaseDao.baseResult(context,HttpMethod.Get,
                "https://api.shop.example/V2-Daigougoodsspec-getgoodsspecs",params,new RestHttpUtils.RestStringHandlers(){

                    @Override
                    public void onSuccess(String response) {

                        ((BaseFragmentActivity)context).dissmissCustomDialog();
                        Log.d(TAG, "onSuccess: ==商品总规格=="+response);
                        GoodsSpecsResult goodsSpecsResult=null;
                        try {
                            // A parse failure is swallowed and leaves the result null, which is
                            // then reported with a toast below.
                            goodsSpecsResult=new Gson().fromJson(response, GoodsSpecsResult.class);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        if(goodsSpecsResult==null){
                            Utils.showToast("没有获取到商品规格");
                            return;
                        }else {
                             if(goodsSpecsResult.getStatus()==1){
                                 if(goodsSpecsResult.getData()!=null){
                                     List<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean> specList=goodsSpecsResult.getData().getGoodsspecs().getSpec();
                                     if(specList!=null&&specList.size()>0){
                                         detail_id="";
                                         // Must run before specAdapter is touched, because on the
                                         // first call initButtomView creates specAdapter through
                                         // initAdapter.
                                         initButtomView(item,goodsSpecsResult.getData());
                                         // The list is reused and refilled with one "" per group,
                                         // so indexes line up with the group rows added at the
                                         // end.
                                         if(selectedSpecs==null){
                                             selectedSpecs=new ArrayList<>();
                                         }else {
                                             selectedSpecs.clear();

                                         }
                                         specAdapter.getData().clear();
                                         if(specList!=null){
                                             for(int i=0;i<specList.size();i++){
                                                 selectedSpecs.add("");
                                                 GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean specBean=specList.get(i);
                                                 // A group with exactly one value gets that value
                                                 // selected and recorded. For example, a lone size
                                                 // value is marked and its id stored, so an item
                                                 // whose groups all have one value is priced
                                                 // immediately.
                                                 if(specBean!=null&&specBean.getSpecvals()!=null&&specBean.getSpecvals().size()==1){
                                                     specBean.getSpecvals().get(0).setSelected(true);
                                                     selectedSpecs.set(i,specBean.getSpecvals().get(0).getSpec_val_id());
                                                 }
                                             }
                                         }
                                         // detailSpecs must be set before specsAllSelected runs,
                                         // because that call checks every value against these
                                         // combinations through checkeAvilable.
                                         detailSpecs= goodsSpecsResult.getData().getGoodsspecs().getDetail();
                                         priceId=item.getId();


                                         // specsAllSelected also refreshes each value's selectable
                                         // flag, which is why it is called even when some group is
                                         // still empty. For example, specId "12,34," is sent as
                                         // "12,34".
                                         if(specsAllSelected(specList)){
                                             getPriceBySpec(item.getId(),specId.substring(0,specId.length()-1));
                                         }




                                         // Groups are added after their selected and selectable
                                         // flags are set, so their first bind shows the right
                                         // state.
                                         specAdapter.addData(specList);
                                     }
                                 }
                             }else {
                                 Utils.showToast(goodsSpecsResult.getInfo());
                             }
                        }

                    }

                    @Override
                    public void onStart() {
                        // Shows the progress dialog; every other callback of this request
                        // dismisses it.
                        Log.d(TAG, "onStart: ==请求商品总规格===");
                        ((BaseFragmentActivity)context).showCustomDialog();

                    }

                    @Override
                    public void onFailed(int code, String message, Throwable error) {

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

    /**
     * Views are looked up and the dialog built only the first time; later calls just refill the
     * content. Listeners are reattached on every call so confirmAdd uses the current result's id.
     */
    private void initButtomView(DaigouSearchResult.DataBean result,GoodsSpecsResult.DataBean result1) {

        goodsCount=1;
        if(buttomDialogView==null){
            // Creates specAdapter before it is attached to the recycler view a few lines below.
            initAdapter(result);
            view= LayoutInflater.from(context).inflate(R.layout.dialog_reptile_select_params, null,false);
            goodsImg=(ImageView) view.findViewById(R.id.goods_img);
            goodTitle=(TextView) view.findViewById(R.id.goods_title_text);

            cannotBuy=(TextView) view.findViewById(R.id.inabled_buy);


            saleNum=(TextView) view.findViewById(R.id.goods_salenum);
            goodsPrice=(TextView) view.findViewById(R.id.goods_price_text);
            closeButton=(RelativeLayout) view.findViewById(R.id.btn_close_dialog);


            goodsSaleNum=(TextView) view.findViewById(R.id.goods_salenum_text);
            goodsNum=(TextView) view.findViewById(R.id.goods_num);
            goodsMore=(TextView) view.findViewById(R.id.goods_more);
            goodsLess=(TextView) view.findViewById(R.id.goods_less);
            confirmAdd=(TextView) view.findViewById(R.id.confirmAdd);
            specRecyclerView=( RecyclerView) view.findViewById(R.id.goods_params);
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
            // Auto-measure lets the list size itself to its content inside the dialog.
            linearLayoutManager.setAutoMeasureEnabled(true);
            specRecyclerView.setLayoutManager(linearLayoutManager);
            specRecyclerView.setAdapter(specAdapter);
            buttomDialogView=new ButtomDialogView(context,view);

        }


        GlideUtils.loadCommenImage(context,goodsImg,result.getImage());

        goodTitle.setText(result.getTitle());

        saleNum.setText("已售"+result1.getGoodsspecs().getPurchased_nums()+"件");
        // When top_price_change is greater than bottom_price_change, the text shows the range from
        // bottom_price to top_price. Otherwise it shows only bottom_price_change.
        goodsPrice.setText(result1.getGoodsspecs().getTop_price_change()>result1.getGoodsspecs().getBottom_price_change()?"¥"+result1.getGoodsspecs().getBottom_price()+" - ¥"+result1.getGoodsspecs().getTop_price():"¥"+result1.getGoodsspecs().getBottom_price_change());

        // The per-purchase limit is shown only when onelimit is positive; otherwise the label is
        // cleared.
        if(result1.getGoodsspecs().getOnelimit()>0){
            goodsSaleNum.setText("限购"+result1.getGoodsspecs().getOnelimit()+"件");
        }else {
            goodsSaleNum.setText("");
        }

        goodsNum.setText(""+goodsCount);
        goodsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   goodsCount++;
                goodsNum.setText(""+goodsCount);

            }
        });

        goodsLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsCount--;
                // Clamps at 1, so tapping minus at quantity 1 goes to 0 and back to 1.
                goodsCount=goodsCount>0?goodsCount:1;
                goodsNum.setText(""+goodsCount);

            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(buttomDialogView!=null){
                    if(buttomDialogView.isShowing()){

                        buttomDialogView.dismiss();
                    }
                }



            }
        });
        confirmAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // detail_id is set only by a successful price lookup, so confirming before a full
                 // combination is priced shows a request to pick specs.
                 if(TextUtils.isEmpty(detail_id)){
                     Utils.showToast("请选择商品规格");
                 }else {

                     // Sends the quantity read back from goodsNum, with type 1 so the priced
                     // goodsdetailid goes along.
                     addToGoodsCar(result.getId(),Integer.valueOf(goodsNum.getText().toString()),1);
                 }

            }
        });


        // Only a hidden dialog is shown. Opening it also restores the confirm button, which an
        // earlier out-of-stock price reply may have hidden.
        if(!buttomDialogView.isShowing()){
            buttomDialogView.show();
                  cannotBuy.setVisibility(View.GONE);
                  confirmAdd.setVisibility(View.VISIBLE);

        }


    }

    /**
     * Tests whether search is a whole "_"-separated token of ruleString. For example, rule
     * "12_34_56" matches "12", "34" and "56" but not "3" or "4".
     */
    private boolean adapt(String ruleString, String search) {
        if (ruleString.equals(search)) {
            return true;
        } else if (ruleString.startsWith(search + "_")) {
            return true;
        } else if (ruleString.endsWith("_" + search)) {
            return true;
        } else if (ruleString.contains("_" + search + "_")) {
            return true;
        } else {
            return false;
        }
    }

    //检查是否可选
    private boolean   checkeAvilable(GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean specval,int index){

//根据所选择的值，查找规格库存列表
        boolean caonWe = false;
        // Returns true when some combination with availability 1 agrees with every chosen value,
        // using specval in place of the current choice at group index. Empty groups are not
        // checked. For example, with choices ["", "S"] and candidate red at index 0, an available
        // "red_S" gives true; if only "red_M" is available, the result is false and red is greyed
        // out.
        for (int i=0;i<detailSpecs.size();i++){
            if(detailSpecs.get(i).getAvailability()==1){
                for (int k=0;k<selectedSpecs.size();k++){
                    String tep = "";
                    // The candidate replaces whatever is chosen in its own group, so switching
                    // within a group is checked only against the other groups.
                    if(index==k){  //判断是否是刚才选择的

                        tep=specval.getSpec_val_id();
                    }else {
                        tep = selectedSpecs.get(k);
                    }
                    if (!TextUtils.isEmpty(tep)) {
                        if (!adapt(detailSpecs.get(i).getSpec_id(), tep)) {
                            // A mismatch abandons this combination before the last group, so
                            // caonWe stays false for it.
                            break;
                        }else {
                            if(k == selectedSpecs.size() - 1){
                                caonWe = true;
                            }
                        }

                    }else {

                        // An empty last group still completes the match, since it places no
                        // constraint.
                        if(k == selectedSpecs.size() - 1){
                            caonWe = true;
                        }
                    }

                }

                if(caonWe){
                    return caonWe;
                }
            }
        }

        return caonWe;
    }

    //判断所有规格是否都选了
    private boolean specsAllSelected(List<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean> list){
        // Rebuilds specId from the selected values in group order and counts them. It also
        // recomputes every value's selectable flag through checkeAvilable. Selection is exclusive
        // within a group, so the count equals the group count only when each group has one value.
        int select = 0;
        specId="";

        for(int i = 0 ;i< list.size(); i++) {
            GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean s =list.get(i);
            for (int z = 0;z<s.getSpecvals().size(); z++){
                GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean specval =s.getSpecvals().get(z);
                if(specval.isSelected()){

                    specId+=specval.getSpec_val_id()+",";
                    select++;
                }
                specval.setCanselect(checkeAvilable(specval,i));

            }
        }
        // For example, with two groups and values 12 and 34 selected, specId becomes "12,34,",
        // select reaches 2, and the method returns true.
        if(select==list.size()){
            return true;
        }

        return false;
    }

    private  void initAdapter(final DaigouSearchResult.DataBean result){

        // Built only once. Group rows are refilled through getData, and the click handler reads
        // priceId rather than the captured result.
        if(specAdapter!=null){
            return;
        }
        specAdapter=new BaseRecyclerAdapter< GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean>(new ArrayList<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean>(),
                context,R.layout.adapter_dialog_reptile_item) {
            @Override
            public void bindBase(MyViewHolder holder, final int position, GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean bean) {
                holder.setText(bean.getSpec_name(),R.id.spec_name);

                List<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean> specValList= bean.getSpecvals();
                // A group without values gets an empty list, so its nested adapter still has data
                // to bind.
                if(specValList==null){
                    specValList=new ArrayList<>();
                }
                holder.setFlowLayoutManaget(R.id.child_spec_list, new BaseRecyclerAdapter<GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean>(
                        specValList, context, R.layout.adapter_child_reptile_dialog) {
                    @Override
                    public void bindBase(MyViewHolder holder2, final int position2, final GoodsSpecsResult.DataBean.GoodsspecsBean.SpecBean.SpecvalsBean s) {

                        holder2.setText(s.getSpec_val(),R.id.spec_child);

                        // The background follows the selected flag, and the text colour greys out
                        // values whose selectable flag is false.
                        holder2.setBgResoure(R.id.spec_child,s.isSelected()? R.drawable.shape_spec_select:R.drawable.shape_spec_unselect);

                        holder2.setTextColor(R.id.spec_child,s.isCanselect()?"#333333":"#999999");

                        holder2.setClick(R.id.spec_child, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Taps on values marked unselectable are ignored.
                                if(s.isCanselect()){
                                    for (int i =0; i<getData().size(); i++ ) {
                                        // Clears every value in this group except the tapped one,
                                        // which flips. So tapping a selected value deselects it
                                        // and leaves the group empty.
                                        getData().get(i).setSelected(position2==i && !s.isSelected());
                                    }
                                    // position is the group's index from the outer bind, matching
                                    // its slot in selectedSpecs.
                                    selectedSpecs.set(position,s.isSelected()?s.getSpec_val_id():"");
                                    // Any change makes the earlier priced combination invalid
                                    // until the new one is priced.
                                    detail_id="";

                                    if(specsAllSelected(specAdapter.getData())){

                                        getPriceBySpec(priceId,specId.substring(0,specId.length()-1));

                                    }
                                    // Rebinds all groups so each nested list shows the updated
                                    // selected and selectable flags.
                                    specAdapter.notifyDataSetChanged();
                                }

                            }
                        });


                    }
                });

            }
        };

    }

    //根据商品id和规格id组合 获取最终的一个组合规格
    private void getPriceBySpec(String id, String specId) {
        // Asks for the single combination matching the item id and comma-joined value ids. Its
        // reply sets detail_id, price and image, or hides the confirm button when the combination
        // cannot be bought.
        RequestParams params = new RequestParams();
        params.put("id",id);
        params.put("specids",specId);
        params.put("userkey", LoginUtil.getUid());
        BaseDao.baseResult(context, HttpMethod.Get, "https://api.shop.example/V2-Daigougoodsspec-getgoodsonespec", params, new RestHttpUtils.RestStringHandlers() {

            @Override
            public void onSuccess(String response) {
                ((BasePullToRefreshActivity)context).dissmissCustomDialog();
                Log.d(TAG, "onSuccess: ==="+response);
                try {
                    SpecGoodsPriceResult specGoodsPriceResult=new Gson().fromJson(response, SpecGoodsPriceResult.class);
                    if(specGoodsPriceResult!=null){
                        // With status 1 but no data, detail_id stays "", so confirmAdd still asks
                        // for a spec choice.
                        if(specGoodsPriceResult.getStatus()==1){
                            cannotBuy.setVisibility(View.GONE);
                            confirmAdd.setVisibility(View.VISIBLE);
                            if(specGoodsPriceResult.getData()!=null){
                                detail_id=specGoodsPriceResult.getData().getGoodsdetailid();
                                Log.d(TAG, "onSuccess: ====="+specGoodsPriceResult.getData().getGoodsdetailid());
                                goodsPrice.setText("¥"+specGoodsPriceResult.getData().getPrice_change());
                                GlideUtils.loadCommenImage(context,goodsImg,specGoodsPriceResult.getData().getImage());
                                Log.d(TAG, "onSuccess: ===="+detail_id);

                            }
                        }else {

                            // Any status other than 1 shows the unavailable message and hides the
                            // confirm button until the dialog is reopened or a later lookup
                            // succeeds.
                            cannotBuy.setText("暂时无货");
                            cannotBuy.setVisibility(View.VISIBLE);
                            confirmAdd.setVisibility(View.GONE);
                        }
                    }

                }catch (Exception e){
                    // A parse error also hides the confirm button, with a different message.
                    e.printStackTrace();
                    cannotBuy.setText("未获取到商品规格");
                    cannotBuy.setVisibility(View.VISIBLE);
                    confirmAdd.setVisibility(View.GONE);
                }


            }

            @Override
            public void onStart() {
                ((BasePullToRefreshActivity)context).showCustomDialog();
                Log.d(TAG, "onStart: ====");


            }

            @Override
            public void onFailed(int code, String message, Throwable error) {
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


    @Override
    public void bindHeader(RecyclerView.ViewHolder holder) {

    }

    @Override
    public RecyclerView.ViewHolder getHeaderHolder(View view) {
        // Header callbacks return nothing, because the constructor turns the header off.
        return null;
    }

    @Override
    public View setHeadLayout(ViewGroup parent) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder getItemHolder(View view) {
        return new ViewHolder(view);
    }


    /**
     * Posts the item to the cart with num as quantity. Type 1 also sends the priced detail_id, as
     * used from the spec dialog; other types send only id and quantity.
     */
    private  void addToGoodsCar(String id, int num, final int type){
          RequestParams params = new RequestParams();
          params.put("id",id);
          params.put("num",num);
          params.put("userkey",LoginUtil.getUid());
          if(type==1){

              params.put("goodsdetailid",detail_id );
          }

          BaseDao.baseResult(context, HttpMethod.Post, "https://api.shop.example/V2-Daigoucart-addtocart", params, new RestHttpUtils.RestStringHandlers() {
              @Override
              public void onSuccess(String response) {
                  Log.d(TAG, "onSuccess: https://api.shop.example/V2-Daigoucart-addtocart");
                  Log.d(TAG, "onSuccess: ===加入购物车==="+response);

                  try {
                      ((BaseFragmentActivity)context).dissmissCustomDialog();
                      AddToGoodsCarResult resultData= new Gson().fromJson(response, AddToGoodsCarResult.class);
                      if(resultData==null){
                          Log.d(TAG, "onSuccess: ===返回数据错误==="+response);
                      } else {
                          // Status 1 logs an analytics event, shows a success toast and closes the
                          // spec dialog if it is open. Any other status shows the server's info
                          // text.
                          if(resultData.getStatus()==1){

                              MobclickAgent.onEvent(context, "daigou_channel_addcar");
                              Utils.showToast("加入购物车成功！");
                              if(buttomDialogView!=null){

                                  if(buttomDialogView.isShowing()){

                                      buttomDialogView.dismiss();
                                  }
                              }

                          }else{
                              Utils.showToast(resultData.getInfo()+"");
                          }
                      }
                  }catch (Exception e){

                      Utils.showToast("操作失败！");

                      e.printStackTrace();
                  }


              }

              @Override
              public void onStart() {
                  Log.d(TAG, "onStart: =====加入购物车=======");
                  ((BaseFragmentActivity)context).showCustomDialog();

              }

              @Override
              public void onFailed(int code, String message, Throwable error) {
                  // Failures and cancels only log and dismiss the progress dialog; no toast is
                  // shown.
                  Log.d(TAG, "onFailed: ======加入购物车===="+message);
                  ((BaseFragmentActivity)context).dissmissCustomDialog();

              }

              @Override
              public void onCancel() {
                  Log.d(TAG, "onCancel: ====加入购物车===");
                  ((BaseFragmentActivity)context).dissmissCustomDialog();

              }
          });
      }

     /**
      * Row widgets are filled by ButterKnife.inject in the constructor, through the generated
      * DaigouSearchAdapter$ViewHolder$$ViewInjector; each field id must exist in the item layout.
      */
     class ViewHolder extends RecyclerView.ViewHolder{


        @InjectView(R.id.goods_img)
        ImageView goodsImg;
        @InjectView(R.id.goods_jiedan)
        TextView goodsJiedan;
        @InjectView(R.id.goods_title)
        TextView goodsTitle;
        @InjectView(R.id.goods_price)
        TextView goodsPrice;
        @InjectView(R.id.goods_site)
        TextView goodsSite;
        @InjectView(R.id.add_to_car)
        ImageView addToCar;
        @InjectView(R.id.xianhuo_icon)
        TextView tv_xianhuo;
         @InjectView(R.id.timeout_icon)
         ImageView timeout_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }
}
