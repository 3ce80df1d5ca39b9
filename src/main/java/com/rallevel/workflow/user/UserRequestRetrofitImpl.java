/*
 * Implements UserRequest against the backend. Most operations build a Retrofit call from Request's
 * UserService, passing the phone number or the stored user name from CommonParams plus the
 * platform, and enqueue it. The response handler maps resultCode 0 to the success method, any
 * other code to the error method with the server's message, and a missing body or a transport
 * failure to Request's system error code. uploadIcon instead posts a multipart request on a Volley
 * queue. userInfo and setPassword return Observables. login and verifyVerifyCode store the
 * returned token under "token" in SharedPreferencesUtils.
 */
package com.rallevel.workflow.user;

import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.rallevel.android.launcher.commonlib.CommonLib;
import com.rallevel.android.launcher.commonlib.common.IpConfig;
import com.rallevel.android.launcher.commonlib.commonutils.DataJsonTranslation;
import com.rallevel.android.launcher.commonlib.commonutils.IpUtils;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.commonutils.RequestBody;
import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;
import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.rest.model.request.FeedBackSubmitRequest;
import com.rallevel.android.launcher.rest.model.request.RegisterSMS;
import com.rallevel.android.launcher.rest.model.request.ResetPwdRequest;
import com.rallevel.android.launcher.rest.model.request.SetPasswordRequest;
import com.rallevel.android.launcher.rest.model.request.UpdateNickName;
import com.rallevel.android.launcher.rest.model.request.UserLogin;
import com.rallevel.android.launcher.rest.model.request.VerifyVerifyCode;
import com.rallevel.android.launcher.rest.model.response.FeedBackSubmitResponse;
import com.rallevel.android.launcher.rest.model.response.LoginResponse;
import com.rallevel.android.launcher.rest.model.response.RegisterResponse;
import com.rallevel.android.launcher.rest.model.response.RequestResponse;
import com.rallevel.android.launcher.rest.model.response.RequestVerifyCodeResponse;
import com.rallevel.android.launcher.rest.model.response.ResetPwdResponse;
import com.rallevel.android.launcher.rest.model.response.UpdateNickNameResponse;
import com.rallevel.android.launcher.rest.model.response.UploadIconResponse;
import com.rallevel.android.launcher.rest.model.response.UserInfoResponse;
import com.rallevel.android.launcher.rest.model.response.VerifyVerifyCodeResponse;
import com.rallevel.android.launcher.rest.model.volley.MultipartRequest;
import com.rallevel.android.launcher.rest.model.volley.MultipartRequestParams;
import com.rallevel.android.launcher.rest.service.UserService;
import com.rallevel.workflow.common.CommonParams;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserRequestRetrofitImpl implements UserRequest{

    private static final String TAG = "UserRequest";
    /**
     * Volley queue used only by uploadIcon, since multipart uploads go through Volley rather than
     * Retrofit.
     */
    private RequestQueue queue;

    /**
     * Built eagerly when the class loads, which runs the constructor, so CommonLib must already
     * hold a usable context by then.
     */
    public static UserRequestRetrofitImpl mInstance = new UserRequestRetrofitImpl();

    public UserRequestRetrofitImpl() {
        // Each instance creates its own request queue, so constructing extra instances does not
        // share mInstance's queue.
        queue = Volley.newRequestQueue(CommonLib.getInstance().getContext());
    }

    public static UserRequestRetrofitImpl getInstance() {
        return mInstance;
    }

    @Override
    public void register(String cellphone, final RegisterCallback callback) {
        // The body is built by IpUtils from the REGISTER key with no arguments; the phone number
        // and platform travel as separate parameters.
        Call<RegisterResponse> call = Request.getInstance().getUserService().register(cellphone,
                Request.getInstance().getPlatform(),
                IpUtils.requestArgsToRequestBody(UserService.REGISTER, null));
        call.enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                Log.d("registerResponse", "----onResponse");
                // Retrofit leaves body() null for non-2xx HTTP statuses, so an HTTP error lands in
                // the "data was null" branch rather than in onFailure.
                if (response != null && response.body() != null) {
                    Log.d("registerResponse", "----" + response.body().resultCode + response.body().resultMsg);
                    // Only resultCode 0 counts as success; for example, a body with resultCode 5
                    // becomes requestError(resultMsg, 5).
                    if (response.body().resultCode == 0) {
                        callback.requestSuccess(response.body());
                    } else {
                        callback.requestError(response.body().resultMsg, response.body().resultCode);
                    }
                } else {
                    callback.requestError("data was null", Request.getInstance().getSystemErrorCode());
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                Log.d("registerError", "-----" + t);
                // Network or parsing failures reuse the same system error code as a null body, so
                // callers can tell them apart only by the message text.
                callback.requestError(t.toString(), Request.getInstance().getSystemErrorCode());
            }
        });
    }

    @Override
    public void requestVerifyCode(String phone, String type, final RequestVerifyCodeCallback callback) {
        // Unlike register, the body here is a RegisterSMS object carrying the type directly, not a
        // body built by IpUtils.
        Call<RequestVerifyCodeResponse> call = Request.getInstance().getUserService().requestVerifyCode(phone,
                Request.getInstance().getPlatform(),
                new RegisterSMS(type));
        call.enqueue(new Callback<RequestVerifyCodeResponse>() {
            @Override
            public void onResponse(Call<RequestVerifyCodeResponse> call, Response<RequestVerifyCodeResponse> response) {
                Log.d("requestVerifyCodeResponse", "-----onResponse");
                if (response != null && response.body() != null) {
                    Log.d("requestVerifyCodeResponse", "-----:" + response.body().toString());
                    if (response.body().resultCode == 0) {
                        callback.requestSuccess(response.body());
                    } else {
                        callback.requestError(response.body().resultMsg, response.body().resultCode);
                    }
                } else {
                    callback.requestError("data was null", Request.getInstance().getSystemErrorCode());
                }
            }

            @Override
            public void onFailure(Call<RequestVerifyCodeResponse> call, Throwable t) {
                Log.d("requestVerifyCodeResponse", "-----" + t);
                callback.requestError(t.toString(), Request.getInstance().getSystemErrorCode());
            }
        });
    }

    @Override
    public void feedbackSubmit(String content, final FeedbackSubmitCallback callback) {
        // Identifies the user by the stored user name from CommonParams, not a phone number; the
        // feedback text goes inside a FeedBackSubmitRequest wrapped by IpUtils.
        Call<FeedBackSubmitResponse> call = Request.getInstance().getUserService().feedbackSubmit(
                CommonParams.getInstance().getUserName(), Request.getInstance().getPlatform(),
                IpUtils.requestArgsToRequestBody(UserService.FEEDBACK_SUBMIT, new FeedBackSubmitRequest(content)));
        call.enqueue(new Callback<FeedBackSubmitResponse>() {
            @Override
            public void onResponse(Call<FeedBackSubmitResponse> call, Response<FeedBackSubmitResponse> response) {
                Log.d("feedbackSubmitResponse", "-----onResponse");
                if (response != null && response.body() != null) {
                    if (response.body().resultCode == 0) {
                        callback.requestSuccess(response.body());
                    } else {
                        callback.requestError(response.body().resultMsg, response.body().resultCode);
                    }
                } else {
                    callback.requestError("data was null", Request.getInstance().getSystemErrorCode());
                }
            }

            @Override
            public void onFailure(Call<FeedBackSubmitResponse> call, Throwable t) {
                Log.d("feedbackSubmitResponse", "onFailure-----" + t);
                callback.requestError(t.toString(), Request.getInstance().getSystemErrorCode());
            }
        });
    }

    @Override
    public void verifyVerifyCode(String phone, String password, String codes, final VerifyVerifyCodeCallback callback) {
        Call<VerifyVerifyCodeResponse> call = Request.getInstance().getUserService().verifyVerifyCode(phone,
                Request.getInstance().getPlatform(),
                new VerifyVerifyCode(password, codes));
        call.enqueue(new Callback<VerifyVerifyCodeResponse>() {
            @Override
            public void onResponse(Call<VerifyVerifyCodeResponse> call, Response<VerifyVerifyCodeResponse> response) {
                LogUtils.v(TAG, "-----onResponse");
                if (response != null && response.body() != null) {
                    LogUtils.v(TAG, "-----" + response.body().toString());
                    // Unlike the other methods, a non-zero resultCode does not reach requestError:
                    // the callback gets false and the server's message is dropped.
                    callback.requestSuccess(response.body().resultCode == 0);
                    // The token is saved whenever a result object is present, even if resultCode
                    // was non-zero, and only after the callback has already run.
                    if (response.body().result != null) {
                        SharedPreferencesUtils.setParam("token", response.body().result.token);
                    }
                } else {
                    // A missing body is reported as a failed check (false), not as an error;
                    // requestError is reached only from onFailure.
                    callback.requestSuccess(false);
                }
            }

            @Override
            public void onFailure(Call<VerifyVerifyCodeResponse> call, Throwable t) {
                LogUtils.v(TAG, "onFailure-----" + t);
                callback.requestError(t.toString(), Request.getInstance().getSystemErrorCode());
            }
        });
    }

    @Override
    public void login(String cellphone, String password, final LoginCallback callback) {
        Call<LoginResponse> call = Request.getInstance().getUserService().login(cellphone,
                Request.getInstance().getPlatform(),
                new UserLogin(password));
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                Log.d("LoginResponse", "-----onResponse");
                if (response != null && response.body() != null) {
                    Log.d(TAG, "login resultCode:" + response.body().resultCode);
                    if (response.body().resultCode == 0) {
                        // The token is written after requestSuccess returns, so code inside the
                        // callback that reads "token" from preferences still sees the previous
                        // value.
                        callback.requestSuccess(response.body());
                        if (response.body().result != null) {
                            SharedPreferencesUtils.setParam("token", response.body().result.token);
                        }
                    } else {
                        callback.requestError(response.body().resultMsg, response.body().resultCode);
                    }
                } else {
                    // Uses its own message instead of "data was null", but still with the shared
                    // system error code.
                    callback.requestError("Fail to login", Request.getInstance().getSystemErrorCode());
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                Log.d("loginError", "loginError:" + t);
                callback.requestError(t.toString(), Request.getInstance().getSystemErrorCode());
            }
        });
    }

    @Override
    public void resetPassword(String phone, String password, String codes, final ResetPasswordCallback callback) {
        Call<ResetPwdResponse> call = Request.getInstance().getUserService().resetPassword(phone,
                Request.getInstance().getPlatform(),
                new ResetPwdRequest(password, codes));
        call.enqueue(new Callback<ResetPwdResponse>() {
            @Override
            public void onResponse(Call<ResetPwdResponse> call, Response<ResetPwdResponse> response) {
                Log.d("ResetPwdResponse", "-----onResponse");
                if (response != null && response.body() != null) {
                    Log.d("ResetPwdResponse", "ResetPwdResponse:" + response.body().resultCode);
                    if (response.body().resultCode == 0) {
                        // Success passes nothing on; any result in the response body is ignored.
                        callback.requestSuccess();
                    } else {
                        callback.requestError(response.body().resultMsg, response.body().resultCode);
                    }
                } else {
                    callback.requestError("data was null", Request.getInstance().getSystemErrorCode());
                }
            }

            @Override
            public void onFailure(Call<ResetPwdResponse> call, Throwable t) {
                Log.d("ResetPwdError", "ResetPwdError:" + t);
                callback.requestError(t.toString(), Request.getInstance().getSystemErrorCode());
            }
        });
    }


    @Override
    public Observable<UserInfoResponse> userInfo() {
        // The USER_INFO body carries no arguments; the user is identified by the user-name
        // parameter below.
        RequestBody requestBody = IpUtils.requestArgsToRequestBody(UserService.USER_INFO, null);
        LogUtils.v(TAG, "请求用户信息的requestBody：" + requestBody.params);
        // Nothing is sent until someone subscribes; work then runs on a fresh thread and results
        // arrive on the Android main thread. resultCode is not checked here, so subscribers must
        // inspect it themselves.
        return Request.getInstance().getUserService().getUserInfo(CommonParams.getInstance().getUserName(), Request.getInstance().getPlatform(),
                requestBody)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void updateNickName(String nickname, final UpdateNickNameCallback callback) {
        // Sends the new nickname wrapped in an UpdateNickName object under the USER_UPDATEINFO
        // key, for the user stored in CommonParams.
        Call<UpdateNickNameResponse> call = Request.getInstance().getUserService().updateNickName(CommonParams.getInstance().getUserName(),
                Request.getInstance().getPlatform(),
                IpUtils.requestArgsToRequestBody(UserService.USER_UPDATEINFO, new UpdateNickName(nickname)));
        call.enqueue(new Callback<UpdateNickNameResponse>() {
            @Override
            public void onResponse(Call<UpdateNickNameResponse> call, Response<UpdateNickNameResponse> response) {
                Log.d("请求更新昵称返回信息：", "-----onResponse");
                if (response != null && response.body() != null) {
                    Log.d("请求更新昵称返回信息：", response.body().toString());
                    // This callback uses updateSuccess and updateError instead of the
                    // requestSuccess and requestError names used by the other callbacks, with the
                    // same meaning.
                    if (response.body().resultCode == 0) {
                        callback.updateSuccess();
                    } else {
                        callback.updateError(response.body().resultMsg, response.body().resultCode);
                    }
                } else {
                    callback.updateError("data was null", Request.getInstance().getSystemErrorCode());
                }
            }

            @Override
            public void onFailure(Call<UpdateNickNameResponse> call, Throwable t) {
                Log.d("updateNickNameError", "updateNickNameError:" + t);
                callback.updateError(t.toString(), Request.getInstance().getSystemErrorCode());
            }
        });
    }

    @Override
    public void uploadIcon(File file, final UploadIconCallBack callBack) {
        // The multipart body has two parts: the image under "file" with its own file name, and the
        // IpUtils-built params string under "params".
        MultipartRequestParams multiPartParams = new MultipartRequestParams();
        // file.getName() is called here, so a null file throws at once instead of reaching the
        // error callback.
        multiPartParams.put("file", file, file.getName());
        multiPartParams.put("params", IpUtils.requestArgsToRequestBody(UserService.USER_UPLOAD, null).params);
        // The URL is assembled by hand because Volley does not use Retrofit's service definition:
        // server address, then USER_UPLOAD, then "/user/platform"; for example user name u1 and
        // platform p give <address><USER_UPLOAD>/u1/p.
        String url = IpConfig.getServerAddress() + UserService.USER_UPLOAD + "/" + CommonParams.getInstance().getUserName() + "/" + Request.getInstance().getPlatform();
        MultipartRequest multipartRequest = new MultipartRequest(com.android.volley.Request.Method.POST, multiPartParams, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The raw reply string is parsed into UploadIconResponse; a null from the
                        // parser is reported as "data was null" with the system error code.
                        UploadIconResponse uploadIcon = (UploadIconResponse) DataJsonTranslation.jsonToObject(response, UploadIconResponse.class);
                        if (uploadIcon != null) {
                            if (uploadIcon.resultCode == 0) {
                                callBack.uploadSucceed();
                            } else {
                                callBack.uploadError(uploadIcon.resultMsg, uploadIcon.resultCode);
                            }
                        } else {
                            callBack.uploadError("data was null", Request.getInstance().getSystemErrorCode());
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // VolleyError covers both network failures and HTTP error statuses; either way the
                // caller gets its text and the system error code.
                callBack.uploadError(error.toString(), Request.getInstance().getSystemErrorCode());
            }
        });

        // The upload starts only once the request is on the queue; Volley's default delivery calls
        // both listeners on the main thread.
        queue.add(multipartRequest);
    }

    @Override
    public Observable<RequestResponse> setPassword(String gesturePassword, String gesturePasswordSwitchStatus, String digitPassword, String digitPasswordSwitchStatus, String messageId) {
        // Wraps all five values in a SetPasswordRequest under the THEFT_SET_THIEF_PASSWORD key;
        // only the two switch states are logged, not the passwords.
        RequestBody requestBody = IpUtils.requestArgsToRequestBody(UserService.THEFT_SET_THIEF_PASSWORD, new SetPasswordRequest(gesturePassword, gesturePasswordSwitchStatus, digitPassword, digitPasswordSwitchStatus, messageId));
        LogUtils.v(TAG, "请求设置密码：手势密码开关 " + gesturePasswordSwitchStatus + "，数字密码开关 " + digitPasswordSwitchStatus);

        // Same threading as userInfo: the call runs on a new thread when subscribed and emits on
        // the main thread, with resultCode left for the subscriber to check.
        return Request.getInstance().getUserService().setPassword(CommonParams.getInstance().getUserName(),
                Request.getInstance().getPlatform(),
                requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
