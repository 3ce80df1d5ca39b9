/*
 * Gathers phone, platform, password and codes strings for a password reset. One constructor fills
 * all four; the other fills only the last two.
 */
package com.rallevel.android.launcher.rest.model.request;

public class ResetPwdRequest {

    public String phone;
    public String platform;
    public String password;
    public String codes;

    public ResetPwdRequest(String phone, String platform, String password, String codes) {
        this.phone = phone;
        this.platform = platform;
        this.password = password;
        this.codes = codes;
    }

    /**
     * Leaves phone and platform at null, so only password and codes are set.
     */
    public ResetPwdRequest(String password, String codes) {
        this.password = password;
        this.codes = codes;
    }
}
