/*
 * Implements the tire pressure calls through the shared Request client. Each method builds a
 * RequestBody from an endpoint path and its arguments, logs the body's params, and sends it with
 * the current user name from CommonParams and the platform from Request. Both returned observables
 * subscribe on a new thread and deliver results on the Android main thread, so subscribers can
 * update UI directly.
 */
package com.rallevel.workflow.TirePressure;

import com.rallevel.android.launcher.commonlib.commonutils.IpUtils;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.commonutils.RequestBody;
import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.rest.model.request.TirePressureParamsRequest;
import com.rallevel.android.launcher.rest.model.response.RequestResponse;
import com.rallevel.android.launcher.rest.model.response.TirePressureMessageResponse;
import com.rallevel.workflow.common.CommonParams;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TirePressureRequestRetrofitImpl implements TirePressureRequest {
    /**
     * Eagerly created shared instance; the class has no instance fields, so every caller shares
     * the same behaviour.
     */
    public static TirePressureRequestRetrofitImpl mInstance = new TirePressureRequestRetrofitImpl();
    public static TirePressureRequestRetrofitImpl getInstance(){
        return mInstance;
    }

    public static final String TAG = "TirePressureRequest";

    @Override
    public Observable<RequestResponse> setTirePressure(String highestTem, String fontAxleLowestTirePressure, String fontAxleHighestTirePressure, String backAxleLowestTirePressure, String backAxleHighestTirePressure,String msgId) {
        // The six strings go into TirePressureParamsRequest in the same order as this method's
        // parameters, so callers must keep front and back axle values in their positions.
        TirePressureParamsRequest tirePressureParamsRequest = new TirePressureParamsRequest(highestTem, fontAxleLowestTirePressure, fontAxleHighestTirePressure, backAxleLowestTirePressure, backAxleHighestTirePressure,msgId);
        RequestBody requestBody = IpUtils.requestArgsToRequestBody("/tirePressure/setTirePressure", tirePressureParamsRequest);
        LogUtils.v(TAG,CommonParams.getInstance().getUserName() + "设置胎压参数requestBody:" + requestBody.params);
        // The user name is read from CommonParams at call time, so a change of user affects only
        // calls made afterwards.
        return Request.getInstance().getTirePressureService().setTirePressure(CommonParams.getInstance().getUserName(), Request.getInstance().getPlatform(), requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<TirePressureMessageResponse> obtainTirePressure() {
        // Null is passed as the args because this read takes no parameters beyond the path.
        RequestBody requestBody = IpUtils.requestArgsToRequestBody("/tirePressure/getVaule", null);
        LogUtils.v(TAG,"获取胎压信息的接口的设置胎压参数requestBody：" + requestBody.params);

        return Request.getInstance().getTirePressureService().obtainTirePressure(CommonParams.getInstance().getUserName(), Request.getInstance().getPlatform(), requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
