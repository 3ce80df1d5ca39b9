/*
 * Carries one obeId string, set through the constructor and stored as given, including null.
 */
package com.rallevel.android.launcher.rest.model.request;

public class BindRequest {
    public String obeId;

    public BindRequest(String obeId) {
        this.obeId = obeId;
    }
}
