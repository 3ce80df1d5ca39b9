/*
 * Wraps the activity_owners_credentials_upload layout. Its final fields expose two
 * LicenseDisplayView panels with their license images, audit containers and audit-state texts,
 * plus a hint text, an upload button and a guide icon, all found once in the constructor.
 * Construction runs through bind, which checks the root's layout tag, and then through
 * mapBindings, which fills a fourteen-slot array that the constructor casts field by field. The
 * layout declares no variables: setVariable rejects every id and executeBindings only clears the
 * dirty bit. The owning screen therefore sets every view's content itself through these fields.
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
import android.widget.RelativeLayout;

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.ui.activity.user.widget.LicenseDisplayView;
import com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView;

public class ActivityOwnersCredentialsUploadBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot index per view id. Index 0 is left out because the root RelativeLayout is found through
     * its layout tag and stored as uploadlicenseRl.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fd_hint_jsz_iv, 1);
        sViewsWithIds.put(R.id.driverDisplayView, 2);
        sViewsWithIds.put(R.id.driver_license_iv, 3);
        sViewsWithIds.put(R.id.driver_audit_container, 4);
        sViewsWithIds.put(R.id.tv_driver_audit_state, 5);
        sViewsWithIds.put(R.id.drivingDisplayView, 6);
        sViewsWithIds.put(R.id.driving_license_iv, 7);
        sViewsWithIds.put(R.id.driving_audit_container, 8);
        sViewsWithIds.put(R.id.tv_driving_audit_state, 9);
        sViewsWithIds.put(R.id.hint_tv, 10);
        sViewsWithIds.put(R.id.button_upload_ok, 11);
        sViewsWithIds.put(R.id.guide_icon_container, 12);
        sViewsWithIds.put(R.id.license_guide_icon, 13);
    }
    /**
     * Only bit 0x1 is set after construction, by invalidateAll; zero means no rebind is pending.
     */
    private long mDirtyFlags = -1L;
    public final FZLFontTextView buttonUploadOk;
    public final RelativeLayout driverAuditContainer;
    public final LicenseDisplayView driverDisplayView;
    public final ImageView driverLicenseIv;
    public final RelativeLayout drivingAuditContainer;
    public final LicenseDisplayView drivingDisplayView;
    public final ImageView drivingLicenseIv;
    public final ImageView fdHintJszIv;
    public final RelativeLayout guideIconContainer;
    public final FZLFontTextView hintTv;
    public final ImageView licenseGuideIcon;
    public final FZLFontTextView tvDriverAuditState;
    public final FZLFontTextView tvDrivingAuditState;
    /**
     * Root of the layout, taken from slot 0 of the mapped array.
     */
    public final RelativeLayout uploadlicenseRl;

    public ActivityOwnersCredentialsUploadBinding(DataBindingComponent bindingComponent, View root) {
        // Zero tracked observable fields, which matches onFieldChange never reacting.
        super(bindingComponent, root, 0);
        // Fourteen slots: the root plus the thirteen ids above. An id missing from the inflated
        // layout leaves its slot null, so the matching field is then null.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.buttonUploadOk = (FZLFontTextView) bindings[11];
        this.driverAuditContainer = (RelativeLayout) bindings[4];
        this.driverDisplayView = (LicenseDisplayView) bindings[2];
        this.driverLicenseIv = (ImageView) bindings[3];
        this.drivingAuditContainer = (RelativeLayout) bindings[8];
        this.drivingDisplayView = (LicenseDisplayView) bindings[6];
        this.drivingLicenseIv = (ImageView) bindings[7];
        this.fdHintJszIv = (ImageView) bindings[1];
        this.guideIconContainer = (RelativeLayout) bindings[12];
        this.hintTv = (FZLFontTextView) bindings[10];
        this.licenseGuideIcon = (ImageView) bindings[13];
        this.tvDriverAuditState = (FZLFontTextView) bindings[5];
        this.tvDrivingAuditState = (FZLFontTextView) bindings[9];
        this.uploadlicenseRl = (RelativeLayout) bindings[0];
        // Drops the layout marker tag that bind checked before this constructor ran.
        this.uploadlicenseRl.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a rebind is scheduled; that pass only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because there is only one flag bit to keep.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the scheduled executeBindings runs, and again after
            // each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected because the layout declares none. A caller passing one
        // gets false, and no view changes.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flags under the instance lock, the same lock invalidateAll writes under; no
        // view is touched.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityOwnersCredentialsUploadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityOwnersCredentialsUploadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which inflates with the given root and attachToRoot and
        // returns this binding type for the layout.
        return (ActivityOwnersCredentialsUploadBinding)DataBindingUtil.<ActivityOwnersCredentialsUploadBinding>inflate(inflater, R.layout.activity_owners_credentials_upload, root, attachToRoot, bindingComponent);
    }
    public static ActivityOwnersCredentialsUploadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityOwnersCredentialsUploadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then calls bind, so the tag check still applies.
        return bind(inflater.inflate(R.layout.activity_owners_credentials_upload, null, false), bindingComponent);
    }
    public static ActivityOwnersCredentialsUploadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityOwnersCredentialsUploadBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's marker tag makes bind throw. Examples are a view from
        // another layout, or a root already bound once, whose tag the constructor cleared, so the
        // message ends in null.
        if (!"layout/activity_owners_credentials_upload_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOwnersCredentialsUploadBinding(bindingComponent, view);
    }
}
