package com.rallevel.android.launcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.utils.customFontUtils.FZLFontEditText;
import com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView;

/**
 * Holds direct references to the views of activity_forget_login_psw. The layout declares no
 * variables, so nothing is ever bound into these views.
 */
public class ActivityForgetLoginPswBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps each view id to its slot in the array returned by mapBindings. Slot 0 is the root, so
     * ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final FZLFontTextView forgetPswConfirmBtn;
    public final FZLFontEditText forgetPswConfirmPswEt;
    public final FZLFontTextView forgetPswNewConfirmHint;
    public final FZLFontTextView forgetPswNewHint;
    public final FZLFontEditText forgetPswNewPswEt;
    public final FZLFontEditText forgetPswPhoneEt;
    public final FZLFontTextView forgetPswPhoneHintTv;
    public final FZLFontTextView forgetPswPhoneTv;
    public final FZLFontEditText forgetPswVerifyCodeEt;
    public final FZLFontTextView forgetPswVerifycodeBtn;

    private final RelativeLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.forget_psw_phone_hint_tv, 1);
        sViewsWithIds.put(R.id.forget_psw_phone_et, 2);
        sViewsWithIds.put(R.id.forget_psw_phone_tv, 3);
        sViewsWithIds.put(R.id.forget_psw_verifycode_btn, 4);
        sViewsWithIds.put(R.id.forget_psw_verifyCode_et, 5);
        sViewsWithIds.put(R.id.forget_psw_new_hint, 6);
        sViewsWithIds.put(R.id.forget_psw_newPsw_et, 7);
        sViewsWithIds.put(R.id.forget_psw_new_confirm_hint, 8);
        sViewsWithIds.put(R.id.forget_psw_confirmPsw_et, 9);
        sViewsWithIds.put(R.id.forget_psw_confirm_btn, 10);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityForgetLoginPswBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // 11 is the array size: ten id'd views in slots 1 to 10 plus the root in slot 0. A new id
        // in the table needs this count raised, or its slot falls outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.forgetPswConfirmBtn = (FZLFontTextView) bindings[10];
        this.forgetPswConfirmPswEt = (FZLFontEditText) bindings[9];
        this.forgetPswNewConfirmHint = (FZLFontTextView) bindings[8];
        this.forgetPswNewHint = (FZLFontTextView) bindings[6];
        this.forgetPswNewPswEt = (FZLFontEditText) bindings[7];
        this.forgetPswPhoneEt = (FZLFontEditText) bindings[2];
        this.forgetPswPhoneHintTv = (FZLFontTextView) bindings[1];
        this.forgetPswPhoneTv = (FZLFontTextView) bindings[3];
        this.forgetPswVerifyCodeEt = (FZLFontEditText) bindings[5];
        this.forgetPswVerifycodeBtn = (FZLFontTextView) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag once mapping is done, so a second bind on this same view fails the
        // tag check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flags are written under the lock because invalidation may come from another thread while
        // executeBindings runs on the UI thread.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityForgetLoginPswBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityForgetLoginPswBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityForgetLoginPswBinding)DataBindingUtil.<ActivityForgetLoginPswBinding>inflate(inflater, com.rallevel.android.launcher.R.layout.activity_forget_login_psw, root, attachToRoot, bindingComponent);
    }
    public static ActivityForgetLoginPswBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityForgetLoginPswBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout_ attributes are not applied until it is
        // added to one.
        return bind(inflater.inflate(com.rallevel.android.launcher.R.layout.activity_forget_login_psw, null, false), bindingComponent);
    }
    public static ActivityForgetLoginPswBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityForgetLoginPswBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from this exact layout carries this tag. Any other view, or one
        // already bound, throws.
        if (!"layout/activity_forget_login_psw_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityForgetLoginPswBinding(bindingComponent, view);
    }
}
