package com.rallevel.android.launcher.rest.model.request;

public class StopTestingRequest {
    public String messageId;
    public String livetime;

    /**
     * uploadTripId is stored as messageId, and livetime is always "10".
     */
    public StopTestingRequest(String uploadTripId){
        this.messageId = uploadTripId;
        this.livetime = "10";
    }

}
