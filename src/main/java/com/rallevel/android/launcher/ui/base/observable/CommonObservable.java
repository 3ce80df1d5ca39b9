/*
 * Three layout flags, all true by default. Every screen shows the bottom icon, the title and the
 * white background until its onResume turns them off.
 */
package com.rallevel.android.launcher.ui.base.observable;

import android.databinding.ObservableBoolean;

/**
 * Drives activity_common: the bottom icon, the title area and the container background
 * (white when hasUserBackground, the aiowner colour otherwise).
 */
public class CommonObservable {

    public final ObservableBoolean hasBottomIcon = new ObservableBoolean(true);
    public final ObservableBoolean hasUserBackground = new ObservableBoolean(true);
    public final ObservableBoolean hasTitle = new ObservableBoolean(true);
}
