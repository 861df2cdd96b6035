/*
 * Static helpers shared by the app: gated debug logging, Gson parsing into generic wrapper beans,
 * toasts, clipboard invite-code capture, URL parameter lookup, order model conversion, runtime
 * permission flow, money formatting in whole cents, dialogs, package queries and screen metrics.
 * Most methods are independent and keep no state. requestPermision and onPermissionResult form a
 * pair: the first asks the system for missing permissions, the second reads the answer and calls
 * the same listener. getDoubleTwo and getDoubleTwoByAdd both hand their text to delZero.
 */
package com.garvebex.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import com.acmenxd.toaster.Toaster;
import com.google.gson.Gson;
import com.garvebex.app.bean.BaseLog;
import com.garvebex.app.bean.CommenBean;
import com.garvebex.app.bean.CommenListBean;
import com.garvebex.app.bean.SingleOrderModle;
import com.garvebex.app.listener.PermissionGrantedListener;
import com.garvebex.app.service.bean.order.ModelFreight;
import com.garvebex.app.service.bean.order.ModelGoodsinfo;
import com.garvebex.app.service.bean.order.ModelOrder;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Utils {
    private static final String TAG = "Utils";

    /**
     * Logs at debug level only while BaseLog.showLog is true.
     */
    public static void showLog(String alg, String msg) {
        if (BaseLog.showLog)
            Log.d(alg, msg);
    }

    /**
     * Gson cannot see generic arguments from a Class, so a ParameterizedType is built with
     * CommenBean as raw type and the given classes as its arguments; parseBean(json, Foo.class) is
     * read as CommenBean<Foo>. Any parse failure is printed and null is returned.
     */
    public static CommenBean parseBean(String jsonStr, final Class... classes) {
        try {
            return new Gson().fromJson(jsonStr, new ParameterizedType() {
                @Override
                public Type getRawType() {
                    return CommenBean.class;
                }

                @Override
                public Type[] getActualTypeArguments() {
                    return classes;
                }

                @Override
                public Type getOwnerType() {
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same approach as parseBean but with CommenListBean as raw type, so parseList(json,
     * Foo.class) is read as CommenListBean<Foo>; failures give null.
     */
    public static CommenListBean parseList(String jsonStr, final Class... classes) {
        try {
            return new Gson().fromJson(jsonStr, new ParameterizedType() {
                @Override
                public Type getRawType() {
                    return CommenListBean.class;
                }

                @Override
                public Type[] getActualTypeArguments() {
                    return classes;
                }

                @Override
                public Type getOwnerType() {
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Toast failures are printed and swallowed, so callers never see an exception.
     */
    public static void showToast(String msg) {
        try {
            Toaster.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Takes the first clipboard item and keeps it only if it is wrapped in "¥" marks, then saves
     * the inner code with the current time in milliseconds. Example: "¥ABCDEF¥" has 8 characters,
     * passes every check and stores "ABCDEF" if Utility.isPuCode accepts it. An empty clipboard or
     * any other failure ends in the catch block and saves nothing.
     */
    public static void checkPuCode(Context context) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
            String inputText = item.getText().toString();
            Log.d(TAG, "checkPuCode: ========" + inputText);
            if (TextUtils.isEmpty(inputText)) {
                return;
            }
            // With both markers counted, the minimum of 8 characters means the inner code has at
            // least 6.
            if (inputText.length() < 8) {
                return;
            }
            if (!inputText.startsWith("¥")){
                return;
            }
            if (!inputText.endsWith("¥")){
                return;
            }
            // Drops the leading and trailing "¥", one character each.
            String pucode = inputText.substring(1, inputText.length() - 1);
            if (!Utility.isPuCode(pucode)) {
                return;
            }
            SharePrefUtility.setPuCode(context, pucode, System.currentTimeMillis());
            Log.d(TAG, "checkPuCode: ==========从剪贴板保存邀请码成功" + pucode);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "checkPuCode: ===从剪贴板获取邀请码失败===");
        }
    }

    /**
     * Varargs form of showToast; failures are likewise swallowed.
     */
    public static void showToast(Object... obj) {
        try {
            Toaster.show(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits on "key=" and takes the text after the first match up to the next "&". Example:
     * "page?id=5&x=1" with key "id" gives "5"; "page?id=5" also gives "5". A missing key, empty
     * value or exception such as a null url gives "".
     */
    public static String getParamsFromUrl(String url, String paramKey) {
        String result = "";
        try {
            if (url.contains(paramKey + "=")) {
                String[] split = url.split(paramKey + "=");
                if (split != null && split.length > 1) {
                    String midStr0 = split[1];
                    if (!TextUtils.isEmpty(midStr0)) {
                        if (midStr0.contains("&")) {
                            String[] split1 = midStr0.split("&");
                            result = split1[0];
                        } else {
                            result = midStr0;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Copies the nested response bean into a fresh ModelOrder with its own ModelGoodsinfo. Each
     * incidentals entry becomes a ModelFreight in the same order, with count copied into number.
     * Order-level fields come from data and goods fields from data.getGoodsinfo().getGoodsinfo();
     * a missing nested bean throws rather than yielding a partial order.
     */
    public static ModelOrder transToModelOrder(SingleOrderModle modelStatus) {
        SingleOrderModle.DataBean data = modelStatus.getData();
        ModelOrder modelOrder = new ModelOrder();

        ModelGoodsinfo modelGoodsinfo = new ModelGoodsinfo();
        List<ModelFreight> incidentals = new ArrayList<>();
        List<SingleOrderModle.DataBean.GoodsinfoBeanX.GoodsinfoBean.IncidentalsBean> incidentalsBeans = data.getGoodsinfo().getGoodsinfo().getIncidentals();
        for (SingleOrderModle.DataBean.GoodsinfoBeanX.GoodsinfoBean.IncidentalsBean bean : incidentalsBeans) {
            ModelFreight modelFreight1 = new ModelFreight();
            modelFreight1.setNumber(bean.getCount());
            modelFreight1.setDirectmailmoney(bean.getDirectmailmoney());
            modelFreight1.setTariff(bean.getTariff());
            modelFreight1.setHpostage(bean.getHpostage());
            modelFreight1.setTransfermoney(bean.getTransfermoney());
            incidentals.add(modelFreight1);
        }
        modelOrder.setCarriage_discount(data.getCarriage_discount());

        modelOrder.setIs_slow(data.getIs_slow());
        modelOrder.setNeedIdcard(data.isNeedIdcard());
        modelGoodsinfo.setIncidentals(incidentals);

        modelGoodsinfo.setRemain_bonus(data.getRemain_bonus());


        SingleOrderModle.DataBean.GoodsinfoBeanX.GoodsinfoBean goodsinfo = data.getGoodsinfo().getGoodsinfo();
        modelGoodsinfo.setDaigoutype(goodsinfo.getDaigoutype());
        modelGoodsinfo.setGoodsdetail_id(goodsinfo.getGoodsdetail_id());
        modelGoodsinfo.setHas_pindantimes(goodsinfo.getHas_pindantimes());
        modelGoodsinfo.setId(goodsinfo.getId());
        modelGoodsinfo.setImage(goodsinfo.getImage());
        modelGoodsinfo.setIsend(goodsinfo.getIsend());
        modelGoodsinfo.setOnelimit(goodsinfo.getOnelimit());
        modelGoodsinfo.setPindannum(goodsinfo.getPindannum());
        modelGoodsinfo.setPindantimes(goodsinfo.getPindantimes());
        modelGoodsinfo.setPrice(goodsinfo.getPrice());
        modelGoodsinfo.setPurchased_nums(goodsinfo.getPurchased_nums());
        modelGoodsinfo.setShare_id(goodsinfo.getShare_id());
        modelGoodsinfo.setSiteid(goodsinfo.getSiteid());
        modelGoodsinfo.setSpec_val(goodsinfo.getSpec_val());
        modelGoodsinfo.setStatus(goodsinfo.getStatus());
        modelGoodsinfo.setStock(goodsinfo.getStock());
        modelGoodsinfo.setTitle(goodsinfo.getTitle());
        modelGoodsinfo.setTransfertype(goodsinfo.getTransfertype());
        modelGoodsinfo.setWeight(goodsinfo.getWeight());
        modelGoodsinfo.setIsspotgoods(goodsinfo.getIsspotgoods());
        modelGoodsinfo.setIs_enjoy_discount(goodsinfo.isIs_enjoy_discount());
        modelOrder.setGoodsinfo(modelGoodsinfo);

        modelOrder.setGuoneiexpress(data.getGuoneiexpress());
        modelOrder.setDefaultaddress(data.getDefaultaddress());
        modelOrder.setOrderpoundage(data.getOrderpoundage());
        modelOrder.setUseablecoupons(data.getUseablecoupons());

        return modelOrder;
    }


    /**
     * From Android M on, permissions are checked in order. The first one not granted triggers one
     * system request for the whole array and returns without calling the listener; the result then
     * arrives via onPermissionResult. The listener runs here only when the last entry is reached
     * with all granted. Below M, permissions are granted at install, so the listener is called at
     * once.
     */
    public static void requestPermision(@NonNull Activity activity, @NonNull String[] permissions, @IntRange(from = 0) int requestCode, PermissionGrantedListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int length = permissions.length;
            for (int i = 0; i < length; i++) {
                if (activity.checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "checkPermisions: ====没有权限，进行申请");
                    ActivityCompat.requestPermissions(activity, permissions, requestCode);
                    return;
                } else {
                    if (i == (length - 1)) {
                        listener.onPermisionPrepared();
                    }
                }
            }
        } else {
            listener.onPermisionPrepared();
        }
    }

    /**
     * The input is in seconds and is scaled to milliseconds for Date; the pattern is applied in
     * the device's default locale and time zone.
     */
    public static String formatTime(long timeString, String formatStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        return sdf.format(new Date((timeString * 1000L)));
    }

    /**
     * Only request code 321 is handled; other codes are ignored. The listener runs only if every
     * result is granted: the first denial shows a toast and stops the loop. An empty result array
     * leaves permission_ok false, so nothing is called.
     */
    public static void onPermissionResult(int requestCode, int[] grantResults, PermissionGrantedListener listener) {
        if (requestCode == 321) {
            boolean permission_ok = false;
            Log.d(TAG, "onRequestPermissionsResult: ====权限申请结果");
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "onRequestPermissionsResult: =======" + grantResults[i]);
                    permission_ok = false;
                    showToast("您拒绝开启相关权限，无法使用该功能");
                    break;
                }
                permission_ok = true;
            }
            if (permission_ok) {
                listener.onPermisionPrepared();
            }
        }
    }

    /**
     * Returns i minus j as a money string with at most two decimals, and negative results give
     * "0". The work is done in whole cents, with each operand rounded to the cent. Example: 12.5
     * and 2.25 give 1250 - 225 = 1025, shown as "10.25". 12.5 and 2.5 give 1000, shown as "10.00",
     * which becomes "10".
     */
    public static String getDoubleTwo(double i, double j) {
        // Each operand is rounded to whole cents before subtracting, which avoids binary fraction
        // errors such as 0.3 - 0.1.
        int t = (int) Math.round(i * 100) - (int) Math.round(j * 100);

        // A negative difference is shown as "0" rather than a negative amount.
        if (t < 0) {
            return "0";
        }
        if (t == 0) {
            return "0";
        }

        // One to nine cents needs a leading zero: t = 5 gives "0.05", whose last digit is never
        // zero, so delZero is skipped.
        if (t < 10) {
            return "0.0" + t;
        }
        // Ten to ninety-nine cents: t = 50 gives "0.50", trimmed to "0.5"; t = 25 stays "0.25".
        if (t < 100) {
            return delZero("0." + t);
        }

        // A dot is inserted before the last two digits: t = 100 gives "1.00", then "1".
        String str = String.valueOf(t);
        return delZero(str.substring(0, str.length() - 2) + "." + str.substring(str.length() - 2, str.length()));
    }

    /**
     * Sums the operands after rounding each to whole cents, then formats like getDoubleTwo.
     * Example: 1.1 and 2.2 give 110 + 220 = 330, shown as "3.30", then "3.3". Null or no arguments
     * give "", and a negative total gives "0".
     */
    public static String getDoubleTwoByAdd(double... j) {
        if (j == null || j.length == 0) {
            return "";
        }
        int t = 0;
        for (int i = 0; i < j.length; i++) {
            t += (int) Math.round(j[i] * 100);
        }
        if (t < 0) {
            return "0";
        }
        if (t == 0) {
            return "0";
        }

        if (t < 10) {
            return "0.0" + t;
        }
        if (t < 100) {
            return delZero("0." + t);
        }

        String str = String.valueOf(t);
        return delZero(str.substring(0, str.length() - 2) + "." + str.substring(str.length() - 2, str.length()));
    }

    // Strips trailing zeros from an amount string with two decimals
    public static String delZero(String ss) {
        // Callers pass text with a dot and two decimals. "00" drops three characters including the
        // dot ("10.00" to "10"); one "0" drops only that digit ("0.50" to "0.5").
        if (ss.endsWith("00")) {
            return ss.substring(0, ss.length() - 3);
        } else if (ss.endsWith("0")) {
            return ss.substring(0, ss.length() - 1);
        } else {
            return ss;
        }
    }

    /**
     * Builds and shows a two-button alert. The title is skipped when empty, and obj is handed back
     * to the listener's onConfirmClick. Any failure while building or showing is printed and
     * swallowed.
     */
    public static void choiceDialog(Context context, String msg, String title, String cancel, String confirm, final DialogClickLisener lisener, final Object obj) {
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            if (!TextUtils.isEmpty(title)) {
                dialog.setTitle(title);
            }
            dialog.setMessage(msg);
            dialog.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    lisener.onConfirmClick(obj);
                }
            });
            dialog.setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects every installed package name from the PackageManager and checks for an exact match;
     * a null package list gives false.
     */
    public static boolean isAppInstalled(Context mContext, String packageName) {
        PackageManager pm = mContext.getPackageManager();
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                PackageInfo packageInfo = installedPackages.get(i);
                packageNames.add(packageInfo.packageName);
            }
        }
        return packageNames.contains(packageName);
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
     * density 2.75 is 27.5 + 0.5 = 28.
     */
    public static int Dp2Px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * applyDimension gives the exact product and the cast truncates, so 10 dp at density 2.75
     * gives 27, one less than Dp2Px.
     */
    public static int dpTopx(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Reads the platform's status_bar_height dimension; 0 when the system does not define it.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            Resources resources = context.getResources();
            int dimensionPixelSize = resources.getDimensionPixelSize(resourceId);
            return dimensionPixelSize;
        }
        return 0;
    }

    /**
     * Returns the platform's navigation_bar_height dimension when the config_showNavigationBar
     * bool resource is defined, else 0.
     */
    public static int getDaoHangHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            return context.getResources().getDimensionPixelSize(resourceId);
        } else {
            return 0;
        }

    }


    /**
     * Parses with DecimalFormat in the default locale, so grouping marks are accepted: "1,234.5"
     * gives 1234.5 where ',' groups. Parsing reads a leading number, so "12.5abc" gives 12.5. A
     * null, empty or unparsable text gives 0.0.
     */
    public static double parsDouble(String text) {
        double result = 0.0F;
        try {
            DecimalFormat df = new DecimalFormat();
            result = df.parse(text).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return result;
        }

    }

    /**
     * A null or empty price is shown as "¥0".
     */
    public static String formatMoney(String price) {
        if (TextUtils.isEmpty(price))
            price = "0";
        return "¥" + price;
    }

    public static String formatMoney(int price) {
        return "¥" + price;
    }

    /**
     * Uses Java's default double text, so 10.0 becomes "¥10.0", not "¥10".
     */
    public static String formatMoney(double price) {
        return "¥" + price;
    }


    /**
     * Scans installed packages for the package id written here and returns its versionCode; -1
     * when it is absent or the lookup fails.
     */
    public static int getInstalledKaolaVersion(Context mContext) {
        try {
            PackageManager pm = mContext.getPackageManager();
            List<PackageInfo> list = pm.getInstalledPackages(0);
            if (list != null) {
                for (PackageInfo pi : list) {
                    if ("com.kaola".equals(pi.packageName)) {
                        return pi.versionCode;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

}
