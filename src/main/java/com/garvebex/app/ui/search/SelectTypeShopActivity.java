/*
 * Builds a filter screen with two pickers, one for goods categories and one for malls, each a
 * vertical list of first-level entries driving a three-column grid of second-level entries.
 * onCreate wires the views, then initData asks CategoryDao for both data sets. Each success
 * handler parses the JSON payload with fastjson, builds its adapter pair and attaches it, so each
 * adapter field stays null until its own request succeeds. The confirm button reads the chosen ids
 * from the two grid adapters and opens either a category result screen or a mall result screen.
 */
package com.garvebex.app.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.activity.NewShopResultActivity;
import com.garvebex.app.service.bean.CatagerogyBean;
import com.garvebex.app.service.bean.GoodsTypeFirstModel;
import com.garvebex.app.service.bean.GoodsTypeSecondModel;
import com.garvebex.app.service.bean.Shops;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.dao.CategoryDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.adapter.FirstTypeAdapter;
import com.garvebex.app.ui.adapter.ShopSecondAdapter;
import com.garvebex.app.ui.adapter.TypeSecondAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.commonactivity.CommonFragmentActivity;
import com.garvebex.app.ui.main.MainVpFragment;
import com.garvebex.app.ui.view.MyScrollView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SelectTypeShopActivity extends BasePullToRefreshActivity implements View.OnClickListener {


    private static final String TAG = "SelectTypeShopActivity";
    protected RecyclerView firstType;
    protected RecyclerView secondType;
    protected RecyclerView shopType;
    protected RecyclerView shopList;
    protected TextView sure;
    private Context context;
    protected LinearLayout moreLy;
    protected MyScrollView myScrollview;
    private FirstTypeAdapter firstTypeAdapter;
    /**
     * Category list from the last successful getTypes response; the first-level adapter's
     * selectAction indexes into it to parse that entry's second-level JSON.
     */
    private List<GoodsTypeFirstModel> typeFirstList;
    private TypeSecondAdapter typeSecondAdapter;
    private FirstTypeAdapter firstShopAdapter;
    private ShopSecondAdapter shopSecondAdapter;
    private List<GoodsTypeFirstModel> shopFirstList;
    /**
     * Both parsed mall lists are kept in fields so that switching first-level mall rows swaps the
     * grid's data without another request: row 0 maps to this list, row 1 to haitaoList.
     */
    private List<CatagerogyBean> guoneiList;
    private List<CatagerogyBean> haitaoList;

    @Override
    protected int getLayoutResource() {
        return R.layout.type_shop_select_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setActionBar("");
        initView();
        // The category list is handed to the scroll view before any data loads; the more_ly click
        // is the only place in this class that releases it again.
        myScrollview.setListView(firstType);
        initData();
    }

    @Override
    public void onClick(View v) {

        // Both second-level adapters are only built when their request succeeds. A click before
        // the shop adapter exists throws on it, the catch below swallows it, and nothing opens.
        if(v.getId()==R.id.sure) {
            try {
                // Because && stops at a non-empty type id, the shop adapter is read in this test
                // only when no goods type is chosen; the toast appears only when neither grid has
                // a selection.
                if (TextUtils.isEmpty(typeSecondAdapter == null ? null : typeSecondAdapter.getTypeid())&&TextUtils.isEmpty(shopSecondAdapter.getShopid())) {
                    Toast.makeText(context, "请选择商品或商城分类", Toast.LENGTH_SHORT).show();
                    return;

                }

                // A chosen mall wins. With no mall, the type id goes to MainVpFragment inside
                // CommonFragmentActivity. With a mall, NewShopResultActivity gets the mall id, the
                // mall name and the type id, which is null if the category request never
                // succeeded.
                if (TextUtils.isEmpty(shopSecondAdapter.getShopid())) {
                    IntentUtil.start_activity(this, CommonFragmentActivity.class,
                            new BasicNameValuePair("fragment", MainVpFragment.class.getName()),
                            new BasicNameValuePair("toolbar", MainVpFragment.class.getName()),
                            new BasicNameValuePair("param", typeSecondAdapter.getTypeid()),
                            new BasicNameValuePair("param2","筛选结果")


                    );

                } else

                    IntentUtil.start_activity(this, NewShopResultActivity.class,
                            new BasicNameValuePair("param", shopSecondAdapter.getShopid()),
                            new BasicNameValuePair("typeid",typeSecondAdapter == null ? null : typeSecondAdapter.getTypeid()),
                            new BasicNameValuePair("param2", shopSecondAdapter.getShopname())

                    );


            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(v.getId()==R.id.more_ly){
            // expand the category list to full height and stop the scroll view from tracking it
            ViewGroup.LayoutParams layoutParams = firstType.getLayoutParams();
            layoutParams.height= ViewGroup.LayoutParams.WRAP_CONTENT;
            firstType.setLayoutParams(layoutParams);
            moreLy.setVisibility(View.GONE);
            myScrollview.setListView(null);
        }
    }

    private void initView() {
        firstType = (RecyclerView) findViewById(R.id.first_type);
        secondType = (RecyclerView) findViewById(R.id.second_type);
        shopType = (RecyclerView) findViewById(R.id.shop_type);
        shopList = (RecyclerView) findViewById(R.id.shop_list);
        sure = (TextView) findViewById(R.id.sure);
        sure.setOnClickListener(this);
        moreLy = (LinearLayout) findViewById(R.id.more_ly);
        moreLy.setOnClickListener(this);
        myScrollview = (MyScrollView) findViewById(R.id.my_scrollview);
        myScrollview.setFocusable(false);
        // The action bar shows this inflated view; tapping its search area opens XSearchActivity,
        // and its hot-word label is filled from SharePrefUtility.
        View customTitleView = getLayoutInflater().inflate(R.layout.shaixuan_toolbar, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);

        getSupportActionBar().setCustomView(customTitleView, layoutParams);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        customTitleView.findViewById(R.id.search_keyword_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.start_activity(SelectTypeShopActivity.this, XSearchActivity.class);
            }
        });
        hotText = (TextView) customTitleView.findViewById(R.id.hot_word);
        hotText.setText(SharePrefUtility.getHotword());

    }

    private void initData() {
        // The two requests are started one after the other. The catch covers only exceptions
        // thrown while starting them, and if getTypes throws, getShops is never called.
        try {
          getTypes();
            getShops();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assigned in initView, so it is non-null only after onCreate has run that method.
     */
    protected TextView hotText;

    private void getShops() throws Exception {

        CategoryDao.getShop(new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onSuccess(FastBean result) {

                if(result.getData()==null) return;
                Shops shops = JSON.parseObject(result.getData(), Shops.class);
                // The response is used only when both mall lists are non-empty strings; if either
                // is missing, the whole mall picker stays empty and shopSecondAdapter stays null.
                if(TextUtils.isEmpty(shops.getGuonei())||TextUtils.isEmpty(shops.getHaitao())) return;
                shopFirstList = new ArrayList<>();
                guoneiList = JSON.parseArray(shops.getGuonei(),CatagerogyBean.class);
                haitaoList = JSON.parseArray(shops.getHaitao(),CatagerogyBean.class);
                // The two first-level mall rows are built locally, not from the response. Their
                // order, with the guonei row added first, is what selectAction's index 0 versus 1
                // test depends on.
                GoodsTypeFirstModel model = new GoodsTypeFirstModel();
                model.setName("国内商城");
                GoodsTypeFirstModel model1 = new GoodsTypeFirstModel();
                model1.setName("海淘商城");
                shopFirstList.add(model);
                shopFirstList.add(model1);
                firstShopAdapter = new FirstTypeAdapter(context, shopFirstList) {
                    @Override
                    public void selectAction(GoodsTypeFirstModel baseBean, int selectIndex) {
                        if (selectIndex == 0)

                            shopSecondAdapter.setData(guoneiList);
                        else
                            shopSecondAdapter.setData(haitaoList);
                    }
                };
                // The grid is seeded with guoneiList directly, so it matches row 0, which the next
                // line marks as selected.
                shopSecondAdapter = new ShopSecondAdapter(context, guoneiList);
                firstShopAdapter.setSelectIndex(0);
                shopType.setLayoutManager(new LinearLayoutManager(context));
                shopList.setLayoutManager(new GridLayoutManager(context, 3));
                shopType.setAdapter(firstShopAdapter);
                shopList.setAdapter(shopSecondAdapter);
            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart: ======https://api.example/Resources-getmall");
            }
            // A failed request is ignored: no adapters are attached and no message is shown.
            @Override
            public void onFailed() {
            }
        });
    }

    private void getTypes() throws Exception {

        CategoryDao.getTypes(new RestHttpUtils.RestHttpHandler<FastBean>() {

            @Override
            public void onSuccess(FastBean result) {
                // Only status 1 with a non-empty list counts as success. Anything else leaves the
                // goods picker empty and typeSecondAdapter null.
                if(result.getStatus()!=1||result.getData()==null) return;
                typeFirstList = JSON.parseArray(result.getData(), GoodsTypeFirstModel.class);
                if(typeFirstList==null||typeFirstList.isEmpty()) return;

                firstTypeAdapter = new FirstTypeAdapter(context, typeFirstList) {
                    @Override
                    public void selectAction(GoodsTypeFirstModel baseBean, int selectIndex) {
                        // Each selection re-parses that entry's category string; for example,
                        // tapping row 2 replaces the grid with the parsed category list of
                        // typeFirstList.get(2).
                        List<GoodsTypeSecondModel> list = JSON.parseArray(typeFirstList.get(selectIndex).getCategory(), GoodsTypeSecondModel.class);
                        typeSecondAdapter.setData(list);
                    }
                };
                // Row 0 is marked selected, and the grid is built straight from row 0's
                // categories, which keeps both lists in step on first display.
                firstTypeAdapter.setSelectIndex(0);
                typeSecondAdapter = new TypeSecondAdapter(context, JSON.parseArray(typeFirstList.get(0).getCategory(), GoodsTypeSecondModel.class));
                secondType.setLayoutManager(new GridLayoutManager(context, 3));
                firstType.setLayoutManager(new LinearLayoutManager(context));
                secondType.setAdapter(typeSecondAdapter);
                firstType.setAdapter(firstTypeAdapter);
            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart: ======https://api.example/Resources-category");
            }

            // On failure the goods picker stays blank and typeSecondAdapter stays null, which
            // onClick tolerates for the type id.
            @Override
            public void onFailed() {

            }
        });
    }




}
