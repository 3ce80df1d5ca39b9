/*
 * Holds one inspection item's name and state text as observable fields for a data-bound row; each
 * setter writes a new value so the bound views update.
 */
package com.rallevel.android.launcher.ui.activity.maintenanceAssistant.observable;

import android.databinding.ObservableField;

/**
 * 车况检测数据实体观察类
 */

public class MaintenanceAssistantObservable {
    public MaintenanceAssistantObservable() {
    }

    public final ObservableField<String> mMAName = new ObservableField<>();  //车况检测项目名称
    public final ObservableField<String> mMAState = new ObservableField<>(); //车况检测项目状态

    /**
     * 设置车况检测项目名称
     *
     * @Params String mMAName
     */
    public void setMAName(String mMAName) {

        this.mMAName.set(mMAName);
    }

    /**
     * 设置车况检测项目状态
     * 检测状态放出来用1,2,3传递
     *
     * @Params String mMAState
     */

    public void setMAState(String mMAState) {
        // Codes "1", "2" and "3" each map to a status text; any other code falls back to the same
        // text as "1", and a null code throws on equals.
        String result = "建议清洗";
        if (mMAState.equals("1")) {
            result = "建议清洗";
        } else if (mMAState.equals("2")) {
            result = "状态良好";
        } else if (mMAState.equals("3")) {
            result = "建议维修";
        }
        this.mMAState.set(result);
    }
}
