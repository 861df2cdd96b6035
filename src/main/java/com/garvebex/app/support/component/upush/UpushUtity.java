package com.garvebex.app.support.component.upush;

import android.content.Context;
import android.text.TextUtils;

import com.garvebex.app.XApplication;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

/**
 * Hands the stored push settings to the Umeng push agent.
 */
public class UpushUtity {

    private static final IUmengCallback SWITCH_CALLBACK = new IUmengCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure(String s, String s1) {
        }
    };

    private static final TagManager.TCallBack TAG_CALLBACK = new TagManager.TCallBack() {
        @Override
        public void onMessage(boolean isSuccess, ITagManager.Result result) {
        }
    };

    /**
     * Applies sound, vibration, quiet hours and the on/off switch as stored.
     */
    public static void OnStart(Context context) {
        PushAgent agent = PushAgent.getInstance(context);
        agent.setNotificationPlaySound(SharePrefUtility.getPushSound() ? 1 : 2);
        agent.setNotificationPlayVibrate(SharePrefUtility.getPushShake() ? 1 : 2);
        if (SharePrefUtility.getPushTimeEnble()) {
            setSlientTime(SharePrefUtility.getPushStartTime(), SharePrefUtility.getPushEndTime());
        }
        SwitchPush(context);
    }

    /**
     * Turns push on or off to match the stored switch.
     */
    public static void SwitchPush(Context context) {
        if (SharePrefUtility.getPushOn()) {
            PushAgent.getInstance(context).enable(SWITCH_CALLBACK);
        } else {
            PushAgent.getInstance(context).disable(SWITCH_CALLBACK);
        }
    }

    /**
     * No notifications between the two whole hours; 0 and 0 lifts the quiet time.
     */
    public static void setSlientTime(int startHour, int endHour) {
        PushAgent.getInstance(XApplication.getInstance()).setNoDisturbMode(startHour, 0, endHour, 0);
    }

    /**
     * Subscribes to the given comma-separated categories and sources as push tags.
     */
    public static void setCat(String cats, String orgs) {
        TagManager tagManager = PushAgent.getInstance(XApplication.getInstance()).getTagManager();
        if (!TextUtils.isEmpty(cats)) {
            tagManager.addTags(TAG_CALLBACK, cats.split(","));
        }
        if (!TextUtils.isEmpty(orgs)) {
            tagManager.addTags(TAG_CALLBACK, orgs.split(","));
        }
    }
}
