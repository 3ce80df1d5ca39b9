/*
 * Sends the maintenance query as a Retrofit call and turns its outcome into a call to one
 * MaintenanceCallback method. A null response or body, or a network failure, reports the system
 * error code from Request. A body that is present is split on its resultCode. The call is queued,
 * so the method returns before either callback runs.
 */
package com.rallevel.workflow.maintenance;

import android.util.Log;

import com.rallevel.android.launcher.commonlib.commonutils.IpUtils;
import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.rest.model.response.MaintenanceResponse;
import com.rallevel.workflow.common.CommonParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MaintenanceRequestRetrofitImpl implements MaintenanceRequest {

    public static MaintenanceRequestRetrofitImpl mInstance = new MaintenanceRequestRetrofitImpl();


    public static MaintenanceRequestRetrofitImpl getInstance() {
        return mInstance;
    }

    @Override

    public void maintenance(String controlArea, String platform, MaintenanceCallback maintenanceCallback) {
        // The body targets the care assistant result path with no arguments. The user name and
        // platform come from the shared CommonParams and Request state.
        Call<MaintenanceResponse> call = Request.getInstance().getMaintenanceService().Maintenance(
                CommonParams.getInstance().getUserName(),
                Request.getInstance().getPlatform(),
                IpUtils.requestArgsToRequestBody("/careAssistant/getResult", null));

        call.enqueue(new Callback<MaintenanceResponse>() {
            @Override
            public void onResponse(Call<MaintenanceResponse> call, Response<MaintenanceResponse> response) {

                if (response == null || response.body() == null) {
                    maintenanceCallback.requestError("data was null", Request.getInstance().getSystemErrorCode());
                } else {
                    Log.d("Maintenance", "onResponse------" + response.body().resultCode);

                    // A resultCode of 0 is the only success value; any other code, for example 3,
                    // reaches requestError with the server's resultMsg and that same code.
                    if (response.body().resultCode == 0) {
                        maintenanceCallback.requestSuccess(response.body());
                    } else {
                        maintenanceCallback.requestError(response.body().resultMsg, response.body().resultCode);
                    }

                }


            }

            @Override
            public void onFailure(Call<MaintenanceResponse> call, Throwable t) {
                Log.d("Maintenance", "onFailure------" + t);
                maintenanceCallback.requestError(t.toString(), Request.getInstance().getSystemErrorCode());
            }
        });

    }

}
