/*
 * Sends robbery-feature requests for the current user to the server and turns each reply into
 * callback or observable results. Status, switch and review calls go through the shared Retrofit
 * RobberyService. Each of these three calls passes the user name, the platform and a RequestBody
 * built by IpUtils from a method constant. The insurance-card upload instead goes through a Volley
 * multipart request on a queue that this class owns. Each path reports a server error code and
 * message when the reply body says it failed. A missing body or a transport failure becomes a
 * "data was null" or exception text message paired with Request's system error code.
 */
package com.rallevel.workflow.robbery;

import android.text.TextUtils;
import android.util.Log;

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
import com.rallevel.android.launcher.rest.model.response.GetRobberyStatusResponse;
import com.rallevel.android.launcher.rest.model.response.MethodResponse;
import com.rallevel.android.launcher.rest.model.response.ReviewInsuranceCardResponse;
import com.rallevel.android.launcher.rest.model.response.RobberyUploadResponse;
import com.rallevel.android.launcher.rest.model.volley.MultipartRequest;
import com.rallevel.android.launcher.rest.model.volley.MultipartRequestParams;
import com.rallevel.android.launcher.rest.service.RobberyService;
import com.rallevel.persistence.RobberyMessage.RobberyMessageRequest;
import com.rallevel.workflow.common.CommonParams;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RobberyRequestRetrofitImpl implements RobberyRequest {

    /**
     * Serves both as the method name given to IpUtils and as the path segment of the upload URL.
     */
    private static final String ROBBERY_UPLOAD = "/robbery/upload";
    private static final String TAG = "RobberyRequest";

    /**
     * Created eagerly when the class loads, so the queue below is built at that moment too.
     */
    public static RobberyRequestRetrofitImpl mInstance = new RobberyRequestRetrofitImpl();
    /**
     * Built from CommonLib's context during class initialisation, so CommonLib must already hold a
     * context before this class is first used.
     */
    private RequestQueue queue = Volley.newRequestQueue(CommonLib.getInstance().getContext());

    public static RobberyRequestRetrofitImpl getInstance() {
        return mInstance;
    }

    @Override
    public void getRobberyState(final RobberStateCallback callback) {

        // No arguments are sent; only the method name goes into the body.
        RequestBody requestBody = IpUtils.requestArgsToRequestBody(RobberyService.ROBBERY_GET_STATUS, null);
        Call<GetRobberyStatusResponse> call = Request.getInstance().getRobberyService().getRobberyState(CommonParams.getInstance().getUserName(), Request.getInstance().getPlatform(), requestBody);
       LogUtils.v(TAG,"\u8bf7\u6c42\u9632\u52ab\u7684\u4fe1\u606f+" + requestBody.params);
        // Asynchronous; the callback is invoked from Retrofit's callback, not on the calling
        // thread.
        call.enqueue(new Callback<GetRobberyStatusResponse>() {
            @Override
            public void onResponse(Call<GetRobberyStatusResponse> call, Response<GetRobberyStatusResponse> response) {
                if (response != null && null != response.body()) {
                    // Here the result code is a string and only "0" counts as success; any other
                    // value, null included, is passed to requestError with the server's message.
                    if (TextUtils.equals(response.body().resultCode, "0")) {
                        callback.requestSuccess(response.body());
                    } else {
                        callback.requestError(response.body().resultMsg, response.body().resultCode);
                    }
                } else {
                    // The system error code is turned into a string to match the string codes the
                    // server returns.
                    callback.requestError("data was null", "" + Request.getInstance().getSystemErrorCode());
                }

            }

            @Override
            public void onFailure(Call<GetRobberyStatusResponse> call, Throwable t) {
                callback.requestError(t.toString(), "" + Request.getInstance().getSystemErrorCode());
            }
        });
    }

    @Override
    public Observable<MethodResponse> setRobberySwitch(RobberyMessageRequest robberyMessageRequest) {

        RequestBody requestBody = IpUtils.requestArgsToRequestBody(RobberyService.ROBBERY_UPDATE_STATE, robberyMessageRequest);
        LogUtils.v(TAG,"\u9632\u52ab\u4fee\u6539\u7684body\uff1a" + requestBody.params);
        // The request runs on a new thread and its result arrives on the main thread, and only
        // once the returned observable is subscribed.
        return Request.getInstance()
                .getRobberyService()
                .setRobberySwitch(CommonParams.getInstance().getUserName(),
                        Request.getInstance().getPlatform(), requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

    }


    @Override
    public void robberyUpload(File file, final UploadInsuranceCardCallBack callBack) {

        MultipartRequestParams multiPartParams = new MultipartRequestParams();
        // The body's params travel as a separate form part next to the file, not as the request
        // entity.
        RequestBody requestBody = IpUtils.requestArgsToRequestBody(ROBBERY_UPLOAD, null);
        multiPartParams.put("file", file, file.getName());
        multiPartParams.put("params", requestBody.params);
        LogUtils.v(TAG,"\u4e0a\u4f20\u8bc1\u4ef6\u7684---requestBody:" + requestBody.params);
        // For example, with user name "u1" and platform "p" the URL is the server address followed
        // by "/robbery/upload/u1/p".
        String uploadUrl = IpConfig.getServerAddress() + ROBBERY_UPLOAD + "/" +
                CommonParams.getInstance().getUserName() +
                "/" + Request.getInstance().getPlatform();

        MultipartRequest multipartRequest = new MultipartRequest(com.android.volley.Request.Method.POST, multiPartParams, uploadUrl,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The reply is raw JSON text and is parsed here; if parsing yields null,
                        // the "data was null" branch below runs.
                        RobberyUploadResponse uploadResponse = (RobberyUploadResponse) DataJsonTranslation.jsonToObject(response, RobberyUploadResponse.class);
                        Log.d("\u4e0a\u4f20\u4fdd\u9669\u5361\u8fd4\u56de\u4fe1\u606f\uff1a", "-----onResponse");
                        if (uploadResponse != null) {
                            Log.d("\u4e0a\u4f20\u4fdd\u9669\u5361\u8fd4\u56de\u4fe1\u606f\uff1a", uploadResponse.toString());
                            // Unlike getRobberyState, this result code is numeric and success is
                            // exactly 0.
                            if (uploadResponse.resultCode == 0) {
                                callBack.uploadSucceed();
                            } else {
                                callBack.uploadError(uploadResponse.resultMsg,uploadResponse.resultCode);
                            }
                        } else {
                            callBack.uploadError("data was null", Request.getInstance().getSystemErrorCode());
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley transport and HTTP errors are all reported with the system error code,
                // not a server code.
                callBack.uploadError(error.toString(), Request.getInstance().getSystemErrorCode());
                Log.d("RobberyUploadError", "--------\u4e0a\u4f20\u5931\u8d25");
            }
        });
        // 30-second timeout with zero retries, so a slow upload fails after one attempt instead of
        // being sent again.
        multipartRequest.setRetryPolicy(
                new DefaultRetryPolicy(30 * 1000, 0, 1.0f));
        // Adding to the queue starts the upload asynchronously, and the listeners above receive
        // its result.
        queue.add(multipartRequest);
    }

    @Override
    public void reviewInsuranceCar(final ReviewInsuranceCarCallBack callBack) {
        RequestBody requestBody= IpUtils.requestArgsToRequestBody(RobberyService.ROBBERY_REVIEW, null);
        Call<ReviewInsuranceCardResponse> call = Request.getInstance().getRobberyService().reviewInsuranceCard(
                CommonParams.getInstance().getUserName(),
                Request.getInstance().getPlatform(), requestBody);
        call.enqueue(new Callback<ReviewInsuranceCardResponse>() {
            @Override
            public void onResponse(Call<ReviewInsuranceCardResponse> call, Response<ReviewInsuranceCardResponse> response) {
                if (response != null && response.body() != null){
                    Log.d("\u8bf7\u6c42\u8ba4\u8bc1\u8fd4\u56de\uff1a", "-------onResponse resultCode :" + response.body().resultCode);
                    Log.d("\u8bf7\u6c42\u8ba4\u8bc1\u8fd4\u56de\uff1a", "-------" + response.body().toString());
                    // Numeric code again, and 0 is the only success value; other codes reach
                    // LicenceError with the server's message.
                    if (response.body().resultCode ==0){
                        callBack.LicenceSucceed();
                    }else {

                        callBack.LicenceError(response.body().resultMsg,response.body().resultCode);
                    }
                }else {
                    callBack.LicenceError("data was null",Request.getInstance().getSystemErrorCode());
                }
            }

            @Override
            public void onFailure(Call<ReviewInsuranceCardResponse> call, Throwable t) {
                Log.d("\u8bf7\u6c42\u8ba4\u8bc1\u9519\u8bef\uff1a", "------" + t);
                // Network or conversion failures end up here, with the throwable's text as the
                // message.
                callBack.LicenceError(t.toString(), Request.getInstance().getSystemErrorCode());
            }
        });
    }


}
