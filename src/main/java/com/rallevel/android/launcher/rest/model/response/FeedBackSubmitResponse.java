/*
 * Carries the feedback-submit reply's code and message, which Gson fills from the keys named in
 * the annotations.
 */
package com.rallevel.android.launcher.rest.model.response;

import com.google.gson.annotations.SerializedName;

public class FeedBackSubmitResponse {

    @SerializedName("resultCode")
    public int resultCode;
    @SerializedName("resultMsg")
    public String resultMsg;

    /**
     * For code 0 and message "ok", this gives "返回结果码：0, 返回信息：ok" (result code, result message).
     */
    @Override
    public String toString() {
        return "返回结果码：" + resultCode + ", 返回信息：" + resultMsg;
    }

}
