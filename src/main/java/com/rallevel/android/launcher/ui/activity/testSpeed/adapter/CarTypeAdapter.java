/*
 * Turns a list of maps into item_car_type rows, each showing the value stored under
 * CarInfo.DICTIONARY_VALUE. The list is kept by reference, so the adapter shows whatever the
 * caller's list holds.
 */
package com.rallevel.android.launcher.ui.activity.testSpeed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.utils.carInfoUtils.CarInfo;
import com.rallevel.android.launcher.utils.customFontUtils.DINLightFontTextView;

import java.util.List;
import java.util.Map;

/**
 * One row per car type of the chosen brand, showing its "dictionaryValue".
 */
public class CarTypeAdapter extends BaseAdapter {

    private Context context;
    private List<Map<String, String>> data;

    public CarTypeAdapter(Context context, List<Map<String, String>> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // The list must not be null, since its size is read here.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it changes whenever rows are added or removed ahead of
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a view is inflated only when none is passed in, and the text is set
        // on every call so a reused row never shows an old value.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_type, parent, false);
        }
        DINLightFontTextView tvCarType = (DINLightFontTextView) convertView.findViewById(R.id.tv_car_type);
        tvCarType.setText(data.get(position).get(CarInfo.DICTIONARY_VALUE));
        return convertView;
    }
}
