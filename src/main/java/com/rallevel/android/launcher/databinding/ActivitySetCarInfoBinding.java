/*
 * Binds the activity_set_car_info layout to public fields. There are three groups of four views,
 * named car type, year and discharge, each an ImageView icon, an FZLFontTextView hint, an
 * ImageView arrow and an FZLFontTextView value, plus a single ImageView named speedTestGuideIcon.
 * inflate and bind lead to the constructor, which maps the tree once, fills the fields by slot and
 * marks the binding dirty. mDirtyFlags, under the instance lock, is set by invalidateAll and
 * cleared by executeBindings; no data expression is evaluated.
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
import com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView;

public class ActivitySetCarInfoBinding extends ViewDataBinding {
    
    /**
     * No included sub-layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each group takes four consecutive slots in the order icon, hint, arrow, value: car type 1 to
     * 4, year 5 to 8, discharge 9 to 12. Slot 13 is last, which with the root at 0 gives 14
     * entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.acc_testing_car_type_icon, 1);
        sViewsWithIds.put(R.id.acc_testing_car_type_hint, 2);
        sViewsWithIds.put(R.id.acc_testing_car_type_arrow, 3);
        sViewsWithIds.put(R.id.acc_testing_car_type, 4);
        sViewsWithIds.put(R.id.acc_testing_year_icon, 5);
        sViewsWithIds.put(R.id.acc_testing_year_hint, 6);
        sViewsWithIds.put(R.id.acc_testing_year_arrow, 7);
        sViewsWithIds.put(R.id.acc_testing_year, 8);
        sViewsWithIds.put(R.id.acc_testing_discharge_icon, 9);
        sViewsWithIds.put(R.id.acc_testing_discharge_hint, 10);
        sViewsWithIds.put(R.id.acc_testing_discharge_arrow, 11);
        sViewsWithIds.put(R.id.acc_testing_discharge, 12);
        sViewsWithIds.put(R.id.speed_test_guide_icon, 13);
    }
    // views
    public final FZLFontTextView accTestingCarType;
    public final ImageView accTestingCarTypeArrow;
    public final FZLFontTextView accTestingCarTypeHint;
    public final ImageView accTestingCarTypeIcon;
    public final FZLFontTextView accTestingDischarge;
    public final ImageView accTestingDischargeArrow;
    public final FZLFontTextView accTestingDischargeHint;
    public final ImageView accTestingDischargeIcon;
    public final FZLFontTextView accTestingYear;
    public final ImageView accTestingYearArrow;
    public final FZLFontTextView accTestingYearHint;
    public final ImageView accTestingYearIcon;
    private final RelativeLayout mboundView0;
    public final ImageView speedTestGuideIcon;

    public ActivitySetCarInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns 14 entries indexed by the slots above. An id missing from the layout leaves a
        // null slot and a null field.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        // Fields are assigned by slot index, not in slot order. The value text for car type comes
        // from slot 4, the last of its group.
        this.accTestingCarType = (com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView) bindings[4];
        this.accTestingCarTypeArrow = (android.widget.ImageView) bindings[3];
        this.accTestingCarTypeHint = (com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView) bindings[2];
        this.accTestingCarTypeIcon = (android.widget.ImageView) bindings[1];
        // A cast that does not match the layout's view type throws ClassCastException while the
        // binding is built.
        this.accTestingDischarge = (com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView) bindings[12];
        this.accTestingDischargeArrow = (android.widget.ImageView) bindings[11];
        this.accTestingDischargeHint = (com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView) bindings[10];
        this.accTestingDischargeIcon = (android.widget.ImageView) bindings[9];
        this.accTestingYear = (com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView) bindings[8];
        this.accTestingYearArrow = (android.widget.ImageView) bindings[7];
        this.accTestingYearHint = (com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView) bindings[6];
        this.accTestingYearIcon = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout marker tag before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.speedTestGuideIcon = (android.widget.ImageView) bindings[13];
        setRootTag(root);
        // The field initializer has set every bit by now; this call leaves only 0x1 and schedules
        // a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings return true until executeBindings
                // runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock shared with invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        
        // There are no layout variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is tracked, so a change notice never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step; bits set afterwards by invalidateAll
            // wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivitySetCarInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and calls the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySetCarInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root and builds the binding for this layout id, and the
        // cast expects this class.
        return (ActivitySetCarInfoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_set_car_info, root, attachToRoot, bindingComponent);
    }
    public static ActivitySetCarInfoBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySetCarInfoBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes get no parent LayoutParams.
        // bind then verifies the tag.
        return bind(inflater.inflate(R.layout.activity_set_car_info, null, false), bindingComponent);
    }
    public static ActivitySetCarInfoBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySetCarInfoBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The tag must be exactly layout/activity_set_car_info_0. Another layout's marker, or no
        // tag at all, throws a RuntimeException that shows what was found.
        if (!"layout/activity_set_car_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySetCarInfoBinding(bindingComponent, view);
    }
}
