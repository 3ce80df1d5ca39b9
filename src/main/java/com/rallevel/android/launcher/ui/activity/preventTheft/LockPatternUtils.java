/*
 * Static helpers over the app's default SharedPreferences. They store a string pattern under a key
 * chosen by the caller, and a login flag under the key held in loginKey. Each write opens an
 * editor and commits synchronously; each read falls back to a default when the key is absent.
 */
package com.rallevel.android.launcher.ui.activity.preventTheft;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class LockPatternUtils {

    /**
     * setLogin and isLogin both read this field, so assigning it changes the key they share.
     */
    public static String loginKey = "login_key";

    public static void saveLockPattern(Context context, String key, String lockPattern) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, lockPattern);
        editor.commit();
    }

    public static String getLockPattern(Context context, String key) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns null when nothing has been saved under the key.
        return sp.getString(key, null);
    }

    public static void setLogin(Context context, boolean flag) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(loginKey, flag);
        editor.commit();
    }

    public static boolean isLogin(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Reports false when the flag was never written.
        return sp.getBoolean(loginKey, false);
    }

}
