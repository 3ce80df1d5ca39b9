/*
 * Maps a reply whose Result names a method and a message id, alongside the usual code and message,
 * all printable through nested toString calls.
 */
package com.rallevel.android.launcher.rest.model.response;

import com.google.gson.annotations.SerializedName;

public class MethodResponse {

	@SerializedName("resultCode")
	public int resultCode;
	@SerializedName("resultMsg")
	public String resultMsg;
	public Result result;

	@Override
	public String toString() {
		return "MaintenanceResponse{" +
				"resultCode=" + resultCode +
				", resultMsg='" + resultMsg + '\'' +
				", result=" + result +
				'}';
	}

	/**
	 * Both values are strings. toString quotes them, e.g. "Result{method='a', messageId='1'}".
	 */
	public class Result {
		@SerializedName("method")
		public String method;
		@SerializedName("messageId")
		public String messageId;

		@Override
		public String toString() {
			return "Result{" +
					"method='" + method + '\'' +
					", messageId='" + messageId + '\'' +
					'}';
		}
	}

}
