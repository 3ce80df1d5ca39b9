/*
 * Runs one acceleration test through three screen states: idle, testing with a countdown, and
 * showing the result. startTest sends the car details and a fresh pair of ids to the server, and
 * only on success does showTesting set isTesting and start a one-second countdown on the
 * main-thread Handler. The push subscription opened in onCreate either passes the matching result
 * to showResult, or the countdown reaches zero and stopTest is sent. isTesting is the shared flag
 * behind the result filter, the start/stop button, back navigation and cleanup in onDestroy.
 * stopTest relies on mMessageId having been set by startTest.
 */
package com.rallevel.android.launcher.ui.activity.testSpeed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;
import com.rallevel.android.launcher.commonlib.contants.UmengContants;
import com.rallevel.android.launcher.commonlib.utils.process.RandomUtils;
import com.rallevel.android.launcher.databinding.ActivityTestSpeedBinding;
import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.rest.model.response.RequestResponse;
import com.rallevel.android.launcher.ui.activity.user.DeviceMatchActivity;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.android.launcher.ui.base.CommonDialog;
import com.rallevel.android.launcher.utils.carInfoUtils.CarInfo;
import com.rallevel.workflow.common.RequestFactory;
import com.rallevel.workflow.receiver.ReceiverDataFlow;
import com.rallevel.workflow.switchmessage.AccTestData;
import com.rallevel.workflow.testing.TestingFlow;
import com.rallevel.workflow.testing.TestingRequest;
import com.umeng.analytics.MobclickAgent;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Runs one acceleration test for the car chosen in SelectCarActivity: pick 0-100/200/300 km/h,
 * start, count down while the device measures, and show the time from the "acceleratedTest"
 * socket frame. A running test can be stopped.
 */
public class TestSpeedActivity extends BaseActivity {
    private static final String TAG = "TestSpeedActivity";

    /**
     * The test lives this long on the server (StartTestingRequest.livetime "10"); without a result
     * by then it counts as timed out.
     */
    private static final int COUNT_DOWN_SECONDS = 10;

    /**
     * Set in onCreate before initView runs; every show method writes through it, so none of them
     * may run before the binding exists.
     */
    private ActivityTestSpeedBinding activityBinding;

    /**
     * Car details copied from the Intent extras and passed unchanged to startTesting; each is null
     * when its extra is missing.
     */
    private String carBrand;
    private String carType;
    private String year;
    private String discharge;

    /**
     * "1", "2" or "3" for 100, 200 or 300 km/h, as the history rows read it.
     */
    private String testType = "1";

    /**
     * A new pair is made on each start: mMessageId names the test for stopTesting, and mTestFeedId
     * is compared with incoming results so a result from an earlier attempt is not shown.
     */
    private String mMessageId;
    private String mTestFeedId;
    /**
     * True only from a successful start request until a result, timeout, interrupt or showIdle; it
     * decides what the start button, back and onDestroy do.
     */
    private boolean isTesting = false;
    private Subscription accTestSubscription;

    /**
     * Seconds shown on screen; showTesting resets it to COUNT_DOWN_SECONDS before the first tick.
     */
    private int countDownSeconds;
    private final Handler countDownHandler = new Handler();
    /**
     * Ticks once a second on the main thread. With 10 seconds, showTesting shows 10, the ticks
     * show 9 down to 1, and the tenth tick, about ten seconds after the start, drops to 0 and
     * takes the timeout branch instead of showing 0.
     */
    private final Runnable countDownRun = new Runnable() {
        @Override
        public void run() {
            countDownSeconds--;
            if (countDownSeconds > 0) {
                showCountDown();
                countDownHandler.postDelayed(this, 1000);
            } else {
                // No result in time: the test is given up on the device as well.
                MobclickAgent.onEvent(TestSpeedActivity.this, UmengContants.TEST_SPEED_OVERTIME_CONFIRM);
                stopTest();
                showIdle();
                CommonDialog.getInstance().showToast(TestSpeedActivity.this, R.string.acc_testing_timeout);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which wires listeners on these views and ends by
        // calling showIdle.
        activityBinding = ActivityTestSpeedBinding.bind(childView);
        Intent intent = getIntent();
        carBrand = intent.getStringExtra(CarInfo.CAR_INFO_RESULT);
        carType = intent.getStringExtra(CarInfo.CAR_TYPE_RESULT);
        year = intent.getStringExtra(SelectCarActivity.YEAR_RESULT);
        discharge = intent.getStringExtra(SelectCarActivity.DISCHARGE_RESULT);
        initView();
        // Subscribed once for the whole life of the activity and released in onDestroy; frames
        // that arrive while idle are dropped by the isTesting check.
        subscribeAccTestData();
    }

    @Override
    protected View getChildView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_test_speed, null);
    }

    @Override
    protected void onResume() {
        // Sets up the shared title bar for this screen: the test title and a back button, with no
        // user icon, bottom icon or user background.
        observableFactory.getTitleObservable().titleText.set(getString(R.string.acc_testing));
        observableFactory.getTitleObservable().userIcon.set(false);
        observableFactory.getCommonObservable().hasBottomIcon.set(false);
        observableFactory.getTitleObservable().hasUserBackButton.set(true);
        observableFactory.getCommonObservable().hasUserBackground.set(false);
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
        // Pending ticks are removed so the countdown cannot touch views after the activity is
        // gone; the push stream is released, and a test still running is stopped on the server.
        countDownHandler.removeCallbacks(countDownRun);
        if (accTestSubscription != null) {
            accTestSubscription.unsubscribe();
        }
        if (isTesting) {
            stopTest();
        }
        super.onDestroy();
    }

    private void initView() {
        // The guide's last step: once dismissed here it stays hidden on both speed-test screens.
        if ((boolean) SharedPreferencesUtils.getParam("speed_test_guide_is", false)) {
            activityBinding.speedTestGuideIcon.setVisibility(View.GONE);
        } else {
            activityBinding.speedTestGuideIcon.setVisibility(View.VISIBLE);
        }
        activityBinding.speedTestGuideIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityBinding.speedTestGuideIcon.setVisibility(View.GONE);
                SharedPreferencesUtils.setParam("speed_test_guide_is", true);
            }
        });

        // Maps the checked id to testType; any other id leaves it unchanged, so "1" (100 km/h)
        // applies until a button is checked.
        activityBinding.accTextingRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.acc_100km_rb) {
                    MobclickAgent.onEvent(TestSpeedActivity.this, UmengContants.TEST_SPEED_HUNDRED_KM);
                    testType = "1";
                } else if (checkedId == R.id.acc_200km_rb) {
                    MobclickAgent.onEvent(TestSpeedActivity.this, UmengContants.TEST_SPEED_TWO_HUNDRED_KM);
                    testType = "2";
                } else if (checkedId == R.id.acc_300km_rb) {
                    MobclickAgent.onEvent(TestSpeedActivity.this, UmengContants.TEST_SPEED_THREE_HUNDRED_KM);
                    testType = "3";
                }
            }
        });

        // One button serves both actions: while testing it carries the stop label and asks before
        // interrupting; otherwise it starts a test.
        activityBinding.startTestSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTesting) {
                    showInterruptDialog();
                } else {
                    startTest();
                }
            }
        });

        // Confirming a result only resets the screen; nothing is sent to the server.
        activityBinding.testSpeedOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(TestSpeedActivity.this, UmengContants.TEST_SPEED_RESULT_CONFIRM);
                showIdle();
            }
        });

        activityBinding.historyRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(TestSpeedActivity.this, UmengContants.TEST_HISTORY_RECORD);
                startActivity(new Intent(TestSpeedActivity.this, HistoryRecordActivity.class));
            }
        });
        showIdle();
    }

    private void startTest() {
        MobclickAgent.onEvent(TestSpeedActivity.this, UmengContants.TEST_SPEED_START);
        // The device does the measuring, so a test needs a bound one.
        String bindId = (String) SharedPreferencesUtils.getParam("bind_id", "");
        if (TextUtils.isEmpty(bindId)) {
            showUnbindDialog();
            return;
        }
        // Fresh ids for each attempt, so the stop request and the result filter both refer to this
        // attempt only.
        mMessageId = RandomUtils.getReferenceUUID();
        mTestFeedId = RandomUtils.getReferenceUUID();
        // Blocks a second tap while the start request is in flight; both callbacks make the button
        // clickable again.
        activityBinding.startTestSpeed.setClickable(false);
        RequestFactory.getTestingRequest().startTesting(carBrand, carType, testType, discharge, year,
                mMessageId, mTestFeedId, new TestingRequest.StartTestingCallback() {
                    @Override
                    public void requestSuccess() {
                        activityBinding.startTestSpeed.setClickable(true);
                        showTesting();
                    }

                    @Override
                    public void requestError(String errorMsg, int resultCode) {
                        LogUtils.v(TAG, "startTesting error:" + errorMsg);
                        activityBinding.startTestSpeed.setClickable(true);
                        // A result code equal to the logout code ends the session instead of
                        // showing the error message.
                        if (resultCode == Request.getInstance().getLogoutCode()) {
                            LocalBusiness.getLocalBusiness().logout(TestSpeedActivity.this);
                        } else {
                            LocalBusiness.getLocalBusiness().showErrorMsg(TestSpeedActivity.this, errorMsg);
                        }
                    }
                });
    }

    private void stopTest() {
        // Fire-and-forget: the response and any error are only logged, and the screen state is
        // left to the caller.
        RequestFactory.getTestingRequest().stopTesting(mMessageId).subscribe(new Action1<RequestResponse>() {
            @Override
            public void call(RequestResponse requestResponse) {
                LogUtils.v(TAG, "stopTesting:" + requestResponse);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.v(TAG, "stopTesting error:" + throwable);
            }
        });
    }

    private void showUnbindDialog() {
        CommonDialog.getInstance().showDialog(this,
                getString(R.string.dialog_default_title),
                getString(R.string.dialog_test_speed_unbind),
                "",
                getString(R.string.dialog_bind_bt_text),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(TestSpeedActivity.this, DeviceMatchActivity.class));
                        CommonDialog.getInstance().dismissDialog();
                    }
                });
    }

    private void showInterruptDialog() {
        CommonDialog.getInstance().showDialog(this,
                getString(R.string.dialog_default_title),
                getString(R.string.acc_testing_interrupt_prompt),
                "",
                getString(R.string.acc_testing_interrupt_ok),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(TestSpeedActivity.this, UmengContants.TEST_SPEED_IS);
                        CommonDialog.getInstance().dismissDialog();
                        // Checked again because a result or the timeout may have ended the test
                        // while the dialog was open; in that case nothing is stopped and no toast
                        // is shown.
                        if (isTesting) {
                            stopTest();
                            showIdle();
                            CommonDialog.getInstance().showToast(TestSpeedActivity.this, R.string.acc_testing_interrupted);
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // While a test runs, leaving must go through the interrupt dialog, so back only opens it.
        if (isTesting) {
            showInterruptDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void backLastPage(View view) {
        // Same rule as onBackPressed, applied to the title bar's back button.
        if (isTesting) {
            showInterruptDialog();
        } else {
            super.backLastPage(view);
        }
    }

    /**
     * The "acceleratedTest" frames of the socket, as AccTestData on the main thread. Only the
     * result of the running test is taken.
     */
    private void subscribeAccTestData() {
        accTestSubscription = new TestingFlow()
                .getReceiveDataFlow(ReceiverDataFlow.getInstance().getPushService().getReceiverDataObservable())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AccTestData>() {
                    @Override
                    public void call(AccTestData accTestData) {
                        LogUtils.v(TAG, "acceleratedTest:" + accTestData);
                        // A frame counts only while testing and when its testFeedId is null or
                        // equals this attempt's id. For example, a frame carrying the feed id of
                        // an earlier attempt is ignored, while a frame with no feed id is taken by
                        // any running test.
                        if (accTestData != null && isTesting
                                && (accTestData.testFeedId == null || accTestData.testFeedId.equals(mTestFeedId))) {
                            showResult(accTestData);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.v(TAG, "acceleratedTest error:" + throwable);
                    }
                });
    }

    /**
     * Ready state, used from initView, after a result is confirmed, on timeout and on interrupt;
     * it clears isTesting, cancels the countdown, swaps the confirm button back to start and
     * re-enables the speed choice.
     */
    private void showIdle() {
        isTesting = false;
        countDownHandler.removeCallbacks(countDownRun);
        activityBinding.countDown.setVisibility(View.GONE);
        activityBinding.accTestingResultTv.setText(R.string.acc_testing_ready);
        activityBinding.startTestSpeed.setText(R.string.acc_testing_start);
        activityBinding.startTestSpeed.setVisibility(View.VISIBLE);
        activityBinding.testSpeedOk.setVisibility(View.GONE);
        setRadioEnabled(true);
    }

    private void showTesting() {
        isTesting = true;
        activityBinding.countDown.setVisibility(View.VISIBLE);
        activityBinding.startTestSpeed.setText(R.string.acc_testing_stop);
        setRadioEnabled(false);
        countDownSeconds = COUNT_DOWN_SECONDS;
        showCountDown();
        // Any earlier pending tick is removed first so only one countdown chain runs; the first
        // tick comes one second after the starting value is shown.
        countDownHandler.removeCallbacks(countDownRun);
        countDownHandler.postDelayed(countDownRun, 1000);
    }

    private void showCountDown() {
        activityBinding.accTestingResultTv.setText(getString(R.string.acc_testing_countdown, countDownSeconds));
    }

    private void showResult(AccTestData accTestData) {
        // Ends the test locally and cancels the countdown so the timeout cannot fire after a
        // result; the speed buttons stay disabled until showIdle.
        isTesting = false;
        countDownHandler.removeCallbacks(countDownRun);
        activityBinding.countDown.setVisibility(View.GONE);
        // accTestData.time is inserted into the result string as it arrives.
        activityBinding.accTestingResultTv.setText(getString(R.string.acc_testing_result, accTestData.time));
        activityBinding.startTestSpeed.setVisibility(View.GONE);
        activityBinding.testSpeedOk.setVisibility(View.VISIBLE);
    }

    private void setRadioEnabled(boolean enabled) {
        activityBinding.acc100kmRb.setEnabled(enabled);
        activityBinding.acc200kmRb.setEnabled(enabled);
        activityBinding.acc300kmRb.setEnabled(enabled);
    }
}
