/*
 * Carries tire limits as strings: a highest temperature and lowest and highest pressure bounds for
 * the front and rear axles, plus a message id and the shared live time.
 */
package com.rallevel.android.launcher.rest.model.request;

import com.rallevel.android.launcher.commonlib.contants.UserContants;

public class TirePressureParamsRequest {
    /**
     * Field names are snake_case, unlike the other request classes in this package.
     */
    public String tire_highest_temperature_value;
    public String front_axle_tire_pressure_range_lowest;
    public String front_axle_tire_pressure_range_highest;
    public String rear_axle_tire_pressure_range_lowest;
    public String rear_axle_tire_pressure_range_highest;

    public String livetime;
    public String messageId;

    /**
     * Arguments follow field order: temperature, front low, front high, rear low, rear high, then
     * messageId. Nothing checks that a lowest value is below its highest, so a front low of 2.8
     * with a front high of 2.2 is stored exactly as given. Values are not parsed as numbers.
     */
    public TirePressureParamsRequest(String tire_highest_temperature_value, String front_axle_tire_pressure_range_lowest,
                                     String front_axle_tire_pressure_range_highest, String rear_axle_tire_pressure_range_lowest,
                                     String rear_axle_tire_pressure_range_highest, String messageId) {
        this.tire_highest_temperature_value = tire_highest_temperature_value;
        this.front_axle_tire_pressure_range_lowest = front_axle_tire_pressure_range_lowest;
        this.front_axle_tire_pressure_range_highest = front_axle_tire_pressure_range_highest;
        this.rear_axle_tire_pressure_range_lowest = rear_axle_tire_pressure_range_lowest;
        this.rear_axle_tire_pressure_range_highest = rear_axle_tire_pressure_range_highest;
        this.messageId = messageId;
        // livetime is set last from UserContants.LIVE_TIME; it is not a parameter.
        this.livetime = UserContants.LIVE_TIME;
    }
}
