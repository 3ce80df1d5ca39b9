/*
 * Builds the car-info request and returns a Retrofit-backed Observable for it, reached through one
 * static instance.
 */
package com.rallevel.workflow.car;

import android.util.Log;

import com.rallevel.android.launcher.commonlib.commonutils.IpUtils;
import com.rallevel.android.launcher.commonlib.commonutils.RequestBody;
import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.rest.model.response.GetCarInfoResponse;
import com.rallevel.workflow.common.CommonParams;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarRequestRetrofitImpl implements CarRequest {
    public static CarRequestRetrofitImpl mInstance = new CarRequestRetrofitImpl();

    private static final String TAG = "CarRequest";

    public static CarRequestRetrofitImpl getInstance() {
        return mInstance;
    }

    @Override
    public Observable<GetCarInfoResponse> getCarInfo() {
        // The endpoint path is wrapped, with no extra arguments, into the body sent to the car
        // service.
        RequestBody requestBody = IpUtils.requestArgsToRequestBody("/car/getInfo", null);
        Log.v(TAG, "requestBody:" + requestBody.params.toString());
        // The current user name and platform go with the body; the call runs on a new thread and
        // delivers results on the Android main thread, so subscribers may update UI directly.
        return Request.getInstance().getCarService().getCarInfo(CommonParams.getInstance().getUserName(), Request.getInstance().getPlatform(), requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
