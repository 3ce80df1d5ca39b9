/*
 * An EditText that takes the FZL face from FontCache when a layout inflates it. It shares one
 * Typeface with the FZL text views.
 */
package com.rallevel.android.launcher.utils.customFontUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText in the FZL face (assets/fonts).
 */
public class FZLFontEditText extends EditText {

    public FZLFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setTypeface(FontCache.get(context, FontCache.FZL));
    }
}
