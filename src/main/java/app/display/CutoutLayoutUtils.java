/*
 * Writes the given cutout mode into the layoutInDisplayCutoutMode field of the passed layout
 * params; null params throw NullPointerException.
 */
package app.display;

import android.view.WindowManager;

public final class CutoutLayoutUtils {

    public static void setCutoutMode(WindowManager.LayoutParams params, int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }
}
