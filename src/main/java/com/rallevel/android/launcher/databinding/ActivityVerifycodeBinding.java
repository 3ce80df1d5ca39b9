/*
 * Wraps activity_verifycode's view tree, exposing the phone TextView, the code EditText and the
 * two buttons as typed fields. Each inflate and bind path ends in the constructor, which maps the
 * tree once into five slots, root first, and casts them. No variables are declared, so apart from
 * the views the only state is a dirty flag: invalidateAll sets 0x1, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package com.rallevel.android.launcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallevel.android.launcher.R;

/**
 * Holds the views of activity_verifycode: the phone number the code went to, the code field, the
 * button that asks for the code again and the confirm button.
 */
public class ActivityVerifycodeBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Four ids map to slots 1 to 4; with the root in slot 0 the constructor requests 5 slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.verifycode_phone_tv, 1);
        sViewsWithIds.put(R.id.verifycode_et, 2);
        sViewsWithIds.put(R.id.verifycode_get_btn, 3);
        sViewsWithIds.put(R.id.verifycode_confirm_btn, 4);
    }

    // views
    public final Button verifycodeConfirmBtn;
    public final EditText verifycodeEt;
    public final Button verifycodeGetBtn;
    public final TextView verifycodePhoneTv;
    private final LinearLayout mboundView0;

    /**
     * All bits are set at first, so the binding reads as pending until its first pass.
     * invalidateAll in the constructor narrows this to 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityVerifycodeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root tag is cleared right after mapping, so calling bind on this view again would
        // fail the tag check.
        this.mboundView0.setTag(null);
        this.verifycodeConfirmBtn = (Button) bindings[4];
        this.verifycodeEt = (EditText) bindings[2];
        this.verifycodeGetBtn = (Button) bindings[3];
        this.verifycodePhoneTv = (TextView) bindings[1];
        setRootTag(root);
        // Schedules the first pass, which with no expressions only resets the flags.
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
            // Shares its lock with the writers, so a flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused because the layout declares none.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields given to super, nothing is observed and there is never a change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags is the whole pass; hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }

    public static ActivityVerifycodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVerifycodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityVerifycodeBinding) DataBindingUtil.<ActivityVerifycodeBinding>inflate(inflater, R.layout.activity_verifycode, root, attachToRoot, bindingComponent);
    }

    public static ActivityVerifycodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVerifycodeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and not attached, then wraps the view through bind.
        return bind(inflater.inflate(R.layout.activity_verifycode, null, false), bindingComponent);
    }

    public static ActivityVerifycodeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVerifycodeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for activity_verifycode. Any other tag, including null on an
        // already bound root, ends in a RuntimeException.
        if (!"layout/activity_verifycode_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVerifycodeBinding(bindingComponent, view);
    }
}
