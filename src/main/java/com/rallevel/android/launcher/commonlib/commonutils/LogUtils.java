/*
 * Forwards to android.util.Log at verbose, debug and error level.
 */
package com.rallevel.android.launcher.commonlib.commonutils;

import android.util.Log;

/**
 * Log wrapper.
 */
public class LogUtils {

    public static void v(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
