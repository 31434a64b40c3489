/*
 * Keeps the screen on and lifts the keyguard through a process-wide singleton built on the
 * application context. The constructor creates one wake lock, and acquireWakeLock and
 * releaseWakeLock each check isHeld so repeated calls do not stack. dismissKeyguardIfOff calls
 * disableKeyguard only when isScreenOn reports off. clear drops the context and the static
 * instance, so the next getInstance builds a new manager.
 */
package navi.util;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.peltelin.driver.util.PrivacyHookUtil;

/**
 * 实现屏幕强制亮屏功能
 */
public class ScreenWakeManager {

	public PowerManager.WakeLock wakeLock = null;
	public Context context;
	public static ScreenWakeManager instance = null;

	public ScreenWakeManager(Context context) {
		this.context = context;
		PowerManager mPowerManager = (PowerManager) PrivacyHookUtil.getSystemServiceHooked(context, Context.POWER_SERVICE);
		if (mPowerManager != null) {
			// These flags keep the screen bright while the lock is held, turn it on when acquired,
			// and keep it lit briefly after release. wakeLock stays null if no PowerManager is
			// returned, which makes acquire and release no-ops.
			wakeLock = mPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
					| PowerManager.ACQUIRE_CAUSES_WAKEUP
					| PowerManager.ON_AFTER_RELEASE,
					"WakeLock");
		}
	}

	public static synchronized ScreenWakeManager getInstance(
			Context context) {
		if (instance == null) {
			// Storing the application context rather than the caller's keeps the static instance
			// from holding an activity.
			instance = new ScreenWakeManager(context.getApplicationContext());
		}
		return instance;
	}

	// 释放设备电源锁
	public void releaseWakeLock() {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

	/**
	 * 申请电源锁
	 */
	public void acquireWakeLock() {

		if (wakeLock != null && !wakeLock.isHeld()) {
			// Acquired without a timeout, so the lock stays held until releaseWakeLock runs.
			wakeLock.acquire();
		}
	}

	public boolean isScreenOn() {
		PowerManager pm = (PowerManager) PrivacyHookUtil.getSystemServiceHooked(context,
				Context.POWER_SERVICE);
		if (pm != null) {
			return pm.isScreenOn();
		}
		// A missing PowerManager reads as screen off, so dismissKeyguardIfOff then goes on to
		// disableKeyguard.
		return false;
	}

	public void dismissKeyguardIfOff() {
		if (isScreenOn()) {
			return;
		} else {
			disableKeyguard();
		}
	}

	public void clear() {
		if (context != null) {
			// clear leaves wakeLock untouched, so a lock that is still held stays held; release it
			// before clearing.
			context = null;
		}
		if (instance != null) {
			instance = null;
		}
	}

	@SuppressLint("MissingPermission")
	public final void disableKeyguard() {
		KeyguardManager km = (KeyguardManager) PrivacyHookUtil.getSystemServiceHooked(
				context, Context.KEYGUARD_SERVICE);
		if (km != null) {
			boolean isHuaWeiLockChange = android.os.Build.MANUFACTURER.toLowerCase().startsWith("moto")
                    || android.os.Build.MANUFACTURER.toLowerCase().startsWith("samsung");
			// Devices whose lower-cased manufacturer starts with "moto" or "samsung" get the tag
			// "Charge"; all others get "Tag For Debug".
			KeyguardManager.KeyguardLock kl = km.newKeyguardLock(isHuaWeiLockChange ?
						"Charge" : "Tag For Debug");
			try {
				// Without the keyguard permission this throws SecurityException, which is
				// swallowed, so the keyguard simply stays up.
				kl.disableKeyguard();
			} catch (SecurityException e) {
				// do nothing...
			}
		}
	}

}
