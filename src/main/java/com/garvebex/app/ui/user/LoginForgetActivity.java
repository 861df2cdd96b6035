/*
 * Checks the typed e-mail on the device, then posts it and shows a progress dialog until the
 * server answers. The body is parsed as CommonJson<String>. A true status shows a confirmation and
 * closes the screen; a false one shows the server's info. A null parse or a network failure shows
 * a generic network error.
 */
package com.garvebex.app.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.utils.Utils;

/**
 * Password recovery by e-mail: the server mails a reset link to the account's address.
 */
public class LoginForgetActivity extends BasePullToRefreshActivity {
    private EditText emailEdt;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login_forget;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBar("邮箱找回密码");
        emailEdt = (EditText) findViewById(R.id.et_forget_email);
        findViewById(R.id.btn_forget_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String email = RxDataTool.getEdtext(emailEdt);
        // An invalid address never reaches the server; the error is shown on the field itself.
        if (!Utility.isEmail(email)) {
            emailEdt.setError("请输入正确的邮箱");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("email", email);
        BaseDao.baseResult(mContext, HttpMethod.Post, "https://api.shop.example/Customer-findpass", params, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onSuccess(String response) {
                // Both callbacks dismiss the dialog opened in onStart before doing anything else.
                dissmissCustomDialog();
                CommonJson<String> json = JSONObject.parseObject(response, new TypeReference<CommonJson<String>>() {
                });
                // A body that does not parse into an object is reported the same way as a network
                // failure.
                if (json == null) {
                    Utils.showToast("网络出错");
                } else if (json.isStatus()) {
                    Utils.showToast("重置密码的邮件已发送，请查收");
                    finish();
                } else {
                    Utils.showToast(json.getInfo());
                }
            }

            @Override
            public void onFailed() {
                dissmissCustomDialog();
                Utils.showToast("网络出错");
            }
        });
    }
}
