/*
 * Holds anti-theft state and password pairs, without the live time or message id that
 * SetPasswordRequest adds.
 */
package com.rallevel.android.launcher.rest.model.request;

public class SetTheftPswRequest {

    public String protectThiefPassword;
    public String protectThiefSignalPassword;
    public String protectThiefSignalState;
    public String protectThiefState;


    /**
     * Arguments go state then password for each pair, electronic first and signal second, unlike
     * SetPasswordRequest, which takes the signal pair first with password before state.
     */
    public SetTheftPswRequest(String protectThiefState, String protectThiefPassword, String protectThiefSignalState, String protectThiefSignalPassword) {
        this.protectThiefState = protectThiefState;
        this.protectThiefPassword = protectThiefPassword;
        this.protectThiefSignalState = protectThiefSignalState;
        this.protectThiefSignalPassword = protectThiefSignalPassword;
    }
}
