/*
 * Checks for an app update by enqueuing a Retrofit call built from the UPGRADE_CHECK path, the
 * current user name and the platform. The outcome is routed to exactly one of the caller's two
 * callback methods, either on success or on failure.
 */
package com.rallevel.workflow.app;

import android.util.Log;

import com.rallevel.android.launcher.commonlib.commonutils.IpUtils;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.commonutils.RequestBody;
import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.rest.model.response.CheckUpdateResponse;
import com.rallevel.android.launcher.rest.service.AppService;
import com.rallevel.workflow.common.CommonParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppRequestRetrofitImpl implements AppRequest{
    public static AppRequestRetrofitImpl mInstance = new AppRequestRetrofitImpl();
    public static AppRequestRetrofitImpl getInstance(){
        return mInstance;
    }

    private static final String TAG = "AppRequest";

    @Override
    public void checkUpdate(final CheckUpdateCallback callback) {
        RequestBody requestBody = IpUtils.requestArgsToRequestBody(AppService.UPGRADE_CHECK, null);
        LogUtils.v(TAG, "requestBody:" + requestBody.params);

        Call<CheckUpdateResponse> call = Request.getInstance().getAppService().checkUpdate(CommonParams.getInstance().getUserName(), Request.getInstance().getPlatform(), requestBody);
        // enqueue runs the request asynchronously; on Android, Retrofit delivers these callbacks
        // on the main thread by default.
        call.enqueue(new Callback<CheckUpdateResponse>() {
            @Override
            public void onResponse(Call<CheckUpdateResponse> call, Response<CheckUpdateResponse> response) {
                // A missing body, as Retrofit gives for a non-2xx HTTP status, is reported with
                // the logout code rather than a server result code.
                if(response == null || response.body() == null){
                    callback.requestError("data is null", Request.getInstance().getLogoutCode());
                }else{
                    LogUtils.v(TAG, "onResponse------" + response.body().resultCode + "  msg:" + response.body().result);
                    // resultCode 0 means success; any other value, for example 3, is passed
                    // through unchanged as the error code together with resultMsg.
                    if(response.body().resultCode == 0 )callback.requestSuccess(response.body());
                    else callback.requestError(response.body().resultMsg, response.body().resultCode);
                }
            }

            @Override
            public void onFailure(Call<CheckUpdateResponse> call, Throwable t) {
                Log.d("testSpeed", "onFailure------" + t);
                // Network and parsing failures also use the logout code, with the throwable's text
                // as the message.
                callback.requestError(t.toString(), Request.getInstance().getLogoutCode());
            }
        });
    }
}
