/*
 * Binds the views of the activity_drving_habits_info_acitity layout into typed fields. The layout
 * has six RelativeLayout rows (fastAcc, driveTime, fastChangeLane, fastTurning, fastDec,
 * driveSpeed), each with a numbered habits icon and a vector image. Level, text, time and date
 * views sit beside them. The library maps 28 id'd views and the root into one array, and the
 * constructor copies them into fields. setVariable refuses every id, nothing is observed, and
 * executeBindings only resets the dirty flag.
 */
package com.rallevel.android.launcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.utils.customFontUtils.DINRegularFontTextView;
import com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView;

public class ActivityDrvingHabitsInfoAcitityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each row's container, its habits icon and its vector take three consecutive slots, for
     * example fast_acc 3, habits_1_icon 4 and fast_acc_vector 5. With 28 ids and slot 0 kept for
     * the root, the array needs 29 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RelativeLayout driveSpeed;
    public final ImageView driveSpeedVector;
    public final RelativeLayout driveTime;
    public final ImageView driveTimeVector;
    public final ImageView drivingHabitsDateLine;
    public final DINRegularFontTextView drivingHabitsDateText;
    public final ImageView drivingHabitsDetailLevelIv;
    public final FZLFontTextView drivingHabitsDetailLevelTv;
    public final LinearLayout drivingHabitsRl;
    public final ImageView drivingHabitsTimeLine;
    public final DINRegularFontTextView drivingHabitsTimeText;
    public final FrameLayout drvieHabits;
    public final RelativeLayout fastAcc;
    public final ImageView fastAccVector;
    public final RelativeLayout fastChangeLane;
    public final ImageView fastChangeLaneVector;
    public final RelativeLayout fastDec;
    public final ImageView fastDecVector;
    public final RelativeLayout fastTurning;
    public final ImageView fastTurningVector;
    public final ImageView habits1Icon;
    public final ImageView habits2Icon;
    public final ImageView habits3Icon;
    public final ImageView habits4Icon;
    public final ImageView habits5Icon;
    public final ImageView habits6Icon;
    public final FrameLayout habitsDataFl;
    public final FZLFontTextView habitsText;
    private final RelativeLayout mboundView0;
    /**
     * Starts with all bits set, so hasPendingBindings returns true from construction until
     * executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.habits_data_fl, 1);
        sViewsWithIds.put(R.id.driving_habits_rl, 2);
        sViewsWithIds.put(R.id.fast_acc, 3);
        sViewsWithIds.put(R.id.habits_1_icon, 4);
        sViewsWithIds.put(R.id.fast_acc_vector, 5);
        sViewsWithIds.put(R.id.drive_time, 6);
        sViewsWithIds.put(R.id.habits_2_icon, 7);
        sViewsWithIds.put(R.id.drive_time_vector, 8);
        sViewsWithIds.put(R.id.fast_change_lane, 9);
        sViewsWithIds.put(R.id.habits_3_icon, 10);
        sViewsWithIds.put(R.id.fast_change_lane_vector, 11);
        sViewsWithIds.put(R.id.fast_turning, 12);
        sViewsWithIds.put(R.id.habits_4_icon, 13);
        sViewsWithIds.put(R.id.fast_turning_vector, 14);
        sViewsWithIds.put(R.id.fast_dec, 15);
        sViewsWithIds.put(R.id.habits_5_icon, 16);
        sViewsWithIds.put(R.id.fast_dec_vector, 17);
        sViewsWithIds.put(R.id.drive_speed, 18);
        sViewsWithIds.put(R.id.habits_6_icon, 19);
        sViewsWithIds.put(R.id.drive_speed_vector, 20);
        sViewsWithIds.put(R.id.drvie_habits, 21);
        sViewsWithIds.put(R.id.driving_habits_detail_level_iv, 22);
        sViewsWithIds.put(R.id.driving_habits_detail_level_tv, 23);
        sViewsWithIds.put(R.id.habits_text, 24);
        sViewsWithIds.put(R.id.driving_habits_time_text, 25);
        sViewsWithIds.put(R.id.driving_habits_time_line, 26);
        sViewsWithIds.put(R.id.driving_habits_date_text, 27);
        sViewsWithIds.put(R.id.driving_habits_date_line, 28);
    }

    public ActivityDrvingHabitsInfoAcitityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 29 must be one more than the highest slot in sViewsWithIds, 28. A smaller size would
        // leave no room for the date line.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        // Fields are assigned in name order, not slot order, so match each field by its index. For
        // example, driveSpeed reads slot 18, its icon habits6Icon reads 19 and its vector reads
        // 20.
        this.driveSpeed = ((RelativeLayout) bindings[18]);
        this.driveSpeedVector = ((ImageView) bindings[20]);
        this.driveTime = ((RelativeLayout) bindings[6]);
        this.driveTimeVector = ((ImageView) bindings[8]);
        this.drivingHabitsDateLine = ((ImageView) bindings[28]);
        this.drivingHabitsDateText = ((DINRegularFontTextView) bindings[27]);
        this.drivingHabitsDetailLevelIv = ((ImageView) bindings[22]);
        this.drivingHabitsDetailLevelTv = ((FZLFontTextView) bindings[23]);
        this.drivingHabitsRl = ((LinearLayout) bindings[2]);
        this.drivingHabitsTimeLine = ((ImageView) bindings[26]);
        this.drivingHabitsTimeText = ((DINRegularFontTextView) bindings[25]);
        this.drvieHabits = ((FrameLayout) bindings[21]);
        this.fastAcc = ((RelativeLayout) bindings[3]);
        this.fastAccVector = ((ImageView) bindings[5]);
        this.fastChangeLane = ((RelativeLayout) bindings[9]);
        this.fastChangeLaneVector = ((ImageView) bindings[11]);
        this.fastDec = ((RelativeLayout) bindings[15]);
        this.fastDecVector = ((ImageView) bindings[17]);
        this.fastTurning = ((RelativeLayout) bindings[12]);
        this.fastTurningVector = ((ImageView) bindings[14]);
        this.habits1Icon = ((ImageView) bindings[4]);
        this.habits2Icon = ((ImageView) bindings[7]);
        this.habits3Icon = ((ImageView) bindings[10]);
        this.habits4Icon = ((ImageView) bindings[13]);
        this.habits5Icon = ((ImageView) bindings[16]);
        this.habits6Icon = ((ImageView) bindings[19]);
        this.habitsDataFl = ((FrameLayout) bindings[1]);
        this.habitsText = ((FZLFontTextView) bindings[24]);
        this.mboundView0 = ((RelativeLayout) bindings[0]);
        // Drops the root's layout tag after mapping, so a later direct call to bind on this view
        // fails the tag check.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the library can find the binding again from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag to 1, a nonzero value, so hasPendingBindings reports true until the
            // scheduled executeBindings clears it.
            this.mDirtyFlags = 1;
        }
        // Asks for executeBindings to run on a later frame rather than now, so repeated
        // invalidations collapse into one pass.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Returning false for every id tells a caller that this layout declares no variables to
        // set.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, since super received 0, so there is never a change to report.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The read and the reset happen under the same lock as invalidateAll, so a concurrent
            // invalidation is not lost between them.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        return;
    }

    public static ActivityDrvingHabitsInfoAcitityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDrvingHabitsInfoAcitityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from this layout id, and the cast depends on
        // that id belonging to this class.
        return (ActivityDrvingHabitsInfoAcitityBinding) DataBindingUtil.inflate(inflater, R.layout.activity_drving_habits_info_acitity, root, attachToRoot, bindingComponent);
    }

    public static ActivityDrvingHabitsInfoAcitityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDrvingHabitsInfoAcitityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with no parent and attach set to false leaves the root without container
        // layout parameters. bind then checks its tag.
        return bind(inflater.inflate(R.layout.activity_drving_habits_info_acitity, null, false), bindingComponent);
    }

    public static ActivityDrvingHabitsInfoAcitityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDrvingHabitsInfoAcitityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this exact string passes. Any other tag, or null, throws a
        // RuntimeException that reports the tag found.
        if (!"layout/activity_drving_habits_info_acitity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDrvingHabitsInfoAcitityBinding(bindingComponent, view);
    }
}
