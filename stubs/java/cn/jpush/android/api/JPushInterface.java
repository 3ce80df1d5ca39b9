/*
 * Stand-in for the JPush Android SDK's cn.jpush.android.api.JPushInterface (the SDK and its push
 * service are not available here): a plain stand-in with the members the app calls. setAlias keeps
 * the alias of this device in memory and answers the callback on the main thread with code 0.
 * Notifications reach AIownerJPushReceiver as broadcasts with the action names below.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {

    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    private static volatile String alias;

    /**
     * The context is ignored and the alias is neither checked nor sent anywhere, so unlike the
     * JPush SDK no error code ever comes back.
     */
    public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
        alias = newAlias;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, newAlias, null);
                }
            });
        }
    }
}
