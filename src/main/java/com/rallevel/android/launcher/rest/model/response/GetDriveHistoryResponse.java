/*
 * Maps a drive-history reply: a code, a message, and an array of scored trip records held
 * privately behind a getter and setter. toString renders the array with Arrays.toString, which
 * calls each Result's own toString in turn.
 */
package com.rallevel.android.launcher.rest.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class GetDriveHistoryResponse {
	
	@SerializedName("resultCode")
	public int resultCode;
	
	@SerializedName("resultMsg")
	public String resultMsg;
	
	/**
	 * Gson reads private fields directly, so parsing does not go through setResult. The field is
	 * null when the key is absent.
	 */
	private Result[] result;

	public Result[] getResult() {
		return result;
	}

	public void setResult(Result[] result) {
		this.result = result;
	}

	@Override
	public String toString() {
		// Arrays.toString prints "null" for a null array instead of throwing.
		return "GetDriveHistoryResponse{" +
				"resultCode=" + resultCode +
				", resultMsg='" + resultMsg + '\'' +
				", result=" + Arrays.toString(result) +
				'}';
	}

	public class Result {
		
		/**
		 * A primitive int, so a record with no score reads as 0, not null.
		 */
		@SerializedName("score")
		public int score;
		
		/**
		 * Matched by the field name "index". An absent key leaves it null.
		 */
		public String[] index;
		
		@SerializedName("startTime")
		public String startTime;
		
		@SerializedName("endTime")
		public String endTime;
		
		@SerializedName("resultDesc")
		public String resultDesc;
		
		@SerializedName("level")
		public String level;
		
		@SerializedName("comment")
		public String comment;

		@Override
		public String toString() {
			return "Result{" +
					"score=" + score +
					", index=" + Arrays.toString(index) +
					", startTime='" + startTime + '\'' +
					", endTime='" + endTime + '\'' +
					", resultDesc='" + resultDesc + '\'' +
					", level='" + level + '\'' +
					", comment='" + comment + '\'' +
					'}';
		}
	}
	
}
