/*
 * Screen with two on/off switches for the gesture and the digit security password. Each switch tap
 * is undone at once, and the change waits for one of three things: a set-password screen when no
 * password is stored, an unlock screen before a switch may be turned off, or a server request
 * carrying the new status pair. A pending request is confirmed by a push event with the same
 * messageId, or by a status poll that runs once a delay has passed. Only after that confirmation
 * does requestSuccessRefreshView change the switch and save the shared UserMessage.
 */
package com.rallevel.android.launcher.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ToggleButton;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.contants.UserContants;
import com.rallevel.android.launcher.commonlib.contants.UmengContants;
import com.rallevel.android.launcher.commonlib.utils.process.RandomUtils;
import com.rallevel.android.launcher.rest.model.response.GetPushStatusResponse;
import com.rallevel.android.launcher.rest.model.response.RequestResponse;
import com.rallevel.android.launcher.ui.activity.preventLooting.PreventLootingControlActivity;
import com.rallevel.android.launcher.ui.activity.preventTheft.DigitalPswUnlockActivity;
import com.rallevel.android.launcher.ui.activity.preventTheft.GesturePswUnlockActivity;
import com.rallevel.android.launcher.ui.activity.preventTheft.PreventTheftActivity;
import com.rallevel.android.launcher.ui.activity.preventTheft.SetDigitalPswActivity;
import com.rallevel.android.launcher.ui.activity.preventTheft.SetGesturePswActivity;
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

/**
 * Loads the stored user record on creation, listens for push events while alive, and tracks at
 * most one pending switch-status request at a time through messageId and the pending-status
 * fields.
 */
public class SecurityPswActivity extends BaseActivity {

    private final static String TAG = "SecurityPswActivity";

    private ToggleButton gestureSwitch;
    private ToggleButton digitalSwitch;

    /**
     * Read from the launching intent; backLastPage uses it to pick which screen the result intent
     * names.
     */
    private int passwordType;

    /**
     * Request codes that route each child screen's result back to the matching branch in
     * onActivityResult.
     */
    private static final int SET_GESTURE_PASSWORD_REQUEST_CODE = 1;
    private static final int SET_DIGIT_PASSWORD_REQUEST_CODE = 2;
    private static final int UNLOCK_GESTURE_REQUEST_CODE = 3;
    private static final int UNLOCK_DIGIT_REQUEST_CODE = 4;
    /**
     * Stays null until the queryUserMessageDB callback sets it; on a load error it is replaced by
     * an empty UserMessage.
     */
    private UserMessage mUserMessage;

    /**
     * Fresh reference id for each request; the push event and the fallback poll are both matched
     * against it, so a newer request makes earlier confirmations irrelevant.
     */
    private String messageId;

    /**
     * Holds the delayed timeout message whose firing triggers the fallback push-status poll.
     */
    private Handler requestHandler; //防盗密码用到的

    /**
     * The pending fields record what the last request asked for, so requestSuccessRefreshView can
     * apply exactly that once the change is confirmed.
     */
    private int mUpdatePasswordType;//要更新的密码类型；
    private String mGestureSwitchStatus;//进行修改密码状态
    private String mDigitSwitchStatus;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up before iniData starts the database query, because the query callback
        // sets the switches.
        initView();
        iniData();
        // Unregistering first means register never meets this instance already registered, for
        // example if onCreate runs again on the same object.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected View getChildView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_security_psw, null);
    }

    @Override
    protected void onResume() {
        // Sets the shared title bar state for this screen: empty title, back button shown, no user
        // icon, bottom icon or user background.
        observableFactory.getTitleObservable().titleText.set("");
        observableFactory.getTitleObservable().userIcon.set(false);
        observableFactory.getTitleObservable().hasUserBackButton.set(true);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops any pending timeout so the fallback poll cannot run after the screen is gone.
        requestHandler.removeCallbacksAndMessages(null);
    }

    private void iniData() {
        // Created inside onCreate, so the handler is bound to the main thread's looper and the
        // timeout callback runs there.
        requestHandler = new RequestHandler();
        initIntent();//用于区分返回的上一级跳转目的地
        queryUserMessageDB();//查询数据库
    }

    private void initView() {
        gestureSwitch = (ToggleButton) findViewById(R.id.gesture_switch);
        digitalSwitch = (ToggleButton) findViewById(R.id.digital_switch);
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to 0 when the extra is absent.
            passwordType = intent.getIntExtra(UserContants.PASSWORD_TYPE, 0);
            LogUtils.v(TAG, "passwordType:" + passwordType);
        }

    }

    /**
     * 重新设置手势密码
     *
     * @param view
     */
    public void startOldGesturePsw(View view) {
        MobclickAgent.onEvent(this, UmengContants.GESTURE_PASSWORD);
        skipSetGesturePasswordClass();
    }

    /**
     * 重新设置数字密码
     *
     * @param view
     */
    public void startOldDigitalPsw(View view) {
        MobclickAgent.onEvent(this, UmengContants.DIGIT_PASSWORD);
        skipSetDigitPasswordClass();
    }

    /**
     * 手势密码开关
     *
     * @param view
     */
    public void clickGestureSwitch(View view) {
        // A ToggleButton has already flipped its own state when this click handler runs, so
        // isChecked being true means the user just tried to turn the switch on.
        if (gestureSwitch.isChecked()) {
            MobclickAgent.onEvent(this, UmengContants.GESTURE_PASSWORD_ON);
            // With no gesture password stored, the user is sent to set one; the switch turns on in
            // onActivityResult when that screen returns 100.
            if (mUserMessage.getGesturePassword() == null) {
                gestureSwitch.setChecked(false);
                skipSetGesturePasswordClass();//设置密码后，自动打开开关
            } else {
                //请求网络，修改密码状态
                gestureSwitch.setChecked(false);
                // The status changes and is saved only on confirmation, in requestSuccessRefreshView.
                requestPasswordSwitch(mUserMessage.getGesturePassword(), "1",
                        mUserMessage.getDigitPassword(), mUserMessage.getDigitPasswordSwitchStatus(), UserContants.UPDATE_GESTURE_TYPE);
            }

        } else {
            // Turning off is reverted to checked and needs the gesture unlock first; a successful
            // unlock then sends status "0" from onActivityResult.
            MobclickAgent.onEvent(this, UmengContants.GESTURE_PASSWORD_OFF);
            gestureSwitch.setChecked(true);
            skipGestureUnlockClass();
        }
    }

    /**
     * 数字密码开关
     *
     * @param view
     */
    public void clickDigitalSwitch(View view) {
        // Same flow as the gesture switch: the click has already flipped the state, and the switch
        // is reset before anything is decided.
        if (digitalSwitch.isChecked()) {
            MobclickAgent.onEvent(this, UmengContants.DIGIT_PASSWORD_ON);
            if (mUserMessage.getDigitPassword() == null) {
                digitalSwitch.setChecked(false);
                skipSetDigitPasswordClass();

            } else {
                //请求网络，修改密码状态
                digitalSwitch.setChecked(false);
                // Sends the stored gesture values unchanged and digit status "1";
                // UPDATE_DIGIT_TYPE tells requestSuccessRefreshView to update only the digit
                // switch.
                requestPasswordSwitch(mUserMessage.getGesturePassword(), mUserMessage.getGesturePasswordSwitchStatus(), mUserMessage.getDigitPassword(), "1", UserContants.UPDATE_DIGIT_TYPE);
            }

        } else {
            // Turning off needs the digit unlock first, so the switch is kept checked meanwhile.
            MobclickAgent.onEvent(this, UmengContants.DIGIT_PASSWORD_OFF);
            digitalSwitch.setChecked(true);
            skipDigitUnlockClass();
        }

    }

    @Override
    public void backLastPage(View view) {
        // Returns result code 100 with an intent naming the screen that matches passwordType; for
        // any other passwordType the page just finishes without setting a result.
        switch (passwordType) {
            case UserContants.GUARD_SECURITY_PASSWORD_SET:
                setResult(100, new Intent(this, PreventTheftActivity.class));
                break;
            case UserContants.ROBBERY_SECURITY_PASSWORD_SET:
                setResult(100, new Intent(this, PreventLootingControlActivity.class));
                break;
        }
        finish();
    }

    /**
     * 跳到手势密码解锁界面
     */
    private void skipGestureUnlockClass() {
        Intent intent = new Intent(this, GesturePswUnlockActivity.class);
        // The extra tells the unlock screen it is verifying for a security switch-off; its result
        // arrives under UNLOCK_GESTURE_REQUEST_CODE.
        intent.putExtra(UserContants.PASSWORD_TYPE, UserContants.SECURITY_UNLOCK_GESTURE);
        this.startActivityForResult(intent, UNLOCK_GESTURE_REQUEST_CODE);
    }

    /**
     * 跳到数字密码解锁界面
     */
    private void skipDigitUnlockClass() {
        Intent intent = new Intent(this, DigitalPswUnlockActivity.class);
        // Digit counterpart of the gesture unlock launch; the result arrives under
        // UNLOCK_DIGIT_REQUEST_CODE.
        intent.putExtra(UserContants.PASSWORD_TYPE, UserContants.SECURITY_UNLOCK_DIGIT);
        this.startActivityForResult(intent, UNLOCK_DIGIT_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v(TAG, "requestCode:" + requestCode + "  resultCode:" + resultCode);
        // Only result code 100 counts as success; any other code, such as a cancelled child
        // screen, leaves the switches as they were reset on click.
        if (resultCode == 100) {
            switch (requestCode) {

                case SET_GESTURE_PASSWORD_REQUEST_CODE:
                    LogUtils.v(TAG, "设置手势密码成功返回");
                    // The switch is turned on directly after a successful set, and the reload then
                    // puts the new password into mUserMessage. The reload also re-applies any
                    // non-null stored switch status to both switches.
                    gestureSwitch.setChecked(true);
                    queryUserMessageDB();
                    break;
                case SET_DIGIT_PASSWORD_REQUEST_CODE:
                    LogUtils.v(TAG, "设置数字密码成功返回");
                    digitalSwitch.setChecked(true);
                    queryUserMessageDB();
                    break;

                case UNLOCK_GESTURE_REQUEST_CODE:
                    LogUtils.v(TAG, "验证手势密码解锁成功返回");
                    // The status changes and is saved only after confirmation, in
                    // requestSuccessRefreshView.
                    requestPasswordSwitch(mUserMessage.getGesturePassword(),
                            "0", mUserMessage.getDigitPassword(), mUserMessage.getDigitPasswordSwitchStatus(), UserContants.UPDATE_GESTURE_TYPE);
                    break;
                case UNLOCK_DIGIT_REQUEST_CODE:
                    LogUtils.v(TAG, "验证数字密码解锁成功返回");
                    // After a successful digit unlock, asks the server to set the digit status to
                    // "0" while passing the gesture values through unchanged.
                    requestPasswordSwitch(mUserMessage.getGesturePassword(), mUserMessage.getGesturePasswordSwitchStatus(), mUserMessage.getDigitPassword(), "0", UserContants.UPDATE_DIGIT_TYPE);

                    break;
            }

        }
    }

    /**
     * 跳转到手势密码设置界面
     */
    private void skipSetGesturePasswordClass() {
        Intent intent = new Intent(this, SetGesturePswActivity.class);
        // The extra puts the set screen into gesture-setting mode; success returns 100 under
        // SET_GESTURE_PASSWORD_REQUEST_CODE.
        intent.putExtra(UserContants.PASSWORD_TYPE, UserContants.SET_GESTURE_PASSWORD);
        this.startActivityForResult(intent, SET_GESTURE_PASSWORD_REQUEST_CODE);
    }


    /**
     * 跳转到数字密码设置界面
     */
    private void skipSetDigitPasswordClass() {
        Intent intent = new Intent(this, SetDigitalPswActivity.class);
        // Same for the digit password under SET_DIGIT_PASSWORD_REQUEST_CODE.
        intent.putExtra(UserContants.PASSWORD_TYPE, UserContants.SET_DIGIT_PASSWORD);
        this.startActivityForResult(intent, SET_DIGIT_PASSWORD_REQUEST_CODE);
    }

    /**
     * Both password/status pairs are always sent together; callers pass the pair they are not
     * changing straight from mUserMessage, so only one status differs from the stored record.
     */
    private void requestPasswordSwitch(String gesturePassword, String gestureSwitchStatus, String digitPassword, String digitSwitchStatus,int updatePasswordType) {

        mUpdatePasswordType = updatePasswordType;

        mGestureSwitchStatus = gestureSwitchStatus;
        mDigitSwitchStatus = digitSwitchStatus;

        // The waiting dialog stays up past a successful send and is dismissed only by the push
        // event, the poll, or a failure below.
        DialogUtils.showWaitingNetworkDialog(this);
        messageId = RandomUtils.getReferenceUUID();
        // Clearing first keeps only one timeout pending. LIVE_TIME is parsed as whole seconds and
        // turned into milliseconds, so a value of 10 gives 10000 ms, and a non-numeric value would
        // throw NumberFormatException here.
        requestHandler.removeCallbacksAndMessages(null);
        requestHandler.sendEmptyMessageDelayed(1, Integer.parseInt(UserContants.LIVE_TIME) * 1000);

        RequestFactory.getUserRequest().setPassword(gesturePassword, gestureSwitchStatus, digitPassword, digitSwitchStatus, messageId).subscribe(new Action1<RequestResponse>() {
            @Override
            public void call(RequestResponse requestResponse) {
                // resultCode 0 only means the server accepted the request; the confirmation
                // arrives later as a push event or through the timeout poll.
                if (requestResponse.resultCode == 0) {
                    LogUtils.v(TAG, "请求网络修改密码成功");
                } else {
                    // A rejected request cancels the timeout so no poll follows, and shows the
                    // server's message; the switches keep their pre-click state.
                    DialogUtils.dismissWaitingNetworkDialog();
                    requestHandler.removeCallbacksAndMessages(null);
                    LogUtils.v(TAG, "失败：" + "code:" + requestResponse.resultCode + "  msg:"
                            + requestResponse.resultMsg);
                    LocalBusiness.getLocalBusiness().showErrorMsg(SecurityPswActivity.this, requestResponse.resultMsg);

                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Same cleanup when the request itself fails, with the throwable's text shown as
                // the error.
                DialogUtils.dismissWaitingNetworkDialog();
                LogUtils.v(TAG, "throwable:--" + throwable);
                requestHandler.removeCallbacksAndMessages(null);
                LocalBusiness.getLocalBusiness().showErrorMsg(SecurityPswActivity.this,
                        throwable.toString());
            }
        });
    }

    private void queryUserMessageDB() {

        // Loads the record for the current user name; each switch is set only when its stored
        // status is non-null, checked for "1" and unchecked for any other value.
        FlowFactory.getUserMessageFlow().obtainUserMessage(CommonParams.getInstance().getUserName())
                .subscribe(new Action1<UserMessage>() {
                    @Override
                    public void call(UserMessage userMessage) {
                        LogUtils.v(TAG, "获取数据库的用户信息:" + userMessage.toString());
                        mUserMessage = userMessage;
                        String gesturePasswordSwitchState = userMessage.getGesturePasswordSwitchStatus();
                        String digitPasswordSwitchState = userMessage.getDigitPasswordSwitchStatus();
                        if (gesturePasswordSwitchState != null) {
                            gestureSwitch.setChecked("1".equals(gesturePasswordSwitchState));
                        }
                        if (digitPasswordSwitchState != null) {
                            digitalSwitch.setChecked("1".equals(digitPasswordSwitchState));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "requestTirePressureMessage", throwable);
                        // Keeps mUserMessage non-null after a load error; the switches keep
                        // whatever state they already had.
                        mUserMessage = new UserMessage();
                    }
                });

    }
    /**
     * 请求网络成功后刷新界面，并更新数据库
     */
    private void requestSuccessRefreshView() {
        // Example: gesture unlock succeeds, the request carries "0" and UPDATE_GESTURE_TYPE, and
        // on confirmation the gesture switch is unchecked, its status set to "0", and the whole
        // record saved. Any other update type saves the record unchanged.
        switch (mUpdatePasswordType) {
            case UserContants.UPDATE_DIGIT_TYPE:
                digitalSwitch.setChecked("1".equals(mDigitSwitchStatus));
                mUserMessage.setDigitPasswordSwitchStatus(mDigitSwitchStatus);
                break;
            case UserContants.UPDATE_GESTURE_TYPE:
                gestureSwitch.setChecked("1".equals(mGestureSwitchStatus));
                mUserMessage.setGesturePasswordSwitchStatus(mGestureSwitchStatus);
                break;
        }
        FlowFactory.getUserMessageFlow().saveUserMessage(mUserMessage);
    }
    /**
     * Runs when the timeout message fires, that is, when no matching push event cancelled it
     * first; any message reaching this handler starts the poll.
     */
    private class RequestHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtils.v(TAG, "10秒后没有收到镜子端的回调。。请求网络获取推送的接口");
            // Asks the server for the delivery state of the "theft_set_password" push under the
            // current messageId.
            RequestFactory.getPushRequest().getPushStatus("theft_set_password", messageId).subscribe(new Action1<GetPushStatusResponse>() {
                @Override
                public void call(GetPushStatusResponse getPushStatusResponse) {
                    LogUtils.v(TAG, "response:" + getPushStatusResponse.toString() + "status:");
                    // The dialog is dismissed whatever the outcome, because this poll is the last
                    // chance to confirm the pending request.
                    DialogUtils.dismissWaitingNetworkDialog();
                    if (getPushStatusResponse.resultCode == 0) {
                        String pushMessageId = getPushStatusResponse.result.messageId;
                        String pushStatus = getPushStatusResponse.result.pushStatus;
                        if (pushMessageId != null && pushStatus != null) {
                            // Status "2" is taken as delivered and applies the pending change; any
                            // other status shows the failure prompt and leaves the switches alone.
                            // With a null id or status, only the dialog closes.
                            if (pushStatus.equals("2")) {
                                LogUtils.v(TAG, "请求推送接口得知推送成功了。。");
                                requestSuccessRefreshView();
                            } else {
                                LocalBusiness.getLocalBusiness().showErrorMsg(
                                        SecurityPswActivity.this,
                                        getResources().getString(R.string.push_mirror_fail_prompt));
                            }

                        }
                    } else {
                        // A non-zero resultCode from the status query is reported with the same
                        // failure prompt.
                        LocalBusiness.getLocalBusiness().showErrorMsg(
                                SecurityPswActivity.this,
                                getResources().getString(R.string.push_mirror_fail_prompt));
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // A network error during the poll also ends with the failure prompt, and the
                    // pending change is not applied.
                    LogUtils.v(TAG, "throwable:" + throwable);
                    DialogUtils.dismissWaitingNetworkDialog();
                    LocalBusiness.getLocalBusiness().showErrorMsg(
                            SecurityPswActivity.this,
                            getResources().getString(R.string.push_mirror_fail_prompt));
                }
            });

        }
    }
    @Override
    @Subscribe
    public void onEventMainThread(ReceiverPushData receiverPushData) {
        // The base class handles the event first; this screen then reacts only to its own
        // confirmation.
        super.onEventMainThread(receiverPushData);
        LogUtils.v(TAG, "收到关于安全密码的推送:" + receiverPushData.toString());
        if (receiverPushData.result != null) {
            String method = receiverPushData.result.method;
            String pushMessageId = receiverPushData.result.messageId;
            if (method != null && (pushMessageId != null)) {
                // Events for other methods, or carrying an older messageId, are ignored, so a late
                // confirmation of an earlier request cannot apply the current pending status.
                if (method.equals("theft_set_password") && pushMessageId.equals(messageId)) {//防盗密码设置
                    LogUtils.v(TAG, "收到安全密码镜子端回调成功的推送。。");
                    // Cancelling the timeout keeps the poll from applying the same change a second
                    // time.
                    requestHandler.removeCallbacksAndMessages(null);
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissWaitingNetworkDialog();
                            requestSuccessRefreshView();
                        }
                    });

                }
            }
        }
    }
}
