/*
 * Drives the home screen. After the base class inflates main_page, it looks up the views, sends
 * most clicks to one dispatcher, and starts two independent requests: a banner list and an index
 * payload. The index payload feeds the text ticker, a two-page pager (hot goods and followed
 * news), the activities section's visibility and a two-column grid. The pager adapter is built
 * once, and later refreshes push data into its existing pages. An underline and the tab label
 * colors track the pager, and the active page's list is handed to the custom scroll view. On a
 * successful index load while visible, the first-page flag gates a chain of five guide dialogs,
 * each opening the next when dismissed.
 */
package com.garvebex.app.ui.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.google.gson.Gson;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.AdTextModel;
import com.garvebex.app.service.bean.BannerBean;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.base.ListJson;
import com.garvebex.app.service.bean.msg.MainIndexBean;
import com.garvebex.app.service.bean.msg.MsgDetailBean;
import com.garvebex.app.service.dao.SingleDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.adapter.CheapAdapter;
import com.garvebex.app.ui.adapter.MainCardAdapter;
import com.garvebex.app.ui.adapter.base.MyBaseViewPagerAdapter;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;
import com.garvebex.app.ui.browser.BrowserWebActivity;
import com.garvebex.app.ui.commonactivity.CommonFragmentActivity;
import com.garvebex.app.ui.interfaces.HolderView;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.garvebex.app.ui.msgdetail.OrderShowDetailActivity;
import com.garvebex.app.ui.search.SelectTypeShopActivity;
import com.garvebex.app.ui.search.XSearchActivity;
import com.garvebex.app.ui.setting.DingyueActivity;
import com.garvebex.app.ui.user.LuckyPrizeActivity;
import com.garvebex.app.ui.user.SignActivity;
import com.garvebex.app.ui.view.AdItemListener;
import com.garvebex.app.ui.view.LoopViewPager;
import com.garvebex.app.ui.view.MyScrollView;
import com.garvebex.app.ui.view.TextSwitchView;
import com.garvebex.app.ui.widget.ScrollSpeedLinearLayoutManger;
import com.garvebex.app.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * List fragment of MsgDetailBean rows. The base class supplies the list view, mAdapter,
 * items_list, the loading view and the pull-to-refresh layout used here.
 */
public class MainPageFragment extends BaseRecycleViewFragment<MsgDetailBean> implements View.OnClickListener {
    private MyBaseViewPagerAdapter myPagerAdapter;
    private SingleDao mainDao;
    private View rootView;
    protected TextView hotGoods;
    protected TextView followNews;
    protected ViewPager myViewPager;
    protected LinearLayout lineArea;
    private View followArea;
    private View followPoint;
    private TextSwitchView myAdView;
    /**
     * Pages of the pager, filled only by getMianIndex. That method uses the list's size to tell
     * the first successful load (empty, then two pages) from later ones.
     */
    private List<Fragment> listfragment = new ArrayList<>();
    private CheapAdapter cheapAdapter;

    protected RecyclerView acList;
    protected RecyclerView cheapList;
    protected RecyclerView topicList;
    private LoopViewPager activie_vp;
    private View activitiesArea;
    private View shaixuan;
    private View dingyue;
    private View luckyArea;
    private View rankArea;
    private View juArea;
    private View songliArea;
    private View topicArea;
    private ObservableRecyclerView test;

    /**
     * Cached when the pager is first set up; the underline math divides it by pageNum.
     */
    private int screenWidth;
    /**
     * Stays true until getData runs once and is never reset. Until then, index requests drive the
     * full-screen loading view; afterwards they leave it alone, including for onReload.
     */
    private boolean firstLoad = true;
    /**
     * Mirrors onHiddenChanged; the guide is only started while this is false.
     */
    private boolean isHidden = false;

    private MyScrollView myScrollView;
    private final int pageNum = 2;
    /**
     * One slot per pager page. SetListView fills them, and setCurrentText hands the current one to
     * myScrollView.
     */
    private RecyclerView[] lists = new RecyclerView[pageNum];
    /**
     * Index of the selected pager page, updated in onPageSelected; it starts at 0, the hot goods
     * page.
     */
    private int pagerCurrentIndex;

    protected LinearLayout shaixuanArea;
    protected LinearLayout dingyueArea;
    protected LinearLayout nineArea;
    protected LinearLayout quanArea;
    protected LinearLayout haitaoArea;
    protected LinearLayout shaidanArea;
    protected LinearLayout signArea;
    /**
     * Bound by the view injector, not by initView. It is null before injection and after reset,
     * which setConvenientBanner checks.
     */
    @InjectView(R.id.convenientBanner)
    ConvenientBanner convenientBanner; //顶部广告栏
    /**
     * Shows the guide on a later message. The first-page flag and hidden state are checked again
     * here because either may have changed since the message was sent. The flag is set before
     * showing, so the guide runs once.
     */
    private Handler guideHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (SharePrefUtility.getFirstMainPage(getActivity()) && !isHidden) {
                SharePrefUtility.setFirstMainPage();
                showGuideOne();
            }
        }
    };
    /**
     * Latest banner list, replaced on each non-null banner response. The banner click listener
     * reads this field at click time, so positions index into the current list.
     */
    private List<BannerBean> listBannnerData;

    public MainPageFragment() {
        // The base class inflates this layout in its onCreateView.
        layout_res = R.layout.main_page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // rootView must be assigned before initView, because initView reads several views through
        // that field rather than through its parameter.
        View v = super.onCreateView(inflater, null, savedInstanceState);
        rootView = v;

        initView(rootView);

        initData();
        return v;
    }


    /**
     * Sets up the list adapter once and starts the first pair of requests.
     */
    private void initData() {

        setEmptyView(R.drawable.ic_search_result_empty, "暂无数据");
        // The adapter gets this fragment as its item-click target, so OnItemClick below handles
        // row taps.
        mAdapter = new MainCardAdapter(this, items_list);
        mAdapter.setUserFooter(false); // 不需要load_more
        mAdapter.setUseLoadMore(false);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setData(items_list);
        getListView().setAdapter(mAdapter);
        // With the footer, load-more and the scroll listener all off, the list does not request
        // further pages.
        getListView().setOnScrollListener(null);
        // The two requests run independently; either may finish first, and neither waits for the
        // other.
        getHomeBanner(); //banner
        getMianIndex();
    }

    /**
     * Fetches the index payload and fills every section that depends on it. The same call serves
     * the first load, getData and onReload, so each branch must cope with running again.
     */
    private void getMianIndex() {
        getMainDao().getMainIndex(new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onSuccess(FastBean bean) {
                // Called before the status check, so it runs for error statuses as well.
                onLoad();
                if (firstLoad) {
                    mViewLoading.onDone();
                }

                // Only status 1 parses the payload; any other status just shows the returned info
                // text.
                if (bean.getStatus() == 1) {
                    // 广告跑马灯
                    final MainIndexBean model = new Gson().fromJson(bean.getData(), MainIndexBean.class);
                    myAdView.setResources(model.getSlides());
                    //广告点击监听
                    myAdView.setOnItemClickListener(new AdItemListener() {
                        @Override
                        public void onclick(int index) {
                            MobclickAgent.onEvent(getActivity(), "zhuye_remen");
                            // Link types are compared as strings. "1" opens a message detail and
                            // "2" an order-show detail by id. Anything else, including null, opens
                            // the in-app browser with the slide's link and title.
                            if ("1".equals(model.getSlides().get(index).getLinkType())) {
                                IntentUtil.start_activity(getActivity(), MsgDetailActivity.class, new BasicNameValuePair("id", model.getSlides().get(index).getLinkId()));
                            } else if ("2".equals(model.getSlides().get(index).getLinkType())) {
                                IntentUtil.start_activity(getActivity(), OrderShowDetailActivity.class, new BasicNameValuePair("id", model.getSlides().get(index).getLinkId()));
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("url", model.getSlides().get(index).getLink());
                                bundle.putSerializable("title", model.getSlides().get(index).getTitle());
                                IntentUtil.start_activity(getActivity(), BrowserWebActivity.class, bundle);
                            }
                        }
                    });

                    myAdView.setTextStillTime(5000);

                    // 近期热门
                    if (model.getShares() != null && model.getShares().size() > 0) {
                        // Only the first success creates page 0. It is prefilled when shares exist
                        // and starts empty otherwise.
                        if (listfragment.size() == 0) {
                            listfragment.add(new HotGoodsForMainPageFragment(model.getShares()));
                        }
                    } else {
                        if (listfragment.size() == 0) {
                            listfragment.add(new HotGoodsForMainPageFragment());
                        }
                    }

                    // After the first success the list holds exactly two pages, so this branch
                    // runs once. Every later success takes the else path, which reuses the
                    // adapter, pushes new shares to page 0 and restarts page 1.
                    if (listfragment.size() != 2) {
                        // 关注新闻
                        listfragment.add(new FollowNewsFragment());

                        myPagerAdapter = new MyBaseViewPagerAdapter(getChildFragmentManager(), listfragment);
                        // A limit of 2 keeps both pages within the offscreen range, so neither is
                        // destroyed while the other is shown.
                        myViewPager.setOffscreenPageLimit(2);
                        myViewPager.setAdapter(myPagerAdapter);
                        screenWidth = Utility.getScreenWidth(getActivity());

                        myViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset,
                                                       int positionOffsetPixels) {
                                // position is the left page of the pair on screen. When it is one
                                // below the current page, the user is dragging back, so the
                                // underline starts one half-width left and moves by the offset.
                                // Example: width 1080, current 1, position 0, offset 0.5 gives
                                // -(0.5)*540 + 540 = 270.
                                if ((pagerCurrentIndex > position) && ((pagerCurrentIndex - position) == 1)) {

                                    int lineMarin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / pageNum)
                                            + pagerCurrentIndex * (screenWidth / pageNum));
                                    lineArea.setX(lineMarin);
                                } else {
                                    // Dragging forward from the current page: width 1080, current
                                    // 0, offset 0.5 gives 0.5*540 + 0 = 270, the same midpoint as
                                    // reached from the other side.
                                    if (pagerCurrentIndex == position) {
                                        int lineMarin = (int) (positionOffset * (screenWidth * 1.0 / pageNum) + pagerCurrentIndex
                                                * (screenWidth / pageNum));
                                        lineArea.setX(lineMarin);
                                    }
                                }
                            }

                            @Override
                            public void onPageSelected(int arg0) {
                                // Later onPageScrolled calls measure against this updated index.
                                pagerCurrentIndex = arg0;
                                setCurrentText();
                            }

                            @Override
                            public void onPageScrollStateChanged(int arg0) {
                            }
                        });
                    } else {
                        ((HotGoodsForMainPageFragment) myPagerAdapter.getItem(0)).setData(model.getShares());
                        ((FollowNewsFragment) myPagerAdapter.getItem(1)).onStartRefresh();
                    }

                    ScrollSpeedLinearLayoutManger layoutManger = new ScrollSpeedLinearLayoutManger(getActivity());
                    layoutManger.setOrientation(LinearLayoutManager.HORIZONTAL);
                    // The activities section is hidden when its list is null or empty.
                    if (model.getActivities() == null || model.getActivities().size() == 0) {
                        activitiesArea.setVisibility(View.GONE);
                    } else {
                        activitiesArea.setVisibility(View.VISIBLE);
                    }
                    GridLayoutManager glayoutManger2 = new GridLayoutManager(getActivity(), 2);
                    // A new grid manager and adapter are made on every success rather than
                    // updating the old ones.
                    cheapAdapter = new CheapAdapter(getActivity(), model.getCheap());
                    cheapList.setLayoutManager(glayoutManger2);
                    cheapList.setAdapter(cheapAdapter);

                } else {
                    Toast.makeText(getActivity(), bean.getInfo(), Toast.LENGTH_SHORT).show();
                }
                // Only sends the message; guideHandler decides again whether to show the guide.
                if (SharePrefUtility.getFirstMainPage(getActivity()) && !isHidden) {
                    guideHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onStart() {
                // The full-screen loading view is only driven while firstLoad is true.
                if (firstLoad) {
                    mViewLoading.onLoad();
                }
            }

            @Override
            public void onFailed() {
                // The pull-to-refresh spinner is stopped here directly on failure.
                mPullToRefreshLayout.setRefreshing(false);
                if (firstLoad) {
                    mViewLoading.onFaied();
                }
            }
        });
    }

    /**
     * Returns how far acList has scrolled horizontally, assuming equal item widths: first visible
     * position times item width, minus that item's left edge. Example: position 3, width 200, left
     * -50 gives 600 + 50 = 650. Requires a LinearLayoutManager on acList and at least one visible
     * child.
     */
    public int getScollXDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) acList.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemWidth = firstVisiableChildView.getWidth();
        return (position) * itemWidth - firstVisiableChildView.getLeft();
    }

    @Override
    protected void getData(int page) {
        // From here on, index loads skip the full-screen loading view. page is ignored because
        // both requests always fetch the whole home data.
        firstLoad = false;
        getHomeBanner();
        getMianIndex();
    }

    @Override
    public void onReload() {
        // Same two requests as getData, but firstLoad is left unchanged.
        getHomeBanner();
        getMianIndex();
    }

    @Override
    public void onClick(View view) {
        // Clicks pass through two dispatchers: this if-chain and the switch below. Each id is
        // matched in only one of them, so an id handled here falls to the switch's default.
        if (view.getId() == R.id.nine_area) {
            MobclickAgent.onEvent(getActivity(), "zhuye_baoyou");
            Intent intent = new Intent(getActivity(), HaitaoOrBaicaiActivity.class);
            // ishaitao 0 and 1 select two modes of the same activity. The transition is set right
            // after startActivity so it applies to that launch.
            intent.putExtra("ishaitao", 0);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.zoom_out_center);
        } else if (view.getId() == R.id.quan_area) {
            MobclickAgent.onEvent(getActivity(), "zhuye_youhuiquan");
            IntentUtil.start_activity(getActivity(), GoodsForCouponActivity.class);
        } else if (view.getId() == R.id.haitao_area) {
            MobclickAgent.onEvent(getActivity(), "zhuye_zhiyou");
            Intent intent = new Intent(getActivity(), HaitaoOrBaicaiActivity.class);
            intent.putExtra("ishaitao", 1);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.zoom_out_center);
        } else if (view.getId() == R.id.shaidan_area) {
            MobclickAgent.onEvent(getActivity(), "zhuye_fuli");
            // The generic host activity gets the fragment class name, a toolbar title and a flag
            // that disables swipe.
            IntentUtil.start_activity(getActivity(), CommonFragmentActivity.class, new BasicNameValuePair("fragment",
                            XFuliFragment.class.getName()), new BasicNameValuePair("toolbar", "比友福利"),
                    new BasicNameValuePair("not_use_swipe", "true"));
        } else if (view.getId() == R.id.lucky_area) {
            MobclickAgent.onEvent(getActivity(), "zhuye_choujiang");
            IntentUtil.start_activity(getActivity(), LuckyPrizeActivity.class);
        }
        switch (view.getId()) {
            case R.id.dingyue_area:
                MobclickAgent.onEvent(getActivity(), "zhuye_dingyue");
                IntentUtil.start_activity(getActivity(), DingyueActivity.class);
                break;
            case R.id.ju_area:
                MobclickAgent.onEvent(getActivity(), "zhuye_juhuasuan");
                // When XApplication.getInitAli() is true, the link opens through showPage.
                // Otherwise the in-app browser opens the same link with its bottom hidden and a
                // title set.
                if (XApplication.getInitAli()) {
                    showPage("https://s.click.taobao.com/7EVN5Zw");
                } else {
                    IntentUtil.start_activity(getActivity(), BrowserWebActivity.class, new BasicNameValuePair("url", "https://s" +
                            ".click.taobao.com/7EVN5Zw"), new BasicNameValuePair("isHideBottom", "yes"),
                            new BasicNameValuePair("title", "聚划算"));

                }
                break;

            case R.id.shaixuan_area:
                MobclickAgent.onEvent(getActivity(), "zhuye_shaixuan");
                IntentUtil.start_activity(getActivity(), SelectTypeShopActivity.class);
                break;

            case R.id.search_keyword_area:
                MobclickAgent.onEvent(getActivity(), "zhuye_sousuo");
                IntentUtil.start_activity(getActivity(), XSearchActivity.class);
                break;

            case R.id.topic_area:
                MobclickAgent.onEvent(getActivity(), "zhuye_huati");
                // The topic and gift pages reuse the generic host activity, passing a "title" key
                // where the shaidan branch passes "toolbar".
                IntentUtil.start_activity(getActivity(), CommonFragmentActivity.class, new BasicNameValuePair("fragment",
                                DiscussingListFragment.class.getName()), new BasicNameValuePair("title",
                                "话题")

                );
                break;

            case R.id.songli_area:
                MobclickAgent.onEvent(getActivity(), "zhuye_songli");
                IntentUtil.start_activity(getActivity(), CommonFragmentActivity.class, new BasicNameValuePair("fragment"
                        , SongLiFragment.class.getName()), new BasicNameValuePair("title", "逢节送礼"));
                break;
            case R.id.sign_area:
                MobclickAgent.onEvent(getActivity(), "zhuye_qiandao");
                IntentUtil.start_activity(getActivity(), SignActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Opens a link through AlibcTrade. It uses the native open type when the checked package is
     * installed and Auto otherwise. The outcome is only reported as a toast, with code and message
     * on failure.
     */
    public void showPage(String mUrl) {
        boolean isAppInstalled = Utility.isAppInstalled(getActivity(),
                "com.taobao.taobao");
        // 已安装淘宝客户端时用原生方式打开
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        if (isAppInstalled) {
            alibcShowParams.setOpenType(OpenType.Native);
        } else {
            alibcShowParams.setOpenType(OpenType.Auto);
        }
        alibcShowParams.setBackUrl("garvebex");
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        Map<String, String> exParams = new HashMap<String, String>();
        exParams.put("taokeAppkey", "YOUR_TAOKE_APPKEY");
        AlibcTrade.openByUrl(getActivity(), "", mUrl, null,
                new WebViewClient(), new WebChromeClient(), alibcShowParams,
                alibcTaokeParams, exParams, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        Utils.showToast("成功");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Utils.showToast("失败 "
                                + code + msg);
                    }
                });
    }

    /**
     * Lazily creates one SingleDao and reuses it for every request; getActivity() must be non-null
     * on first use.
     */
    public SingleDao getMainDao() {
        if (mainDao == null)
            mainDao = new SingleDao(getActivity());
        return mainDao;
    }

    /**
     * Fetches the banner list. Start and failure are ignored, so a failed request keeps whatever
     * banner is already shown.
     */
    private void getHomeBanner() {
        getMainDao().indexBanner(new RestHttpUtils.RestHttpHandler<ListJson>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ListJson data) {
                // A null response leaves the banner untouched. A non-null one must carry a list,
                // since its size is read.
                if (data == null)
                    return;
                listBannnerData = data.getData();
                // An empty list hides the banner, and only a visible banner is configured.
                convenientBanner.setVisibility(listBannnerData.size() > 0 ? View.VISIBLE : View.GONE);
                if (convenientBanner.getVisibility() == View.VISIBLE) {
                    setConvenientBanner();
                    convenientBanner.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * 设置广告栏
     */
    private void setConvenientBanner() {
        // Guards against calls after reset has cleared the injected view.
        if (convenientBanner == null)
            return;
        // The scale factor is screen width over 750, rounded to two decimals, and the height is
        // 308 times that factor. For example, 1080 px gives 1.44 and 443 px; 720 px gives 0.96 and
        // 295 px.
        double imageProportion = Math.round(Utility.getScreenWidth(getActivity()) * 100.0 / 750.0) / 100.0;
        int height = (int) (308 * imageProportion);
        convenientBanner.setLayoutParams(new LinearLayout.LayoutParams(Utility.getScreenWidth(getActivity()), height));
        // Auto-turning starts every 5000 ms. Pages, indicator and listener are set again on each
        // successful request.
        convenientBanner.startTurning(5000);
        //设置图片集合
        //设置指示器为（：/：）
        //设置指示器的方向为居中
        convenientBanner.setPages(new CBViewHolderCreator<HolderView>() {
            @Override
            public HolderView createHolder() {
                return new HolderView();
            }
        }, listBannnerData)
                .setPageIndicator(new int[]{R.drawable.iv_guide_point_normal, R.drawable.iv_guide_point_select})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        //设置点击监听事件
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                MobclickAgent.onEvent(getActivity(), "zhuye_banner");
                BannerBean item = listBannnerData.get(position);
                // Link types here are ints, with 0 opening the browser. Any type other than 0, 1
                // or 2 does nothing, unlike the ticker, which sends unmatched types to the
                // browser.
                switch (item.getLinkType()) {
                    case 0:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("url", item.getLink());
                        bundle.putSerializable("title", item.getTitle());
                        IntentUtil.start_activity(getActivity(), BrowserWebActivity.class, bundle);
                        break;
                    case 1:
                        IntentUtil.start_activity(getActivity(), MsgDetailActivity.class, new BasicNameValuePair("id", item.getLinkId()));
                        break;
                    case 2:
                        IntentUtil.start_activity(getActivity(), OrderShowDetailActivity.class, new BasicNameValuePair("id", item.getLinkId()));
                        break;
                }
            }
        });
    }

    /**
     * Looks up the section views and sends most of their clicks to onClick. It also wires the two
     * pager tabs directly and sizes the pager to the remaining screen height.
     */
    private void initView(View v) {
        //获取屏幕信息
        Rect outRect1 = new Rect();
        // The visible frame's top and the content view's top are kept so they can be subtracted
        // when sizing the pager below.
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect1);
        int viewTop = outRect1.top;
        int contentTop = getActivity().getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();

        shaixuan = v.findViewById(R.id.shaixuan_area);
        dingyue = v.findViewById(R.id.dingyue_area);
        activie_vp = (LoopViewPager)v.findViewById(R.id.common_vp);
        View.OnClickListener listener = this;
        v.findViewById(R.id.search_keyword_area).setOnClickListener(listener);
        shaixuan.setOnClickListener(this);
        dingyue.setOnClickListener(this);
        shaixuanArea = (LinearLayout) v.findViewById(R.id.shaixuan_area);
        shaixuanArea.setOnClickListener(this);
        dingyueArea = (LinearLayout) v.findViewById(R.id.dingyue_area);
        nineArea = (LinearLayout) v.findViewById(R.id.nine_area);
        nineArea.setOnClickListener(this);
        quanArea = (LinearLayout) v.findViewById(R.id.quan_area);
        quanArea.setOnClickListener(this);
        haitaoArea = (LinearLayout) v.findViewById(R.id.haitao_area);
        haitaoArea.setOnClickListener(this);
        shaidanArea = (LinearLayout) v.findViewById(R.id.shaidan_area);
        shaidanArea.setOnClickListener(this);
        signArea = (LinearLayout) v.findViewById(R.id.sign_area);
        signArea.setOnClickListener(this);
        luckyArea = (LinearLayout) v.findViewById(R.id.lucky_area);
        luckyArea.setOnClickListener(this);


        rankArea = v.findViewById(R.id.rank_area);
        juArea = v.findViewById(R.id.ju_area);
        songliArea = v.findViewById(R.id.songli_area);
        topicArea = v.findViewById(R.id.topic_area);
        rankArea.setOnClickListener(this);
        juArea.setOnClickListener(this);
        songliArea.setOnClickListener(this);
        topicArea.setOnClickListener(this);
        acList = (RecyclerView) v.findViewById(R.id.activities_list);
        topicList = (RecyclerView) v.findViewById(R.id.topic_list);
        cheapList = (RecyclerView) v.findViewById(R.id.baicai_list);

        myScrollView = (MyScrollView) v.findViewById(R.id.my_scroll);
        // Read through rootView, so onCreateView must set that field before calling initView.
        lineArea = (LinearLayout) rootView.findViewById(R.id.line_area);

        hotGoods = (TextView) rootView.findViewById(R.id.hot_goods);
        hotGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "zhuye_renqi");
                myViewPager.setCurrentItem(0);
            }
        });

        followNews = (TextView) rootView.findViewById(R.id.follow_news);
        followArea = rootView.findViewById(R.id.follow_area);
        followPoint = rootView.findViewById(R.id.follow_point);
        followArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "zhuye_guanzhu");
                myViewPager.setCurrentItem(1);
                // Only tapping this tab hides the follow dot; swiping to page 1 does not.
                setFollowNewsPoint(false);
            }
        });


        myViewPager = (ViewPager) rootView.findViewById(R.id.my_view_pager);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) myViewPager.getLayoutParams();
        // The pager fills the screen height minus the visible-frame top, the content top and a
        // fixed 173 dp. Example: a 1920 px screen with a 72 px top, 0 content top and density 3
        // (519 px) gives 1329 px.
        layoutParams.height = Utility.getScreenHeight(getActivity()) - viewTop - contentTop - Utility
                .dip2px(getActivity(), 173);
        myViewPager.setLayoutParams(layoutParams);

        // 广告播放
        myAdView = (TextSwitchView) rootView.findViewById(R.id.my_tsv);

        activitiesArea = rootView.findViewById(R.id.activities_area);

    }

    /**
     * Called with a page index and that page's list; the index must be 0 or 1 to fit lists. If the
     * page is current and the scroll view exists, the list is handed over at once. Otherwise
     * setCurrentText hands it over when the page is selected.
     */
    public void SetListView(int index, RecyclerView lv) {
        lists[index] = lv;
        if ((index == pagerCurrentIndex) && (myScrollView != null)) {
            myScrollView.setListView(lv);
        }
    }

    /**
     * The selected label gets 0xfff35d00 and the other 0xff666666. The scroll view is then pointed
     * at the selected page's list, which is null if that page has not registered one.
     */
    private void setCurrentText() {
        if (pagerCurrentIndex == 0) {
            hotGoods.setTextColor(0xfff35d00);
            followNews.setTextColor(0xff666666);
        } else {
            hotGoods.setTextColor(0xff666666);
            followNews.setTextColor(0xfff35d00);
        }
        myScrollView.setListView(lists[pagerCurrentIndex]);
    }

    @Override
    public void OnItemClick(int position) {
        Bundle bundle = new Bundle();
        // The row bean is passed whole; the cast requires it to be Serializable at runtime.
        bundle.putSerializable("bean", (Serializable) mAdapter.getData().get(position));
        IntentUtil.start_activity(getActivity(), MsgDetailActivity.class, bundle);
    }

    /**
     * First of five guide dialogs. Each opens the next from its dismiss listener, so any
     * dismissal, including a tap on guide_area, advances the chain.
     */
    private void showGuideOne() {
        final Dialog dialog = new Dialog(getActivity(), R.style.guide_dialog);
        dialog.setContentView(R.layout.mainpage_guide_one);
        dialog.findViewById(R.id.guide_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Full screen width, pinned to the top edge.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = Utility.getScreenWidth(getActivity());
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showGuideTwo();
            }
        });
        dialog.show();
    }

    private void showGuideTwo() {
        int[] array = new int[2];
        // Screen y of shaidanArea. The window's y is that minus the status bar height, so the
        // overlay lines up with the area; for example, 600 - 72 = 528.
        shaidanArea.getLocationOnScreen(array);
        int top = array[1];
        final Dialog dialog = new Dialog(getActivity(), R.style.guide_dialog);
        dialog.setContentView(R.layout.mainpage_guide_two);
        dialog.findViewById(R.id.guide_area).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = Utility.getScreenWidth(getActivity());
        layoutParams.y = top - Utility.getStatusBarHeight(getActivity());
        // With LEFT|TOP gravity, layoutParams.y is an offset from the top edge.
        dialog.getWindow().setGravity(Gravity.LEFT | Gravity.TOP);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                showGuideThree();
            }
        });
        dialog.show();
    }

    private void showGuideThree() {
        int[] array = new int[2];
        // Same alignment as the previous guide, measured from acList's screen position.
        acList.getLocationOnScreen(array);
        int top = array[1];

        final Dialog dialog = new Dialog(getActivity(), R.style.guide_dialog);
        dialog.setContentView(R.layout.mainpage_guide_three);
        dialog.findViewById(R.id.guide_area).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        View dashArea = dialog.findViewById(R.id.dash_area);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) dashArea.getLayoutParams();
        // measure(0, 0) passes unspecified specs, so the dashed frame takes acList's unconstrained
        // height.
        acList.measure(0, 0);
        layoutParams1.height = acList.getMeasuredHeight();
        dashArea.setLayoutParams(layoutParams1);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = Utility.getScreenWidth(getActivity());
        layoutParams.y = top - Utility.getStatusBarHeight(getActivity());
        dialog.getWindow().setGravity(Gravity.LEFT | Gravity.TOP);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                showGuideFour();
            }
        });
        dialog.show();
    }

    private void showGuideFour() {
        final Dialog dialog = new Dialog(getActivity(), R.style.guide_dialog);
        dialog.setContentView(R.layout.mainpage_guide_four);
        dialog.findViewById(R.id.guide_area).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = Utility.getScreenWidth(getActivity());
        dialog.getWindow().setAttributes(layoutParams);
        // Bottom-aligned, unlike the first three guides.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                showGuideFive();
            }
        });
        dialog.show();
    }

    private void showGuideFive() {
        final Dialog dialog = new Dialog(getActivity(), R.style.guide_dialog);
        dialog.setContentView(R.layout.mainpage_guide_five);
        dialog.findViewById(R.id.guide_area).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = Utility.getScreenWidth(getActivity());
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // The last guide ends the chain, so its dismiss listener does nothing.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        dialog.show();
    }

    /**
     * Shows or hides the dot on the follow tab; the tab's click handler calls it with false.
     */
    public void setFollowNewsPoint(boolean isVisible) {
        followPoint.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Read by getMianIndex and guideHandler so the guide is not started while the fragment is
        // hidden.
        isHidden = hidden;
    }
}
