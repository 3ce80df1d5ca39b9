package com.rallevel.android.launcher.ui.activity.preventLooting;

/**
 * 被盗车后的服务
 */
public class AfterTheRobberyServicesActivity {
}
