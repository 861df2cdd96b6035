/*
 * saveAccount writes the account both to the preferences file and to the in-memory bean.
 * restoreAccount only reads the file into a new bean and does not install it. LogoutAccount
 * empties both. Whether someone is logged in depends only on the in-memory user key being
 * non-empty, not on the id or name.
 */
package com.garvebex.app.support.utils.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.user.AccountBean;
import com.garvebex.app.ui.main.myfragment.activity.login.LoginActivity;

/**
 * The login session: the account in XApplication's AccountBean, kept in preferences so that it
 * survives a restart. The user key is what the requests send as "userkey".
 */
public class LoginUtil {
    private static final String PREFS = "garvebex_account";

    private static SharedPreferences prefs() {
        return XApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Opens the login screen when nobody is logged in.
     */
    public static boolean isAccountLogin(Activity activity) {
        // Only the user key decides; an account with an id but an empty key counts as logged out.
        if (isAccountLogin()) {
            return true;
        }
        // Returns false right after starting the login screen, without waiting for a result, so
        // callers should stop their action on false.
        activity.startActivity(new Intent(activity, LoginActivity.class));
        return false;
    }

    public static boolean isAccountLogin() {
        return !TextUtils.isEmpty(getUid());
    }

    public static boolean isAccountLogined() {
        return isAccountLogin();
    }

    public static String getUid() {
        return XApplication.getInstance().getAccountBean().getUserKey();
    }

    public static String getId() {
        return XApplication.getInstance().getAccountBean().getId();
    }

    public static void saveAccount(Long userId, String name, String photo, String userKey) {
        // putString with a null value removes the key, so a null id reads back as restoreAccount's
        // null default.
        String id = userId == null ? null : String.valueOf(userId);
        prefs().edit().putString("id", id).putString("name", name).putString("photo", photo)
                .putString("userkey", userKey).apply();
        // The in-memory bean is updated as well, because getUid and getId read it rather than the
        // preferences.
        AccountBean account = XApplication.getInstance().getAccountBean();
        account.setId(id);
        account.setUsername(name);
        account.setPhotoUrl(photo);
        account.setUserKey(userKey);
    }

    public static void LogoutAccount() {
        // clear() drops every key of this preferences file, and apply writes the change in the
        // background.
        prefs().edit().clear().apply();
        // A new AccountBean replaces the in-memory one, since clearing the preferences alone would
        // not change what getUid reads.
        XApplication.getInstance().setAccountBean(new AccountBean());
    }

    /**
     * The account saved by saveAccount, or an empty one.
     */
    public static AccountBean restoreAccount() {
        // The returned bean is not set on XApplication; a caller must install it for getUid to see
        // the restored key.
        AccountBean account = new AccountBean();
        account.setId(prefs().getString("id", null));
        account.setUsername(prefs().getString("name", null));
        account.setPhotoUrl(prefs().getString("photo", null));
        account.setUserKey(prefs().getString("userkey", null));
        return account;
    }
}
