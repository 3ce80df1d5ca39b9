/*
 * Holds one bindable login name, set to "Jack" when built and with no setter.
 */
package com.rallevel.android.launcher.ui.activity.user.observable;

import android.databinding.ObservableField;

public class VerifyPswObservable {

    public final ObservableField<String> logName = new ObservableField<>();

    public VerifyPswObservable(){
        logName.set("Jack");
    }

}
