/*
 * Shows drive history results as RecyclerView rows, each with a level colour, a description, and
 * the end time split into a date and a time. onBindViewHolder copies one Result into its Holder,
 * picks drawables by matching the result's level against a string-array resource, and stores the
 * Result in the holder. The holder's click listener hands that stored Result to LocalBusiness and
 * then starts DrvingHabitsInfoAcitity. The list is kept by reference, so changes to it show only
 * after the adapter is notified.
 */
package com.rallevel.android.launcher.ui.activity.drive.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.rest.model.response.GetDriveHistoryResponse;
import com.rallevel.android.launcher.ui.activity.drive.DrvingHabitsInfoAcitity;
import com.rallevel.android.launcher.utils.customFontUtils.DINRegularFontTextView;
import com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView;

import java.util.List;

/**
 * 适配器
 */
public class DrivingHabitsInfoAdatper extends RecyclerView.Adapter<DrivingHabitsInfoAdatper.Holder> {
    /**
     * Kept as passed in and read directly by getItemCount and onBindViewHolder, so it must not be
     * null.
     */
    private List<GetDriveHistoryResponse.Result> drivingHabitsList;

    /**
     * Used to read the level array and, from the Holder's click listener, to start the detail
     * screen.
     */
    private Context context;

    public DrivingHabitsInfoAdatper(Context context, List<GetDriveHistoryResponse.Result> drivingHabitsList){
        this.context = context;
        this.drivingHabitsList = drivingHabitsList;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.driving_habits_item, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GetDriveHistoryResponse.Result data = drivingHabitsList.get(position);
        setDrivingHabitsLevel(holder, data);
        holder.habits_text.setText(data.resultDesc);
        // Only the end time is shown; the date and time are both taken from that one string.
        setDateNTime(holder, data.endTime);

        // Holders are reused for other positions, so data is replaced on every bind and the click
        // listener reads it only at click time.
        holder.data = data;
        holder.position = position;
        holder.itemView.setTag(data);
    }

    @Override
    public int getItemCount() {
        return drivingHabitsList.size();
    }

    /**
     * 驾驶习惯级别
     * @param holder
     * @param data
     */
    private void setDrivingHabitsLevel(Holder holder, GetDriveHistoryResponse.Result data){
        // Indices 0 to 3 map to green, blue, yellow and red, so the array's order matters. If no
        // entry matches, including a null level, no background is set and a recycled row keeps the
        // colours of the row it showed before.
        String[] drivingHabitsLevelList = context.getResources().getStringArray(R.array.driving_habits_level);
        if (TextUtils.equals(data.level, drivingHabitsLevelList[0])){
            holder.habits_image.setBackgroundResource(R.drawable.green_ellipse);
            holder.time_image.setBackgroundResource(R.drawable.green_rect);
            holder.date_image.setBackgroundResource(R.drawable.green_rect);
        }
        else if (TextUtils.equals(data.level, drivingHabitsLevelList[1])){
            holder.habits_image.setBackgroundResource(R.drawable.blue_ellipse);
            holder.time_image.setBackgroundResource(R.drawable.blue_rect);
            holder.date_image.setBackgroundResource(R.drawable.blue_rect);
        }
        else if (TextUtils.equals(data.level, drivingHabitsLevelList[2])){
            holder.habits_image.setBackgroundResource(R.drawable.drive_yellow);
            holder.time_image.setBackgroundResource(R.drawable.drive_yellow_line);
            holder.date_image.setBackgroundResource(R.drawable.drive_yellow_line);
        }
        else if (TextUtils.equals(data.level, drivingHabitsLevelList[3])){
            holder.habits_image.setBackgroundResource(R.drawable.red_ellipse);
            holder.time_image.setBackgroundResource(R.drawable.red_rect_5);
            holder.date_image.setBackgroundResource(R.drawable.red_rect_5);
        }
    }

    private void setDateNTime(Holder holder, String dateTime){
        if (!TextUtils.isEmpty(dateTime)){
            // Splits on a single space. For example, "A B" gives "A" as the date and "B" as the
            // time.
            String[] startDateTime = dateTime.split(" ");
            // With no space, extra spaces or more parts, the length is not 2 and nothing is set.
            // An empty value is also skipped, so a recycled row keeps its old date and time text.
            if (startDateTime.length == 2){
                holder.driving_habits_time_text.setText(startDateTime[1]);
                holder.driving_habits_date_text.setText(startDateTime[0]);
            }
        }
    }

    /**
     * Not static, so the click listener can reach the adapter's context.
     */
    class Holder extends RecyclerView.ViewHolder{
        public GetDriveHistoryResponse.Result data;
        public int position;

        public ImageView habits_image;
        public FZLFontTextView habits_text;
        public DINRegularFontTextView driving_habits_time_text;
        public ImageView time_image;
        public DINRegularFontTextView driving_habits_date_text;
        public ImageView date_image;

        public Holder(View itemView) {
            super(itemView);
            habits_image = (ImageView) itemView.findViewById(R.id.habits_image);
            habits_text = (FZLFontTextView) itemView.findViewById(R.id.habits_text);
            driving_habits_time_text = (DINRegularFontTextView) itemView.findViewById(R.id.driving_habits_time_text);
            time_image = (ImageView) itemView.findViewById(R.id.time_image);
            driving_habits_date_text = (DINRegularFontTextView) itemView.findViewById(R.id.driving_habits_date_text);
            date_image = (ImageView) itemView.findViewById(R.id.date_image);

            // Set once per inflated view rather than per bind, which is why it reads the data
            // field instead of capturing a Result.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // data stays null until the first bind, so a click before then does nothing.
                    if (data != null){
                        // The Result is passed through the LocalBusiness singleton; the Intent
                        // below carries no extras.
                        LocalBusiness.getLocalBusiness().setDrivingHabitsDetailData(data);
                        context.startActivity(new Intent(context, DrvingHabitsInfoAcitity.class));
                    }
                }
            });
        }
    }
}
