/*
 * Holds a bind reply: result code, message, and a nested result carrying obeId.
 */
package com.rallevel.android.launcher.rest.model.response;

public class BindResponse {
	public int resultCode;
	public String resultMsg;
	public Result result;
	
	public class Result{
		public String obeId;
	}
}
