package com.rallevel.android.launcher.ui.activity.tire.utils;

import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;

public class TirePressureUtils {

    public static void saveTirePressureDataToSharedPreferences(String temHighest, String frontLowest
            , String frontHighest, String backLowest, String backHighest){
        // Each value is parsed just before it is saved. A null or non-numeric string throws, and
        // any keys written before it stay stored.
        SharedPreferencesUtils.setParam("highest_tem_values", Integer.parseInt(temHighest));
        SharedPreferencesUtils.setParam("front_lowest_tire_value", Float.parseFloat(frontLowest));
        SharedPreferencesUtils.setParam("front_highest_tire_value", Float.parseFloat(frontHighest));
        SharedPreferencesUtils.setParam("back_lowest_tire_value", Float.parseFloat(backLowest));
        SharedPreferencesUtils.setParam("back_highest_tire_value", Float.parseFloat(backHighest));
    }
}
