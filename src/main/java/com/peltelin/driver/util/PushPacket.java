/*
 * Reads memory figures on demand: the process's PSS from Debug and the device totals from
 * ActivityManager, with each call taking a new reading.
 */
package com.peltelin.driver.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.didi.sdk.business.api.AppContextHolder;

/**
 * Memory figures of the app and the device for the memory report.
 */
public final class PushPacket {

    private PushPacket() {
    }

    /** Memory this process uses (total PSS), in KB. */
    public static long getConsumeMemory() {
        Debug.MemoryInfo info = new Debug.MemoryInfo();
        Debug.getMemoryInfo(info);
        // PSS splits pages that several processes use among them, so this is the process's share
        // rather than its full resident size.
        return info.getTotalPss();
    }

    /** Memory the device has available, in bytes. */
    public static long getAvailMemory() {
        // Avail and total come from separate readings, so two calls may not line up.
        return deviceMemory().availMem;
    }

    /** Memory of the device, in bytes. */
    public static long getTotalMemory() {
        return deviceMemory().totalMem;
    }

    private static ActivityManager.MemoryInfo deviceMemory() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager manager = (ActivityManager) AppContextHolder.getInstance().getAppContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Without an ActivityManager the info stays blank, so avail and total both read 0.
        if (manager != null) {
            manager.getMemoryInfo(info);
        }
        return info;
    }
}
