/*
 * Declares two Retrofit POST routes, one that reads tire pressure and one that sets its
 * thresholds. Both take businessId and platform as path segments and a RequestBody. Both return
 * RxJava Observables, so each request goes out only on subscription.
 */
package com.rallevel.android.launcher.rest.service;

import com.rallevel.android.launcher.commonlib.commonutils.RequestBody;
import com.rallevel.android.launcher.rest.model.response.RequestResponse;
import com.rallevel.android.launcher.rest.model.response.TirePressureMessageResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface TirePressureService {
    /**
     * The reply is parsed into TirePressureMessageResponse, whose Result carries the axle range
     * limits and the four wheel readings.
     */
    String OBTAIN_TIRE_PRESSURE = "/tirePressure/getVaule";    //获取胎压信息
    /**
     * Answered with the generic RequestResponse; the threshold values travel inside the
     * RequestBody.
     */
    String SET_TIRE_PRESSURE = "/tirePressure/setTirePressure";    //设置胎压阈值

    // 胎压获取
    @POST(OBTAIN_TIRE_PRESSURE + "/{businessId}/{platform}")
    Observable<TirePressureMessageResponse> obtainTirePressure(@Path("businessId") String businessId,
                                                                            @Path("platform") String platform,
                                                                            @Body RequestBody request);

    // 设置胎压阈值
    @POST(SET_TIRE_PRESSURE + "/{businessId}/{platform}")
    Observable<RequestResponse> setTirePressure(@Path("businessId") String businessId,
                                                @Path("platform") String platform,
                                                @Body RequestBody request);
}
