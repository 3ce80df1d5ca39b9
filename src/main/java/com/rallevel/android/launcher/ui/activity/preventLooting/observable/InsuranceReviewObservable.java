/*
 * Holds two bindable flags that start with the review button shown and the confirm button hidden.
 */
package com.rallevel.android.launcher.ui.activity.preventLooting.observable;

import android.databinding.ObservableBoolean;

public class InsuranceReviewObservable {

    public final ObservableBoolean hasReviewBtn = new ObservableBoolean();
    public final ObservableBoolean hasConfirmBtn = new ObservableBoolean();

    public InsuranceReviewObservable() {
        hasReviewBtn.set(true);
        hasConfirmBtn.set(false);

    }
}
