/*
 * Binds a list-item layout to a MaintenanceAssistantObservable, showing its mMAName field in one
 * text view and its mMAState field in another. Setting the observable, or a change notice from
 * either of its ObservableFields, sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits, moves its listeners to the fields the current observable
 * holds, and writes only the affected strings into the views. Every flag update happens under the
 * instance lock, so a notice that arrives during a rebind pass is not lost. Instances come from
 * the static inflate and bind factories, which check the root view's layout tag first.
 */
package com.rallevel.android.launcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallevel.android.launcher.BR;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.ui.activity.maintenanceAssistant.observable.MaintenanceAssistantObservable;

public class MaintenanceAssistantItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expression to their slot in the bindings array; only
     * the state container is listed, at slot 3, while slots 0 to 2 hold the tagged root and the
     * two bound text views.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.maintenance_assistant_state_container, 3);
    }
    // views
    public final android.widget.RelativeLayout maintenanceAssistantStateContainer;
    private final android.widget.RelativeLayout mboundView0;
    private final com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView mboundView1;
    private final com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView mboundView2;
    // variables
    private MaintenanceAssistantObservable mMaintenanceAssistan;

    public MaintenanceAssistantItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 is the number of observable fields this binding can listen to at once: local field id
        // 0 is mMAState and 1 is mMAName, the same ids used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2);
        // 4 is the size of the bindings array, matching slots 0 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.maintenanceAssistantStateContainer = (android.widget.RelativeLayout) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The marker tag used to find the view is cleared once the view is captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass fills both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, which the masks 0xd and 0xe both contain (0x8 & 0xd = 0x8), so
                // both fields are re-read on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
        
            case BR.maintenanceAssistantObservable :
                setMaintenanceAssistantObservable((MaintenanceAssistantObservable) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setMaintenanceAssistantObservable(MaintenanceAssistantObservable MaintenanceAssistantObservable) {
        // The field is assigned before the flag is set so the next pass reads the new object.
        this.mMaintenanceAssistan = MaintenanceAssistantObservable;
        synchronized(this) {
            // 0x4 falls inside both 0xd and 0xe, so both fields are read from the new observable
            // and their listeners move with it.
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }
    public MaintenanceAssistantObservable getMaintenanceAssistantObservable() {
        return mMaintenanceAssistan;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; any other slot returns false and
        // leaves the flags untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeMMAStateMain((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeMMANameMaint((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMMAStateMain(android.databinding.ObservableField<String> MMAStateMaintenanceAssistantObservable, int fieldId) {
        switch (fieldId) {
            // Only a whole-field notice (BR._all, sent by ObservableField.set) marks the state
            // text dirty; returning true makes the base class request a rebind.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMMANameMaint(android.databinding.ObservableField<String> MMANameMaintenanceAssistantObservable, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    // 0x2 selects only the name branch of executeBindings.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a change that arrives mid-pass sets
            // fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mMAStateMaintenanceA = null;
        com.rallevel.android.launcher.ui.activity.maintenanceAssistant.observable.MaintenanceAssistantObservable maintenanceAssistant = mMaintenanceAssistan;
        java.lang.String mMANameMaintenanceAs1 = null;
        android.databinding.ObservableField<java.lang.String> mMAStateMaintenanceA1 = null;
        android.databinding.ObservableField<java.lang.String> mMANameMaintenanceAs = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8: the state text is recomputed when its field fires, when the
            // observable is replaced, or after invalidateAll, but not when only the name (0x2)
            // changed.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (maintenanceAssistant != null) {
                        // read MaintenanceAssistantObservable.mMAState
                        mMAStateMaintenanceA1 = maintenanceAssistant.mMAState;
                    }
                    // This runs even when the field is null, so a listener left on a previous
                    // observable's field is dropped when the observable is replaced or cleared.
                    updateRegistration(0, mMAStateMaintenanceA1);


                if (mMAStateMaintenanceA1 != null) {
                    // read MaintenanceAssistantObservable.mMAState.get()
                    mMAStateMaintenanceA = mMAStateMaintenanceA1.get();
                }
            }
            // 0xe is 0x2 | 0x4 | 0x8, the name counterpart of the state mask.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (maintenanceAssistant != null) {
                        // read MaintenanceAssistantObservable.mMAName
                        mMANameMaintenanceAs = maintenanceAssistant.mMAName;
                    }
                    updateRegistration(1, mMANameMaintenanceAs);


                if (mMANameMaintenanceAs != null) {
                    // read MaintenanceAssistantObservable.mMAName.get()
                    mMANameMaintenanceAs1 = mMANameMaintenanceAs.get();
                }
            }
        }
        // A null string here clears the view, so a null observable or a null field blanks the name
        // text.
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView1.setText(mMANameMaintenanceAs1);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // mboundView2 shows the state, while mboundView1 shows the name.
            this.mboundView2.setText(mMAStateMaintenanceA);
        }
    }

    public static MaintenanceAssistantItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MaintenanceAssistantItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MaintenanceAssistantItemBinding) DataBindingUtil.inflate(inflater, R.layout.maintenance_assistant_item, root, attachToRoot, bindingComponent);
    }
    public static MaintenanceAssistantItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MaintenanceAssistantItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params from the XML are not applied.
        return bind(inflater.inflate(R.layout.maintenance_assistant_item, null, false), bindingComponent);
    }
    public static MaintenanceAssistantItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MaintenanceAssistantItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout tag, otherwise a RuntimeException reports the tag that
        // was found.
        if (!"layout/maintenance_assistant_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MaintenanceAssistantItemBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): maintenanceAssistantObservable.mMAState
        flag 1 (0x2L): maintenanceAssistantObservable.mMAName
        flag 2 (0x4L): maintenanceAssistantObservable
        flag 3 (0x8L): null
    flag mapping end*/
}
