/*
 * Holds the main screen's live texts as observable fields, so a bound layout redraws whenever a
 * field is set.
 */
package com.rallevel.android.launcher.ui.main.observable;

import android.databinding.ObservableField;

/**
 * 主界面实时数据的观察类 (BR.MainPage). real_data_show binds the four texts: fuel mileage, total
 * mileage, the remaining oil and its unit.
 */
public class MainObservable {
    public MainObservable() {
    }

    /**
     * The fields are final, so bindings always see the same instances and callers change only
     * their values through set.
     */
    public final ObservableField<String> gasMileage = new ObservableField<>();
    public final ObservableField<String> totalMileage = new ObservableField<>();
    public final ObservableField<String> remainingOil = new ObservableField<>();
    public final ObservableField<String> remainingOilUnit = new ObservableField<>();
}
