/*
 * One implementation per ROM; dark true asks for dark status bar content.
 */
package m0;

import android.app.Activity;

/**
 * Sets the status bar content dark (for light backgrounds) or light, the way one ROM supports it.
 */
public interface DarkModeSetter {
    void setDarkMode(Activity activity, boolean dark);
}
