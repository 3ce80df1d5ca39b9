/*
 * Bundles an electronic password and a signal password, each with its own state string, plus a
 * message id and a live time taken from UserContants.LIVE_TIME.
 */
package com.rallevel.android.launcher.rest.model.request;

import com.rallevel.android.launcher.commonlib.contants.UserContants;

public class SetPasswordRequest {
    public String livetime;
    public String messageId;
    public String protectThiefPassword;  //防盗电子密码
    public String protectThiefSignalPassword;  //防盗触碰密码
    public String protectThiefSignalState;
    public String protectThiefState;

    /**
     * Parameter order differs from field order: signal password and signal state come first, then
     * electronic password and its state, then messageId, so swapped arguments land in the wrong
     * fields.
     */
    public SetPasswordRequest(final String pswSignal, final String signStatus, final String psw, final String thiefStatus, final String messageId) {
        //信号数字密码
        this.protectThiefSignalPassword = pswSignal;
        this.protectThiefSignalState = signStatus;
        //电子密码
        this.protectThiefPassword = psw;
        this.protectThiefState = thiefStatus;
        // livetime is not a parameter; each instance gets the shared constant at construction.
        this.livetime = UserContants.LIVE_TIME;
        this.messageId = messageId;
    }
}
