/*
 * Declares the car info POST, placing phone and platform in the path. It returns an RxJava 1
 * Observable, so the Retrofit instance that builds it needs an RxJava call adapter, and nothing is
 * sent until subscription.
 */
package com.rallevel.android.launcher.rest.service;

import com.rallevel.android.launcher.commonlib.commonutils.RequestBody;
import com.rallevel.android.launcher.rest.model.response.GetCarInfoResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface CarService {
    String CAR_INFO = "/car/getInfo";    //获取汽车信息

    //汽车信息，open/user -> businessId/platform
    @POST(CAR_INFO + "/{phone}/{platform}")
    Observable<GetCarInfoResponse> getCarInfo(@Path("phone") String phone,
                                              @Path("platform") String platform,
                                              @Body RequestBody request);
}
