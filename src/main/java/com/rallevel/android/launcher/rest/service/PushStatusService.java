/*
 * Declares the push status POST, with businessId and platform as path segments. The RxJava
 * Observable it returns needs an RxJava call adapter and sends the request only when subscribed.
 */
package com.rallevel.android.launcher.rest.service;

import com.rallevel.android.launcher.commonlib.commonutils.RequestBody;
import com.rallevel.android.launcher.rest.model.response.GetPushStatusResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface PushStatusService {
    String GET_PUSH_STATUS = "/callBack/getPushStatus";    //db推送状态

    //db推送状态，open/user -> businessId/platform
    @POST(GET_PUSH_STATUS + "/{businessId}/{platform}")
    Observable<GetPushStatusResponse> getPushStatus(@Path("businessId") String businessId,
                                                    @Path("platform") String platform,
                                                    @Body RequestBody request);
}
