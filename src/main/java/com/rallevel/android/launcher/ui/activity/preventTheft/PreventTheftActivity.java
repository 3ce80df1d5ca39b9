/*
 * Shows and changes the anti-theft guard switch, moving the toggle only once a change is
 * confirmed. A click reverses the checked state it reads. Turning on then plays the lock animation
 * and sends the request at once. Turning off first checks the user's gesture and digit password
 * switches and may route through an unlock screen and onActivityResult. Each request gets a fresh
 * messageId and arms a timeout on requestHandler; a matching push in onEventMainThread, or a push
 * status of "2" from the timeout query, flips and saves the toggle through
 * requestSuccessRefreshView, while pushes with other ids apply and save the state they carry.
 */
package com.rallevel.android.launcher.ui.activity.preventTheft;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.contants.UmengContants;
import com.rallevel.android.launcher.commonlib.contants.UserContants;
import com.rallevel.android.launcher.commonlib.utils.FileUtil;
import com.rallevel.android.launcher.commonlib.utils.process.RandomUtils;
import com.rallevel.android.launcher.databinding.ActivityProtectiveSwitchBinding;
import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.rest.model.response.GetPushStatusResponse;
import com.rallevel.android.launcher.rest.model.response.MethodResponse;
import com.rallevel.android.launcher.ui.activity.user.SecurityPswActivity;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.android.launcher.ui.dialog.DialogUtils;
import com.rallevel.persistence.UserMessage.UserMessage;
import com.rallevel.workflow.common.CommonParams;
import com.rallevel.workflow.common.FlowFactory;
import com.rallevel.workflow.common.RequestFactory;
import com.rallevel.workflow.push.model.ReceiverPushData;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

public class PreventTheftActivity extends BaseActivity {

    private static final String TAG = "PreventTheftActivity";
    private SimpleDraweeView theftLockAnim;
    private ToggleButton theftSwitch;
    /**
     * Animatable of the lock gif while it plays; set in startLockAnim, cleared by its timer task,
     * and stopped in onDestroy if that task has not yet run.
     */
    private Animatable animation;
    /**
     * Carries the single timeout message (what == 1) that falls back to querying the push status;
     * every path that ends a request removes it.
     */
    private Handler requestHandler;
    /**
     * Id of the latest switch request. A push counts as this activity's confirmation only when its
     * messageId equals this one, and the timeout query asks about it; a newer request overwrites
     * it, so a push for an older request takes the other-id branch.
     */
    private String messageId;
    private TextView mSecurityPswSetText;
    private ActivityProtectiveSwitchBinding preventTheftBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before iniData, because the stored-switch and user-info callbacks
        // started there write to the views initView picks up.
        preventTheftBinding = ActivityProtectiveSwitchBinding.bind(childView);
        initView();
        iniData();
    }

    @Override
    protected View getChildView() {
        // Fresco has to be initialized before the layout is inflated, since the layout holds the
        // SimpleDraweeView used for the lock animation.
        Fresco.initialize(this);
        return LayoutInflater.from(this).inflate( R.layout.activity_protective_switch, null);
    }

    @Override
    protected void onResume() {
        // Rebuilds the lock gif controller on each resume; it does not autoplay, so the gif runs
        // only when startLockAnim starts it.
        initAnim();
        findViewById(R.id.base_view).setBackgroundColor(getResources().getColor(R.color.aiowner));
        observableFactory.getTitleObservable().titleText.set(getString(R.string.vehicle_robbery));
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



    //开启与关闭被盗提醒的事件
    public void protectiveSwitchClick(View view) {
        // The value read is treated as the state to request, and the toggle is set to its opposite
        // so it keeps showing the old state until requestSuccessRefreshView flips it. Example:
        // reading true sets the toggle to false and goes on to request turning the guard on.
        boolean opened = theftSwitch.isChecked();
        theftSwitch.setChecked(!opened);//在点击的时候设置一下当前的状态
        //需要等数据请求成功之后再改变当前开关的状态，而不是点击之后就改变开关的状态
        if (opened) {
            theftSwitch.setVisibility(View.GONE);
            startLockAnim();
            requestSetGuardSwitch(true);
            MobclickAgent.onEvent(this,UmengContants.GUARD_SWITCH_ON);
        } else {
            // Turning off goes through queryUserMessageDB, which may demand the gesture or digit
            // unlock first; opened is false here, so a direct request asks for off.
            MobclickAgent.onEvent(this,UmengContants.GUARD_SWITCH_OFF);
            queryUserMessageDB(opened, NEED_REQUEST_NETWORK);
        }

    }

    /**
     * Request codes that let onActivityResult tell the unlock screens apart from the security
     * password screen.
     */
    private static final int REQUEST_UNLOCK_CODE = 1;
    private static final int REQUEST_SECURITY_CODE = 2;

    private void initView() {
        theftLockAnim = preventTheftBinding.protectiveLockAnim;
        theftSwitch = preventTheftBinding.protectiveSwitch;
        mSecurityPswSetText = preventTheftBinding.protectivePswSetTv;
    }

    private void iniData(){
        // The handler is created on the UI thread here, so its timeout handling also runs there.
        requestHandler = new RequestHandler();
        // Loads the stored switch state and sets the password hint without any network call.
        queryGuardMessageDB();
        queryUserMessageDB(false,NOT_NEED_REQUEST_NETWORK);
    }

    private void initAnim() {
        File gifFile = new File(FileUtil.getAnimationPath(), "lock.gif");
        LogUtils.v(TAG, "上锁的动画的路径：" + gifFile.getPath() + "  --" + gifFile.exists());
        // When lock.gif is absent no controller is set, so startLockAnim finds no animatable and
        // shows the switch right away.
        if (gifFile.exists()) {
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.fromFile(gifFile))
                    .setAutoPlayAnimations(false)
                    .build();
            theftLockAnim.setController(controller);
        }
    }

    //在弹出序列号或者手势密码的输入框之前去查询一下用户的信息,来决定是弹出序列号或手势解锁还是直接解锁屏
    public static final int NEED_REQUEST_NETWORK = 3;
    public static final int NOT_NEED_REQUEST_NETWORK = 4;

    /**
     * In NOT_NEED_REQUEST_NETWORK mode this only updates the password hint. Otherwise the gesture
     * password takes priority over the digit password. With neither set to "1", the request is
     * sent directly with isOpen.
     */
    private void queryUserMessageDB(boolean isOpen, final int needRequestParams) {
        String userName = CommonParams.getInstance().getUserName();

        FlowFactory.getUserMessageFlow().obtainUserMessage(userName).subscribe(
                new Action1<UserMessage>() {
                    @Override
                    public void call(UserMessage userMessage) {
                        String patternSwitch = userMessage.getGesturePasswordSwitchStatus();
                        String digitSwitch = userMessage.getDigitPasswordSwitchStatus();
                        LogUtils.v(TAG, "获取用户信息成功：手势密码的开关" + patternSwitch + "  数字密码的开关：" + digitSwitch);

                        if (needRequestParams == NOT_NEED_REQUEST_NETWORK) {//不需要请求网络
                            // The hint to set a security password is shown only when each switch
                            // is empty or "0"; any other value in either one hides it. Example:
                            // gesture "" with digit "0" shows it, digit "1" hides it.
                            if ((TextUtils.isEmpty(patternSwitch) || "0".equals(patternSwitch)) && (TextUtils.isEmpty(digitSwitch) || "0".equals(digitSwitch))) {
                                mSecurityPswSetText.setVisibility(View.VISIBLE);
                            } else {
                                mSecurityPswSetText.setVisibility(View.GONE);
                            }

                            return;
                        }

                        // Only reached in NEED_REQUEST_NETWORK mode, from the turn-off click; the
                        // unlock screen returns through onActivityResult with REQUEST_UNLOCK_CODE,
                        // which then requests off.
                        if ("1".equals(patternSwitch)) {//手势解锁
                            Intent intent = new Intent(PreventTheftActivity.this, GesturePswUnlockActivity.class);
                            intent.putExtra(UserContants.PASSWORD_TYPE, UserContants.PREVENT_UNLOCK_GESTURE);
                            startActivityForResult(intent, REQUEST_UNLOCK_CODE);
                        } else if ("1".equals(digitSwitch)) {//序列号解锁
                            Intent intent = new Intent(PreventTheftActivity.this, DigitalPswUnlockActivity.class);
                            intent.putExtra(UserContants.PASSWORD_TYPE, UserContants.PREVENT_UNLOCK_DIGIT);
                            startActivityForResult(intent, REQUEST_UNLOCK_CODE);
                        } else {//无序列号解锁
                            //这里判断没有进行解锁屏的设置，直接就请求网络了
                            requestSetGuardSwitch(isOpen);
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.v(TAG, "获取用户信息失败：" + throwable);
                        // A failed lookup leaves the toggle unchecked, and no request is sent.
                        theftSwitch.setChecked(false);
                    }
                }
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v(TAG, "解锁成功返回。。requestCode:" + requestCode);

        // Only a result code of 100 from the child screen is acted on; any other code leaves the
        // switch and hint as they were.
        if (resultCode != 100) {
            return;
        }
        switch (requestCode) {
            case REQUEST_UNLOCK_CODE:
                LogUtils.v(TAG, "解锁成功返回。。");
                // Unlock screens are opened only on the turn-off path, so a successful unlock
                // always requests off.
                requestSetGuardSwitch(false);
                break;
            case REQUEST_SECURITY_CODE:
                LogUtils.v(TAG, "安全密码设置页面返回");
                queryUserMessageDB(false, NOT_NEED_REQUEST_NETWORK);//不再请求防盗开关的网络接口
                break;
            default:
                break;
        }

    }

    /**
     * Opens the security password setup; on its return with code 100 the hint is refreshed from
     * the stored user message.
     */
    public void setProtectivePsw(View view) {
        Intent intent = new Intent(this, SecurityPswActivity.class);
        intent.putExtra(UserContants.PASSWORD_TYPE, UserContants.GUARD_SECURITY_PASSWORD_SET);
        startActivityForResult(intent, REQUEST_SECURITY_CODE);
    }

    //请求修改防盗开关，10秒内没有收到推送则主动查询推送状态
    private void requestSetGuardSwitch(final boolean isOpen) {
        // Only turning off shows the waiting dialog; turning on uses the lock animation as its
        // feedback instead.
        if (!isOpen) {
            DialogUtils.showWaitingNetworkDialog(PreventTheftActivity.this);
        }
        // Clearing first keeps at most one pending timeout. LIVE_TIME "10" parsed and times 1000
        // gives 10000 ms.
        requestHandler.removeCallbacksAndMessages(null);
        requestHandler.sendEmptyMessageDelayed(1, Integer.parseInt(UserContants.LIVE_TIME) * 1000);

        // A fresh id per request ties the later push or status query to this request alone.
        messageId = RandomUtils.getReferenceUUID();
        RequestFactory.getGuardRequest()
                .setTheftSwitchState(isOpen ? "1" : "0", messageId)
                .subscribe(new Action1<MethodResponse>() {
                    @Override
                    public void call(MethodResponse methodResponse) {
                        // A zero code means only that the request was accepted; the toggle changes
                        // later, on the matching push or the timeout query, so the timeout stays
                        // armed and the dialog stays up.
                        if (methodResponse.resultCode == 0) {
                            LogUtils.v(TAG, "请求网络成功..");
                        } else if (methodResponse.resultCode == Request.getInstance().getLogoutCode()) {
                            LocalBusiness.getLocalBusiness().logout(PreventTheftActivity.this);
                            requestHandler.removeCallbacksAndMessages(null);
                            DialogUtils.dismissWaitingNetworkDialog();
                        } else {
                            LogUtils.v(TAG, "修改失败：code：" + methodResponse.resultCode + "  msg:" + methodResponse.resultMsg);
                            LocalBusiness.getLocalBusiness().showErrorMsg(PreventTheftActivity.this,getResources().getString(R.string.request_network_fail_prompt));
                            requestHandler.removeCallbacksAndMessages(null);
                            DialogUtils.dismissWaitingNetworkDialog();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.v(TAG, "throwable:" + throwable);
                        requestHandler.removeCallbacksAndMessages(null);
                        DialogUtils.dismissWaitingNetworkDialog();
                        LocalBusiness.getLocalBusiness().showErrorMsg(PreventTheftActivity.this,throwable.toString());
                    }
                });
    }

    private void queryGuardMessageDB() {
        // Reads the stored guard state; the callback makes the switch visible and sets it from
        // that value.
        FlowFactory.getSwitchDataFlow()
                .getGuardSwitch()
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        LogUtils.v(TAG, "防盗的开关：" + aBoolean);
                        theftSwitch.setVisibility(View.VISIBLE);
                        theftSwitch.setChecked(aBoolean);
                    }
                });

    }

    /**
     * The animation runs for 4 * 1000 - 150 = 3850 ms. It is stopped from the Timer thread, and
     * the view changes are posted to the UI thread. The switch, hidden on the turn-on click,
     * becomes visible again when the animation ends, or at once when there is nothing to play.
     */
    private void startLockAnim() {
        LogUtils.v(TAG, "开始播放动画..");
        animation = theftLockAnim.getController() == null ? null : theftLockAnim.getController().getAnimatable();
        // The animatable is null when lock.gif is absent or not loaded, and then nothing is played.
        if (animation == null) theftSwitch.setVisibility(View.VISIBLE);
        if (animation != null) {
            animation.start();
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    animation.stop();
                    // Clearing the field keeps onDestroy from stopping an animation that has
                    // already ended.
                    animation = null;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "动画停止。。");
                            theftLockAnim.clearAnimation();
                            theftSwitch.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }, 4 * 1000 - 150);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a lock animation whose timer has not fired yet; removing the pending timeout means
        // no status query runs after the activity is gone.
        if (animation != null) {
            animation.stop();
        }
        requestHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    @Subscribe
    public void onEventMainThread(final ReceiverPushData receiverPushData){
        LogUtils.v(TAG,"收到防盗开关状态改变的推送："+receiverPushData.toString());
        // Pushes for other methods, or with a non-zero result code, are ignored.
        if (receiverPushData.resultCode != 0 || !receiverPushData.result.method.equals("theft_set_state")){return;}
        String messageIdFromPush = receiverPushData.result.messageId;
        // A push with the current messageId confirms this activity's own request: the timeout is
        // cancelled and the toggle is flipped to the requested state.
        if (messageIdFromPush != null && messageIdFromPush.equals(messageId)){
            LogUtils.v(TAG,"收到修改防盗开关的镜子端的回调成功的推送..");
            requestHandler.removeCallbacksAndMessages(null);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //刷新界面
                    DialogUtils.dismissWaitingNetworkDialog();
                    requestSuccessRefreshView();
                }
            });
        }else {
            // Any other theft_set_state push, including one for an older request, carries a state
            // set elsewhere; it is saved and shown as is, with "1" meaning on.
            FlowFactory.getSwitchDataFlow().saveGuardSwitch(receiverPushData.result.thiefSwitchState.equals("1"));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //刷新界面
                    theftSwitch.setChecked(receiverPushData.result.thiefSwitchState.equals("1"));
                }
            });

        }
    }

    private void requestSuccessRefreshView() {
        //刷新界面
        FlowFactory.getSwitchDataFlow().saveGuardSwitch(!theftSwitch.isChecked());
        theftSwitch.setChecked(!theftSwitch.isChecked());
    }

    private class RequestHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the timeout armed by requestSetGuardSwitch; it asks the server whether
            // the push for the current messageId got through.
            if (msg.what == 1){
                LogUtils.v(TAG,"10秒后没有收到镜子端的回调。。请求网络获取推送的接口");
                RequestFactory.getPushRequest()
                        .getPushStatus("theft_set_state",messageId)
                        .subscribe(new Action1<GetPushStatusResponse>() {
                            @Override
                            public void call(GetPushStatusResponse getPushStatusResponse) {
                                LogUtils.v(TAG,"response:"+getPushStatusResponse.toString()+"status:");
                                // The dialog is closed on every reply, whatever the outcome.
                                DialogUtils.dismissWaitingNetworkDialog();
                                if (getPushStatusResponse.resultCode != 0){
                                    LocalBusiness.getLocalBusiness().showErrorMsg(PreventTheftActivity.this,getResources().getString(R.string.push_mirror_fail_prompt));
                                }else{
                                    // With either field missing nothing more happens: no error is
                                    // shown and the toggle stays unchanged.
                                    if (getPushStatusResponse.result.messageId != null && getPushStatusResponse.result.pushStatus != null){
                                        String pushStatus = getPushStatusResponse.result.pushStatus;
                                        // Push status "2" is taken as delivered and applied like
                                        // the confirming push; any other status shows the failure
                                        // prompt.
                                        if (pushStatus.equals("2")){
                                            LogUtils.v(TAG,"请求推送接口得知推送成功了。。");
                                            requestSuccessRefreshView();
                                        }else {
                                            LocalBusiness.getLocalBusiness().showErrorMsg(PreventTheftActivity.this,getResources().getString(R.string.push_mirror_fail_prompt));
                                        }
                                    }
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.v(TAG,"throwable:"+throwable);
                                DialogUtils.dismissWaitingNetworkDialog();
                                LocalBusiness.getLocalBusiness().showErrorMsg(PreventTheftActivity.this,getResources().getString(R.string.push_mirror_fail_prompt));
                            }
                        });
            }

        }
    }
}
