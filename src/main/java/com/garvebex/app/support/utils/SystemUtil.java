/*
 * Returns the device's model name as reported by Build.MODEL.
 */
package com.garvebex.app.support.utils;

import android.os.Build;

public class SystemUtil {

    public static String getSystemModel() {
        return Build.MODEL;
    }
}
