/*
 * Holds user-related codes: integer document types and audit states, string keys, and integer
 * codes selecting the password setup, change, unlock and unbinding flows. The integer groups reuse
 * small numbers, so 1 means both the driving licence type and the auditing state, and a value only
 * has meaning within its own group.
 */
package com.rallevel.android.launcher.commonlib.contants;

/**
 * The keys guard and robbery hold the same text as the anti-theft constants, so either class's
 * constant gives an equal string.
 */
public class UserContants {

    /**
     * 行驶证AUDIT_STATE
     */
    public static final int DRIVING_TYPE = 1;

    /**
     * 驾驶证AUDIT_STATE
     */
    public static final int DRIVER_TYPE = 2;

    /**
     * 保单AUDIT_STATE
     */
    public static final int INSURANCE_TYPE = 3;

    /**
     * 未提交审核
     */
    public static final int AUDIT_NOT_APPROVE = 0;

    /**
     * 审核中
     */
    public static final int AUDIT_AUDITING = 1;

    /**
     * 审核通过
     */
    public static final int AUDIT_PASS = 2;

    /**
     * 审核驳回
     */
    public static final int AUDIT_REJECT = 3;

    /**
     * 审核状态
     */
    public static final String AUDIT_STATE = "audit_state";


    /**
     * SharedPreferences 密码保存类型
     */
    public static final String PASSWORD_TYPE = "password_type";

    /**
     * 安全中心
     */
    public static final String GUARD = "guard";

    /**
     * 驾驶行为
     */
    public static final String DRIVING = "driving";

    /**
     * Driver-licence key, the string counterpart of integer type 2 above.
     */
    public static final String DRIVER = "driver";

    /**
     * 保险
     */
    public static final String INSURANCE = "insurance";

    /**
     * 防盗
     */
    public static final String ROBBERY = "robbery";

    /**
     * 选择设置手势密码
     */
    public static final int SET_GESTURE_PASSWORD = 1;


    /**
     * 选择设置数字密码
     */
    public static final int SET_DIGIT_PASSWORD = 2;

    /**
     * 安全中心修改手势密码
     */
    public static final int FORGET_GESTURE_PASSWORD = 3;

    /**
     * 安全中心修改数字密码
     */
    public static final int FORGET_DIGIT_PASSWORD = 4;

    /**
     * 安全中心输入手势密码
     */
    public static final int SECURITY_UNLOCK_GESTURE = 5;


    /**
     * 安全中心输入数字密码
     */
    public static final int SECURITY_UNLOCK_DIGIT = 6;

    /**
     * 防盗中心输入手势密码
     */
    public static final int PREVENT_UNLOCK_GESTURE = 7;

    /**
     * 防盗中心输入数字密码
     */
    public static final int PREVENT_UNLOCK_DIGIT = 8;

    /**
     * 更新数字密码标识
     */
    public static final int UPDATE_DIGIT_TYPE = 9;

    /**
     * 更新手势密码标识
     */
    public static final int UPDATE_GESTURE_TYPE = 10;

    /**
     * 解绑设备标识
     */
    public static final int UNBIND_DEVICE = 11;

    /**
     * 安全中心
     */
    public static final int GUARD_SECURITY_PASSWORD_SET = 12;

    /**
     * 防盗中心
     */
    public static final int ROBBERY_SECURITY_PASSWORD_SET = 13;

    /**
     * 证件类型
     */
    public static final String LICENSE_TYPE = "LICENSE_TYPE";

    /**
     * Full package name held as a literal, so renaming this class's Java package leaves it
     * unchanged.
     */
    public static final String PACKAGE_NAME = "com.rallevel.android.android.launcher";

    public static final String METHOD = "method";

    public static final String JSON = "json";

    /**
     * Camel-case key, unlike the snake_case keys elsewhere here, so it must match exactly.
     */
    public static final String TIRE_PRESSURE = "tirePressure";

    /**
     * Held as the text "10", not a number, so arithmetic needs parsing first.
     */
    public static final String LIVE_TIME = "10";
}
