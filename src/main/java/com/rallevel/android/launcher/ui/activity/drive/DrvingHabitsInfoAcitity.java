/*
 * Shows the driving-habits record held by LocalBusiness. onCreate binds the child view and calls
 * setData. When a record exists, setData colours the level icon and two lines by matching the
 * level against a string array. It then splits the end time into date and time, fills the
 * description and comment, and adds a LineChartView that plots the record's index values. onResume
 * sets the background colour and title, and hides the user and bottom icons, before the base
 * onResume runs.
 */
package com.rallevel.android.launcher.ui.activity.drive;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.databinding.ActivityDrvingHabitsInfoAcitityBinding;
import com.rallevel.android.launcher.rest.model.response.GetDriveHistoryResponse;
import com.rallevel.android.launcher.ui.base.BaseActivity;

import java.util.Arrays;
import java.util.List;

public class DrvingHabitsInfoAcitity extends BaseActivity {
    private static final String TAG = "DrvingHabitsInfoAcitity";
    private ActivityDrvingHabitsInfoAcitityBinding drvingHabitsInfoAcitityBinding;
    /**
     * Record shown on this screen; null when LocalBusiness holds none.
     */
    private GetDriveHistoryResponse.Result data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drvingHabitsInfoAcitityBinding = ActivityDrvingHabitsInfoAcitityBinding.bind(childView);
        setData();
    }

    private void drawData(List<String> drivingHabitsDataList) {
        // LineChartView casts its context to Activity, so the activity itself must be passed. The
        // padding is 42 density units on each side, for example 84 px at density 2.
        LineChartView lineChartView = new LineChartView(this, null);
        lineChartView.setPadding((int) (LocalBusiness.getLocalBusiness().getDenysity(this) * 42)
                , 0, (int) (LocalBusiness.getLocalBusiness().getDenysity(this) * 42), 0);
        // setData only stores the list and posts an invalidate through the chart's handler;
        // drawing happens later in onDraw.
        lineChartView.setData(drivingHabitsDataList);
        drvingHabitsInfoAcitityBinding.habitsDataFl.addView(lineChartView);
    }

    @Override
    protected View getChildView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_drving_habits_info_acitity, null);
    }

    @Override
    protected void onResume() {
        findViewById(R.id.base_view).setBackgroundColor(getResources().getColor(R.color.aiowner));
        observableFactory.getTitleObservable().titleText.set(getString(R.string.driving_habits_title));
        observableFactory.getTitleObservable().userIcon.set(false);
        observableFactory.getCommonObservable().hasBottomIcon.set(false);
        super.onResume();
    }

    private void setData() {
        data = LocalBusiness.getLocalBusiness().getDrivingHabitsDetailData();
        // With no record, every view keeps its layout defaults.
        if (data != null) {
            LogUtils.v(TAG, "驾驶习惯的消息：" + data.toString());
            setDrivingHabitsLevel();
            setDateNTime(data.endTime);
            drvingHabitsInfoAcitityBinding.drivingHabitsDetailLevelTv.setText(data.resultDesc);
            drvingHabitsInfoAcitityBinding.habitsText.setText(data.comment);

            // Each entry must parse as a double, because LineChartView.onDraw runs
            // Double.parseDouble on every value.
            List<String> drivingHabitsDataList = Arrays.asList(data.index);
            drawData(drivingHabitsDataList);
        }
    }

    private void setDrivingHabitsLevel() {
        // Entries 0 to 3 map to green, blue, yellow and red styling. A level that matches none of
        // them leaves the backgrounds unchanged. The array needs an entry at each index that the
        // comparisons reach.
        String[] drivingHabitsLevelList = getResources().getStringArray(R.array.driving_habits_level);
        if (TextUtils.equals(data.level, drivingHabitsLevelList[0])) {
            drvingHabitsInfoAcitityBinding.drivingHabitsDetailLevelIv.setBackgroundResource(R.drawable.green_ellipse);
            drvingHabitsInfoAcitityBinding.drivingHabitsTimeLine.setBackgroundResource(R.drawable.green_rect);
            drvingHabitsInfoAcitityBinding.drivingHabitsDateLine.setBackgroundResource(R.drawable.green_rect);
        } else if (TextUtils.equals(data.level, drivingHabitsLevelList[1])) {
            drvingHabitsInfoAcitityBinding.drivingHabitsDetailLevelIv.setBackgroundResource(R.drawable.blue_ellipse);
            drvingHabitsInfoAcitityBinding.drivingHabitsTimeLine.setBackgroundResource(R.drawable.blue_rect);
            drvingHabitsInfoAcitityBinding.drivingHabitsDateLine.setBackgroundResource(R.drawable.blue_rect);
        } else if (TextUtils.equals(data.level, drivingHabitsLevelList[2])) {
            drvingHabitsInfoAcitityBinding.drivingHabitsDetailLevelIv.setBackgroundResource(R.drawable.drive_yellow);
            drvingHabitsInfoAcitityBinding.drivingHabitsTimeLine.setBackgroundResource(R.drawable.drive_yellow_line);
            drvingHabitsInfoAcitityBinding.drivingHabitsDateLine.setBackgroundResource(R.drawable.drive_yellow_line);
        } else if (TextUtils.equals(data.level, drivingHabitsLevelList[3])) {
            drvingHabitsInfoAcitityBinding.drivingHabitsDetailLevelIv.setBackgroundResource(R.drawable.red_ellipse);
            drvingHabitsInfoAcitityBinding.drivingHabitsTimeLine.setBackgroundResource(R.drawable.red_rect_5);
            drvingHabitsInfoAcitityBinding.drivingHabitsDateLine.setBackgroundResource(R.drawable.red_rect_5);
        }
    }

    /**
     * Splits on a single space: "A B" puts A in the date text and B in the time text. Any other
     * part count, such as three parts from a double space, leaves both texts unset.
     */
    private void setDateNTime(String dateTime) {
        if (!TextUtils.isEmpty(dateTime)) {
            String[] startDateTime = dateTime.split(" ");
            if (startDateTime.length == 2) {
                drvingHabitsInfoAcitityBinding.drivingHabitsTimeText.setText(startDateTime[1]);
                drvingHabitsInfoAcitityBinding.drivingHabitsDateText.setText(startDateTime[0]);
            }
        }
    }
}
