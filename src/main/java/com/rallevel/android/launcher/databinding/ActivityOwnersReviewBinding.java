/*
 * Binds the activity_owners_review layout to an OwnerReviewObservable. The page's hasReviewBtn and
 * hasConfirmBtn ObservableBooleans decide whether the text views in slots 1 and 2 are VISIBLE or
 * GONE. Setting the page, calling invalidateAll, or a change fired by either boolean ORs a bit
 * into mDirtyFlags and schedules a rebind. executeBindings then takes those bits, re-reads only
 * the affected booleans, re-registers listeners on them and applies the visibility. The common and
 * title variables are accepted but kept nowhere, and the three image views are exposed untouched
 * for the screen to manage.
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
import android.widget.RelativeLayout;

import com.rallevel.android.launcher.BR;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.ui.activity.preventTheft.observable.OwnerReviewObservable;
import com.rallevel.android.launcher.ui.base.observable.CommonObservable;
import com.rallevel.android.launcher.ui.base.observable.TitleBarObservable;
import com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView;

public class ActivityOwnersReviewBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Only the three image views are located by id. The root and the two bound text views (slots 0
     * to 2) are located by their layout tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fd_hint_jsz_iv, 3);
        sViewsWithIds.put(R.id.review_driving_iv, 4);
        sViewsWithIds.put(R.id.review_travel_iv, 5);
    }
    /**
     * Bits read in this class: 0x1 means hasReviewBtn changed, 0x2 means hasConfirmBtn changed,
     * 0x8 means the page was replaced, and 0x20 means a full invalidate.
     */
    private long mDirtyFlags = -1L;
    public final ImageView fdHintJszIv;
    private final RelativeLayout mboundView0;
    private final FZLFontTextView mboundView1;
    private final FZLFontTextView mboundView2;
    public final ImageView reviewDrivingIv;
    public final ImageView reviewTravelIv;
    /**
     * Current page; it may be null, and then both text views end up GONE.
     */
    private OwnerReviewObservable mOwnerReviewPage;

    public ActivityOwnersReviewBinding(DataBindingComponent bindingComponent, View root) {
        // Two tracked observable fields, matching the registration slots 0 (hasReviewBtn) and 1
        // (hasConfirmBtn) used by executeBindings and onFieldChange.
        super(bindingComponent, root, 2);
        // Six slots: the root, the two tagged text views and the three images with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.fdHintJszIv = (ImageView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Each tagged view has its marker tag cleared once it has been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (FZLFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (FZLFontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.reviewDrivingIv = (ImageView) bindings[4];
        this.reviewTravelIv = (ImageView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough to redo both visibilities, because both masks in
                // executeBindings, 0x29 and 0x2a, include it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // OwnerReviewPage sets the page, common and title are accepted and dropped, and any other id returns
        // false.
        switch (variableId) {
            case BR.OwnerReviewPage :
                setOwnerReviewPage((OwnerReviewObservable) variable);
                break;
            // accepted, but nothing in this layout is bound to them
            case BR.common :
            case BR.title :
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Ignores its argument; getCommon and getTitle return null regardless.
     */
    public void setCommon(CommonObservable Common) {
    }
    public CommonObservable getCommon() {
        return null;
    }

    public void setTitle(TitleBarObservable Title) {
    }
    public TitleBarObservable getTitle() {
        return null;
    }

    public void setOwnerReviewPage(OwnerReviewObservable OwnerReviewPage) {
        // The previous page's booleans stay registered until the next executeBindings. There, bit
        // 0x8 forces both booleans to be re-read, and updateRegistration replaces the listeners.
        this.mOwnerReviewPage = OwnerReviewPage;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Schedules a rebind only; the views change when executeBindings runs, not inside this
        // setter.
        super.requestRebind();
    }
    public OwnerReviewObservable getOwnerReviewPage() {
        return mOwnerReviewPage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers are the ones passed to updateRegistration. Any other slot returns
        // false, and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeHasReviewBtn((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeHasConfirmBt((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHasReviewBtn(ObservableBoolean HasReviewBtn, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) sets bit 0x1. Returning true makes the base
            // class schedule the rebind, and any other fieldId is ignored.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHasConfirmBt(ObservableBoolean HasConfirmBt, int fieldId) {
        switch (fieldId) {
            // Same scheme with bit 0x2, so this change refreshes only mboundView2.
            case BR._all: {
                synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int hasReviewBtnViewVISIBLEViewGONE = 0;
        int hasConfirmBtnViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean hasReviewBtnGetHasReviewBtn = null;
        boolean hasReviewBtn = false;
        boolean hasConfirmBtn = false;
        android.databinding.ObservableBoolean hasConfirmBtnGetHasConfirmBtn = null;
        com.rallevel.android.launcher.ui.activity.preventTheft.observable.OwnerReviewObservable ownerReviewPage = mOwnerReviewPage;

        // 0x2b is the union of the two masks below. For example, flags 0x8 after
        // setOwnerReviewPage pass both 0x29 and 0x2a. Flag 0x1 alone, from a hasReviewBtn change,
        // passes only 0x29 and leaves mboundView2 untouched.
        if ((dirtyFlags & 0x2bL) != 0) {

            if ((dirtyFlags & 0x29L) != 0) {

                if (ownerReviewPage != null) {
                    // read ownerReviewPage.hasReviewBtn
                    hasReviewBtnGetHasReviewBtn = ownerReviewPage.hasReviewBtn;
                }
                // Called even with null, so a missing page or boolean removes any listener still
                // held in slot 0. In that case hasReviewBtn stays false and the view becomes GONE.
                updateRegistration(0, hasReviewBtnGetHasReviewBtn);


                if (hasReviewBtnGetHasReviewBtn != null) {
                    // read ownerReviewPage.hasReviewBtn.get()
                    hasReviewBtn = hasReviewBtnGetHasReviewBtn.get();
                }
                if((dirtyFlags & 0x29L) != 0) {
                    if(hasReviewBtn) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read ownerReviewPage.hasReviewBtn.get() ? View.VISIBLE : View.GONE
                hasReviewBtnViewVISIBLEViewGONE = ((hasReviewBtn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x2aL) != 0) {

                if (ownerReviewPage != null) {
                    // read ownerReviewPage.hasConfirmBtn
                    hasConfirmBtnGetHasConfirmBtn = ownerReviewPage.hasConfirmBtn;
                }
                // Same for slot 1: a null hasConfirmBtn drops the old listener and leaves the
                // confirm view GONE.
                updateRegistration(1, hasConfirmBtnGetHasConfirmBtn);


                if (hasConfirmBtnGetHasConfirmBtn != null) {
                    // read ownerReviewPage.hasConfirmBtn.get()
                    hasConfirmBtn = hasConfirmBtnGetHasConfirmBtn.get();
                }
                if((dirtyFlags & 0x2aL) != 0) {
                    if(hasConfirmBtn) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read ownerReviewPage.hasConfirmBtn.get() ? View.VISIBLE : View.GONE
                hasConfirmBtnViewVISIBLEViewGONE = ((hasConfirmBtn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The visibility is written only when its own mask matched, and a match also entered the
        // branch above, so the local holds a freshly computed value.
        if ((dirtyFlags & 0x29L) != 0) {

            this.mboundView1.setVisibility(hasReviewBtnViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            this.mboundView2.setVisibility(hasConfirmBtnViewVISIBLEViewGONE);
        }
    }

    public static ActivityOwnersReviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityOwnersReviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityOwnersReviewBinding)DataBindingUtil.<ActivityOwnersReviewBinding>inflate(inflater, R.layout.activity_owners_review, root, attachToRoot, bindingComponent);
    }
    public static ActivityOwnersReviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityOwnersReviewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the tag check applies here as well.
        return bind(inflater.inflate(R.layout.activity_owners_review, null, false), bindingComponent);
    }
    public static ActivityOwnersReviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityOwnersReviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for a view not tagged as this layout's root, including a root already bound once,
        // because the constructor cleared its tag.
        if (!"layout/activity_owners_review_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOwnersReviewBinding(bindingComponent, view);
    }
}
