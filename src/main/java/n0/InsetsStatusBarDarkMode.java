/*
 * Sets the light status bar appearance through WindowInsetsController, on API 30 and later only.
 * On older versions, or for a null, finishing or destroyed activity, it returns without doing
 * anything.
 */
package n0;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public class InsetsStatusBarDarkMode implements m0.DarkModeSetter{

    @Override
    public void setDarkMode(Activity activity, boolean dark) {
        if(activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final Window window = activity.getWindow();
            if(window == null) {
                return;
            }
            View decorView = window.getDecorView();
            // The change is queued on the decor view and runs later on the UI thread. The
            // activity-state checks above are not repeated when it runs.
            decorView.post(new Runnable() {

                @Override
                public void run() {
                    try {
                        WindowInsetsController controller = window.getInsetsController();
                        if(controller != null) {
                            // The mask limits the change to the light-status-bar bit: true sets
                            // it, false clears it, and other appearance bits stay as they are.
                            controller.setSystemBarsAppearance(dark ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0 , WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                        }
                    }catch (Throwable e) {
                        // Any Throwable, including errors, is only printed and never rethrown.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

}
