/*
 * Resets a forgotten password using a phone number, an SMS verification code, and the new password
 * typed twice. getVerifyCode requests a code and, on success, starts a countdown in which handler
 * runs countdownRun once a second. isClickable blocks new code requests until that countdown ends
 * or the request fails. actionStartLogin, reached from the confirm button or the Done key on the
 * confirm field, checks the inputs in order and sends the MD5 of the new password. On success it
 * saves the plain password through LocalBusiness and closes the screen. onDestroy stops the
 * countdown by removing the callback and clearing handler.
 */
package com.rallevel.android.launcher.ui.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.MultVerify;
import com.rallevel.android.launcher.commonlib.contants.UmengContants;
import com.rallevel.android.launcher.databinding.ActivityForgetLoginPswBinding;
import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.rest.model.response.RequestVerifyCodeResponse;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.android.launcher.ui.base.CommonDialog;
import com.rallevel.android.launcher.utils.MD5;
import com.rallevel.workflow.common.RequestFactory;
import com.rallevel.workflow.user.UserRequest;
import com.umeng.analytics.MobclickAgent;

public class ForgetLoginPswActitivy extends BaseActivity {

    /**
     * Bound in onCreate before initView, setData and initListener, all of which read it.
     */
    private ActivityForgetLoginPswBinding widget;

    private EditText txtConfirmPassword;

    // 验证码倒计时
    private Handler handler;
    /**
     * Seconds shown on the code button; set back to 60 when the countdown finishes so the next
     * request starts over.
     */
    private int countdownNum = 60;
    /**
     * False from a successful tap until the request fails or the countdown ends; countdownRun sets
     * it again on each tick.
     */
    private boolean isClickable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        widget = ActivityForgetLoginPswBinding.bind(childView);
        initView();
        setData();
        initListener();
        // Created on the main thread, so the runnables it posts update the button on the UI
        // thread.
        handler = new Handler();
    }

    @Override
    protected View getChildView() {
        return LayoutInflater.from(this).inflate(
                R.layout.activity_forget_login_psw, null);
    }

    private void initView() {
        txtConfirmPassword = widget.forgetPswConfirmPswEt;
    }

    private void initListener() {
        txtConfirmPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        actionStartLogin();
                        break;
                    default:
                        break;
                }
                // Returning false leaves the keyboard's default Done handling in place after the
                // reset attempt starts.
                return false;
            }
        });
    }

    private void setData() {
        // The phone field is editable here and is prefilled from the USER_NAME extra when one is
        // present.
        widget.forgetPswPhoneTv.setVisibility(View.INVISIBLE);
        widget.forgetPswPhoneEt.setVisibility(View.VISIBLE);
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra(LocalBusiness.USER_NAME))) {
            widget.forgetPswPhoneEt.setText(getIntent().getStringExtra(LocalBusiness.USER_NAME));
        }
        widget.forgetPswPhoneEt.requestFocus();
    }

    public void getVerifyCode(View view) {
        String mobiles = widget.forgetPswPhoneEt.getText().toString();
        // Only emptiness is checked here; no format check is made before sending.
        if (TextUtils.isEmpty(mobiles)){
            CommonDialog.getInstance().showToast(this, R.string.hint_phone_number_error);
            return;
        }

        if (isClickable){
            // Locked until the reply, so a second tap sends no second request
            isClickable = false;
            MobclickAgent.onEvent(this, UmengContants.LOGIN_FORGET_PASSWORD_OBTAIN_VERIFICATION_CODE);
            RequestFactory.getUserRequest().requestVerifyCode(mobiles, "resendSms", new UserRequest.RequestVerifyCodeCallback() {
                @Override
                public void requestSuccess(RequestVerifyCodeResponse response) {
                    Log.d("requestVerifyCodeSuccess", "ForgetLoginPswActitivy----请求验证码成功");
                    // Shows 60 at once, but the immediate post below drops it to 59 straight away.
                    // Ticks then follow each second down to 0, and the next tick resets the button
                    // about 60 seconds after success.
                    setGetVerifyCoudeBtnText(getString(R.string.regist_get_verify_code_again_hint, countdownNum));
                    // Null after onDestroy, so a reply that arrives after the screen is gone
                    // starts no countdown.
                    if (handler != null) {
                        handler.post(countdownRun);
                    }
                }

                @Override
                public void requestError(String err, int errorCode) {
                    Log.d("requestVerifyCodeError", "ForgetLoginPswActitivy--------" + err);
                    // Re-enabled so the user can try again right away.
                    isClickable = true;
                    if (errorCode == Request.getInstance().getLogoutCode()){
                        LocalBusiness.getLocalBusiness().logout(ForgetLoginPswActitivy.this);
                    }
                    else {
                        LocalBusiness.getLocalBusiness().setVerifyError(ForgetLoginPswActitivy.this, errorCode, err);
                    }
                }
            });
        }
    }

    public void startLogin(View view) {
        MobclickAgent.onEvent(this, UmengContants.LOGIN_FORGET_PASSWORD_CONFIRM);
        actionStartLogin();
    }

    /**
     * Checks run in order: phone, code, then passwords. Each failure shows one toast and stops, so
     * only the first problem is reported.
     */
    private void actionStartLogin() {
        final String newPassword = widget.forgetPswNewPswEt.getText().toString().trim();
        String confirmPassword = txtConfirmPassword.getText().toString().trim();
        String phone = widget.forgetPswPhoneEt.getText().toString().trim();
        String verifyCode = widget.forgetPswVerifyCodeEt.getText().toString().trim();

        if (TextUtils.isEmpty(phone)){
            CommonDialog.getInstance().showToast(this, R.string.hint_phone_number_error);
            return;
        }

        if (TextUtils.isEmpty(verifyCode)){
            CommonDialog.getInstance().showToast(this, R.string.hint_verify_code_num);
            return;
        }

        // Any result other than these four cases falls through to the reset request.
        switch (MultVerify.isPasswordValid(newPassword, confirmPassword)) {
            case MultVerify.PASSWORD_EMPTY:
                CommonDialog.getInstance().showToast(this, R.string.hint_password_error);
                return;
            case MultVerify.PASSWORD_FORMAT_ERROR:
                CommonDialog.getInstance().showToast(this, R.string.hint_password_error);
                return;
            case MultVerify.CONFIRM_EMPTY:
                CommonDialog.getInstance().showToast(this, R.string.please_input_pwd_again);
                return;
            case MultVerify.NOT_EQUALS:
                CommonDialog.getInstance().showToast(this, R.string.not_equals);
                return;
        }

        // The trimmed password's MD5 is sent, while the plain trimmed value is what gets saved on
        // success.
        RequestFactory.getUserRequest().resetPassword(phone, MD5.getMD5(newPassword), verifyCode, new UserRequest.ResetPasswordCallback() {
            @Override
            public void requestSuccess() {
                Log.d("resetPasswordSuccess", "ForgetLoginPswActitivy--------reset password success");
                CommonDialog.getInstance().showToast(ForgetLoginPswActitivy.this, R.string.hint_reset_password_success);
                LocalBusiness.getLocalBusiness().saveLoginPassword(newPassword);
                finish();
            }

            @Override
            public void requestError(String err, int errorCode) {
                Log.d("resetPasswordError", "ForgetLoginPswActitivy--------" + err);
                if (errorCode == Request.getInstance().getLogoutCode()){
                    LocalBusiness.getLocalBusiness().logout(ForgetLoginPswActitivy.this);
                }
                else {
                    LocalBusiness.getLocalBusiness().showErrorMsg(ForgetLoginPswActitivy.this, err);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Background and title are set before super.onResume.
        findViewById(R.id.base_view).setBackgroundColor(getResources().getColor(R.color.aiowner));
        observableFactory.getTitleObservable().titleText.set(getString(R.string.forget_password));
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeCallbacks drops a pending tick. Clearing handler makes a tick or success reply
        // already in flight skip further posting.
        if (handler != null){
            handler.removeCallbacks(countdownRun);
            handler = null;
        }
        // Clearing countdownRun means a later postDelayed or removeCallbacks would receive null.
        if (countdownRun != null){
            countdownRun = null;
        }
    }

    private void setGetVerifyCoudeBtnText(String str){
        widget.forgetPswVerifycodeBtn.setText(str);
    }

    /**
     * Reposts itself every 1000 ms while time remains. Once countdownNum reaches 0, or handler is
     * gone, it restores the count, the clickable state and the button text.
     */
    private Runnable countdownRun = new Runnable() {
        @Override
        public void run() {
            // A null handler ends the loop through the reset branch, even if seconds remain.
            if (handler != null && countdownNum > 0){
                countdownNum--;
                setGetVerifyCoudeBtnText(getString(R.string.regist_get_verify_code_again_hint, countdownNum));
                isClickable = false;
                handler.postDelayed(countdownRun, 1000);
            }
            else {
                countdownNum = 60;
                isClickable = true;
                setGetVerifyCoudeBtnText(getString(R.string.regist_get_verify_code_hint));
            }
        }
    };
}
