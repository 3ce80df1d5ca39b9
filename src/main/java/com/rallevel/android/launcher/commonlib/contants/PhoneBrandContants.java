/*
 * Holds one phone brand name as a shared string constant.
 */
package com.rallevel.android.launcher.commonlib.contants;

public class PhoneBrandContants {

    /**
     * 乐视手机
     */
    public static final String LETV = "Letv";
}
