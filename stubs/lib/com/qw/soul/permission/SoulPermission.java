// Stand-in for SoulPermission: checks permissions with ContextCompat.checkSelfPermission and asks for the missing ones on the current activity through a headless support fragment (ActivityCompat.requestPermissions underneath, the answer routed back to the fragment), then calls the listener.
package com.qw.soul.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SoulPermission {
    private static final String FRAGMENT_TAG = "soul_permission_request";
    private static SoulPermission instance;

    private SoulPermission() {
    }

    public static synchronized SoulPermission getInstance() {
        if (instance == null) {
            instance = new SoulPermission();
        }
        return instance;
    }

    public void checkAndRequestPermissions(Permissions permissions, CheckRequestPermissionsListener listener) {
        String[] names = permissions.getPermissionsString();
        Activity activity = currentActivity();
        Context context = activity != null ? activity : application();
        List<String> missing = new ArrayList<>();
        Permission[] all = new Permission[names.length];
        for (int i = 0; i < names.length; i++) {
            int result = context == null ? PackageManager.PERMISSION_DENIED
                    : ContextCompat.checkSelfPermission(context, names[i]);
            all[i] = new Permission(names[i], result);
            if (result != PackageManager.PERMISSION_GRANTED) {
                missing.add(names[i]);
            }
        }
        if (missing.isEmpty()) {
            listener.onAllPermissionOk(all);
            return;
        }
        // Without a support FragmentActivity, the missing permissions are reported as refused
        // without asking, whereas SoulPermission also asks through a plain framework fragment.
        if (!(activity instanceof FragmentActivity)) {
            listener.onPermissionDenied(refused(all));
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.listener = listener;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    private static Permission[] refused(Permission[] permissions) {
        List<Permission> refused = new ArrayList<>();
        for (Permission permission : permissions) {
            if (!permission.isGranted()) {
                refused.add(permission);
            }
        }
        return refused.toArray(new Permission[0]);
    }

    private static Object activityThread() throws Exception {
        return Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
    }

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    private static Activity currentActivity() {
        try {
            Object thread = activityThread();
            Field activitiesField = thread.getClass().getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Field resumedField = Activity.class.getDeclaredField("mResumed");
            resumedField.setAccessible(true);
            Activity fallback = null;
            for (Object record : ((Map<?, ?>) activitiesField.get(thread)).values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity == null || activity.isFinishing()) {
                    continue;
                }
                if (resumedField.getBoolean(activity)) {
                    return activity;
                }
                fallback = activity;
            }
            return fallback;
        } catch (Exception e) {
            return null;
        }
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        CheckRequestPermissionsListener listener;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (listener == null) {
                return;
            }
            Permission[] all = new Permission[names.length];
            boolean granted = names.length > 0;
            for (int i = 0; i < names.length; i++) {
                all[i] = new Permission(names[i], grantResults[i]);
                granted &= all[i].isGranted();
            }
            if (granted) {
                listener.onAllPermissionOk(all);
            } else {
                listener.onPermissionDenied(refused(all));
            }
        }
    }
}
