/*
 * Contract for the server-side robbery calls: status lookup, switch change, insurance card upload
 * and its review. Only setRobberySwitch returns an Observable; the other three report through
 * callback interfaces, each with one success and one error method.
 */
package com.rallevel.workflow.robbery;

import com.rallevel.android.launcher.rest.model.response.GetRobberyStatusResponse;
import com.rallevel.android.launcher.rest.model.response.MethodResponse;
import com.rallevel.persistence.RobberyMessage.RobberyMessageRequest;

import java.io.File;

import rx.Observable;

/**
 * Robbery requests to the server (not the local record: that is RobberyFlow).
 */
public interface RobberyRequest {

    void getRobberyState(RobberStateCallback callback);

    Observable<MethodResponse> setRobberySwitch(RobberyMessageRequest robberyMessageRequest);

    void robberyUpload(File file, UploadInsuranceCardCallBack callBack);

    void reviewInsuranceCar(ReviewInsuranceCarCallBack callBack);

    /**
     * The code is a String here, as GetRobberyStatusResponse carries it.
     */
    interface RobberStateCallback {
        void requestSuccess(GetRobberyStatusResponse response);

        void requestError(String msg, String code);
    }

    interface UploadInsuranceCardCallBack {
        void uploadSucceed();

        /**
         * The upload and review callbacks pass the error code as an int, unlike
         * RobberStateCallback.
         */
        void uploadError(String error, int errorCode);
    }

    interface ReviewInsuranceCarCallBack {
        void LicenceSucceed();

        void LicenceError(String error, int errorCode);
    }
}
