/*
 * Shows the user's coin and contribution counts above a four-page pager of present lists, and runs
 * the exchange of a present. Each page's ExchangeFragment reports a chosen present through
 * exchange(), which stores it in mPresent, present_type and exType. Coupons are sent at once by
 * doExchange(); other types open ExchangeDialog, which needs a delivery address. EventBus address
 * events fill or clear mModelAddress and reopen the dialog, and doExchange() reports its outcome
 * in the same dialog. The dialog, the events and the request all share those fields, so exchange()
 * has to store a present before doExchange() or any address event can use it.
 */
package com.garvebex.app.ui.user;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.CommenBean;
import com.garvebex.app.event.AddressFinishEvent;
import com.garvebex.app.event.DefaultAddressEvent;
import com.garvebex.app.event.DeleteAddressEvent;
import com.garvebex.app.event.ExchangeAddressEvent;
import com.garvebex.app.event.NewDefaultAddressEvent;
import com.garvebex.app.listener.ExchangeCallback;
import com.garvebex.app.service.bean.ModelAddress;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.base.Present;
import com.garvebex.app.service.bean.user.UserinfoBean;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.service.dao.user.UserCenterDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.commonactivity.CommonFragmentActivity;
import com.garvebex.app.ui.main.myfragment.activity.address.AddressListActivity;
import com.garvebex.app.ui.view.ExchangeDialog;
import com.garvebex.app.utils.DialogUtils;
import com.garvebex.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExchangeActivity extends BasePullToRefreshActivity implements View.OnClickListener,ExchangeCallback {

    private static final String TAG = "ExchangeActivity";
    protected TextView coinNum;
    protected TextView contributionNum;
    protected TextView all;
    protected TextView entity;
    protected TextView coupon;
    protected TextView others;
    protected View tabLine;
    protected LinearLayout lineArea;
    protected ViewPager myPager;
    /**
     * The adapter is given this same list object, so its order is the pager's page order.
     */
    private List<Fragment> fragmentList =new ArrayList<Fragment>();
    private MyFragmentAdapter adapter;
    /**
     * Page last reported by onPageSelected; while a swipe is in progress the underline position is
     * computed relative to it.
     */
    private int currentIndex;
    private int screenWidth;
    /**
     * Tab count, used to split the screen width into equal slots for the underline.
     */
    private final  int pageNum = 4;
    /**
     * Delivery address for the exchange; null until an address event sets it, and reset to null
     * when that address is deleted.
     */
    private ModelAddress mModelAddress;
    private Present mPresent;
    private int present_type;
    /**
     * Present type string copied from mPresent in exchange(); "coupon" is the value that skips the
     * address step.
     */
    private String exType;
    private ExchangeDialog exchangeDialog;
    private UserinfoBean  userinfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe address handlers only
        // run while the activity exists.
        EventBus.getDefault().register(this);
        setUseSwipe(false);
        setActionBar("兑换");
        // initView must run first, because initData uses myPager, lineArea and the count views
        // that it looks up.
        initView();
        initData();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.exchange_activity;
    }

    private void initData() {

        // Right-aligned toolbar button that opens the exchange record list, passing
        // ExchangeRecordFragment's class name to CommonFragmentActivity.
        View v = getLayoutInflater().inflate(R.layout.toolbar_exchange,null);
         v.findViewById(R.id.recode).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 BasicNameValuePair bnv = new BasicNameValuePair("fragment",ExchangeRecordFragment.class.getName());
                 IntentUtil.start_activity(ExchangeActivity.this, CommonFragmentActivity.class, bnv);
             }
         });
        getSupportActionBar().setCustomView(v,new ActionBar.LayoutParams(Gravity.RIGHT));
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getCoinAndContribution();
        screenWidth = Utility.getScreenWidth(this);
        // Pages hold present types 0, 3, 1, 2 in that order, and each one gets this activity as
        // its ExchangeCallback.
        fragmentList.add(ExchangeFragment.newInstance(0,this));
        fragmentList.add(ExchangeFragment.newInstance(3,this));
        fragmentList.add(ExchangeFragment.newInstance(1,this));
        fragmentList.add(ExchangeFragment.newInstance(2,this));
        adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragmentList);
        // A limit of 4 with four pages keeps every page alive, so switching tabs does not rebuild
        // a page's list.
        myPager.setOffscreenPageLimit(4);

        myPager.setAdapter(adapter);

        myPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float r, int arg2) {
                // Dragging back to the previous page: position is one less than currentIndex, and
                // the underline moves left from its slot as r falls. With screenWidth 1080 each
                // slot is 270; currentIndex 1, position 0 and r 0.25 give -(0.75*270)+270 = 67.
                if (currentIndex > position && (currentIndex - position) == 1) {
                    int l = (int) (-(1 - r) * (screenWidth * 1.0 / pageNum) + currentIndex * (screenWidth / pageNum));
                    lineArea.setX(l);
                } else if (currentIndex == position) {
                    // Dragging forward from the current page: r grows from 0 to 1 and shifts the
                    // underline right. With width 1080, currentIndex 1 and r 0.5 give 0.5*270+270
                    // = 405. Any other combination leaves the underline where it is.
                    int l = (int) (r * (screenWidth * 1.0 / pageNum) + currentIndex * (screenWidth / pageNum));
                    lineArea.setX(l);

                }

            }

            @Override
            public void onPageSelected(int position) {
                // Updated only when a page settles, so during a drag currentIndex is still the
                // page the drag started from.
                currentIndex = position;


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void getCoinAndContribution() {
        UserCenterDao.getUserInfo(new RestHttpUtils.RestHttpHandler<CommonJson>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(CommonJson o) {
                try {
                    // If the data is another type, the cast throws and is caught below, leaving
                    // both counts unchanged; a null field also leaves its view's text as it was.
                    userinfoBean = (UserinfoBean)o.getData();
                    if (userinfoBean != null) {
                        if (userinfoBean.getCopper()!=null) {
                            coinNum.setText(userinfoBean.getCopper());
                        }
                        if (userinfoBean.getContribution()!=null) {
                            contributionNum.setText(userinfoBean.getContribution());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Tab ids map to pages 0 to 3; the coin count view is registered as a click target but
        // does nothing.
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
    private void initView() {
        coinNum = ((TextView) findViewById(R.id.coin_num));
        coinNum.setOnClickListener(this);
        contributionNum = ((TextView) findViewById(R.id.contribution_num));
        all = ((TextView) findViewById(R.id.all));
        all.setOnClickListener(this);
        entity = ((TextView) findViewById(R.id.entity));
        entity.setOnClickListener(this);
        coupon = ((TextView) findViewById(R.id.coupon));
        coupon.setOnClickListener(this);
        others = ((TextView) findViewById(R.id.others));
        others.setOnClickListener(this);
        tabLine = findViewById(R.id.tab_line);
        lineArea = (LinearLayout) findViewById(R.id.line_area);
        myPager = ((ViewPager) findViewById(R.id.my_pager));

    }

    @Override
    public void exchange(Present exchangePresent, int present_type) {
        // A null present is ignored, and the stored state is not touched.
        if (exchangePresent == null) return;
        mPresent = exchangePresent;
        this.present_type = present_type;
        // mPresent and present_type are stored even when the type is null, but in that case exType
        // keeps its earlier value.
        if (mPresent.getType()==null) return;
        exType = mPresent.getType();
        // Coupons need no address and are sent straight away; any other type first shows the
        // dialog so an address can be chosen.
        if ("coupon".equals(mPresent.getType())) {
            doExchange();
        }  else {
            showExchanePresentDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddress(ExchangeAddressEvent event) {
        // Address picked in the address list; the dialog is refreshed to show it.
        mModelAddress = event.getModelAddress();
        showExchanePresentDialog();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addressFinish (AddressFinishEvent event) {
     // Re-runs exchange() with the stored present, which reopens the dialog or resends a coupon;
     // does nothing while mPresent is null.
     exchange(mPresent,present_type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddress(DeleteAddressEvent event) {
        // Reacts only when the deleted address is the chosen one; the present is then shown again
        // with no address.
        if (mModelAddress == null) return;
        if (mModelAddress.getAddress_id().equals(event.getModelAddress().getAddress_id())){
            mModelAddress= null;
            exchange(mPresent,present_type);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDefaultAddress (DefaultAddressEvent event) {
        // Fills the address only when none is chosen, so the default that ExchangeFragment posts
        // after each list load does not replace the user's pick.
        if (mModelAddress == null)
            mModelAddress = event.getModelAddress();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDefaultAddress (NewDefaultAddressEvent event) {
        // Same rule as above, but the dialog is then shown with whichever address results.
        if (mModelAddress == null)
            mModelAddress = event.getModelAddress();
        showExchanePresentDialog();
    }

    @Override
    public void setAddress() {
        Intent intent = new Intent(mActivity, AddressListActivity.class);
        // Opens the address list with a "type" extra of 32; the address picked there comes back
        // through ExchangeAddressEvent.
        intent.putExtra("type", 32);
        startActivity(intent);
    }


    private void showExchanePresentDialog() {
        // getExchangeDialog() creates the field when needed, so exchangeDialog is non-null on the
        // next line.
        getExchangeDialog().setExchangeMsg(mModelAddress, mPresent, present_type);
        if (!exchangeDialog.isShowing())
            exchangeDialog.show();
    }

    private ExchangeDialog getExchangeDialog() {
        // Built once and reused; its width is 70 percent of the real display width, so 1080 px
        // gives 756.
        if (exchangeDialog == null) {
            Point p = new Point();
            getWindowManager().getDefaultDisplay().getRealSize(p);
            exchangeDialog = DialogUtils.getExchangeDialog(mActivity, (int) (p.x * 0.7), this);
        }
        return exchangeDialog;
    }

    @Override
    public void doExchange() {
        RequestParams params = new RequestParams();
        // The request reads mPresent and exType, so exchange() must have run first; for
        // non-coupons mModelAddress supplies address_id.
        params.put("userkey", LoginUtil.getUid());
        params.put("id", mPresent.getId());
        params.put("type", exType);
        params.put("info", "");
        params.put("present_type", present_type);
        // Coupons send an empty address_id; other types send the chosen address's id.
        params.put("address_id", "coupon".equals(exType)? "":mModelAddress.getAddress_id());

        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://shop.example/Home-Sign-doexchange", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onStart() {
                // Progress dialog shown for the request; both onSuccess and onFailed dismiss it.
                showCustomDialog();
            }

            @Override
            public void onSuccess(String response) {
                dissmissCustomDialog();
                // A response that does not parse yields null, and the user only sees a
                // network-error toast.
                CommenBean bean = Utils.parseBean(response, String.class);
                if (bean == null) {
                    Utils.showToast("网络出错");
                    return;
                }
                // Status 1 shows the success title and any other status shows the failure title,
                // each with the server's info text.
                getExchangeDialog().setExchangeResult(bean.getStatus() == 1 ? "恭喜您兑换成功" : "兑换失败", bean.getInfo());
                exchangeDialog.show();
            }

            @Override
            public void onFailed(int i, String message, Throwable e) {
                dissmissCustomDialog();
                // A failure only logs the code; the user sees no message.
                Log.d(TAG, "onFailed: ==="+i);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering is wrapped so that an exception there still lets super.onDestroy run.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Serves pages straight from the list it is given, so the page count and order follow
     * fragmentList.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;

        public MyFragmentAdapter( FragmentManager fm,  List<Fragment> fragmentArray) {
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
