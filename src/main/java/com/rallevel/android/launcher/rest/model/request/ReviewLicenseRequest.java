/*
 * Pairs a phone string with a platform string; the single constructor sets both and stores them
 * unchecked.
 */
package com.rallevel.android.launcher.rest.model.request;

public class ReviewLicenseRequest {
    public String phone;
    public String platform;

    public ReviewLicenseRequest(String phone, String platform) {
        this.phone = phone;
        this.platform = platform;
    }
}
