/*
 * Shows the account and safety menu. onCreate reads the stored phone, user name and email flag
 * from SharePrefUtility, and these values decide which rows appear and which password screen a
 * click opens. The activity is registered on the event bus from onCreate to onDestroy and closes
 * itself when a ChangePhoneEvent or ChangePswEvent arrives. The phone-change and pay-password
 * screens open only when LoginUtil reports an account login.
 */
package com.garvebex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.garvebex.app.R;
import com.garvebex.app.bean.ChangePhoneEvent;
import com.garvebex.app.bean.ChangePswEvent;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountAndSafetyActivity extends BasePullToRefreshActivity {
    private static final  String TAG = "AccountAndSafetyActivit";
    @InjectView(R.id.change_password)
    LinearLayout changePsw;
    @InjectView(R.id.change_phone_number)
    LinearLayout changePhoneNumber;
    /**
     * Read once in onCreate and never refreshed, so onClick branches on the value from creation
     * time.
     */
    private String tel;
    private String userName;
    private int email;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_account_and_safety;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        registEventBus();
        setCktrackTitle("账户与安全");
        tel = SharePrefUtility.getPswJudgePhone(mActivity);
        userName =SharePrefUtility.getPswJudgeName(mActivity);
        email= SharePrefUtility.getPswJudgeEmail(mActivity);
        // The phone row shows only when a phone number is stored.
        changePhoneNumber.setVisibility(TextUtils.isEmpty(tel)?View.GONE:View.VISIBLE);
        // The password row hides only when the phone and user name are both empty and email equals
        // 1. For example, empty tel, empty userName and email 0 still make it visible.
        changePsw.setVisibility(!TextUtils.isEmpty(tel)||!TextUtils.isEmpty(userName)||(email!=1)? View.VISIBLE :View.GONE);
    }


    /**
     * MAIN mode runs finish on the UI thread whatever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(ChangePhoneEvent event){
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(ChangePswEvent event){
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
    }

    @OnClick({R.id.change_password, R.id.change_phone_number, R.id.pay_password})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_password:
                // With no stored phone, the password is changed by entering the old password;
                // otherwise it is changed by phone.
                if(TextUtils.isEmpty(tel)){
                    startActivity(new Intent(mActivity, ChangePwdByPwdActivity.class));
                }else{
                    startActivity(new Intent(mActivity, ChangePwdByPhoneActivity.class));
                }
                break;
            case R.id.change_phone_number:
                if (LoginUtil.isAccountLogin(mActivity)) {
                    startActivity(new Intent(mActivity, ChangePhoneFrisrtActivity.class));
                }
                break;
            case R.id.pay_password:
                if (LoginUtil.isAccountLogin(mActivity)) {
                    IntentUtil.start_activity(mActivity,PayPasswordActivity.class);
                }
                break;

        }
    }


}
