/*
 * Carries phone, platform and a theft switch state; unlike SetThiefStateRequest, it has no message
 * id or live time.
 */
package com.rallevel.android.launcher.rest.model.request;

public class TheftSwitchRequest {
    public String phone;
    public String platform;
    public String thiefSwitchState;

    public TheftSwitchRequest(String phone, String platform, String thiefSwitchState) {
        this.phone = phone;
        this.platform = platform;
        this.thiefSwitchState = thiefSwitchState;
    }
}
