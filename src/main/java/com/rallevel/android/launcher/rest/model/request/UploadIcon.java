/*
 * Holds only a phone and platform pair; the class has no field for image data.
 */
package com.rallevel.android.launcher.rest.model.request;

public class UploadIcon {
    public String phone;
    public String platform;

    public UploadIcon(String phone, String platform) {
        this.phone = phone;
        this.platform = platform;
    }
}
