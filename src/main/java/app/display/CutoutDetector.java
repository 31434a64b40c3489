/*
 * Detects whether the screen has a notch or cutout, each check probing one mechanism: a platform
 * class loaded by reflection, a global setting, a declared system feature, or the framework's
 * built-in cutout string resource. When the two checks that take accessedByFullscreen get true,
 * they also apply window flags through the matching use...Cutout method. They then return whether
 * that step succeeded, not whether a notch exists. hasBuiltInCutout caches its answer in the
 * static cutoutState. Reflection failures are caught and become a false result.
 */
package app.display;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class CutoutDetector {

    public static final String UNDER_PCUTOUT_KEY = "lcyUnderPCutout";

    public static final int CUTOUT_FLAG_8 = 8;

    public static final int CUTOUT_FLAG_32 = 32;

    /**
     * The 256, 512 and 1024 flags are ORed into one mask, 1792, and passed to Window.addExtraFlags
     * before the fullscreen adaptation step.
     */
    public static final int CUTOUT_FLAG_256 = 256;

    public static final int CUTOUT_FLAG_512 = 512;

    public static final int CUTOUT_FLAG_1024 = 1024;

    public static final int CUTOUT_FLAG_65536 = 65536;

    /**
     * Cached result of hasBuiltInCutout: -1 means not yet computed, 0 no cutout, 1 cutout present;
     * this class never resets it, so later calls with any context reuse the first answer.
     */
    public static int cutoutState = -1;

    /**
     * Has an empty body, so the trace messages built by the detection methods produce no output.
     */
    public static void logDebug(String msg) {
    }

    public static boolean hasFtCutout(Context context) {
        boolean result = false;
        try {
            // If the feature class is absent the exception lands in the catch, and the method
            // returns false without consulting NotchUtils at all.
            Class FTFeature = context.getClassLoader().loadClass("android.util.FtFeature");
            Method isFeatureSupport = FTFeature.getMethod("isFeatureSupport", int.class);
            // The class is passed as receiver because the method is invoked statically;
            // NotchUtils.hasNotch runs only when the feature query returns false, since ||
            // short-circuits.
            result = (boolean) isFeatureSupport.invoke(FTFeature, CUTOUT_FLAG_32) ||
                    l6.NotchUtils.hasNotch(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // 是否刘海屏；accessedByFullscreen 为 true 时返回是否成功处理刘海屏
    public static boolean hasHuaweiCutout(Context context, Window window, boolean accessedByFullscreen) {
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil;
            HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            // 判断是否有刘海屏
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            boolean hasHuaweiSweetSpot = (boolean) get.invoke(HwNotchSizeUtil);
            if (hasHuaweiSweetSpot) {
                logDebug("UnderPCutoutUtils hasHuaweiHasCutout true");
                // 是否成功处理刘海屏
                if (accessedByFullscreen) {
                    boolean success = useHuaweiCutout(window);
                    logDebug("UnderPCutoutUtils useHuaweiHasCutout :" + success);
                    return success;
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throw throwable;
        }
        return false;
    }

    public static boolean hasXiaomiCutout(Context context, Window window,
                                          boolean accessedByFullscreen) {
        if (context == null) {
            return false;
        }
        ContentResolver contentResolver = context.getContentResolver();
        // Reads a global integer setting that defaults to 0 when absent; the value 1 makes the
        // check report no cutout before any notch test runs.
        int force_black = Settings.Global.getInt(contentResolver, "force_black", 0);
        if (force_black == 1) {
            logDebug("UnderPCutoutUtils hasXiaomiHasCutout force_black true");
            return false;
        }
        boolean hasXiaomiCutout = RomUtils.hasNotch("");
        if (hasXiaomiCutout) {
            logDebug("UnderPCutoutUtils hasXiaomiHasCutout true");
            if (accessedByFullscreen) {
                try {
                    // A failure here is only printed; the flow still continues to the second flag
                    // step, whose result is returned.
                    Method method = Window.class.getMethod("addExtraFlags", int.class);
                    method.invoke(window, CUTOUT_FLAG_256 | CUTOUT_FLAG_512 | CUTOUT_FLAG_1024);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                boolean success = useXiaomiCutout(window);
                logDebug("UnderPCutoutUtils useXiaomiHasCutout :" + success);
                return success;
            }
            return true;
        }
        return false;
    }

    public static boolean useHuaweiCutout(Window window) {
        if (window == null) {
            return false;
        }
        try {
            // 使用 com.huawei.android.view.LayoutParamsEx 类添加刘海屏标记
            Class<?> cls = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor<?> constructor = cls.getConstructor(WindowManager.LayoutParams.class);
            Object layoutParamsEx = constructor.newInstance(window.getAttributes());
            Method method = cls.getMethod("addHwFlags", int.class);
            method.invoke(layoutParamsEx, CUTOUT_FLAG_65536);
            return true;
        } catch (Exception e) {
            logDebug("useHuaweiHasCutout Exception e = " + e.getMessage());
        }
        return false;
    }

    public static boolean hasOppoCutout(Context context) {
        if (context == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        boolean heteromorphism = pm.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        if (heteromorphism) {
            logDebug("getOppoHasCutout heteromorphism = " + RomUtils.getSystemProperty("ro.oppo.screen.heteromorphism"));
            return true;
        }
        return false;
    }

    public static boolean useXiaomiCutout(Window window) {
        if (window == null) {
            return false;
        }
        try {
            //应用使用刘海屏状态
            int extraFlags = 0x00000100 | 0x00000200;
            Method method = Window.class.getMethod("addExtraFlags", int.class);
            method.invoke(window, extraFlags);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean hasBuiltInCutout(Context context) {
        if (context == null) {
            return false;
        }
        // Only the first call with a non-null context computes the state; an exception during
        // lookup records 0, so a failure is also cached as no cutout.
        if (cutoutState == -1) {
            try {
                Resources resources = context.getResources();
                String config_mainBuiltInDisplayCutout = "config_mainBuiltInDisplayCutout";
                String defType = "string";
                // getIdentifier returns 0 when the framework has no such string resource, which
                // leaves topLeft null and the state 0; a resource holding a non-empty string sets
                // it to 1.
                int leftIdentifier = resources.getIdentifier(config_mainBuiltInDisplayCutout, defType, "android");
                String topLeft = leftIdentifier > 0 ? resources.getString(leftIdentifier) : null;
                boolean hasTopLeft = topLeft != null && !TextUtils.isEmpty(topLeft);
                cutoutState = hasTopLeft ? 1 : 0;
            } catch (Throwable ignore) {
                cutoutState = 0;
            }
        }
        return cutoutState >= 1;
    }

}
