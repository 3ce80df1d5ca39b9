/*
 * Carries a theft switch state, a message id and the shared UserContants.LIVE_TIME value.
 */
package com.rallevel.android.launcher.rest.model.request;

import com.rallevel.android.launcher.commonlib.contants.UserContants;

public class SetThiefStateRequest {
    /**
     * All three fields are private and no accessor is shown, so they can only be set by the
     * constructor.
     */
    private String livetime;
    private String messageId;
    private String thiefSwitchState;

    public SetThiefStateRequest(String thiefSwitchState, String messageId) {
        this.thiefSwitchState = thiefSwitchState;
        this.livetime = UserContants.LIVE_TIME;
        this.messageId = messageId;
    }
}
