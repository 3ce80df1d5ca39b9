/*
 * Only nests the callback an animated number uses to report that counting has ended.
 */
package com.rallevel.android.launcher.commonlib.commonutils;

/**
 * The counting number view that IRiseNumber describes. No screen shows one yet, so only the end
 * listener that IRiseNumber names is here.
 */
public class RiseNumberTextView {

    public interface EndListener {
        void onEndFinish();
    }
}
