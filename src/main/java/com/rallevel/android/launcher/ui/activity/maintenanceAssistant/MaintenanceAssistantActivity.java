/*
 * Shows a maintenance score and a list of checked items, fetched once when the screen is created.
 * onCreate wires a RecyclerView to an adapter over maData, then request() calls the maintenance
 * service. On success the callback rebuilds maData from the response, sets the score text and
 * hands the list back to the adapter. On error it either logs the user out or shows the empty hint
 * and an error message. onResume sets up the shared title bar before the base class resumes, and
 * both lifecycle hooks report the session to Umeng analytics.
 */
package com.rallevel.android.launcher.ui.activity.maintenanceAssistant;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.databinding.ActivityMaintenanceAssistantBinding;
import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.rest.model.response.MaintenanceResponse;
import com.rallevel.android.launcher.ui.activity.maintenanceAssistant.adapter.IMaintenanceAssistantClickListener;
import com.rallevel.android.launcher.ui.activity.maintenanceAssistant.adapter.MaintenanceAssistantAdapter;
import com.rallevel.android.launcher.ui.activity.maintenanceAssistant.observable.MaintenanceAssistantObservable;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.workflow.common.RequestFactory;
import com.rallevel.workflow.maintenance.MaintenanceRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 保养助手: the car's maintenance score and the state of each checked item, from the server.
 */
public class MaintenanceAssistantActivity extends BaseActivity implements IMaintenanceAssistantClickListener {

    private static final String TAG = "MaintenanceAssistant";

    private ActivityMaintenanceAssistantBinding maintenanceAssistantBinding;
    private MaintenanceAssistantAdapter adapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled on every successful
     * response, and itemViewClick indexes into it by adapter position.
     */
    private ArrayList<MaintenanceAssistantObservable> maData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maintenanceAssistantBinding = ActivityMaintenanceAssistantBinding.bind(childView);
        adapter = new MaintenanceAssistantAdapter(this, maData, this);
        maintenanceAssistantBinding.maintenanceAssistantList.setLayoutManager(new LinearLayoutManager(this));
        maintenanceAssistantBinding.maintenanceAssistantList.setAdapter(adapter);
        // request() is issued only here, so the data loads once per activity instance and is not
        // refreshed on resume.
        request();
    }

    @Override
    protected View getChildView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_maintenance_assistant, null);
    }

    @Override
    protected void onResume() {
        findViewById(R.id.base_view).setBackgroundColor(getResources().getColor(R.color.aiowner));
        observableFactory.getTitleObservable().titleText.set(getString(R.string.bindings_maintenance_assistant_title));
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

    private void request() {
        // The implementation ignores both arguments: the user and platform come from
        // CommonParams and Request.
        RequestFactory.getMaintenanceRequest().maintenance(null, null, new MaintenanceRequest.MaintenanceCallback() {
            @Override
            public void requestError(String error, int code) {
                LogUtils.v(TAG, "requestError ---- " + error);
                // The server's logout code means the session is no longer valid, so the user is
                // logged out instead of being shown the error; any other code leaves the list as
                // it was and shows the empty-state hint beside the message.
                if (code == Request.getInstance().getLogoutCode()) {
                    LocalBusiness.getLocalBusiness().logout(MaintenanceAssistantActivity.this);
                } else {
                    maintenanceAssistantBinding.maintenanceAssistantHintTv.setVisibility(View.VISIBLE);
                    LocalBusiness.getLocalBusiness().showErrorMsg(MaintenanceAssistantActivity.this, error);
                }
            }

            @Override
            public void requestSuccess(MaintenanceResponse data) {
                LogUtils.v(TAG, "requestSuccess ---- " + data.toString());
                // Cleared first so a response with a null result or null datas ends with an empty
                // list, which the hint check below turns into a visible hint; in that case the
                // score text keeps its previous value.
                maData.clear();
                if (data.result != null) {
                    maintenanceAssistantBinding.maintenanceAssistantScoreTv.setText(
                            getString(R.string.bindings_maintenance_assistant_score, data.result.score));
                    if (data.result.datas != null) {
                        for (MaintenanceResponse.Result.Datas item : data.result.datas) {
                            MaintenanceAssistantObservable observable = new MaintenanceAssistantObservable();
                            observable.setMAName(item.name);
                            observable.setMAState(item.status);
                            maData.add(observable);
                        }
                    }
                }
                // The hint follows the outcome: visible when no item was added, gone otherwise.
                maintenanceAssistantBinding.maintenanceAssistantHintTv.setVisibility(maData.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.setMAData(maData);
            }
        });
    }

    @Override
    public void itemViewClick(View view, int position) {
        // Clicks only log the tapped item's name; position must be a valid index into maData.
        LogUtils.v(TAG, "itemViewClick ---- " + maData.get(position).mMAName.get());
    }
}
