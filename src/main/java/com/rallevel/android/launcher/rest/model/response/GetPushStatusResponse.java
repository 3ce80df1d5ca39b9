/*
 * Maps a push-status reply: a code, a message, and a Result naming a message id, a platform and a
 * push status, all as strings.
 */
package com.rallevel.android.launcher.rest.model.response;

import com.google.gson.annotations.SerializedName;

public class GetPushStatusResponse {

	@SerializedName("resultCode")
	public int resultCode;
	@SerializedName("resultMsg")
	public String resultMsg;
	/**
	 * toString embeds this object's own toString, or "null" when the reply has no result.
	 */
	public Result result;

	@Override
	public String toString() {
		return "GetPushStatusResponse{" +
				"resultCode=" + resultCode +
				", resultMsg='" + resultMsg + '\'' +
				", result=" + result +
				'}';
	}

	public class Result {
		@SerializedName("messageId")
		public String messageId;
		@SerializedName("platform")
		public String platform;
		/**
		 * Kept as a string, so callers compare the status as text rather than as a number.
		 */
		@SerializedName("pushStatus")
		public String pushStatus;

		@Override
		public String toString() {
			return "Result{" +
					"messageId='" + messageId + '\'' +
					", platform='" + platform + '\'' +
					", pushStatus='" + pushStatus + '\'' +
					'}';
		}

	}

}
