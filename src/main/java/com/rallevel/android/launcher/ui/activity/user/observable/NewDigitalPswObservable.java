/*
 * Declares no fields or methods, so it carries no bindable state.
 */
package com.rallevel.android.launcher.ui.activity.user.observable;

public class NewDigitalPswObservable {
}
