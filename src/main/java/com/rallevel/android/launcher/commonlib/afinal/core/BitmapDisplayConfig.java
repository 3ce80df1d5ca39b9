package com.rallevel.android.launcher.commonlib.afinal.core;

/**
 * How a loaded bitmap is shown; Displayer takes it as a parameter, nothing reads it yet.
 */
public class BitmapDisplayConfig {
}
