/*
 * Gives typed public access to the views of the activity_history_record layout, including a
 * ListView inside a RefreshLayout and the views shown when the list is empty or the connection
 * fails. Each static inflate or bind overload ends in the constructor, which scans the tree once
 * with mapBindings, casts the seven id slots and the root, tags the root with this binding and
 * asks for a rebind. The layout has no variables or observed fields, so the dirty-flag methods
 * only raise and clear one flag and never change a view.
 */
package com.rallevel.android.launcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.ui.activity.testSpeed.widget.RefreshLayout;
import com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView;

public class ActivityHistoryRecordBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Links each view id to a fixed slot of the mapBindings result; slots 1 to 7 are used here
     * because slot 0 belongs to the root layout, and the constructor reads the fields back by the
     * same slot numbers.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView acc;
    public final LinearLayout historyRecordConnectError;
    public final ListView historyRecordList;
    public final FZLFontTextView historyRecordNoneHint;
    public final ImageView historyRecordNoneIcon;
    public final FZLFontTextView historyRecordNoneMsg;
    public final RefreshLayout historyRecordSwipeLayout;

    /**
     * Root RelativeLayout of the layout, read from slot 0; it has no entry in sViewsWithIds.
     */
    private final RelativeLayout mboundView0;
    static {
        sViewsWithIds.put(R.id.acc, 1);
        sViewsWithIds.put(R.id.history_record_swipe_layout, 2);
        sViewsWithIds.put(R.id.history_record_list, 3);
        sViewsWithIds.put(R.id.history_record_none_icon, 4);
        sViewsWithIds.put(R.id.history_record_none_hint, 5);
        sViewsWithIds.put(R.id.history_record_none_msg, 6);
        sViewsWithIds.put(R.id.history_record_connect_error, 7);
    }

    /**
     * All bits start set, so a pending rebind is reported even before the constructor's
     * invalidateAll; reads and writes take this object's lock.
     */
    private long mDirtyFlags = -1L;

    public ActivityHistoryRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Length 8 covers the root plus seven id views; if a view under one of these ids has
        // another type, the cast below throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.acc = (ImageView) bindings[1];
        this.historyRecordConnectError = (LinearLayout) bindings[7];
        this.historyRecordList = (ListView) bindings[3];
        this.historyRecordNoneHint = (FZLFontTextView) bindings[5];
        this.historyRecordNoneIcon = (ImageView) bindings[4];
        this.historyRecordNoneMsg = (FZLFontTextView) bindings[6];
        this.historyRecordSwipeLayout = (RefreshLayout) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the layout tag that bind checked, since setRootTag then stores this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called only after all fields are set, so the rebind it schedules never meets an
        // unassigned field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable field is registered, so no change can mark the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityHistoryRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHistoryRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding it builds.
        return (ActivityHistoryRecordBinding)DataBindingUtil.<ActivityHistoryRecordBinding>inflate(inflater, com.rallevel.android.launcher.R.layout.activity_history_record, root, attachToRoot, bindingComponent);
    }
    public static ActivityHistoryRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHistoryRecordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the view gets no parent layout
        // parameters, then hands the view straight to bind.
        return bind(inflater.inflate(com.rallevel.android.launcher.R.layout.activity_history_record, null, false), bindingComponent);
    }
    public static ActivityHistoryRecordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHistoryRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag; a view from another layout, or one with a null
        // tag, fails this check and the exception message shows the tag that was found.
        if (!"layout/activity_history_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHistoryRecordBinding(bindingComponent, view);
    }
}
