package com.garvebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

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

    /** Clicks and lets the main looper run, which turns ButterKnife's clicks on again for the next click. */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void awaitToast(final String text) {
        try {
            await(new Condition() {
                @Override
                public boolean met() {
                    return text.equals(ShadowToast.getTextOfLatestToast());
                }
            });
        } catch (AssertionError timedOut) {
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
    }

    public static void awaitText(final TextView view, final String text) {
        await(new Condition() {
            @Override
            public boolean met() {
                return text.equals(view.getText().toString());
            }
        });
    }

    /** The shown TextView below root with exactly this text, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /**
     * Lets answers still on their way land before the test ends (screens of a test stay registered on the event
     * buses; an answer landing in the next test would reach them after their database closed).
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 3000;
        long quiet = 0;
        while (quiet < 300 && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
                quiet += 20;
            } else {
                ShadowLooper.idleMainLooper();
                quiet = 0;
            }
        }
    }
}
