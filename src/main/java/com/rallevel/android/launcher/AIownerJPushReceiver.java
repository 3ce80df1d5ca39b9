/*
 * Handles JPush broadcasts. A received notification is only logged with its extra payload. An
 * opened notification, while the app is in the background, has its payload parsed for a method
 * name, which is passed in a Bundle to AppUtils.startApp for this package. The payload is nested
 * JSON, and JSON errors are printed and dropped.
 */
package com.rallevel.android.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.contants.UserContants;
import com.rallevel.android.launcher.commonlib.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AIownerJPushReceiver extends BroadcastReceiver {

    private static final String TAG = "AIownerJPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        Bundle bundle = intent.getExtras();
        // The extra is read once, before the action is checked, so both branches below see the
        // same payload string.
        String data= bundle.getString(JPushInterface.EXTRA_EXTRA);

        if (action.equals(JPushInterface.ACTION_NOTIFICATION_RECEIVED)) {
            /**
             * 接受推送信息
             */
            LogUtils.v(TAG, "收到推送的信息:" + data);

        }
        if (action.equals(JPushInterface.ACTION_NOTIFICATION_OPENED)) {
            // When isBackground is false, opening the notification does nothing here.
            if(AppUtils.isBackground(context)){
                try {
                    JSONObject  jsonObj=new JSONObject(data);

                    if(jsonObj.has(UserContants.JSON)){
                        //如果消息体中有json字符串
                        String json = jsonObj.getString(UserContants.JSON);

                        // The value under the JSON key arrives as a string, so it is parsed a
                        // second time. A payload whose JSON entry holds a METHOD entry of "x"
                        // launches the app with method "x".
                        JSONObject methodJson = new JSONObject(json);

                        if (methodJson.has(UserContants.METHOD)) {
                            // 解析动作，
                            String method = methodJson.getString(UserContants.METHOD);

                            LogUtils.v(TAG, "点击了通知栏：method：" + method);

                            //打开应用
                            Bundle methodBundle = new Bundle();
                            methodBundle.putString(UserContants.METHOD, method);

                            AppUtils.startApp(context, "com.rallevel.android.launcher", methodBundle);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

    }
}
