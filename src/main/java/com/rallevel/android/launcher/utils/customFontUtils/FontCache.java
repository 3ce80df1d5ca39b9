/*
 * Caches Typeface objects by asset path, so each font file is read at most once per process.
 */
package com.rallevel.android.launcher.utils.customFontUtils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads each face from assets/fonts once and hands the same Typeface to every view.
 */
class FontCache {

    static final String FZL = "fonts/FZLanTingHei.ttf";
    static final String DIN_LIGHT = "fonts/DINLight.ttf";
    static final String DIN_REGULAR = "fonts/DINRegular.ttf";

    private static final Map<String, Typeface> faces = new HashMap<String, Typeface>();

    /**
     * Synchronized so views built on different threads cannot load the same face twice. A path not
     * yet in the map is loaded from the application's assets and stored under that path.
     */
    static synchronized Typeface get(Context context, String path) {
        Typeface face = faces.get(path);
        if (face == null) {
            face = Typeface.createFromAsset(context.getApplicationContext().getAssets(), path);
            faces.put(path, face);
        }
        return face;
    }
}
