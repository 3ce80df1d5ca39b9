/*
 * Wraps the inflated set-nickname layout and exposes its six id-carrying views as final fields,
 * which the constructor fills from the array that mapBindings builds out of the view tree. The
 * static inflate and bind factories all end in that constructor, either through DataBindingUtil or
 * after bind has checked the root view's layout tag. The layout declares no variables or observed
 * fields, so the dirty flag only records that a rebind is pending, and executeBindings writes
 * nothing to the views.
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
import com.rallevel.android.launcher.utils.customFontUtils.FZLFontEditText;
import com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView;

public class ActivitySetNicknameBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. For example, mapBindings places the
     * view with R.id.nickname_et at index 4, and the constructor casts it to FZLFontEditText.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setnickname_ll, 1);
        sViewsWithIds.put(R.id.nickname_hint_tv, 2);
        sViewsWithIds.put(R.id.nickname_clear_iv, 3);
        sViewsWithIds.put(R.id.nickname_et, 4);
        sViewsWithIds.put(R.id.nickname_line_iv, 5);
        sViewsWithIds.put(R.id.nickname_submit_btn, 6);
    }

    // views
    public final ImageView nicknameClearIv;
    public final FZLFontEditText nicknameEt;
    public final FZLFontTextView nicknameHintTv;
    public final ImageView nicknameLineIv;
    public final FZLFontTextView nicknameSubmitBtn;
    public final RelativeLayout setnicknameLl;
    private final RelativeLayout mboundView0;

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1, and
     * executeBindings resets it to zero, which is the value hasPendingBindings tests.
     */
    private long mDirtyFlags = -1;

    public ActivitySetNicknameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: index 0 is the root and indices 1 to 6 are the views in sViewsWithIds. A
        // cast below throws ClassCastException if the layout's view type differs from the field's.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nicknameClearIv = (ImageView) bindings[3];
        this.nicknameEt = (FZLFontEditText) bindings[4];
        this.nicknameHintTv = (FZLFontTextView) bindings[2];
        this.nicknameLineIv = (ImageView) bindings[5];
        this.nicknameSubmitBtn = (FZLFontTextView) bindings[6];
        this.setnicknameLl = (RelativeLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the instance lock so it cannot interleave with the
        // read-and-clear in executeBindings. requestRebind then runs outside the lock.
        synchronized (this) {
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
        // Always false, because this layout has no binding variables to accept.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the reset matters; the captured value drives no view updates.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivitySetNicknameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySetNicknameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivitySetNicknameBinding) DataBindingUtil.<ActivitySetNicknameBinding>inflate(inflater, R.layout.activity_set_nickname, root, attachToRoot, bindingComponent);
    }

    public static ActivitySetNicknameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySetNicknameBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind, so the root's layout
        // tag is checked here.
        return bind(inflater.inflate(R.layout.activity_set_nickname, null, false), bindingComponent);
    }

    public static ActivitySetNicknameBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySetNicknameBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal is the receiver, so an untagged view fails the check instead of throwing
        // NullPointerException, and the message then shows "null".
        if (!"layout/activity_set_nickname_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySetNicknameBinding(bindingComponent, view);
    }
}
