/*
 * Reads resultCode and a nested token from the SMS code check reply; result is null when that key
 * is absent.
 */
package com.rallevel.android.launcher.rest.model.response;

import com.google.gson.annotations.SerializedName;

public class VerifyVerifyCodeResponse{
    @SerializedName("resultCode")
    public int resultCode;

    public Result result;

    public class Result {
        @SerializedName("token")
        public String token;
    }
}
