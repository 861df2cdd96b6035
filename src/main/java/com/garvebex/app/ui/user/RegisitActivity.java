/*
 * Checks the fields on the device and shows a progress dialog. It then runs RegDao.doReg on a new
 * thread and sends the CommonJson result to handler, which handles it on the main thread. On
 * success it shows a toast, posts ResultEvent(2) on the default EventBus and finishes. Otherwise
 * it shows the server's info, or a network error when there is no result.
 */
package com.garvebex.app.ui.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.dao.user.RegDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Second step of registration by phone: user name, password and an optional e-mail, sent with the
 * verification id ("vid") and invitation code ("code") of the first step. Success closes both
 * steps.
 */
public class RegisitActivity extends BasePullToRefreshActivity {
    private EditText usernameEdt;
    private EditText passwordEdt;
    private EditText emailEdt;
    private RegDao dao;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_regisit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBar("注册");
        dao = new RegDao(this);
        usernameEdt = (EditText) findViewById(R.id.et_reg_username);
        passwordEdt = (EditText) findViewById(R.id.et_reg_password);
        emailEdt = (EditText) findViewById(R.id.et_reg_email);
        findViewById(R.id.btn_reg_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
    }

    private void register() {
        final String username = RxDataTool.getEdtext(usernameEdt);
        final String password = RxDataTool.getEdtext(passwordEdt);
        final String email = RxDataTool.getEdtext(emailEdt);
        if (TextUtils.isEmpty(username)) {
            usernameEdt.setError("请输入用户名");
            return;
        }
        // Length is counted in characters: "abc12" is rejected and "abc123" passes. The user name
        // is only checked for being non-empty.
        if (password.length() < 6) {
            passwordEdt.setError("密码至少6位");
            return;
        }
        // E-mail is optional: an empty field passes, and a non-empty one must be valid.
        if (!TextUtils.isEmpty(email) && !Utility.isEmail(email)) {
            emailEdt.setError("请输入正确的邮箱");
            return;
        }
        showCustomDialog();
        // Read on the main thread and captured as finals for the worker thread.
        final String vid = getIntent().getStringExtra("vid");
        final String code = getIntent().getStringExtra("code");
        new Thread() {
            @Override
            public void run() {
                CommonJson<String> json = dao.doReg(username, password, email, vid, code);
                // The handler ignores what and reads only obj, which may be null.
                handler.sendMessage(handler.obtainMessage(0, json));
            }
        }.start();
    }

    /**
     * Bound to the looper of the thread that builds the activity. It dismisses the dialog first
     * for every result.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dissmissCustomDialog();
            CommonJson json = (CommonJson) msg.obj;
            if (json == null) {
                Utils.showToast("网络出错");
            } else if (json.isStatus()) {
                Utils.showToast("注册成功，请登录");
                EventBus.getDefault().post(new ResultEvent(2));
                finish();
            } else {
                Utils.showToast(json.getInfo());
            }
        }
    };
}
