/*
 * Static logging entry point with a private constructor, so it is used only through its static
 * level methods; as shown, those methods have empty bodies and produce no output.
 */
package com.garvebex.app.support.utils;

/**
 * Application Logger
 */
public class AppLogger {
    private static final String TAG = "garvebex";

    private AppLogger() {
    }

    protected static String buildMessage(String message) {
        // Frame 0 is buildMessage, frame 1 is the method that called it, and frame 2 is that
        // method's caller, which yields a prefix such as "Foo.bar(): msg". This depends on
        // buildMessage being called exactly one level below the logger entry point.
        StackTraceElement caller = new Throwable().fillInStackTrace().getStackTrace()[2];
        return caller.getClassName() + "." + caller.getMethodName() + "(): " + message;
    }

    public static void i(String message) {
    }

    public static void i(String message, Throwable e) {
    }

    public static void e(String message) {
    }

    public static void e(String message, Throwable e) {
    }

    public static void d(String message) {
    }

    public static void d(String message, Throwable e) {
    }

    public static void w(String message) {
    }

    public static void w(String message, Throwable e) {
    }

    public static void w(Throwable e) {
    }

    public static void v(String message) {
    }

    public static void v(String message, Throwable e) {
    }
}
