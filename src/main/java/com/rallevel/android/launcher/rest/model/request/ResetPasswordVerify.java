/*
 * Carries a single codes string, set once through the constructor.
 */
package com.rallevel.android.launcher.rest.model.request;

public class ResetPasswordVerify {

    public String codes;


    public ResetPasswordVerify(String codes) {
        this.codes = codes;
    }
}
