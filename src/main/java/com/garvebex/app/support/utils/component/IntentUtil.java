/*
 * Builds explicit intents for a target activity class and starts them. Extras come either as
 * name/value string pairs or as a whole Bundle. The result variant always uses request code 0.
 */
package com.garvebex.app.support.utils.component;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.apache.http.message.BasicNameValuePair;

public class IntentUtil {

    private static Intent getIntent(Activity activity, Class<?> cls, BasicNameValuePair... pairs) {
        Intent intent = new Intent(activity, cls);
        // A varargs call with no pairs gives an empty array, but an explicit null array would
        // reach the loop, so it is checked first.
        if (pairs != null) {
            for (BasicNameValuePair pair : pairs) {
                // Each value goes in as a String extra; a later pair with the same name overwrites
                // an earlier one.
                intent.putExtra(pair.getName(), pair.getValue());
            }
        }
        return intent;
    }

    public static void start_activity(Activity activity, Class<?> cls, BasicNameValuePair... pairs) {
        activity.startActivity(getIntent(activity, cls, pairs));
    }

    public static void start_activity(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    public static void start_result_activity(Activity activity, Class<?> cls, BasicNameValuePair... pairs) {
        // Every caller gets request code 0 back in onActivityResult, so callers cannot tell apart
        // targets started here.
        activity.startActivityForResult(getIntent(activity, cls, pairs), 0);
    }

    public static void jumpToBroswerActivity(Activity activity, Class<?> cls, BasicNameValuePair... pairs) {
        start_activity(activity, cls, pairs);
    }
}
