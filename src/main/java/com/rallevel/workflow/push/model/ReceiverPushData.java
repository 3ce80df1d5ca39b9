/*
 * Gson target for push frames without a "title" key: PushService fills it with fromJson and posts
 * it on EventBus. Every frame kind shares one flat Result, so a given frame fills only some
 * fields. Fields absent from the JSON keep Java defaults: null for strings and result, 0 for ints,
 * false for booleans.
 */
package com.rallevel.workflow.push.model;

import com.google.gson.annotations.SerializedName;

/**
 * A push frame from the socket: {"resultCode":0,"result":{"method":...,"messageId":...,...}}.
 * Posted to EventBus by PushService.
 */
public class ReceiverPushData {

	@SerializedName("resultCode")
	public int resultCode;
	@SerializedName("resultMsg")
	public String resultMsg;
	/**
	 * null when the frame has no result object.
	 */
	public Result result;

	@Override
	public String toString() {
		return "ReceiverPushData{" +
				"resultCode=" + resultCode +
				", resultMsg='" + resultMsg + '\'' +
				", result=" + result +
				'}';
	}

	public class Result {
		public String method;
		public String messageId;
		/**
		 * These values are kept as text. Gson's String adapter also accepts a JSON number, so 2000
		 * arrives as "2000".
		 */
		public String pushStatus;
		public String thiefSwitchState;
		public String robberySwitchs;
		public String revolutions;
		public String numberOfOperations;
		public String completeTime;
		public String protectRobTriggerSwitchState;
		/**
		 * Tire warning fields; postion is 1-4 and keeps the server's spelling.
		 */
		public int postion;
		/**
		 * The flags below are parsed as JSON booleans. A numeric 0 or 1 in one of them makes
		 * fromJson throw, and PushService then drops the whole frame.
		 */
		public String temperature;
		public String pressure;
		public boolean battery;
		public int gasLeaks;
		public boolean noData;
		public boolean barometerLow;
		public boolean barometerHigh;
		public boolean temperatureHigh;

		@Override
		public String toString() {
			return "Result{" +
					"method='" + method + '\'' +
					", messageId='" + messageId + '\'' +
					", pushStatus='" + pushStatus + '\'' +
					", thiefSwitchState='" + thiefSwitchState + '\'' +
					", robberySwitchs='" + robberySwitchs + '\'' +
					", revolutions='" + revolutions + '\'' +
					", numberOfOperations='" + numberOfOperations + '\'' +
					", completeTime='" + completeTime + '\'' +
					", protectRobTriggerSwitchState='" + protectRobTriggerSwitchState + '\'' +
					", postion=" + postion +
					", temperature='" + temperature + '\'' +
					", pressure='" + pressure + '\'' +
					", battery=" + battery +
					", gasLeaks=" + gasLeaks +
					", noData=" + noData +
					", barometerLow=" + barometerLow +
					", barometerHigh=" + barometerHigh +
					", temperatureHigh=" + temperatureHigh +
					'}';
		}
	}
}
