/*
 * Declares four Retrofit POST routes for vehicle testing: start, stop, history and brand list.
 * Each route appends phone and platform as path segments and sends a RequestBody. Only stopTesting
 * returns an RxJava Observable, which is sent on subscription. The other three return Call objects
 * that must be executed or enqueued.
 */
package com.rallevel.android.launcher.rest.service;

import com.rallevel.android.launcher.commonlib.commonutils.RequestBody;
import com.rallevel.android.launcher.rest.model.response.GetCarBrandResponse;
import com.rallevel.android.launcher.rest.model.response.GetTestingHistoryResponse;
import com.rallevel.android.launcher.rest.model.response.RequestResponse;
import com.rallevel.android.launcher.rest.model.response.StartTestingResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * 下场经销商
 */
public interface TestingService {
    /**
     * The start reply is parsed into StartTestingResponse.
     */
    String TEST_START = "/test/start";    //开始检测
    /**
     * Stopping answers with the generic RequestResponse rather than a test-specific type.
     */
    String TEST_STOP = "/test/stop";    //停止检测
    /**
     * The history reply is parsed into GetTestingHistoryResponse; the path is sent exactly as
     * spelled here.
     */
    String TEST_GETHISTROY = "/test/getHistroy";    //获取检测历史
    /**
     * The brand list reply is parsed into GetCarBrandResponse.
     */
    String TEST_GETBRAND = "/test/getBrand";    //获取检测汽车制造商

    //开始检测，open/user -> businessId/platform
    @POST(TEST_START + "/{phone}/{platform}")
    Call<StartTestingResponse> startTesting(@Path("phone") String phone,
                                            @Path("platform") String platform,
                                            @Body RequestBody request);

    //停止检测，open/user -> businessId/platform
    @POST(TEST_STOP + "/{phone}/{platform}")
    Observable<RequestResponse> stopTesting(@Path("phone") String phone,
                                            @Path("platform") String platform,
                                            @Body RequestBody request);

    //获取检测历史，open/user -> businessId/platform
    @POST(TEST_GETHISTROY + "/{phone}/{platform}")
    Call<GetTestingHistoryResponse> getTestingHistory(@Path("phone") String phone,
                                                      @Path("platform") String platform,
                                                      @Body RequestBody request);

    //获取检测汽车制造商，open/user -> businessId/platform
    @POST(TEST_GETBRAND + "/{phone}/{platform}")
    Call<GetCarBrandResponse> getCarBrand(@Path("phone") String phone,
                                          @Path("platform") String platform,
                                          @Body RequestBody request);

}
