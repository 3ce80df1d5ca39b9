/*
 * Binds a layout of three grouped units to a MainObservable, showing its gasMileage, totalMileage,
 * remainingOil and remainingOilUnit strings in four text views. Flags 0 to 3 stand for those four
 * fields, 0x10 for replacing the observable and 0x20 for invalidateAll. Each field has a mask made
 * of its own bit plus 0x10 and 0x20. Setters and change notices set bits under the instance lock
 * and request a rebind. executeBindings then takes and clears the bits, moves its listeners to the
 * current fields, and rewrites only the texts whose mask matched. The static inflate and bind
 * factories build instances after checking the root's layout tag.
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
import com.rallevel.android.launcher.ui.main.observable.MainObservable;

public class RealDataShowBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Eleven views that have ids but no expressions take slots 5 to 15; slots 0 to 4 are the
        // root, remainingOil, gasMileage, mboundView3 and totalMileage, which are located by tag.
        sViewsWithIds.put(R.id.group1, 5);
        sViewsWithIds.put(R.id.unit1, 6);
        sViewsWithIds.put(R.id.shape1, 7);
        sViewsWithIds.put(R.id.group2, 8);
        sViewsWithIds.put(R.id.unit2, 9);
        sViewsWithIds.put(R.id.shape2, 10);
        sViewsWithIds.put(R.id.group3, 11);
        sViewsWithIds.put(R.id.battery_status_icon, 12);
        sViewsWithIds.put(R.id.unit3, 13);
        sViewsWithIds.put(R.id.shape3, 14);
        sViewsWithIds.put(R.id.battery_state, 15);
    }
    // views
    public final com.rallevel.android.launcher.utils.customFontUtils.DINLightFontTextView batteryState;
    /**
     * Only gasMileage, remainingOil, totalMileage and mboundView3 are ever written by this class;
     * the groups, units, shapes and battery views are captured but not set here.
     */
    public final android.widget.ImageView batteryStatusIcon;
    public final com.rallevel.android.launcher.utils.customFontUtils.DINRegularFontTextView gasMileage;
    public final android.widget.FrameLayout group1;
    public final android.widget.FrameLayout group2;
    public final android.widget.FrameLayout group3;
    private final android.widget.LinearLayout mboundView0;
    private final com.rallevel.android.launcher.utils.customFontUtils.DINRegularFontTextView mboundView3;
    public final com.rallevel.android.launcher.utils.customFontUtils.DINRegularFontTextView remainingOil;
    public final android.widget.ImageView shape1;
    public final android.widget.ImageView shape2;
    public final android.widget.ImageView shape3;
    public final com.rallevel.android.launcher.utils.customFontUtils.DINRegularFontTextView totalMileage;
    public final android.widget.RelativeLayout unit1;
    public final android.widget.RelativeLayout unit2;
    public final android.widget.RelativeLayout unit3;
    // variables
    private MainObservable mMainPage;

    public RealDataShowBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 listener slots: 0 gasMileage, 1 totalMileage, 2 remainingOil, 3 remainingOilUnit.
        super(bindingComponent, root, 4);
        // 16 is the bindings array size, covering slots 0 to 15.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.batteryState = (com.rallevel.android.launcher.utils.customFontUtils.DINLightFontTextView) bindings[15];
        this.batteryStatusIcon = (android.widget.ImageView) bindings[12];
        this.gasMileage = (com.rallevel.android.launcher.utils.customFontUtils.DINRegularFontTextView) bindings[2];
        this.gasMileage.setTag(null);
        this.group1 = (android.widget.FrameLayout) bindings[5];
        this.group2 = (android.widget.FrameLayout) bindings[8];
        this.group3 = (android.widget.FrameLayout) bindings[11];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This bound view has no public field; it shows the remainingOilUnit string.
        this.mboundView3 = (com.rallevel.android.launcher.utils.customFontUtils.DINRegularFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.remainingOil = (com.rallevel.android.launcher.utils.customFontUtils.DINRegularFontTextView) bindings[1];
        this.remainingOil.setTag(null);
        this.shape1 = (android.widget.ImageView) bindings[7];
        this.shape2 = (android.widget.ImageView) bindings[10];
        this.shape3 = (android.widget.ImageView) bindings[14];
        this.totalMileage = (com.rallevel.android.launcher.utils.customFontUtils.DINRegularFontTextView) bindings[4];
        this.totalMileage.setTag(null);
        this.unit1 = (android.widget.RelativeLayout) bindings[6];
        this.unit2 = (android.widget.RelativeLayout) bindings[9];
        this.unit3 = (android.widget.RelativeLayout) bindings[13];
        setRootTag(root);
        // Sets the invalidate-all flag so the first pass fills all four texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 5 (0x20) is part of every field mask (0x31, 0x32, 0x34, 0x38), so all four
                // fields are re-read.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
        
            // MainPage is the only variable accepted; any other id returns false.
            case BR.MainPage :
                setMainPage((MainObservable) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setMainPage(MainObservable MainPage) {
        // The field is stored before the flag so the next pass sees the new object.
        this.mMainPage = MainPage;
        synchronized(this) {
            // 0x10 is part of every field mask, so all four fields are re-read and their listeners
            // move to the new observable.
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }
    public MainObservable getMainPage() {
        return mMainPage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow updateRegistration; slot 3 is remainingOilUnit even though its
        // handler is named onChangeRemainingOil1, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeGasMileageMa((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeTotalMileage((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeRemainingOil((android.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeRemainingOil1((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGasMileageMa(android.databinding.ObservableField<String> GasMileageMainPage, int fieldId) {
        switch (fieldId) {
            // Only a whole-field notice (BR._all, which ObservableField.set sends) counts;
            // returning true makes the base class request a rebind.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTotalMileage(android.databinding.ObservableField<String> TotalMileageMainPage, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRemainingOil(android.databinding.ObservableField<String> RemainingOilMainPage, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRemainingOil1(android.databinding.ObservableField<String> RemainingOilUnitMainPage, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    // 0x8 selects only the unit branch, so only mboundView3 is rewritten.
                    mDirtyFlags |= 0x8L;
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
            // Taking and clearing the flags under the lock lets a notice that arrives mid-pass set
            // new bits for another pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String remainingOilUnitMain1 = null;
        java.lang.String remainingOilMainPage = null;
        java.lang.String totalMileageMainPage = null;
        android.databinding.ObservableField<java.lang.String> gasMileageMainPage = null;
        android.databinding.ObservableField<java.lang.String> remainingOilMainPage1 = null;
        com.rallevel.android.launcher.ui.main.observable.MainObservable MainPage = mMainPage;
        java.lang.String gasMileageMainPage1 = null;
        android.databinding.ObservableField<java.lang.String> remainingOilUnitMain = null;
        android.databinding.ObservableField<java.lang.String> totalMileageMainPage1 = null;

        // 0x3f covers all six flags, so the read block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is 0x1 | 0x10 | 0x20: gasMileage is re-read when its own field fires, the
            // observable changes, or after invalidateAll.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (MainPage != null) {
                        // read mainPage.gasMileage
                        gasMileageMainPage = MainPage.gasMileage;
                    }
                    // This is called even with null, which drops the listener on a previous
                    // observable's field when the observable is replaced or cleared.
                    updateRegistration(0, gasMileageMainPage);


                if (gasMileageMainPage != null) {
                    // read mainPage.gasMileage.get()
                    gasMileageMainPage1 = gasMileageMainPage.get();
                }
            }
            // 0x32 combines the totalMileage bit with the observable and invalidate bits.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (MainPage != null) {
                        // read mainPage.totalMileage
                        totalMileageMainPage1 = MainPage.totalMileage;
                    }
                    updateRegistration(1, totalMileageMainPage1);


                if (totalMileageMainPage1 != null) {
                    // read mainPage.totalMileage.get()
                    totalMileageMainPage = totalMileageMainPage1.get();
                }
            }
            // 0x34 combines the remainingOil bit with the observable and invalidate bits.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (MainPage != null) {
                        // read mainPage.remainingOil
                        remainingOilMainPage1 = MainPage.remainingOil;
                    }
                    updateRegistration(2, remainingOilMainPage1);


                if (remainingOilMainPage1 != null) {
                    // read mainPage.remainingOil.get()
                    remainingOilMainPage = remainingOilMainPage1.get();
                }
            }
            // 0x38 combines the remainingOilUnit bit with the observable and invalidate bits.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (MainPage != null) {
                        // read mainPage.remainingOilUnit
                        remainingOilUnitMain = MainPage.remainingOilUnit;
                    }
                    updateRegistration(3, remainingOilUnitMain);


                if (remainingOilUnitMain != null) {
                    // read mainPage.remainingOilUnit.get()
                    remainingOilUnitMain1 = remainingOilUnitMain.get();
                }
            }
        }
        // For example, after remainingOil.set only 0x4 is dirty: 0x4 & 0x34 is nonzero while 0x31,
        // 0x32 and 0x38 give zero, so only the remainingOil text is rewritten.
        if ((dirtyFlags & 0x31L) != 0) {

            this.gasMileage.setText(gasMileageMainPage1);
        }
        // Each view depends on one mask only, so the order of these writes has no effect; a null
        // string blanks the view.
        if ((dirtyFlags & 0x38L) != 0) {

            this.mboundView3.setText(remainingOilUnitMain1);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.remainingOil.setText(remainingOilMainPage);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.totalMileage.setText(totalMileageMainPage);
        }
    }

    public static RealDataShowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RealDataShowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding it creates for it, which is
        // cast to this type.
        return (RealDataShowBinding) DataBindingUtil.inflate(inflater, R.layout.real_data_show, root, attachToRoot, bindingComponent);
    }
    public static RealDataShowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RealDataShowBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params from the XML are not applied.
        return bind(inflater.inflate(R.layout.real_data_show, null, false), bindingComponent);
    }
    public static RealDataShowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RealDataShowBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout tag is rejected with a RuntimeException that reports the tag
        // found.
        if (!"layout/real_data_show_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RealDataShowBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainPage.gasMileage
        flag 1 (0x2L): mainPage.totalMileage
        flag 2 (0x4L): mainPage.remainingOil
        flag 3 (0x8L): mainPage.remainingOilUnit
        flag 4 (0x10L): mainPage
        flag 5 (0x20L): null
    flag mapping end*/
}
