package com.rallevel.android.launcher.rest.model.request;

import com.rallevel.android.launcher.commonlib.contants.UserContants;

/**
 * Carries the upload trip id as messageId, together with the shared live time constant.
 */
public class StopTestingRequest {
    public String messageId;
    public String livetime;

    public StopTestingRequest(String uploadTripId){
        this.messageId = uploadTripId;
        // livetime comes from UserContants.LIVE_TIME, not from the caller.
        this.livetime = UserContants.LIVE_TIME;
    }

}
