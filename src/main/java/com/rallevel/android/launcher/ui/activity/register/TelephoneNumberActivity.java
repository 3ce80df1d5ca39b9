/*
 * First registration step: it collects a phone number and a password typed twice, checks them, and
 * asks the user to confirm the number before registering. nextStep runs from the button or from
 * the keyboard's done action on the confirm field. It resets the three tip texts, shows the tip
 * for the first failing check and stops; otherwise it opens a confirmation dialog whose confirm
 * button calls register. A successful register response opens VerifyCodeActivity with the phone
 * and the plain password as extras, and an error only shows its message.
 */
package com.rallevel.android.launcher.ui.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.MultVerify;
import com.rallevel.android.launcher.commonlib.contants.UmengContants;
import com.rallevel.android.launcher.databinding.ActivityRegistPhoneBinding;
import com.rallevel.android.launcher.rest.model.response.RegisterResponse;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.android.launcher.ui.base.CommonDialog;
import com.rallevel.workflow.common.RequestFactory;
import com.rallevel.workflow.user.UserRequest;
import com.umeng.analytics.MobclickAgent;

/**
 * 注册：手机号和密码。校验后确认手机号，注册成功进入验证码界面。
 */
public class TelephoneNumberActivity extends BaseActivity {

    /**
     * Extra keys that VerifyCodeActivity reads back.
     */
    public static final String PHONE = "phone";
    public static final String PASSWORD = "password";

    private ActivityRegistPhoneBinding widget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        widget = ActivityRegistPhoneBinding.bind(childView);
        widget.confirmPswEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    nextStep(v);
                }
                // Returning false leaves the editor's default handling of the action in place
                // after nextStep runs.
                return false;
            }
        });
    }

    @Override
    protected View getChildView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_regist_phone, null);
    }

    /**
     * 下一步
     */
    public void nextStep(View view) {
        MobclickAgent.onEvent(this, UmengContants.REGISTER_NEXT_STEP);
        final String phone = widget.registPhoneEt.getText().toString().trim();
        final String password = widget.registPswEt.getText().toString().trim();
        String confirmPassword = widget.confirmPswEt.getText().toString().trim();

        // Tips are reset to INVISIBLE, not GONE, so they keep their space and the layout does not
        // shift between attempts.
        widget.registerPhoneNumTipTv.setVisibility(View.INVISIBLE);
        widget.registerPswTipTv.setVisibility(View.INVISIBLE);
        widget.registerPswAgainTipTv.setVisibility(View.INVISIBLE);

        // The trimmed number must be exactly eleven digits: " 12345678901 " passes, while a
        // ten-digit number or one with a '+' or inner spaces fails.
        if (!phone.matches("\\d{11}")) {
            widget.registerPhoneNumTipTv.setVisibility(View.VISIBLE);
            return;
        }
        // Password errors go to the first tip and confirmation errors to the second; any other
        // result from isPasswordValid falls through and the flow continues.
        switch (MultVerify.isPasswordValid(password, confirmPassword)) {
            case MultVerify.PASSWORD_EMPTY:
            case MultVerify.PASSWORD_FORMAT_ERROR:
                widget.registerPswTipTv.setVisibility(View.VISIBLE);
                return;
            case MultVerify.CONFIRM_EMPTY:
            case MultVerify.NOT_EQUALS:
                widget.registerPswAgainTipTv.setVisibility(View.VISIBLE);
                return;
        }

        // The dialog shows the number being registered, and only its confirm button goes on to
        // register.
        CommonDialog.getInstance().showDialog(this,
                getString(R.string.dialog_default_title),
                getString(R.string.common_dialog_msg),
                phone,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(TelephoneNumberActivity.this, UmengContants.REGISTER_SEND_VERIFICATION_CODE_CONFIRM);
                        CommonDialog.getInstance().dismissDialog();
                        register(phone, password);
                    }
                });
    }

    private void register(final String phone, final String password) {
        // Only the phone is sent at this step; the password travels to the next screen, where it
        // is hashed for verification.
        RequestFactory.getUserRequest().register(phone, new UserRequest.RegisterCallback() {
            @Override
            public void requestSuccess(RegisterResponse registerResponse) {
                Log.d("registerSuccess", "TelephoneNumberActivity----注册请求成功");
                Intent intent = new Intent(TelephoneNumberActivity.this, VerifyCodeActivity.class);
                intent.putExtra(PHONE, phone);
                intent.putExtra(PASSWORD, password);
                startActivity(intent);
            }

            @Override
            public void requestError(String errMsg, int errCode) {
                Log.d("registerError", "TelephoneNumberActivity----" + errMsg);
                // On error the user stays on this screen with the entered values intact.
                LocalBusiness.getLocalBusiness().showErrorMsg(TelephoneNumberActivity.this, errMsg);
            }
        });
    }

    @Override
    protected void onResume() {
        findViewById(R.id.base_view).setBackgroundColor(getResources().getColor(R.color.aiowner));
        observableFactory.getTitleObservable().titleText.set(getString(R.string.account_register_title));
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
}
