/*
 * Lets the user add or edit a delivery address. If the intent carries a ModelAddress, the fields,
 * the province, city and county models and the address id are filled from it; otherwise the form
 * starts empty. Tapping the area opens a SelectAddressDialog fed with area JSON. The JSON comes
 * from preferences if cached less than seven days ago, and otherwise is fetched and cached. Saving
 * validates the fields in order, sends them with the address id through AddressDao, and on status
 * 1 posts ResultEvent 13 and closes.
 */
package com.garvebex.app.ui.main.myfragment.activity.address;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.Area;
import com.garvebex.app.service.bean.BaseArea;
import com.garvebex.app.service.bean.CityModel;
import com.garvebex.app.service.bean.ModelAddress;
import com.garvebex.app.service.bean.ProvinceModel;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.service.dao.user.AddressDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.widget.SelectAddressDialog;
import com.garvebex.app.utils.GlideUtils;
import com.garvebex.app.utils.Utils;
import com.orm.util.AddressJsonDao;
import com.vise.log.ViseLog;

import info.hoang8f.widget.FButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressEditActivity extends BasePullToRefreshActivity {
    private static final String TAG = "AddressEditActivity";
    @InjectViews({R.id.name, R.id.phone_num, R.id.address_detail, R.id.email})
    List<EditText> viewList;

    @InjectView(R.id.area)
    TextView tv_address;

    @InjectView(R.id.save)
    FButton fButton;

    private AddressJsonDao addressJsonDao;
    /**
     * These three models are set together, either by initView or by the dialog's complete
     * callback; postAddress checks only mPros before reading all three.
     */
    private ProvinceModel mPros;
    private CityModel mCity;
    private BaseArea mBaseArea;
    /**
     * Stays null when adding a new address and holds the existing id when editing.
     */
    private String addressid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects registering an object with no @Subscribe method, which userEventBus
        // provides; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(ResultEvent result) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears sticky events of every type on the default bus, not only those meant for this
        // screen.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        ModelAddress data = (ModelAddress) getIntent().getSerializableExtra("data");
        if (RxDataTool.isEmpty(data)) {
            setCktrackTitle("添加地址");
        } else {
            setCktrackTitle("编辑地址");
            mPros = new ProvinceModel();
            mPros.setId(data.getProvince());
            mPros.setName(data.getProv_name());

            mCity = new CityModel();
            mCity.setName(data.getCity_name());
            mCity.setId(data.getCity());

            mBaseArea = new BaseArea();
            mBaseArea.setId(data.getCounty());
            mBaseArea.setName(data.getCounty_name());

            // Indexes follow the injection order: 0 name, 1 phone, 2 detail address, 3 postcode.
            viewList.get(0).setText(data.getTruename());
            viewList.get(1).setText(data.getMobile());
            // Area text is the three names joined by single spaces, for example "P C D".
            tv_address.setText(mPros.getName() + " " + mCity.getName() + " " + mBaseArea.getName());
            viewList.get(2).setText(data.getAddress());
            viewList.get(3).setText(data.getPostcode());
            addressid = data.getAddress_id();
        }
    }

    @OnClick({R.id.area, R.id.save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.area:
                getAddressString();
                break;

            case R.id.save:
                postAddress();
                break;
        }
    }

    private void getAddressString() {
        // Milliseconds since the area data was last cached.
        long l = System.currentTimeMillis() - SharePrefUtility.getAreaTime(mActivity);

        Log.d(TAG, "getAddressString: ==============" + l / 1000);
        // 86400000 ms is one day, so a cache saved 3.5 days ago gives 3 and is reused, while 7
        // days or more gives 7 or higher and refetches.
        long val = l / 86400000;

        // cached area data is reused for up to 7 days
        if (val < 7) {
            String data = SharePrefUtility.getArea(mActivity);

            // An empty cache falls through to the network even inside the seven-day window.
            if (!GlideUtils.isEmpty(data)) {
                ViseLog.i(" ====查出本地数据=====" + data);
                getDialog(data).show();
                return;
            }

        }
        BaseDao.baseResult(mActivity, HttpMethod.Get, "https://a.shop.example/V2-User-allAddress", new RequestParams(), new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String result) {
                ViseLog.i("=====获取所有地区信息=====" + result);
                try {
                    // The progress dialog is dismissed before parsing, so it closes even if
                    // parsing throws.
                    dissmissCustomDialog();
                    Area area = new Gson().fromJson(result, Area.class);

                    String data = area.getData();

                    // The list is parsed only to confirm the JSON is a valid array; the raw data
                    // string is what gets cached and handed to the dialog.
                    List<BaseArea> list = (List<BaseArea>) new Gson().fromJson(data, List.class);

                    if (list != null) {
                        Log.d(TAG, "onSuccess: =====解析成功");

                        // Time and data are saved together, which restarts the seven-day window.
                        SharePrefUtility.setAreaTime(mActivity, System.currentTimeMillis());
                        SharePrefUtility.setArea(mActivity, data);

                        getDialog(data).show();
                    }
                } catch (Exception e) {
                    // A parse failure is only printed, and no dialog appears.
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int statusCode, String errMsg, Throwable e) {
                Log.d(TAG, "onFailed: =====获取所有地区信息====");
                dissmissCustomDialog();
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ========获取所有地区信息=======");
                dissmissCustomDialog();
            }
        });
    }

    private SelectAddressDialog dialog;

    private SelectAddressDialog getDialog(String data) {
        // Built once with the first data passed in; later calls return the same dialog and do not
        // use the new data argument.
        if (dialog == null) {
            dialog = new SelectAddressDialog(this, data) {
                @Override
                public void complete(ProvinceModel pros, CityModel city, BaseArea baseArea) {
                    // A completed selection updates the area text and replaces all three models
                    // used by postAddress.
                    tv_address.setText(pros.getName() + " " + city.getName() + " " + baseArea.getName());
                    mPros = pros;
                    mCity = city;
                    mBaseArea = baseArea;
                }
            };
        }

        return dialog;

    }

    private void postAddress() {
        String name = RxDataTool.getEdtext(viewList.get(0));
        String phone = RxDataTool.getEdtext(viewList.get(1));
        String addrss = RxDataTool.getEdtext(viewList.get(2));
        String postBode = RxDataTool.getEdtext(viewList.get(3));
        // Checks run in field order, and the first failure marks that field and stops, so at most
        // one error shows at a time.
        if (RxDataTool.isNullString(name)) {
            viewList.get(0).setError("请填写收货人姓名");
            return;
        }
        if (!Utility.isMobile(phone)) {
            viewList.get(1).setError("请填写正确的手机号码");
            return;
        }
        // An area counts as chosen once mPros is set, by either initView or the dialog.
        if (mPros == null){
            showErr("请填写所在地区");
            return;
        }
        if (RxDataTool.isNullString(addrss)) {
            viewList.get(2).setError("请填写详细地址");
            return;
        }

        // The postcode is first checked for being empty, then for its format, so each case gets
        // its own message.
        if (RxDataTool.isEmpty(postBode)) {
            viewList.get(3).setError("请填写邮编");
            return;
        }
        if (!Utility.isPostCode(postBode)) {
            viewList.get(3).setError("请填写正确的邮编");
            return;
        }
        // A null addressid is passed when adding, and the existing id when editing.
        AddressDao.setAddress(addressid, name, mPros.getId(), mPros.getName(), mCity.getId(), mCity.getName(), mBaseArea.getId(), mBaseArea.getName(), addrss, postBode, phone, new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onSuccess(FastBean result) {
                dissmissDialog();
                // Status 1 means saved: listeners are told with event code 13 and the screen
                // closes; other statuses show the server's info text.
                if (result.getStatus() == 1) {
                    Utils.showToast("保存成功");
                    EventBus.getDefault().post(new ResultEvent<>(13));
                    finish();
                } else {
                    showErr(result.getInfo());
                }
            }

            @Override
            public void onStart() {
                showLoading("正在保存地址");
            }

            @Override
            public void onFailed() {
                // On failure only the loading dialog closes, and the form keeps its contents for
                // another try.
                dissmissDialog();
            }
        });

    }


    @Override
    protected int getLayoutResource() {
        return R.layout.address_edit;
    }
}
