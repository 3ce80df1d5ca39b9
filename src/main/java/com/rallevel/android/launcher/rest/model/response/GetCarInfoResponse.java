/*
 * Maps a car-info reply whose nested Result holds four string values read under the keys di, unit,
 * dp and dq.
 */
package com.rallevel.android.launcher.rest.model.response;

import com.google.gson.annotations.SerializedName;

public class GetCarInfoResponse {
	
	@SerializedName("resultCode")
	public int resultCode;
	
	@SerializedName("resultMsg")
	public String resultMsg;
	
	/**
	 * No annotation, so the JSON key is the field name "result". It is null when the reply has
	 * none.
	 */
	public Result result;
	
	public class Result {
		
		@SerializedName("di")
		public String di;
		
		@SerializedName("unit")
		public String unit;
		
		@SerializedName("dp")
		public String dp;
		
		@SerializedName("dq")
		public String dq;

		/**
		 * Prints all four fields quoted; a missing value shows as 'null'.
		 */
		@Override
		public String toString() {
			return "Result{" +
					"di='" + di + '\'' +
					", unit='" + unit + '\'' +
					", dp='" + dp + '\'' +
					", dq='" + dq + '\'' +
					'}';
		}
	}
	
}
