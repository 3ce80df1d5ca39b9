/*
 * Holds the register reply's result code and message, read from the annotated keys.
 */
package com.rallevel.android.launcher.rest.model.response;

import com.google.gson.annotations.SerializedName;

public class RegisterResponse {
	
	@SerializedName("resultCode")
	public int resultCode;
	
	@SerializedName("resultMsg")
	public String resultMsg;

}
