package com.rallevel.android.launcher.commonlib.contants;

/**
 * 描述：轮胎静态变量
 */
public class TireContants {

    /**
     * 前左轮胎的位置
     */
    public static final int TOP_LEFT_TIRE = 1;

    /**
     * 前右轮胎位置
     */
    public static final int TOP_RIGHT_TIRE = 2;

    /**
     * 后左轮胎位置
     */
    public static final int BOTTOM_LEFT_TIRE = 3;

    /**
     * 后右轮胎位置
     */
    public static final int BOTTOM_RIGHT_TIRE = 4;

    /**
     * 调整后左后右的轮胎最小值
     */
    public static final String BACK_LOWEST_TIRE_VALUES = "back_lowest_tire_value";


    /**
     * 调整后左后右的轮胎最大值
     */
    public static final String BACK_HIGHEST_TIRE_VALUES = "back_highest_tire_value";

    /**
     * 调整前两轮胎的轮胎最小值
     */
    public static final String FRONT_LOWEST_TIRE_VALUES = "front_lowest_tire_value";


    /**
     * 调整前两轮胎的轮胎最大值
     */
    public static final String FRONT_HIGHEST_TIRE_VALUES = "front_highest_tire_value";


    /**
     * 最低轮胎压力默认值
     */
    public static final float DEFAULT_LOWEST_TIRE_VALUES = 2.0f;

    /**
     * 最高轮胎压力默认值
     */
    public static final float DEFAULT_HIGHEST_TIRE_VALUES =3.0f;

    /**
     * 轮胎返回等级（异常）
     */
    public static final int TIRE_EXCEPTION_GRADE = 1;


    /**
     * 轮胎返回等级（正常）
     */
    public static final int TIRE_NORMAL_GRADE = 2;


    /**
     * 轮胎返回等级（气压过低）
     */
    public static final int TIRE_EMPTY_GRADE = 3;

    /**
     * 保留小数点后一位
     */
    public static final float DECIMAL_FIVE = 0.5f;

    /**
     * 保留小数点后一位
     */
    public static final float DECIMAL_EIGHTEEN = 1.8f;


    /**
     * 保留小数点后一位
     */
    public static final float DECIMAL_TWENTY_THREE = 2.3f;


    /**
     * 保留小数点后一位
     */
    public static final float DECIMAL_THIRTY = 3.0f;


    /**
     * 保留小数点后一位
     */
    public static final float DECIMAL_THIRTY_FIVE = 3.5f;


    /**
     * 最高温度默认值
     */
    public static final int DEFAULT_HIGHEST_TEM_VALUES = 70;


    /**
     * 最高温度
     */
    public static final String HIGHEST_TEM_VALUES = "highest_tem_values";

}
