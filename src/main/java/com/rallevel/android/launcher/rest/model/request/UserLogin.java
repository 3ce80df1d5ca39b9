/*
 * Holds the login credentials in three public fields with no annotations, so a JSON converter
 * takes the keys from the field names.
 */
package com.rallevel.android.launcher.rest.model.request;

/**
 * Body of /registered/login, posted as it is (not wrapped in params).
 */
public class UserLogin {
    public String phone;
    public String password;
    public String platform;

    /**
     * This constructor leaves phone and platform null.
     */
    public UserLogin(String password) {
        this.password = password;
    }
}
