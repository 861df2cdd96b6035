/*
 * Shows a coupon goods screen with a search box and three tabs, each a GoodsForCouponFragment
 * built with order 1, 2 or 3 inside a ViewPager. onCreate runs initView before initData, because
 * initData reads the views that initView looks up. Tab clicks and page swipes share currentIndex:
 * a click moves the pager, and the pager's listener stores the new index, recolours the tab labels
 * and slides the underline area. Searching with the icon or the keyboard's search action opens
 * GoodsForCouponSearchActivity with the trimmed text as "key"; blank text opens nothing.
 */
package com.garvebex.app.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.base.MyBaseViewPagerAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.view.CleanableEditText;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GoodsForCouponActivity extends BasePullToRefreshActivity implements View.OnClickListener {
    protected CleanableEditText searchText;
    protected View searchIco;
    protected View tabLine;
    protected TextView orderNew;
    protected TextView orderPrice;
    protected TextView orderCoupon;
    protected LinearLayout lineArea;
    protected ViewPager myViewPager;

    /**
     * Number of tabs; used both as the pager's offscreen limit and as the divisor for each
     * underline slot's width.
     */
    private final int pageNum = 3;
    /**
     * Index of the last selected page; it starts at 0, which matches orderNew being highlighted in
     * initData.
     */
    private int currentIndex;
    private int screenWidth;
    private List<Fragment> fragmentList;
    private MyBaseViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseSwipe(false);
        setActionBar("优惠券");
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_ico) {
            // Trimming first means input made only of spaces is ignored, the same as empty input.
            if (!TextUtils.isEmpty(searchText.getText().toString().trim())) {
                IntentUtil.start_activity(this, GoodsForCouponSearchActivity.class, new BasicNameValuePair("key", searchText.getText().toString().trim()));
            }

        } else if (v.getId() == R.id.order_new) {
            myViewPager.setCurrentItem(0);
        } else if (v.getId() == R.id.order_price) {
            myViewPager.setCurrentItem(1);
        } else if (v.getId() == R.id.order_coupon) {
            myViewPager.setCurrentItem(2);
        }
    }

    private void initView() {
        findViewById(R.id.search_ll).setVisibility(View.VISIBLE);
        searchText = (CleanableEditText) findViewById(R.id.search_text);
        searchIco = findViewById(R.id.search_ico);

        searchIco.setOnClickListener(this);
        orderNew = (TextView) findViewById(R.id.order_new);
        orderNew.setOnClickListener(this);
        orderPrice = (TextView) findViewById(R.id.order_price);
        orderPrice.setOnClickListener(this);
        orderCoupon = (TextView) findViewById(R.id.order_coupon);
        orderCoupon.setOnClickListener(this);
        tabLine = findViewById(R.id.tab_line);
        lineArea = (LinearLayout) findViewById(R.id.line_area);
        myViewPager = (ViewPager) findViewById(R.id.my_view_pager);

        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled; returning false leaves the event
                // unconsumed for any default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(v.getText().toString().trim())) {
                        IntentUtil.start_activity(GoodsForCouponActivity.this, GoodsForCouponSearchActivity.class, new BasicNameValuePair("key", v.getText().toString().trim()));
                    }
                }
                return false;
            }
        });
    }

    private void initData() {
        fragmentList = new ArrayList<>();
        fragmentList.add(new GoodsForCouponFragment(1));
        fragmentList.add(new GoodsForCouponFragment(2));
        fragmentList.add(new GoodsForCouponFragment(3));

        adapter = new MyBaseViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        // With three pages, a limit of 3 covers every neighbour, so all fragments stay alive and
        // are not reloaded on swipe.
        myViewPager.setOffscreenPageLimit(pageNum);
        myViewPager.setAdapter(adapter);
        screenWidth = Utility.getScreenWidth(this);
        // The first tab is coloured by hand because the listener below is set after the adapter
        // and does not report the initial page 0.
        orderNew.setTextColor(0XFFFD7A0E);
        myViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Swiping back from currentIndex to its left neighbour gives offset running from 1
                // to 0; e.g. width 1080, slot 360, currentIndex 2, position 1, offset 0.25 gives
                // 720 - 360*0.75 = 450.
                if (currentIndex > position && currentIndex - position == 1) {
                    int currentXCoordinates = (int) (screenWidth / pageNum * currentIndex - 1.0 * screenWidth / pageNum * (1 - positionOffset));
                    lineArea.setX(currentXCoordinates);
                } else if (currentIndex == position) {
                    int currentXCoordinates = (int) (1.0 * screenWidth / pageNum * positionOffset + currentIndex * (screenWidth / pageNum));
                    lineArea.setX(currentXCoordinates);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Stored here so the next onPageScrolled measures from the newly selected page.
                currentIndex = position;
                setCurrentIndexText(currentIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Greys all three labels, then highlights the one for index; an index outside 0 to 2 leaves
     * all grey.
     */
    private void setCurrentIndexText(int index) {
        orderNew.setTextColor(0XFF666666);
        orderCoupon.setTextColor(0XFF666666);
        orderPrice.setTextColor(0XFF666666);

        if (index == 0)
            orderNew.setTextColor(0XFFFD7A0E);
        else if (index == 1)
            orderPrice.setTextColor(0XFFFD7A0E);
        else if (index == 2)
            orderCoupon.setTextColor(0XFFFD7A0E);
    }

    @Override
    protected int getLayoutResource() {
        // The same layout is used by GoodsForCouponSearchActivity.
        return R.layout.goods_for_coupon;
    }
}
