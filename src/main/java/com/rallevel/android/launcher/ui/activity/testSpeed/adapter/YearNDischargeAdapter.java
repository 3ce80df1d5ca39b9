/*
 * Turns a list of strings into rows, one string per row, using the same item_car_type layout and
 * text view as CarTypeAdapter. The list is kept by reference, not copied.
 */
package com.rallevel.android.launcher.ui.activity.testSpeed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.utils.customFontUtils.DINLightFontTextView;

import java.util.List;

/**
 * One text row per string: the years of YearActivity or the displacements of DischargeActivity.
 */
public class YearNDischargeAdapter extends BaseAdapter {

    private Context context;
    private List<String> data;

    public YearNDischargeAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the String itself, which callers can cast back to read the chosen year or
        // displacement.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no row is handed in for reuse; the text is reset on every call, so a
        // recycled row never keeps an old value.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_type, parent, false);
        }
        DINLightFontTextView tvText = (DINLightFontTextView) convertView.findViewById(R.id.tv_car_type);
        tvText.setText(data.get(position));
        return convertView;
    }
}
