/*
 * Holds the title bar's flags and text, bound in BaseActivity.onCreate. Each screen flips what it
 * needs before super.onResume. MainActivity, for example, turns on titleLogo and openTirePressure
 * and turns off hasBackButton.
 */
package com.rallevel.android.launcher.ui.base.observable;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

/**
 * Drives activity_custom_title. By default the title shows its back button and its text; the
 * user, tire and complete buttons and the logos are hidden until a screen turns them on.
 */
public class TitleBarObservable {

    public final ObservableBoolean userIconClick = new ObservableBoolean(true);
    public final ObservableBoolean hasUserBackButton = new ObservableBoolean(false);
    public final ObservableBoolean userCommon = new ObservableBoolean(false);
    public final ObservableBoolean userIcon = new ObservableBoolean(false);
    public final ObservableBoolean backBtnClick = new ObservableBoolean(true);
    public final ObservableBoolean completeBtnClick = new ObservableBoolean(false);
    public final ObservableBoolean userTitleLogo = new ObservableBoolean(false);
    public final ObservableBoolean hasBackButton = new ObservableBoolean(true);
    public final ObservableBoolean openTirePressure = new ObservableBoolean(false);
    public final ObservableBoolean titleLogo = new ObservableBoolean(false);
    /**
     * An empty string by default, so a screen that never sets a title shows a blank title text.
     */
    public final ObservableField<String> titleText = new ObservableField<String>("");
}
