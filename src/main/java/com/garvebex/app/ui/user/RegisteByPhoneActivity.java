/*
 * Runs the first registration step: the user enters a phone number, requests a verification code,
 * then submits that code to be checked before moving on to RegisitActivity. The send and next
 * buttons first validate the inputs. getCode or verifyCode then calls RegDao on a new background
 * thread and posts a Message whose what code picks the outcome. mHandler handles that message: it
 * dismisses the loading dialog and either starts the 60-second resend countdown, opens the next
 * screen with the returned vid, or shows an error. A ResultEvent with code 2 over EventBus closes
 * this screen, so it registers in onCreate and unregisters in onDestroy.
 */
package com.garvebex.app.ui.user;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.dao.user.RegDao;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.browser.BrowserWebActivity;

import info.hoang8f.widget.FButton;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 注册第一步，输入手机号获取验证码
 */

public class RegisteByPhoneActivity extends BasePullToRefreshActivity implements View.OnClickListener {
    protected TextView phoneError;
    protected FButton getcode;
    protected TextView codeError;
    protected FButton next;
    protected TextView regDeagree;
    protected EditText phoneNum,codeNum,inviteCode;

    /**
     * Countdown that locks the send button; it is null when no countdown is kept, and onFinish and
     * cancelVcode reset it to null so the next request builds a fresh timer.
     */
    private RequestVerifyCode verifyCode;

    /**
     * Set in onDestroy so that a code-sent reply arriving after the screen is gone does not start
     * a countdown on its views.
     */
    private boolean destroyed;

    private RegDao dao;

    /**
     * Lazily creates one RegDao bound to this activity; it is reached from the worker threads
     * started in getCode and verifyCode.
     */
    private RegDao getDao(){
        if(dao == null){
            dao = new RegDao(this);
        }
        return dao;
    }

    /**
     * Created with the no-argument constructor, so it uses the Looper of the thread that builds
     * the activity and handleMessage runs there, where views may be touched. Message codes: 1 code
     * sent, 2 code accepted, 3 code rejected, 400 sending refused, 404 no reply. Every branch
     * first dismisses the loading dialog that was opened before the request.
     */
    private Handler mHandler = new Handler(){
        @Override
        @SuppressLint("ValidFragment")
        public void handleMessage(Message msg) {
            dissmissDialog();
            switch (msg.what){
                case 1://启动倒计时
                    if(!destroyed){
                        startExecuteVCode();
                    }
                    break;
                case 2://验证成功，跳出到下一步
                    CommonJson commonJson2= (CommonJson) msg.obj;
                    // The data of a successful verification is passed to RegisitActivity as vid,
                    // together with the invite code typed on this screen, which may be empty.
                    IntentUtil.start_activity(RegisteByPhoneActivity.this,RegisitActivity.class,new BasicNameValuePair("vid", (String) commonJson2.getData()),
                            new BasicNameValuePair("code",inviteCode.getText().toString()));
                    break;
                case 3://验证失败
                    CommonJson commonJson3= (CommonJson) msg.obj;
                    showCodeError(commonJson3.getInfo());
                    break;
                case 400:
                    CommonJson commonJson= (CommonJson) msg.obj;
                    showPhoneError(commonJson.getInfo());
                    break;
                case 404:
                    showErr(R.string.timeout);
                    break;
            }
        }
    };



    @Override
    protected int getLayoutResource() {
        return R.layout.registe_byphone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBar("注册");
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    /**
     * Starts the resend countdown of 60,000 ms with a tick each 1,000 ms; when a timer is already
     * kept, start is called on it again, which restarts the full period.
     */
    private void startExecuteVCode(){
        if(verifyCode == null){
            verifyCode = new RequestVerifyCode(1000 * 60 ,1000);
            verifyCode.start();
        }else{
            verifyCode.start();
        }
    }

    /**
     * Stops the countdown and drops it, so that a later startExecuteVCode creates a new timer.
     */
    private void cancelVcode(){
        if(verifyCode!=null){
            verifyCode.cancel();
            verifyCode = null;
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.getcode){//获取验证码

            // A code is only requested for a number that passes Utility.isMobile; otherwise the
            // phone error is shown and no request is made.
            if(!Utility.isMobile(phoneNum.getText().toString())){
                showPhoneError("请输入正确的手机号");
                return;
            }
            hideError();
            getCode();
        }else if(v.getId() == R.id.next){
            // Moving on needs both a valid number and a non-empty code; whether the code is right
            // is decided by the verifyCode reply.
            if(!Utility.isMobile(phoneNum.getText().toString())){
                showErr("请输入正确的手机号");
                return;
            }

            if(TextUtils.isEmpty(codeNum.getText().toString())){
                showCodeError("请输入验证码");
                return;
            }
            hideError();
            verifyCode();
        }else if(v.getId() == R.id.reg_deagree){
            IntentUtil.jumpToBroswerActivity(this, BrowserWebActivity.class,new BasicNameValuePair("url",getString(R.string.url_reg_deagree)));
        }
    }

    private void initView(){
        phoneError = (TextView) findViewById(R.id.phone_error);
        getcode = (FButton)findViewById(R.id.getcode);
        getcode.setOnClickListener(this);
        codeError = (TextView)findViewById(R.id.code_error);
        next = (FButton)findViewById(R.id.next);
        next.setOnClickListener(this);
        regDeagree = (TextView)findViewById(R.id.reg_deagree);
        regDeagree.setOnClickListener(this);
        phoneNum = (EditText)findViewById(R.id.phone_num);
        codeNum = (EditText) findViewById(R.id.code_num);

        // Only hides errors, once the typed number becomes valid; it never shows one, so an error
        // stays visible until the input is fixed or a new check runs.
        phoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(Utility.isMobile(s.toString())){
                    hideError();
                }
            }
        });

        inviteCode = (EditText) findViewById(R.id.invite_code);
    }

    private void initData(){

        String content = getString(R.string.reg_deagree);
        SpannableString string = new SpannableString(content);
        // Colours the whole agreement text, from index 0 to its length.
        string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkturquoise)),0,content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        regDeagree.setText(string);
        // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
        // turned back on after it.
        regDeagree.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        regDeagree.getPaint().setAntiAlias(true);
    }

    /**
     * ResetPasswordActivity posts ResultEvent(2) after a successful reset, which closes this
     * screen; any other code is ignored here.
     */
    @Subscribe
    public void getResult(ResultEvent event){
        if(event.getCode() == 2){
            finish();
        }
    }

    /**
     * Drives the send button while a new request is not allowed: each tick disables the button and
     * shows the seconds left, and onFinish restores it.
     */
    private class RequestVerifyCode extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *   {@link #start()} until the countdown is done and {@link #onFinish()}
         *   is called.
         * @param countDownInterval The interval along the way to receive
         *   {@link #onTick(long)} callbacks.
         */
        public RequestVerifyCode(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getcode.setClickable(true);
            getcode.setText("发送验证码");
            // Clearing the field makes the next startExecuteVCode build a new timer instead of
            // restarting this one.
            verifyCode = null;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getcode.setClickable(false);
            // Integer division truncates, so 45,300 ms left shows as 45.
            getcode.setText(millisUntilFinished/1000 + "秒后重新获取");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is raised and the timer cancelled so that a late code-sent message does not
        // start a countdown and no tick updates the button after destruction.
        destroyed = true;
        cancelVcode();
        EventBus.getDefault().unregister(this);
    }

    private void hideError(){
        phoneError.setVisibility(View.GONE);
        codeError.setVisibility(View.GONE);
    }
    private void showPhoneError(String err){
        phoneError.setText(err);
        phoneError.setVisibility(View.VISIBLE);
    }
    private void showCodeError(String err){
        codeError.setText(err);
        codeError.setVisibility(View.VISIBLE);
    }

  //获取验证码
    private void getCode(){
        // The loading dialog is dismissed by mHandler on every outcome; the network call runs on a
        // new thread and its result comes back through mHandler.
        showLoading("正在发送验证码...");
        Thread thread = new Thread(){
            @Override
            public void run() {
                // The constant 1 is passed to RegDao as is. A null reply becomes 404 (timeout
                // message). Status 1 becomes 1 (start countdown). Any other status becomes 400,
                // and its info text is shown under the phone field.
                CommonJson<String> commonJson = getDao().getCode(phoneNum.getText().toString(),1);
                Message msg = new Message();
                if(commonJson!=null){
                    msg.obj=commonJson;
                    if(commonJson.getStatus()==1){
                        msg.what=1;
                    }else{
                        msg.what=400;
                    }
                }else{
                    msg.what=404;
                }
                mHandler.sendMessage(msg);
            }
        };
        thread.start();
    }


    private void verifyCode(){
        showLoading("正在验证信息...");
        Thread thread = new Thread(){
            @Override
            public void run() {
                // Sends the typed phone and code. Status 1 maps to 2 (go on). Other statuses map
                // to 3, and their info text is shown under the code field. A null reply maps to
                // 404.
                CommonJson<String> commonJson = getDao().verifyCode(phoneNum.getText().toString(),codeNum.getText().toString());
                Message msg = new Message();
                if(commonJson!=null){
                    msg.obj=commonJson;
                    if(commonJson.getStatus()==1){
                        msg.what=2;
                    }else{
                        msg.what=3;
                    }
                }else{
                    msg.what=404;
                }
                mHandler.sendMessage(msg);
            }
        };
        thread.start();
    }


}
