/*
 * Lets a signed-in user reset their password by requesting an SMS verification code for the stored
 * user name and then submitting the new password together with that code. Tapping the code button
 * sends a "resetPwd" request the first time and "resendSms" afterwards, and a successful reply
 * starts a one-second countdown Runnable that relabels the button. The isClickable flag is shared
 * by the tap handler, both request callbacks and the countdown, which together keep one code
 * request in flight per countdown cycle. Submission validates the fields locally, sends an MD5
 * hash of the new password, and closes the screen once the server accepts it.
 */
package com.rallevel.android.launcher.ui.activity.user;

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
import com.rallevel.android.launcher.databinding.ActivityModifyPswBinding;
import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.rest.model.response.RequestVerifyCodeResponse;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.android.launcher.ui.base.CommonDialog;
import com.rallevel.android.launcher.utils.MD5;
import com.rallevel.workflow.common.CommonParams;
import com.rallevel.workflow.common.RequestFactory;
import com.rallevel.workflow.user.UserRequest;
import com.umeng.analytics.MobclickAgent;

/**
 * 修改密码界面
 */

public class ModifyPswActivity extends BaseActivity {

    /**
     * Held in a field because the keyboard "done" listener is attached to this view.
     */
    private EditText txtConfirmPassword;

    /**
     * Created at the end of onCreate; countdownRun is only posted from a request reply, so it
     * exists by then.
     */
    private Handler handler;

    private ActivityModifyPswBinding widget;

    /**
     * Seconds left before another code may be requested; it is reset to 60 when a countdown ends.
     */
    private int countdownNum = 60;
    /**
     * False from the moment a code is requested until the request fails or the countdown finishes.
     */
    private boolean isClickable = true;
    /**
     * Turned false as soon as the first request is sent, not when it succeeds, so a failed first
     * try is followed by "resendSms".
     */
    private boolean isFirstRequest = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView and initListener, which both read views through widget.
        widget = ActivityModifyPswBinding.bind(childView);
        initView();
        initListener();
        handler = new Handler();
    }

    private void initView() {
        txtConfirmPassword = widget.modifyPswConfirmPswEt;
    }

    private void initListener() {
        txtConfirmPassword
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        // Only the IME "done" action submits, so it acts like pressing the modify
                        // button.
                        switch (actionId) {
                            // 完成
                            case EditorInfo.IME_ACTION_DONE:
                                actionModifyPassword();
                                break;
                        }

                        // Returning false leaves the event unconsumed, so the keyboard's default
                        // handling for the action still runs.
                        return false;
                    }
                });
    }

    @Override
    protected View getChildView() {
        return LayoutInflater
                .from(this)
                .inflate(
                        R.layout.activity_modify_psw,
                        null);
    }

    @Override
    protected void onResume() {
        // Hides the shared title, user icon, back button, bottom icon and user background flags
        // each time the screen resumes.
        observableFactory.getCommonObservable().hasTitle.set(false);
        observableFactory.getTitleObservable().userIcon.set(false);
        observableFactory.getTitleObservable().hasUserBackButton.set(false);
        observableFactory.getCommonObservable().hasBottomIcon.set(false);
        observableFactory.getCommonObservable().hasUserBackground.set(false);

        super.onResume();
        MobclickAgent.onResume(this);
        // Refreshed on every resume so the label always shows the current user name.
        widget.modifyPswPhoneTv.setText(CommonParams.getInstance().getUserName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending countdown posts so the Runnable does not touch views after the activity
        // is gone.
        handler.removeCallbacks(countdownRun);
    }

    public void back(View view) {
        finish();
    }

    // 获得验证码，如果是第一次请求，调用resetPwd，否则调用resendSms
    public void getVerifyCode(View view) {
        final String mobiles = CommonParams.getInstance().getUserName();
        // Taps are ignored while a request or countdown is active.
        if (isClickable) {
            // Locked until the reply, so a second tap sends no second request
            isClickable = false;
            MobclickAgent.onEvent(this, UmengContants.MODIFY_LOGIN_PASSWORD_VERIFY_CODE);
            if (isFirstRequest) {
                //使用resetPwd接口获取验证码
                requestVerifyCode(mobiles, "resetPwd");
                isFirstRequest = false;
            } else {
                requestVerifyCode(mobiles, "resendSms");
            }

        }
    }

    /**
     * 请求验证码的方法
     */
    private void requestVerifyCode(String mobiles, String type) {
        // The callbacks below decide whether the button unlocks at once or stays locked while the
        // countdown runs.
        RequestFactory.getUserRequest().requestVerifyCode(mobiles, type, new UserRequest.RequestVerifyCodeCallback() {
            @Override
            public void requestSuccess(RequestVerifyCodeResponse response) {
                Log.d("requestVerifyCodeSuccess", "ModifyPswActivity----请求验证码成功");
                // Shows the full count, e.g. 60, before the first tick.
                setGetVerifyCodeBtnText(getString(R.string.regist_get_verify_code_again_hint,
                        countdownNum));
                // post runs the first tick right away, which drops the label to 59.
                handler.post(countdownRun);
            }

            @Override
            public void requestError(String error, int errorCode) {
                Log.d("requestVerifyCodeError", "ModifyPswActivity--------" + error);
                // Unlocks the button at once, because no countdown starts after a failure.
                isClickable = true;
                // The logout code ends the session; any other error is only shown to the user.
                if (errorCode == Request.getInstance().getLogoutCode()) {
                    LocalBusiness.getLocalBusiness().logout(ModifyPswActivity.this);
                } else {
                    LocalBusiness.getLocalBusiness().showErrorMsg(ModifyPswActivity.this, error);
                }
            }
        });
    }

    /**
     * 更新获得验证码按钮的文字
     */
    private void setGetVerifyCodeBtnText(String content) {
        widget.modifyPswVerifycodeBtn.setText(content);
    }


    // 修改密码按钮的点击事件
    public void modifyPassword(View view) {
        actionModifyPassword();
    }

    // 校验输入并调用重置密码接口
    private void actionModifyPassword() {
        MobclickAgent.onEvent(this, UmengContants.MODIFY_LOGIN_PASSWORD_SUBMIT);
        final String newPassword = widget.forgetPswNewPswEt.getText().toString()
                .trim();
        String confirmPassword = txtConfirmPassword.getText().toString().trim();
        // Unlike the password fields this value is not trimmed, so whitespace-only input passes
        // the empty check.
        String verifyCode = widget.modifyPswVerifyCodeEt.getText().toString();
        // The code is checked first, so password errors only appear once a code has been entered.
        if (TextUtils.isEmpty(verifyCode)) {
            CommonDialog.getInstance().showToast(this, R.string.hint_verify_code_num);
        } else {
            // Empty and badly formatted passwords show the same hint; only a result matching none
            // of the listed cases reaches the server call.
            switch (MultVerify.isPasswordValid(newPassword, confirmPassword)) {
                case MultVerify.PASSWORD_EMPTY:
                    CommonDialog.getInstance().showToast(this, R.string.hint_password_error);
                    break;
                case MultVerify.PASSWORD_FORMAT_ERROR:
                    CommonDialog.getInstance().showToast(this, R.string.hint_password_error);
                    break;
                case MultVerify.CONFIRM_EMPTY:
                    CommonDialog.getInstance().showToast(this, R.string.please_input_pwd_again);
                    break;
                case MultVerify.NOT_EQUALS:
                    CommonDialog.getInstance().showToast(this, R.string.not_equals);
                    break;
                default:
                    //调用重置密码接口
                    RequestFactory.getUserRequest().resetPassword(CommonParams.getInstance().getUserName(),
                            MD5.getMD5(newPassword),
                            verifyCode,
                            new UserRequest.ResetPasswordCallback() {
                                @Override
                                public void requestSuccess() {
                                    Log.d("resetPasswordSuccess", "ModifyPswActivity--------reset password success");
                                    CommonDialog.getInstance().showToast(ModifyPswActivity.this, R.string.hint_reset_password_success);
                                    // Stores the plain new password locally, while the server
                                    // received only its MD5 hash.
                                    LocalBusiness.getLocalBusiness().saveLoginPassword(newPassword);
                                    finish();
                                }

                                @Override
                                public void requestError(String error, int errorCode) {
                                    Log.d("resetPasswordError", "ModifyPswActivity--------" + error);
                                    // Unlike code requests, a failed reset leaves the fields
                                    // intact so the user can correct them and submit again.
                                    if (errorCode == Request.getInstance().getLogoutCode()) {
                                        LocalBusiness.getLocalBusiness().logout(ModifyPswActivity.this);
                                    } else {
                                        LocalBusiness.getLocalBusiness().showErrorMsg(ModifyPswActivity.this, error);
                                    }
                                }
                            });
                    break;
            }
        }
    }

    /**
     * Reposts itself every 1000 ms while countdownNum is above zero. From 60 the labels run 59,
     * 58, … 0, and the tick after 0 takes the reset branch, about 60 seconds after the reply.
     */
    private Runnable countdownRun = new Runnable() {
        @Override
        public void run() {
            if (handler != null && countdownNum > 0) {
                countdownNum--;
                setGetVerifyCodeBtnText(getString(R.string.regist_get_verify_code_again_hint,
                        countdownNum));
                // Keeps the button locked on every tick, even if something else unlocked it.
                isClickable = false;
                handler.postDelayed(countdownRun, 1000);
            } else {
                // Restores the counter and the button so the next request starts a full 60-second
                // cycle.
                countdownNum = 60;
                isClickable = true;
                setGetVerifyCodeBtnText(getString(R.string.regist_get_verify_code_hint));
            }
        }
    };
}
