/*
 * Declares a car-info lookup returning an RxJava Observable, plus a callback that reports the
 * response or an error message with code.
 */
package com.rallevel.workflow.car;

import com.rallevel.android.launcher.rest.model.response.GetCarInfoResponse;

import rx.Observable;

public interface CarRequest {
    Observable<GetCarInfoResponse> getCarInfo();

    interface CarInfoCallBack {
        void requestSuccess(GetCarInfoResponse response);

        void requestError(String errorMessage, int errorCode);
    }
}
