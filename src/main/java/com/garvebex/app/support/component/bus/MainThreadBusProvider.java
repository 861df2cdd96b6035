/*
 * Holds the single bus instance and reroutes posts from background threads onto the main looper,
 * so subscribers always run on the main thread.
 */
package com.garvebex.app.support.component.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's one Otto bus. Events posted from any thread are delivered on the main thread.
 */
public class MainThreadBusProvider extends Bus {

    private static final MainThreadBusProvider INSTANCE = new MainThreadBusProvider();

    private MainThreadBusProvider() {
        // ANY turns off Otto's thread check, since post itself moves delivery to the main thread.
        super(ThreadEnforcer.ANY);
    }

    public static MainThreadBusProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            // Delivery is queued for later, so a background post returns before subscribers run.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    MainThreadBusProvider.super.post(event);
                }
            });
        }
    }
}
