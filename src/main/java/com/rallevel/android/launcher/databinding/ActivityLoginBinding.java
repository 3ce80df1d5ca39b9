/*
 * Wraps an inflated activity_login view tree so callers reach its two text fields, the button and
 * the link as typed fields instead of looking them up by id. Every way to get an instance, whether
 * one of the inflate overloads or bind, ends in the constructor. The constructor walks the tree
 * once through mapBindings, fills a slot array and casts each slot to its field. After
 * construction only the dirty flags change: invalidateAll sets them, executeBindings clears them,
 * and hasPendingBindings reports whether a clear is still due.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallevel.android.launcher.BR;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.ui.activity.login.observable.LoginObservable;

/**
 * Holds the views of activity_login: user name and password fields, the login button and the
 * forgot-password link. The layout declares the variable LoginPage (LoginObservable); no view
 * expression reads it, so setting it stores the object and rebinds nothing.
 */
public class ActivityLoginBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns. Slot 0 is kept for the root,
     * so four ids plus the root give the size 5 passed in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_user_name_et, 1);
        sViewsWithIds.put(R.id.login_password_et, 2);
        sViewsWithIds.put(R.id.login_btn, 3);
        sViewsWithIds.put(R.id.login_forget_psw_tv, 4);
    }

    // views
    public final Button loginBtn;
    public final TextView loginForgetPswTv;
    public final EditText loginPasswordEt;
    public final EditText loginUserNameEt;
    private final LinearLayout mboundView0;

    // variables
    private LoginObservable mLoginPage;

    /**
     * Bit set of rebinds still due. Starting at -1 sets every bit, so the binding counts as
     * pending even before the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.loginBtn = (Button) bindings[3];
        this.loginForgetPswTv = (TextView) bindings[4];
        this.loginPasswordEt = (EditText) bindings[2];
        this.loginUserNameEt = (EditText) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once the tree is mapped. After this getTag() on the root
        // returns null, so a second bind on the same view fails the tag check and throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings. With no view expressions, that
        // pass only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags are read under the same lock the writers take, so a bit set by
            // invalidateAll on another thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.LoginPage:
                setLoginPage((LoginObservable) variable);
                break;
            default:
                // Unknown ids return false, so a caller setting variables by id can tell this
                // layout does not declare them.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setLoginPage(LoginObservable LoginPage) {
        // Only the reference is stored. No dirty bit is set and no rebind is requested, so the
        // views stay exactly as they were.
        this.mLoginPage = LoginPage;
    }

    public LoginObservable getLoginPage() {
        return mLoginPage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 local fields, so no observable is ever registered and
        // there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are swapped to 0 under the lock. That swap is the whole effect of the
            // pass, and it is what makes hasPendingBindings return false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityLoginBinding) DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through the same tag check in
        // bind as a view inflated elsewhere.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    public static ActivityLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must still carry this layout's tag. A view from another layout, or one already
        // bound whose tag was cleared to null, ends in a RuntimeException that names the tag it
        // found.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
