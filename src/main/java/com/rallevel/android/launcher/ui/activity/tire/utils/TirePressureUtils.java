/*
 * Converts five limit strings to numbers and stores them in shared preferences under TireContants
 * keys. The temperature ceiling is stored as an int, and the front and back pressure bounds as
 * floats.
 */
package com.rallevel.android.launcher.ui.activity.tire.utils;

import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;
import com.rallevel.android.launcher.commonlib.contants.TireContants;

public class TirePressureUtils {

    public static void saveTirePressureDataToSharedPreferences(String temHighest, String frontLowest
            , String frontHighest, String backLowest, String backHighest){
        // The values are parsed and written in argument order. If a later string is non-numeric,
        // the parse throws and the earlier setParam calls have already run.
        SharedPreferencesUtils.setParam(TireContants.HIGHEST_TEM_VALUES, Integer.parseInt(temHighest));
        SharedPreferencesUtils.setParam(TireContants.FRONT_LOWEST_TIRE_VALUES, Float.parseFloat(frontLowest));
        SharedPreferencesUtils.setParam(TireContants.FRONT_HIGHEST_TIRE_VALUES, Float.parseFloat(frontHighest));
        SharedPreferencesUtils.setParam(TireContants.BACK_LOWEST_TIRE_VALUES, Float.parseFloat(backLowest));
        SharedPreferencesUtils.setParam(TireContants.BACK_HIGHEST_TIRE_VALUES, Float.parseFloat(backHighest));
    }
}
