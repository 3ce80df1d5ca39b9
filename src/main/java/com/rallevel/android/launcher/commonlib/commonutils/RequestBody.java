/*
 * Carries request parameters as one public string field.
 */
package com.rallevel.android.launcher.commonlib.commonutils;

public class RequestBody {
    public String params;
}
