/*
 * Screen where the user edits push-notification preferences: master switch, location-based push,
 * sound, vibration, quiet hours, one extra toggle, plus links to content, source and subscription
 * screens. Each control writes its value to SharePrefUtility at once and, where needed, to the
 * PushAgent SDK or to the server through PushDao. The location toggle starts a Baidu lookup whose
 * result comes back through getLocSuccess; coordinates are submitted on a worker thread and the
 * outcome returns to mHandler. onDestroy posts the full settings to the server and, on success,
 * updates the SDK's push tags using the config fetched in requestUmengConfig.
 */
package com.garvebex.app.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.base.error.XException;
import com.garvebex.app.bean.UmengSetConfigBean;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.lbs.GeoJson;
import com.garvebex.app.service.bean.lbs.LocationBean;
import com.garvebex.app.service.dao.GetAddressDao;
import com.garvebex.app.service.dao.PushDao;
import com.garvebex.app.service.dao.user.LoginDao;
import com.garvebex.app.support.component.bus.LocationChooseEvent;
import com.garvebex.app.support.component.bus.MainThreadBusProvider;
import com.garvebex.app.support.component.lbs.ILocListener;
import com.garvebex.app.support.component.lbs.Location;
import com.garvebex.app.support.component.upush.UpushUtity;
import com.garvebex.app.support.lib.MyAsyncTask;
import com.garvebex.app.support.utils.AppLogger;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.widget.DialogNumpicker;
import com.garvebex.app.utils.Utils;
import com.squareup.otto.Subscribe;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

public class XPushSettingActivity extends BasePullToRefreshActivity implements View.OnClickListener, ILocListener {
    private PushDao dao;
    private Location location;

    /**
     * Fixed slots, one per setting row: 0 type, 1 source, 2 location push, 3 sound, 4 vibration, 5
     * quiet hours, 6 quiet-hours text, 7 jing toggle, 8 subscription link. Other methods find rows
     * by these indexes, so changing the order breaks them.
     */
    private SettingModel[] list = new SettingModel[9];
    private TextView timeTitle, loction_tv, ps;
    private View dingyue, timeArea;
    private CheckBox pushOn;
    private static final String TAG = "XPushSettingActivity";
    /**
     * These four values are only Message.what codes passed from sumbitAddress to mHandler; they
     * are not HTTP statuses.
     */
    private final int BINDLOC = 2;
    private final int BINDLOCFAIL = 6;
    private final int NETERR = 404;
    private final int DATAERR = 400;
    /**
     * Set to true once the server accepts a submitted location; nothing else in this class changes
     * it.
     */
    private Boolean isBind = false;
    private Context context;
    /**
     * The address last chosen by hand. getLocSuccess shows it instead of the geocoded result,
     * which has no address text.
     */
    private String tempAddress = "";
    /**
     * When true, getLocSuccess submits coordinates without showing the confirm dialog. It is set
     * when the user picks manual entry or when positioning fails, and it is never cleared here.
     */
    private Boolean isCustomLocation = false;
    /**
     * Remote push config from requestUmengConfig. It stays null until that response has been
     * parsed, and onDestroy skips the tag update while it is null.
     */
    private UmengSetConfigBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setActionBar("推送设置");
        initView();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.x_push_seeting;
    }

    /**
     * Builds the slots before any lookup, because initData and switchState call getBox() and
     * getTitle() on every entry. Only slots 2, 3, 4, 5 and 7 get a checkbox. The others keep a
     * null box, and every loop checks for that.
     */
    private void initView() {
        for (int i = 0; i < list.length; i++) {
            list[i] = new SettingModel();
        }

        dingyue = findViewById(R.id.dingyue);
        dingyue.setOnClickListener(this);
        timeArea = findViewById(R.id.time_area);
        timeArea.setOnClickListener(this);
        ps = (TextView) findViewById(R.id.ps);
        timeTitle = (TextView) findViewById(R.id.time_title);
        loction_tv = (TextView) findViewById(R.id.location_tv);

        list[0].setTitle((TextView) findViewById(R.id.type));
        list[1].setTitle((TextView) findViewById(R.id.source));

        list[2].setTitle((TextView) findViewById(R.id.loc_push_tv));
        list[2].setBox((CheckBox) findViewById(R.id.loc));

        list[3].setTitle((TextView) findViewById(R.id.sound_tv));
        list[3].setBox((CheckBox) findViewById(R.id.sound_check));

        list[4].setTitle((TextView) findViewById(R.id.shake_tv));
        list[4].setBox((CheckBox) findViewById(R.id.shake_check));

        list[5].setBox((CheckBox) findViewById(R.id.quit_check));
        list[5].setTitle((TextView) findViewById(R.id.quite_tv));
        list[6].setTitle((TextView) findViewById(R.id.quit_time));

        list[7].setTitle((TextView) findViewById(R.id.jing_tv));
        list[7].setBox((CheckBox) findViewById(R.id.jing_on));

        list[8].setTitle((TextView) findViewById(R.id.dingyue));
        pushOn = (CheckBox) findViewById(R.id.push_on);
        pushOn.setChecked(SharePrefUtility.getPushOn());
        // Handles the master switch. It saves the new state, applies it locally, and then confirms
        // it with the server.
        pushOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePrefUtility.setPushOn(pushOn.isChecked());

                UpushUtity.SwitchPush(context);
                switchState(pushOn.isChecked());
                // When push is turned on and the stored setting count is 1, quiet hours default to
                // 22 to 8. They are saved, applied to the SDK and shown, e.g. "22:00——08:00".
                if (pushOn.isChecked() && SharePrefUtility.getSettingTimes() == 1) {
                    SharePrefUtility.setPushTimeEnble(true);
                    SharePrefUtility.setPushTime(22, 8);
                    UpushUtity.setSlientTime(22, 8);
                    list[5].getBox().setChecked(true);
                    refrshSetTime(22, 8, true);
                }
                // Only turning push on is rolled back. If the server returns null or status 0, or
                // the request fails, the switch, the preference, the SDK and the rows all go back
                // to off. A failed request to turn push off leaves it off.
                getDao().switchState(pushOn.isChecked(), new RestHttpUtils.RestHttpHandler<CommonJson>() {

                    @Override
                    public void onSuccess(CommonJson object) {
                        if (pushOn.isChecked()) {
                            if (object == null || object.getStatus() == 0) {
                                pushOn.setChecked(false);
                                SharePrefUtility.setPushOn(pushOn.isChecked());

                                UpushUtity.SwitchPush(getApplicationContext());
                                switchState(pushOn.isChecked());
                                Utils.showToast("设置失败，请稍后重试！");
                            }
                        }


                    }

                    @Override
                    public void onFailed() {
                        if (pushOn.isChecked()) {
                            pushOn.setChecked(false);
                            SharePrefUtility.setPushOn(pushOn.isChecked());

                            UpushUtity.SwitchPush(getApplicationContext());
                            switchState(pushOn.isChecked());
                        }

                    }

                    @Override
                    public void onStart() {

                    }
                });


            }
        });

        initData();
        requestUmengConfig();
        MainThreadBusProvider.getInstance().register(this);
    }

    /**
     * Loads the remote push config into bean without blocking. The request always sends the Umeng
     * token, and sends the user key only when it is non-null and non-empty.
     */
    public void requestUmengConfig() {

        RequestParams requestParams = new RequestParams();
        requestParams.put("umengtoken", SharePrefUtility.getUMENGID());
        String apikey = XApplication.getInstance().getAccountBean().getUserKey();
        if (apikey != null && !apikey.equals("")) {
            requestParams.put("userkey", XApplication.getInstance().getAccountBean().getUserKey());
        }
        LoginDao.requestGetBase(mContext, "https://push.example/Pushconfig-newgetconfig", requestParams,
                new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String content) {
                Log.d(TAG, "onSuccess: =====登录完成调用获取推送设置=====" + content);
                // An empty body or bad JSON leaves bean unchanged, so a parse error does no more
                // than skip the later tag update.
                if (content != null && !content.equals("")) {

                    try {
                        Gson gson = new Gson();
                        bean = gson.fromJson(content, UmengSetConfigBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }

            }

            @Override
            public void onFailed() {
                //拉取失败
            }
        });

    }

    /**
     * Creates one PushDao on first use and shares it among all the server calls made by this
     * activity.
     */
    public PushDao getDao() {
        if (dao == null) {
            dao = new PushDao();
        }

        return dao;
    }

    /**
     * Copies the saved preferences into the checkboxes, the location text and the quiet-hours
     * text. switchState then enables or disables every row to match the master switch. Click
     * listeners are attached last.
     */
    private void initData() {

        list[2].getBox().setChecked(SharePrefUtility.getPushLocEnble());

        list[3].getBox().setChecked(SharePrefUtility.getPushSound());
        list[4].getBox().setChecked(SharePrefUtility.getPushShake());

        list[5].getBox().setChecked(SharePrefUtility.getPushTimeEnble());
        list[7].getBox().setChecked(SharePrefUtility.getPushJingEnble());

        loction_tv.setText(SharePrefUtility.getPushLoc());

        refrshSetTime(SharePrefUtility.getPushStartTime(),
                SharePrefUtility.getPushEndTime(),
                SharePrefUtility.getPushSilentMode());

        switchState(SharePrefUtility.getPushOn());

        for (int i = 0; i < list.length; i++) {
            if (list[i].getTitle() != null) {
                // Slot 6 is the quiet-hours text, and its title gets no listener of its own. Taps
                // there go to the enclosing time_area view, which opens the picker.
                if (i != 6) {
                    list[i].getTitle().setOnClickListener(this);
                }
            }

            if (list[i].getBox() != null) {
                list[i].getBox().setOnClickListener(this);
            }
        }


    }

    /**
     * Formats whole hours as HH:00 with a leading zero below 10. For example, start 8 and end 22
     * give "08:00——22:00". The third argument does not affect the text, and the time area is
     * always made visible.
     */
    public void refrshSetTime(int startTime, int endTime, Boolean isEnable) {
        timeArea.setVisibility(View.VISIBLE);
        list[6].getTitle().setText(
                (startTime < 10 ? "0" + startTime : startTime) + ":00——"
                        + (endTime < 10 ? "0" + endTime : endTime) + ":00");

    }

    /**
     * When enable is false, every checkbox is unchecked and disabled, along with the titles, but
     * the stored preferences stay as they are. When enable is true, the boxes are reloaded from
     * preferences first, so the earlier settings come back.
     */
    private void switchState(boolean enable) {
        timeTitle.setEnabled(enable);
        if (enable) {
            list[2].getBox().setChecked(SharePrefUtility.getPushLocEnble());
            list[3].getBox().setChecked(SharePrefUtility.getPushSound());
            list[4].getBox().setChecked(SharePrefUtility.getPushShake());
            list[5].getBox().setChecked(SharePrefUtility.getPushTimeEnble());
            list[7].getBox().setChecked(SharePrefUtility.getPushJingEnble());
        }

        for (int i = 0; i < list.length; i++) {
            if (list[i].getBox() != null) {
                list[i].getBox().setEnabled(enable);

                if (!enable) {
                    list[i].getBox().setChecked(enable);
                }
            }
            if (list[i].getTitle() != null) {
                list[i].getTitle().setEnabled(enable);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Checkboxes and the type, source and subscription titles have cases here. Taps on the
        // other row titles reach default and do nothing.
        switch (v.getId()) {
            case R.id.type:
                setType();
                break;
            case R.id.source:
                setSource();
                break;
            case R.id.loc:
                setLoc();
                break;

            case R.id.sound_check:
                setSound();
                break;
            case R.id.shake_check:
                setShake();
                break;
            case R.id.quit_check:
                setQuite();
                break;
            case R.id.jing_on:
                setJing();
                break;

            case R.id.dingyue:
                IntentUtil.start_activity(XPushSettingActivity.this, DingyueActivity.class);
                break;
            case R.id.time_area:
                // The hour picker opens only while the quiet-hours box is checked.
                if (list[5].getBox().isChecked()) {
                    new DialogNumpicker(this).show();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Passes the current location-push flag to the content screen under the key "location".
     */
    private void setType() {
        Bundle b = new Bundle();
        b.putBoolean("location", SharePrefUtility.getPushLocEnble());
        IntentUtil.start_activity((Activity) context, PushContentSettingActivity.class, b);

    }

    private void setSource() {
        IntentUtil.start_activity((Activity) context, SourceSttingActivity.class);
    }

    /**
     * The checkbox state is saved first and then read back to choose the branch. Turning it on
     * starts a location lookup. Turning it off shows the nationwide label and tells the server to
     * drop the location.
     */
    private void setLoc() {
        SharePrefUtility.setPushLocEnble(list[2].getBox().isChecked());
        if (SharePrefUtility.getPushLocEnble()) {
            sendAddressToServer();
        } else {
            loction_tv.setText("全国");
            getDao().closeLocation();
        }

    }

    /**
     * Saves the checkbox state and passes 1 to PushAgent when checked or 2 when unchecked.
     * setShake below follows the same pattern for vibration.
     */
    private void setSound() {
        PushAgent.getInstance(XApplication.getInstance()).setNotificationPlaySound(
                list[3].getBox().isChecked() ? 1 : 2);

        SharePrefUtility.setPushSound(list[3].getBox().isChecked());
    }

    /**
     * Only saves the preference. The server and the push tags learn of it in onDestroy.
     */
    private void setJing() {
        SharePrefUtility.setPushJingEnble(list[7].getBox().isChecked());
    }

    private void setShake() {
        PushAgent.getInstance(XApplication.getInstance()).setNotificationPlayVibrate(
                list[4].getBox().isChecked() ? 1 : 2);

        SharePrefUtility.setPushShake(list[4].getBox().isChecked());
    }

    /**
     * When enabled, sends the stored start and end hours to both the SDK and the server. When
     * disabled, sends 0 and 0 to both.
     */
    private void setQuite() {
        SharePrefUtility.setPushTimeEnble(list[5].getBox().isChecked());
        if (SharePrefUtility.getPushTimeEnble()) {
            UpushUtity.setSlientTime(SharePrefUtility.getPushStartTime(),
                    SharePrefUtility.getPushEndTime());
            postQuiteTime(SharePrefUtility.getPushStartTime() + "",
                    SharePrefUtility.getPushEndTime() + "");
        } else {
            UpushUtity.setSlientTime(0, 0);
            postQuiteTime("0", "0");
        }

    }

    /**
     * Sends the hours as strings. The result is only logged, so a failure does not change the
     * checkbox or the preferences.
     */
    public void postQuiteTime(String starth, String endh) {
        getDao().postQuiteTime(starth, endh, new RestHttpUtils.RestHttpHandler<CommonJson>() {
            @Override
            public void onSuccess(CommonJson object) {
                AppLogger.e("===设置起===" + object);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed() {
                AppLogger.e("===没设置起===");
            }
        });

    }

    /**
     * Registers this activity as the listener before starting, so the result arrives in
     * getLocSuccess or getLocPoi.
     */
    public void sendAddressToServer() {
        getLocation().setLocListener(this);
        getLocation().onStart();
    }

    /**
     * Creates one Location on first use, so repeat lookups use the same listener and instance.
     */
    public Location getLocation() {
        if (location == null) {
            location = new Location();
        }
        return location;

    }

    /**
     * Two paths. If a city came back and the user has not chosen a manual location, the address is
     * shown, saved and offered in a dialog: keeping it submits the coordinates, and switching
     * opens manual entry. In manual mode, coordinates from geoCoderTask are submitted and the
     * typed address is shown. Otherwise, for example when a lookup finds no city, nothing happens.
     */
    @Override
    public void getLocSuccess(final BDLocation result) {
        if (!TextUtils.isEmpty(result.getCity()) && !isCustomLocation) {
            loction_tv.setText(result.getProvince() + result.getCity() + result.getDistrict());
            SharePrefUtility.setPushLoc(result.getProvince() + result.getCity() + result.getDistrict());
            if (context != null) {
                new MaterialDialog.Builder(context).backgroundColor(Color.WHITE)
                        .contentColor(Color.GRAY)
                        .title("定位成功")
                        .content("当前位置为" + result.getProvince() + result.getCity() + result.getDistrict() + ",是否切换？").cancelable(false)
                        .positiveText("不用了")
                        .negativeText("切换位置")
                        .contentColor(Color.GRAY)
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog materialDialog) {
                                super.onPositive(materialDialog);
                                sumbitAddress(result);
                            }

                            @Override
                            public void onNegative(MaterialDialog materialDialog) {
                                super.onNegative(materialDialog);
                                isCustomLocation = true;
                                IntentUtil.start_activity((Activity) context, PushManualLocationActivity.class);
                            }
                        })
                        .build()
                        .show();
            }
        } else if (isCustomLocation) {
            sumbitAddress(result);
            if (tempAddress != null) {
                loction_tv.setText(tempAddress);
            }
        }
    }

    /**
     * Runs the submission on a new thread because getDao().submitLocation returns its result
     * directly. Every outcome is passed back as a Message to mHandler.
     */
    private void sumbitAddress(final BDLocation result) {

        new Thread() {
            @Override
            public void run() {
                // 4.9E-324 is the latitude reported when positioning failed
                if (String.valueOf(result.getLatitude()).equals("4.9E-324")) {
                    Message msg = new Message();
                    msg.what = BINDLOCFAIL;
                    mHandler.sendMessage(msg);
                } else {
                    CommonJson<Object> obj = getDao().submitLocation(String.valueOf(result.getLongitude()),
                            String.valueOf(result.getLatitude()));

                    Message msg = new Message();
                    // Status 1 maps to BINDLOC, any other status to DATAERR, and a null reply to
                    // NETERR.
                    if (obj != null) {
                        if (obj.getStatus() == 1) {
                            msg.what = BINDLOC;
                            msg.obj = obj.getData();

                        } else {
                            msg.what = DATAERR;

                        }

                    } else {
                        msg.what = NETERR;
                    }

                    mHandler.sendMessage(msg);

                }

            }

        }.start();

    }

    /**
     * Built on the thread that creates the activity, so handleMessage runs there and can touch
     * views and start activities. DATAERR and NETERR are received but do nothing.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BINDLOCFAIL:
                    if (context != null) {
                        Utils.showToast("定位失败,请手动设置位置");
                    }
                    //定位失败，点击跳转手动设置位置
                    isCustomLocation = true;
                    // Opens manual entry for a result. The chosen address then comes back as a
                    // LocationChooseEvent to onCustomLcoation.
                    IntentUtil.start_result_activity((Activity) context, PushManualLocationActivity.class);
                    break;
                case BINDLOC:
                    isBind = true;
                    if (context != null) {
                        Utils.showToast("定位成功");
                    }
                    // Saves the text shown on screen, not the submitted coordinates. That text was
                    // set earlier by getLocSuccess or onCustomLcoation.
                    SharePrefUtility.setPushLoc(loction_tv.getText().toString());
                    break;
                case DATAERR:
                    break;
                case NETERR:
                    break;

                default:
                    break;

            }

        }

    };

    /**
     * Receives the manually chosen address from the bus. It saves and shows the address, then
     * geocodes it so getLocSuccess can submit coordinates.
     */
    @Subscribe
    public void onCustomLcoation(LocationChooseEvent event) {
        new geoCoderTask(event.address).execute();
        tempAddress = event.address;
        SharePrefUtility.setPushLoc(event.address);
        loction_tv.setText(event.address);
        AppLogger.e("address" + event.address);
    }

    /**
     * Turns an address string into latitude and longitude through GetAddressDao, then passes them
     * to getLocSuccess inside a BDLocation that has no city. That BDLocation is submitted only in
     * manual mode.
     */
    public class geoCoderTask extends
            MyAsyncTask<Void, LocationBean, LocationBean> {
        private String add;
        private GetAddressDao dao;
        private XException e;

        public geoCoderTask(String add) {
            this.add = add;
        }

        public GetAddressDao getDao() {
            if (dao == null) {
                dao = new GetAddressDao();
            }

            return dao;
        }

        @Override
        protected LocationBean doInBackground(Void... params) {
            GeoJson r = getDao().coderAdd(add);
            if (r != null) {
                return r.getResult().getLocation();
            }
            // A null geocoder reply cancels the task and returns null.
            cancel(true);
            return null;

        }

        @Override
        protected void onPostExecute(LocationBean result) {
            super.onPostExecute(result);
            BDLocation b = new BDLocation();
            b.setLatitude(result.getLat());
            b.setLongitude(result.getLng());
            getLocSuccess(b);

        }
    }

    /**
     * One row: a title view plus an optional checkbox. Either one may be null, depending on the
     * slot.
     */
    class SettingModel {

        TextView title;
        CheckBox box;

        public TextView getTitle() {
            return title;
        }

        public void setTitle(TextView title) {
            this.title = title;
        }

        public CheckBox getBox() {
            return box;
        }

        public void setBox(CheckBox box) {
            this.box = box;
        }

    }

    /**
     * Unregisters from the bus, then posts every setting to the server. Quiet-hour strings stay
     * "0" unless the quiet-hours box is checked. The callbacks run after the activity is destroyed
     * and still read its fields and views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        MainThreadBusProvider.getInstance().unregister(this);
        String endTime = "0";
        String startTime = "0";
        if (list[5].getBox().isChecked()) {
            endTime = "" + SharePrefUtility.getPushStartTime();
            startTime = "" + SharePrefUtility.getPushEndTime();
        }

        Log.d(TAG, "onDestroy: " + pushOn.isChecked());
        getDao().pushSetting(!pushOn.isChecked(), list[3].getBox().isChecked(),
                list[4].getBox().isChecked(), endTime, startTime,
                SharePrefUtility.getPushJingEnble(), new RestHttpUtils.RestHttpHandler<CommonJson>() {

                    @Override
                    public void onSuccess(CommonJson object) {

                        if (object != null && object.getStatus() == 1) {
                            AppLogger.e("==newpush==推送设置成功");

                            // Tags change only when the server returns status 1, push is on and
                            // the remote config has loaded.
                            if (pushOn.isChecked()) {
                                if (bean != null) {

                                    // The PushAgent tag calls run on a separate thread, and any
                                    // exception there is only printed.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                PushAgent.getInstance(mContext);
                                                // When the config's keyword flag is set,
                                                // "daihuanxing" is always removed and "jinghua"
                                                // follows the jing preference. When it is not set,
                                                // exactly one of the two tags is added and the other
                                                // removed: "jinghua" if jing is on, "daihuanxing" if
                                                // it is off.
                                                if (bean.getData().isKeyword()) {

                                                    PushAgent.getInstance(mContext).getTagManager().deleteTags(tCallBack, "daihuanxing");

                                                    if (SharePrefUtility.getPushJingEnble()) {
                                                        PushAgent.getInstance(mContext).getTagManager().addTags(tCallBack, "jinghua");
                                                    } else {
                                                        PushAgent.getInstance(mContext).getTagManager().deleteTags(tCallBack, "jinghua");
                                                    }
                                                } else {

                                                    if (SharePrefUtility.getPushJingEnble()) {
                                                        PushAgent.getInstance(mContext).getTagManager().addTags(tCallBack, "jinghua");
                                                        PushAgent.getInstance(mContext).getTagManager().deleteTags(tCallBack, "daihuanxing");
                                                    } else {
                                                        PushAgent.getInstance(mContext).getTagManager().addTags(tCallBack, "daihuanxing");
                                                        PushAgent.getInstance(mContext).getTagManager().deleteTags(tCallBack, "jinghua");
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();
                                } else {
                                    Log.d(TAG, "onSuccess: ========无法进行推送设置========");
                                }
                            }
                        } else {
                            AppLogger.e("==newpush==" + (object == null ? "null" : (object.getStatus() + object.getInfo())));
                        }
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailed() {
                        AppLogger.e("==newpush==网络连接失败");
                    }
                });

    }

    /**
     * Shared by every tag add and delete call. It only logs whether each call succeeded and the
     * result status.
     */
    TagManager.TCallBack tCallBack = new TagManager.TCallBack() {
        @Override
        public void onMessage(boolean isSuccess, ITagManager.Result result) {
            Log.d(TAG, "onMessage:============" + isSuccess + "====" + result.status);
        }
    };

    /**
     * Required by ILocListener. POI results are ignored.
     */
    @Override
    public void getLocPoi(BDLocation result) {

    }


}
