/*
 * Keeps the screen on and the lock screen away for callers that each hold a reason flag.
 * acquireWakeLock ORs a caller's bits into wakeFlags and holds a single bright wake lock;
 * releaseWakeLock clears bits and lets the lock go only once no bit is left. disableKeyguard
 * suspends the keyguard and registers lifecycle callbacks, so the next resumed activity re-enables
 * it and unregisters them; after that it can be disabled again. The class is a lazily created
 * singleton, and the callbacks reach it through getInstance.
 */
package com.peltelin.driver.util;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import com.didi.sdk.business.api.LogFacade;
import com.peltelin.driver.app.HHDriverApplication;

public final class WakeLockManager {
    public final PowerManager.WakeLock wakeLock;
    public int wakeFlags;
    public KeyguardManager.KeyguardLock keyguardLock;
    public static WakeLockManager instance;

    public static final int FLAG_ALL = -1;
    public static final int FLAG_PARTIAL = 1;
    public static final int FLAG_FULL = 2;
    public static final int FLAG_DIM = 4;
    public static final int FLAG_BRIGHT = 8;
    public static final int FLAG_TIMEOUT = 16;

    public static synchronized WakeLockManager getInstance() {
        if (instance == null) {
            instance = new WakeLockManager();
        }
        return instance;
    }

    public WakeLockManager() {
        this.wakeFlags = 0;
        PowerManager powerManager = (PowerManager) HHDriverApplication.getInstance().getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired, and
        // ON_AFTER_RELEASE keeps it on briefly after release; the lock is reference counted by
        // default.
        this.wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "WakeLock");
    }

    public boolean isScreenOn2() {
        PowerManager powerManager = (PowerManager) HHDriverApplication.getInstance().getSystemService(Context.POWER_SERVICE);
        return powerManager.isScreenOn();
    }

    public final void reenableKeyguard() {
        if (keyguardLock != null) {
            HHDriverApplication.getInstance().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            keyguardLock.reenableKeyguard();
            keyguardLock = null;
        }
    }

    public void releaseWakeLock(int flags) {
        LogFacade.l().d("WakeLock.release()" + flags);
        // E.g. with flags 1 and 2 held (mask 3), releasing 1 leaves 2 and the lock stays held;
        // releasing 2 reaches 0 and frees it. FLAG_ALL is -1, whose complement is 0, so it clears
        // every bit.
        wakeFlags &= ~flags;
        if (wakeFlags == 0) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
                LogFacade.l().d("WakeLock.release()");
                LogFacade.l().f("WakeLock.release()");
            }
        }
        LogFacade.l().d("releaseWakeLock WakeLock.mFlags" + wakeFlags);
        LogFacade.l().f("releaseWakeLock WakeLock.mFlags" + wakeFlags);
    }

    public void acquireWakeLock(int flags) {
        LogFacade.l().d("WakeLock.acquire()" + flags);
        LogFacade.l().f("WakeLock.acquire()" + flags);
        // Dropping the existing hold first keeps the reference count at one, so a single release
        // frees it, and reacquiring wakes the screen again.
        if (wakeLock.isHeld()) {
            wakeLock.release();
            LogFacade.l().d("WakeLock.release.acquire");
            LogFacade.l().f("WakeLock.release.acquire");
        }
        wakeFlags |= flags;
        // No timeout is given, so the lock stays held until releaseWakeLock clears the last bit.
        wakeLock.acquire();
        LogFacade.l().d("WakeLock.acquire()");
        LogFacade.l().f("WakeLock.acquire()");
        LogFacade.l().d("acquireWakeLock WakeLock.mFlags" + wakeFlags);
        LogFacade.l().f("acquireWakeLock WakeLock.mFlags" + wakeFlags);
    }

    public void unlockIfScreenOff() {
        if (!isScreenOn2()) {
            disableKeyguard();
        }
    }

    public final void disableKeyguard() {
        // Only one keyguard lock is kept; repeated calls before the next resume do nothing.
        if (keyguardLock != null) {
            return;
        }
        String keyguardTag;
        KeyguardManager keyguardManager = (KeyguardManager) HHDriverApplication.getInstance().getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager == null) {
            return;
        }
        String strImprovedTag = Build.MANUFACTURER;
        // The tag depends only on the lower-cased manufacturer prefix and is passed to
        // newKeyguardLock.
        if (strImprovedTag.toLowerCase().startsWith("moto") || strImprovedTag.toLowerCase().startsWith("samsung")) {
            keyguardTag = "Charge";
        } else {
            keyguardTag = "Tag For Debug";
        }
        // 下次有界面恢复时重新启用锁屏
        HHDriverApplication.getInstance().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        keyguardLock = keyguardManager.newKeyguardLock(keyguardTag);
        keyguardLock.disableKeyguard();
    }

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new LifecycleCallbacks();

    public static class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Goes through the singleton because this nested class is static and has no outer
            // instance.
            WakeLockManager.getInstance().reenableKeyguard();
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }
}
