/*
 * Declares the maintenance result POST under /careAssistant/getResult, with phone and platform as
 * path segments and a RequestBody as the body; the Call must be executed or enqueued to send it.
 */
package com.rallevel.android.launcher.rest.service;

import com.rallevel.android.launcher.commonlib.commonutils.RequestBody;
import com.rallevel.android.launcher.rest.model.response.MaintenanceResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MaintenanceService {
    String MAIN_RESULT = "/careAssistant/getResult";    //获取维保信息

    //检测maintenance，open/user -> businessId/platform
    @POST(MAIN_RESULT + "/{phone}/{platform}")
    Call<MaintenanceResponse> Maintenance(@Path("phone") String phone,
                                    @Path("platform") String platform,
                                    @Body RequestBody request);
}
