/*
 * Static helpers for screen size, dp conversion, input format checks, device and app identity, MD5
 * hashing, timestamps, scroll-view snapshots and network state. Several methods only forward to
 * Utils. The format checks return false on null rather than throwing. getImeiCode reads through
 * the application instance rather than a passed context.
 */
package com.garvebex.app.support.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.ScrollView;

import com.garvebex.app.XApplication;
import com.garvebex.app.utils.Utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public class Utility {

    /**
     * Eleven digits, starting with 1 and then a digit from 3 to 9; 13812345678 matches and
     * 12812345678 does not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * Exactly six digits, with nothing before or after.
     */
    private static final Pattern POST_CODE = Pattern.compile("^\\d{6}$");
    /**
     * Six or more ASCII letters or digits, with no upper bound.
     */
    private static final Pattern PU_CODE = Pattern.compile("^[A-Za-z0-9]{6,}$");

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        return Utils.Dp2Px(context, dpValue);
    }

    public static int getStatusBarHeight(Context context) {
        return Utils.getStatusBarHeight(context);
    }

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean isPostCode(String postCode) {
        return postCode != null && POST_CODE.matcher(postCode).matches();
    }

    public static boolean isPuCode(String puCode) {
        return puCode != null && PU_CODE.matcher(puCode).matches();
    }

    /**
     * Surrounding spaces are trimmed first; Patterns.WEB_URL also accepts bare domains without a
     * scheme.
     */
    public static boolean isLink(String url) {
        return url != null && Patterns.WEB_URL.matcher(url.trim()).matches();
    }

    /**
     * The device id where the system still hands it out, else the Android id, else "".
     */
    public static String getImeiCode() {
        Context context = XApplication.getInstance();
        String code = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId may return null or throw; either case falls through to the Android id.
            code = tm.getDeviceId();
        } catch (Exception e) {
            // Newer systems refuse the device id to ordinary apps.
        }
        if (TextUtils.isEmpty(code)) {
            code = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return code == null ? "" : code;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 means the app's own package info could not be read.
            return 0;
        }
    }

    /**
     * Gives the same lower-case hex MD5 of the UTF-8 bytes as MD5Util.getMD5.
     */
    public static String getMD5String(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Seconds since the epoch, as text.
     */
    public static String getTimesamp() {
        // Integer division drops the milliseconds, so 12345678 ms gives "12345".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * Draws the whole content of the scroll view, including the part scrolled out of sight.
     */
    public static Bitmap getBitmapByView(ScrollView scrollView) {
        // The height is the sum of the children's laid-out heights, so the view must be laid out
        // first. Before layout both sizes are 0, and the floors of 1 keep createBitmap from
        // failing.
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(scrollView.getWidth(), 1), Math.max(height, 1),
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFFFFFFFF);
        scrollView.draw(canvas);
        return bitmap;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only reports an active network marked connected; it does not check that the internet can
        // be reached.
        return info != null && info.isConnected();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return Utils.isAppInstalled(context, packageName);
    }
}
