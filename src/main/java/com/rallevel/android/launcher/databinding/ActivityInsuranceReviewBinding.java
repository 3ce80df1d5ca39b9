/*
 * Binds the activity_insurance_review layout to an InsuranceReviewObservable and turns its two
 * ObservableBoolean fields into the visibility of two text buttons. The constructor finds six
 * views through mapBindings, then calls invalidateAll, which sets a dirty bit and schedules a
 * rebind. Setting the page, or a change in either boolean, ORs a bit into mDirtyFlags.
 * executeBindings takes and clears those bits under the lock and updates only the buttons they
 * cover. The static inflate and bind methods create instances, and bind refuses a view without the
 * expected root tag.
 */
package com.rallevel.android.launcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rallevel.android.launcher.BR;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.ui.activity.preventLooting.observable.InsuranceReviewObservable;
import com.rallevel.android.launcher.ui.base.observable.CommonObservable;
import com.rallevel.android.launcher.ui.base.observable.TitleBarObservable;
import com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView;

public class ActivityInsuranceReviewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Its hasReviewBtn and hasConfirmBtn drive the two buttons; null until setInsuranceReviewPage
     * is called, and read again on every executeBindings.
     */
    private InsuranceReviewObservable mInsuranceReviewPage;
    /**
     * Pending-work bits: 1 means hasReviewBtn changed, 2 means hasConfirmBtn changed, 8 means the
     * page was replaced, and 32 means a full refresh. executeBindings tests them with mask 41
     * (32|8|1) for the review button and mask 42 (32|8|2) for the confirm button. Guarded by
     * synchronized(this).
     */
    private long mDirtyFlags;
    public final ImageView fdHintJszIv;
    public final LinearLayout insureenceTitle;
    public final ImageView insurenceCardIv;
    private final FZLFontTextView reviewBtnTv;
    private final FZLFontTextView confirmBtnTv;
    public final RelativeLayout uploadInsuranceCarRl;

    static {
        // Gives id'd views slots 3 to 5 of the mapBindings array; slots 0 to 2 hold the root and
        // the two buttons, which mapBindings finds by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.insureence_title, 3);
        sViewsWithIds.put(R.id.fd_hint_jsz_iv, 4);
        sViewsWithIds.put(R.id.insurence_card_iv, 5);
    }

    public ActivityInsuranceReviewBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves 2 observable slots, matching registration ids 0 (hasReviewBtn) and 1
        // (hasConfirmBtn) in updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // All bits stay set until invalidateAll below replaces them with 32.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.fdHintJszIv = (ImageView) bindings[4];
        this.insureenceTitle = (LinearLayout) bindings[3];
        this.insurenceCardIv = (ImageView) bindings[5];
        this.reviewBtnTv = (FZLFontTextView) bindings[1];
        this.reviewBtnTv.setTag(null);
        this.confirmBtnTv = (FZLFontTextView) bindings[2];
        this.confirmBtnTv.setTag(null);
        this.uploadInsuranceCarRl = (RelativeLayout) bindings[0];
        this.uploadInsuranceCarRl.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 32 falls inside both masks 41 and 42, so the next executeBindings re-reads both
            // booleans and sets both visibilities.
            this.mDirtyFlags = 32;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any setter
            // call or observed change.
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only InsuranceReviewPage stores a value. common and title return true but keep nothing, like setCommon and
     * setTitle, whose getters return null.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.InsuranceReviewPage:
                this.setInsuranceReviewPage((InsuranceReviewObservable)variable);
                break;
            case BR.common:
            case BR.title:
                break;
            // Unknown ids return false, so the caller learns this layout has no such variable.
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setCommon(CommonObservable common) {
    }

    public CommonObservable getCommon() {
        return null;
    }

    public void setTitle(TitleBarObservable title) {
    }

    public TitleBarObservable getTitle() {
        return null;
    }

    public void setInsuranceReviewPage(InsuranceReviewObservable insuranceReviewPage) {
        this.mInsuranceReviewPage = insuranceReviewPage;
        synchronized(this) {
            // Bit 8 sits in masks 41 and 42, so both buttons are recomputed and their listeners
            // move from the old page's booleans to the new ones.
            this.mDirtyFlags |= 8L;
        }

        super.requestRebind();
    }

    public InsuranceReviewObservable getInsuranceReviewPage() {
        return this.mInsuranceReviewPage;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for hasReviewBtn, 1 for
        // hasConfirmBtn. Returning true makes the base class schedule a rebind.
        switch(localFieldId) {
            case 0:
                return this.onChangeHasReviewBtn((ObservableBoolean)object, fieldId);
            case 1:
                return this.onChangeHasConfirmBt((ObservableBoolean)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeHasReviewBtn(ObservableBoolean hasReviewBtn, int fieldId) {
        switch(fieldId) {
            // Only the BR._all notice marks bit 1; any other field id returns false, and no rebind
            // follows.
            case BR._all:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeHasConfirmBt(ObservableBoolean hasConfirmBtn, int fieldId) {
        switch(fieldId) {
            // Same pattern as the review handler, but it marks bit 2, which only mask 42 covers,
            // so just the confirm button is refreshed.
            case BR._all:
                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                    return true;
                }
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int hasReviewBtnVisibilityVisibleGone = 0;
        InsuranceReviewObservable insuranceReviewPage = this.mInsuranceReviewPage;
        boolean hasConfirmBtnGet = false;
        int hasConfirmBtnVisibilityVisibleGone = 0;
        boolean hasReviewBtnGet = false;
        ObservableBoolean hasReviewBtn = null;
        ObservableBoolean hasConfirmBtn = null;
        // 43 is 32|8|2|1, so this is true when either button needs work. Example: if only
        // hasReviewBtn changed, flags are 1; 1 & 41 = 1 takes the review branch, and 1 & 42 = 0
        // skips the confirm branch.
        if ((43L & dirtyFlags) != 0L) {
            if ((41L & dirtyFlags) != 0L) {
                if (insuranceReviewPage != null) {
                    hasReviewBtn = insuranceReviewPage.hasReviewBtn;
                }

                // Moves the slot-0 listener to the current page's hasReviewBtn, or drops it when
                // that is null, so later set calls on that field reach onFieldChange.
                this.updateRegistration(0, hasReviewBtn);
                if (hasReviewBtn != null) {
                    hasReviewBtnGet = hasReviewBtn.get();
                }

                if ((41L & dirtyFlags) != 0L) {
                    if (hasReviewBtnGet) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }

                // A null page or null field counts as false and hides the button.
                hasReviewBtnVisibilityVisibleGone = hasReviewBtnGet ? View.VISIBLE : View.GONE;
            }

            if ((42L & dirtyFlags) != 0L) {
                if (insuranceReviewPage != null) {
                    hasConfirmBtn = insuranceReviewPage.hasConfirmBtn;
                }

                this.updateRegistration(1, hasConfirmBtn);
                if (hasConfirmBtn != null) {
                    hasConfirmBtnGet = hasConfirmBtn.get();
                }

                if ((42L & dirtyFlags) != 0L) {
                    if (hasConfirmBtnGet) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }

                hasConfirmBtnVisibilityVisibleGone = hasConfirmBtnGet ? View.VISIBLE : View.GONE;
            }
        }

        // The guard matters because the default of 0 equals View.VISIBLE. Without it, a pass meant
        // only for the confirm button would show the review button.
        if ((41L & dirtyFlags) != 0L) {
            this.reviewBtnTv.setVisibility(hasReviewBtnVisibilityVisibleGone);
        }

        if ((42L & dirtyFlags) != 0L) {
            this.confirmBtnTv.setVisibility(hasConfirmBtnVisibilityVisibleGone);
        }

    }

    public static ActivityInsuranceReviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityInsuranceReviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityInsuranceReviewBinding)DataBindingUtil.inflate(inflater, R.layout.activity_insurance_review, root, attachToRoot, bindingComponent);
    }

    public static ActivityInsuranceReviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityInsuranceReviewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the root tag is checked.
        return bind(inflater.inflate(R.layout.activity_insurance_review, null, false), bindingComponent);
    }

    public static ActivityInsuranceReviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityInsuranceReviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag; a null or different tag throws, and the message
        // shows the tag that was found.
        if (!"layout/activity_insurance_review_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityInsuranceReviewBinding(bindingComponent, view);
        }
    }
}
