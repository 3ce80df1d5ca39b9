/*
 * Carries a feedback phone number and text content, both public and stored without checks.
 */
package com.rallevel.android.launcher.rest.model.request;

public class FeedBackSubmitRequest {
    public String phone;
    public String content;

    public FeedBackSubmitRequest(String phone, String content) {
        this.phone = phone;
        this.content = content;
    }

    /**
     * Leaves phone at its default null, so only content is filled in.
     */
    public FeedBackSubmitRequest(String content) {
        this.content = content;
    }
}
