/*
 * Coupon search screen with four entry points: typed text (search button or keyboard search
 * action), four fixed category tiles, hot-word tags and hot-brand cells. Each path ends in
 * searchVolume, which opens SearchCouponResultActivity with the term under "key" and clears the
 * text box. getData fetches a summary once in initView. It fills the found-coupon count, builds
 * the hot-word tags in the flow layout, and shows the brand grid when brands exist. Category and
 * hot-word taps also log an analytics event carrying the chosen name.
 */
package com.garvebex.app.ui.main.searchfragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.msg.CouPonHotBrand;
import com.garvebex.app.service.bean.msg.CouPonHotWord;
import com.garvebex.app.service.bean.msg.SearchQuanModel;
import com.garvebex.app.service.dao.user.UserCenterDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.base.DividerGridItemDecoration;
import com.garvebex.app.ui.adapter.home.search.BrandAdapter;
import com.garvebex.app.ui.bases.BaseFragment;
import com.garvebex.app.ui.browser.BrowserWebActivity;
import com.garvebex.app.ui.interfaces.DataCallbackInterface;
import com.garvebex.app.ui.interfaces.interfaceiml.CallbackInterfaceImpl;
import com.garvebex.app.ui.main.MainTabActivity;
import com.garvebex.app.ui.search.SearchCouponResultActivity;
import com.garvebex.app.ui.view.CleanableEditText;
import com.garvebex.app.ui.view.FlowLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class SearchVolumeFragment extends BaseFragment implements TextView.OnEditorActionListener {


    @InjectView(R.id.search_tv_help)
    TextView tvHelp;
    @InjectView(R.id.search_text)
    CleanableEditText searchText;
    @InjectView(R.id.search_tv)
    TextView searchTv;
    @InjectView(R.id.has_find_num)
    TextView hasFindNum;
    @InjectView(R.id.my_flow)
    FlowLayout myFlow;
    @InjectView(R.id.brand_recycler)
    RecyclerView brandRecycler;
    @InjectView(R.id.brand_area)
    LinearLayout brandArea;
    @InjectViews({R.id.jiaju, R.id.shuma, R.id.meizhuang, R.id.xiebao})
    List<LinearLayout> layouts;

    /**
     * The hosting activity is cast to MainTabActivity in initView, so hosting this fragment
     * anywhere else throws a ClassCastException there.
     */
    private MainTabActivity tabActivity;
    private BrandAdapter adapter;
    //for each item
    private DataCallbackInterface callback = new CallbackInterfaceImpl() {
        @Override
        public void onCallbackTr(String s) {
            searchVolume(s);
        }
    };


    @Override
    protected void initView(Bundle savedInstanceState) {
        tabActivity = (MainTabActivity) getActivity();
        searchText.setOnEditorActionListener(this);
        // The manager is built with 4 spans but is reset to 2 spans and horizontal orientation
        // before use. Brands therefore fill two rows that scroll sideways; for example, 6 brands
        // form 3 columns of 2. Both local variables refer to the same object.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(mActivity, 4);
        GridLayoutManager layoutManager = (GridLayoutManager) linearLayoutManager;
        layoutManager.setSpanCount(2);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        brandRecycler.setLayoutManager(linearLayoutManager);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        brandRecycler.setItemAnimator(defaultItemAnimator);
        DividerGridItemDecoration itemDecoration = new DividerGridItemDecoration(mActivity);
        brandRecycler.addItemDecoration(itemDecoration);
        getData();
    }

    @OnClick({R.id.jiaju, R.id.shuma, R.id.meizhuang, R.id.xiebao, R.id.search_tv, R.id.search_tv_help})
    public void onClick(View view) {
        // Holds the category name for the "souquan_fenlei" event; a new map is built per tap.
        Map<String, String> value = new HashMap<>();
        switch (view.getId()) {
            case R.id.jiaju:
                value.put("name", "家居日用");
                MobclickAgent.onEvent(mActivity, "souquan_fenlei", value);
                searchVolume("家居日用");
                break;
            case R.id.shuma:
                value.put("name", "数码家电");
                MobclickAgent.onEvent(mActivity, "souquan_fenlei", value);
                searchVolume("数码家电");
                break;

            case R.id.meizhuang:
                value.put("name", "美妆个护");
                MobclickAgent.onEvent(tabActivity, "souquan_fenlei", value);
                searchVolume("美妆个护");
                break;
            case R.id.xiebao:
                value.put("name", "鞋包配饰");
                MobclickAgent.onEvent(tabActivity, "souquan_fenlei", value);
                searchVolume("鞋包配饰");
                break;
            case R.id.search_tv:
                // Blank or whitespace-only input is ignored; otherwise the trimmed text is
                // searched.
                if (TextUtils.isEmpty(searchText.getText().toString().trim()))
                    return;
                searchVolume(searchText.getText().toString().trim());
                break;
            case R.id.search_tv_help:
                // Opens the help page in the in-app browser with a title and a flag that hides its
                // bottom bar.
                IntentUtil.jumpToBroswerActivity(tabActivity, BrowserWebActivity.class, new BasicNameValuePair("url", "http://m.coupons.example/Search-help.html"), new BasicNameValuePair("title", "找券帮助"), new BasicNameValuePair("isHideBottom", "yes"));
                break;
        }

    }

    public void getData() {
        UserCenterDao.GetSearchContent(new RestHttpUtils.RestHttpHandler<FastBean>() {

            @Override
            public void onSuccess(FastBean fastBean) {
                // Only status 1 updates the screen. Other statuses, and failures (onFailed is
                // empty), leave the count, tags and brand area as they were.
                if (fastBean.getStatus() == 1) {
                    // The data field is a JSON string; its hotSearchWord and hotSearchBrand fields
                    // are JSON strings themselves and are parsed a second time into lists.
                    SearchQuanModel model = JSON.parseObject(fastBean.getData(), SearchQuanModel.class);
                    hasFindNum.setText("已为比友找到" + model.getCount() + "张优惠券");
                    List<CouPonHotWord> hotSearchWord = JSON.parseArray(model.getHotSearchWord(), CouPonHotWord.class);
                    List<CouPonHotBrand> hotSearchBrands = JSON.parseArray(model.getHotSearchBrand(), CouPonHotBrand.class);
                    if (hotSearchWord != null && hotSearchWord.size() > 0) {
                        refreshTagsView(hotSearchWord);
                    }
                    // The brand area is made visible only when at least one brand came back; each
                    // successful load replaces the adapter.
                    if (hotSearchBrands != null && hotSearchBrands.size() > 0) {
                        adapter = new BrandAdapter(tabActivity, hotSearchBrands, callback);
                        brandRecycler.setAdapter(adapter);
                        brandArea.setVisibility(View.VISIBLE);
                    }


                }

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed() {

            }
        });
    }

    private void searchVolume(@NonNull String s) {
        // Returns on null or empty input, so only a non-empty term starts the result screen.
        if (TextUtils.isEmpty(s))
            return;
        IntentUtil.start_activity(getActivity(), SearchCouponResultActivity.class, new BasicNameValuePair("key", s));
        // The box is cleared after the result screen has been requested, whichever path started
        // the search.
        searchText.setText("");
    }

    private void refreshTagsView(List<CouPonHotWord> tags) {
        LayoutInflater mInflater = LayoutInflater.from(tabActivity);
        // Clearing first lets repeated loads replace the tags instead of adding to them. Words
        // that are null or empty get no tag; for example, the words a, empty and b yield two tags.
        myFlow.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {

            if (TextUtils.isEmpty(tags.get(i).getWord()))
                continue;
            View view = mInflater.inflate(R.layout.tag_item,
                    myFlow, false);
            final TextView tv = (TextView) view.findViewById(R.id.content);
            tv.setText(tags.get(i).getWord());
            // The listener reads the tag's text at click time and uses it both for the
            // "souquan_reci" event and as the search term.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> value = new HashMap<String, String>();
                    value.put("name", tv.getText().toString());
                    MobclickAgent.onEvent(tabActivity, "souquan_reci", value);
                    searchVolume(tv.getText().toString());
                }
            });
            myFlow.addView(view);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            // Only the keyboard search action is handled, with the same trimmed-and-non-empty rule
            // as the search button.
            case EditorInfo.IME_ACTION_SEARCH:
                if (!TextUtils.isEmpty(v.getText().toString().trim())) {
                    searchVolume(v.getText().toString().trim());
                }
                break;
            default:
                break;
        }
        // Returning false reports the action as not consumed, so the platform's default handling
        // for the action still runs.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_coupon_activity;
    }
}
