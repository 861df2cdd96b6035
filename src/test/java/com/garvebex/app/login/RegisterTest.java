/*
 * Drives both registration flows, the saved invite code and both routes to a forgotten password
 * through their screens against a fresh backend per test. Afterwards it checks the Store rows and
 * LoginUtil's account. The code helper asks for a texted code, waits for the toast confirming it
 * was sent and types the value the Store recorded. Several tests end by logging in through
 * LoginTest.login to prove the new credentials work. setUp and settle keep the same logged-out
 * start and teardown as LoginTest.
 */
package com.garvebex.app.login;

import static com.garvebex.app.login.LoginTest.awaitFinish;
import static com.garvebex.app.login.LoginTest.awaitNext;
import static com.garvebex.app.login.LoginTest.login;
import static com.garvebex.app.login.LoginTest.next;
import static com.garvebex.app.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ViewSwitcher;

import com.garvebex.app.Backend;
import com.garvebex.app.R;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.main.myfragment.activity.login.LoginActivity;
import com.garvebex.app.ui.main.myfragment.activity.login.RegisteredActivity;
import com.garvebex.app.ui.user.GetPswByPhoneActivity;
import com.garvebex.app.ui.user.LoginForgetActivity;
import com.garvebex.app.ui.user.RegisitActivity;
import com.garvebex.app.ui.user.RegisteByPhoneActivity;
import com.garvebex.app.ui.user.ResetPasswordActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Registration by phone and code (both versions of the screens) and the recovery of a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * The backend data for the current test, from Backend.start; texted codes and new users are
     * read from it.
     */
    private Store store;

    @Before
    public void setUp() {
        store = Backend.start();
        // Registration tests expect no account before they run, so any saved one is cleared.
        LoginUtil.LogoutAccount();
    }

    @After
    public void settle() {
        // Lets late answers land before the next test, as in LoginTest.
        Backend.settle();
    }

    /** Asks for a code on the screen and types the one the stand-in texted to the phone. */
    private void code(Activity activity, String phone, int button, int field) {
        // The sent-code toast masks the middle digits: for 13900000001 it reads the first three
        // digits, four stars, then substring(7), "0001". Waiting for it ensures the code is stored
        // before store.code reads it.
        Backend.click(activity.findViewById(button));
        Backend.awaitToast("验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7));
        type(activity, field, store.code(phone));
    }

    @Test
    public void registeredPhoneLogsInWithItsPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The header's right-hand title starts the registration screen from the login screen.
        Backend.click(login.findViewById(R.id.head_right_title));
        RegisteredActivity reg = Robolectric.buildActivity(RegisteredActivity.class, next(login, RegisteredActivity.class)).setup().get();
        type(reg, R.id.eit_registere_phone, "13900000001");
        code(reg, "13900000001", R.id.but_registere_code, R.id.eit_registere_code);
        type(reg, R.id.eit_registere_password, "reg12345");
        type(reg, R.id.eit_registere_invite, "INV1001");
        Backend.click(reg.findViewById(R.id.but_registere));
        // Registration without agreeing to the terms is refused locally, so the toast is read at
        // once.
        assertEquals("还没同意注册协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) reg.findViewById(R.id.checkbox)).setChecked(true);
        Backend.click(reg.findViewById(R.id.but_registere));
        // Success finishes the registration screen and the login screen that opened it, and logs
        // in the new user.
        awaitFinish(reg);
        assertTrue(login.isFinishing());
        JSONObject user = store.find("users", "telphone", "13900000001");
        assertEquals(user.getString("userKey"), LoginUtil.getUid());
        // The invite code typed at registration is saved on the user row as invited_by.
        assertEquals("INV1001", user.getString("invited_by"));

        // Logging out and logging in with the phone number and password proves the password was
        // stored.
        LoginUtil.LogoutAccount();
        awaitFinish(login(null, "13900000001", "reg12345"));
        assertEquals(user.getString("userKey"), LoginUtil.getUid());
    }

    @Test
    public void registrationRefusesATakenPhoneAndAWrongCode() {
        RegisteredActivity reg = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        type(reg, R.id.eit_registere_phone, "13800000001");
        Backend.click(reg.findViewById(R.id.but_registere_code));
        // 13800000001 already belongs to a user, so asking for a code gets the server's refusal.
        Backend.awaitToast("该手机号已注册");
        type(reg, R.id.eit_registere_phone, "13900000002");
        code(reg, "13900000002", R.id.but_registere_code, R.id.eit_registere_code);
        type(reg, R.id.eit_registere_password, "reg12345");
        type(reg, R.id.eit_registere_invite, "NOSUCH");
        ((CheckBox) reg.findViewById(R.id.checkbox)).setChecked(true);
        Backend.click(reg.findViewById(R.id.but_registere));
        // An unknown invite code is refused by the server, so the field is then emptied, which
        // registration accepts.
        Backend.awaitToast("邀请码不存在");
        type(reg, R.id.eit_registere_invite, "");
        // Prefixing "1" makes the code one digit longer than the real one, so it cannot match.
        type(reg, R.id.eit_registere_code, "1" + store.code("13900000002"));
        Backend.click(reg.findViewById(R.id.but_registere));
        Backend.awaitToast("验证码错误");
        assertFalse(LoginUtil.isAccountLogin());
        // find returns null when no row matches, so no user was created for this number.
        assertEquals(null, store.find("users", "telphone", "13900000002"));
    }

    @Test
    public void savedInviteCodeIsFilledInForFifteenDays() {
        Context context = RuntimeEnvironment.getApplication();
        // Backdates the saved invite code by 16 days, 16 × 24 × 3600 × 1000 = 1,382,400,000 ms,
        // with the L suffix keeping the product in long arithmetic. The screen reads it when
        // created, so an old code leaves the field empty.
        SharePrefUtility.setPuCode(context, "INV1002", System.currentTimeMillis() - 16L * 24 * 3600 * 1000);
        RegisteredActivity old = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        assertEquals("", ((EditText) old.findViewById(R.id.eit_registere_invite)).getText().toString());
        // At 14 days the code is still inside the 15-day window, so a newly built screen fills it
        // in.
        SharePrefUtility.setPuCode(context, "INV1002", System.currentTimeMillis() - 14L * 24 * 3600 * 1000);
        RegisteredActivity fresh = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        assertEquals("INV1002", ((EditText) fresh.findViewById(R.id.eit_registere_invite)).getText().toString());
    }

    @Test
    public void olderRegistrationVerifiesThePhoneThenTakesAUserName() {
        RegisteByPhoneActivity first = Robolectric.buildActivity(RegisteByPhoneActivity.class).setup().get();
        type(first, R.id.phone_num, "13900000003");
        // This flow shows no sent-code toast that the test waits on, so it polls until the backend
        // has recorded a code for the number.
        first.findViewById(R.id.getcode).performClick();
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return store.code("13900000003") != null;
            }
        });
        type(first, R.id.code_num, store.code("13900000003"));
        // A correct code makes the screen start the user-name screen once the answer arrives.
        first.findViewById(R.id.next).performClick();
        Activity second = Robolectric.buildActivity(RegisitActivity.class, awaitNext(first, RegisitActivity.class)).setup().get();
        type(second, R.id.et_reg_username, "newbie");
        type(second, R.id.et_reg_password, "newbie1");
        type(second, R.id.et_reg_email, "newbie@example.com");
        second.findViewById(R.id.btn_reg_submit).performClick();
        // Success finishes both screens and tells the user to log in, without logging in; the test
        // then logs in with the new name.
        awaitFinish(second);
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        assertTrue(first.isFinishing());
        assertEquals("13900000003", store.find("users", "username", "newbie").getString("telphone"));
        awaitFinish(login(null, "newbie", "newbie1"));
    }

    @Test
    public void forgottenPasswordIsResetWithATextedCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forgotten-password link starts the phone recovery screen.
        Backend.click(login.findViewById(R.id.tv_forger_ps));
        GetPswByPhoneActivity find = Robolectric.buildActivity(GetPswByPhoneActivity.class, next(login, GetPswByPhoneActivity.class)).setup().get();
        type(find, R.id.phone_num, "13800001452");
        code(find, "13800001452", R.id.getcode, R.id.code_num);
        Backend.click(find.findViewById(R.id.next_button));
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, awaitNext(find, ResetPasswordActivity.class)).setup().get();
        type(reset, R.id.first_psw, "new14520");
        type(reset, R.id.second_psw, "new14521");
        Backend.click(reset.findViewById(R.id.submit));
        // Mismatched passwords are refused locally, before any request.
        assertEquals("两次密码输入不一致!", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.second_psw, "new14520");
        Backend.click(reset.findViewById(R.id.submit));
        // The switcher flips to child 1 only after the server accepts the new password.
        final ViewSwitcher done = (ViewSwitcher) reset.findViewById(R.id.view_switch);
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return done.getDisplayedChild() == 1;
            }
        });
        // Finishing the reset also finishes the recovery screen that started it.
        assertTrue(find.isFinishing());

        // The old password now fails with the server's message, and only the new one logs in.
        login(null, "13800001452", "old1452");
        Backend.awaitToast("密码错误");
        awaitFinish(login(null, "13800001452", "new14520"));
    }

    @Test
    public void passwordMailGoesOnlyToARegisteredAddress() {
        GetPswByPhoneActivity find = Robolectric.buildActivity(GetPswByPhoneActivity.class).setup().get();
        // The email link starts the mail recovery screen.
        Backend.click(find.findViewById(R.id.byemail));
        LoginForgetActivity mail = Robolectric.buildActivity(LoginForgetActivity.class, next(find, LoginForgetActivity.class)).setup().get();
        EditText email = (EditText) mail.findViewById(R.id.et_forget_email);
        email.setText("mailer");
        mail.findViewById(R.id.btn_forget_submit).performClick();
        // A value without an address format sets an error on the field and sends nothing.
        assertEquals("请输入正确的邮箱", email.getError().toString());
        email.setText("nobody@example.com");
        mail.findViewById(R.id.btn_forget_submit).performClick();
        // A well-formed but unknown address is refused by the server; a registered one finishes
        // the screen and adds a row to the Store's mails table.
        Backend.awaitToast("该邮箱未注册");
        email.setText("mailer@example.com");
        mail.findViewById(R.id.btn_forget_submit).performClick();
        awaitFinish(mail);
        assertEquals("重置密码的邮件已发送，请查收", ShadowToast.getTextOfLatestToast());
        assertNotNull(store.find("mails", "to", "mailer@example.com"));
    }
}
