/*
 * Lets the user set a temperature limit and a lowest and highest tire pressure for each axle,
 * check them, and send them to a remote device, then waits for that device to confirm. onCreate
 * fills the seek bar and four fields from SharedPreferences, with a zero read as unset. When a
 * field loses focus it is clamped against the other field of its axle. The Complete button or the
 * keyboard's Done runs the full check and then requestSetTirePressure, which stores the pending
 * values and a new message id, shows a waiting dialog and starts a 10-second timeout. Success
 * comes either as an EventBus push carrying that id or from the status query RequestHandler runs
 * on timeout, and both paths save the pending values.
 */
package com.rallevel.android.launcher.ui.activity.tire;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;
import com.rallevel.android.launcher.commonlib.contants.TireContants;
import com.rallevel.android.launcher.commonlib.utils.FormatUtils;
import com.rallevel.android.launcher.commonlib.utils.process.RandomUtils;
import com.rallevel.android.launcher.rest.model.response.GetPushStatusResponse;
import com.rallevel.android.launcher.rest.model.response.RequestResponse;
import com.rallevel.android.launcher.ui.activity.tire.utils.TirePressureUtils;
import com.rallevel.android.launcher.ui.activity.tire.view.SlideSwitch;
import com.rallevel.android.launcher.ui.activity.tire.view.TemValuesView;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.android.launcher.ui.base.CommonDialog;
import com.rallevel.android.launcher.ui.dialog.DialogUtils;
import com.rallevel.workflow.common.RequestFactory;
import com.rallevel.workflow.push.model.ReceiverPushData;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import rx.functions.Action1;

public class TirePressureParamsSetActivity extends BaseActivity implements View.OnFocusChangeListener, TextView.OnEditorActionListener {

    private static final String TAG = "TirePressureParamsSet";
    private TemValuesView mTemValuesView;
    private SeekBar mTemSeekBar;
    private EditText mFrontLowestTirePressure;
    private EditText mFrontHighestTirePressure;
    private EditText mBackLowestTirePressure;
    private EditText mBackHighestTirePressure;
    private SlideSwitch mSliderSwitch;
    /**
     * Pending values from the last request sent. Both confirmation paths save these, not the
     * current field text, so edits made while waiting don't change what gets saved.
     */
    private String mTemHighestStr;
    private String mFrontLowestTireStr;
    private String mFrontHighestTireStr;
    private String mBackLowestTireStr;
    private String mBackHighestTireStr;
    /**
     * Runs the push-status query once the timeout passes. It is created in initData and must exist
     * before any request is sent or onDestroy runs.
     */
    private Handler requestHandler;
    /**
     * Timeout in seconds, parsed to an int when used, so 10 gives a delay of 10000 ms.
     */
    private static final String TIME = "10";
    /**
     * Id of the latest request. A push or status answer counts only if it carries this id, so
     * answers to earlier requests are ignored once a new one is sent.
     */
    private String mMessageId;
    /**
     * Puts focus back on a field whose input was empty or not a number.
     */
    private FocusHandler focusHandler = new FocusHandler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iniView();
        initData();
        iniListener();
        // Unregistering first keeps this instance registered at most once, since EventBus rejects
        // a second registration of the same subscriber. onDestroy removes the registration.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected View getChildView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_tire_pressure_params_set,null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        findViewById(R.id.base_view).setBackgroundColor(getResources().getColor(R.color.aiowner));
        observableFactory.getTitleObservable().titleText.set(getString(R.string.vehicle_tire_pressure));
        observableFactory.getTitleObservable().userIcon.set(false);
        observableFactory.getTitleObservable().completeBtnClick.set(true);
        observableFactory.getCommonObservable().hasBottomIcon.set(false);
        // Sets the switch back to off each time the screen resumes, because turning it on ends the
        // screen.
        mSliderSwitch.setStatus(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Likewise the pending timeout, whose status query would show its messages for this
        // closed screen.
        requestHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCompleteClick(View view) {
        super.onCompleteClick(view);
        // Runs the same check-and-send path that the keyboard's Done action uses.
        actionSetTirePressureComplete();
    }

    /**
     * 点击完成和点击软键盘的完成都会调用此方法
     */
    private void actionSetTirePressureComplete() {
        // The temperature is sent as the seek bar's whole-number progress and is not range-checked
        // here.
        String temStr = String.valueOf(mTemSeekBar.getProgress());
        String frontLowestStr = mFrontLowestTirePressure.getText().toString().trim();
        String frontHighestStr = mFrontHighestTirePressure.getText().toString().trim();
        String backLowestStr = mBackLowestTirePressure.getText().toString().trim();
        String backHighestStr = mBackHighestTirePressure.getText().toString().trim();
            // The checks run in a fixed order: no field empty, then all four parse as floats, then
            // the range rules. Only the first failing rule shows its message, and nothing is sent.
            // For example, front highest 3.6 with front lowest 1.0 shows only the over-3.5
            // message.
            if (!TextUtils.isEmpty(frontLowestStr)
                    &&!TextUtils.isEmpty(frontHighestStr)
                    &&!TextUtils.isEmpty(backLowestStr)
                    &&!TextUtils.isEmpty(backHighestStr)
                    ){
                //最高胎压和最低胎压是否符合规范
                if (FormatUtils.isFloat(frontLowestStr)
                        &&FormatUtils.isFloat(frontHighestStr)&&FormatUtils.isFloat(backLowestStr)&&FormatUtils.isFloat(backHighestStr)) {
                    //最高胎压设置>3.5 bar， 不能保存，并有提示；最低胎压设置>3.0 bar， 不能保存，并有提示
                    if (Float.parseFloat(frontHighestStr) > 3.5f||Float.parseFloat(backHighestStr) > 3.5f) {
                        // Accepted ranges are 2.3 to 3.5 for each highest value and 1.8 to 3.0 for
                        // each lowest value, both ends included, checked for both axles together.
                        CommonDialog.getInstance().showToast(this, getResources().getString(R.string.highest_tire_pressure_override_prompt));
                    }else if (Float.parseFloat(frontHighestStr) < 2.3f||Float.parseFloat(backHighestStr) < 2.3f) {
                        CommonDialog.getInstance().showToast(this, getResources().getString(R.string.highest_tire_pressure_under_prompt));
                    }else if (Float.parseFloat(frontLowestStr) < 1.8f||Float.parseFloat(backLowestStr) < 1.8f) {
                        CommonDialog.getInstance().showToast(this, getResources().getString(R.string.lowest_tire_pressure_under_prompt));
                    }else if (Float.parseFloat(frontLowestStr) > 3.0f||Float.parseFloat(backLowestStr) > 3.0f) {
                        CommonDialog.getInstance().showToast(this, getResources().getString(R.string.lowest_tire_pressure_override_prompt));
                        //最低胎压不能高于最高胎压
                    } else if (Float.parseFloat(backLowestStr) > Float.parseFloat(backHighestStr)||Float.parseFloat(frontLowestStr)>Float.parseFloat(frontHighestStr)) {
                        // A lowest above its highest fails here with its own message, even though
                        // the next rule would also catch it.
                        CommonDialog.getInstance().showToast(this, getResources().getString(R.string.lowest_override_highest_prompt));
                        //最低胎压和最高胎压间隔不能少于0.5
                    } else if (Float.parseFloat(backLowestStr) + 0.5f > Float.parseFloat(backHighestStr)||Float.parseFloat(frontLowestStr) + 0.5f > Float.parseFloat(frontHighestStr)) {
                        // Each axle needs a gap of at least 0.5. For example, lowest 2.0 and
                        // highest 2.4 gives 2.5 > 2.4, so it is rejected, while lowest 2.0 and
                        // highest 2.5 passes.
                        CommonDialog.getInstance().showToast(this, getResources().getString(R.string.lowest_and_highest_interval_prompt));
                    } else {
                        // The pressures are sent rounded to one decimal through FormatUtils, and
                        // the temperature is sent as it stands.
                        requestSetTirePressure(temStr,
                                FormatUtils.formalDecimal(frontLowestStr, 1),
                                FormatUtils.formalDecimal(frontHighestStr, 1),
                                FormatUtils.formalDecimal(backLowestStr, 1),
                                FormatUtils.formalDecimal(backHighestStr, 1));
                    }

                }else {
                    CommonDialog.getInstance().showToast(this, getResources().getString(R.string.set_tire_pressure_format_error));
                }
            }else {
                // Names the first empty field in the order front lowest, front highest, back
                // lowest, back highest.
                String promptStr ="";
                if (TextUtils.isEmpty(frontLowestStr)){
                    promptStr = getResources().getString(R.string.set_front_tire_pressure_lowest_prompt);
                }else if (TextUtils.isEmpty(frontHighestStr)) {
                    promptStr = getResources().getString(R.string.set_front_tire_pressure_highest_prompt);
                }else if (TextUtils.isEmpty(backLowestStr)) {
                    promptStr = getResources().getString(R.string.set_back_tire_pressure_lowest_prompt);
                }else if (TextUtils.isEmpty(backHighestStr)) {
                    promptStr = getResources().getString(R.string.set_back_tire_pressure_highest_prompt);
                }
                CommonDialog.getInstance().showToast(this, promptStr);
            }

    }


    /**
     * Records the pending values and a new message id before sending, because the push handler and
     * RequestHandler both read them later. A resultCode of 0 only means the request was accepted,
     * so the waiting dialog stays open until confirmation or timeout. A non-zero code or an error
     * cancels the timeout, closes the dialog and saves nothing.
     */
    private void requestSetTirePressure(final String temStr, final String frontLowestStr, final String frontHighestStr, final String backLowestStr, final String backHighestStr) {
        mTemHighestStr = temStr;
        mFrontLowestTireStr = frontLowestStr;
        mFrontHighestTireStr = frontHighestStr;
        mBackLowestTireStr = backLowestStr;
        mBackHighestTireStr = backHighestStr;
        // A new id for each send ties any later confirmation to this request alone.
        mMessageId = RandomUtils.getReferenceUUID();
        DialogUtils.showWaitingNetworkDialog(this);
        // Cancels any timeout left from an earlier send so that only one status query is pending.
        // The message code 1 is not read by RequestHandler.
        requestHandler.removeCallbacksAndMessages(null);
        requestHandler.sendEmptyMessageDelayed(1, Integer.parseInt(TIME) * 1000);
        LogUtils.v(TAG,"请求网络设置的参数：" + "temStr" + temStr + "  frontLowestStr" + frontLowestStr + "  frontHighestStr" + frontHighestStr +"  backLowestStr:"+backLowestStr + "   backHighestStr:"+backHighestStr +"messageId:"+mMessageId);
        RequestFactory.getTirePressureRequest().setTirePressure(temStr,frontLowestStr,frontHighestStr,backLowestStr,backHighestStr,mMessageId)
                .subscribe(new Action1<RequestResponse>() {
                    @Override
                    public void call(RequestResponse requestResponse) {
                        LogUtils.v(TAG,requestResponse.toString());
                        if (requestResponse.resultCode == 0) {
                            LogUtils.v(TAG,"请求网络设置胎压成功。。");
                        } else {
                            // The server's resultMsg is shown, and the timeout is cancelled so no
                            // status query follows a rejected request.
                            LocalBusiness.getLocalBusiness().showErrorMsg(TirePressureParamsSetActivity.this, requestResponse.resultMsg);
                            requestHandler.removeCallbacksAndMessages(null);
                            DialogUtils.dismissWaitingNetworkDialog();
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "requestTirePressureMessage", throwable);
                        requestHandler.removeCallbacksAndMessages(null);
                        LocalBusiness.getLocalBusiness().showErrorMsg(TirePressureParamsSetActivity.this, "" + throwable.toString());
                        DialogUtils.dismissWaitingNetworkDialog();

                    }
                });
    }

    /**
     * Looks up the views in the layout returned by getChildView. This must run before initData and
     * iniListener, which use these fields.
     */
    private void iniView() {
        mTemSeekBar = (SeekBar) findViewById(R.id.tem_seekBar);
        mTemValuesView = (TemValuesView) findViewById(R.id.temValuesView);
        mFrontLowestTirePressure = (EditText) findViewById(R.id.txt_front_axle_lowest_tire);
        mFrontHighestTirePressure = (EditText) findViewById(R.id.txt_front_axle_highest_tire);
        mBackLowestTirePressure = (EditText) findViewById(R.id.txt_back_axle_lowest_tire);
        mBackHighestTirePressure = (EditText) findViewById(R.id.txt_back_axle_highest_tire);
        mSliderSwitch = (SlideSwitch) findViewById(R.id.tire_pressure_switch);
    }

    private void initData() {
        // Created before the saved values load, so it exists before any path that sends a request
        // or clears its messages.
        requestHandler = new RequestHandler();
        initLocalTireData();
    }

    /**
     * 初始化工作
     */
    private void initLocalTireData() {
        // Reads the saved values, falling back to the TireContants defaults when a key is missing.
        int localTemHighestValues = (int) SharedPreferencesUtils.getParam(TireContants.HIGHEST_TEM_VALUES, TireContants.DEFAULT_HIGHEST_TEM_VALUES);
        float localFrontLowestValues = (float) SharedPreferencesUtils.getParam(TireContants.FRONT_LOWEST_TIRE_VALUES, TireContants.DEFAULT_LOWEST_TIRE_VALUES);
        float localFrontHighestValues = (float) SharedPreferencesUtils.getParam(TireContants.FRONT_HIGHEST_TIRE_VALUES, TireContants.DEFAULT_HIGHEST_TIRE_VALUES);
        float localBackLowestValues = (float) SharedPreferencesUtils.getParam(TireContants.BACK_LOWEST_TIRE_VALUES, TireContants.DEFAULT_LOWEST_TIRE_VALUES);
        float localBackHighestValues = (float) SharedPreferencesUtils.getParam(TireContants.BACK_HIGHEST_TIRE_VALUES, TireContants.DEFAULT_HIGHEST_TIRE_VALUES);
        LogUtils.v(TAG, "获取关于胎压的本地数据:" + "localTemHighestValues" + localTemHighestValues + "  localFrontLowestValues:" + localFrontLowestValues + "   localFrontHighestValues:" + localFrontHighestValues
                + "  localBackLowestValues:" + localBackLowestValues + "   localBackHighestValues:" + localBackHighestValues);
        // A stored zero is also treated as unset and replaced by the default, so a saved zero is
        // never shown.
        if (localTemHighestValues == 0) {
            localTemHighestValues = TireContants.DEFAULT_HIGHEST_TEM_VALUES;
        }
        if (localFrontLowestValues == 0) {
            localFrontLowestValues = TireContants.DEFAULT_LOWEST_TIRE_VALUES;
        }
        if (localFrontHighestValues == 0) {
            localFrontHighestValues = TireContants.DEFAULT_HIGHEST_TIRE_VALUES;
        }
        if (localBackLowestValues == 0) {
            localBackLowestValues = TireContants.DEFAULT_LOWEST_TIRE_VALUES;
        }
        if (localBackHighestValues == 0) {
            localBackHighestValues = TireContants.DEFAULT_HIGHEST_TIRE_VALUES;
        }
        // The seek bar listener is attached later in iniListener, so setting progress here does
        // not reach TemValuesView, and it is set directly on the next line.
        mTemSeekBar.setProgress(localTemHighestValues);
        mTemValuesView.setProgress(localTemHighestValues);
        // Floats are shown through String.valueOf, so a stored 2.5 shows as "2.5".
        mFrontLowestTirePressure.setText(String.valueOf(localFrontLowestValues));
        mFrontHighestTirePressure.setText(String.valueOf(localFrontHighestValues));
        mBackLowestTirePressure.setText(String.valueOf(localBackLowestValues));
        mBackHighestTirePressure.setText(String.valueOf(localBackHighestValues));
    }


    private void iniListener() {
        mTemSeekBar.setOnSeekBarChangeListener(new TemSeekBarChangeListener());
        mFrontLowestTirePressure.setOnFocusChangeListener(this);
        mFrontHighestTirePressure.setOnFocusChangeListener(this);
        mBackLowestTirePressure.setOnFocusChangeListener(this);
        mBackHighestTirePressure.setOnFocusChangeListener(this);
        mFrontLowestTirePressure.setOnEditorActionListener(this);
        mFrontHighestTirePressure.setOnEditorActionListener(this);
        mBackLowestTirePressure.setOnEditorActionListener(this);
        mBackHighestTirePressure.setOnEditorActionListener(this);
        // Turning the switch on returns result code 100 with an intent naming TirePressureActivity
        // and closes this screen. Turning it off does nothing.
        mSliderSwitch.setOnSwitchChangedListener(new SlideSwitch.OnSwitchChangedListener() {
            @Override
            public void onSwitchChanged(SlideSwitch switchView, int status) {
                if (status == SlideSwitch.SWITCH_ON) {
                    Intent intent = new Intent(TirePressureParamsSetActivity.this, TirePressureActivity.class);
                    TirePressureParamsSetActivity.this.setResult(100, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Tells conformDemandData which rule set to apply: the highest-value rules or the lowest-value
     * rules.
     */
    public static final int HIGHEST = 2;
    public static final int LOWEST = 1;

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                //软键盘结束输入时调用
                actionSetTirePressureComplete();
                break;
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        LogUtils.v(TAG,"f:-----------------"+hasFocus);
        if (!hasFocus && v instanceof EditText) {
            EditText editText = (EditText) v;
            String txtStr = editText.getText().toString().trim();
            float tireData;
            if (!TextUtils.isEmpty(txtStr) && FormatUtils.isFloat(txtStr)) {
                tireData = Float.parseFloat(txtStr);
                switch (v.getId()) {
                    case R.id.txt_front_axle_lowest_tire:
                        String txtFrontHighest = mFrontHighestTirePressure.getText().toString().trim();
                        // The pair is only adjusted when the opposite field of the same axle holds
                        // a number.
                        if (FormatUtils.isFloat(txtFrontHighest)){
                            float standardData = Float.parseFloat(txtFrontHighest);
                            conformDemandData(mFrontLowestTirePressure, tireData, standardData, LOWEST);
                        }
                        break;
                    case R.id.txt_front_axle_highest_tire:
                        String txtFrontLowest = mFrontLowestTirePressure.getText().toString().trim();
                        if (FormatUtils.isFloat(txtFrontLowest)){
                            float standardData = Float.parseFloat(txtFrontLowest);
                            conformDemandData(mFrontHighestTirePressure, tireData, standardData, HIGHEST);
                        }
                        break;
                    case R.id.txt_back_axle_lowest_tire:
                        String txtBackHighest = mBackHighestTirePressure.getText().toString().trim();
                        if (FormatUtils.isFloat(txtBackHighest)){
                            float standardData = Float.parseFloat(txtBackHighest);
                            conformDemandData(mBackLowestTirePressure, tireData, standardData, LOWEST);
                        }
                        break;
                    case R.id.txt_back_axle_highest_tire:
                        String txtBackLowest = mBackLowestTirePressure.getText().toString().trim();
                        if (FormatUtils.isFloat(txtBackLowest)){
                            float standardData = Float.parseFloat(txtBackLowest);
                            conformDemandData(mBackHighestTirePressure, tireData, standardData, HIGHEST);
                        }
                        break;
                }
            }else{
                //输入为空或格式有误，重新强制获取焦点
                if (TextUtils.isEmpty(txtStr)){
                    CommonDialog.getInstance().showToast(this, "输入不能为空");
                }else {
                    CommonDialog.getInstance().showToast(this, "输入的格式有误");
                }
                // The target is overwritten and older messages are removed first, so only the
                // field that most recently lost focus gets focus back.
                focusHandler.setEditText(editText);
                focusHandler.removeCallbacksAndMessages(null);
                focusHandler.sendEmptyMessageDelayed(1,300);
            }
        }
    }

        /**
         *  依照需求，调整最高最低的胎压数据范围
         */
        private void conformDemandData( EditText editText, float tireData, float standardData,int boundaryType) {
            // Rounds to one decimal, then applies only the first rule that matches. For the lowest
            // value: under 1.8 becomes 1.8; otherwise, if the gap to the partner is below 0.5, it
            // becomes partner minus 0.5; otherwise, above 3.0 becomes 3.0. For example, lowest 2.4
            // with highest 2.6 gives 2.9 > 2.6, so it becomes 2.1. The result is not checked
            // against the other rules; the submit path checks everything again.
            tireData = FormatUtils.formalDecimal(tireData,1);
            LogUtils.v(TAG,"tireData:" + tireData + "  standardData:" + standardData);
            switch (boundaryType) {
                case LOWEST:
                    if (tireData < 1.8f) {
                        tireData = 1.8f;
                    }else if (tireData + 0.5f > standardData) {
                        //与最高值的间隔小于0.5
                        tireData = standardData - 0.5f;
                    }  else if (tireData > 3.0f) {
                        tireData = 3.0f;
                    }
                    break;
                case HIGHEST:
                    // For the highest value: over 3.5 becomes 3.5; otherwise, if it sits within
                    // 0.5 of the partner, it becomes partner plus 0.5; otherwise, under 2.3
                    // becomes 2.3. For example, highest 2.2 with lowest 2.0 gives 1.7 < 2.0, so it
                    // becomes 2.5.
                    if (tireData > 3.5f) {
                        tireData = 3.5f;
                    } else if (tireData - 0.5f < standardData) {
                        tireData = standardData+0.5f;
                    } else if (tireData < 2.3f) {
                        tireData = 2.3f;
                    }
                    break;
            }
            // Writes the clamped value back even when no rule changed it, so the text then shows
            // the rounded float.
            editText.setText("" + tireData);
        }


    @Override
    @Subscribe
    public void onEventMainThread(ReceiverPushData data) {
        super.onEventMainThread(data);
        if (data.result == null) {
            return;
        }
        String pushStatus = data.result.pushStatus;
        String method = data.result.method;
        String messageId = data.result.messageId;
        if (!TextUtils.isEmpty(pushStatus)
                && !TextUtils.isEmpty(method)
                && !TextUtils.isEmpty(messageId)
                && method.equals("tire_pressure_set")) {
            if ("2".equals(pushStatus) && messageId.equals(mMessageId)) {
                LogUtils.v(TAG,"接受到镜子端成功收到推送的推送。。");
                TirePressureUtils.saveTirePressureDataToSharedPreferences(
                        mTemHighestStr,
                        mFrontLowestTireStr,
                        mFrontHighestTireStr,
                        mBackLowestTireStr,
                        mBackHighestTireStr
                );
                requestHandler.removeCallbacksAndMessages(null);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissWaitingNetworkDialog();
                        CommonDialog.getInstance().showToast(TirePressureParamsSetActivity.this, getResources().getString(R.string.setting_success));
                    }
                });
            }
        }

    }

    /**
     * Copies every progress change into TemValuesView so the shown temperature follows the seek
     * bar.
     */
    private class TemSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            LogUtils.v(TAG, "onProgressChanged:" + progress);
            mTemValuesView.setProgress(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     *    超时未收到镜子端回调时，请求接口查询推送状态
     */
    private class RequestHandler extends Handler {
        /**
         * Runs once the timeout passes and queries the push status using the current mMessageId.
         * The dialog closes on any answer. Status "2" saves the pending values and shows success.
         * Any other status, a non-zero resultCode or an error shows the push-failure message. If
         * messageId or pushStatus is null, only the dialog closes.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtils.v(TAG, TIME + "秒后没有收到镜子端的回调。。请求网络获取推送的接口");
            RequestFactory.getPushRequest().getPushStatus("tire_pressure_set",mMessageId)
                    .subscribe(new Action1<GetPushStatusResponse>() {
                        @Override
                        public void call(GetPushStatusResponse getPushStatusResponse) {
                            LogUtils.v(TAG, "response:" + getPushStatusResponse.toString() + "status:");
                            DialogUtils.dismissWaitingNetworkDialog();
                            if (getPushStatusResponse.resultCode == 0) {
                                String messageId = getPushStatusResponse.result.messageId;
                                String pushStatus = getPushStatusResponse.result.pushStatus;
                                if (messageId != null && pushStatus != null) {
                                    if ("2".equals(pushStatus)) {
                                        LogUtils.v(TAG,"请求推送接口得知推送成功了。。");
                                        TirePressureUtils.saveTirePressureDataToSharedPreferences(
                                                mTemHighestStr,
                                                mFrontLowestTireStr,
                                                mFrontHighestTireStr,
                                                mBackLowestTireStr,
                                                mBackHighestTireStr
                                        );
                                        CommonDialog.getInstance().showToast(TirePressureParamsSetActivity.this, getResources().getString(R.string.setting_success));
                                    } else {
                                        LocalBusiness.getLocalBusiness().showErrorMsg(
                                                TirePressureParamsSetActivity.this, getResources().getString(R.string.push_mirror_fail_prompt));
                                    }
                                }
                            } else {
                                LocalBusiness.getLocalBusiness().showErrorMsg(TirePressureParamsSetActivity.this, getResources().getString(R.string.push_mirror_fail_prompt));
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogUtils.v(TAG, "throwable:" + throwable);
                            DialogUtils.dismissWaitingNetworkDialog();
                            LocalBusiness.getLocalBusiness().showErrorMsg(TirePressureParamsSetActivity.this, getResources().getString(R.string.push_mirror_fail_prompt));
                        }
                    });
        }
    }

    /**
     * 延时让输入框重新获取焦点
     */
    private class FocusHandler extends Handler{
        /**
         * The field to refocus. Each call to setEditText replaces it, and onFocusChange always
         * sets it before sending the message.
         */
        private EditText editText;
        public void setEditText(EditText editText){
            this.editText =editText;
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            editText.requestFocusFromTouch();
        }
    }

}
