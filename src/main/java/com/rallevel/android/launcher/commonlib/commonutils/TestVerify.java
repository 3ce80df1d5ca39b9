/*
 * Reports whether a character sequence is null or has length zero.
 */
package com.rallevel.android.launcher.commonlib.commonutils;

public class TestVerify {
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
