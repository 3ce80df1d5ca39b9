/*
 * Declares the driving history POST. The businessId argument is bound to the {phone} placeholder,
 * so whatever string is passed becomes that path segment, followed by platform, with the
 * RequestBody sent as the POST body.
 */
package com.rallevel.android.launcher.rest.service;

import com.rallevel.android.launcher.commonlib.commonutils.RequestBody;
import com.rallevel.android.launcher.rest.model.response.GetDriveHistoryResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DrivingService {
    String DRIVESCORERECORD_GETHISTROY = "/driveScoreRecord/getHistroy";    //行驶记录

    //行驶记录，open/user -> businessId/platform
    @POST(DRIVESCORERECORD_GETHISTROY + "/{phone}/{platform}")
    Call<GetDriveHistoryResponse> getDriveHistory(@Path("phone") String businessId,
                                                  @Path("platform") String platform,
                                                  @Body RequestBody request);
}
