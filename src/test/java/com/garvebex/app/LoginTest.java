package com.garvebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.user.UserinfoBean;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.service.dao.user.LoginDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.main.myfragment.activity.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Logging in on the account tab of the login screen against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        Backend.start();
        LoginUtil.LogoutAccount();
    }

    private static LoginActivity login(String name, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.login_et_pwd)).setText(password);
        activity.findViewById(R.id.login_btn_login).performClick();
        return activity;
    }

    @Test
    public void accountLoginSavesTheServersUserKey() {
        final LoginActivity activity = login("tester", "123456");
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return activity.isFinishing();
            }
        });
        assertTrue(LoginUtil.isAccountLogin());
        assertEquals("UK1001TESTER", LoginUtil.getUid());
        assertEquals("1001", LoginUtil.getId());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void wrongPasswordShowsTheServersReasonAndStaysLoggedOut() {
        LoginActivity activity = login("tester", "654321");
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return "密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(LoginUtil.isAccountLogin());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void failedRequestsReachTheFailureCallback() {
        final int[] failed = new int[1];
        LoginDao.requestBase(RuntimeEnvironment.getApplication(), "https://127.0.0.1:1/Customer-login", null,
                new RestHttpUtils.RestHttpHandlers() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String response) {
                    }

                    @Override
                    public void onFailed() {
                        failed[0]++;
                    }
                });
        BaseDao.postCommonResult("https://img.dealhub.example/avatar/1001.png", null,
                new RestHttpUtils.RestHttpHandler<CommonJson<UserinfoBean>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(CommonJson<UserinfoBean> result) {
                    }

                    @Override
                    public void onFailed() {
                        failed[0]++;
                    }
                }, UserinfoBean.class);
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return failed[0] == 2;
            }
        });
    }
}
