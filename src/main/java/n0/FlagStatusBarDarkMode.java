/*
 * Switches the window so the app draws the status bar background itself, not as a translucent
 * overlay, and then toggles the light-status-bar visibility bit. setDarkMode does the layout setup
 * and hands the bit change to setLightStatusBarFlag.
 */
package n0;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class FlagStatusBarDarkMode implements m0.DarkModeSetter {
    @Override
    public void setDarkMode(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // This replaces the whole visibility mask, so the light bit must be applied afterwards;
        // calling setLightStatusBarFlag first would have its bit wiped here.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setLightStatusBarFlag(activity, dark);
    }
    @TargetApi(Build.VERSION_CODES.M)
    public void setLightStatusBarFlag(Activity activity, boolean flag) {
        // Starts from the current mask so that other bits survive. For example, the mask 0x500
        // with flag true gains 0x2000 and becomes 0x2500.
        int vis = activity.getWindow().getDecorView().getSystemUiVisibility();
        if(flag) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(vis);
    }
}
