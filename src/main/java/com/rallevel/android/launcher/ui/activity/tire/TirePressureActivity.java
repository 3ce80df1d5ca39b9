/*
 * Shows the temperature and pressure of four tires around a car image and lets the user edit alert
 * thresholds that are sent to a remote device. onCreate binds the views, then fetches current tire
 * data, stores the returned thresholds in SharedPreferences, colours each tire, and fills the
 * threshold fields from the stored values. A slide switch swaps the car panel and the settings
 * panel. Submitting validates the fields, then sends them with a fresh message id and waits for a
 * push carrying that id. RequestHandler polls the push status after a delay as a fallback. Warning
 * pushes redraw a single tire.
 */
package com.rallevel.android.launcher.ui.activity.tire;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;
import com.rallevel.android.launcher.commonlib.contants.TireContants;
import com.rallevel.android.launcher.commonlib.contants.UserContants;
import com.rallevel.android.launcher.commonlib.utils.FormatUtils;
import com.rallevel.android.launcher.commonlib.utils.process.RandomUtils;
import com.rallevel.android.launcher.rest.model.response.GetPushStatusResponse;
import com.rallevel.android.launcher.rest.model.response.RequestResponse;
import com.rallevel.android.launcher.rest.model.response.TirePressureMessageResponse;
import com.rallevel.android.launcher.ui.activity.tire.utils.TirePressureUtils;
import com.rallevel.android.launcher.ui.activity.tire.view.DashedLine;
import com.rallevel.android.launcher.ui.activity.tire.view.SlideSwitch;
import com.rallevel.android.launcher.ui.activity.tire.view.TemValuesView;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.android.launcher.ui.base.CommonDialog;
import com.rallevel.android.launcher.ui.dialog.DialogUtils;
import com.rallevel.android.launcher.utils.Debug;
import com.rallevel.workflow.common.RequestFactory;
import com.rallevel.workflow.push.model.ReceiverPushData;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import rx.functions.Action1;

/**
 * 胎压监测
 */

public class TirePressureActivity extends BaseActivity implements View.OnFocusChangeListener, TextView.OnEditorActionListener {
    /**
     * Boundary type passed to conformDemandData when the edited field is an axle's upper limit: a
     * 3.5 cap, then a 0.5 gap above the lower limit, then a 2.3 floor, checked in that order.
     */
    public static final int HIGHEST = 2;
    /**
     * Boundary type for a lower-limit field: a 1.8 floor, then a 0.5 gap below the upper limit,
     * then a 3.0 cap, checked in that order.
     */
    public static final int LOWEST = 1;
    private static final String TAG = "TirePressureActivity";

    /**
     * Dashed connector lines, one per tire; their colour follows the line grade that combines
     * temperature and pressure.
     */
    private DashedLine mTopLeftLine;
    private DashedLine mTopRightLine;

    private DashedLine mBottomLeftLine;
    private DashedLine mBottomRightLine;

    /**
     * Pressure text per tire; the battery and leak warnings reuse this view for their warning
     * text.
     */
    private TextView mTopLeftTire;
    private TextView mTopRightTire;

    private TextView mBottomLeftTire;
    private TextView mBottomRightTire;

    /**
     * Temperature text per tire; the battery and leak warnings hide it, and it is shown again
     * whenever readings are drawn.
     */
    private TextView mTopLeftTem;
    private TextView mTopRightTem;

    private TextView mBottomLeftTem;
    private TextView mBottomRightTem;

    /**
     * Tire icons, swapped between red, blue and white drawables by grade.
     */
    private ImageView mTopLeftIcon;
    private ImageView mTopRightIcon;
    private ImageView mBottomLeftIcon;
    private ImageView mBottomRightIcon;

    /**
     * Only one of these two panels is visible at a time; the slide switch chooses which.
     */
    private LinearLayout mTireSetContainer;
    private RelativeLayout mCarShowContainer;


    //设置胎压阈值

    private SeekBar mTemSeekBar;

    /**
     * Mirrors the seek bar's progress, kept in step by TemSeekBarChangeListener and by
     * initLocalTireData.
     */
    private TemValuesView mTemValuesView;

    /**
     * Threshold inputs, two per axle; each is clamped against its axle partner when it loses
     * focus, and all four are validated on submit.
     */
    private EditText mFrontLowestTirePressure;
    private EditText mFrontHighestTirePressure;
    private EditText mBackLowestTirePressure;
    private EditText mBackHighestTirePressure;

    /**
     * Values of the last submitted setting, already formatted; they are written to
     * SharedPreferences only once the setting is confirmed by push or by the status poll, not when
     * the request is sent.
     */
    private String mTemHighestStr;
    private String mFrontLowestTireStr;
    private String mFrontHighestTireStr;
    private String mBackLowestTireStr;
    private String mBackHighestTireStr;

    /**
     * Returns focus to an invalid threshold field after a short delay.
     */
    private FocusHandler focusHandler = new FocusHandler();
    /**
     * Created in initData; a delayed message on it triggers the push-status query for the pending
     * setting.
     */
    private Handler requestHandler;

    /**
     * Random id generated for each setting request; a tire_pressure_set push is accepted only if
     * its messageId equals this value, so replies to older requests are ignored.
     */
    private String mMessageId;

    /**
     * Chooses between the car panel and the settings panel; its listener is set in initListener.
     */
    private SlideSwitch mSlideSwitch;

    /**
     * Becomes true once the mirror confirms a new setting by push or poll. It tells the switch listener to
     * fetch tire data again when the car view returns.
     */
    private boolean isSetTireChange = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before initData starts the fetch, because the fetch callbacks write into
        // them.
        initView();
        initData();
        initListener();
        // Unregistering first keeps the register call from finding this instance already
        // subscribed.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
    }


    /**
     * 设置监听
     */
    private void initListener() {
        mTemSeekBar.setOnSeekBarChangeListener(new TemSeekBarChangeListener());

        //EditText失去焦点监听
        mFrontLowestTirePressure.setOnFocusChangeListener(this);
        mFrontHighestTirePressure.setOnFocusChangeListener(this);
        mBackLowestTirePressure.setOnFocusChangeListener(this);
        mBackHighestTirePressure.setOnFocusChangeListener(this);

        //EditText操作键盘监听
        mFrontLowestTirePressure.setOnEditorActionListener(this);
        mFrontHighestTirePressure.setOnEditorActionListener(this);
        mBackLowestTirePressure.setOnEditorActionListener(this);
        mBackHighestTirePressure.setOnEditorActionListener(this);


        //胎压监测开关
        mSlideSwitch.setOnSwitchChangedListener(new SlideSwitch.OnSwitchChangedListener() {
            @Override
            public void onSwitchChanged(SlideSwitch slideSwitch, int status) {

                LogUtils.v(TAG, "width:" + mTopLeftTem.getWidth() + "  --height:" + mTopLeftTem.getHeight() + "    --textSize:" + mTopLeftTem.getTextSize());

                //status:0、胎压检测是关闭，点击打开胎压设置页面 1、胎压监测是开启 点击，关闭胎压监测页面
                LogUtils.v(TAG, "status......................:" + status);
                // SWITCH_OFF opens the settings panel and enables the title's complete button; any
                // other status shows the car panel and disables it. Resetting isSetTireChange here
                // means a refetch on return happens only if a setting was confirmed during this
                // visit to the settings panel.
                if (status == SlideSwitch.SWITCH_OFF) {
                    isSetTireChange = false;
                    showSetTireContainerView();
                    observableFactory.getTitleObservable().completeBtnClick.set(true);
                } else {
                    showCarShowContainerView();
                    observableFactory.getTitleObservable().completeBtnClick.set(false);

                    // Tire data is fetched again only after a confirmed setting, so the car panel
                    // reflects the new values.
                    if (isSetTireChange) {
                        requestTirePressureMessage();
                    }
                }
            }
        });
    }

    /**
     * Forwards every progress change to the temperature value view, including changes made by
     * setProgress in code, since fromUser is ignored; the touch start and stop callbacks do
     * nothing.
     */
    private class TemSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
        //滚动时调用
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            LogUtils.v(TAG, "onProgressChanged:" + progress);
            mTemValuesView.setProgress(progress);
        }

        //按住SeekBar时调用
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        //停止SeekBar时调用
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }


    @Override
    protected View getChildView() {
        // Inflated without a parent; the base class receives the returned view.
        return LayoutInflater.from(this).inflate(R.layout.activity_tire_pressure, null);
    }

    @Override
    protected void onResume() {
        // Background, title, icons and switch state are reapplied on every resume, before the base
        // class's onResume runs.
        findViewById(R.id.base_view).setBackgroundColor(getResources().getColor(R.color.aiowner));
        observableFactory.getTitleObservable().titleText.set(getResources().getString(R.string.vehicle_tire_pressure));
        observableFactory.getTitleObservable().userIcon.set(false);

        observableFactory.getCommonObservable().hasBottomIcon.set(false);

        mSlideSwitch.setStatus(true);
        mSlideSwitch.setClicked(true);
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        // Unregistering stops push events from reaching this destroyed screen.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A pending status query would otherwise still run and show its messages for this
        // closed screen.
        requestHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // All view lookups happen here, so initData and the listeners must run after this method.
        mTopLeftTem = (TextView) findViewById(R.id.top_left_tem);
        mTopRightTem = (TextView) findViewById(R.id.top_right_tem);
        mBottomLeftTem = (TextView) findViewById(R.id.bottom_left_tem);
        mBottomRightTem = (TextView) findViewById(R.id.bottom_right_tem);

        mTopLeftTire = (TextView) findViewById(R.id.top_left_tire);
        mTopRightTire = (TextView) findViewById(R.id.top_right_tire);
        mBottomLeftTire = (TextView) findViewById(R.id.bottom_left_tire);
        mBottomRightTire = (TextView) findViewById(R.id.bottom_right_tire);

        mTopLeftIcon = (ImageView) findViewById(R.id.top_left_icon);
        mTopRightIcon = (ImageView) findViewById(R.id.top_right_icon);
        mBottomLeftIcon = (ImageView) findViewById(R.id.bottom_left_icon);
        mBottomRightIcon = (ImageView) findViewById(R.id.bottom_right_icon);

        mTopLeftLine = (DashedLine) findViewById(R.id.top_left_line);
        mTopRightLine = (DashedLine) findViewById(R.id.top_right_line);
        mBottomLeftLine = (DashedLine) findViewById(R.id.bottom_left_line);
        mBottomRightLine = (DashedLine) findViewById(R.id.bottom_right_line);

        mSlideSwitch = (SlideSwitch) findViewById(R.id.tire_pressure_switch);

        mCarShowContainer = (RelativeLayout) findViewById(R.id.car_show_container);
        mTireSetContainer = (LinearLayout) findViewById(R.id.set_tire_params_container);

        //设置胎压阈值的控件
        mTemSeekBar = (SeekBar) findViewById(R.id.tem_seekBar);
        mTemValuesView = (TemValuesView) findViewById(R.id.temValuesView);
        mFrontLowestTirePressure = (EditText) findViewById(R.id.txt_front_axle_lowest_tire);
        mFrontHighestTirePressure = (EditText) findViewById(R.id.txt_front_axle_highest_tire);
        mBackLowestTirePressure = (EditText) findViewById(R.id.txt_back_axle_lowest_tire);
        mBackHighestTirePressure = (EditText) findViewById(R.id.txt_back_axle_highest_tire);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The handler must exist before any setting can be submitted, since requestSetTirePressure
        // and the callbacks post to it and clear it.
        requestHandler = new RequestHandler();
        requestTirePressureMessage();
    }


    private void requestTirePressureMessage() {
        // Only a response with resultCode 0 and a non-null result updates storage and the tire
        // views. In every outcome, including a thrown error, the threshold fields are then
        // refilled from SharedPreferences, so they show freshly saved values on success and the
        // older stored values otherwise.
        RequestFactory.getTirePressureRequest().obtainTirePressure()
                .subscribe(new Action1<TirePressureMessageResponse>() {
                    @Override
                    public void call(TirePressureMessageResponse tirePressureMessageResponse) {

                        if (tirePressureMessageResponse != null && tirePressureMessageResponse.result != null && tirePressureMessageResponse.resultCode == 0) {

                            LogUtils.v(TAG, "tirePressureMessageResponse:code:" + tirePressureMessageResponse.resultCode + "  --" + tirePressureMessageResponse.result.toString());

                            Debug.debug(tirePressureMessageResponse.result.toString());

                            // Thresholds arrive as strings and are stored as floats; a null value
                            // stores the matching default instead.
                            saveSharedPreference(TireContants.FRONT_LOWEST_TIRE_VALUES, tirePressureMessageResponse.result.front_axle_tire_pressure_range_lowest);
                            saveSharedPreference(TireContants.FRONT_HIGHEST_TIRE_VALUES, tirePressureMessageResponse.result.front_axle_tire_pressure_range_highest);
                            saveSharedPreference(TireContants.BACK_LOWEST_TIRE_VALUES, tirePressureMessageResponse.result.rear_axle_tire_pressure_range_lowest);
                            saveSharedPreference(TireContants.BACK_HIGHEST_TIRE_VALUES, tirePressureMessageResponse.result.rear_axle_tire_pressure_range_highest);

                            // The temperature limit is stored as an int and falls back to the
                            // default when absent; initLocalTireData turns it into the seek bar
                            // position.
                            String temHighestValues = tirePressureMessageResponse.result.tire_highest_temperature_value;
                            if (temHighestValues != null) {
                                SharedPreferencesUtils.setParam(TireContants.HIGHEST_TEM_VALUES, Integer.parseInt(temHighestValues));
                            } else {
                                SharedPreferencesUtils.setParam(TireContants.HIGHEST_TEM_VALUES, TireContants.DEFAULT_HIGHEST_TEM_VALUES);
                            }

                            // Each tire is drawn from the response's per-tire entry and flags.
                            transformTirePressureData(tirePressureMessageResponse.result);
                        } else {
                            LogUtils.v(TAG, "请求失败：" + tirePressureMessageResponse.resultCode);
                        }

                        // Placed after the if/else so the fields are filled whether or not the
                        // response was usable.
                        initLocalTireData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "requestTirePressureMessage", throwable);
                        LocalBusiness.getLocalBusiness().showErrorMsg(TirePressureActivity.this, "" + throwable.toString());

                        // A thrown error still fills the fields from stored or default values.
                        initLocalTireData();
                    }
                });
    }

    /**
     * 前端应该为了解决无网络的情况，加载默认或者本地数据
     */
    private void initLocalTireData() {

        // Reads the five stored thresholds, using the defaults for keys that were never written.
        int localTemHighestValues = (int) SharedPreferencesUtils.getParam(TireContants.HIGHEST_TEM_VALUES, TireContants.DEFAULT_HIGHEST_TEM_VALUES);
        float localFrontLowestValues = (float) SharedPreferencesUtils.getParam(TireContants.FRONT_LOWEST_TIRE_VALUES, TireContants.DEFAULT_LOWEST_TIRE_VALUES);
        float localFrontHighestValues = (float) SharedPreferencesUtils.getParam(TireContants.FRONT_HIGHEST_TIRE_VALUES, TireContants.DEFAULT_HIGHEST_TIRE_VALUES);
        float localBackLowestValues = (float) SharedPreferencesUtils.getParam(TireContants.BACK_LOWEST_TIRE_VALUES, TireContants.DEFAULT_LOWEST_TIRE_VALUES);
        float localBackHighestValues = (float) SharedPreferencesUtils.getParam(TireContants.BACK_HIGHEST_TIRE_VALUES, TireContants.DEFAULT_HIGHEST_TIRE_VALUES);

        LogUtils.v(TAG, "获取关于胎压的本地数据:localTemHighestValues" + localTemHighestValues + "  localFrontLowestValues:"
                + localFrontLowestValues + "   localFrontHighestValues:" + localFrontHighestValues + "  localBackLowestValues:"
                + localBackLowestValues + "   localBackHighestValues:" + localBackHighestValues);


        // A stored zero counts as unset and is replaced by the default; for example, a front lower
        // limit saved as 0.0 is shown as DEFAULT_LOWEST_TIRE_VALUES.
        if (localTemHighestValues == 0) localTemHighestValues = TireContants.DEFAULT_HIGHEST_TEM_VALUES;
        if (localFrontLowestValues == 0f) localFrontLowestValues = TireContants.DEFAULT_LOWEST_TIRE_VALUES;
        if (localFrontHighestValues == 0f) localFrontHighestValues = TireContants.DEFAULT_HIGHEST_TIRE_VALUES;
        if (localBackLowestValues == 0f) localBackLowestValues = TireContants.DEFAULT_LOWEST_TIRE_VALUES;
        if (localBackHighestValues == 0f) localBackHighestValues = TireContants.DEFAULT_HIGHEST_TIRE_VALUES;

        // The seek bar progress is the temperature limit itself; the value view is also set
        // directly.
        mTemSeekBar.setProgress(localTemHighestValues);
        mTemValuesView.setProgress(localTemHighestValues);

        // Floats are shown through String.valueOf, so 2.0f appears as "2.0".
        mFrontLowestTirePressure.setText(String.valueOf(localFrontLowestValues));
        mFrontHighestTirePressure.setText(String.valueOf(localFrontHighestValues));
        mBackLowestTirePressure.setText(String.valueOf(localBackLowestValues));
        mBackHighestTirePressure.setText(String.valueOf(localBackHighestValues));
    }

    //解析后台返回的数据
    private void transformTirePressureData(TirePressureMessageResponse.Result tirePressureMessage) {

        // Maps the response's four named tires onto the screen corners: Left_Front to the top-left
        // widgets, Right_Front to top-right, Left_Back to bottom-left and Right_Back to
        // bottom-right.
        judgeTirePressureData(TireContants.TOP_LEFT_TIRE, tirePressureMessage.Left_Front);
        judgeTirePressureData(TireContants.TOP_RIGHT_TIRE, tirePressureMessage.Right_Front);
        judgeTirePressureData(TireContants.BOTTOM_LEFT_TIRE, tirePressureMessage.Left_Back);
        judgeTirePressureData(TireContants.BOTTOM_RIGHT_TIRE, tirePressureMessage.Right_Back);
    }

    /**
     * 判断是否为空对象，是的话则为无数据的状态
     *
     * @param tireDirection       轮胎方向
     * @param tirePressureMessage 轮胎数据
     */
    private void judgeTirePressureData(int tireDirection, TirePressureMessageResponse.Result.TirePressureParams tirePressureMessage) {
        // A missing entry for a tire draws it as no data: dashes, with white text, icon and line.
        if (tirePressureMessage != null) {
            setTirePressureMessage(tireDirection,
                    tirePressureMessage.temperature,
                    tirePressureMessage.pressure,
                    tirePressureMessage.battery,
                    tirePressureMessage.gasLeaks,
                    tirePressureMessage.noData,
                    tirePressureMessage.barometerLow,
                    tirePressureMessage.barometerHigh,
                    tirePressureMessage.temperatureHigh);
        } else {
            showTireNoDataMessageView(tireDirection);
        }
    }


    /**
     * 存储数据到本地
     *
     * @param key
     * @param data
     */
    private void saveSharedPreference(String key, String data) {
        // For null data, the two lower-limit keys get the default lower limit and the two
        // upper-limit keys get the default upper limit; any other key with null data stores
        // nothing.
        if (data != null) {
            SharedPreferencesUtils.setParam(key, Float.parseFloat(data));
        } else {
            if (key.equals(TireContants.FRONT_LOWEST_TIRE_VALUES) || key.equals(TireContants.BACK_LOWEST_TIRE_VALUES)) {
                SharedPreferencesUtils.setParam(key, TireContants.DEFAULT_LOWEST_TIRE_VALUES);
            } else if (key.equals(TireContants.FRONT_HIGHEST_TIRE_VALUES) || key.equals(TireContants.BACK_HIGHEST_TIRE_VALUES)) {
                SharedPreferencesUtils.setParam(key, TireContants.DEFAULT_HIGHEST_TIRE_VALUES);
            }
        }
    }

    /**
     * @param tireDirection 轮胎方向
     * @param temData       温度
     * @param tireData      气压
     * @param battery       传感器电量不足
     * @param gasLeaks      漏气报警（1-缓慢漏气 2-急速漏气）
     * @param noData        无数据状态
     */
    private void setTirePressureMessage(int tireDirection,
                                        String temData,
                                        String tireData,
                                        boolean battery,
                                        int gasLeaks,
                                        boolean noData,
                                        boolean barometerLow,
                                        boolean barometerHigh,
                                        boolean temperatureHigh) {


        if (battery) {
            // Each tire shows one state, checked in order. A low sensor battery comes first and
            // shows the sensor-battery-low text. Next is a leak of type 1 or 2. Otherwise the
            // readings are drawn.
            showSensorBatteryMessageLowView(tireDirection);
        } else if (gasLeaks == 1 || gasLeaks == 2) {
            showTireLeakageMessageView(tireDirection);  //显示气压泄露的UI
        } else {
            //气压为零  温度为零 判定该轮胎的状态为无数据状态
            if (tireData != null && Float.parseFloat(tireData) == 0 && temData != null && Integer.parseInt(temData) == 0) {
                // When both pressure and temperature parse as zero, for example "0.0" and "0", the
                // tire is drawn with no values. Both strings must be non-null for this check;
                // otherwise the flagged branch below runs.
                showTireAndTemMessage(tireDirection, null, null);
            } else {
                // Here the grades come from the device's flags, not the stored thresholds:
                // temperatureHigh turns the temperature red, and either pressure flag turns the
                // pressure red.
                showTireAndTemMessage(tireDirection, temData, tireData, temperatureHigh, barometerHigh || barometerLow);//显示胎压和温度
            }
        }
    }


    /**
     * 获取胎压显示等级：1：红色；2：蓝色
     *
     * @param tireData
     */
    private int obtainTireGrade(int tireDirection, double tireData) {

        // These starting limits apply only when the direction matches none of the four tire cases;
        // front tires read the front axle limits and rear tires the rear ones.
        double lowestTire = 2.0;
        double highestTire = 3.0;

        switch (tireDirection) {
            case TireContants.TOP_LEFT_TIRE:
            case TireContants.TOP_RIGHT_TIRE:
                lowestTire = (float) SharedPreferencesUtils.getParam(TireContants.FRONT_LOWEST_TIRE_VALUES, TireContants.DEFAULT_LOWEST_TIRE_VALUES);
                highestTire = (float) SharedPreferencesUtils.getParam(TireContants.FRONT_HIGHEST_TIRE_VALUES, TireContants.DEFAULT_HIGHEST_TIRE_VALUES);
                break;
            case TireContants.BOTTOM_LEFT_TIRE:
            case TireContants.BOTTOM_RIGHT_TIRE:
                lowestTire = (float) SharedPreferencesUtils.getParam(TireContants.BACK_LOWEST_TIRE_VALUES, TireContants.DEFAULT_LOWEST_TIRE_VALUES);
                highestTire = (float) SharedPreferencesUtils.getParam(TireContants.BACK_HIGHEST_TIRE_VALUES, TireContants.DEFAULT_HIGHEST_TIRE_VALUES);
                break;
        }

        int tireGrade;
        // The range is inclusive at both ends. With limits 2.2 and 3.0, 3.1 gives 1 (red), 3.0 and
        // 2.2 give 2 (blue), and 2.1 gives 1 (red).
        if (tireData > highestTire) {
            //红色
            tireGrade = 1;
        } else if (tireData >= lowestTire) {
            //蓝色
            tireGrade = 2;
        } else {
            //红色
            tireGrade = 1;
        }
        return tireGrade;
    }

    /**
     * 获取温度显示等级：1：红色；2：蓝色
     *
     * @param temData
     */
    private int obtainTemGrade(int temData) {

        // Only a temperature strictly above the stored limit is red: with a limit of 80, 80 gives
        // 2 and 81 gives 1.
        int highestTem = (int) SharedPreferencesUtils.getParam(TireContants.HIGHEST_TEM_VALUES, TireContants.DEFAULT_HIGHEST_TEM_VALUES);

        int temGrade;
        if (temData > highestTem) {
            //红色
            temGrade = 1;
        } else {
            //蓝色
            temGrade = 2;
        }
        return temGrade;
    }


    /**
     * 显示温度和胎压气压值（按本地阈值判断等级）
     *
     * @param temData
     * @param tireData
     */
    private void showTireAndTemMessage(int tireDirection, String temData, String tireData) {

        int temGrade;
        // Grade 3 (white) marks a missing value; a present value is graded against the stored
        // limits, so this overload reads SharedPreferences on each call.
        if (TextUtils.isEmpty(temData)) {
            temGrade = 3;
        } else {
            //获取温度显示等级
            temGrade = obtainTemGrade(Integer.parseInt(temData));
        }

        int tireGrade;
        if (TextUtils.isEmpty(tireData)) {
            tireGrade = 3;
        } else {
            //获取胎压显示等级
            tireGrade = obtainTireGrade(tireDirection, Double.parseDouble(tireData));
        }

        LogUtils.v(TAG, "获取前左胎压的等级：" + tireGrade + "温度的等级：" + temGrade
                + "胎压的数据：" + tireData + "  温度：" + temData);

        // Both overloads finish here, and it draws the text, icon and line of one tire together.
        showTireAndTemDataView(tireDirection, temGrade, tireGrade, temData, tireData);
    }

    /**
     * 显示温度和胎压气压值(按异常标志判断等级)
     * @param tireDirection
     * @param temData
     * @param tireData
     * @param isTemException  true 代表是异常 false代表是正常
     * @param isTireException true 代表是异常 false代表是正常
     */
    private void showTireAndTemMessage(int tireDirection, String temData, String tireData, boolean isTemException, boolean isTireException) {

        // Same grade scale as the other overload, but a present value is red or blue only from the
        // passed exception flag.
        int temGrade;
        if (TextUtils.isEmpty(temData)) {
            temGrade = 3;
        } else {
            //获取温度显示等级
            temGrade = isTemException ? 1 : 2;
        }

        int tireGrade;
        if (TextUtils.isEmpty(tireData)) {
            tireGrade = 3;
        } else {
            //获取胎压显示等级
            tireGrade = isTireException ? 1 : 2;
        }

        LogUtils.v(TAG, "获取前左胎压的等级：" + tireGrade + "温度的等级：" + temGrade
                + "胎压的数据：" + tireData + "  温度：" + temData);

        showTireAndTemDataView(tireDirection, temGrade, tireGrade, temData, tireData);
    }


    /**
     * 设置对应轮胎的数据
     *
     * @param tireDirection 轮胎方向
     * @param temGrade      温度等级
     * @param tireGrade     胎压等级
     * @param temData       温度数据
     * @param tireData      胎压数据
     */
    private void showTireAndTemDataView(int tireDirection, int temGrade, int tireGrade, String temData, String tireData) {

        //获取线条等级 原则：温度：红》蓝=白 胎压：红》蓝》白
        int lineGrade = obtainLineGrade(temGrade, tireGrade);

        // Each corner gets the same four updates; a direction outside the four constants changes
        // nothing.
        switch (tireDirection) {
            //左前轮
            case TireContants.TOP_LEFT_TIRE: {
                showTemMessageView(mTopLeftTem, temData, temGrade, tireGrade);
                showTireMessageView(mTopLeftTire, tireData, tireGrade, temGrade);
                showIconMessageView(mTopLeftIcon, lineGrade);
                showLineMessageView(mTopLeftLine, lineGrade);
                break;
            }
            //右前轮
            case TireContants.TOP_RIGHT_TIRE: {
                showTemMessageView(mTopRightTem, temData, temGrade, tireGrade);
                showTireMessageView(mTopRightTire, tireData, tireGrade, temGrade);
                showIconMessageView(mTopRightIcon, lineGrade);
                showLineMessageView(mTopRightLine, lineGrade);
                break;
            }

            //左后轮
            case TireContants.BOTTOM_LEFT_TIRE: {
                showTemMessageView(mBottomLeftTem, temData, temGrade, tireGrade);
                showTireMessageView(mBottomLeftTire, tireData, tireGrade, temGrade);
                showIconMessageView(mBottomLeftIcon, lineGrade);
                showLineMessageView(mBottomLeftLine, lineGrade);
                break;
            }

            //右后轮
            case TireContants.BOTTOM_RIGHT_TIRE: {
                showTemMessageView(mBottomRightTem, temData, temGrade, tireGrade);
                showTireMessageView(mBottomRightTire, tireData, tireGrade, temGrade);
                showIconMessageView(mBottomRightIcon, lineGrade);
                showLineMessageView(mBottomRightLine, lineGrade);
                break;
            }
        }
    }

    /**
     * 获取线条等级
     *
     * @param temGrade  温度等级
     * @param tireGrade 轮胎等级
     * @return 线条等级
     */
    private int obtainLineGrade(int temGrade, int tireGrade) {
        // Combines the two grades with red first, then blue, then white. Temperature 3 and
        // pressure 2 give 2, 2 and 1 give 1, and only 3 and 3 give 3.
        int lineGrade = 3;
        if (tireGrade == 1 || temGrade == 1) {
            lineGrade = 1;
        } else if (tireGrade == 2 || temGrade == 2) {
            lineGrade = 2;
        }
        return lineGrade;
    }


    /**
     * 显示温度
     *
     * @param tireTem  温度数据
     * @param temGrade 温度等级 1：红色；2：蓝色；3：白色
     * @param tireGrade 轮胎的等级
     */
    private void showTemMessageView(TextView tvTem, String tireTem, int temGrade, int tireGrade) {

       // The battery and leak warnings hide this view, so drawing readings must show it again.
       if(tvTem.getVisibility() == View.GONE){
           tvTem.setVisibility(View.VISIBLE);
       }

        // A null temperature shows a dash between the label and unit strings.
        if (tireTem != null) {
            //温度
            tvTem.setText(getResources().getString(R.string.temperature) + tireTem + getResources().getString(R.string.tem));
        } else {
            tvTem.setText(getResources().getString(R.string.temperature) + "-" + getResources().getString(R.string.tem));
        }

        switch (temGrade) {
            case 1: {
                tvTem.setTextColor(getResources().getColor(R.color.red));
                break;
            }
            case 2: {
                // A normal temperature is drawn white when the pressure is red, so only the faulty
                // reading is coloured. For example, temperature 2 with pressure 1 gives white
                // temperature text, red pressure text, and a red line and icon.
                if (tireGrade == 1) {
                    tvTem.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tvTem.setTextColor(getResources().getColor(R.color.bluecolor));
                }
                break;
            }
            case 3: {
                tvTem.setTextColor(getResources().getColor(R.color.white));
                break;
            }
        }
    }


    /**
     * 显示胎压
     *
     * @param tireData  胎压数据
     * @param tireGrade 胎压等级 1：红色；2：蓝色；3：白色
     */
    private void showTireMessageView(TextView tvTire, String tireData, int tireGrade, int temGrade) {

        // Shows the view if it is gone; the battery and leak paths change its text but never hide
        // it.
        if(tvTire.getVisibility() == View.GONE){
            tvTire.setVisibility(View.VISIBLE);
        }

        if (tireData != null) {
            //保留一位小数
            String data = FormatUtils.formalRoundingDecimal(tireData, 1);
            // The formatted value sits between the pressure label and the bar unit; a null value
            // shows a dash instead.
            tvTire.setText(getResources().getString(R.string.tire_pressure) + data + getResources().getString(R.string.bar));
        } else {
            tvTire.setText(getResources().getString(R.string.tire_pressure) + "-" + getResources().getString(R.string.bar));
        }

        switch (tireGrade) {
            case 1: {
                tvTire.setTextColor(getResources().getColor(R.color.red));
                break;
            }
            case 2: {
                // Mirrors the temperature rule: a normal pressure is drawn white when the
                // temperature is red.
                if (temGrade == 1) {
                    tvTire.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tvTire.setTextColor(getResources().getColor(R.color.bluecolor));
                }
                break;
            }
            case 3: {
                tvTire.setTextColor(getResources().getColor(R.color.white));
                break;
            }
        }


    }


    /**
     * 显示等级的图标：显示胎压图标
     *
     * @param tireGradeIcon 轮胎图标
     * @param grade         显示的等级 1：红色；2：蓝色；3：白色
     */
    private void showIconMessageView(ImageView tireGradeIcon, int grade) {
        // Grade 1 goes through showIconView and the other grades call setImageResource directly,
        // with the same effect; a grade outside 1 to 3 leaves the icon unchanged.
        switch (grade) {
            //红色
            case 1: {
                showIconView(tireGradeIcon, R.drawable.tire_pressure_red);
                break;
            }
            case 2: {
                tireGradeIcon.setImageResource(R.drawable.tire_pressure_blue);
                break;
            }
            case 3: {
                tireGradeIcon.setImageResource(R.drawable.tire_pressure_white);
                break;
            }
        }
    }

    /**
     * 显示等级的线条
     *
     * @param dashedLine 线条
     * @param grade      显示的等级 1：红色；2：蓝色；3：白色
     */
    private void showLineMessageView(DashedLine dashedLine, int grade) {
        // Resolves the grade to a colour and hands it to the dashed line; unknown grades leave the
        // line unchanged.
        switch (grade) {
            case 1: {
                showLineView(dashedLine, getResources().getColor(R.color.red));
                break;
            }
            case 2: {
                showLineView(dashedLine, getResources().getColor(R.color.bluecolor));
                break;
            }
            case 3: {
                showLineView(dashedLine, getResources().getColor(R.color.white));
                break;
            }
        }
    }


    /**
     * 显示传感器电量低的文本提示
     *
     * @param tireDirection 轮胎位置
     */
    private void showSensorBatteryMessageLowView(int tireDirection) {

        // Battery warning: the temperature view is hidden, the warning text goes into the pressure
        // view, and the text, line and icon are white, whatever the readings.
        switch (tireDirection) {
            //左前轮
            case TireContants.TOP_LEFT_TIRE: {
                mTopLeftTem.setVisibility(View.GONE);
                mTopLeftTire.setText(getString(R.string.sensor_battery_low_waring));
                mTopLeftTire.setTextColor(getResources().getColor(R.color.white));
                showLineView(mTopLeftLine, getResources().getColor(R.color.white));
                showIconView(mTopLeftIcon, R.drawable.tire_pressure_white);
                break;
            }

            //右前轮
            case TireContants.TOP_RIGHT_TIRE: {
                mTopRightTem.setVisibility(View.GONE);
                mTopRightTire.setText(getString(R.string.sensor_battery_low_waring));
                mTopRightTire.setTextColor(getResources().getColor(R.color.white));
                showLineView(mTopRightLine, getResources().getColor(R.color.white));
                showIconView(mTopRightIcon, R.drawable.tire_pressure_white);
                break;
            }

            //左后轮
            case TireContants.BOTTOM_LEFT_TIRE: {
                mBottomLeftTire.setText(getString(R.string.sensor_battery_low_waring));
                mBottomLeftTire.setTextColor(getResources().getColor(R.color.white));
                mBottomLeftTem.setVisibility(View.GONE);
                showLineView(mBottomLeftLine, getResources().getColor(R.color.white));
                showIconView(mBottomLeftIcon, R.drawable.tire_pressure_white);
                break;
            }

            //右后轮
            case TireContants.BOTTOM_RIGHT_TIRE: {
                mBottomRightTire.setText(getString(R.string.sensor_battery_low_waring));
                mBottomRightTire.setTextColor(getResources().getColor(R.color.white));
                mBottomRightTem.setVisibility(View.GONE);
                showLineView(mBottomRightLine, getResources().getColor(R.color.white));
                showIconView(mBottomRightIcon, R.drawable.tire_pressure_white);
                break;
            }
        }
    }

    /**
     * 显示气压泄漏的文本提示
     *
     * @param tireDirection 轮胎位置
     */
    private void showTireLeakageMessageView(int tireDirection) {

        // Leak warning: same layout as the battery warning but in red; gasLeaks values 1 and 2
        // both land here.
        switch (tireDirection) {
            //左前轮
            case TireContants.TOP_LEFT_TIRE: {
                mTopLeftTem.setVisibility(View.GONE);
                mTopLeftTire.setText(getString(R.string.tire_leakage_waring));
                mTopLeftTire.setTextColor(getResources().getColor(R.color.red));
                showLineView(mTopLeftLine, getResources().getColor(R.color.red));
                showIconView(mTopLeftIcon, R.drawable.tire_pressure_red);
                break;
            }

            //右前轮
            case TireContants.TOP_RIGHT_TIRE: {
                mTopRightTem.setVisibility(View.GONE);
                mTopRightTire.setText(getString(R.string.tire_leakage_waring));
                mTopRightTire.setTextColor(getResources().getColor(R.color.red));
                showLineView(mTopRightLine, getResources().getColor(R.color.red));
                showIconView(mTopRightIcon, R.drawable.tire_pressure_red);
                break;
            }
            //左后轮
            case TireContants.BOTTOM_LEFT_TIRE: {
                mBottomLeftTire.setText(getString(R.string.tire_leakage_waring));
                mBottomLeftTire.setTextColor(getResources().getColor(R.color.red));
                mBottomLeftTem.setVisibility(View.GONE);
                showLineView(mBottomLeftLine, getResources().getColor(R.color.red));
                showIconView(mBottomLeftIcon, R.drawable.tire_pressure_red);
                break;
            }
            //右后轮
            case TireContants.BOTTOM_RIGHT_TIRE: {
                mBottomRightTire.setText(getString(R.string.tire_leakage_waring));
                mBottomRightTire.setTextColor(getResources().getColor(R.color.red));
                mBottomRightTem.setVisibility(View.GONE);
                showLineView(mBottomRightLine, getResources().getColor(R.color.red));
                showIconView(mBottomRightIcon, R.drawable.tire_pressure_red);
                break;
            }
        }
    }

    /**
     * 显示胎压无数据的图标和显示
     *
     * @param tireDirection 轮胎位置
     */
    private void showTireNoDataMessageView(int tireDirection) {
        // Null values give grade 3 for both readings, so the tire shows dashes with white text,
        // icon and line.
        showTireAndTemMessage(tireDirection, null, null);
    }


    /**
     * 设置图标
     *
     * @param tireGradeIcon 显示的位置
     * @param drawableId    资源的ID
     */
    private void showIconView(ImageView tireGradeIcon, int drawableId) {
        tireGradeIcon.setImageResource(drawableId);
    }

    /**
     * 显示线条
     *
     * @param dashedLine 线条控件
     * @param colorId    颜色值
     */
    private void showLineView(DashedLine dashedLine, int colorId) {
        // The value passed in is a resolved colour, not a resource id: every caller passes the
        // result of getColor.
        dashedLine.setColor(colorId);
    }

    /**
     * 显示汽车外形的View
     */
    private void showCarShowContainerView() {
        // After either of these two methods, exactly one of the two panels is visible.
        mCarShowContainer.setVisibility(View.VISIBLE);
        mTireSetContainer.setVisibility(View.GONE);
    }

    /**
     * 显示胎压设置的View
     */
    private void showSetTireContainerView() {
        mTireSetContainer.setVisibility(View.VISIBLE);
        mCarShowContainer.setVisibility(View.GONE);
    }

    /**
     * 软键盘完成键事件监听
     *
     * @param view
     * @param actionId
     * @param event
     * @return 始终为false
     */
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the Done action submits. Returning false leaves the event unconsumed, so the
        // framework's default handling still runs.
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE: {
                actionSetTirePressureComplete();
                break;
            }
        }
        return false;
    }


    /**
     * 点击完成时提交胎压设置
     */
    @Override
    public void onCompleteClick(View view) {
        // The base class handles the click first; the settings are then validated and sent.
        super.onCompleteClick(view);
        actionSetTirePressureComplete();
    }

    /**
     * 点击完成获取输入框里面的内容
     */
    private void actionSetTirePressureComplete() {

        // A seek bar at 0 is sent as 1, so a zero temperature limit is never submitted; zero is
        // the value initLocalTireData treats as unset.
        int progress = mTemSeekBar.getProgress();
        if (progress == 0) progress = 1;
        String temStr = String.valueOf(progress);
        // Trimming means a field holding only spaces counts as empty.
        String frontLowestStr = mFrontLowestTirePressure.getText().toString().trim();
        String frontHighestStr = mFrontHighestTirePressure.getText().toString().trim();
        String backLowestStr = mBackLowestTirePressure.getText().toString().trim();
        String backHighestStr = mBackHighestTirePressure.getText().toString().trim();

        //判断四项是否为空
        if (!TextUtils.isEmpty(frontLowestStr) && !TextUtils.isEmpty(frontHighestStr) && !TextUtils.isEmpty(backLowestStr) && !TextUtils.isEmpty(backHighestStr)) {

            //判断四项是否全部为浮点数
            if (!FormatUtils.isFloat(frontLowestStr) || !FormatUtils.isFloat(frontHighestStr) || !FormatUtils.isFloat(backLowestStr) || !FormatUtils.isFloat(backHighestStr)) {
                // Checks run in a fixed order and stop at the first failure with its own toast:
                // format, upper above 3.5, upper below 2.3, lower below 1.8, lower above 3.0,
                // lower above upper, then a gap under 0.5.
                CommonDialog.getInstance().showToast(TirePressureActivity.this, getResources().getString(R.string.set_tire_pressure_format_error));
                return;
            }

            //最大值超过3.5的情况
            if (Float.parseFloat(frontHighestStr) > 3.5f || Float.parseFloat(backHighestStr) > 3.5f) {
                CommonDialog.getInstance().showToast(TirePressureActivity.this, getResources().getString(R.string.highest_tire_pressure_override_prompt));
                return;
            }

            //最大值小于2.3的情况
            if (Float.parseFloat(frontHighestStr) < 2.3f || Float.parseFloat(backHighestStr) < 2.3f) {
                CommonDialog.getInstance().showToast(TirePressureActivity.this, getResources().getString(R.string.highest_tire_pressure_under_prompt));
                return;
            }

            //最小值小于1.8
            if (Float.parseFloat(frontLowestStr) < 1.8f || Float.parseFloat(backLowestStr) < 1.8f) {
                CommonDialog.getInstance().showToast(TirePressureActivity.this, getResources().getString(R.string.lowest_tire_pressure_under_prompt));
                return;
            }

            // 大于3.0 的提示
            if (Float.parseFloat(frontLowestStr) > 3.0f || Float.parseFloat(backLowestStr) > 3.0f) {
                CommonDialog.getInstance().showToast(TirePressureActivity.this, getResources().getString(R.string.lowest_tire_pressure_override_prompt));
                return;
            }

            //最小值大于最大值
            if (Float.parseFloat(backLowestStr) > Float.parseFloat(backHighestStr) || Float.parseFloat(frontLowestStr) > Float.parseFloat(frontHighestStr)) {
                CommonDialog.getInstance().showToast(TirePressureActivity.this, getResources().getString(R.string.lowest_override_highest_prompt));
                return;
            }

            //最小值与最大值相差不足0.5
            if (Float.parseFloat(backLowestStr) + 0.5f > Float.parseFloat(backHighestStr) || Float.parseFloat(frontLowestStr) + 0.5f > Float.parseFloat(frontHighestStr)) {
                // For example, front values 2.0 and 2.4 pass every range check, but 2.0 + 0.5 =
                // 2.5 is above 2.4, so this toast is shown; 2.0 and 2.5 would pass.
                CommonDialog.getInstance().showToast(TirePressureActivity.this, getResources().getString(R.string.lowest_and_highest_interval_prompt));
                return;
            }

            //请求设置胎压
            requestSetTirePressure(temStr,
                    FormatUtils.formalDecimal(frontLowestStr, 1),
                    FormatUtils.formalDecimal(frontHighestStr, 1),
                    FormatUtils.formalDecimal(backLowestStr, 1),
                    FormatUtils.formalDecimal(backHighestStr, 1));
        } else {

            // When a field is empty, the prompt names the first empty one in the order front
            // lower, front upper, rear lower, rear upper.
            String promptStr = "";
            if (TextUtils.isEmpty(frontLowestStr)) {
                promptStr = getResources().getString(R.string.set_front_tire_pressure_lowest_prompt);
            } else if (TextUtils.isEmpty(frontHighestStr)) {
                promptStr = getResources().getString(R.string.set_front_tire_pressure_highest_prompt);
            } else if (TextUtils.isEmpty(backLowestStr)) {
                promptStr = getResources().getString(R.string.set_back_tire_pressure_lowest_prompt);
            } else if (TextUtils.isEmpty(backHighestStr)) {
                promptStr = getResources().getString(R.string.set_back_tire_pressure_highest_prompt);
            }

            CommonDialog.getInstance().showToast(TirePressureActivity.this, promptStr);
        }

    }

    /**
     * 请求设置胎压
     *
     * @param temStr         温度的最大值
     * @param frontLowestStr 前轮最小值
     * @param frontHighestStr 前轮最大值
     * @param backLowestStr  后轮最小值
     * @param backHighestStr 后轮最大值
     */
    private void requestSetTirePressure(String temStr,
                                        String frontLowestStr,
                                        String frontHighestStr,
                                        String backLowestStr,
                                        String backHighestStr) {

        // Keeps the values being sent so a later confirmation can save exactly these; nothing is
        // written to SharedPreferences here.
        mTemHighestStr = temStr;
        mFrontLowestTireStr = frontLowestStr;
        mFrontHighestTireStr = frontHighestStr;
        mBackLowestTireStr = backLowestStr;
        mBackHighestTireStr = backHighestStr;

        //生成uuid 用来判断是接受到的推送是是否属于本次设置的推送
        mMessageId = RandomUtils.getReferenceUUID();

        // The waiting dialog stays up after an accepted send and is closed by the matching push,
        // the status poll or a failure.
        DialogUtils.showWaitingNetworkDialog(TirePressureActivity.this);
        // Clearing first leaves at most one pending fallback, and it belongs to the newest message
        // id.
        requestHandler.removeCallbacksAndMessages(null);
        // Arms a 10 000 ms fallback. If no matching push arrives by then, RequestHandler asks the
        // server for the push status. A rejected request, a failed request, a matching push or
        // leaving the screen cancels it.
        requestHandler.sendEmptyMessageDelayed(1, Integer.parseInt(UserContants.LIVE_TIME) * 1000);

        LogUtils.v(TAG, "请求网络设置的参数：temStr" + temStr + "  frontLowestStr" + frontLowestStr + "  frontHighestStr" +
                frontHighestStr + "  backLowestStr:" + backLowestStr + "   backHighestStr:" + backHighestStr + "messageId:" + mMessageId);

        // The message id travels with the request, so the confirming push and the status query can
        // be matched to it.
        RequestFactory.getTirePressureRequest().setTirePressure(temStr, frontLowestStr, frontHighestStr, backLowestStr, backHighestStr, mMessageId)
                .subscribe(new Action1<RequestResponse>() {
                    @Override
                    public void call(RequestResponse requestResponse) {

                        LogUtils.v(TAG, requestResponse.toString());
                        // resultCode 0 only means the request was accepted; the setting counts as
                        // applied once a confirmation arrives, so the dialog and timer are left
                        // running.
                        if (requestResponse.resultCode == 0) {
                            LogUtils.v(TAG, "请求网络设置胎压成功。。");
                        } else {
                            // A rejection ends the wait at once: the fallback query is cancelled
                            // and the dialog closed.
                            LocalBusiness.getLocalBusiness().showErrorMsg(TirePressureActivity.this, requestResponse.resultMsg);
                            requestHandler.removeCallbacksAndMessages(null);
                            DialogUtils.dismissWaitingNetworkDialog();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "requestTirePressureMessage", throwable);
                        // A failed send also cancels the fallback and closes the dialog, so no
                        // status query follows it.
                        requestHandler.removeCallbacksAndMessages(null);
                        LocalBusiness.getLocalBusiness().showErrorMsg(TirePressureActivity.this, "" + throwable.toString());
                        DialogUtils.dismissWaitingNetworkDialog();
                    }
                });
    }

    /**
     * 监听EditText是否获取到焦点(正常情况获取到焦点的时候不会自动获取到数据，通过失去焦点才会)
     *
     * @param v        EditText
     * @param hasFocus 是否聚焦
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Clamping happens only when a field loses focus, not while typing. A valid value is
        // adjusted against the other field on the same axle, and if that field is empty or not a
        // number nothing is adjusted. Empty or non-float text gets a toast, and focus is sent back
        // to the field.
        LogUtils.v(TAG, "f:-----------------" + hasFocus);

        //没有获取到焦点（第一种情况点击到另外一个EditText,第二种情况焦点离开了这块区域）
        if (!hasFocus && v instanceof EditText) {
            EditText editText = (EditText) v;
            String txtStr = editText.getText().toString().trim();
            //判断1输入不能为空   2判断输入是否为浮点数
            if (!TextUtils.isEmpty(txtStr) && FormatUtils.isFloat(txtStr)) {
                // Only a non-empty value that FormatUtils accepts as a float is parsed and
                // clamped.
                float tireData = Float.parseFloat(txtStr);

                switch (v.getId()) {

                    case R.id.txt_front_axle_lowest_tire: {
                        String txtFrontHighest = mFrontHighestTirePressure.getText().toString().trim();
                        // If the partner field holds no valid number, the edited value is left
                        // exactly as typed, with no clamping or rounding.
                        if (FormatUtils.isFloat(txtFrontHighest)) {
                            float standardData = Float.parseFloat(txtFrontHighest);
                            //如果低于的最小值1.8 或者大于下面的比例，就对数据进行转变
                            conformDemandData(mFrontLowestTirePressure, tireData, standardData, LOWEST);
                        }
                        break;
                    }

                    case R.id.txt_front_axle_highest_tire: {
                        String txtFrontLowest = mFrontLowestTirePressure.getText().toString().trim();
                        if (FormatUtils.isFloat(txtFrontLowest)) {
                            float standardData = Float.parseFloat(txtFrontLowest);
                            //如果高于的最大值3.5 或者小于下面的比例，就对数据进行转变
                            conformDemandData(mFrontHighestTirePressure, tireData, standardData, HIGHEST);
                        }
                        break;
                    }
                    case R.id.txt_back_axle_lowest_tire: {
                        String txtBackHighest = mBackHighestTirePressure.getText().toString().trim();
                        if (FormatUtils.isFloat(txtBackHighest)) {
                            float standardData = Float.parseFloat(txtBackHighest);
                            //如果低于的最小值1.8 或者大于下面的比例，就对数据进行转变
                            conformDemandData(mBackLowestTirePressure, tireData, standardData, LOWEST);
                        }
                        break;
                    }

                    case R.id.txt_back_axle_highest_tire: {
                        String txtBackLowest = mBackLowestTirePressure.getText().toString().trim();
                        if (FormatUtils.isFloat(txtBackLowest)) {
                            float standardData = Float.parseFloat(txtBackLowest);
                            //如果高于的最大值3.5 或者小于下面的比例，就对数据进行转变
                            conformDemandData(mBackHighestTirePressure, tireData, standardData, HIGHEST);
                        }
                        break;
                    }
                }
            } else {
                // An empty field and a non-numeric field get different toasts, but both lead to
                // the refocus below.
                if (TextUtils.isEmpty(txtStr)) {
                    CommonDialog.getInstance().showToast(TirePressureActivity.this, "输入不能为空");
                } else {
                    CommonDialog.getInstance().showToast(TirePressureActivity.this, "输入的格式有误");
                }

                // Focus is requested 300 ms later rather than inside this callback. Clearing
                // pending messages first means only the most recent invalid field gets focus back.
                focusHandler.setEditText(editText);
                focusHandler.removeCallbacksAndMessages(null);
                focusHandler.sendEmptyMessageDelayed(1, 300);
            }
        }
    }

    /**
     * Built with the no-argument Handler constructor as a field initializer, so it uses the looper
     * of the thread that creates the activity; it refocuses whichever field setEditText stored
     * last.
     */
    private class FocusHandler extends Handler {
        /**
         * Written before each refocus message is posted and read when that message is handled.
         */
        private EditText editText;

        public void setEditText(EditText editText) {
            this.editText = editText;
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Focusability is restored for both normal and touch mode before focus is requested
            // both ways.
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            editText.requestFocusFromTouch();
        }
    }


    /**
     * 符合需求的数据
     * 最大值规定为3.5 最小值为1.8
     * 前后轮最小值不超过3
     * 最小值必须要比最大值小0.5
     *
     * @param editText     显示的数据框
     * @param tireData     变化的胎压数据
     * @param standardData 参照的数据（最大或者最小）
     */
    private void conformDemandData(EditText editText, float tireData, float standardData, int boundaryType) {

        // The value first passes through FormatUtils.formalDecimal with a precision of 1. The
        // rules for the boundary type are then tried in order, and the first that applies decides
        // the result.
        float formalData = FormatUtils.formalDecimal(tireData, 1);
        LogUtils.v(TAG, "tireData:" + formalData + "  standardData:" + standardData);
        switch (boundaryType) {
            case LOWEST:

                // Lower-limit examples, with the upper partner in parentheses: 1.5 (3.0) becomes
                // 1.8; 2.8 (3.0) becomes 2.5 because 3.3 exceeds 3.0; 3.2 (3.5) becomes 3.0
                // through the gap rule; 3.2 (4.0) becomes 3.0 through the cap; 2.2 (3.0) stays.
                if (formalData < 1.8f) {
                    //小于1.8 重点为1.8

                    formalData = 1.8f;
                } else {
                    //最小值+0.5 > 最大值
                    if (formalData + 0.5f > standardData) {
                        //点为最大值-0.5
                        formalData = standardData - 0.5f;
                    } else {
                        //如果数量大于3.0 则等于3.0
                        if (formalData > 3.0f) formalData = 3.0f;
                    }
                }
                break;
            case HIGHEST:
                // Upper-limit examples, with the lower partner in parentheses: 3.8 (2.0) becomes
                // 3.5; 2.4 (2.2) becomes 2.7 because 1.9 is below 2.2; 2.2 (1.5) becomes 2.3
                // through the floor; 3.0 (2.0) stays.
                if (formalData > 3.5f) {
                    //大于3.5 重点为3.5
                    formalData = 3.5f;
                } else {
                    //最大值-0.5 < 最小值
                    if (formalData - 0.5f < standardData) {
                        //点为最小值+0.5
                        formalData = standardData + 0.5f;
                    } else {
                        //如果数量小于 2.3 等于2.3
                        if (formalData < 2.3f) formalData = 2.3f;
                    }
                }
                break;
        }
        // The result replaces the field's text, so the user sees the clamped value at once; the
        // partner field is not changed.
        editText.setText("" + formalData);
    }

    /**
     * 接收推送后续的处理
     *
     * @param data
     */
    @Override
    @Subscribe
    public void onEventMainThread(final ReceiverPushData data) {
        // The base class sees every push first; this screen then acts only on results with a
        // non-empty method.
        super.onEventMainThread(data);

        if (data.result != null) {
            String pushStatus = data.result.pushStatus;
            String method = data.result.method;
            final String messageId = data.result.messageId;


            if (!TextUtils.isEmpty(method)) {
                switch (method) {
                    //胎压预警 对应的页面显示
                    case "tire_pressure_warning":
                        LogUtils.v(TAG, "收到胎压预警的推送:" + data.result.toString());
                        Debug.debug("收到胎压预警的推送:" + data.result.toString());
                        // Tire drawing is posted to the UI thread because it changes views.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The push numbers tires differently from the screen: 1 is top
                                // right, 2 top left, 3 bottom right and 4 bottom left, and any
                                // other value falls back to top left.
                                int position = data.result.postion;
                                int tireDirection;
                                switch (position) {
                                    case 1:
                                        tireDirection = TireContants.TOP_RIGHT_TIRE;
                                        break;

                                    case 2:
                                        tireDirection = TireContants.TOP_LEFT_TIRE;
                                        break;

                                    case 3:
                                        tireDirection = TireContants.BOTTOM_RIGHT_TIRE;
                                        break;

                                    case 4:
                                        tireDirection = TireContants.BOTTOM_LEFT_TIRE;
                                        break;

                                    default:
                                        tireDirection = TireContants.TOP_LEFT_TIRE;
                                }

                                // A warning redraws only that tire, through the same battery, leak
                                // and reading rules used for fetched data.
                                setTirePressureMessage(tireDirection,
                                        data.result.temperature,
                                        data.result.pressure,
                                        data.result.battery,
                                        data.result.gasLeaks,
                                        data.result.noData,
                                        data.result.barometerLow,
                                        data.result.barometerHigh,
                                        data.result.temperatureHigh);
                            }

                        });

                        break;

                    //胎压设置 返回对应的页面显示
                    case "tire_pressure_set":


                        // A setting push counts only when its status is "2" and its messageId
                        // equals the id of the latest request. Anything else is ignored and leaves
                        // the fallback timer armed.
                        if (!TextUtils.isEmpty(pushStatus) && !TextUtils.isEmpty(messageId) && "2".equals(pushStatus) && messageId.equals(mMessageId)) {
                            isSetTireChange = true;
                            LogUtils.v(TAG, "接受到镜子端成功收到推送的推送。。");
                            // Only now are the submitted values saved locally; isSetTireChange
                            // makes the car panel refetch when the user switches back.
                            TirePressureUtils.saveTirePressureDataToSharedPreferences(mTemHighestStr,
                                    mFrontLowestTireStr,
                                    mFrontHighestTireStr,
                                    mBackLowestTireStr,
                                    mBackHighestTireStr);

                            // Cancelling the fallback stops a second status query and a second
                            // toast for the same setting.
                            requestHandler.removeCallbacksAndMessages(null);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtils.dismissWaitingNetworkDialog();
                                    CommonDialog.getInstance().showToast(TirePressureActivity.this, getResources().getString(R.string.setting_success));
                                }
                            });
                        }
                        break;
                }
            }
        }
    }


    /**
     * 接受镜子端的推送
     * 10秒后没有接受到推送，则调用接口获取推送状态
     */
    private class RequestHandler extends Handler {

        /**
         * Runs the push-status query for the current mMessageId whenever any message is handled;
         * requestSetTirePressure posts the one message it handles, after the delay.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtils.v(TAG, "10秒后没有收到镜子端的回调。。请求网络获取推送的接口");
            // The query names the same tire_pressure_set method that the push handler matches.
            RequestFactory.getPushRequest().getPushStatus("tire_pressure_set", mMessageId)
                    .subscribe(new Action1<GetPushStatusResponse>() {
                        @Override
                        public void call(GetPushStatusResponse getPushStatusResponse) {
                            LogUtils.v(TAG, "response:" + getPushStatusResponse.toString() + "status:");
                            // The dialog is closed on every reply, before its contents are
                            // checked.
                            DialogUtils.dismissWaitingNetworkDialog();
                            if (getPushStatusResponse.resultCode == 0) {
                                String messageId = getPushStatusResponse.result.messageId;
                                String pushStatus = getPushStatusResponse.result.pushStatus;

                                // A reply whose messageId or status is null only closes the
                                // dialog; nothing else is shown.
                                if (messageId != null && pushStatus != null) {
                                    // Status "2" is handled like a confirming push, with the
                                    // values saved, isSetTireChange set and the success toast
                                    // shown; any other status shows the failure prompt.
                                    if ("2".equals(pushStatus)) {
                                        LogUtils.v(TAG, "请求推送接口得知推送成功了。。");
                                        isSetTireChange = true;

                                        TirePressureUtils.saveTirePressureDataToSharedPreferences(mTemHighestStr,
                                                mFrontLowestTireStr,
                                                mFrontHighestTireStr,
                                                mBackLowestTireStr,
                                                mBackHighestTireStr);

                                        CommonDialog.getInstance().showToast(TirePressureActivity.this, getResources().getString(R.string.setting_success));
                                    } else {
                                        LocalBusiness.getLocalBusiness().showErrorMsg(TirePressureActivity.this, getResources().getString(R.string.push_mirror_fail_prompt));
                                    }
                                }
                            } else {
                                // A non-zero resultCode is reported with the same failure prompt.
                                LocalBusiness.getLocalBusiness().showErrorMsg(TirePressureActivity.this, getResources().getString(R.string.push_mirror_fail_prompt));
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogUtils.v(TAG, "throwable:" + throwable);
                            // A failed query also closes the dialog and reports failure, and the
                            // setting is not saved.
                            DialogUtils.dismissWaitingNetworkDialog();
                            LocalBusiness.getLocalBusiness().showErrorMsg(TirePressureActivity.this, getResources().getString(R.string.push_mirror_fail_prompt));
                        }
                    });
        }
    }
}
