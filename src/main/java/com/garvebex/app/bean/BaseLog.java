/*
 * Public static log flag, false by default, shared by all callers.
 */
package com.garvebex.app.bean;

public class BaseLog {

    public static boolean showLog = false;

}
