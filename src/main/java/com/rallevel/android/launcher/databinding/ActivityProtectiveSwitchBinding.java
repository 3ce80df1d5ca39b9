/*
 * Binds the activity_protective_switch layout to public fields: a ToggleButton, two font text
 * views, and a SimpleDraweeView inside a FrameLayout. Both inflate and bind end in the
 * constructor, which maps the tree once, fills the fields and calls invalidateAll. Dirty state
 * lives in mDirtyFlags under the instance lock, and executeBindings only clears it. setVariable
 * recognises one variable id, PreventTheftPage.
 */
package com.rallevel.android.launcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.rallevel.android.launcher.BR;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.ui.activity.preventTheft.observable.PreventTheftObservable;
import com.rallevel.android.launcher.utils.customFontUtils.DINLightFontTextView;
import com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView;

public class ActivityProtectiveSwitchBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Uses slots 1 to 5 for the named views. With slot 0 for the root, the array built in the
     * constructor has 6 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.protective_switch_hint_tv1, 1);
        sViewsWithIds.put(R.id.anim_lock_fl, 2);
        sViewsWithIds.put(R.id.protective_lock_anim, 3);
        sViewsWithIds.put(R.id.protective_switch, 4);
        sViewsWithIds.put(R.id.protective_psw_set_tv, 5);
    }
    // views
    public final FrameLayout animLockFl;
    private final RelativeLayout mboundView0;
    public final com.facebook.drawee.view.SimpleDraweeView protectiveLockAnim;
    public final FZLFontTextView protectivePswSetTv;
    public final ToggleButton protectiveSwitch;
    public final DINLightFontTextView protectiveSwitchHintTv1;

    public ActivityProtectiveSwitchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns the 6-entry array with the root at index 0. A missing id leaves its slot, and so
        // its field, null.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // A cast that does not match the view type in the layout throws ClassCastException during
        // construction.
        this.animLockFl = (android.widget.FrameLayout) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the root's layout marker tag before setRootTag attaches this binding to the
        // root.
        this.mboundView0.setTag(null);
        this.protectiveLockAnim = (com.facebook.drawee.view.SimpleDraweeView) bindings[3];
        this.protectivePswSetTv = (com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView) bindings[5];
        this.protectiveSwitch = (android.widget.ToggleButton) bindings[4];
        this.protectiveSwitchHintTv1 = (com.rallevel.android.launcher.utils.customFontUtils.DINLightFontTextView) bindings[1];
        setRootTag(root);
        // The field initializer has already set all bits; this call replaces them with 0x2 and
        // schedules a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 rather than 0x1. Only a non-zero value matters to
                // hasPendingBindings, so the pass is still reported as pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use, so
            // it never sees a half-finished update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // PreventTheftPage is accepted but its value is not stored.
        boolean variableSet = true;
        switch (variableId) {
            case BR.PreventTheftPage :
                break;
            // Any other id returns false, which tells the caller this layout has no such variable.
            default:
                variableSet = false;
        };
        return variableSet;
    }

    public void setPreventTheftPage(PreventTheftObservable PreventTheftPage) {
    }
    public PreventTheftObservable getPreventTheftPage() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so field changes never make the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step; bits set by invalidateAll after this
            // point survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivityProtectiveSwitchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and defers to the overload that takes one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityProtectiveSwitchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and builds the binding for that layout id,
        // and the cast expects this class.
        return (ActivityProtectiveSwitchBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_protective_switch, root, attachToRoot, bindingComponent);
    }
    public static ActivityProtectiveSwitchBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityProtectiveSwitchBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent the root gets no parent LayoutParams. bind then checks the tag before
        // construction.
        return bind(inflater.inflate(R.layout.activity_protective_switch, null, false), bindingComponent);
    }
    public static ActivityProtectiveSwitchBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityProtectiveSwitchBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Requires the exact marker layout/activity_protective_switch_0. A view from another
        // layout, or one with no tag, throws a RuntimeException that names the tag found.
        if (!"layout/activity_protective_switch_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProtectiveSwitchBinding(bindingComponent, view);
    }
}
