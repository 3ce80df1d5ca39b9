/*
 * Displays speed-test history records, one row per SpeedRecord, showing the result time with an
 * "s" suffix, a speed label chosen from testType, the creation time, brand and model joined
 * without a separator, and the discharge. setHRData swaps in a new list and asks the ListView to
 * redraw, so callers replace the whole list instead of editing rows. Rows are recycled through a
 * ViewHolder stored in each view's tag.
 */
package com.rallevel.android.launcher.ui.activity.testSpeed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.rest.model.response.GetTestingHistoryResponse;
import com.rallevel.android.launcher.utils.customFontUtils.DINLightFontTextView;

import java.util.List;

public class HistoryRecordAdapter extends BaseAdapter {
    private Context context;

    private List<GetTestingHistoryResponse.Result.SpeedRecord> mHRData;

    private LayoutInflater inflater;

    public HistoryRecordAdapter(Context context, List<GetTestingHistoryResponse.Result.SpeedRecord> data) {
        this.context = context;
        this.mHRData = data;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The list reference is stored as given, and getCount reads its size on every call.
     */
    public void setHRData(List<GetTestingHistoryResponse.Result.SpeedRecord> data) {
        mHRData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mHRData.size();
    }

    @Override
    public Object getItem(int i) {
        return mHRData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;

        if (view == null) {
            // Passing the parent with attach set to false applies the parent's layout params
            // without adding the row to it.
            view = inflater.inflate(R.layout.history_record_item, viewGroup, false);
            viewHolder = new ViewHolder();

            viewHolder.userTime = (DINLightFontTextView) view.findViewById(R.id.userTime);
            viewHolder.speed_show_text_1 = (DINLightFontTextView) view.findViewById(R.id.speed_show_text_1);
            viewHolder.date_show_text_1 = (DINLightFontTextView) view.findViewById(R.id.date_show_text_1);
            viewHolder.history_record_car_tv = (DINLightFontTextView) view.findViewById(R.id.history_record_car_tv);
            viewHolder.history_record_discharge_tv = (DINLightFontTextView) view.findViewById(R.id.history_record_discharge_tv);

            view.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) view.getTag();
        }

        GetTestingHistoryResponse.Result.SpeedRecord data = mHRData.get(i);
        viewHolder.userTime.setText(data.testResult + "s");
        setSpeed(viewHolder, data.testType);
        viewHolder.date_show_text_1.setText(data.createTime);
        viewHolder.history_record_car_tv.setText(data.brand + data.model);
        viewHolder.history_record_discharge_tv.setText(data.displacement);
        return view;
    }

    /**
     * A testType of "2" gives the 200 km label and "3" gives 300 km; null, non-numeric text such
     * as "x", or an unknown number such as "5" all end up on the 100 km label, because a parse
     * failure leaves type at its default of 1.
     */
    private void setSpeed(ViewHolder holder, String testType) {
        int type = 1;
        try {
            type = Integer.parseInt(testType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (type) {
            case 1:
                holder.speed_show_text_1.setText(R.string.acc_testing_speed_100km);
                break;
            case 2:
                holder.speed_show_text_1.setText(R.string.acc_testing_speed_200km);
                break;
            case 3:
                holder.speed_show_text_1.setText(R.string.acc_testing_speed_300km);
                break;
            default:
                holder.speed_show_text_1.setText(R.string.acc_testing_speed_100km);
                break;
        }
    }

    private class ViewHolder {
        public DINLightFontTextView userTime;
        public DINLightFontTextView speed_show_text_1;
        public DINLightFontTextView date_show_text_1;
        public DINLightFontTextView history_record_car_tv;
        public DINLightFontTextView history_record_discharge_tv;
    }
}
