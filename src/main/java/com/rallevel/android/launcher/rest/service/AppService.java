/*
 * Declares the Retrofit upgrade check call. Phone and platform fill the two path segments after
 * /upgrade/check, and the RequestBody is converted as the POST body. The returned Call sends
 * nothing until it is executed or enqueued.
 */
package com.rallevel.android.launcher.rest.service;

import com.rallevel.android.launcher.commonlib.commonutils.RequestBody;
import com.rallevel.android.launcher.rest.model.response.CheckUpdateResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AppService {
    String UPGRADE_CHECK = "/upgrade/check";  //升级

    // 升级接口
    @POST(UPGRADE_CHECK + "/{phone}/{platform}")
    Call<CheckUpdateResponse> checkUpdate (@Path("phone") String phone,
                                           @Path("platform") String platform,
                                           @Body RequestBody request);

}
