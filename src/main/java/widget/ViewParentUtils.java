/*
 * Static helper that detaches a view from its parent so the view can be added to another layout.
 */
package widget;

import android.view.View;
import android.view.ViewParent;
import android.view.ViewGroup;

/** Helpers on a view's place in its parent. */
public final class ViewParentUtils {
    private ViewParentUtils() {
    }

    /** Takes the view out of its parent; a view without a parent is left as it is. */
    public static void clear(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        // Only a ViewGroup parent can remove a child, so a parent of any other ViewParent type
        // keeps the view.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
