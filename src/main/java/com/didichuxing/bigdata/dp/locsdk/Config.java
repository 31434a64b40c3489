/*
 * Keeps the location SDK's process-wide settings in static fields, most of them volatile, that any
 * thread can read or replace at any time.
 */
package com.didichuxing.bigdata.dp.locsdk;

/**
 * Process-wide settings of the location SDK: locate mode, fused location switch, the permission
 * strategy that decides whether locating may run, and the navigation listener.
 */
public class Config {

    public enum LocateMode {
        HIGH_ACCURACY,
        SAVE_GPS_POWER
    }

    public enum LocatePermissonStrategy {
        LOCATE_IF_APP_PERMISSON_ALLOWED,
        LOCATE_IF_SYSTEM_PERMISSON_ALLOWED,
        LOCATE_IF_ALL_PERMISSION_ALLOWED,
        LOCATE_INGORE_PERMISSION
    }

    /**
     * Defaults: locate only when the app permission is allowed, in high-accuracy mode; useFlp and
     * disabled start false.
     */
    public static volatile LocatePermissonStrategy strategy = LocatePermissonStrategy.LOCATE_IF_APP_PERMISSON_ALLOWED;
    public static volatile LocateMode locateMode = LocateMode.HIGH_ACCURACY;
    public static volatile boolean useFlp;
    public static volatile boolean disabled;
    public static DIDILocationListener navListener;

    public static LocateMode getLocateMode() {
        return locateMode;
    }

    public static void setLocateMode(LocateMode mode) {
        locateMode = mode;
    }

    public static boolean isUseFlp() {
        return useFlp;
    }

    /**
     * Same value as isUseFlp.
     */
    public static boolean getUseFlp() {
        return useFlp;
    }

    public static void setUseFlp(boolean value) {
        useFlp = value;
    }

    public static boolean isDisabled() {
        // Reads the public field; nothing in this class sets it.
        return disabled;
    }
}
