/*
 * Holds a bindable nick name that starts as "Jack"; setNickName replaces it and notifies any bound
 * views.
 */
package com.rallevel.android.launcher.ui.activity.user.observable;

import android.databinding.ObservableField;

public class ModifyHeadObservable {

    public final ObservableField<String> nickName = new ObservableField<>();

    public ModifyHeadObservable(){
        nickName.set("Jack");
    }

    public void setNickName(String name){
        nickName.set(name);
    }

}
