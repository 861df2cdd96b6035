/*
 * A two-page screen: a ViewPager holds a FuliGuideFragment and an ExchangeForFuliFragment, with
 * two tab labels and an indicator (lineArea) that slides with the swipe. Tapping a label moves the
 * pager, and each page change updates currentIndex and recolours the labels. After setup, one
 * request fetches a FuliPsBean through UserCenterDao and passes it to the pages that accept it.
 * initView must run before initData, whose listener and label updates use the views it finds.
 */
package com.garvebex.app.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.FuliPsBean;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.dao.user.UserCenterDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.ui.base.BaseFragment;
import com.garvebex.app.ui.user.ExchangeForFuliFragment;

import java.util.ArrayList;
import java.util.List;

public class XFuliFragment extends BaseFragment implements View.OnClickListener {


    protected View rootView;

    Toolbar toolbar;
    protected TextView news;
    protected TextView guide;
    protected LinearLayout help;
    protected ViewPager myViewPager;
    protected LinearLayout lineArea;
    private List<Fragment> list;
    /**
     * Selected page, 0 at start; it changes only in onPageSelected, and the indicator position is
     * worked out from it.
     */
    private int currentIndex;
    /**
     * Page count; each page's share of the indicator track is screenWidth / pageNum.
     */
    private final int pageNum = 2;
    private MyFragmentAdapter adapter;
    private int screenWidth;
    private FuliPsBean model;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fuli_fragment_new, container, false);
        initView(rootView);
        initData();
        return rootView;
    }

    private void initData() {
        list = new ArrayList<>();
        list.add(new FuliGuideFragment());
        list.add(new ExchangeForFuliFragment());
        // The child fragment manager is used because the pages are nested inside this fragment.
        adapter = new MyFragmentAdapter(getChildFragmentManager(), list);
        myViewPager.setAdapter(adapter);
        screenWidth = Utility.getScreenWidth(getActivity());
        myViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the left page of the visible pair. With screenWidth 1080, the unit
                // is 540. Dragging back from page 1 with offset 0.25 gives 540 - 0.75 * 540 = 135.
                // Dragging forward from page 0 with offset 0.25 gives 0 + 0.25 * 540 = 135, so
                // both directions meet at the same point.
                if (currentIndex > position && currentIndex - position == 1) {
                    //向左滑动 最左 0 最右 1
                    int mod = (int) (currentIndex * (screenWidth / pageNum) + (-(1 - positionOffset) * (screenWidth * 1.0 / pageNum)));
                    lineArea.setX(mod);
                } else if (currentIndex == position) {
                    //向右滑动 最左 0 最右 1
                    int mod = (int) ((currentIndex * (screenWidth / pageNum) + positionOffset * (screenWidth * 1.0 / pageNum)));
                    lineArea.setX(mod);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Updating this first makes later onPageScrolled calls measure from the new page.
                currentIndex = position;
                setCurrentText();

            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });
        getData();

    }

    /**
     * The label of the selected page gets the first colour and the other label gets the second.
     */
    private void setCurrentText() {
        if (currentIndex == 0) {
            news.setTextColor(0xfff35d00);
            guide.setTextColor(0xff666666);
        } else {
            news.setTextColor(0xff666666);
            guide.setTextColor(0xfff35d00);
        }
    }

    @Override
    public void onClick(View v) {
        // Labels map to pages by index: news to 0, guide to 1.
        if (v.getId() == R.id.news) {
            myViewPager.setCurrentItem(0);
        } else if (v.getId() == R.id.guide) {
            myViewPager.setCurrentItem(1);
        } else if (v.getId() == R.id.line_area) {

        }
    }

    private void initView(View rootView) {
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setTitle("比友福利");
        toolbar.setNavigationIcon(R.drawable.btn_toolbar_back_sel);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        lineArea = (LinearLayout) rootView.findViewById(R.id.line_area);
        news = (TextView) rootView.findViewById(R.id.news);
        news.setOnClickListener(this);
        guide = (TextView) rootView.findViewById(R.id.guide);
        guide.setOnClickListener(this);
        help = (LinearLayout) rootView.findViewById(R.id.help);
        help.setOnClickListener(this);
        myViewPager = (ViewPager) rootView.findViewById(R.id.my_view_pager);

    }

    private void getData() {
        UserCenterDao.getFulips(new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(FastBean model) {
                // Any other status, or a failure, leaves model null and the pages without data.
                if (model.getStatus() == 1) {
                    // The qualified name is needed because the parameter model hides the field.
                    XFuliFragment.this.model = JSON.parseObject(model.getData(), FuliPsBean.class);
                    // Each page is matched by type; a page of neither type is left unchanged.
                    for (Fragment page : list) {
                        if (page instanceof FuliNewsFragment) {
                            ((FuliNewsFragment) page).setPs(XFuliFragment.this.model);
                        } else if (page instanceof FuliGuideFragment) {
                            ((FuliGuideFragment) page).setPs(XFuliFragment.this.model);
                        }
                    }
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * getItem returns the same fragment instances each time, taken from the list built in
     * initData.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {
        public MyFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;//Fragment就是子fragment的集合
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        List<Fragment> fragmentList;
    }


}
