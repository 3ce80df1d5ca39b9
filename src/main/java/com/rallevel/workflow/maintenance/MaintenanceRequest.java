/*
 * Contract for an asynchronous maintenance query whose outcome reaches a callback as either a
 * response or an error message with a code.
 */
package com.rallevel.workflow.maintenance;

import com.rallevel.android.launcher.rest.model.response.MaintenanceResponse;

public interface MaintenanceRequest {

    void maintenance(String controlArea, String platform, MaintenanceCallback maintenanceCallback);

    interface MaintenanceCallback {

        void requestError(String error, int code);

        void requestSuccess(MaintenanceResponse data);
    }

}
