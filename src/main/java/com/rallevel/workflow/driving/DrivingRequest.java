/*
 * Declares an asynchronous drive-history fetch that reports either the response or an error
 * message and code through a callback.
 */
package com.rallevel.workflow.driving;

import com.rallevel.android.launcher.rest.model.response.GetDriveHistoryResponse;

public interface DrivingRequest {

    interface DriveHistoryCallBack {
        void requestSuccess(GetDriveHistoryResponse response);

        void requestError(String errorMessage, int errorCode);
    }
    
    void getDriveHistory(DriveHistoryCallBack callBack);
}
