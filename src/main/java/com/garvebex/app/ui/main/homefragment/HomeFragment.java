/*
 * Builds the app's home screen. On creation it fetches tab categories, banner entries and a hot
 * search keyword over the network. It turns the tab list into one child list fragment per
 * category, shown in a pager that cannot be swiped and is driven by two tab strips. Each fetch
 * sets a busy flag in its start callback and clears it on success or failure, and pull-to-refresh
 * reads those flags so it does not start a duplicate request. After the tabs are built, a posted
 * runnable and the handler install a scroll listener. That listener lets the current child scroll
 * only once the outer scroll view has passed the banner area, and tab selection applies the same
 * rule.
 */
package com.garvebex.app.ui.main.homefragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.activity.PriceLiveActivity;
import com.garvebex.app.activity.XianhuoGoodsActivity;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.SearchKeyword;
import com.garvebex.app.bean.TypeName;
import com.garvebex.app.fragment.HomeChoiceFragment;
import com.garvebex.app.fragment.HomeOriginalFragment;
import com.garvebex.app.fragment.JdFragment;
import com.garvebex.app.fragment.WholeNetPreferentFragment;
import com.garvebex.app.myinterface.JsonInterface;
import com.garvebex.app.service.bean.BannerBean;
import com.garvebex.app.service.bean.base.ListJson;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.service.dao.SingleDao;
import com.garvebex.app.service.netbase.GlideImageLoader;
import com.garvebex.app.support.emj.utils.DensityUtil;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.view.ViewPagerSlide;
import com.garvebex.app.ui.adapter.MyPagerAdapter;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;
import com.garvebex.app.ui.base.NetDao;
import com.garvebex.app.ui.bases.BaseFragment;
import com.garvebex.app.ui.browser.BrowserWebActivity;
import com.garvebex.app.ui.main.MainTabActivity;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.garvebex.app.ui.msgdetail.OrderShowDetailActivity;
import com.garvebex.app.ui.search.SelectTypeShopActivity;
import com.garvebex.app.ui.search.XSearchActivity;
import com.garvebex.app.ui.setting.DingyueActivity;
import com.garvebex.app.utils.GlideUtils;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class HomeFragment extends BaseFragment implements
        OnTabSelectListener {
    private static final String TAG = "HomeFragment";
    @InjectView(R.id.home_pager)
    ViewPagerSlide mViewPager;
    @InjectView(R.id.home_tab)
    SlidingTabLayout tabLayout;
    @InjectView(R.id.home_tab_copy)
    SlidingTabLayout tabLayout_copy;
    @InjectView(R.id.tit)
    LinearLayout mLinLay;
    @InjectView(R.id.mScroll)
    NestedScrollView mScrollView;
    @InjectView(R.id.hot_word)
    TextView hotWord;
    @InjectView(R.id.homeBanner_copy)
    Banner banner;
    @InjectView(R.id.hed_lin)
    LinearLayout hedLin;
    @InjectView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @InjectView(R.id.banner_lin)
    LinearLayout bannerLin;
    /**
     * Holds the last vertical offset reported by the outer scroll view, compared with bannerLin's
     * height. It starts at 0, so a newly selected page is held non-scrollable until scrolling
     * passes the banner area.
     */
    int scrollY;
    /**
     * Holds the banner entries from the latest successful fetch. The click listener indexes this
     * list by the banner position, so it must match the order of the images given to the banner.
     */
    List<BannerBean> bannerBeanList;
    public MainTabActivity tabActivity;
    /**
     * Holds the tab labels, one per page of fragments at the same index. Both arrays are built
     * together in getTabInfo.
     */
    private String[] titles;
    private List<Integer> typeList;
    /**
     * Holds the child pages in tab order. Refresh, scroll and tab-select code cast every entry to
     * BaseRecycleViewFragment, so each page added must extend it. The list stays empty until a tab
     * fetch succeeds, and refresh treats that as the sign to refetch everything.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private List<String> imgs;
    /**
     * Holds the keyword from the server. When it is not empty, it is shown in hotWord and passed
     * to the search screen under "key".
     */
    private String hotWords;
    /**
     * These are busy flags for the three requests. Each is set when its request starts and cleared
     * when it ends, so refresh skips a request that is still running.
     */
    private boolean freshingBanner=false;
    private boolean freshingTab=false;
    private boolean freshingKw=false;

    @InjectViews({R.id.layout_filter, R.id.layout_search, R.id.layout_subscription})
    List<LinearLayout> view;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The host must be a MainTabActivity. Its getTabNum chooses the initially selected tab in
        // getTabInfo.
        tabActivity = (MainTabActivity) getActivity();
        imgs = new ArrayList<>();
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        Log.d(TAG, "initView: ======================="+width/3);
        // Focus is requested on the banner so that it, rather than another child of the scroll
        // view, holds initial focus.
        banner.setFocusable(true);
        banner.setFocusableInTouchMode(true);
        banner.requestFocus();
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once, so no progress indicator stays up while requests
                // run.
                refresh.setRefreshing(false);
                // With no pages, the tab fetch has not yet succeeded, so all three startup
                // requests are retried, each skipped while its flag shows it in flight. Otherwise
                // only the page under the current tab reloads its data.
                if (fragments == null || fragments.size() <= 0) {

                    refresh.setRefreshing(false);
                    if (!freshingTab){
                        getTabInfo();
                    }
                    if (!freshingBanner) {
                        //获取banner
                        getBanner();
                    }
                    if (!freshingKw) {
                        //获取搜索关键词
                        getSearchKeyWord();
                    }
                } else {
                    ((BaseRecycleViewFragment) fragments.get(tabLayout
                            .getCurrentTab())).loadData();
                }
            }
        });
        refresh.setColorSchemeResources(R.color.app_main_color);
        //获取tab信息
        getTabInfo();
        //获取banner
        getBanner();
        //获取搜索关键词
        getSearchKeyWord();
    }

    /**
     * Posts an empty form and parses the reply with Gson into SearchKeyword. Only status 1 with
     * non-empty data updates hotWords and the hint. Another status, a null parse result or a parse
     * exception leaves the previous keyword in place.
     */
    private void getSearchKeyWord() {
        Log.d(TAG, "getSearchKeyWord: ======");
            BaseDao.baseResult(mActivity, HttpMethod.Post, "https://api.shop.example/Share-searchkeyword", new RequestParams(), new RestHttpUtils.RestStringHandlers() {
                @Override
                public void onSuccess(String s) {
                    // The flag is cleared before parsing, so a parse failure below still lets
                    // refresh request the keyword again.
                    freshingKw = false;
                    Log.d(TAG, "onSuccess: ====获取搜索关键词==="+s);
                    SearchKeyword searchKeyword;
                    try {
                        searchKeyword = new Gson().fromJson(s, SearchKeyword.class);
                        if (searchKeyword != null) {
                            if (searchKeyword.getStatus()==1) {
                                hotWords = searchKeyword.getData();
                                if (!GlideUtils.isEmpty(hotWords)) {
                                    hotWord.setText(hotWords);
                                }
                            }else{
                                Log.d(TAG, "onSuccess: =====获取搜索关键词失败=====");
                            }
                        }else{
                            Log.d(TAG, "onSuccess: =====获取搜索关键词失败=====");
                        }
                    } catch (Exception e) {
                        Log.d(TAG, "onSuccess: ====获取搜索关键词出错====");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStart() {
                    freshingKw=true;
                }

                @Override
                public void onFailed(int i, String s, Throwable throwable) {
                    freshingKw = false;
                }

                @Override
                public void onCancel() {
                    // Cancellation clears the flag as well. Otherwise refresh would skip the
                    // keyword request from then on.
                    freshingKw = false;
                }
            });
    }

    /**
     * Loads banner entries through SingleDao.indexBanner. A null result is ignored and keeps the
     * current banner. Any exception while applying the data is caught and printed instead of
     * escaping the callback.
     */
    private void getBanner() {
        new SingleDao(getActivity()).indexBanner(new RestHttpUtils.RestHttpHandler<ListJson>() {
            @Override
            public void onSuccess(ListJson bannerInfo) {
                freshingBanner =false;
                if (bannerInfo == null) return;
                try {
                    bannerBeanList = bannerInfo.getData();
                    setBannerPage();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onStart() {
                freshingBanner=true;
            }

            @Override
            public void onFailed() {
                freshingBanner = false;
            }
        });
    }

    /**
     * banner
     */
    private void setBannerPage() {
        // The header strip's background is set fully transparent (alpha 00) each time the banner
        // data arrives.
        hedLin.setBackgroundColor(Color.parseColor("#00ffffff"));
        // A null or empty list leaves the banner untouched, including images and a click listener
        // from an earlier load.
        if (bannerBeanList != null && bannerBeanList.size() > 0) {
            imgs.clear();
            for (BannerBean bannerBean : bannerBeanList) {
                imgs.add(bannerBean.getImgUrl());
            }
            banner.setImageLoader(new GlideImageLoader());
            // The banner receives the bean list itself, so GlideImageLoader is handed BannerBean
            // objects and a click position maps directly into bannerBeanList.
            banner.setImages(bannerBeanList);
            banner.isAutoPlay(true);
            // Auto-play advances one page every 3000 ms, that is every 3 seconds.
            banner.setDelayTime(3000);
            banner.setIndicatorGravity(6);
            banner.start();
            banner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    MobclickAgent.onEvent(getActivity(), "zhuye_banner");
                    BannerBean bannerBean = bannerBeanList.get(position);
                    // Link type 0 opens the link in the in-app browser with the banner's title.
                    // Types 1 and 2 open detail screens with the link id as "id". Any other type
                    // only records the analytics event above.
                    switch (bannerBean.getLinkType()) {
                        case 0:
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("url", bannerBean.getLink());
                            bundle.putSerializable("title", bannerBean.getTitle());
                            IntentUtil.start_activity(getActivity(), BrowserWebActivity.class, bundle);
                            break;
                        case 1:
                            IntentUtil.start_activity(getActivity(), MsgDetailActivity.class, new BasicNameValuePair("id",bannerBean.getLinkId()));
                            break;
                        case 2:
                            IntentUtil.start_activity(getActivity(), OrderShowDetailActivity.class,new BasicNameValuePair("id",bannerBean.getLinkId()));
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Installs the outer scroll listener, which switches the current page's own scrolling on once
     * the banner area has scrolled past. With bannerLin 400 px high, y = 250 gives
     * setScroll(false) and y = 400 gives setScroll(true). It is reached from the handler after the
     * tabs are set up, because it indexes fragments by the current tab.
     */
    @TargetApi(23)
    public void countHeight(int linHeight) {
        try {
            mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView nestedScrollView, int i, int y, int i2, int i3) {
                    scrollY = y;
                    if (scrollY < bannerLin.getHeight()) {
                        if (fragments != null) {
                            ((BaseRecycleViewFragment) fragments.get(tabLayout
                                    .getCurrentTab())).setScroll(false);
                        }
                    } else {
                        if (fragments != null) {
                            ((BaseRecycleViewFragment) fragments.get(tabLayout
                                    .getCurrentTab())).setScroll(true);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the tab categories with v=2 and, for a non-empty list, builds titles and fragments
     * in step. Types 0, 7 and 8 each get their own fragment class, and every other type gets a
     * HomeOriginalFragment for that type. The tab whose type equals getTabNum becomes
     * beginPosition, and if several match, the last one wins. For types [0, 7, 3] with getTabNum
     * 3, beginPosition is 2 and the third page is HomeOriginalFragment for type 3.
     */
    private void getTabInfo() {
        RequestParams rp = new RequestParams();
        rp.put("v",2);
        //得到tabinto
        new NetDao().postJsonResult("https://api.shop.example/V2-Main-typename", rp, new JsonInterface() {
            @Override
            public void onSuceess(String data) {
                Log.d(TAG, "onSuceess: ==========getTabInfo=====\n"+data);
                freshingTab = false;
                try {
                    TypeName tabItem = new Gson().fromJson(data, TypeName.class);
                    if (tabItem != null) {
                        List<TypeName.DataBean> items =tabItem.getData();
                        if (items!= null
                                && items.size() > 0) {
                            // Pages are appended to fragments, not replacing it. Refresh calls
                            // this only while fragments is empty and no tab request is running,
                            // which keeps titles and fragments the same length.
                            titles = new String[items.size()];

                            for (int i = 0; i < items.size(); i++) {
                                titles[i] = items.get(i).getName();//分类名称

                                Log.d(TAG, "onSuceess: ==beginPosition=="+tabActivity.getTabNum());
                                if (tabActivity.getTabNum() == items.get(i).getType() ) {
                                    beginPosition = i;
                                }

                                if (items.get(i).getType() == 0) {
                                    fragments.add(HomeChoiceFragment
                                            .newInstance(HomeFragment.this));
                                } else if (items.get(i).getType() ==7) {
                                    //全网优惠
                                    fragments.add(WholeNetPreferentFragment
                                            .newInstance(HomeFragment.this));
                                } else if (items.get(i).getType() ==8) {
                                    //京东
                                    fragments.add(JdFragment
                                            .newInstance(HomeFragment.this));
                                }else{
                                    fragments
                                            .add(HomeOriginalFragment
                                                    .newInstance(
                                                            items.get(i)
                                                                    .getType(),
                                                            HomeFragment.this));
                                }

                            }
                            intiTab();
                        }
                    } else {
                        Log.d(TAG, "onSuceess: getTabInfo数据不正常");
                    }

                } catch (Exception e1) {
                    // Parse errors and any throwable from building the pages are caught and
                    // printed. freshingTab was already cleared above, so the flag is not left set.
                    e1.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onnFailed() {
                refresh.setRefreshing(false);
                freshingTab =false;
            }

            @Override
            public void onStarted() {
                // The spinner is hidden again as the request starts.
                freshingTab = true;
                refresh.setRefreshing(false);
            }
        });
    }

    /**
     * Creates the DAO only if the field is null and returns the same instance on later calls.
     */
    public SingleDao getMainDao() {
        if (singleDao == null) {
            singleDao = new SingleDao(getActivity());
        }
        return singleDao;
    }

    private SingleDao singleDao = new SingleDao(getActivity());

    /**
     * 初始化tab
     */
    private void intiTab() {
        // Binds the pager to the pages and both tab strips to that same pager. Choosing a tab on
        // either strip changes the shared page and calls onTabSelect here. Swiping is turned off,
        // so pages change only through the strips.
        if (titles != null && titles.length > 0) {
            mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(),
                    fragments, titles));
            // An offscreen limit equal to the page count keeps every page retained instead of
            // destroyed when it leaves the screen.
            mViewPager.setOffscreenPageLimit(fragments.size());
            mViewPager.setNoScroll(true);
            tabLayout.setViewPager(mViewPager);
            tabLayout.setOnTabSelectListener(this);

            tabLayout_copy.setViewPager(mViewPager);
            tabLayout_copy.setOnTabSelectListener(this);
        }
        // beginPosition is applied only after both strips are bound to the pager.
        tabLayout.setCurrentTab(beginPosition);
        Log.d(TAG, "intiTab: ==============================="+tabLayout.getMsgView(1).getWidth());
        // Posted to the pager's queue, so the height of mLinLay is read after this setup returns
        // instead of immediately. The height then goes through the handler under "linheight" with
        // code 2000.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                int mLinLayh = mLinLay.getHeight();
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("linheight", mLinLayh);
                message.what = 2000;
                message.setData(bundle);
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Acts only on code 2000 from intiTab. It reads "linheight" with a default of 0 and then
     * installs the scroll listener.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2000) {

                int linheight = msg.getData().getInt("linheight", 0);
                countHeight(linheight);
            }
        }
    };


    private int beginPosition = 0;


    /**
     * Filter and subscription go through startActivity(String, Class), which logs the given event
     * id first. Search logs its own event and adds hotWords as "key" only when it is not empty.
     * The two area clicks open their screens through the Intent-based startActivity.
     */
    @OnClick({R.id.depreciate_area, R.id.spot_goods_area, R.id.layout_filter
            ,R.id.layout_search,R.id.layout_subscription})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_filter:
                startActivity("zhuye_shaixuan", SelectTypeShopActivity.class);
                break;
            case R.id.layout_search:
                MobclickAgent.onEvent(tabActivity, "zhuye_sousuo");
                Intent intent1 = new Intent(mActivity, XSearchActivity.class);
                if (!GlideUtils.isEmpty(hotWords)) {
                    intent1.putExtra("key", hotWords);
                }
                startActivity(intent1);
                break;
            case R.id.layout_subscription:
                startActivity("zhuye_dingyue", DingyueActivity.class);
                break;
            case R.id.depreciate_area:
                startActivity(new Intent(mActivity, PriceLiveActivity.class));
                break;
            case R.id.spot_goods_area:
                MobclickAgent.onEvent(mActivity, "daigou_channel_xianhuomore");
                Intent intent = new Intent(mActivity, XianhuoGoodsActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Logs the analytics event id against the host activity, then opens target through IntentUtil.
     */
    public void startActivity(String id, Class<?> target) {
        MobclickAgent.onEvent(tabActivity, id);
        IntentUtil.start_activity(tabActivity, target);
    }

    /**
     * Shows or hides the dot on the tab at index 4, then sets its margin and an 8 dp size. It
     * returns early while tabLayout is null, that is before injection or after reset.
     */
    public void showMags(boolean isShow) {
        if (tabLayout == null) {
            return;
        }
        if (isShow) {
            tabLayout.showDot(4);
        } else {
            tabLayout.hideMsg(4);
        }

        MsgView rtv_2_2 = tabLayout.getMsgView(4);
        tabLayout.setMsgMargin(4, 20, 0);
        UnreadMsgUtils.setSize(rtv_2_2, DensityUtil.dip2px(8));


    }

    /**
     * Applies the banner-height rule to the newly selected page, since the scroll listener only
     * updates whichever page was current when scrolling happened. Selecting the tab at index 4
     * also clears its dot.
     */
    @Override
    public void onTabSelect(int pos) {
        Log.d(TAG, "onTabSelect: ===="+pos);
        if (scrollY < bannerLin.getHeight()) {
            if (fragments != null)
                ((BaseRecycleViewFragment) fragments.get(pos)).setScroll(false);
        } else {
            if (fragments != null) {
                ((BaseRecycleViewFragment) fragments.get(pos)).setScroll(true);
            }
        }
        if (pos == 4) {
            showMags(false);
        }
    }

    @Override
    public void onTabReselect(int pos) {
        // Reselecting the tab at index 4 clears its dot too, the same as a first selection.
        if (pos == 4) {
            showMags(false);
        }
    }

    /**
     * Jumps the outer scroll view to its top without animation.
     */
    public void scrollToTop() {
        mScrollView.scrollTo(0, 0);
    }

}
