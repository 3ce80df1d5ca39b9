/*
 * Offers a fixed list of discharge values from the discharge string-array resource. It reuses the
 * car-type layout and binding, with its own header title. Tapping a value returns it under
 * SelectCarActivity.DISCHARGE_RESULT with SelectCarActivity.DISCHARGE_RESULT_CODE, then closes the
 * screen.
 */
package com.rallevel.android.launcher.ui.activity.testSpeed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.databinding.ActivityCarTypeBinding;
import com.rallevel.android.launcher.ui.activity.testSpeed.adapter.YearNDischargeAdapter;
import com.rallevel.android.launcher.ui.base.BaseActivity;

import java.util.Arrays;
import java.util.List;

public class DischargeActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    private ActivityCarTypeBinding activityBinding;
    private View headerView;
    private TextView tv_car_title;
    private List<String> dischargeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ActivityCarTypeBinding matches the activity_car_type layout inflated in getChildView, so
        // the two must change together.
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

    private void initList() {
        // Arrays.asList gives a fixed-size list backed by the resource array; the adapter and
        // onItemClick both read this same list.
        dischargeList = Arrays.asList(getResources().getStringArray(R.array.discharge));

        initHeaderView();
        // The header takes position 0 and is added before setAdapter.
        activityBinding.listType.addHeaderView(headerView);

        YearNDischargeAdapter adapter = new YearNDischargeAdapter(this, dischargeList);
        activityBinding.listType.setAdapter(adapter);
        activityBinding.listType.setOnItemClickListener(this);
    }

    private void initHeaderView() {
        headerView = getLayoutInflater().inflate(R.layout.head_car_brand, null);
        tv_car_title = (TextView) headerView.findViewById(R.id.tv_car_title);

        tv_car_title.setText(R.string.acc_testing_discharge_title);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header clicks at position 0 are ignored. Position n selects dischargeList index n - 1,
        // so position 1 returns the first array entry.
        if (position > 0) {
            String discharge = dischargeList.get(position - 1);

            Intent intent = new Intent();
            intent.putExtra(SelectCarActivity.DISCHARGE_RESULT, discharge);
            setResult(SelectCarActivity.DISCHARGE_RESULT_CODE, intent);
            finish();
        }
    }
}
