/*
 * Binds the alert-dialog layout and exposes its seven id-carrying views, among them the title, two
 * message views and the cancel and OK texts, as final fields. The constructor takes each view from
 * the array mapBindings builds via sViewsWithIds, stores this binding on the root and marks it
 * dirty. The inflate and bind factories fill in the default DataBindingComponent and end in the
 * constructor, with bind first checking the root's layout tag. With no variables in the layout,
 * the remaining overrides only maintain the pending-rebind flag.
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
import com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView;

public class AlertDialogBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table. For example, R.id.dialog_ok_tv goes to 7, so dialogOkTv is cast from
     * bindings[7].
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll, 1);
        sViewsWithIds.put(R.id.dialog_title_tv, 2);
        sViewsWithIds.put(R.id.dialog_messge_tv, 3);
        sViewsWithIds.put(R.id.dialog_messge_2_tv, 4);
        sViewsWithIds.put(R.id.dialog_cancel_tv, 5);
        sViewsWithIds.put(R.id.dialog_button_line_iv, 6);
        sViewsWithIds.put(R.id.dialog_ok_tv, 7);
    }

    // views
    public final ImageView dialogButtonLineIv;
    public final FZLFontTextView dialogCancelTv;
    public final DINLightFontTextView dialogMessge2Tv;
    public final FZLFontTextView dialogMessgeTv;
    public final FZLFontTextView dialogOkTv;
    public final FZLFontTextView dialogTitleTv;
    public final LinearLayout ll;
    private final LinearLayout mboundView0;

    /**
     * All bits are set at construction. invalidateAll sets it to 0x1, and executeBindings clears
     * it to 0.
     */
    private long mDirtyFlags = -1;

    public AlertDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0 and the seven mapped views at 1 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.dialogButtonLineIv = (ImageView) bindings[6];
        this.dialogCancelTv = (FZLFontTextView) bindings[5];
        this.dialogMessge2Tv = (DINLightFontTextView) bindings[4];
        this.dialogMessgeTv = (FZLFontTextView) bindings[3];
        this.dialogOkTv = (FZLFontTextView) bindings[7];
        this.dialogTitleTv = (FZLFontTextView) bindings[2];
        this.ll = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag from the root before setRootTag records this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the base class, which clears the flag set just above.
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
        // Always false, so the caller learns that no variable was set.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag is the whole effect, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }

    public static AlertDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AlertDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Delegates inflation and the optional attach to DataBindingUtil, keyed by
        // R.layout.alert_dialog.
        return (AlertDialogBinding) DataBindingUtil.<AlertDialogBinding>inflate(inflater, R.layout.alert_dialog, root, attachToRoot, bindingComponent);
    }

    public static AlertDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AlertDialogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, then runs bind, which enforces the tag check.
        return bind(inflater.inflate(R.layout.alert_dialog, null, false), bindingComponent);
    }

    public static AlertDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AlertDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/alert_dialog_0" passes. Otherwise RuntimeException reports
        // the tag it found, or "null".
        if (!"layout/alert_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AlertDialogBinding(bindingComponent, view);
    }
}
