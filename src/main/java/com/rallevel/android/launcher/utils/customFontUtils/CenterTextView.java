/*
 * A TextView that centres its text both horizontally and vertically and draws it in the FZL face
 * shared through FontCache. Layouts inflate it through the attribute constructor.
 */
package com.rallevel.android.launcher.utils.customFontUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView in the FZL face whose lines are centred.
 */
public class CenterTextView extends TextView {

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER);
        setTypeface(FontCache.get(context, FontCache.FZL));
    }
}
