/*
 * Data-binding class for the take-or-pick photo menu layout; the layout binds no variables, so the
 * class only exposes its views. The constructor gets an array from mapBindings, where slot 0 is
 * the root LinearLayout and slots 1 to 4 come from sViewsWithIds, and casts each slot into a
 * field. Every static inflate and bind overload ends in that constructor, either through
 * DataBindingUtil or through bind's tag check.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallevel.android.launcher.R;

/**
 * Holds the views of alert_setphoto_menu_layout, the take-or-pick photo menu.
 */
public class AlertSetphotoMenuLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is taken by the root,
     * so the ids use 1 to 4, the same indices the constructor reads back.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setphoto_menu_title, 1);
        sViewsWithIds.put(R.id.btn_take_photo, 2);
        sViewsWithIds.put(R.id.btn_check_from_gallery, 3);
        sViewsWithIds.put(R.id.btn_cancel, 4);
    }

    // views
    public final Button btnCancel;
    public final Button btnCheckFromGallery;
    public final Button btnTakePhoto;
    public final TextView setphotoMenuTitle;
    private final LinearLayout mboundView0;

    /**
     * Starts at -1, all bits set, so a new binding counts as pending; it is only read or written
     * while holding this object's lock.
     */
    private long mDirtyFlags = -1;

    public AlertSetphotoMenuLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 is the array size: the root plus the four views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnCancel = (Button) bindings[4];
        this.btnCheckFromGallery = (Button) bindings[3];
        this.btnTakePhoto = (Button) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, the one bind() checked for; setRootTag below then attaches
        // this binding to the root.
        this.mboundView0.setTag(null);
        this.setphotoMenuTitle = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the single dirty bit; requestRebind schedules executeBindings, which clears it
            // again.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or invalidateAll until executeBindings resets the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is rejected with false.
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
            // Taking and zeroing the flags under the lock is what makes hasPendingBindings turn
            // false; there are no expressions to apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static AlertSetphotoMenuLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AlertSetphotoMenuLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AlertSetphotoMenuLayoutBinding) DataBindingUtil.<AlertSetphotoMenuLayoutBinding>inflate(inflater, R.layout.alert_setphoto_menu_layout, root, attachToRoot, bindingComponent);
    }

    public static AlertSetphotoMenuLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AlertSetphotoMenuLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the tag check applies here too.
        return bind(inflater.inflate(R.layout.alert_setphoto_menu_layout, null, false), bindingComponent);
    }

    public static AlertSetphotoMenuLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AlertSetphotoMenuLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other view, or one with a
        // null tag, throws instead of producing a binding.
        if (!"layout/alert_setphoto_menu_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AlertSetphotoMenuLayoutBinding(bindingComponent, view);
    }
}
