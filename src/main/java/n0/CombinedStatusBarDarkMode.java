/*
 * Sets status bar dark mode twice for the same value: first through the parent's reflective window
 * flag, then through system UI visibility flags.
 */
package n0;

import android.app.Activity;

public class CombinedStatusBarDarkMode extends MiuiStatusBarDarkMode {
    @Override
    public void setDarkMode(Activity activity, boolean dark) {
        super.setDarkMode(activity, dark);
        new FlagStatusBarDarkMode().setDarkMode(activity, dark);
    }
}
