/*
 * Sends the anti-theft requests to the server. Status, password-verification and review requests
 * go through Retrofit calls from Request.getInstance(). Each has a body from
 * IpUtils.requestArgsToRequestBody plus the current user name and platform, and is answered
 * through the caller's callback. The switch change returns an Observable that runs on a new thread
 * and delivers on the main thread. Document uploads use a Volley multipart request on this
 * instance's own queue. In every callback path, resultCode 0 means success and a server error
 * passes on resultMsg and resultCode. A missing body or a transport error reports the system error
 * code.
 */
package com.rallevel.workflow.guard;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.rallevel.android.launcher.commonlib.CommonLib;
import com.rallevel.android.launcher.commonlib.common.IpConfig;
import com.rallevel.android.launcher.commonlib.commonutils.DataJsonTranslation;
import com.rallevel.android.launcher.commonlib.commonutils.IpUtils;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.commonutils.RequestBody;
import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.rest.model.request.ResetPasswordVerify;
import com.rallevel.android.launcher.rest.model.request.ReviewLicenseRequest;
import com.rallevel.android.launcher.rest.model.request.SetThiefStateRequest;
import com.rallevel.android.launcher.rest.model.response.MethodResponse;
import com.rallevel.android.launcher.rest.model.response.ResetPasswordVerifyResponse;
import com.rallevel.android.launcher.rest.model.response.ReviewLicenseResponse;
import com.rallevel.android.launcher.rest.model.response.TheftStatusResponse;
import com.rallevel.android.launcher.rest.model.response.TheftUploadResponse;
import com.rallevel.android.launcher.rest.model.volley.MultipartRequest;
import com.rallevel.android.launcher.rest.model.volley.MultipartRequestParams;
import com.rallevel.android.launcher.rest.service.GuardService;
import com.rallevel.android.launcher.rest.service.UserService;
import com.rallevel.workflow.model.UploadFileType;
import com.rallevel.workflow.common.CommonParams;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GuardRequestRetrofitImpl implements GuardRequest {

    private static final String TAG = "GuardRequest";

    /**
     * Created as soon as the class loads, which also creates the queue below.
     */
    public static GuardRequestRetrofitImpl mInstance = new GuardRequestRetrofitImpl();

    /**
     * CommonLib must already hold its context before this class is first used, because the queue
     * is built during construction.
     */
    private RequestQueue queue = Volley.newRequestQueue(CommonLib.getInstance().getContext());

    public static GuardRequestRetrofitImpl getInstance() {
        return mInstance;
    }

    @Override
    public void getTheftStatus(final TheftStatusCallBack callBack) {
        // No arguments beyond the user name and platform, so the body carries null.
        RequestBody requestBody = IpUtils.requestArgsToRequestBody(GuardService.THEFT_GET_STATUS, null);
        Call<TheftStatusResponse> call = Request.getInstance().getGuardService().getTheftStatus(
                CommonParams.getInstance().getUserName(), Request.getInstance().getPlatform(), requestBody);
        call.enqueue(new Callback<TheftStatusResponse>() {
            @Override
            public void onResponse(Call<TheftStatusResponse> call, Response<TheftStatusResponse> response) {
                if (response != null && response.body() != null) {
                    if (response.body().resultCode == 0) {
                        // The only request here that hands data back, so the whole response body
                        // is passed on.
                        callBack.requestSucceed(response.body());
                    } else {
                        callBack.requestError(response.body().resultMsg, response.body().resultCode);
                    }
                } else {
                    // Also reached when response itself is null. With no server code to report,
                    // the system error code is sent.
                    callBack.requestError("data was null", Request.getInstance().getSystemErrorCode());
                }
            }

            @Override
            public void onFailure(Call<TheftStatusResponse> call, Throwable t) {
                callBack.requestError(t.toString(), Request.getInstance().getSystemErrorCode());
            }
        });
    }

    @Override
    public Observable<MethodResponse> setTheftSwitchState(String state, String messageId) {
        RequestBody requestBody = IpUtils.requestArgsToRequestBody(GuardService.THEFT_UPDATE_STATE,
                new SetThiefStateRequest(state, messageId));
        // Logs the request params, including messageId, at verbose level.
        LogUtils.v(TAG, "setTheftSwitchState body:" + requestBody.params);
        // Building this Observable sends nothing. The request goes out on a new thread only when
        // subscribed, and each subscription sends it again. Results and errors arrive on the
        // Android main thread. resultCode is not checked here, so the subscriber must check it.
        return Request.getInstance()
                .getGuardService()
                .setTheftSwitchState(CommonParams.getInstance().getUserName(),
                        Request.getInstance().getPlatform(), requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void resetPasswordVerify(String code, final ResetPasswordVerifyCallBack callBack) {
        // Built with UserService and its REGISTERED_VERIFYPHONE method, and sent through
        // getUserService rather than the guard service.
        RequestBody requestBody = IpUtils.requestArgsToRequestBody(UserService.REGISTERED_VERIFYPHONE,
                new ResetPasswordVerify(code));
        Call<ResetPasswordVerifyResponse> call = Request.getInstance().getUserService().resetPasswordVerify(
                CommonParams.getInstance().getUserName(), Request.getInstance().getPlatform(), requestBody);
        call.enqueue(new Callback<ResetPasswordVerifyResponse>() {
            @Override
            public void onResponse(Call<ResetPasswordVerifyResponse> call, Response<ResetPasswordVerifyResponse> response) {
                if (response != null && response.body() != null) {
                    if (response.body().resultCode == 0) {
                        callBack.requestSucceed();
                    } else {
                        callBack.requestError(response.body().resultMsg, response.body().resultCode);
                    }
                } else {
                    callBack.requestError("data was null", Request.getInstance().getSystemErrorCode());
                }
            }

            @Override
            public void onFailure(Call<ResetPasswordVerifyResponse> call, Throwable t) {
                callBack.requestError(t.toString(), Request.getInstance().getSystemErrorCode());
            }
        });
    }

    @Override
    public void theftUpload(File file, String type, final UploadLicenseCallBack callBack) {
        // Volley builds the multipart body itself, so this request does not go through Retrofit.
        MultipartRequestParams multiPartParams = new MultipartRequestParams();
        RequestBody requestBody = IpUtils.requestArgsToRequestBody(GuardService.THEFT_UPLOAD, new UploadFileType(type));
        multiPartParams.put("file", file, file.getName());
        // The JSON params from requestArgsToRequestBody travel as a form part next to the file,
        // not as the request body.
        multiPartParams.put("params", requestBody.params);
        // Built by hand from the server address and the THEFT_UPLOAD path, followed by the user
        // name and platform as path segments.
        String uploadUrl = IpConfig.getServerAddress() + GuardService.THEFT_UPLOAD + "/" +
                CommonParams.getInstance().getUserName() + "/" + Request.getInstance().getPlatform();
        MultipartRequest multipartRequest = new MultipartRequest(com.android.volley.Request.Method.POST, multiPartParams, uploadUrl,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Parses the reply text. A null result reports the system error code, the
                        // same as a missing body in the Retrofit calls.
                        TheftUploadResponse uploadResponse = (TheftUploadResponse) DataJsonTranslation.jsonToObject(response, TheftUploadResponse.class);
                        if (uploadResponse == null) {
                            callBack.uploadError("data was null", Request.getInstance().getSystemErrorCode());
                        } else if (uploadResponse.resultCode == 0) {
                            callBack.uploadSucceed();
                        } else {
                            callBack.uploadError(uploadResponse.resultMsg, uploadResponse.resultCode);
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts, HTTP errors and network failures all end here, with the error's text
                // and the system error code.
                callBack.uploadError(error.toString(), Request.getInstance().getSystemErrorCode());
            }
        });
        // One attempt with a 30-second timeout and no retry, so a slow upload fails instead of
        // being sent a second time.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 1.0f));
        // Volley runs the request on its own threads and calls the listeners on the main thread.
        queue.add(multipartRequest);
    }

    @Override
    public void reviewLicense(final ReviewLicenseCallBack callBack) {
        // The user name and platform go both inside the body and as call arguments.
        RequestBody requestBody = IpUtils.requestArgsToRequestBody(GuardService.THEFT_REVIEW,
                new ReviewLicenseRequest(CommonParams.getInstance().getUserName(), Request.getInstance().getPlatform()));
        Call<ReviewLicenseResponse> call = Request.getInstance().getGuardService().reviewLicense(
                CommonParams.getInstance().getUserName(), Request.getInstance().getPlatform(), requestBody);
        call.enqueue(new Callback<ReviewLicenseResponse>() {
            @Override
            public void onResponse(Call<ReviewLicenseResponse> call, Response<ReviewLicenseResponse> response) {
                if (response != null && response.body() != null) {
                    if (response.body().resultCode == 0) {
                        // Carries no data; it only reports that the server accepted the review
                        // request.
                        callBack.licenseSucceed();
                    } else {
                        callBack.licenseError(response.body().resultMsg, response.body().resultCode);
                    }
                } else {
                    callBack.licenseError("data was null", Request.getInstance().getSystemErrorCode());
                }
            }

            @Override
            public void onFailure(Call<ReviewLicenseResponse> call, Throwable t) {
                callBack.licenseError(t.toString(), Request.getInstance().getSystemErrorCode());
            }
        });
    }
}
