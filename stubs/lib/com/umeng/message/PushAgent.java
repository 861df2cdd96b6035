// Plain stand-in for Umeng push's PushAgent: push is not rebuilt; notification settings are dropped, switching push and tag calls fail.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

public class PushAgent {
    private static PushAgent instance;
    private final TagManager tagManager = new TagManager();

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    public void setNotificationPlaySound(int mode) {
    }

    public void setNotificationPlayVibrate(int mode) {
    }

    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
    }

    /**
     * Always reports failure code -1 here, where Umeng's PushAgent switches push on and calls
     * onSuccess.
     */
    public void enable(IUmengCallback callback) {
        callback.onFailure("-1", "push service is not available");
    }

    public void disable(IUmengCallback callback) {
        callback.onFailure("-1", "push service is not available");
    }
}
