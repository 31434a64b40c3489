/*
 * Sets a window's elevation and ignores a null window.
 */
package app.util;

import android.view.Window;

/** Window adjustments of the guide pages. */
public class WindowUtils {

    /** Raises the window to the given elevation (in pixels). */
    public static void update(Window window, int elevation) {
        if (window != null) {
            // The int is widened to the float that setElevation takes.
            window.setElevation(elevation);
        }
    }
}
