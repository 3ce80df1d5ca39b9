/*
 * Shows the about screen and fills a version label with the app name and current version. It also
 * offers a button into the guide pages. The content layout comes from getChildView and is bound to
 * the childView that BaseActivity holds. onResume sets the shared title, bottom-icon and
 * background flags before the base class resumes. Page resume/pause and the guide click are
 * reported to Umeng analytics.
 */
package com.rallevel.android.launcher.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.contants.UmengContants;
import com.rallevel.android.launcher.commonlib.utils.VersionTools;
import com.rallevel.android.launcher.databinding.ActivityAboutUsBinding;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.android.launcher.ui.main.GuideActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 关于界面
 */

public class AboutUsActivity extends BaseActivity {
    private ActivityAboutUsBinding activityBinding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding uses childView, so it must come after super.onCreate.
        activityBinding = ActivityAboutUsBinding.bind(childView);
        setData();
    }

    @Override
    protected void onResume() {
        // These flags are set before super.onResume so they are already in place when the base
        // class resumes.
        observableFactory.getCommonObservable().hasTitle.set(false);
        observableFactory.getTitleObservable().userIcon.set(false);
        observableFactory.getCommonObservable().hasBottomIcon.set(false);
        observableFactory.getTitleObservable().hasUserBackButton.set(true);
        observableFactory.getCommonObservable().hasUserBackground.set(false);
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected View getChildView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_about_us, null);
    }

    /**
     * 设置当前版本名称
     */
    private void setData() {
        // The label reads as the app name, a space, then the version string from VersionTools.
        activityBinding.aboutUsCurrentVersionTv.setText(getString(R.string.app_name) + " " + VersionTools.getAppVersion(this));
    }

    /**
     * Takes a View so it can serve as a click handler.
     */
    public void back(View view) {
        finish();
    }

    /**
     * 跳转引导页
     * 进入关于界面的引导页
     * @param view
     */
    public void toGuid(View view) {
        MobclickAgent.onEvent(this, UmengContants.ABOUT_ME_GUIDANCE_PAGE);
        Intent intent = new Intent(this, GuideActivity.class);
        // This extra tells GuideActivity it was opened from the about screen.
        intent.putExtra(LocalBusiness.ENTER_OF_ABOUT, true);
        startActivity(intent);
    }
}
