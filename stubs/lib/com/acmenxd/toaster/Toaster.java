// Stand-in for acmenxd's Toaster: shows the given values as a short Toast on the main thread.
package com.acmenxd.toaster;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class Toaster {

    private Toaster() {
    }

    public static void show(Object... msgs) {
        StringBuilder text = new StringBuilder();
        if (msgs != null) {
            for (Object msg : msgs) {
                text.append(msg);
            }
        }
        final String message = text.toString();
        final Context context = application();
        if (context == null) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
