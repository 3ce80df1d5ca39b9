/*
 * Lazily creates a single instance that stores the application context passed to init, so static
 * helpers can reach files, preferences and resources.
 */
package com.rallevel.android.launcher.commonlib;

import android.content.Context;

/**
 * Holds the application context for code that has no Context of its own. init is called from
 * the Application's onCreate.
 */
public class CommonLib {

    private static CommonLib commonLib = null;

    private Context context;

    public static CommonLib getInstance() {
        if (commonLib == null) {
            commonLib = new CommonLib();
        }
        return commonLib;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * This is null until init has run, and the preference and file helpers that call it then fail.
     */
    public Context getContext() {
        return context;
    }
}
