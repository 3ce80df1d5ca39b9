/*
 * Wraps activity_user_feedback's view tree, exposing the feedback EditText and the character-count
 * TextView as typed fields. All inflate and bind paths meet in the constructor, which maps the
 * tree once into three slots and casts slots 1 and 2. The layout has no variables, so the dirty
 * flag is the only moving state: set to 0x1 by invalidateAll, cleared by executeBindings and read
 * by hasPendingBindings.
 */
package com.rallevel.android.launcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallevel.android.launcher.R;

/**
 * Holds the views of activity_user_feedback: the text field and the count of characters left.
 */
public class ActivityUserFeedbackBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Two ids map to slots 1 and 2; with the root in slot 0 the array has 3 slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feedback_et, 1);
        sViewsWithIds.put(R.id.feedback_text_num_tv, 2);
    }

    // views
    public final EditText feedbackEt;
    public final TextView feedbackTextNumTv;
    private final LinearLayout mboundView0;

    /**
     * -1 keeps every bit set, so the binding counts as pending until the first pass. The
     * constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityUserFeedbackBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.feedbackEt = (EditText) bindings[1];
        this.feedbackTextNumTv = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once the root's tag is cleared, another bind on this view finds null and throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requests the first pass, which only resets the flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock the writers hold, so the result reflects their latest change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused with false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable was registered (0 local fields), so this never reacts.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The pass consists only of zeroing the flags, after which hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }

    public static ActivityUserFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityUserFeedbackBinding) DataBindingUtil.<ActivityUserFeedbackBinding>inflate(inflater, R.layout.activity_user_feedback, root, attachToRoot, bindingComponent);
    }

    public static ActivityUserFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserFeedbackBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then passes the view through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_user_feedback, null, false), bindingComponent);
    }

    public static ActivityUserFeedbackBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserFeedbackBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws a RuntimeException that includes the tag found,
        // null for a view already bound.
        if (!"layout/activity_user_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserFeedbackBinding(bindingComponent, view);
    }
}
