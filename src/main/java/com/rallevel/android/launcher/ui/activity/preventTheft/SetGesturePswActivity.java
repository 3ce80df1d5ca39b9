/*
 * Runs a three-stage gesture password screen: check the stored gesture, draw a new one, then
 * redraw it to confirm, with drawStatus choosing how each finished gesture is handled. On creation
 * it reads the launch type from the intent and loads the stored gesture from the local user
 * record, sending the user to login-password verification when none is stored. A confirmed gesture
 * is sent to the server under a fresh messageId, and success is learned either from a push event
 * carrying that id or, after a timeout run by RequestHandler, by polling the push status. Either
 * success path saves the gesture locally and finishes with result code 100.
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

/**
 * 设置手势密码的界面
 */
public class SetGesturePswActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "SetGesturePswActivity";

    /**
     * Request code for VerifyPswActivity; onActivityResult moves to the SET stage only when this
     * code comes back with result 100, and finishes the screen otherwise.
     */
    private static final int REQUEST_CODE_VERITY = 1;

    /**
     * Created in initData. It holds the single delayed timeout message, which is cleared when the
     * matching push arrives, when the request fails, and in onDestroy.
     */
    private RequestHandler requestHandler;

    /**
     * 绘制状态
     */
    private DrawStatus drawStatus = DrawStatus.VERIFY;

    /**
     * 绘制状态枚举
     */
    enum DrawStatus {
        /**
         * Finished gesture is checked against the stored gesture set on the view in addListener.
         */
        VERIFY,
        /**
         * A new gesture is drawn and rejected if shorter than limitNum.
         */
        SET,
        /**
         * The redraw must match the gesture accepted in SET, which was made the view's key.
         */
        CONFIRM

    }

    /**
     * 手势限制的个数
     */
    private int limitNum = 4;

    //-----------------------界面的View控件------------------------------------------------------------

    private TextView mPromptText;

    /**
     * The success flag it reports comes from comparing against whatever key was last passed to
     * setKey, so the code swaps that key between stages.
     */
    private GestureLockViewGroup gestureLockView;

    private TextView mForgetPasswordText;


    //-------------------------成员变量------------------------------------------------------------

    /**
     * 从界面传递过来的密码的类型
     */
    private int passwordType ;

    /**
     * Built once in iniErrorAnimation and replayed on the prompt text whenever a SET gesture is
     * too short.
     */
    private TranslateAnimation animation;

    /**
     * 手势的密码
     */
    private String gesturePassword;

    /**
     * 设置手势密码的请求对应推送回来的id
     */
    private String messageId;

    /**
     * activity的onCreate方法实现
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs first because initIntent, reached through initData, may call
        // showPleaseInputPasswordSetView, which writes to the prompt and forget-password views.
        initView();
        initData();
        addListener();
        // Unregistering first keeps a single EventBus registration even if this runs on an
        // instance that is already registered.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);

    }

    /**
     * activity设置子类的View
     * @return
     */
    @Override
    protected View getChildView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_set_gesture_psw, null);
    }

    /**
     * activity的onResume方法
     */
    @Override
    protected void onResume() {
        // Clears the shared title text and the user-background flag before the base class resumes.
        observableFactory.getTitleObservable().titleText.set("");
        observableFactory.getCommonObservable().hasUserBackground.set(false);
        super.onResume();
        // Paired with MobclickAgent.onPause so analytics sessions open and close with the screen.
        MobclickAgent.onResume(this);
    }

    /**
     * activity的onPause方法
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * activity的onDestroy方法
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending timeout so the handler does not poll the push status after the screen
        // is gone.
        requestHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     *  初始化数据
     */
    private void initData(){
        // The handler must exist before requestSetGesturePassword can schedule the timeout on it.
        requestHandler = new RequestHandler();
        initIntent();
        queryUserMessageDB();
        iniErrorAnimation();
    }

    /**
     * 初始化界面View设置
     */
    private void initView(){
        mPromptText = (TextView) findViewById(R.id.tv_prompt_message);
        gestureLockView = (GestureLockViewGroup) findViewById(R.id.gestureLockView);
        // The view receives the same minimum of 4 that the SET stage checks against key length.
        gestureLockView.setLimitNum(limitNum);
        mForgetPasswordText = (TextView) findViewById(R.id.forget_password);
    }

    /**
     * 单击 事件的监听
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_password:
                MobclickAgent.onEvent(SetGesturePswActivity.this, UmengContants.GESTURE_PASSWORD_FORGET_PASSWORD);
                // Leads to login-password verification; a result of 100 then jumps straight to the
                // SET stage without redrawing the old gesture.
                skipVerifyClassType();
                break;

        }
    }

    /**
     * 查询本地数据库中的用户信息
     */
    private void queryUserMessageDB(){
        // Reads the local record for the current user. A null gesture means there is nothing to
        // verify against, so the user is sent to password verification; a query error is only
        // logged and leaves gesturePassword null.
        FlowFactory.getUserMessageFlow()
                .obtainUserMessage(CommonParams.getInstance().getUserName())
                .subscribe(new Action1<UserMessage>() {
                    @Override
                    public void call(UserMessage userMessage) {
                        LogUtils.v(TAG,"获取数据库用户的信息");
                        if(userMessage.getGesturePassword() != null){
                            gesturePassword = userMessage.getGesturePassword();
                        }else {
                            skipVerifyClassType();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.v(TAG,"获取数据库用户的信息失败："+throwable);

                    }
                });

    }

    /**
     * 密码错误的动画效果
     */
    private void iniErrorAnimation(){
        // Shifts horizontally from -20 to 20 pixels over 50 ms; with two repeats in REVERSE mode
        // it plays forward, back, forward, a shake of about 150 ms.
        animation = new TranslateAnimation(-20, 20, 0, 0);
        animation.setDuration(50);// 动画时长
        animation.setRepeatCount(2);
        animation.setRepeatMode(Animation.REVERSE);// 循环模式
    }

    /**
     * 初始化界面跳转过来的类型
     */
    private void initIntent(){
        Intent intent = getIntent();
        if(intent != null){
            // A missing extra gives 0. SET_GESTURE_PASSWORD stays in VERIFY, the two forget and
            // unlock types skip straight to SET, and any other value also stays in VERIFY.
            passwordType = intent.getIntExtra(UserContants.PASSWORD_TYPE,0);
            switch (passwordType) {
                case UserContants.SET_GESTURE_PASSWORD:
                    LogUtils.v(TAG,"设置密码的界面进来的。。:");
                    break;
                case UserContants.FORGET_GESTURE_PASSWORD:
                    LogUtils.v(TAG,"忘记密码页面跳转进来的..:");
                    showPleaseInputPasswordSetView();
                    break;
                case UserContants.SECURITY_UNLOCK_GESTURE:
                    LogUtils.v(TAG,"解锁忘记密码进来的。。:");
                    showPleaseInputPasswordSetView();
                    break;
            }
        }

    }

    /**
     * activity回传数据的方法
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the success code here, the same code skipClassType hands back to its caller.
        if(requestCode == REQUEST_CODE_VERITY && resultCode == 100){
            LogUtils.v(TAG,"验证登录密码返回..");
            MobclickAgent.onEvent(SetGesturePswActivity.this, UmengContants.GESTURE_PASSWORD_FORGET_PASSWORD_LOGIN_VERITY);
            showPleaseInputPasswordSetView();
        }else {
            finish();
        }
    }

    /**
     * 增加监听的方法
     */
    private void addListener(){
        mForgetPasswordText.setOnClickListener(this);
        //初始密码的设置
        gestureLockView.setKey(gesturePassword);
        // Every finished gesture comes here; drawStatus decides whether it is a check, a new
        // gesture or a confirmation.
        gestureLockView.setOnGestureFinishListener(new GestureLockViewGroup.OnGestureFinishListener() {
            @Override
            public void OnGestureFinish(boolean success,String key) {
                LogUtils.v(TAG,"绘制手势密码："+(success?"成功":"失败"));
                switch (drawStatus) {
                    case VERIFY:
                        if(success){
                            showPleaseInputPasswordSetView();
                        }else {
                            showDrawGestureErrorView();
                        }
                        break;
                    case SET:
                        // With limitNum 4, a key of 3 characters turns the prompt red, shakes it
                        // and stays in SET; a key of 4 or more moves on to CONFIRM.
                        if(key.length()<limitNum){
                            mPromptText.setText(String.format(getString(R.string.notice_draw_number), limitNum));
                            mPromptText.startAnimation(animation);
                            mPromptText.setTextColor(getResources().getColor(R.color.red));
                        }else {
                            mPromptText.setText(getResources().getString(R.string.please_input_pwd_again));
                            mPromptText.setTextColor(getResources().getColor(R.color.white));
                            gestureLockView.setDrawColor(false);
                            // Making the first drawing the view's key is what lets the CONFIRM
                            // stage's success flag mean the two drawings match.
                            gestureLockView.setKey(key);
                            drawStatus = DrawStatus.CONFIRM;
                        }
                        break;
                    case CONFIRM:
                        // Sets back to true the draw-color flag that the SET stage turned off.
                        gestureLockView.setDrawColor(true);
                        if(success){
                            // The success text appears as soon as the request is sent, but the
                            // screen only closes later through requestSuccessRefreshView. A failed
                            // match stays in CONFIRM, so the user can retry against the same key.
                            requestSetGesturePassword(key);
                            mPromptText.setText(getResources().getString(R.string.setting_success));
                            mPromptText.setTextColor(getResources().getColor(R.color.white));
                        }else {
                            showDrawGestureErrorView();
                        }
                        break;
                }
            }
        });
    }

    /**
     * 跳转到密码验证界面
     */
    private void skipVerifyClassType(){
        Intent intent = new Intent(SetGesturePswActivity.this,VerifyPswActivity.class);
        // Passes the launch type on so the verification screen knows which flow called it.
        intent.putExtra(UserContants.PASSWORD_TYPE,passwordType);
        startActivityForResult(intent, REQUEST_CODE_VERITY);
    }

    /**
     * 返回相应的请求页面
     */
    private void skipClassType(){
        // Returns result 100 with an intent naming the screen that matches the launch type; a type
        // outside these three neither sets a result nor finishes.
        switch (passwordType) {
            case UserContants.SET_GESTURE_PASSWORD:
                setResult(100,new Intent(SetGesturePswActivity.this,SecurityPswActivity.class));
                finish();
                break;
            case UserContants.FORGET_GESTURE_PASSWORD:
                setResult(100,new Intent(SetGesturePswActivity.this,ForgetPreventTheftPswActitivy.class));
                finish();
                break;
            case UserContants.SECURITY_UNLOCK_GESTURE:
                setResult(100,new Intent(SetGesturePswActivity.this,GesturePswUnlockActivity.class));
                finish();
                break;
        }
    }

    /**
     * 设置密码成功后，保存密码到数据库
     */
    private void saveGesturePasswordToDB(String password){
        // The switch status sent with the password is "1" in every flow except unlocking, where it
        // is "0"; requestSetGesturePassword applies the same rule.
        String switchStatus = "1";
        if(passwordType == UserContants.SECURITY_UNLOCK_GESTURE){
            switchStatus = "0";
        }
        FlowFactory.getUserMessageFlow().saveGesturePassword(password,switchStatus);
    }

    /**
     * 显示提示输入密码的界面
     */
    private void showPleaseInputPasswordSetView(){
        // Entering SET hides the forget-password link, since the old gesture no longer needs to be
        // recalled.
        drawStatus = DrawStatus.SET;
        mPromptText.setText(getResources().getString(R.string.import_set_gesture_password_prompt));
        mPromptText.setTextColor(getResources().getColor(R.color.white));
        mForgetPasswordText.setVisibility(View.GONE);
    }

    /**
     * 显示绘制手势密码错误提示界面
     */
    private void showDrawGestureErrorView(){
        mPromptText.setText(getResources().getString(R.string.password_error));
        mPromptText.setTextColor(getResources().getColor(R.color.red));
    }

    /**
     * 请求网络设置手势密码
     * @param key
     */
    private void requestSetGesturePassword(final String key){
        //先从数据库查询，如果更新成功，之后更新界面的，所以先保存相应的密码数据
        gesturePassword = key;
        // The user record is read again so the request can carry the current digit password and
        // its switch status along with the new gesture. gesturePassword is set beforehand so
        // either success path saves this key.
        FlowFactory.getUserMessageFlow()
                .obtainUserMessage(CommonParams.getInstance().getUserName())
                .subscribe(new Action1<UserMessage>() {
                    @Override
                    public void call(final UserMessage userMessage) {
                        LogUtils.v(TAG,"获取数据库的信息");
                        String switchStatus = "1";
                        if(passwordType == UserContants.SECURITY_UNLOCK_GESTURE){
                            switchStatus = "0";
                        }

                        // Any earlier timeout is cleared before a new one is scheduled LIVE_TIME
                        // seconds ahead; if LIVE_TIME were "10", message 1 would fire after 10 ×
                        // 1000 = 10000 ms.
                        requestHandler.removeCallbacksAndMessages(null);
                        requestHandler.sendEmptyMessageDelayed(1,Integer.parseInt(UserContants.LIVE_TIME)*1000);
                        DialogUtils.showWaitingNetworkDialog(SetGesturePswActivity.this);
                        // A new id for each request; only a push or poll result tied to this id
                        // counts as success for it.
                        messageId = RandomUtils.getReferenceUUID();

                        RequestFactory.getUserRequest()
                                .setPassword(key,switchStatus,userMessage.getDigitPassword(),userMessage.getDigitPasswordSwitchStatus(), messageId)
                                .subscribe(new Action1<RequestResponse>() {
                                    @Override
                                    public void call(RequestResponse requestResponse) {
                                        // Code 0 only means the server took the request, so the
                                        // waiting dialog and the timeout stay in place until the
                                        // push or the poll settles it.
                                        if(requestResponse.resultCode == 0){
                                            LogUtils.v(TAG,"请求网络修改手势密码成功..");
                                        }else {
                                            LogUtils.v(TAG,"失败：code:"+requestResponse.resultCode+"  msg:"+requestResponse.resultMsg);
                                            DialogUtils.dismissWaitingNetworkDialog();
                                            LocalBusiness.getLocalBusiness().showErrorMsg(SetGesturePswActivity.this,requestResponse.resultMsg);
                                            // Cancelling the timeout stops a later poll from
                                            // reporting on a request the server already rejected.
                                            requestHandler.removeCallbacksAndMessages(null);
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        LogUtils.v(TAG,"throwable:"+throwable);
                                        // Same cleanup as a rejected response: no poll, dialog
                                        // closed, error shown.
                                        requestHandler.removeCallbacksAndMessages(null);
                                        DialogUtils.dismissWaitingNetworkDialog();
                                        LocalBusiness.getLocalBusiness().showErrorMsg(SetGesturePswActivity.this,throwable.toString());
                                    }
                                });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed read is only logged, so no request is sent and no waiting
                        // dialog is opened.
                        LogUtils.v(TAG,"获取数据库的信息失败");
                    }
                });

    }

    /**
     * 请求网络修改密码成功后，刷新界面
     */
    private void requestSuccessRefreshView(){
        // Saves first and then returns to the caller, so the local record holds the new gesture
        // before the screen finishes.
        saveGesturePasswordToDB(gesturePassword);
        skipClassType();
    }

    /**
     * 接收到推送回调的设置手势密码回调
     * @param event
     */
    @Override
    @Subscribe
    public void onEventMainThread(ReceiverPushData event) {
        LogUtils.v(TAG,"收到防盗开关状态改变的推送："+event.toString());
        // A push is accepted only when its method is "theft_set_password" and its messageId equals
        // the one from the last request. Before any request this.messageId is null, so no push can
        // match.
        if(event.result != null){
            String method = event.result.method;
            String messageId = event.result.messageId;
            if(method != null && messageId != null && method.equals("theft_set_password") && messageId.equals(this.messageId)) {
                LogUtils.v(TAG,"接受到密码修改镜子端的回调的推送成功。。");
                // Removing the pending timeout keeps the poll from handling the same success a
                // second time.
                requestHandler.removeCallbacksAndMessages(null);
                DialogUtils.dismissWaitingNetworkDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SetGesturePswActivity.this.requestSuccessRefreshView();
                    }
                });
            }

        }
    }

    /**
     * Created in onCreate with the no-argument constructor, so it is bound to the main thread's
     * looper and its callbacks may touch views.
     */
    private class RequestHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1, the timeout scheduled in requestSetGesturePassword, triggers a poll
            // of the push status for the current messageId.
            if(msg.what == 1){
                LogUtils.v(TAG,"10秒后没有收到镜子端的回调。。请求网络获取推送的接口");
                RequestFactory.getPushRequest()
                        .getPushStatus("theft_set_password", messageId)
                        .subscribe(new Action1<GetPushStatusResponse>() {
                            @Override
                            public void call(GetPushStatusResponse getPushStatusResponse) {
                                LogUtils.v(TAG,"response:"+getPushStatusResponse.toString()+"status:");
                                // The dialog is closed on every poll outcome, because this is the
                                // last chance to settle the request.
                                DialogUtils.dismissWaitingNetworkDialog();
                                if(getPushStatusResponse.resultCode == 0){
                                    String messageID = getPushStatusResponse.result.messageId;
                                    String status = getPushStatusResponse.result.pushStatus;
                                    if(messageID != null && status != null){
                                        // Push status "2" is taken as delivered and completes the
                                        // flow the same way the push event does; any other status
                                        // shows the mirror failure prompt. A null id or status
                                        // closes the dialog with no message and no completion.
                                        if(status.equals("2")){
                                            LogUtils.v(TAG,"请求推送接口得知推送成功了。。");
                                            requestSuccessRefreshView();
                                        }else {
                                            LocalBusiness.getLocalBusiness().showErrorMsg(SetGesturePswActivity.this, getResources().getString(R.string.push_mirror_fail_prompt));
                                        }
                                    }
                                }else {
                                    // A nonzero result code shows the same failure prompt as an
                                    // undelivered push.
                                    LocalBusiness.getLocalBusiness().showErrorMsg(SetGesturePswActivity.this, getResources().getString(R.string.push_mirror_fail_prompt));
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.v(TAG,"throwable:"+throwable);
                                DialogUtils.dismissWaitingNetworkDialog();
                                // Network errors while polling end the same way as a failed push
                                // status.
                                LocalBusiness.getLocalBusiness().showErrorMsg(SetGesturePswActivity.this, getResources().getString(R.string.push_mirror_fail_prompt));
                            }
                        });
            }
        }
    }
}
