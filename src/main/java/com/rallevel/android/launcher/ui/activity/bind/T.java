/*
 * Shows messages through one static Toast, created by initToast on first use and then reused, so
 * each message replaces the previous one's text.
 */
package com.rallevel.android.launcher.ui.activity.bind;

import android.content.Context;
import android.widget.Toast;

public class T {

    private static Toast toast;

    public static void show(Context content, CharSequence text) {
        initToast(content, text);
        toast.setText(text);
        toast.show();

    }

    public static void showL(Context content, CharSequence text) {
        initToast(content, text);
        toast.setText(text);
        // The long duration stays on the shared toast, so later show calls keep it too.
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }


    public static Toast initToast(Context content, CharSequence text) {
        if (toast == null) {
            // 默认初始化显示时间为：Toast.LENGTH_SHORT
            toast = Toast.makeText(content, text, Toast.LENGTH_SHORT);
        }
        return toast;
    }


}
