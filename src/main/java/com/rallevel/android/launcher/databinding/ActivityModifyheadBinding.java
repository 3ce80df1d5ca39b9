/*
 * Gives typed access to the views of the activity_modifyhead layout with no data bound to them.
 * The constructor maps ten views with mapBindings, stores them in fields, registers itself on the
 * root view and marks one dirty bit to schedule a rebind, which only clears that bit again. No
 * variable is accepted and no observable is watched. Instances come from the static inflate and
 * bind overloads, and bind checks the root tag first.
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
import android.widget.RelativeLayout;

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView;

public class ActivityModifyheadBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    public final FZLFontTextView btnCancel;
    public final FZLFontTextView btnCheckFromGallery;
    public final RelativeLayout mainLayout;
    public final ImageView modifyHeadIv;
    public final FZLFontTextView modifyHeadTv;
    public final ImageView nicknameArrow;
    public final ImageView profileArrow;
    public final RelativeLayout profileSettingLayout;
    public final FZLFontTextView setphotoMenuTitle;
    public final FZLFontTextView userInfoUserTv;

    static {
        // Slots 1 to 9 hold the id'd views; slot 0 is the root, mainLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_arrow, 1);
        sViewsWithIds.put(R.id.modifyHead_iv, 2);
        sViewsWithIds.put(R.id.nickname_arrow, 3);
        sViewsWithIds.put(R.id.modifyHead_tv, 4);
        sViewsWithIds.put(R.id.userInfo_user_tv, 5);
        sViewsWithIds.put(R.id.profile_setting_layout, 6);
        sViewsWithIds.put(R.id.setphoto_menu_title, 7);
        sViewsWithIds.put(R.id.btn_check_from_gallery, 8);
        sViewsWithIds.put(R.id.btn_cancel, 9);
    }

    public ActivityModifyheadBinding(DataBindingComponent bindingComponent, View root) {
        // No observable slots are reserved; this binding watches nothing.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Ten slots: the root plus the nine id'd views.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnCancel = (FZLFontTextView) bindings[9];
        this.btnCheckFromGallery = (FZLFontTextView) bindings[8];
        this.mainLayout = (RelativeLayout) bindings[0];
        // Clears the root's binding tag now that mapBindings has found it.
        this.mainLayout.setTag(null);
        this.modifyHeadIv = (ImageView) bindings[2];
        this.modifyHeadTv = (FZLFontTextView) bindings[4];
        this.nicknameArrow = (ImageView) bindings[3];
        this.profileArrow = (ImageView) bindings[1];
        this.profileSettingLayout = (RelativeLayout) bindings[6];
        this.setphotoMenuTitle = (FZLFontTextView) bindings[7];
        this.userInfoUserTv = (FZLFontTextView) bindings[5];
        // Registers this binding on the root so DataBindingUtil.getBinding can return it.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough to keep hasPendingBindings true until the first executeBindings.
            this.mDirtyFlags = 1;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Rejects every id; this layout has no variables to set.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots exist, so the only branch returns false and no rebind follows.
        switch(localFieldId) {
            default:
                return false;
        }
    }

    protected void executeBindings() {
        // Resetting the flags to 0 is the whole pass.
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    public static ActivityModifyheadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the parent on to DataBindingUtil, which creates the binding for this layout.
     */
    public static ActivityModifyheadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityModifyheadBinding)DataBindingUtil.inflate(inflater, R.layout.activity_modifyhead, root, attachToRoot, bindingComponent);
    }

    public static ActivityModifyheadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityModifyheadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the tag check still runs.
        return bind(inflater.inflate(R.layout.activity_modifyhead, null, false), bindingComponent);
    }

    public static ActivityModifyheadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityModifyheadBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the tag when the view is not this layout's tagged root,
        // a null tag included.
        if (!"layout/activity_modifyhead_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityModifyheadBinding(bindingComponent, view);
        }
    }
}
