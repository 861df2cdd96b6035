/*
 * Home tab page inside a parent HomeFragment: it loads a banner list and a main index over HTTP
 * through one lazily created SingleDao and fills the page sections from the results. initData
 * starts both requests, and onRefresh simply repeats them. The banner callback configures
 * ConvenientBanner, and the index callback parses MainIndexBean with Gson and hands each part to a
 * set* method. Each setter first calls isData, which hides the section container when its list is
 * empty. Section containers and recycler views come from the injected lists by fixed index, and
 * taps on the shortcut tiles route through onClick to activities, often via homeFragment.
 */
package com.garvebex.app.ui.main.homefragment.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.AdTextModel;
import com.garvebex.app.service.bean.BannerBean;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.base.ListJson;
import com.garvebex.app.service.bean.msg.CheapModel;
import com.garvebex.app.service.bean.msg.MainIndexBean;
import com.garvebex.app.service.bean.msg.MsgDetailBean;
import com.garvebex.app.service.bean.msg.TopicBean;
import com.garvebex.app.service.bean.msg.VoteAndCommentBean;
import com.garvebex.app.service.dao.SingleDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.CheapAdapter;
import com.garvebex.app.ui.adapter.MainCardAdapter;
import com.garvebex.app.ui.adapter.base.InterRecyclerOnItemClick;
import com.garvebex.app.ui.adapter.home.activity.ActivitiesAdapter;
import com.garvebex.app.ui.adapter.home.topic.TopicAdapter;
import com.garvebex.app.ui.browser.BrowserWebActivity;
import com.garvebex.app.ui.commonactivity.CommonFragmentActivity;
import com.garvebex.app.ui.interfaces.HolderView;
import com.garvebex.app.ui.main.GoodsForCouponActivity;
import com.garvebex.app.ui.main.SongLiFragment;
import com.garvebex.app.ui.main.XFuliFragment;
import com.garvebex.app.ui.main.homefragment.HomeFragment;
import com.garvebex.app.ui.main.homefragment.activity.PurchasingHomeActivity;
import com.garvebex.app.ui.main.homefragment.topic.activity.TopicActivity;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.garvebex.app.ui.msgdetail.OrderShowDetailActivity;
import com.garvebex.app.ui.user.InviteFriendsActivity;
import com.garvebex.app.ui.user.LuckyPrizeActivity;
import com.garvebex.app.ui.user.SignActivity;
import com.garvebex.app.ui.view.AdItemListener;
import com.garvebex.app.ui.view.TextSwitchView;
import com.garvebex.app.ui.widget.DividerItemDecoration;
import com.garvebex.app.ui.widget.LoadStatus;
import com.garvebex.app.ui.widget.ScrollSpeedLinearLayoutManger;
import com.garvebex.app.ui.xbase.BaseRecyclerViewFragment;
import com.garvebex.app.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 首页
 */
public class HomeMainFragment extends BaseRecyclerViewFragment {
    /**
     * Created on first use by getMainDao and reused by both requests, including on every refresh.
     */
    private SingleDao mainDao;
    @InjectView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @InjectView(R.id.tv_popular)
    TextSwitchView tvPopular;//热门推荐
    /**
     * Kept after a banner load because the item click listener reads it by position when a slide
     * is tapped.
     */
    private List<BannerBean> listBannnerData;
    private HomeFragment homeFragment;
    /**
     * Last parsed index; null until the first successful load, and read by the load callbacks and
     * by the featured-goods click.
     */
    private MainIndexBean model;
    /**
     * Kept so setHomeSpecials can remove the previous divider before adding a new one; without
     * that, each refresh would stack another decoration on the topics list.
     */
    private DividerItemDecoration topicDivider;

    @InjectView(R.id.commodity_img_cover)
    RoundedImageView roundedImageView;//精选好货
    @InjectView(R.id.commodity_tv_title)
    TextView tvCommodityTitle;
    @InjectView(R.id.commodity_tv_price)
    TextView tvCommodityPrice;
    @InjectView(R.id.commodity_tv_people)
    TextView tvCommodityPeople;

    /**
     * Index order matters: 6 activities, 7 recommend, 8 featured, 9 topics and 10 popularity are
     * the section containers that isData toggles, and 14 (layout_bibi) is the block that
     * setPurchasing shows or hides.
     */
    @InjectViews({R.id.layout_home_coupon, R.id.layout_home_lottery, R.id.layout_home_invite,
            R.id.layout_home_exchange, R.id.layout_home_gifts, R.id.layout_home_signin,
            R.id.home_activity, R.id.home_recommend, R.id.home_featured, R.id.home_topics, R.id.home_popularity,
            R.id.home_topics_more, R.id.layout_purchasing, R.id.commodity_layout, R.id.layout_bibi})
    List<View> views;

    /**
     * Positions 0 to 3 are used by setHomeActivitys, setHomeCheap, setHomeSpecials and
     * setHomeRecommend respectively.
     */
    @InjectViews({R.id.view_activities, R.id.view_featured, R.id.view_topics, R.id.view_popularity})
    List<RecyclerView> recyclerViews;

    public SingleDao getMainDao() {
        if (mainDao == null) {
            mainDao = new SingleDao(mActivity);
        }
        return mainDao;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout(View view) {
        return (SwipeRefreshLayout) view.findViewById(R.id.freshLayout_view);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The cast requires this fragment to be hosted as a child of HomeFragment; homeFragment is
        // later used by onClick and by the share footer to start screens and switch tabs.
        homeFragment = (HomeFragment) getParentFragment();
    }

    @Override
    public void initData() {
        // The two requests are independent; their callbacks fill different views and may complete
        // in either order.
        getHomeBanner();
        getHomeIndex();
    }

    private void getHomeBanner() {
        getMainDao().indexBanner(new RestHttpUtils.RestHttpHandler<ListJson<BannerBean>>() {
            @Override
            public void onSuccess(ListJson<BannerBean> model) {
                // A null response leaves the banner as it was; an empty list hides it and returns
                // before any paging is set up.
                if (model == null) return;
                listBannnerData = model.getData();
                if (listBannnerData.size() > 0) {
                    convenientBanner.setVisibility(View.VISIBLE);
                } else {
                    convenientBanner.setVisibility(View.GONE);
                    return;
                }
                // Reached only when the list is non-empty, since the empty case returned above.
                if (convenientBanner.getVisibility() == View.VISIBLE) {
                    setConvenientBanner();
                    convenientBanner.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    private void getHomeIndex() {
        getMainDao().getMainIndex(new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onSuccess(FastBean result) {
                // Loading is marked complete before parsing, so an empty or unparsable body still
                // ends the loading state.
                LoadingComplete();
                model = new Gson().fromJson(result.getData(), MainIndexBean.class);
                // Each setter takes one part of the index; a null part makes isData hide only that
                // section, not the whole page.
                if (!RxDataTool.isEmpty(model)) {
                    //精选好货
                    setPurchasing(model.getHelpshop());
                    //活动
                    setHomeActivitys(model.getActivities());
                    //热门推荐
                    setHomeShares(model.getSlides());
                    //特价
                    setHomeCheap(model.getCheap());
                    //精选专题
                    setHomeSpecials(model.getSpecials());
                    //用户分享
                    setHomeRecommend(model.getShares());
                }
            }

            @Override
            public void onStart() {
                // Receives the previously parsed model, which is null before the first successful
                // load and holds old content on a refresh.
                Loading(model);
            }

            @Override
            public void onFailed() {
                // Also passed the previous model, so a failed refresh can still see the data
                // already on screen.
                LoadingError(model);
            }
        });
    }

    /**
     * 代购下单引导弹窗，底部全宽显示
     */
    private void showGuideFour() {
        // Uses the dialog's window attributes to stretch it to the full screen width and anchor it
        // to the bottom edge.
        final Dialog dialog = new Dialog(getActivity(), R.style.guide_dialog);
        dialog.setContentView(R.layout.guidepage_purchasing_order);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = Utility.getScreenWidth(getActivity());
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    //首页新手向导
    private void GuidelinesView() {
        // Highlights views.get(14) over a translucent dark backdrop; alwaysShow(true) makes it
        // show on every call rather than once per label.
        NewbieGuide.with(getActivity())
                .setLabel("guide1")
                .alwaysShow(true)//总是显示
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        Utils.showToast("引导层显示");
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        Utils.showToast("引导层消失");
                    }
                })
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(views.get(14))
                        .setBackgroundColor(Color.parseColor("#4D000000"))
                        .setLayoutRes(R.layout.guidepage_purchasing_order))
                .show();
    }

    /*************广告牌初始化***************/
    private void setConvenientBanner() {
        // Scales a 750-wide design to the screen, rounded to two decimals. Example: width 1080
        // gives round(144.0)/100 = 1.44 and height (int)(1.44*308) = 443; width 720 gives 0.96 and
        // height 295.
        double percentage = Math.round((getResources().getDisplayMetrics().widthPixels * 100.00d) / 750) / 100.00d;
        int heigth = (int) (percentage * 308);
        convenientBanner.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, heigth));
        // Looping and auto-turning every 5000 ms only make sense with two or more slides; a single
        // slide stays static.
        if (listBannnerData.size() > 1) {
            convenientBanner.setCanLoop(true);
            convenientBanner.startTurning(5000);
        } else {
            convenientBanner.setCanLoop(false);
        }
        // HolderView renders each BannerBean; the indicator uses the normal and selected dot
        // drawables centred horizontally.
        convenientBanner.setPages(new CBViewHolderCreator<HolderView>() {
                    @Override
                    public HolderView createHolder() {
                        return new HolderView();
                    }
                }, listBannnerData)
                //设置指示器
                .setPageIndicator(new int[]{R.drawable.iv_guide_point_normal,
                        R.drawable.iv_guide_point_select})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                //设置点击监听
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        MobclickAgent.onEvent(getActivity(), "zhuye_banner");
                        BannerBean bannerBean = listBannnerData.get(position);
                        // linkType 0 opens the link in the in-app browser with its title, 1 opens
                        // a message detail by id, 2 opens an order-show detail by id; any other
                        // value does nothing after the analytics event.
                        switch (bannerBean.getLinkType()) {
                            case 0:
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("url", bannerBean.getLink());
                                bundle.putSerializable("title", bannerBean.getTitle());
                                IntentUtil.start_activity(getActivity(), BrowserWebActivity.class, bundle);
                                break;
                            case 1:
                                IntentUtil.start_activity(getActivity(), MsgDetailActivity.class, new BasicNameValuePair("id", bannerBean.getLinkId()));
                                break;
                            case 2:
                                IntentUtil.start_activity(getActivity(), OrderShowDetailActivity.class, new BasicNameValuePair("id", bannerBean.getLinkId()));
                                break;
                        }
                    }
                });
    }

    /*************************各个view的初始化***********************************/
    //精选好货
    private void setPurchasing(MainIndexBean.Helpshop helpshop) {
        // The featured-goods block is views.get(14), not the commodity_layout entry, so hiding it
        // depends on that list order.
        if (RxDataTool.isEmpty(helpshop)) {
            views.get(14).setVisibility(View.GONE);
        } else {
            views.get(14).setVisibility(View.VISIBLE);
            imageLoader.displayImage(helpshop.getImage(), roundedImageView, options, animateFirstListener);
            tvCommodityTitle.setText(helpshop.getTitle());
            // Example: a price of 99 shows as "¥99"; the ordered count is wrapped in a red font
            // tag and rendered through Html.fromHtml.
            String price = String.format("¥%1$s", helpshop.getPrice());
            tvCommodityPrice.setText(price);
            String people = String.format("已下单<font color=\"#E6382F\">%1$s</font>件", helpshop.getPurchased_nums());
            tvCommodityPeople.setText(Html.fromHtml(people));
        }
    }


    //精选活动
    private void setHomeActivitys(List<VoteAndCommentBean> data) {
        // Index 6 is the activities container; an empty or null list hides it and skips all setup.
        if (isData(6, data)) return;
        final RecyclerView recyclerView = recyclerViews.get(0);
        LinearLayoutManager layoutManager = new ScrollSpeedLinearLayoutManger(mActivity);
        //设置为水平显示
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        ActivitiesAdapter adapter = new ActivitiesAdapter(mActivity, data);
        recyclerView.setAdapter(adapter);
        // Scrolls to item 1 after one second and back to item 0 after two, a short automatic slide
        // of the strip right after it is filled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(1);
            }
        }, 1000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(0);
            }
        }, 2000);
        // Snaps the horizontal strip to a whole item when scrolling stops, using the last scroll
        // direction recorded by onScrolled.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean toRightScroll;
            boolean toLeftScroll;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager1 = recyclerView.getLayoutManager();
                    int totalXItemDistance1 = getScollXDistance(recyclerView);

                    if (layoutManager1 instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayout = (LinearLayoutManager) layoutManager1;
                        // 可见范围的最后一个item位置
                        int lastItem = linearLayout.findLastVisibleItemPosition();
                        int firstItem = linearLayout.findFirstVisibleItemPosition();

                        // Neither flag is set only before any onScrolled call; after one, exactly
                        // one of them is true. Example of the distance test: screen width 1080,
                        // firstItem 0 and distance 600, threshold 1080*0.5 = 540, so it snaps
                        // forward to lastItem.
                        if (!toRightScroll && !toLeftScroll) {
                            if (totalXItemDistance1 < Utility.getScreenWidth(mActivity) * (firstItem + 0.5)) {
                                recyclerView.smoothScrollToPosition(firstItem);
                            } else {
                                recyclerView.smoothScrollToPosition(lastItem);
                            }
                        } else if (toRightScroll) {
                            recyclerView.smoothScrollToPosition(lastItem);
                        } else if (toLeftScroll) {
                            recyclerView.smoothScrollToPosition(firstItem);
                        }

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dx of zero also counts as leftward, so the two flags are never both false after
                // a scroll event.
                if (dx > 0) {
                    toRightScroll = true;
                    toLeftScroll = false;
                } else {
                    toRightScroll = false;
                    toLeftScroll = true;
                }
            }
        });


    }

    //热门推荐
    private void setHomeShares(final List<AdTextModel> data) {
        // Index 7 hides the recommend container when there are no slides; otherwise the switcher
        // cycles the texts and holds each one for 5000 ms.
        if (isData(7, data)) return;
        tvPopular.setResources(data);
        tvPopular.setTextStillTime(5000);
        tvPopular.setOnItemClickListener(new AdItemListener() {
            @Override
            public void onclick(int index) {
                MobclickAgent.onEvent(mActivity, "zhuye_remen");
                AdTextModel bean = data.get(index);
                String linkType = bean.getLinkType();
                String linkid = bean.getLinkId();
                // Link types here are strings: "1" is a message detail, "2" an order-show detail,
                // and every other value falls back to the browser with the link and title.
                switch (linkType) {
                    case "1":
                        IntentUtil.start_activity(mActivity, MsgDetailActivity.class, new BasicNameValuePair("id", linkid));
                        break;
                    case "2":
                        IntentUtil.start_activity(mActivity, OrderShowDetailActivity.class, new BasicNameValuePair("id", linkid));
                        break;
                    default:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("url", bean.getLink());
                        bundle.putSerializable("title", bean.getTitle());
                        IntentUtil.start_activity(mActivity, BrowserWebActivity.class, bundle);
                        break;
                }
            }
        });
    }

    //特价信息
    private void setHomeCheap(List<CheapModel> data) {
        // Index 8 is the featured container; specials are shown in a two-column grid in
        // recyclerViews.get(1).
        if (isData(8, data)) return;
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        CheapAdapter adapter = new CheapAdapter(mActivity, data);
        recyclerViews.get(1).setLayoutManager(layoutManager);
        recyclerViews.get(1).setAdapter(adapter);
    }

    //精选专题
    private void setHomeSpecials(List<TopicBean> data) {
        if (isData(9, data)) return;
        recyclerViews.get(2).setLayoutManager(new LinearLayoutManager(mActivity));
        // Removing the old divider first keeps exactly one divider on the list across repeated
        // loads.
        if (topicDivider != null) recyclerViews.get(2).removeItemDecoration(topicDivider);
        topicDivider = new DividerItemDecoration(getResources().getDrawable(R.drawable.list_divider));
        recyclerViews.get(2).addItemDecoration(topicDivider);
        TopicAdapter adapter = new TopicAdapter(mActivity, data);
        recyclerViews.get(2).setAdapter(adapter);
    }

    //用户晒单
    private void setHomeRecommend(final List<MsgDetailBean> data) {
        // Index 10 hides the popularity container when there are no shares; the list is fixed,
        // with no load-more, and a footer reading "点击查看更多优惠".
        if (isData(10, data)) return;
        recyclerViews.get(3).setLayoutManager(new LinearLayoutManager(mActivity));
        final MainCardAdapter adapter = new MainCardAdapter(getParentFragment(), data);
        adapter.setUseLoadMore(false);
        adapter.setUserFooter(true);
        adapter.setState(LoadStatus.empty, "点击查看更多优惠");
        recyclerViews.get(3).setAdapter(adapter);
        adapter.setOnItemClickListener(new InterRecyclerOnItemClick() {
            @Override
            public void OnItemClick(int position) {
                MsgDetailBean bean = data.get(position);
                // Marks the item read and redraws the list before opening the detail, so the read
                // state is visible when the user returns.
                adapter.setIsRead(bean.getId());
                adapter.notifyDataSetChanged();
                Intent intent = new Intent(getActivity(), MsgDetailActivity.class);
                intent.putExtra("bean", bean);
                getActivity().startActivity(intent);
            }

            @Override
            public void OnFoooterClick(int position) {
                // The footer does not load more items; it switches the parent's tab bar to tab
                // index 1.
                homeFragment.tabActivity.setSelectedTabView(1);
            }
        });
    }

    /**
     * Returns true when the list is empty, hides views.get(position) in that case and shows it
     * otherwise, so callers return early on true.
     */
    private boolean isData(int position, List list) {
        boolean isData = RxDataTool.isEmpty(list);
        views.get(position).setVisibility(isData ? View.GONE : View.VISIBLE);
        return isData;
    }

    @OnClick({R.id.layout_home_coupon, R.id.layout_home_lottery, R.id.layout_home_invite,
            R.id.layout_home_exchange, R.id.layout_home_gifts, R.id.layout_home_signin,
            R.id.home_topics_more, R.id.layout_purchasing, R.id.commodity_layout})
    public void onClick(View view) {
        // Most tiles delegate to homeFragment.startActivity with an analytics event name; the
        // welfare and gifts tiles log their event here and open CommonFragmentActivity with the
        // fragment class name passed as an extra.
        switch (view.getId()) {
            case R.id.layout_home_coupon://领取优惠券
                homeFragment.startActivity("zhuye_youhuiquan", GoodsForCouponActivity.class);
                break;
            case R.id.layout_home_lottery://抽奖
                homeFragment.startActivity("zhuye_choujiang", LuckyPrizeActivity.class);
                break;
            case R.id.layout_home_invite://邀请好友
                homeFragment.startActivity("wode_yaoqing", InviteFriendsActivity.class);
                break;
            case R.id.layout_home_exchange://比友福利

                MobclickAgent.onEvent(getActivity(), "zhuye_fuli");
                IntentUtil.start_activity(getActivity(),
                        CommonFragmentActivity.class,
                        new BasicNameValuePair("fragment", XFuliFragment.class.getName()),
                        new BasicNameValuePair("toolbar", "比友福利"),
                        new BasicNameValuePair("not_use_swipe", "true")
                );
                break;
            case R.id.layout_home_gifts://送礼选购
                MobclickAgent.onEvent(getActivity(), "zhuye_songli");
                IntentUtil.start_activity(getActivity(),
                        CommonFragmentActivity.class,
                        new BasicNameValuePair("fragment", SongLiFragment.class.getName()),
                        new BasicNameValuePair("title", "逢节送礼")
                );
                break;
            case R.id.layout_home_signin://每日签到
                homeFragment.startActivity("zhuye_qiandao", SignActivity.class);
                break;
            case R.id.home_topics_more:
                homeFragment.startActivity("zhuye_gengduo", TopicActivity.class);
                break;
            case R.id.layout_purchasing://代购
                homeFragment.startActivity("zhuye_purchasing", PurchasingHomeActivity.class);
                break;
            case R.id.commodity_layout://精选好货
                // Reads the last parsed model; without a completed index load or helpshop it opens
                // nothing. A null or empty share id opens nothing.
                if (model == null || model.getHelpshop() == null) break;
                String shareId = model.getHelpshop().getShare_id();
                if (!RxDataTool.isNullString(shareId))
                    IntentUtil.start_activity(getActivity(), MsgDetailActivity.class, new BasicNameValuePair("id", shareId));

                break;
        }
    }

    /*****************************活动计算RecyclerView 滚动距离**************************************/
    public int getScollXDistance(RecyclerView recyclerView) {
        // Assumes a LinearLayoutManager and a laid-out first visible child; it estimates the
        // scroll offset from that child alone.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemWidth = firstVisiableChildView.getWidth();
        // Treats every item as the first visible item's width. Example: position 2, width 300 and
        // left -120 give 2*300 + 120 = 720 pixels.
        return (position) * itemWidth - firstVisiableChildView.getLeft();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats both requests, so the setters above must tolerate being called
        // again on views already set up.
        initData();
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_home_main;
    }

    @Override
    public RecyclerView getRecyclerView(View view) {
        // This page has no single main list, so no recycler view is handed to the base class.
        return null;
    }
}
