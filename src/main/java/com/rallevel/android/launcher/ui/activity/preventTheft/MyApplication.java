package com.rallevel.android.launcher.ui.activity.preventTheft;

import android.app.Application;

/**
 * Adds only the GESTURE_KEY name. onCreate does nothing beyond the base class.
 */
public class MyApplication extends Application {
	
	public static final String GESTURE_KEY = "gesture_key";

	@Override
	public void onCreate() {
		super.onCreate();
	}

}
