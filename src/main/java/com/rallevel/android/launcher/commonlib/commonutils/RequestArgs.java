/*
 * Bundles a method name, a JSON payload and a token for one request, tagging each instance with
 * its own random UUID string.
 */
package com.rallevel.android.launcher.commonlib.commonutils;

import java.util.UUID;

public class RequestArgs {
    private String guid;
    private String json;
    private String methodName;
    private String token;

    public RequestArgs(String methodName, String json, String token) {
        this.methodName = methodName;
        // A fresh random UUID per construction, so two otherwise equal requests still differ.
        this.guid = UUID.randomUUID().toString();
        this.json = json;
        this.token = token;
    }
}
