/*
 * Wraps the view tree of activity_old_gesture_psw, giving callers the prompt TextView, the
 * GestureLockViewGroup and the forgot-password TextView as typed fields. Its ids match those of
 * activity_new_gesture_psw, but bind accepts only a root tagged for this layout. The constructor
 * maps the tree once into four slots and casts them. With no variables, the only state that
 * changes is the dirty flag, which invalidateAll sets, executeBindings clears and
 * hasPendingBindings reads.
 */
package com.rallevel.android.launcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.ui.activity.preventTheft.GestureLockViewGroup;

/**
 * Holds the views of activity_old_gesture_psw: the prompt line, the gesture
 * grid and the forgot-password link.
 */
public class ActivityOldGesturePswBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot table for mapBindings. Three ids plus the root in slot 0 make 4 slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_prompt_message, 1);
        sViewsWithIds.put(R.id.gestureLockView, 2);
        sViewsWithIds.put(R.id.forget_password, 3);
    }

    // views
    public final TextView forgetPassword;
    public final GestureLockViewGroup gestureLockView;
    public final TextView tvPromptMessage;
    private final LinearLayout mboundView0;

    /**
     * Starts at -1, all bits set, so work counts as pending until the first pass. The
     * constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityOldGesturePswBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.forgetPassword = (TextView) bindings[3];
        this.gestureLockView = (GestureLockViewGroup) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapped, so binding this view again fails the tag
        // comparison.
        this.mboundView0.setTag(null);
        this.tvPromptMessage = (TextView) bindings[1];
        setRootTag(root);
        // Schedules the first pass, which here only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Shares the lock with invalidateAll and executeBindings, so it sees their latest
            // write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is rejected because the layout declares no variables.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields passed to super, nothing is observed and this never has work.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Swapping the flags to 0 is all the pass does, which is what lets hasPendingBindings
            // turn false.
            mDirtyFlags = 0;
        }
    }

    public static ActivityOldGesturePswBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOldGesturePswBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityOldGesturePswBinding) DataBindingUtil.<ActivityOldGesturePswBinding>inflate(inflater, R.layout.activity_old_gesture_psw, root, attachToRoot, bindingComponent);
    }

    public static ActivityOldGesturePswBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOldGesturePswBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then wraps the result through bind.
        return bind(inflater.inflate(R.layout.activity_old_gesture_psw, null, false), bindingComponent);
    }

    public static ActivityOldGesturePswBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOldGesturePswBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root still tagged for activity_old_gesture_psw passes. A root inflated from
        // activity_new_gesture_psw, though it has the same ids, throws here.
        if (!"layout/activity_old_gesture_psw_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOldGesturePswBinding(bindingComponent, view);
    }
}
