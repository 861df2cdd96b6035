/*
 * Shows the user's orders as eight OrderFragment pages in a swipeable pager linked to a sliding
 * tab strip, with search, reward and marquee controls in the header. onCreate calls setUseSwipe
 * before super.onCreate, registers with the default EventBus, sets the header visibility and
 * builds the tabs; onDestroy unregisters. Whenever the pager callback reports a page or a tab is
 * selected, that page's fragment runs loadData. A posted ShareBean triggers a storage permission
 * request, and the listener built for it is kept in a field so onRequestPermissionsResult can hand
 * the result to that same listener, which starts sharing.
 */
package com.garvebex.app.ui.main.myfragment.activity.order;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garvebex.app.R;
import com.garvebex.app.activity.AwardDaigoujunActivity;
import com.garvebex.app.activity.OrderSearchActivity;
import com.garvebex.app.listener.PermissionGrantedListener;
import com.garvebex.app.support.share.ShareUtils;
import com.garvebex.app.support.share.bean.ShareBean;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.view.ViewPagerSlide;
import com.garvebex.app.ui.adapter.MyPagerAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;
import com.garvebex.app.ui.main.myfragment.activity.order.fragment.OrderFragment;
import com.garvebex.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderActivity extends BasePullToRefreshActivity {

    private static final String TAG = OrderActivity.class.getSimpleName();

    @InjectView(R.id.tab_order_layout)
    SlidingTabLayout tabLayout;
    @InjectView(R.id.view_order_pager)
    ViewPagerSlide myViewPager;
    @InjectView(R.id.search_lin)
    RelativeLayout searchArea;
    @InjectView(R.id.goods_car_lin)
    RelativeLayout carArea;
    @InjectView(R.id.daigou_lin)
    LinearLayout daigou;

    @InjectView(R.id.reward_daigoujun)
    ImageView rewardDaigoujun;
    @InjectView(R.id.marquee_lin)
    RelativeLayout marqueeLin;


    /**
     * Both storage permissions are requested together each time a share event arrives.
     */
    private String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private List<Fragment> fragmentList;
    /**
     * Holds the listener from the latest share event; it stays null until getResultEvent runs, and
     * each new event replaces it.
     */
    PermissionGrantedListener permissionGrantedListener;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_orders;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called ahead of super.onCreate, so the value is already set while the base onCreate
        // runs.
        setUseSwipe(false);
        super.onCreate(savedInstanceState);
        // Lets getResultEvent receive ShareBean posts; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setCktrackTitle("我的订单");
        // The order screen shows the search area and the daigou area and hides the cart area.
        searchArea.setVisibility(View.VISIBLE);
        carArea.setVisibility(View.GONE);
        daigou.setVisibility(View.VISIBLE);
        intiTab();
    }


    /**
     * Builds pages 0 through 7 with OrderFragment.newInstance, with tab titles taken from
     * R.array.order_tab_text. Both listeners map position p to fragmentList.get(p), so the list
     * order is the tab order and the title array is expected to line up with the eight fragments.
     */
    private void intiTab() {
        fragmentList = new ArrayList<>();
        fragmentList.add(OrderFragment.newInstance(0));
        fragmentList.add(OrderFragment.newInstance(1));
        fragmentList.add(OrderFragment.newInstance(2));
        fragmentList.add(OrderFragment.newInstance(3));
        fragmentList.add(OrderFragment.newInstance(4));
        fragmentList.add(OrderFragment.newInstance(5));
        fragmentList.add(OrderFragment.newInstance(6));
        fragmentList.add(OrderFragment.newInstance(7));


        String[] user_check_tag = getResources().getStringArray(R.array.order_tab_text);
        myViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragmentList, user_check_tag));// 为viewpager填充fragments
        // With a limit of 2, pages up to two positions from the current one stay created; on page
        // 3, pages 1 through 5 are kept.
        myViewPager.setOffscreenPageLimit(2);//防止预加载数据的fragment销毁
        myViewPager.setNoScroll(false);//“是”：viewpager禁止滑动，”否“:开启水平滑动
        myViewPager.setChangeViewCallback(new ViewPagerSlide.ChangeViewCallback() {
            // The cast requires every fragment in fragmentList to be a BaseRecycleViewFragment, or
            // it throws ClassCastException.
            @Override
            public void getCurrentPageIndex(int position) {
                ((BaseRecycleViewFragment) fragmentList.get(position)).loadData();
            }
        });//监听viewpager滑动
        // Linked after setAdapter, so the pager already has its adapter when the tab strip is
        // attached.
        tabLayout.setViewPager(myViewPager);//tab布局关联viewpager
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            // A tab tap calls loadData for the chosen page, the same way the pager callback does.
            @Override
            public void onTabSelect(int position) {
                ((BaseRecycleViewFragment) fragmentList.get(position)).loadData();
            }

            // Left empty, so tapping the tab that is already selected does not reload its page.
            @Override
            public void onTabReselect(int position) {

            }
        });

    }


    /**
     * Shared by three ids. Search and reward open their screens only while
     * LoginUtil.isAccountLogin returns true. Closing the marquee hides marqueeLin, and nothing in
     * this class shows it again.
     */
    @OnClick({R.id.search_lin, R.id.reward_daigoujun, R.id.close_marquee})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reward_daigoujun:
                if (LoginUtil.isAccountLogin(mActivity)) {
                    IntentUtil.start_activity(mActivity, AwardDaigoujunActivity.class);
                }
                break;
            case R.id.search_lin:
                if (LoginUtil.isAccountLogin(mActivity)) {
                    Intent intent = new Intent(mActivity, OrderSearchActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.close_marquee:
                marqueeLin.setVisibility(View.GONE);
                break;
        }
    }

    //订阅者-事件响应方法
    @Subscribe
    public void getResultEvent(final ShareBean shareBean) {
        // A new listener is built for each event and captures that shareBean, so sharing always
        // uses the bean from the latest event.
        this.permissionGrantedListener = new PermissionGrantedListener() {
            @Override
            public void onPermisionPrepared() {
                new ShareUtils(mActivity, shareBean);
            }
        };
        // The listener is handed over with request code 0x141; the later permission result is
        // routed to the same stored listener.
        Utils.requestPermision(mActivity, permissions, 0x141, permissionGrantedListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result along with the listener stored by the most recent share event.
        Utils.onPermissionResult(requestCode, grantResults, permissionGrantedListener);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering ShareBean events to
        // this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
