/*
 * Maps the car-brand reply: code, message and an untyped result payload.
 */
package com.rallevel.android.launcher.rest.model.response;

import com.google.gson.annotations.SerializedName;

public class GetCarBrandResponse {

    @SerializedName("resultCode")
    public int resultCode;
    @SerializedName("resultMsg")
    public String resultMsg;
    @SerializedName("result")
    public Object result;

    @Override
    public String toString() {
        return "返回结果码：" + resultCode + "，返回信息：" + resultMsg;
    }

}
