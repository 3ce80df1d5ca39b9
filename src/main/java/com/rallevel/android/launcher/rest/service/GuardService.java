/*
 * Retrofit interface for the theft-guard endpoints; every method posts a RequestBody to its path
 * with the phone and platform filled into the URL. getTheftStatus and reviewLicense return a Call
 * that the caller must execute or enqueue, while setTheftSwitchState returns an Observable through
 * the RxJava adapter that Request registers.
 */
package com.rallevel.android.launcher.rest.service;

import com.rallevel.android.launcher.commonlib.commonutils.RequestBody;
import com.rallevel.android.launcher.rest.model.response.MethodResponse;
import com.rallevel.android.launcher.rest.model.response.ReviewLicenseResponse;
import com.rallevel.android.launcher.rest.model.response.TheftStatusResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Theft (guard) endpoints; each constant has /{phone}/{platform} appended.
 */
public interface GuardService {

    String THEFT_GET_STATUS = "/theft/getStatus";
    String THEFT_UPDATE_STATE = "/theft/updateState";
    String THEFT_UPLOAD = "/theft/upload";
    String THEFT_REVIEW = "/theft/toDetermineAudit";

    //获取防盗状态
    @POST(THEFT_GET_STATUS + "/{phone}/{platform}")
    Call<TheftStatusResponse> getTheftStatus(@Path("phone") String phone,
                                             @Path("platform") String platform,
                                             @Body RequestBody request);

    //改变防盗开关
    @POST(THEFT_UPDATE_STATE + "/{phone}/{platform}")
    Observable<MethodResponse> setTheftSwitchState(@Path("phone") String phone,
                                                   @Path("platform") String platform,
                                                   @Body RequestBody request);

    //防盗双证提交审核
    @POST(THEFT_REVIEW + "/{phone}/{platform}")
    Call<ReviewLicenseResponse> reviewLicense(@Path("phone") String phone,
                                              @Path("platform") String platform,
                                              @Body RequestBody request);
}
