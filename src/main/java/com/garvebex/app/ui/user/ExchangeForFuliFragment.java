/*
 * Fragment form of the exchange screen: a coin count above a four-page pager of ExchangeFragment
 * present lists, with an underline that follows swipes. onCreate inflates and wires the whole
 * view, and onCreateView only returns it. The pages are built without an ExchangeCallback. The
 * coin count is filled from the sign-in info, and only when an account is logged in.
 */
package com.garvebex.app.ui.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.base.CouponJson;
import com.garvebex.app.service.bean.user.SignInfoModel;
import com.garvebex.app.service.dao.user.UserCenterDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ExchangeForFuliFragment extends BaseFragment implements View.OnClickListener{

    protected TextView coinNum;
    protected TextView all;
    protected TextView entity;
    protected TextView coupon;
    protected TextView others;
    protected View tabLine;
    protected LinearLayout lineArea;
    protected ViewPager myPager;
    /**
     * The adapter serves this same list object, so its order is the page order.
     */
    private List<Fragment> fragmentList =new ArrayList<Fragment>();
    private MyFragmentAdapter adapter;
    /**
     * Page the pager last settled on; the underline offset is computed from it while dragging.
     */
    private int currentIndex;
    private int screenWidth;
    private final  int pageNum = 4;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView already exists here because onCreate, which runs before onCreateView, built it.
        return rootView;
    }

    private View rootView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent so that onCreateView can return it as it is.
        rootView = getActivity().getLayoutInflater().inflate(R.layout.exchange_for_fuli_fragment,null);
        initView(rootView);
        initData();
    }
    private void initData() {
        getSignInfo();
        screenWidth = Utility.getScreenWidth(getActivity());
        // Pages hold present types 0, 3, 1, 2 in order; they use the one-argument newInstance, so
        // no exchange callback reaches their adapters.
        fragmentList.add(ExchangeFragment.newInstance(0));
        fragmentList.add(ExchangeFragment.newInstance(3));
        fragmentList.add(ExchangeFragment.newInstance(1));
        fragmentList.add(ExchangeFragment.newInstance(2));
        // The child fragment manager is used because the pages are nested inside this fragment.
        adapter = new MyFragmentAdapter(getChildFragmentManager(), fragmentList);
        // A limit of 4 with four pages keeps every page alive.
        myPager.setOffscreenPageLimit(4);

        myPager.setAdapter(adapter);

        myPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float r, int arg2) {
                // Dragging back one page: the underline moves left from currentIndex's slot as r
                // falls. With width 1080 each slot is 270; currentIndex 2, position 1 and r 0.5
                // give -135+540 = 405.
                if (currentIndex > position && (currentIndex - position) == 1) {
                    int l = (int) (-(1 - r) * (screenWidth * 1.0 / pageNum) + currentIndex * (screenWidth / pageNum));
                    lineArea.setX(l);
                } else if (currentIndex == position) {
                    // Dragging forward: as r goes from 0 to 1 the underline shifts right;
                    // currentIndex 0 and r 0.5 give 135.
                    int l = (int) (r * (screenWidth * 1.0 / pageNum) + currentIndex * (screenWidth / pageNum));
                    lineArea.setX(l);

                }

            }

            @Override
            public void onPageSelected(int position) {
                // Set only when a page settles, so a drag is measured from the page it started on.
                currentIndex = position;


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    private void initView(View view) {
        coinNum = ((TextView) view.findViewById(R.id.coin_num));
        coinNum.setOnClickListener(this);
        all = ((TextView) view.findViewById(R.id.all));
        all.setOnClickListener(this);
        entity = ((TextView) view.findViewById(R.id.entity));
        entity.setOnClickListener(this);
        coupon = ((TextView) view.findViewById(R.id.coupon));
        coupon.setOnClickListener(this);
        others = ((TextView) view.findViewById(R.id.others));
        others.setOnClickListener(this);
        tabLine = view.findViewById(R.id.tab_line);
        lineArea = (LinearLayout) view.findViewById(R.id.line_area);
        myPager = ((ViewPager) view.findViewById(R.id.my_pager));

    }


    @Override
    public void onClick(View v) {
        // Tabs select pages 0 to 3; a click on the coin view does nothing.
        if (v.getId() ==R.id.coin_num){
        }else if (v.getId()==R.id.all){
            myPager.setCurrentItem(0);
        }else if (v.getId()==R.id.entity){
            myPager.setCurrentItem(1);
        }else if (v.getId() == R.id.coupon){
            myPager.setCurrentItem(2);
        }else if (v.getId()==R.id.others){
            myPager.setCurrentItem(3);
        }

    }

    private void getSignInfo(){
        // With no logged-in account no request is made, and coinNum keeps its layout text.
        if (LoginUtil.isAccountLogin())
        UserCenterDao.getSignInfo(new RestHttpUtils.RestHttpHandler<CouponJson>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(CouponJson couponJson) {
                // Only status 1 is handled; data is a JSON string that is parsed into
                // SignInfoModel to read its copper value.
                if (couponJson.getStatus() == 1) {
                    SignInfoModel model = JSON.parseObject(couponJson.getData(), SignInfoModel.class);
                    if (model != null) {
                        coinNum.setText(model.getCopper());
                    }
                }

            }

            @Override
            public void onFailed() {

            }
        });


    }
    class MyFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;

        public MyFragmentAdapter(FragmentManager fm,  List<Fragment> fragmentArray) {
            super(fm);
            this.mFragments=fragmentArray;
        }


        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

    }
}
