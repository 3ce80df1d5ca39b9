package com.rallevel.android.launcher.commonlib.afinal.core;

/**
 * How a loaded bitmap is shown: the size it is decoded to (0 = as it comes).
 */
public class BitmapDisplayConfig {

    private int bitmapWidth;
    private int bitmapHeight;

    public int getBitmapWidth() {
        return bitmapWidth;
    }

    public void setBitmapWidth(int bitmapWidth) {
        this.bitmapWidth = bitmapWidth;
    }

    public int getBitmapHeight() {
        return bitmapHeight;
    }

    public void setBitmapHeight(int bitmapHeight) {
        this.bitmapHeight = bitmapHeight;
    }
}
