/*
 * Holds typed references to the views of the activity_driving_habits layout, whose root is the
 * habitsInfoView RelativeLayout. Construction through bind or inflate maps the view tree once and
 * copies the ten id'd views plus the root into public final fields, which the screen then drives
 * directly. setVariable accepts a single variable id. executeBindings only resets the dirty flag
 * and sets no view property, so the flag records no more than whether a rebind is pending.
 */
package com.rallevel.android.launcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rallevel.android.launcher.BR;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.ui.activity.drive.observable.DrvingHabitsItemObservable;
import com.rallevel.android.launcher.utils.customFontUtils.DINLightFontTextView;
import com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView;

public class ActivityDrivingHabitsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten ids in slots 1 to 10 plus the root in slot 0 give the array size of 11 passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout drivingHabitsConnectError;
    public final FrameLayout drivingHabitsImage;
    public final ImageView drivingHabitsLevelBgIv;
    public final FZLFontTextView drivingHabitsLevelTv;
    public final ImageView drivingHabitsLine;
    public final FZLFontTextView drivingHabitsNoneHint;
    public final ImageView drivingHabitsNoneIcon;
    public final FZLFontTextView drivingHabitsNoneMsg;
    public final DINLightFontTextView drivingHabitsText;
    public final RelativeLayout habitsInfoView;
    public final RecyclerView recyclerView;
    /**
     * At -1 all bits are set, so the binding reports pending work before the constructor has run
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.driving_habits_text, 1);
        sViewsWithIds.put(R.id.driving_habits_image, 2);
        sViewsWithIds.put(R.id.driving_habits_level_bg_iv, 3);
        sViewsWithIds.put(R.id.driving_habits_level_tv, 4);
        sViewsWithIds.put(R.id.driving_habits_line, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.driving_habits_none_icon, 7);
        sViewsWithIds.put(R.id.driving_habits_none_hint, 8);
        sViewsWithIds.put(R.id.driving_habits_none_msg, 9);
        sViewsWithIds.put(R.id.driving_habits_connect_error, 10);
    }

    public ActivityDrivingHabitsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Array slots whose id is not found in the inflated tree stay null, so the matching field
        // is null. A view of another type carrying one of these ids makes its cast throw.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.drivingHabitsConnectError = ((LinearLayout) bindings[10]);
        this.drivingHabitsImage = ((FrameLayout) bindings[2]);
        this.drivingHabitsLevelBgIv = ((ImageView) bindings[3]);
        this.drivingHabitsLevelTv = ((FZLFontTextView) bindings[4]);
        this.drivingHabitsLine = ((ImageView) bindings[5]);
        this.drivingHabitsNoneHint = ((FZLFontTextView) bindings[8]);
        this.drivingHabitsNoneIcon = ((ImageView) bindings[7]);
        this.drivingHabitsNoneMsg = ((FZLFontTextView) bindings[9]);
        this.drivingHabitsText = ((DINLightFontTextView) bindings[1]);
        this.habitsInfoView = ((RelativeLayout) bindings[0]);
        // Removes the layout tag once the root is mapped, so calling bind directly on the same
        // view a second time throws.
        this.habitsInfoView.setTag(null);
        this.recyclerView = ((RecyclerView) bindings[6]);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true. Here it is 2, and it stays set
            // until executeBindings resets it to 0.
            this.mDirtyFlags = 2;
        }
        // Schedules executeBindings for a later frame instead of running it now, so several
        // invalidations in a row lead to one pass.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only drvingHabitsItemObservable is accepted. Every other id returns false.
            case BR.drvingHabitsItemObservable:
                return true;
        }
        return false;
    }

    public void setDrvingHabitsItemObservable(DrvingHabitsItemObservable drvingHabitsItemObservable) {
    }

    public DrvingHabitsItemObservable getDrvingHabitsItemObservable() {
        return null;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Reading and clearing under one lock means an invalidateAll that races with this pass
            // cannot slip in between the read and the reset.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        return;
    }

    public static ActivityDrivingHabitsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDrivingHabitsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id given here. The cast relies
        // on that id mapping to this class.
        return (ActivityDrivingHabitsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_driving_habits, root, attachToRoot, bindingComponent);
    }

    public static ActivityDrivingHabitsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDrivingHabitsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no layout parameters from a container. bind
        // then checks its tag before wrapping it.
        return bind(inflater.inflate(R.layout.activity_driving_habits, null, false), bindingComponent);
    }

    public static ActivityDrivingHabitsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDrivingHabitsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this exact root tag is accepted. Null or any other tag throws a
        // RuntimeException that includes the tag found.
        if (!"layout/activity_driving_habits_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDrivingHabitsBinding(bindingComponent, view);
    }
}
