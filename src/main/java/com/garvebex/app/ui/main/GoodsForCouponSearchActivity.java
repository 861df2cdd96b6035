/*
 * Shows search results for the keyword passed as the "key" extra, in three tabs of
 * GoodsForCouponFragment built with order 1, 2 and 3 and that keyword. The keyword is also the
 * action bar title. Tab clicks move the ViewPager, and its listener stores currentIndex, recolours
 * the labels and slides the underline the same way as the coupon home screen. initView runs before
 * initData because initData uses the views it finds.
 */
package com.garvebex.app.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.ui.adapter.base.MyBaseViewPagerAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.view.CleanableEditText;

import java.util.ArrayList;
import java.util.List;

public class GoodsForCouponSearchActivity extends BasePullToRefreshActivity implements View.OnClickListener {
    protected CleanableEditText searchText;
    protected View searchIco;
    protected View tabLine;
    protected TextView orderNew;
    protected TextView orderPrice;
    protected TextView orderCoupon;
    protected LinearLayout lineArea;
    protected ViewPager myViewPager;

    /**
     * Tab count, used as the offscreen limit and as the divisor for the underline slot width.
     */
    private final int pageNum = 3;
    /**
     * Selected page, starting at 0 to match the first tab highlighted in initData.
     */
    private int currentIndex;
    private int screenWidth;
    private List<Fragment> fragmentList;
    private MyBaseViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseSwipe(false);

        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.order_new) {
            myViewPager.setCurrentItem(0);
        } else if (v.getId() == R.id.order_price) {
            myViewPager.setCurrentItem(1);
        } else if (v.getId() == R.id.order_coupon) {
            myViewPager.setCurrentItem(2);
        }
    }

    private void initView() {
        orderNew = (TextView) findViewById(R.id.order_new);
        orderNew.setOnClickListener(this);
        orderPrice = (TextView) findViewById(R.id.order_price);
        orderPrice.setOnClickListener(this);
        orderCoupon = (TextView) findViewById(R.id.order_coupon);
        orderCoupon.setOnClickListener(this);
        tabLine = findViewById(R.id.tab_line);
        lineArea = (LinearLayout) findViewById(R.id.line_area);
        myViewPager = (ViewPager) findViewById(R.id.my_view_pager);
    }

    private void initData() {
        // Without the extra, key is null and each fragment loads with no keyword.
        String key = getIntent().getStringExtra("key");
        setActionBar(key);
        fragmentList = new ArrayList<>();
        fragmentList.add(new GoodsForCouponFragment(1, key));
        fragmentList.add(new GoodsForCouponFragment(2, key));
        fragmentList.add(new GoodsForCouponFragment(3, key));

        adapter = new MyBaseViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        // A limit of 3 keeps all three result pages alive, so swiping does not repeat the
        // searches.
        myViewPager.setOffscreenPageLimit(pageNum);
        myViewPager.setAdapter(adapter);
        screenWidth = Utility.getScreenWidth(this);
        orderNew.setTextColor(0XFFFD7A0E);
        myViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Swiping back one page; e.g. width 1080, currentIndex 1, position 0, offset 0.5
                // gives 360 - 360*0.5 = 180.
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
                // onPageScrolled reads this value to choose which formula applies.
                currentIndex = position;
                setCurrentIndexText(currentIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Resets all labels to grey and then highlights only the one for index 0, 1 or 2.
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
        return R.layout.goods_for_coupon;
    }
}
