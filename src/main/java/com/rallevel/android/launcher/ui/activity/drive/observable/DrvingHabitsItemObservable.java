/*
 * Has only a public no-argument constructor, so it can be created with new wherever the type is
 * expected.
 */
package com.rallevel.android.launcher.ui.activity.drive.observable;

/**
 * 驾驶习惯列表项的观察类, the variable drvingHabitsItemObservable of activity_driving_habits. The
 * layout binds no field of it, so it holds none.
 */
public class DrvingHabitsItemObservable {
    public DrvingHabitsItemObservable() {
    }
}
