package com.garvebex.app;

import static org.junit.Assert.fail;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import stubserver.Store;
import stubserver.StubServer;

/** Test helper: the stand-in backend, and waiting for loopj's answers on the main looper. */
public final class Backend {

    public interface Condition {
        boolean met();
    }

    private Backend() {
    }

    public static Store start() {
        // ButterKnife turns clicks off after each click until a post on the clicked view turns them on again; a test
        // that clicked a view never attached (a dialog not yet drawn) would leave them off for the later tests.
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return StubServer.start();
    }

    /** Idles the main looper until the condition holds (requests run on loopj's threads and answer there). */
    public static void await(Condition condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.met()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the backend's answer");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
