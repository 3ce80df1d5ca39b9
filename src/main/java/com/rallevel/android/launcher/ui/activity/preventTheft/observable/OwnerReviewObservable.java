/*
 * Two data-binding flags that show or hide the review and confirm buttons; changing either one
 * updates the views bound to it.
 */
package com.rallevel.android.launcher.ui.activity.preventTheft.observable;

import android.databinding.ObservableBoolean;

public class OwnerReviewObservable {

    public final ObservableBoolean hasReviewBtn = new ObservableBoolean();
    public final ObservableBoolean hasConfirmBtn = new ObservableBoolean();

    public OwnerReviewObservable() {
        // Starts with the review button shown and the confirm button hidden.
        hasReviewBtn.set(true);
        hasConfirmBtn.set(false);
    }
}
