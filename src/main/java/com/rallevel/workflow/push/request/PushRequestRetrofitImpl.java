/*
 * Posts a push status request built from a method name and a message id, and returns the response
 * as an Observable. Subscription work runs on a new thread, and results are delivered on the
 * Android main thread, where subscribers may update the UI directly.
 */
package com.rallevel.workflow.push.request;

import com.rallevel.android.launcher.commonlib.commonutils.IpUtils;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.commonutils.RequestBody;
import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.rest.model.request.SetPushRequest;
import com.rallevel.android.launcher.rest.model.response.GetPushStatusResponse;
import com.rallevel.android.launcher.rest.service.PushStatusService;
import com.rallevel.workflow.common.CommonParams;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PushRequestRetrofitImpl  implements PushRequest{

	private static final String TAG = "PushRequest";
	private static PushRequestRetrofitImpl mInstance = new PushRequestRetrofitImpl();

	public static PushRequestRetrofitImpl getInstance() {
	return mInstance;
}

	@Override
	public Observable<GetPushStatusResponse> getPushStatus(String method, String messageId) {
		SetPushRequest setPushRequest = new SetPushRequest(method,messageId);
		// The method and messageId are wrapped into a body addressed to the push status service's
		// GET_PUSH_STATUS path.
		RequestBody requestBody = IpUtils.requestArgsToRequestBody(PushStatusService.GET_PUSH_STATUS, setPushRequest);
		LogUtils.v(TAG,"body:"+ requestBody.params.toString());

		return Request.getInstance().getPushService().getPushStatus(
				CommonParams.getInstance().getUserName(),
				"android",
				requestBody
				)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread());
	}
}
