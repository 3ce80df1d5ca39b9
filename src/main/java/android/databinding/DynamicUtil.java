/*
 * Returns the drawable for a resource id, taking the root view's Context on Lollipop and later and
 * its Resources on older releases.
 */
package android.databinding;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * Resource look-ups the generated bindings call at bind time. The app's minimum SDK is 19
 * (DataBinderMapper.TARGET_MIN_SDK), so each method picks the theme-aware call where the platform
 * has it.
 */
public class DynamicUtil {
    @SuppressWarnings("deprecation")
    public static Drawable getDrawableFromResource(View root, int resourceId) {
        // Context.getDrawable applies the context's theme and exists only from API 21, so on 19
        // and 20 the Resources call is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return root.getContext().getDrawable(resourceId);
        } else {
            return root.getResources().getDrawable(resourceId);
        }
    }
}
