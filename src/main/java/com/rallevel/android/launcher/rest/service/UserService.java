/*
 * Declares the Retrofit POST routes for account work: registration, SMS code sending and checking,
 * login, password recovery, nickname change, user info, alarm password and feedback. Every route
 * appends phone and platform as path segments. Most take the shared RequestBody, but the SMS, code
 * check, login and reset password calls send their own request models. getUserInfo and setPassword
 * return RxJava Observables, which are sent on subscription; the rest return Call objects that
 * must be executed or enqueued.
 */
package com.rallevel.android.launcher.rest.service;

import com.rallevel.android.launcher.commonlib.commonutils.RequestBody;
import com.rallevel.android.launcher.rest.model.request.RegisterSMS;
import com.rallevel.android.launcher.rest.model.request.ResetPwdRequest;
import com.rallevel.android.launcher.rest.model.request.UserLogin;
import com.rallevel.android.launcher.rest.model.request.VerifyVerifyCode;
import com.rallevel.android.launcher.rest.model.response.FeedBackSubmitResponse;
import com.rallevel.android.launcher.rest.model.response.LoginResponse;
import com.rallevel.android.launcher.rest.model.response.RegisterResponse;
import com.rallevel.android.launcher.rest.model.response.RequestResponse;
import com.rallevel.android.launcher.rest.model.response.RequestVerifyCodeResponse;
import com.rallevel.android.launcher.rest.model.response.ResetPasswordVerifyResponse;
import com.rallevel.android.launcher.rest.model.response.ResetPwdResponse;
import com.rallevel.android.launcher.rest.model.response.UpdateNickNameResponse;
import com.rallevel.android.launcher.rest.model.response.UserInfoResponse;
import com.rallevel.android.launcher.rest.model.response.VerifyVerifyCodeResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface UserService {
    /**
     * The registration reply is parsed into RegisterResponse, and the request body is the generic
     * RequestBody.
     */
    String REGISTER = "/registered/app";    //注册
    /**
     * Sends a RegisterSMS model rather than RequestBody; the reply is parsed into
     * RequestVerifyCodeResponse.
     */
    String REGISTER_SMS = "/registered/sms";    //发送短信验证码
    /**
     * The code check sends a VerifyVerifyCode model and gets back VerifyVerifyCodeResponse, whose
     * result holds a token.
     */
    String REGISTER_VI = "/registered/vi";    //验证短信验证码
    /**
     * Login sends a UserLogin model; the reply is parsed into LoginResponse.
     */
    String LOGIN = "/registered/login";    //登录

    /**
     * The password recovery check is answered with ResetPasswordVerifyResponse and takes the
     * generic RequestBody.
     */
    String REGISTERED_VERIFYPHONE = "/registered/verifyPhone";    //找回密码，验证信息
    /**
     * The reset sends a ResetPwdRequest model and reads a ResetPwdResponse.
     */
    String REGISTERED_RESETPWD = "/registered/resetPwd";    //找回密码，重置密码
    /**
     * The only method here that uses this route, updateNickName, reads UpdateNickNameResponse.
     */
    String USER_UPDATEINFO = "/user/updateInfo";    //修改用户名

    /**
     * getUserInfo binds its businessId argument to the {phone} slot and returns an Observable of
     * UserInfoResponse.
     */
    String USER_INFO = "/user/info";    //获取用户信息
    /**
     * setPassword also binds businessId to {phone}; its reply is the generic RequestResponse,
     * delivered through an Observable.
     */
    String THEFT_SET_THIEF_PASSWORD = "/theft/setProtectThiefPassword";    //设置防盗开关密码
    /**
     * The feedback reply is parsed into FeedBackSubmitResponse.
     */
    String FEEDBACK_SUBMIT = "/feedBack/submit";    //意见反馈
    String USER_UPLOAD = "/user/upload";    //图片上传

    //注册，open/user -> phone/platform
    @POST(REGISTER + "/{phone}/{platform}")
    Call<RegisterResponse> register(@Path("phone") String phone,
                                    @Path("platform") String platform,
                                    @Body RequestBody request);

    //发送短信验证码，open/user -> phone/platform
    @POST(REGISTER_SMS + "/{phone}/{platform}")
    Call<RequestVerifyCodeResponse> requestVerifyCode(@Path("phone") String phone,
                                                      @Path("platform") String platform,
                                                      @Body RegisterSMS request);

    //验证短信验证码，open/user -> phone/platform
    @POST(REGISTER_VI + "/{phone}/{platform}")
    Call<VerifyVerifyCodeResponse> verifyVerifyCode(@Path("phone") String phone,
                                                    @Path("platform") String platform,
                                                    @Body VerifyVerifyCode request);

    //登录，open/user -> phone/platform
    @POST(LOGIN + "/{phone}/{platform}")
    Call<LoginResponse> login(@Path("phone") String phone,
                              @Path("platform") String platform,
                              @Body UserLogin request);

    //找回密码，验证信息
    @POST(REGISTERED_VERIFYPHONE + "/{phone}/{platform}")
    Call<ResetPasswordVerifyResponse> resetPasswordVerify(@Path("phone") String phone,
                                                          @Path("platform") String platform,
                                                          @Body RequestBody request);

    //修改用户名
    @POST(USER_UPDATEINFO + "/{phone}/{platform}")
    Call<UpdateNickNameResponse> updateNickName(@Path("phone") String phone,
                                                @Path("platform") String platform,
                                                @Body RequestBody request);

    //找回密码，重置密码
    @POST(REGISTERED_RESETPWD + "/{phone}/{platform}")
    Call<ResetPwdResponse> resetPassword(@Path("phone") String phone,
                                         @Path("platform") String platform,
                                         @Body ResetPwdRequest request);

    //获取用户信息，open/user -> businessId/platform
    @POST(USER_INFO + "/{phone}/{platform}")
    Observable<UserInfoResponse> getUserInfo(@Path("phone") String businessId,
                                             @Path("platform") String platform,
                                             @Body RequestBody request);

    // 设置报警开关密码
    @POST(THEFT_SET_THIEF_PASSWORD + "/{phone}/{platform}")
    Observable<RequestResponse> setPassword(@Path("phone") String businessId,
                                            @Path("platform") String platform,
                                            @Body RequestBody request);

    //意见反馈
    @POST(FEEDBACK_SUBMIT + "/{phone}/{platform}")
    Call<FeedBackSubmitResponse> feedbackSubmit(@Path("phone") String phone,
                                                @Path("platform") String platform,
                                                @Body RequestBody request);

}
