/*
 * Configures the Android status bar: its colour, transparency, icon contrast, fullscreen layout
 * flags and the height reserved for it. The colour and transparency entry points first prepare the
 * window to draw an opaque, non-translucent bar background, then call setStatusBarDarkMode. That
 * method asks RomUtils.getRom which ROM is running: MIUI and Flyme get a vendor flag set by
 * reflection, MIUI also gets the standard flag, and other ROMs get only the standard system UI
 * flags. A true dark-mode argument clears LIGHT_STATUS_BAR, so vendor calls receive it negated.
 * Two static caches are shared across calls: statusBarHeight and RomUtils.cachedRom.
 */
package com.didi.sdk.tools.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class StatusBarUtils {

    /**
     * Cached pixel height. Zero means not yet resolved, and getStatusBarHeight retries the lookup
     * while it stays zero or below.
     */
    public static int statusBarHeight;

    public static boolean setMiuiDarkMode(Window window, boolean isDarkMode) {
        try {
            Class clazz = window.getClass();
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(null);

            // setExtraFlags receives the flag or 0 as the first argument and the flag itself as
            // the second, so true sets that one bit and false clears it. Where the MIUI class is
            // absent, the lookup throws and the method returns false.
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(window, isDarkMode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight <= 0) {
            Resources resources = context.getResources();
            // If the framework dimen is not found, resourceId is 0 and 0 is returned without
            // caching, so the next call tries again.
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }
        return statusBarHeight;
    }

    public static void setStatusBarDarkMode(Window window, boolean isDarkMode) {
        if (window == null) {
            return;
        }

        // MIUI gets both the reflective flag and the standard flag. The negation means the MIUI
        // flag is set exactly when the standard LIGHT_STATUS_BAR flag is set.
        if (RomUtils.ROM_MIUI.equals(RomUtils.getRom())) {
            setMiuiDarkMode(window, !isDarkMode);
            setDarkModeFlag(window, isDarkMode);
            return;
        }
        if (RomUtils.ROM_FLYME.equals(RomUtils.getRom())) {
            // Flyme returns after its reflective flag alone; the standard system UI flag is not
            // applied on this path.
            setMeizuDarkMode(window, !isDarkMode);
            return;
        }
        setDarkModeFlag(window, isDarkMode);
    }

    public static void setStatusBarColor(Activity activity,
                                         @ColorInt int statusColor, boolean isDarkMode) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be on and FLAG_TRANSLUCENT_STATUS off for
        // setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(statusColor);
        setStatusBarDarkMode(window, isDarkMode);
    }

    public static void setDarkModeFlag(Window window, boolean isDarkMode) {
        View decorView = window.getDecorView();
        // Starts from the decor view's current flags so unrelated bits survive. Both branches add
        // LAYOUT_FULLSCREEN; true clears LIGHT_STATUS_BAR and false sets it.
        int oldSystemUiFlags = decorView.getSystemUiVisibility();
        int newSystemUiFlags = oldSystemUiFlags;
        if (isDarkMode) {
            newSystemUiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            newSystemUiFlags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            newSystemUiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(newSystemUiFlags);
    }

    public static void setLayoutFullscreen(Activity activity) {
        if (ActivityUtils.isActivityInvalid(activity)) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int uiOption = decorView.getSystemUiVisibility();
        // Adds IMMERSIVE and HIDE_NAVIGATION to the current flags, after an early return when
        // ActivityUtils.isActivityInvalid reports true.
        uiOption |= View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOption);
    }

    public static boolean setMeizuDarkMode(Window window, boolean isDarkMode) {
        boolean result = false;
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The constant and the meizuFlags field are looked up by reflection, and
            // getDeclaredField throws where they are absent, giving false. The bit is read from
            // the static constant and toggled in this window's instance field. It is then written
            // back through setAttributes, which applies it.
            Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class
                    .getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (isDarkMode) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            window.setAttributes(lp);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void setLightStatusBar(Activity activity, boolean isTransparent) {
        // Forwards isTransparent as setTransparentStatusBar's darkMode argument, so true ends with
        // LIGHT_STATUS_BAR cleared.
        setTransparentStatusBar(activity, isTransparent);
    }

    public static void setTransparentStatusBar(Activity activity, boolean darkMode) {
        final Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int oldFlags = window.getDecorView().getSystemUiVisibility();
        // Adds LAYOUT_FULLSCREEN and IMMERSIVE_STICKY to the current flags so content draws
        // beneath the transparent bar.
        oldFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.getDecorView().setSystemUiVisibility(oldFlags);
        window.setStatusBarColor(Color.TRANSPARENT);
        setStatusBarDarkMode(window, darkMode);
    }


    public static void setWindowStatusBarColor(Window window, int color, boolean isLightMode) {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
        // isLightMode is forwarded as the dark-mode argument, so true clears LIGHT_STATUS_BAR.
        setStatusBarDarkMode(window, isLightMode);
    }


    public static void adjustTitleBarHeight(View titleBarView) {
        // Edits the view's existing LayoutParams in place, so the view must already have layout
        // params. The application context is used only for the resource lookup.
        final Context context = titleBarView.getContext().getApplicationContext();
        final int statusBarHeight = getStatusBarHeight(context);
        final ViewGroup.LayoutParams params = titleBarView.getLayoutParams();
        params.height = statusBarHeight;
        titleBarView.setVisibility(View.VISIBLE);
    }

    /**
     * Passes true as the dark-mode argument through setTransparentStatusBar.
     */
    public static void enableLightStatusBar(Activity activity) {
        setLightStatusBar(activity, true);
    }

    /**
     * Passes false, so LIGHT_STATUS_BAR ends up set.
     */
    public static void disableLightStatusBar(Activity activity) {
        setTransparentStatusBar(activity, false);
    }

    public static void setStatusBarDarkModeCompat(Activity activity, boolean isDarkMode) {
        if (ActivityUtils.isActivityInvalid(activity)) {
            return;
        }
        Window window = activity.getWindow();
        setStatusBarDarkMode(window, isDarkMode);
    }

    public static class RomUtils {

        public static final String PROP_EMUI_VERSION = "ro.build.version.emui";
        public static final String PROP_HW_SYSTEM_VERSION = "ro.config.hw_systemversion";
        public static final String PROP_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";

        public static final String PROP_MIUI_STORAGE = "ro.miui.internal.storage";
        public static final String PROP_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
        public static final String PROP_MIUI_VERSION_CODE = "ro.miui.ui.version.code";

        public static final String ROM_EMUI = "sys_emui";
        public static final String ROM_MIUI = "sys_miui";
        public static final String ROM_FLYME = "sys_flyme";
        public static final String ROM_DEFAULT = "sys_default";

        public static final String UNKNOWN = "unknown";

        public static String cachedRom = "";

        @SuppressWarnings("unchecked")
        public static String getSystemProperty(String key, String fallback) {
            try {
                // Calls android.os.SystemProperties.get(key, fallback) by reflection; the receiver
                // argument is ignored because get is static. Any failure prints the stack trace
                // and returns fallback.
                Class clz = Class.forName("android.os.SystemProperties");
                Method get = clz.getMethod("get", String.class, String.class);
                return (String) get.invoke(clz, key, fallback);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return fallback;
        }

        public static String getRom() {
            // cachedRom starts empty and getRom never yields an empty string, so detection runs
            // once unless cachedRom is reset from outside.
            if (!TextUtils.isEmpty(cachedRom)) {
                return cachedRom;
            }

            String rom;
            // Any MIUI property wins over Flyme, which wins over EMUI. For example, a display id
            // of "Flyme 6.1" yields ROM_FLYME only when no MIUI property is set. If every property
            // read fails, each check sees "unknown" and the result is ROM_DEFAULT.
            if (!UNKNOWN.equals(getSystemProperty(PROP_MIUI_VERSION_CODE, UNKNOWN))
                    || !UNKNOWN.equals(getSystemProperty(PROP_MIUI_VERSION_NAME, UNKNOWN))
                    || !UNKNOWN.equals(getSystemProperty(PROP_MIUI_STORAGE, UNKNOWN))) {
                rom = ROM_MIUI;
            } else if (getSystemProperty("ro.build.display.id", UNKNOWN).toLowerCase()
                    .contains("flyme")) {
                rom = ROM_FLYME;
            } else if (!UNKNOWN.equals(getSystemProperty(PROP_EMUI_API_LEVEL, UNKNOWN))
                    || !UNKNOWN.equals(getSystemProperty(PROP_EMUI_VERSION, UNKNOWN))
                    || !UNKNOWN.equals(getSystemProperty(PROP_HW_SYSTEM_VERSION, UNKNOWN))) {
                rom = ROM_EMUI;
            } else {
                rom = ROM_DEFAULT;
            }

            cachedRom = rom;
            return rom;
        }

    }

}
