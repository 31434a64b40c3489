package appcore;

import android.app.Application;
import android.content.Context;

import com.peltelin.driver.app.HHDriverApplication;

/**
 * Utility methods, read-only field at application context.
 *
 */
public final class AppContextUtils {

    /**
     * 获取Application实例
     *
     * @return Application
     */
    public static Application getApplication() {
        // Same object as the host application singleton, viewed as Application.
        return HHDriverApplication.getInstance();
    }

    /**
     * 是否DebugBuild
     *
     * @return isDebug
     */
    public static boolean isDebug() {
        // Reads the debuggable flag from the host application, not from BuildConfig.DEBUG.
        return HHDriverApplication.getInstance().isDebuggable();
    }

    public static Context getContext() {
        return getApplication();
    }

    public static Context getInstance() {
        return getApplication();
    }

    /** The debug floating view (analytics SDK) is only shown in debuggable builds. */
    public static boolean isFloatingViewEnabled() {
        return isDebug();
    }
}
