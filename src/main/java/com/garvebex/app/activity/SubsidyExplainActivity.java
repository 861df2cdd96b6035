/*
 * Shows two subsidy explanations as tabs, each backed by a SubsidyExplainFragment of type 1 or 2.
 * onCreate builds the tabs and pager first, then getData requests the explanation text for the
 * user. Each non-empty text is handed to the pages as an EventBus SubsidyEvent carrying the
 * matching type number, so the activity never touches the fragments directly. Failures and
 * cancellations close the loading dialog and show a network-error toast.
 */
package com.garvebex.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import butterknife.InjectView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.CommenBean;
import com.garvebex.app.bean.SubsidyExplainBean;
import com.garvebex.app.event.SubsidyEvent;
import com.garvebex.app.fragment.SubsidyExplainFragment;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.view.ViewPagerSlide;
import com.garvebex.app.ui.adapter.purchasing.MyActivityPagerAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.utils.Utils;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 补贴说明
 */

public class SubsidyExplainActivity extends BasePullToRefreshActivity implements OnTabSelectListener {

    private static final String TAG = "SubsidyExplainActivity";

    @InjectView(R.id.subsidy_type_viewpager)
    ViewPagerSlide mViewPager;

    @InjectView(R.id.subsidy_type_tab)
    SlidingTabLayout tabLayout;

    /**
     * The number and order of titles must match the fragments added in intiTab: index 0 pairs with
     * type 1 and index 1 with type 2.
     */
    private String[] mTitles = {"京东优惠", "示例商城代购订单"};
    private List<Fragment> fragments = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCktrackTitle("补贴说明");
        intiTab();
        // The tabs are built before the request so that both page fragments exist before any event
        // is posted.
        getData();

    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());

        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://api.shop.example/v2-popularize-get_rebate_explain", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {

                dissmissCustomDialog();
                ViseLog.i(response);
                CommenBean commenBean = Utils.parseBean(response, SubsidyExplainBean.class);
                // Unlike a non-1 status, which shows the server's info message, an unparsable
                // response shows a generic network-error toast.
                if (commenBean == null){ Utils.showToast("网络错误");return;}
                if (commenBean.getStatus() != 1) {
                    Utils.showToast(commenBean.getInfo());
                    return;
                }
                SubsidyExplainBean bean = (SubsidyExplainBean) commenBean.getData();
                if (bean == null) return;
                // Each text is posted only if non-empty, tagged 1 or 2 to match the argument given
                // to SubsidyExplainFragment.newInstance. EventBus.post is not sticky, so only
                // subscribers registered when the response arrives receive the text.
                if (!TextUtils.isEmpty(bean.getJd())) {
                    SubsidyEvent event = new SubsidyEvent(bean.getJd(), 1);
                    EventBus.getDefault().post(event);
                }
                if (!TextUtils.isEmpty(bean.getDg())) {
                    SubsidyEvent event1 = new SubsidyEvent(bean.getDg(),2);
                    EventBus.getDefault().post(event1);

                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int errorNo, String error, Throwable ex) {
                dissmissCustomDialog();
                Utils.showToast("网络出错");
                Log.d(TAG, "onFailed: ===" + errorNo);
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
                Utils.showToast("网络出错");
            }
        });
    }

    private void intiTab() {
        if (mTitles != null && mTitles.length > 0) {
            fragments.add(SubsidyExplainFragment.newInstance(1));
            fragments.add(SubsidyExplainFragment.newInstance(2));
            mViewPager.setAdapter(new MyActivityPagerAdapter(getSupportFragmentManager(), fragments, mTitles));
            // The offscreen limit is set to the fragment count (2), so the pager keeps both pages
            // alive and neither is destroyed while its tab is off screen.
            mViewPager.setOffscreenPageLimit(fragments.size());
            mViewPager.setNoScroll(true);
            // Tab labels come from the titles the adapter was given. The tab strip and pager
            // switch pages through this link, not through onTabSelect.
            tabLayout.setViewPager(mViewPager);
            tabLayout.setOnTabSelectListener(this);
        }
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_subsidy_explain;
    }

    /**
     * Both tab callbacks do nothing. Page changes happen through the link set in intiTab.
     */
    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }
}
