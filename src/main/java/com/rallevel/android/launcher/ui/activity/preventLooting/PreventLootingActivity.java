/*
 * Shows and edits an anti-robbery setting: an on/off switch plus three trigger values (rotating
 * speed, detection count, completion time). The stored RobberyMessage for the current user is
 * loaded when the screen is created and rendered. Every change goes through requestRobberySwitch.
 * If any of the three values is missing, the change is applied locally only. Otherwise the request
 * is sent under a fresh messageId, and a waiting dialog and a timeout stay up until confirmation
 * arrives. Confirmation comes from a matching robbery_state push or from a status query when the
 * timer fires; both call requestSuccessRefreshView, which applies the change, redraws and saves.
 */
package com.rallevel.android.launcher.ui.activity.preventLooting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;
import com.rallevel.android.launcher.commonlib.contants.RobberyContants;
import com.rallevel.android.launcher.commonlib.contants.UmengContants;
import com.rallevel.android.launcher.commonlib.contants.UserContants;
import com.rallevel.android.launcher.commonlib.utils.process.RandomUtils;
import com.rallevel.android.launcher.databinding.ActivityPreventLootingBinding;
import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.rest.model.response.GetPushStatusResponse;
import com.rallevel.android.launcher.rest.model.response.MethodResponse;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.android.launcher.ui.dialog.DialogUtils;
import com.rallevel.persistence.RobberyMessage.RobberyMessage;
import com.rallevel.persistence.RobberyMessage.RobberyMessageRequest;
import com.rallevel.workflow.common.CommonParams;
import com.rallevel.workflow.common.FlowFactory;
import com.rallevel.workflow.common.RequestFactory;
import com.rallevel.workflow.push.model.ReceiverPushData;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import rx.functions.Action1;

public class PreventLootingActivity extends BaseActivity {

    private static final String TAG = "PreventLootingActivity";
    /**
     * Timeout timer for a pending request; it is created in iniData on the activity's thread, so
     * its messages are handled there, and every path that ends a pending request clears it with
     * removeCallbacksAndMessages(null).
     */
    private Handler requestHandler;
    /**
     * These five fields hold the values of the most recently sent request, recorded before
     * sending, so requestSuccessRefreshView can apply them once the change is confirmed; mDataType
     * picks which of them gets applied.
     */
    private boolean mRobberySwitchStatus;// 防劫开关
    private String mRotatingSpeed;// 转速
    private String mOperationNumber;// 检测次数
    private String mCompleteTime;// 完成时间
    private int mDataType;// 数据类型
    /**
     * Local copy of the stored record and the source of the unchanged values in every new request;
     * it is assigned only in the database callback, so the click handlers and onActivityResult
     * assume that callback has already run.
     */
    private RobberyMessage mRobberyMessage;
    /**
     * Id of the latest sent request, compared with incoming push ids and sent in the timeout
     * status query; it is not cleared after a match, so a repeated push with the same id runs the
     * refresh again.
     */
    private String messageId;

    private ActivityPreventLootingBinding preventLootingBinding;

    private ToggleButton btRobberySwitch;
    private RelativeLayout revolutionsContainer;
    private RelativeLayout numberContainer;
    private RelativeLayout completeTimeContainer;
    private TextView tvRobberyPrompt;
    private TextView tvRobberyParams;
    private TextView tvRevolutionsParams;// 转速参数
    private TextView tvNumberParams;// 检测次数参数
    private TextView tvCompleteTimeParams;// 完成时间参数


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, which reads every view from it.
        preventLootingBinding = ActivityPreventLootingBinding.bind(childView);
        initView();
        // Runs after initView because the database result writes into those views.
        iniData();
    }

    @Override
    protected View getChildView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_prevent_looting, null);
    }

    @Override
    protected void onResume() {
        // Background, title text and the user and bottom icons are set on every resume, before the
        // base class resumes; the analytics session is resumed afterwards.
        findViewById(R.id.base_view).setBackgroundColor(getResources().getColor(R.color.aiowner));
        observableFactory.getTitleObservable().titleText.set("车辆防劫");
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending messages keeps a timeout status query from firing after the screen is
        // gone; unregistering stops push events reaching onEventMainThread.
        requestHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        btRobberySwitch = preventLootingBinding.robberySwitch;
        tvRobberyPrompt = preventLootingBinding.tvSetParamsPrompt;
        tvRobberyParams = preventLootingBinding.robberyParamsPrompt;
        tvRevolutionsParams = preventLootingBinding.tvRevolutionsPrompt;
        tvNumberParams = preventLootingBinding.tvNumberOperationsPrompt;
        tvCompleteTimeParams = preventLootingBinding.tvCompleteTimePrompt;
        revolutionsContainer = preventLootingBinding.revolutionsContainer;
        numberContainer = preventLootingBinding.numberOperationsContainer;
        completeTimeContainer = preventLootingBinding.completeTimeContainer;
    }

    private void iniData() {
        requestHandler = new RequestHandler();
        queryRobberMessageDB();

    }

    /**
     * 数据库查询防劫的信息
     */
    private void queryRobberMessageDB() {
        // Looks up the record by the current user name; a null result means nothing is stored yet,
        // so an empty record for that user is created but neither drawn nor saved until something
        // changes.
        FlowFactory.getRobberyFlow().findRobberyMessage(CommonParams.getInstance().getUserName()).subscribe(new Action1<RobberyMessage>() {
            @Override
            public void call(RobberyMessage robberyMessage) {
                LogUtils.v(TAG, "获取数据库的防劫的信息：" + robberyMessage);
                if (robberyMessage != null) {
                    mRobberyMessage = robberyMessage;
                    updateRobberyMessageView(robberyMessage);// 更新UI
                } else {
                    mRobberyMessage = new RobberyMessage(CommonParams.getInstance().getUserName());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure only a log line is written and mRobberyMessage stays null.
                LogUtils.v(TAG, "获取数据库的防劫的信息失败：" + throwable);
            }
        });
    }

    /**
     * 更新UI
     */
    private void updateRobberyMessageView(RobberyMessage robberyMessage) {
        // Chooses the on or off layout from the record's switch flag; used after the database load
        // and after a pushed state sync.
        if (robberyMessage.isRobberySwitch()) {// 打开
            showRobberySwitchOnView(robberyMessage);
        } else {// 关闭
            showRobberySwitchOffView();
        }
    }

    /**
     * @param robberySwitchStatus 防劫总开关
     * @param rotatingSpeed       转速
     * @param operationNumber     检测次数
     * @param completeTime        完成时间
     */
    private void requestRobberySwitch(boolean robberySwitchStatus, String rotatingSpeed, String operationNumber, String completeTime, boolean robberyTrigger, final int dataType) {
        // Local path: if any of the three values, with the new one substituted, is null, nothing
        // is sent and no dialog is shown; the switch state goes into the record and the view at
        // once but is not saved. For example, turning the switch on with only a speed chosen just
        // shows the on layout.
        if (rotatingSpeed == null || operationNumber == null || completeTime == null) {// 参数不全，不请求，直接更新UI
            btRobberySwitch.setChecked(robberySwitchStatus);
            mRobberyMessage.setRobberySwitch(robberySwitchStatus);
            if (robberySwitchStatus) {// 打开
                showRobberySwitchOnView(mRobberyMessage);
            } else {// 关闭
                showRobberySwitchOffView();
            }
            return;
        }
        // A new id per request means a confirmation for an older request no longer matches
        // messageId.
        messageId = RandomUtils.getReferenceUUID();
        DialogUtils.showWaitingNetworkDialog(PreventLootingActivity.this);
        // 记录请求的数据，成功后用于刷新界面
        mRobberySwitchStatus = robberySwitchStatus;
        mRotatingSpeed = rotatingSpeed;
        mOperationNumber = operationNumber;
        mCompleteTime = completeTime;
        mDataType = dataType;
        // 开启一个防劫的请求定时
        requestHandler.removeCallbacksAndMessages(null);
        // LIVE_TIME is parsed as whole seconds and converted to milliseconds, e.g. "5" gives 5000;
        // a non-numeric value throws here, before the request is sent.
        requestHandler.sendEmptyMessageDelayed(1, Integer.parseInt(UserContants.LIVE_TIME) * 1000);
        LogUtils.v(TAG, "上传的数据:" + "robberySwitchStatus" + robberySwitchStatus + "robberytRIGGER:" + robberyTrigger);
        // The trigger flag is passed through unchanged from the stored record.
        RequestFactory.getRobberyRequest().setRobberySwitch(new RobberyMessageRequest(robberySwitchStatus, rotatingSpeed, operationNumber, completeTime, robberyTrigger, messageId))
                .subscribe(new Action1<MethodResponse>() {
                    @Override
                    public void call(MethodResponse methodResponse) {
                        long resultCode = methodResponse.resultCode;
                        LogUtils.v(TAG, "requestResponse:" + methodResponse.toString());
                        // Code 0 only means the server accepted the request; the dialog and timer
                        // stay up because the change is applied only when confirmation arrives by
                        // push or by the timeout query.
                        if (resultCode == 0) {
                            LogUtils.v(TAG, "请求网络成功。。");
                            return;
                        } else if (resultCode == Request.getInstance().getLogoutCode()) {
                            DialogUtils.dismissWaitingNetworkDialog();
                            requestHandler.removeCallbacksAndMessages(null);
                            LocalBusiness.getLocalBusiness().logout(PreventLootingActivity.this);
                        } else {
                            DialogUtils.dismissWaitingNetworkDialog();
                            requestHandler.removeCallbacksAndMessages(null);
                            LocalBusiness.getLocalBusiness().showErrorMsg(PreventLootingActivity.this, methodResponse.resultMsg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network failure gets the same cleanup, with the throwable's text shown
                        // as the error.
                        LogUtils.v(TAG, "error:" + throwable);
                        LocalBusiness.getLocalBusiness().showErrorMsg(PreventLootingActivity.this, "error: " + throwable);
                        DialogUtils.dismissWaitingNetworkDialog();
                        requestHandler.removeCallbacksAndMessages(null);
                    }
                });
    }

    /**
     * 防劫总开关打开后的界面显示
     */
    private void showRobberySwitchOnView(RobberyMessage robberyMessage) {
        // Enables the three parameter rows and redraws their texts from the given record.
        btRobberySwitch.setChecked(true);
        tvRobberyPrompt.setText(getResources().getString(R.string.set_robbery_condition_prompt));
        revolutionsContainer.setEnabled(true);
        numberContainer.setEnabled(true);
        completeTimeContainer.setEnabled(true);
        showSwitchOnRobberyParams(robberyMessage);
    }

    /**
     * 防劫总开关打开后的参数显示
     */
    private void showSwitchOnRobberyParams(RobberyMessage robberyMessage) {
        // Null values show as choose prompts in their rows; the summary line appears only once the
        // user has chosen a value at least once (flag set in onActivityResult), with nulls shown
        // there as "0".
        String completeTime = robberyMessage.getCompleteTime();
        String operationNumber = robberyMessage.getOperationNumber();
        String rotatingSpeed = robberyMessage.getRotatingSpeed();
        showRobberyParamsView(rotatingSpeed, tvRevolutionsParams, RobberyContants.ROTATING_PARAMS);// 转速参数显示
        showRobberyParamsView(operationNumber, tvNumberParams, RobberyContants.OPERATION_NUMBER_PARAMS);// 检测次数参数显示
        showRobberyParamsView(completeTime, tvCompleteTimeParams, RobberyContants.COMPLETE_TIME);// 完成时间参数显示
        boolean isSetRobberyParams = (Boolean) SharedPreferencesUtils.getParam("is_set_robbery_params", false);
        if (isSetRobberyParams) {
            tvRobberyParams.setTextColor(getResources().getColor(R.color.white));
            setRobberyModeLockPrompt(tvRobberyParams, completeTime == null ? "0" : completeTime, operationNumber == null ? "0" : operationNumber, rotatingSpeed == null ? "0" : rotatingSpeed);
        } else {
            tvRobberyParams.setText(getString(R.string.user_set_robbery_switch_prompt));
        }
    }

    /**
     * 显示防劫相关参数
     *
     * @param strParams 参数
     * @param textView  显示view
     * @param type      参数类型 1转速 2检测次数 3完成时间
     */
    private void showRobberyParamsView(String strParams, TextView textView, int type) {
        // White replaces the gray set by the off layout.
        textView.setTextColor(getResources().getColor(R.color.white));
        switch (type) {
            // Each case appends its unit string to a present value or shows the matching choose
            // prompt when the value is null.
            case RobberyContants.ROTATING_PARAMS:// 转速
                if (strParams != null) {
                    textView.setText(strParams + getResources().getString(R.string.rpm));
                } else {
                    textView.setText(getResources().getString(R.string.choose_revolutions_prompt));
                }
                break;
            case RobberyContants.OPERATION_NUMBER_PARAMS:// 检测次数
                if (strParams != null) {
                    textView.setText(strParams + getResources().getString(R.string.number));
                } else {
                    textView.setText(getResources().getString(R.string.choose_number_operations_prompt));
                }
                break;
            case RobberyContants.COMPLETE_TIME:// 完成时间
                if (strParams != null) {
                    textView.setText(strParams + getResources().getString(R.string.s));
                } else {
                    textView.setText(getResources().getString(R.string.choose_complete_time_prompt));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置已经解锁的防劫参数
     *
     * @param tvRobberySwitchPrompt 防劫参数布局
     * @param completeTime          完成时间
     * @param operationNumber       运行次数
     * @param rotatingSpeed         转速
     */
    private void setRobberyModeLockPrompt(TextView tvRobberySwitchPrompt, String completeTime, String operationNumber, String rotatingSpeed) {
        // The text is cleared first because the styled summary is appended below and would
        // otherwise follow the old summary.
        tvRobberySwitchPrompt.setText("");
        String format = getResources().getString(R.string.robbery_strike_params_prompt);
        // Arguments go in the order completeTime, operationNumber, rotatingSpeed, and their
        // lengths are passed to setRobberyLockPrompt in the same order, so each span covers the
        // right value.
        String openPrompt = String.format(format, completeTime, operationNumber, rotatingSpeed);
        if (completeTime != null && operationNumber != null && rotatingSpeed != null)
            setRobberyLockPrompt(openPrompt, tvRobberySwitchPrompt, completeTime.length(), operationNumber.length(), rotatingSpeed.length());
    }

    /**
     * 防劫总开关关闭后的界面显示
     */
    private void showRobberySwitchOffView() {
        // The off layout empties the summary line and greys out and disables the parameter rows.
        btRobberySwitch.setChecked(false);
        tvRobberyPrompt.setText(getResources().getString(R.string.set_robbery_params_prompt));
        tvRobberyParams.setText("");
        showSwitchOffRobberyParams();
    }

    /**
     * 显示关闭时防劫的参数
     */
    private void showSwitchOffRobberyParams() {
        // Each row shows the same cannot-choose text in gray, and its container is disabled.
        tvRevolutionsParams.setText(getResources().getString(R.string.cannot_choose_prompt));
        tvRevolutionsParams.setTextColor(getResources().getColor(R.color.gray));
        tvCompleteTimeParams.setText(getResources().getString(R.string.cannot_choose_prompt));
        tvCompleteTimeParams.setTextColor(getResources().getColor(R.color.gray));
        tvNumberParams.setText(getResources().getString(R.string.cannot_choose_prompt));
        tvNumberParams.setTextColor(getResources().getColor(R.color.gray));
        revolutionsContainer.setEnabled(false);
        numberContainer.setEnabled(false);
        completeTimeContainer.setEnabled(false);
    }

    /**
     * @param openPrompt            显示防劫的参数
     * @param tvRobberySwitchPrompt 布局容器
     */
    private void setRobberyLockPrompt(String openPrompt, TextView tvRobberySwitchPrompt, int paramsOneSize, int paramTwoSize, int paramThreeSize) {
        // The fixed offsets 1, 6 and 14 line up only if the formatted prompt puts the first value
        // at index 1, the second 5 characters after it and the third 8 characters after the
        // second. Example: lengths 2, 1 and 4 give spans [1,3), [8,9) and [17,21).
        int startParamOneIndex = 1;
        int endParamOneIndex = 1 + paramsOneSize;
        int startParamTwoIndex = 6 + paramsOneSize;
        int endParamTwoIndex = 6 + paramsOneSize + paramTwoSize;
        int startParamThreeIndex = 14 + paramsOneSize + paramTwoSize;
        int endParamThreeIndex = 14 + paramsOneSize + paramTwoSize + paramThreeSize;
        // Each of the three value ranges gets its own colour, underline and size span, since one
        // span object cannot be attached at several ranges.
        SpannableString spanString = new SpannableString(openPrompt);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.bluecolor));
        spanString.setSpan(colorSpan, startParamOneIndex, endParamOneIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置指定位置文字的颜色
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.bluecolor));
        spanString.setSpan(colorSpan1, startParamTwoIndex, endParamTwoIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置指定位置文字的颜色
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.bluecolor));
        spanString.setSpan(colorSpan2, startParamThreeIndex, endParamThreeIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置指定位置文字的颜色
        UnderlineSpan strikeSpan = new UnderlineSpan();
        spanString.setSpan(strikeSpan, startParamOneIndex, endParamOneIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置下划线
        UnderlineSpan strikeSpan1 = new UnderlineSpan();
        spanString.setSpan(strikeSpan1, startParamTwoIndex, endParamTwoIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置下划线
        UnderlineSpan strikeSpan2 = new UnderlineSpan();
        spanString.setSpan(strikeSpan2, startParamThreeIndex, endParamThreeIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置下划线
        // Without the dip flag, AbsoluteSizeSpan sizes are in pixels, so the values render at 36
        // px.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(36);
        spanString.setSpan(absoluteSizeSpan, startParamOneIndex, endParamOneIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(36);
        spanString.setSpan(absoluteSizeSpan1, startParamTwoIndex, endParamTwoIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(36);
        spanString.setSpan(absoluteSizeSpan2, startParamThreeIndex, endParamThreeIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
        // Appended onto the text cleared in setRobberyModeLockPrompt, so it becomes the whole
        // line.
        tvRobberySwitchPrompt.append(spanString);
    }

    /**
     * 防劫总开关
     */
    public void onRobberySwitch(View view) {
        // A ToggleButton flips its checked state before the click handler runs, so isChecked here
        // is the state the user asked for.
        LogUtils.v(TAG, "防劫开关的状态：" + btRobberySwitch.isChecked());
        if (btRobberySwitch.isChecked()) {
            MobclickAgent.onEvent(PreventLootingActivity.this, UmengContants.ROBBERY_SET_ON);
            // The display is flipped back to the old state; it changes only on the local path in
            // requestRobberySwitch or in requestSuccessRefreshView after confirmation.
            btRobberySwitch.setChecked(false);// 显示关闭
            // ROBBERY_SWITCH_STATUS makes the success path apply the switch state rather than a
            // parameter.
            requestRobberySwitch(true, mRobberyMessage.getRotatingSpeed(), mRobberyMessage.getOperationNumber(), mRobberyMessage.getCompleteTime(), mRobberyMessage.isRobberyTrigger(), RobberyContants.ROBBERY_SWITCH_STATUS);
        } else {
            MobclickAgent.onEvent(PreventLootingActivity.this, UmengContants.ROBBERY_SET_OFF);
            btRobberySwitch.setChecked(true);// 显示打开
            requestRobberySwitch(false, mRobberyMessage.getRotatingSpeed(), mRobberyMessage.getOperationNumber(), mRobberyMessage.getCompleteTime(), mRobberyMessage.isRobberyTrigger(), RobberyContants.ROBBERY_SWITCH_STATUS);
        }
    }

    /**
     * 设置转速
     */
    public void setRevolutions(View view) {
        // The parameter type is passed both as the extra and as the request code, and
        // onActivityResult uses the request code to know which value came back.
        Intent intent = new Intent(PreventLootingActivity.this, SetRobberyParamsActivity.class);
        intent.putExtra(RobberyContants.ROBBERY_PARAMS, RobberyContants.ROTATING_PARAMS);
        startActivityForResult(intent, RobberyContants.ROTATING_PARAMS);
    }

    /**
     * 设置检测次数
     */
    public void setNumberOperations(View view) {
        Intent intent = new Intent(PreventLootingActivity.this, SetRobberyParamsActivity.class);
        intent.putExtra(RobberyContants.ROBBERY_PARAMS, RobberyContants.OPERATION_NUMBER_PARAMS);
        startActivityForResult(intent, RobberyContants.OPERATION_NUMBER_PARAMS);
    }

    /**
     * 设置完成时间
     */
    public void setCompleteTime(View view) {
        Intent intent = new Intent(PreventLootingActivity.this, SetRobberyParamsActivity.class);
        intent.putExtra(RobberyContants.ROBBERY_PARAMS, RobberyContants.COMPLETE_TIME);
        startActivityForResult(intent, RobberyContants.COMPLETE_TIME);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v(TAG, "回调--requestCode:" + requestCode + "    resultCode" + resultCode);
        // Only results carrying data are handled; resultCode is not checked.
        if (data != null) {
            String params = data.getStringExtra(RobberyContants.ROBBERY_PARAMS);
            switch (requestCode) {
                case RobberyContants.ROTATING_PARAMS:// 转速
                    MobclickAgent.onEvent(PreventLootingActivity.this, UmengContants.ROBBERY_SET_ROTATE_SPEED);
                    // The request carries the new speed together with the record's other stored
                    // values.
                    requestRobberySwitch(mRobberyMessage.isRobberySwitch(), params, mRobberyMessage.getOperationNumber(), mRobberyMessage.getCompleteTime(), mRobberyMessage.isRobberyTrigger(), RobberyContants.ROTATING_PARAMS);
                    // If the record still lacked any value, the new speed is shown and stored at
                    // once. This runs after the request because requestRobberySwitch's local path
                    // redraws the rows from the record and would hide the new value. With all
                    // three already set, the record changes only after confirmation.
                    if (mRobberyMessage.getRotatingSpeed() == null || mRobberyMessage.getCompleteTime() == null || mRobberyMessage.getOperationNumber() == null) {
                        showRobberyParamsView(params, tvRevolutionsParams, RobberyContants.ROTATING_PARAMS);
                        mRobberyMessage.setRotatingSpeed(params);
                    }
                    break;
                case RobberyContants.OPERATION_NUMBER_PARAMS:// 检测次数
                    MobclickAgent.onEvent(PreventLootingActivity.this, UmengContants.ROBBERY_SET_OPERATION_NUMBER);
                    // Same as the speed case, with the new detection count in the request.
                    requestRobberySwitch(mRobberyMessage.isRobberySwitch(), mRobberyMessage.getRotatingSpeed(), params, mRobberyMessage.getCompleteTime(), mRobberyMessage.isRobberyTrigger(), RobberyContants.OPERATION_NUMBER_PARAMS);
                    if (mRobberyMessage.getRotatingSpeed() == null || mRobberyMessage.getCompleteTime() == null || mRobberyMessage.getOperationNumber() == null) {
                        showRobberyParamsView(params, tvNumberParams, RobberyContants.OPERATION_NUMBER_PARAMS);
                        mRobberyMessage.setOperationNumber(params);
                    }
                    break;
                case RobberyContants.COMPLETE_TIME:// 完成时间
                    MobclickAgent.onEvent(PreventLootingActivity.this, UmengContants.ROBBERY_SET_COMPLETE_TIME);
                    // Same as the speed case, with the new completion time in the request.
                    requestRobberySwitch(mRobberyMessage.isRobberySwitch(), mRobberyMessage.getRotatingSpeed(), mRobberyMessage.getOperationNumber(), params, mRobberyMessage.isRobberyTrigger(), RobberyContants.COMPLETE_TIME);
                    if (mRobberyMessage.getRotatingSpeed() == null || mRobberyMessage.getCompleteTime() == null || mRobberyMessage.getOperationNumber() == null) {
                        showRobberyParamsView(params, tvCompleteTimeParams, RobberyContants.COMPLETE_TIME);
                        mRobberyMessage.setCompleteTime(params);
                    }
                    break;
                default:
                    break;
            }
            // Any returned value turns on the summary line shown by showSwitchOnRobberyParams.
            SharedPreferencesUtils.setParam("is_set_robbery_params", true);
        }
    }

    /**
     * 推送
     */
    @Override
    @Subscribe
    public void onEventMainThread(ReceiverPushData data) {
        LogUtils.v(TAG, "收到设备防劫的推送：" + data.toString());
        // Only pushes with a result, resultCode 0 and a method are handled.
        if (data.result != null) {
            if (data.resultCode == 0) {
                String method = data.result.method;
                if (method != null) {
                    if (method.equals("robbery_state")) {
                        String pushMessageId = data.result.messageId;
                        if (pushMessageId != null) {
                            // A matching id acknowledges the pending request, so the recorded
                            // change is applied and the timer is cancelled so the status query
                            // never runs.
                            if (pushMessageId.equals(messageId)) {
                                LogUtils.v(TAG, "收到防劫镜子端回调成功的推送。。" + mDataType);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogUtils.dismissWaitingNetworkDialog();
                                        requestSuccessRefreshView();
                                    }
                                });
                                requestHandler.removeCallbacksAndMessages(null);
                                return;
                            }
                        }
                        // Any other robbery_state push is taken as the current state: "1" means on
                        // and anything else off. All three values are overwritten, nulls included,
                        // the view is redrawn and the record is saved.
                        String robberySwitch = data.result.robberySwitchs;
                        String revolutions = data.result.revolutions;
                        String numberOfOperations = data.result.numberOfOperations;
                        String completeTime = data.result.completeTime;
                        mRobberyMessage.setRobberySwitch("1".equals(robberySwitch));
                        mRobberyMessage.setOperationNumber(numberOfOperations);
                        mRobberyMessage.setCompleteTime(completeTime);
                        mRobberyMessage.setRotatingSpeed(revolutions);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateRobberyMessageView(mRobberyMessage);
                            }
                        });
                        // Saving runs on the calling thread, while the redraw is posted to the UI
                        // thread.
                        FlowFactory.getRobberyFlow().saveRobberyMessage(mRobberyMessage);
                    } else if (method.equals("antiRobberyTrigger")) {
                        // A trigger value of "1" is saved as true, then the control screen opens
                        // and this one finishes; any other non-null value is saved as false and
                        // the screen stays.
                        String robberyTrigger = data.result.protectRobTriggerSwitchState;
                        if (robberyTrigger != null) {
                            FlowFactory.getRobberyFlow().saveRobberyTrigger("1".equals(robberyTrigger));
                            if ("1".equals(robberyTrigger)) {
                                startActivity(new Intent(this, PreventLootingControlActivity.class));
                                finish();
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * 请求成功，更新UI
     */
    private void requestSuccessRefreshView() {
        // mDataType, recorded with the request, picks what to apply; both the push acknowledgement
        // and the timeout query end here.
        switch (mDataType) {
            // A switch change applies the recorded state, redraws the matching layout, saves, and
            // returns before the parameter redraw below.
            case RobberyContants.ROBBERY_SWITCH_STATUS:// 显示新状态
                btRobberySwitch.setChecked(mRobberySwitchStatus);
                mRobberyMessage.setRobberySwitch(mRobberySwitchStatus);
                if (mRobberySwitchStatus) {// 打开
                    showRobberySwitchOnView(mRobberyMessage);
                } else {// 关闭
                    showRobberySwitchOffView();
                }
                FlowFactory.getRobberyFlow().saveRobberyMessage(mRobberyMessage);
                return;
            // Parameter cases copy only the one recorded value; the record's other values stay as
            // they were, even though the request carried all three.
            case RobberyContants.ROTATING_PARAMS:// 转速
                mRobberyMessage.setRotatingSpeed(mRotatingSpeed);
                break;
            case RobberyContants.OPERATION_NUMBER_PARAMS:// 检测次数
                mRobberyMessage.setOperationNumber(mOperationNumber);
                break;
            case RobberyContants.COMPLETE_TIME:// 完成时间
                mRobberyMessage.setCompleteTime(mCompleteTime);
                break;
            default:
                break;
        }
        // Parameter changes redraw the on-layout texts and summary, then save the record.
        showSwitchOnRobberyParams(mRobberyMessage);
        FlowFactory.getRobberyFlow().saveRobberyMessage(mRobberyMessage);
    }

    /**
     * Fires when no confirmation arrived within the timeout and asks the server whether the push
     * for messageId was delivered.
     */
    private class RequestHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled, the message armed in requestRobberySwitch.
            if (msg.what == 1) {
                LogUtils.v(TAG, "10秒后没有收到镜子端的回调。。请求网络获取推送的接口");
                RequestFactory.getPushRequest().getPushStatus("robbery_state", messageId).subscribe(new Action1<GetPushStatusResponse>() {
                    @Override
                    public void call(GetPushStatusResponse getPushStatusResponse) {
                        LogUtils.v(TAG, "response:" + getPushStatusResponse.toString() + "status:");
                        // The waiting dialog is dismissed on any response.
                        DialogUtils.dismissWaitingNetworkDialog();
                        if (getPushStatusResponse.resultCode == 0) {
                            // This local messageId shadows the field and is only checked for null.
                            String messageId = getPushStatusResponse.result.messageId;
                            String pushStatus = getPushStatusResponse.result.pushStatus;
                            if (messageId != null && pushStatus != null) {
                                // "2" counts as delivered and applies the change. Any other
                                // status, or a non-zero resultCode, shows the failure prompt. A
                                // null id or status only dismisses the dialog.
                                if (pushStatus.equals("2")) {// 推送成功
                                    LogUtils.v(TAG, "请求推送接口得知推送成功了。。");
                                    requestSuccessRefreshView();
                                } else {
                                    LocalBusiness.getLocalBusiness().showErrorMsg(PreventLootingActivity.this, getResources().getString(R.string.push_mirror_fail_prompt));
                                }
                            }
                        } else {
                            LocalBusiness.getLocalBusiness().showErrorMsg(PreventLootingActivity.this, getResources().getString(R.string.push_mirror_fail_prompt));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed status query dismisses the dialog and shows the same failure
                        // prompt.
                        LogUtils.v(TAG, "throwable:" + throwable);
                        DialogUtils.dismissWaitingNetworkDialog();
                        LocalBusiness.getLocalBusiness().showErrorMsg(PreventLootingActivity.this, getResources().getString(R.string.push_mirror_fail_prompt));
                    }
                });
            }
        }
    }
}
