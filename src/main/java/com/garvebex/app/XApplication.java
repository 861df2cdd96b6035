/*
 * Process-wide hub: onCreate stores the singleton, starts the image loader and the Sugar database,
 * and tracks the resumed activity so showLoading has a window for its dialog. Account and emoticon
 * objects are created on first request. The static helpers keep lists as Gson JSON in one private
 * preferences file, keyed by element class name, and save single models through Sugar. getInstance
 * returns null until onCreate has run.
 */
package com.garvebex.app;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvebex.app.service.bean.user.AccountBean;
import com.garvebex.app.support.emj.utils.EmoticonManager;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orm.SugarContext;
import com.orm.SugarRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class XApplication extends Application {
    /**
     * Root of external storage plus the app folder, ending in a separator so file names can be
     * appended directly.
     */
    public static final String ALBUM_PATH = Environment.getExternalStorageDirectory()
            + File.separator + "garvebex" + File.separator;
    /**
     * Name of the one preferences file used by all of the list helpers below.
     */
    private static final String LIST_PREFS = "garvebex_lists";

    private static XApplication instance;
    /**
     * The Baichuan trade SDK is not started here, so taps fall back to the in-app browser.
     */
    private static boolean initAli;

    private AccountBean accountBean;
    private EmoticonManager emoticonManager;
    private Activity currentActivity;
    private ProgressDialog loadingDialog;

    public static XApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Both must be set up before any adapter calls displayImage or any record is saved or
        // read, so this happens before any activity exists.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        SugarContext.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // The dialog lives in the pausing activity's window, so it is closed before that
                // window leaves the foreground.
                dissmissDialog();
                // Cleared only when the paused activity is still the recorded one, so an activity
                // that resumed in between keeps its place.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    public void onTerminate() {
        SugarContext.terminate();
        super.onTerminate();
    }

    public AccountBean getAccountBean() {
        // Restored through LoginUtil on first use; a null result means the next call tries again,
        // and setAccountBean(null) forces a new restore.
        if (accountBean == null) {
            accountBean = LoginUtil.restoreAccount();
        }
        return accountBean;
    }

    public void setAccountBean(AccountBean accountBean) {
        this.accountBean = accountBean;
    }

    public EmoticonManager getEmoticonManager() {
        if (emoticonManager == null) {
            emoticonManager = new EmoticonManager(this);
        }
        return emoticonManager;
    }

    /**
     * Shows a progress dialog over the activity in front.
     */
    public void showLoading(String message) {
        // Any earlier dialog is closed first, so at most one loading dialog exists.
        dissmissDialog();
        // With no live foreground activity there is no window to show on, so the request is
        // dropped silently.
        if (currentActivity == null || currentActivity.isFinishing()) {
            return;
        }
        loadingDialog = new ProgressDialog(currentActivity);
        loadingDialog.setMessage(message);
        // Back cannot close it; it ends only through dissmissDialog, which also runs on every
        // activity pause.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void dissmissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Reset even when not showing, so no reference to a finished activity's dialog is kept.
        loadingDialog = null;
    }

    public static void ShowToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void ShowToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static boolean getInitAli() {
        return initAli;
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup yields an empty string.
            return "";
        }
    }

    /**
     * The list stored for the class by setListPreferences, in its order; empty when none is.
     */
    public static <T> List<T> getListPreferences(Context context, Class<T> clazz) {
        // The key is the fully qualified class name, matching what setListPreferences writes.
        String json = listPrefs(context).getString(clazz.getName(), null);
        List<T> list = null;
        if (json != null) {
            // The parameterised type makes Gson build elements of clazz rather than generic maps.
            list = new Gson().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        }
        // A stored JSON null also ends here, so callers get an empty list, never null.
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * Replaces the stored list of the elements' class.
     */
    public static void setListPreferences(Context context, List<?> list) {
        // A null or empty list writes nothing, so the earlier stored list stays; clearPreferences
        // removes it.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Keyed by the first element's class, so a list of AttSite is what
        // getListPreferences(context, AttSite.class) reads back; apply writes in the background.
        listPrefs(context).edit().putString(list.get(0).getClass().getName(), new Gson().toJson(list)).apply();
    }

    public static void clearPreferences(Context context, Class<?> clazz) {
        listPrefs(context).edit().remove(clazz.getName()).apply();
    }

    /**
     * Stores the model as its Sugar row, where the screens read it back from.
     */
    public static void setModelPreferences(Context context, Object model) {
        SugarRecord.save(model);
    }

    private static SharedPreferences listPrefs(Context context) {
        return context.getSharedPreferences(LIST_PREFS, Context.MODE_PRIVATE);
    }
}
