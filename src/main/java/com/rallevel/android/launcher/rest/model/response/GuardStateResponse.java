/*
 * Holds one guard state value read from a JSON "switch" key.
 */
package com.rallevel.android.launcher.rest.model.response;

import com.google.gson.annotations.SerializedName;

public class GuardStateResponse {
	
	/**
	 * switch is a reserved word in Java, so the annotation maps it to this name.
	 */
	@SerializedName("switch")
	public int switchValue;
	
}
