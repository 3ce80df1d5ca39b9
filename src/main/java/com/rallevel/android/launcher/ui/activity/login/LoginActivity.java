/*
 * Login screen, built on BaseActivity, which shows the layout from getChildView. onCreate binds
 * the layout, sets a LoginObservable and wires the login and forgot-password clicks. login checks
 * that both fields are filled, sends the phone with the MD5 of the password, and on success saves
 * the login and opens MainActivity as a new task; on failure it shows the error message.
 */
package com.rallevel.android.launcher.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.contants.UmengContants;
import com.rallevel.android.launcher.databinding.ActivityLoginBinding;
import com.rallevel.android.launcher.rest.model.response.LoginResponse;
import com.rallevel.android.launcher.ui.activity.login.observable.LoginObservable;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.android.launcher.ui.base.CommonDialog;
import com.rallevel.android.launcher.ui.main.MainActivity;
import com.rallevel.android.launcher.utils.MD5;
import com.rallevel.workflow.common.FlowFactory;
import com.rallevel.workflow.common.RequestFactory;
import com.rallevel.workflow.user.UserRequest;
import com.umeng.analytics.MobclickAgent;

/**
 * 登录：手机号和密码，成功后进入主界面。
 */
public class LoginActivity extends BaseActivity {

    private ActivityLoginBinding widget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        widget = ActivityLoginBinding.bind(childView);
        // A fresh LoginObservable on every creation, so nothing carries over from an earlier
        // instance.
        widget.setLoginPage(new LoginObservable());
        widget.loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        widget.loginForgetPswTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(LoginActivity.this, UmengContants.LOGIN_FORGET_PASSWORD);
                Intent intent = new Intent(LoginActivity.this, ForgetLoginPswActitivy.class);
                // Hands over the typed phone under LocalBusiness.USER_NAME so the forgot-password
                // screen can start with it; it may be empty.
                intent.putExtra(LocalBusiness.USER_NAME, widget.loginUserNameEt.getText().toString().trim());
                startActivity(intent);
            }
        });
    }

    @Override
    protected View getChildView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_login, null);
    }

    private void login() {
        MobclickAgent.onEvent(this, UmengContants.LOGIN);
        // Both values are trimmed, so spaces at either end of the password are dropped before
        // hashing and before it is saved.
        final String phone = widget.loginUserNameEt.getText().toString().trim();
        final String password = widget.loginPasswordEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            // If either field is empty, a toast is shown and no request is sent.
            CommonDialog.getInstance().showToast(this, R.string.account_login_empty);
            return;
        }
        // Only the MD5 of the password is sent; the plain text stays in the final local so the
        // success callback can save it.
        RequestFactory.getUserRequest().login(phone, MD5.getMD5(password), new UserRequest.LoginCallback() {
            @Override
            public void requestSuccess(LoginResponse loginResponse) {
                Log.d("login", "loginSuccess:登录请求成功");
                // token 由请求保存；uuid 保存密码的加盐哈希（VerifyPswActivity 以此比对）
                LocalBusiness.getLocalBusiness().saveLoginPassword(password);
                // Saved only after a successful reply, so a failed login keeps the stored user
                // name.
                FlowFactory.getUserDataFlow().saveUserName(phone);
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from
                // MainActivity does not return to this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void requestError(String errMsg, int errCode) {
                Log.d("login", "loginError:" + errMsg);
                // Unlike the bind and driving screens, no logout-code check happens here; every
                // failure only shows its message.
                LocalBusiness.getLocalBusiness().showErrorMsg(LoginActivity.this, errMsg);
            }
        });
    }

    @Override
    protected void onResume() {
        // Background and title are set before super.onResume, and the user and bottom icons are
        // hidden on this screen.
        findViewById(R.id.base_view).setBackgroundColor(getResources().getColor(R.color.aiowner));
        observableFactory.getTitleObservable().titleText.set(getString(R.string.account_login_title));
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
