/*
 * Shows a list of car brands for choosing a car before a speed test. The list comes from the
 * server, or from locally parsed data when the server gives no result or fails. Picking a brand
 * stores it in the LocalBusiness singleton and opens CarTypeActivity for a result. When that
 * screen returns CAR_TYPE_RESULT_CODE, the chosen brand is cleared and the result intent is passed
 * up with SelectCarActivity.CAR_BRAND_RESULT_CODE. The ListView has a header row at position 0, so
 * list positions and side-bar jumps are one ahead of their carInfoList index.
 */
package com.rallevel.android.launcher.ui.activity.testSpeed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;
import com.rallevel.android.launcher.databinding.ActivityCarBrandBinding;
import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.rest.model.response.GetCarBrandResponse;
import com.rallevel.android.launcher.ui.activity.testSpeed.adapter.CarBrandAdapter;
import com.rallevel.android.launcher.ui.activity.testSpeed.widget.SideBar;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.android.launcher.utils.carInfoUtils.CarInfo;
import com.rallevel.android.launcher.utils.carInfoUtils.CarInfoParse;
import com.rallevel.android.launcher.utils.customFontUtils.DINLightFontTextView;
import com.rallevel.workflow.common.RequestFactory;
import com.rallevel.workflow.testing.TestingRequest;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CarBrandActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    private Logger logger = LoggerFactory.getLogger("CarBrandActivity");

    private ActivityCarBrandBinding activityBinding;
    private View headerView;
    private DINLightFontTextView tv_car_title;
    /**
     * Brand data behind both the adapter and the side-bar index. It stays null until a server or
     * local load succeeds, and onItemClick indexes into it.
     */
    private List<CarInfo> carInfoList;

    /**
     * Result code that CarTypeActivity sets when a type is picked; onActivityResult matches on it.
     */
    public static final int CAR_TYPE_RESULT_CODE = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityBinding = ActivityCarBrandBinding.bind(childView);
        requestNewCarInfo();
    }

    @Override
    protected View getChildView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_car_brand, null);
    }

    @Override
    protected void onResume() {
        // Title-bar and common observables are set on every resume, before super.onResume is
        // called.
        observableFactory.getTitleObservable().titleText.set(getString(R.string.acc_testing));
        observableFactory.getTitleObservable().userIcon.set(false);
        observableFactory.getCommonObservable().hasBottomIcon.set(false);
        observableFactory.getTitleObservable().hasUserBackButton.set(true);
        observableFactory.getCommonObservable().hasUserBackground.set(false);

        super.onResume();
    }

    private void requestNewCarInfo() {
        // The stored car-info version defaults to "all" when nothing has been saved, and it is
        // sent with the brand request.
        String version = (String) SharedPreferencesUtils.getParam("car_info_version", "all");
        logger.debug("requestNewCarInfo version " + version);

        RequestFactory.getTestingRequest().getCarBrand(version, new TestingRequest.GetCarBrandCallback() {
            @Override
            public void requestSuccess(GetCarBrandResponse response) {
                // A null response or a null result counts as a failure and falls back to the local
                // data, so the list is not left empty.
                if(response != null && response.result != null) {
                    logger.debug("getCarBrandSuccess " + response.result);
                    carInfoList = CarInfoParse.getCarInfoData(response);

                    initList();
                }else{
                    setCarBrandListByLocal();
                }
            }

            @Override
            public void requestError(String error, int errorCode) {
                logger.debug("getCarBrandError " + error);
                // The logout error code ends the session instead of falling back; every other
                // error code loads the local list.
                if (errorCode == Request.getInstance().getLogoutCode()) {
                    LocalBusiness.getLocalBusiness().logout(CarBrandActivity.this);
                } else {
                    setCarBrandListByLocal();
                }
            }
        });
    }

    private void setCarBrandListByLocal() {
        // Any exception while parsing local data is only logged. carInfoList stays as it was and
        // the list is not built.
        try {
            carInfoList = CarInfoParse.getCarInfoData(this);
            logger.debug("getCarBrandLocal carInfoList");

            initList();
        } catch (Exception e) {
            logger.debug("getCarBrandException Exception " + e.toString());
            e.printStackTrace();
        }
    }

    private void initList() {
        // A null or empty list builds nothing: no header, no adapter and no side-bar listener.
        if (carInfoList != null && carInfoList.size() > 0) {
            // charList holds each brand's index letter at the same index as carInfoList, so
            // indexOf on a letter finds the first brand under it. For example, letters [A, A, B]
            // make "B" select position 2 + 1 = 3.
            final List<String> charList = new ArrayList<String>();
            for (int i=0;i< carInfoList.size();i++) {
                charList.add(carInfoList.get(i).getCharacter());

            }

            initHeaderView();
            // The header is added before setAdapter, which is the order older ListView versions
            // require.
            activityBinding.listCar.addHeaderView(headerView);

            CarBrandAdapter adapter = new CarBrandAdapter(this, carInfoList);
            activityBinding.listCar.setAdapter(adapter);
            activityBinding.listCar.setOnItemClickListener(this);

            activityBinding.sideBarCharacter.setListView(activityBinding.listCar);
            activityBinding.sideBarCharacter.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                @Override
                public void onTouchingLetterChanged(String character) {
                    // A letter with no brand is ignored, so the list does not move.
                    if (charList.contains(character)){
                        int position = charList.indexOf(character);
                        // 列表加了header，下标需+1
                        activityBinding.listCar.setSelection(position + 1);
                    }
                }
            });
        }
    }

    private void initHeaderView() {
        headerView = getLayoutInflater().inflate(R.layout.head_car_brand, null);
        tv_car_title = (DINLightFontTextView) headerView.findViewById(R.id.tv_car_title);
        ImageView iv_car_title = (ImageView) headerView.findViewById(R.id.iv_car_title);

        tv_car_title.setText(R.string.acc_testing_car_brand_title);
        iv_car_title.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header and is ignored; position n maps to carInfoList index n - 1.
        if (position > 0) {
            CarInfo carInfo = carInfoList.get(position - 1);
            if (carInfo != null) {
                Intent intent = new Intent();
                intent.setClass(this, CarTypeActivity.class);
                // The chosen brand is handed over through the LocalBusiness singleton rather than
                // the intent; CarTypeActivity reads it back in its initList.
                LocalBusiness.getLocalBusiness().setChooseCarBrand(carInfo);
                startActivityForResult(intent, 110);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not request code 110. Any other result, including
        // returning with back, leaves this screen open.
        switch (resultCode) {
            case CAR_TYPE_RESULT_CODE:
                // Clears the shared brand once CarTypeActivity has put the brand name and type
                // into data.
                LocalBusiness.getLocalBusiness().clearChooseCarBrand();
                setResult(SelectCarActivity.CAR_BRAND_RESULT_CODE, data);
                finish();
                break;
            default:
                break;
        }
    }
}
