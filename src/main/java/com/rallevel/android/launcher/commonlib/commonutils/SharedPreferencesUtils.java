/*
 * Reads and writes the private preferences file launcher_data through the application context from
 * CommonLib, so init must have run first. Boolean, Integer and Float values go to their typed
 * slots. Every other value, including Long and Double, is stored and read as its toString text.
 */
package com.rallevel.android.launcher.commonlib.commonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.rallevel.android.launcher.commonlib.CommonLib;

/**
 * Key/value settings of the app in one preferences file. The type of the default (or of the
 * value, when saving) picks how the key is read or written; a null default reads a String.
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "launcher_data";

    private static SharedPreferences getSharedPreferences() {
        return CommonLib.getInstance().getContext()
                .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(String key, Object object) {
        // A new editor is made for each call. apply writes to disk in the background but makes the
        // value visible to reads at once.
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // putString with null removes the key, so setParam(key, null) deletes it.
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.apply();
    }

    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = getSharedPreferences();
        // A key must be read with a default of the type it was saved with: after setParam("n", 5),
        // getParam("n", "") throws ClassCastException.
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // A Long default reads a String: getParam("k", 5L) returns "5" when k is unset.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }
}
