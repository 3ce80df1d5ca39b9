/*
 * Binds the custom title bar layout to a TitleBarObservable. Each ObservableBoolean, and the one
 * text field, on that object drives the visibility, clickability, background or text of one of the
 * eight views. Changes are kept as bits in mDirtyFlags: setTitle, invalidateAll and the onChange
 * handlers set bits under the object lock and ask for a rebind. executeBindings later takes and
 * clears those bits, reads only the fields whose bits are set, registers listeners on them again
 * and pushes the results to the views. The static inflate and bind methods create instances, and
 * bind checks the root tag before it calls the constructor.
 */
package com.rallevel.android.launcher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rallevel.android.launcher.BR;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.ui.base.observable.TitleBarObservable;
import com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView;

public class ActivityCustomTitleBinding extends ViewDataBinding {
    
    /**
     * Null means the layout has no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Null means no extra views are looked up by id alone, so only the tagged views come back from
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final ImageView mboundView4;
    /**
     * Shows or hides according to userTitleLogo; it is never bound to anything else.
     */
    private final ImageView mboundView6;
    /**
     * Its only bound property is its visibility, taken from completeBtnClick.
     */
    private final Button mboundView7;
    /**
     * Visible only while openTirePressure is true.
     */
    public final Button tirePressureBtn;
    /**
     * Gets its background from hasUserBackButton, its clickability from backBtnClick and its
     * visibility from hasBackButton, each under its own mask.
     */
    public final Button titleBackBtn;
    /**
     * Shows titleText, and its visibility is the inverse of the titleLogo flag.
     */
    public final FZLFontTextView titleChangeableTv;
    /**
     * Sits at binding index 0, but no property of it is set in executeBindings.
     */
    public final RelativeLayout titleLayout;
    /**
     * Gets its background from userCommon, its clickability from userIconClick and its visibility
     * from userIcon.
     */
    public final Button titleUserinfoBtn;
    // variables
    private TitleBarObservable mTitle;

    public ActivityCustomTitleBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the number of observable slots, ids 0 to 10, that executeBindings registers and
        // onFieldChange switches on; adding a slot means changing this count.
        super(bindingComponent, root, 11);
        // Collects the 8 tagged views by index. The indexes read below tie each field to its place
        // in the layout, and the title layout is index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        // Clears the binding tag that mapBindings matched on, for this view and for each of the
        // views below.
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.tirePressureBtn = (android.widget.Button) bindings[2];
        this.tirePressureBtn.setTag(null);
        this.titleBackBtn = (android.widget.Button) bindings[1];
        this.titleBackBtn.setTag(null);
        this.titleChangeableTv = (com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView) bindings[3];
        this.titleChangeableTv.setTag(null);
        this.titleLayout = (android.widget.RelativeLayout) bindings[0];
        this.titleLayout.setTag(null);
        this.titleUserinfoBtn = (android.widget.Button) bindings[5];
        this.titleUserinfoBtn.setTag(null);
        // Links the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        // Sets only the invalidate-all bit. Every mask in executeBindings includes that bit, so
        // the first pass computes and applies every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of OR-ing. Bit 0x1000 is in every read and apply mask, so no other
            // pending bit is needed for a full pass.
            mDirtyFlags = 0x1000l;
        }
        // Schedules executeBindings; the views are not updated inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the invalidate-all bit, means a pass is still owed; the check
            // runs under the same lock that writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the title variable is known here. Any other id returns false and leaves the
     * binding untouched.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Starts as true and turns false only in the default branch, so the caller learns whether
        // the id was accepted.
        boolean variableSet = true;
        switch (variableId) {
            // id of the "title" variable
            case BR.title :
                setTitle((com.rallevel.android.launcher.ui.base.observable.TitleBarObservable) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(TitleBarObservable Title) {
        // The reference is stored outside the lock and only the bit update is synchronized. Null
        // is accepted: the next pass reads every field as null and keeps the false or null
        // defaults. All flag-driven views then go GONE, the text view stays visible with null
        // text, both buttons lose clickability, and the backgrounds fall to base_back_btn_sel and
        // user_message.
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x800 is part of every mask, so replacing the whole observable recomputes and
            // reapplies every view property and re-registers every slot.
            mDirtyFlags |= 0x800l;
        }
        super.requestRebind();
    }
    public TitleBarObservable getTitle() {
        return mTitle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so case n here
        // must stay in step with updateRegistration(n, …) there. An unknown slot returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeUserIconClic((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeHasUserBackB((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeUserCommonTi((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeUserIconTitl((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeBackBtnClick((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeCompleteBtnC((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeUserTitleLog((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeHasBackButto((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeOpenTirePres((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeTitleLogoTit((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeTitleTextTit((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below marks only its own bit when the whole observable reports a change (the
     * _all field id) and returns true so that a rebind follows; any other field id returns false.
     * For example, toggling userIconClick sets 0x1, which only the 0x1801 mask contains, so only
     * titleUserinfoBtn's clickability is recomputed.
     */
    private boolean onChangeUserIconClic(ObservableBoolean UserIconClickTitle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHasUserBackB(ObservableBoolean HasUserBackButtonTitle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUserCommonTi(ObservableBoolean UserCommonTitle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUserIconTitl(ObservableBoolean UserIconTitle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBackBtnClick(ObservableBoolean BackBtnClickTitle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCompleteBtnC(ObservableBoolean CompleteBtnClickTitle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUserTitleLog(ObservableBoolean UserTitleLogoTitle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x40l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHasBackButto(ObservableBoolean HasBackButtonTitle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x80l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeOpenTirePres(ObservableBoolean OpenTirePressureTitle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x100l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTitleLogoTit(ObservableBoolean TitleLogoTitle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x200l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern for the text field. Bit 0x400 is matched only by mask 0x1c00, so a text change
     * resets only the text and leaves the other ten properties alone.
     */
    private boolean onChangeTitleTextTit(ObservableField<String> TitleTextTitle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x400l;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Starts empty and is filled from the shared field below.
        long dirtyFlags = 0;
        // Snapshots and clears under the lock, so changes that arrive during this pass set fresh
        // bits and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Read once into a local so that a concurrent setTitle cannot swap the object partway
        // through the pass.
        com.rallevel.android.launcher.ui.base.observable.TitleBarObservable Title = mTitle;
        ObservableBoolean titleUserIconClick = null;
        ObservableBoolean titleHasUserBackButton = null;
        ObservableBoolean titleUserCommon = null;
        ObservableBoolean titleUserIcon = null;
        ObservableBoolean titleBackBtnClick = null;
        ObservableBoolean titleCompleteBtnClick = null;
        ObservableBoolean titleUserTitleLogo = null;
        ObservableBoolean titleHasBackButton = null;
        ObservableBoolean titleOpenTirePressure = null;
        ObservableBoolean titleTitleLogo = null;
        ObservableField<String> titleTitleText = null;
        // The default values below are what the views receive when Title or one of its fields is
        // null.
        int titleLogoImageVisibility = 0;
        java.lang.String titleTextTitle = null;
        int openTirePressureTitleTirePressureBtnVISIBLETirePressureBtnGONE = 0;
        boolean openTirePressureTitle = false;
        int titleChangeableTvVisibility = 0;
        boolean completeBtnClickTitle = false;
        int completeBtnClickTitleCompleteBtnButtonVISIBLECompleteBtnButtonGONE = 0;
        boolean userTitleLogoTitle = false;
        int userTitleLogoTitleMboundView6VISIBLEMboundView6GONE = 0;
        boolean userIconClickTitle = false;
        boolean userIconClickTitleTitleUserinfoBtnClickable = false;
        boolean backBtnClickTitle = false;
        boolean backBtnClickTitleTitleBackBtnClickable = false;
        boolean hasUserBackButtonTitle = false;
        android.graphics.drawable.Drawable hasUserBackButtonTitleBackground = null;
        boolean hasBackButtonTitle = false;
        int hasBackButtonTitleTitleBackBtnVISIBLETitleBackBtnGONE = 0;
        boolean titleLogoTitle = false;
        boolean userIconTitle = false;
        int userIconTitleTitleUserinfoBtnVISIBLETitleUserinfoBtnGONE = 0;
        boolean userCommonTitle = false;
        android.graphics.drawable.Drawable userCommonTitleBackground = null;

        // 0x1fff covers all 13 bits. When none is set, nothing is read, and every apply block
        // below is skipped too, because each of their masks lies inside 0x1fff.
        if ((dirtyFlags & 0x1fffl) != 0) {
                // Each mask is the field's own bit plus 0x800 (title replaced) plus 0x1000
                // (invalidate all); here 0x1801 = 0x1000 | 0x800 | 0x1.
                if ((dirtyFlags & 0x1801l) != 0) {
                        if (Title != null) {
                            // read Title.userIconClick
                            titleUserIconClick = Title.userIconClick;
                        }
                        // Registers a listener on the current field under slot 0, replacing one
                        // left from an earlier title. A null field leaves the slot with nothing to
                        // watch, and the value stays false.
                        updateRegistration(0, titleUserIconClick);
                        if (titleUserIconClick != null) {
                            userIconClickTitle = titleUserIconClick.get();
                        }
                if((dirtyFlags & 0x1801l) != 0) {
                    if(userIconClickTitle) {
                            dirtyFlags |= 0x1000000l;
                    }
                    else {
                            dirtyFlags |= 0x800000l;
                    }
                }
                // True lets titleUserinfoBtn take clicks; false, also the result when the field is
                // null, blocks them.
                if(userIconClickTitle) {
                        userIconClickTitleTitleUserinfoBtnClickable = true;
                    }
                else {
                        userIconClickTitleTitleUserinfoBtnClickable = false;
                    }
            }
            if ((dirtyFlags & 0x1802l) != 0) {
                        if (Title != null) {
                            // read Title.hasUserBackButton
                            titleHasUserBackButton = Title.hasUserBackButton;
                        }
                        // Slot 1 must match case 1 in onFieldChange, which sets bit 0x2.
                        updateRegistration(1, titleHasUserBackButton);
                        if (titleHasUserBackButton != null) {
                            hasUserBackButtonTitle = titleHasUserBackButton.get();
                        }
                if((dirtyFlags & 0x1802l) != 0) {
                    if(hasUserBackButtonTitle) {
                            dirtyFlags |= 0x40000000l;
                    }
                    else {
                            dirtyFlags |= 0x20000000l;
                    }
                }
                // Chooses the back button background: the user_back_btn_sel drawable when true,
                // the base_back_btn_sel drawable when false or unset.
                if(hasUserBackButtonTitle) {
                            hasUserBackButtonTitleBackground = android.databinding.DynamicUtil.getDrawableFromResource(getRoot(), R.drawable.user_back_btn_sel);
                    }
                else {
                            hasUserBackButtonTitleBackground = android.databinding.DynamicUtil.getDrawableFromResource(getRoot(), R.drawable.base_back_btn_sel);
                    }
            }
            if ((dirtyFlags & 0x1804l) != 0) {
                        if (Title != null) {
                            // read Title.userCommon
                            titleUserCommon = Title.userCommon;
                        }
                        // Slot 2 pairs with case 2 in onFieldChange and bit 0x4.
                        updateRegistration(2, titleUserCommon);
                        if (titleUserCommon != null) {
                            userCommonTitle = titleUserCommon.get();
                        }
                if((dirtyFlags & 0x1804l) != 0) {
                    if(userCommonTitle) {
                            dirtyFlags |= 0x400000l;
                    }
                    else {
                            dirtyFlags |= 0x200000l;
                    }
                }
                // True gives the user info button the user_icon drawable as its background; false
                // or unset gives it user_message.
                if(userCommonTitle) {
                            userCommonTitleBackground = android.databinding.DynamicUtil.getDrawableFromResource(getRoot(), R.drawable.user_icon);
                    }
                else {
                            userCommonTitleBackground = android.databinding.DynamicUtil.getDrawableFromResource(getRoot(), R.drawable.user_message);
                    }
            }
            if ((dirtyFlags & 0x1808l) != 0) {
                        if (Title != null) {
                            // read Title.userIcon
                            titleUserIcon = Title.userIcon;
                        }
                        // Slot 3 pairs with case 3 in onFieldChange and bit 0x8.
                        updateRegistration(3, titleUserIcon);
                        if (titleUserIcon != null) {
                            userIconTitle = titleUserIcon.get();
                        }
                if((dirtyFlags & 0x1808l) != 0) {
                    if(userIconTitle) {
                            dirtyFlags |= 0x10000000l;
                    }
                    else {
                            dirtyFlags |= 0x8000000l;
                    }
                }
                // Controls only the user info button's visibility; GONE also removes it from the
                // layout.
                if(userIconTitle) {
                        userIconTitleTitleUserinfoBtnVISIBLETitleUserinfoBtnGONE = View.VISIBLE;
                    }
                else {
                        userIconTitleTitleUserinfoBtnVISIBLETitleUserinfoBtnGONE = View.GONE;
                    }
            }
            if ((dirtyFlags & 0x1810l) != 0) {
                        if (Title != null) {
                            // read Title.backBtnClick
                            titleBackBtnClick = Title.backBtnClick;
                        }
                        // Slot 4 pairs with case 4 and bit 0x10.
                        updateRegistration(4, titleBackBtnClick);
                        if (titleBackBtnClick != null) {
                            backBtnClickTitle = titleBackBtnClick.get();
                        }
                if((dirtyFlags & 0x1810l) != 0) {
                    if(backBtnClickTitle) {
                            dirtyFlags |= 0x100000l;
                    }
                    else {
                            dirtyFlags |= 0x80000l;
                    }
                }
                // Sets only whether the back button accepts clicks; its visibility comes from
                // hasBackButton.
                if(backBtnClickTitle) {
                        backBtnClickTitleTitleBackBtnClickable = true;
                    }
                else {
                        backBtnClickTitleTitleBackBtnClickable = false;
                    }
            }
            if ((dirtyFlags & 0x1820l) != 0) {
                        if (Title != null) {
                            // read Title.completeBtnClick
                            titleCompleteBtnClick = Title.completeBtnClick;
                        }
                        // Slot 5 pairs with case 5 and bit 0x20.
                        updateRegistration(5, titleCompleteBtnClick);
                        if (titleCompleteBtnClick != null) {
                            completeBtnClickTitle = titleCompleteBtnClick.get();
                        }
                if((dirtyFlags & 0x1820l) != 0) {
                    if(completeBtnClickTitle) {
                            dirtyFlags |= 0x4000000l;
                    }
                    else {
                            dirtyFlags |= 0x2000000l;
                    }
                }
                // The visibility computed here goes to mboundView7, the view at binding index 7.
                if(completeBtnClickTitle) {
                        completeBtnClickTitleCompleteBtnButtonVISIBLECompleteBtnButtonGONE = View.VISIBLE;
                    }
                else {
                        completeBtnClickTitleCompleteBtnButtonVISIBLECompleteBtnButtonGONE = View.GONE;
                    }
            }
            if ((dirtyFlags & 0x1840l) != 0) {
                        if (Title != null) {
                            // read Title.userTitleLogo
                            titleUserTitleLogo = Title.userTitleLogo;
                        }
                        // Slot 6 pairs with case 6 and bit 0x40.
                        updateRegistration(6, titleUserTitleLogo);
                        if (titleUserTitleLogo != null) {
                            userTitleLogoTitle = titleUserTitleLogo.get();
                        }
                if((dirtyFlags & 0x1840l) != 0) {
                    if(userTitleLogoTitle) {
                            dirtyFlags |= 0x40000l;
                    }
                    else {
                            dirtyFlags |= 0x20000l;
                    }
                }
                // The visibility computed here goes to mboundView6, at binding index 6.
                if(userTitleLogoTitle) {
                        userTitleLogoTitleMboundView6VISIBLEMboundView6GONE = View.VISIBLE;
                    }
                else {
                        userTitleLogoTitleMboundView6VISIBLEMboundView6GONE = View.GONE;
                    }
            }
            if ((dirtyFlags & 0x1880l) != 0) {
                        if (Title != null) {
                            // read Title.hasBackButton
                            titleHasBackButton = Title.hasBackButton;
                        }
                        // Slot 7 pairs with case 7 and bit 0x80.
                        updateRegistration(7, titleHasBackButton);
                        if (titleHasBackButton != null) {
                            hasBackButtonTitle = titleHasBackButton.get();
                        }
                if((dirtyFlags & 0x1880l) != 0) {
                    if(hasBackButtonTitle) {
                            dirtyFlags |= 0x100000000l;
                    }
                    else {
                            dirtyFlags |= 0x80000000l;
                    }
                }
                // Controls the back button's visibility independently of its background and
                // clickability.
                if(hasBackButtonTitle) {
                        hasBackButtonTitleTitleBackBtnVISIBLETitleBackBtnGONE = View.VISIBLE;
                    }
                else {
                        hasBackButtonTitleTitleBackBtnVISIBLETitleBackBtnGONE = View.GONE;
                    }
            }
            if ((dirtyFlags & 0x1900l) != 0) {
                        if (Title != null) {
                            // read Title.openTirePressure
                            titleOpenTirePressure = Title.openTirePressure;
                        }
                        // Slot 8 pairs with case 8 and bit 0x100.
                        updateRegistration(8, titleOpenTirePressure);
                        if (titleOpenTirePressure != null) {
                            openTirePressureTitle = titleOpenTirePressure.get();
                        }
                if((dirtyFlags & 0x1900l) != 0) {
                    if(openTirePressureTitle) {
                            dirtyFlags |= 0x4000l;
                    }
                    else {
                            dirtyFlags |= 0x2000l;
                    }
                }
                // tirePressureBtn is shown only while this flag is true.
                if(openTirePressureTitle) {
                        openTirePressureTitleTirePressureBtnVISIBLETirePressureBtnGONE = View.VISIBLE;
                    }
                else {
                        openTirePressureTitleTirePressureBtnVISIBLETirePressureBtnGONE = View.GONE;
                    }
            }
            // One flag drives two views in opposite ways: the logo image mboundView4 and the title
            // text view, which share mask 0x1a00 and are applied together.
            if ((dirtyFlags & 0x1a00l) != 0) {
                        if (Title != null) {
                            // read Title.titleLogo
                            titleTitleLogo = Title.titleLogo;
                        }
                        // Slot 9 pairs with case 9 and bit 0x200.
                        updateRegistration(9, titleTitleLogo);
                        if (titleTitleLogo != null) {
                            titleLogoTitle = titleTitleLogo.get();
                        }
                if((dirtyFlags & 0x1a00l) != 0) {
                    if(titleLogoTitle) {
                            dirtyFlags |= 0x10000l;
                            dirtyFlags |= 0x400000000l;
                    }
                    else {
                            dirtyFlags |= 0x8000l;
                            dirtyFlags |= 0x200000000l;
                    }
                }
                // Example: titleLogo true gives mboundView4 VISIBLE and titleChangeableTv GONE;
                // false or unset gives the reverse.
                if(titleLogoTitle) {
                        titleLogoImageVisibility = View.VISIBLE;
                    }
                else {
                        titleLogoImageVisibility = View.GONE;
                    }
                // the title text is shown only when no logo is shown
                if(titleLogoTitle) {
                            titleChangeableTvVisibility = View.GONE;
                    }
                else {
                            titleChangeableTvVisibility = View.VISIBLE;
                    }
            }
            // Only the text read happens here; the text view's visibility comes from the titleLogo
            // block above.
            if ((dirtyFlags & 0x1c00l) != 0) {
                        if (Title != null) {
                            // read Title.titleText
                            titleTitleText = Title.titleText;
                        }
                        // Slot 10 pairs with case 10, the only ObservableField slot, and bit
                        // 0x400.
                        updateRegistration(10, titleTitleText);
                        if (titleTitleText != null) {
                            // A null Title, null field or null value leaves the text null.
                            titleTextTitle = titleTitleText.get();
                        }
            }
        }

            // The apply phase uses the same masks as the read phase, so each setter runs only when
            // its value was just computed. Without this match, the default locals would overwrite
            // views whose fields did not change.
            if((dirtyFlags & 0x1a00l) != 0) {
                this.mboundView4.setVisibility(titleLogoImageVisibility);
                this.titleChangeableTv.setVisibility(titleChangeableTvVisibility);
            }
            if((dirtyFlags & 0x1840l) != 0) {
                this.mboundView6.setVisibility(userTitleLogoTitleMboundView6VISIBLEMboundView6GONE);
            }
            if((dirtyFlags & 0x1820l) != 0) {
                this.mboundView7.setVisibility(completeBtnClickTitleCompleteBtnButtonVISIBLECompleteBtnButtonGONE);
            }
            if((dirtyFlags & 0x1900l) != 0) {
                this.tirePressureBtn.setVisibility(openTirePressureTitleTirePressureBtnVISIBLETirePressureBtnGONE);
            }
            // titleBackBtn takes three properties under three separate masks, so a change in one
            // flag leaves the other two properties as they are.
            if((dirtyFlags & 0x1802l) != 0) {
                android.databinding.adapters.ViewBindingAdapter.setBackground(this.titleBackBtn, hasUserBackButtonTitleBackground);
            }
            if((dirtyFlags & 0x1810l) != 0) {
                this.titleBackBtn.setClickable(backBtnClickTitleTitleBackBtnClickable);
            }
            if((dirtyFlags & 0x1880l) != 0) {
                this.titleBackBtn.setVisibility(hasBackButtonTitleTitleBackBtnVISIBLETitleBackBtnGONE);
            }
            // The text is pushed whenever bit 0x400, 0x800 or 0x1000 was set, even if the string
            // itself is unchanged.
            if((dirtyFlags & 0x1c00l) != 0) {
                this.titleChangeableTv.setText(titleTextTitle);
            }
            // titleUserinfoBtn is handled the same way as the back button, with masks 0x1804,
            // 0x1801 and 0x1808 kept apart.
            if((dirtyFlags & 0x1804l) != 0) {
                android.databinding.adapters.ViewBindingAdapter.setBackground(this.titleUserinfoBtn, userCommonTitleBackground);
            }
            if((dirtyFlags & 0x1801l) != 0) {
                this.titleUserinfoBtn.setClickable(userIconClickTitleTitleUserinfoBtnClickable);
            }
            if((dirtyFlags & 0x1808l) != 0) {
                this.titleUserinfoBtn.setVisibility(userIconTitleTitleUserinfoBtnVISIBLETitleUserinfoBtnGONE);
            }
    }

    /**
     * Uses the default binding component; the four-argument overload accepts a different one.
     */
    public static ActivityCustomTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCustomTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // Inflates activity_custom_title with the given parent and attach flag and returns the
        // binding created for its root.
        return (ActivityCustomTitleBinding) DataBindingUtil.inflate(inflater, R.layout.activity_custom_title, root,
                attachToRoot, bindingComponent);
    }

    public static ActivityCustomTitleBinding inflate(LayoutInflater inflater) {
        // Forwards with the default component to the overload that inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCustomTitleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then passes the root through bind, which checks
        // the layout tag.
        return bind(inflater.inflate(R.layout.activity_custom_title, null, false), bindingComponent);
    }

    public static ActivityCustomTitleBinding bind(View view) {
        // Binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCustomTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, or one with no tag, throws,
        // because its children would not sit at the indexes the constructor reads.
        if (!"layout/activity_custom_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCustomTitleBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffl;
    /* flag mapping
        flag 0 (0x1l): Title.userIconClick
        flag 1 (0x2l): Title.hasUserBackButton
        flag 2 (0x4l): Title.userCommon
        flag 3 (0x8l): Title.userIcon
        flag 4 (0x10l): Title.backBtnClick
        flag 5 (0x20l): Title.completeBtnClick
        flag 6 (0x40l): Title.userTitleLogo
        flag 7 (0x80l): Title.hasBackButton
        flag 8 (0x100l): Title.openTirePressure
        flag 9 (0x200l): Title.titleLogo
        flag 10 (0x400l): Title.titleText
        flag 11 (0x800l): Title
        flag 12 (0x1000l): invalidate all
    flag mapping end*/
}
