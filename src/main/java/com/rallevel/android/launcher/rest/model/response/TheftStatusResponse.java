/*
 * Maps the theft-protection status reply: code and message at the top, plus a Result with the
 * audit state and text, two license image URLs, switch and signal states, passwords, and an open
 * time. Every Result field except thief_open_time is a string, so states arrive and are compared
 * as text. The top-level toString prints only the code and message; Result's own toString prints
 * every field.
 */
package com.rallevel.android.launcher.rest.model.response;

import com.google.gson.annotations.SerializedName;

public class TheftStatusResponse {
	
	@SerializedName("resultCode")
	public int resultCode;
	
	@SerializedName("resultMsg")
	public String resultMsg;
	
	/**
	 * Read under the field name "result". It is null when absent, so callers must check before
	 * reading nested states.
	 */
	public Result result;
	
	public class Result{
		@SerializedName("audit_state")
		public String audit_state; 
		
		@SerializedName("driving_license_url")
		public String driving_license_url; 
		
		@SerializedName("driver_license_url")
		public String driver_license_url; 
		
		@SerializedName("audit_desc")
		public String audit_desc; 
		
		@SerializedName("thief_switch_state")
		public String thief_switch_state; 
		
		/**
		 * The only numeric field in Result. It is a long, and an absent value reads as 0.
		 */
		@SerializedName("thief_open_time")
		public long thief_open_time; 
		
		@SerializedName("protect_thief_signal_state")
		public String protect_thief_signal_state; 
		
		@SerializedName("protect_thief_signal_password")
		public String protect_thief_signal_password; 
		
		@SerializedName("protect_thief_password")
		public String protect_thief_password; 
		
		@SerializedName("protect_thief_state")
		public String protect_thief_state; 

		@Override
		public String toString() {
			return "Result{" +
					"audit_state='" + audit_state + '\'' +
					", driving_license_url='" + driving_license_url + '\'' +
					", driver_license_url='" + driver_license_url + '\'' +
					", audit_desc='" + audit_desc + '\'' +
					", thief_switch_state='" + thief_switch_state + '\'' +
					", thief_open_time=" + thief_open_time +
					", protect_thief_signal_state='" + protect_thief_signal_state + '\'' +
					", protect_thief_signal_password='" + protect_thief_signal_password + '\'' +
					", protect_thief_password='" + protect_thief_password + '\'' +
					", protect_thief_state='" + protect_thief_state + '\'' +
					'}';
		}
	}

	@Override
	public String toString() {
		// Omits result. For example, code 0 with message "ok" gives "返回结果码：0，返回信息：ok" (result
		// code, result message).
		return "返回结果码：" + resultCode + "，返回信息：" + resultMsg;
	}
}
