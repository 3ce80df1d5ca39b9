/*
 * Shows the anti-robbery trigger switch and lets the user turn an active trigger off, behind a
 * gesture or digit password when one is on. Switching off runs from the click handler to a
 * user-record lookup, then an optional unlock screen, then onActivityResult, and finally
 * requestRobberyTriggerStatus. That method sends the request tagged with a fresh messageId and
 * arms a timeout on requestHandler. The outcome is settled by whichever comes first: a matching
 * push in onEventMainThread, or the timeout, which polls the push status with the same messageId.
 * Either success path saves the trigger as off, opens PreventLootingActivity and finishes this
 * screen.
 */
package com.rallevel.android.launcher.ui.activity.preventLooting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.contants.RobberyContants;
import com.rallevel.android.launcher.commonlib.contants.UmengContants;
import com.rallevel.android.launcher.commonlib.contants.UserContants;
import com.rallevel.android.launcher.commonlib.utils.process.RandomUtils;
import com.rallevel.android.launcher.rest.model.response.GetPushStatusResponse;
import com.rallevel.android.launcher.rest.model.response.MethodResponse;
import com.rallevel.android.launcher.ui.activity.preventTheft.DigitalPswUnlockActivity;
import com.rallevel.android.launcher.ui.activity.preventTheft.GesturePswUnlockActivity;
import com.rallevel.android.launcher.ui.activity.user.SecurityPswActivity;
import com.rallevel.android.launcher.ui.activity.user.UserInfoActivity;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.android.launcher.ui.dialog.DialogUtils;
import com.rallevel.persistence.RobberyMessage.RobberyMessage;
import com.rallevel.persistence.RobberyMessage.RobberyMessageRequest;
import com.rallevel.persistence.UserMessage.UserMessage;
import com.rallevel.workflow.common.CommonParams;
import com.rallevel.workflow.common.FlowFactory;
import com.rallevel.workflow.common.RequestFactory;
import com.rallevel.workflow.push.model.ReceiverPushData;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import rx.functions.Action1;

public class PreventLootingControlActivity extends BaseActivity {

    private static final String TAG = "LootingControlActivity";
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: 1 for either
     * unlock screen, 2 for the security-password setup screen.
     */
    private static final int REQUEST_UNLOCK_CODE = 0X01;
    private static final int REQUEST_SECURITY_SET_CODE = 0X02;
    /**
     * Modes for queryUserMessageFromDB: NEED_REQUEST_NETWORK (3) leads to an unlock screen or
     * straight to the network request, while NOT_NEED_REQUEST_NETWORK (4) only refreshes whether
     * the password prompt is visible.
     */
    public static final int NEED_REQUEST_NETWORK = 0X03;
    public static final int NOT_NEED_REQUEST_NETWORK = NEED_REQUEST_NETWORK + 1;
    private ToggleButton mRobberySwitch;
    private TextView mSecuritySetText;
    /**
     * Id of the latest switch-off request; it is set before sending and compared with incoming
     * pushes and with the timeout poll, so only the reply to the most recent request is treated as
     * its result.
     */
    private String messageId;
    /**
     * Holds at most one pending timeout message (what 1), because each arm and each cancel first
     * clears everything queued on it.
     */
    private Handler requestHandler;

    private class RequestHandler extends Handler {
        @Override
        public void handleMessage(Message msg) { // 等待推送超时后查询推送状态
            // The handler is constructed from onCreate, so it runs on the main thread's looper;
            // only what == 1 is acted on.
            super.handleMessage(msg);
            LogUtils.v(TAG, "10秒后没有收到防劫触镜子端回调成功的推送。。");
            switch (msg.what) {
                case 1:
                    LogUtils.v(TAG, "10秒后没有收到镜子端的回调。。请求网络获取推送的接口");
                    RequestFactory.getPushRequest().getPushStatus("robbery_state",
                            messageId).subscribe(new Action1<GetPushStatusResponse>() {
                        @Override
                        public void call(GetPushStatusResponse response) {
                            LogUtils.v(TAG, "response:" + response.toString() + "status:");
                            DialogUtils.dismissWaitingNetworkDialog();
                            // Only pushStatus "2" counts as delivered and any other status shows
                            // the failure prompt; if messageId or pushStatus is null, the dialog
                            // is dismissed and nothing else is shown.
                            if (0 == response.resultCode) {
                                String messageId = response.result.messageId;
                                String pushStatus = response.result.pushStatus;

                                if (messageId != null && pushStatus != null) {
                                    if (pushStatus.equals("2")) {
                                        LogUtils.v(TAG, "请求推送接口得知推送成功了。。");
                                        requestSuccessRefreshView();
                                    } else {
                                        LocalBusiness.getLocalBusiness().showErrorMsg(PreventLootingControlActivity.this, getResources().getString(R.string.push_mirror_fail_prompt));
                                    }
                                }

                            } else {
                                LocalBusiness.getLocalBusiness().showErrorMsg(PreventLootingControlActivity.this, getResources().getString(R.string.push_mirror_fail_prompt));
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogUtils.v(TAG, "throwable:" + throwable);
                            DialogUtils.dismissWaitingNetworkDialog();
                            LocalBusiness.getLocalBusiness().showErrorMsg(PreventLootingControlActivity.this, getResources().getString(R.string.push_mirror_fail_prompt));
                        }
                    });
                    break;
            }
        }
    }


    public void userInfo(View view) {
        startActivity(new Intent(this, UserInfoActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        iniData();
        // Unregistering before registering keeps this instance subscribed at most once.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected View getChildView() {
        // The shared layout holds a SimpleDraweeView, which needs Fresco initialized first.
        Fresco.initialize(this);
        return LayoutInflater.from(this).inflate(R.layout.activity_protective_switch, null);

    }


    /**
     * Opens security-password setup in robbery mode; a successful return (request code 2)
     * re-checks whether the password prompt should still show.
     */
    public void setProtectivePsw(View view) {
        Intent intent = new Intent(this, SecurityPswActivity.class);
        intent.putExtra(UserContants.PASSWORD_TYPE, UserContants.ROBBERY_SECURITY_PASSWORD_SET);
        startActivityForResult(intent, REQUEST_SECURITY_SET_CODE);
    }

    @Override
    protected void onResume() {
        findViewById(R.id.base_view).setBackgroundColor(getResources().getColor(R.color.aiowner));
        observableFactory.getTitleObservable().titleText.set("车辆防劫");
        observableFactory.getTitleObservable().userIcon.set(true);
        observableFactory.getCommonObservable().hasBottomIcon.set(false);
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 防劫开关
     *
     * @param view
     */
    public void protectiveSwitchClick(View view) {
        // The ToggleButton has already flipped when this runs, so false means the user tried to
        // switch the trigger off; a tap that turns it on does nothing further.
        boolean robberySwitch = mRobberySwitch.isChecked();
        if (!robberySwitch) {
            MobclickAgent.onEvent(this, UmengContants.ROBBERY_TRIGGER_UNLOCK);
            // The switch is forced back on; it changes only when a push reports a state, or when a
            // confirmed switch-off leaves this screen.
            mRobberySwitch.setChecked(true);
            queryUserMessageFromDB(NEED_REQUEST_NETWORK);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending timeout so the push-status poll cannot run after the activity is
        // destroyed.
        requestHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }


    private void iniData() {
        // Created before either query, because requestRobberyTriggerStatus and onDestroy both use
        // it.
        requestHandler = new RequestHandler();
        queryRobberyMessageFromDB();
        queryUserMessageFromDB(NOT_NEED_REQUEST_NETWORK);
    }

    /**
     * 返回查询本地数据库防劫的消息
     */
    private void queryRobberyMessageFromDB() {
        FlowFactory.getRobberyFlow().getRobberyTriggerSwitch().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                LogUtils.v(TAG, "获取防劫的触发的状态：" + aBoolean);
                refreshRobberySwitchView(aBoolean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.v(TAG, "throwable:" + throwable);
            }
        });
    }

    /**
     * 查询本地的用户的消息
     */
    private void queryUserMessageFromDB(final int requestType) {
        FlowFactory.getUserMessageFlow().obtainUserMessage(CommonParams.getInstance().getUserName()).subscribe(new Action1<UserMessage>() {
            @Override
            public void call(UserMessage userMessage) {
                String gestureSwitchStatus = userMessage.getGesturePasswordSwitchStatus();
                String digitSwitchStatus = userMessage.getDigitPasswordSwitchStatus();
                if (requestType == NOT_NEED_REQUEST_NETWORK) {
                    // The prompt to set a security password hides when either the gesture or the
                    // digit status is non-empty and not "0"; when both are empty or "0", it shows.
                    if ((!TextUtils.isEmpty(gestureSwitchStatus) && !"0".equals(gestureSwitchStatus)) || (!TextUtils.isEmpty(digitSwitchStatus) && !"0".equals(digitSwitchStatus))) {
                        mSecuritySetText.setVisibility(View.GONE);
                    } else {
                        mSecuritySetText.setVisibility(View.VISIBLE);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(RobberyContants.SAFE_CENTER_CATEGORY, RobberyContants.ROBBERY);
                    // Gesture unlock wins when both statuses are "1"; when neither is exactly "1",
                    // the switch-off request goes out with no unlock step.
                    if ("1".equals(gestureSwitchStatus)) {
                        intent.setClass(PreventLootingControlActivity.this, GesturePswUnlockActivity.class);
                        startActivityForResult(intent, REQUEST_UNLOCK_CODE);
                    } else if ("1".equals(digitSwitchStatus)) {
                        intent.setClass(PreventLootingControlActivity.this, DigitalPswUnlockActivity.class);
                        startActivityForResult(intent, REQUEST_UNLOCK_CODE);
                    } else {
                        requestRobberyTriggerStatus(false);
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.v(TAG, "throwable:" + throwable);
            }
        });
    }


    private void refreshRobberySwitchView(Boolean aBoolean) {
        mRobberySwitch.setChecked(true);
    }


    private void initView() {
        mRobberySwitch = (ToggleButton) findViewById(R.id.protective_switch);
        mSecuritySetText = (TextView) findViewById(R.id.protective_psw_set_tv);
    }

    /**
     * 解锁页面或安全密码设置页面返回后的处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v(TAG, "解锁成功的页面返回。。resultCode:" + resultCode);
        // Only result code 0x64 (100) is acted on; any other code, such as RESULT_CANCELED (0)
        // after backing out of an unlock, leaves the trigger unchanged.
        if (resultCode == 0x64) {
            switch (requestCode) {
                case REQUEST_UNLOCK_CODE:
                    LogUtils.v(TAG, "解锁成功的页面返回。。");
                    requestRobberyTriggerStatus(false);
                    break;
                case REQUEST_SECURITY_SET_CODE:
                    LogUtils.v(TAG, "安全密码设置界面返回。。");
                    queryUserMessageFromDB(NOT_NEED_REQUEST_NETWORK);
                default:
                    break;
            }
        }
    }

    /**
     * 请求网络修改防劫触发的状态
     *
     * @param isOpen 状态
     */
    private void requestRobberyTriggerStatus(final boolean isOpen) {
        FlowFactory.getRobberyFlow().findRobberyMessage(CommonParams.getInstance().getUserName()).subscribe(new Action1<RobberyMessage>() {
            @Override
            public void call(RobberyMessage robberyMessage) {
                LogUtils.v(TAG, "获取防劫数据库的信息：" + robberyMessage.toString());
                // The timeout is armed before the request is sent; if LIVE_TIME were "10", the
                // poll would fire after 10 × 1000 = 10000 ms, and a non-numeric LIVE_TIME makes
                // parseInt throw.
                requestHandler.removeCallbacksAndMessages(null);
                requestHandler.sendEmptyMessageDelayed(1, Integer.parseInt(UserContants.LIVE_TIME) * 1000);

                // A new id for each request means a late push or poll result for an earlier
                // attempt no longer matches.
                messageId = RandomUtils.getReferenceUUID();
                DialogUtils.showWaitingNetworkDialog(PreventLootingControlActivity.this);
                // The request copies the stored switch, rotating speed, operation count and
                // completion time, and adds the new trigger state and messageId.
                RequestFactory.getRobberyRequest().setRobberySwitch(new RobberyMessageRequest(robberyMessage.isRobberySwitch(), robberyMessage.getRotatingSpeed(), robberyMessage.getOperationNumber(), robberyMessage.getCompleteTime(), isOpen,messageId)).subscribe(new Action1<MethodResponse>() {
                    @Override
                    public void call(MethodResponse methodResponse) {
                        // A zero resultCode only means the request was accepted; the waiting
                        // dialog stays up until the matching push or the timeout poll settles it.
                        if (0 == methodResponse.resultCode) {
                            LogUtils.v(TAG, "请求网络修改防劫触发状态的请求成功。。");
                        } else {
                            LogUtils.v(TAG, "请求网络修改防劫触发状态的请求失败。。code:" + methodResponse.resultCode + "  msg:" + methodResponse.resultMsg);
                            LocalBusiness.getLocalBusiness().showErrorMsg(PreventLootingControlActivity.this,methodResponse.resultMsg);
                            // On rejection or error the timeout is cancelled, so no poll follows a
                            // failure that has already been shown.
                            requestHandler.removeCallbacksAndMessages(null);
                            DialogUtils.dismissWaitingNetworkDialog();
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LocalBusiness.getLocalBusiness().showErrorMsg(PreventLootingControlActivity.this,throwable.toString());
                        DialogUtils.dismissWaitingNetworkDialog();
                        requestHandler.removeCallbacksAndMessages(null);
                    }
                });

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.e(TAG, "throwable:" + throwable);
            }
        });
    }

    /**
     * 网络请求设置是否报警成功之后的页面处理
     */
    private void requestSuccessRefreshView() {
        // Shared success path for both the push and the poll: records the trigger as off locally,
        // opens PreventLootingActivity and closes this screen.
        startActivity(new Intent(this, PreventLootingActivity.class));
        FlowFactory.getRobberyFlow().saveRobberyTrigger(false);
        finish();
    }

    /**
     * 接受服务器向手机发送的推送数据
     *
     * @param event
     */
    @Override
    @Subscribe
    public void onEventMainThread(ReceiverPushData event) {
        LogUtils.v(TAG, "推送过来关于防劫的推送。。"+event.toString());
        // Only successful pushes whose method is "robbery_state" are handled; all others are
        // ignored.
        if (0 == event.resultCode && event.result.method.equals("robbery_state")) {
            String pushMessageId = event.result.messageId;
            // While no request has been sent, messageId is null and never matches, so such pushes
            // take the state-mirroring branch below.
            if (pushMessageId != null && pushMessageId.equals(messageId)) {
                LogUtils.v(TAG, "收到修改防劫触发状态镜子端回调成功的推送。。");
                requestHandler.removeCallbacksAndMessages(null);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissWaitingNetworkDialog();
                        requestSuccessRefreshView();
                    }
                });
            } else {
                // Any other robbery_state push carries the trigger state: "1" checks the switch
                // and any other value unchecks it, and that state is saved. "0" also leaves for
                // PreventLootingActivity, and a null state is ignored.
                final String robberyTrigger = event.result.protectRobTriggerSwitchState;
                if (robberyTrigger != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            boolean triggered = "1".equals(robberyTrigger);
                            mRobberySwitch.setChecked(triggered);
                            FlowFactory.getRobberyFlow().saveRobberyTrigger(triggered);
                            if ("0".equals(robberyTrigger)) {
                                startActivity(new Intent(PreventLootingControlActivity.this, PreventLootingActivity.class));
                                finish();
                            }
                        }
                    });
                }
            }
        }
    }

}
