/*
 * Coupon search screen where typing a query, tapping a fixed category or tapping a hot-word tag
 * all end in go2search. go2search opens the result screen with the query as the "key" extra. On
 * creation, initView wires the views and a help link placed in the action bar. Then initData sets
 * up the brand grid, and getData loads the coupon count and hot search words from UserCenterDao.
 * Category and hot-word taps also log an analytics event through MobclickAgent before searching.
 */
package com.garvebex.app.ui.main;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.msg.CouPonHotBrand;
import com.garvebex.app.service.bean.msg.CouPonHotWord;
import com.garvebex.app.service.bean.msg.SearchQuanModel;
import com.garvebex.app.service.dao.user.UserCenterDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.home.search.BrandAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.browser.BrowserWebActivity;
import com.garvebex.app.ui.search.SearchCouponResultActivity;
import com.garvebex.app.ui.view.CleanableEditText;
import com.garvebex.app.ui.view.FlowLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class SearchCouponActivity extends BasePullToRefreshActivity implements
        View.OnClickListener {
    protected CleanableEditText searchText;
    protected TextView searchTv;
    protected TextView hasFindNum;
    protected FlowLayout myFlow;
    protected RecyclerView brandRecycler;
    protected LinearLayout brandArea;
    private BrandAdapter adapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.search_coupon_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBar("搜券");
        initView();
        initData();
    }


    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_tv:
                // Blank or whitespace-only input is ignored, so tapping search with "  " does
                // nothing; the trimmed text is what gets searched.
                if (!TextUtils.isEmpty(searchText.getText().toString()
                        .trim())) {
                    go2search(searchText.getText().toString()
                            .trim());
                }
                break;
        }
    }

    private void initView() {
        // Inflated without a parent because the action bar becomes its host through setCustomView
        // below.
        View mTvback = getLayoutInflater().inflate(R.layout.help_text, null);
        mTvback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the in-app browser on the search help page, passing the url, the page
                // title and an isHideBottom value as name/value pairs.
                IntentUtil.jumpToBroswerActivity(
                        SearchCouponActivity.this,
                        BrowserWebActivity.class,
                        new BasicNameValuePair("url",
                                "http://m.deals.example/Search-help.html"),
                        new BasicNameValuePair(
                                "title", "找券帮助"),
                        new BasicNameValuePair(
                                "isHideBottom", "yes"));
            }
        });
        // Right gravity places the help view at the end of the action bar;
        // setDisplayShowCustomEnabled is what makes the custom view show at all.
        getSupportActionBar().setCustomView(
                mTvback,
                new ActionBar.LayoutParams(
                        android.view.Gravity.RIGHT));
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        searchText = (CleanableEditText) findViewById(R.id.search_text);
        searchTv = (TextView) findViewById(R.id.search_tv);
        searchTv.setOnClickListener(this);
        hasFindNum = (TextView) findViewById(R.id.has_find_num);
        myFlow = (FlowLayout) findViewById(R.id.my_flow);
        brandRecycler = (RecyclerView) findViewById(R.id.brand_recycler);

        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query, with the same blank check as
                // the search button.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(v.getText().toString()
                            .trim())) {
                        go2search(v.getText().toString()
                                .trim());
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search starts.
                return false;
            }
        });

        brandArea = (LinearLayout) findViewById(R.id.brand_area);
    }

    private void initData() {
        // Four columns per row in the brand grid.
        brandRecycler.setLayoutManager(new GridLayoutManager(xContext, 4));
        brandRecycler.setItemAnimator(new DefaultItemAnimator());

        // The request starts only after the views exist, since its callback writes into hasFindNum
        // and myFlow.
        getData();
    }

    /**
     * Each category id logs the same analytics event name with the category label under "name",
     * then searches with that label; an id not listed does nothing.
     */
    public void search(View v) {
        Map<String, String> map = new HashMap<String, String>();
        switch (v.getId()) {
            case R.id.shuma:
                map.put("name", "数码家电");
                MobclickAgent.onEvent(xContext, "souquan_fenlei", map);
                go2search("数码家电");
                break;
            case R.id.jiaju:
                map.put("name", "家居日用");
                MobclickAgent.onEvent(xContext, "souquan_fenlei", map);
                go2search("家居日用");
                break;
            case R.id.meizhuang:
                map.put("name", "美妆个护");
                MobclickAgent.onEvent(xContext, "souquan_fenlei", map);
                go2search("美妆个护");
                break;
            case R.id.xiebao:
                map.put("name", "鞋包配饰");
                MobclickAgent.onEvent(xContext, "souquan_fenlei", map);
                go2search("鞋包配饰");
                break;
        }

    }

    private void getData() {

        UserCenterDao.GetSearchContent(new RestHttpUtils.RestHttpHandler<FastBean>() {
            /**
             * 请求开始执行
             */
            @Override
            public void onStart() {
            }

            /**
             * 当请求成功后调用
             *
             * @param model
             */
            @Override
            public void onSuccess(FastBean model) {
                // Only status 1 is handled; any other status or a failed request leaves the screen
                // as laid out, with no message.
                if (model.getStatus() == 1) {
                    // The payload is parsed in two stages: the data into SearchQuanModel, then its
                    // hot word and hot brand fields, which are themselves JSON array strings, into
                    // typed lists.
                    SearchQuanModel searchQuanModel = JSON.parseObject(model.getData(), SearchQuanModel.class);
                    hasFindNum.setText("已为比友找到" + searchQuanModel.getCount() + "张优惠券");


                    List<CouPonHotWord> hotWordList = JSON.parseArray(searchQuanModel.getHotSearchWord(), CouPonHotWord.class);
                    List<CouPonHotBrand> hotBrandList = JSON.parseArray(searchQuanModel.getHotSearchBrand(), CouPonHotBrand.class);

                    // The tag area is rebuilt only when there is at least one hot word, so an
                    // empty or missing list keeps whatever tags were already shown.
                    if (hotWordList != null && hotWordList.size() > 0) {
                        refreshTagsView(hotWordList);
                    }
                    if (hotBrandList == null) {

                    } else if (hotBrandList.size() > 0) {

                    }

                }
            }

            /**
             * 当服务器报错时调用
             */
            @Override
            public void onFailed() {
            }
        });
    }

    // 跳转到搜索结果界面
    public void go2search(String myString) {
        // Single exit point for every search path; the text is passed as given, and only the
        // typed-input callers trim it first.
        IntentUtil.start_activity(this,
                SearchCouponResultActivity.class, new BasicNameValuePair("key",
                        myString));
    }

    private void refreshTagsView(final List<CouPonHotWord> hotWordList) {
        LayoutInflater mInflate = LayoutInflater.from(this);
        // Existing tags are cleared first, so calling this again replaces the tags rather than
        // appending to them.
        myFlow.removeAllViews();
        for (int i = 0; i < hotWordList.size(); i++) {
            // Entries with an empty word are skipped, so the number of tags can be smaller than
            // the list size.
            if (!TextUtils.isEmpty(hotWordList.get(i).getWord())) {
                // Inflated with myFlow as parent but not attached, so the tag gets the flow
                // layout's params while addView below does the attaching.
                View view = mInflate.inflate(R.layout.tag_item,
                        myFlow, false);
                final TextView tv = (TextView) view
                        .findViewById(R.id.content);
                tv.setText(hotWordList.get(i).getWord());
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Map<String, String> map = new HashMap<String, String>();
                        // The word is read from the tag's own TextView at click time, so the
                        // logged name and the query always match what is shown.
                        map.put("name", tv.getText().toString());
                        MobclickAgent.onEvent(xContext, "souquan_reci", map);
                        go2search(tv.getText().toString());
                    }

                });
                myFlow.addView(view);
            }
        }
    }
}
