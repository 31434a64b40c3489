/*
 * Sets status bar dark mode on windows that expose a setExtraFlags method. The flag value and the
 * method are looked up by reflection on every call.
 */
package n0;

import android.app.Activity;
import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MiuiStatusBarDarkMode implements m0.DarkModeSetter{
    @Override
    public void setDarkMode(Activity activity, boolean dark) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object argument is ignored.
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The value is the flag or 0 and the mask is the flag, so only that one bit changes.
            extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            // Where the class, field or method is absent, the exception is printed and the window
            // is left unchanged.
            e.printStackTrace();
        }
    }
}
