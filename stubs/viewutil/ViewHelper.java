// Stand-in for the view helper library (not served): shows and hides views.
package viewutil;

import android.view.View;

/** Visibility helpers that accept a missing view. */
public final class ViewHelper {
    private ViewHelper() {
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
