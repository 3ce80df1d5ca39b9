/*
 * Entry screen that offers register and login and needs back to be pressed twice to quit. The
 * first press sets isExit, shows a toast and schedules a handler message that clears the flag
 * after 2000 ms; a second press within that time calls LocalBusiness.quitApp. Analytics sessions
 * follow the activity's resume and pause, and resources are always read with a default
 * configuration.
 */
package com.rallevel.android.launcher.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.contants.UmengContants;
import com.rallevel.android.launcher.ui.activity.login.LoginActivity;
import com.rallevel.android.launcher.ui.activity.register.TelephoneNumberActivity;
import com.rallevel.android.launcher.ui.base.CommonDialog;
import com.rallevel.workflow.common.FlowFactory;
import com.umeng.analytics.MobclickAgent;

public class HomeActivity extends Activity {
    private static final String TAG = "HomeActivity";
    /**
     * True only during the 2000 ms after a first back press.
     */
    private boolean isExit = false;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message clears the flag; the only message sent is the delayed one from exit().
            isExit = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent status bar lets the layout draw behind it.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_home);
    }

    private boolean onLaunchClick(final View v){
        launchMainActivity("13000000000");
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so the analytics library can time this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key down goes to exit() and is not passed to super, so back never closes this
        // screen by itself.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            exit();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void launchMainActivity(String username) {
        // Stores the user name before MainActivity starts, then finishes this screen so back from
        // MainActivity does not return here.
        FlowFactory.getUserDataFlow().saveUserName(username);
        startActivity(new Intent(HomeActivity.this, MainActivity.class));
        Log.d("login", "loginSuccess:登录请求成功");
        finish();


    }

    /**
     * Public with a single View parameter, the shape an android:onClick layout attribute can call.
     * It logs the entry event and opens the phone-number step, leaving this screen open beneath
     * it.
     */
    public void startRegister(View view) {
        MobclickAgent.onEvent(this, UmengContants.REGISTER_ENTRANCE);
        startActivity(new Intent(this, TelephoneNumberActivity.class));
    }

    public void startLogin(View view) {
        MobclickAgent.onEvent(this, UmengContants.LOGIN_ENTRANCE);
        startActivity(new Intent(this, LoginActivity.class));
    }

    public void exit() {
        if (!isExit) {
            isExit = true;
            CommonDialog.getInstance().showToast(this, R.string.common_quit);
            // Example: back at 0 ms shows the toast and sets isExit; back at 1500 ms quits the
            // app; back at 2500 ms finds isExit cleared and starts over.
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            LocalBusiness.getLocalBusiness().quitApp(HomeActivity.this);
        }
    }

    @Override
    public Resources getResources() {
        // Same reset as in GuideActivity: resources always use the default configuration.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

}
