/*
 * Collects free-text feedback and submits it through the user request service. onCreate binds the
 * layout and then wires a text watcher and a Done-key handler. The watcher keeps a label showing
 * how many of MAX_TEXT_NUM characters remain. The Done key and the on-screen send button both go
 * through actionSendFeedback. That method rejects empty text with a toast, otherwise submits it.
 * On success it clears the field; on error it either logs the user out, when the error code
 * matches the request layer's logout code, or shows the error message.
 */
package com.rallevel.android.launcher.ui.activity.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.contants.UmengContants;
import com.rallevel.android.launcher.databinding.ActivityUserFeedbackBinding;
import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.rest.model.response.FeedBackSubmitResponse;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.android.launcher.ui.base.CommonDialog;
import com.rallevel.workflow.common.RequestFactory;
import com.rallevel.workflow.user.UserRequest;
import com.umeng.analytics.MobclickAgent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserFeedbackActivity extends BaseActivity {

    private Logger logger = LoggerFactory.getLogger("UserFeedbackActivity");

    private ActivityUserFeedbackBinding activityBinding;

    private EditText txtFeedback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before initView and iniListener, because both reach the views only
        // through activityBinding.
        activityBinding = ActivityUserFeedbackBinding.bind(childView);
        initView();
        iniListener();
    }

    @Override
    protected View getChildView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_user_feedback, null);
    }

    @Override
    protected void onResume() {

        // The shared title and bottom-bar flags are set before super.onResume. This screen hides
        // the title, user icon, bottom icons and user background, and shows only the user back
        // button.
        observableFactory.getCommonObservable().hasTitle.set(false);
        observableFactory.getTitleObservable().userIcon.set(false);
        observableFactory.getCommonObservable().hasBottomIcon.set(false);
        observableFactory.getTitleObservable().hasUserBackButton.set(true);
        observableFactory.getCommonObservable().hasUserBackground.set(false);
        super.onResume();
        MobclickAgent.onResume(this);    //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);    //统计时长
    }

    private void initView() {
        // Starts the counter at the full allowance, 400, before any typing; the watcher updates it
        // from then on.
        activityBinding.feedbackTextNumTv.setText(getString(R.string.feedback_text_num, MAX_TEXT_NUM));
        txtFeedback = activityBinding.feedbackEt ;
    }

    /**
     * Must run after initView, because it attaches listeners to txtFeedback, which initView
     * assigns.
     */
    private void iniListener() {
        txtFeedback.addTextChangedListener(textChangeListener);
        txtFeedback.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        actionSendFeedback();
                        break;
                }
                // Returning false leaves the Done action unconsumed, so the framework's default
                // handling still runs after the submit attempt.
                return false;
            }
        });
    }

    public void back(View view) {
        finish();
    }


    public void sendFeedback(View view) {
        actionSendFeedback ();
    }


    /**
     * The analytics event is sent before the content check, so empty submit attempts are counted
     * too.
     */
    private void actionSendFeedback() {
        MobclickAgent.onEvent(this, UmengContants.USER_FEED_BACK_SUBMIT);
        final String content = activityBinding.feedbackEt.getText().toString();
        // TextUtils.isEmpty only catches zero-length text; text made only of spaces is still
        // submitted.
        if(TextUtils.isEmpty(content)){
            CommonDialog.getInstance().showToast(this, R.string.tip_input_feedback_error);
        }else {
            RequestFactory.getUserRequest().feedbackSubmit(content, new UserRequest.FeedbackSubmitCallback() {
                @Override
                public void requestSuccess(FeedBackSubmitResponse response) {
                    logger.debug("feedbackSubmitSuccess");
                    CommonDialog.getInstance().showToast(UserFeedbackActivity.this, R.string.tip_send_success);
                    // Clearing the field fires the text watcher, which resets the counter label to
                    // 400.
                    activityBinding.feedbackEt.setText("");
                }

                @Override
                public void requestError(String error, int errorCode) {
                    logger.debug("feedbackSubmitError error: " + error);
                    if (errorCode == Request.getInstance().getLogoutCode()) {
                        Log.d("request", "errorCode = " + errorCode);
                        LocalBusiness.getLocalBusiness().logout(UserFeedbackActivity.this);
                    } else {
                        LocalBusiness.getLocalBusiness().showErrorMsg(UserFeedbackActivity.this, error);
                    }
                }
            });
        }
    }

    /**
     * Only the counter label uses this value; nothing in this class sets the field's maximum
     * length from it.
     */
    private final static int MAX_TEXT_NUM = 400;

    private TextWatcher textChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // This full-count text is overwritten almost at once by onTextChanged, which fires for
            // the same edit with the new length.
            activityBinding.feedbackTextNumTv.setText(getString(R.string.feedback_text_num, MAX_TEXT_NUM));

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Remaining count is the allowance minus the current length; for example, 25 typed
            // characters show 375.
            activityBinding.feedbackTextNumTv.setText(getString(R.string.feedback_text_num, MAX_TEXT_NUM - s.length()));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


}
