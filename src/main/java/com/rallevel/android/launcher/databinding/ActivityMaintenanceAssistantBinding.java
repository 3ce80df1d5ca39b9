/*
 * Wraps the view tree of activity_maintenance_assistant so callers get the score text, the
 * RecyclerView and the hint text as typed fields. All inflate and bind paths meet in the
 * constructor, which walks the tree once and casts slots 1 to 3 of the mapped array, with slot 0
 * as the root. The layout declares no variables, so setVariable accepts nothing and
 * executeBindings only clears the single dirty bit that invalidateAll sets.
 */
package com.rallevel.android.launcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallevel.android.launcher.R;

/**
 * Holds the views of activity_maintenance_assistant: the score, the list of items and the line
 * shown when there is nothing to list or the request failed.
 */
public class ActivityMaintenanceAssistantBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot indices for the three ids. With the root in slot 0, the constructor asks mapBindings
     * for 4 slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.maintenance_assistant_score_tv, 1);
        sViewsWithIds.put(R.id.maintenance_assistant_list, 2);
        sViewsWithIds.put(R.id.maintenance_assistant_hint_tv, 3);
    }

    // views
    public final TextView maintenanceAssistantHintTv;
    public final RecyclerView maintenanceAssistantList;
    public final TextView maintenanceAssistantScoreTv;
    private final LinearLayout mboundView0;

    /**
     * -1 sets every bit, so the binding reports pending work from the start. invalidateAll then
     * narrows the flags to 0x1, the only bit this layout uses.
     */
    private long mDirtyFlags = -1;

    public ActivityMaintenanceAssistantBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.maintenanceAssistantHintTv = (TextView) bindings[3];
        this.maintenanceAssistantList = (RecyclerView) bindings[2];
        this.maintenanceAssistantScoreTv = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapped, so passing this same view to bind again fails the
        // tag test.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is a full invalidate here; there are no other bits to merge, so the flags are
            // simply assigned.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked under the lock that invalidateAll and executeBindings use, so the answer
            // matches their latest write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused with false because the layout declares none, so a caller
        // checking the result sees that nothing was stored.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable was registered (0 local fields were passed to super), so this is never
        // asked to react.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags is all this pass does. Afterwards hasPendingBindings
            // returns false until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityMaintenanceAssistantBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMaintenanceAssistantBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMaintenanceAssistantBinding) DataBindingUtil.<ActivityMaintenanceAssistantBinding>inflate(inflater, R.layout.activity_maintenance_assistant, root, attachToRoot, bindingComponent);
    }

    public static ActivityMaintenanceAssistantBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMaintenanceAssistantBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.activity_maintenance_assistant, null, false), bindingComponent);
    }

    public static ActivityMaintenanceAssistantBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMaintenanceAssistantBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag, such as one from another layout or one already bound
        // with its tag cleared, raises a RuntimeException naming the tag it found.
        if (!"layout/activity_maintenance_assistant_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMaintenanceAssistantBinding(bindingComponent, view);
    }
}
