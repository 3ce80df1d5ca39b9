/*
 * Models a paged testing-history reply: a code, a message, and a Result holding a page count and
 * an array of SpeedRecord entries, nested two levels deep as inner classes. The outer toString
 * prints only the code and message. Result and SpeedRecord print their full contents when they are
 * called directly.
 */
package com.rallevel.android.launcher.rest.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class GetTestingHistoryResponse {
	
	@SerializedName("resultCode")
	public int resultCode;
	@SerializedName("resultMsg")
	public String resultMsg;
	public Result result;

	@Override
	public String toString() {
		// Leaves out result. For example, code 0 and message "ok" give "返回结果码：0，返回信息：ok".
		return "返回结果码：" + resultCode + "，返回信息：" + resultMsg;
	}

	public class Result {

		@SerializedName("pageSum")
		public int pageSum;

		/**
		 * Read under the field name "datas". It is null if the key is absent; Arrays.toString then
		 * prints "null".
		 */
		public SpeedRecord[] datas;

		@Override
		public String toString() {
			return "Result{" +
					"pageSum=" + pageSum +
					", datas=" + Arrays.toString(datas) +
					'}';
		}

		public class SpeedRecord {

			@SerializedName("appUserId")
			public String appUserId;
			@SerializedName("brand")
			public String brand;
			@SerializedName("createTime")
			public String createTime;
			@SerializedName("displacement")
			public String displacement;
			@SerializedName("model")
			public String model;
			/**
			 * Parsed as a long, unlike the string-typed fields around it; BindResponse holds obeId
			 * as a String.
			 */
			@SerializedName("obeId")
			public long obeId;
			@SerializedName("obeType")
			public String obeType;
			@SerializedName("testFeedId")
			public String testFeedId;
			@SerializedName("testResult")
			public String testResult;
			@SerializedName("testType")
			public String testType;
			@SerializedName("year")
			public String year;

			@Override
			public String toString() {
				return "Result{" +
						"appUserId='" + appUserId + '\'' +
						", brand='" + brand + '\'' +
						", createTime='" + createTime + '\'' +
						", displacement='" + displacement + '\'' +
						", model='" + model + '\'' +
						", obeId=" + obeId +
						", obeType='" + obeType + '\'' +
						", testFeedId='" + testFeedId + '\'' +
						", testResult='" + testResult + '\'' +
						", testType='" + testType + '\'' +
						", year='" + year + '\'' +
						'}';
			}

		}


	}
}
