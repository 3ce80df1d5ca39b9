/*
 * Maps the login reply: code, message, and a Result carrying the token.
 */
package com.rallevel.android.launcher.rest.model.response;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("resultCode")
    public int resultCode;
    @SerializedName("resultMsg")
    public String resultMsg;
    public Result result;

    @Override
    public String toString() {
        // Prints only the code and message, so the token stays out of this string.
        return "返回结果码：" + resultCode + "，返回信息：" + resultMsg;
    }

    /**
     * Holds the token from the reply. The whole result is null when the reply carries none.
     */
    public class Result {
        @SerializedName("token")
        public String token;
    }

}
