/*
 * Binds the activity_regist_phone layout to public fields. The layout has three groups, each made
 * of a RelativeLayout, an FZLFontTextView tip, an FZLFontEditText and an ImageView line, plus one
 * more FZLFontTextView. The inflate and bind overloads all end in the constructor, which maps the
 * tree once, casts each view into its field and marks the binding dirty. mDirtyFlags, guarded by
 * the instance lock, is the only shared state: invalidateAll sets it and executeBindings clears
 * it. Input is read straight from the fields; nothing is bound.
 */
package com.rallevel.android.launcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.utils.customFontUtils.FZLFontEditText;
import com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView;

public class ActivityRegistPhoneBinding extends ViewDataBinding {
    
    /**
     * No included layouts, so mapBindings searches only for the ids below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots come in groups of four per row: container, tip, edit text, line. For example, the
     * password row takes slots 5 to 8 and the confirm row 9 to 12. Slot 13 is last, so the array
     * needs 14 entries with the root at 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.regist_phone_ll, 1);
        sViewsWithIds.put(R.id.register_phone_num_tip_tv, 2);
        sViewsWithIds.put(R.id.regist_phone_et, 3);
        sViewsWithIds.put(R.id.regist_phone_line, 4);
        sViewsWithIds.put(R.id.regist_psw_ll, 5);
        sViewsWithIds.put(R.id.register_psw_tip_tv, 6);
        sViewsWithIds.put(R.id.regist_psw_et, 7);
        sViewsWithIds.put(R.id.regist_psw_line, 8);
        sViewsWithIds.put(R.id.confirm_psw_ll, 9);
        sViewsWithIds.put(R.id.register_psw_again_tip_tv, 10);
        sViewsWithIds.put(R.id.confirm_psw_et, 11);
        sViewsWithIds.put(R.id.confirm_psw_line, 12);
        sViewsWithIds.put(R.id.regist_phonenumber_btn, 13);
    }
    // views
    public final FZLFontEditText confirmPswEt;
    public final ImageView confirmPswLine;
    public final RelativeLayout confirmPswLl;
    private final RelativeLayout mboundView0;
    public final FZLFontEditText registPhoneEt;
    public final ImageView registPhoneLine;
    public final RelativeLayout registPhoneLl;
    public final FZLFontTextView registPhonenumberBtn;
    public final FZLFontEditText registPswEt;
    public final ImageView registPswLine;
    public final RelativeLayout registPswLl;
    public final FZLFontTextView registerPhoneNumTipTv;
    public final FZLFontTextView registerPswAgainTipTv;
    public final FZLFontTextView registerPswTipTv;

    public ActivityRegistPhoneBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Builds the 14 slots; each field is read by index. Renumbering a slot above means
        // changing the index used for its field here too.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        // The cast must match the type the layout declares for that id, or construction fails with
        // ClassCastException.
        this.confirmPswEt = (com.rallevel.android.launcher.utils.customFontUtils.FZLFontEditText) bindings[11];
        this.confirmPswLine = (android.widget.ImageView) bindings[12];
        this.confirmPswLl = (android.widget.RelativeLayout) bindings[9];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout marker tag, the one bind checks, before setRootTag attaches
        // this binding.
        this.mboundView0.setTag(null);
        this.registPhoneEt = (com.rallevel.android.launcher.utils.customFontUtils.FZLFontEditText) bindings[3];
        this.registPhoneLine = (android.widget.ImageView) bindings[4];
        this.registPhoneLl = (android.widget.RelativeLayout) bindings[1];
        this.registPhonenumberBtn = (com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView) bindings[13];
        this.registPswEt = (com.rallevel.android.launcher.utils.customFontUtils.FZLFontEditText) bindings[7];
        this.registPswLine = (android.widget.ImageView) bindings[8];
        this.registPswLl = (android.widget.RelativeLayout) bindings[5];
        this.registerPhoneNumTipTv = (com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView) bindings[2];
        this.registerPswAgainTipTv = (com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView) bindings[10];
        this.registerPswTipTv = (com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView) bindings[6];
        setRootTag(root);
        // Narrows the all-ones initial flags to 0x1 and schedules a binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the whole binding as stale; any non-zero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock shared with invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        
        // No variables are declared for this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing observed, a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a concurrent invalidateAll either lands before
            // the copy or leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivityRegistPhoneBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component through the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegistPhoneBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root and returns the binding built for this layout id, and
        // the cast expects this class.
        return (ActivityRegistPhoneBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_regist_phone, root, attachToRoot, bindingComponent);
    }
    public static ActivityRegistPhoneBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegistPhoneBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with a null parent means the root's layout_ attributes get no parent
        // LayoutParams. The view is then checked by bind.
        return bind(inflater.inflate(R.layout.activity_regist_phone, null, false), bindingComponent);
    }
    public static ActivityRegistPhoneBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegistPhoneBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The tag must be exactly layout/activity_regist_phone_0. Any other value, including null,
        // throws a RuntimeException that shows the tag found.
        if (!"layout/activity_regist_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegistPhoneBinding(bindingComponent, view);
    }
}
