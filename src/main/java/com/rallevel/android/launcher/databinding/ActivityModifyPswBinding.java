/*
 * Gives typed access to the views of the activity_modify_psw layout without binding any data to
 * them. The constructor finds eleven views with mapBindings, keeps them in fields, registers
 * itself on the root and marks one dirty bit so a rebind is scheduled. That rebind only clears the
 * flags, since setVariable accepts no variable and onFieldChange reports no change. Instances come
 * from the static inflate and bind overloads; bind checks the root tag first.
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

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.utils.customFontUtils.FZLFontEditText;
import com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView;

public class ActivityModifyPswBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    public final FZLFontEditText forgetPswNewPswEt;
    private final LinearLayout modifyPswRootLl;
    public final FZLFontTextView modifyPswConfirmBtn;
    public final FZLFontEditText modifyPswConfirmPswEt;
    public final ImageView modifyPswIv;
    public final FZLFontTextView modifyPswNewConfirmHint;
    public final FZLFontTextView modifyPswNewHint;
    public final FZLFontTextView modifyPswPhoneTv;
    public final FZLFontEditText modifyPswVerifyCodeEt;
    public final FZLFontTextView modifyPswVerifycodeBtn;
    public final LinearLayout titleModifyPswLl;

    static {
        // Maps each id'd view to its slot, 1 to 10, in the mapBindings array; slot 0 is the root,
        // which is found without an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_modify_psw_ll, 1);
        sViewsWithIds.put(R.id.modify_psw_iv, 2);
        sViewsWithIds.put(R.id.modifyPsw_phone_tv, 3);
        sViewsWithIds.put(R.id.modify_psw_verifycode_btn, 4);
        sViewsWithIds.put(R.id.modifyPsw_verifyCode_et, 5);
        sViewsWithIds.put(R.id.modify_psw_new_hint, 6);
        sViewsWithIds.put(R.id.forgetPsw_newPsw_et, 7);
        sViewsWithIds.put(R.id.modify_psw_new_confirm_hint, 8);
        sViewsWithIds.put(R.id.modifyPsw_confirmPsw_et, 9);
        sViewsWithIds.put(R.id.modifyPsw_confirm_btn, 10);
    }

    public ActivityModifyPswBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots: nothing is registered, so onFieldChange has no field to dispatch.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 11 slots: the root plus the ten id'd views listed above.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.forgetPswNewPswEt = (FZLFontEditText) bindings[7];
        // The root is kept private; callers reach it through getRoot.
        this.modifyPswRootLl = (LinearLayout) bindings[0];
        this.modifyPswRootLl.setTag(null);
        this.modifyPswConfirmBtn = (FZLFontTextView) bindings[10];
        this.modifyPswConfirmPswEt = (FZLFontEditText) bindings[9];
        this.modifyPswIv = (ImageView) bindings[2];
        this.modifyPswNewConfirmHint = (FZLFontTextView) bindings[8];
        this.modifyPswNewHint = (FZLFontTextView) bindings[6];
        this.modifyPswPhoneTv = (FZLFontTextView) bindings[3];
        this.modifyPswVerifyCodeEt = (FZLFontEditText) bindings[5];
        this.modifyPswVerifycodeBtn = (FZLFontTextView) bindings[4];
        this.titleModifyPswLl = (LinearLayout) bindings[1];
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough because there is only one state to refresh, and it keeps
            // hasPendingBindings true until the first pass.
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
        // Every id is rejected, so any variable set through the generic API reports that this
        // layout declares none.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the default branch exists, so every change notice returns false and never triggers
        // a rebind.
        switch(localFieldId) {
            default:
                return false;
        }
    }

    protected void executeBindings() {
        // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false.
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    public static ActivityModifyPswBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with the given parent; DataBindingUtil creates the binding for the layout.
     */
    public static ActivityModifyPswBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityModifyPswBinding)DataBindingUtil.inflate(inflater, R.layout.activity_modify_psw, root, attachToRoot, bindingComponent);
    }

    public static ActivityModifyPswBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityModifyPswBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the root tag is still checked.
        return bind(inflater.inflate(R.layout.activity_modify_psw, null, false), bindingComponent);
    }

    public static ActivityModifyPswBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityModifyPswBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws a RuntimeException that names the tag found.
        if (!"layout/activity_modify_psw_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityModifyPswBinding(bindingComponent, view);
        }
    }
}
