/*
 * Chooses the first real screen from the stored opened flag and the login state, starts it, and
 * finishes itself so it does not stay in the back stack.
 */
package com.rallevel.android.launcher.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;

/**
 * The app's start: the guide until it has been seen, then the main screen when logged in and
 * the home screen otherwise.
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If opened is false, the guide opens whatever the login state. If opened is true and the
        // user is logged in, the main screen opens. In any other case, to is TO_HOME and the
        // default branch opens HomeActivity.
        int to = !(Boolean) SharedPreferencesUtils.getParam("opened", false) ? LocalBusiness.TO_GUIDE
                : LocalBusiness.getLocalBusiness().isLogin() ? LocalBusiness.TO_MAIN : LocalBusiness.TO_HOME;
        switch (to) {
            case LocalBusiness.TO_GUIDE:
                startActivity(new Intent(this, GuideActivity.class));
                break;
            case LocalBusiness.TO_MAIN:
                startActivity(new Intent(this, MainActivity.class));
                break;
            default:
                startActivity(new Intent(this, HomeActivity.class));
                break;
        }
        finish();
    }
}
