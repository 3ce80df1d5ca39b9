/*
 * Shows the gesture lock screen used to reach either the anti-theft page or the security settings
 * page, chosen by the PASSWORD_TYPE extra held in passwordType. onCreate looks up the views,
 * attaches listeners, loads the stored user record (whose gesture password becomes the lock view's
 * key) and then reads the intent. A successful gesture, a digit unlock or a completed security
 * forgot-password flow each finish this screen with result code 100 and an intent naming the page
 * to show next. For the anti-theft type, a completed forgot-password flow instead keeps the screen
 * open and reloads the key.
 */
package com.rallevel.android.launcher.ui.activity.preventTheft;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.contants.UserContants;
import com.rallevel.android.launcher.ui.activity.user.SecurityPswActivity;
import com.rallevel.android.launcher.ui.activity.user.VerifyPswActivity;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.persistence.UserMessage.UserMessage;
import com.rallevel.workflow.common.CommonParams;
import com.rallevel.workflow.common.FlowFactory;

import rx.functions.Action1;

/**
 * 输入手势密码界面
 */
public class GesturePswUnlockActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "GesturePswUnlock";

    private GestureLockViewGroup gestureLockView;
    private TextView mDigitLockText;
    private TextView mForgetPasswordText;

    /**
     * Stays 0 when the intent lacks the PASSWORD_TYPE extra.
     */
    private int passwordType = 0;

    /**
     * Copy of the stored key, set only by a successful queryUserMessageDB.
     */
    private String gesturePassword;

    /**
     * 数字密码解锁的请求码
     */
    private static final int REQUEST_CODE_DIGIT = 1;
    /**
     * 忘记密码的请求码
     */
    private static final int REQUEST_CODE_FORGET_PASSWORD = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // initView must run first, because initListener and initData both dereference the view
        // fields it assigns.
        initView();
        initListener();
        initData();

    }

    @Override
    protected View getChildView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_gesture_psw_unlock, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        findViewById(R.id.base_view)
                .setBackgroundColor(
                        getResources()
                                .getColor(R.color.aiowner));
        observableFactory.getTitleObservable().titleText.set(getString(R.string.vehicle_robbery));
        observableFactory.getTitleObservable().userIcon.set(false);
        observableFactory.getCommonObservable().hasBottomIcon.set(false);
    }

    private void initData(){
        // Both steps can hide the digit-unlock link: it is hidden if the stored digit switch is
        // "0" or if the type is SECURITY_UNLOCK_GESTURE.
        queryUserMessageDB();
        obtainIntent();
    }

    /**
     * 获取传递过来的操作类型
     */
    private void obtainIntent() {
        Intent intent = getIntent();
        if(intent != null){
            passwordType = intent.getIntExtra(UserContants.PASSWORD_TYPE,0);
            switch (passwordType){
                case UserContants.SECURITY_UNLOCK_GESTURE:
                    LogUtils.v(TAG,"解锁界面调转过来的。");
                    mDigitLockText.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        gestureLockView = (GestureLockViewGroup) findViewById(R.id.gestureLockView);

        mDigitLockText = (TextView) findViewById(R.id.digit_unlock);
        mForgetPasswordText = (TextView) findViewById(R.id.forget_password);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        mForgetPasswordText.setOnClickListener(this);
        mDigitLockText.setOnClickListener(this);

        // Only a successful draw navigates; a failed draw just logs and the screen stays.
        gestureLockView.setOnGestureFinishListener(new GestureLockViewGroup.OnGestureFinishListener() {
            @Override
            public void OnGestureFinish(boolean success, String key) {
                LogUtils.v(TAG,"绘制"+(success?"成功":"失败")+"  key:"+key);
                if(success){
                    skipPasswordType();
                }
            }
        });
    }

    /**
     * 根据类型判断跳转到哪里
     */
    private void skipPasswordType() {
        Intent intent = null;
        switch (passwordType){
            case UserContants.SECURITY_UNLOCK_GESTURE:
                // Before returning to security settings, the gesture switch is saved as off by
                // passing false.
                saveGestureMessageToDB(false);
                intent = new Intent(this,SecurityPswActivity.class);
                break;
            case UserContants.PREVENT_UNLOCK_GESTURE:
                intent = new Intent(this,PreventTheftActivity.class);
                break;
        }
        // For any passwordType other than the two cases, intent is still null, so the result
        // carries code 100 with no data.
        setResult(100,intent);
        finish();
    }

    /**
     * 通过修改保存手势密码功能开关
     * @param isOpen 是否开启手势密码
     */
    private void saveGestureMessageToDB(boolean isOpen) {
        FlowFactory.getUserMessageFlow().saveGesturePasswordSwitchStatus(isOpen);
    }

    /**
     * 查询本地的手势密码
     */
    private void queryUserMessageDB(){
        FlowFactory.getUserMessageFlow().obtainUserMessage(CommonParams.getInstance().getUserName()).subscribe(new Action1<UserMessage>() {
            @Override
            public void call(UserMessage userMessage) {
                LogUtils.v(TAG,"获取用户的信息成功:"+userMessage.toString());
                gesturePassword = userMessage.getGesturePassword();
                // The stored gesture password becomes the lock view's key, which the drawn pattern
                // is then checked against.
                gestureLockView.setKey(gesturePassword);
                // The digit option is hidden only when the switch status is exactly the string
                // "0"; any other value, including null, keeps it visible.
                if("0".equals(userMessage.getDigitPasswordSwitchStatus())){
                    mDigitLockText.setVisibility(View.GONE);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure no key is handed to the lock view; the error is only logged.
                LogUtils.v(TAG,"获取用户的信息失败:"+throwable);
            }
        });
    }

    /**
     * 按钮的单击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.forget_password:
                Intent intent = new Intent(this,VerifyPswActivity.class);
                // The type forwarded to VerifyPswActivity is FORGET_GESTURE_PASSWORD for the
                // anti-theft type and SECURITY_UNLOCK_GESTURE for every other type.
                if(passwordType == UserContants.PREVENT_UNLOCK_GESTURE){
                    intent.putExtra(UserContants.PASSWORD_TYPE,UserContants.FORGET_GESTURE_PASSWORD);
                }else {
                    intent.putExtra(UserContants.PASSWORD_TYPE,UserContants.SECURITY_UNLOCK_GESTURE);
                }
                startActivityForResult(intent,REQUEST_CODE_FORGET_PASSWORD);
                break;
            case R.id.digit_unlock:
                startActivityForResult(new Intent(this,DigitalPswUnlockActivity.class),REQUEST_CODE_DIGIT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 from either child screen is handled; anything else leaves this
        // screen as it was.
        if(resultCode == 100){
            switch (requestCode){
                case REQUEST_CODE_DIGIT:
                    LogUtils.v(TAG,"数字密码界面返回..");
                    //跳转到防盗密码需要显示安全模块
                    Intent intent = new Intent(this,PreventTheftActivity.class);
                    setResult(100,intent);
                    finish();
                    break;

                case REQUEST_CODE_FORGET_PASSWORD:
                    LogUtils.v(TAG,"忘记密码返回。。");
                    // For anti-theft, the newly set gesture is reloaded as the lock key and the
                    // user draws again here. For security unlock, the screen returns at once. Any
                    // other type does nothing.
                    if(passwordType == UserContants.PREVENT_UNLOCK_GESTURE){
                        queryUserMessageDB();
                    }else if (passwordType == UserContants.SECURITY_UNLOCK_GESTURE){
                        setResult(100,new Intent(this,SecurityPswActivity.class));
                        finish();
                    }
                    break;

            }
        }
    }

}
