/*
 * Gson model of the update-check reply: a result code, a message and a list of AppUpdateInfo
 * entries, each matched to its JSON key by @SerializedName. Both toString methods exist for
 * logging; the outer one prints the list, which calls toString on each entry.
 */
package com.rallevel.android.launcher.rest.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckUpdateResponse {

	@SerializedName("resultCode")
	public int resultCode;

	@SerializedName("resultMsg")
	public String resultMsg;

	/**
	 * The available versions; the app checks only the first.
	 */
	@SerializedName("result")
	public List<AppUpdateInfo> result;

	@Override
	public String toString() {
		return "CheckUpdateResponse{" +
				"resultCode=" + resultCode +
				", resultMsg='" + resultMsg + '\'' +
				", result=" + result +
				'}';
	}

	/**
	 * Static nested, so Gson can create entries without an outer CheckUpdateResponse.
	 */
	public static class AppUpdateInfo {
		/**
		 * "1" means the user is asked to upgrade.
		 */
		@SerializedName("upgradeType")
		public String upgradeType;
		/**
		 * Version name, compared with the installed version name.
		 */
		@SerializedName("version")
		public String version;
		/**
		 * Absolute URL of the package.
		 */
		@SerializedName("downloadUrl")
		public String downloadUrl;
		@SerializedName("desc")
		public String desc;

		@Override
		public String toString() {
			return "AppUpdateInfo{" +
					"upgradeType='" + upgradeType + '\'' +
					", version='" + version + '\'' +
					", downloadUrl='" + downloadUrl + '\'' +
					", desc='" + desc + '\'' +
					'}';
		}
	}
}
