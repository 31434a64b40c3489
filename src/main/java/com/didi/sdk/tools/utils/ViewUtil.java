/*
 * Changes one margin on a view's existing layout params.
 */
package com.didi.sdk.tools.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Layout parameter helpers.
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    /** Sets the left margin in pixels; views without margin layout params are left alone. */
    public static void setMarginLeft(View view, int marginPx) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.leftMargin = marginPx;
        // The params object is edited in place, and setting it again makes the view request a new
        // layout so the margin takes effect.
        view.setLayoutParams(lp);
    }
}
