/*
 * Lets the user bind a device by typing its ID, or unbind the ID stored under "bind_id". That
 * stored ID is reread on each resume. It decides whether the screen shows the input field with a
 * bind button, or the bound ID with an unbind button. The button and the keyboard Done action both
 * go through actionBind. Unbinding checks the guard and robbery-trigger switches, then asks for
 * confirmation and opens VerifyPswActivity. It calls the unbind service only when that screen
 * returns result code 100 for this request.
 */
package com.rallevel.android.launcher.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.contants.UserContants;
import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;
import com.rallevel.android.launcher.commonlib.contants.UmengContants;
import com.rallevel.android.launcher.databinding.ActivityDeviceMatchBinding;
import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.rest.model.response.BindResponse;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.android.launcher.ui.base.CommonDialog;
import com.rallevel.workflow.bind.BindServiceImpl;
import com.rallevel.workflow.bind.IBindListener;
import com.rallevel.workflow.bind.SimpleBindListener;
import com.rallevel.workflow.common.CommonParams;
import com.rallevel.workflow.common.FlowFactory;
import com.umeng.analytics.MobclickAgent;

import rx.functions.Action1;

/**
 * 设备配对界面。
 */
public class DeviceMatchActivity extends BaseActivity {
    private static final String TAG = "DeviceMatchActivity";

    /**
     * onActivityResult matches on this request code before it unbinds.
     */
    private static final int REQUEST_UNBIND_CODE = 1;
    private ActivityDeviceMatchBinding activityBinding;
    private String obeId;
    private EditText txtImeId;
    /**
     * Index 0 holds the guard switch and index 1 the robbery trigger. Both start true, so
     * unbinding stays blocked until the queries report false.
     */
    private boolean[] switchs = {true,true};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityBinding = ActivityDeviceMatchBinding.bind(childView);
        initView();
        initListener();

    }


    private void initView() {
        txtImeId = activityBinding.imeiEt;

    }


    private void initListener() {
        txtImeId.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        actionBind();
                        break;
                    default:
                        break;
                }
                // Returning false leaves the editor action unconsumed, so the system's default
                // handling for Done still runs.
                return false;
            }
        });
    }

    @Override
    protected View getChildView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_device_match, null);
    }

    @Override
    protected void onResume() {
        observableFactory.getCommonObservable().hasTitle.set(false);
        observableFactory.getTitleObservable().userIcon.set(false);
        observableFactory.getCommonObservable().hasBottomIcon.set(false);
        observableFactory.getTitleObservable().hasUserBackButton.set(true);
        observableFactory.getCommonObservable().hasUserBackground.set(false);
        super.onResume();
        // setData must run before setBindStatus, because the status view reads obeId.
        setData();
        setBindStatus();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void setData() {
        // An empty default means no device is bound.
        obeId = (String) SharedPreferencesUtils.getParam("bind_id", "");
    }

    //根据界面的状态来设置状态按钮的显示于隐藏
    private void setBindStatus(){
        // No stored ID shows the editable input and a bind label. A stored ID shows it read-only
        // with an unbind label.
        if(TextUtils.isEmpty(obeId)){
            activityBinding.deviceMatchBindBtn.setText(R.string.common_bind);
            activityBinding.imeiTv.setVisibility(View.GONE);
            txtImeId.setVisibility(View.VISIBLE);
        }else{
            activityBinding.imeiTv.setText(obeId);
            activityBinding.imeiTv.setVisibility(View.VISIBLE);
            txtImeId.setVisibility(View.GONE);
            activityBinding.deviceMatchBindBtn.setText(R.string.common_unbind);
        }
    }

    public void back(View view) {
        finish();
    }

    public void bind(View view) {
        actionBind();
    }

    //根据设备绑定状态操作
    private void actionBind() {
        // The mode depends on obeId, not on the button text. Both the button and the Done key
        // therefore act on the same state.
        if (!TextUtils.isEmpty(obeId)) {
            unBind();
        } else {
            bind();
        }
    }

    /**
     * 绑定设备
     */
    private void bind() {
        // The input is trimmed, so whitespace-only input counts as empty and shows the IMEI error
        // toast.
        final String inputObeId = txtImeId.getText().toString().trim();
        if(!TextUtils.isEmpty(inputObeId)){
            MobclickAgent.onEvent(this, UmengContants.EQUIPMENT_BIND);
            BindServiceImpl.bind(inputObeId, new SimpleBindListener() {
                @Override
                public void onBind(BindResponse response) {
                    LogUtils.v(TAG, "绑定设备成功--response：" + response.toString());
                    MobclickAgent.onEvent(DeviceMatchActivity.this, UmengContants.EQUIPMENT_BIND_CONFIRM);
                    CommonDialog.getInstance().showToast(DeviceMatchActivity.this, R.string.tip_bind_success);
                    // obeId is set and persisted only inside the success callback. The screen then
                    // switches to the bound layout.
                    obeId = inputObeId;
                    SharedPreferencesUtils.setParam("bind_id", obeId);
                    setBindStatus();

                }

                @Override
                public void onFailed(String msg, int errorCode) {
                    LogUtils.v(TAG, "绑定设备成功失败：error：" + msg + "  errorCode:" + errorCode);

                    // The session-logout error code logs the user out. Any other failure shows the
                    // server message.
                    if(errorCode == Request.getInstance().getLogoutCode()){
                        LocalBusiness.getLocalBusiness().logout(DeviceMatchActivity.this);
                    }else{
                        LocalBusiness.getLocalBusiness().showErrorMsg(DeviceMatchActivity.this, msg);
                    }

                }
            });
        }else{
            CommonDialog.getInstance().showToast(this, R.string.tip_imei_error);
        }
    }


    /**
     * 解绑设备
     */
    private void unBind() {
        MobclickAgent.onEvent(this, UmengContants.EQUIPMENT_UNBIND);

        // Both queries are subscribed here, and the check below reads whatever values they have
        // written by that point. Before any emission both flags are still true, which shows the
        // prompt to turn off the switches.
        queryGuardSwitchStatus();
        queryRobberyTriggerStatus();
        if(switchs[0]||switchs[1]){
            MobclickAgent.onEvent(this, UmengContants.EQUIPMENT_UNBIND_PRIORITY_UNLOCK);
            //提示请关闭一键防盗开关或防劫触发后再解绑
            CommonDialog.getInstance().showVerifyDialog(this, getResources().getString(R.string.guard_switch_unlock_prompt));
        }else {
            // The confirm button continues to the password check. Unbinding is never requested
            // directly from this dialog.
            CommonDialog.getInstance().showDialog(this, getResources().getString(R.string.dialog_title),
                    getResources().getString(R.string.user_unbind_prompt), "", "继续解绑", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonDialog.getInstance().dismissDialog();
                            // The dialog is dismissed before launching the password screen for a
                            // result.
                            Intent intent = new Intent(DeviceMatchActivity.this, VerifyPswActivity.class);
                            intent.putExtra(UserContants.PASSWORD_TYPE, UserContants.UNBIND_DEVICE);
                            startActivityForResult(intent, REQUEST_UNBIND_CODE);
                        }
                    });
        }
    }


    /**
     * 请求解绑设备
     * 解绑要先验证密码
     */
    private void requestUnbind() {
        // requestUnbind is reached only from onActivityResult, after the password screen reports
        // success.
        BindServiceImpl.unbind(obeId, new IBindListener() {
            @Override
            public void onUnBind(BindResponse response) {
                LogUtils.v(TAG, "解绑成功。。");
                CommonDialog.getInstance().showToast(DeviceMatchActivity.this, R.string.tip_unbind_success);
                // On success the stored ID, the input and the car info preferences are cleared.
                // The year and displacement keys are prefixed with the user name, while the brand
                // and type keys are not.
                obeId = "";
                txtImeId.setText("");
                SharedPreferencesUtils.setParam("bind_id", obeId);
                SharedPreferencesUtils.setParam("car_info_brand", "");
                SharedPreferencesUtils.setParam("car_info_cartype", "");
                SharedPreferencesUtils.setParam(CommonParams.getInstance().getUserName() + "car_info_year", "");
                SharedPreferencesUtils.setParam(CommonParams.getInstance().getUserName() + "car_info_discharge", "");

                // The screen closes itself, so the bound layout is not refreshed here.
                finish();
            }

            @Override
            public void onFailed(String msg, int errorCode) {
                if(errorCode == Request.getInstance().getLogoutCode()){
                    LocalBusiness.getLocalBusiness().logout(DeviceMatchActivity.this);
                }else{
                    LocalBusiness.getLocalBusiness().showErrorMsg(DeviceMatchActivity.this, msg);
                }
            }

            // The bind and status callbacks are empty because this listener is used only for
            // unbinding.
            @Override
            public void onBind(BindResponse response) {

            }

            @Override
            public void onGetBindStatus(String imei) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v(TAG, "验证密码的界面返回。。"+ requestCode + "  " + resultCode);
        // Only result code 100 on this request triggers the unbind call. Any other result leaves
        // the binding in place.
        if (resultCode == 100 && requestCode == REQUEST_UNBIND_CODE) {
            LogUtils.v(TAG, "验证密码的界面返回。。");
            MobclickAgent.onEvent(this, UmengContants.EQUIPMENT_UNBIND_LOGIN_PASSWORD_CONFIRM);
            requestUnbind();
        }
    }
    // 防盗开关状态查询
    private void queryGuardSwitchStatus() {
        FlowFactory.getSwitchDataFlow().getGuardSwitch()
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        LogUtils.v(TAG, "防盗的开关状态：" + aBoolean);
                        // A guard-switch emission overwrites index 0. If none arrives, the
                        // previous value, initially true, stays.
                        switchs[0] = aBoolean;
                    }
                }, new Action1<Throwable>() {
                    // Errors are ignored, so switchs[0] keeps its previous value.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    //防劫触发状态查询
    private void queryRobberyTriggerStatus() {
        FlowFactory.getRobberyFlow().getRobberyTriggerSwitch()
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean triggerSate) {
                        LogUtils.v(TAG, "获取防劫触发的状态:" + triggerSate);
                        // A trigger emission overwrites index 1, which the unbind check reads
                        // together with index 0.
                        switchs[1] = triggerSate;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged, so switchs[1] keeps its previous value.
                        LogUtils.v(TAG, "throwable:" + throwable);
                    }
                });
    }
}
