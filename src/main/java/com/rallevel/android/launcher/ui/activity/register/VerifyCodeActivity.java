/*
 * Second registration step: confirms the phone number with an SMS code and signs the user in.
 * onCreate reads the phone and password from the extras and starts the countdown at once, treating
 * the register request as having sent the first code. countdownRun ticks once a second on the
 * main-thread handler and blocks resending until it ends; resendVerifyCode requests a new code and
 * restarts the countdown. complete sends the phone, the MD5 of the password and the code, and on
 * success stores the credentials and replaces the task with MainActivity.
 */
package com.rallevel.android.launcher.ui.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.contants.UmengContants;
import com.rallevel.android.launcher.databinding.ActivityVerifycodeBinding;
import com.rallevel.android.launcher.rest.model.response.RequestVerifyCodeResponse;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.android.launcher.ui.base.CommonDialog;
import com.rallevel.android.launcher.ui.main.MainActivity;
import com.rallevel.android.launcher.utils.MD5;
import com.rallevel.workflow.common.FlowFactory;
import com.rallevel.workflow.common.RequestFactory;
import com.rallevel.workflow.user.UserRequest;
import com.umeng.analytics.MobclickAgent;

/**
 * 注册：短信验证码。注册请求已发出验证码，这里倒计时后可重发；验证成功即登录并进入主界面。
 */
public class VerifyCodeActivity extends BaseActivity {

    private ActivityVerifycodeBinding widget;

    private String phone;
    private String password;

    // 验证码倒计时
    private Handler handler = new Handler();
    /**
     * Seconds left; set back to 60 when a countdown ends.
     */
    private int countdownNum = 60;
    /**
     * Guards resending: false while a countdown or a resend request is in progress.
     */
    private boolean isClickable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        widget = ActivityVerifycodeBinding.bind(childView);
        phone = getIntent().getStringExtra(TelephoneNumberActivity.PHONE);
        password = getIntent().getStringExtra(TelephoneNumberActivity.PASSWORD);
        widget.verifycodePhoneTv.setText(getString(R.string.account_verify_code_sent, phone));
        widget.verifycodeGetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendVerifyCode();
            }
        });
        widget.verifycodeConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complete();
            }
        });
        // 注册请求已发送了验证码
        handler.post(countdownRun);
    }

    @Override
    protected View getChildView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_verifycode, null);
    }

    private void resendVerifyCode() {
        // Cleared before the request so repeated taps while it is pending send nothing more; an
        // error re-enables resending, while a success starts the countdown, which keeps it
        // disabled.
        if (!isClickable) {
            return;
        }
        MobclickAgent.onEvent(this, UmengContants.REGISTER_SEND_VERIFICATION_CODE_RESEND);
        isClickable = false;
        RequestFactory.getUserRequest().requestVerifyCode(phone, "resendSms", new UserRequest.RequestVerifyCodeCallback() {
            @Override
            public void requestSuccess(RequestVerifyCodeResponse response) {
                Log.d("requestVerifyCodeSuccess", "VerifyCodeActivity----请求验证码成功");
                // Resending is only possible after the previous countdown has ended, so this post
                // never starts a second concurrent chain.
                handler.post(countdownRun);
            }

            @Override
            public void requestError(String errMsg, int errCode) {
                Log.d("requestVerifyCodeError", "VerifyCodeActivity----" + errMsg);
                isClickable = true;
                LocalBusiness.getLocalBusiness().setVerifyError(VerifyCodeActivity.this, errCode, errMsg);
            }
        });
    }

    private void complete() {
        MobclickAgent.onEvent(this, UmengContants.REGISTER_COMPLETE);
        String code = widget.verifycodeEt.getText().toString().trim();
        // An empty code is rejected locally without a request.
        if (TextUtils.isEmpty(code)) {
            CommonDialog.getInstance().showToast(this, R.string.hint_verify_code_num);
            return;
        }
        // The password is sent as its MD5 hash together with the phone and the entered code.
        RequestFactory.getUserRequest().verifyVerifyCode(phone, MD5.getMD5(password), code, new UserRequest.VerifyVerifyCodeCallback() {
            @Override
            public void requestSuccess(boolean success) {
                // The request can succeed with a false result; that shows the code error toast and
                // leaves the screen open for another try.
                if (success) {
                    // 注册成功即登录：token 由请求保存，这里保存密码和用户名
                    LocalBusiness.getLocalBusiness().saveLoginPassword(password);
                    FlowFactory.getUserDataFlow().saveUserName(phone);
                    Intent intent = new Intent(VerifyCodeActivity.this, MainActivity.class);
                    // NEW_TASK with CLEAR_TASK clears the existing task, so back from the main
                    // screen does not return to the registration screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    CommonDialog.getInstance().showToast(VerifyCodeActivity.this, R.string.register_verifycode_error);
                }
            }

            @Override
            public void requestError(String errMsg, int errCode) {
                Log.d("verifyVerifyCodeError", "VerifyCodeActivity----" + errMsg);
                LocalBusiness.getLocalBusiness().setVerifyError(VerifyCodeActivity.this, errCode, errMsg);
            }
        });
    }

    @Override
    protected void onResume() {
        findViewById(R.id.base_view).setBackgroundColor(getResources().getColor(R.color.aiowner));
        observableFactory.getTitleObservable().titleText.set(getString(R.string.account_verify_code_title));
        observableFactory.getTitleObservable().userIcon.set(false);
        observableFactory.getCommonObservable().hasBottomIcon.set(false);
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
        // Removes the pending tick so the runnable does not touch the views after the activity is
        // destroyed.
        handler.removeCallbacks(countdownRun);
        super.onDestroy();
    }

    private Runnable countdownRun = new Runnable() {
        @Override
        public void run() {
            // Timeline: posted at time 0 it shows 59, then repeats each second down to 0 at 59 s;
            // at 60 s it finds 0, resets to 60, re-enables resending and restores the button text.
            if (countdownNum > 0) {
                countdownNum--;
                widget.verifycodeGetBtn.setText(getString(R.string.regist_get_verify_code_again_hint, countdownNum));
                // Set on every tick so resending stays blocked for the whole countdown, including
                // the one started from onCreate.
                isClickable = false;
                handler.postDelayed(countdownRun, 1000);
            } else {
                countdownNum = 60;
                isClickable = true;
                widget.verifycodeGetBtn.setText(getString(R.string.regist_get_verify_code_hint));
            }
        }
    };
}
