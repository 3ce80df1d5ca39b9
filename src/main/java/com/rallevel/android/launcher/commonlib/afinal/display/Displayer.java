/*
 * Defines how a view is updated when an image load ends: one call shows the loaded bitmap under a
 * display config, the other shows a fallback drawable.
 */
package com.rallevel.android.launcher.commonlib.afinal.display;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.rallevel.android.launcher.commonlib.afinal.core.BitmapDisplayConfig;

public interface Displayer {
    void loadCompletedisplay(View view, Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig);

    void loadFailDisplay(View view, Drawable drawable);
}
