/*
 * Keeps one process-wide list of open activities, without duplicates, and can finish all but one
 * class on request. The lazily created singleton owns the list; add ignores an activity that is
 * already tracked.
 */
package com.rallevel.android.launcher.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, in the order they were created. BaseActivity adds and removes itself;
 * closeExcept finishes every tracked activity that is not of the given class.
 */
public class ActivitiesManager {

    private static ActivitiesManager instance = null;

    private final List<Activity> activities = new ArrayList<Activity>();

    public static ActivitiesManager getInstance() {
        if (instance == null) {
            instance = new ActivitiesManager();
        }
        return instance;
    }

    public void add(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    public void closeExcept(Class<?> cls) {
        // Loops over a copy because the body removes from the live list. The class test is exact,
        // so a subclass of cls is still finished.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (activity.getClass() != cls) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }
}
