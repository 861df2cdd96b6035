/*
 * Wraps one SharedPreferences file with typed getters and setters, each key with its own default.
 * Every write uses apply, so the change is in memory at once and reaches disk in the background.
 * Three read-history lists share addReadId and trimReadIds: their set methods append an id unless
 * it is present, and their clearMore methods cut the list to the newest 300. Methods without a
 * Context reach the same file through XApplication's instance, so both kinds see the same data.
 */
package com.garvebex.app.support.utils.shareprefelper;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvebex.app.XApplication;

/**
 * The app's settings and small caches, in one preferences file. Read ids are kept as "id1,id2,".
 */
public class SharePrefUtility {
    /**
     * Every accessor goes through this file name, so changing it makes every stored value read as
     * its default.
     */
    private static final String PREFS = "garvebex_settings";
    /**
     * Applies only when a clearMore method runs, not on each add, so a list can grow past it in
     * between.
     */
    private static final int MAX_READ_IDS = 300;

    private static final String BAOLIAO = "read_baoliao";
    private static final String SHAIDAN = "read_shaidan";
    private static final String WHOLE_NET = "read_wholenet";
    private static final String PUSH_TIME_ENABLE = "push_time_enable";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return prefs(XApplication.getInstance());
    }

    /**
     * A null or empty id is ignored, and a comma is appended when missing, so every stored entry
     * ends with one.
     */
    private static void addReadId(Context context, String key, String id) {
        if (id == null || id.length() == 0) {
            return;
        }
        String entry = id.endsWith(",") ? id : id + ",";
        String ids = prefs(context).getString(key, "");
        // Putting a comma before both sides matches whole entries only. With ids "12,", the id "2"
        // becomes ",2,", which is not in ",12,", so it is added.
        if (!("," + ids).contains("," + entry)) {
            // New ids go at the end, so the list runs oldest first, which trimReadIds relies on.
            prefs(context).edit().putString(key, ids + entry).apply();
        }
    }

    private static void trimReadIds(Context context, String key) {
        String ids = prefs(context).getString(key, "");
        // split drops the empty string after the final comma, so "a,b," gives two parts.
        String[] parts = ids.split(",");
        if (parts.length <= MAX_READ_IDS) {
            return;
        }
        StringBuilder kept = new StringBuilder();
        // Keeps the last 300 parts, the newest ones; with 305 parts, copying starts at index 5.
        for (int i = parts.length - MAX_READ_IDS; i < parts.length; i++) {
            kept.append(parts[i]).append(',');
        }
        // Each kept id is written back with a trailing comma, the same format addReadId writes.
        prefs(context).edit().putString(key, kept.toString()).apply();
    }

    public static String getBaoliao(Context context) {
        return prefs(context).getString(BAOLIAO, "");
    }

    public static void setBaoliao(Context context, String id) {
        addReadId(context, BAOLIAO, id);
    }

    public static void clearMoreBaoliao(Context context) {
        trimReadIds(context, BAOLIAO);
    }

    public static String getShaidan(Context context) {
        return prefs(context).getString(SHAIDAN, "");
    }

    public static void setShaidan(Context context, String id) {
        addReadId(context, SHAIDAN, id);
    }

    public static void clearMoreShaidan(Context context) {
        trimReadIds(context, SHAIDAN);
    }

    public static String getWholeNet(Context context) {
        return prefs(context).getString(WHOLE_NET, "");
    }

    public static void setWholeNet(Context context, String id) {
        addReadId(context, WHOLE_NET, id);
    }

    public static void clearMoreWholeNet(Context context) {
        trimReadIds(context, WHOLE_NET);
    }

    public static boolean isAgreedUse(Context context) {
        // Defaults to false, so a fresh install reads as not agreed.
        return prefs(context).getBoolean("agreed_use", false);
    }

    public static void setAgreedUse(Context context, boolean agreed) {
        prefs(context).edit().putBoolean("agreed_use", agreed).apply();
    }

    public static String getUMENGID() {
        return prefs().getString("umeng_id", "");
    }

    public static boolean getPayPsw(Context context) {
        return prefs(context).getBoolean("pay_psw", false);
    }

    public static void setPayPsw(Context context, boolean hasPayPassword) {
        prefs(context).edit().putBoolean("pay_psw", hasPayPassword).apply();
    }

    public static String getPswJudgeName(Context context) {
        return prefs(context).getString("judge_name", "");
    }

    public static void setPswJudgeName(Context context, String name) {
        prefs(context).edit().putString("judge_name", name).apply();
    }

    public static String getPswJudgePhone(Context context) {
        return prefs(context).getString("judge_phone", "");
    }

    public static void setPswJudgePhone(Context context, String phone) {
        prefs(context).edit().putString("judge_phone", phone).apply();
    }

    public static int getPswJudgeEmail(Context context) {
        // Stored as an int, 0 by default, rather than as a boolean.
        return prefs(context).getInt("judge_email", 0);
    }

    public static void setPswJudgeEmail(Context context, int emailConfirmed) {
        prefs(context).edit().putInt("judge_email", emailConfirmed).apply();
    }

    public static String getOwnPuCode(Context context) {
        return prefs(context).getString("own_pucode", "");
    }

    public static void setOwnPuCode(Context context, String code) {
        prefs(context).edit().putString("own_pucode", code).apply();
    }

    public static String getPuCode(Context context) {
        return prefs(context).getString("pucode", "");
    }

    public static long getPuCodeTime(Context context) {
        return prefs(context).getLong("pucode_time", 0);
    }

    public static void setPuCode(Context context, String code, long time) {
        // Both keys go in one editor and one apply, so a reader never sees a new code with the old
        // time.
        prefs(context).edit().putString("pucode", code).putLong("pucode_time", time).apply();
    }

    public static String getArea(Context context) {
        return prefs(context).getString("area", "");
    }

    public static void setArea(Context context, String area) {
        prefs(context).edit().putString("area", area).apply();
    }

    public static long getAreaTime(Context context) {
        return prefs(context).getLong("area_time", 0);
    }

    public static void setAreaTime(Context context, long time) {
        prefs(context).edit().putLong("area_time", time).apply();
    }

    public static String getOrderSearchHistory(Context context) {
        return prefs(context).getString("order_search_history", "");
    }

    public static void setOrderSearchHistory(Context context, String history) {
        prefs(context).edit().putString("order_search_history", history).apply();
    }

    public static int getFirstClickShowOrder(Context context) {
        // Reads 0 until setFirstClickShowOrder stores another value.
        return prefs(context).getInt("first_click_show_order", 0);
    }

    public static void setFirstClickShowOrder(Context context, int clicked) {
        prefs(context).edit().putInt("first_click_show_order", clicked).apply();
    }

    public static boolean getFirstMainPage(Context context) {
        // Defaults to true; setFirstMainPage can only set it to false, and no method here sets it
        // back.
        return prefs(context).getBoolean("first_main_page", true);
    }

    public static void setFirstMainPage() {
        prefs().edit().putBoolean("first_main_page", false).apply();
    }

    public static String getFollowNewsId() {
        return prefs().getString("follow_news_id", "");
    }

    public static void setFollowNewsId(String id) {
        prefs().edit().putString("follow_news_id", id).apply();
    }

    public static String getHotword() {
        // Returns a fixed default phrase when no hot word has been stored.
        return prefs().getString("hotword", "想买什么搜什么");
    }

    public static String getOrgs() {
        return prefs().getString("orgs", "");
    }

    public static void setOrgs(String orgs) {
        prefs().edit().putString("orgs", orgs).apply();
    }

    /**
     * The name saved at login.
     */
    public static String getDefaultAccountName() {
        // Comes from XApplication's AccountBean rather than this file, so it follows LoginUtil's
        // saveAccount and LogoutAccount.
        return XApplication.getInstance().getAccountBean().getUsername();
    }

    public static void setAdInfo(String adInfo) {
        prefs().edit().putString("ad_info", adInfo).apply();
    }

    public static void setIndexCache(String json) {
        prefs().edit().putString("index_cache", json).apply();
    }

    public static void setBaoliaoDate() {
        // Stores milliseconds, unlike the server times in seconds that TimeUtil handles.
        prefs().edit().putLong("baoliao_date", System.currentTimeMillis()).apply();
    }

    public static void setDingyueTime() {
        prefs().edit().putLong("dingyue_time", System.currentTimeMillis()).apply();
    }

    /**
     * Counts the calls: 1 on the first.
     */
    public static int getSettingTimes() {
        // There is no plain read; each call writes the new count back, so merely checking the
        // value changes it.
        int times = prefs().getInt("setting_times", 0) + 1;
        prefs().edit().putInt("setting_times", times).apply();
        return times;
    }

    public static Boolean getPushOn() {
        // The primitive result is boxed, so this Boolean is never null.
        return prefs().getBoolean("push_on", true);
    }

    public static void setPushOn(boolean on) {
        prefs().edit().putBoolean("push_on", on).apply();
    }

    public static boolean getPushSound() {
        return prefs().getBoolean("push_sound", true);
    }

    public static void setPushSound(boolean sound) {
        prefs().edit().putBoolean("push_sound", sound).apply();
    }

    public static boolean getPushShake() {
        return prefs().getBoolean("push_shake", true);
    }

    public static void setPushShake(boolean shake) {
        prefs().edit().putBoolean("push_shake", shake).apply();
    }

    public static boolean getPushJingEnble() {
        return prefs().getBoolean("push_jing", true);
    }

    public static void setPushJingEnble(boolean enable) {
        prefs().edit().putBoolean("push_jing", enable).apply();
    }

    public static boolean getPushLocEnble() {
        return prefs().getBoolean("push_loc_enable", false);
    }

    public static void setPushLocEnble(boolean enable) {
        prefs().edit().putBoolean("push_loc_enable", enable).apply();
    }

    public static String getPushLoc() {
        return prefs().getString("push_loc", "全国");
    }

    public static void setPushLoc(String location) {
        prefs().edit().putString("push_loc", location).apply();
    }

    public static boolean getPushTimeEnble() {
        return prefs().getBoolean(PUSH_TIME_ENABLE, false);
    }

    public static void setPushTimeEnble(boolean enable) {
        prefs().edit().putBoolean(PUSH_TIME_ENABLE, enable).apply();
    }

    /**
     * Whether the quiet hours apply, the flag that setPushTimeEnble writes.
     */
    public static Boolean getPushSilentMode() {
        // Reads the same PUSH_TIME_ENABLE key as getPushTimeEnble, so the two always agree.
        return getPushTimeEnble();
    }

    public static int getPushStartTime() {
        // Hours on a 24-hour clock. The default window of 22 to 8 spans midnight, so the start can
        // be greater than the end.
        return prefs().getInt("push_start_time", 22);
    }

    public static int getPushEndTime() {
        return prefs().getInt("push_end_time", 8);
    }

    public static void setPushTime(int startHour, int endHour) {
        // Both hours go in one edit, so a reader never sees a mixed pair. No range check is made;
        // any int is stored.
        prefs().edit().putInt("push_start_time", startHour).putInt("push_end_time", endHour).apply();
    }
}
