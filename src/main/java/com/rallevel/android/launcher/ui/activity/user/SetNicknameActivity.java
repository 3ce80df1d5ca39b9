/*
 * Edits the nickname. The soft keyboard's done action and the submit button both go through
 * actionSubmit, which checks the text and sends it. On success it stores the nickname locally,
 * shows a toast and finishes, so the previous screen, ModifyHeadActivity, reloads the profile in
 * onResume.
 */
package com.rallevel.android.launcher.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.contants.UmengContants;
import com.rallevel.android.launcher.databinding.ActivitySetNicknameBinding;
import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.android.launcher.ui.base.CommonDialog;
import com.rallevel.workflow.common.FlowFactory;
import com.rallevel.workflow.common.RequestFactory;
import com.rallevel.workflow.user.UserRequest;
import com.umeng.analytics.MobclickAgent;

/**
 * 修改昵称界面
 */
public class SetNicknameActivity extends BaseActivity {
    private static final String TAG = "SetNicknameActivity";

    private ActivitySetNicknameBinding activityBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // childView is set by BaseActivity.onCreate, so it is bound only after the super call.
        activityBinding = ActivitySetNicknameBinding.bind(childView);
        activityBinding.nicknameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the done action submits. Other editor actions pass through.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    actionSubmit();
                }
                // Returning false leaves the event unconsumed, so the keyboard's default handling
                // of the action still runs.
                return false;
            }
        });
    }

    @Override
    protected View getChildView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_set_nickname, null);
    }

    @Override
    protected void onResume() {
        observableFactory.getCommonObservable().hasTitle.set(false);
        observableFactory.getTitleObservable().userIcon.set(false);
        observableFactory.getCommonObservable().hasBottomIcon.set(false);
        observableFactory.getCommonObservable().hasUserBackground.set(false);
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void back(View view) {
        finish();
    }

    public void clearNickname(View view) {
        MobclickAgent.onEvent(this, UmengContants.CLEAR_NICKNAME);
        // Only empties the field. Nothing is sent until the user submits.
        activityBinding.nicknameEt.setText("");
    }

    public void submitNickname(View view) {
        actionSubmit();
    }

    /**
     * An empty (or blank) nickname only shows a toast and sends nothing.
     */
    private void actionSubmit() {
        MobclickAgent.onEvent(this, UmengContants.MODIFY_NICKNAME_SUBMIT);
        // The text is trimmed first, so "  Tom " is sent as "Tom", and a field of spaces counts as
        // empty. It is final so the callback uses the same value.
        final String nickname = activityBinding.nicknameEt.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            CommonDialog.getInstance().showToast(this, R.string.user_set_nickname_empty);
            return;
        }
        RequestFactory.getUserRequest().updateNickName(nickname, new UserRequest.UpdateNickNameCallback() {
            @Override
            public void updateSuccess() {
                LogUtils.v(TAG, "修改昵称成功：" + nickname);
                // The nickname is saved locally only after the server accepts it, so a failed
                // update leaves the stored value unchanged.
                FlowFactory.getUserDataFlow().saveNickName(nickname);
                CommonDialog.getInstance().showToast(SetNicknameActivity.this, R.string.user_set_nickname_success);
                finish();
            }

            @Override
            public void updateError(String errMsg, int errCode) {
                // The logout code ends the session. Any other error shows the message and keeps
                // the screen open for another try.
                if (errCode == Request.getInstance().getLogoutCode()) {
                    LocalBusiness.getLocalBusiness().logout(SetNicknameActivity.this);
                } else {
                    LocalBusiness.getLocalBusiness().showErrorMsg(SetNicknameActivity.this, errMsg);
                }
            }
        });
    }
}
