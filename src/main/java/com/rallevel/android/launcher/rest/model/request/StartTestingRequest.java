/*
 * Collects vehicle brand, model, type, displacement and year as strings, plus a message id, a test
 * feed id and the shared UserContants.LIVE_TIME value.
 */
package com.rallevel.android.launcher.rest.model.request;

import com.rallevel.android.launcher.commonlib.contants.UserContants;

public class StartTestingRequest {
    public String brand;
    public String displacement;
    public String messageId;
    public String model;
    public String type;
    public String year;
    public String livetime;
    public String  testFeedId;

    /**
     * phone and platform are never set by the constructor and stay null unless assigned directly.
     */
    public String phone;
    public String platform;

    /**
     * Parameters run brand, model, type, displacement, year, which is not the field declaration
     * order.
     */
    public StartTestingRequest(String brand, String model, String type, String displacement, String year, String uploadTripId, String testFeedId) {
        this.brand = brand;
        this.model = model;
        this.type = type;
        this.displacement = displacement;
        this.year = year;
        // The uploadTripId argument is stored under the name messageId.
        this.messageId = uploadTripId;
        this.livetime = UserContants.LIVE_TIME;
        this.testFeedId = testFeedId;
    }
}
