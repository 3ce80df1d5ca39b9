/*
 * Wraps activity_main's view tree: six buttons reached as fields, plus a nested
 * RealDataShowBinding for the included real_data_show layout. The constructor maps the tree once,
 * with slot 0 the root, slot 1 the include and slots 2 to 7 the buttons. This layout does not show
 * MainPage itself; setMainPage marks bit 0x1 and requests a rebind. executeBindings then hands the
 * object down to realDataShow and runs the child's pending bindings in the same pass.
 * invalidateAll and hasPendingBindings also reach into the child, so parent and include behave as
 * one unit.
 */
package com.rallevel.android.launcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.rallevel.android.launcher.BR;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.ui.main.observable.MainObservable;

/**
 * Binds activity_main: the included real_data_show (its binding in realDataShow) and the six
 * entries of the main hub. The variable MainPage is handed on to the included layout.
 */
public class ActivityMainBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    /**
     * Maps the six button ids to slots 2 to 7. Slots 0 and 1 go to the root and the include, which
     * makes the array size 8 used below.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout included under the root (bindings[0]) is real_data_show; its binding lands
        // in bindings[1].
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"real_data_show"}, new int[]{1}, new int[]{R.layout.real_data_show});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_user_info, 2);
        sViewsWithIds.put(R.id.main_prevent_theft, 3);
        sViewsWithIds.put(R.id.main_prevent_looting, 4);
        sViewsWithIds.put(R.id.main_test_speed, 5);
        sViewsWithIds.put(R.id.main_driving_habits, 6);
        sViewsWithIds.put(R.id.main_maintenance_assistant, 7);
    }

    // views
    public final Button mainDrivingHabits;
    public final Button mainMaintenanceAssistant;
    public final Button mainPreventLooting;
    public final Button mainPreventTheft;
    public final Button mainTestSpeed;
    public final Button mainUserInfo;
    private final LinearLayout mboundView0;
    public final RealDataShowBinding realDataShow;
    // variables
    private MainObservable mMainPage;

    /**
     * 0x1: MainPage was set; 0x2: a full invalidate.
     */
    private long mDirtyFlags = -1;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mainDrivingHabits = (Button) bindings[6];
        this.mainMaintenanceAssistant = (Button) bindings[7];
        this.mainPreventLooting = (Button) bindings[4];
        this.mainPreventTheft = (Button) bindings[3];
        this.mainTestSpeed = (Button) bindings[5];
        this.mainUserInfo = (Button) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping, so a later bind on this same view no longer
        // matches and throws.
        this.mboundView0.setTag(null);
        // This slot holds the binding object mapBindings built for the include, not a plain view,
        // hence the cast to RealDataShowBinding.
        this.realDataShow = (RealDataShowBinding) bindings[1];
        setRootTag(root);
        // Ends with a full invalidate, so the first executeBindings hands MainPage, still null at
        // this point, to realDataShow.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning here drops any pending 0x1 bit. Nothing is lost, because 0x2 on its own
            // already passes the 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so its own views are recomputed on the next pass even if
        // MainPage has not changed.
        realDataShow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so a caller that checks only the
        // parent still learns about the include.
        if (realDataShow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.MainPage:
                setMainPage((MainObservable) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setMainPage(MainObservable MainPage) {
        this.mMainPage = MainPage;
        // Unlike a variable nothing reads, this setter sets bit 0x1 and requests a rebind, so the
        // new object reaches realDataShow on the next pass. The field is written before the lock;
        // the lock guards only the flags.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public MainObservable getMainPage() {
        return mMainPage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered (0 local fields were passed to super), so field changes
        // never trigger anything.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot of the flags and zeroes them under the lock, so a setMainPage
            // arriving during the pass sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainObservable MainPage = mMainPage;
        // 0x3 is 0x1 | 0x2, so either a new MainPage or a full invalidate sends the value down.
        // For example, after setMainPage alone the flags are 0x1, 0x1 & 0x3 = 0x1, and the child
        // receives the object. With flags 0 the child keeps its old value.
        if ((dirtyFlags & 0x3L) != 0) {
            this.realDataShow.setMainPage(MainPage);
        }
        // Runs the child's pass right away, even when nothing was handed down, so a child
        // invalidated on its own is also brought up to date within the parent's pass.
        this.realDataShow.executePendingBindings();
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMainBinding) DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached with no parent and then relies on bind's tag check.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    public static ActivityMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root still tagged for activity_main is accepted; any other tag, including null on
        // an already bound root, throws.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
