/*
 * Gson fills resultCode and resultMsg from same-named JSON keys of the upload reply; toString
 * joins both into one labelled line.
 */
package com.rallevel.android.launcher.rest.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * 上传防盗双证返回值
 */
public class TheftUploadResponse {
    @SerializedName("resultCode")
    public int resultCode;

    @SerializedName("resultMsg")
    public String resultMsg;

    @Override
    public String toString() {
        return "返回结果码：" + resultCode +
                ", 返回信息：" + resultMsg;
    }
}
