package com.rallevel.android.launcher.commonlib.utils;

import java.math.BigDecimal;

/**
 * Annotation:保存小数点位数
 */
public class FormatUtils {


    /**
     * 保存小数点位数工具类
     * @param f  传入的浮点数
     * @param sites 保留的小数点位数
     * @return
     */
    public static float formalDecimal(float f, int sites) {
        // Rounds the float's shortest decimal form, not its exact binary value: 0.35f gives 0.4.
        BigDecimal b = new BigDecimal(Float.toString(f));
        return b.setScale(sites, BigDecimal.ROUND_HALF_UP).floatValue();
    }


    /**
     * 保存小数点位数工具类
     * @param f  传入的浮点数
     * @param sites 保留的小数点位数
     * @return
     */
    public static String formalDecimal(String f, int sites) {
        // Throws NumberFormatException for non-numeric text. "2" with one site returns "2.0".
        BigDecimal b = new BigDecimal(f);
        float n = b.setScale(sites, BigDecimal.ROUND_HALF_UP).floatValue();
        return String.valueOf(n);
    }

    /**
     * 判断字符串是否是浮点数
     * @param value
     * @return
     */
    public static boolean isFloat(String value) {
        try {
            Float.parseFloat(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 去掉字符串后几位
     * @param f
     * @param number 保留位数
     * @return
     */

    public static String formalRoundingDecimal(String f, int number) {
        // Truncates without rounding: "2.3456" with 2 gives "2.34".
        if (f.contains(".")) {
            // 小数位不足时保留原有位数
            return f.substring(0, Math.min(f.length(), f.indexOf(".") + number + 1));
        } else {
            return f;
        }
    }

}
