/*
 * Configures a Window's status and navigation bars: drawing behind the status bar, its background
 * color, status icon shade, and navigation bar color. Each composite method runs a status-bar
 * setter, then the icon setter, then sets the navigation bar. The order matters because the
 * status-bar setters replace the decor view's UI flags wholesale, which would clear an icon flag
 * set earlier. The flag-setting methods return early below API 26 and swallow any Throwable, so a
 * failure can leave the window partly configured without notice.
 */
package app.util3;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class SystemBarUtils {

    /**
     * 设置顶部状态栏&  底部导航栏 底色和 图标颜色，跟随界面的明亮主题，反色
     * 状态栏：透明或白色
     */
    public static void setSystemBarsTransparent(Window window, boolean darkText, boolean useTransparent) {
        setTransparentStatusBar(window, useTransparent);
        // Must follow the call above, which replaces all UI flags; darkText true sets
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives dark icons.
        setLightStatusIcons(window, darkText);
        // White behind dark text, black otherwise; this call has no API-level check, only the
        // catch.
        int navigationBarColor = darkText ? Color.WHITE : Color.BLACK;
        try {
            window.setNavigationBarColor(navigationBarColor);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 便捷：状态栏保持透明，状态栏图标/导航栏随明暗自适应
     */
    public static void setSystemBarsLight(Window window, boolean darkText) {
        setSystemBarsTransparent(window, darkText, true);
    }


    public static void setTransparentStatusBar(Window window, boolean useTransparent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        try {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Replaces every existing UI flag with these two, so content lays out under the status
            // bar with stable insets and any light-status flag is lost.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // setStatusBarColor takes effect only with this flag set and FLAG_TRANSLUCENT_STATUS
            // cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // When not transparent this uses white, while setTranslucentStatusBar uses black.
            if (useTransparent) window.setStatusBarColor(Color.TRANSPARENT);
            else window.setStatusBarColor(Color.WHITE);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Same steps as setTransparentStatusBar; the only difference is black instead of white when
     * useTransparent is false.
     */
    public static void setTranslucentStatusBar(Window window, boolean useTransparent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        try {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (useTransparent) window.setStatusBarColor(Color.TRANSPARENT);
            else window.setStatusBarColor(Color.BLACK);
        } catch (Throwable ignored) {
        }
    }

    public static void setSystemBarsTranslucent(Window window, boolean darkText, boolean useTransparent) {
        setTranslucentStatusBar(window, useTransparent);
        setLightStatusIcons(window, darkText);
        int navigationBarColor = darkText ? Color.WHITE : Color.BLACK;
        try {
            window.setNavigationBarColor(navigationBarColor);
        } catch (Throwable ignored) {
        }
    }


    public static void setLightStatusIcons(Window window, boolean lightIcons) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        try {
            View decor = window.getDecorView();
            // Reads the current flags so only the light-status bit changes and the layout flags
            // set earlier survive.
            int flags = decor.getSystemUiVisibility();
            if (lightIcons) {
                if ((flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == 0) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            } else {
                if ((flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0) {
                    flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            }
            decor.setSystemUiVisibility(flags);
        } catch (Throwable ignored) {
        }
    }

    public static void setStatusBarColor(Window window, int color) {
        // A null window returns here; this method has no API-level check.
        if (window == null) return;
        try {
            window.setStatusBarColor(color);
        } catch (Throwable ignored) {
        }
    }
}
