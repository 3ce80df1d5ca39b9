/*
 * A TextView that takes the FZL face from FontCache when a layout inflates it. It shares one
 * Typeface with the other FZL views.
 */
package com.rallevel.android.launcher.utils.customFontUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the FZL face (assets/fonts).
 */
public class FZLFontTextView extends TextView {

    public FZLFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setTypeface(FontCache.get(context, FontCache.FZL));
    }
}
