// Stand-in for vise's ViseLog: writes the given values to android.util.Log.
package com.vise.log;

import android.util.Log;

public final class ViseLog {
    private static final String TAG = "ViseLog";

    private ViseLog() {
    }

    public static void i(Object... objects) {
        Log.i(TAG, join(objects));
    }

    public static void e(Object... objects) {
        Log.e(TAG, join(objects));
    }

    private static String join(Object... objects) {
        if (objects == null) {
            return "null";
        }
        StringBuilder text = new StringBuilder();
        for (Object object : objects) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(object instanceof Throwable ? Log.getStackTraceString((Throwable) object) : String.valueOf(object));
        }
        return text.toString();
    }
}
