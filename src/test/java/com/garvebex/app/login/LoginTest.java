/*
 * Drives the login screen's account and phone tabs, third-party sign-in and binding, the
 * user-center refresh and logout under Robolectric against a backend started fresh for each test.
 * Each test checks what ends up in LoginUtil's saved account and in the backend's Store. setUp
 * logs out so every test starts without an account, and settle runs afterwards so late answers do
 * not spill into the next test. The static helpers type, login, awaitFinish, awaitNext and next
 * fill a screen, click, and poll Backend.await until a request's answer has changed the UI;
 * RegisterTest reuses them.
 */
package com.garvebex.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.garvebex.app.Backend;
import com.garvebex.app.R;
import com.garvebex.app.activity.BindAccountActivity;
import com.garvebex.app.activity.BindTaobaoActivity;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.user.UserinfoBean;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.service.dao.user.LoginDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.main.MainTabActivity;
import com.garvebex.app.ui.main.myfragment.activity.login.LoginActivity;
import com.garvebex.app.ui.main.myfragment.activity.login.fragment.phoneFragment;
import com.garvebex.app.ui.setting.SetFragment;
import com.garvebex.app.ui.view.MyCommenTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Logging in (account and phone tabs of the login screen), from the user center, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The backend data for the current test, returned by Backend.start; tests read texted codes
     * and saved rows from it.
     */
    private Store store;

    @Before
    public void setUp() {
        store = Backend.start();
        // Clears any account an earlier test saved, so checks such as isAccountLogin being false
        // hold from a known start.
        LoginUtil.LogoutAccount();
    }

    /**
     * Lets answers still on their way land in this test: each login makes every user center fragment of the earlier
     * tests in this JVM ask for the user's info too (they stay on the event bus), and an answer arriving in the next
     * test would write to its predecessor's closed database.
     */
    @After
    public void settle() {
        Backend.settle();
    }

    /**
     * Replaces the text of the view with that id, which must be an EditText or the cast throws.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Builds and sets up a login screen, optionally from the intent of the screen that opened it
     * or null, fills name and password, and clicks login. It returns right after the click, so
     * callers wait for the answer with awaitFinish or Backend.awaitToast.
     */
    static LoginActivity login(Intent intent, String name, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.login_et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.login_et_pwd)).setText(password);
        Backend.click(activity.findViewById(R.id.login_btn_login));
        return activity;
    }

    /**
     * Polls until the screen has called finish, which the login screens do once a successful
     * answer arrives.
     */
    static void awaitFinish(final Activity activity) {
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return activity.isFinishing();
            }
        });
    }

    /** The intent of the next activity started by the screen, once its request's answer started it. */
    static Intent awaitNext(final Activity from, Class<?> expected) {
        // Waits with peek so the intent stays queued; next then takes it off the queue and checks
        // its class.
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return next(from, expected);
    }

    static Intent next(Activity from, Class<?> expected) {
        // Consuming the queued intent means a second call sees the following start. If nothing was
        // started, the intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void accountLoginSavesTheServersUserKey() {
        // The backend answers tester/123456 with user key UK1001TESTER and id 1001; the screen
        // must store both and set RESULT_OK for whoever opened it.
        LoginActivity activity = login(null, "tester", "123456");
        awaitFinish(activity);
        assertTrue(LoginUtil.isAccountLogin());
        assertEquals("UK1001TESTER", LoginUtil.getUid());
        assertEquals("1001", LoginUtil.getId());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void wrongPasswordShowsTheServersReasonAndStaysLoggedOut() {
        // With a wrong password, the server's reason arrives as a toast, the screen stays open and
        // no account is saved.
        LoginActivity activity = login(null, "tester", "654321");
        Backend.awaitToast("密码错误");
        assertFalse(LoginUtil.isAccountLogin());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyNameAndShortPasswordAreRefusedBeforeAnyRequest() {
        // These toasts are read straight after the click without waiting, which works because the
        // screen refuses the input locally before sending any request: "" fails the empty-name
        // check and the 5-character "12345" fails the length check.
        LoginActivity activity = login(null, "", "123456");
        assertEquals(activity.getString(R.string.login_name_isempty), ShadowToast.getTextOfLatestToast());
        login(null, "tester", "12345");
        assertEquals(activity.getString(R.string.login_pwd_is_too_sort), ShadowToast.getTextOfLatestToast());
        assertFalse(LoginUtil.isAccountLogin());
    }

    @Test
    public void phoneLoginWithTheTextedCode() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The phone tab is a fragment reusing the account tab's view ids, so lookups go through
        // its own view; if no phoneFragment is attached, page stays null and the next lookup
        // throws.
        View page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof phoneFragment) {
                page = f.getView();
            }
        }
        ((EditText) page.findViewById(R.id.login_et_name)).setText("13800000002");
        Backend.click(page.findViewById(R.id.login_btn_login));
        // Logging in without a code is refused locally, so the toast is read without waiting.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        Backend.click(page.findViewById(R.id.but_verification_code));
        Backend.awaitToast("验证码已发送至138****0002");
        // The backend records the code it texted for each number; store.code reads it back.
        String code = store.code("13800000002");
        ((EditText) page.findViewById(R.id.login_et_pwd)).setText("000000".equals(code) ? "111111" : "000000");
        Backend.click(page.findViewById(R.id.login_btn_login));
        Backend.awaitToast("登录失败");
        ((EditText) page.findViewById(R.id.login_et_pwd)).setText(code);
        // The real code logs in the account the backend holds for this number, whose key is
        // UK1002BUYER.
        Backend.click(page.findViewById(R.id.login_btn_login));
        awaitFinish(activity);
        assertEquals("UK1002BUYER", LoginUtil.getUid());
    }

    @Test
    public void thirdPartySignInIsNotInstalledAndTaobaosPageLeavesTheUserLoggedOut() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The first third-party button needs a client app, which the emulated device lacks, so it
        // refuses at once.
        Backend.click(activity.findViewById(R.id.login_btn_qq));
        assertEquals("没有安装客户端", ShadowToast.getTextOfLatestToast());
        Backend.click(activity.findViewById(R.id.login_btn_taobao));
        // The web sign-in screen starts directly on click, so the intent is read without waiting.
        Intent taobao = next(activity, BindTaobaoActivity.class);
        BindTaobaoActivity page = Robolectric.buildActivity(BindTaobaoActivity.class, taobao).setup().get();
        assertEquals("https://api.dealsite.example/V2-Oauth-bindtbweb",
                shadowOf((WebView) page.findViewById(R.id.request_taobao_Web)).getLastLoadedUrl());
        // Handing back RESULT_CANCELED from the web screen must leave the login screen open and
        // logged out.
        shadowOf(activity).receiveResult(taobao, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        assertFalse(LoginUtil.isAccountLogin());
    }

    /** The login screen, once Taobao's login page handed it this code. */
    static LoginActivity taobaoResult(String code) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Backend.click(activity.findViewById(R.id.login_btn_taobao));
        // Delivers the callback address carrying the given code with the web screen's custom
        // result code, as if its page had redirected; the code decides which third-party identity
        // the backend resolves.
        shadowOf(activity).receiveResult(next(activity, BindTaobaoActivity.class), BindTaobaoActivity.RESULT_TAOBAO_URL,
                new Intent().putExtra("result_url",
                        "https://api.dealsite.example/V2-Oauth-tbWebAuthCallback?code=" + code + "&state=1"));
        return activity;
    }

    static BindAccountActivity bindScreen(String code) {
        // Waits for the binding screen the login screen starts once the callback's answer arrives,
        // then builds it from that intent. In these tests this happens for tbcode2001 and
        // tbcode2002.
        Intent first = awaitNext(taobaoResult(code), BindAccountActivity.class);
        return Robolectric.buildActivity(BindAccountActivity.class, first).setup().get();
    }

    @Test
    public void taobaosSignInResultBindsAnExistingAccountGivenItsPassword() {
        BindAccountActivity bind = bindScreen("tbcode2001");
        type(bind, R.id.login_et_name, "binder");
        // A wrong password keeps the binding screen open; the right one logs in UK1457 and points
        // the oauth row for TB2001 at user 1457.
        type(bind, R.id.login_et_pwd, "wrong1457");
        Backend.click(bind.findViewById(R.id.binding_btn));
        Backend.awaitToast("密码错误");
        assertFalse(bind.isFinishing());
        type(bind, R.id.login_et_pwd, "bind1457");
        Backend.click(bind.findViewById(R.id.binding_btn));
        awaitFinish(bind);
        assertEquals("UK1457", LoginUtil.getUid());
        assertEquals("1457", store.find("oauth", "openid", "TB2001").getString("userid"));
    }

    @Test
    public void taobaosSignInResultLogsInTheBoundAccountAndLeavingTheBindingLogsInANewOneBoundToIt() {
        // tbcode1451 resolves to an identity already bound, so the login screen logs in UK1451 and
        // finishes without a binding step.
        awaitFinish(taobaoResult("tbcode1451"));
        assertEquals("UK1451", LoginUtil.getUid());
        BindAccountActivity bind = bindScreen("tbcode2002");
        // Leaving the binding screen with cancel creates a new account, and the oauth row for
        // TB2002 must name the id that is now logged in.
        Backend.click(bind.findViewById(R.id.cancel_btn));
        awaitFinish(bind);
        assertEquals(store.find("oauth", "openid", "TB2002").getString("userid"), LoginUtil.getId());
    }

    @Test
    public void loginFromTheUserCenterRefreshesItAndLogoutInSettingsEmptiesIt() {
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        final MainTabActivity tab = controller.get();
        ((MyCommenTabLayout) tab.findViewById(R.id.tab_layout)).setCurrentTab(4);
        final TextView name = (TextView) tab.findViewById(R.id.tv_user_name);
        assertEquals(tab.getString(R.string.menu_login), name.getText().toString());
        Backend.click(name);

        // The login screen is built from the intent the main tab started, so it is opened the way
        // the user center opens it.
        login(next(tab, LoginActivity.class), "tester", "123456");
        // The name changes only after the login answer and the user-info request that follows it,
        // so the test polls for the server's display name.
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return "测试用户".equals(name.getText().toString());
            }
        });

        // Logging out here finishes the settings screen and clears the account immediately, with
        // no wait for a server answer.
        SetFragment settings = Robolectric.buildActivity(SetFragment.class).setup().get();
        Backend.click(settings.findViewById(R.id.btn_login_out));
        assertTrue(settings.isFinishing());
        assertFalse(LoginUtil.isAccountLogin());
        // Pausing and resuming makes the user center redraw from the cleared account, bringing
        // back the login prompt.
        controller.pause().resume();
        assertEquals(tab.getString(R.string.menu_login), name.getText().toString());
    }

    @Test
    public void failedRequestsReachTheFailureCallback() {
        // A one-element array serves as a counter the anonymous handlers can change, since they
        // may only capture effectively final locals.
        final int[] failed = new int[1];
        // Nothing listens on loopback port 1, so the connection fails and onFailed runs.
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
        // The second request goes to the avatar image address instead of an API, and it must fail
        // into onFailed as well.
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
        // Both failures arrive asynchronously and in any order; the wait ends when the count
        // reaches 2.
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return failed[0] == 2;
            }
        });
    }
}
