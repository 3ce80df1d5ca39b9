/*
 * Lists the types of the brand that CarBrandActivity stored in the LocalBusiness singleton, under
 * a header that combines the type title and the brand name. Tapping a type returns the brand name
 * and the type's DICTIONARY_VALUE entry with CarBrandActivity.CAR_TYPE_RESULT_CODE, then closes
 * the screen.
 */
package com.rallevel.android.launcher.ui.activity.testSpeed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.databinding.ActivityCarTypeBinding;
import com.rallevel.android.launcher.ui.activity.testSpeed.adapter.CarTypeAdapter;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.android.launcher.utils.carInfoUtils.CarInfo;
import com.rallevel.android.launcher.utils.customFontUtils.DINLightFontTextView;

import java.util.Map;

public class CarTypeActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    private ActivityCarTypeBinding activityBinding;
    private View headerView;
    private DINLightFontTextView tv_car_title;
    /**
     * Read once in initList. onItemClick relies on it being non-null, which holds because the
     * click listener is only set when a brand was found.
     */
    private CarInfo carInfo;
    private String carBrand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityBinding = ActivityCarTypeBinding.bind(childView);
        initList();
    }

    @Override
    protected void onResume() {
        observableFactory.getTitleObservable().titleText.set(getString(R.string.acc_testing));
        observableFactory.getTitleObservable().userIcon.set(false);
        observableFactory.getCommonObservable().hasBottomIcon.set(false);
        observableFactory.getTitleObservable().hasUserBackButton.set(true);
        observableFactory.getCommonObservable().hasUserBackground.set(false);

        super.onResume();
    }

    @Override
    protected View getChildView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_car_type, null);
    }

    private void initHeaderView() {
        headerView = getLayoutInflater().inflate(R.layout.head_car_brand, null);
        tv_car_title = (DINLightFontTextView) headerView.findViewById(R.id.tv_car_title);

        // carBrand is built in initList before this method is called.
        tv_car_title.setText(carBrand);
    }

    private void initList() {
        // The brand must be stored before this activity starts. With no brand, or a brand with no
        // types, the list stays empty, with no header and no click listener.
        carInfo = LocalBusiness.getLocalBusiness().getChooseCarBrand();
        if (carInfo != null) {
            // For example, a brand named "X" gives "<type title> - X".
            carBrand = getString(R.string.acc_testing_car_type_title) + " - " + carInfo.getName();
            if (carInfo.getCarTypeList() != null && carInfo.getCarTypeList().size() > 0) {
                initHeaderView();
                activityBinding.listType.addHeaderView(headerView);

                CarTypeAdapter adapter = new CarTypeAdapter(this, carInfo.getCarTypeList());
                activityBinding.listType.setAdapter(adapter);
                activityBinding.listType.setOnItemClickListener(this);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header row, so position n reads carTypeList index n - 1.
        if (position > 0) {
            Map<String, String> carType = carInfo.getCarTypeList().get(position - 1);
            if (carType != null) {
                Intent intent = new Intent();
                intent.putExtra(CarInfo.CAR_INFO_RESULT, carInfo.getName());
                intent.putExtra(CarInfo.CAR_TYPE_RESULT, carType.get(CarInfo.DICTIONARY_VALUE));
                // CarBrandActivity checks this result code in onActivityResult and passes the
                // intent on.
                setResult(CarBrandActivity.CAR_TYPE_RESULT_CODE, intent);
                finish();
            }
        }
    }
}
