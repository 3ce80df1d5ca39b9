/*
 * Maps the tire pressure query reply that Gson builds from JSON. It holds a result code, a message
 * and a nested Result. The Result carries the axle pressure range limits and the highest tire
 * temperature value as strings, plus one TirePressureParams object for each wheel. The nested
 * classes are declared as inner, not static, classes. The toString methods cascade, so logging the
 * outer object prints every wheel's readings.
 */
package com.rallevel.android.launcher.rest.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * 获取胎压监测信息返回值
 */
public class TirePressureMessageResponse {
    @SerializedName("resultCode")
    public int resultCode;

    @SerializedName("resultMsg")
    public String resultMsg;

    public Result result;

    @Override
    public String toString() {
        return "TirePressureMessageResponse{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", result=" + result +
                '}';
    }

    public class Result {

        /**
         * Every limit here arrives as a String, so callers must parse it before comparing it with
         * a wheel's pressure or temperature, which are also strings.
         */
        @SerializedName("audit_state")
        public String audit_state;
        @SerializedName("tire_highest_temperature_value")
        public String tire_highest_temperature_value;
        @SerializedName("front_axle_tire_pressure_range_lowest")
        public String front_axle_tire_pressure_range_lowest;
        @SerializedName("front_axle_tire_pressure_range_highest")
        public String front_axle_tire_pressure_range_highest;
        @SerializedName("rear_axle_tire_pressure_range_lowest")
        public String rear_axle_tire_pressure_range_lowest;
        @SerializedName("rear_axle_tire_pressure_range_highest")
        public String rear_axle_tire_pressure_range_highest;

        /**
         * The four wheel keys start with a capital letter and must match the JSON exactly; a
         * missing wheel leaves its field null, and toString then prints the text null.
         */
        @SerializedName("Left_Back")
        public TirePressureParams Left_Back;
        @SerializedName("Right_Front")
        public TirePressureParams Right_Front;
        @SerializedName("Right_Back")
        public TirePressureParams Right_Back;
        @SerializedName("Left_Front")
        public TirePressureParams Left_Front;

        @Override
        public String toString() {
            // Prints the wheels in the order Left_Back, Right_Front, Left_Front, Right_Back, which
            // differs from the declaration order, and shortens the axle range labels to fPressure
            // and rPressure.
            return "Result{" +
                    "audit_state='" + audit_state + '\'' +
                    ", temperature='" + tire_highest_temperature_value + '\'' +
                    ", fPressureLowest='" + front_axle_tire_pressure_range_lowest + '\'' +
                    ", fPressureHighest='" + front_axle_tire_pressure_range_highest + '\'' +
                    ", rPressureLowest='" + rear_axle_tire_pressure_range_lowest + '\'' +
                    ", rPressureHighest='" + rear_axle_tire_pressure_range_highest + '\'' +
                    ", Left_Back='" + Left_Back + '\'' +
                    ", Right_Front='" + Right_Front + '\'' +
                    ", Left_Front='" + Left_Front + '\'' +
                    ", Right_Back='" + Right_Back + '\'' +
                    '}';
        }

        public class TirePressureParams {

            @SerializedName("temperatureHigh")
            public boolean temperatureHigh;
            @SerializedName("barometerLow")
            public boolean barometerLow;
            @SerializedName("barometerHigh")
            public boolean barometerHigh;
            /**
             * position and sensorID are plain ints, so an absent key reads as 0 rather than null.
             */
            @SerializedName("position")
            public int position;
            /**
             * gasLeaks is an int, not a boolean like the other warning flags, so it is read as a
             * number rather than a true or false value.
             */
            @SerializedName("gasLeaks")
            public int gasLeaks;
            @SerializedName("temperature")
            public String temperature;
            @SerializedName("pressure")
            public String pressure;
            @SerializedName("noData")
            public boolean noData;
            @SerializedName("battery")
            public boolean battery;
            @SerializedName("sensorID")
            public int sensorID;

            @Override
            public String toString() {
                return "TirePressureParams{" +
                        "temperatureHigh=" + temperatureHigh +
                        ", barometerLow=" + barometerLow +
                        ", barometerHigh=" + barometerHigh +
                        ", postion=" + position +
                        ", gasLeaks=" + gasLeaks +
                        ", temperature='" + temperature + '\'' +
                        ", pressure='" + pressure + '\'' +
                        ", noData=" + noData +
                        ", battery=" + battery +
                        ", sensorID=" + sensorID +
                        '}';
            }
        }
    }

}
