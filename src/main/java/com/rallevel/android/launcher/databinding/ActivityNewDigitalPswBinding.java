/*
 * Wraps the activity_new_digital_psw layout and exposes its info text, password row, four
 * PasswordTextView cells, NumericKeyboard and forgetPsw_tv as final fields. The constructor looks
 * each of them up once. Every static inflate and bind method ends in that constructor, which maps
 * the views by index and then marks the binding dirty. No view receives data from a variable. The
 * NewDigitalPswPage variable is accepted and ignored, and executeBindings only clears the dirty
 * flags, so callers drive every view through the public fields.
 */
package com.rallevel.android.launcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rallevel.android.launcher.BR;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.ui.activity.user.observable.NewDigitalPswObservable;
import com.rallevel.android.launcher.ui.activity.user.widget.NumericKeyboard;
import com.rallevel.android.launcher.ui.activity.user.widget.PasswordTextView;
import com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView;

public class ActivityNewDigitalPswBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array returned by mapBindings. Slot 0 is the root,
     * which is found through its layout tag, so slots 1 to 8 cover the eight views with ids.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_info, 1);
        sViewsWithIds.put(R.id.ll_pass, 2);
        sViewsWithIds.put(R.id.et_pwd1, 3);
        sViewsWithIds.put(R.id.et_pwd2, 4);
        sViewsWithIds.put(R.id.et_pwd3, 5);
        sViewsWithIds.put(R.id.et_pwd4, 6);
        sViewsWithIds.put(R.id.nk, 7);
        sViewsWithIds.put(R.id.forgetPsw_tv, 8);
    }
    /**
     * The only value written here besides zero is the single dirty bit 0x2. The starting -1 is
     * replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    public final PasswordTextView etPwd1;
    public final PasswordTextView etPwd2;
    public final PasswordTextView etPwd3;
    public final PasswordTextView etPwd4;
    public final FZLFontTextView forgetPswTv;
    public final LinearLayout llPass;
    private final RelativeLayout mboundView0;
    public final NumericKeyboard nk;
    public final FZLFontTextView tvInfo;

    public ActivityNewDigitalPswBinding(DataBindingComponent bindingComponent, View root) {
        // Zero tracked observable fields, since nothing in this layout listens for data changes.
        super(bindingComponent, root, 0);
        // Nine slots: the root plus the eight ids in sViewsWithIds. Each cast below must match the
        // view type declared for that id in the layout, or the constructor throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.etPwd1 = (PasswordTextView) bindings[3];
        this.etPwd2 = (PasswordTextView) bindings[4];
        this.etPwd3 = (PasswordTextView) bindings[5];
        this.etPwd4 = (PasswordTextView) bindings[6];
        this.forgetPswTv = (FZLFontTextView) bindings[8];
        this.llPass = (LinearLayout) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout marker tag that bind checked, now that the root has been mapped.
        this.mboundView0.setTag(null);
        this.nk = (NumericKeyboard) bindings[7];
        this.tvInfo = (FZLFontTextView) bindings[1];
        // Records this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier pending state collapses to this one bit;
                // requestRebind then schedules executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still owed, and executeBindings is the only place
            // in this class that resets it to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // accepted, but nothing in this layout is bound to it
            case BR.NewDigitalPswPage :
                break;
            default :
                // Unknown ids return false so the caller can tell that the variable does not
                // belong to this layout.
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Discards its argument, so getNewDigitalPswPage returns null even after a set.
     */
    public void setNewDigitalPswPage(NewDigitalPswObservable NewDigitalPswPage) {
    }
    public NewDigitalPswObservable getNewDigitalPswPage() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered with the base class, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the same lock invalidateAll writes under, so a later
        // invalidateAll sets fresh flags and schedules another pass. No view is updated
        // afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityNewDigitalPswBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNewDigitalPswBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityNewDigitalPswBinding)DataBindingUtil.<ActivityNewDigitalPswBinding>inflate(inflater, R.layout.activity_new_digital_psw, root, attachToRoot, bindingComponent);
    }
    public static ActivityNewDigitalPswBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNewDigitalPswBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check still runs.
        return bind(inflater.inflate(R.layout.activity_new_digital_psw, null, false), bindingComponent);
    }
    public static ActivityNewDigitalPswBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNewDigitalPswBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException for a view without this layout's marker tag. This covers a view
        // from another layout, or a root already bound once, whose tag the constructor set to
        // null.
        if (!"layout/activity_new_digital_psw_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewDigitalPswBinding(bindingComponent, view);
    }
}
