/*
 * Wraps one type string, which only the constructor sets.
 */
package com.rallevel.android.launcher.rest.model.request;

import com.google.gson.annotations.SerializedName;

public class RegisterSMS {
    /**
     * Gson writes and reads this field under the JSON key type.
     */
    @SerializedName("type")
    String type;

    public RegisterSMS(String type) {
        this.type = type;
    }
}
