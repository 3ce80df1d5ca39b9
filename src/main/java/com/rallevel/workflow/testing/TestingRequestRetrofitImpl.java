/*
 * Carries out the acceleration-test operations over Retrofit through the shared Request testing
 * service. Each method wraps its arguments in a request object and turns it into a body with
 * IpUtils.requestArgsToRequestBody and an endpoint path. It sends that body together with the user
 * name from CommonParams and the platform from Request. The callback methods enqueue the call and
 * map the outcome: result code 0 becomes success, any other code becomes an error carrying the
 * server's message, and a missing body or a transport failure becomes an error with Request's
 * system error code.
 */
package com.rallevel.workflow.testing;

import android.util.Log;

import com.rallevel.android.launcher.commonlib.commonutils.IpUtils;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.commonutils.RequestBody;
import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.rest.model.request.SpeedTestHistoryRequest;
import com.rallevel.android.launcher.rest.model.request.StartTestingRequest;
import com.rallevel.android.launcher.rest.model.request.StopTestingRequest;
import com.rallevel.android.launcher.rest.model.request.TestGetBrand;
import com.rallevel.android.launcher.rest.model.response.GetCarBrandResponse;
import com.rallevel.android.launcher.rest.model.response.GetTestingHistoryResponse;
import com.rallevel.android.launcher.rest.model.response.RequestResponse;
import com.rallevel.android.launcher.rest.model.response.StartTestingResponse;
import com.rallevel.workflow.common.CommonParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TestingRequestRetrofitImpl implements TestingRequest {

	private static final String TAG = "TestingRequest";

	public static TestingRequestRetrofitImpl getInstance() {
		return mInstance;
	}

	/**
	 * Created once when the class is initialized, before any static method can run, so getInstance
	 * hands this same object to every caller.
	 */
	public static TestingRequestRetrofitImpl mInstance = new TestingRequestRetrofitImpl();

	@Override
	public void startTesting(String carBrand, String carModel,
			String testType, String displacement, String year,
			String messageId, String testFeedId, StartTestingCallback callback) {
		Call<StartTestingResponse> call = Request
				.getInstance()
				.getTestingService()
				.startTesting(
						CommonParams.getInstance().getUserName(),
						Request.getInstance().getPlatform(),
						IpUtils.requestArgsToRequestBody("/test/start",
								new StartTestingRequest(carBrand,
										carModel, testType, displacement,
										year, messageId,testFeedId)));
		// enqueue runs the request asynchronously and returns at once, so startTesting itself
		// reports nothing; the outcome reaches the caller only through the callback.
		call.enqueue(new Callback<StartTestingResponse>() {
			@Override
			public void onResponse(Call<StartTestingResponse> call,
					Response<StartTestingResponse> response) {
				// Retrofit leaves body() null when, for example, the HTTP status is not a success.
				// That case is reported with the system error code instead of a server result
				// code.
				if (null != response && null != response.body()) {
					Log.d("testSpeed", "onResponse------"
							+ response.body().resultCode);
					// Only resultCode 0 counts as success. For example, a body with resultCode 3
					// leads to requestError(resultMsg, 3).
					if (response.body().resultCode == 0) {
						callback.requestSuccess();
					} else {
						callback.requestError(response.body().resultMsg,
								response.body().resultCode);
					}
				} else {
					callback.requestError("data is null", Request.getInstance()
							.getSystemErrorCode());
				}
			}

			@Override
			public void onFailure(Call<StartTestingResponse> call, Throwable t) {
				Log.d("testSpeed", "onFailure------" + t);
				// Network and conversion failures arrive here, with the throwable's text used as
				// the error message.
				callback.requestError(t.toString(), Request.getInstance()
						.getSystemErrorCode());
			}
		});

	}

	@Override
	public Observable<RequestResponse> stopTesting(String speedtestid) {
		// The id passed in becomes the single argument of the stop request, which is sent to
		// "/test/stop".
		StopTestingRequest stopTestingRequest = new StopTestingRequest(
				speedtestid);
		RequestBody requestBody = IpUtils.requestArgsToRequestBody(
				"/test/stop", stopTestingRequest);
		LogUtils.v(TAG, "requestBody:" + requestBody.params);

		// subscribeOn moves the subscription, and with it the request, onto a new thread.
		// observeOn delivers the result on the Android main thread, so subscribers can update the
		// UI directly.
		return Request
				.getInstance()
				.getTestingService()
				.stopTesting(CommonParams.getInstance().getUserName(),
						Request.getInstance().getPlatform(), requestBody)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public void getCarBrand(String brand_version,
			GetCarBrandCallback callback) {
		Call<GetCarBrandResponse> call = Request
				.getInstance()
				.getTestingService()
				.getCarBrand(
						CommonParams.getInstance().getUserName(),
						Request.getInstance().getPlatform(),
						IpUtils.requestArgsToRequestBody(
								"/test/getBrand",
								new TestGetBrand(brand_version)));

		// Maps the outcome the same way as startTesting, except that success hands the whole
		// response body to the callback.
		call.enqueue(new Callback<GetCarBrandResponse>() {
			@Override
			public void onResponse(Call<GetCarBrandResponse> call,
					Response<GetCarBrandResponse> response) {
				if (null != response && null != response.body()) {
					if (response.body().resultCode == 0) {
						callback.requestSuccess(response.body());
					} else {
						callback.requestError(response.body().resultMsg,
								response.body().resultCode);
					}
				} else {
					callback.requestError("data was null", Request
							.getInstance().getSystemErrorCode());
				}
			}

			@Override
			public void onFailure(Call<GetCarBrandResponse> call, Throwable t) {
				Log.d("getCarBrandFailure：", t.toString());
				callback.requestError(t.toString(), Request.getInstance()
						.getSystemErrorCode());
			}
		});
	}

	@Override
	public void getTestingHistory(int pageNum,
			GetTestingHistoryCallback callback) {
		SpeedTestHistoryRequest speedTestHistoryRequest = new SpeedTestHistoryRequest(
				pageNum);
		// pageNum is passed unchanged into SpeedTestHistoryRequest; this method makes no range
		// check on it.
		RequestBody requestBody = IpUtils.requestArgsToRequestBody(
				"/test/getHistroy", speedTestHistoryRequest);
		LogUtils.v(TAG, "加速测试历史记录--requestBody:" + requestBody.params);

		Call<GetTestingHistoryResponse> call = Request
				.getInstance()
				.getTestingService()
				.getTestingHistory(CommonParams.getInstance().getUserName(),
						Request.getInstance().getPlatform(), requestBody);

		// Works like getCarBrand: resultCode 0 delivers the body to requestSuccess, while any
		// other code or a null body goes to requestError.
		call.enqueue(new Callback<GetTestingHistoryResponse>() {
			@Override
			public void onResponse(Call<GetTestingHistoryResponse> call,
					Response<GetTestingHistoryResponse> response) {
				if (null != response && null != response.body()) {
					Log.d("getTestingHistory：", "------"
							+ response.body().resultCode);
					if (response.body().resultCode == 0) {
						callback.requestSuccess(response.body());
					} else {
						callback.requestError(response.body().resultMsg,
								response.body().resultCode);
					}
				} else {
					callback.requestError("data was null", Request
							.getInstance().getSystemErrorCode());
				}
			}

			@Override
			public void onFailure(Call<GetTestingHistoryResponse> call,
					Throwable t) {
				Log.d("getTestingHistoryFailure：", t.toString());
				callback.requestError(t.toString(), Request.getInstance()
						.getSystemErrorCode());
			}
		});
	}

}
