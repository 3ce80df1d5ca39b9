/*
 * A generated binding for activity_car_brand that looks up the brand ListView and the SideBar once
 * and exposes them as public fields. The inflate overloads either inflate through DataBindingUtil
 * or inflate and then call bind, and both paths reach the constructor. The constructor maps views
 * by id, clears the root's marker tag and requests a first bind. With no layout variables, the
 * dirty-flag methods only track and clear the single pending bit; no view is written.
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
import com.rallevel.android.launcher.ui.activity.testSpeed.widget.SideBar;

/**
 * Holds the views of activity_car_brand: the brand list and the A-Z side bar beside it.
 */
public class ActivityCarBrandBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id's value is its index in the array that mapBindings fills; index 0 is reserved
        // for the root RelativeLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_car, 1);
        // The SideBar takes index 2, after the list at 1; these indices must match the casts in
        // the constructor.
        sViewsWithIds.put(R.id.side_bar_character, 2);
    }

    // views
    public final ListView listCar;
    public final SideBar sideBarCharacter;
    private final RelativeLayout mboundView0;

    /**
     * -1 sets every bit, so the binding reports pending work before invalidateAll first runs.
     */
    private long mDirtyFlags = -1;

    public ActivityCarBrandBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 3 sizes the array for the root, the list and the side bar.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.listCar = (ListView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout marker tag once mapping has found the root.
        this.mboundView0.setTag(null);
        this.sideBarCharacter = (SideBar) bindings[2];
        // Records this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single dirty bit is used because the layout has no variables; requestRebind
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
        // No variable id belongs to this layout, so the result is always false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under the lock makes hasPendingBindings false afterwards; there are no
            // expressions to evaluate.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityCarBrandBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCarBrandBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated layout is added to root; the result is still this
        // binding.
        return (ActivityCarBrandBinding) DataBindingUtil.<ActivityCarBrandBinding>inflate(inflater, R.layout.activity_car_brand, root, attachToRoot, bindingComponent);
    }

    public static ActivityCarBrandBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCarBrandBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_car_brand, null, false), bindingComponent);
    }

    public static ActivityCarBrandBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCarBrandBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged layout/activity_car_brand_0 is accepted. Passing, for instance, the
        // root of activity_car_type throws RuntimeException naming the tag it found.
        if (!"layout/activity_car_brand_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCarBrandBinding(bindingComponent, view);
    }
}
