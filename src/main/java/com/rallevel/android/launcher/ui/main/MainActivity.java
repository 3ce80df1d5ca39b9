/*
 * The home screen after login. onCreate binds MainObservable, wires the six entry listeners,
 * starts the push receiver and the push alias, and requests the bind status and the upgrade check
 * once. Each onResume sets the title flags and reloads the car data into MainObservable. The
 * anti-theft and anti-robbery entries first need a stored bind_id. They then ask the server for
 * the audit state, save the audit text and certificate URLs to preferences, download the images,
 * and open the screen that matches the state. The back key uses isExit and the handler, so it
 * takes two presses within 2 seconds to quit.
 */
package com.rallevel.android.launcher.ui.main;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.commonutils.PermissionVerifyUtils;
import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;
import com.rallevel.android.launcher.commonlib.contants.UserContants;
import com.rallevel.android.launcher.commonlib.contants.UmengContants;
import com.rallevel.android.launcher.commonlib.utils.AnimationUtils;
import com.rallevel.android.launcher.databinding.ActivityMainBinding;
import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.rest.model.response.GetCarInfoResponse;
import com.rallevel.android.launcher.rest.model.response.GetRobberyStatusResponse;
import com.rallevel.android.launcher.rest.model.response.TheftStatusResponse;
import com.rallevel.android.launcher.ui.activity.bind.DeviceBindActivity;
import com.rallevel.android.launcher.ui.activity.drive.DrivingHabitsActivity;
import com.rallevel.android.launcher.ui.activity.maintenanceAssistant.MaintenanceAssistantActivity;
import com.rallevel.android.launcher.ui.activity.preventLooting.InsuranceCertificationUploadActivity;
import com.rallevel.android.launcher.ui.activity.preventLooting.InsuranceReviewActivity;
import com.rallevel.android.launcher.ui.activity.preventLooting.PreventLootingActivity;
import com.rallevel.android.launcher.ui.activity.preventLooting.PreventLootingControlActivity;
import com.rallevel.android.launcher.ui.activity.preventTheft.OwnersCredentialsUploadActivity;
import com.rallevel.android.launcher.ui.activity.preventTheft.OwnersReviewActivity;
import com.rallevel.android.launcher.ui.activity.preventTheft.PreventTheftActivity;
import com.rallevel.android.launcher.ui.activity.testSpeed.SelectCarActivity;
import com.rallevel.android.launcher.ui.activity.tire.TirePressureActivity;
import com.rallevel.android.launcher.ui.activity.user.UserInfoActivity;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.android.launcher.ui.base.CommonDialog;
import com.rallevel.android.launcher.ui.main.observable.MainObservable;
import com.rallevel.android.launcher.utils.PhotoUtils.DrivingFileUtil;
import com.rallevel.workflow.bind.SimpleBindListener;
import com.rallevel.workflow.common.CommonParams;
import com.rallevel.workflow.common.FlowFactory;
import com.rallevel.workflow.common.RequestFactory;
import com.rallevel.workflow.guard.GuardRequest;
import com.rallevel.workflow.receiver.ReceiverDataFlow;
import com.rallevel.workflow.robbery.RobberyRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.Set;

import rx.functions.Action1;

/**
 * 主界面：六个入口、胎压按钮、实时车况数据；启动时检查绑定状态和升级，开启推送。
 */
public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";

    private ActivityMainBinding mainBinding;

    /**
     * Bound to activity_main. Only requestCarInfo writes its fields.
     */
    private MainObservable mainObservable = new MainObservable();

    /**
     * 2 秒内再按一次返回键退出
     */
    private boolean isExit = false;

    /**
     * The message carries nothing. Any delivered message clears isExit, and exit sends one 2000 ms
     * after the first back press.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // childView holds activity_main, inflated by getChildView during super.onCreate.
        mainBinding = ActivityMainBinding.bind(childView);
        mainBinding.setMainPage(mainObservable);
        initListener();

        // 推送长连接和极光别名
        ReceiverDataFlow.getInstance().init();
        // The push alias is the stored user name. Only a result code of 0 is logged, and failures
        // are not retried here.
        JPushInterface.setAlias(this, CommonParams.getInstance().getUserName(), new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                if (code == 0) {
                    LogUtils.v(TAG, "设置极光别名成功：" + alias);
                }
            }
        });
        // 防盗界面的动画文件
        AnimationUtils.loadingAnimation(this);

        LocalBusiness.getLocalBusiness().requestBindStatus(this, new SimpleBindListener() {
            @Override
            public void onGetBindStatus(String obeId) {
                // An empty obeId means no device is bound, so the bind dialog asks the user to
                // bind one.
                if (TextUtils.isEmpty(obeId)) {
                    showBindDialog();
                }
            }

            @Override
            public void onFailed(String msg, int code) {
                LocalBusiness.getLocalBusiness().showErrorMsg(MainActivity.this, msg);
            }
        });
        // The upgrade check runs with no listener, so this screen does nothing with its result.
        LocalBusiness.getLocalBusiness().requestAppUpgrade(this, null);
    }

    @Override
    protected View getChildView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_main, null);
    }

    private void initListener() {
        mainBinding.mainUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MainActivity.this, UmengContants.USER_ENTRANCE);
                startActivity(new Intent(MainActivity.this, UserInfoActivity.class));
            }
        });
        mainBinding.mainPreventTheft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MainActivity.this, UmengContants.GUARD_ENTRANCE);
                // The guard and robbery entries do not open a screen directly. They go through the
                // bind and audit checks below.
                startPreventTheft();
            }
        });
        mainBinding.mainPreventLooting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MainActivity.this, UmengContants.ROBBERY_ENTRANCE);
                startPreventLooting();
            }
        });
        mainBinding.mainTestSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MainActivity.this, UmengContants.TEST_SPEED_ENTRANCE);
                startActivity(new Intent(MainActivity.this, SelectCarActivity.class));
            }
        });
        mainBinding.mainDrivingHabits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MainActivity.this, UmengContants.DRIVER_HABIT_ENTRANCE);
                startActivity(new Intent(MainActivity.this, DrivingHabitsActivity.class));
            }
        });
        mainBinding.mainMaintenanceAssistant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MainActivity.this, UmengContants.MAINTENANCE_ASSISTANT_ENTRANCE);
                startActivity(new Intent(MainActivity.this, MaintenanceAssistantActivity.class));
            }
        });
    }

    /**
     * 标题栏胎压按钮
     */
    public void openTirePressure(View view) {
        startActivity(new Intent(this, TirePressureActivity.class));
    }

    /**
     * 防盗：证件审核通过后进入防盗开关，审核中查看证件，否则上传证件
     */
    private void startPreventTheft() {
        // An empty stored bind_id shows the bind dialog without contacting the server.
        // startPreventLooting does the same check.
        String bindId = (String) SharedPreferencesUtils.getParam("bind_id", "");
        if (TextUtils.isEmpty(bindId)) {
            showBindDialog();
            return;
        }
        RequestFactory.getGuardRequest().getTheftStatus(new GuardRequest.TheftStatusCallBack() {
            @Override
            public void requestSucceed(TheftStatusResponse theftStatusResponse) {
                // A reply without a result does nothing and shows no message.
                if (theftStatusResponse == null || theftStatusResponse.result == null) {
                    return;
                }
                TheftStatusResponse.Result result = theftStatusResponse.result;
                // The audit text and both licence URLs are saved with "" in place of null, so
                // later screens can read them from preferences.
                SharedPreferencesUtils.setParam("driver_audit_desc", TextUtils.isEmpty(result.audit_desc) ? "" : result.audit_desc);
                SharedPreferencesUtils.setParam("driving_license_url", result.driving_license_url != null ? result.driving_license_url : "");
                SharedPreferencesUtils.setParam("driver_license_url", result.driver_license_url != null ? result.driver_license_url : "");
                // Each URL that is not null is downloaded under its own name, driving or driver.
                if (result.driving_license_url != null) {
                    DrivingFileUtil.downloadLicenseFile(result.driving_license_url, "driving");
                }
                if (result.driver_license_url != null) {
                    DrivingFileUtil.downloadLicenseFile(result.driver_license_url, "driver");
                }
                Intent intent;
                // "2" opens PreventTheftActivity and "1" opens OwnersReviewActivity. Any other
                // value, null included, opens the upload screen. Only "0" and "3" also pass
                // AUDIT_STATE, so parseInt only ever sees those two strings.
                if ("2".equals(result.audit_state)) {
                    intent = new Intent(MainActivity.this, PreventTheftActivity.class);
                } else if ("1".equals(result.audit_state)) {
                    intent = new Intent(MainActivity.this, OwnersReviewActivity.class);
                    intent.putExtra("states", "MainActivity");
                } else {
                    intent = new Intent(MainActivity.this, OwnersCredentialsUploadActivity.class);
                    if ("0".equals(result.audit_state) || "3".equals(result.audit_state)) {
                        intent.putExtra(UserContants.AUDIT_STATE, Integer.parseInt(result.audit_state));
                    }
                }
                startActivity(intent);
            }

            @Override
            public void requestError(String msg, int errorCode) {
                if (errorCode == Request.getInstance().getLogoutCode()) {
                    LocalBusiness.getLocalBusiness().logout(MainActivity.this);
                } else {
                    LocalBusiness.getLocalBusiness().showErrorMsg(MainActivity.this, msg);
                }
            }
        });
    }

    /**
     * 防劫：保险卡审核通过后进入防劫设置（报警中进入报警界面），审核中查看保险卡，否则上传保险卡
     */
    private void startPreventLooting() {
        String bindId = (String) SharedPreferencesUtils.getParam("bind_id", "");
        if (TextUtils.isEmpty(bindId)) {
            showBindDialog();
            return;
        }
        RequestFactory.getRobberyRequest().getRobberyState(new RobberyRequest.RobberStateCallback() {
            @Override
            public void requestSuccess(GetRobberyStatusResponse response) {
                if (response == null || response.result == null) {
                    return;
                }
                String insurance_url = response.result.insurance_url;
                SharedPreferencesUtils.setParam("insurance_audit_desc", TextUtils.isEmpty(response.result.audit_desc) ? "" : response.result.audit_desc);
                // A non-empty URL is saved and downloaded as insurance. Otherwise "" is saved,
                // which clears any URL kept from an earlier reply.
                if (!TextUtils.isEmpty(insurance_url)) {
                    SharedPreferencesUtils.setParam("insurance_url", insurance_url);
                    DrivingFileUtil.downloadLicenseFile(insurance_url, "insurance");
                } else {
                    SharedPreferencesUtils.setParam("insurance_url", "");
                }
                String auditState = response.result.audit_state;
                if ("2".equals(auditState)) {
                    // With audit state "2", the robbery trigger switch decides the screen. true
                    // opens the control screen, while false or null opens the settings screen, and
                    // so does an error.
                    FlowFactory.getRobberyFlow().getRobberyTriggerSwitch().subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean trigger) {
                            startActivity(new Intent(MainActivity.this, trigger != null && trigger
                                    ? PreventLootingControlActivity.class : PreventLootingActivity.class));
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            startActivity(new Intent(MainActivity.this, PreventLootingActivity.class));
                        }
                    });
                } else if ("1".equals(auditState)) {
                    Intent intent = new Intent(MainActivity.this, InsuranceReviewActivity.class);
                    intent.putExtra("states", "MainActivity");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MainActivity.this, InsuranceCertificationUploadActivity.class);
                    if ("0".equals(auditState) || "3".equals(auditState)) {
                        intent.putExtra(UserContants.AUDIT_STATE, Integer.parseInt(auditState));
                    }
                    startActivity(intent);
                }
            }

            @Override
            public void requestError(String error, String errorCode) {
                // This callback gives its error code as a String, so the logout code is turned
                // into its decimal string before the two are compared.
                if (TextUtils.equals("" + Request.getInstance().getLogoutCode(), errorCode)) {
                    LocalBusiness.getLocalBusiness().logout(MainActivity.this);
                } else {
                    LocalBusiness.getLocalBusiness().showErrorMsg(MainActivity.this, error);
                }
            }
        });
    }

    /**
     * 实时车况：油耗、总里程、剩余油量
     */
    private void requestCarInfo() {
        RequestFactory.getCarRequest().getCarInfo().subscribe(new Action1<GetCarInfoResponse>() {
            @Override
            public void call(GetCarInfoResponse response) {
                // A null reply is ignored. Code 0 with a result fills four fields, and the logout
                // code logs out. Any other code shows the message only when resultMsg is not null.
                if (response == null) {
                    return;
                }
                if (response.resultCode == 0 && response.result != null) {
                    LogUtils.v(TAG, "车况数据：" + response.result.toString());
                    // di 续航里程, dp 总里程, dq 剩余油量 (单位 unit)
                    mainObservable.gasMileage.set(response.result.di);
                    mainObservable.totalMileage.set(response.result.dp);
                    mainObservable.remainingOil.set(response.result.dq);
                    mainObservable.remainingOilUnit.set(response.result.unit);
                } else if (response.resultCode == Request.getInstance().getLogoutCode()) {
                    LocalBusiness.getLocalBusiness().logout(MainActivity.this);
                } else if (response.resultMsg != null) {
                    LocalBusiness.getLocalBusiness().showErrorMsg(MainActivity.this, response.resultMsg);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, "getCarInfo", throwable);
                LocalBusiness.getLocalBusiness().showErrorMsg(MainActivity.this, throwable.toString());
            }
        });
    }

    private void showBindDialog() {
        CommonDialog.getInstance().showDialog(this,
                getString(R.string.dialog_default_title),
                getString(R.string.dialog_content_unbind),
                "",
                getString(R.string.dialog_bind_bt_text),
                new View.OnClickListener() {
                    // The dialog's bind button logs the event, starts the bind flow and closes the
                    // dialog.
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(MainActivity.this, UmengContants.EQUIPMENT_BIND_CONFIRM);
                        toBind();
                        CommonDialog.getInstance().dismissDialog();
                    }
                }
        );
    }

    /**
     * 去绑定：先取得相机权限
     */
    private void toBind() {
        // When the camera is already granted, the bind screen opens here. Otherwise
        // onRequestPermissionsResult opens it once the user grants the permission.
        boolean hasPermission = PermissionVerifyUtils.getInstance().permissionVerifyAndRequest(this, Manifest.permission.CAMERA);
        if (hasPermission) {
            startActivity(new Intent(MainActivity.this, DeviceBindActivity.class));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission is checked again instead of reading grantResults. A refusal only shows a
        // toast.
        if (requestCode == PermissionVerifyUtils.REQUEST_PERMISSIONS_TOKEN_CAMERA) {
            if (PermissionVerifyUtils.getInstance().permissionVerify(this, Manifest.permission.CAMERA)) {
                startActivity(new Intent(MainActivity.this, DeviceBindActivity.class));
            } else {
                Toast.makeText(this, getString(R.string.info_have_no_permission), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        // Set before super.onResume: the logo and the tire-pressure button show, the back button
        // and the user icon hide, and the bottom icon shows.
        observableFactory.getTitleObservable().titleLogo.set(true);
        observableFactory.getTitleObservable().openTirePressure.set(true);
        observableFactory.getTitleObservable().hasBackButton.set(false);
        observableFactory.getTitleObservable().userIcon.set(false);
        observableFactory.getCommonObservable().hasBottomIcon.set(true);
        super.onResume();
        MobclickAgent.onResume(this);
        // Car data reloads on every resume, so the figures refresh whenever the user returns to
        // this screen.
        requestCarInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is handled. super is skipped, so the default back action never
        // finishes the activity, and exit decides what happens.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // On the first press, isExit becomes true, a toast shows, and a reset is scheduled for
        // 2000 ms later. A second press before the reset quits the app. After the reset, the next
        // press starts over.
        if (!isExit) {
            isExit = true;
            CommonDialog.getInstance().showToast(this, R.string.common_quit);
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            LocalBusiness.getLocalBusiness().quitApp(MainActivity.this);
        }
    }
}
