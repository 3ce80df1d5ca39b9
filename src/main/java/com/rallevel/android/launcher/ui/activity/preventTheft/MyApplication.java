package com.rallevel.android.launcher.ui.activity.preventTheft;

import android.app.Application;

import com.rallevel.android.launcher.commonlib.CommonLib;

/**
 * Holds the GESTURE_KEY name; onCreate gives CommonLib the application context.
 */
public class MyApplication extends Application {
	
	public static final String GESTURE_KEY = "gesture_key";

	@Override
	public void onCreate() {
		super.onCreate();
		CommonLib.getInstance().init(this);
	}

}
