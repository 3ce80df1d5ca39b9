/*
 * Defines a number animation: set the target number and duration, optionally an end listener, then
 * start or stop it.
 */
package com.rallevel.android.launcher.commonlib.commonutils;

public interface IRiseNumber {
    void setDuration(long duration);

    void setOnEndListener(RiseNumberTextView.EndListener endListener);

    void start();

    void stop();

    void withNumber(float number);

    void withNumber(int number);
}
