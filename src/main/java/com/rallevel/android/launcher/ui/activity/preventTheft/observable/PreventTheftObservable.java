package com.rallevel.android.launcher.ui.activity.preventTheft.observable;

/**
 * The PreventTheftPage variable of activity_protective_switch; the layout binds none of its
 * members.
 */
public class PreventTheftObservable {
}
