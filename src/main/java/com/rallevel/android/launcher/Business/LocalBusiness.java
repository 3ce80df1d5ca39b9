/*
 * Gathers app-wide session work behind one lazily created instance: the chosen car and
 * driving-habit detail, bind-status and upgrade requests, a PBKDF2 password store, logout and quit
 * handling, and error toasts. Login state lives in the "uuid" preference. A failed bind request
 * carrying the logout code calls logout, which floats a re-login view through WindowManager.
 * Tapping that view runs quit, which clears stored user data, returns to HomeActivity and closes
 * the other activities.
 */
package com.rallevel.android.launcher.Business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.CommonLib;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;
import com.rallevel.android.launcher.commonlib.contants.UmengContants;
import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.rest.model.response.CheckUpdateResponse;
import com.rallevel.android.launcher.rest.model.response.GetDriveHistoryResponse;
import com.rallevel.android.launcher.ui.base.CommonDialog;
import com.rallevel.android.launcher.ui.main.HomeActivity;
import com.rallevel.android.launcher.utils.ActivitiesManager;
import com.rallevel.android.launcher.utils.carInfoUtils.CarInfo;
import com.rallevel.workflow.app.AppRequest;
import com.rallevel.workflow.app.upgrade.LauncherUpgrade;
import com.rallevel.workflow.bind.BindServiceImpl;
import com.rallevel.workflow.bind.SimpleBindListener;
import com.rallevel.workflow.common.RequestFactory;
import com.rallevel.workflow.receiver.ReceiverDataFlow;
import com.umeng.analytics.MobclickAgent;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Set;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class LocalBusiness {

    public static final String ENTER_OF_ABOUT = "enter_of_about";
    public static final String USER_NAME = "user_name";
    public static final String REPEAT_LOGIN = "repeat_login";
    public static final String APP_UPGRADE = "upgrade";
    /**
     * Backs getLocalBusiness. The two holders below are static, so every caller shares the same
     * car and driving-habit data.
     */
    private static LocalBusiness localBusiness = null;
    // 用于保存选中 车型 数据
    private static CarInfo chooseCarInfo = null;
    // 驾驶习惯 详细数据
    private static GetDriveHistoryResponse.Result drivingHabitsDetailData = null;
    private static final String TAG = "LauncherUpgrade";
    // 启动主页面
    public static final int TO_MAIN = 1;
    // 去主页面
    public static final int TO_HOME = 2;
    // 去引导页
    public static final int TO_GUIDE = 3;

    private View logoutView;

    // The activity of the latest logout call, which the overlay's button closes
    private Activity logoutActivity;

    /**
     * Taken from the CommonLib context in initWindow. While it is null, dismissLogoutView does
     * nothing.
     */
    private WindowManager windowManager;

    /**
     * Built once by setParams, so the overlay size follows the display of the first activity
     * passed to logout.
     */
    private WindowManager.LayoutParams mParams;

    public static LocalBusiness getLocalBusiness() {
        if (localBusiness == null) {
            localBusiness = new LocalBusiness();
        }
        return localBusiness;
    }

    /**
     * 设置设参数
     */
    private void setParams(Activity activity) {
        if (mParams == null) {
            // 更新类型
            mParams = new WindowManager.LayoutParams();
            mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            mParams.format = PixelFormat.RGBA_8888;
            int width = activity.getWindowManager().getDefaultDisplay().getWidth();
            int height = activity.getWindowManager().getDefaultDisplay().getHeight();
            LogUtils.v(TAG, "width:" + width + "  height:" + height);
            // The integer casts truncate. On a 1280x720 display the overlay is 1280/1.3 = 984
            // pixels wide and 720/5.12 = 140 pixels high.
            mParams.width = (int)(width/1.3);
            mParams.height = (int)(height/5.12);
            mParams.x = 0;
            mParams.y = 0;
            mParams.alpha = 1.00f;
        }
    }

    /**
     * 设置选中的车型的品牌信息
     */
    public void setChooseCarBrand(CarInfo info) {
        chooseCarInfo = info;
    }

    /**
     * 获得选中的车型的品牌信息
     */
    public CarInfo getChooseCarBrand() {
        return chooseCarInfo;
    }

    /**
     * 清除选中的车型的品牌信息
     */
    public void clearChooseCarBrand() {
        chooseCarInfo = null;
    }

    /**
     * 设置驾驶习惯 详细数据
     */
    public void setDrivingHabitsDetailData(GetDriveHistoryResponse.Result result) {
        drivingHabitsDetailData = result;
    }

    /**
     * 获取驾驶习惯 详细数据
     */
    public GetDriveHistoryResponse.Result getDrivingHabitsDetailData() {
        return drivingHabitsDetailData;
    }

    /**
     * 清除驾驶习惯 详细数据
     */
    public void clearDrivingHabitsDetailData() {
        drivingHabitsDetailData = null;
    }

    /**
     * 获取OBE绑定状态并保存
     */
    public void requestBindStatus(final Activity activity,
            final SimpleBindListener listener) {
        // The bind id is written under "bind_id" before the caller's listener is told, so the
        // listener can read it back at once.
        BindServiceImpl.getBindStatus(new SimpleBindListener() {

            @Override
            public void onGetBindStatus(String obeId) {
                Log.d("requestBindStatus", "obeId " + obeId);
                SharedPreferencesUtils.setParam("bind_id", obeId);
                if (listener != null) {
                    listener.onGetBindStatus(obeId);
                }
            }

            @Override
            public void onFailed(String msg, int code) {
                // A logout code shows the re-login overlay, and in that case the listener gets no
                // callback. Any other failure is passed on unchanged.
                if (code == Request.getInstance().getLogoutCode()) {
                    // clean message
                    LocalBusiness.getLocalBusiness().logout(activity);
                } else {
                    if (listener != null) {
                        listener.onFailed(msg, code);
                    }
                }
            }
        });
    }

    public void requestAppUpgrade(final Activity activity,
        final AppRequest.CheckUpdateCallback callback) {
        RequestFactory.getAppRequest().checkUpdate(new AppRequest.CheckUpdateCallback() {
            @Override
            public void requestSuccess(CheckUpdateResponse response) {
                // Only the first entry of the result list is looked at.
                if (response != null && response.result != null && response.result.size() > 0) {
                    final CheckUpdateResponse.AppUpdateInfo appInfo = response.result.get(0);
                    LogUtils.v(TAG, "appInfo:" + appInfo.toString());
                    // The dialog appears only when upgradeType is "1", the version is non-empty
                    // and LauncherUpgrade.isNewVersion agrees. Its button records an analytics
                    // event, starts the APK download and closes the dialog.
                    if (appInfo != null && TextUtils.equals("1", appInfo.upgradeType)
                        && !TextUtils.isEmpty(appInfo.version) && LauncherUpgrade.isNewVersion(
                        appInfo)) {
                        CommonDialog.getInstance()
                            .showDialog(activity,
                                activity.getString(R.string.dialog_default_title),
                                activity.getString(R.string.common_new_version), "",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        MobclickAgent.onEvent(activity, UmengContants.UPGRADE_CONFIRM);
                                        LauncherUpgrade.downLoadApk(activity, appInfo);
                                        CommonDialog.getInstance().dismissDialog();
                                    }
                                });
                    }
                }
                // The callback receives every successful response, whether or not a dialog was
                // shown, including a null or empty one.
                if (callback != null) {
                    callback.requestSuccess(response);
                }
            }

            @Override
            public void requestError(String msg, int errorCode) {
                if (callback != null) {
                    callback.requestError(msg, errorCode);
                }
            }
        });
    }

    /**
     * Returns the display's density scale from DisplayMetrics, for example 2.0 where one dp spans
     * two pixels.
     */
    public float getDenysity(Activity activity) {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.density;
    }

    public boolean isLogin() {
        // saveLoginPassword writes this same key, so storing a password also makes this return
        // true.
        String uuid = (String) SharedPreferencesUtils.getParam("uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }
        return true;
    }

    /**
     * Keeps the login password under "uuid" as a salted PBKDF2 hash ("salt:hash"), never in plain text.
     */
    public void saveLoginPassword(String password) {
        // A fresh 16-byte salt on every save means the same password is stored as a different
        // string each time. Checks must therefore go through isLoginPassword.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        // Standard Base64 never produces a colon, so the colon cleanly splits the 24-character
        // salt from the 44-character hash.
        SharedPreferencesUtils.setParam("uuid", Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + hashPassword(password, salt));
    }

    /** Whether the password is the one saveLoginPassword kept. */
    public boolean isLoginPassword(String password) {
        String[] saved = ((String) SharedPreferencesUtils.getParam("uuid", "")).split(":");
        // An empty value fails the length check, since "".split(":") yields one element. Otherwise
        // the stored salt is decoded, the candidate is hashed with it, and the result is compared
        // to the stored hash.
        return saved.length == 2 && saved[1].equals(hashPassword(password, Base64.decode(saved[0], Base64.NO_WRAP)));
    }

    private static String hashPassword(String password, byte[] salt) {
        try {
            // 10000 iterations and a 256-bit key give 32 bytes. Saving and checking both go
            // through here, so changing these parameters stops earlier stored hashes from
            // matching.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public void clearUserInfo() {
        SharedPreferencesUtils.setParam("token", "");
        // Blanking "uuid" makes isLogin false, and isLoginPassword fails until a password is saved
        // again.
        SharedPreferencesUtils.setParam("uuid", "");
        SharedPreferencesUtils.setParam("car_info_brand", "");
        SharedPreferencesUtils.setParam("car_info_cartype", "");
    }

    /**
     * Stored data and the dialog are cleared first. HomeActivity is then started and the data flow
     * released, and last ActivitiesManager is asked to close everything but HomeActivity.
     */
    public void quit(Activity activity) {
        LocalBusiness.getLocalBusiness().clearUserInfo();
        CommonDialog.getInstance().dismissDialog();
        Intent intent = new Intent(activity, HomeActivity.class);

        activity.startActivity(intent);
        ReceiverDataFlow.getInstance().release();

        // 退出时，清除绑定的极光别名
        JPushInterface.setAlias(activity, "", new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                if (code == 0) { //设置成功
                    LogUtils.v(TAG, "设置极光别名为空成功。。");
                }
            }
        });

        ActivitiesManager.getInstance().closeExcept(HomeActivity.class);
    }

    /**
     * 显示应该重新登陆弹出框
     */

    public void logout(final Activity activity) {
        // setParams must run first, because initWindow passes mParams to addView.
        setParams(activity);

        initWindow(activity);
    }

    public void dismissLogoutView() {
        // The parent check makes repeated calls harmless, since a detached view is not removed
        // again.
        if (windowManager != null && logoutView.getParent() != null) {
            windowManager.removeView(logoutView);
        }

    }

    private void initWindow(final Activity activity) {

        // Taken from the CommonLib context rather than the activity, so one manager serves calls
        // from any activity.
        if (windowManager == null) {
            windowManager = (WindowManager) CommonLib.getInstance()
                .getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        }

        // The view and its click handler are created once; quit() uses the activity of the latest
        // logout call.
        logoutActivity = activity;
        if (logoutView == null) {
            // 更新视图
            logoutView = LayoutInflater.from(activity).inflate(R.layout.logout_layout, null);
            TextView pleaseLogin = (TextView) logoutView.findViewById(R.id.please_login);
            pleaseLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The field is read at click time, so a view built earlier quits from the
                    // activity of the latest logout call. The overlay is removed after quit.
                    quit(logoutActivity);
                    dismissLogoutView();
                }
            });

        }

        //判断View是否被浮出
        if (logoutView.getParent() == null) {
            // Adding only while detached keeps repeated logout calls, such as several failing
            // requests, from stacking overlays.
            windowManager.addView(logoutView, mParams);
        }
    }

    public void quitApp(Activity activity) {
        activity.moveTaskToBack(true);
        activity.finish();
        // Ends the whole process after the task is sent back and the activity finished.
        System.exit(0);
    }

    public void setVerifyError(Context context, int errCode, String message) {
        // Code 40100 gets the fixed verification-code error string. Every other code shows the
        // given message through showErrorMsg.
        if (errCode == 40100) {
            CommonDialog.getInstance().showToast(context, R.string.register_verifycode_error);
        } else {
            LocalBusiness.getLocalBusiness().showErrorMsg(context, message);
        }
    }

    public void showErrorMsg(Context context, String msg) {
        // A message containing any of the six connection or timeout markers from Request is
        // replaced by the generic connect_exception string. Any other message is shown as given.
        if (msg.contains(Request.getInstance().getConnectExceptionCap()) || msg.contains(
            Request.getInstance().getConnectExceptionLow()) || msg.contains(
            Request.getInstance().getConnectExceptionOutTime()) || msg.contains(
            Request.getInstance().getConnectExceptionOutTimeConnect()) || msg.contains(
            Request.getInstance().getVolleyTimeOutError()) || msg.contains(
            Request.getInstance().getUnknownHostException())) {
            msg = context.getString(R.string.connect_exception);
        }
        CommonDialog.getInstance().showToast(context, msg);
    }
}
