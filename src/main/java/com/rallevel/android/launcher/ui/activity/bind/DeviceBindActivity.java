/*
 * Screen for binding a device id to the account, built on BaseActivity, which shows the layout
 * from getChildView. The Done key on the id field and the bind button both lead to actionBind,
 * which rejects an empty id and otherwise calls BindServiceImpl.bind. On success the id is stored
 * and the screen closes; on failure the logout code ends the session and any other code shows the
 * message.
 */
package com.rallevel.android.launcher.ui.activity.bind;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;
import com.rallevel.android.launcher.commonlib.contants.UmengContants;
import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.rest.model.response.BindResponse;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.workflow.bind.BindServiceImpl;
import com.rallevel.workflow.bind.SimpleBindListener;
import com.umeng.analytics.MobclickAgent;

/**
 * Binds the device (OBE) id to the account. The id is typed in; on success it is stored as
 * pref bind_id and the screen closes.
 */
public class DeviceBindActivity extends BaseActivity {
    private static final String TAG = "DeviceBindActivity";

    private EditText txtObeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up in childView, the view inherited from BaseActivity, after super.onCreate has
        // run.
        txtObeId = (EditText) childView.findViewById(R.id.device_bind_et);
        txtObeId.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    actionBind();
                }
                // Returning false leaves the action unconsumed, so TextView's own Done handling
                // still runs after the bind starts.
                return false;
            }
        });
    }

    @Override
    protected View getChildView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_device_bind, null);
    }

    @Override
    protected void onResume() {
        // The title, user icon, bottom icon and user background are turned off before
        // super.onResume runs.
        observableFactory.getCommonObservable().hasTitle.set(false);
        observableFactory.getTitleObservable().userIcon.set(false);
        observableFactory.getCommonObservable().hasBottomIcon.set(false);
        observableFactory.getCommonObservable().hasUserBackground.set(false);
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Public with a single View parameter, the shape an android:onClick attribute calls.
     */
    public void back(View view) {
        finish();
    }

    public void bind(View view) {
        actionBind();
    }

    private void actionBind() {
        // Trimmed, so an id of only spaces counts as empty and no request is sent.
        final String obeId = txtObeId.getText().toString().trim();
        if (TextUtils.isEmpty(obeId)) {
            T.show(this, getString(R.string.tip_imei_error));
            return;
        }
        MobclickAgent.onEvent(this, UmengContants.EQUIPMENT_BIND);
        BindServiceImpl.bind(obeId, new SimpleBindListener() {
            @Override
            public void onBind(BindResponse response) {
                LogUtils.v(TAG, "绑定设备成功：" + obeId);
                // Stored only after the server confirmed the bind; a failed attempt leaves any
                // earlier bind_id in place.
                SharedPreferencesUtils.setParam("bind_id", obeId);
                T.show(DeviceBindActivity.this, getString(R.string.tip_bind_success));
                finish();
            }

            @Override
            public void onFailed(String msg, int errorCode) {
                LogUtils.v(TAG, "绑定设备失败：" + msg + "  errorCode:" + errorCode);
                // The logout code means the session is no longer valid, so the user is logged out
                // rather than shown the message.
                if (errorCode == Request.getInstance().getLogoutCode()) {
                    LocalBusiness.getLocalBusiness().logout(DeviceBindActivity.this);
                } else {
                    LocalBusiness.getLocalBusiness().showErrorMsg(DeviceBindActivity.this, msg);
                }
            }
        });
    }
}
