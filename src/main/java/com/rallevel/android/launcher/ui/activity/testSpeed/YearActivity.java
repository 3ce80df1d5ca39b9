/*
 * Shows every year from the current calendar year down to 1970 under a title header row, and
 * returns the tapped year to SelectCarActivity as a string extra together with YEAR_RESULT_CODE.
 */
package com.rallevel.android.launcher.ui.activity.testSpeed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.databinding.ActivityCarTypeBinding;
import com.rallevel.android.launcher.ui.activity.testSpeed.adapter.YearNDischargeAdapter;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.android.launcher.utils.customFontUtils.DINLightFontTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class YearActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    private ActivityCarTypeBinding activityBinding;

    private List<String> yearList;

    private View headerView;

    private DINLightFontTextView tv_car_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // childView is inflated by BaseActivity through getChildView, so it exists once
        // super.onCreate has returned.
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
        initData();
        initHeaderView();
        // The header becomes ListView position 0, which moves every year down by one position;
        // onItemClick undoes this shift.
        activityBinding.listType.addHeaderView(headerView);
        YearNDischargeAdapter adapter = new YearNDischargeAdapter(this, yearList);
        activityBinding.listType.setAdapter(adapter);
        activityBinding.listType.setOnItemClickListener(this);
    }

    private void initHeaderView() {
        headerView = getLayoutInflater().inflate(R.layout.head_car_brand, null);
        tv_car_title = (DINLightFontTextView) headerView.findViewById(R.id.tv_car_title);
        tv_car_title.setText(R.string.acc_testing_year_title);
    }

    private void initData() {
        // With a current year Y the list holds Y − 1969 strings, newest first.
        final int maxYear = Calendar.getInstance().get(Calendar.YEAR);
        final int minYear = 1970;
        yearList = new ArrayList<>();
        for(int year=maxYear;year>=minYear;year--) {
            yearList.add(""+year);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header and is ignored; position 1 maps to yearList.get(0), the current
        // year.
        if(position>0) {
            final String year = yearList.get(position-1);
            Intent intent = new Intent();
            intent.putExtra(SelectCarActivity.YEAR_RESULT, year);
            // The result code, not the request code, tells SelectCarActivity which field the value
            // belongs to.
            setResult(SelectCarActivity.YEAR_RESULT_CODE, intent);
            finish();
        }
    }
}
