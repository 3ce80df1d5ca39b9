/*
 * Parses JSON text into an instance of the given class with one shared Gson.
 */
package com.rallevel.android.launcher.commonlib.commonutils;

import com.google.gson.Gson;

/**
 * JSON to object with Gson.
 */
public class DataJsonTranslation {

    private static final Gson gson = new Gson();

    /**
     * @return the parsed object, or null when the text is not JSON of that shape
     */
    public static Object jsonToObject(String json, Class<?> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (RuntimeException e) {
            LogUtils.e("DataJsonTranslation", "jsonToObject: " + e.getMessage());
            return null;
        }
    }
}
