/*
 * Shows the signed-in user's profile screen and routes taps to related screens. Every onResume
 * sets the shared title and bottom-bar flags and re-fetches user info. That info fills the
 * nickname, car line and head image, and is saved as a UserMessage record. Several handlers first
 * read "bind_id" from shared preferences: an empty value means no bound device and leads to a bind
 * prompt. Binding needs the camera permission; when it is not yet granted, the flow continues in
 * onRequestPermissionsResult. The two review handlers fetch an audit status from the server, store
 * rejection notes and image URLs in preferences, and open an upload screen with the mapped audit
 * state.
 */
package com.rallevel.android.launcher.ui.activity.user;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.afinal.FinalBitmap;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.commonutils.PermissionVerifyUtils;
import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;
import com.rallevel.android.launcher.commonlib.contants.UserContants;
import com.rallevel.android.launcher.commonlib.contants.UmengContants;
import com.rallevel.android.launcher.databinding.ActivityUserInfoBinding;
import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.rest.model.response.GetRobberyStatusResponse;
import com.rallevel.android.launcher.rest.model.response.TheftStatusResponse;
import com.rallevel.android.launcher.rest.model.response.UserInfoResponse;
import com.rallevel.android.launcher.ui.activity.bind.DeviceBindActivity;
import com.rallevel.android.launcher.ui.activity.preventLooting.InsuranceCertificationUploadActivity;
import com.rallevel.android.launcher.ui.activity.preventTheft.OwnersCredentialsUploadActivity;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.android.launcher.ui.base.CommonDialog;
import com.rallevel.android.launcher.utils.PhotoUtils.DrivingFileUtil;
import com.rallevel.android.launcher.utils.customFontUtils.DINLightFontTextView;
import com.rallevel.persistence.RobberyMessage.RobberyMessage;
import com.rallevel.persistence.UserMessage.UserMessage;
import com.rallevel.workflow.common.CommonParams;
import com.rallevel.workflow.common.FlowFactory;
import com.rallevel.workflow.common.RequestFactory;
import com.rallevel.workflow.guard.GuardRequest;
import com.rallevel.workflow.receiver.ReceiverDataFlow;
import com.rallevel.workflow.robbery.RobberyRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.Set;

import rx.functions.Action1;

public class UserInfoActivity extends BaseActivity {

    /**
     * Log tag for both LogUtils and android.util.Log calls in this class.
     */
    private final static String TAG = "UserInfoActivity";

    private ActivityUserInfoBinding userInfoBinding;

    /**
     * Target view for the head image loaded in requestUserMessage.
     */
    private ImageView userIconIv;
    private DINLightFontTextView userTv;


    /**
     * Created in onCreate through iniData; requestUserMessage uses it only from onResume, which
     * runs later in the lifecycle, so it is set by then.
     */
    private FinalBitmap finalImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfoBinding = ActivityUserInfoBinding.bind(childView);
        initView();
        iniData();
    }

    private void iniData() {
        finalImage = new FinalBitmap(this);
    }

    private void initView() {
        userIconIv = userInfoBinding.userInfoHeadIv;
    }

    @Override
    protected View getChildView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_user_info, null);
    }


    public void back(View view) {
        finish();
    }

    /**
     * Logs one analytics event on the tap and another only if the user confirms in the dialog.
     */
    public void quit(View view) {
        MobclickAgent.onEvent(this, UmengContants.EXIT_LOGIN);
        CommonDialog.getInstance().showDialog(view.getContext(),
                getString(R.string.dialog_default_title),
                getString(R.string.dialog_quit),
                "",
                getString(R.string.dialog_quit_ok),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(UserInfoActivity.this, UmengContants.EXIT_LOGIN_CONFIRM);
                        // On confirm, it clears the local login state, closes the dialog and
                        // releases the receiver data flow. It then resets the push alias and
                        // deletes the stored robbery and user-message records for the current user
                        // name.
                        LocalBusiness.getLocalBusiness().quit(UserInfoActivity.this);
                        CommonDialog.getInstance().dismissDialog();
                        ReceiverDataFlow.getInstance().release();
                        // An empty alias on the push service detaches the user name from this
                        // device; only a success result, code 0, is logged.
                        JPushInterface.setAlias(UserInfoActivity.this, "", new TagAliasCallback() {
                            @Override
                            public void gotResult(int code, String alias, Set<String> tags) {
                                if (code == 0) {
                                    LogUtils.v(TAG, "设置极光别名为空成功。。");
                                }
                            }
                        });
                        //退出账号，删除本地保存的防劫信息
                        FlowFactory.getRobberyFlow().deleteRobberyMessage(CommonParams.getInstance().getUserName())
                                .subscribe(new Action1<RobberyMessage>() {
                                               @Override
                                               public void call(RobberyMessage robberyMessage) {
                                                   LogUtils.v(TAG, "删除成功：" + robberyMessage.toString());
                                               }
                                           }, new Action1<Throwable>() {
                                               @Override
                                               public void call(Throwable throwable) {
                                                   LogUtils.v(TAG, "throwable:" + throwable);
                                               }
                                           }
                                );
                        //退出账号， 删除本地保存的UserMessage信息
                        FlowFactory.getUserMessageFlow().deleteUserMessage(CommonParams.getInstance().getUserName())
                                .subscribe(new Action1<UserMessage>() {
                                               @Override
                                               public void call(UserMessage userMessage) {
                                                   LogUtils.v(TAG, "删除成功：" + userMessage.toString());
                                               }
                                           }, new Action1<Throwable>() {
                                               @Override
                                               public void call(Throwable throwable) {
                                                   Log.e(TAG, TAG, throwable);
                                               }
                                           }
                                );
                    }
                }
        );
    }

    public void startModifyHeadPortraitAndNickname(View view) {
        startActivity(new Intent(UserInfoActivity.this, ModifyHeadActivity.class));
    }


    /**
     * Gated on binding: an empty "bind_id" means no device is bound, so the user gets the bind
     * prompt instead of the password screen.
     */
    public void startGesturePsw(View view) {
        MobclickAgent.onEvent(UserInfoActivity.this, UmengContants.SECURITY_PASSWORD);
        // Defaults to "" so a missing preference counts as unbound.
        String bindId = (String) SharedPreferencesUtils.getParam("bind_id", "");
        if (TextUtils.isEmpty(bindId)) {
            showBindDialog();
        } else {
            Intent intent = new Intent(UserInfoActivity.this, SecurityPswActivity.class);
            startActivity(intent);
        }
    }

    public void startUserFeedback(View view) {
        MobclickAgent.onEvent(UserInfoActivity.this, UmengContants.USER_FEED_BACK);
        Intent intent = new Intent(UserInfoActivity.this, UserFeedbackActivity.class);
        startActivity(intent);
    }

    public void aboutUs(View view) {
        MobclickAgent.onEvent(UserInfoActivity.this, UmengContants.ABOUT_ME);
        startActivity(new Intent(UserInfoActivity.this, AboutUsActivity.class));
    }


    /**
     * Same binding gate, then fetches the anti-theft audit status before opening the owner
     * credentials upload screen, which opens on success or when result is null.
     */
    public void startCredentialsReview(View view) {
        String bindId = (String) SharedPreferencesUtils.getParam("bind_id", "");
        if (TextUtils.isEmpty(bindId)) {
            showBindDialog();
        } else {
            MobclickAgent.onEvent(UserInfoActivity.this, UmengContants.LICENSE_APPROVE);
            RequestFactory.getGuardRequest().getTheftStatus(new GuardRequest.TheftStatusCallBack() {
                @Override
                public void requestSucceed(TheftStatusResponse theftStatusResponse) {
                    LogUtils.d(TAG, "获取的防盗的状态:" + theftStatusResponse.resultCode + "  " + theftStatusResponse.result);
                    // With a null result, no preferences are touched: values from an earlier call
                    // stay in place and the upload screen opens without an audit state.
                    if (theftStatusResponse.result != null) {
                        String driving_license_url = theftStatusResponse.result.driving_license_url;
                        String driver_license_url = theftStatusResponse.result.driver_license_url;
                        String audit_desc = theftStatusResponse.result.audit_desc;

                        //保存车主认证驾驶证的拒绝说明
                        if (!TextUtils.isEmpty(audit_desc)) {
                            SharedPreferencesUtils.setParam("driver_audit_desc", audit_desc);
                        } else {
                            SharedPreferencesUtils.setParam("driver_audit_desc", "");
                        }
                        //保存行驶证图片地址
                        if (driving_license_url != null) {
                            SharedPreferencesUtils.setParam("driving_license_url", driving_license_url);
                            DrivingFileUtil.downloadLicenseFile(driving_license_url, "driving");
                        } else {
                            SharedPreferencesUtils.setParam("driving_license_url", "");
                        }
                        //保存驾驶证图片地址
                        if (driver_license_url != null) {
                            SharedPreferencesUtils.setParam("driver_license_url", driver_license_url);
                            DrivingFileUtil.downloadLicenseFile(driver_license_url, "driver");
                        } else {
                            SharedPreferencesUtils.setParam("driver_license_url", "");
                        }
                    }
                    // The preferences and downloads are started before this screen opens, so the
                    // upload screen can read the stored URLs and description.
                    Intent intent = new Intent(UserInfoActivity.this, OwnersCredentialsUploadActivity.class);
                    // Only "0" to "3" set the audit_state extra. Any other value, or no result, leaves
                    // it absent, and the upload screen gets its default.
                    switch (theftStatusResponse.result == null ? "" : theftStatusResponse.result.audit_state) {
                        case "0":
                            intent.putExtra(UserContants.AUDIT_STATE, UserContants.AUDIT_NOT_APPROVE);
                            break;
                        case "1":
                            intent.putExtra(UserContants.AUDIT_STATE, UserContants.AUDIT_AUDITING);
                            break;
                        case "2":
                            intent.putExtra(UserContants.AUDIT_STATE, UserContants.AUDIT_PASS);
                            break;
                        case "3":
                            intent.putExtra(UserContants.AUDIT_STATE, UserContants.AUDIT_REJECT);
                            break;

                    }
                    startActivity(new Intent(intent));
                }

                @Override
                public void requestError(String msg, int errorCode) {
                    Log.e("checkTheftStates", "error:" + msg);
                    if (errorCode == Request.getInstance().getLogoutCode()) {
                        LocalBusiness.getLocalBusiness().logout(UserInfoActivity.this);
                    } else {
                        LocalBusiness.getLocalBusiness().showErrorMsg(UserInfoActivity.this, msg);
                    }
                }
            });

        }

    }

    /**
     * Mirrors startCredentialsReview for the anti-robbery insurance audit, but reads
     * response.result with no null check.
     */
    public void startInsuranceReview(View view) {

        String bindId = (String) SharedPreferencesUtils.getParam("bind_id", "");
        if (TextUtils.isEmpty(bindId)) {
            showBindDialog();
        } else {
            MobclickAgent.onEvent(UserInfoActivity.this, UmengContants.INSURANCE_APPROVE);
            RequestFactory.getRobberyRequest().getRobberyState(new RobberyRequest.RobberStateCallback() {
                @Override
                public void requestSuccess(GetRobberyStatusResponse response) {
                    LogUtils.v(TAG, "获取防劫状态信息：" + response.toString() + response.result.toString());
                    String insurance_url = response.result.insurance_url;
                    String audit_desc = response.result.audit_desc;
                    //保存防劫认证的拒绝说明
                    if (!TextUtils.isEmpty(audit_desc)) {
                        SharedPreferencesUtils.setParam("insurance_audit_desc", audit_desc);
                    } else {
                        SharedPreferencesUtils.setParam("insurance_audit_desc", "");
                    }
                    //保存防劫保卡图片地址
                    if (!TextUtils.isEmpty(insurance_url)) {
                        SharedPreferencesUtils.setParam("insurance_url", insurance_url);
                        DrivingFileUtil.downloadLicenseFile(insurance_url, "insurance");

                    } else {
                        SharedPreferencesUtils.setParam("insurance_url", "");
                    }
                    Intent intent = new Intent(UserInfoActivity.this, InsuranceCertificationUploadActivity.class);
                    // Same mapping as the credentials review: "0" to "3" set the audit state
                    // extra, and any other value leaves it unset.
                    switch (response.result.audit_state) {
                        case "0":
                            intent.putExtra(UserContants.AUDIT_STATE, UserContants.AUDIT_NOT_APPROVE);
                            break;
                        case "1":
                            intent.putExtra(UserContants.AUDIT_STATE, UserContants.AUDIT_AUDITING);
                            break;
                        case "2":
                            intent.putExtra(UserContants.AUDIT_STATE, UserContants.AUDIT_PASS);
                            break;
                        case "3":
                            intent.putExtra(UserContants.AUDIT_STATE, UserContants.AUDIT_REJECT);
                            break;
                    }
                    startActivity(intent);
                }

                @Override
                public void requestError(String error, String errorCode) {
                    Log.d("请求防劫开关状态错误：", error);
                    if (TextUtils.equals("" + Request.getInstance().getLogoutCode(), errorCode)) {
                        LocalBusiness.getLocalBusiness().logout(UserInfoActivity.this);
                    } else {
                        LocalBusiness.getLocalBusiness().showErrorMsg(UserInfoActivity.this, error);
                    }
                }
            });
        }
    }

    /**
     * 开始设备匹配
     */
    public void startDeviceMatch(View view) {
        // Unlike the other gated handlers, an unbound user goes straight to the bind flow with no
        // confirmation dialog.
        MobclickAgent.onEvent(UserInfoActivity.this, UmengContants.EQUIPMENT_MATCH);//开始设备匹配

        String bindId = (String) SharedPreferencesUtils.getParam("bind_id", "");

        if (TextUtils.isEmpty(bindId)) {
            toBind();
        } else {
            Intent intent = new Intent(UserInfoActivity.this, DeviceMatchActivity.class);
            startActivity(intent);
        }

    }

    /**
     * 去绑定
     */
    private void toBind() {
        // A true result means the camera permission is already granted. Otherwise the bind screen
        // opens later from onRequestPermissionsResult, when the camera request code comes back
        // with the permission held.
        boolean hasPermission = PermissionVerifyUtils.getInstance().permissionVerifyAndRequest(this, Manifest.permission.CAMERA);
        if (hasPermission) {
            startActivity(new Intent(UserInfoActivity.this, DeviceBindActivity.class));
        }
    }

    @Override
    protected void onResume() {
        // Flags are set before super.onResume. This screen hides the title and bottom icons and
        // shows the user title logo and back button.
        observableFactory.getCommonObservable().hasTitle.set(false);        //设置帽子
        observableFactory.getTitleObservable().userIcon.set(false);        //设置显示标题还是图标
        observableFactory.getTitleObservable().userTitleLogo.set(true);    //设置显示用户图标的返回键
        observableFactory.getTitleObservable().hasUserBackButton.set(true);        //用户界面显示返回键
        observableFactory.getCommonObservable().hasBottomIcon.set(false);    //隐藏底部图标
        observableFactory.getCommonObservable().hasUserBackground.set(false);

        super.onResume();
        MobclickAgent.onResume(this);    //统计时长
        // Re-fetched on every resume, so changes made on ModifyHeadActivity show up when the user
        // returns here.
        requestUserMessage();
    }

    /**
     * Three outcomes on a delivered response: resultCode 0 updates the screen and storage, the
     * logout code logs the user out, and any other code shows resultMsg. A thrown error shows its
     * text.
     */
    private void requestUserMessage() {
        RequestFactory.getUserRequest().userInfo()
                .subscribe(new Action1<UserInfoResponse>() {
                               @Override
                               public void call(UserInfoResponse userInfoResponse) {
                                   if (userInfoResponse.resultCode == 0) {
                                       //将服务器返回的用户的信息进行进一步处理
                                       if (userInfoResponse.result != null) {
                                           // The nickname is saved through the user data flow as
                                           // well as shown on screen.
                                           FlowFactory.getUserDataFlow().saveNickName(userInfoResponse.result.nickname);
                                           userInfoBinding.userinfoNicknameTv.setText(userInfoResponse.result.nickname);
                                           setCarInfo(userInfoResponse.result.brand, userInfoResponse.result.model);
                                           finalImage.display(userIconIv, userInfoResponse.result.head_url);
                                           LogUtils.v(TAG, "服务器上用户的信息：" + userInfoResponse.result.toString());
                                           String phone = userInfoResponse.result.phone;
                                           String gesturePassword = userInfoResponse.result.protect_thief_signal_password;
                                           String gesturePasswordSwitchStatus = userInfoResponse.result.protect_thief_signal_state;
                                           String digitPassword = userInfoResponse.result.protect_thief_password;
                                           String digitPasswordSwitchStatus = userInfoResponse.result.protect_thief_state;
                                           String drivingUrl = userInfoResponse.result.driving_license_url;
                                           String driverUrl = userInfoResponse.result.driver_license_url;
                                           String auditApprove = userInfoResponse.result.thief_audit_desc;

                                           //保存用户信息
                                           UserMessage userMessage = new UserMessage();
                                           userMessage.setPhoneNumber(phone);
                                           userMessage.setApproveExplain(auditApprove);
                                           userMessage.setDrivingUrl(drivingUrl);
                                           userMessage.setDriverUrl(driverUrl);
                                           userMessage.setGesturePassword(gesturePassword);
                                           userMessage.setGesturePasswordSwitchStatus(gesturePasswordSwitchStatus);
                                           userMessage.setDigitPassword(digitPassword);
                                           userMessage.setDigitPasswordSwitchStatus(digitPasswordSwitchStatus);
                                           FlowFactory.getUserMessageFlow().saveAsyncUserMessage(userMessage);
                                       }
                                   } else if (userInfoResponse.resultCode == Request.getInstance().getLogoutCode()) {
                                       LocalBusiness.getLocalBusiness().logout(UserInfoActivity.this);
                                   } else {
                                       LocalBusiness.getLocalBusiness().showErrorMsg(UserInfoActivity.this, userInfoResponse.resultMsg);
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   LocalBusiness.getLocalBusiness().showErrorMsg(UserInfoActivity.this, throwable.toString() + "");
                               }
                           }
                );
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);    //统计时长
        MobclickAgent.onEvent(this, UmengContants.USER_MESSAGE);
    }

    /**
     * Skips a brand or model that is empty or the literal text "null". For example, brand "B" and
     * model "M" give "B M", while no brand and model "M" give " M" with a leading space. Neither
     * usable gives "welcome back".
     */
    private void setCarInfo(String brand, String model) {
        String carInfo = "";
        if (!TextUtils.isEmpty(brand) && TextUtils.equals(brand, "null") == false) {
            carInfo = brand;
        }

        if (!TextUtils.isEmpty(model) && TextUtils.equals(model, "null") == false) {
            carInfo = carInfo + " " + model;
        }

        if (!TextUtils.isEmpty(carInfo)) {
            userInfoBinding.userinfoCarTv.setText(carInfo);
        }else {
            userInfoBinding.userinfoCarTv.setText("welcome back");
        }
    }

    /**
     * The confirm button runs toBind and then closes the dialog. When the camera permission is
     * missing, toBind falls through to the permission request path.
     */
    private void showBindDialog() {
        CommonDialog.getInstance().showDialog(this,
                getString(R.string.dialog_default_title),
                getString(R.string.dialog_content_unbind),
                "",
                getString(R.string.dialog_bind_bt_text),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toBind();
                        CommonDialog.getInstance().dismissDialog();
                    }
                }
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PermissionVerifyUtils.REQUEST_PERMISSIONS_TOKEN_CAMERA: {
                boolean hasPermission = PermissionVerifyUtils.getInstance().permissionVerify(this, Manifest.permission.CAMERA);
                if (hasPermission) {
                    startActivity(new Intent(UserInfoActivity.this, DeviceBindActivity.class));
                } else {
                    Toast.makeText(this, getString(R.string.info_have_no_permission), Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            }
        }
    }
}
