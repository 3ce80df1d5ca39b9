/*
 * Declares the anti-theft requests. All but setTheftSwitchState answer through a callback
 * interface with one success method and one error method, where the error carries a message and a
 * numeric code. setTheftSwitchState instead returns an Observable, which the caller must subscribe
 * to.
 */
package com.rallevel.workflow.guard;

import com.rallevel.android.launcher.rest.model.response.MethodResponse;
import com.rallevel.android.launcher.rest.model.response.TheftStatusResponse;

import java.io.File;

import rx.Observable;

/**
 * Anti-theft (guard) requests to the server.
 */
public interface GuardRequest {

    /**
     * In GuardRequestRetrofitImpl the response is delivered only when its resultCode is 0.
     */
    void getTheftStatus(TheftStatusCallBack callBack);

    /**
     * @param state "1" on, "0" off
     */
    Observable<MethodResponse> setTheftSwitchState(String state, String messageId);

    void resetPasswordVerify(String code, ResetPasswordVerifyCallBack callBack);

    /**
     * Uploads the photo of one owner document; type is "driving" or "driver" (UploadFileType).
     */
    void theftUpload(File file, String type, UploadLicenseCallBack callBack);

    /**
     * Submits the uploaded owner documents for review.
     */
    void reviewLicense(ReviewLicenseCallBack callBack);

    /**
     * Like the other callbacks here, exactly one of the two methods is called per request.
     */
    interface UploadLicenseCallBack {
        void uploadSucceed();

        void uploadError(String error, int errorCode);
    }

    interface ReviewLicenseCallBack {
        void licenseSucceed();

        void licenseError(String error, int errorCode);
    }

    interface TheftStatusCallBack {
        void requestSucceed(TheftStatusResponse theftStatusResponse);

        void requestError(String message, int errorCode);
    }

    interface ResetPasswordVerifyCallBack {
        void requestSucceed();

        void requestError(String message, int errorCode);
    }
}
