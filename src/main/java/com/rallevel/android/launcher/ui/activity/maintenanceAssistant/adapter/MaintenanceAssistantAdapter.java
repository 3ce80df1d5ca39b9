/*
 * Feeds a list of inspection-item observables into a RecyclerView, inflating one data-bound row
 * per item and passing taps on each row's state area to a click listener. The adapter holds the
 * list and the listener. Each view holder gets the listener when it is created, binds its item's
 * observable in onBindViewHolder, and reports clicks with its position at the time of the tap.
 */
package com.rallevel.android.launcher.ui.activity.maintenanceAssistant.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.databinding.MaintenanceAssistantItemBinding;
import com.rallevel.android.launcher.ui.activity.maintenanceAssistant.observable.MaintenanceAssistantObservable;

import java.util.ArrayList;

/**
 * 车况诊断页面的适配器
 */

public class MaintenanceAssistantAdapter extends RecyclerView.Adapter<MaintenanceAssistantAdapter.MAViewHolder> {


    private ArrayList<MaintenanceAssistantObservable> mMAData; //车况数据
    private Context context;
    private LayoutInflater inflater;
    private IMaintenanceAssistantClickListener maintenanceAssistantClickListener;


    public MaintenanceAssistantAdapter(Context context, ArrayList<MaintenanceAssistantObservable> maintenanceAssistantObservables, IMaintenanceAssistantClickListener maintenanceAssistantClickListener) {
        // The caller's list is kept as a reference, not copied as setMAData does, so later changes
        // to it reach the list only after a notify call; a null list would fail in getItemCount.
        mMAData = maintenanceAssistantObservables;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.maintenanceAssistantClickListener = maintenanceAssistantClickListener;
    }

    public void setMAData(ArrayList<MaintenanceAssistantObservable> MAData) {
        // A shallow copy means later adds or removes on the caller's list leave the item count
        // alone, while the shared observables still push field changes to bound rows;
        // notifyDataSetChanged then rebinds every row.
        mMAData = (ArrayList<MaintenanceAssistantObservable>) MAData.clone();
        notifyDataSetChanged();
    }


    @Override
    public MAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.maintenance_assistant_item, parent, false);

        return new MAViewHolder(view, maintenanceAssistantClickListener);
    }

    @Override
    public void onBindViewHolder(MAViewHolder holder, int position) {

        // The position must be below mMAData.size(), which getItemCount reports.
        holder.bind(mMAData.get(position));
    }

    @Override
    public int getItemCount() {
        return mMAData.size();
    }

    class MAViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MaintenanceAssistantItemBinding maintenanceAssistantItemBinding;
        private IMaintenanceAssistantClickListener listener;

        public MAViewHolder(View itemView, IMaintenanceAssistantClickListener listener) {
            super(itemView);
            this.listener = listener;
            // Attaches the generated binding to the inflated row layout so bind can later set its
            // observable.
            maintenanceAssistantItemBinding = DataBindingUtil.bind(itemView);

            // Only the state container takes clicks, so the view passed to the callback is that
            // container, not the whole row.
            maintenanceAssistantItemBinding.maintenanceAssistantStateContainer.setOnClickListener(this);
        }

        public void bind(@NonNull MaintenanceAssistantObservable maintenanceAssistantObservable) {
            maintenanceAssistantItemBinding.setMaintenanceAssistantObservable(maintenanceAssistantObservable);
        }


        @Override
        public void onClick(View v) {
            if (maintenanceAssistantClickListener != null) {
                // The position is read at click time, so it follows the holder if rows are rebound
                // after creation.
                listener.itemViewClick(v, getPosition()); // 回调方法


            }
        }
    }
}
