/*
 * Returns the versionName recorded by the package manager for this app's own package.
 */
package com.rallevel.android.launcher.commonlib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's own version.
 */
public class VersionTools {

    /**
     * The versionName of the installed app, "" when it cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception has to be handled, and it yields the empty string.
            return "";
        }
    }
}
