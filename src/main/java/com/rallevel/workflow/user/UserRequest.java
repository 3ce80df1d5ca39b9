/*
 * Declares the user-account operations the app calls: registration, verification-code request and
 * check, login, password reset and setting, feedback, user info, nickname change and icon upload.
 * Most operations take their own callback pair, a success method and an error method that receives
 * a message and a numeric code. userInfo and setPassword instead return an rx Observable, so the
 * caller subscribes to get the result. Implementations decide the threads and the point at which
 * either callback method runs.
 */
package com.rallevel.workflow.user;

import com.rallevel.android.launcher.rest.model.response.FeedBackSubmitResponse;
import com.rallevel.android.launcher.rest.model.response.LoginResponse;
import com.rallevel.android.launcher.rest.model.response.RegisterResponse;
import com.rallevel.android.launcher.rest.model.response.RequestResponse;
import com.rallevel.android.launcher.rest.model.response.RequestVerifyCodeResponse;
import com.rallevel.android.launcher.rest.model.response.UserInfoResponse;

import java.io.File;

import rx.Observable;

public interface UserRequest {
    /**
     * Sends a registration request for the given phone number and reports the result through the
     * callback.
     */
    void register(String cellphone, RegisterCallback callback);

    interface RegisterCallback {

        void requestSuccess(RegisterResponse registerResponse);

        /**
         * Receives the server's message and result code, or a generic message with the
         * implementation's system error code when no usable reply arrived.
         */
        void requestError(String errMsg, int errCode);
    }


    void requestVerifyCode(String phone, String type, RequestVerifyCodeCallback callback);

    interface RequestVerifyCodeCallback {

        void requestSuccess(RequestVerifyCodeResponse requestVerifyCodeResponse);

        void requestError(String errMsg, int errCode);
    }

    void feedbackSubmit(String content, FeedbackSubmitCallback callback);

    interface FeedbackSubmitCallback {
        void requestSuccess(FeedBackSubmitResponse feedBackSubmitResponse);

        void requestError(String errMsg, int errCode);
    }

    /**
     * Checks a verification code for the phone, sending password and codes together.
     */
    void verifyVerifyCode(String phone, String password, String codes, VerifyVerifyCodeCallback callback);

    interface VerifyVerifyCodeCallback {

        /**
         * Reports only whether the check passed, not the server's message, so a rejected code and
         * a failed check look the same here.
         */
        void requestSuccess(boolean success);

        void requestError(String errMsg, int errCode);
    }

    void login(String cellphone, String password, LoginCallback callback);

    interface LoginCallback {
        void requestSuccess(LoginResponse loginResponse);

        void requestError(String errMsg, int errCode);
    }

    /**
     * Resets the password using the phone number and a verification code.
     */
    void resetPassword(String phone, String password, String codes, ResetPasswordCallback callback);

    interface ResetPasswordCallback {

        /**
         * Takes no arguments because a reset returns nothing the caller needs.
         */
        void requestSuccess();

        void requestError(String errMsg, int errCode);
    }

    /**
     * Returns an Observable instead of using a callback; the caller subscribes and reads the
     * response fields itself.
     */
    Observable<UserInfoResponse> userInfo();

    interface UserInfoCallback {
        void requestSuccess(UserInfoResponse userInfoResponse);

        void requestError(String errMsg, int errCode);
    }

    void updateNickName(String nickname, UpdateNickNameCallback callback);

    interface UpdateNickNameCallback {
        void updateSuccess();

        void updateError(String errMsg, int errCode);
    }

    void uploadIcon(File file, UploadIconCallBack callBack);

    interface UploadIconCallBack {
        void uploadSucceed();

        void uploadError(String errMsg, int errCode);
    }

    /**
     * Sends gesture and digit passwords with their switch states and a message id in one request.
     */
    Observable<RequestResponse> setPassword(String gesturePassword, String gesturePasswordSwitchStatus, String digitPassword, String digitPasswordSwitchStatus, String messageId);
    interface SetPasswordCallback {
        void uploadSucceed();

        void uploadError(String errMsg, int errCode);
    }
}
