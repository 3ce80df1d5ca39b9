/*
 * Holds a generic request reply's code and message.
 */
package com.rallevel.android.launcher.rest.model.response;

import com.google.gson.annotations.SerializedName;

public class RequestResponse {

	@SerializedName("resultCode")
	public long resultCode;
	@SerializedName("resultMsg")
	public String resultMsg;

	@Override
	public String toString() {
		return "RequestResponse{" +
				"resultCode=" + resultCode +
				", resultMsg=" + resultMsg +
				'}';
	}
}
