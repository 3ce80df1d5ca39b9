/*
 * Declares three Retrofit POST calls, for binding, unbinding and reading the binding status. Each
 * one appends the phone and platform strings as path segments to its base constant and sends a
 * RequestBody. The returned Call sends nothing until it is executed or enqueued.
 */
package com.rallevel.android.launcher.rest.service;

import com.rallevel.android.launcher.commonlib.commonutils.RequestBody;
import com.rallevel.android.launcher.rest.model.response.BindResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BindService {
    String BINDING = "/binding";    //绑定
    String BINDING_UN = "/binding/un";    //解绑
    /**
     * Although the note on getBindStatus mentions a business id, the value it passes fills the
     * {phone} slot of this route.
     */
    String BINDING_GETSTATUS = "/binding/getStatus";    //获取绑定状态

    //绑定，open/user -> phone/platform
    @POST(BINDING + "/{phone}/{platform}")
    Call<BindResponse> bind(@Path("phone") String phone,
                            @Path("platform") String platform,
                            @Body RequestBody request);

    //解绑，open/user -> phone/platform
    @POST(BINDING_UN + "/{phone}/{platform}")
    Call<BindResponse> unbind(@Path("phone") String phone,
                              @Path("platform") String platform,
                              @Body RequestBody request);

    //获取绑定状态，open/user -> businessid/platform
    @POST(BINDING_GETSTATUS + "/{phone}/{platform}")
    Call<BindResponse> getBindStatus(@Path("phone") String phone,
                                     @Path("platform") String platform,
                                     @Body RequestBody request);
}
