/*
 * Anti-theft constants: a key for the parameter set, integer positions within it, and category key
 * strings.
 */
package com.rallevel.android.launcher.commonlib.contants;

/**
 * 描述：防盗常量
 */
public class RobberyContants {


    /**
     * Key naming the anti-theft parameters; the positions 0 to 3 below index within them.
     */
    public static final String ROBBERY_PARAMS = "params";

    /**
     * 防盗开关位置
     */
    public static final int ROBBERY_SWITCH_STATUS = 0;

    /**
     * 旋转速度参数的位置
     */
    public static final int ROTATING_PARAMS = 1;

    /**
     * 操作次数参数的位置
     */
    public static final int OPERATION_NUMBER_PARAMS = 2;
    
    /**
     * Fourth position, after the switch, rotation-speed and operation-count slots.
     */
    public static final int COMPLETE_TIME = 3;

    /**
     * 防盗
     */
    public static final String ROBBERY = "robbery";

    /**
     * 设防
     */
    public static final String GUARD = "guard";

    /**
     * 安全中心类别
     */
    public static final String SAFE_CENTER_CATEGORY = "safe_center_category";

 
}
