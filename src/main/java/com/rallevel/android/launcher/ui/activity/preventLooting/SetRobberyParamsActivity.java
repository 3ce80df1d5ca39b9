/*
 * Lets the user pick one value for a robbery-detection parameter chosen by the caller, and returns
 * it as an activity result. onCreate inflates the list and adds a title header. It then reads the
 * parameter type from the launching intent, loads the matching string array into the adapter and
 * wires the click listener. A tap sends the chosen string back under the same extra key, with the
 * type itself as the result code, then finishes.
 */
package com.rallevel.android.launcher.ui.activity.preventLooting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.contants.RobberyContants;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.android.launcher.utils.customFontUtils.DINLightFontTextView;

/**
 * 设置防劫参数的界面
 */
public class SetRobberyParamsActivity extends BaseActivity {
    private static final String TAG = "SetRobberyParamsActivity";
    private ListView mRobberyParamsList;
    /**
     * Parameter type read from the intent (0 when absent); it is also the result code returned
     * with the chosen value.
     */
    private int robberyParamsType;
    /**
     * Starts empty and is replaced by the array for the chosen type; an unknown type leaves it
     * empty, so only the header shows.
     */
    private String[] robberyParams;
    private RobberyParamsAdapter mAdapter;
    private View headerView;
    private DINLightFontTextView tv_car_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initListener();

    }

    @Override
    protected View getChildView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_set_robbery_params, null);
    }

    @Override
    protected void onResume() {
        observableFactory.getTitleObservable().titleText.set("车辆防劫");
        observableFactory.getTitleObservable().userIcon.set(false);
        observableFactory.getCommonObservable().hasBottomIcon.set(false);
        super.onResume();
    }

    private void initView() {

        mRobberyParamsList = (ListView) findViewById(R.id.robbery_params_list);

    }

    private void initHeaderView() {
        headerView = getLayoutInflater().inflate(R.layout.head_car_brand, null);
        tv_car_title = (DINLightFontTextView) headerView.findViewById(R.id.tv_car_title);
    }

    private void initData() {
        initHeaderView();
        // The header is added before setAdapter, as older platform versions require, and takes
        // list position 0, shifting every option down by one.
        mRobberyParamsList.addHeaderView(headerView);
        robberyParams = new String[0];
        mAdapter = new RobberyParamsAdapter(this, robberyParams);
        mRobberyParamsList.setAdapter(mAdapter);
        Intent intent = getIntent();
        if (intent != null) {
            robberyParamsType = intent.getIntExtra(RobberyContants.ROBBERY_PARAMS, 0);
            showRobberyParamsView(robberyParamsType);
            LogUtils.v(TAG,"robberyParamsType:" + robberyParamsType);
        }
    }

    private void initListener() {

        mRobberyParamsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header and option i sits at position i + 1, so tapping
                // position 3 returns robberyParams[2].
                if (position != 0) {
                    Intent intent = new Intent(SetRobberyParamsActivity.this, PreventLootingActivity.class);
                    // The intent only carries the chosen value; setResult hands it to the caller
                    // as result data.
                    intent.putExtra(RobberyContants.ROBBERY_PARAMS, robberyParams[position - 1]);
                    setResult(robberyParamsType, intent);
                    finish();
                }

            }
        });
    }

    private class RobberyParamsAdapter extends BaseAdapter {
        private String[] data;
        private LayoutInflater inflater;
        /**
         * Selects the unit suffix; it must be set before setData, whose notifyDataSetChanged
         * redraws the rows using it.
         */
        private int paramsType;
        private Context context;

        public RobberyParamsAdapter(Context context, String[] data) {
            this.data = data;
            this.context = context;
            inflater = LayoutInflater.from(context);

        }

        public void setData(String[] data) {
            this.data = data;
            notifyDataSetChanged();
        }

        public void setParamsType(int type) {
            this.paramsType = type;
        }

        @Override
        public int getCount() {
            return data.length;
        }

        @Override
        public Object getItem(int position) {
            return data[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a view is inflated only when none is offered for reuse, and its
            // holder is cached in the view's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.robbery_params_item, parent, false);
                holder.tvParams = (TextView) convertView.findViewById(R.id.params);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each row shows the raw value followed by its unit; with the operation-number type, a
            // value "5" reads as "5" plus the number string.
            holder.tvParams.setText(data[position] + obtainParamsUnit(paramsType));
            return convertView;
        }

        /**
         * Any type other than the three known ones gets an empty suffix, so rows show the bare
         * value.
         */
        private String obtainParamsUnit(int paramsType) {
            String paramsUnit = "";
            switch (paramsType) {
                case RobberyContants.ROTATING_PARAMS:
                    paramsUnit = context.getResources().getString(R.string.rpm);
                    break;
                case RobberyContants.OPERATION_NUMBER_PARAMS:
                    paramsUnit = context.getResources().getString(R.string.number);
                    break;
                case RobberyContants.COMPLETE_TIME:
                    paramsUnit = context.getResources().getString(R.string.s);
                    break;
                default:
                    break;
            }
            return paramsUnit;
        }

        private class ViewHolder {
            TextView tvParams;
        }
    }

    private void showRobberyParamsView(int robberyParamsType) {
        switch (robberyParamsType) {
            case RobberyContants.ROTATING_PARAMS:
                tv_car_title.setText(getResources().getString(R.string.revolutions_choose));
                robberyParams = getResources().getStringArray(R.array.revolutions_type);
                break;
            case RobberyContants.OPERATION_NUMBER_PARAMS:
                tv_car_title.setText(getResources().getString(R.string.number_choose));
                robberyParams = getResources().getStringArray(R.array.number_type);
                break;
            case RobberyContants.COMPLETE_TIME:
                tv_car_title.setText(getResources().getString(R.string.complete_time_choose));
                robberyParams = getResources().getStringArray(R.array.time_type);
                break;
            default:
                break;
        }
        // The type is set before the data, so the refresh that setData triggers already uses the
        // right unit.
        mAdapter.setParamsType(robberyParamsType);
        mAdapter.setData(robberyParams);
    }
}
