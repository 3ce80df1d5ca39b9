/*
 * Renders a list of CarInfo entries as rows that show a brand name under its index character. The
 * list is expected to be grouped by character: the character label is visible only on the first
 * row of each run of equal characters, and the separator line is hidden on the last row of a run
 * before a new character starts. View holders cache the row's child views so recycled rows skip
 * findViewById.
 */
package com.rallevel.android.launcher.ui.activity.testSpeed.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.utils.carInfoUtils.CarInfo;
import com.rallevel.android.launcher.utils.customFontUtils.DINLightFontTextView;

import java.util.List;

public class CarBrandAdapter extends BaseAdapter {

    private Context context;
    private List<CarInfo> data;

    public CarBrandAdapter(Context context, List<CarInfo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;

        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_brand, null);

            holder.tv_car_brand_character = (DINLightFontTextView) convertView.findViewById(R.id.tv_car_brand_character);
            holder.tv_car_brand = (DINLightFontTextView) convertView.findViewById(R.id.tv_car_brand);
            holder.iv_car_brand_line = (ImageView) convertView.findViewById(R.id.iv_car_brand_line);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.tv_car_brand.setText(data.get(position).getName());

        holder.tv_car_brand_character.setText(data.get(position).getCharacter());

        // For characters A, A, B, rows 0 and 2 show their letter and row 1 hides it;
        // TextUtils.equals also treats two nulls as equal.
        if (position == 0) {
            holder.tv_car_brand_character.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.equals(data.get(position).getCharacter(), data.get(position - 1).getCharacter())) {
                holder.tv_car_brand_character.setVisibility(View.VISIBLE);
            } else {
                holder.tv_car_brand_character.setVisibility(View.GONE);
            }
        }

        // For A, A, B, only row 1 hides its line, because the next row starts a new character; the
        // final row always keeps its line.
        if (position + 1 < data.size()
                              && !TextUtils.equals(data.get(position).getCharacter(), data.get(position + 1).getCharacter())) {
            holder.iv_car_brand_line.setVisibility(View.GONE);
        } else {
            holder.iv_car_brand_line.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class Holder {

        DINLightFontTextView tv_car_brand_character;
        DINLightFontTextView tv_car_brand;
        ImageView iv_car_brand_line;
    }
}
