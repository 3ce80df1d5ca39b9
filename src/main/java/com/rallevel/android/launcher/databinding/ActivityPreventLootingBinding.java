/*
 * Binds the activity_prevent_looting layout to typed view fields; it evaluates no data
 * expressions. A caller gets an instance through inflate or bind, and either path ends in the
 * constructor. The constructor walks the inflated tree once, casts each view it finds into a
 * public final field, then marks the binding dirty. The only shared state is mDirtyFlags, guarded
 * by the instance lock. invalidateAll sets it, hasPendingBindings reads it, and executeBindings
 * clears it, so a binding pass resets the pending state and never touches the views.
 */
package com.rallevel.android.launcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.utils.customFontUtils.CenterTextView;
import com.rallevel.android.launcher.utils.customFontUtils.DINLightFontTextView;
import com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView;

public class ActivityPreventLootingBinding extends ViewDataBinding {
    
    /**
     * The layout has no included sub-layouts, so mapBindings receives null here and collects plain
     * views only.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot in the array that mapBindings builds. Slot 0 is
     * reserved for the root, so these slots run from 1 to 21 and the array needs 22 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers must be unique and below the count passed to mapBindings. Adding a view
        // means giving it slot 22 and raising that count from 22 to 23.
        sViewsWithIds.put(R.id.tv_set_params_prompt, 1);
        sViewsWithIds.put(R.id.robbery_switch_container, 2);
        sViewsWithIds.put(R.id.robbery_switch_icon, 3);
        sViewsWithIds.put(R.id.acc_testing_discharge_hint, 4);
        sViewsWithIds.put(R.id.robbery_switch, 5);
        sViewsWithIds.put(R.id.revolutions_container, 6);
        sViewsWithIds.put(R.id.revolutions_icon, 7);
        sViewsWithIds.put(R.id.tv_revolutions, 8);
        sViewsWithIds.put(R.id.tv_revolutions_prompt, 9);
        sViewsWithIds.put(R.id.revolutions_discharge_arrow, 10);
        sViewsWithIds.put(R.id.number_operations_container, 11);
        sViewsWithIds.put(R.id.number_operations_icon, 12);
        sViewsWithIds.put(R.id.tv_number_operations, 13);
        sViewsWithIds.put(R.id.tv_number_operations_prompt, 14);
        sViewsWithIds.put(R.id.number_operations_discharge_arrow, 15);
        sViewsWithIds.put(R.id.complete_time_container, 16);
        sViewsWithIds.put(R.id.complete_time_icon, 17);
        sViewsWithIds.put(R.id.tv_complete_time, 18);
        sViewsWithIds.put(R.id.tv_complete_time_prompt, 19);
        sViewsWithIds.put(R.id.complete_time_discharge_arrow, 20);
        sViewsWithIds.put(R.id.robbery_params_prompt, 21);
    }
    // views
    public final DINLightFontTextView accTestingDischargeHint;
    public final RelativeLayout completeTimeContainer;
    public final ImageView completeTimeDischargeArrow;
    public final ImageView completeTimeIcon;
    /**
     * The root RelativeLayout is kept private; the constructor only clears its tag.
     */
    private final RelativeLayout mboundView0;
    public final RelativeLayout numberOperationsContainer;
    public final ImageView numberOperationsDischargeArrow;
    public final ImageView numberOperationsIcon;
    public final RelativeLayout revolutionsContainer;
    public final ImageView revolutionsDischargeArrow;
    public final ImageView revolutionsIcon;
    public final FZLFontTextView robberyParamsPrompt;
    public final ToggleButton robberySwitch;
    public final RelativeLayout robberySwitchContainer;
    public final ImageView robberySwitchIcon;
    public final DINLightFontTextView tvCompleteTime;
    public final DINLightFontTextView tvCompleteTimePrompt;
    public final DINLightFontTextView tvNumberOperations;
    public final DINLightFontTextView tvNumberOperationsPrompt;
    public final DINLightFontTextView tvRevolutions;
    public final DINLightFontTextView tvRevolutionsPrompt;
    public final CenterTextView tvSetParamsPrompt;

    public ActivityPreventLootingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root once and returns 22 entries indexed by the slots above, with
        // the root at index 0. A slot whose id does not appear in the layout stays null, and so
        // does the field read from it.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        // Each cast must match the view's type in the layout XML. A mismatch throws
        // ClassCastException here, while the binding is being built, not later when the field is
        // used.
        this.accTestingDischargeHint = (com.rallevel.android.launcher.utils.customFontUtils.DINLightFontTextView) bindings[4];
        this.completeTimeContainer = (android.widget.RelativeLayout) bindings[16];
        this.completeTimeDischargeArrow = (android.widget.ImageView) bindings[20];
        this.completeTimeIcon = (android.widget.ImageView) bindings[17];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag, which held the layout marker checked in bind, before setRootTag
        // attaches this binding to the root view.
        this.mboundView0.setTag(null);
        this.numberOperationsContainer = (android.widget.RelativeLayout) bindings[11];
        this.numberOperationsDischargeArrow = (android.widget.ImageView) bindings[15];
        this.numberOperationsIcon = (android.widget.ImageView) bindings[12];
        this.revolutionsContainer = (android.widget.RelativeLayout) bindings[6];
        this.revolutionsDischargeArrow = (android.widget.ImageView) bindings[10];
        this.revolutionsIcon = (android.widget.ImageView) bindings[7];
        this.robberyParamsPrompt = (com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView) bindings[21];
        this.robberySwitch = (android.widget.ToggleButton) bindings[5];
        this.robberySwitchContainer = (android.widget.RelativeLayout) bindings[2];
        this.robberySwitchIcon = (android.widget.ImageView) bindings[3];
        this.tvCompleteTime = (com.rallevel.android.launcher.utils.customFontUtils.DINLightFontTextView) bindings[18];
        this.tvCompleteTimePrompt = (com.rallevel.android.launcher.utils.customFontUtils.DINLightFontTextView) bindings[19];
        this.tvNumberOperations = (com.rallevel.android.launcher.utils.customFontUtils.DINLightFontTextView) bindings[13];
        this.tvNumberOperationsPrompt = (com.rallevel.android.launcher.utils.customFontUtils.DINLightFontTextView) bindings[14];
        this.tvRevolutions = (com.rallevel.android.launcher.utils.customFontUtils.DINLightFontTextView) bindings[8];
        this.tvRevolutionsPrompt = (com.rallevel.android.launcher.utils.customFontUtils.DINLightFontTextView) bindings[9];
        this.tvSetParamsPrompt = (com.rallevel.android.launcher.utils.customFontUtils.CenterTextView) bindings[1];
        setRootTag(root);
        // Java field initializers run after super returns, so mDirtyFlags is all ones at this
        // point. This call narrows it to 0x1 and schedules a binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit stands for the whole binding; any non-zero value makes
                // hasPendingBindings report true.
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock; requestRebind schedules executeBindings instead of calling it
        // inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the dirty flags decide the answer, because there are no variables or child
            // bindings whose pending state could also count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        
        // The layout declares no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so a change notice never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A later invalidateAll sets them
            // again and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivityPreventLootingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingComponent and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPreventLootingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attached or not as attachToRoot says, and
        // builds the binding for that layout id. The cast depends on that id resolving to this
        // class.
        return (ActivityPreventLootingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_prevent_looting, root, attachToRoot, bindingComponent);
    }
    public static ActivityPreventLootingBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPreventLootingBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root element's layout_ attributes
        // get no parent LayoutParams. The result then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_prevent_looting, null, false), bindingComponent);
    }
    public static ActivityPreventLootingBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPreventLootingBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The tag must equal the marker exactly. A null tag, or the marker of another layout,
        // throws, and the message shows the tag that was found.
        if (!"layout/activity_prevent_looting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPreventLootingBinding(bindingComponent, view);
    }
}
