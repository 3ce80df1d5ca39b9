/*
 * Carries a method string and a message id.
 */
package com.rallevel.android.launcher.rest.model.request;

public class SetPushRequest {
    public String messageId;
    public String method;

    /**
     * Takes method first and messageId second, the reverse of the field order.
     */
    public SetPushRequest(String method, String messageId) {
        this.messageId = messageId;
        this.method = method;
    }
}
