/*
 * Collects a car's brand and type, model year and discharge before a speed test, then starts
 * TestSpeedActivity with all four as extras. On create it shows the guide overlay unless a
 * preference flag is set, asks the server for the user's profile car, and fills year and discharge
 * from preferences keyed by the current user name. A brand and type coming from the server lock
 * the brand picker, and otherwise the last locally saved pair is used. The picker screens hand
 * values back through onActivityResult, and startTestSpeed checks all four fields, saves them and
 * launches the test.
 */
package com.rallevel.android.launcher.ui.activity.testSpeed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;
import com.rallevel.android.launcher.commonlib.contants.UmengContants;
import com.rallevel.android.launcher.databinding.ActivitySetCarInfoBinding;
import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.rest.model.response.UserInfoResponse;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.android.launcher.ui.base.CommonDialog;
import com.rallevel.android.launcher.utils.carInfoUtils.CarInfo;
import com.rallevel.workflow.common.CommonParams;
import com.rallevel.workflow.common.RequestFactory;
import com.umeng.analytics.MobclickAgent;

import rx.functions.Action1;

public class SelectCarActivity extends BaseActivity {
    private static final String TAG = "SelectCarActivity";

    /**
     * Bound to childView in initView, so it must be set before any of the set*Text helpers run.
     */
    private ActivitySetCarInfoBinding activityBinding;

    /**
     * Result codes the picker activities pass to setResult; onActivityResult matches on these, not
     * on the request codes 100, 200 and 300.
     */
    public static final int CAR_BRAND_RESULT_CODE = 110;

    public static final int YEAR_RESULT_CODE      = 210;
    public static final String YEAR_RESULT        = "year_result";

    public static final int DISCHARGE_RESULT_CODE = 310;
    public static final String DISCHARGE_RESULT   = "discharge_result";

    private String carBrand;
    private String carType;

    private String year;
    private String discharge;

    /**
     * Cleared only when the server profile supplies both brand and type; after that setCarType
     * ignores taps.
     */
    private boolean canChangeCarInfo = true;

    private ImageView mSpeedTestGuideIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        initGuideView();
        setUserCarInfo();
        setInputYearNDischarge();
    }

    private void initGuideView() {
        // The flag is read here but not written anywhere in this class, so onGuideNextStep hides
        // the overlay only for the current screen instance.
        if((boolean)SharedPreferencesUtils.getParam("speed_test_guide_is", false)) {
            mSpeedTestGuideIcon.setVisibility(View.GONE);
        } else {
            mSpeedTestGuideIcon.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        activityBinding = ActivitySetCarInfoBinding.bind(childView);
        mSpeedTestGuideIcon = (ImageView) findViewById(R.id.speed_test_guide_icon);
    }

    @Override
    protected View getChildView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_set_car_info, null);
    }

    @Override
    protected void onResume() {
        // Title-bar and background state is set on the shared observables before super.onResume
        // runs.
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
        MobclickAgent.onPause(SelectCarActivity.this);
    }

    /**
     * Fallback source for brand and type; these preference keys carry no user-name prefix, so they
     * are shared by every user on the device.
     */
    private void setInPutCar() {
        carBrand = (String) SharedPreferencesUtils.getParam("car_info_brand", "");
        carType = (String) SharedPreferencesUtils.getParam("car_info_cartype", "");
        // The fields are assigned even when empty, but the label changes only when both parts
        // exist, which leaves the layout's default text in place.
        if(!TextUtils.isEmpty(carBrand)&&!TextUtils.isEmpty(carType)) {
            setBrandNTypeText(carBrand + " " + carType);
        }
    }

    private void setInputYearNDischarge() {
        // Keys are the user name with a fixed suffix, so a user named "u1" reads
        // "u1car_info_year".
        year = (String) SharedPreferencesUtils.getParam(CommonParams.getInstance().getUserName()+"car_info_year", "");
        discharge = (String) SharedPreferencesUtils.getParam(CommonParams.getInstance().getUserName()+"car_info_discharge", "");
        if(!TextUtils.isEmpty(year)) {
            setYearText(year);
        }
        if(!TextUtils.isEmpty(discharge)) {
            setDischargeText(discharge);
        }
    }

    private void setUserCarInfo() {
        // Sets brand and type from the profile when both are present; a logout result code logs
        // the user out, and any other result code or a request error falls back to setInPutCar.
        RequestFactory.getUserRequest().userInfo().subscribe(new Action1<UserInfoResponse>() {
            @Override
            public void call(UserInfoResponse userInfoResponse) {
                // A null response leaves brand and type unset, so startTestSpeed will show the
                // brand-and-type toast.
                if(userInfoResponse!=null) {
                    LogUtils.v(TAG, "response:" + userInfoResponse.result);
                    if(userInfoResponse.resultCode==0) {
                        carBrand = userInfoResponse.result.brand;
                        carType = userInfoResponse.result.model;
                        if(TextUtils.isEmpty(carBrand)||TextUtils.isEmpty(carType)) {
                            setInPutCar();
                        } else {
                            canChangeCarInfo = false;
                            setBrandNTypeText(carBrand + " " + carType);
                        }
                    } else if(userInfoResponse.resultCode ==
                            Request.getInstance().getLogoutCode()){
                        LocalBusiness.getLocalBusiness().logout(SelectCarActivity.this);
                    } else {
                        setInPutCar();
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.v(TAG, "error:" + throwable);
                setInPutCar();
            }
        });
    }

    public void setCarType(View view) {
        // Locked after the server supplied the car, so a profile brand and type cannot be
        // overridden here.
        if(canChangeCarInfo) {
            Intent intent = new Intent(this, CarBrandActivity.class);
            startActivityForResult(intent, 100);
        }
    }

    public void setYear(View view) {
        Intent intent = new Intent(this, YearActivity.class);
        startActivityForResult(intent, 200);
    }

    public void setDischarge(View view) {
        Intent intent = new Intent(this, DischargeActivity.class);
        startActivityForResult(intent, 300);
    }

    public void onGuideNextStep(View view) {
        mSpeedTestGuideIcon.setVisibility(View.GONE);
    }

    public void startTestSpeed(View view) {
        // Checks run in a fixed order, so only the first missing field is reported: brand and
        // type, then year, then discharge.
        if(TextUtils.isEmpty(carBrand)||TextUtils.isEmpty(carType)) {
            CommonDialog.getInstance().showToast(SelectCarActivity.this,
                    R.string.tip_please_choose_brand_and_type);
        } else if(TextUtils.isEmpty(year)) {
            CommonDialog.getInstance().showToast(SelectCarActivity.this,
                    R.string.tip_please_choose_year);
        } else if(TextUtils.isEmpty(discharge)){
            CommonDialog.getInstance().showToast(SelectCarActivity.this,
                    R.string.tip_please_choose_discharge);
        } else {
            MobclickAgent.onEvent(SelectCarActivity.this, UmengContants.TEST_SPEED_NEXT_STEP);
            // Values are saved only after all checks pass, so an incomplete selection never
            // overwrites the stored one.
            saveChooseResultInLocal();
            toSpeedView();
        }
    }

    private void saveChooseResultInLocal() {
        // Brand and type use global keys, unlike year and discharge below, which matches the
        // unprefixed keys read by setInPutCar.
        SharedPreferencesUtils.setParam("car_info_brand", carBrand);
        SharedPreferencesUtils.setParam("car_info_cartype", carType);

        //同一设备同一用户缓存车况信息
        SharedPreferencesUtils.setParam(CommonParams.getInstance().getUserName()+"car_info_year", year);
        SharedPreferencesUtils.setParam(CommonParams.getInstance().getUserName()+"car_info_discharge", discharge);
    }

    private void toSpeedView() {
        Intent intent = new Intent(this, TestSpeedActivity.class);
        // These extra keys must match what TestSpeedActivity reads.
        intent.putExtra(CarInfo.CAR_INFO_RESULT, carBrand);
        intent.putExtra(CarInfo.CAR_TYPE_RESULT, carType);
        intent.putExtra(YEAR_RESULT, year);
        intent.putExtra(DISCHARGE_RESULT, discharge);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns RESULT_CANCELED (0), which matches no case, so the current
        // selection stays unchanged.
        switch (resultCode) {
            case CAR_BRAND_RESULT_CODE:
                MobclickAgent.onEvent(SelectCarActivity.this, UmengContants.TEST_SPEED_BRAND_MODE);
                carBrand = data.getStringExtra(CarInfo.CAR_INFO_RESULT);
                carType = data.getStringExtra(CarInfo.CAR_TYPE_RESULT);
                // Brand and type are joined with a single space, as on the other paths that set
                // this label.
                setBrandNTypeText(carBrand + " " +carType);
                break;
            case YEAR_RESULT_CODE:
                MobclickAgent.onEvent(SelectCarActivity.this, UmengContants.TEST_SPEED_YEAR);
                year = data.getStringExtra(YEAR_RESULT);
                setYearText(year);
                break;
            case DISCHARGE_RESULT_CODE:
                MobclickAgent.onEvent(SelectCarActivity.this, UmengContants.TEST_SPEED_DISPLACEMENT);
                discharge = data.getStringExtra(DISCHARGE_RESULT);
                setDischargeText(discharge);
                break;
        }
    }

    private void setBrandNTypeText(String brandNType) {
        activityBinding.accTestingCarType.setText(brandNType);
    }

    private void setYearText(String year) {
        activityBinding.accTestingYear.setText(year);
    }

    private void setDischargeText(String discharge) {
        activityBinding.accTestingDischarge.setText(discharge);
    }

}
