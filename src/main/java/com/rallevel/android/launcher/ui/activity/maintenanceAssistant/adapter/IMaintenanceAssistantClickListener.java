/*
 * Callback that a list row uses to report a click on its view and its position.
 */
package com.rallevel.android.launcher.ui.activity.maintenanceAssistant.adapter;

import android.view.View;

/**
 * 车况诊断的Recycleview的子view点击接口
 */
public interface IMaintenanceAssistantClickListener {
    void itemViewClick(View view, int position);
}
