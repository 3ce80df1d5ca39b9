/*
 * Fetches drive-score history through Retrofit and maps the outcome onto the DriveHistoryCallBack
 * contract, via one shared static instance. Because the call is enqueued, getDriveHistory returns
 * at once and one callback method fires later: requestSuccess for a body with result code 0, and
 * requestError otherwise.
 */
package com.rallevel.workflow.driving;

import android.util.Log;

import com.rallevel.android.launcher.commonlib.commonutils.IpUtils;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.commonutils.RequestBody;
import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.rest.model.response.GetDriveHistoryResponse;
import com.rallevel.workflow.common.CommonParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DrivingRequestRetrofitImpl implements DrivingRequest {

    public static DrivingRequestRetrofitImpl mInstance = new DrivingRequestRetrofitImpl();

    private static final String TAG = "DrivingRequest";

    public static DrivingRequestRetrofitImpl getInstance() {
        return mInstance;
    }

    @Override
    public void getDriveHistory(final DriveHistoryCallBack callBack) {
        // The body carries only the history endpoint path, with no further arguments.
        RequestBody requestBody = IpUtils.requestArgsToRequestBody("/driveScoreRecord/getHistroy", null);
        LogUtils.v(TAG, "requestBody:" + requestBody.params);
        Call<GetDriveHistoryResponse> call = Request.getInstance().getDrivingService().getDriveHistory(CommonParams.getInstance().getUserName(),
                Request.getInstance().getPlatform(), requestBody);
        // callBack must be non-null, since every outcome path below invokes it.
        call.enqueue(new Callback<GetDriveHistoryResponse>() {
            @Override
            public void onResponse(Call<GetDriveHistoryResponse> call, Response<GetDriveHistoryResponse> response) {
                Log.d("getDrivingHabitsHistory", "response ---- " + response);

                if (response != null && response.body() != null) {
                    // Success requires resultCode 0; any other code is forwarded with the server's
                    // message, e.g. code 5 becomes requestError(resultMsg, 5).
                    if (response.body().resultCode == 0) {
                        Log.d("getDrivingHabitsHistory", "response ---- " + response.body().getResult());
                        callBack.requestSuccess(response.body());
                    } else {
                        callBack.requestError(response.body().resultMsg, response.body().resultCode);
                    }
                } else {
                    Log.d("getDrivingHabitsHistory", "获取驾驶习惯历史记录错误");
                    callBack.requestError("data was null", Request.getInstance().getSystemErrorCode());
                }
            }

            @Override
            public void onFailure(Call<GetDriveHistoryResponse> call, Throwable t) {
                // Network or conversion failures pass the exception text and the same system error
                // code.
                callBack.requestError(t.toString(), Request.getInstance().getSystemErrorCode());
            }
        });
    }
}
