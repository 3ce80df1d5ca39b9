/*
 * Binds the user-info layout, whose root is a LinearLayout, and exposes nine id-carrying views: a
 * head ImageView, two DINLightFontTextViews and six icon ImageViews. The constructor pulls each
 * view out of the array mapBindings fills by id, tags the root with this binding and marks
 * everything dirty. The static inflate and bind overloads pick the default DataBindingComponent
 * when none is given and funnel into that constructor. No variables exist, so executeBindings only
 * clears the pending flag.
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

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.utils.customFontUtils.DINLightFontTextView;

public class ActivityUserInfoBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Lookup from view id to array slot. For example, R.id.userinfo_nickname_tv maps to 2, so
     * userinfoNicknameTv reads bindings[2].
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userInfo_head_iv, 1);
        sViewsWithIds.put(R.id.userinfo_nickname_tv, 2);
        sViewsWithIds.put(R.id.userinfo_car_tv, 3);
        sViewsWithIds.put(R.id.bind_device_icon, 4);
        sViewsWithIds.put(R.id.driving_license_icon, 5);
        sViewsWithIds.put(R.id.insurance_card_icon, 6);
        sViewsWithIds.put(R.id.security_password_icon, 7);
        sViewsWithIds.put(R.id.customer_feedback_icon, 8);
        sViewsWithIds.put(R.id.about_us_icon, 9);
    }

    // views
    public final ImageView aboutUsIcon;
    public final ImageView bindDeviceIcon;
    public final ImageView customerFeedbackIcon;
    public final ImageView drivingLicenseIcon;
    public final ImageView insuranceCardIcon;
    public final ImageView securityPasswordIcon;
    public final ImageView userInfoHeadIv;
    public final DINLightFontTextView userinfoCarTv;
    public final DINLightFontTextView userinfoNicknameTv;
    private final LinearLayout mboundView0;

    /**
     * Begins as all ones. It becomes 0x1 in the constructor and 0 after executeBindings.
     */
    private long mDirtyFlags = -1;

    public ActivityUserInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root at 0 and slots 1 to 9 from sViewsWithIds. A view whose type differs
        // from its field makes the cast throw.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.aboutUsIcon = (ImageView) bindings[9];
        this.bindDeviceIcon = (ImageView) bindings[4];
        this.customerFeedbackIcon = (ImageView) bindings[8];
        this.drivingLicenseIcon = (ImageView) bindings[5];
        this.insuranceCardIcon = (ImageView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root, which bind checked, before setRootTag stores this
        // binding on it.
        this.mboundView0.setTag(null);
        this.securityPasswordIcon = (ImageView) bindings[7];
        this.userInfoHeadIv = (ImageView) bindings[1];
        this.userinfoCarTv = (DINLightFontTextView) bindings[3];
        this.userinfoNicknameTv = (DINLightFontTextView) bindings[2];
        setRootTag(root);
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
        // True from construction until executeBindings runs, and again after any invalidateAll.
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
        // Rejects every variable id, because the layout defines none.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and clear happen atomically under the instance lock, so a concurrent
        // invalidateAll is not lost between them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityUserInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityUserInfoBinding) DataBindingUtil.<ActivityUserInfoBinding>inflate(inflater, R.layout.activity_user_info, root, attachToRoot, bindingComponent);
    }

    public static ActivityUserInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, so layout params from a container are not applied. bind then
        // validates the tag.
        return bind(inflater.inflate(R.layout.activity_user_info, null, false), bindingComponent);
    }

    public static ActivityUserInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not "layout/activity_user_info_0", including an untagged
        // one, whose tag prints as "null" in the message.
        if (!"layout/activity_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserInfoBinding(bindingComponent, view);
    }
}
