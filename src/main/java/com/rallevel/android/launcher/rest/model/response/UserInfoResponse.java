/*
 * Maps the user info reply into a result code, a message and a nested Result. The Result holds the
 * profile, the anti-theft and anti-robbery settings, the license image URLs, the avatar URL, and
 * the car brand and model. Every Result field is a String, including the switch and audit states,
 * so callers compare text values rather than booleans or numbers.
 */
package com.rallevel.android.launcher.rest.model.response;

import com.google.gson.annotations.SerializedName;

public class UserInfoResponse {
    @SerializedName("resultCode")
    public int resultCode;

    @SerializedName("resultMsg")
    public String resultMsg;

    /**
     * Gson leaves this null if the reply omits the result key, so check it before reading any
     * profile field.
     */
    @SerializedName("result")
    public Result result;

    public class Result {
        @SerializedName("phone")
        public String phone;
        @SerializedName("nickname")
        public String nickname;
        /**
         * The thief_* keys hold audit and switch state, while the protect_thief_* keys hold the
         * signal and protect states; each of these two protect states has its own password string.
         */
        @SerializedName("thief_audit_state")
        public String thief_audit_state;
        @SerializedName("thief_switch_state")
        public String thief_switch_state;
        @SerializedName("protect_thief_signal_state")
        public String protect_thief_signal_state;
        @SerializedName("protect_thief_signal_password")
        public String protect_thief_signal_password;
        @SerializedName("protect_thief_state")
        public String protect_thief_state;
        @SerializedName("protect_thief_password")
        public String protect_thief_password;
        @SerializedName("obeId")
        public String obeId;

        /**
         * The anti-robbery audit state and switch follow the theft fields; like them, they are
         * strings, not flags.
         */
        @SerializedName("robbery_audit_state")
        public String robbery_audit_state;
        @SerializedName("protect_rob_state")
        public String protect_rob_state;     //打劫开关

        /**
         * driving_license_url and driver_license_url are distinct keys that differ by one word, so
         * mixing them up swaps the two URLs.
         */
        @SerializedName("driving_license_url")
        public String driving_license_url;
        @SerializedName("driver_license_url")
        public String driver_license_url;
        @SerializedName("head_url")
        public String head_url;
        @SerializedName("thief_audit_desc")
        public String thief_audit_desc;
        @SerializedName("brand")
        public String brand;
        @SerializedName("model")
        public String model;

        /**
         * Quotes most values but prints thief_switch_state, protect_thief_signal_state and
         * protect_thief_state without surrounding quotes, though all three are strings.
         */
        @Override
        public String toString() {
            return "Result{" +
                    "phone='" + phone + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", thief_audit_state='" + thief_audit_state + '\'' +
                    ", thief_switch_state=" + thief_switch_state +
                    ", protect_thief_signal_state=" + protect_thief_signal_state +
                    ", protect_thief_signal_password='" + protect_thief_signal_password + '\'' +
                    ", protect_thief_state=" + protect_thief_state +
                    ", protect_thief_password='" + protect_thief_password + '\'' +
                    ", obeId='" + obeId + '\'' +
                    ", robbery_audit_state='" + robbery_audit_state + '\'' +
                    ", protect_rob_state='" + protect_rob_state + '\'' +
                    ", driving_license_url='" + driving_license_url + '\'' +
                    ", driver_license_url='" + driver_license_url + '\'' +
                    ", head_url='" + head_url + '\'' +
                    ", thief_audit_desc='" + thief_audit_desc + '\'' +
                    ", brand='" + brand + '\'' +
                    ", model='" + model + '\'' +
                    '}';
        }
    }
}
