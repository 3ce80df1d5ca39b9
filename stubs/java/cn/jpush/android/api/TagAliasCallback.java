/*
 * Stand-in for the JPush Android SDK's cn.jpush.android.api.TagAliasCallback (the SDK is not
 * available here): the callback JPushInterface.setAlias answers.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
