/*
 * Holds a shared-preferences file name and four distinct int codes, 0 to 3, for the password
 * stages that the existing comments name.
 */
package com.rallevel.android.launcher.utils.DigitalPswUtils;

public class Consts {

    public static final String PREF_NAME = "numberlock";

    /**
     * 旧密码
     */
    public final static int OLD_PASSWORD = 0;
    /**
     * 新密码
     */
    public final static int NEW_PASSWORD = 1;
    /***
     * 确认设置密码
     */
    public final static int SURE_SETTING_PASSWORD = 2;
    /**登录密码*/
    public final static int LOGIN_PASSWORD = 3;
}
