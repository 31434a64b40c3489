/*
 * Keeps the application context and a cached screen density in static fields, converts dp to whole
 * pixels, and answers main-thread and OpenGL ES version queries. getDensity reads the density once
 * and returns that value on every later call, so init or the first getDensity call must be given a
 * non-null context.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;

import com.peltelin.driver.util.PrivacyHookUtil;

/**
 * 显示相关工具类
 */
public class DisplayUtil {

    public static final int SIZE_LIMIT = 400;
    public static final int DEFAULT_GL_ES_VERSION = 0x00010001;

    /**
     * Storing the application context rather than the passed-in one keeps this static field from
     * holding on to an activity.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    /**
     * Stays negative until the first getDensity call; any positive value means the density is
     * cached.
     */
    public static float cachedDensity = -1;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean isMainThread() {
        Thread thread = Looper.getMainLooper().getThread();
        if (thread != null) {
            return Thread.currentThread() == thread;
        }
        Looper looper = Looper.myLooper();
        return looper != null && looper == Looper.getMainLooper();
    }

    /**
     * 获取屏幕像素密度
     */
    public static float getDensity(Context context) {
        if (cachedDensity > 0) {
            return cachedDensity;
        }
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        cachedDensity = context.getResources().getDisplayMetrics().density;
        return cachedDensity;
    }

    /**
     * dp转px
     */
    public static float dpToPx(Context context, float dpValue) {
        if (context != null) {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 10
            // dp at density 2.75 gives 27.5 + 0.5 = 28 px.
            return (int) (dpValue * scale + 0.5f);
        } else {
            return 0;
        }
    }

    public static int getGlEsVersion(Context context) {
        ActivityManager am = (ActivityManager) PrivacyHookUtil.getSystemServiceHooked(context, Context.ACTIVITY_SERVICE);
        ConfigurationInfo configurationInfo = am.getDeviceConfigurationInfo();
        if (configurationInfo != null) {
            return configurationInfo.reqGlEsVersion;
        }
        return DEFAULT_GL_ES_VERSION;
    }
}
