/*
 * Keeps the screen awake and the keyguard out of the way through one lazily built shared instance.
 * A bright-screen wake lock is shared by callers that each own a bit flag, and it is released only
 * once every bit is cleared. The keyguard is disabled only while the screen is off. It is
 * re-enabled by a lifecycle callback the next time any activity resumes, so disableKeyguard2 and
 * reenableKeyguard work as a pair.
 */
package com.didi.sdk.foundation.tools;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.SimpleActivityLifecycleCallbacks;
import com.peltelin.driver.util.PrivacyHookUtil;

public final class ScreenWakeManager {

    public static final int FLAG_INVALID = -1;

    /**
     * Each flag is a distinct bit, so callers combine them with OR and wakeFlags tracks them
     * independently; FLAG_INVALID is -1 with all bits set, so releaseWithFlag(FLAG_INVALID) clears
     * every flag.
     */
    public static final int FLAG_KEYGUARD = 2;
    public static final int FLAG_FOCUS = 16;
    public static final int FLAG_WAKELOCK = 4;
    public static final int FLAG_DISMISS = 8;
    public static final int FLAG_SCREEN = 1;

    public static final String WAKE_LOCK_TAG = AppInfo.getPackageName2() + ":WakeLock";

    public static ScreenWakeManager instance;

    public final PowerManager powerManager;

    public final PowerManager.WakeLock wakeLock;

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new ResumeCallbacks();

    /**
     * Bit set of the flags currently wanting the wake lock; 0 means none, and the lock is released
     * when it returns to 0.
     */
    public int wakeFlags = 0;

    /**
     * Non-null from disableKeyguard2 until reenableKeyguard, and doubles as the guard against
     * disabling the keyguard twice.
     */
    public KeyguardManager.KeyguardLock keyguardLock;

    public ScreenWakeManager() {
        powerManager = (PowerManager) PrivacyHookUtil.getSystemServiceHooked(AppInfo.getContext(), Context.POWER_SERVICE);

        // Bright-screen lock that turns the screen on when acquired and keeps it on briefly after
        // release.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP
                | PowerManager.ON_AFTER_RELEASE, WAKE_LOCK_TAG);
    }

    /**
     * Lazily created on the first call; synchronized so concurrent first calls build one instance.
     */
    public synchronized static ScreenWakeManager getInstance() {
        if (instance == null) {
            instance = new ScreenWakeManager();
        }
        return instance;
    }

    public static void clearLockScreenFlags(@Nullable Activity activity) {
        if (activity != null) {
            int flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;

            activity.getWindow().clearFlags(flags);
        }
    }

    /**
     * Lets the window show above the lock screen and dismiss a non-secure keyguard; a null
     * activity is ignored.
     */
    public static void addLockScreenFlags(@Nullable Activity activity) {
        if (activity != null) {
            int flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;

            activity.getWindow().addFlags(flags);
        }
    }

    /**
     * Does nothing when the screen is already on, so the keyguard is only disabled for a dark
     * screen.
     */
    public void unlockScreen() {
        if (isScreenOn()) {
            return;
        }

        disableKeyguard2();
    }

    public final void disableKeyguard2() {
        if (keyguardLock != null) {
            return;
        }

        Application ctx = AppInfo.getApplication();
        KeyguardManager keyguardManager = (KeyguardManager)
                PrivacyHookUtil.getSystemServiceHooked(ctx, Context.KEYGUARD_SERVICE);

        if (keyguardManager == null) {
            return;
        }

        String tag = "Tag For Debug";

        // Motorola and Samsung devices get a different keyguard lock tag
        String model = Build.MANUFACTURER;
        if (model.toLowerCase().startsWith("moto")
                || model.toLowerCase().startsWith("samsung")) {
            tag = "Charge"   ;
        }

        // The callback is registered before the keyguard is disabled so the next resumed activity
        // restores it; without it the keyguard stays disabled until reenableKeyguard is called
        // directly.
        ctx.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        keyguardLock = keyguardManager.newKeyguardLock(tag);
        keyguardLock.disableKeyguard();
    }

    public final void reenableKeyguard() {
        if (keyguardLock != null) {
            // Unregistering keeps later resumes from calling back in, and nulling the lock lets
            // disableKeyguard2 run again.
            AppInfo.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            keyguardLock.reenableKeyguard();
            keyguardLock = null;
        }
    }

    public boolean isScreenOn() {
        return powerManager.isScreenOn();
    }

    public void acquireWithFlag(int flag) {
        // An already-held lock is released and then acquired again, so repeated calls leave it
        // held once and each acquire can wake the screen.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }

        wakeFlags |= flag;
        wakeLock.acquire();
    }

    /**
     * Example: acquiring FLAG_SCREEN then FLAG_WAKELOCK gives wakeFlags 5; releasing FLAG_SCREEN
     * leaves 4 and the lock held, then releasing FLAG_WAKELOCK leaves 0 and releases it.
     */
    public void releaseWithFlag(int flag) {
        wakeFlags &= ~flag;

        if (wakeFlags == 0) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    // Re-enables the keyguard as soon as any activity is resumed
    public static class ResumeCallbacks extends SimpleActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            getInstance().reenableKeyguard();
        }
    }
}
