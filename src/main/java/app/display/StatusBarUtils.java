/*
 * Sets status bar colour, translucency and text colour on an activity window, and reports the
 * status bar height. Every public setter ends in applySystemUiFlags, which edits only the
 * fullscreen-layout and light-status-bar bits of the decor view's visibility mask. The setters
 * differ in the window flags and bar colour they set first. isSupported always returns true, so
 * the guards in the setters only check for a null activity. The height lookup caches its result in
 * the static statusBarHeight.
 */
package app.display;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarUtils {

    /**
     * Last height read from the framework dimension, 0 until a lookup succeeds; shared by all
     * callers of getStatusBarHeight.
     */
    public static int statusBarHeight;

    /**
     * 设置状态栏字体颜色，白色或黑色
     *
     * @param activity 当前 activity
     * @param light    true 表示白色字体，false 表示黑色字体
     */
    public static void setStatusBarDarkMode(Activity activity, boolean light) {
        if (null != activity && isSupported()) {
            setTransparentStatusBar(activity, light);
        }
    }

    /**
     * 设置状态栏背景色为白色，字体为黑色
     *
     * @param activity 当前 activity
     */
    public static void setLightStatusBar(Activity activity) {
        if (null != activity && isSupported()) {
            Window window = activity.getWindow();
            if (window == null) {
                return;
            }
            window.setStatusBarColor(Color.WHITE);
            applySystemUiFlags(window.getDecorView(), /* darkMode */false, false);
        }
    }

    /**
     * 设置状态栏文字颜色
     *
     * @param darkMode   true 表示白色字体，false 表示黑色字体
     * @param fullScreen true 表示内容延伸到状态栏下方
     */
    public static void applySystemUiFlags(View view, boolean darkMode, boolean fullScreen) {
        if (view == null) {
            return;
        }

        // Starts from the current mask so that flags other than the two edited here are kept.
        int visibility = view.getSystemUiVisibility();
        if (fullScreen) {
            // 内容延伸到状态栏下方
            visibility = visibility | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        // 状态栏文字颜色
        if (darkMode) {
            // 白色字体
            visibility = visibility & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            // 黑色字体
            visibility = visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        view.setSystemUiVisibility(visibility);
    }

    /**
     * 设置状态栏字体为黑色，内容占据整个屏幕（显示在状态栏下层）
     *
     * @param activity 当前 activity
     */
    public static void setDefaultStatusBar(Activity activity) {
        setStatusBarDarkMode(activity, /* light */false);
    }

    public static boolean isSupported() {
        return true;
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 设置透明状态栏，内容占据整个窗口，并设置状态栏字体颜色
     *
     * @param activity 当前 activity
     * @param light    true 表示白色字体，false 表示黑色字体
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTransparentStatusBar(Activity activity, boolean light) {
        if (null == activity) {
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // setStatusBarColor 前需要先 clearFlags FLAG_TRANSLUCENT_STATUS
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Replaces the whole visibility mask and drops earlier flags. It must run before
        // applySystemUiFlags, which reads the mask back; in the other order this call would wipe
        // the text-colour bit.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // 将状态栏背景设置成全透明
        window.setStatusBarColor(Color.TRANSPARENT);
        // 内容占据整个窗口
        applySystemUiFlags(window.getDecorView(), light, true);
    }

    /**
     * 获取状态栏高度
     *
     * @param context 上下文
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        if (null == context) {
            return 0;
        }
        // Reuses the cached height only when it is positive and the ROM name check passes;
        // otherwise the dimension is read again.
        if (statusBarHeight > 0 && !RomUtils.getRomName().equals("")) {
            return statusBarHeight;
        }
        int statusBarHeightResourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the resource is missing the cached value stays as it was, so a first call in that
        // case returns 0.
        if (statusBarHeightResourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(statusBarHeightResourceId);
        }
        return statusBarHeight;
    }
}
