/*
 * Shows a user's home page: it reads the user id from the launching intent, fetches the profile to
 * fill the avatar, nickname, level and follow/fan counts, and hosts two list fragments in a
 * ViewPager that a pair of radio buttons switches. The fragments report their RecyclerViews back
 * through SetListView, and the activity hands the one for the current page to the custom scroll
 * view, so its scrolling follows the visible tab. Scrolling fades a header view out over the
 * height of the top area. The follow and share actions use the loaded profile model and do nothing
 * until it has arrived.
 */
package com.garvebex.app.ui.user;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.base.config.AppConfigs;
import com.garvebex.app.listener.PermissionGrantedListener;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.user.UserMainPageBean;
import com.garvebex.app.service.dao.detail.MsgDetailDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.share.ShareUtils;
import com.garvebex.app.support.share.bean.ShareBean;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.anim.AnimateFirstDisplayListener;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.view.MyScrollView;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;
import com.garvebex.app.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class UserMainPageActivity extends BasePullToRefreshActivity implements View.OnClickListener {
    protected View backIco;
    protected LinearLayout titleView;
    protected MyScrollView myScrollview;//滚动视图
    protected RoundedImageView headImg;//头像
    protected TextView followNum;
    protected TextView fansNum;
    protected TextView followTv;
    protected TextView tvUserNickName;
    protected TextView tvUserLv;
    protected LinearLayout llName;
    protected RadioButton baoliaoArea;//爆料
    protected RadioButton shaidanArea;//晒单
    protected RadioGroup rgToolbarFliter;//顶部单选
    protected ViewPager myViewPager;//中间下方
    protected LinearLayout shareArea;
    protected LinearLayout topArea;
    /**
     * Set from the intent extra in requestUserHomepage; it stays null if the extra is absent, and
     * that value is still passed to both fragments.
     */
    private String userid;
    private List<Fragment> fragmentList = new ArrayList<>();//视图集合
    /**
     * Profile returned by the server; it is null until the first successful response, which is why
     * the follow and share clicks check it.
     */
    private UserMainPageBean model;
    /**
     * Index 0 holds the first tab's list and index 1 the second's, filled by SetListView; an entry
     * may be null when a fragment reports an empty first page.
     */
    private RecyclerView[] lists = new RecyclerView[2];
    /**
     * Updated on page selection and compared in SetListView, so only the visible tab's list is
     * handed to the scroll view.
     */
    private int pagerCurrentIndex;
    /**
     * Sized through a posted message from initView, so it runs after the current message; the
     * pager gets the screen height minus 188dp and the status bar, e.g. a 1920px screen at 3x
     * density minus 564px and a 72px bar leaves 1284px.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) myViewPager.getLayoutParams();
            layoutParams.height = Utility.getScreenHeight(xContext) - Utility.dip2px(xContext
                    , 188) - Utility.getStatusBarHeight(xContext);
            myViewPager.setLayoutParams(layoutParams);
        }
    };
    private MyFragmentAdapter adapter;
    private View hideView;
    /**
     * Storage permissions checked before sharing, under request code 321.
     */
    private String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
            .WRITE_EXTERNAL_STORAGE};
    /**
     * Kept as a field so onRequestPermissionsResult can hand the pending share action back to the
     * permission helper.
     */
    PermissionGrantedListener permissionGrantedListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBar("");
        setUseSwipe(false);
        // initView must run before initData, which uses the views it finds.
        initView();
        initData();
    }

    private void initView() {
        myScrollview = (MyScrollView) findViewById(R.id.my_scrollview);
        headImg = (RoundedImageView) findViewById(R.id.head_img);
        tvUserNickName = (TextView) findViewById(R.id.tv_user_nick_name);
        tvUserLv = (TextView) findViewById(R.id.tv_user_lv);
        llName = (LinearLayout) findViewById(R.id.ll_name);
        fansNum = (TextView) findViewById(R.id.fans_num);
        fansNum.setOnClickListener(this);
        followNum = (TextView) findViewById(R.id.follow_num);
        followNum.setOnClickListener(this);
        baoliaoArea = (RadioButton) findViewById(R.id.baoliao_area);
        shaidanArea = (RadioButton) findViewById(R.id.shaidan_area);
        rgToolbarFliter = (RadioGroup) findViewById(R.id.rg_toolbar_fliter);
        myViewPager = (ViewPager) findViewById(R.id.my_view_pager);
        backIco = findViewById(R.id.back_ico);
        backIco.setOnClickListener(this);
        titleView = (LinearLayout) findViewById(R.id.title_view);
        followTv = (TextView) findViewById(R.id.follow_tv);
        followTv.setOnClickListener(this);
        shareArea = (LinearLayout) findViewById(R.id.share_area);
        shareArea.setOnClickListener(this);
        topArea = (LinearLayout) findViewById(R.id.top_area);
        hideView = findViewById(R.id.hide_view);
        handler.sendEmptyMessage(0);
    }

    /**
     * Called by the tab fragments with their list or with null; the list is stored by position and
     * passed to the scroll view right away only when that position is the current page, otherwise
     * setCurrentText picks it up on a page change.
     */
    public void SetListView(int pos, RecyclerView recyclerView) {
        lists[pos] = recyclerView;
        if (pos == pagerCurrentIndex) {
            myScrollview.setListView(recyclerView);
        }
    }

    private void initData() {
        // Must come first: it assigns userid from the intent, and the fragments created below
        // receive that id.
        requestUserHomepage();
        // Checked before the listener is attached, so this initial check does not move the pager.
        baoliaoArea.setChecked(true);
        rgToolbarFliter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.baoliao_area) {
                    myViewPager.setCurrentItem(0);
                } else {
                    myViewPager.setCurrentItem(1);
                }
            }
        });
        fragmentList.add(UserBaoliaoFragment.newInstance(userid));
        fragmentList.add(UserShaidanFragment.newInstance(userid));
        adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragmentList);
        myViewPager.setAdapter(adapter);
        // Keeps both fragments alive, so each keeps its loaded list and the RecyclerView stored in
        // lists stays the one on screen.
        myViewPager.setOffscreenPageLimit(2);//设置缓存页面的个数
        myViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Syncs the radio buttons after a swipe; checking a button also fires the group
                // listener, which selects the page that is already current.
                setCurrentText(position);
                pagerCurrentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Measured with unspecified specs because no layout pass has happened yet in onCreate;
        // changeHeight is the scroll distance over which the header fades: the top area's height
        // minus a 48dp bar.
        topArea.measure(0, 0);
        final int changeHeight = topArea.getMeasuredHeight() - Utility.dip2px(this, 48);
        final int tempheight = Utility.dip2px(xContext, 48);
        titleView.getBackground().setAlpha(0);
        myScrollview.setOnScrollListtener(new MyScrollView.ScrollViewListener() {

            @Override
            public void onScrollChanged(MyScrollView scrollView,
                                        int x, int y, int oldx, int oldy) {
                // Alpha falls linearly from 1 to 0 across changeHeight: e.g. with changeHeight 300
                // and y 75 it is 1 - 0.25 = 0.75; at or past changeHeight it is 0, and at or below
                // 0 it is 1.
                if (y > 0 && y < changeHeight) {
                    double diffcount = (y * 1.0) / ((double) changeHeight);
                    double percent = 1;
                    hideView.setAlpha((float) (percent - diffcount));
                } else {
                    if (y <= 0) {
                        hideView.setAlpha(1f);
                    } else {
                        hideView.setAlpha(0f);
                    }
                }
            }
        });
    }

    //滚动切换
    private void setCurrentText(int pageIndex) {
        if (pageIndex == 0) {
            baoliaoArea.setChecked(true);
            shaidanArea.setChecked(false);
        } else {
            baoliaoArea.setChecked(false);
            shaidanArea.setChecked(true);
        }
        // May pass null when that fragment reported an empty first page.
        myScrollview.setListView(lists[pageIndex]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ico:
                finish();
                break;
            case R.id.fans_num://粉丝
                MobclickAgent.onEvent(mActivity, "wode_fensi");
                IntentUtil.start_activity(mActivity, MyFansActivity.class);
                break;
            case R.id.follow_num://关注
                MobclickAgent.onEvent(mActivity, "wode_guanzhu");
                IntentUtil.start_activity(mActivity, MyFollowsActivity.class);
                break;
            case R.id.follow_tv:
                // Returns without following when the user is not logged in.
                if (!LoginUtil.isAccountLogin(this)) {
                    return;
                }
                // Ignored before the profile loads or once the user is already followed, so a
                // repeated tap sends no request.
                if (model == null || "1".equals(model.getIs_follow())) {
                    return;
                }
                follow();

                break;
            case R.id.share_area:
                if (model == null) {
                    return;
                }
                // The model's content serves as share text and its share URL as the link; the
                // weibo texts join the two with no separator.
                final ShareBean shareBean = new ShareBean();
                shareBean.setImage(model.getPhoto());
                String shareTitle = model.getContent();
                String content = model.getShare_url();
                shareBean.setQq_share_content(shareTitle);
                shareBean.setQq_share_title(model.getTitle());
                shareBean.setQq_share_user_default_word(shareTitle);

                shareBean.setQq_weibocontent(shareTitle + content);
                shareBean.setSina_weibocontent(shareTitle + content);
                shareBean.setUni_url(content);
                shareBean.setUrl(content);
                permissionGrantedListener = new PermissionGrantedListener() {
                    @Override
                    public void onPermisionPrepared() {
                        new ShareUtils(mActivity, shareBean);
                    }
                };
                // The share sheet is built only when the helper calls the listener, which
                // onRequestPermissionsResult also forwards to.
                Utils.requestPermision(mActivity, permissions, 321,
                        permissionGrantedListener);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Utils.onPermissionResult(requestCode, grantResults, permissionGrantedListener);
    }

    /**
     * 获取用户主页信息
     */
    private void requestUserHomepage() {
        userid = getIntent().getStringExtra("userid");

        // Without an id no request is made, and the header keeps its layout defaults.
        if (RxDataTool.isEmpty(userid)) {
            return;
        }
        MsgDetailDao.requestUserHomepage(userid, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final String data) {
                CommonJson<UserMainPageBean> json = JSONObject.parseObject(data,
                        new TypeReference<CommonJson<UserMainPageBean>>() {
                        });
                // iniView returns early on an empty wrapper or missing data.
                iniView(json);
            }

            @Override
            public void onFailed() {

            }
        });
    }

    private void iniView(CommonJson<UserMainPageBean> json) {
        if (RxDataTool.isEmpty(json)) {
            return;
        }
        model = json.getData();
        if (model == null) {
            return;
        }
        // Empty counts are shown as 0.
        followNum.setText("关注 " + (TextUtils.isEmpty(model.getFollow_num()) ? "0" : model.getFollow_num()));
        fansNum.setText("粉丝 " + (TextUtils.isEmpty(model.getFans_num()) ? "0" : model.getFans_num()));
        imageLoader.displayImage(model.getPhoto(), headImg, AppConfigs.AVATAR_OPTIONS,
                new AnimateFirstDisplayListener());
        tvUserLv.setText(model.getTotallevel());
        tvUserNickName.setText(model.getNickname());
        // Only the followed state changes the button text; otherwise the text from the layout
        // stays.
        if ("1".equals(model.getIs_follow())) {
            followTv.setText("已关注");
        }
    }

    private void follow() {
        MsgDetailDao.follow(userid, new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(FastBean model) {
                // Status 1 means success here; UserMainPageActivity.this.model is the profile, not
                // the response parameter of the same name. It is marked followed so later taps are
                // ignored, and the fan count is raised locally from its string, e.g. "12" shows 13
                // and an empty value shows 1; any other status shows the server's info message.
                if (model.getStatus() == 1) {
                    UserMainPageActivity.this.model.setIs_follow("1");
                    followTv.setText("已关注");
                    String fansCount = UserMainPageActivity.this.model.getFans_num();
                    fansNum.setText("粉丝 " + ((TextUtils.isEmpty(fansCount) ? 0 : Integer.parseInt(fansCount)) + 1));
                } else {
                    XApplication.ShowToast(xContext, model.getInfo());
                }

            }

            @Override
            public void onFailed() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so its share callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.user_main_page_activity;
    }


    /**
     * Serves the fixed fragment list by position; it holds the same list the activity filled.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;

        public MyFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.mFragments = fragments;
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
