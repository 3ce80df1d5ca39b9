/*
 * Asks for the login password, checks it with LocalBusiness and, on success, acts on the password
 * type the caller passed in. For some types it returns result code 100 and closes at once. For
 * others it opens the gesture or digit setup screen for a result and passes on a 100 from that
 * screen. The type is read once in onCreate, after the views and listeners are set up. Every
 * password attempt, from the button or the keyboard's Done key, goes through confirmLoginPassword.
 */
package com.rallevel.android.launcher.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.contants.UserContants;
import com.rallevel.android.launcher.ui.activity.login.ForgetLoginPswActitivy;
import com.rallevel.android.launcher.ui.activity.preventTheft.DigitalPswUnlockActivity;
import com.rallevel.android.launcher.ui.activity.preventTheft.GesturePswUnlockActivity;
import com.rallevel.android.launcher.ui.activity.preventTheft.SetDigitalPswActivity;
import com.rallevel.android.launcher.ui.activity.preventTheft.SetGesturePswActivity;
import com.rallevel.android.launcher.ui.base.BaseActivity;

/**
 * 用户密码验证
 */
public class VerifyPswActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "VerifyPswActivity";
    /**
     * These request codes tell onActivityResult which setup screen returned: 1 for gesture, 2 for
     * digit.
     */
    private static final int REQUEST_CODE_SET_GESTURE_PASSWORD = 1;
    private static final int REQUEST_CODE_SET_DIGIT_PASSWORD = 2;

    private Button mOkButton;
    private EditText mLoginPassword;
    private TextView mForgetPasswordText;
    /**
     * Comes from the UserContants.PASSWORD_TYPE extra and stays 0 when that extra is absent; it
     * picks the branch taken after a correct password.
     */
    private int passwordType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initListener, because the listeners are attached to the views
        // it looks up; in the other order those fields would still be null.
        initView();
        initListener();
        initData();
    }

    private void initListener() {

        mOkButton.setOnClickListener(this);
        mForgetPasswordText.setOnClickListener(this);

        // The Done key runs the same check as the OK button; returning false marks the action as
        // unhandled, so the editor's default handling still applies.
        mLoginPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        confirmLoginPassword();
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected View getChildView() {
        // Inflated with no parent, so the root's layout parameters are only applied once it is
        // attached.
        return LayoutInflater.from(this).inflate(R.layout.activity_verify_psw, null);
    }

    @Override
    protected void onResume() {
        // The shared title text is cleared before the base class's resume runs, so this screen
        // shows no title.
        observableFactory.getTitleObservable().titleText.set("");
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_password:
                // This screen stays open under the forgot-password screen and is shown again when
                // the user returns.
                Intent intent = new Intent(VerifyPswActivity.this, ForgetLoginPswActitivy.class);
                startActivity(intent);
                break;
            case R.id.nickname_submit_btn:
                confirmLoginPassword();
                break;
            default:
                break;
        }
    }

    private void initData() {
        initIntent();
    }

    /**
     * 接收Intent传递的参数
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extra gives 0, which later falls to the default branch; a null intent also
            // leaves the field at 0.
            passwordType = intent.getIntExtra(UserContants.PASSWORD_TYPE, 0);
            LogUtils.v(TAG, "密码的类型.." + passwordType);
        }
    }

    /**
     * 验证登录密码，通过后按密码类型跳转或返回结果
     */
    private void confirmLoginPassword() {
        String password = mLoginPassword.getText().toString();
        // Blank input is rejected before the password lookup, with its own prompt.
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(VerifyPswActivity.this, getResources().getString(R.string.please_input_login_password), Toast.LENGTH_SHORT).show();
        } else if (!LocalBusiness.getLocalBusiness().isLoginPassword(password)) {
            // A wrong password only shows a toast; the screen stays open and the typed text is
            // kept for another try.
            Toast.makeText(VerifyPswActivity.this, getResources().getString(R.string.password_error), Toast.LENGTH_SHORT).show();
        } else {

            Intent intent;
            // SET_GESTURE_PASSWORD, SET_DIGIT_PASSWORD and UNBIND_DEVICE return 100 and close at
            // once. The four forget and unlock types open a setup screen and wait. Any other type,
            // including 0, closes with no result set.
            switch (passwordType) {
                case UserContants.SET_GESTURE_PASSWORD://设置手势密码验证当前手机
                    intent = new Intent(VerifyPswActivity.this, SetGesturePswActivity.class);
                    // The intent only carries a class name back in the result data; it is not
                    // started here. 100 is the success code that onActivityResult also checks.
                    setResult(100, intent);
                    finish();
                    break;
                case UserContants.SET_DIGIT_PASSWORD://设置数字密码验证当前手机
                    intent = new Intent(VerifyPswActivity.this, SetDigitalPswActivity.class);
                    setResult(100, intent);
                    finish();
                    break;
                case UserContants.FORGET_GESTURE_PASSWORD://重新设置手势密码
                    intent = new Intent(VerifyPswActivity.this, SetGesturePswActivity.class);
                    // The setup screen receives the same type, so it knows which flow started it.
                    intent.putExtra(UserContants.PASSWORD_TYPE, passwordType);
                    // This screen stays open until onActivityResult sees the setup screen's
                    // answer.
                    startActivityForResult(intent, REQUEST_CODE_SET_GESTURE_PASSWORD);
                    break;

                case UserContants.FORGET_DIGIT_PASSWORD://重新设置数字密码
                    intent = new Intent(VerifyPswActivity.this, SetDigitalPswActivity.class);
                    intent.putExtra(UserContants.PASSWORD_TYPE, passwordType);
                    startActivityForResult(intent, REQUEST_CODE_SET_DIGIT_PASSWORD);
                    break;

                case UserContants.SECURITY_UNLOCK_GESTURE://忘记手势密码
                    intent = new Intent(VerifyPswActivity.this, SetGesturePswActivity.class);
                    intent.putExtra(UserContants.PASSWORD_TYPE, passwordType);
                    startActivityForResult(intent, REQUEST_CODE_SET_GESTURE_PASSWORD);
                    break;

                case UserContants.SECURITY_UNLOCK_DIGIT://忘记数字密码
                    intent = new Intent(VerifyPswActivity.this, SetDigitalPswActivity.class);
                    intent.putExtra(UserContants.PASSWORD_TYPE, passwordType);
                    startActivityForResult(intent, REQUEST_CODE_SET_DIGIT_PASSWORD);
                    break;
                case UserContants.UNBIND_DEVICE://配对查车中id
                    intent = new Intent(VerifyPswActivity.this, DeviceMatchActivity.class);
                    setResult(100, intent);
                    finish();
                    break;
                default:
                    // No setResult is called here, so the caller gets the platform's default
                    // cancelled result.
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 100 counts as success; any other code, such as backing out of setup, leaves this
        // screen open so the user can try again.
        if (resultCode == 100) {
            switch (requestCode) {
                case REQUEST_CODE_SET_GESTURE_PASSWORD:
                    LogUtils.v(TAG, "忘记手势密码设置后返回....");
                    // The setup screen's success is passed back to this screen's own caller as 100
                    // before closing.
                    setResult(100, new Intent(VerifyPswActivity.this, GesturePswUnlockActivity.class));
                    finish();
                    break;
                case REQUEST_CODE_SET_DIGIT_PASSWORD:
                    LogUtils.v(TAG, "忘记数字密码设置后返回....");
                    setResult(100, new Intent(VerifyPswActivity.this, DigitalPswUnlockActivity.class));
                    finish();
                    break;
            }
        }
    }

    private void initView() {
        // These IDs must exist in activity_verify_psw, the layout getChildView inflates, or the
        // fields stay null.
        mOkButton = findViewById(R.id.nickname_submit_btn);
        mLoginPassword = findViewById(R.id.nickname_et);
        mForgetPasswordText = findViewById(R.id.forget_password);
    }
}
