/*
 * Gson model of the robbery-status reply, whose code is kept as a string. The result field has no
 * @SerializedName, so it is read from the key named after the field, result.
 */
package com.rallevel.android.launcher.rest.model.response;

import com.google.gson.annotations.SerializedName;

public class GetRobberyStatusResponse {

	/**
	 * A String here ("0" is success), unlike the int code of the other replies.
	 */
	@SerializedName("resultCode")
	public String resultCode;

	@SerializedName("resultMsg")
	public String resultMsg;

	/**
	 * null when the reply has no result object.
	 */
	public Result result;

	@Override
	public String toString() {
		return "GetRobberyStatusResponse{" +
				"resultCode='" + resultCode + '\'' +
				", resultMsg='" + resultMsg + '\'' +
				", result=" + result +
				'}';
	}

	public class Result {
		@SerializedName("insurance_url")
		public String insurance_url;
		@SerializedName("audit_desc")
		public String audit_desc;
		/**
		 * "0" to "3".
		 */
		@SerializedName("audit_state")
		public String audit_state;

		@Override
		public String toString() {
			return "Result{" +
					"insurance_url='" + insurance_url + '\'' +
					", audit_desc='" + audit_desc + '\'' +
					", audit_state='" + audit_state + '\'' +
					'}';
		}
	}
}
