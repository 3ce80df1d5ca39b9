/*
 * An activity that shows a four-dot keypad for a four-digit password and moves through three
 * states: verify the stored password, set a new one, and confirm it. The starting state comes from
 * the launch intent and from the stored user record. If no password is stored, it first sends the
 * user to a separate verification screen. A confirmed entry is sent to the server with a fresh
 * message id, together with the gesture password fields read from the database. Success is
 * detected either by a matching push event or by a delayed handler message that queries the push
 * status. On success the new password is saved locally and the activity finishes with result code
 * 100.
 */
package com.rallevel.android.launcher.ui.activity.preventTheft;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.contants.UmengContants;
import com.rallevel.android.launcher.commonlib.contants.UserContants;
import com.rallevel.android.launcher.commonlib.utils.process.RandomUtils;
import com.rallevel.android.launcher.rest.model.response.GetPushStatusResponse;
import com.rallevel.android.launcher.rest.model.response.RequestResponse;
import com.rallevel.android.launcher.ui.activity.user.SecurityPswActivity;
import com.rallevel.android.launcher.ui.activity.user.VerifyPswActivity;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.android.launcher.ui.dialog.DialogUtils;
import com.rallevel.persistence.UserMessage.UserMessage;
import com.rallevel.workflow.common.CommonParams;
import com.rallevel.workflow.common.FlowFactory;
import com.rallevel.workflow.common.RequestFactory;
import com.rallevel.workflow.push.model.ReceiverPushData;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import rx.functions.Action1;

public class SetDigitalPswActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "SetDigitalPswActivity";
    /**
     * Request code for the VerifyPswActivity launch; onActivityResult accepts it only together
     * with result code 100.
     */
    private static final int REQUEST_CODE_VERITY = 1;

    private TextView mPromptText;
    private TextView mForgetPasswordText;
    private TextView mDeleteText;
    private LinearLayout dynamicPasswordContainer;//显示数字圆点的容器

    private String password = "";//输入的密码
    /**
     * Holds the stored digit password while verifying; in SET it is overwritten with the first
     * entry, so that CONFIRM compares against it.
     */
    private String localPassword;
    /**
     * Kept in step with password.length() so the number of filled dots matches the entered digits;
     * it resets to 0 on each fourth digit.
     */
    private int passwordDigit = 0;//密码输入的位数
    /**
     * Shake animation built once in initErrorAnimation and replayed on every mismatch.
     */
    private TranslateAnimation animation;
    enum ChooseStatus {VERIFY, SET, CONFIRM}

    /**
     * Starts in VERIFY; initIntent or a successful verification result can move it straight to
     * SET.
     */
    private ChooseStatus chooseStatus = ChooseStatus.VERIFY;
    private int passWordType;//上个界面跳转过来的类型
    /**
     * Random id sent with the update request; push events and the timeout status query are matched
     * against it.
     */
    private String messageId;

    /**
     * Carries the delayed timeout message (what == 1) that starts the push-status query.
     */
    private Handler requestHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up first because initData draws the dots into the container and
        // initListener needs the text views.
        iniView();
        initListener();
        initData();
        // Unregistering first avoids the greenrobot EventBus error for registering the same
        // subscriber twice.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected View getChildView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_set_digital_psw, null);
    }

     @Override
    protected void onResume() {
        observableFactory.getTitleObservable().titleText.set("");
        observableFactory.getCommonObservable().hasUserBackground.set(false);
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
        // Drops any pending timeout so the status query cannot run after the activity is gone.
        requestHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    private void iniView() {

        mPromptText = (TextView) findViewById(R.id.tv_prompt_message);
        dynamicPasswordContainer = (LinearLayout) findViewById(R.id.circle_container);
        mForgetPasswordText = (TextView) findViewById(R.id.forget_password);//忘记密码文本
        mDeleteText = (TextView) findViewById(R.id.delete);

    }

    private void initListener() {
        mForgetPasswordText.setOnClickListener(this);
        mDeleteText.setOnClickListener(this);
    }

    /**
     * Takes the digit from the pressed view's tag, so every key view needs a String tag holding
     * one digit.
     */
    public void startConfirmDigitalPsw(View view) {
        String number = (String) view.getTag();
        handleInputDigit(number);

    }

    private void initData() {
        // Created before any request, because requestUpdatePassword and onDestroy both use it.
        requestHandler =  new RequestHandler();
        // Step 0 draws four empty dots.
        setPasswordStep(0);

        // Forget and unlock types switch to SET here and skip checking the old password.
        initIntent();
        // Runs asynchronously; if no password is stored, it opens the verification screen instead
        // of filling localPassword.
        queryUserMessageDB();
        initErrorAnimation();
    }

    //初始化数据
    private void initIntent() {
        Intent intent = getIntent();

        if (intent != null) {
            // The default 0 matches no case, which leaves the state at VERIFY.
            passWordType = intent.getIntExtra(UserContants.PASSWORD_TYPE, 0);
            switch (passWordType) {

                case UserContants.SET_DIGIT_PASSWORD:
                    LogUtils.v(TAG, "设置数字密码的界面跳转进来。。");
                    break;
                case UserContants.FORGET_DIGIT_PASSWORD:
                    LogUtils.v(TAG, "忘记数字密码的界面跳转进来。。");
                    showSetDigitPasswordView();
                    break;

                case UserContants.SECURITY_UNLOCK_DIGIT:
                    LogUtils.v(TAG, "解锁忘记数字密码进来的。。");
                    showSetDigitPasswordView();
                    break;
            }
        }

    }

    /**
     * Each digit is appended and the dots are redrawn, and the fourth digit triggers the state
     * action. For example, in SET, entering 1234 stores "1234" and moves to CONFIRM. Entering 1234
     * again then sends the request. Entering 1243 instead shakes the dots and stays in CONFIRM for
     * another try.
     */
    private void handleInputDigit(String digit) {
        password += digit;
        passwordDigit++;
        setPasswordStep(passwordDigit);

        if (passwordDigit == 4) {//已经输入了4位密码了
            // The count is reset before the state handling, so the next key press starts a fresh
            // four-digit entry.
            passwordDigit = 0;
            switch (chooseStatus) {
                case VERIFY://验证
                    if (password.equals(localPassword)) {//密码一样
                        showSetDigitPasswordView();
                    } else {//密码不一样
                        showPasswordErrorView();
                    }
                    break;
                case SET://设置密码
                    // The first entry replaces the stored value, which was only needed for
                    // verification.
                    localPassword = password;
                    mPromptText.setText(getResources().getString(R.string.please_input_pwd_again));//提示语更改
                    mPromptText.setTextColor(getResources().getColor(R.color.white));
                    chooseStatus = ChooseStatus.CONFIRM;
                    break;
                case CONFIRM://再次输入
                    if (password.equals(localPassword)) {//密码一样
                        mPromptText.setText(getResources().getString(R.string.setting_success));//提示语更改
                        mPromptText.setTextColor(getResources().getColor(R.color.white));
                        requestUpdatePassword(password);
                        // Returning skips the reset below, so password keeps the confirmed digits
                        // for requestSuccessRefreshView to save and the dots stay full.
                        return;
                    } else {//密码不一样
                        showPasswordErrorView();
                    }
                    break;
            }
            // Reached after verify, set and any mismatch; clears the entry for the next round.
            password = "";
            setPasswordStep(0);
        }
    }

    /**
     * Leaves chooseStatus unchanged, so a mismatch while confirming asks only for the second entry
     * again.
     */
    private void showPasswordErrorView() {
        mPromptText.setText(getResources().getString(R.string.password_error));//提示语错
        mPromptText.setTextColor(getResources().getColor(R.color.red));
        dynamicPasswordContainer.startAnimation(animation);//出现一个错误提示动画
    }

    //界面跳转
    private void skipClassType() {
        // Finishes with result 100 and an intent naming the caller's screen for that type; for any
        // other type the activity stays open.
        switch (passWordType) {
            case UserContants.SET_DIGIT_PASSWORD:
                setResult(100, new Intent(this, SecurityPswActivity.class));
                finish();
                break;
            case UserContants.FORGET_DIGIT_PASSWORD:
                setResult(100, new Intent(this, VerifyPswActivity.class));
                finish();
                break;
            case UserContants.SECURITY_UNLOCK_DIGIT:
                setResult(100, new Intent(this, DigitalPswUnlockActivity.class));
                finish();
                break;
        }
    }

    private void skipVerifyClassType() {
        // Passes SET_DIGIT_PASSWORD as the type; the outcome comes back through onActivityResult
        // under REQUEST_CODE_VERITY.
        Intent intent = new Intent(this, VerifyPswActivity.class);
        intent.putExtra(UserContants.PASSWORD_TYPE, UserContants.SET_DIGIT_PASSWORD);
        startActivityForResult(intent, REQUEST_CODE_VERITY);
    }

    /**
     * The stored gesture password and its switch status are read first and sent unchanged, because
     * setPassword takes both kinds of password in one call.
     */
    private void requestUpdatePassword(final String newDigitPassword) {
        FlowFactory.getUserMessageFlow().obtainUserMessage(CommonParams.getInstance().getUserName())
                .subscribe(new Action1<UserMessage>() {
                    @Override
                    public void call(UserMessage userMessage) {
                        LogUtils.v(TAG, "获取数据库的信息：" + userMessage.toString());
                        // The switch status is "1" by default and "0" only in the unlock flow;
                        // saveUpDatePasswordToDB repeats the same rule.
                        String digitPasswordSwitchStatus = "1";
                        if (passWordType == UserContants.SECURITY_UNLOCK_DIGIT) {
                            digitPasswordSwitchStatus = "0";
                        }

                        DialogUtils.showWaitingNetworkDialog(SetDigitalPswActivity.this);
                        // A new id for each attempt, so a push answering an earlier attempt no
                        // longer matches.
                        messageId = RandomUtils.getReferenceUUID();
                        // Clearing first leaves only one pending timeout; message 1 fires
                        // LIVE_TIME seconds later unless a push or failure cancels it.
                        requestHandler.removeCallbacksAndMessages(null);
                        requestHandler.sendEmptyMessageDelayed(1, Integer.parseInt(UserContants.LIVE_TIME) * 1000);//10秒后未收到回调则查询推送状态

                        RequestFactory.getUserRequest()
                                .setPassword(userMessage.getGesturePassword(), userMessage.getGesturePasswordSwitchStatus(), newDigitPassword, digitPasswordSwitchStatus , messageId)
                                .subscribe(new Action1<RequestResponse>() {
                                    @Override
                                    public void call(RequestResponse requestResponse) {
                                        // Result code 0 only means the request was accepted; the
                                        // waiting dialog stays open until the push arrives or the
                                        // timeout fires.
                                        if (requestResponse.resultCode == 0) {
                                            LogUtils.v(TAG, "成功");
                                        } else {
                                            DialogUtils.dismissWaitingNetworkDialog();
                                            requestHandler.removeCallbacksAndMessages(null);
                                            LogUtils.v(TAG, "失败：code:" + requestResponse.resultCode + "  msg:" + requestResponse.resultMsg);
                                            LocalBusiness.getLocalBusiness().showErrorMsg(SetDigitalPswActivity.this, requestResponse.resultMsg);
                                            // The confirmed digits are discarded; passwordDigit is
                                            // already 0 from the fourth key press.
                                            password = "";

                                        }

                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {

                                        LogUtils.v(TAG, "throwable:--" + throwable);
                                        requestHandler.removeCallbacksAndMessages(null);
                                        DialogUtils.dismissWaitingNetworkDialog();
                                        LocalBusiness.getLocalBusiness().showErrorMsg(SetDigitalPswActivity.this,throwable.toString());
                                        password = "";
                                    }
                                });

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        // On a database failure no request is sent and no dialog is shown.
                        LogUtils.v(TAG, "获取数据库的信息失败：" + throwable);
                    }
                });
    }


    private void saveUpDatePasswordToDB(String newDigitPassword) {
        String digitPasswordSwitchStatus = "1";
        if (passWordType == UserContants.SECURITY_UNLOCK_DIGIT) {
            digitPasswordSwitchStatus = "0";
        }
        FlowFactory.getUserMessageFlow().saveDigitPassword(newDigitPassword,digitPasswordSwitchStatus);
    }

    private void queryUserMessageDB() {
        FlowFactory.getUserMessageFlow().obtainUserMessage(CommonParams.getInstance().getUserName())
                .subscribe(new Action1<UserMessage>() {
                    @Override
                    public void call(UserMessage userMessage) {

                        LogUtils.v(TAG, "获取数据库的信息:" + userMessage.toString());

                        // A null value means no digit password has been set for this user.
                        if (userMessage.getDigitPassword() != null) {
                            localPassword = userMessage.getDigitPassword();
                        } else {//没有数字密码，先跳到验证页面
                            skipVerifyClassType();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.v(TAG, "获取数据库的信息失败:" + throwable);
                    }
                });
    }

    private void initErrorAnimation() {
        // Moves the dot container from -20 to 20 pixels along x; with two reverse repeats it makes
        // three 50 ms passes.
        animation = new TranslateAnimation(-20, 20, 0, 0);
        animation.setDuration(50);
        animation.setRepeatCount(2);
        animation.setRepeatMode(Animation.REVERSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other outcome, including returning without result 100, closes this screen.
        if (requestCode == REQUEST_CODE_VERITY && resultCode == 100) {//验证密码成功后返回
            LogUtils.v(TAG, "验证登录密码成功后返回");
            MobclickAgent.onEvent(SetDigitalPswActivity.this, UmengContants.DIGIT_PASSWORD_FORGET_PASSWORD_LOGIN_VERITY);

            showSetDigitPasswordView();
        } else {
            // Also reached for any other request code, so every result this activity receives ends
            // it unless it is a successful verification.
            finish();
        }

    }

    //执行设置密码
    private void showSetDigitPasswordView() {
        mPromptText.setText(getResources().getString(R.string.import_set_digit_password_prompt));
        mPromptText.setTextColor(getResources().getColor(R.color.white));
        chooseStatus = ChooseStatus.SET;
        mForgetPasswordText.setVisibility(View.GONE);
    }


    //设置密码步骤进度,0为刚进来,4为输入完成
    private void setPasswordStep(int step) {
        dynamicPasswordContainer.removeAllViews();
        ImageView imageView;
        // One params object is shared by all four dots, and every loop pass sets the same margins
        // on it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        for (int i = 0; i < 4; i++) {
            imageView = new ImageView(this);

            if (step > i) {//显示图片0-1,0-2,0-3
                imageView.setImageResource(R.drawable.password_unlock_point_full);//设置已输入圆点的图片
            } else {
                imageView.setImageResource(R.drawable.password_unlock_point_null);//设置未输入圆点的图片
            }
            int margin = (int) getResources().getDimension(R.dimen.set_digit_psw_circle_container_margin);
            layoutParams.setMargins(margin, margin, margin, margin);    // 圆点之间的间距
            imageView.setLayoutParams(layoutParams);
            dynamicPasswordContainer.addView(imageView);

        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_password:
                MobclickAgent.onEvent(SetDigitalPswActivity.this, UmengContants.DIGIT_PASSWORD_FORGET_PASSWORD);
                skipVerifyClassType();
                break;
            case R.id.delete:
                // Both checks guard against deleting from an empty entry; after a confirmed entry
                // passwordDigit is 0, so deleting does nothing.
                if (password.length() > 0 && passwordDigit > 0) {
                    password = password.substring(0, password.length() - 1);
                    passwordDigit--;
                    setPasswordStep(passwordDigit);
                }
                break;

        }
    }

    /**
     * Saves the digits kept since CONFIRM, then returns to the caller according to passWordType.
     */
    private void requestSuccessRefreshView() {
        saveUpDatePasswordToDB(password);
        skipClassType();
    }

    @Override
    @Subscribe
    public void onEventMainThread(ReceiverPushData event) {
        LogUtils.v(TAG,"收到防盗开关状态改变的推送："+event.toString());
        // Both the method name and the message id must match, which filters out unrelated pushes
        // and replies to earlier attempts.
        if(event.result != null){
            String orderName = event.result.method;
            String pushMessageId = event.result.messageId;
            if((orderName != null) && (pushMessageId != null)&&orderName.equals("theft_set_password")&&pushMessageId.equals(messageId)){
                LogUtils.v(TAG,"接受到密码修改镜子端的回调的推送成功。。");
                // Cancelling the timeout stops the status query from also reporting the result.
                requestHandler.removeCallbacksAndMessages(null);
                DialogUtils.dismissWaitingNetworkDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        requestSuccessRefreshView();
                    }
                });
            }

        }
    }

    /**
     * Runs on the thread that created it, the main thread in onCreate, so the dialog and view work
     * in its callbacks stay on the UI thread.
     */
    private class RequestHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the only one sent, from requestUpdatePassword, after LIVE_TIME seconds
            // without a matching push.
            if(msg.what == 1){
                LogUtils.v(TAG,"10秒后没有收到镜子端的回调。。请求网络获取推送的接口");
                RequestFactory.getPushRequest()
                        .getPushStatus("theft_set_password",messageId )
                        .subscribe(new Action1<GetPushStatusResponse>() {
                            @Override
                            public void call(GetPushStatusResponse getPushStatusResponse) {
                                LogUtils.v(TAG,"response:" +getPushStatusResponse.toString()+"status:");
                                DialogUtils.dismissWaitingNetworkDialog();
                                if(getPushStatusResponse.resultCode == 0){
                                    String getMessageId = getPushStatusResponse.result.messageId;
                                    String getPushStatus = getPushStatusResponse.result.pushStatus;
                                    // If either field is null, only the dialog is dismissed and no
                                    // message is shown.
                                    if ((getMessageId != null) && (getPushStatus != null)) {
                                        if (getPushStatus.equals("2")) {//推送状态2为成功
                                            LogUtils.v(TAG,"请求推送接口得知推送成功了。。");
                                            requestSuccessRefreshView();
                                        }else{//推送失败
                                            // Any status other than "2" counts as failure; the
                                            // activity stays open so the user can try again.
                                            LocalBusiness.getLocalBusiness().showErrorMsg(SetDigitalPswActivity.this,getResources().getString(R.string.push_mirror_fail_prompt));

                                        }
                                    }
                                }else{
                                    LocalBusiness.getLocalBusiness().showErrorMsg(SetDigitalPswActivity.this,getResources().getString(R.string.push_mirror_fail_prompt));
                                }

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.v(TAG,"throwable:" + throwable);
                                DialogUtils.dismissWaitingNetworkDialog();
                                LocalBusiness.getLocalBusiness().showErrorMsg(SetDigitalPswActivity.this,getResources().getString(R.string.push_mirror_fail_prompt));

                            }
                        });
            }
        }
    }
}
