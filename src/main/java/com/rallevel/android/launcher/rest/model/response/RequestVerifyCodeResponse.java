/*
 * Holds the verify-code request reply and prints its code and message on one labelled line.
 */
package com.rallevel.android.launcher.rest.model.response;

import com.google.gson.annotations.SerializedName;

public class RequestVerifyCodeResponse {
	
	@SerializedName("resultCode")
	public int resultCode;
	
	@SerializedName("resultMsg")
	public String resultMsg;

	@Override
	public String toString() {
		return "返回结果码：" + resultCode + "，返回信息：" + resultMsg;
	}

}
