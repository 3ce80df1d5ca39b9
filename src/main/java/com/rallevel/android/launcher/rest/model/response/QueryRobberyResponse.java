/*
 * Maps the robbery-protection query reply: a top-level code, plus a Result carrying switch states,
 * an open time, the audit state and text, an insurance card URL and the message. Here resultMsg is
 * read inside result rather than at the top level.
 */
package com.rallevel.android.launcher.rest.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class QueryRobberyResponse {
	@SerializedName("resultCode")
	public int resultCode; 
	public Result result;
	
	public class Result{
		@SerializedName("protect_rob_state")
		public int[] protect_rob_state; 
		
		@SerializedName("robbery_open_time")
		public long robbery_open_time; 
		
		@SerializedName("protect_thief_state")
		public int protect_thief_state; 
		
		@SerializedName("audit_desc")
		public String audit_desc; 
		
		@SerializedName("insurance_url")
		public String insurance_url; 
		
		@SerializedName("audit_state")
		public int audit_state; 

		@SerializedName("resultMsg")
		public String resultMsg;

		/**
		 * Declared transient, so Gson skips it by default and it stays null. The JSON text goes
		 * into audit_desc above.
		 */
		@SerializedName("audit_desc")
		public transient String auditDesc;

		@Override
		public String toString() {
			return "，返回信息：" + resultMsg + "，认证状态：" + audit_state + "，审核驳回的说明：" + auditDesc + "，保险卡图片路径：" + insurance_url +
					"，防劫开启时间：" + robbery_open_time + "，防劫状态：" + protect_thief_state + "，防劫开关：" + Arrays.toString(protect_rob_state) +
					"，审核驳回的说明：" + audit_desc;
		}
	}


}
