/*
 * Trip history screen, built on BaseActivity, which shows the layout from getChildView. onCreate
 * binds the layout and sends one history request, and requestAgain repeats it from the
 * connection-error view. The callback picks one of three states through showState: data, with the
 * first trip's score and level above a list of all trips; connection error; or empty. A logout
 * code ends the session instead.
 */
package com.rallevel.android.launcher.ui.activity.drive;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.databinding.ActivityDrivingHabitsBinding;
import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.rest.model.response.GetDriveHistoryResponse;
import com.rallevel.android.launcher.ui.activity.drive.adapter.DrivingHabitsInfoAdatper;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.workflow.common.RequestFactory;
import com.rallevel.workflow.driving.DrivingRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

/**
 * 驾驶习惯列表: the user's trips from the server, newest first; the latest trip's score and level
 * head the list, and a row opens its detail (DrvingHabitsInfoAcitity).
 */
public class DrivingHabitsActivity extends BaseActivity {

    private static final String TAG = "DrivingHabitsActivity";

    private ActivityDrivingHabitsBinding drivingHabitsBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the view from getChildView, so the binding fields refer to the views on screen.
        drivingHabitsBinding = ActivityDrivingHabitsBinding.bind(childView);
        drivingHabitsBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Sent once per creation; onResume doesn't repeat it, so returning to the screen shows the
        // earlier result.
        request();
    }

    @Override
    protected View getChildView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_driving_habits, null);
    }

    @Override
    protected void onResume() {
        findViewById(R.id.base_view).setBackgroundColor(getResources().getColor(R.color.aiowner));
        observableFactory.getTitleObservable().titleText.set(getString(R.string.driving_habits_title));
        observableFactory.getTitleObservable().userIcon.set(false);
        observableFactory.getCommonObservable().hasBottomIcon.set(false);
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 连接错误界面的重试按钮
     */
    public void requestAgain(View view) {
        request();
    }

    private void request() {
        RequestFactory.getDrivingRequest().getDriveHistory(new DrivingRequest.DriveHistoryCallBack() {
            @Override
            public void requestSuccess(GetDriveHistoryResponse response) {
                LogUtils.v(TAG, "requestSuccess ---- " + response.toString());
                GetDriveHistoryResponse.Result[] results = response.getResult();
                // A null or empty result is a normal reply with no trips and shows the empty
                // state, not an error.
                if (results == null || results.length == 0) {
                    showState(false, false);
                    return;
                }
                showState(true, false);
                // Index 0 supplies the header score and level; the list shows all entries in the
                // order received.
                drivingHabitsBinding.drivingHabitsText.setText(String.valueOf(results[0].score));
                drivingHabitsBinding.drivingHabitsLevelTv.setText(results[0].level);
                drivingHabitsBinding.recyclerView.setAdapter(
                        new DrivingHabitsInfoAdatper(DrivingHabitsActivity.this, Arrays.asList(results)));
            }

            @Override
            public void requestError(String errorMessage, int errorCode) {
                LogUtils.v(TAG, "requestError ---- " + errorMessage);
                // Checked first, so an expired session never reaches the error views.
                if (errorCode == Request.getInstance().getLogoutCode()) {
                    LocalBusiness.getLocalBusiness().logout(DrivingHabitsActivity.this);
                } else if (!TextUtils.isEmpty(errorMessage) && errorMessage.contains("ConnectException")) {
                    showState(false, true);
                } else {
                    showState(false, false);
                    LocalBusiness.getLocalBusiness().showErrorMsg(DrivingHabitsActivity.this, errorMessage);
                }
            }
        });
    }

    /**
     * Shows the latest trip and the list, or else the connection error, or else the empty-state
     * icon, hint and message.
     */
    private void showState(boolean hasData, boolean connectError) {
        // Example: (true, false) shows the data views, hides the empty views and removes the error
        // view; (false, true) hides both groups and shows the error view; (false, false) shows the
        // empty views only.
        int data = hasData ? View.VISIBLE : View.INVISIBLE;
        int none = hasData || connectError ? View.INVISIBLE : View.VISIBLE;
        drivingHabitsBinding.drivingHabitsImage.setVisibility(data);
        drivingHabitsBinding.drivingHabitsLevelTv.setVisibility(data);
        drivingHabitsBinding.drivingHabitsLine.setVisibility(data);
        drivingHabitsBinding.recyclerView.setVisibility(data);
        drivingHabitsBinding.drivingHabitsNoneIcon.setVisibility(none);
        drivingHabitsBinding.drivingHabitsNoneHint.setVisibility(none);
        drivingHabitsBinding.drivingHabitsNoneMsg.setVisibility(none);
        // The error view uses GONE, so it takes no space when hidden, while the other groups use
        // INVISIBLE and keep their space.
        drivingHabitsBinding.drivingHabitsConnectError.setVisibility(connectError ? View.VISIBLE : View.GONE);
    }
}
