/*
 * Carries phone, platform, password and verification codes strings. One constructor sets all four;
 * the other sets only password and codes.
 */
package com.rallevel.android.launcher.rest.model.request;

public class VerifyVerifyCode {
    public String phone;
    public String password;
    public String codes;
    public String platform;

    /**
     * Note that platform comes second in the parameter list but is declared last among the fields.
     */
    public VerifyVerifyCode(String phone, String platform, String password, String codes) {
        this.phone = phone;
        this.platform = platform;
        this.password = password;
        this.codes = codes;
    }

    /**
     * Leaves phone and platform at null.
     */
    public VerifyVerifyCode(String password, String codes) {
        this.password = password;
        this.codes = codes;
    }
}
