/*
 * Maps a maintenance-check reply: a code, a message, and a Result with a string score and a list
 * of named item statuses. Each level has its own toString, and the outer one nests the inner ones,
 * so one call prints the whole tree.
 */
package com.rallevel.android.launcher.rest.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MaintenanceResponse {

	@SerializedName("resultCode")
	public int resultCode;
	@SerializedName("resultMsg")
	public String resultMsg;
	public Result result;

	@Override
	public String toString() {
		return "MaintenanceResponse{" +
				"resultCode=" + resultCode +
				", resultMsg='" + resultMsg + '\'' +
				", result=" + result +
				'}';
	}

	public class Result {
		/**
		 * The score arrives as text and is not parsed into a number here.
		 */
		@SerializedName("score")
		public String score;
		/**
		 * Read under the field name "datas". The list's toString brackets each Datas entry, e.g.
		 * "[Datas{name='a', status='b'}]".
		 */
		public ArrayList<Datas> datas;

		@Override
		public String toString() {
			return "Result{" +
					"score='" + score + '\'' +
					", datas=" + datas +
					'}';
		}

		public class Datas {
			@SerializedName("name")
			public String name;
			@SerializedName("status")
			public String status;

			@Override
			public String toString() {
				return "Datas{" +
						"name='" + name + '\'' +
						", status='" + status + '\'' +
						'}';
			}
		}
	}

}
