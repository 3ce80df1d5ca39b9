/*
 * Exposes the views of the activity_insurance_certification layout as typed public fields, among
 * them a LicenseDisplayView, a confirm button, an audit-state text and a guide icon container. The
 * static inflate and bind methods all create the binding through the constructor, which walks the
 * tree once with mapBindings, casts every slot, puts this binding on the root and schedules a
 * rebind. Unlike a binding whose root is private, the root RelativeLayout here has its own id and
 * is published as uploadInsuranceCarRl. No variables or watched fields exist, so invalidateAll,
 * hasPendingBindings and executeBindings only set and reset one dirty flag.
 */
package com.rallevel.android.launcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.ui.activity.user.widget.LicenseDisplayView;
import com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView;

public class ActivityInsuranceCertificationBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Gives each view id a slot number in the mapBindings array; the root has no entry and fills
     * slot 0, so the eleven ids take slots 1 to 11, which the constructor casts by index.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView fdHintJszIv;
    public final RelativeLayout guideIconContainer;
    public final FZLFontTextView hintAdd;
    public final FZLFontTextView hintTv;
    public final FZLFontTextView hintTv1;
    public final LicenseDisplayView insuranceImageView;
    public final FZLFontTextView insureenceConfirmBtn;
    public final LinearLayout insureenceTitle;
    public final ImageView insurenceCardIv;
    public final ImageView licenseGuideIcon;
    public final FZLFontTextView tvInsuranceAuditState;
    /**
     * Root RelativeLayout taken from slot 0; it is exposed like the other views and is also the
     * view whose tag bind checked.
     */
    public final RelativeLayout uploadInsuranceCarRl;

    static {
        sViewsWithIds.put(R.id.insureence_title, 1);
        sViewsWithIds.put(R.id.fd_hint_jsz_iv, 2);
        sViewsWithIds.put(R.id.insurance_imageView, 3);
        sViewsWithIds.put(R.id.insurence_card_iv, 4);
        sViewsWithIds.put(R.id.tv_insurance_audit_state, 5);
        sViewsWithIds.put(R.id.hint_add, 6);
        sViewsWithIds.put(R.id.hint_tv1, 7);
        sViewsWithIds.put(R.id.hint_tv, 8);
        sViewsWithIds.put(R.id.insureence_confirm_btn, 9);
        sViewsWithIds.put(R.id.guide_icon_container, 10);
        sViewsWithIds.put(R.id.license_guide_icon, 11);
    }

    /**
     * Set to all ones at first, so hasPendingBindings is true from the start; every access is
     * synchronized on this object.
     */
    private long mDirtyFlags = -1L;

    public ActivityInsuranceCertificationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // 12 slots hold the root plus the eleven ids above; any view whose type does not match its
        // cast makes construction fail with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.fdHintJszIv = (ImageView) bindings[2];
        this.guideIconContainer = (RelativeLayout) bindings[10];
        this.hintAdd = (FZLFontTextView) bindings[6];
        this.hintTv = (FZLFontTextView) bindings[8];
        this.hintTv1 = (FZLFontTextView) bindings[7];
        this.insuranceImageView = (LicenseDisplayView) bindings[3];
        this.insureenceConfirmBtn = (FZLFontTextView) bindings[9];
        this.insureenceTitle = (LinearLayout) bindings[1];
        this.insurenceCardIv = (ImageView) bindings[4];
        this.licenseGuideIcon = (ImageView) bindings[11];
        this.tvInsuranceAuditState = (FZLFontTextView) bindings[5];
        this.uploadInsuranceCarRl = (RelativeLayout) bindings[0];
        // Clears the layout tag on the root; setRootTag then puts this binding there in its place.
        this.uploadInsuranceCarRl.setTag(null);
        setRootTag(root);
        // Last step, so the requested rebind can rely on every field being assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the whole binding dirty, since there are no variables to
                // track separately.
                mDirtyFlags = 0x1L;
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
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityInsuranceCertificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityInsuranceCertificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Passes the layout id and the optional parent to DataBindingUtil, which returns the
        // binding it creates for the inflated layout.
        return (ActivityInsuranceCertificationBinding)DataBindingUtil.<ActivityInsuranceCertificationBinding>inflate(inflater, com.rallevel.android.launcher.R.layout.activity_insurance_certification, root, attachToRoot, bindingComponent);
    }
    public static ActivityInsuranceCertificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityInsuranceCertificationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, so the view has no parent layout
        // parameters, then passes it directly to bind.
        return bind(inflater.inflate(com.rallevel.android.launcher.R.layout.activity_insurance_certification, null, false), bindingComponent);
    }
    public static ActivityInsuranceCertificationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityInsuranceCertificationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root view of this layout carries the expected tag; passing a child view, a view
        // from another layout, or one with a null tag throws RuntimeException that reports the tag
        // found.
        if (!"layout/activity_insurance_certification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInsuranceCertificationBinding(bindingComponent, view);
    }
}
