/*
 * Defines a bitmap cache keyed by string, with lookup, store, single removal and eviction of all
 * entries.
 */
package com.rallevel.android.launcher.commonlib.afinal.core;

import android.graphics.Bitmap;

public interface IMemoryCache {
    void evictAll();

    Bitmap get(String key);

    void put(String key, Bitmap bitmap);

    void remove(String key);
}
