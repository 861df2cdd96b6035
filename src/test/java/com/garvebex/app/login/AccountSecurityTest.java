/*
 * Walks the account screens that start from the user center, each test starting logged out on a
 * fresh stub backend. Helpers log in on the login screen, wait until the user center has loaded
 * the account, and then open a screen by clicking a grid button or a view and rebuilding the
 * activity from the intent it started. Server-side results are awaited as toasts or view states
 * and then checked against the shared Store. Changing the password or the phone logs the user out
 * and leads to the login screen, so those tests log in again to prove the new credentials work.
 */
package com.garvebex.app.login;

import static com.garvebex.app.login.LoginTest.awaitFinish;
import static com.garvebex.app.login.LoginTest.awaitNext;
import static com.garvebex.app.login.LoginTest.login;
import static com.garvebex.app.login.LoginTest.next;
import static com.garvebex.app.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.garvebex.app.Backend;
import com.garvebex.app.R;
import com.garvebex.app.activity.AccountAndSafetyActivity;
import com.garvebex.app.activity.BindSoacialAccountActivity;
import com.garvebex.app.activity.ChangePhoneFrisrtActivity;
import com.garvebex.app.activity.ChangePhoneSecondActivity;
import com.garvebex.app.activity.ChangePwdByPhoneActivity;
import com.garvebex.app.activity.ChangePwdByPwdActivity;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.main.MainTabActivity;
import com.garvebex.app.ui.main.myfragment.activity.login.LoginActivity;
import com.garvebex.app.ui.setting.SetFragment;
import com.garvebex.app.ui.user.BindingOthersActivty;
import com.garvebex.app.ui.user.BingdingActivity;
import com.garvebex.app.ui.view.MyCommenTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Account security from the user center: password and phone changes, binding a phone and the social accounts. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    /**
     * Set anew by setUp for each test; the helpers read users and texted codes from it.
     */
    private Store store;

    @Before
    public void setUp() {
        store = Backend.start();
        // Clears any account saved by an earlier test, so every test reaches the screens only
        // through its own login.
        LoginUtil.LogoutAccount();
    }

    /**
     * Gives the stub backend a chance to finish pending work after each test.
     */
    @After
    public void settle() {
        Backend.settle();
    }

    /** Logs in on the login screen and opens the user center tab until it shows the account. */
    private MainTabActivity userCenter(String name, String password) {
        awaitFinish(login(null, name, password));
        final MainTabActivity tab = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((MyCommenTabLayout) tab.findViewById(R.id.tab_layout)).setCurrentTab(4);
        final TextView shown = (TextView) tab.findViewById(R.id.tv_user_name);
        // The user row is found by the key the login stored, so the wait compares against that
        // same account's nickname, username and phone.
        final JSONObject user = store.find("users", "userKey", LoginUtil.getUid());
        // The user center is ready once the shown nickname and the username and phone cached in
        // preferences all match the store.
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return user.getString("nickname").equals(shown.getText().toString())
                        && user.getString("username").equals(SharePrefUtility.getPswJudgeName(tab))
                        && user.getString("telphone").equals(SharePrefUtility.getPswJudgePhone(tab));
            }
        });
        return tab;
    }

    /** Clicks one of the user center's buttons (the position in user_center_button_id) and starts the screen it opens. */
    private static <T extends Activity> T button(MainTabActivity tab, int position, Class<T> opens) {
        // Grid items come from the adapter by position, so the click lands on the button at that
        // position whatever its label.
        RecyclerView grid = (RecyclerView) tab.findViewById(R.id.buttons_recyclerview);
        Backend.click(grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.but_layout));
        // next is relied on to return the intent the tab started for the expected class; the
        // screen is built from it.
        return Robolectric.buildActivity(opens, next(tab, opens)).setup().get();
    }

    private static <T extends Activity> T open(Activity from, int id, Class<T> opens) {
        Backend.click(from.findViewById(id));
        return Robolectric.buildActivity(opens, next(from, opens)).setup().get();
    }

    private AccountAndSafetyActivity accountAndSafety(String name, String password) {
        // Position 9 of the grid opens the settings screen, which is an activity here.
        SetFragment settings = button(userCenter(name, password), 9, SetFragment.class);
        Backend.click(Backend.find(settings.getWindow().getDecorView(), "账户与安全"));
        return Robolectric.buildActivity(AccountAndSafetyActivity.class, next(settings, AccountAndSafetyActivity.class)).setup().get();
    }

    /**
     * Waits for the toast that confirms the code was sent before reading it, because the store
     * holds the code for the phone only once the request is answered.
     */
    private void code(Activity activity, int button, int field, String phone) {
        Backend.click(activity.findViewById(button));
        Backend.awaitToast("验证码已发送");
        type(activity, field, store.code(phone));
    }

    @Test
    public void changedPasswordWorksAtTheNextLoginAndTheOldOneNoLonger() {
        AccountAndSafetyActivity safety = accountAndSafety("pwduser", "old1453");
        // Without a phone the account has nothing to change, so the change-phone row is hidden.
        assertEquals(View.GONE, safety.findViewById(R.id.change_phone_number).getVisibility());
        ChangePwdByPwdActivity change = open(safety, R.id.change_password, ChangePwdByPwdActivity.class);
        type(change, R.id.old_psw, "wrong1453");
        type(change, R.id.new_psw, "new14530");
        type(change, R.id.confirm_new_psw, "new14539");
        Backend.click(change.findViewById(R.id.submit_psw));
        // The toast is read at once, without waiting, so the mismatch is caught on the device
        // before any request.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.confirm_new_psw, "new14530");
        Backend.click(change.findViewById(R.id.submit_psw));
        // A wrong old password can only be judged by the server, so its toast is awaited.
        Backend.awaitToast("原密码错误");
        type(change, R.id.old_psw, "old1453");
        Backend.click(change.findViewById(R.id.submit_psw));
        awaitFinish(change);
        // Once the password changes, the user is logged out and the safety screen is finished
        // along with the change screen.
        assertFalse(LoginUtil.isAccountLogin());
        assertTrue(safety.isFinishing());
        next(change, LoginActivity.class);

        // The old password is now refused at login, and the new one logs in.
        login(null, "pwduser", "old1453");
        Backend.awaitToast("密码错误");
        awaitFinish(login(null, "pwduser", "new14530"));
    }

    @Test
    public void passwordChangedWithACodeTextedToTheAccountsPhone() {
        // The username is the phone number, so account and safety opens the change-by-phone screen
        // for this account.
        ChangePwdByPhoneActivity change = open(accountAndSafety("13800001454", "old1454"), R.id.change_password, ChangePwdByPhoneActivity.class);
        type(change, R.id.phone_num, "13800000001");
        Backend.click(change.findViewById(R.id.getcode));
        // The code is sent only to the phone bound to the account, so another number is refused.
        Backend.awaitToast("该手机号不是账号绑定的手机号");
        type(change, R.id.phone_num, "13800001454");
        code(change, R.id.getcode, R.id.code_num, "13800001454");
        type(change, R.id.new_psw, "new14540");
        type(change, R.id.confirm_new_psw, "new14540");
        Backend.click(change.findViewById(R.id.submit_psw));
        awaitFinish(change);
        next(change, LoginActivity.class);
        awaitFinish(login(null, "13800001454", "new14540"));
    }

    @Test
    public void phoneChangeNeedsThePasswordThenACodeForTheNewPhone() {
        ChangePhoneFrisrtActivity first = open(accountAndSafety("13800001455", "old1455"), R.id.change_phone_number, ChangePhoneFrisrtActivity.class);
        // The current phone is filled in for the user to see, not typed.
        assertEquals("13800001455", ((TextView) first.findViewById(R.id.phone_num)).getText().toString());
        type(first, R.id.old_psw, "wrong1455");
        Backend.click(first.findViewById(R.id.next_button));
        Backend.awaitToast("密码错误");
        type(first, R.id.old_psw, "old1455");
        Backend.click(first.findViewById(R.id.next_button));
        ChangePhoneSecondActivity second = Robolectric.buildActivity(ChangePhoneSecondActivity.class,
                awaitNext(first, ChangePhoneSecondActivity.class)).setup().get();
        type(second, R.id.phone_num, "13800000001");
        Backend.click(second.findViewById(R.id.getcode));
        // The new phone must not belong to another account; 13800000001 is already registered in
        // the store.
        Backend.awaitToast("该手机号已注册");
        type(second, R.id.phone_num, "13900001455");
        code(second, R.id.getcode, R.id.code_num, "13900001455");
        Backend.click(second.findViewById(R.id.next_button));
        awaitFinish(second);
        // As with a password change, a phone change logs the user out.
        assertFalse(LoginUtil.isAccountLogin());
        next(second, LoginActivity.class);
        awaitFinish(login(null, "13900001455", "old1455"));
        // Logging in with the new phone and the old password reaches the same account key, so the
        // phone moved instead of a new account being made.
        assertEquals("UK1455", LoginUtil.getUid());
    }

    @Test
    public void accountWithoutPhoneBindsOne() {
        // Position 5 of the grid opens the phone binding screen.
        BingdingActivity bind = button(userCenter("nophone", "old1456"), 5, BingdingActivity.class);
        final View password = bind.findViewById(R.id.layout_password);
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                // An account without a phone needs no password on this screen, so the password row
                // is hidden once the account is loaded.
                return password.getVisibility() == View.GONE;
            }
        });
        type(bind, R.id.phone_num, "13800000001");
        Backend.click(bind.findViewById(R.id.getcode));
        Backend.awaitToast("该手机号已注册");
        type(bind, R.id.phone_num, "13900001456");
        Backend.click(bind.findViewById(R.id.getcode));
        // The toast here carries the number masked, keeping its first three and last four digits.
        Backend.awaitToast("验证码已发送至139****1456");
        type(bind, R.id.code_num, store.code("13900001456"));
        Backend.click(bind.findViewById(R.id.binding_btn));
        final ViewSwitcher done = (ViewSwitcher) bind.findViewById(R.id.view_switch);
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                // Child 1 of the switcher is the done view, shown once the server binds the phone.
                return done.getDisplayedChild() == 1;
            }
        });
        assertEquals("13900001456", store.find("users", "id", "1456").getString("telphone"));
    }

    @Test
    public void socialAccountsShowTheirNamesAndUnbindWhileSignInIsUnavailable() {
        awaitFinish(login(null, "mailer", "mail1451"));
        // The settings screen is built directly, not through the user center, since only the login
        // matters here.
        SetFragment settings = Robolectric.buildActivity(SetFragment.class).setup().get();
        final BindSoacialAccountActivity social = open(settings, R.id.bind_social_account, BindSoacialAccountActivity.class);
        final TextView qq = (TextView) social.findViewById(R.id.qq_user_name);
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return "测试QQ".equals(qq.getText().toString());
            }
        });
        // Accounts with a bound name show it, and unbound ones show "未绑定".
        assertEquals("tb_mailer", ((TextView) social.findViewById(R.id.taobao_user_name)).getText().toString());
        assertEquals("未绑定", ((TextView) social.findViewById(R.id.weibo_user_name)).getText().toString());
        Backend.click(social.findViewById(R.id.bind_weixin_area));
        // No WeChat client is installed, so binding stops at once with a toast.
        assertEquals("没有安装客户端", ShadowToast.getTextOfLatestToast());

        Backend.click(social.findViewById(R.id.bind_qq_area));
        // Unbinding asks for confirmation in a dialog, and only its confirm_bind button sends the
        // request.
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_bind));
        Backend.awaitToast("解除绑定成功");
        assertEquals("未绑定", qq.getText().toString());
        // The store's oauth row for the QQ account is gone as well, not only the label.
        assertNull(store.find("oauth", "openid", "QQ1451"));
    }

    @Test
    public void olderBindingScreenUnbindsWeiboAndCannotSignInToQq() {
        // Saves account 1453 directly, skipping the login screen, because this older screen needs
        // only a saved account.
        LoginUtil.saveAccount(1453L, "pwduser", "", "UK1453");
        BindingOthersActivty others = Robolectric.buildActivity(BindingOthersActivty.class).setup().get();
        final TextView weibo = (TextView) others.findViewById(R.id.weibo_text);
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return "已绑定".equals(weibo.getText().toString());
            }
        });
        assertEquals("未绑定", ((TextView) others.findViewById(R.id.qq_text)).getText().toString());
        others.findViewById(R.id.qq_area).performClick();
        // No QQ sign-in can run here, so the screen reports authorization failed in a dialog.
        assertEquals("授权失败", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());

        others.findViewById(R.id.weibo_area).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Backend.awaitToast("解绑成功！");
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return "未绑定".equals(weibo.getText().toString());
            }
        });
        // The weibo oauth row for user 1453 must be removed from the store.
        assertNull(store.find("oauth", "openid", "WB1453"));
    }
}
