/*
 * Carries phone, platform and a robbery switch value, all set together by one constructor.
 */
package com.rallevel.android.launcher.rest.model.request;

public class RobberySwitchRequest {
    public String phone;
    public String platform;
    /**
     * A single string; whatever format the caller passes is kept unchanged.
     */
    public String robberySwitchs;

    public RobberySwitchRequest(String phone, String platform, String robberySwitchs) {
        this.phone = phone;
        this.platform = platform;
        this.robberySwitchs = robberySwitchs;
    }
}
