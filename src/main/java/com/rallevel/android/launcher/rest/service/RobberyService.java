/*
 * Declares three Retrofit POST routes for the anti-robbery feature, each taking businessId and
 * platform as path segments and a RequestBody. The status read and the insurance card review
 * return a Call, which must be executed or enqueued. The switch update returns an RxJava
 * Observable, which is sent only on subscription.
 */
package com.rallevel.android.launcher.rest.service;

import com.rallevel.android.launcher.commonlib.commonutils.RequestBody;
import com.rallevel.android.launcher.rest.model.response.GetRobberyStatusResponse;
import com.rallevel.android.launcher.rest.model.response.MethodResponse;
import com.rallevel.android.launcher.rest.model.response.ReviewInsuranceCardResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface RobberyService {

    /**
     * Route for reading the robbery status; the reply is parsed into GetRobberyStatusResponse.
     */
    String ROBBERY_GET_STATUS = "/robbery/getStatus";
    /**
     * The reply from this route is parsed into ReviewInsuranceCardResponse.
     */
    String ROBBERY_REVIEW = "/robbery/toDetermineAudit";
    /**
     * The reply is parsed as MethodResponse, and the request is not sent until the Observable is
     * subscribed.
     */
    String ROBBERY_UPDATE_STATE = "/robbery/updateState";

    //获取被抢状态
    @POST(ROBBERY_GET_STATUS + "/{businessId}/{platform}")
    Call<GetRobberyStatusResponse> getRobberyState(@Path("businessId") String businessId,
                                                   @Path("platform") String platform,
                                                   @Body RequestBody request);

    //保险单审核之前查询车牌号
    @POST(ROBBERY_REVIEW + "/{businessId}/{platform}")
    Call<ReviewInsuranceCardResponse> reviewInsuranceCard(@Path("businessId") String businessId,
                                                          @Path("platform") String platform,
                                                          @Body RequestBody request);
    //改变抢劫开关和名称
    @POST(ROBBERY_UPDATE_STATE + "/{businessId}/{platform}")
    Observable<MethodResponse> setRobberySwitch(@Path("businessId") String businessId,
                                                @Path("platform") String platform,
                                                @Body RequestBody request);
}
