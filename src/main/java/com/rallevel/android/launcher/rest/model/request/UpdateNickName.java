/*
 * Carries a nickname, optionally with phone and platform strings.
 */
package com.rallevel.android.launcher.rest.model.request;

public class UpdateNickName {
    public String phone;
    public String platform;
    public String nickname;

    public UpdateNickName(String phone, String platform, String nickname) {
        this.phone = phone;
        this.platform = platform;
        this.nickname = nickname;
    }

    /**
     * Leaves phone and platform at null, so only nickname is set.
     */
    public UpdateNickName(String nickname) {
        this.nickname = nickname;
    }
}
