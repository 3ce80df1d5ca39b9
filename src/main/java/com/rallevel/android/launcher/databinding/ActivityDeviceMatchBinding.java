/*
 * Wraps the views of the activity_device_match layout so callers get typed references instead of
 * looking views up by id. Every static bind and inflate path ends in the constructor, which has
 * the library map the inflated tree into an array and copies each slot into a field. No variables
 * are bound and no fields are observed. The dirty flag is set by the constructor's invalidateAll,
 * a rebind is requested, and executeBindings clears the flag without touching any view.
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
import android.widget.RelativeLayout;

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.utils.customFontUtils.DINLightFontTextView;
import com.rallevel.android.launcher.utils.customFontUtils.FZLFontEditText;
import com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView;

public class ActivityDeviceMatchBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot in the array that mapBindings returns. Slot 0 holds
     * the root, so these seven ids need an array of 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FZLFontTextView deviceMatchBindBtn;
    public final ImageView feedbackBackIv;
    public final FZLFontEditText imeiEt;
    public final DINLightFontTextView imeiHintTv;
    public final RelativeLayout imeiRl;
    public final DINLightFontTextView imeiTv;
    private final RelativeLayout mboundView0;
    public final LinearLayout titleFeedbackLl;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings is true from the moment the object
     * exists, before invalidateAll replaces it with 1.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.title_feedback_ll, 1);
        sViewsWithIds.put(R.id.feedback_back_iv, 2);
        sViewsWithIds.put(R.id.imei_rl, 3);
        sViewsWithIds.put(R.id.imei_hint_tv, 4);
        sViewsWithIds.put(R.id.imei_et, 5);
        sViewsWithIds.put(R.id.imei_tv, 6);
        sViewsWithIds.put(R.id.device_match_bind_btn, 7);
    }

    public ActivityDeviceMatchBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.deviceMatchBindBtn = ((FZLFontTextView) bindings[7]);
        this.feedbackBackIv = ((ImageView) bindings[2]);
        this.imeiEt = ((FZLFontEditText) bindings[5]);
        this.imeiHintTv = ((DINLightFontTextView) bindings[4]);
        this.imeiRl = ((RelativeLayout) bindings[3]);
        this.imeiTv = ((DINLightFontTextView) bindings[6]);
        this.mboundView0 = ((RelativeLayout) bindings[0]);
        // Clears the layout tag on the root after mapping, so a second direct call to bind on this
        // same view fails the tag check and throws.
        this.mboundView0.setTag(null);
        this.titleFeedbackLl = ((LinearLayout) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // The lock pairs with the one in executeBindings, so a flag set here from another thread
        // is seen by the read-and-clear there.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting to 0 makes hasPendingBindings false until invalidateAll marks the binding
            // dirty again.
            this.mDirtyFlags = 0;
        }
        return;
    }

    public static ActivityDeviceMatchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDeviceMatchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityDeviceMatchBinding) DataBindingUtil.inflate(inflater, R.layout.activity_device_match, root, attachToRoot, bindingComponent);
    }

    public static ActivityDeviceMatchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDeviceMatchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's XML layout parameters are not applied until the
        // caller adds it to a container.
        return bind(inflater.inflate(R.layout.activity_device_match, null, false), bindingComponent);
    }

    public static ActivityDeviceMatchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDeviceMatchBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag is not exactly this layout's root tag, null included, is rejected
        // with a RuntimeException naming the tag found.
        if (!"layout/activity_device_match_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDeviceMatchBinding(bindingComponent, view);
    }
}
