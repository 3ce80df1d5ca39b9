/*
 * Pairs a phone string with a platform string; the single constructor sets both and stores them as
 * given.
 */
package com.rallevel.android.launcher.rest.model.request;

public class MaintenanceAARequest {
    public String phone;
    public String platform;

    public MaintenanceAARequest(String phone, String platform) {
        this.phone = phone;
        this.platform = platform;
    }
}
