/*
 * Binds the activity_common layout to a CommonObservable and a TitleBarObservable. Three
 * ObservableBoolean fields of the common object set the bottom icon's visibility, the main
 * container's background colour and the title bar's visibility, and the title object is handed to
 * the included custom title binding. Setters and observable callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings then takes a snapshot of those bits, re-reads
 * and re-registers the booleans they touch, and updates only the views affected. Dirty bits are 1,
 * 2 and 4 for the three booleans, 8 for a new common object, 16 for a new title and 32 for full
 * invalidation.
 */
package com.rallevel.android.launcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rallevel.android.launcher.BR;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.ui.base.observable.CommonObservable;
import com.rallevel.android.launcher.ui.base.observable.TitleBarObservable;

public class ActivityCommonBinding extends ViewDataBinding {
    /**
     * Sized to the five binding slots passed to mapBindings below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;
    public final ImageView baseBottomIcon;
    public final RelativeLayout baseTitleLayout;
    public final RelativeLayout baseView;
    private CommonObservable mCommon;
    private long mDirtyFlags = -1;
    public final RelativeLayout mainContainer;
    private final ActivityCustomTitleBinding mboundView1;
    private TitleBarObservable mTitle;

    static {
        // The custom title layout is included inside slot 1 (baseTitleLayout), and its own binding
        // object is placed in slot 4.
        sIncludes.setIncludes(1, new String[]{"activity_custom_title"}, new int[]{4}, new int[]{R.layout.activity_custom_title});
        sViewsWithIds = null;
    }

    public ActivityCommonBinding(DataBindingComponent bindingComponent, View root) {
        // Three local observable field ids, 0 to 2, matching the updateRegistration slots used in
        // executeBindings.
        super(bindingComponent, root, 3);
        // Slots: 0 baseView, 1 baseTitleLayout, 2 mainContainer, 3 baseBottomIcon, 4 the included
        // title binding.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.baseBottomIcon = (ImageView) bindings[3];
        this.baseBottomIcon.setTag(null);
        this.baseTitleLayout = (RelativeLayout) bindings[1];
        this.baseTitleLayout.setTag(null);
        this.baseView = (RelativeLayout) bindings[0];
        this.baseView.setTag(null);
        this.mainContainer = (RelativeLayout) bindings[2];
        this.mainContainer.setTag(null);
        this.mboundView1 = (ActivityCustomTitleBinding) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is part of every mask tested in executeBindings, so the next pass recomputes
            // every view and passes the title to the include again.
            this.mDirtyFlags = 32;
        }
        this.mboundView1.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding also counts, because this binding runs the
        // include's bindings at the end of executeBindings.
        if (this.mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell that this layout has no such variable.
        switch (variableId) {
            case BR.common:
                setCommon((CommonObservable) variable);
                break;
            case BR.title:
                setTitle((TitleBarObservable) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setCommon(CommonObservable Common) {
        this.mCommon = Common;
        synchronized (this) {
            // Bit 8 falls within masks 41, 42 and 44, so replacing the common object re-reads and
            // re-registers all three booleans.
            this.mDirtyFlags |= 8;
        }
        super.requestRebind();
    }

    public CommonObservable getCommon() {
        return this.mCommon;
    }

    public void setTitle(TitleBarObservable Title) {
        this.mTitle = Title;
        synchronized (this) {
            // Bit 16 appears only in mask 48, so a new title touches only the included title
            // binding.
            this.mDirtyFlags |= 16;
        }
        super.requestRebind();
    }

    public TitleBarObservable getTitle() {
        return this.mTitle;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 bottom icon, 1 user background,
        // 2 title.
        switch (localFieldId) {
            case 0:
                return onChangeHasBottomIco((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeHasUserBackg((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeHasTitleComm((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeHasBottomIco(ObservableBoolean hasBottomIconCommon, int fieldId) {
        switch (fieldId) {
            // Only a BR._all notification marks the value dirty. Returning true lets the base
            // class schedule a rebind, and any other field id is ignored.
            case BR._all:
                synchronized (this) {
                    // Bit 1 is tested only through masks 41 and 47, which limits the refresh to
                    // the bottom icon.
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeHasUserBackg(ObservableBoolean hasUserBackgroundCommon, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    // Bit 2 reaches only masks 42 and 47, so only the container background is
                    // refreshed.
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeHasTitleComm(ObservableBoolean hasTitleCommon, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    // Bit 4 reaches only masks 44 and 47, so only the title bar visibility is
                    // refreshed.
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        int baseBottomIconVISIBLE = 0;
        int baseTitleLayoutVISIBLE = 0;
        int mainContainerRootResourcesG = 0;
        long dirtyFlags;
        // Snapshot and reset happen under the lock, so a change that arrives while views are being
        // set adds new bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean hasBottomIconCommon = false;
        boolean hasTitleCommon = false;
        boolean hasUserBackgroundCom = false;
        CommonObservable CommonV = this.mCommon;
        ObservableBoolean CommonHasBottomIcon = null;
        ObservableBoolean CommonHasUserBackground = null;
        ObservableBoolean CommonHasTitle = null;
        TitleBarObservable TitleV = this.mTitle;
        // 47 is 32|8|4|2|1, so a change to the title alone (bit 16) skips reading the common
        // object.
        if ((47 & dirtyFlags) != 0) {
            // 41 is 32|8|1. For example, setCommon leaves the flags at 8, and 41 & 8 = 8, so this
            // branch runs.
            if ((41 & dirtyFlags) != 0) {
                if (CommonV != null) {
                    CommonHasBottomIcon = CommonV.hasBottomIcon;
                }
                // Registration uses the object found now, or null when the common object or its
                // field is null, so later set() calls on the new boolean reach
                // onChangeHasBottomIco.
                updateRegistration(0, CommonHasBottomIcon);
                if (CommonHasBottomIcon != null) {
                    hasBottomIconCommon = CommonHasBottomIcon.get();
                }
                if ((41 & dirtyFlags) != 0) {
                    if (hasBottomIconCommon) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
                // With no common object or a null field the flag stays false, so the icon is GONE.
                // True gives VISIBLE.
                if (hasBottomIconCommon) {
                    baseBottomIconVISIBLE = View.VISIBLE;
                } else {
                    baseBottomIconVISIBLE = View.GONE;
                }
            }
            if ((42 & dirtyFlags) != 0) {
                if (CommonV != null) {
                    CommonHasUserBackground = CommonV.hasUserBackground;
                }
                updateRegistration(1, CommonHasUserBackground);
                if (CommonHasUserBackground != null) {
                    hasUserBackgroundCom = CommonHasUserBackground.get();
                }
                if ((42 & dirtyFlags) != 0) {
                    if (hasUserBackgroundCom) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
                if (hasUserBackgroundCom) {
                    // A true flag gives a white background.
                    mainContainerRootResourcesG = getRoot().getResources().getColor(android.R.color.white);
                } else {
                    // A false flag, including the case of a null common object or field, gives the
                    // app's aiowner colour.
                    mainContainerRootResourcesG = getRoot().getResources().getColor(R.color.aiowner);
                }
            }
            if ((44 & dirtyFlags) != 0) {
                if (CommonV != null) {
                    CommonHasTitle = CommonV.hasTitle;
                }
                updateRegistration(2, CommonHasTitle);
                if (CommonHasTitle != null) {
                    hasTitleCommon = CommonHasTitle.get();
                }
                if ((44 & dirtyFlags) != 0) {
                    if (hasTitleCommon) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
                // As with the bottom icon, a missing object or field leaves the flag false, so the
                // title bar is GONE.
                if (hasTitleCommon) {
                    baseTitleLayoutVISIBLE = View.VISIBLE;
                } else {
                    baseTitleLayoutVISIBLE = View.GONE;
                }
            }
        }
        // Each view is touched only when its own mask hits. A change to the user background alone
        // sets bit 2, and 2 & 41 = 0, so the icon keeps its visibility.
        if ((41 & dirtyFlags) != 0) {
            this.baseBottomIcon.setVisibility(baseBottomIconVISIBLE);
        }
        if ((44 & dirtyFlags) != 0) {
            this.baseTitleLayout.setVisibility(baseTitleLayoutVISIBLE);
        }
        if ((42 & dirtyFlags) != 0) {
            // The resolved colour int is wrapped as a drawable by Converters before it is set as
            // the background.
            ViewBindingAdapter.setBackground(this.mainContainer, Converters.convertColorToDrawable(mainContainerRootResourcesG));
        }
        // 48 is 32|16, so the title goes to the include on full invalidation or setTitle, but not
        // on setCommon alone.
        if ((dirtyFlags & 48) != 0) {
            this.mboundView1.setTitle(TitleV);
        }
        // The include's pending bindings run in this same pass, so title bar changes appear
        // together with this layout's changes.
        this.mboundView1.executePendingBindings();
    }

    public static ActivityCommonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCommonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityCommonBinding) DataBindingUtil.inflate(inflater, R.layout.activity_common, root, attachToRoot, bindingComponent);
    }

    public static ActivityCommonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCommonBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then checked by bind for this layout's root
        // tag.
        return bind(inflater.inflate(R.layout.activity_common, null, false), bindingComponent);
    }

    public static ActivityCommonBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCommonBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag makes bind throw a RuntimeException that names the tag
        // it found.
        if ("layout/activity_common_0".equals(view.getTag())) {
            return new ActivityCommonBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
