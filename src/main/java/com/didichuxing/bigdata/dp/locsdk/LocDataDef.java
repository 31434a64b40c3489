/*
 * Namespace class whose private constructor keeps it from being instantiated; it only holds nested
 * record types.
 */
package com.didichuxing.bigdata.dp.locsdk;

/** Data records of the location SDK's network input. */
public final class LocDataDef {
    private LocDataDef() {
    }

    /** One Wi-Fi access point seen in a scan. */
    public static class LocWifiInfo {
        /**
         * mac and ssid are kept as plain strings exactly as assigned; nothing here normalises
         * their format.
         */
        public String mac;
        public String ssid;
        public int level;
        /** Milliseconds between the scan of this AP and the time the list was read. */
        public long time_diff;
        /** Whether the device is connected to this AP. */
        public boolean connect;
    }
}
