/*
 * Binds the test-speed layout and exposes its twelve id-carrying views, including three
 * RadioButtons and their RadioGroup, as final fields assigned once in the constructor. mapBindings
 * walks the inflated tree and places each view at the index sViewsWithIds gives its id, and the
 * constructor casts every slot to the field's declared type. The factories reach the constructor
 * either through DataBindingUtil or through bind's tag check. The layout has no variables, so
 * setVariable, onFieldChange and executeBindings only keep the dirty-flag protocol that the base
 * class expects.
 */
package com.rallevel.android.launcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.utils.customFontUtils.DINLightFontTextView;
import com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView;

public class ActivityTestSpeedBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids R.id.acc through R.id.speed_test_guide_icon take slots 1 to 12 in declaration order. For
     * example, R.id.history_records at 10 ends up in historyRecords.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.acc, 1);
        sViewsWithIds.put(R.id.count_down, 2);
        sViewsWithIds.put(R.id.acc_testing_anim, 3);
        sViewsWithIds.put(R.id.acc_testing_result_tv, 4);
        sViewsWithIds.put(R.id.acc_texting_radiogroup, 5);
        sViewsWithIds.put(R.id.acc_100km_rb, 6);
        sViewsWithIds.put(R.id.acc_200km_rb, 7);
        sViewsWithIds.put(R.id.acc_300km_rb, 8);
        sViewsWithIds.put(R.id.start_test_speed, 9);
        sViewsWithIds.put(R.id.history_records, 10);
        sViewsWithIds.put(R.id.test_speed_ok, 11);
        sViewsWithIds.put(R.id.speed_test_guide_icon, 12);
    }

    // views
    public final ImageView acc;
    public final RadioButton acc100kmRb;
    public final RadioButton acc200kmRb;
    public final RadioButton acc300kmRb;
    public final ImageView accTestingAnim;
    public final DINLightFontTextView accTestingResultTv;
    public final RadioGroup accTextingRadiogroup;
    public final FrameLayout countDown;
    public final FZLFontTextView historyRecords;
    public final ImageView speedTestGuideIcon;
    public final FZLFontTextView startTestSpeed;
    public final FZLFontTextView testSpeedOk;
    private final RelativeLayout mboundView0;

    /**
     * Every bit is set until invalidateAll in the constructor replaces it with 0x1. Any nonzero
     * value makes hasPendingBindings report true.
     */
    private long mDirtyFlags = -1;

    public ActivityTestSpeedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots: the root at index 0 plus twelve mapped ids. No included layouts are
        // mapped, so sIncludes stays null.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.acc = (ImageView) bindings[1];
        this.acc100kmRb = (RadioButton) bindings[6];
        this.acc200kmRb = (RadioButton) bindings[7];
        this.acc300kmRb = (RadioButton) bindings[8];
        this.accTestingAnim = (ImageView) bindings[3];
        this.accTestingResultTv = (DINLightFontTextView) bindings[4];
        this.accTextingRadiogroup = (RadioGroup) bindings[5];
        this.countDown = (FrameLayout) bindings[2];
        this.historyRecords = (FZLFontTextView) bindings[10];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout marker tag from the root so that setRootTag can attach this binding
        // to it.
        this.mboundView0.setTag(null);
        this.speedTestGuideIcon = (ImageView) bindings[12];
        this.startTestSpeed = (FZLFontTextView) bindings[9];
        this.testSpeedOk = (FZLFontTextView) bindings[11];
        setRootTag(root);
        // Marks the binding dirty and asks the base class to schedule executeBindings, which
        // clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False means no observed field change ever triggers a rebind, since none are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityTestSpeedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTestSpeedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate and attach under root as requested. It casts the result it
        // returns for this layout id.
        return (ActivityTestSpeedBinding) DataBindingUtil.<ActivityTestSpeedBinding>inflate(inflater, R.layout.activity_test_speed, root, attachToRoot, bindingComponent);
    }

    public static ActivityTestSpeedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTestSpeedBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A detached inflate that relies on bind for the tag check and construction.
        return bind(inflater.inflate(R.layout.activity_test_speed, null, false), bindingComponent);
    }

    public static ActivityTestSpeedBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTestSpeedBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must read exactly "layout/activity_test_speed_0". Any other view, or one whose
        // tag was already cleared by an earlier binding, throws RuntimeException.
        if (!"layout/activity_test_speed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTestSpeedBinding(bindingComponent, view);
    }
}
