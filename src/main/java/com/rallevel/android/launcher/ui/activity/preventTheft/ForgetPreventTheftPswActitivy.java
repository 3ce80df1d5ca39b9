/*
 * Lets the user recover the anti-theft gesture password. A phone number is used to request an SMS
 * verification code, and the entered code is then checked through the guard request. On success,
 * the gesture-setting screen opens for a result. When that screen returns result code 100, this
 * activity passes code 100 back to its own caller and finishes. The two public methods take the
 * clicked View, matching the layout click-handler signature. The edit fields they read are looked
 * up in onCreate.
 */
package com.rallevel.android.launcher.ui.activity.preventTheft;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.contants.UserContants;
import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.rest.model.response.RequestVerifyCodeResponse;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.workflow.common.RequestFactory;
import com.rallevel.workflow.guard.GuardRequest;
import com.rallevel.workflow.user.UserRequest;

/**
 * 忘记防盗密码界面
 *
 */
public class ForgetPreventTheftPswActitivy extends BaseActivity {
    private static final String TAG = "ForgetPreventTheftPsw";

    /**
     * 跳转到设置口令的请求码
     */
    private static final int REQUEST_CODE_GESTURE_PASSWORD = 1;

    /**
     * Both fields are assigned by initView and stay null until onCreate has run.
     */
    private EditText txtVerifyCode;
    private EditText txtPhoneNumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected View getChildView() {

        return LayoutInflater.from(this).inflate(R.layout.activity_forget_prevent_theft_psw, null);
    }




    private void initView() {
        txtVerifyCode = (EditText) findViewById(R.id.verifyCode_et);
        txtPhoneNumber = (EditText) findViewById(R.id.phone_et);
    }

    /**
     * 获取手机验证码
     *
     * @param view
     */
    public void obtainVerification(final View view) {
        // The trimmed text must be exactly 11 characters; for example " 12345678901 " passes after
        // trimming, while a 10-character entry shows the error toast. Only the length is checked,
        // not whether the characters are digits.
        String numberPhone = txtPhoneNumber.getText().toString();
        if (numberPhone != null && numberPhone.trim().length() == 11) {

            // Sends the trimmed number with the "resendSms" type. Both callbacks only log, so the
            // user gets no on-screen feedback about the request itself.
            RequestFactory.getUserRequest().requestVerifyCode(
                    numberPhone.trim(),
                    "resendSms",
                    new UserRequest.RequestVerifyCodeCallback() {
                        @Override
                        public void requestSuccess(RequestVerifyCodeResponse response) {
                            LogUtils.v(TAG, "请求验证码成功：" + response.toString());
                        }

                        @Override
                        public void requestError(String message, int errorCode) {
                            LogUtils.v(TAG, "请求验证码失败：" + message + "  errorCode:" + errorCode);
                        }
                    });


        } else {
            Toast.makeText(
                    this,
                    getResources().getString(R.string.hint_phone_number_error),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    public void startSetGesturePsw(View view) {
        // The code is sent exactly as typed, without trimming.
        String verffyCode = txtVerifyCode.getText().toString();
        RequestFactory.getGuardRequest().resetPasswordVerify(
                verffyCode,
                new GuardRequest.ResetPasswordVerifyCallBack() {
                    @Override
                    public void requestSucceed() {
                        LogUtils.v(TAG, "验证码正确------");
                        // A verified code opens the gesture setup screen flagged with
                        // FORGET_GESTURE_PASSWORD and waits for its result under
                        // REQUEST_CODE_GESTURE_PASSWORD.
                        Intent intent = new Intent(ForgetPreventTheftPswActitivy.this, SetGesturePswActivity.class);
                        intent.putExtra(UserContants.PASSWORD_TYPE, UserContants.FORGET_GESTURE_PASSWORD);
                        startActivityForResult(intent,REQUEST_CODE_GESTURE_PASSWORD);

                    }

                    @Override
                    public void requestError(String message, int errorCode) {
                        LogUtils.v(TAG, "请求验证错误:"+message+"  errorCode:"+errorCode);
                        // An error code equal to the request layer's logout code ends the session
                        // through LocalBusiness; any other code shows the server message instead.
                        if (errorCode == Request.getInstance().getLogoutCode()) {
                            LocalBusiness.getLocalBusiness().logout(ForgetPreventTheftPswActitivy.this);
                        }else {
                            LocalBusiness.getLocalBusiness()
                                    .showErrorMsg(ForgetPreventTheftPswActitivy.this, message);
                        }
                    }
                }
        );


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 is acted on; any other result, such as returning without setting a
        // gesture, leaves this screen open.
        if(resultCode == 100){
            switch (requestCode){
                case REQUEST_CODE_GESTURE_PASSWORD:
                    LogUtils.v(TAG,"设置手势密码返回。。");
                    // Hands the caller an intent naming GesturePswUnlockActivity together with
                    // code 100, then closes this screen.
                    Intent intent = new Intent(this,GesturePswUnlockActivity.class);
                    setResult(100,intent);
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {


        // Background colour and title are reapplied every time the screen resumes, before the base
        // class's own onResume runs.
        findViewById(R.id.base_view).
                setBackgroundColor(
                        getResources().
                                getColor(R.color.aiowner));

        observableFactory
                .getTitleObservable()
                .titleText
                .set("忘记密码");

        super.onResume();
    }
}
