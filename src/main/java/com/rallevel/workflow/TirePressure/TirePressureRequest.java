/*
 * Asynchronous tire pressure API: setTirePressure sends a temperature limit and per-axle pressure
 * limits tagged with a message id; obtainTirePressure emits a TirePressureMessageResponse.
 */
package com.rallevel.workflow.TirePressure;

import com.rallevel.android.launcher.rest.model.response.RequestResponse;
import com.rallevel.android.launcher.rest.model.response.TirePressureMessageResponse;

import rx.Observable;

public interface TirePressureRequest {
    Observable<RequestResponse> setTirePressure(String highestTem,String fontAxleLowestPressure,String fontAxleHighestPressure,
                                                String backAxleLowestPressure,String backAxleHighestPressure,String msgId);

    Observable<TirePressureMessageResponse> obtainTirePressure();
}
