/*
 * Writes a message to the debug log; a null message is logged as the text null.
 */
package com.rallevel.android.launcher.utils;

import android.util.Log;

/**
 * Debug log lines under one tag.
 */
public class Debug {

    private static final String TAG = "Debug";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
