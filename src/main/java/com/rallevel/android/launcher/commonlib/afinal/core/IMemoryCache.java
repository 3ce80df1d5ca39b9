package com.rallevel.android.launcher.commonlib.afinal.core;

import android.graphics.Bitmap;

/**
 * Bitmap cache held in memory, keyed by plain strings.
 */
public interface IMemoryCache {
    void evictAll();

    Bitmap get(String str);

    void put(String str, Bitmap bitmap);

    void remove(String str);
}
