/*
 * Screen that either sets a first six-character payment password or changes an existing one,
 * chosen by a stored flag. onCreate turns the flag into type 1 (set) or 2 (change), sets the
 * matching title and shows only that mode's layout. commitPassword checks the visible fields in
 * order, stops at the first failure with a toast, then calls addPayPassword or changePayPassword,
 * each of which posts to the server. A successful set stores the flag as true, so the next launch
 * opens in change mode.
 */
package com.garvebex.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.CommenBean;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.view.CleanableEditText;
import com.garvebex.app.utils.Utils;
import com.vise.log.ViseLog;

public    class  PayPasswordActivity extends BasePullToRefreshActivity {
    private static final String  TAG="PayPasswordActivity";
    @InjectView(R.id.set_new_psw)
    CleanableEditText setNewPsw;
    @InjectView(R.id.set_new_psw_again)
    CleanableEditText setNewPswAgain;
    @InjectView(R.id.change_old_psw)
    CleanableEditText changeOldPsw;
    @InjectView(R.id.change_new_psw)
    CleanableEditText changeNewPsw;
    @InjectView(R.id.change_new_psw_again)
    CleanableEditText changeNewPswAgain;
    @InjectView(R.id.layout_chnage_password)
    LinearLayout layoutChnagePassword;
    @InjectView(R.id.layout_set_password)
    LinearLayout layoutSetPassword;
    /**
     * type is 1 for setting a new password and 2 for changing one; it is assigned once in
     * onCreate.
     */
    private int  type;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_pay_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A stored true flag means a password already exists, which selects change mode (2).
        type= SharePrefUtility.getPayPsw(mActivity)?2:1;
        setCktrackTitle(type==1?"设置支付密码":"修改支付密码");
        initView();
    }

    private void initView(){
        // Exactly one of the two input sections is visible, matching type.
        layoutChnagePassword.setVisibility(type==2?View.VISIBLE:View.GONE);
        layoutSetPassword.setVisibility(type==1?View.VISIBLE:View.GONE);

    }
    @OnClick(R.id.commit)
    public  void  onCLick(View view){
        switch (view.getId()){
            case  R.id.commit:
                commitPassword();
                break;
        }
    }

    private void commitPassword() {
        // Any value outside 1 and 2 makes commit do nothing.
        if (type<1||type>2){
            return;
        }
        if (type==1){
            String s = setNewPsw.getText().toString();
            if (TextUtils.isEmpty(s)){
                Utils.showToast("请输入密码");
                return;
            }
            // The check is on length only and requires exactly six characters.
            if (s.length()!=6){
                Utils.showToast("密码必须为6位数字");
                return;
            }


            String s1 = setNewPswAgain.getText().toString();
            if (TextUtils.isEmpty(s1)){
                Utils.showToast("请确认密码");
                return;
            }
            // The confirmation must match exactly, character for character.
            if (!s.equals(s1)){
                Utils.showToast("两次输入密码不一致");
                return;
            }
            // After the set branch, the type 2 test below is false, so only one request is sent.
            addPayPassword(s,s1);
        }
        // Order of checks: old password present and six long, new password present and six long,
        // confirmation present and equal to the new one, new differs from old. For example, old
        // 123456, new 654321, confirm 654321 passes, while new 123456 fails only at the last
        // check.
        if (type==2){
            String s = changeOldPsw.getText().toString();
            if (TextUtils.isEmpty(s)){
                Utils.showToast("请输入原密码");
                return;
            }
            if (s.length()!=6){
                Utils.showToast("原密码必须为6位数字");
                return;
            }
            String s1 = changeNewPsw.getText().toString();
            if (TextUtils.isEmpty(s1)){
                Utils.showToast("请输入新密码");
                return;
            }
            if (s1.length()!=6){
                Utils.showToast("新密码必须为6位数字");
                return;
            }

            String s2 = changeNewPswAgain.getText().toString();
            if (TextUtils.isEmpty(s2)){
                Utils.showToast("请确认新密码");
                return;
            }
            if (!s1.equals(s2)){
                Utils.showToast("两次输入新密码不一致");
                return;
            }

            if (s.equals(s1)){
                Utils.showToast("新密码不能和原密码一样");
                return;
            }

            changePayPassword(s,s1,s2);

        }

    }

    /**
     * Sends the old password as pay_password together with the new password and its confirmation.
     */
    private void changePayPassword(final String s, String s1, String s2) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("pay_password", s);
        params.put("new_password", s1);
        params.put("confirm_password", s2);
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://api.shop.example/v2-AccountSecurity-update_pay_password", params, new RestHttpUtils.RestStringHandlers() {

            @Override
            public void onSuccess(String responseBody) {
                dissmissCustomDialog();
                ViseLog.i("修改支付密码=="+responseBody);
                // Because commenBean starts as null, a parse exception and a null parse both end
                // in the same error toast.
                CommenBean commenBean=null;
                try {
                    Gson  gson=new Gson();
                     commenBean = gson.fromJson(responseBody, CommenBean.class);
                }catch (Exception e){
                    e.printStackTrace();
                }
                if (commenBean==null){
                    Utils.showToast("网络错误");
                    return;
                }
                // The stored flag is not touched here because it is already true in change mode.
                if (commenBean.getStatus()==1){
                    Utils.showToast("修改支付密码成功");
                    finish();

                }else{
                    // A status other than 1 shows the server's info text and keeps the form open.
                    Utils.showToast(commenBean.getInfo());
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable throwable) {
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ==修改支付密码=="+errorCode+"==="+errorMessage);
                Utils.showToast("网络出错");

            }

            // onStart shows the progress dialog, and every ending callback dismisses it.
            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
            }
        });

    }

    /**
     * Sends the new password and its confirmation for an account that has none yet.
     */
    private void addPayPassword(final   String s, String s1) {
       RequestParams   params=new RequestParams();
        params.put("userkey",LoginUtil.getUid());
        params.put("pay_password",s);
        params.put("confirm_password",s1);
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://api.shop.example/v2-AccountSecurity-create_pay_password", params, new RestHttpUtils.RestStringHandlers() {

            @Override
            public void onSuccess(String responseBody) {
                dissmissCustomDialog();
                ViseLog.i("设置支付密码=="+responseBody);
                CommenBean commenBean=null;
                try {
                    Gson  gson=new Gson();
                   commenBean = gson.fromJson(responseBody, CommenBean.class);
                }catch (Exception e){
                    e.printStackTrace();
                }
                if (commenBean==null){
                    Utils.showToast("网络错误");
                    return;
                }
                if (commenBean.getStatus()==1){
                    Utils.showToast("设置支付密码成功");
                    // Storing true switches later launches of this screen into change mode.
                    SharePrefUtility.setPayPsw(mActivity, true);
                    finish();

                }else{
                    Utils.showToast(commenBean.getInfo());
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable throwable) {
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ==设置支付密码=="+errorCode+"==="+errorMessage);
                Utils.showToast("网络出错");
            }

            @Override
            public void onStart() {
                showCustomDialog();

            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
            }
        });

    }
}
