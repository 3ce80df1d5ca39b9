/*
 * A TextView whose layout constructor sets the DIN Regular face from FontCache. Every instance
 * therefore reuses one loaded Typeface.
 */
package com.rallevel.android.launcher.utils.customFontUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the DIN Regular face (assets/fonts).
 */
public class DINRegularFontTextView extends TextView {

    public DINRegularFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setTypeface(FontCache.get(context, FontCache.DIN_REGULAR));
    }
}
