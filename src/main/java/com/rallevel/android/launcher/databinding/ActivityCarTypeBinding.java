/*
 * A generated binding for activity_car_type that exposes its ListView as a public field after a
 * single lookup at construction. Inflating or binding a view always ends in the constructor, which
 * maps the root and list by id, drops the root's marker tag and schedules a first bind. Because
 * nothing in the layout is bound to data, the flag methods only record and clear one pending bit.
 */
package com.rallevel.android.launcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.rallevel.android.launcher.R;

/**
 * Holds the list of activity_car_type, which the car type, year and discharge screens share.
 */
public class ActivityCarTypeBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The list maps to index 1; index 0 is the root RelativeLayout in the mapBindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_type, 1);
    }

    // views
    public final ListView listType;
    private final RelativeLayout mboundView0;

    /**
     * All bits are set until invalidateAll in the constructor narrows it to bit 1.
     */
    private long mDirtyFlags = -1;

    public ActivityCarTypeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 2 covers the root and the list.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.listType = (ListView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The marker tag is no longer needed after mapping, so it is cleared.
        this.mboundView0.setTag(null);
        // Ties this binding to the root view so later lookups from that view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one flag bit exists because the layout has no variables; requestRebind then
            // schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is refused with false, since the layout declares none.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags together under the lock keeps hasPendingBindings
            // consistent with this pass; there is nothing to apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityCarTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCarTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which checks the tag and builds this binding for the
        // given parent.
        return (ActivityCarTypeBinding) DataBindingUtil.<ActivityCarTypeBinding>inflate(inflater, R.layout.activity_car_type, root, attachToRoot, bindingComponent);
    }

    public static ActivityCarTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCarTypeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the result to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_car_type, null, false), bindingComponent);
    }

    public static ActivityCarTypeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCarTypeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry layout/activity_car_type_0; a root from another layout, such as
        // layout/activity_car_brand_0, throws RuntimeException.
        if (!"layout/activity_car_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCarTypeBinding(bindingComponent, view);
    }
}
